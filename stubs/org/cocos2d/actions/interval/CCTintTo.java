// Stand-in for cocos2d-android's CCTintTo: interpolates a sprite's colour; renders nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

public class CCTintTo extends CCIntervalAction {
	private final ccColor3B to;
	private ccColor3B from;

	private CCTintTo(float d, ccColor3B c) {
		super(d);
		to = new ccColor3B(c.r, c.g, c.b);
	}

	public static CCTintTo action(float d, ccColor3B c) {
		return new CCTintTo(d, c);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = node.getColor();
	}

	@Override
	public void update(float t) {
		// Non-sprites are skipped here; cocos2d-android's CCTintTo casts any target to
		// CCRGBAProtocol.
		if (target instanceof CCSprite) {
			((CCSprite) target).setColor(new ccColor3B(
					Math.round(from.r + (to.r - from.r) * t),
					Math.round(from.g + (to.g - from.g) * t),
					Math.round(from.b + (to.b - from.b) * t)));
		}
	}
}
