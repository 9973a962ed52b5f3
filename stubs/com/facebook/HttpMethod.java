// Stand-in for Facebook Android SDK 3's HttpMethod: how a Graph path request acts on its path.
package com.facebook;

/**
 * Lacks POST, which the SDK's HttpMethod has.
 */
public enum HttpMethod
{
	GET,
	DELETE
}
