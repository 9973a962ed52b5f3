// Stand-in for cocos2d-android's CCDrawingPrimitives: the stand-in renders nothing, so these draw nothing.
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;

public class CCDrawingPrimitives {
	/**
	 * These draw nothing here, while cocos2d-android draws with GL.
	 */
	public static void ccDrawLine(GL10 gl, CGPoint a, CGPoint b) {
	}

	public static void ccDrawPoint(GL10 gl, CGPoint p) {
	}

	public static void ccDrawPoly(GL10 gl, CGPoint[] points, int count, boolean closed) {
	}
}
