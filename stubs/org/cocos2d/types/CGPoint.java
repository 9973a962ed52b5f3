// Stand-in for cocos2d-android's CGPoint: a plain 2D point/vector; part of the cocos2d stand-in, which renders nothing.
package org.cocos2d.types;

public class CGPoint {
	public float x;
	public float y;

	public CGPoint() {
	}

	public static CGPoint ccp(float x, float y) {
		return make(x, y);
	}

	public static CGPoint make(float x, float y) {
		CGPoint p = new CGPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public void set(CGPoint p) {
		x = p.x;
		y = p.y;
	}

	public static float ccpDistance(CGPoint a, CGPoint b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}

	/** Angle in radians between the directions of a and b. */
	public static float ccpAngle(CGPoint a, CGPoint b) {
		double la = Math.hypot(a.x, a.y), lb = Math.hypot(b.x, b.y);
		if (la == 0 || lb == 0) return 0;
		double c = (a.x * b.x + a.y * b.y) / (la * lb);
		return (float) Math.acos(Math.max(-1.0, Math.min(1.0, c)));
	}

	/** Direction of v in radians (atan2(y, x)). */
	public static float ccpToAngle(CGPoint v) {
		return (float) Math.atan2(v.y, v.x);
	}
}
