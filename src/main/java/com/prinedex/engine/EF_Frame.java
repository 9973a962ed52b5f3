/*
 * Plain data for one animation frame: the modules to draw, how many there are, the frame's
 * position and its flip state.
 */
package com.prinedex.engine;

import org.cocos2d.types.CGPoint;

// 프레임 정보: 모듈들의 묶음
public class EF_Frame {
	/**
	 * Modules of this frame; lenFrameModule holds their count.
	 */
	public EF_FrameModule[] frameModules;          // 프레임 모듈들
	public short lenFrameModule;                   // 프레임 모듈 개수
	public CGPoint point = CGPoint.make(0, 0);     // 프레임의 위치
	public boolean flipX, flipY;                   // 반전 상태
}
