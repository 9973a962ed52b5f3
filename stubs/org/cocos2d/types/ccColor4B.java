// Stand-in for cocos2d-android's ccColor4B: a plain RGBA colour (0..255 each); part of the cocos2d stand-in, which renders nothing.
package org.cocos2d.types;

public class ccColor4B {
	public int r;
	public int g;
	public int b;
	public int a;

	public ccColor4B(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
