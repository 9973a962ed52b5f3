// Stand-in for cocos2d-android's CCSpriteFrameCache: the project loads no sprite frames, so there is nothing to hold; renders nothing.
package org.cocos2d.nodes;

public class CCSpriteFrameCache {
	private static CCSpriteFrameCache shared;

	public static synchronized CCSpriteFrameCache sharedSpriteFrameCache() {
		if (shared == null) shared = new CCSpriteFrameCache();
		return shared;
	}

	/**
	 * This is empty here, while cocos2d-android drops its cached sprite frames.
	 */
	public void removeSpriteFrames() {
	}
}
