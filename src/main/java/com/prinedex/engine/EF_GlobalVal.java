/*
 * Shared integer constants for the engine: flip flags, animation loop and play states, show and
 * hide values, alignment flags and fixed table sizes.
 */
package com.prinedex.engine;

public class EF_GlobalVal {
	// flipped Value
	public static final int FLIP_NONE       =  0;
	public static final int FLIP_HORIZON    =  1;
	/**
	 * Same value as FLIP_HORIZON, so either name selects a horizontal flip.
	 */
	public static final int  FLIP_X          =  1;
	public static final int FLIP_VERTICAL   =  2;
	
	// 애니메이션 루프 정보
	public static final int LOOP_NONE       =  0;
	public static final int LOOP_ONCE       =  1;
	public static final int LOOP_LOOP       =  2;
	public static final int LOOP_END_HIDE   =  4;
	
	
	// 마스킹 값
	public static final int MASK_LOOP 		= 255;
		
	// 애니메이션 작동 상태
	public static final int ANI_STATE_STOP  =  0;
	public static final int ANI_STATE_PLAY  =  1;
	public static final int ANI_STATE_END   =  2;
	
	// 초기화 유무 상태
	public static final int INIT_INIT       =  65536;
	
	// 진행상태 값
	public static final int PLAY_NEXT       =  131072;
	 
	// 보여주기 상태
	public static final int LOOK_HIDE       =  256;
	/**
	 * 512 lies above the low eight bits covered by MASK_LOOP, as does LOOK_HIDE at 256.
	 */
	public static final int LOOK_SHOW       =  512;
	
	// 정렬 상태
	public static final int ALIGN_LEFT      =  0;
	public static final int ALIGN_HCENTER   =  1;
	public static final int ALIGN_RIGHT     =  2;
	
	public static final int ALIGN_TOP       =  0;
	/**
	 * Vertical alignments use 16 and 32, which are clear of the horizontal values 0 to 2, so one
	 * of each can be OR-ed together: ALIGN_HCENTER | ALIGN_BOTTOM gives 33.
	 */
	public static final int ALIGN_VCENTER   =  16;
	public static final int ALIGN_BOTTOM    =  32;
	
	// 상수 값
	public static final int MAX_REGISTER_ANIM       = 1000;
	public static final int MAX_REGISTER_ANIM_GROUP = 10;
	public static final int LEN_SPRITE              = 100;
	public static final int LEN_TEXTURE             = 100;
	
}
