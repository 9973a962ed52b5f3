// Stand-in for cocos2d-android's CCFadeTransition: holds the incoming scene and the fade time the director waits; renders nothing.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCScene {
	private final float duration;
	private final CCScene inScene;

	/**
	 * Keeps no fade colour, unlike cocos2d-android, which fades through black.
	 */
	private CCFadeTransition(float t, CCScene s) {
		duration = t;
		inScene = s;
	}

	/** A fade of t seconds to scene s. */
	public static CCScene transition_2(float t, CCScene s) {
		return new CCFadeTransition(t, s);
	}

	public float getDuration() {
		return duration;
	}

	public CCScene getInScene() {
		return inScene;
	}
}
