// Stand-in for cocos2d-android's CCDirector: runs scenes and a frame loop on the main Looper, converts touch points; renders nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final long FRAME_MS = 16;
	private static CCDirector shared;

	private View view;
	private CGSize screenSize;
	private CCScene runningScene;
	private CCScene nextScene;
	private float nextDelay, nextElapsed;
	private boolean paused;
	private Handler handler;
	private long lastFrame;
	/**
	 * Frames come from a main-Looper Handler about every 16 ms here, while cocos2d-android drives
	 * frames from the GL view's renderer.
	 */
	private final Runnable frame = new Runnable() {
		public void run() {
			handler.postDelayed(this, FRAME_MS);
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (!paused) tick(dt);
		}
	};

	public static synchronized CCDirector sharedDirector() {
		if (shared == null) shared = new CCDirector();
		return shared;
	}

	public void attachInView(View v) {
		view = v;
	}

	/** The design (GL) size; winSize() returns it. Unset, winSize() is the attached view's size. */
	public void setScreenSize(float w, float h) {
		screenSize = CGSize.make(w, h);
	}

	public CGSize winSize() {
		if (screenSize != null) return CGSize.make(screenSize.width, screenSize.height);
		if (view != null) return CGSize.make(view.getWidth(), view.getHeight());
		return CGSize.make(0, 0);
	}

	/** View pixels (origin top-left) to GL coordinates (origin bottom-left) in winSize units. */
	public CGPoint convertToGL(CGPoint p) {
		CGSize win = winSize();
		float vw = view == null ? 0 : view.getWidth(), vh = view == null ? 0 : view.getHeight();
		float sx = 1, sy = 1;
		if (vw > 0 && vh > 0 && win.width > 0 && win.height > 0) {
			sx = win.width / vw;
			sy = win.height / vh;
		}
		return CGPoint.make(p.x * sx, win.height - p.y * sy);
	}

	public Activity getActivity() {
		if (view == null) return null;
		Context c = view.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
		return c instanceof Activity ? (Activity) c : null;
	}

	public void runWithScene(CCScene scene) {
		if (runningScene != null) runningScene.onExit();
		nextScene = null;
		runningScene = scene;
		scene.onEnter();
		startLoop();
	}

	/** A CCFadeTransition replaces the running scene with its inner scene after its duration; a plain scene on the next frame. */
	public void replaceScene(CCScene scene) {
		if (runningScene == null) {
			runWithScene(scene instanceof CCFadeTransition ? ((CCFadeTransition) scene).getInScene() : scene);
			return;
		}
		nextScene = scene;
		nextDelay = scene instanceof CCFadeTransition ? ((CCFadeTransition) scene).getDuration() : 0;
		nextElapsed = 0;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** True while a replaceScene is waiting for its frame or its transition time. */
	public boolean isTransitioning() {
		return nextScene != null;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
	}

	/** Exits the running scene and stops the frame loop. */
	public void end() {
		if (handler != null) handler.removeCallbacks(frame);
		handler = null;
		if (runningScene != null) {
			runningScene.onExit();
			((CCNode) runningScene).cleanup();
		}
		runningScene = null;
		nextScene = null;
		paused = false;
	}

	private void startLoop() {
		if (handler != null) handler.removeCallbacks(frame);
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	private void tick(float dt) {
		if (nextScene != null) {
			nextElapsed += dt;
			// A fade transition only delays the swap here, and nothing fades, while
			// cocos2d-android runs the transition scene and shows both scenes during the fade.
			if (nextElapsed >= nextDelay) {
				CCScene s = nextScene;
				if (s instanceof CCFadeTransition) s = ((CCFadeTransition) s).getInScene();
				nextScene = null;
				CCScene old = runningScene;
				old.onExit();
				((CCNode) old).cleanup();
				runningScene = s;
				s.onEnter();
			}
		}
		if (runningScene == null) return;
		List<CCNode> nodes = new ArrayList<CCNode>();
		collect(runningScene, nodes);
		for (CCNode n : nodes) n.tickActions(dt);
		for (CCNode n : nodes) n.tickSchedules(dt);
	}

	private static void collect(CCNode n, List<CCNode> out) {
		out.add(n);
		for (CCNode c : n.getChildren()) collect(c, out);
	}
}
