package com.rentevo.smileplants.global;

import java.io.Serializable;

class t_menu_save_stage implements Serializable
{
	private static final long serialVersionUID = -1548029719942759122L;
	int total_point;
	int total_point_end;
	int real_score;//정산에서 애니때문에 필요합니다.
	int re_num;
	int hour,min,sec;
	
	int[][] jong;//아이템, 코인, 연꽃, 운석, 돌(4개 정도 사용)
	int[]side_slotsize;
	int level;
	int ing;
	/**
	 * Deserialization skips this constructor, so on load jong and side_slotsize come from the
	 * stream.
	 */
	t_menu_save_stage()
	{
		jong  = new int[8][8];
		side_slotsize = new int[7];
	}
	
}
