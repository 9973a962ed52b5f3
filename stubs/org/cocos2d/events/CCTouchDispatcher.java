// Stand-in for cocos2d-android's CCTouchDispatcher: routes the view's MotionEvents to targeted delegates and touch-enabled layers; part of the cocos2d stand-in, which renders nothing.
package org.cocos2d.events;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class CCTouchDispatcher {
	private static CCTouchDispatcher shared;

	private static class Targeted {
		final CCTouchDelegateProtocol delegate;
		final int priority;
		final boolean swallows;

		Targeted(CCTouchDelegateProtocol d, int p, boolean s) {
			delegate = d;
			priority = p;
			swallows = s;
		}
	}

	private final List<Targeted> targeted = new ArrayList<Targeted>();
	private final Set<CCTouchDelegateProtocol> claimers = new HashSet<CCTouchDelegateProtocol>();
	private boolean swallowed;

	public static synchronized CCTouchDispatcher sharedDispatcher() {
		if (shared == null) shared = new CCTouchDispatcher();
		return shared;
	}

	/** Delegates are asked in ascending priority; one that swallows and returns true from Began takes the touch sequence. */
	public void addTargetedDelegate(CCTouchDelegateProtocol d, int priority, boolean swallows) {
		removeDelegate(d);
		int i = targeted.size();
		while (i > 0 && targeted.get(i - 1).priority > priority) i--;
		targeted.add(i, new Targeted(d, priority, swallows));
	}

	public void removeDelegate(CCTouchDelegateProtocol d) {
		for (int i = targeted.size() - 1; i >= 0; i--) {
			if (targeted.get(i).delegate == d) targeted.remove(i);
		}
		claimers.remove(d);
	}

	private boolean isTargeted(CCTouchDelegateProtocol d) {
		for (Targeted t : targeted) if (t.delegate == d) return true;
		return false;
	}

	/** Delivers one MotionEvent of the game's view; ignored while a scene replacement is pending. */
	public void onTouchEvent(MotionEvent e) {
		CCDirector dir = CCDirector.sharedDirector();
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			claimers.clear();
			swallowed = false;
		}
		if (dir.isTransitioning() || dir.getRunningScene() == null) return;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			for (Targeted t : new ArrayList<Targeted>(targeted)) {
				if (!isTargeted(t.delegate)) continue;
				if (t.delegate.ccTouchesBegan(e)) {
					claimers.add(t.delegate);
					if (t.swallows) {
						swallowed = true;
						break;
					}
				}
			}
			if (!swallowed) for (CCLayer l : touchLayers()) if (l.isRunning()) l.ccTouchesBegan(e);
			break;
		case MotionEvent.ACTION_MOVE:
			for (CCTouchDelegateProtocol d : claimed()) if (claimers.contains(d)) d.ccTouchesMoved(e);
			if (!swallowed) for (CCLayer l : touchLayers()) if (l.isRunning()) l.ccTouchesMoved(e);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			for (CCTouchDelegateProtocol d : claimed()) if (claimers.contains(d)) d.ccTouchesEnded(e);
			if (!swallowed) for (CCLayer l : touchLayers()) if (l.isRunning()) l.ccTouchesEnded(e);
			if (action != MotionEvent.ACTION_POINTER_UP) {
				claimers.clear();
				swallowed = false;
			}
			break;
		default:
			break;
		}
	}

	/** Claiming targeted delegates, still registered, in priority order. */
	private List<CCTouchDelegateProtocol> claimed() {
		List<CCTouchDelegateProtocol> out = new ArrayList<CCTouchDelegateProtocol>();
		for (Targeted t : new ArrayList<Targeted>(targeted)) if (claimers.contains(t.delegate)) out.add(t.delegate);
		return out;
	}

	/** Touch-enabled running layers of the running scene in tree order (targeted delegates excluded). */
	private List<CCLayer> touchLayers() {
		// Touch-enabled layers are found by walking the running scene on every event here, while
		// cocos2d-android delivers only to handlers registered with the dispatcher.
		List<CCLayer> out = new ArrayList<CCLayer>();
		CCNode scene = CCDirector.sharedDirector().getRunningScene();
		if (scene != null) collect(scene, out);
		return out;
	}

	private void collect(CCNode n, List<CCLayer> out) {
		if (n instanceof CCLayer && ((CCLayer) n).getIsTouchEnabled() && n.isRunning() && !isTargeted((CCLayer) n)) out.add((CCLayer) n);
		for (CCNode c : n.getChildren()) collect(c, out);
	}
}
