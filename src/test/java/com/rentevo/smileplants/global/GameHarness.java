/*
 * Runs the whole game inside Robolectric for scene tests. start clears the static singletons by
 * reflection, resets other shared statics, then builds and sets up the SmilePlants activity. Tests
 * then advance game time with idle and send input with touch, tap, pinch and back; each of these
 * idles briefly so the game handles the input before the next assertion. Touch points are given in
 * GL coordinates and converted to view pixels from the content view's height and m_screenHeight,
 * and stop runs the rest of the lifecycle.
 */
package com.rentevo.smileplants.global;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.prinedex.config.Plants_FileIO;
import com.prinedex.config.Plants_Sound;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as its host does and plays it: game time, taps in GL coordinates (origin
 * bottom-left, as the scenes' hit rectangles), back key. Static singletons are reset first,
 * because Robolectric keeps them from one test to the next.
 */
public class GameHarness {
    public ActivityController<SmilePlants> controller;
    public SmilePlants sp;

    public static GameHarness start() {
        reset();
        GameHarness game = new GameHarness();
        // setup() takes the activity through create, start and resume.
        game.controller = Robolectric.buildActivity(SmilePlants.class).setup();
        game.sp = game.controller.get();
        return game;
    }

    /**
     * Must run before the activity is built, or the new activity would pick up singletons left by
     * the previous test.
     */
    static void reset() {
        clear(Plants_FileIO.class, "_sharedFileIO");
        clear(Plants_Sound.class, "_sharedSound");
        clear(EF_Graphics.class, "graphicsInstance");
        clear(EF_Context.class, "contextInstance");
        EF_Math.EF_ClearInstance();
        Plants_Title_Scene.m_addGemValue = 0;
        Plants_Title_Scene.m_isTitleBanner = false;
        Session.setActiveSession(null);
        FlurryAgent.getLoggedEvents().clear();
    }

    static void clear(Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            // The null target sets a static field; a missing field or denied access fails the test
            // with an AssertionError.
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public void stop() {
        // The lifecycle calls run in the reverse order of setup.
        controller.pause().stop().destroy();
    }

    public GameHarness idle(double seconds) {
        // Moves the paused main looper's clock forward and runs every task that falls due; 0.05 s
        // becomes 50 ms, and fractions of a millisecond are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        return this;
    }

    /** Game time until the logo has handed over to the title. */
    public GameHarness toTitle() {
        return idle(3.5);
    }

    public CCNode runningLayer() {
        // The first child of the running scene is taken as the scene's layer.
        return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
    }

    public GameHarness touch(int action, float glX, float glY) {
        View view = sp.getWindow().getDecorView().findViewById(android.R.id.content);
        // View pixels per game unit: a 640-pixel-high view with m_screenHeight 320 gives 2.
        float scale = view.getHeight() / sp.m_screenHeight;
        long now = SystemClock.uptimeMillis();
        // Y is flipped because view y grows downward: in that view, GL (72,105) becomes pixel
        // (144,430).
        MotionEvent e = MotionEvent.obtain(now, now, action, glX * scale, view.getHeight() - glY * scale, 0);
        ((android.view.ViewGroup) view).getChildAt(0).dispatchTouchEvent(e);
        // The event goes back to the pool once it has been dispatched.
        e.recycle();
        return idle(0.05);
    }

    /** A tap: down and up at a GL point, then a few frames. */
    public GameHarness tap(float glX, float glY) {
        touch(MotionEvent.ACTION_DOWN, glX, glY);
        return touch(MotionEvent.ACTION_UP, glX, glY).idle(0.1);
    }

    /** A pinch about x,y: down, second finger down, five moves from d1 to d2 apart, second finger up, up. */
    public GameHarness pinch(float x, float y, float d1, float d2) {
        long down = SystemClock.uptimeMillis();
        // Pointer index 1 in the action's index bits marks the second finger for POINTER_DOWN and
        // POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fingers(down, MotionEvent.ACTION_DOWN, 1, x, y, d1);
        fingers(down, MotionEvent.ACTION_POINTER_DOWN | second, 2, x, y, d1);
        // Distances step in fifths: from 40 to 240 the moves are 80, 120, 160, 200 and 240 apart.
        for (int i = 1; i <= 5; i++) fingers(down, MotionEvent.ACTION_MOVE, 2, x, y, d1 + (d2 - d1) * i / 5);
        fingers(down, MotionEvent.ACTION_POINTER_UP | second, 2, x, y, d2);
        return fingers(down, MotionEvent.ACTION_UP, 1, x, y, d2);
    }

    /** One event with n fingers at x - d/2 and x + d/2 (GL coordinates), to the game's view as touch. */
    GameHarness fingers(long down, int action, int n, float x, float y, float d) {
        View view = sp.getWindow().getDecorView().findViewById(android.R.id.content);
        float scale = view.getHeight() / sp.m_screenHeight;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 goes left of x and pointer 1 right of it, both at the same y.
            coords[i].x = (x + (i == 0 ? -d : d) / 2) * scale;
            coords[i].y = view.getHeight() - y * scale;
        }
        // All events of one gesture share the down time of its first event.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        ((ViewGroup) view).getChildAt(0).dispatchTouchEvent(e);
        e.recycle();
        return idle(0.05);
    }

    public GameHarness back() {
        sp.onBackPressed();
        return idle(0.1);
    }

    public int loadInt(String file) {
        // Reads an int save through the garden scene's loader, with 0 as the second argument.
        return sp.m_garden_scene.Data_Load(file, 0);
    }
}
