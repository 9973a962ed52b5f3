/*
 * Plays the garden select screen and the garden through GameHarness with taps at fixed GL points,
 * then checks the shared tap_t state, the garden scene's fields and the save files. Saves are
 * written through the garden scene before the player reaches the garden, so the scene loads them
 * on entry. writePlant and ago build a plant whose need clock is set relative to now. The tap_t
 * scene numbers used here are 2 for the garden, 3 for the title, 4 for garden select and 5 for the
 * store. Each test must call start, because tearDown stops the game that start made.
 */
package com.rentevo.smileplants.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Garden select and the garden. */
@RunWith(RobolectricTestRunner.class)
public class GardenTest {
    /**
     * Set by start and stopped after every test.
     */
    GameHarness game;

    @After
    public void tearDown() {
        game.stop();
    }

    /**
     * The activity holds the garden scene before the garden is entered, so tests can write and
     * read saves with it from the title.
     */
    Plants_Garden_Scene g() {
        return game.sp.m_garden_scene;
    }

    t_ptap t() {
        return game.sp.tap_t;
    }

    /**
     * Extra screen width: centred buttons shift by half of it, and right-hand ones by all of it.
     */
    float ow() {
        return game.sp.m_screenOverWidth;
    }

    /** Title to garden select through the title's go-garden button. */
    void toSelect() {
        // The 1.5 s covers the change of scene.
        game.tap(72, 105).idle(1.5);
    }

    void start() {
        game = GameHarness.start();
        game.toTitle();
    }

    /** The door of the current page, then the garden. */
    void enterDoor() {
        // The 5 s covers the door opening and the move into the garden.
        game.tap(ow() / 2 + 240, 142).idle(5);
    }

    void toGarden() {
        toSelect();
        enterDoor();
        assertTrue(game.runningLayer() instanceof Plants_Garden_Scene);
    }

    /** One plant of kind 1 in slot 0 of base 0 (at 70,187), its need times all at last. */
    void writePlant(int ai, Calendar last, int size, int sizeBackup) {
        t_garden_plants_save s = new t_garden_plants_save();
        // Kind 1 in slot 0, at the point where taps near x 70 reach base 0's first slot.
        s.jong[0] = 1;
        s.x[0] = 70;
        s.y[0] = 187;
        s.ai[0] = ai;
        s.size[0] = size;
        s.size_backup[0] = sizeBackup;
        // Calendar.MONTH is zero-based and is stored as it comes.
        s.year_last[0] = last.get(Calendar.YEAR);
        s.month_last[0] = last.get(Calendar.MONTH);
        s.day_last[0] = last.get(Calendar.DAY_OF_MONTH);
        s.hour_last[0] = last.get(Calendar.HOUR_OF_DAY);
        s.year[0] = 2026;
        s.month[0] = 4;
        s.day[0] = 9;
        // insert_num 1 counts this single plant.
        s.insert_num = 1;
        g().Data_Save("gardenplants_0.sav", s);
        t_garden_base_save b = new t_garden_base_save();
        // The base save marks slot 0 of base 0 as taken, matching the plant save.
        b.plants_insert[0][0] = 1;
        g().Data_Save("gardenbase_0.sav", b);
    }

    Calendar ago(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // A negative amount goes back in time: ago(HOUR_OF_DAY, -1) is an hour before now, and an
        // amount of 0 is now.
        c.add(field, amount);
        return c;
    }

    void drag(float x1, float y, float x2) {
        game.touch(MotionEvent.ACTION_DOWN, x1, y);
        // The moves go in quarter steps: a drag from 400 to 200 moves through 350, 300, 250 and
        // 200.
        for (int i = 1; i <= 4; i++) game.touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y);
        game.touch(MotionEvent.ACTION_UP, x2, y).idle(0.5);
    }

    @Test
    public void swipeChangesPages() {
        start();
        toSelect();
        assertTrue(game.runningLayer() instanceof Plants_Gardenselect_Scene);
        assertEquals(4, t().scene);
        drag(400, 150, 200);
        // A leftward drag goes to the next page.
        assertEquals(1, t().page);
        drag(400, 150, 200);
        drag(400, 150, 200);
        // From page 1, two more leftward drags end on page 2, so the pages go no further.
        assertEquals(2, t().page);
        drag(200, 150, 400);
        assertEquals(1, t().page);
    }

    @Test
    public void openDoorEntersGardenLockedDoorDoesNothing() {
        start();
        toSelect();
        drag(400, 150, 200);
        // Page 1's door is locked in a fresh game, so nothing starts.
        enterDoor();
        assertTrue(game.runningLayer() instanceof Plants_Gardenselect_Scene);
        assertEquals(0, t().gogarden);
        drag(200, 150, 400);
        enterDoor();
        assertTrue(game.runningLayer() instanceof Plants_Garden_Scene);
        // Page 0's door opens garden 0.
        assertEquals(2, t().scene);
        assertEquals(0, t().gaden_num);
    }

    @Test
    public void backReturnsToTitle() {
        start();
        toSelect();
        // The back button at the top left.
        game.tap(20, 305).idle(5);
        assertTrue(game.runningLayer() instanceof Plants_Title_Scene);
        assertEquals(3, t().scene);
    }

    @Test
    public void storeButtonOpensStore() {
        start();
        toSelect();
        // The store button, 465 right of the centred offset.
        game.tap(ow() / 2 + 465, 305).idle(5);
        assertTrue(game.runningLayer() instanceof Plants_Store_Scene);
        assertEquals(5, t().scene);
    }

    @Test
    public void gardenBackOpensGardenSelect() {
        start();
        toGarden();
        // The garden's back button leads to garden select, and the door there enters the garden
        // again.
        game.tap(22, 305).idle(2);
        assertTrue(game.runningLayer() instanceof Plants_Gardenselect_Scene);
        assertEquals(4, t().scene);
        enterDoor();
        assertTrue(game.runningLayer() instanceof Plants_Garden_Scene);
    }

    @Test
    public void plantCardIntoFreeSlotThenCancelAnother() {
        start();
        // The three entries sum to 5; using one card brings the sum to 4.
        g().Data_Save("menuplants.sav", new int[] {1, 3, 1});
        toGarden();
        // base 0, slot 0: the list opens filtered to kind 1; the first card is picked
        game.tap(70, 190);
        assertEquals(1, g().menu.open);
        // Picking the first card closes the list and holds the card in move mode 2 until it is
        // dropped.
        game.tap(55, 129).idle(1.5);
        assertEquals(0, g().menu.open);
        assertEquals(2, g().tap_plants.move_mode);
        // Dropping on the slot plants kind 1 and opens the plant card (menu mode 5), as tapping a
        // planted slot does.
        game.tap(55, 152).idle(0.2);
        assertEquals(1, g().gardenplants[0].jong);
        // its two leaves, and no third one that no reorder or rebuild reaches
        assertNotNull(g().gardenplants[0].f_img[1]);
        assertNull(g().gardenplants[0].f_img[2]);
        assertEquals(5, g().menu.mode);
        // One kind-1 plant gives percen 100.
        assertEquals(100, g().garden_check.percen);
        int[] cards = new int[200];
        g().Data_Load("menuplants.sav", cards);
        // one kind-1 card is used, the kind-3 card stays
        assertEquals(4, cards[0] + cards[1] + cards[2]);
        t_garden_base_save b = (t_garden_base_save) g().Data_Load("gardenbase_0.sav", (Object) null);
        assertEquals(1, b.plants_insert[0][0]);
        t_garden_plants_save s = (t_garden_plants_save) g().Data_Load("gardenplants_0.sav", (Object) null);
        assertEquals(1, s.jong[0]);
        assertEquals(1, s.insert_num);
        // the item rule for more than 40 in garden 0: wood level 2, saved
        assertEquals(2, g().item.wood_level);
        assertNotNull(g().item.wood);
        // close the card, then slot 1: pick and cancel keeps the card
        game.tap(321, 271);
        game.tap(110, 190).tap(55, 129).idle(1.5);
        // (151,147) cancels, and the slot stays empty.
        game.tap(151, 147).idle(0.2);
        assertEquals(0, g().tap_plants.move_mode);
        assertEquals(0, g().garden_base[0].plants_insert[1]);
        assertEquals(0, g().gardenplants[1].jong);
        // the card is back in its grid cell, where the upper cancel pair puts it
        int n = g().tap_plants.select_num;
        // The card must be within half a pixel of 55 above the lcd's y.
        assertEquals(g().lcd.y + 55, g().makeplants[n].img.frameModules[0].sprite.getPosition().y, 0.5f);
        g().Data_Load("menuplants.sav", cards);
        assertEquals(4, cards[0] + cards[1] + cards[2]);
    }

    @Test
    public void groupPlantOfKind100CountsAsGroupOne() {
        start();
        // Two group plants of kind 100 for the item list.
        g().Data_Save("itemplants.sav", new int[] {100, 100});
        toGarden();
        int[] made = new int[20];
        // slot 0 of base 0, item list, confirmed with the lower button pair
        game.tap(70, 190).tap(251, 241).tap(55, 129).idle(1.5);
        // (55,152) is the lower confirm pair.
        game.tap(55, 152).idle(0.5);
        assertEquals(100, g().gardenplants[0].jong);
        assertEquals(100, g().garden_check.percen);
        g().Data_Load("garden_make_plants.sav", made);
        // Entry 1 of garden_make_plants.sav counts the group-one plants made.
        assertEquals(1, made[1]);
        // slot 1, confirmed with the upper pair (the plant last sampled low on screen)
        game.tap(321, 271);
        game.tap(110, 190).tap(251, 241).tap(55, 129).idle(1.5);
        // Both fields are set by hand so that the tap at (80,240) lands on the upper pair, as the
        // comment above describes.
        g().tap_plants.temp_move_y = 0;
        g().frame_garden = 1;
        game.tap(80, 240).idle(0.5);
        assertEquals(100, g().gardenplants[1].jong);
        // Each group-one plant adds 100.
        assertEquals(200, g().garden_check.percen);
        g().Data_Load("garden_make_plants.sav", made);
        assertEquals(2, made[1]);
    }

    @Test
    public void overlayCloseBoxClosesIt() {
        start();
        toGarden();
        // mode_ready 3 becomes mode 3 on a later update, which the short idle lets happen.
        g().menu.mode_ready = 3;
        game.idle(0.1);
        assertEquals(3, g().menu.mode);
        // A point 40 units in from the overlay image's corner hits its close box.
        game.tap(g().garden_ani.img_x + 40, g().garden_ani.img_y + 40);
        assertEquals(0, g().menu.mode);
        assertNull(g().garden_ani.img);
    }

    @Test
    public void listOfAnotherKindKeepsNoCardOfTheLastList() {
        start();
        g().Data_Save("menuplants.sav", new int[] {1, 1, 2});
        toGarden();
        // two kind-1 cards for base 0, closed; base 1 lists one kind-2 card: the second cell is empty
        game.tap(70, 190).tap(467, 274).tap(165, 190);
        // The second cell holds no card, so tapping it picks nothing and the list stays open.
        game.tap(149, 129).idle(1.5);
        assertEquals(0, g().tap_plants.move_mode);
        assertEquals(1, g().menu.open);
    }

    @Test
    public void cancelledItemCardComesBack() {
        start();
        g().Data_Save("itemplants.sav", new int[] {101});
        toGarden();
        game.tap(70, 190).tap(251, 241).tap(55, 129).idle(1.5);
        assertEquals(2, g().tap_plants.move_mode);
        // (115,147) cancels the item card.
        game.tap(115, 147).idle(0.2);
        assertEquals(0, g().tap_plants.move_mode);
        assertEquals(0, g().gardenplants[0].jong);
        game.tap(70, 190).tap(251, 241);
        // Reopening the item list shows the card again.
        assertNotNull(g().itemplants[0].img);
    }

    @Test
    public void slotRulesWithoutSeedOrOccupied() {
        start();
        writePlant(1, ago(Calendar.MINUTE, 0), 0, 0);
        g().Data_Save("menuplants.sav", new int[] {3, 1});
        toGarden();
        // base 2 (kind 3) has no seed: nothing opens
        game.tap(260, 190);
        assertEquals(0, g().menu.open);
        // slot 0 of base 0 is taken: nothing opens
        game.tap(70, 175);
        // Tapping slot 0 at y 175 opens nothing, while the plant card tests open it at y 200.
        assertEquals(0, g().menu.open);
        assertEquals(0, g().menu.mode);
    }

    @Test
    public void browseListsTabsScrollAndClose() {
        start();
        g().Data_Save("menuplants.sav", new int[] {1, 2, 3, 4, 5, 6, 7, 8});
        g().Data_Save("itemplants.sav", new int[] {101, 201});
        toGarden();
        // The browse button sits on the right and shifts by the full extra width.
        game.tap(452 + ow(), 294);
        assertEquals(1, g().menu.open);
        assertEquals(1, g().menu.view);
        assertNotNull(g().menu.popup);
        // view only: a card is not picked
        game.tap(55, 129).idle(0.5);
        // hide_frame stays 0 in browse view.
        assertEquals(0, g().menu.hide_frame);
        // eight cards, five shown: the list follows the finger
        drag(400, 130, 200);
        // A drag 200 wide leaves the scroll at 150.
        assertEquals(150, g().scroll.x);
        game.tap(251, 241);
        // open 2 is the item list, 1 the plant list and 0 closed.
        assertEquals(2, g().menu.open);
        assertNotNull(g().itemplants[0].img);
        game.tap(131, 241);
        assertEquals(1, g().menu.open);
        game.tap(467, 274);
        assertEquals(0, g().menu.open);
        assertNull(g().menu.popup);
    }

    @Test
    public void plantCardCloseAndPlayWithIt() {
        start();
        writePlant(1, ago(Calendar.MINUTE, 0), 0, 0);
        toGarden();
        game.tap(70, 200);
        assertEquals(5, g().menu.mode);
        assertEquals("2026 / 4 / 9", g().menu.birth.getString());
        // A saved size of 0 shows as "10.0cm".
        assertEquals("10.0cm", g().menu.p_size.getString());
        game.tap(321, 271);
        assertEquals(0, g().menu.mode);
        assertNull(g().menu.birth);
        // (236,63) is the play button on the plant card.
        game.tap(70, 200).tap(236, 63).idle(2);
        assertTrue(game.runningLayer() instanceof Plants_Play_Scene);
        assertEquals(1, t().garden_play);
        assertEquals(0, t().garden_plant_jong);
    }

    @Test
    public void blockSatisfiesNeedAndEmptyBlockDoesNothing() {
        start();
        writePlant(1, ago(Calendar.MINUTE, 0), 0, 0);
        g().Data_Save("block_slot.sav", new int[] {3, 3, 3, 3, 0});
        toGarden();
        int ai = g().gardenplants[0].ai;
        // Needs run from 1 to 4, one for each of the first four block slots.
        assertTrue(ai >= 1 && ai <= 4);
        // slot 5 is empty, and no plant needs it: nothing changes
        game.tap(345 + ow() / 2, 22);
        assertEquals(ai, g().gardenplants[0].ai);
        // The block slot for need ai is at x 145 + 50·(ai - 1) plus half the extra width, so need
        // 2 is at 195 + ow()/2.
        game.tap(145 + 50 * (ai - 1) + ow() / 2, 22);
        // The shown count and the saved count both drop from 3 to 2.
        assertEquals(2, g().menu.bottom_icon_num[ai - 1]);
        int[] blocks = new int[5];
        g().Data_Load("block_slot.sav", blocks);
        assertEquals(2, blocks[ai - 1]);
        // After 2 s the need is met and its image is gone.
        game.idle(2);
        assertEquals(0, g().gardenplants[0].ai);
        assertNull(g().gardenplants[0].ai_img);
    }

    @Test
    public void blockSlotWithCountZeroDoesNothing() {
        start();
        // No block_slot.sav is written, so the test relies on every slot's count being zero.
        writePlant(1, ago(Calendar.MINUTE, 0), 0, 0);
        toGarden();
        int ai = g().gardenplants[0].ai;
        game.tap(145 + 50 * (ai - 1) + ow() / 2, 22).idle(2);
        assertEquals(ai, g().gardenplants[0].ai);
        assertEquals(0, g().gardenplants[0].ai_check);
    }

    @Test
    public void deadPlantIsRemoved() {
        start();
        // ai 99 marks the plant as dead, and it is shown with an ani.
        writePlant(99, ago(Calendar.MINUTE, 0), 0, 0);
        toGarden();
        assertNotNull(g().gardenplants[0].ani);
        // Tapping a dead plant removes it, frees its slot and saves jong 0.
        game.tap(70, 200);
        assertEquals(0, g().gardenplants[0].jong);
        assertEquals(0, g().garden_base[0].plants_insert[0]);
        t_garden_plants_save s = (t_garden_plants_save) g().Data_Load("gardenplants_0.sav", (Object) null);
        assertEquals(0, s.jong[0]);
    }

    @Test
    public void deadItemPlantFreesItsBase() {
        start();
        writePlant(99, ago(Calendar.MINUTE, 0), 0, 0);
        t_garden_plants_save s = (t_garden_plants_save) g().Data_Load("gardenplants_0.sav", (Object) null);
        // The same dead plant, saved as item kind 101.
        s.jong[0] = 101;
        g().Data_Save("gardenplants_0.sav", s);
        toGarden();
        game.tap(70, 200);
        assertEquals(0, g().gardenplants[0].jong);
        assertEquals(0, g().garden_base[0].plants_insert[0]);
    }

    @Test
    public void pinchZoomsTheGarden() {
        start();
        toGarden();
        // Spreading the fingers from 40 to 240 apart zooms in past 1.5.
        game.pinch(220, 160, 40, 240);
        assertTrue(game.runningLayer().getScaleX() > 1.5f);
        // Closing them to 2 apart returns the scale to 1.0, within 0.01.
        game.pinch(220, 160, 240, 2);
        assertEquals(1.0f, game.runningLayer().getScaleX(), 0.01f);
    }

    @Test
    public void growthNeedsAndDeathByTheClock() {
        start();
        // Last care was an hour ago, with size 130 against a backup of 100.
        writePlant(0, ago(Calendar.HOUR_OF_DAY, -1), 130, 100);
        t_save_item saved = new t_save_item();
        saved.fence_level = 1;
        saved.fountain_level = 2;
        saved.water = 1;
        g().Data_Save("gardenitem_0.sav", saved);
        toGarden();
        // the saved items show on entry
        assertNotNull(g().item.fence);
        assertNotNull(g().item.fountain);
        assertNotNull(g().water);
        assertNull(g().item.wood);
        // an hour later a new need; size 130 over 100: three steps of 10
        assertTrue(g().gardenplants[0].ai >= 1);
        assertNotNull(g().gardenplants[0].ai_img);
        assertEquals(130, g().gardenplants[0].size_backup);
        // (130 - 100) / 10 = 3 steps of 10, so percen is 30, and size_backup takes the new size.
        assertEquals(30, g().garden_check.percen);
        // both level-up animations are kept
        assertNotNull(g().gardenplants[0].level_up_bottom);
        assertNotNull(g().gardenplants[0].level_up_top);
        t_save_item item = (t_save_item) g().Data_Load("gardenitem_0.sav", (Object) null);
        // The percentage is also saved to gardenitem_0.sav.
        assertEquals(30, item.per);
    }

    @Test
    public void plantUnattendedMoreThanADayDies() {
        start();
        // Two days without care.
        writePlant(2, ago(Calendar.DAY_OF_MONTH, -2), 0, 0);
        toGarden();
        // More than a day without care sets ai to 99 and leaves no need image.
        assertEquals(99, g().gardenplants[0].ai);
        assertNull(g().gardenplants[0].ai_img);
    }

    @Test
    public void doorUnlocksAtTenThousand() {
        start();
        t_save_item item = new t_save_item();
        // A saved per of 10000 unlocks door 1 when garden 0 is entered.
        item.per = 10000;
        g().Data_Save("gardenitem_0.sav", item);
        toGarden();
        assertEquals(1, t().door_open[1]);
        int[] doors = new int[4];
        g().Data_Load("door_save.sav", doors);
        assertEquals(1, doors[1]);
        game.tap(22, 305).idle(2);
        drag(400, 150, 200);
        game.tap(ow() / 2 + 240, 142);
        // gogarden is 2 while the unlocked door opens.
        assertEquals(2, t().gogarden);
        game.idle(5);
        assertTrue(game.runningLayer() instanceof Plants_Garden_Scene);
        assertEquals(1, t().gaden_num);
        game.idle(1);
    }

    @Test
    public void savedDoorsStayOpenAfterRestart() {
        start();
        // Door 1 is open in the save before garden select is shown.
        g().Data_Save("door_save.sav", new int[] {1, 1, 0, 0});
        toSelect();
        assertEquals(1, t().door_open[1]);
        int[] doors = new int[4];
        g().Data_Load("door_save.sav", doors);
        assertEquals(1, doors[1]);
    }

    @Test
    public void mainPlantIsChosenOnceInTheSecondGarden() {
        start();
        g().Data_Save("door_save.sav", new int[] {1, 1, 0, 0});
        toSelect();
        drag(400, 150, 200);
        enterDoor();
        // select_mainplants is 1 while the second garden waits for its main plant.
        assertEquals(1, g().tap_plants.select_mainplants);
        // beside the cards, on base 0's free slot: nothing
        game.tap(51, 190);
        assertEquals(0, g().menu.open);
        assertEquals(1, g().tap_plants.select_mainplants);
        // card 2 lies over base 1's free slot: chosen, and no list opens
        game.tap(165, 190);
        assertEquals(0, g().menu.open);
        assertEquals(0, g().tap_plants.select_mainplants);
        assertNull(g().tap_plants.back_mainplants);
        assertNull(g().tap_plants.btn_mainplants[1]);
        // Card 2's number is saved to player_gardenplants.sav.
        assertEquals(2, game.loadInt("player_gardenplants.sav"));
        game.tap(22, 305).idle(2);
        enterDoor();
        assertEquals(1, t().gaden_num);
        // Entering garden 1 again asks for no main plant.
        assertEquals(0, g().tap_plants.select_mainplants);
        assertNull(g().tap_plants.btn_mainplants[0]);
    }

    @Test
    public void newGardenStartsWithEmptyBases() {
        start();
        t_garden_base_save b = new t_garden_base_save();
        b.plants_insert[0][0] = 1;
        g().Data_Save("gardenbase_0.sav", b);
        g().Data_Save("door_save.sav", new int[] {1, 1, 0, 0});
        toGarden();
        // The filled slot shows in garden 0.
        assertEquals(1, g().garden_base[0].plants_insert[0]);
        game.tap(22, 305).idle(2);
        drag(400, 150, 200);
        enterDoor();
        assertEquals(1, t().gaden_num);
        // Garden 1 loads its own bases, so the slot is empty there.
        assertEquals(0, g().garden_base[0].plants_insert[0]);
    }
}
