// Stand-in for Facebook Android SDK 3's Request: "me" and "my friends" answered on the main looper from the signed-in user's JSON file.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request
{
	public interface GraphUserCallback
	{
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback
	{
		void onCompleted(List<GraphUser> users, Response response);
	}

	private final Session session;
	private final GraphUserCallback meCallback;
	private final GraphUserListCallback friendsCallback;
	private Bundle parameters = new Bundle();

	private Request(Session session, GraphUserCallback meCallback, GraphUserListCallback friendsCallback)
	{
		this.session = session;
		this.meCallback = meCallback;
		this.friendsCallback = friendsCallback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback)
	{
		return new Request(session, callback, null);
	}

	public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback)
	{
		return new Request(session, null, callback);
	}

	/** A "fields" parameter ("name,first_name") limits each returned user to "id" and those fields. */
	public void setParameters(Bundle parameters)
	{
		this.parameters = parameters != null ? parameters : new Bundle();
	}

	public void executeAsync()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				execute();
			}
		});
	}

	/** Answers now, on the calling thread; RequestBatch runs its requests through this. */
	void execute()
	{
		GraphUser me = null;
		List<GraphUser> friends = null;
		FacebookRequestError error = null;

		if (session == null || !session.isOpened())
		{
			error = new FacebookRequestError(FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION, "session is not open");
		}
		else
		{
			try
			{
				JSONObject user = Session.readUser();
				if (meCallback != null)
				{
					me = GraphObject.Factory.create(selectFields(user, "friends"), GraphUser.class);
				}
				else
				{
					friends = new ArrayList<GraphUser>();
					JSONArray list = user.optJSONArray("friends");
					for (int i = 0; list != null && i < list.length(); i++)
					{
						friends.add(GraphObject.Factory.create(selectFields(list.getJSONObject(i), null), GraphUser.class));
					}
				}
			}
			catch (IOException | JSONException e)
			{
				error = new FacebookRequestError(FacebookRequestError.Category.CLIENT, e.toString());
			}
		}

		Response response = new Response(error);
		if (meCallback != null)
		{
			meCallback.onCompleted(me, response);
		}
		else if (friendsCallback != null)
		{
			friendsCallback.onCompleted(friends, response);
		}
	}

	/** A copy of the user without the dropped key, or with only "id" and the requested fields. */
	private JSONObject selectFields(JSONObject user, String dropped) throws JSONException
	{
		String fields = parameters.getString("fields");
		JSONObject result = new JSONObject(user.toString());
		if (dropped != null)
		{
			result.remove(dropped);
		}
		if (fields != null)
		{
			result = new JSONObject();
			result.putOpt("id", user.opt("id"));
			for (String field : fields.split(","))
			{
				result.putOpt(field.trim(), user.opt(field.trim()));
			}
		}
		return result;
	}
}
