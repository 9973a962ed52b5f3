// Stand-in for cocos2d-android's CCTextureCache: loads image sizes from the assets and caches textures by name; renders nothing.
package org.cocos2d.nodes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import android.app.Activity;
import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static CCTextureCache shared;
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static synchronized CCTextureCache sharedTextureCache() {
		if (shared == null) shared = new CCTextureCache();
		return shared;
	}

	/** Opens the asset named file (a missing asset throws) and takes the texture size from the image. */
	public CCTexture2D addImage(String file) {
		CCTexture2D t = textures.get(file);
		if (t != null) return t;
		Activity a = CCDirector.sharedDirector().getActivity();
		if (a == null) throw new IllegalStateException("CCDirector has no view attached; cannot load " + file);
		byte[] data;
		try (InputStream in = a.getAssets().open(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			data = out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("cannot load texture " + file, e);
		}
		// Only the size is read here, from the PNG header or a bounds-only decode, while
		// cocos2d-android decodes the whole image into a GL texture.
		int w = 0, h = 0;
		if (data.length >= 24 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G'
				&& data[12] == 'I' && data[13] == 'H' && data[14] == 'D' && data[15] == 'R') {
			w = readInt(data, 16);
			h = readInt(data, 20);
		} else {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, o);
			w = o.outWidth;
			h = o.outHeight;
		}
		if (w <= 0 || h <= 0) throw new RuntimeException("cannot read the image size of " + file);
		t = new CCTexture2D(file, w, h);
		textures.put(file, t);
		return t;
	}

	private static int readInt(byte[] d, int i) {
		return ((d[i] & 0xff) << 24) | ((d[i + 1] & 0xff) << 16) | ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
	}

	public void removeTexture(CCTexture2D tex) {
		for (Iterator<CCTexture2D> it = textures.values().iterator(); it.hasNext(); ) {
			if (it.next() == tex) it.remove();
		}
	}

	public void removeAllTextures() {
		textures.clear();
	}

	/** Nothing here tracks use, so every cached texture is dropped (sprites keep theirs). */
	public void removeUnusedTextures() {
		textures.clear();
	}
}
