/*
 * Has the same five int fields as t_muhan_save but is a separate class with its own
 * serialVersionUID.
 */
package com.rentevo.smileplants.global;

import java.io.Serializable;

class t_play_muhan_save implements Serializable
{
	private static final long serialVersionUID = 6162906564732472908L;

	int level;
	int size;
	int pot_num;
	int real_level;
	int real_size;
	
}
