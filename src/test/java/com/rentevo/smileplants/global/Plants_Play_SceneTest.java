/*
 * Unit checks on Plants_Play_Scene helpers (rectangle overlap, coin and gold saving, star
 * encoding, curve points) and a stage round trip. setUp brings the game to the title so the play
 * scene and the save files exist before each test.
 */
package com.rentevo.smileplants.global;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Plants_Play_SceneTest {
    GameHarness game;
    Plants_Play_Scene play;

    @Before
    public void setUp() {
        game = GameHarness.start().toTitle();
        play = game.sp.m_play_scene;
    }

    @After
    public void tearDown() {
        game.stop();
    }

    /**
     * Rectangles are {x, y, width, height}. The button spans 100 to 150 across, so a box from 150
     * to 155, or from 95 to 100, shares only an edge and counts as no overlap; the test is strict.
     */
    @Test
    public void checkCollisionOverlapsOnlyWhenTheRectanglesShareArea() {
        int[] button = {100, 100, 50, 30};
        assertTrue(play.checkCollision(new int[]{120, 110, 5, 5}, button));   // contained
        assertTrue(play.checkCollision(new int[]{98, 98, 5, 5}, button));     // straddles a corner
        assertFalse(play.checkCollision(new int[]{150, 110, 5, 5}, button));  // touches the right edge
        assertFalse(play.checkCollision(new int[]{95, 110, 5, 5}, button));   // touches the left edge
        assertFalse(play.checkCollision(new int[]{300, 10, 5, 5}, button));   // disjoint
    }

    @Test
    public void coinsAndGoldAreAddedAndSurviveAReload() {
        // Insert_Money(-30) takes 100 to 70 and Insert_Gold(55) takes 0 to 55; both are written to
        // slots 0 and 1 of the same save.
        play.set_m(100);
        play.set_sp(0);
        play.Insert_Money(-30);
        play.Insert_Gold(55);
        assertEquals(70, play.get_m());
        assertEquals(55, play.get_sp());
        int[] saved = new int[10];
        game.sp.m_garden_scene.Data_Load("newgarden_plants_num.sav", saved);
        assertEquals(70, saved[0]);
        assertEquals(55, saved[1]);
    }

    @Test
    public void starsRoundTripThroughTheKeyAndTheFirstRunStoresZero() {
        int[] pot = new int[300];
        game.sp.m_garden_scene.Data_Load("newgarden_pot_s.sav", pot);
        assertEquals(0, play.get_s(pot[150]));
        int stored = play.set_s(12);
        assertEquals(12 ^ game.sp.tap_t.key, stored);
        assertEquals(12, play.get_s(stored));
    }

    @Test
    public void ccpBpFollowsTheQuadraticCurve() {
        CGPoint start = CGPoint.ccp(0, 0), middle = CGPoint.ccp(50, 100), end = CGPoint.ccp(100, 0);
        CGPoint a = play.ccp_bp(start, middle, end, 50, 0);
        CGPoint b = play.ccp_bp(start, middle, end, 50, 25);
        CGPoint c = play.ccp_bp(start, middle, end, 50, 50);
        assertArrayEquals(new float[]{0, 0, 50, 50, 100, 0}, new float[]{a.x, a.y, b.x, b.y, c.x, c.y}, 0.001f);
    }

    @Test
    public void theStageIsLeftForTheMenuWithTheBackKey() {
        game.tap(80, 78).idle(1);
        // Replaces the menu with the stage directly, skipping the envelope; the back key must then
        // return to the menu.
        play.EF_ReplaceScene((SmilePlantsLayer) game.runningLayer(), 0.1f, play);
        game.idle(0.5);
        assertTrue(game.runningLayer() instanceof Plants_Play_Scene);
        assertEquals(1, game.sp.tap_t.scene);
        game.back().idle(1);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
    }
}
