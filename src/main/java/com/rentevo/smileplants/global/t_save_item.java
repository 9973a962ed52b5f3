/*
 * Serializable record of six plain int fields, all zero until assigned.
 */
package com.rentevo.smileplants.global;

import java.io.Serializable;

class t_save_item implements Serializable
{
	private static final long serialVersionUID = -6096609540998945298L;
	int fence_level;
	int wood_level;
	int per;//1% = 100..100% = 1000
	int water;//콩나무 
	
	int dongsang_level;
	
	int fountain_level;
}
