// Stand-in for Facebook Android SDK 3's Request: "me", "my friends" and the Graph paths of app requests (list, delete) answered on the main looper from the signed-in user's JSON file.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

	public interface Callback
	{
		void onCompleted(Response response);
	}

	/** App requests deleted in this run, as "<user file>#<request id>". */
	private static final Set<String> deletedRequests = new HashSet<String>();

	private final Session session;
	private final GraphUserCallback meCallback;
	private final GraphUserListCallback friendsCallback;
	private final String graphPath;
	private final HttpMethod httpMethod;
	private final Callback callback;
	private Bundle parameters = new Bundle();

	private Request(Session session, GraphUserCallback meCallback, GraphUserListCallback friendsCallback,
			String graphPath, HttpMethod httpMethod, Callback callback)
	{
		this.session = session;
		this.meCallback = meCallback;
		this.friendsCallback = friendsCallback;
		this.graphPath = graphPath;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	/**
	 * GET "me/apprequests" answers {"data": the user file's "requests" not deleted}; DELETE "<request id>"
	 * deletes that request for the rest of the run and answers {"success": true}. Any other path fails.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback)
	{
		this(session, null, null, graphPath, httpMethod, callback);
		setParameters(parameters);
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback)
	{
		return new Request(session, callback, null, null, null, null);
	}

	public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback)
	{
		return new Request(session, null, callback, null, null, null);
	}

	/** A "fields" parameter ("name,first_name") limits each returned user to "id" and those fields. */
	public void setParameters(Bundle parameters)
	{
		this.parameters = parameters != null ? parameters : new Bundle();
	}

	/**
	 * Returns nothing, unlike the SDK's executeAsync, which returns a RequestAsyncTask and does
	 * its network work off the main thread.
	 */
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
		GraphObject answer = null;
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
				if (graphPath != null)
				{
					answer = answerGraphPath(user);
					if (answer == null)
					{
						error = new FacebookRequestError(FacebookRequestError.Category.BAD_REQUEST, "no such path: " + httpMethod + " " + graphPath);
					}
				}
				else if (meCallback != null)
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

		// For me and friends requests the response's graph object stays null, unlike the SDK,
		// where it holds the returned user or list.
		Response response = new Response(answer, error);
		if (meCallback != null)
		{
			meCallback.onCompleted(me, response);
		}
		else if (friendsCallback != null)
		{
			friendsCallback.onCompleted(friends, response);
		}
		else if (callback != null)
		{
			callback.onCompleted(response);
		}
	}

	/** The answer to the Graph path from the user's "requests", or null when there is none. */
	private GraphObject answerGraphPath(JSONObject user) throws JSONException
	{
		JSONArray requests = user.optJSONArray("requests");
		JSONArray data = new JSONArray();
		for (int i = 0; requests != null && i < requests.length(); i++)
		{
			JSONObject request = requests.getJSONObject(i);
			String key = System.getProperty(Session.USER_FILE_PROPERTY) + "#" + request.optString("id");
			if (deletedRequests.contains(key))
			{
				continue;
			}
			if (httpMethod == HttpMethod.DELETE && request.optString("id").equals(graphPath))
			{
				// The deletion is kept only in this static set for the run, and the user file
				// keeps the request, unlike Graph, where a deleted request is gone.
				deletedRequests.add(key);
				return GraphObject.Factory.create(new JSONObject().put("success", true), GraphObject.class);
			}
			data.put(request);
		}
		if (httpMethod == HttpMethod.GET && "me/apprequests".equals(graphPath))
		{
			return GraphObject.Factory.create(new JSONObject().put("data", data), GraphObject.class);
		}
		return null;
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
