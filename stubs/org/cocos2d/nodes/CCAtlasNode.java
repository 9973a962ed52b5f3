// Stand-in for cocos2d-android's CCAtlasNode: keeps a character-map texture and its cell size; renders nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public abstract class CCAtlasNode extends CCNode {
	protected final CCTexture2D texture;
	protected final int itemWidth;
	protected final int itemHeight;

	protected CCAtlasNode(String file, int w, int h) {
		texture = CCTextureCache.sharedTextureCache().addImage(file);
		itemWidth = w;
		itemHeight = h;
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
