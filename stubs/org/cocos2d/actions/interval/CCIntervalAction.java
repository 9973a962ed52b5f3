// Stand-in for cocos2d-android's CCIntervalAction: an action that runs for a fixed duration; renders nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCAction {
	protected float duration;
	protected float elapsed;

	protected CCIntervalAction(float d) {
		duration = d;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	/** Applies the action at time t in 0..1. */
	public abstract void update(float t);
}
