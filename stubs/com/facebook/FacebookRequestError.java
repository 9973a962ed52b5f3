// Stand-in for Facebook Android SDK 3's FacebookRequestError: why a stand-in request failed.
package com.facebook;

import com.rentevo.smileplants.global.R;

public class FacebookRequestError
{
	public enum Category
	{
		AUTHENTICATION_RETRY,
		AUTHENTICATION_REOPEN_SESSION,
		PERMISSION,
		SERVER,
		THROTTLING,
		BAD_REQUEST,
		CLIENT
	}

	private final Category category;
	private final String errorMessage;

	FacebookRequestError(Category category, String errorMessage)
	{
		this.category = category;
		this.errorMessage = errorMessage;
	}

	public Category getCategory()
	{
		return category;
	}

	public int getUserActionMessageId()
	{
		return category == Category.AUTHENTICATION_REOPEN_SESSION
			? R.string.com_facebook_requesterror_relogin
			: R.string.com_facebook_requesterror_reconnect;
	}

	/** The stand-in's errors (closed session, unreadable user file) carry no message of their own for the user. */
	public boolean shouldNotifyUser()
	{
		return false;
	}

	@Override
	public String toString()
	{
		return "FacebookRequestError{category=" + category + ", errorMessage=" + errorMessage + "}";
	}
}
