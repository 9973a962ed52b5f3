// Stand-in for Flurry Analytics' FlurryAgent: writes each event to the Android log and keeps its name.
package com.flurry.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FlurryAgent
{
	private static final List<String> loggedEvents = new ArrayList<String>();

	private FlurryAgent()
	{
	}

	/**
	 * Nothing reaches Flurry's servers; the event goes only to the log and the list.
	 */
	public static void logEvent(String eventName)
	{
		Log.i("FlurryAgent", eventName);
		loggedEvents.add(eventName);
	}

	public static void logEvent(String eventName, Map parameters)
	{
		Log.i("FlurryAgent", eventName + " " + parameters);
		loggedEvents.add(eventName);
	}

	/** The names of the events logged so far, oldest first (the live list, for tests). */
	public static List<String> getLoggedEvents()
	{
		return loggedEvents;
	}
}
