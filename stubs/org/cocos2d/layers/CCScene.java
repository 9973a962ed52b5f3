// Stand-in for cocos2d-android's CCScene: the root node the director runs; renders nothing.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public CCScene() {
	}

	public static CCScene node_2() {
		return new CCScene();
	}
}
