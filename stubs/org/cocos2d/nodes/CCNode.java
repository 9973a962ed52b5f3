// Stand-in for cocos2d-android's CCNode: keeps the node tree and node state, ticks actions and schedules; renders nothing.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int zOrder;
	private boolean running;
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private final Map<String, Timer> timers = new LinkedHashMap<String, Timer>();

	protected CGPoint position = CGPoint.make(0, 0);
	protected CGPoint anchorPoint = CGPoint.make(0, 0);
	protected CGSize contentSize = CGSize.make(0, 0);
	protected float scaleX = 1, scaleY = 1;
	protected float rotation;
	protected boolean visible = true;
	protected int opacity = 255;
	protected ccColor3B color = new ccColor3B(255, 255, 255);

	private static class Timer {
		final Method method;
		final float interval;
		float sinceCall, pending;

		Timer(Method m, float i) {
			method = m;
			interval = i;
		}
	}

	// ---- tree ----

	public CCNode addChild(CCNode child) {
		return addChild(child, child.zOrder);
	}

	/** A child that still has a parent is first taken off it (without cleanup). */
	public CCNode addChild(CCNode child, int z) {
		// cocos2d-android instead asserts that the child has no parent.
		if (child.parent != null) child.parent.removeChild(child, false);
		child.zOrder = z;
		child.parent = this;
		insertSorted(child);
		if (running) child.onEnter();
		return this;
	}

	private void insertSorted(CCNode child) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > child.zOrder) i--;
		children.add(i, child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || child.parent != this) return;
		if (running) child.onExit();
		if (cleanup) child.cleanup();
		children.remove(child);
		child.parent = null;
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) parent.removeChild(this, cleanup);
	}

	public void reorderChild(CCNode child, int z) {
		if (child == null || child.parent != this) return;
		children.remove(child);
		child.zOrder = z;
		insertSorted(child);
	}

	/** Stops the actions and schedules of this node and its subtree. */
	void cleanup() {
		actions.clear();
		timers.clear();
		for (CCNode c : new ArrayList<CCNode>(children)) c.cleanup();
	}

	public void onEnter() {
		running = true;
		for (CCNode c : new ArrayList<CCNode>(children)) c.onEnter();
	}

	public void onExit() {
		for (CCNode c : new ArrayList<CCNode>(children)) c.onExit();
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	/** Copy of the children in z order (equal z: in order of adding). */
	public List<CCNode> getChildren() {
		return new ArrayList<CCNode>(children);
	}

	public CCNode getParent() {
		return parent;
	}

	public int getZOrder() {
		return zOrder;
	}

	// ---- actions and schedules ----

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	/** Calls this node's public method name(float) with the elapsed time about every interval seconds while running. */
	public void schedule(String name, float interval) {
		Method m;
		try {
			m = getClass().getMethod(name, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no method " + name + "(float) in " + getClass().getName(), e);
		}
		try {
			m.setAccessible(true);
		} catch (RuntimeException ignored) {
		}
		timers.put(name, new Timer(m, interval));
	}

	public void unschedule(String name) {
		timers.remove(name);
	}

	void tickActions(float dt) {
		for (CCAction a : new ArrayList<CCAction>(actions)) {
			if (!running || !actions.contains(a)) continue;
			a.step(dt);
			if (a.isDone()) actions.remove(a);
		}
	}

	void tickSchedules(float dt) {
		for (Map.Entry<String, Timer> e : new ArrayList<Map.Entry<String, Timer>>(timers.entrySet())) {
			Timer t = e.getValue();
			if (!running || timers.get(e.getKey()) != t) continue;
			t.sinceCall += dt;
			t.pending += dt;
			if (t.pending < t.interval) continue;
			t.pending = Math.min(t.pending - t.interval, t.interval);
			float elapsed = t.sinceCall;
			t.sinceCall = 0;
			try {
				t.method.invoke(this, elapsed);
			} catch (InvocationTargetException ex) {
				Throwable c = ex.getCause();
				if (c instanceof RuntimeException) throw (RuntimeException) c;
				if (c instanceof Error) throw (Error) c;
				throw new RuntimeException(c);
			} catch (IllegalAccessException ex) {
				throw new RuntimeException(ex);
			}
		}
	}

	// ---- state ----

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setPosition(CGPoint p) {
		position = CGPoint.make(p.x, p.y);
	}

	public CGPoint getAnchorPoint() {
		return CGPoint.make(anchorPoint.x, anchorPoint.y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = CGPoint.make(p.x, p.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.make(x, y);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public int getOpacity() {
		return opacity;
	}

	public ccColor3B getColor() {
		return new ccColor3B(color.r, color.g, color.b);
	}
}
