/*
 * Starts the game and stays its hub. onCreate reads server settings from system properties and
 * sizes the cocos2d screen to the device's aspect ratio. It then builds the shared state, the
 * helpers and every scene object once, and hands control to the logo scene; scenes reach each
 * other through the public fields. Lifecycle calls pause and resume the director and are passed on
 * to the Facebook helper. Activity results go to that helper and to the title scene, and the back
 * key is offered to the running layer first.
 */
package com.rentevo.smileplants.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.facebook.HomeActivity;
import com.prinedex.config.Plants_FileIO;
import com.prinedex.config.Plants_Sound;
import com.prinedex.config.Plants_Util;
import com.prinedex.engine.EF_Graphics;
import com.telveTra.GoogleInAppPurchase;

import java.util.concurrent.Semaphore;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;

/**
 * The game's Activity. It owns the cocos2d view, the shared game state (tap_t, lcd, screen
 * metrics), the helpers and one object per scene, and forwards lifecycle, back key and activity
 * results to the parts that handle them.
 */
public class SmilePlants extends Activity
{
	/** Asset set: "MD" plain images, "SD" the -sd images. Compared with ==, so always a literal. */
	public static String DEFINITION = "MD";
	public static String app_version = "";
	public static CGPoint pushPoint = CGPoint.ccp(0, 0);
	/**
	 * Set first in onCreate; it always refers to the most recently created activity.
	 */
	public static SmilePlants staticSmilePlants;
	/** The log (gift) server; settings smileplants.logServer and smileplants.logPort. */
	public static String RENTEVO_LOGSERVER;
	public static int RENTEVO_LOGPORT;
	/** The receipt check server's URL; setting smileplants.receiptUrl (no check without it). */
	public static String RECEIPT_URL;

	/** Sprite sheets that init() loads, as sprite/plants_<index>.bsprite. */
	static final int[] SPRITES = {0, 6, 11, 12, 13, 14, 15, 20, 22, 24, 25};

	public t_ptap tap_t;
	public Plants_Play_Scene.t_lcd lcd;
	public float m_screenWidth;
	public float m_screenHeight;
	public float m_screenOverWidth;
	public float m_screenOverScaleX;
	public int touchTremor;
	public Semaphore m_semaphore = new Semaphore(1);

	public Plants_Sound m_plants_sound;
	public Plants_FileIO m_plants_fileIO;
	public Plants_Util m_plants_util;
	public GoogleInAppPurchase m_googleInAppPurchase;
	public HomeActivity m_homeActivity;

	public Plants_Logo_Scene m_logo_scene;
	public Plants_Title_Scene m_title_scene;
	public Plants_Menu_Scene m_menu_scene;
	public Plants_Store_Scene m_store_scene;
	public Plants_Garden_Scene m_garden_scene;
	public Plants_Play_Scene m_play_scene;
	public Plants_NewGarden_Scene m_newgarden_scene;
	public Plants_Gardenselect_Scene m_gardenselect_scene;

	CCGLSurfaceView m_view;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		staticSmilePlants = this;
		// Set before any scene object is constructed.
		SmilePlantsLayer.SetSmilePlants(this);
		RENTEVO_LOGSERVER = System.getProperty("smileplants.logServer", "localhost");
		// Integer.getInteger falls back to RENTEVO_SERVER_PORT when the property is missing or is
		// not a number.
		RENTEVO_LOGPORT = Integer.getInteger("smileplants.logPort", SmilePlantsLayer.RENTEVO_SERVER_PORT);
		// There is no default, so RECEIPT_URL stays null when unset, and GoogleInAppPurchase then
		// ends every purchase with an empty id.
		RECEIPT_URL = System.getProperty("smileplants.receiptUrl");
		try {
			app_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			// A failed package lookup leaves the version empty instead of stopping startup.
			app_version = "";
		}

		m_view = new CCGLSurfaceView(this);
		setContentView(m_view);
		// The view is created and attached first so the director has a surface to draw the scenes
		// into.
		CCDirector.sharedDirector().attachInView(m_view);

		// The game is laid out for a 480x320 screen; a wider screen keeps the height of 320 and
		// gives the extra width to m_screenOverWidth.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		m_screenHeight = 320;
		// For example, a 1920x1080 display gives 320 * 1920 / 1080 = 568.9 wide, an over-width of
		// about 88.9 and a scale of about 1.185. Using max/min gives the same result in portrait
		// or landscape. A display narrower than 3:2 gives a negative over-width.
		m_screenWidth = m_screenHeight * Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
		m_screenOverWidth = m_screenWidth - 480;
		m_screenOverScaleX = m_screenWidth / 480;
		CCDirector.sharedDirector().setScreenSize(m_screenWidth, m_screenHeight);

		tap_t = new t_ptap();
		lcd = new Plants_Play_Scene.t_lcd();
		// Truncated to ints, so the display above gives an lcd of 568 by 320.
		lcd.x = (int) m_screenWidth;
		lcd.y = (int) m_screenHeight;

		m_plants_sound = Plants_Sound.sharedSound(this);
		m_plants_fileIO = Plants_FileIO.sharedFileIO(this);
		m_plants_util = new Plants_Util(this);
		m_googleInAppPurchase = new GoogleInAppPurchase(this);

		// Each scene object is created once and reused; scene() builds a fresh CCScene every time
		// it is shown.
		m_garden_scene = new Plants_Garden_Scene(this);
		m_play_scene = new Plants_Play_Scene(this);
		m_title_scene = new Plants_Title_Scene(this);
		m_menu_scene = new Plants_Menu_Scene(this);
		m_menu_scene.tap_t = tap_t;
		m_store_scene = new Plants_Store_Scene(this);
		m_newgarden_scene = new Plants_NewGarden_Scene(this);
		m_gardenselect_scene = new Plants_Gardenselect_Scene(this);
		m_logo_scene = new Plants_Logo_Scene(this);

		// HomeActivity is not started as an activity. It is a plain object driven by this
		// activity's callbacks, which pass on the saved state so a restarted process can restore
		// the login.
		m_homeActivity = new HomeActivity();
		m_homeActivity.onCreate(savedInstanceState, this);

		CCDirector.sharedDirector().runWithScene(m_logo_scene.scene());
	}

	/** Called by the logo scene once it shows: loads the sprite sheets. */
	public void init()
	{
		for (int index : SPRITES) {
			// Sheet index and file name match, so index 11 loads plants_11.bsprite, which the
			// garden scene's EF_CreateFrame(11, ...) draws from.
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(this, index, "plants_" + index);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CCDirector.sharedDirector().resume();
		m_homeActivity.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		CCDirector.sharedDirector().pause();
		m_homeActivity.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		m_homeActivity.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the director; this activity shows no scenes after this.
		CCDirector.sharedDirector().end();
		m_homeActivity.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to both the Facebook helper and the title scene, with no filtering by
		// requestCode here.
		m_homeActivity.onActivityResult(requestCode, resultCode, data);
		m_title_scene.onActivityResult(requestCode, resultCode, data);
	}

	/** The running layer that handles the back key (isUseBackKey true) keeps it. */
	@Override
	public void onBackPressed()
	{
		if (CCDirector.sharedDirector().getRunningScene() != null) {
			// Only direct children of the running scene are asked, in child order. The first child
			// that returns true consumes the key, and the system default, which closes the
			// activity, is skipped.
			for (CCNode node : CCDirector.sharedDirector().getRunningScene().getChildren()) {
				if (node instanceof SmilePlantsLayer && ((SmilePlantsLayer) node).isUseBackKey()) return;
			}
		}
		super.onBackPressed();
	}
}
