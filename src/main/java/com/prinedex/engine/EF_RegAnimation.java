/*
 * Fixed-size table of animation slots, where regFlag[i] tells whether regAnimations[i] is in use.
 */
package com.prinedex.engine;

// 애니메이션 묶음 하나의 등록 테이블
public class EF_RegAnimation {
	/**
	 * One slot per registered animation; EF_Graphics scans all MAX_REGISTER_ANIM (1000) slots.
	 */
	public boolean[] regFlag = new boolean[EF_GlobalVal.MAX_REGISTER_ANIM];            // 사용 중인 슬롯
	public EF_Animation[] regAnimations = new EF_Animation[EF_GlobalVal.MAX_REGISTER_ANIM]; // 등록된 애니메이션
}
