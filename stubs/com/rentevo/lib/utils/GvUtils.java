// Stand-in for the maker's com.rentevo.lib GvUtils: device ids derived from the Android id, and logging.
package com.rentevo.lib.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GvUtils
{
	private GvUtils()
	{
	}

	/** The device's Android id, or the package name when the device has none. */
	public static String getDeviceID(Context context)
	{
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId != null ? androidId : context.getPackageName();
	}

	/** A name-based UUID of getDeviceID: the same on every call on one device. */
	public static String getUUID(Context context)
	{
		return UUID.nameUUIDFromBytes(getDeviceID(context).getBytes(StandardCharsets.UTF_8)).toString();
	}

	public static void log(String message)
	{
		Log.d("GvUtils", message);
	}
}
