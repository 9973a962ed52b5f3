/*
 * Exercises the seed menu end to end through GameHarness. Each test starts the game at the title,
 * writes save files with the garden scene's Data_Save, and only then enters the menu, because the
 * menu reads those saves when it starts. It then taps game coordinates and checks the shared tap_t
 * state, the save files, coins and gold, and the running layer. Sign-in tests write a JSON user
 * file and set system properties; tearDown clears these and closes the picture server so the next
 * test starts signed out.
 */
package com.rentevo.smileplants.global;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.facebook.GraphPictureServer;
import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.prinedex.engine.EF_Frame;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu (Plants_Menu_Scene with its CCScrollLayer) played from the start: title, Play, then
 * taps at the centres of the menu's hit rectangles (480x320, no extra width).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {
    /**
     * Tap points in game coordinates (480x320, origin bottom-left), one pair per button, passed to
     * tap(float[]); each is the centre of that button's hit rectangle.
     */
    static final float[] ENVELOPE = {236, 154}, PLUS = {315, 295}, POPUP_X = {438, 234},
            BUY5 = {85, 134}, BUY20 = {184, 134}, ASK = {399, 138}, YES = {182, 110}, NO = {297, 110},
            OK = {240, 110}, BACK = {26, 294}, SEED_TUTORIAL_X = {360, 240}, FB_TUTORIAL_X = {360, 204};

    /** App requests from the friend Bob (456): a gift and an ask for seeds. */
    static final String GIFT = "{\"id\":\"r1\",\"from\":{\"id\":\"456\",\"name\":\"Bob\"},\"data\":\"{\\\"send_heart\\\":\\\"1\\\"}\"}",
            ASK_SEEDS = "{\"id\":\"r2\",\"from\":{\"id\":\"456\",\"name\":\"Bob\"},\"data\":\"{\\\"request_heart\\\":\\\"1\\\"}\"}";

    /**
     * Made by title() and stopped in tearDown, so every test must call title() before anything
     * touches it.
     */
    GameHarness game;
    /**
     * Set only by the Graph request test; left null elsewhere, which is why tearDown checks it.
     */
    GraphPictureServer graph;

    /**
     * Runs after every test: stops the game, closes the picture server if one was made, and clears
     * both properties so a later test does not sign in or reach a closed server.
     */
    @After
    public void tearDown() throws IOException {
        game.stop();
        if (graph != null) graph.close();
        System.clearProperty("smileplants.fbUser");
        System.clearProperty("smileplants.fbGraph");
    }

    /** Start, wait for the title; the saves a test writes now are read when the menu starts. */
    GameHarness title() {
        game = GameHarness.start();
        return game.toTitle();
    }

    /** The title's Play button, then the menu's first second. */
    void toMenu() {
        // (80,78) is the title's Play button; 1.5 s of game time lets the scene change finish
        // before the assertion checks the running layer.
        game.tap(80, 78).idle(1.5);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
    }

    /** A returning player: both tutorials seen. */
    void toMenuTutorialsSeen() {
        // 2 is the value that closing each tutorial writes (see bothTutorialsClose), so presetting
        // it keeps both tutorials from covering the menu's buttons.
        game.sp.m_garden_scene.Data_Save("seed_tutorial.sav", 2);
        game.sp.m_garden_scene.Data_Save("facebook_seed_tutorial.sav", 2);
        toMenu();
    }

    void tap(float[] p) {
        game.tap(p[0], p[1]);
    }

    /**
     * The shared state object the scenes read and write; tests check it directly instead of the
     * screen.
     */
    t_ptap t() {
        return game.sp.tap_t;
    }

    /**
     * Reads the first n ints of a save into a fresh array, so slots the file does not fill stay 0.
     */
    int[] load(String file, int n) {
        int[] a = new int[n];
        game.sp.m_garden_scene.Data_Load(file, a);
        return a;
    }

    /**
     * Matches the first-run layout: the count in slot 0 and 1 in slot 19
     * (firstRunSetsUpSeedsEnvelopesCoinsAndAllowance asserts both).
     */
    int[] seednum(int count) {
        int[] s = new int[20];
        s[0] = count;
        s[19] = 1;
        return s;
    }

    /**
     * Coins go in slot 0 and gold in slot 1 of the 10-int save that Insert_Money and Insert_Gold
     * also write.
     */
    void money(int coins, int gold) {
        int[] m = new int[10];
        m[0] = coins;
        m[1] = gold;
        game.sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", m);
    }

    @Test
    public void firstRunSetsUpSeedsEnvelopesCoinsAndAllowance() {
        title();
        toMenu();
        assertEquals(5, load("seednum.sav", 20)[0]);
        assertEquals(1, load("seednum.sav", 20)[19]);
        // The first entry fills the menu's seed table and the seed queue; the queue's head (1) is
        // the seed the envelope uses next.
        assertArrayEquals(new int[] {2, 2, 2, 2, 1, 1}, Arrays.copyOf(load("menu_seed.sav", 20), 6));
        assertArrayEquals(new int[] {1, 1, 2, 4, 3, 0}, Arrays.copyOf(load("seed_jong.sav", 1000), 6));
        assertEquals(100, game.sp.m_play_scene.get_m());
        // The first run grants a daily friend-ask allowance of 10.
        assertEquals(10, game.loadInt("facebook_seed_num.sav"));
        assertTrue(FlurryAgent.getLoggedEvents().contains("USER_LEVEL"));
    }

    /**
     * The seed tutorial shows first and takes every touch. Pressing the plus button opens the buy
     * popup, and the friend tutorial appears over it. Closing that tutorial leaves the popup open.
     */
    @Test
    public void bothTutorialsClose() {
        title();
        toMenu();
        assertEquals(1, t().seed_tutorial);
        tap(ENVELOPE);                       // blocked by the tutorial
        assertEquals(0, t().seed_move);
        tap(SEED_TUTORIAL_X);
        assertEquals(2, game.loadInt("seed_tutorial.sav"));
        tap(PLUS);
        assertEquals(1, t().facebook_send_seed_tutorial);
        tap(FB_TUTORIAL_X);
        assertEquals(2, game.loadInt("facebook_seed_tutorial.sav"));
        assertEquals(1, t().buy_seed);
    }

    /**
     * The back key hides the news banner and the tap closes the seed tutorial. Then the envelope
     * flies the queue's head into a stage: the queue shifts left by one ({1,1,2,4,3,0} becomes
     * {1,2,4,3,0}) and the count drops from 5 to 4.
     */
    @Test
    public void topSeedFliesAndStartsTheStage() {
        title();
        toMenu();
        game.back();                         // hides the news banner
        tap(SEED_TUTORIAL_X);
        tap(ENVELOPE);
        assertEquals(1, t().seed_move);
        game.idle(2);
        assertTrue(game.runningLayer() instanceof Plants_Play_Scene);
        assertEquals(1, t().scene);
        assertEquals(4, load("seednum.sav", 20)[0]);
        assertArrayEquals(new int[] {1, 2, 4, 3, 0}, Arrays.copyOf(load("seed_jong.sav", 1000), 5));
        assertTrue(FlurryAgent.getLoggedEvents().contains("SEED_USE"));
        game.back().idle(1.5);               // the stage's back key returns to the menu
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
    }

    @Test
    public void beanSeedStartsEndlessModeAndChargesTheItem() {
        title();
        int[] jong = new int[1000];
        jong[0] = 4;
        game.sp.m_garden_scene.Data_Save("seed_jong.sav", jong);
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(1));
        // Item 2 is pre-selected so the stage start charges for it.
        game.sp.m_garden_scene.Data_Save("muhan_select_item.sav", 2);
        money(100, 0);
        toMenuTutorialsSeen();
        tap(ENVELOPE);
        game.idle(3);
        assertTrue(game.runningLayer() instanceof Plants_Play_Scene);
        assertEquals(3, t().garden);
        // With item 2 selected, coins go from 100 to 70, so the item costs 30; the selection is
        // rewritten as 31 and the only seed is used.
        assertEquals(70, game.sp.m_play_scene.get_m());
        assertEquals(31, t().muhan_select_item);
        assertEquals(0, load("seednum.sav", 20)[0]);

        // Coins not above the price: the selection is cleared, nothing is charged.
        game.stop();
        title();
        game.sp.m_garden_scene.Data_Save("seed_jong.sav", jong);
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(1));
        game.sp.m_garden_scene.Data_Save("muhan_select_item.sav", 2);
        // 30 coins equals the price, which is not enough: the run below keeps the coins and writes
        // 0 to the selection save.
        money(30, 0);
        toMenuTutorialsSeen();
        tap(ENVELOPE);
        game.idle(2);
        assertEquals(30, game.sp.m_play_scene.get_m());
        assertEquals(0, game.loadInt("muhan_select_item.sav"));
    }

    /**
     * With a seed count of 0, the envelope opens the buy popup and no seed moves.
     */
    @Test
    public void envelopeWithNoSeedOpensTheBuyPopup() {
        title();
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(0));
        toMenuTutorialsSeen();
        tap(ENVELOPE);
        assertEquals(1, t().buy_seed);
        assertEquals(0, t().seed_move);
    }

    @Test
    public void buyPopupOpensAndClosesByButtonAndBackKey() {
        title();
        toMenuTutorialsSeen();
        tap(PLUS);
        assertEquals(1, t().buy_seed);
        tap(POPUP_X);
        assertEquals(0, t().buy_seed);
        tap(PLUS);
        // The first back press only hides the news banner; the second closes the popup without
        // leaving the menu.
        game.back();                         // the news banner
        game.back();
        assertEquals(0, t().buy_seed);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
    }

    /**
     * BUY20 raises alert 21 and NO clears it. BUY5 raises alert 20, and YES then spends 10 gold
     * (50 to 40), adds 5 seeds (5 to 10), saves both, and closes the popup and the alert.
     */
    @Test
    public void buySeedsForGoldThroughTheConfirmAlert() {
        title();
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(5));
        money(100, 50);
        toMenuTutorialsSeen();
        tap(PLUS);
        tap(BUY20);
        assertEquals(21, t().alert_jong);
        tap(NO);
        assertEquals(0, t().alert_jong);
        tap(BUY5);
        assertEquals(20, t().alert_jong);
        tap(YES);
        assertEquals(40, game.sp.m_play_scene.get_sp());
        assertEquals(10, load("seednum.sav", 20)[0]);
        assertEquals(40, load("newgarden_plants_num.sav", 10)[1]);
        assertEquals(0, t().buy_seed);
        assertEquals(0, t().alert_jong);
    }

    @Test
    public void menuEnteredOnALaterPageStartsAndSellsSeeds() {
        title();
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(5));
        money(100, 50);
        // Set before entry so the menu opens on page 3; buying must still work from that page.
        t().menu_num = 3;                    // the page a stage was last started from
        toMenuTutorialsSeen();
        assertEquals(3, t().page);
        tap(PLUS);
        tap(BUY5);
        assertEquals(20, t().alert_jong);
        tap(YES);
        assertEquals(40, game.sp.m_play_scene.get_sp());
        assertEquals(0, t().alert_jong);
    }

    @Test
    public void buyingWithTooLittleGoldLeadsToTheStore() {
        title();
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(5));
        // 20 gold is too little for BUY20. YES then switches to alert 1, charging nothing and
        // adding no seeds, and YES on that alert opens the store (scene 5).
        money(100, 20);
        toMenuTutorialsSeen();
        tap(PLUS);
        tap(BUY20);
        tap(YES);
        assertEquals(1, t().alert_jong);
        assertEquals(20, game.sp.m_play_scene.get_sp());
        assertEquals(5, t().seed_num[0]);
        tap(YES);
        game.idle(1);
        assertTrue(game.runningLayer() instanceof Plants_Store_Scene);
        assertEquals(5, t().scene);
    }

    @Test
    public void askFriendsForSeedsUsesTheDailyAllowance() throws IOException {
        title();
        signIn();
        toMenuTutorialsSeen();
        tap(PLUS);
        tap(ASK);
        game.idle(0.2);
        // One ask uses one unit of the daily allowance: 10 becomes 9, both in memory and in the
        // save.
        assertEquals(9, t().facebook_seed_num);
        assertEquals(9, game.loadInt("facebook_seed_num.sav"));
    }

    @Test
    public void askFriendsWithNoAllowanceLeftDoesNothing() throws IOException {
        title();
        signIn();
        // Today's year, Calendar month (zero-based) and day go in slots 0 to 2, so the menu sees
        // no new day and does not refill the empty allowance.
        Calendar now = Calendar.getInstance();
        int[] today = new int[10];
        today[0] = now.get(Calendar.YEAR);
        today[1] = now.get(Calendar.MONTH);
        today[2] = now.get(Calendar.DAY_OF_MONTH);
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(5));
        game.sp.m_garden_scene.Data_Save("f_time_save.sav", today);
        game.sp.m_garden_scene.Data_Save("facebook_seed_num.sav", 0);
        toMenuTutorialsSeen();
        tap(PLUS);
        tap(ASK);
        game.idle(0.2);
        assertEquals(0, t().facebook_seed_num);
        assertEquals(0, game.loadInt("facebook_seed_num.sav"));
    }

    void signIn() throws IOException {
        signIn("");
    }

    /** Ann, with her friend Bob (456, with a picture) and these further members; the session opens. */
    void signIn(String more) throws IOException {
        // The user JSON goes into a temp file named by the smileplants.fbUser property. The extra
        // text is spliced in before the closing brace, so it must begin with a comma, as
        // toMenuWithRequests's does.
        File user = File.createTempFile("fbuser", ".json");
        user.deleteOnExit();
        try (FileWriter w = new FileWriter(user)) {
            w.write("{\"id\":\"123\",\"name\":\"Ann\",\"friends\":[{\"id\":\"456\",\"name\":\"Bob\","
                    + "\"picture\":\"src/main/assets/Default.png\"}]" + more + "}");
        }
        System.setProperty("smileplants.fbUser", user.getPath());
        Session.openActiveSession(game.sp, false, null);
        // A short idle lets the session open before the title is tapped.
        game.idle(0.1);
    }

    /** Logs in on the title with these app requests in the user file, then Play (a first run). */
    void toMenuWithRequests(String requests) throws IOException {
        signIn(",\"requests\":[" + requests + "]");
        // Logging in on the title picks up the requests in the user file before Play runs toMenu.
        game.tap(84, 41).idle(0.5);          // the title's login button
        toMenu();
    }

    /**
     * Compares by identity the first module of the frame against a fresh frame built from set 15
     * at index. The reference frame is released afterwards so nothing lingers; the given frame
     * needs at least one module.
     */
    boolean shows(EF_Frame frame, int index) {
        EF_Frame ref = game.sp.m_menu_scene.EF_CreateFrame(15, index);
        boolean same = frame.frameModules[0].module == ref.frameModules[0].module;
        game.sp.m_menu_scene.EF_ReleaseFrame(ref);
        return same;
    }

    @Test
    public void requestListFromTheGraphAcceptsAGiftOnceAnswersAnAskClosesAndStaysCleared() throws Exception {
        // A local server stands in for the Graph, so pictures load and answered requests are
        // removed from it; the property must be set before the game starts.
        graph = new GraphPictureServer();
        System.setProperty("smileplants.fbGraph", graph.getUrl());
        title();
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(2));
        toMenuWithRequests(GIFT + "," + ASK_SEEDS);
        assertEquals(0, t().facebook_request_popup); // not over the seed tutorial, which takes the touches
        tap(SEED_TUTORIAL_X);
        // Once the tutorial closes the list opens, and a second of game time lets it slide into
        // place before state 3 is checked.
        game.idle(1);                        // the list slides up
        Plants_Menu_Scene menu = game.sp.m_menu_scene;
        assertEquals(3, t().facebook_request_popup);
        assertEquals(Arrays.asList("r1", "r2"), t().requestIDs);
        // Frame 132 marks an unanswered gift row and 134 an unanswered ask row; answering turns
        // them into 133 and 135.
        assertTrue(shows(menu.facebook_request_panel[0], 132) && shows(menu.facebook_request_panel[1], 134));
        assertEquals("Bob", menu.facebook_request_name_panel[1].getString());
        // The picture arrives on a network thread, so this polls real time (at most 250 x 20 ms, 5
        // s) while moving game time forward.
        for (int i = 0; i < 250 && menu.facebook_pic[1] == null; i++) {
            Thread.sleep(20);
            game.idle(0.02);
        }
        assertTrue(menu.facebook_pic[1] != null); // Bob's picture from the Graph

        // Rows are 50 apart: row 0 is hit at y 230 and row 1 at y 180.
        game.tap(291, 230);                  // row 0: accept the gift
        game.tap(291, 230);                  // the row is done: nothing more
        assertEquals(3, t().seed_num[0]);
        assertEquals(3, load("seednum.sav", 20)[0]);
        // Accepting the gift adds a seed: the count goes from 2 to 3 and slot 2 of the queue is
        // filled.
        assertTrue(load("seed_jong.sav", 1000)[2] != 0);
        assertTrue(shows(menu.facebook_request_panel[0], 133));

        // A drag from y 130 to y 180 ends on the ask row. It must count as a drag and not a tap,
        // so nothing is sent.
        game.touch(MotionEvent.ACTION_DOWN, 291, 130);
        game.touch(MotionEvent.ACTION_MOVE, 291, 160);
        game.touch(MotionEvent.ACTION_UP, 291, 180);
        game.idle(1);
        assertEquals(0, t().send_seed_facebookid[0]); // the drag ended on the ask's row: nothing sent
        game.tap(291, 180);                  // row 1: send Bob a seed
        game.idle(0.2);
        // Answering the ask saves the friend's id 456 as the first entry of the send list.
        assertEquals(456L, ((long[]) game.sp.m_garden_scene.Data_Load("send_facebookid_seed.sav", (Object) null))[0]);
        assertTrue(shows(menu.facebook_request_panel[1], 135));

        game.tap(355, 305);                  // close
        assertEquals(0, t().facebook_request_popup);

        tap(BACK);                           // both requests are gone from the Graph: the next entry opens nothing
        game.idle(1);
        // Back on the title, Play enters the menu again after 2.5 s; the requests are gone from
        // the server, so no list opens.
        game.tap(80, 78).idle(2.5);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
        assertEquals(0, t().facebook_request_popup);
        assertTrue(t().requestIDs.isEmpty());
    }

    @Test
    public void requestListOfMoreThanFourRowsScrollsARowPerDrag() throws Exception {
        title();
        String gifts = GIFT;
        // Six gifts (r1 to r6) give more rows than the four in view.
        for (int i = 2; i <= 6; i++) gifts += "," + GIFT.replace("r1", "r" + i);
        game.sp.m_garden_scene.Data_Save("seed_tutorial.sav", 2);
        game.sp.m_garden_scene.Data_Save("facebook_seed_tutorial.sav", 2);
        toMenuWithRequests(gifts);
        assertEquals(3, t().facebook_request_popup);
        int seeds = t().seed_num[0];
        // A 30-unit drag scrolls exactly one row, so facebook_move_height becomes 50, the row
        // spacing.
        game.touch(MotionEvent.ACTION_DOWN, 291, 130);
        game.touch(MotionEvent.ACTION_MOVE, 291, 145);
        game.touch(MotionEvent.ACTION_MOVE, 291, 160);
        game.touch(MotionEvent.ACTION_UP, 291, 160);
        game.idle(1);
        assertEquals(50, t().facebook_move_height);
        assertEquals(seeds, t().seed_num[0]);  // the drag ended on a row: nothing accepted
        // After the scroll, y 230 hits row 1, so row 1 changes to 133 while row 0 stays 132.
        game.tap(291, 230);                  // the top row in view is row 1
        assertTrue(shows(game.sp.m_menu_scene.facebook_request_panel[1], 133));
        assertTrue(shows(game.sp.m_menu_scene.facebook_request_panel[0], 132));
    }

    @Test
    public void savedStageResumesOrIsDiscarded() {
        title();
        t_save_stage stage = new t_save_stage();
        // A saved stage with ing 1 makes the menu raise alert 6 at entry; YES resumes into the
        // stage with the saved play_jong (7) and garden 0.
        stage.ing = 1;
        game.sp.m_garden_scene.Data_Save("stage_save.sav", stage);
        game.sp.m_garden_scene.Data_Save("play_jong.sav", 7);
        toMenuTutorialsSeen();
        assertEquals(6, t().alert_jong);
        tap(YES);
        game.idle(1);
        assertTrue(game.runningLayer() instanceof Plants_Play_Scene);
        assertEquals(7, t().play_jong);
        assertEquals(0, t().garden);

        game.stop();
        title();
        game.sp.m_garden_scene.Data_Save("stage_save.sav", stage);
        toMenuTutorialsSeen();
        game.back();                         // the news banner
        game.back();                         // swallowed while a stage is pending
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
        // NO drops the pending stage: the alert clears and stage_save.sav is rewritten with ing 0.
        tap(NO);
        assertEquals(0, t().alert_jong);
        assertEquals(0, ((t_save_stage) game.sp.m_garden_scene.Data_Load("stage_save.sav", new t_save_stage())).ing);
    }

    @Test
    public void storeOpensFromEachOfItsHitAreas() {
        // Each hit area gets a fresh game, since the first one leaves the menu; game is still null
        // on the first pass.
        for (float[] p : new float[][] {{428, 29}, {416, 300}, {382, 301}}) {
            if (game != null) game.stop();
            title();
            toMenuTutorialsSeen();
            game.tap(p[0], p[1]).idle(1);
            assertTrue(game.runningLayer() instanceof Plants_Store_Scene);
            assertEquals(5, t().scene);
        }
    }

    @Test
    public void myGardenOpens() {
        title();
        toMenuTutorialsSeen();
        // (52,29) is the garden strip; it opens the new-garden scene with scene number 6.
        game.tap(52, 29).idle(1);
        assertTrue(game.runningLayer() instanceof Plants_NewGarden_Scene);
        assertEquals(6, t().scene);
    }

    @Test
    public void backButtonAndBackKeyReturnToTheTitle() {
        title();
        toMenuTutorialsSeen();
        tap(BACK);
        game.idle(1);
        assertTrue(game.runningLayer() instanceof Plants_Title_Scene);
        assertEquals(3, t().scene);

        // On the second entry the news banner is still up, so two back presses are needed to reach
        // the title.
        game.tap(80, 78).idle(1.5);          // back to the menu
        game.back();                         // hides the news banner still up from the first entry
        game.back();
        game.idle(1);
        assertTrue(game.runningLayer() instanceof Plants_Title_Scene);
    }

    @Test
    public void swipeReleasedOnAButtonIsIgnored() {
        title();
        toMenuTutorialsSeen();
        // The first swipe ends on a store hit area and the second on the envelope; a release after
        // a move is not a tap, so neither button fires.
        game.touch(MotionEvent.ACTION_DOWN, 200, 40);
        game.touch(MotionEvent.ACTION_MOVE, 260, 40);
        game.touch(MotionEvent.ACTION_MOVE, 430, 30);
        game.touch(MotionEvent.ACTION_UP, 430, 30).idle(1);
        game.touch(MotionEvent.ACTION_DOWN, 330, 150);
        game.touch(MotionEvent.ACTION_MOVE, 280, 150);
        game.touch(MotionEvent.ACTION_MOVE, 236, 154);
        game.touch(MotionEvent.ACTION_UP, 236, 154).idle(1);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
        assertEquals(0, t().seed_move);
        assertEquals(5, t().seed_num[0]);
    }

    @Test
    public void seedsRechargeHourlyUpToFive() {
        title();
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(3));
        // The last tick is 1 h 59 min 58 s ago. Entry credits one whole hour (3 to 4), and the
        // remaining 2 s of the second hour run out within idle(3), giving 5.
        game.sp.m_garden_scene.Data_Save("time_tick_save.sav", System.currentTimeMillis() - 3600_000L - 3598_000L);
        toMenuTutorialsSeen();
        assertEquals(4, t().seed_num[0]);    // one whole hour owed
        game.idle(3);                        // the rest of the second hour runs out
        assertEquals(5, t().seed_num[0]);
        assertEquals(5, load("seednum.sav", 20)[0]);
        assertTrue(load("seed_jong.sav", 1000)[4] != 0);
    }

    @Test
    public void rechargeStopsAtFive() {
        title();
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(3));
        // Ten hours are owed, but the count stops at 5 (3 + 10 would be 13), both in memory and in
        // the save.
        game.sp.m_garden_scene.Data_Save("time_tick_save.sav", System.currentTimeMillis() - 10 * 3600_000L);
        toMenuTutorialsSeen();
        assertEquals(5, t().seed_num[0]);
        game.idle(3);
        assertEquals(5, t().seed_num[0]);
        assertEquals(5, load("seednum.sav", 20)[0]);
    }

    @Test
    public void allowanceRefillsOnANewDay() {
        title();
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(5));
        // A stored day in the past makes entry refill the allowance from 0 to 10.
        game.sp.m_garden_scene.Data_Save("f_time_save.sav", new int[] {2020, 0, 1, 0, 0, 0, 0, 0, 0, 0});
        game.sp.m_garden_scene.Data_Save("facebook_seed_num.sav", 0);
        toMenuTutorialsSeen();
        assertEquals(10, game.loadInt("facebook_seed_num.sav"));
    }

    @Test
    public void oneButtonAlertGivesTheFriendsSeed() {
        title();
        game.sp.m_garden_scene.Data_Save("seednum.sav", seednum(3));
        toMenuTutorialsSeen();
        t().alert_make = 30;                 // raised by the missing notification code
        // The menu turns alert_make into alert_jong on the next frame, so a short idle is needed
        // before checking.
        game.idle(0.1);
        assertEquals(30, t().alert_jong);
        game.tap(100, 250);                  // outside the button: redrawn
        assertEquals(30, t().alert_jong);
        // OK closes alert 30 and adds one seed (3 to 4), which is saved.
        tap(OK);
        assertEquals(0, t().alert_jong);
        assertEquals(4, t().seed_num[0]);
        assertEquals(4, load("seednum.sav", 20)[0]);
    }

    @Test
    public void twoButtonAlertsRefillTheEnvelopeAndGateOnStars() {
        title();
        toMenuTutorialsSeen();
        // Alert 12's YES sets row 0 of config_s.sav to {1,1,0} and leaves the seed count at 2.
        t().alert_make = 12;
        game.idle(0.1);
        tap(YES);
        assertEquals(0, t().alert_jong);
        assertArrayEquals(new int[] {1, 1, 0}, load2("config_s.sav")[0]);
        assertEquals(2, load("seednum.sav", 20)[0]);

        t().alert_make = 3;
        game.idle(0.1);
        // Alert 3's YES sets buy_bongtu and closes the alert.
        tap(YES);
        assertEquals(1, t().buy_bongtu);
        assertEquals(0, t().alert_jong);

        // Star gate: page 1 needs 15 stars; there are none.
        t().page = 1;
        t().alert_make = 2;
        game.idle(0.1);
        tap(YES);
        assertEquals(3, t().alert_jong);
    }

    /**
     * Reads config_s.sav as a 20-row, 3-column table, the shape the alert-12 check compares
     * against.
     */
    int[][] load2(String file) {
        int[][] a = new int[20][3];
        game.sp.m_garden_scene.Data_Load(file, a);
        return a;
    }
}
