package com.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Bundle;

import com.rentevo.smileplants.global.GameHarness;
import com.rentevo.smileplants.global.SmilePlants;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    GameHarness game;
    File userFile;

    @Before
    public void signIn() throws Exception {
        userFile = File.createTempFile("fbUser", ".json");
        Files.writeString(userFile.toPath(), "{\"id\":\"1\",\"name\":\"Ann\",\"friends\":[{\"id\":\"2\",\"name\":\"Bo\"},{\"id\":\"3\",\"name\":\"Cy\"}]}");
        System.setProperty("smileplants.fbUser", userFile.getPath());
        game = GameHarness.start();
        game.toTitle().tap(84, 41).idle(0.5); // the title's Facebook login button opens the session
        assertTrue(Session.getActiveSession().isOpened());
    }

    @After
    public void tearDown() {
        game.stop();
        System.clearProperty("smileplants.fbUser");
        userFile.delete();
    }

    FriendSmashApplication app() {
        return (FriendSmashApplication) game.sp.getApplication();
    }

    void fetch() {
        game.sp.m_homeActivity.updateView();
        game.idle(0.5);
    }

    @Test
    public void fetchFillsUserAndFriends() {
        fetch();
        assertEquals("Ann", app().getCurrentFBUser().getName());
        assertEquals(2, app().getFriends().size());
        assertEquals("Bo", app().getFriends().get(0).getName());
        assertTrue(app().isLoggedIn());
    }

    @Test
    public void savedStateRestoresUserAndFriendsAfterTheProcessIsKilled() {
        fetch();
        Bundle saved = new Bundle();
        game.controller.saveInstanceState(saved);
        game.stop();
        // A new process: the application starts empty and no session is active.
        app().setLoggedIn(false);
        app().setCurrentFBUser(null);
        app().setFriends(null);
        Session.setActiveSession(null);

        game = new GameHarness();
        game.controller = Robolectric.buildActivity(SmilePlants.class).setup(saved);
        game.sp = game.controller.get();
        assertTrue(app().isLoggedIn());
        assertEquals("Ann", app().getCurrentFBUser().getName());
        assertEquals("1", app().getCurrentFBUser().getId());
        assertEquals("Cy", app().getFriends().get(1).getName());
    }

    @Test
    public void fetchErrorShowsItAndLogsOut() {
        userFile.delete();
        fetch();
        assertTrue(Session.getActiveSession().isClosed());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        assertNull(app().getCurrentFBUser());
    }
}
