// Stand-in for Facebook Android SDK 3's Response: carries a request's answer (a graph object) or its error.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response
{
	private final GraphObject graphObject;
	private final FacebookRequestError error;

	Response(GraphObject graphObject, FacebookRequestError error)
	{
		this.graphObject = graphObject;
		this.error = error;
	}

	/** The answer of a Graph path request; null for the user requests and on an error. */
	public GraphObject getGraphObject()
	{
		return graphObject;
	}

	public FacebookRequestError getError()
	{
		return error;
	}

	@Override
	public String toString()
	{
		return "Response{graphObject=" + graphObject + ", error=" + error + "}";
	}
}
