// Stand-in for Facebook Android SDK 3's Response: carries a request's error, if any.
package com.facebook;

public class Response
{
	private final FacebookRequestError error;

	Response(FacebookRequestError error)
	{
		this.error = error;
	}

	public FacebookRequestError getError()
	{
		return error;
	}

	@Override
	public String toString()
	{
		return "Response{error=" + error + "}";
	}
}
