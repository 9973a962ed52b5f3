/*
 * Shows one saved garden. scene() loads the ten plants from file, then adds the touch scroller,
 * the back button and one plant frame per occupied slot; dealloc releases them again. Touch_Begin
 * and Touch_End detect a tap on the back button, which returns to the menu, and the back key does
 * the same. send_gift_Friend sends a seed request through Facebook and records the recipient in
 * tap_t.send_seed_facebookid, saving that list to send_facebookid_seed.sav.
 */
package com.rentevo.smileplants.global;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.prinedex.engine.EF_Frame;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

/**
 * "My garden" (scene 6). CCScrollLayer hands it every touch while tap_t.scene is 6. It shows the
 * ten plants of the current garden, as restore_garden and the menu keep them in
 * newgarden_plants[_1|_2|_3].sav, 13 ints per plant.
 */
public class Plants_NewGarden_Scene extends SmilePlantsLayer
{
	/**
	 * One plant slot as read from the save file. A jong of 0 marks an empty slot, and scene()
	 * gives it no frame.
	 */
	public class t_newplants
	{
		public int jong;
		public int costume;
		public int size;
		public int star;
		public int year;
		public int month;
		public int day;
		public int status;
		public int potnum;
		public int[] costume_on = new int[3];
		public int money;
	}

	public t_newplants[] newplants = new t_newplants[10];
	/**
	 * Indexed like newplants; the entry stays null where the slot is empty.
	 */
	EF_Frame[] plants_img = new EF_Frame[10];
	EF_Frame back_btn;
	CCScrollLayer scroller;
	Plants_Play_Scene.t_lcd lcd;
	t_ptap tap_t;
	boolean m_keyBlock;

	public Plants_NewGarden_Scene(SmilePlants sp)
	{
		m_sp = sp;
		SetSmilePlants(m_sp);
		for (int i = 0; i < newplants.length; i++) newplants[i] = new t_newplants();
	}

	@Override
	public int getScene(){
		return Plants_Menu_Scene.NEWGARDEN;
	}

	@Override
	public CCScene scene()
	{
		// lcd and tap_t belong to the activity and are picked up again each time the scene is
		// built.
		lcd = m_sp.lcd;
		tap_t = m_sp.tap_t;
		CCScene scene = CCScene.node_2();
		scene.addChild(this);
		// Must come before EF_CreateFrame so that the new frames' sprites are added to this layer.
		EF_ChangeScene(this);
		// Reset on every entry so the back key works once per visit; isUseBackKey sets it on the
		// first press.
		m_keyBlock = false;
		Load_Plants();
		// As in the menu and garden select, the scroller takes the touches and hands them here.
		ArrayList<CCLayer> pages = new ArrayList<CCLayer>();
		pages.add(CCLayer.node_2());
		scroller = new CCScrollLayer(m_sp, pages, 0);
		addChild(scroller);
		back_btn = EF_CreateFrame(6, 92);
		// Places the button at the top-left corner (y = lcd.y, which is 320), where Touch_End
		// tests the box {0, 290, 45, 45}.
		EF_SetPositionFrame(back_btn, ccp(0, lcd.y));
		for (int i = 0; i < newplants.length; i++) {
			if (newplants[i].jong != 0) {
				// jong is 1-based, so sheet 11 frame jong - 1 is that plant. Slot i sits at x = 24
				// + 46i; for example, slot 9 sits at 438, inside the 480-wide layout.
				plants_img[i] = EF_CreateFrame(11, newplants[i].jong - 1);
				EF_SetPositionFrame(plants_img[i], ccp(24 + 46 * i, 150));
			}
		}
		return scene;
	}

	/** Garden 0 is newgarden_plants.sav, garden n is newgarden_plants_n.sav. */
	void Load_Plants()
	{
		// Ten plants of 13 ints each use only the first 130 of these 340 ints.
		int[] save = new int[340];
		m_sp.m_garden_scene.Data_Load(tap_t.gaden_num == 0 ? "newgarden_plants.sav" : "newgarden_plants_" + tap_t.gaden_num + ".sav", save);
		for (int i = 0; i < newplants.length; i++) {
			t_newplants p = newplants[i];
			// Plant i takes ints i*13 through i*13+12; for example, plant 2 is save[26..38]. The
			// order of v[0] to v[12] must match what the menu and restore_garden write.
			int[] v = java.util.Arrays.copyOfRange(save, i * 13, i * 13 + 13);
			p.jong = v[0]; p.costume = v[1]; p.size = v[2]; p.star = v[3]; p.year = v[4]; p.month = v[5];
			p.day = v[6]; p.status = v[7]; p.potnum = v[8];
			p.costume_on[0] = v[9]; p.costume_on[1] = v[10]; p.costume_on[2] = v[11]; p.money = v[12];
		}
	}

	@Override
	public void dealloc()
	{
		EF_ReleaseFrame(back_btn);
		back_btn = null;
		// The null check covers a dealloc that runs before scene() ever added the scroller.
		if (scroller != null) removeChild(scroller, true);
		scroller = null;
		for (int i = 0; i < plants_img.length; i++) {
			EF_ReleaseFrame(plants_img[i]);
			plants_img[i] = null;
		}
	}

	/** Marks a touch as a tap; the scroller's drag turns it to 2, as in the menu. */
	public void Touch_Begin(int x, int y)
	{
		// Touch_End acts only while this value is still 1.
		tap_t.tap_check = 1;
	}

	public void Touch_Move(int x, int y)
	{
	}

	/** The back button, where the garden has its own, returns to the menu; a drag ending there does not. */
	public void Touch_End(int x, int y)
	{
		// The touch is a 5x5 box at the touch point, tested against the 45x45 back button area.
		if (m_sp.m_play_scene.checkCollision(new int[]{x, y, 5, 5}, new int[]{0, 290, 45, 45}) && tap_t.tap_check == 1) {
			m_sp.m_plants_sound.PlayEffect(R.raw.effect_click);
			EF_ReplaceScene(this, 0.5f, m_sp.m_menu_scene);
		}
	}

	/**
	 * The back key returns to the menu, once, as the play scene's does.
	 */
	@Override
	public boolean isUseBackKey()
	{
		// Returning true even while blocked stops SmilePlants.onBackPressed from closing the
		// activity during the transition.
		if (m_keyBlock) return true;
		m_keyBlock = true;
		EF_ReplaceScene(this, 0.5f, m_sp.m_menu_scene);
		return true;
	}

	/**
	 * Sends one seed to a friend through the Facebook requests dialog and remembers who got it.
	 */
	public void send_gift_Friend(final long facebookId)
	{
		// tap_t is otherwise set only in scene(), so it is read here to give the callback the
		// shared state even if the scene was never shown.
		tap_t = m_sp.tap_t;
		// WebDialog is an Android UI widget, so it is built and shown on the UI thread.
		m_sp.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Bundle params = new Bundle();
				params.putString("message", "I sent you a seed.");
				params.putString("to", String.valueOf(facebookId));
				params.putString("data", "{\"send_heart\":\"1\"}");
				new WebDialog.RequestsDialogBuilder(m_sp, Session.getActiveSession(), params)
					.setOnCompleteListener(new WebDialog.OnCompleteListener() {
						@Override
						public void onComplete(Bundle values, FacebookException error) {
							// On any error, neither the list nor the file is changed.
							if (error != null) return;
							// The id goes into the first free (zero) slot. When every slot is
							// taken, the id is not recorded, but the array is still saved.
							for (int i = 0; i < tap_t.send_seed_facebookid.length; i++) {
								if (tap_t.send_seed_facebookid[i] == 0) {
									tap_t.send_seed_facebookid[i] = facebookId;
									break;
								}
							}
							// Saved after every successful send so the recipient list survives a
							// restart.
							m_sp.m_garden_scene.Data_Save("send_facebookid_seed.sav", tap_t.send_seed_facebookid);
						}
					})
					.build().show();
			}
		});
	}
}
