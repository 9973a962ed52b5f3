// Stand-in for cocos2d-android's CCColorLayer: a window-sized layer of one colour; renders nothing.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	private CCColorLayer(ccColor4B c) {
		color = new ccColor3B(c.r, c.g, c.b);
		opacity = c.a;
		CGSize s = CCDirector.sharedDirector().winSize();
		contentSize.width = s.width;
		contentSize.height = s.height;
	}

	public static CCColorLayer node(ccColor4B c) {
		return new CCColorLayer(c);
	}
}
