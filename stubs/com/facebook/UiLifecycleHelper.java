// Stand-in for Facebook Android SDK 3's UiLifecycleHelper: onCreate makes a new active Session when there is none or it is closed.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper
{
	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback)
	{
	}

	public void onCreate(Bundle savedInstanceState)
	{
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed())
		{
			Session.setActiveSession(new Session());
		}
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

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
}
