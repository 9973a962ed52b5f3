/*
 * Runs the shop screen as a cocos2d layer. init builds the frames and labels, GameControl
 * refreshes the balances and sold-out badges every 0.035 s, and the touch handlers run the
 * purchase dialogs. Touch-began and touch-moved only swap pressed and normal button frames, while
 * touch-ended acts: it opens a dialog with Make_Alert, spends money or points, or starts a store
 * purchase with buy_iap. That purchase is credited later through buy_iap_receive and
 * insert_buy_iap. store.alert_select holds the state: 0 is the tile grid, 1 and 2 are one-button
 * notices, 4 to 13 are real-money items and 14 to 18 are in-game items.
 */
package com.rentevo.smileplants.global;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.prinedex.config.EFLog;
import com.prinedex.config.Plants_Sound;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Network;
import com.rentevo.lib.views.GvViewController;
import com.rentevo.nexus2.cpi.GiftData;
import com.telveTra.GoogleInAppData;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Game state is not owned here: lcd, tap_t and the balances live in the shared SmilePlants object,
 * so changes made by this layer are seen by the other scenes.
 */
public class Plants_Store_Scene extends SmilePlantsLayer {

	/**
	 * Screen metrics, taken from m_sp in scene(); lcd.y places the top window frames.
	 */
	Plants_Play_Scene.t_lcd lcd;
	/**
	 * recharge is loaded in init and raised by 3 per purchase. time is only ever raised and saved
	 * here, never loaded.
	 */
	t_item_save item_save = new t_item_save(); 

	SmilePlants m_sp;
	
	/**
	 * Shared state with scene id, sound flag, item flags and ipad settings. It is null until
	 * scene() runs, which is why Buy_Ok fetches it again when it is missing.
	 */
	t_ptap tap_t;
	EF_Network net;
	int alertError;
	public class t_item_save {
		int recharge;
		public int time;
	}

	/**
	 * Only stores the owner. All frame setup waits for scene(), so the instance can be shown more
	 * than once.
	 */
	public Plants_Store_Scene(SmilePlants _sp) {
		m_sp = _sp;
		this.SetSmilePlants(m_sp);
	}
	
	@Override
	public CCScene scene() {
		// The shared references are fetched again on every scene() call, so this layer always
		// works on the owner's current objects.
		lcd = m_sp.lcd;
		tap_t = m_sp.tap_t;
		CCScene.node_2();
		
		// add layer as a child to scene
		CCScene curScene = CCScene.node_2();
		curScene.addChild(this);
		// dealloc runs before init so that frames, labels and the GameControl schedule left by an
		// earlier visit are removed before init creates them again.
		dealloc();
		init();

		return  curScene; 
	}

	/**
	 * Builds the whole screen. The order matters: the scene id and saved flags are set first, then
	 * the frames, then a fresh t_store, then the schedule, sound and balance labels.
	 */
	public void init() {
		System.gc();
		m_keyBlock = false;
		// Setting scene to STORE turns on GameControl and the touch handlers. scene_backup always
		// ends as TITLE, so the back countdown in GameControl goes to the menu scene.
		tap_t.scene = Plants_Menu_Scene.STORE;
		if(tap_t.scene != Plants_Menu_Scene.STORE)
			tap_t.scene_backup = Plants_Menu_Scene.TITLE;
		tap_t.scene_backup = Plants_Menu_Scene.TITLE;

		// The int form of Data_Load returns the loaded value and is assigned back. The array
		// form's result is ignored, so the call is relied on to fill the array it is given.
		tap_t.item_no_bug = m_sp.m_garden_scene.Data_Load(FILE_ITEM_NOBUG_CHECK,tap_t.item_no_bug);				
		m_sp.m_garden_scene.Data_Load(FILE_ITEM_CHECK,tap_t.item_check);

		EF_ChangeScene(this);
		// The defaults are written before the load, so they stay in place unless the load
		// overwrites them.
		tap_t.seed[0] = 1;
		tap_t.seed[1] = 2;
		m_sp.m_garden_scene.Data_Load("menu_seed.sav",tap_t.seed);
		// Each frame is released before it is created again, so a second init never leaves two
		// copies of the same frame on screen.
		if (store_img.window_top != null) {
			EF_ReleaseFrame(store_img.window_top);
		}
		store_img.window_top = null;
		store_img.window_top = EF_CreateFrame(13,3);
	 	EF_SetPositionFrame(store_img.window_top, ccp1(0, lcd.y));		
	 	EF_SetConstScaleX(store_img.window_top,m_sp.m_screenOverScaleX);
		// Draw order used on this screen: frame 1, tile highlight 2, sold-out badges 5, top bar 9,
		// balances 98, back button 99, free-gold sprite 100.
		EF_ReorderFrame(store_img.window_top,9);
		

		if (store_img.window_frame != null) {
			EF_ReleaseFrame(store_img.window_frame);
		}
		store_img.window_frame = null;
		store_img.window_frame = EF_CreateFrame(13,1);
	 	EF_SetPositionFrame(store_img.window_frame, ccp1(0, lcd.y));		
	 	EF_SetConstScaleX(store_img.window_frame,m_sp.m_screenOverScaleX);
		EF_ReorderFrame(store_img.window_frame,1);
		
		if (store_img.window_wood != null) {
			EF_ReleaseFrame(store_img.window_wood);
		}
		store_img.window_wood = null;

		// The extra wood backdrop is added only when ipad equals 2. It is drawn at z 0, behind
		// everything else.
		if(tap_t.ipad == 2)
		{
			// IPAD
			store_img.ipad_wood = EF_CreateFrame(13,10);
		 	EF_SetPositionFrame(store_img.ipad_wood, ccp1(0, 320));		
			EF_ReorderFrame(store_img.ipad_wood,0);
		}

		EF_SetScale(store_img.window,2.0);
	 	EF_SetConstScaleX(store_img.window,m_sp.m_screenOverScaleX);
		
		
		if (store_img.back_btn != null) {
			EF_ReleaseFrame(store_img.back_btn);
		}
		store_img.back_btn = null;
		store_img.back_btn = EF_CreateFrame(13,4);
	 	// tap_t.ipad_height moves the back button, the balances and the free-gold sprite up
	 	// together. The touch rectangle for the back button in ccTouchesBegan uses the same
	 	// offset.
	 	EF_SetPositionFrame(store_img.back_btn, ccp1( 0, lcd.y + tap_t.ipad_height));
		EF_ReorderFrame(store_img.back_btn,99);
		
		
	 	// reset store variables
		store = null;
		// A new t_store starts with every field at zero, so alert_select is 0 and the next touch
		// is read against the tile grid, not a dialog.
		store = new t_store();
		store.window_height = 2;
		store.window_on = 0;
		store.open_frame = 0;
		store.window_height = 0;
		store.window_height_frame = 0;
		store.back_btn_frame = 0;
		store.top_select = 0;
		
		Init_Store();
		
		this.setIsTouchEnabled(true);
		this.setIsAccelerometerEnabled(true);
		// GameControl runs every 0.035 s, about 28 calls per second. The back-button countdown is
		// measured in these ticks.
		this.schedule("GameControl", 0.035f);
		
		Make_Topmenu();

		// recharge is read back from disk here, so the +3 added by a purchase in ccTouchesEnded
		// survives leaving the screen.
		item_save.recharge = m_sp.m_garden_scene.Data_Load("recharge.sav",item_save.recharge);
		m_sp.m_garden_scene.Data_Load("newgarden_plants_num.sav", tap_t.money);
		
		m_sp.m_plants_sound.StopSound();

		// A sound value of 0 means sound is on, and that is the only case in which menu music or
		// click effects play.
		if(tap_t.sound == 0)
		{
			m_sp.m_plants_sound.PlaySound(R.raw.bgm_menu, true);	
		}	
		
		// The money icon is released before it is created again, the same pattern as the window
		// frames.
		EF_ReleaseFrame(store_img.money_icon);
		store_img.money_icon = null;
		store_img.money_icon = EF_CreateFrame(22,60);
	 	EF_SetPositionFrame(store_img.money_icon, ccp1( 360+m_sp.m_screenOverWidth, 318+tap_t.ipad_height));
		EF_ReorderFrame(store_img.money_icon,98);

		// The digit label uses glyphs 12x17 pixels from number_9.png, starting at '0'. It is
		// anchored at its bottom-right corner, so the number grows leftward from x 452.
		store_img.money = CCLabelAtlas.label(""+m_sp.m_play_scene.get_m(), "number_9.png", 12, 17, '0');
		store_img.money.setPosition(ccp1(452+m_sp.m_screenOverWidth, 278+tap_t.ipad_height));
		store_img.money.setAnchorPoint(ccp(1,0));
		// On a texture whose isT2X is 1.5 the scale is 0.64/1.2, about 0.533. Otherwise it is
		// 0.64/0.8 = 0.8.
		if (store_img.money.getTexture().isT2X == 1.5f)		store_img.money.setScale((float) 0.64/1.2f);	
		else store_img.money.setScale((float) 0.64/0.8f);
		addChild(store_img.money, 98);

		store_img.spoint = CCLabelAtlas.label(""+m_sp.m_play_scene.get_sp(), "number_9.png", 12, 17, '0');
		store_img.spoint.setPosition(ccp1(452+m_sp.m_screenOverWidth, 298+tap_t.ipad_height));
		store_img.spoint.setAnchorPoint(ccp(1,0));
		if (store_img.spoint.getTexture().isT2X == 1.5f)		store_img.spoint.setScale((float) 0.64/1.2f);	
		else store_img.spoint.setScale((float) 0.64/0.8f);
		addChild(store_img.spoint, 98);

		// Picks the free-gold art for the build's DEFINITION. The SD sprite is scaled by 0.8/1.2,
		// about 0.667.
		if(SmilePlants.DEFINITION == "MD"){
			m_freeGold = CCSprite.sprite("puzzle_store_free_0.png");
			
		} else if (SmilePlants.DEFINITION == "SD"){
			m_freeGold = CCSprite.sprite("puzzle_store_free_0-sd.png");
			m_freeGold.setScale(0.8f/1.2f);
		}
		// The anchor is (1,0), so the position is the sprite's bottom-right corner. ccTouchesEnded
		// builds its hit rectangle as x minus width for this reason.
		m_freeGold.setPosition(ccp(370+m_sp.m_screenOverWidth, 319-40+tap_t.ipad_height));
		m_freeGold.setAnchorPoint(ccp(1,0));
		
		addChild(m_freeGold, 100);
		
		// The sprite is hidden when the offerwall is off. ccTouchesEnded checks the same flag, so
		// a hidden sprite never answers taps.
		if(!GiftData.isOfferwallEnabled){
			m_freeGold.setVisible(false);
		}
		
		
		EF_ReleaseAllTexture();
		
	}

	public void Init_Play() {
		
	}

	public void Make_Topmenu() {
	}

	/**
	 * Runs on every GameControl tick, but each badge is created only while its slot is null. A
	 * badge is therefore built once and stays until dealloc, even if a flag later reads 0. Slots 0
	 * and 1 follow item_check[0] and item_check[1]; slot 2 follows item_no_bug.
	 */
	public void Check_Sold_Out() {
		if(tap_t.item_check[0] != 0)		//페스트 푸드 완료하고 sold_out:0
		{
			if(store_img.sold_out[0] == null)
			{
				EF_ReleaseFrame(store_img.sold_out[0]);
				store_img.sold_out[0] = null;
				store_img.sold_out[0] = EF_CreateFrame(13,6);
			 	EF_SetPositionFrame(store_img.sold_out[0], ccp1( 0, 320 ));		
			 	EF_SetConstScaleX(store_img.sold_out[0],m_sp.m_screenOverScaleX);
				EF_ReorderFrame(store_img.sold_out[0],5);
			}
		}
		if(tap_t.item_check[1] != 0)		//라이프 업상태 완료하고 sold_out:1
		{
			if(store_img.sold_out[1] == null)
			{
				EF_ReleaseFrame(store_img.sold_out[1]);
				store_img.sold_out[1] = null;
				store_img.sold_out[1] = EF_CreateFrame(13,7);
			 	EF_SetPositionFrame(store_img.sold_out[1], ccp1( 0, 320 ));		
			 	EF_SetConstScaleX(store_img.sold_out[1],m_sp.m_screenOverScaleX);
				EF_ReorderFrame(store_img.sold_out[1],5);
			}
		}
		if(tap_t.item_no_bug != 0)		//노버그상태 완료하고 sold_out:2
		{
			if(store_img.sold_out[2] == null)
			{
				EF_ReleaseFrame(store_img.sold_out[2]);
				store_img.sold_out[2] = null;
				store_img.sold_out[2] = EF_CreateFrame(13,8);
			 	EF_SetPositionFrame(store_img.sold_out[2], ccp1( 0, 320 ));		
			 	EF_SetConstScaleX(store_img.sold_out[2],m_sp.m_screenOverScaleX);
				EF_ReorderFrame(store_img.sold_out[2],5);
			}
		}
	}

	/**
	 * Runs only while the store is the current scene. Each tick moves the window and back button,
	 * checks the sold-out flags and rewrites both balance labels from the play scene's getters.
	 */
	public void GameControl(float dt) {
		if(tap_t.scene == Plants_Menu_Scene.STORE)
		{
			EF_NextAnimationGroup(0);
			
			EF_SetPositionFrame(store_img.window,ccp1(0 , (store.window_height+320)));
			EF_SetPositionFrame(store_img.back_btn,ccp1(0, (tap_t.ipad_height+320)));
			
			Check_Sold_Out();
			
			store_img.money.setString(""+m_sp.m_play_scene.get_m());
			store_img.spoint.setString(""+m_sp.m_play_scene.get_sp());
			
			// back_btn_frame is a countdown started by ccTouchesBegan. At value 1 the
			// pressed-button frame is drawn, and the value then rises by one per tick. Example: 1
			// to 10 takes 9 ticks, about 0.315 s, before the scene changes. While it is nonzero,
			// both touch handlers ignore input.
			if(store.back_btn_frame > 0)
			{
				if(store.back_btn_frame == 1)
				{
					EF_ReleaseFrame(store_img.back_btn);
					store_img.back_btn = null;
					store_img.back_btn = EF_CreateFrame(13,5);
				 	EF_SetPositionFrame(store_img.back_btn, ccp1( 0, (320 + tap_t.ipad_height) ));		
				 	EF_ShowFrame( store_img.back_btn );				 
					EF_ReorderFrame(store_img.back_btn,99);
				}
				store.back_btn_frame++;
				if(store.back_btn_frame == 10)
				{
					// The GARDEN_SELECT branch only sets the scene id and does not replace the
					// scene. The MENU and TITLE branches both go to the menu scene.
					if(tap_t.scene_backup == Plants_Menu_Scene.MENU)
					{
						tap_t.scene = Plants_Menu_Scene.MENU;
						EF_ReplaceScene(this, 1.0f, m_sp.m_menu_scene);
					}					
					else if(tap_t.scene_backup == Plants_Menu_Scene.GARDEN_SELECT)
					{
						tap_t.scene = Plants_Menu_Scene.GARDEN_SELECT;
					}
					else if(tap_t.scene_backup == Plants_Menu_Scene.TITLE)
					{
						tap_t.scene = Plants_Menu_Scene.MENU;
						EF_ReplaceScene(this, 1.0f, m_sp.m_menu_scene);
					}
					// Resetting to 0 stops the countdown, so the scene change in the branches
					// above happens only once per press.
					store.back_btn_frame = 0;
				}
			}
		}
	}

	/**
	 * Store product ids. buy_iap sends one of these for item numbers 1 to 10: 1 to 5 are the gold
	 * packs and 6 to 10 are the coin packs, in the order listed.
	 */
	public static final String ITEM_BUY_GOLD10 = "spaf_10gold";
	public static final String ITEM_BUY_GOLD55 = "spaf_55gold";
	public static final String ITEM_BUY_GOLD115 = "spaf_115gold";
	public static final String ITEM_BUY_GOLD600 = "spaf_600gold";
	public static final String ITEM_BUY_GOLD1300 = "spaf_1300gold";
	
	public static final String ITEM_BUY_COIN100 = "spaf_100coin";
	public static final String ITEM_BUY_COIN550 = "spaf_550coin";
	public static final String ITEM_BUY_COIN1150 = "spaf_1150coin";
	public static final String ITEM_BUY_COIN6000 = "spaf_6000coin";
	public static final String ITEM_BUY_COIN13000 = "spaf_13000coin";

	
	public void Buy_request()
	{
		Log.i("HSP", "Buy_request");
	}

	/**
	 * Clears purchas_stop, then credits money for num 1 to 6. Any other num changes nothing beyond
	 * the flag.
	 */
	public void Buy_Ok(int num)
	{
		if (tap_t == null) {
			tap_t = m_sp.tap_t;
		}
		tap_t.purchas_stop = 0;

		switch(num)
		{
		case 1:		m_sp.m_play_scene.Insert_Money(100);					break;
		case 2:		m_sp.m_play_scene.Insert_Money(400);					break;
		case 3:		m_sp.m_play_scene.Insert_Money(1500);					break;
		case 4:		m_sp.m_play_scene.Insert_Money(5000);					break;
		case 5:		m_sp.m_play_scene.Insert_Money(20000);				break;
		case 6:		m_sp.m_play_scene.Insert_Money(100);					break;
		}
	}

	public void Init_Store() 
	{
	}

	/**
	 * Returns column 0 of the row chosen by seed_num. Example: Seed_Price(2) returns 30. seed_num
	 * must be 0 to 7, or the array access throws.
	 */
	public int Seed_Price(int seed_num)
	{
		return seed_money_num[seed_num][0];
	}

	int alertNum;
	
	/**
	 * Stores num, reloads the item flags, and for num 4 or more builds a dialog. Its background is
	 * frame 51+num (num 4 gives 51, num 18 gives 69), with normal-state buttons 2 and 4. Setting
	 * alert_select switches all three touch handlers into dialog mode. For num below 4 only
	 * alertNum changes.
	 */
	public void Make_Alert(int num) 
	{
		alertNum = num;
		m_sp.m_garden_scene.Data_Load("item_check.sav",tap_t.item_check);
		if(num >= 4)		//4->"Buy: 1"
		{
			EF_ReleaseFrame(store_img.alert_back);
			store_img.alert_back = null;
			EF_ReleaseFrame(store_img.alert_btn1);
			store_img.alert_btn1 = null;
			EF_ReleaseFrame(store_img.alert_btn2);
			store_img.alert_btn2 = null;
			store_img.alert_back = EF_CreateFrame(25,51+num);
		 	EF_SetPositionFrame(store_img.alert_back, ccp1( m_sp.m_screenWidth/2, 175 ));		
			EF_ReorderFrame(store_img.alert_back,99);
			store_img.alert_btn1 = EF_CreateFrame(25,2);
		 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
			EF_ReorderFrame(store_img.alert_btn1,99);
			store_img.alert_btn2 = EF_CreateFrame(25,4);
		 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
			EF_ReorderFrame(store_img.alert_btn2,99);

			store.alert_select = num;
			store.alert_btn1_on = 0;
			store.alert_btn2_on = 0;
		}
	}

	public void willPresentAlertView(AlertDialog alertView) {
		
	}
	
	/**
	 * Only a buttonIndex of 1 while store.menu is 1 does anything, and then only to clear a
	 * pending buy_ok.
	 */
	public void alertView(AlertDialog alert, int buttonIndex) {
		if (buttonIndex == 0) {
			// Cancel
		} else if (buttonIndex == 1) {
			// Yes
			if (store.menu == 1) {	//IAP
				if (store.buy_ok == 1)
				{
					store.buy_ok = 0;
				}
			}
		}
	}


	public ProgressDialog m_buyProgressDialog = null;
	
	/**
	 * Dismisses the spinner and clears the field, so calling it again, or with no spinner shown,
	 * does nothing.
	 */
	public void removeSpinner() {
		if (m_buyProgressDialog != null) {
			m_buyProgressDialog.dismiss();
			m_buyProgressDialog = null;
		}
   	} 

	/**
	 * ProgressDialog is created inside runOnUiThread. The field is therefore assigned only when
	 * that Runnable runs, which is after this method returns.
	 */
	public void Make_Spiner() {
    	if (m_buyProgressDialog != null) {
    		removeSpinner();
    	}
    	
    	m_sp.runOnUiThread(new Runnable() {
    	    public void run() {
    	    
				m_buyProgressDialog = ProgressDialog.show(m_sp, null, "Please Wait.");
       	    }
       	});
	}

	/**
	 * Turns a pay code into its reward. The first five codes add 10, 55, 115, 600 and 1300 gold.
	 * The next five add 100, 550, 1150, 6000 and 13000 money. The last three set the unlock flags,
	 * and any other code changes nothing.
	 */
	public void insert_buy_iap(int item_num)
	{
		if(item_num == 17446001) m_sp.m_play_scene.Insert_Gold(10); 
		if(item_num == 17446002) m_sp.m_play_scene.Insert_Gold(55);
		if(item_num == 17446003) m_sp.m_play_scene.Insert_Gold(115);
		if(item_num == 17446004) m_sp.m_play_scene.Insert_Gold(600);
		if(item_num == 17446005) m_sp.m_play_scene.Insert_Gold(1300);
		if(item_num == 17446006) m_sp.m_play_scene.Insert_Money(100);
		if(item_num == 17446007) m_sp.m_play_scene.Insert_Money(550);
		if(item_num == 17446008) m_sp.m_play_scene.Insert_Money(1150);
		if(item_num == 17446009) m_sp.m_play_scene.Insert_Money(6000);
		if(item_num == 17446010) m_sp.m_play_scene.Insert_Money(13000);
		if(item_num == 17446015)
		{
			// The flag file is loaded before one entry is set and saved, so the other flags
			// already in that file are kept.
			m_sp.m_garden_scene.Data_Load(FILE_ITEM_CHECK, tap_t.item_check);
			tap_t.item_check[0] = 1;
			m_sp.m_garden_scene.Data_Save(FILE_ITEM_CHECK, tap_t.item_check);
		}
		if(item_num == 17446016)
		{
			m_sp.m_garden_scene.Data_Load(FILE_ITEM_CHECK, tap_t.item_check);
			tap_t.item_check[1] = 1;
			m_sp.m_garden_scene.Data_Save(FILE_ITEM_CHECK, tap_t.item_check);
		}
		if(item_num == 17446017)
		{
			tap_t.item_no_bug = m_sp.m_garden_scene.Data_Load(FILE_ITEM_NOBUG_CHECK,tap_t.item_no_bug);
			tap_t.item_no_bug = 1;
			m_sp.m_garden_scene.Data_Save(FILE_ITEM_NOBUG_CHECK,tap_t.item_no_bug);
		}
	}
	
	/**
	 * Shows the spinner, then asks the in-app purchase helper for the product matching item_num.
	 * ccTouchesEnded passes alert_select minus 3, so dialogs 4 to 13 become items 1 to 10.
	 * Example: dialog 4 becomes item 1, ITEM_BUY_GOLD10. Any other number starts no purchase, and
	 * the spinner stays until removeSpinner is called.
	 */
	public void buy_iap(int item_num) {
		String localeIdentifier = (String) NSUserDefaults.standardUserDefaults().objectForKey("AppleLanguages").get(0);

		if (localeIdentifier.equals("en")) {
			
		} else if (localeIdentifier.equals("ja")) {
			
		} else if (localeIdentifier.equals("zh-Hans")) {
			
		} else if (localeIdentifier.equals("zh-Hant")) {
			
		} else if (localeIdentifier.equals("ko")) {
			
		}
		
		this.Make_Spiner();

 		switch(item_num)
 		{
 		    case 1:		m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_GOLD10, true );		break;
 		    case 2:		m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_GOLD55, true );		break;
 		    case 3:		m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_GOLD115, true );		break;
 		    case 4:		m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_GOLD600, true );		break;
 		    case 5:		m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_GOLD1300, true );		break;
 		    case 6:		m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_COIN100, true );		break;
 		    case 7:		m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_COIN550, true );		break;
 		    case 8:		m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_COIN1150, true );		break;
 		    case 9:		m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_COIN6000, true );		break;
 		    case 10:	m_sp.m_googleInAppPurchase.purchaseItem( ITEM_BUY_COIN13000, true );		break;
		    default:
		    	break;
		}
	}

	
	/**
	 * Purchase result callback. The spinner is removed first, so it goes away whether the purchase
	 * worked or failed.
	 */
	public void buy_iap_receive(String itemId) {
		removeSpinner();
		
		// A null, empty or single-space id counts as a failed purchase, and nothing is credited.
		if (itemId == null || itemId.equals("") || itemId.equals(" "))
		{
			EFLog.d("kakao","결제 실패");
			
			return;
		}
		
		EFLog.d("kakao", "결제 성공");

		GoogleInAppData.PurchasItemData mPurceuPurchasItem = GoogleInAppData.sharedGoogleInAppData().getItemIdData(itemId);
		
		// The stored pay code must be numeric. parseInt throws NumberFormatException otherwise,
		// and then no reward is given.
		insert_buy_iap(Integer.parseInt(mPurceuPurchasItem.itemPayCode));
	}

	/**
	 * Press feedback only: it moves the tile highlight, shows pressed dialog buttons or starts the
	 * back countdown. It always returns false and never buys anything.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		int i;

		int check[] = new int[4];
		int check2[] = new int[4];
		int check3[] = new int[4];
		
		// While spinner_back holds a frame, every touch is ignored.
		if(store_img.spinner_back != null) return false;

		if(tap_t.scene == Plants_Menu_Scene.STORE)
		{
			if(store.back_btn_frame == 0)
			{
				

				CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
				SmilePlants.pushPoint = location;
				
					// The touch becomes a 5x5 rectangle at the GL-space point, which
					// checkCollision tests against each button rectangle.
					check[0] = (int) location.x;
				check[1] = (int) location.y;
				check[2] = 5;
				check[3] = 5;

				// The tile grid has 5 columns and 3 rows of 93x86 cells, with rows at y 185, 97
				// and 12. Column x is 10 + 93*i plus a fifth of the extra screen width per column.
				// Example: with an extra width of 100, i = 2 gives 10 + 186 + 40 = 236.
				for( i = 0; i < 5; i ++)
				{
					check2[0] = 10 + 93*i + (int)((m_sp.m_screenOverWidth/5) *i) ;		check2[1] = 185;		check2[2] = 93;		check2[3] = 86;
					if(m_sp.m_play_scene.checkCollision(check,check2))
					{
						// The highlight frame is created on the first hit and only moved after
						// that. ccTouchesEnded releases it, so exactly one highlight exists during
						// a press.
						if(store_img.window_wood == null)
						{
							store_img.window_wood = EF_CreateFrame(13,0);
						 	EF_SetPositionFrame(store_img.window_wood, ccp1( check2[0] , (320-51)));		
							EF_ReorderFrame(store_img.window_wood, 2);
						}
						else
						{
						 	EF_SetPositionFrame(store_img.window_wood, ccp1( check2[0] , (320-51)));		
						}
					}

					check2[0] = 10 + 93*i + (int)((m_sp.m_screenOverWidth/5) *i) ;		check2[1] = 97;		check2[2] = 93;		check2[3] = 86;
					if(m_sp.m_play_scene.checkCollision(check,check2))
					{
						if(store_img.window_wood == null)
						{
							store_img.window_wood = EF_CreateFrame(13,0);
						 	EF_SetPositionFrame(store_img.window_wood, ccp1( check2[0] , (320-147)));		
							EF_ReorderFrame(store_img.window_wood, 2);
						}
						else
						{
						 	EF_SetPositionFrame(store_img.window_wood, ccp1( check2[0] , (320-147)));		
						}
					}

					check2[0] = 10 + 93*i + (int)((m_sp.m_screenOverWidth/5) *i) ;		check2[1] = 12;		check2[2] = 93;		check2[3] = 86;
					if(m_sp.m_play_scene.checkCollision(check,check2))
					{
						if(store_img.window_wood == null)
						{
							store_img.window_wood = EF_CreateFrame(13,0);
						 	EF_SetPositionFrame(store_img.window_wood, ccp1( check2[0] , (320-230)));		
							EF_ReorderFrame(store_img.window_wood, 2);
						}
						else
						{
						 	EF_SetPositionFrame(store_img.window_wood, ccp1( check2[0] , (320-230)));		
						}
					}
				}
				for( i = 0; i < 6; i ++)
				{
				}
				// One-button notices: the OK button is 120x30 and centred at y 115. Only the first
				// press swaps in pressed frame 1.
				if(store.alert_select == 1 || store.alert_select == 2)		//1.Done, 2.Done MSG
				{
					check2[0] = (int)(m_sp.m_screenWidth/2 -60);		check2[1] = 115;		check2[2] = 120;		check2[3] = 30;
					if(m_sp.m_play_scene.checkCollision(check,check2) && store.alert_btn1_on == 0)
					{
						
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						store.alert_btn1_on = 1;
						store_img.alert_btn1 = EF_CreateFrame(25,1);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						EF_ReleaseFrame(store_img.alert_btn2);
					}
				}
				else if(store.alert_select > 3)		//IAP alert
				{
					check2[0] = (int)(m_sp.m_screenWidth/2 -100);		check2[1] = 115;		check2[2] = 100;		check2[3] = 30;
					check3[0] = (int)(m_sp.m_screenWidth/2);		check3[1] = 115;	check3[2] = 100;	check3[3] = 30;

					if(m_sp.m_play_scene.checkCollision(check,check2) && store.alert_btn1_on == 0)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						EF_ReleaseFrame(store_img.alert_btn2);
						store_img.alert_btn2 = null;
						store_img.alert_btn1 = EF_CreateFrame(25,3);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						store_img.alert_btn2 = EF_CreateFrame(25,4);
					 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn2,99);
						store.alert_btn1_on = 1;
					}
					else if(!m_sp.m_play_scene.checkCollision(check,check2) == true && store.alert_btn1_on == 1)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						EF_ReleaseFrame(store_img.alert_btn2);
						store_img.alert_btn2 = null;
						store_img.alert_btn1 = EF_CreateFrame(25,2);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						store_img.alert_btn2 = EF_CreateFrame(25,4);
					 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn2,99);
						store.alert_btn1_on = 0;
					}
					if(m_sp.m_play_scene.checkCollision(check,check3) && store.alert_btn2_on == 0)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						EF_ReleaseFrame(store_img.alert_btn2);
						store_img.alert_btn2 = null;
						store_img.alert_btn1 = EF_CreateFrame(25,2);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						store_img.alert_btn2 = EF_CreateFrame(25,5);
					 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn2,99);
						store.alert_btn2_on = 1;
					}
					else if(!m_sp.m_play_scene.checkCollision(check, check3) && store.alert_btn2_on == 1)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						EF_ReleaseFrame(store_img.alert_btn2);
						store_img.alert_btn2 = null;
						store_img.alert_btn1 = EF_CreateFrame(25,2);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						store_img.alert_btn2 = EF_CreateFrame(25,4);
					 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn2,99);
						store.alert_btn2_on = 0;
					}
				}
				if(store.alert_select == 0)			//0.Main
				{
					// The back button is a 70x70 square at the left edge. A hit starts the
					// GameControl countdown by setting back_btn_frame to 1, and returns at once.
					check2[0] = 0;		check2[1] = tap_t.ipad_height+280;		check2[2] = 70;		check2[3] = 70;
					if(m_sp.m_play_scene.checkCollision(check,check2))
					{
						store.back_btn_frame = 1;

						if(tap_t.sound == 0)
						{
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}

						return false;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * This handler does the actions: it closes dialogs, spends currency, starts purchases, or
	 * opens a dialog for the tile under the finger. It returns true only when the free-gold sprite
	 * was tapped.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean bRet = false;
		int i;
		
		int check[] = new int[4];
		int check2[] = new int[4];
		int check3[] = new int[4];

		if( store_img.spinner_back != null) return false;
		
			// The tile highlight is always removed on release, before any test, so it never stays
			// after the finger lifts.
			EF_ReleaseFrame(store_img.window_wood);
			store_img.window_wood = null;
			if(tap_t.scene == Plants_Menu_Scene.STORE)
			{
				if(store.back_btn_frame == 0)
				{
					
					CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
					SmilePlants.pushPoint = location;
					
						check[0] = (int) location.x;
					check[1] = (int) location.y;
					check[2] = 5;
					check[3] = 5;

					// Notice 2: a tap on OK closes it and returns to the grid. A tap elsewhere
					// swaps the background to frame 18 and keeps the notice open.
					if(store.alert_select == 2)			//Done MSG
					{
						check2[0] = (int)(m_sp.m_screenWidth/2 -60);		check2[1] = 115;		check2[2] = 120;		check2[3] = 30;
						if(m_sp.m_play_scene.checkCollision(check,check2))
						{
							EF_ReleaseFrame(store_img.alert_back);
							store_img.alert_back = null;
							EF_ReleaseFrame(store_img.alert_btn1);
							store_img.alert_btn1 = null;
							EF_ReleaseFrame(store_img.alert_btn2);
							store_img.alert_btn2 = null;
							store.alert_select = 0;
							
							if(tap_t.sound == 0)
							{
								m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
							}

						}
						else
						{
							store.alert_btn1_on = 0;
							EF_ReleaseFrame(store_img.alert_back);
							store_img.alert_back = null;
							EF_ReleaseFrame(store_img.alert_btn1);
							store_img.alert_btn1 = null;
							EF_ReleaseFrame(store_img.alert_btn2);
							store_img.alert_btn2 = null;
							store_img.alert_back = EF_CreateFrame(25,18);
						 	EF_SetPositionFrame(store_img.alert_back, ccp1( m_sp.m_screenWidth/2, 175 ));		
							EF_ReorderFrame(store_img.alert_back,99);
							store_img.alert_btn1 = EF_CreateFrame(25,0);
						 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
							EF_ReorderFrame(store_img.alert_btn1,99);
						}
					}
					else if(store.alert_select == 1)			// Done Alert
					{
						check2[0] = (int)(m_sp.m_screenWidth/2 -60);		check2[1] = 115;		check2[2] = 120;		check2[3] = 30;
						if(m_sp.m_play_scene.checkCollision(check,check2))
						{
							EF_ReleaseFrame(store_img.alert_back);
							store_img.alert_back = null;
							EF_ReleaseFrame(store_img.alert_btn1);
							store_img.alert_btn1 = null;
							EF_ReleaseFrame(store_img.alert_btn2);
							store_img.alert_btn2 = null;
							store.alert_select = 0;
							
							if(tap_t.sound == 0)
							{
								m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
							}
						}
					}
					else			// Go to Get Coins
					{
						// Built from the sprite's bottom-right anchor: left edge = x minus width,
						// bottom = y, with the content size as the rectangle's size.
						check2[0] = (int)(m_freeGold.getPosition().x - m_freeGold.getContentSize().width);
						check2[1] = (int)m_freeGold.getPosition().y;
						check2[2] = (int)m_freeGold.getContentSize().width;
						check2[3] = (int)m_freeGold.getContentSize().height;
						
						if(GiftData.isOfferwallEnabled && m_sp.m_play_scene.checkCollision(check,check2))
						{		
							
							// The offerwall is opened by clicking view 1 from GvViewController.
							// This runs on the UI thread because it touches an Android view.
							m_sp.runOnUiThread(new Runnable() {
						    	public void run() {
									final ImageButton offerButton = (ImageButton) GvViewController.shared().getView(1);
									offerButton.performClick();
						    			
						    	}				    	
						    });	
							
							
							bRet = true;
						}
						else
						{
							// IAP Button Process
							check2[0] = (int)(m_sp.m_screenOverWidth/2+130);		check2[1] = 105;	check2[2] = 112;	check2[3] = 33;
							check3[0] = (int)(m_sp.m_screenOverWidth/2+240);		check3[1] = 105;	check3[2] = 112;	check3[3] = 33;
							if(store.alert_select > 1 && m_sp.m_play_scene.checkCollision(check,check2))		//@Yes Button
							{
								// Dialogs 14 to 18 are paid with in-game currency. Dialogs 4 to 13
								// fall through to the store purchase below.
								if(store.alert_select >= 14)
								{
									m_sp.m_garden_scene.Data_Load(FILE_ITEM_CHECK, tap_t.item_check);
									// Dialogs 16 and 17 are refused when item_check[0] or
									// item_check[1] is already set; dialog 18 is refused when
									// item_no_bug is set. A refusal shows notice 2 with background
									// 27.
									if(store.alert_select > 15 && tap_t.item_check[(store.alert_select - 16)] != 0 
										|| store.alert_select == 18 && tap_t.item_no_bug != 0		)
									{
										store.alert_select = 2;		//Done Alert (Cannot Buy!!)
										store.alert_btn1_on = 0;
										EF_ReleaseFrame(store_img.alert_back);
										store_img.alert_back = null;
										EF_ReleaseFrame(store_img.alert_btn1);
										store_img.alert_btn1 = null;
										EF_ReleaseFrame(store_img.alert_btn2);
										store_img.alert_btn2 = null;
										store_img.alert_back = EF_CreateFrame(25,27);
									 	EF_SetPositionFrame(store_img.alert_back, ccp1( m_sp.m_screenWidth/2, 175 ));		
										EF_ReorderFrame(store_img.alert_back,99);
										store_img.alert_btn1 = EF_CreateFrame(25,0);
									 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
										EF_ReorderFrame(store_img.alert_btn1,99);
										
										if(tap_t.sound == 0)
										{
											m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
										}

										// Returns early so the notice frames just built are not
										// released by the common cleanup at the end of the Yes
										// branch.
										return bRet;
									}
									// Dialogs 14 and 15 are paid from money at price 100 each.
									// Example: with money 250, dialog 14 leaves 150 and adds 3
									// recharges. With money 80, notice 1 appears and nothing is
									// spent.
									if(store.alert_select == 14 || store.alert_select == 15)
									{
										if((item_money_num[(store.alert_select - 14)]) > m_sp.m_play_scene.get_m() )
										{
											store.alert_select = 1;
											store.alert_btn1_on = 0;
											EF_ReleaseFrame(store_img.alert_back);
											store_img.alert_back = null;
											EF_ReleaseFrame(store_img.alert_btn1);
											store_img.alert_btn1 = null;
											EF_ReleaseFrame(store_img.alert_btn2);
											store_img.alert_btn2 = null;
											store_img.alert_back = EF_CreateFrame(25,27);
										 	EF_SetPositionFrame(store_img.alert_back, ccp1( m_sp.m_screenWidth/2, 175 ));		
											EF_ReorderFrame(store_img.alert_back,99);
											store_img.alert_btn1 = EF_CreateFrame(25,0);
										 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
											EF_ReorderFrame(store_img.alert_btn1,99);
											
											if(tap_t.sound == 0)
											{
												Plants_Sound.sharedSound(m_sp).PlayEffect(R.raw.effect_btn_click);
											}

											return bRet;
										}
										// Spending is done by adding a negative amount, since this
										// file only has Insert_Money and no subtract call.
										m_sp.m_play_scene.Insert_Money((item_money_num[(store.alert_select - 14)] * -1));
				   						if(store.alert_select == 14)
				   						{
				   							//Recharge
				   							item_save.recharge += 3;
											m_sp.m_garden_scene.Data_Save("recharge.sav",item_save.recharge);
				   							store.alert_select = 0;
				   						}
				   						else if(store.alert_select == 15)
				   						{
				   							//Add Time
				   							item_save.time += 3;
											m_sp.m_garden_scene.Data_Save("retime.sav",item_save.time);
				   							store.alert_select = 0;
				   						}
										
										if(tap_t.sound == 0)
										{
											m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
										}

									}
									// Dialogs 16 to 18 are paid from the second balance at prices
									// 30, 50 and 100. Example: dialog 17 with a balance of 40
									// shows notice 1 with background 72 and unlocks nothing.
									if(store.alert_select > 15)
									{
										if((item_money_num[(store.alert_select - 14)]) > m_sp.m_play_scene.get_sp() )
										{
											store.alert_select = 1;
											store.alert_btn1_on = 0;
											EF_ReleaseFrame(store_img.alert_back);
											store_img.alert_back = null;
											EF_ReleaseFrame(store_img.alert_btn1);
											store_img.alert_btn1 = null;
											EF_ReleaseFrame(store_img.alert_btn2);
											store_img.alert_btn2 = null;
											store_img.alert_back = EF_CreateFrame(25,72);
										 	EF_SetPositionFrame(store_img.alert_back, ccp1( m_sp.m_screenWidth/2, 175  ));		
											EF_ReorderFrame(store_img.alert_back,99);
											store_img.alert_btn1 = EF_CreateFrame(25,0);
										 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175  ));		
											EF_ReorderFrame(store_img.alert_btn1,99);
											
											if(tap_t.sound == 0)
											{
												m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
											}

											return bRet;
										}
										m_sp.m_play_scene.set_sp(m_sp.m_play_scene.get_sp() - (item_money_num[(store.alert_select - 14)]));
										// After the deduction, the tap_t.money array is written to
										// the same file that init reads it from.
										m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", tap_t.money);
					   					if(store.alert_select == 16)
					   					{
					   						//Fast FOOD CHECK
					   						m_sp.m_garden_scene.Data_Load(FILE_ITEM_CHECK,tap_t.item_check);
					   						tap_t.item_check[0] = 1;
					   						m_sp.m_garden_scene.Data_Save(FILE_ITEM_CHECK,tap_t.item_check);
					   					}
					   					if(store.alert_select == 17)
					   					{
					   						//LIFE UP CHECK
					   						m_sp.m_garden_scene.Data_Load(FILE_ITEM_CHECK,tap_t.item_check);
					   						tap_t.item_check[1] = 1;
					   						m_sp.m_garden_scene.Data_Save(FILE_ITEM_CHECK,tap_t.item_check);
					   					}
					   					if(store.alert_select == 18)
					   					{
					   						//No Bug Check
					   						tap_t.item_no_bug = m_sp.m_garden_scene.Data_Load(FILE_ITEM_NOBUG_CHECK,tap_t.item_no_bug);
					   						tap_t.item_no_bug = 1;
					   						m_sp.m_garden_scene.Data_Save(FILE_ITEM_NOBUG_CHECK,tap_t.item_no_bug);
					   					}
					   					store.alert_select = 0;
									}
								}
								else
								{
									// Subtracting 3 turns dialog numbers 4 to 13 into buy_iap item
									// numbers 1 to 10.
									buy_iap(store.alert_select-3);
									store.alert_select = 0;
									
									if(tap_t.sound == 0)
									{
										m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
									}

								}
								// Common cleanup once Yes has been handled: the dialog frames go,
								// and alert_select is already 0.
								EF_ReleaseFrame(store_img.alert_back);
								store_img.alert_back = null;
								EF_ReleaseFrame(store_img.alert_btn1);
								store_img.alert_btn1 = null;
								EF_ReleaseFrame(store_img.alert_btn2);
								store_img.alert_btn2 = null;
							}
							else if(store.alert_select > 1 && m_sp.m_play_scene.checkCollision(check,check3))	//@No Button
							{
								EF_ReleaseFrame(store_img.alert_back);
								store_img.alert_back = null;
								EF_ReleaseFrame(store_img.alert_btn1);
								store_img.alert_btn1 = null;
								EF_ReleaseFrame(store_img.alert_btn2);
								store_img.alert_btn2 = null;

								store.alert_select = 0;
								store.alert_btn1_on = 0;
								store.alert_btn2_on = 0;
								
								if(tap_t.sound == 0)
								{
									m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
								}
							}
							else
							{
								// Releasing on neither button puts both dialog buttons back in
								// their normal frames and clears the pressed flags.
								if(store.alert_select > 1)		//@Cancel Release
								{
									EF_ReleaseFrame(store_img.alert_btn1);
									store_img.alert_btn1 = null;
									EF_ReleaseFrame(store_img.alert_btn2);
									store_img.alert_btn2 = null;
									store_img.alert_btn1 = EF_CreateFrame(25,2);
								 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
									EF_ReorderFrame(store_img.alert_btn1,99);
									store_img.alert_btn2 = EF_CreateFrame(25,4);
								 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
									EF_ReorderFrame(store_img.alert_btn2,99);
									store.alert_btn1_on = 0;
									store.alert_btn2_on = 0;
								}

								// With no dialog open, a tapped tile opens dialog 4+i in the top
								// row, 9+i in the middle row or 14+i in the bottom row. Example:
								// the middle row's third column gives dialog 11, which becomes
								// buy_iap(8), the 1150-coin pack.
								if(store.alert_select == 0)
								{
									for( i = 0; i < 5; i ++)
									{
										check2[0] = 10 + 93*i + (int)((m_sp.m_screenOverWidth/5) *i) ;		check2[1] = 185;		check2[2] = 93;		check2[3] = 86;
										if(m_sp.m_play_scene.checkCollision(check,check2))
										{
											
											Make_Alert(4+i); 
										}

										check2[0] = 10 + 93*i + (int)((m_sp.m_screenOverWidth/5) *i) ;		check2[1] = 97;		check2[2] = 93;		check2[3] = 86;
										if(m_sp.m_play_scene.checkCollision(check,check2))
										{
											Make_Alert(9+i); 
										}

										check2[0] = 10 + 93*i + (int)((m_sp.m_screenOverWidth/5) *i) ;		check2[1] = 12;		check2[2] = 93;		check2[3] = 86;
										if(m_sp.m_play_scene.checkCollision(check,check2))
										{
											Make_Alert(14+i); 
										}
									}
									for( i = 0; i < 6; i ++)
									{
									}
									return bRet;
								}
							}
						}
					}
				}
			}
		
		return bRet;
	}
	
	/**
	 * Hover feedback while dragging: each button shows pressed or normal depending on whether the
	 * finger is over it. The _on flags mean frames are rebuilt only when that changes. It always
	 * returns false.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		int[] check = new int[4];
		int[] check2 = new int[4];
		int[] check3 = new int[4];
		
		if(store_img.spinner_back != null) return false;
		
		if(tap_t.scene == Plants_Menu_Scene.STORE)
		{
			CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
			SmilePlants.pushPoint = location;
			
			{
				check[0] = (int) location.x;;		check[1] = (int) location.y;		check[2] = 5;		check[3] = 5;
				if(store.alert_select == 1 || store.alert_select == 2)		//1.Done, 2.Done MSG
				{
					// The notice button rectangle here starts 30 pixels further left than in the
					// other two handlers.
					check2[0] = (int)(m_sp.m_screenWidth/2 -60 - 30);		check2[1] = 115;		check2[2] = 120;		check2[3] = 30;
					if(m_sp.m_play_scene.checkCollision(check,check2) && store.alert_btn1_on == 0)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						store.alert_btn1_on = 1;
						store_img.alert_btn1 = EF_CreateFrame(25,1);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						EF_ReleaseFrame(store_img.alert_btn2);
					}
					else if(!m_sp.m_play_scene.checkCollision(check,check2) && store.alert_btn1_on == 1)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						store.alert_btn1_on = 0;
						store_img.alert_btn1 = EF_CreateFrame(25,0);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						EF_ReleaseFrame(store_img.alert_btn2);
					}
				}
				else if(store.alert_select > 3)		//IAP alert
				{
					// These are the same Yes and No rectangles that ccTouchesEnded acts on, so the
					// drag feedback matches what a release will do.
					check2[0] = (int)(m_sp.m_screenOverWidth/2+130);		check2[1] = 105;	check2[2] = 112;	check2[3] = 33;
					check3[0] = (int)(m_sp.m_screenOverWidth/2+240);		check3[1] = 105;	check3[2] = 112;	check3[3] = 33;

					if(m_sp.m_play_scene.checkCollision(check,check2) && store.alert_btn1_on == 0)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						EF_ReleaseFrame(store_img.alert_btn2);
						store_img.alert_btn2 = null;
						store_img.alert_btn1 = EF_CreateFrame(25,3);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						store_img.alert_btn2 = EF_CreateFrame(25,4);
					 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn2,99);
						store.alert_btn1_on = 1;
					}
					else if(!m_sp.m_play_scene.checkCollision(check,check2) && store.alert_btn1_on == 1)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						EF_ReleaseFrame(store_img.alert_btn2);
						store_img.alert_btn2 = null;
						store_img.alert_btn1 = EF_CreateFrame(25,2);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1(m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						store_img.alert_btn2 = EF_CreateFrame(25,4);
					 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn2,99);
						store.alert_btn1_on = 0;
					}
					if(m_sp.m_play_scene.checkCollision(check,check3) && store.alert_btn2_on == 0)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						EF_ReleaseFrame(store_img.alert_btn2);
						store_img.alert_btn2 = null;
						store_img.alert_btn1 = EF_CreateFrame(25,2);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						store_img.alert_btn2 = EF_CreateFrame(25,5);
					 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn2,99);
						store.alert_btn2_on = 1;
					}
					else if(!m_sp.m_play_scene.checkCollision(check,check3) && store.alert_btn2_on == 1)
					{
						EF_ReleaseFrame(store_img.alert_btn1);
						store_img.alert_btn1 = null;
						EF_ReleaseFrame(store_img.alert_btn2);
						store_img.alert_btn2 = null;
						store_img.alert_btn1 = EF_CreateFrame(25,2);
					 	EF_SetPositionFrame(store_img.alert_btn1, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn1,99);
						store_img.alert_btn2 = EF_CreateFrame(25,4);
					 	EF_SetPositionFrame(store_img.alert_btn2, ccp1( m_sp.m_screenWidth/2, 175 ));		
						EF_ReorderFrame(store_img.alert_btn2,99);
						store.alert_btn2_on = 0;
					}
				}
			}
		}
		return false;
	}


	public void accelerometer() {
		
	}

	CCSprite m_freeGold;
	/**
	 * Releases every frame and label this screen may hold, stops the GameControl ticks, and clears
	 * the layer. scene() calls it before init, when many fields are still null, so each release
	 * must accept null.
	 */
	@Override
	public void dealloc() {

		if(m_freeGold != null)
			removeChild(m_freeGold, true);
		int i;
		EF_ReleaseFrame(store_img.spinner_back);		store_img.spinner_back = null;
		for(i = 0; i < 3; i++)
		{
			EF_ReleaseFrame(store_img.sold_out[i]);		store_img.sold_out[i] = null;
		}
		EF_ReleaseFrame(store_img.ipad_wood);		store_img.ipad_wood = null;
		///////////////// WINDOW //////////////
		EF_ReleaseFrame(store_img.window_obj);			store_img.window_obj = null;
		EF_ReleaseFrame(store_img.ipad_wood);			store_img.ipad_wood = null;
		EF_ReleaseFrame(store_img.alert_back);					store_img.alert_back = null;
		EF_ReleaseFrame(store_img.alert_btn1);						store_img.alert_btn1 = null;
		EF_ReleaseFrame(store_img.alert_btn2);						store_img.alert_btn2 = null;
		EF_ReleaseFrame(store_img.window_top);			store_img.window_top = null;
		EF_ReleaseFrame(store_img.window_frame);			store_img.window_frame = null;
		EF_ReleaseFrame(store_img.window_wood);			store_img.window_wood = null;
		EF_ReleaseFrame(store_img.window);				store_img.window = null;
		EF_ReleaseFrame(store_img.back_btn);				store_img.back_btn = null;
		/////////////////////////////////////
		EF_ReleaseFrame(store_img.menu_btn);			store_img.menu_btn = null;
		EF_ReleaseFrame(store_img.garden_btn);			store_img.garden_btn = null;
		EF_ReleaseFrame(store_img.window_main);			store_img.window_main = null;
		for(i = 0; i < 4; i++)
		{
			EF_ReleaseFrame(store_img.seed[i]);					store_img.seed[i] = null;
			EF_ReleaseFrame(store_img.plant[i]);					store_img.plant[i] = null;
			EF_ReleaseFrame(store_img.etc[i]);						store_img.etc[i] = null;
			removeChild( store_img.seed_num[i],true);					store_img.seed_num[i] = null;
			removeChild( store_img.plant_num[i],true);					store_img.plant_num[i] = null;
			removeChild( store_img.etc_num[i],true);					store_img.etc_num[i] = null;
		}
		for(i = 0; i < 20; i++)
		{
			EF_ReleaseFrame(store_img.menu[i]);				store_img.menu[i] = null;
		}
		EF_ReleaseFrame(store_img.money_icon);			store_img.money_icon = null;
		removeChild(store_img.money,true);						store_img.money = null;
		removeChild(store_img.spoint,true);					store_img.spoint = null;

		// The schedule has to stop here, or GameControl would keep touching released frames after
		// the scene is left.
		this.unschedule("GameControl");
		this.DelAll();		
		m_sp.m_plants_util.heapMemoryLog();
	}

	/**
	 * Handles the back key and always reports it consumed. With a dialog above 1 open, back closes
	 * the dialog only. Otherwise it goes to the menu scene. Notice 1 is not closed by back; the
	 * scene is left instead.
	 */
	public boolean isUseBackKey() {
		if(m_keyBlock)
			return true;

		if(this.store.alert_select > 1) {
			EF_ReleaseFrame(this.store_img.alert_back); this.store_img.alert_back = null;
			EF_ReleaseFrame(this.store_img.alert_btn1); this.store_img.alert_btn1 = null;
			EF_ReleaseFrame(this.store_img.alert_btn2); this.store_img.alert_btn2 = null;
			this.store.alert_select = 0;
			this.store.alert_btn1_on = 0;
			this.store.alert_btn2_on = 0;
			if(tap_t.sound == 0)
			{
				m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
			}
			return true;
		}
		else {
			// The block is set before the scene replacement, so repeated back presses during the
			// transition return early and do not start a second replace. init clears it again.
			m_keyBlock = true;
			tap_t.scene = Plants_Menu_Scene.MENU;
			EF_ReplaceScene(this, 1.0f, m_sp.m_menu_scene);
			return true;
		}

	}

	boolean m_keyBlock; //false
	// local data
	t_store_img store_img = new t_store_img();

	/**
	 * Every frame and label the screen draws. dealloc releases them all, and each slot is null
	 * whenever nothing is shown in it.
	 */
	public class t_store_img {
		EF_Frame[] seed = new EF_Frame[4];
		EF_Frame[] plant = new EF_Frame[4];
		EF_Frame[] etc = new EF_Frame[4];
		CCLabelAtlas[] seed_num = new CCLabelAtlas[4];
		CCLabelAtlas[] plant_num = new CCLabelAtlas[4];
		CCLabelAtlas[] etc_num = new CCLabelAtlas[4];
		EF_Frame window;
		EF_Frame[] menu = new EF_Frame[20];
		EF_Frame menu_btn;
		EF_Frame garden_btn;
		EF_Frame money_icon;
		CCLabelAtlas money;
		CCLabelAtlas spoint;
		EF_Frame[] sold_out = new EF_Frame[3];
		EF_Frame window_main;
		EF_Frame window_wood;
		EF_Frame window_top;
		EF_Frame window_frame;
		EF_Frame window_obj;
		EF_Frame ipad_wood;
		/**
		 * The open dialog's background and two buttons. They are released and created together
		 * whenever the dialog or its pressed state changes.
		 */
		EF_Frame alert_back;
		EF_Frame alert_btn1;
		EF_Frame alert_btn2;
	   	EF_Frame back_btn;						// BACK
		EF_Frame spinner_back;
	}
	// local data
	t_store store = new t_store();				// store data
	
	/**
	 * Per-visit state, replaced with a new instance in init.
	 */
	public class t_store {
		int open_frame;
		int window_height;
		int window_height_frame;
		int top_select;
		/**
		 * Zero means idle. From 1 up it counts GameControl ticks until the scene changes at 10.
		 */
		int back_btn_frame;
		int[] seed = new int[4];
		int[] seed_money = new int[4];
		int[] plant = new int[4];
		int[] plant_money = new int[4];
		int[] etc = new int[4];
		int[] etc_money = new int[4];
		int window_on;
		int select_seed;
		int buy_num;
		int buy_ok;
		int menu;
		int menu_num;
		/**
		 * 0 is the grid, 1 and 2 are one-button notices, 4 to 13 are store purchases and 14 to 18
		 * are in-game purchases.
		 */
		int alert_select;
		/**
		 * Set to 1 while the matching dialog button shows its pressed frame, so feedback frames
		 * are rebuilt only when the state changes.
		 */
		int alert_btn1_on;
		int alert_btn2_on;
	}

	private static final String FILE_ITEM_CHECK = "item_check.sav";

	private static final String FILE_ITEM_NOBUG_CHECK = "item_nobug_check.sav";
	
	int item_no;
	int[] s_money = new int[] { 500, 1000, 1500, 1800 };
	int[] p_money = new int[] { 1000, 30000, 30000, 30000};
	int[] e_money = new int[4];
	/**
	 * Eight rows of four prices. Seed_Price reads only column 0 of a row.
	 */
	int[][] seed_money_num = new int[][] { {10,25,40,70},{20,50,80,140},{30,75,120,210},{40,100,160,280},
                                          {50,125,200,350},{70,175,280,490},{80,200,320,560},{100,250,400,700}};
	/**
	 * Indexes 0 and 1 are charged against money; indexes 2 to 4 are charged against the second
	 * balance through set_sp.
	 */
	int[] item_money_num = new int[] { 100, 100, 30, 50, 100, 0, 0, 0, 0, 0 }; // prices of the items chosen with alert_select 14..18
	
}
