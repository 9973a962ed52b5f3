/*
 * Serializable record holding an 8-entry jong array and an 8 by 4 plants_insert grid.
 */
package com.rentevo.smileplants.global;

import java.io.Serializable;

class t_garden_base_save implements Serializable
{
	private static final long serialVersionUID = -1218673054734132296L;
	int[] jong = new int[8];
	int[][] plants_insert;
	t_garden_base_save()
	{
		plants_insert = new int[8][4];
	}
}
