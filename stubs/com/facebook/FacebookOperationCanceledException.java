// Stand-in for Facebook Android SDK 3's FacebookOperationCanceledException: a dialog or login ended without a result.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException
{
	public FacebookOperationCanceledException()
	{
		super();
	}
}
