// Stand-in for cocos2d-android's CGSize: a plain width/height pair; part of the cocos2d stand-in, which renders nothing.
package org.cocos2d.types;

public class CGSize {
	public float width;
	public float height;

	public static CGSize make(float w, float h) {
		CGSize s = new CGSize();
		s.width = w;
		s.height = h;
		return s;
	}

	public float getWidth() {
		return width;
	}
}
