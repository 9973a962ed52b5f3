/*
 * Plays through the store as GameHarness sees it. openStore reaches it from the title, writes the
 * purse file (index 0 coins, index 1 gold), and buy taps a grid cell and then the confirm button.
 * Paid purchases go through IabHelper and a local ReceiptServer whose address travels in a system
 * property. The receipt check runs off the main thread, so awaitSpinnerClosed polls until the
 * store drops its progress dialog. tearDown restores the static flags and the property so no test
 * leaks state into the next.
 */
package com.rentevo.smileplants.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.android.vending.billing.IabHelper;
import com.prinedex.engine.EF_Frame;
import com.rentevo.nexus2.cpi.GiftData;
import com.rentevo.server.ReceiptServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The store, reached as a player does: title Play, menu, bottom-right store strip. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    GameHarness game;
    Plants_Store_Scene store;
    ReceiptServer server;
    /**
     * Captured when the test object is built, so tearDown can put back the static offerwall flag
     * that one test switches on.
     */
    final boolean offerwall = GiftData.isOfferwallEnabled;

    @After
    public void tearDown() {
        game.stop();
        if (server != null) server.close();
        System.clearProperty("smileplants.receiptUrl");
        // The paid flag is process-wide; if it were left set, the next test's unpaid purchase
        // would be paid.
        IabHelper.setNextPurchasePaid(false);
        GiftData.isOfferwallEnabled = offerwall;
    }

    /** Starts the game, closes the first-run seed tutorial, saves the purse the store reads, opens the store. */
    void openStore(int coins, int gold) {
        game = GameHarness.start();
        // (80, 78) is Play on the title. After 2 s of game time, the tap at (360, 240) closes the
        // first-run tutorial, which would otherwise take the store taps. The purse is written only
        // after this, so it replaces whatever the first run saved and is in place before
        // enterStore.
        game.toTitle().tap(80, 78).idle(2).tap(360, 240);
        int[] money = new int[10];
        money[0] = coins;
        money[1] = gold;
        game.sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", money);
        enterStore();
    }

    void enterStore() {
        // (428, 29) is the store strip, and 2 s lets the scene change finish before the running
        // layer is checked.
        game.tap(428, 29).idle(2);
        assertTrue(game.runningLayer() instanceof Plants_Store_Scene);
        store = (Plants_Store_Scene) game.runningLayer();
    }

    /** Runs a receipt server and gives its address to the game, as the setting does. */
    void receiptServer() throws Exception {
        server = new ReceiptServer();
        System.setProperty("smileplants.receiptUrl", server.getUrl());
    }

    /** Taps a store cell (column, row 0 top .. 2 bottom), then the alert's Yes. */
    void buy(int col, int row) {
        // Cell centres start at x 56 and step 93 px per column, and start at y 228 and step 88 px
        // per row. For example, buy(2, 0) taps (242, 228) and buy(1, 2) taps (149, 52). (186, 121)
        // is Yes.
        game.tap(56 + 93 * col, 228 - 88 * row).tap(186, 121);
    }

    /** Lets game time pass until the purchase spinner has closed (the receipt check runs on its own thread). */
    void awaitSpinnerClosed() throws InterruptedException {
        // Allows up to 200 rounds of 0.05 s game time plus 20 ms real sleep, about 4 s of wall
        // time. The sleep lets the receipt thread progress, and the idle lets the main loop apply
        // its result. The spinner must then be the latest dialog and no longer showing.
        for (int i = 0; i < 200 && store.m_buyProgressDialog != null; i++) {
            game.idle(0.05);
            Thread.sleep(20);
        }
        assertNull(store.m_buyProgressDialog);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog);
        assertFalse(spinner.isShowing());
    }

    int[] savedMoney() {
        int[] money = new int[10];
        game.sp.m_garden_scene.Data_Load("newgarden_plants_num.sav", money);
        return money;
    }

    /**
     * Builds a fresh frame of sprite 25 at the given index and compares the first modules. The
     * reference frame is released afterwards so the store holds no extra frame. A null frame
     * counts as not shown.
     */
    boolean shows(EF_Frame frame, int index) {
        EF_Frame ref = store.EF_CreateFrame(25, index);
        boolean same = frame != null && frame.frameModules[0].module == ref.frameModules[0].module;
        store.EF_ReleaseFrame(ref);
        return same;
    }

    @Test
    public void paidGoldPurchaseCheckedByReceiptServerGrantsGold() throws Exception {
        receiptServer();
        openStore(100, 0);
        IabHelper.setNextPurchasePaid(true);
        buy(2, 0);
        awaitSpinnerClosed();
        // Cell (2, 0) grants 115 gold and leaves the 100 coins alone. The live value and the saved
        // file must agree, which proves the grant was persisted.
        assertEquals(115, game.sp.m_play_scene.get_sp());
        assertEquals(115, savedMoney()[1]);
        assertEquals(100, savedMoney()[0]);
    }

    @Test
    public void paidCoinPurchaseCheckedByReceiptServerGrantsCoins() throws Exception {
        receiptServer();
        openStore(100, 0);
        IabHelper.setNextPurchasePaid(true);
        buy(1, 1);
        awaitSpinnerClosed();
        // Cell (1, 1) adds 550 coins: 100 + 550 = 650.
        assertEquals(650, savedMoney()[0]);
        assertEquals(0, savedMoney()[1]);
    }

    @Test
    public void unpaidPurchaseGrantsNothingAndClosesSpinner() throws Exception {
        receiptServer();
        openStore(100, 0);
        // With the paid flag unset, both attempts are unpaid. Doing two in a row checks that the
        // spinner closes each time and that no alert is left open (alert_select 0).
        buy(4, 0);
        awaitSpinnerClosed();
        buy(4, 1);
        awaitSpinnerClosed();
        assertEquals(100, game.sp.m_play_scene.get_m());
        assertEquals(0, game.sp.m_play_scene.get_sp());
        assertEquals(0, store.store.alert_select);
    }

    @Test
    public void paidPurchaseWhoseReceiptCheckFailsGrantsNothing() throws Exception {
        receiptServer();
        // Closing the server before the game starts makes the receipt request fail even though the
        // purchase itself is paid.
        server.close();          // the check cannot reach the server
        openStore(100, 0);
        IabHelper.setNextPurchasePaid(true);
        buy(0, 0);
        awaitSpinnerClosed();
        assertEquals(0, game.sp.m_play_scene.get_sp());
        assertEquals(0, savedMoney()[1]);
    }

    @Test
    public void rechargeAndAddTimeCostHundredCoinsEach() {
        openStore(250, 0);
        int recharge = game.loadInt("recharge.sav");
        int time = game.loadInt("retime.sav");
        buy(0, 2);
        buy(1, 2);
        // Row 2, columns 0 and 1, each cost 100 coins and add 3 to their own file: 250 − 200 = 50.
        assertEquals(recharge + 3, game.loadInt("recharge.sav"));
        assertEquals(time + 3, game.loadInt("retime.sav"));
        assertEquals(50, savedMoney()[0]);
        assertEquals(0, store.store.alert_select);
    }

    @Test
    public void oneTimeItemsCostGoldAndThenShowSoldOut() {
        openStore(100, 200);
        buy(2, 2);
        buy(3, 2);
        buy(4, 2);
        // Row 2, columns 2 to 4, together cost 180 gold: 200 − 180 = 20. Each sets its own flag:
        // item_check[0], item_check[1] and item_nobug_check.sav.
        assertEquals(20, game.sp.m_play_scene.get_sp());
        int[] check = new int[3];
        game.sp.m_garden_scene.Data_Load("item_check.sav", check);
        assertEquals(1, check[0]);
        assertEquals(1, check[1]);
        assertEquals(1, game.loadInt("item_nobug_check.sav"));
        for (EF_Frame soldOut : store.store_img.sold_out) assertNotNull(soldOut);
        // (35, 300) is the back button. Re-reading the gold after leaving shows the spend was
        // stored, not just counted in the store.
        game.tap(35, 300).idle(1.5);   // back to the menu: the gold stays spent
        assertEquals(20, game.sp.m_play_scene.get_sp());
    }

    @Test
    public void tooFewCoinsOrTooLittleGoldShowAnAlertAndTakeNothing() {
        // 99 coins is one short of the 100-coin recharge, and 29 gold is too little for a gold
        // item. A coin shortfall opens alert 1 with frame 27, a gold shortfall opens alert 1 with
        // frame 72, and (240, 130) is the alert's OK.
        openStore(99, 29);
        int recharge = game.loadInt("recharge.sav");
        buy(0, 2);
        assertEquals(1, store.store.alert_select);
        assertTrue(shows(store.store_img.alert_back, 27));
        game.tap(240, 130);            // OK
        assertEquals(0, store.store.alert_select);
        buy(2, 2);
        assertEquals(1, store.store.alert_select);
        assertTrue(shows(store.store_img.alert_back, 72));
        assertEquals(99, game.sp.m_play_scene.get_m());
        assertEquals(29, game.sp.m_play_scene.get_sp());
        assertEquals(recharge, game.loadInt("recharge.sav"));
        int[] check = new int[3];
        game.sp.m_garden_scene.Data_Load("item_check.sav", check);
        assertEquals(0, check[0]);
    }

    @Test
    public void itemAlreadyOwnedCannotBeBoughtAgain() {
        game = GameHarness.start();
        game.toTitle().tap(80, 78).idle(2).tap(360, 240);
        // With the flag saved before entry, the item shows sold out at once. Trying to buy it
        // opens alert 2 with frame 27 and keeps all 500 gold.
        game.sp.m_garden_scene.Data_Save("item_nobug_check.sav", 1);
        game.sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", new int[] {100, 500, 0, 0, 0, 0, 0, 0, 0, 0});
        enterStore();
        assertNotNull(store.store_img.sold_out[2]);
        buy(4, 2);
        assertEquals(2, store.store.alert_select);
        assertTrue(shows(store.store_img.alert_back, 27));
        assertEquals(500, game.sp.m_play_scene.get_sp());
        game.tap(240, 130);
        assertEquals(0, store.store.alert_select);
    }

    @Test
    public void freeGoldOpensTheOfferwallWhenEnabled() {
        GiftData.isOfferwallEnabled = true;
        openStore(100, 0);
        // (330, 299) is the free-gold button, which opens a dialog only while the offerwall flag
        // is on.
        game.tap(330, 299);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("Offerwall", org.robolectric.Shadows.shadowOf((AlertDialog) dialog).getTitle());
    }

    @Test
    public void backButtonAndBackKeyReturnToTheMenu() {
        openStore(100, 0);
        game.tap(35, 300).idle(1.5);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
        assertEquals(0, game.sp.tap_t.scene);
        enterStore();
        // Tapping a cell without confirming leaves alert 4 open. The first back only closes the
        // alert, and the second leaves the store and resets scene to 0.
        game.tap(56, 228);
        assertEquals(4, store.store.alert_select);
        game.back();                   // closes the alert first
        assertEquals(0, store.store.alert_select);
        assertTrue(game.runningLayer() instanceof Plants_Store_Scene);
        game.back().idle(1.5);
        assertTrue(game.runningLayer() instanceof Plants_Menu_Scene);
    }
}
