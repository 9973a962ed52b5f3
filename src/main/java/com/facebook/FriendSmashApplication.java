/*
 * Keeps the Facebook login flag, the signed-in user and the friend list in the Application object,
 * so they outlive any single activity. The three static getters hand out fixed key strings for
 * other code to use. getFriendsAsArrayListOfStrings turns the stored friends into JSON text.
 */
package com.facebook;

import android.app.Application;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: holds the Facebook login flag, the current user and the friend list that
 * HomeActivity fetches, saves and restores.
 */
public class FriendSmashApplication extends Application
{
	private static final String LOGGED_IN_KEY = "fb_logged_in";
	private static final String CURRENT_FB_USER_KEY = "fb_current_user";
	private static final String FRIENDS_KEY = "fb_friends";

	private boolean loggedIn = false;
	private GraphUser currentFBUser = null;
	/**
	 * Null until setFriends is called; getFriendsAsArrayListOfStrings treats null the same as an
	 * empty list.
	 */
	private List<GraphUser> friends = null;

	public static String getLoggedInKey()
	{
		return LOGGED_IN_KEY;
	}

	public static String getCurrentFbUserKey()
	{
		return CURRENT_FB_USER_KEY;
	}

	public static String getFriendsKey()
	{
		return FRIENDS_KEY;
	}

	public boolean isLoggedIn()
	{
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn)
	{
		this.loggedIn = loggedIn;
	}

	public GraphUser getCurrentFBUser()
	{
		return currentFBUser;
	}

	public void setCurrentFBUser(GraphUser currentFBUser)
	{
		this.currentFBUser = currentFBUser;
	}

	public List<GraphUser> getFriends()
	{
		return friends;
	}

	public void setFriends(List<GraphUser> friends)
	{
		this.friends = friends;
	}

	/** Each friend's JSON as a string, in list order (empty when there are no friends). */
	public ArrayList<String> getFriendsAsArrayListOfStrings()
	{
		ArrayList<String> result = new ArrayList<String>();
		if (friends != null)
		{
			for (GraphUser friend : friends)
			{
				// Serializes the friend's whole inner JSON object, so every field is kept, not
				// only the id and name.
				result.add(friend.getInnerJSONObject().toString());
			}
		}
		return result;
	}
}
