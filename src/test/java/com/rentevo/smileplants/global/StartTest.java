package com.rentevo.smileplants.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    GameHarness game;

    @After
    public void tearDown() {
        game.stop();
    }

    @Test
    public void logoShowsThenTitleByItselfWithFirstRunSaves() {
        game = GameHarness.start();
        assertTrue(game.runningLayer() instanceof Plants_Logo_Scene);
        game.toTitle();
        assertTrue(game.runningLayer() instanceof Plants_Title_Scene);
        assertEquals(3, game.sp.tap_t.scene);
        assertNotEquals(0, game.loadInt("newgarden_plants1.sav"));
        assertEquals(1, game.loadInt("first_save.sav"));
    }
}
