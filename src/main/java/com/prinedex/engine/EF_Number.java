/*
 * State for drawing an integer with a strip of digit images: one sprite per digit, the digit width
 * and gap, the alignment, and the current value and position.
 */
package com.prinedex.engine;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

// 숫자 이미지(0~9 띠)로 그리는 수
public class EF_Number {
	public CCSprite[] sprNumber;                   // 자리마다 스프라이트 하나
	public int lenCipher;                          // 최대 자릿수
	public int curCipher;                          // 현재 자릿수
	public int number;                             // 현재 값
	public int widthNumber;                        // 숫자 하나의 폭
	public int gapNumber;                          // 숫자 사이 간격
	public int anchor;                             // 정렬 (EF_GlobalVal.ALIGN_*)
	public CGRect rect;                            // 숫자 0의 영역
	public CGPoint curPoint = CGPoint.make(0, 0);  // 현재 위치
}
