/*
 * Checks start-up through GameHarness. The logo scene runs first and moves to the title by itself,
 * and the first run writes its save files. Per-install state lives only in the files directory, so
 * wiping it yields a new key. An achievement written to archive.sav is read back into
 * tap_t.archive after a restart. tearDown stops whichever harness is current.
 */
package com.rentevo.smileplants.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Tests that restart must reassign this field, because tearDown stops only the instance it
     * holds.
     */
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

    @Test
    public void twoFreshInstallsGetDifferentKeys() {
        game = GameHarness.start().toTitle();
        int first = game.sp.tap_t.key;
        game.stop();
        // Deleting every file makes the next start behave as a fresh install, which must derive
        // its key again. Equal keys would mean the key does not depend on the install.
        for (File f : game.sp.getFilesDir().listFiles()) f.delete();
        game = GameHarness.start().toTitle();
        assertNotEquals(first, game.sp.tap_t.key);
    }

    @Test
    public void achievementSurvivesARestart() {
        game = GameHarness.start().toTitle();
        int[] archive = new int[100];
        archive[9] = 1;
        game.sp.m_garden_scene.Data_Save("archive.sav", archive); // as an earlier run's menu saves it
        game.stop();
        // The file written before the stop stands for a previous session. Play at (80, 78) plus
        // 1.5 s of game time finishes the move to the menu, which must have loaded archive[9] by
        // then.
        game = GameHarness.start().toTitle().tap(80, 78).idle(1.5);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
        assertEquals(1, game.sp.tap_t.archive[9]);
        game.sp.m_garden_scene.Data_Load("archive.sav", archive);
        assertEquals(1, archive[9]);
    }
}
