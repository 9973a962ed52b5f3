/*
 * A LoginButton subclass that adds nothing beyond passing the context and XML attributes to its
 * parent.
 */
package com.facebook;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.widget.LoginButton;

public class FriendSmashLogoutButton extends LoginButton 
{

 public FriendSmashLogoutButton(Context context, AttributeSet attrs)
 {
        super(context, attrs);     
 }
}
