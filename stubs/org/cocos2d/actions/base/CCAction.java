// Stand-in for cocos2d-android's CCAction: an action a node runs over game time; renders nothing.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	/** Binds the action to the node that runs it (called by CCNode.runAction). */
	public void start(CCNode node) {
		target = node;
	}

	/** Advances the action by dt seconds of game time (called by the director's frame loop). */
	public abstract void step(float dt);

	public abstract boolean isDone();
}
