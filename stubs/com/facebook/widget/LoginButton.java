// Stand-in for Facebook Android SDK 3's LoginButton: a plain Button.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A click does nothing, unlike the SDK's login button.
 */
public class LoginButton extends Button
{
	public LoginButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** The stand-in asks for no permissions, so there are none to clear. */
	public void clearPermissions()
	{
	}
}
