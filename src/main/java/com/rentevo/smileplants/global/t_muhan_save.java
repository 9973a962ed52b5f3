/*
 * Serializable record of five ints: level, size, pot_num, real_level and real_size.
 */
package com.rentevo.smileplants.global;

import java.io.Serializable;

class t_muhan_save implements Serializable
{
	private static final long serialVersionUID = 1361021510129919261L;
	int level;
	int size;
	int pot_num;
	int real_level;
	int real_size;
}
