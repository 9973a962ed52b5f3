/*
 * Plain data that names one rectangle of a sprite sheet, by texture index and pixel area.
 */
package com.prinedex.engine;

import org.cocos2d.types.CGRect;

// 스프라이트 시트의 한 조각 (이미지 인덱스와 시트 안의 영역)
public class EF_Module {
	public int imgIndex;                          // 텍스쳐(이미지) 인덱스
	/**
	 * Starts as an empty rect: EF_LoadSprite writes its origin and size fields in place.
	 */
	public CGRect rect = CGRect.make(0, 0, 0, 0); // 시트 안의 영역 (텍스쳐 픽셀)
}
