// Stand-in for cocos2d-android's CCGLSurfaceView: a plain View that hands its touches to CCTouchDispatcher; renders nothing.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.CCTouchDispatcher;

/**
 * This is a plain View here, while cocos2d-android's is a GLSurfaceView that renders.
 */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCTouchDispatcher.sharedDispatcher().onTouchEvent(event);
		return true;
	}
}
