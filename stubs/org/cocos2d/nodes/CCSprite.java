// Stand-in for cocos2d-android's CCSprite: keeps texture, texture rect and sprite state; renders nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private CGRect textureRect = CGRect.make(0, 0, 0, 0);
	private boolean flipX;
	private float is2X = 1, is2Y = 1;
	private boolean isConstScaleX;
	private float constScaleX = 1;

	protected CCSprite() {
		anchorPoint = CGPoint.make(0.5f, 0.5f);
	}

	public static CCSprite sprite(String file) {
		return sprite(CCTextureCache.sharedTextureCache().addImage(file));
	}

	public static CCSprite sprite(CCTexture2D tex) {
		return sprite(tex, CGRect.make(0, 0, tex.getWidth(), tex.getHeight()));
	}

	public static CCSprite sprite(CCTexture2D tex, CGRect rect) {
		CCSprite s = new CCSprite();
		s.texture = tex;
		s.setTextureRect(rect);
		return s;
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	/** Sets the part of the texture shown; the content size becomes the rect's size. */
	public void setTextureRect(CGRect r) {
		textureRect = CGRect.make(r.origin.x, r.origin.y, r.size.width, r.size.height);
		contentSize.width = r.size.width;
		contentSize.height = r.size.height;
	}

	public CGRect getTextureRect() {
		return CGRect.make(textureRect.origin.x, textureRect.origin.y, textureRect.size.width, textureRect.size.height);
	}

	public void setPosition(float x, float y) {
		setPosition(CGPoint.make(x, y));
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setFlipX(boolean f) {
		flipX = f;
	}

	public boolean getFlipX() {
		return flipX;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public void setColor(ccColor3B c) {
		color = new ccColor3B(c.r, c.g, c.b);
	}

	/** The texture's resolution factor (1, 1.5 or 2) in x and y. */
	public void setIs2X(float x, float y) {
		is2X = x;
		is2Y = y;
	}

	public float get2X() {
		return is2X;
	}

	/** Marks the sprite as stretched horizontally by a constant screen factor. */
	public void setConstScaleX(boolean on, float value) {
		isConstScaleX = on;
		constScaleX = value;
	}

	public boolean getIsConstScaleX() {
		return isConstScaleX;
	}

	public float getConstScaleX() {
		return constScaleX;
	}
}
