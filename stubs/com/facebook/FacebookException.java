// Stand-in for Facebook Android SDK 3's FacebookException.
package com.facebook;

public class FacebookException extends RuntimeException
{
	public FacebookException()
	{
		super();
	}

	public FacebookException(String message)
	{
		super(message);
	}
}
