/*
 * Thin wrapper that passes debug messages unchanged to Android's Log.d.
 */
package com.prinedex.config;

import android.util.Log;

/**
 * Debug log under the caller's tag.
 */
public class EFLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
