package com.prinedex.engine;

import org.cocos2d.types.CGPoint;

// 애니메이션 정보를 저장하는 class
public class EF_Animation {
	  
	/**
	 * Frames of this animation; lenAnimationFrame holds their count, so keep the two in step when
	 * replacing the array.
	 */
	public EF_AnimationFrame[] animationFrames; // 애니 하나의 AnimationFrame들
	boolean flipX, flipY; 				// 현재 애니메이션의 상태
	public int totalAnitime;            // 총 애니메이션의 시간
	public short lenAnimationFrame;     // 조각 이미지의 총 장수
	public int curAniTime;  			// 현재 아니메이션의 시간	  
	/**
	 * Starts at the origin so the position is never null before one is set.
	 */
	CGPoint point = CGPoint.make(0, 0);                   //현재 애니메이션의 위치
	int loopType; // 애니메이션의 루프 타입	
	int state;    // 애니메이션의 작동 상태
	int groupIndex; 	// 묶음테이블의 인덱스 정보
	int regIndex;   // 등록 인덱스 정보
	int slowCnt,
	    lenSlow;    // refresh할 x번째 프레임마다 1번씩 할건지
	
}
