/*
 * A login button that keeps all LoginButton behaviour but replaces its background with the app's
 * bi_button drawable.
 */
package com.facebook;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.widget.LoginButton;
import com.rentevo.test.R;

public class FriendSmashLoginButton extends LoginButton 
{

	public FriendSmashLoginButton(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        setBackgroundResource(R.drawable.bi_button);
    }
}
