/*
 * Static wrappers over Android Log: info under a caller's tag, debug and error under the tag HSP.
 */
package com.prinedex.config;

import android.util.Log;

public class LogUtil {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}
	public static void debug(String msg) {
		Log.d("HSP", msg);
	}
	public static void error(String msg) {
		Log.e("HSP", msg);
	}
}
