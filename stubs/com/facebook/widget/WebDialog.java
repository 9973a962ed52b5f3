// Stand-in for Facebook Android SDK 3's WebDialog (requests dialog): completes on the main looper with a new request id when a user is signed in and the request goes to a friend in the user file (the one named by "to", or any friend when none is named), else as canceled.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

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

	/**
	 * Nothing is shown on screen, unlike the SDK's dialog, so the answer comes from the user file
	 * with no choice by a user.
	 */
	public void show()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				String userFile = System.getProperty("smileplants.fbUser");
				String to = parameters.getString("to");
				boolean sent = false;
				try
				{
					JSONArray friends = session != null && session.isOpened()
						? new JSONObject(new String(Files.readAllBytes(new File(userFile).toPath()), StandardCharsets.UTF_8)).optJSONArray("friends")
						: null;
					for (int i = 0; friends != null && i < friends.length(); i++)
					{
						sent |= to == null || to.equals(friends.getJSONObject(i).optString("id"));
					}
				}
				catch (Exception e)
				{
					// no readable user file: nothing is sent
				}
				if (listener == null)
				{
					return;
				}
				if (sent)
				{
					Bundle values = new Bundle();
					values.putString("request", String.valueOf(++lastRequestId));
					if (to != null)
					{
						values.putString("to", to);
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
