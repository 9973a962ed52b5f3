// Stand-in for cocos2d-android's CCLayer: a node that can take touches while running; renders nothing.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class CCLayer extends CCNode implements CCTouchDelegateProtocol {
	private boolean touchEnabled;
	private boolean accelerometerEnabled;

	public CCLayer() {
	}

	public static CCLayer node_2() {
		return new CCLayer();
	}

	/** A touch-enabled layer gets the view's touches while it is in the running scene. */
	public void setIsTouchEnabled(boolean on) {
		// This only sets a flag that CCTouchDispatcher reads on each event, while cocos2d-android
		// registers the layer with the dispatcher.
		touchEnabled = on;
	}

	public boolean getIsTouchEnabled() {
		return touchEnabled;
	}

	/** Kept only; no accelerometer events are delivered. */
	public void setIsAccelerometerEnabled(boolean on) {
		accelerometerEnabled = on;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
