// Stand-in for cocos2d-android's CCLabelAtlas: keeps the text drawn from a character map; renders nothing.
package org.cocos2d.nodes;

public class CCLabelAtlas extends CCAtlasNode {
	private String text = "";

	private CCLabelAtlas(String file, int w, int h) {
		super(file, w, h);
	}

	public static CCLabelAtlas label(CharSequence text, String charMapFile, int w, int h, char startChar) {
		// startChar goes unused here, while cocos2d-android maps each character to a cell counted
		// from it.
		CCLabelAtlas l = new CCLabelAtlas(charMapFile, w, h);
		l.setString(text);
		return l;
	}

	/** Content size becomes length * item width by item height. */
	public void setString(CharSequence s) {
		text = s == null ? "" : s.toString();
		contentSize.width = text.length() * itemWidth;
		contentSize.height = itemHeight;
	}

	public String getString() {
		return text;
	}
}
