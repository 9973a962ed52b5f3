/*
 * Drives the new-garden scene from the menu. The title's restore_garden fills a garden before
 * Play, and the test checks that each plant slot holds the expected kind and that its sprite is
 * attached to the scene. It also checks that a drag released on the back button does not leave the
 * scene, and that the back button or the phone's back key returns to the menu without finishing
 * the activity.
 */
package com.rentevo.smileplants.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Plants_NewGarden_SceneTest {
    GameHarness game;

    @After
    public void tearDown() {
        game.stop();
    }

    @Test
    public void theMenuStripOpensTheRestoredGardenAndBackButtonOrKeyReturnsToTheMenu() {
        game = GameHarness.start().toTitle();
        // Both calls must come before Play, because the menu reads them on entry and the garden
        // shows garden 2.
        game.sp.m_title_scene.restore_garden(2);
        game.sp.tap_t.gaden_num = 1;
        game.tap(80, 78).idle(1.5);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);

        game.tap(360, 240).idle(0.5);  // closes the first-run seed tutorial
        game.tap(52, 29).idle(1);
        Plants_NewGarden_Scene garden = game.sp.m_newgarden_scene;
        assertTrue(game.runningLayer() == garden);
        assertEquals(6, game.sp.tap_t.scene);
        // restore_garden(2) fills garden 2 with kinds 4,4,4,5,5,5,6,6,6,11: each shows its kind's frame.
        int[] kinds = {4, 4, 4, 5, 5, 5, 6, 6, 6, 11};
        // Each sprite's parent must be the garden itself; a sprite left under another node would
        // not be shown by this scene.
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], garden.newplants[i].jong);
            CCSprite sprite = garden.plants_img[i].frameModules[0].sprite;
            assertTrue(sprite.getParent() == garden);
        }

        // A drag ends on the back button at (20,310); a release after a move is not a tap, so the
        // scene stays.
        game.touch(MotionEvent.ACTION_DOWN, 200, 200);
        game.touch(MotionEvent.ACTION_MOVE, 100, 260);
        game.touch(MotionEvent.ACTION_UP, 20, 310).idle(1);
        assertTrue(game.runningLayer() == garden);  // a drag ending on the back button stays

        game.tap(20, 310).idle(1);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
        assertEquals(0, game.sp.tap_t.scene);

        game.tap(52, 29).idle(1);
        game.back().idle(1);                        // the phone's back key
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
        assertFalse(game.sp.isFinishing());
    }
}
