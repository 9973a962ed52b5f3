/*
 * Serializable stage record with point and score counters, hour, min and sec fields, and three
 * arrays sized in the constructor: jong 8 by 8, mission_num 6 and side_slotsize 7.
 */
package com.rentevo.smileplants.global;

import java.io.Serializable;

class t_save_stage implements Serializable
{
	private static final long serialVersionUID = 9061991750236830247L;
	int total_point;
	int total_point_end;
	int real_score;//정산에서 애니때문에 필요합니다.
	int re_num;
	int hour,min,sec;
	
	int[][] jong;
	int[]mission_num;
	int[]side_slotsize;
	int level;
	int ing;
	t_save_stage()
	{
		jong  = new int[8][8];
		mission_num = new int[6];//미션의 몇개를 깼는지
		side_slotsize = new int[7];
	}
	
}
