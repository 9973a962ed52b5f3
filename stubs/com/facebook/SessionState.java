// Stand-in for Facebook Android SDK 3's SessionState: the states a stand-in Session passes through.
package com.facebook;

/**
 * Lacks CREATED_TOKEN_LOADED and OPENED_TOKEN_UPDATED, which the SDK's SessionState has.
 */
public enum SessionState
{
	CREATED,
	OPENING,
	OPENED,
	CLOSED,
	CLOSED_LOGIN_FAILED
}
