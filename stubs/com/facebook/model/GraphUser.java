// Stand-in for Facebook Android SDK 3's GraphUser: a Graph API user read through GraphObject.Factory.
package com.facebook.model;

/**
 * Declares only id and name, unlike the SDK's GraphUser, which also has first name, link and
 * birthday.
 */
public interface GraphUser extends GraphObject
{
	String getId();

	String getName();
}
