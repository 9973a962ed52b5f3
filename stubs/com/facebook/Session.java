// Stand-in for Facebook Android SDK 3's Session: opens only for the user in the local JSON file named by the system property "smileplants.fbUser"; its added callbacks hear the result.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Session
{
	/**
	 * System property naming the signed-in user's JSON file: {"id":..,"name":..,"friends":[{"id":..,"name":..},..]},
	 * optionally with "requests":[{"id":..,"from":{"id":..,"name":..},"data":".."},..] (app requests sent to the user).
	 */
	static final String USER_FILE_PROPERTY = "smileplants.fbUser";

	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession = null;

	private SessionState state = SessionState.CREATED;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	Session()
	{
	}

	public static Session getActiveSession()
	{
		return activeSession;
	}

	public static void setActiveSession(Session session)
	{
		activeSession = session;
	}

	/**
	 * Makes the active session (a new one when there is none or it is closed) OPENING, then, on the
	 * main looper, OPENED if the user file reads, else CLOSED_LOGIN_FAILED; the callback and the
	 * session's added callbacks (a new session takes over the closed one's) hear the result.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback)
	{
		// allowLoginUI is ignored, so the session opens whenever the user file reads, unlike the
		// SDK, which without login UI opens only from a cached token and otherwise returns null.
		if (activeSession == null || activeSession.isClosed())
		{
			Session next = new Session();
			if (activeSession != null)
			{
				next.callbacks.addAll(activeSession.callbacks);
			}
			setActiveSession(next);
		}
		final Session session = activeSession;
		session.state = SessionState.OPENING;

		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				Exception error = null;
				try
				{
					readUser();
					session.state = SessionState.OPENED;
				}
				catch (IOException | JSONException e)
				{
					session.state = SessionState.CLOSED_LOGIN_FAILED;
					error = new FacebookException("login failed");
				}
				if (callback != null)
				{
					callback.call(session, session.state, error);
				}
				for (StatusCallback added : session.callbacks)
				{
					added.call(session, session.state, error);
				}
			}
		});
		return session;
	}

	public void addCallback(StatusCallback callback)
	{
		callbacks.add(callback);
	}

	public SessionState getState()
	{
		return state;
	}

	public boolean isOpened()
	{
		return state == SessionState.OPENED;
	}

	public boolean isClosed()
	{
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	public void closeAndClearTokenInformation()
	{
		// No callback hears of the close here, unlike the SDK's Session, which tells its callbacks
		// of the CLOSED state.
		state = SessionState.CLOSED;
	}

	/** No login activity is ever started, so no result belongs to the session. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	/** Reads the signed-in user's JSON afresh from the file the system property names. */
	static JSONObject readUser() throws IOException, JSONException
	{
		String path = System.getProperty(USER_FILE_PROPERTY);
		if (path == null)
		{
			throw new FileNotFoundException(USER_FILE_PROPERTY + " is not set");
		}
		return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
	}
}
