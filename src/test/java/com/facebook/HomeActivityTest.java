/*
 * Robolectric tests of the Facebook login flow, checked through FriendSmashApplication. Each test
 * writes a fake user JSON file named by the smileplants.fbUser property, starts the game through
 * GameHarness and taps the title's login button. It then checks the stored user, friends and login
 * flag. One test also checks that the saved instance state alone rebuilds them in a fresh
 * activity. The other checks that an unreadable friend list closes the session, shows an error and
 * leaves the user logged out.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void userFile() throws Exception {
        // Created before each test; tearDown deletes it and clears the property so tests never
        // share a user.
        userFile = File.createTempFile("fbUser", ".json");
        System.setProperty("smileplants.fbUser", userFile.getPath());
    }

    @After
    public void tearDown() {
        // tearDown relies on game being set, so every test must start a game.
        game.stop();
        System.clearProperty("smileplants.fbUser");
        userFile.delete();
    }

    FriendSmashApplication app() {
        return (FriendSmashApplication) game.sp.getApplication();
    }

    /** The title's Facebook login button opens the session; the helper hears it and fetches. */
    void login(String friends) throws Exception {
        Files.writeString(userFile.toPath(), "{\"id\":\"1\",\"name\":\"Ann\",\"friends\":" + friends + "}");
        game = GameHarness.start();
        // idle(0.5) gives the session and the fetch time to complete before the asserts read the
        // application.
        game.toTitle().tap(84, 41).idle(0.5);
    }

    @Test
    public void loginFetchesUserAndFriendsAndSavedStateRestoresThemAfterTheProcessIsKilled() throws Exception {
        login("[{\"id\":\"2\",\"name\":\"Bo\"},{\"id\":\"3\",\"name\":\"Cy\"}]");
        assertEquals("Ann", app().getCurrentFBUser().getName());
        assertEquals(2, app().getFriends().size());
        assertEquals("Bo", app().getFriends().get(0).getName());
        assertTrue(app().isLoggedIn());

        Bundle saved = new Bundle();
        game.controller.saveInstanceState(saved);
        game.stop();
        // A new process: the application starts empty and no session is active.
        app().setLoggedIn(false);
        app().setCurrentFBUser(null);
        app().setFriends(null);
        Session.setActiveSession(null);

        game = new GameHarness();
        // setup(saved) runs onCreate with the bundle, which SmilePlants passes on to
        // HomeActivity.onCreate.
        game.controller = Robolectric.buildActivity(SmilePlants.class).setup(saved);
        game.sp = game.controller.get();
        assertTrue(app().isLoggedIn());
        assertEquals("Ann", app().getCurrentFBUser().getName());
        assertEquals("1", app().getCurrentFBUser().getId());
        // Index 1 checks that the friends' order survived the round trip.
        assertEquals("Cy", app().getFriends().get(1).getName());
    }

    @Test
    public void fetchErrorShowsItAndLogsOut() throws Exception {
        login("[1]"); // a friends list that does not read
        // The error path must close the session, show an alert dialog and a toast, and clear both
        // the friend list and the login flag.
        assertTrue(Session.getActiveSession().isClosed());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        assertNull(app().getFriends());
        assertFalse(app().isLoggedIn());
    }
}
