// Stand-in for cocos2d-android's CGRect: a plain origin/size rectangle; part of the cocos2d stand-in, which renders nothing.
package org.cocos2d.types;

public class CGRect {
	public CGPoint origin = new CGPoint();
	public CGSize size = new CGSize();

	public static CGRect make(float x, float y, float w, float h) {
		CGRect r = new CGRect();
		r.set(x, y, w, h);
		return r;
	}

	public void set(float x, float y, float w, float h) {
		origin.x = x;
		origin.y = y;
		size.width = w;
		size.height = h;
	}

	public static float minX(CGRect r) {
		return r.origin.x;
	}

	public static float minY(CGRect r) {
		return r.origin.y;
	}

	public static float width(CGRect r) {
		return r.size.width;
	}

	public static float height(CGRect r) {
		return r.size.height;
	}
}
