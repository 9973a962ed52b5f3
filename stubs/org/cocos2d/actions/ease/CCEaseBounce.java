// Stand-in for cocos2d-android's CCEaseBounce: only its inherited static action(...) is used; renders nothing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public abstract class CCEaseBounce extends CCEaseAction {
	protected CCEaseBounce(CCIntervalAction a) {
		super(a);
	}
}
