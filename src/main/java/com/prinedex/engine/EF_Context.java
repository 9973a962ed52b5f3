/*
 * Drawing state shared across the whole process, held by one lazily created instance: the target
 * layer, the design screen size, and the current alpha and foreground colour.
 */
package com.prinedex.engine;

import org.cocos2d.layers.CCLayer;

// 그리기 상태 (현재 레이어, 색) 싱글톤
public class EF_Context {

	private static EF_Context contextInstance = null;

	/**
	 * The layer EF_Graphics adds its sprites to; set by EF_ChangeScene.
	 */
	public CCLayer curLayer = null;
	/**
	 * The design screen size. EF_CreateFrame places new module sprites at their offset plus (W, H)
	 * and EF_CreateCCSprite at (-W, -H), so a sprite not yet positioned starts off screen.
	 */
	public int W = 480;
	public int H = 320;
	/**
	 * All four channels start at 255, which is opaque white.
	 */
	public int alpha = 255;
	public int foreColorR = 255;
	public int foreColorG = 255;
	public int foreColorB = 255;

	private EF_Context() {
	}

	public static EF_Context EF_GetContext() {
		if ( contextInstance == null ) {
			contextInstance = new EF_Context();
		}
		return contextInstance;
	}

	/**
	 * Call this before a scene creates its sprites, because they are added to curLayer.
	 */
	public void EF_ChangeScene(CCLayer layer) {
		curLayer = layer;
	}
}
