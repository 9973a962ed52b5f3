/*
 * Drives the title scene by tapping screen coordinates through GameHarness, and covers the
 * settings column, sign-in and sign-out, saved toggles, popups, outside links, gifts from a local
 * GiftServer and the back key. Features that need a server are pointed at local ones through
 * system properties, which tearDown clears. Results that arrive on other threads are awaited by
 * alternating game idle time with real sleeps. Button images are checked with shows, which reads
 * sprite 0's private frames by reflection and compares first modules.
 */
package com.rentevo.smileplants.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.facebook.GraphPictureServer;
import com.facebook.Session;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Sprite;
import com.rentevo.lib.news.GvNews;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.server.GiftServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The title scene, played through the view as the start builds the game. */
@RunWith(RobolectricTestRunner.class)
public class TitleSceneTest {
    // Centres of the hit rectangles (screen is 480 wide here, so m_screenOverWidth is 0).
    static final float[] PLAY = {79, 78}, LOGIN = {84, 41}, SETTINGS = {450, 18}, FANPAGE = {414, 20},
            PRIVACY = {250, 12}, QA_CLOSE = {355, 222}, INFO_CLOSE = {459, 25};

    GameHarness game;
    GiftServer server;
    GraphPictureServer graph;
    Plants_Title_Scene title;

    @Before
    public void setUp() {
        // Resets banners 1997 to 1999 before each test so their visibility starts from a known
        // state. The back-key test then checks that starting the title shows 1997 again.
        for (int id = 1997; id <= 1999; id++) GvNews.hideNewsBanner(id);
    }

    @After
    public void tearDown() throws Exception {
        game.stop();
        if (server != null) server.close();
        if (graph != null) graph.close();
        // These properties are process-wide. Clearing them keeps a later test from reaching a
        // closed server or signing in without asking.
        System.clearProperty("smileplants.logServer");
        System.clearProperty("smileplants.logPort");
        System.clearProperty("smileplants.fbUser");
        System.clearProperty("smileplants.fbGraph");
    }

    void toTitle() {
        game = GameHarness.start();
        game.toTitle();
        title = game.sp.m_title_scene;
    }

    /** Starts with the gift server answering these {index, amount} items, and waits for the reply. */
    void toTitleWithGift(int[][] items) throws Exception {
        server = new GiftServer(items);
        // The properties must be set before toTitle, because the game is started inside it and
        // reads them then.
        System.setProperty("smileplants.logServer", "localhost");
        System.setProperty("smileplants.logPort", String.valueOf(server.getPort()));
        toTitle();
    }

    /** A user for the Facebook stand-in, with its picture served by the Graph stand-in. */
    void signedInUser() throws Exception {
        File user = File.createTempFile("fbuser", ".json");
        user.deleteOnExit();
        // The id 123 is what loginButtonSignsInWithPhotoIdTest expects in m_uPlayerFBID, and the
        // picture path names an asset file for graph to serve.
        Files.write(user.toPath(), ("{\"id\":\"123\",\"name\":\"Ann\",\"picture\":\"src/main/assets/Default.png\","
                + "\"friends\":[{\"id\":\"7\",\"name\":\"Bo\"}]}").getBytes());
        System.setProperty("smileplants.fbUser", user.getPath());
        graph = new GraphPictureServer();
        System.setProperty("smileplants.fbGraph", graph.getUrl());
    }

    /**
     * Allows up to 100 rounds of 0.05 s game time and 20 ms real sleep, about 2 s. It returns the
     * final check so callers can assert it.
     */
    boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            game.idle(0.05);
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    void tap(float[] p) {
        game.tap(p[0], p[1]);
    }

    /** Settings sub-button i (0 logout, 1 Q&A, 2 sound, 3 info, 4 notifications). */
    void tapSub(int i) {
        // Sub-buttons stack upward at x 457 in 41 px steps from y 227: logout at 227, sound (2) at
        // 145, notifications (4) at 63.
        game.tap(457, 227 - 41 * i);
    }

    void logIn() throws InterruptedException {
        tap(LOGIN);
        game.idle(0.5);
        waitForPhoto();
    }

    /** The picture arrives on its own thread, which adds the photo to the layer. */
    void waitForPhoto() throws InterruptedException {
        // Sleeps only, without idling, for up to 250 × 20 ms = 5 s. It then idles 0.1 s once so
        // the main loop handles the added photo.
        for (int i = 0; i < 250 && title.myphoto == null; i++) Thread.sleep(20);
        game.idle(0.1);
    }

    void openColumn() {
        tap(SETTINGS);
        game.idle(0.5);
        // The settings test shows config_on cycling 0 closed, 1 opening, 2 open and 3 closing, and
        // 0.5 s is enough to settle from 1 to 2.
        assertEquals(2, title.config_on);
    }

    AlertDialog dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed latest dialog also yields null, so waitFor(() -> dialog() != null) succeeds
        // only while an alert is really showing.
        return d != null && d.isShowing() ? d : null;
    }

    /** True when the frame shows sprite 0's frame index. */
    static boolean shows(EF_Frame frame, int index) throws Exception {
        Field frames = EF_Sprite.class.getDeclaredField("frames");
        frames.setAccessible(true);
        EF_Frame art = ((EF_Frame[]) frames.get(EF_Graphics.EF_GetGraphics().SPR[0]))[index];
        return frame.frameModules[0].module == art.frameModules[0].module;
    }

    static boolean musicOn() {
        SoundEngine e = SoundEngine.sharedEngine();
        // Music counts as on only if the title track is the current sound and is not paused, so
        // pausing alone makes this false.
        return Integer.valueOf(R.raw.bgm_title).equals(e.getPlayingSound()) && !e.isPaused();
    }

    @Test
    public void playGoesToMenuTest() {
        toTitle();
        tap(PLAY);
        game.idle(1);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
    }

    @Test
    public void loginButtonSignsInWithPhotoIdTest() throws Exception {
        signedInUser();
        toTitle();
        assertEquals(0, game.sp.tap_t.facebook_start);
        logIn();
        assertTrue(Session.getActiveSession().isOpened());
        assertEquals(1, game.sp.tap_t.facebook_start);
        assertNull(title.btn_gofacebook);
        assertEquals(123, game.sp.tap_t.m_uPlayerFBID);
        // The photo is scaled to 35 px wide whatever its source size, and it is added to the title
        // layer itself.
        assertEquals(35, title.myphoto.getContentSize().width * title.myphoto.getScaleX(), 0.01);
        assertSame(title, title.myphoto.getParent());
    }

    @Test
    public void openSessionLogsInAtEntryAndLoginTapAgainDoesNothingTest() throws Exception {
        signedInUser();
        game = GameHarness.start();
        // With the session opened before the title starts, sign-in happens on entry. A later LOGIN
        // tap must keep the same session object and not add another sign-in.
        Session.openActiveSession(game.sp, false, null);
        game.toTitle();
        title = game.sp.m_title_scene;
        waitForPhoto();
        assertNotNull(title.myphoto);
        assertEquals(1, game.sp.tap_t.facebook_start);
        assertNull(title.btn_gofacebook);
        Session session = Session.getActiveSession();
        tap(LOGIN);
        game.idle(0.5);
        assertSame(session, Session.getActiveSession());
        assertTrue(session.isOpened());
        assertEquals(1, game.sp.tap_t.facebook_start);
        assertNull(title.btn_gofacebook);
    }

    @Test
    public void logoutFromSettingsColumnTest() throws Exception {
        signedInUser();
        toTitle();
        logIn();
        openColumn();
        tapSub(0);
        // Logging out from the column also starts closing it (config_on 3), restores the login
        // button and removes the photo.
        assertTrue(Session.getActiveSession().isClosed());
        assertEquals(0, game.sp.tap_t.facebook_start);
        assertNotNull(title.btn_gofacebook);
        assertNull(title.myphoto);
        assertEquals(3, title.config_on);
    }

    @Test
    public void soundOffSavedAndReadBackOnNextStartTest() throws Exception {
        toTitle();
        assertTrue(musicOn());
        openColumn();
        tapSub(2);
        assertEquals(1, game.loadInt("sound_check.sav"));
        // Sound off shows frame 41 and sound on shows frame 40. After a restart, the state comes
        // back from sound_check.sav into tap_t.sound, and the music stays stopped.
        assertTrue(shows(title.btn_config_sub[2], 41));
        assertFalse(musicOn());
        game.stop();
        toTitle();
        assertEquals(1, game.sp.tap_t.sound);
        assertTrue(shows(title.btn_config_sub[2], 41));
        assertFalse(musicOn());
        openColumn();
        tapSub(2);
        assertEquals(0, game.loadInt("sound_check.sav"));
        assertTrue(shows(title.btn_config_sub[2], 40));
        assertTrue(musicOn());
    }

    @Test
    public void notificationsToggleSavedAndReadBackTest() throws Exception {
        toTitle();
        openColumn();
        tapSub(4);
        assertEquals(1, game.loadInt("noti_check.sav"));
        // noti_check 1 shows frame 176 and 0 shows frame 175. After a restart, the value is read
        // back into tap_t.noti.
        assertTrue(shows(title.btn_config_sub[4], 176));
        game.stop();
        toTitle();
        assertEquals(1, game.sp.tap_t.noti);
        assertTrue(shows(title.btn_config_sub[4], 176));
        openColumn();
        tapSub(4);
        assertEquals(0, game.loadInt("noti_check.sav"));
        assertTrue(shows(title.btn_config_sub[4], 175));
    }

    @Test
    public void qaPopupShowsSupportCodeAndClosesTest() {
        toTitle();
        openColumn();
        tapSub(1);
        assertEquals(1, title.qa_start);
        assertEquals("[Game Contact]", title.qa[0].getString());
        assertEquals("CS CODE", title.qa[7].getString());
        // qa[8] holds the device UUID from GvUtils. While the popup is open, Play is ignored, and
        // closing the popup clears qa[8].
        assertEquals(GvUtils.getUUID(game.sp), title.qa[8].getString());
        tap(PLAY);
        assertTrue(game.runningLayer() instanceof Plants_Title_Scene);
        tap(QA_CLOSE);
        assertEquals(0, title.qa_start);
        assertNull(title.qa[8]);
    }

    @Test
    public void infoPanelOpensAndClosesTest() throws Exception {
        toTitle();
        openColumn();
        tapSub(3);
        // Opening info switches btn_config to frame 195 and slides move_x to −240 within 0.6 s.
        // Closing restores frame 173, move_x 0 and btn_check_info 0.
        assertTrue(shows(title.btn_config, 195));
        game.idle(0.6);
        assertEquals(-240, title.move_x);
        tap(INFO_CLOSE);
        assertTrue(shows(title.btn_config, 173));
        game.idle(0.6);
        assertEquals(0, title.move_x);
        assertEquals(0, title.btn_check_info);
    }

    @Test
    public void fanPageAndPrivacyOpenLinksTest() {
        toTitle();
        tap(FANPAGE);
        Intent fan = shadowOf(game.sp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fan.getAction());
        assertEquals("http://fanpage.example/studiofan", fan.getDataString());
        tap(PRIVACY);
        assertEquals("http://us.studio.example/news.php?m=policy", shadowOf(game.sp).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsColumnOpensAndClosesIgnoringTapsWhileSlidingTest() throws Exception {
        toTitle();
        tap(SETTINGS);
        assertEquals(1, title.config_on);
        assertTrue(shows(title.btn_config, 174));
        // While the column is sliding (config_on 1 or 3), sub-button taps are ignored, so neither
        // the notification flag nor the sound flag changes. 0.5 s later it settles at 2, then at 0
        // with config_move_y back to 0.
        tapSub(4);
        assertEquals(0, game.sp.tap_t.noti);
        game.idle(0.5);
        assertEquals(2, title.config_on);
        tap(SETTINGS);
        assertEquals(3, title.config_on);
        assertTrue(shows(title.btn_config, 173));
        tapSub(2);
        assertEquals(0, game.sp.tap_t.sound);
        game.idle(0.5);
        assertEquals(0, title.config_on);
        assertEquals(0, title.config_move_y);
    }

    @Test
    public void giftOfEveryKindLandsAndIsListedTest() throws Exception {
        // Items are given as {index, amount}. Index 0 adds 5 gold, and index 1 adds 7 coins to the
        // default 100 for 107. Indexes 2 to 4 set the three one-time item flags, and index 5 with
        // amount 2 writes open_rare_1[1] = 2. Index 6 with amount 9 shows up as get_s(pots[150])
        // returning 9.
        toTitleWithGift(new int[][] {{0, 5}, {1, 7}, {2, 1}, {3, 1}, {4, 1}, {5, 2}, {6, 9}});
        assertTrue(waitFor(() -> dialog() != null));
        int[] money = new int[10];
        game.sp.m_garden_scene.Data_Load("newgarden_plants_num.sav", money);
        assertEquals(107, money[0]);
        assertEquals(5, money[1]);
        int[] items = new int[3];
        game.sp.m_garden_scene.Data_Load("item_check.sav", items);
        assertEquals(1, items[0]);
        assertEquals(1, items[1]);
        assertEquals(1, game.loadInt("item_nobug_check.sav"));
        int[] rare = new int[10];
        game.sp.m_garden_scene.Data_Load("open_rare_1.sav", rare);
        assertEquals(2, rare[1]);
        int[] plants = new int[340];
        game.sp.m_garden_scene.Data_Load("newgarden_plants_1.sav", plants);
        assertEquals(4, plants[0]);
        assertEquals(11, plants[9 * 13]);
        int[] pots = new int[300];
        game.sp.m_garden_scene.Data_Load("newgarden_pot_s.sav", pots);
        assertEquals(9, game.sp.m_play_scene.get_s(pots[150]));
        AlertDialog d = dialog();
        assertEquals("Gift arrival", shadowOf(d).getTitle());
        String message = shadowOf(d).getMessage().toString();
        assertTrue(message, message.startsWith("Gold 5, Coin 7, ") && message.contains("Nomal-garden open")
                && message.endsWith("star 9개gift has arrived"));
    }

    @Test
    public void giftReplyWithNoItemsShowsNothingTest() throws Exception {
        // An empty reply must open no dialog and leave the default purse of 100 coins and 0 gold.
        // The double idle and the sleep give the reply thread time to arrive.
        toTitleWithGift(new int[0][]);
        game.idle(1);
        Thread.sleep(200);
        game.idle(0.5);
        assertNull(dialog());
        assertEquals(100, game.sp.tap_t.money[0]);
        assertEquals(0, game.sp.tap_t.money[1]);
    }

    @Test
    public void unknownItemAndGardenZeroGrantNothingTest() throws Exception {
        // Unknown index 9 and index 5 with amount 0 write no files. Only the 4 gold is granted,
        // and it is the only entry in the message.
        toTitleWithGift(new int[][] {{9, 3}, {5, 0}, {0, 4}});
        assertTrue(waitFor(() -> dialog() != null));
        assertEquals(4, game.sp.tap_t.money[1]);
        assertEquals(100, game.sp.tap_t.money[0]);
        for (String file : new String[] {"open_rare_1.sav", "newgarden_plants.sav", "newgarden_plants_3.sav"}) {
            assertFalse(file, new File(game.sp.getFilesDir(), file).exists());
        }
        assertEquals("Gold 4, gift has arrived", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void freeGoldIsPaidOnceWithDialogTest() throws Exception {
        toTitle();
        // Setting the static stands for a reward arriving. The next tick pays it, zeroes it and
        // shows the dialog, and the later idle proves it is paid only once.
        Plants_Title_Scene.m_addGemValue = 30;
        game.idle(0.1);
        assertEquals(0, Plants_Title_Scene.m_addGemValue);
        assertEquals(30, game.sp.tap_t.money[1]);
        assertEquals("30 free Gold for reward has been paid.", shadowOf(dialog()).getMessage().toString());
        game.idle(0.5);
        assertEquals(30, game.sp.tap_t.money[1]);
    }

    @Test
    public void backKeyHidesBannerThenIsSwallowedFirstTicksTest() throws Exception {
        game = GameHarness.start();
        // Waits for the title without toTitle so the banner shown on entry can be checked. The
        // first back hides 1997 and shows 1999, and a second back soon after is swallowed. After 1
        // s, a third back finishes the activity.
        assertTrue(waitFor(() -> CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof Plants_Title_Scene));
        assertTrue(GvNews.isNewsBannerVisible(1997));
        game.back();
        assertFalse(GvNews.isNewsBannerVisible(1997));
        assertTrue(GvNews.isNewsBannerVisible(1999));
        game.back();
        assertFalse(game.sp.isFinishing());
        game.idle(1);
        game.back();
        assertTrue(game.sp.isFinishing());
    }
}
