// Stand-in for Facebook Android SDK 3's WebDialog (requests dialog): completes on the main looper with a new request id when a user is signed in, else as canceled.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.io.File;

public class WebDialog
{
	public interface OnCompleteListener
	{
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder
	{
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters)
		{
			this.session = session;
			this.parameters = parameters != null ? parameters : new Bundle();
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener)
		{
			this.listener = listener;
			return this;
		}

		public WebDialog build()
		{
			return new WebDialog(session, parameters, listener);
		}
	}

	private static long lastRequestId = 0;

	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	private WebDialog(Session session, Bundle parameters, OnCompleteListener listener)
	{
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	public void show()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				String userFile = System.getProperty("smileplants.fbUser");
				boolean signedIn = session != null && session.isOpened() && userFile != null && new File(userFile).canRead();
				if (listener == null)
				{
					return;
				}
				if (signedIn)
				{
					Bundle values = new Bundle();
					values.putString("request", String.valueOf(++lastRequestId));
					if (parameters.getString("to") != null)
					{
						values.putString("to", parameters.getString("to"));
					}
					listener.onComplete(values, null);
				}
				else
				{
					listener.onComplete(null, new FacebookOperationCanceledException());
				}
			}
		});
	}
}
