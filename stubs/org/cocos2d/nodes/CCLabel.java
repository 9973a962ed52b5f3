// Stand-in for cocos2d-android's CCLabel: keeps the label's text, font and size; renders nothing.
package org.cocos2d.nodes;

public class CCLabel extends CCSprite {
	private String text;
	private final String fontName;
	private final float fontSize;

	private CCLabel(String text, String fontName, float fontSize) {
		this.text = text;
		this.fontName = fontName;
		this.fontSize = fontSize;
	}

	public static CCLabel makeLabel(String text, String fontName, float fontSize) {
		return new CCLabel(text, fontName, fontSize);
	}

	public void setString(CharSequence s) {
		// Content size stays zero here, while cocos2d-android sizes the label to its rendered
		// text.
		text = s == null ? null : s.toString();
	}

	public String getString() {
		return text;
	}
}
