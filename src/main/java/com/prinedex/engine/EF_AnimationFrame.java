package com.prinedex.engine;

import org.cocos2d.types.CGPoint;

//애니메이션의 정보가 있는 자료 구조
public class EF_AnimationFrame {
	EF_Frame frame;					//해당 애니메이션 프레임의 컷
	short frameIndex;               //프레임의 인덱스
	byte flag;                      //플래그(회전,반전)
	byte aniTime;                   //애니의 시간
	/**
	 * Each frame gets its own point at the origin, so frames never share one position object.
	 */
	CGPoint point = CGPoint.make(0, 0);                  //애니의 위치

}
