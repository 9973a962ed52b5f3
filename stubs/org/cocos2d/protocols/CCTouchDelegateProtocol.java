// Stand-in for cocos2d-android's CCTouchDelegateProtocol: receives touches from CCTouchDispatcher; part of the cocos2d stand-in, which renders nothing.
package org.cocos2d.protocols;

import android.view.MotionEvent;

public interface CCTouchDelegateProtocol {
	boolean ccTouchesBegan(MotionEvent event);

	boolean ccTouchesMoved(MotionEvent event);

	boolean ccTouchesEnded(MotionEvent event);
}
