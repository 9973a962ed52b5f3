// Stand-in for cocos2d-android's CCMoveTo: moves its node's position linearly; renders nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
	private final CGPoint end;
	private CGPoint begin;

	private CCMoveTo(float d, CGPoint p) {
		super(d);
		end = CGPoint.make(p.x, p.y);
	}

	public static CCMoveTo action(float d, CGPoint p) {
		return new CCMoveTo(d, p);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		begin = node.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(CGPoint.make(begin.x + (end.x - begin.x) * t, begin.y + (end.y - begin.y) * t));
	}
}
