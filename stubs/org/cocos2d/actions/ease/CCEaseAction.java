// Stand-in for cocos2d-android's CCEaseAction: wraps an interval action and runs it over the same time; renders nothing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseAction extends CCIntervalAction {
	protected final CCIntervalAction other;

	protected CCEaseAction(CCIntervalAction a) {
		super(a.getDuration());
		other = a;
	}

	public static CCEaseAction action(CCIntervalAction a) {
		return new CCEaseAction(a);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		other.start(node);
	}

	@Override
	public void update(float t) {
		other.update(t);
	}
}
