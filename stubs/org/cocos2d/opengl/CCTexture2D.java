// Stand-in for cocos2d-android's CCTexture2D: keeps the image's name and size; uploads and renders nothing.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class CCTexture2D {
	/** Resolution factor of the image: 1, 1.5 for a "-sd" file, 2 for a "-hd" file. */
	public float isT2X = 1.0f;
	private String name;
	private float width, height;

	public CCTexture2D() {
	}

	/** A texture for the asset image name of the given pixel size (used by CCTextureCache). */
	public CCTexture2D(String name, int w, int h) {
		this.name = name;
		width = w;
		height = h;
		String base = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
		if (base.endsWith("-sd")) isT2X = 1.5f;
		else if (base.endsWith("-hd")) isT2X = 2.0f;
	}

	public void initWithImage(Bitmap image) {
		// This keeps only the bitmap's size, while cocos2d-android uploads the pixels to GL.
		name = null;
		width = image.getWidth();
		height = image.getHeight();
	}

	public void setAntiAliasTexParameters() {
	}

	/** The asset file name, or null for a texture made from a bitmap. */
	public String getName() {
		return name;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
