/*
 * Plain data for one module placed inside a frame: which sheet piece to draw, where to draw it,
 * its flags, and the sprite built for it.
 */
package com.prinedex.engine;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

// 프레임 안에 놓인 모듈 하나
public class EF_FrameModule {
	public EF_Module module;                       // 그릴 모듈 (파싱된 스프라이트와 공유)
	/**
	 * Offset of the module's top-left corner from the frame's position; starts at the origin.
	 */
	public CGPoint point = CGPoint.make(0, 0);     // 프레임 안의 위치
	public byte flag;                              // 플래그 (0x01 좌우 반전)
	public CCSprite sprite;                        // EF_CreateFrame이 만든 스프라이트
}
