// Stand-in for the old Facebook Android SDK's com.facebook.android.Facebook: only declared as a field type, so empty.
package com.facebook.android;

/**
 * Empty, unlike the old SDK's Facebook, which offers authorize and dialogs.
 */
public class Facebook
{
}
