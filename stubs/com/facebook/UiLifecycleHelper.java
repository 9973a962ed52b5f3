// Stand-in for Facebook Android SDK 3's UiLifecycleHelper: onCreate makes a new active Session when there is none or it is closed, and hands it the status callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper
{
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback)
	{
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed())
		{
			Session.setActiveSession(new Session());
		}
		Session.getActiveSession().addCallback(callback);
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void onDestroy()
	{
	}

	public void onSaveInstanceState(Bundle outState)
	{
	}

	/**
	 * Empty, unlike the SDK's, which passes the result to the active Session.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
}
