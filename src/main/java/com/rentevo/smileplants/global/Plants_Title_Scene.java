/*
 * Runs the game's title screen: scene() wraps this layer in a fresh CCScene, calls dealloc (which
 * is All_Clear) to drop whatever the last visit left, then init loads the save key and seeds,
 * grants first-run money, builds every frame and schedules GameControl every 0.035 s. GameControl
 * is the per-tick animator: it slides the config column and the info panel, pulses the sun and
 * drops the title, all from fields that the touch handlers set. ccTouchesBegan and ccTouchesMoved
 * only set highlight flags, while ccTouchesEnded acts on a release by switching scenes, toggling
 * settings or starting a Facebook login. Facebook session callbacks, gift packets from
 * NetworkModule (rentevoGift) and the restore helpers write game state through the shared tap_t
 * record and the garden scene's save files.
 */
package com.rentevo.smileplants.global;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Frame;
import com.facebook.FacebookException;
import com.facebook.android.Facebook;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.rentevo.lib.news.GvNews;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.nexus2.live.RentevoLive;
import com.telveTra.NetworkModule;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Title layer of the game. Nearly every method reads or writes the shared tap_t record taken from
 * m_sp, so changes here are seen by the menu, play and garden scenes that share it.
 */
public class Plants_Title_Scene extends SmilePlantsLayer
{
	/**
	 * Owning game object; it supplies tap_t, the other scenes, sound, screen metrics and the
	 * Data_Load/Data_Save file helpers.
	 */
	SmilePlants m_sp;
	
	UIImage[] friend_img = new UIImage[100];
	CCSprite myphoto;
	t_twitter twitter;
	
	EF_Animation title_ani;
	EF_Animation flower_ani;
	Plants_Play_Scene.t_lcd lcd;
	
	
	public boolean isHangameLogin = false;
	/**
	 * Horizontal gap added to the x of btn_facebook and btn_gamecenter each tick in GameControl.
	 */
	public static final int GAP = 44;
	
	/**
	 * Horizontal offset shared by all title art; 0 is home and -240 is the info panel fully shown,
	 * moved in steps of 20 per tick (12 ticks each way).
	 */
	int move_x;
	/**
	 * title_y is how far the title animations have dropped (drawn at y = 480 - title_y); title_y1
	 * is the growing step, so the drop accelerates: after n ticks title_y is n(n-1)/2, and it
	 * stops adding once it reaches 180, which first happens at 190 on tick 20.
	 */
	int title_y,title_y1;
	int stop_time;
	/**
	 * The btn_check_* flags are 1 while a finger is over the matching button; GameControl draws
	 * that button enlarged (1.2 or 1.1) while the flag is set.
	 */
	int btn_check_facebook;
	int btn_check_twitter;
	int btn_check_gamecenter;
	int btn_check_gogarden;
	int btn_check_goplay;
	int btn_check_gofacebook;
	int btn_check_gostore;
	int btn_check_goarchive;
	int btn_check_info;
	/**
	 * Countdown in GameControl ticks; init sets 20 (about 0.7 s at 0.035 s per tick), and while it
	 * is above 0 isUseBackKey reports the back key as consumed.
	 */
	public int keyStrate = 0;
	
	/**
	 * alert_popup is 1 while the in-scene alert is up; alert_btn1_on tracks whether its button is
	 * drawn pressed (frame 25,1) or released (frame 25,0).
	 */
	int alert_popup;
	int alert_btn1_on;
	
	int btn_check_sound;
	int btn_end_facebook;
	int btn_end_gamecenter;
	int btn_end_twitter;
	/**
	 * Vertical scroll of info_back1 while the info panel is fully open; it counts up per tick and
	 * wraps from 910 back to -20, a 930-tick cycle of about 32.5 s.
	 */
	int scroll_move;
	int ipad_height = 0;
	int[] friend_id = new int[100];
	int friend_num;
	int frame;
	
	/**
	 * config_on is the config column's state: 0 closed, 1 opening, 2 open, 3 closing.
	 * config_move_y runs 0..206 in steps of 20, so opening takes 11 ticks (…, 200, 220 clamped to
	 * 206).
	 */
	int config_on,config_move_y,config_y;
	/**
	 * sun_alpha pulses between 150 and 250 in steps of 2; sun_check picks the direction (0 rising,
	 * 1 falling).
	 */
	int sun_alpha;
	int sun_check;
	
	int _promoId;
	/**
	 * Gold waiting to be granted; GameControl pays any positive value through rentevoFreeGemAdd on
	 * its next tick and then resets it to 0, so each amount is paid once.
	 */
	public static int m_addGemValue = 0; 
	/**
	 * Static, so news banner 1997 is shown only on the first title visit in this process, while
	 * 1999 is shown on every visit.
	 */
	public static boolean m_isTitleBanner = false;

	/**
	 * Money granted on the very first launch, in init's first-run block.
	 */
	public static final int MONEY_START = 100;
	public static final String FACEBOOK_URL = "http://fanpage.example/studiofan";
	public static final String TWITTER_URL = "http://social.example/studio_kr";
	int check_p;
	int restore;
	/**
	 * 1 while the contact popup from Make_qapopup is open; both touch handlers then ignore
	 * everything except its close box.
	 */
	int qa_start;
	int tap_cgp_check;
	int promocheck;
	int tap_cgp_height;
	int dnum;
	int m_uPlayerFBID;
	Facebook fb;
	String fbmessage;
	CCTexture2D texture = null;
	CCLabel ver;
	/**
	 * Set in scene() to the instance most recently built.
	 */
	public static Plants_Title_Scene m_staticTitleScene;
	
	CCSprite promotion_banner;
	
	EF_Frame title;
	EF_Frame sun;
	EF_Frame btn_facebook;
	EF_Frame btn_gamecenter;
	EF_Frame btn_bar;
	EF_Frame btn_gogarden;
	EF_Frame btn_goplay;
	EF_Frame btn_gostore;
	EF_Frame btn_archive;
	EF_Frame config_back;
	EF_Frame btn_config;
	/**
	 * Config column entries by index, as ccTouchesEnded handles them: 0 Facebook logout, 1 contact
	 * popup, 2 sound toggle, 3 info panel, 4 notification toggle.
	 */
	EF_Frame[] btn_config_sub = new EF_Frame[5];
	EF_Frame btn_sound;
	EF_Frame btn_info;
	EF_Frame btn_hangame;
	
	EF_Frame info_back;
	EF_Frame info_back1;
	EF_Frame btn_gofacebook;
	EF_Frame btn_restore;
	EF_Frame copyright;
	EF_Frame qapopup_back;
	EF_Frame qapopup;
	EF_Frame cgp_back;
	EF_Frame btn_twitter;
	EF_Frame alert_back;
	EF_Frame alert_btn1;
	EF_Frame alert_btn2;
	
	/**
	 * Labels for the contact popup; Make_qapopup fills indexes 0..8, while Close_qapopup and
	 * All_Clear remove all ten.
	 */
	CCLabel[] qa = new CCLabel[10];	
	public t_ptap tap_t;
	
	/**
	 * SetSmilePlants hands the owner to the base layer, whose EF_* helpers the rest of the class
	 * uses.
	 */
	public Plants_Title_Scene(SmilePlants sp){
		m_sp = sp;
		SetSmilePlants(m_sp);
	}
	
	@Override
	public int getScene(){
		// The same scene number is written into tap_t.scene. loginFacebook acts only while
		// tap_t.scene is TITLE.
		return Plants_Menu_Scene.TITLE;
	}
	
	public void Init_Play()
	{
	}
	
	@Override
	public CCScene scene()
	{
		// lcd and tap_t are copied before init runs, because init and everything it calls read
		// tap_t.
		lcd = m_sp.lcd;
		tap_t = m_sp.tap_t;
		CCScene scene,result;
		result = CCScene.node_2();
		result = CCScene.node_2();
		scene = result;
		// dealloc (All_Clear) runs before init, so frames, labels and the GameControl schedule
		// left from an earlier visit are released first, and init's schedule call does not add a
		// second timer.
		scene.addChild(this);
		dealloc();
		m_staticTitleScene = this;
		init();
		m_sp.m_plants_util.heapMemoryLog();
		return(scene);
	}
	
	public void init() 
	{
		// Swallows back-key presses for the first 20 ticks after the title opens (see
		// isUseBackKey).
		keyStrate = 20;
		
		m_sp.m_plants_util.heapMemoryLog(11);
		
		// Drops the reference to the logo scene so the collections that follow can reclaim it.
		m_sp.m_logo_scene = null;  // 메모리 해제
		
		System.gc();
    	Runtime.getRuntime().gc();
    	
		tap_t.scene = Plants_Menu_Scene.TITLE;
		// The saved-time check runs only while game_newstart is 0.
		if(tap_t.game_newstart==0)Time_Check();
		
		String deviceLang;
		NSUserDefaults defs = NSUserDefaults.standardUserDefaults();
		ArrayList<String> langs = defs.objectForKey("AppleLanguages");
		if (langs.size() == 0)
		{
			deviceLang = "";
		}
		else
		{
			deviceLang = langs.get(0);
		}
		if( deviceLang.equals("en") || deviceLang.equals("ja") || deviceLang.equals("zh-Hans") || deviceLang.equals("zh-Hant") || deviceLang.equals("ko") )
		{
		}
		
		GvUtils.getDeviceID(m_sp);
		
		// If a Facebook session is already open, this goes on through loginFacebook and marks the
		// player as logged in.
		initFacebook();
		
		initRentevoLive();
		
		if(isGameCenterAvailable()){
		}
		
		// The gift request is started on the UI thread through NetworkModule with the
		// REQUEST_COMMAND_GIFT command.
		SmilePlants.staticSmilePlants.runOnUiThread(new Runnable() 
	    {
	    	@Override
	    	public void run() 
	    	{
	    		NetworkModule netModule = new NetworkModule(m_sp, SmilePlants.RENTEVO_LOGSERVER, SmilePlants.RENTEVO_LOGPORT);
	    		netModule.execute(new String[]{NetworkModule.REQUEST_COMMAND_GIFT});
	    	}
	    });
	    
	    // Data_Load returns the stored value, or the value passed in when nothing is stored; this
	    // key is the XOR mask used for the pot file below.
	    tap_t.key = m_sp.m_garden_scene.Data_Load("newgarden_plants1.sav",tap_t.key);
		CCDirector.sharedDirector().winSize();
		EF_ReleaseAllTexture();
		if( tap_t.ipad == 2 ) {
			tap_t.ipad_height = 40;		//아이패드용 추가
		} else {
			tap_t.ipad_height = 0;		//아이패드용 추가
		}

		///////////// Seed Load ///////////////
		String seed_name = "seednum.sav";
		// A zeroed array of the same length is filled from seednum.sav, so stale counts from a
		// previous visit do not survive when the file has fewer entries.
		tap_t.seed_num = new int[tap_t.seed_num.length];
		m_sp.m_garden_scene.Data_Load(seed_name,tap_t.seed_num);
		//////////////////////////////////////
		// 게임 최초 실행 후 한번만 씨앗 초기 지급 체크
		int value = 0;
		String str = "first_save.sav";
		value=m_sp.m_garden_scene.Data_Load(str,value);		
		////////////
		if(tap_t.seed_num[19]==0 && value == 0)
		{    
			// Builds the 300-int pot file: slot 150 holds set_s(0); every other slot is
			// rand()%1000 XORed with the key, e.g. 437 ^ 612 = 977.
			int num_num[];
			num_num = new int[300];
			num_num[150] = m_sp.m_play_scene.set_s(0);
			for(int i = 0 ; i < num_num.length;i++){
				if( i != 150 ) {
					
					num_num[i]=(rand()%1000);
					num_num[i]=(num_num[i])^tap_t.key;
				} 
			}
			m_sp.m_garden_scene.Data_Save("newgarden_pot_s.sav",num_num);
			
			
			// tap_t.money is saved after set_m and set_sp have run.
			m_sp.m_play_scene.set_m(MONEY_START);
			m_sp.m_play_scene.set_sp(0);
			
			m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav",tap_t.money);

			// Writing 1 to first_save.sav makes the value check above fail on later launches, so
			// the grant happens once.
			int first=1;
			m_sp.m_garden_scene.Data_Save("first_save.sav",first);
		}
		/////////////////////////////////////////////////////
		
		stop_time=0;
		// On later visits the title starts already dropped (title_y 180) instead of animating
		// down; title_open is then set so every later visit skips the drop too.
		if(tap_t.title_open==1){title_y=180;stop_time=5;}
		tap_t.title_open=1;
		
		// GameControl runs every 0.035 s, about 28.6 ticks a second; all the tick counts in this
		// class are in this unit.
		schedule("GameControl",0.035f);
		EF_ChangeScene(this);
			
		System.gc();

		title = EF_CreateFrame(0, 199);
		EF_SetPositionFrame(title, ccp1(0.0f,320.0f));
		EF_SetConstScaleX(title,m_sp.m_screenOverScaleX);
		EF_ShowFrame(title);
		EF_ReorderFrame(title, 1);
		
		
		sun = EF_CreateFrame(0, 219);
		if( tap_t.ipad == 2 ) {
			EF_SetPositionFrame(sun, ccp1(0.0f,400.0f));
		} else {
			EF_SetPositionFrame(sun, ccp1(0.0f,320.0f));
		}
		EF_ShowFrame(sun);
		EF_ReorderFrame(sun, 1);

		//title Animations
		title_ani = EF_CreateAnimation(0, 34);
		// Start position only; from the first GameControl call on, the x and y come from move_x,
		// title_y and the device language.
		EF_SetPositionAnimation(title_ani,ccp1(70.0f,480-title_y));
		EF_SetAnimation(title_ani, 2);
		EF_ReorderAnimation(title_ani,2);
		
		flower_ani = EF_CreateAnimation(0, 49);
		EF_SetPositionAnimation(flower_ani,ccp1(50.0f,480-title_y));
		EF_SetAnimation(flower_ani, 2);
		EF_ReorderAnimation(flower_ani,5);

		if( deviceLang.equals("en") )
		{
			copyright = EF_CreateFrame(0,129);
			EF_SetPositionFrame(copyright, ccp1(100.0f,30.0f));
			EF_ShowFrame(copyright);
			EF_ReorderFrame(copyright, 90);
		}
		else
		{
			copyright = EF_CreateFrame(0,86);
			EF_SetPositionFrame(copyright, ccp1(100.0f,30.0f));
			EF_ShowFrame(copyright);
			EF_ReorderFrame(copyright, 90);
		}
	
		btn_facebook = EF_CreateFrame(0, 224);
		EF_SetAnchor(btn_facebook, 0.5f, 0.5f);
		// Provisional position; GameControl moves this button to 403 + m_screenOverWidth (plus
		// move_x) on every tick.
		EF_SetPositionFrame(btn_facebook,ccp1( move_x+370+GAP-10,25.0f));
		EF_ShowFrame(btn_facebook);
		EF_ReorderFrame(btn_facebook, 1);
	
		btn_end_facebook=0;
		btn_check_twitter=0;
	
		btn_bar = EF_CreateFrame(0, 168);
		EF_SetPositionFrame(btn_bar, ccp1(0.0f,320.0f));
		EF_ShowFrame(btn_bar);
		EF_ReorderFrame(btn_bar, 3);
		


		info_back = EF_CreateFrame(0, 230);
		EF_SetPositionFrame(info_back, ccp1(0.0f,320.0f));
		EF_SetConstScaleX(info_back, m_sp.m_screenOverScaleX);
		EF_ShowFrame(info_back);
		// Both info backgrounds sit at z -1, behind the title art, and show only when move_x
		// slides the title away.
		EF_ReorderFrame(info_back, -1);

		info_back1 = EF_CreateFrame(0, 231);
		EF_SetPositionFrame(info_back1, ccp1(0.0f,320.0f));
		EF_SetConstScaleX(info_back1, m_sp.m_screenOverScaleX);
		EF_ShowFrame(info_back1);
		EF_ReorderFrame(info_back1, -1);
	
		// Each button is released before it is rebuilt, so a frame left from an earlier visit is
		// replaced rather than kept alongside a new one.
		EF_ReleaseFrame(btn_goplay);  
		btn_goplay = null;
		btn_goplay = EF_CreateFrame(0, 170);
		EF_SetAnchor(btn_goplay, 0.5f, 0.5f);
		EF_SetPositionFrame(btn_goplay, ccp1(move_x +65,280.0f));
		EF_ShowFrame(btn_goplay);
		EF_ReorderFrame(btn_goplay, 4);
		btn_check_goplay=0;

		EF_ReleaseFrame(btn_gogarden);
		btn_gogarden = null;
		btn_gogarden = EF_CreateFrame(0, 171);
		EF_SetAnchor(btn_gogarden, 0.5f, 0.5f);
		EF_SetPositionFrame(btn_gogarden, ccp1(move_x +65,250.0f));
		EF_ShowFrame(btn_gogarden);
		EF_ReorderFrame(btn_gogarden, 4);
		btn_check_gogarden=0;
	
		// The go-Facebook button exists only when no login is recorded; it shares the Play
		// button's drawing position.
		if( tap_t.facebook_start == 0 )
		{
			EF_ReleaseFrame(btn_gofacebook);
			btn_gofacebook = null;
			btn_gofacebook = EF_CreateFrame(0, 169);
			EF_SetAnchor(btn_gofacebook, 0.5f, 0.5f);
			EF_SetPositionFrame(btn_gofacebook, ccp1(move_x +65,280.0f));
			EF_HideFrame(btn_gofacebook);
			EF_ReorderFrame(btn_gofacebook, 4);
			btn_check_gofacebook=0;
		}
	
		
		if( tap_t.facebook_start == 0 )
		{
			EF_ShowFrame(btn_gofacebook);
		}
	
		// z 11 here; every later rebuild of btn_config in the touch handlers uses z 10.
		btn_config = EF_CreateFrame(0, 173);
		EF_SetPositionFrame(btn_config, ccp1(434.0f + m_sp.m_screenOverWidth ,43.0f));
		EF_ShowFrame(btn_config);
		EF_ReorderFrame(btn_config, 11);
	
		// Frame id per config entry; entries 2 and 4 are instead chosen from saved settings, so
		// the two Data_Load calls must come before the loop.
		int[] btn_num = { 180, 37, 40, 182, 175 };
		
		tap_t.noti=m_sp.m_garden_scene.Data_Load("noti_check.sav",tap_t.noti);
		tap_t.sound=m_sp.m_garden_scene.Data_Load("sound_check.sav",tap_t.sound);
	
		for(int i = 0 ; i < 5 ; i++)
		{
			EF_ReleaseFrame(btn_config_sub[i]);
			btn_config_sub[i] = null;
			
			if( i == 2 ){
				// sound 0 means on and uses frame 40; any other value uses 41 (btn_num[2] + 1).
				if( tap_t.sound == 0 )
					btn_config_sub[i]=EF_CreateFrame(0, btn_num[2]);
				else
					btn_config_sub[i]=EF_CreateFrame(0, btn_num[2]+1);
			}else if( i == 4 ){
				if( tap_t.noti == 0 )
					btn_config_sub[i]=EF_CreateFrame(0, 175);
				else
					btn_config_sub[i]=EF_CreateFrame(0, 176);
			}
			else
				btn_config_sub[i]=EF_CreateFrame(0, btn_num[i]);
			
			// Created fully transparent; GameControl later sets the alpha from config_move_y.
			EF_SetAlphaFrame(btn_config_sub[i], 0);
			// Closed, entry 4 sits at 42 - 164 = -122, off the bottom; fully open (config_move_y
			// 206) the entries sit at y 248, 207, 166, 125 and 84.
			EF_SetPositionFrame(btn_config_sub[i], ccp1(435.0f, 42-i*41 + config_move_y));
			EF_ShowFrame(btn_config_sub[i]);
			EF_ReorderFrame(btn_config_sub[i], 10);
		}
	
		sun_alpha=200;
	
		setIsTouchEnabled(true);
		setIsAccelerometerEnabled(true);
	
		// Any music still playing is stopped, then the looping title music starts only when sound
		// is on (0).
		m_sp.m_plants_sound.StopSound();

		if(tap_t.sound==0)
			m_sp.m_plants_sound.PlaySound(R.raw.bgm_title,true);
	
		EF_ReleaseAllTexture();
			
		// From here on ipad is 1, which is the factor GameControl uses when it scales the profile
		// photo.
		tap_t.ipad = 1;
	
		ccColor3B init_color = new ccColor3B(0, 0, 0);  
		
		ver = CCLabel.makeLabel("ver " + SmilePlants.app_version, "Helvetica-Bold", 12.0f);
		ver.setPosition(ccp1(m_sp.m_screenWidth/2.0f,25.0f));
		ver.setAnchorPoint(ccp(0.5f,0.0f));
		ver.setColor(init_color);
		addChild(ver, 999);
		
		// One direct call places every frame at once instead of waiting for the first scheduled
		// tick.
		GameControl(0.0f);
	
		btn_check_info=0;
		move_x=0;
		tap_t.scene = Plants_Menu_Scene.TITLE;
		
		m_EfGraphics.EF_ReleaseAllTextureRemove(); // 이미지 해제
	}
	
	public void Time_Check(){
		int check_save_time = -1000;
		m_sp.m_garden_scene.Data_Load("time_key.sav",check_save_time);
	} 		
	
	public void No_game(){
		// nogame stays 1, so alertView2 shows this alert again later.
		tap_t.nogame=1;
		String deviceLang;
		NSUserDefaults defs = NSUserDefaults.standardUserDefaults();
		ArrayList<String> langs = defs.objectForKey("AppleLanguages");
		
		if( langs.size() == 0 )
		{
			deviceLang = "";
		}
		else
		{
			deviceLang = langs.get(0);
		}
		final String title;
		final String error2;
		
		// "ja" gets its own title and message; every other language, empty included, gets the
		// English text.
		if( deviceLang.equals("en") )
		{
			title="SmilePlants";
			error2="Invalid service route tracked. \nService will be restricted when inappropriate \naccess is continued for gameplay.";
		}		
		else if( deviceLang.equals("ja") )
		{
			title="\u30b9\u30de\u30a4\u30eb\u30fb\u30d7\u30e9\u30f3\u30c8";
			error2="\u7570\u5e38\u306a\u30b5\u30fc\u30d3\u30b9\u5229\u7528\u304c\u767a\u898b\u3055\u308c\u307e\u3057\u305f\u3002\n\u8907\u6570\u56de\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3059\u308b\u3068\u3001\n\u30b2\u30fc\u30e0\u4e00\u90e8\u6a5f\u80fd\u304c\u5236\u9650\u3055\u308c\u308b\u5834\u5408\u304c\u3042\u308a\u307e\u3059\u3002";
		}
		else 
		{
			title="SmilePlants";
			error2="Invalid service route tracked. \nService will be restricted when inappropriate \naccess is continued for gameplay.";
		}
						
		// AlertDialog needs the UI thread, so the dialog is built inside runOnUiThread; "ok"
		// simply dismisses it.
		m_sp.runOnUiThread(new Runnable() 
		{
			@Override
	    	public void run()
	    	{
				AlertDialog.Builder alert=new AlertDialog.Builder(m_sp);
				alert.setTitle(title)
					.setMessage(error2)
    	    		.setPositiveButton("ok", null)
    	    		.show();
	    	}
		});
	}
	
	public void initRentevoLive()
	{
		RentevoLive.shared().showLiveButton();
		
		if(!m_isTitleBanner)
		{
			//타이틀 배너 표시
			GvNews.showNewsBanner(1997);
			m_isTitleBanner = true;
		}
		GvNews.showNewsBanner(1999);
	}
	
	/**
	 * Does nothing unless a login is recorded; otherwise it closes the session, forgets its token,
	 * puts the Play and go-Facebook buttons back and removes the profile photo.
	 */
	public void Facebook_Logout()
	{
		if( tap_t.facebook_start != 0 )
		{
			Session session = Session.getActiveSession();
			if( !session.isClosed() )
			{
				session.closeAndClearTokenInformation();
			}
			tap_t.facebook_start=0;
			
			EF_ReleaseFrame(btn_goplay);  
			btn_goplay = null;
			btn_goplay = EF_CreateFrame(0, 170);
			EF_SetAnchor(btn_goplay, 0.5f, 0.5f);
			EF_SetPositionFrame(btn_goplay, ccp1(move_x +65,280.0f));
			EF_ShowFrame(btn_goplay);
			EF_ReorderFrame(btn_goplay, 4);
			btn_check_goplay=0;
			
			EF_ReleaseFrame(btn_gofacebook);
			btn_gofacebook = null;
			btn_gofacebook = EF_CreateFrame(0, 169);
			EF_SetAnchor(btn_gofacebook, 0.5f, 0.5f);
			EF_SetPositionFrame(btn_gofacebook, ccp1(move_x +65,280.0f));
			EF_ShowFrame(btn_gofacebook);
			EF_ReorderFrame(btn_gofacebook, 4);
			btn_check_gofacebook=0;
			
			removeChild(myphoto,true);
			myphoto = null;
		}
	}
	
	public void FB_SendFilteredRequest(int nScore){
		
	}
	
	public void FB_GetScores(){
		
	}
	
	public void getFriendlist(){
		
	}
	
	public void getFriendinfo(){
		
	}
	
	/**
	 * Requests the player's own Graph user on the UI thread; when it arrives, the id is stored in
	 * tap_t and the profile picture is downloaded on a separate thread (LoadImage1Thread, then
	 * loadImage1, loadPicture and Make_Photo).
	 */
	public void getMyinfo(){
		
		m_sp.runOnUiThread(new Runnable() {
			@Override
            public void run() {
            	Session session = Session.getActiveSession();
            	
		        // Make an API call to get user data and define a 
		        // new callback to handle the response.
	              Request request = Request.newMeRequest(session,
	                      new Request.GraphUserCallback() {
	                          // callback after Graph API response with user 
	        				  // object
	                          @Override
	                          public void onCompleted(GraphUser user,
	                                  Response response) {
	                        	  if (user != null) {
	   								 Log.i(null,"유저이름 : "+user.getName());
	   								 // The Graph id is a decimal string; Long.parseLong turns it
	   								 // into the long used later in the picture path.
	   								 tap_t.m_uPlayerFBID = Long.parseLong(user.getId());
	   								 
	   								 String  photo_ad = "https://graph.facebook.com/"+tap_t.m_uPlayerFBID+"/picture?width=40&height=40";   
			           		         Thread t1 = new Thread(new LoadImage1Thread());
			           		     	 t1.start();
	   								 
	   							  }
	   							  response.getError();
		   							
		    				      // If the activity was opened by a link carrying a request_ids
		    				      // query, such as "?request_ids=11,22", only the first id ("11")
		    				      // is logged.
		    				      Uri targetUri = m_sp.getIntent().getData();
		    				        if (targetUri != null) {
		    				            String query = targetUri.getQueryParameter("request_ids");
		    				            if (query != null) {
		    				                String[] requestIds = query.split(",");
		    				                Log.i("TAG", "Request id: " + requestIds[0]);
		    				            }
		    				        }
	                          }
	                      });
	             request.executeAsync();
            }
        });
	}
	
	/**
	 * The player's profile picture; a failed download leaves image null, and Make_Photo then
	 * changes nothing.
	 */
	public void loadImage1(int num){
        
		Bitmap image = loadPicture(tap_t.m_uPlayerFBID);
		dnum=num;
		Make_Photo(image);
	}
	
	/**
	 * Blocking download of a 68x68 profile picture of a Facebook id from the Graph (setting
	 * smileplants.fbGraph, a stand-in's address); null on any failure. The menu fetches its
	 * request senders' pictures through it too.
	 */
	public static Bitmap loadPicture(long id){
        
		String imgAdd = null;
		
		// The picture path is the base, "/", the id, then "/picture?width=68&height=68"; for id
		// 12345 it ends in "/12345/picture?width=68&height=68".
		imgAdd = System.getProperty("smileplants.fbGraph", "http://localhost")+"/"+id+"/picture?width=68&height=68";
		
		Bitmap image =null;
		try{
			URL url = new URL(imgAdd);
			URLConnection conn = url.openConnection();
			conn.connect();
			BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
			image = BitmapFactory.decodeStream(bis);
			bis.close();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return image;
	}
	
	/**
	 * Reached from loadImage1, so from the thread that LoadImage1Thread starts rather than the
	 * render thread.
	 */
	public void Make_Photo(Bitmap image){
		
		if(image!=null){
			// The old sprite is removed only once a new bitmap is in hand, so a failed download
			// keeps the previous photo.
			removeChild(myphoto,true);
			myphoto = null;
			
			CCTexture2D t =  new CCTexture2D();
			t.initWithImage(image);
			myphoto = CCSprite.sprite(t);
			
			myphoto.setAnchorPoint(ccp(0.5f, 0.5f));
			myphoto.setPosition(35.0f, 96.0f);
			
			// Scales the picture to 35 x 35 whatever its size; a 68 x 68 picture gets 35/68, about
			// 0.515, on each axis.
			float wx = 35.0f / myphoto.getContentSize().width;
			float wy = 35.0f / myphoto.getContentSize().height;
			
			myphoto.setScaleX(wx);
			myphoto.setScaleY(wy);
			addChild(myphoto, 22);
		}
	}
	
	/**
	 * The dialog sends a request with a data payload. Completion errors, cancellation included,
	 * are ignored; a sent request takes one from the daily allowance (dialogCompleteWithUrl).
	 */
	public void send_seed_request() {
    	String deviceLang;
		NSUserDefaults defs = NSUserDefaults.standardUserDefaults();
		ArrayList<String> langs = defs.objectForKey("AppleLanguages");
		
		if( langs.size() == 0 )
		{
			deviceLang = "";
		}
		else
		{
			deviceLang = langs.get(0);
		}
		
		String error;
		// "ja" gets its own request text; every other language gets the English one.
		if( deviceLang.equals("en") )
		{
			error="Please send me seeds.";
		}
		else if( deviceLang.equals("ja") )
		{
			error="\u79c1\u306b\u7a2e\u3092\u9001\u3063\u3066\u304f\u3060\u3055\u3044\u3002";
		}
		else
		{
			error="Please send me seeds.";
		}
		
		final String error2 = error;
		// Set before the dialog opens so that dialogCompleteWithUrl counts the send when it
		// completes.
		tap_t.send_request = 1;
    	
		m_sp.runOnUiThread(new Runnable() {
			@Override
            public void run() {
                try {
                    Bundle params = new Bundle();
                    params.putString("message", error2);
                    // The request carries the JSON payload {"request_heart":"1"}, which a
                    // receiving client can read back.
                    params.putString("data", "{\"request_heart\":\"1\"}");
                  
                   WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(m_sp,Session.getActiveSession(), params))
                        	.setOnCompleteListener(new WebDialog.OnCompleteListener() {
    			              @Override
    			              public void onComplete(Bundle values, FacebookException error) {
    			                  if (error != null) {
    			                      if (!(error instanceof FacebookOperationCanceledException)) {
    			                      }
       			                  } else {
    			                      // The URL always carries the "?request=" suffix, even as
    			                      // "...?request=null" when no id came back, so it never
    			                      // equals the bare success URL that dialogCompleteWithUrl
    			                      // tests against.
    			                      dialogCompleteWithUrl("fbconnect://success?request=" + values.getString("request"));
       			                  }
    			              }
    			            })
    			            
    			            .build();
    			        requestsDialog.show();
                		
                } catch (Exception e) {
                Log.i(null,"erroe======>");
                }
            }
        });
     	
    }
	
	/**
	 * Uses one daily send: with facebook_seed_num 3 it becomes 2 and is saved; when it is already
	 * 0, nothing changes and send_request stays 1.
	 */
	public void dialogCompleteWithUrl(String url){
		
		  if(tap_t.send_request==1)//친구에게 하트 요청
		    {
		        if(!url.equals("fbconnect://success"))//성공적으로 요청 보냈을때
		        {
		            if( tap_t.facebook_seed_num > 0 && tap_t.send_request==1)
		            {
		                // Clearing send_request first means a second completion for the same send
		                // is not counted again.
		                tap_t.send_request=0;
		                tap_t.facebook_seed_num--;
		                m_sp.m_garden_scene.Data_Save("facebook_seed_num.sav",tap_t.facebook_seed_num);
		            }
		        }
		    }
	}
	
	public void notificationGet(String requestId){
	}
	
	public void checkIncomingNotification(){
	}
	
	public void notificationClear(String requestId){
	}
	
	/**
	 * Acts only on OPENED; every other state, including a closed or failed login, leaves the title
	 * unchanged.
	 */
	public void initFacebook(){
		Session session = Session.getActiveSession();
        SessionState state = session.getState();
        
        if( state == SessionState.OPENED ) {
			loginFacebook();
		} 
	}
	
	/**
	 * An open session on the title scene marks the login and removes the login button. Otherwise,
	 * the session is opened with the login UI, and the result comes back through onActivityResult
	 * and through the status callback, which both call initFacebook.
	 */
	public void loginFacebook(){
		Session session = Session.getActiveSession();
		if( session != null && session.isOpened() ) {
			
			//페이스북 상태보고 
			if( tap_t.scene == Plants_Menu_Scene.TITLE )
			{
				tap_t.facebook_start=1;
				// Once logged in, the go-Facebook button is released; ccTouchesEnded then ignores
				// its area because facebook_start is 1.
				EF_ReleaseFrame(btn_gofacebook);
				btn_gofacebook = null;
				// Both calls send a "me" request and both store the player id; only getMyinfo goes
				// on to load the profile photo.
				getMyinfo();
				makeMeRequest(session);
			}
			
		} else { 
			// With allowLoginUI true the SDK may show its login screen; each state change reaches
			// initFacebook, which calls back here once the session is open.
			Session.openActiveSession(m_sp, true, new Session.StatusCallback() {
			      // callback when session changes state
			      @Override
			      public void call(Session session, SessionState state, Exception exception) {
			    	  initFacebook();
			      }
			    });
		}
	}
	
	/**
	 * A lighter "me" request that only records tap_t.m_uPlayerFBID; it runs on the UI thread and
	 * completes asynchronously.
	 */
	public void makeMeRequest(final Session session){ 
		
			m_sp.runOnUiThread(new Runnable() {
				@Override
				 public void run() {
					    // Make an API call to get user data and define a 
					    // new callback to handle the response.
	              Request request = Request.newMeRequest(session,
	                      new Request.GraphUserCallback() {
	                          // callback after Graph API response with user 
	        				  // object
	                          @Override
	                          public void onCompleted(GraphUser user,
	                                  Response response) {
	                        	  if (user != null) {
	   								 Log.i(null,"유저이름 : "+user.getName());
	   								 tap_t.m_uPlayerFBID = Long.parseLong(user.getId());
	   							  }
	   							  response.getError();
	                          }
	                      });
	             request.executeAsync();

			}
		});
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// The SDK has to see the login activity's result before its session state changes;
		// initFacebook then reads the updated state.
		Session.getActiveSession().onActivityResult(m_sp, requestCode, resultCode, data);
		
		initFacebook();
	}
	
	/**
	 * Rewrites one garden save as fully grown. garden 1..4 picks a row of mission_jong; 0 or less
	 * does nothing; above 4 the row lookup throws ArrayIndexOutOfBoundsException before any plant
	 * is changed.
	 */
	public void restore_garden(int garden){
		if(garden>0){
			int mission_jong[][] ={
			{1,1,1,2,2,2,3,3,3,10},
			{4,4,4,5,5,5,6,6,6,11},
			{7,7,7,8,8,8,9,9,9,12},
			{13,13,13,14,14,14,15,15,15,16} };
			int i;
			{
				
				// Ten plants use 10 x 13 = 130 slots; the remaining slots of the 340 stay 0.
				int save[] = new int[340];
				for(i=0;i<save.length;i++){
					save[i]=0;
				}
				long time = System.currentTimeMillis();
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(time);
				int year = c.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, so January is stored as 0.
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				// 식물 하나당 저장 슬롯 수
				int n = 13;

				for(i=0; i <mission_jong[0].length; i++)
				{
					m_sp.m_newgarden_scene.newplants[i].jong=mission_jong[garden-1][i];
					m_sp.m_newgarden_scene.newplants[i].costume=3;
					m_sp.m_newgarden_scene.newplants[i].size=10;
					m_sp.m_newgarden_scene.newplants[i].star=3;
					m_sp.m_newgarden_scene.newplants[i].year=year;
					m_sp.m_newgarden_scene.newplants[i].month=month;
					m_sp.m_newgarden_scene.newplants[i].day=day;
					m_sp.m_newgarden_scene.newplants[i].status=0;
					m_sp.m_newgarden_scene.newplants[i].potnum=0;
					m_sp.m_newgarden_scene.newplants[i].costume_on[0]=2;
					m_sp.m_newgarden_scene.newplants[i].costume_on[1]=2;
					m_sp.m_newgarden_scene.newplants[i].costume_on[2]=2;
					m_sp.m_newgarden_scene.newplants[i].money=0;
			
					// Plant i fills slots i*13 .. i*13+12; for garden 2 and i = 3 that is slots
					// 39..51, starting with species 5.
					save[i*n+0]=m_sp.m_newgarden_scene.newplants[i].jong;
					save[i*n+1]=m_sp.m_newgarden_scene.newplants[i].costume;
					save[i*n+2]=m_sp.m_newgarden_scene.newplants[i].size;
					save[i*n+3]=m_sp.m_newgarden_scene.newplants[i].star;
					save[i*n+4]=m_sp.m_newgarden_scene.newplants[i].year;
					save[i*n+5]=m_sp.m_newgarden_scene.newplants[i].month;
					save[i*n+6]=m_sp.m_newgarden_scene.newplants[i].day;
					save[i*n+7]=m_sp.m_newgarden_scene.newplants[i].status;
					save[i*n+8]=m_sp.m_newgarden_scene.newplants[i].potnum;
					save[i*n+9]=m_sp.m_newgarden_scene.newplants[i].costume_on[0];
					save[i*n+10]=m_sp.m_newgarden_scene.newplants[i].costume_on[1];
					save[i*n+11]=m_sp.m_newgarden_scene.newplants[i].costume_on[2];
					save[i*n+12]=m_sp.m_newgarden_scene.newplants[i].money;
				} 
				// open_rare_1.sav is rewritten from a fresh array, so only the entry for this
				// garden is 2 and every other entry is saved as 0.
				int[] rare_1 = new int[10];
				// garden 1 writes newgarden_plants.sav; gardens 2..4 write
				// newgarden_plants_1..3.sav.
				if(garden==1){rare_1[0]=2;m_sp.m_garden_scene.Data_Save("open_rare_1.sav",rare_1);m_sp.m_garden_scene.Data_Save("newgarden_plants.sav",save);}
				if(garden==2){rare_1[1]=2;m_sp.m_garden_scene.Data_Save("open_rare_1.sav",rare_1);m_sp.m_garden_scene.Data_Save("newgarden_plants_1.sav",save);}
				if(garden==3){rare_1[2]=2;m_sp.m_garden_scene.Data_Save("open_rare_1.sav",rare_1);m_sp.m_garden_scene.Data_Save("newgarden_plants_2.sav",save);}
				if(garden==4){rare_1[3]=2;m_sp.m_garden_scene.Data_Save("open_rare_1.sav",rare_1);m_sp.m_garden_scene.Data_Save("newgarden_plants_3.sav",save);}
				
			}
		}
	}
	
	/**
	 * Rewrites the pot file with slot 150 = set_s(star) and every other slot 0, unlike the random
	 * padding init writes; a star value of 0 leaves the file untouched.
	 */
	public void restore_star(int star){
		if(star!=0)
		{
			int num_num[];
			num_num = new int[300];
			num_num[150] = m_sp.m_play_scene.set_s(star);
			m_sp.m_garden_scene.Data_Save("newgarden_pot_s.sav",num_num);
		}

	}

	public void restore_money(){
	}

	/**
	 * Clearing qa_start lets the touch handlers respond to the title buttons again.
	 */
	public void Close_qapopup(){
		EF_ReleaseFrame(qapopup);  
		qapopup = null;
		EF_ReleaseFrame(qapopup_back);  
		qapopup_back = null;
		for(int i = 0 ; i < 10 ; i++)
		{
			removeChild(qa[i],true);
			qa[i] = null;
		}
		qa_start=0;
	}

	/**
	 * Builds the contact popup: a dimmed, enlarged backdrop (z 98), the panel (z 99) and nine text
	 * lines (z 999); ccTouchesBegan closes it through a 45 x 45 box near the top right.
	 */
	public void Make_qapopup(){
		String[] qa_string = new String[10];
		NSUserDefaults defs = NSUserDefaults.standardUserDefaults();
		ArrayList<String> langs = defs.objectForKey("AppleLanguages");
		
		String deviceLang = "";
		if( langs.size() == 0 )
		{
			deviceLang = "";
		}
		else
		{
			deviceLang = langs.get(0);
		}

		if( deviceLang.equals("end") )
		{
			qa_string[0]="[Game Contact]";
			qa_string[1]="Smile Plants V " + SmilePlants.app_version;
			qa_string[2]="Example Studio Inc.";
			qa_string[3]="fanpage.example/studio";
			qa_string[4]="";
			qa_string[5]="E-mail: contact@studio-us.example";
			qa_string[6]="";
			qa_string[7]="CS CODE";
		}
		else if( deviceLang.equals("ja") )
		{
			qa_string[0]="[お問合せ]";
			qa_string[1]="スマイル・プラント V " + SmilePlants.app_version;
			qa_string[2]="Example Studio Inc.";
			qa_string[3]="www.studio.example";
			qa_string[4]=" ";
			qa_string[5]="E-mail:support_jp@studio.example";
			qa_string[6]=" ";
			qa_string[7]="CS CODE";
		}
		else
		{
			qa_string[0]="[Game Contact]";
			qa_string[1]="Smile Plants V " + SmilePlants.app_version;
			qa_string[2]="Example Studio Inc.";
			qa_string[3]="fanpage.example/studio";
			qa_string[4]=" ";
			qa_string[5]="E-mail: contact@studio-us.example";
			qa_string[6]=" ";
			qa_string[7]="CS CODE";
		}

		qapopup_back=EF_CreateFrame(0, 130);
		EF_SetPositionFrame(qapopup_back,  ccp1(0.0f,tap_t.ipad_height+320));
		EF_SetScale(qapopup_back,30.0);
		EF_SetAlphaFrame(qapopup_back,150);
		EF_ReorderFrame(qapopup_back, 98);

		qapopup=EF_CreateFrame(0, 35);
		EF_SetPositionFrame(qapopup, ccp1(m_sp.m_screenOverWidth/2.0f,tap_t.ipad_height+320));
		EF_ReorderFrame(qapopup, 99);

		qa_string[8]=GvUtils.getUUID(m_sp);
		qa_string[9]=" ";

		ccColor3B init_color = new ccColor3B(0, 0, 0);
		for(int i = 0 ; i < 9 ; i++)
		{
			qa[i] = CCLabel.makeLabel(qa_string[i], "Helvetica-Bold", 11.0f);
			qa[i].setPosition(ccp1(m_sp.m_screenWidth/2.0f,196-i*17+tap_t.ipad_height));
			qa[i].setAnchorPoint(ccp(0.5f,0.0f));
			qa[i].setColor(init_color);
			addChild(qa[i], 999);
		}	
		qa_start=1;

	}
	
	/**
	 * The scheduled tick: it counts down keyStrate, pays pending gold, advances the animations,
	 * then recomputes every alpha, scale and position from the shared state fields, so the touch
	 * handlers only have to change those fields.
	 */
	public void GameControl(float dt)
	{
		if( keyStrate > 0 ){
			keyStrate--;
		}

		if( m_addGemValue > 0 ){
			rentevoFreeGemAdd(m_addGemValue);
			m_addGemValue = 0;
		}
	
		Plants_Play_Scene.t_lcd lcd = m_sp.m_play_scene.lcd;
	
		// Advances animation group 0 (the title and flower animations) by one step per tick.
		EF_NextAnimationGroup(0);
		stop_time++;
	
	  if(config_on==1){
		  config_move_y+=20;
		  if(config_move_y>=206){
			  config_move_y=206;
			  config_on=2;
		  }
	  }else if(config_on==3){
		  config_move_y-=20;
		  if(config_move_y<=0){
			  config_move_y=0;
			  config_on=0;
		  }
	  }
	  // Fade tied to the slide: config_move_y 60 gives alpha 120, and anything from 128 up,
	  // including 206, is capped at 255.
	  int alpha = config_move_y*2;
	  if( alpha > 255 ) alpha = 255;
	  EF_SetAlphaFrame(config_back, alpha);
	  EF_SetPositionFrame(config_back,ccp1(433.0f + m_sp.m_screenOverWidth,config_move_y+47));

	  for(int i = 0 ; i < 5 ; i++)
	  {
		  EF_SetAlphaFrame(btn_config_sub[i], alpha);
  		  EF_SetPositionFrame(btn_config_sub[i], ccp1(436.0f + m_sp.m_screenOverWidth, 42-i*41 + config_move_y));
	  }
	  // info 인덱스 이동
	  if(btn_check_info==1 && move_x>-240){
		  move_x-=20;
	  }
	  else if(btn_check_info==0 && move_x<0){
		  move_x+=20;
		  // -20 is the last step before home, so the title animations and corner buttons are
		  // restored one tick before the slide ends.
		  if(move_x==-20){
			EF_SetAnimation(title_ani, 2);
			EF_SetAnimation(flower_ani, 2);
			EF_ShowFrame(btn_facebook);
			EF_ShowFrame(btn_gamecenter);
	 	   	EF_ShowFrame(btn_sound);
		  	EF_ShowFrame(btn_info);
		  	if(myphoto!=null)myphoto.setVisible(true);
		  	scroll_move=0;
		  }	  
			// While the panel is closing, the restore button, if any, is released.
			if(btn_restore!=null){
			EF_ReleaseFrame(btn_restore);
			btn_restore=null;
		  }
	  } 
	  if(btn_check_info==1 && move_x==-240){
		  scroll_move++;
		  // The credits scroll only while the panel is fully open, starting from whatever value
		  // scroll_move has; it is reset to 0 when the panel returns home.
		  if(scroll_move==910){scroll_move=-20;}
	  }
	  //sun
	  if(sun_check==0){
		  // From the initial 200 the sun brightens for 25 ticks to 250, then dims to 150 and back,
		  // one full cycle taking about 100 ticks (3.5 s).
		  if(sun_alpha<250){sun_alpha+=2;
		  }else{sun_check=1;}
	  }else{
		  if(sun_alpha>150){sun_alpha-=2;
		  }else{sun_check=0;}
	  }
	  if(btn_check_info==1){
		  // -40 is reached on the second tick of opening, so the title animations switch to
		  // animation 256 early in the slide.
		  if(move_x==-40){
			EF_SetAnimation(title_ani, 256);
			EF_SetAnimation(flower_ani, 256);
		  }
		// While the panel is open, the corner buttons and photo are hidden on every tick, not just
		// once.
		EF_HideFrame(btn_facebook);
		EF_HideFrame(btn_gamecenter);
		EF_HideFrame(btn_sound);
		EF_HideFrame(btn_info);
		if(myphoto!=null)myphoto.setVisible(false);
	  }
	  
	  EF_SetAlphaFrame(sun, sun_alpha);
		  EF_SetPositionFrame(sun, ccp1(move_x+0,320.0f));
	  EF_SetPositionFrame(title, ccp1(move_x+0,320.0f));
		  EF_SetPositionFrame(btn_bar, ccp1(move_x+0,320.0f));
	  EF_SetPositionAnimation(flower_ani,ccp1(move_x+0,320.0f));
	  EF_SetPositionFrame(info_back, ccp1(move_x+0,320.0f));
	  EF_SetPositionFrame(info_back1, ccp1(move_x+0,scroll_move+320));
	
	  EF_SetAnchor(btn_facebook, 0.5f, 0.5f);
	  if(btn_check_facebook==1){
		  EF_SetScale(btn_facebook, 1.2);
		  } else {
		  EF_SetScale(btn_facebook, 1.0);
	  }
	  // At move_x 0 this is x = 414 + 44 - 55 + m_screenOverWidth = 403 + m_screenOverWidth.
	  EF_SetPositionFrame(btn_facebook,ccp1(move_x+414 + GAP + m_sp.m_screenOverWidth - 55.0f,25.0f));
	 
	  EF_SetAnchor(btn_gamecenter, 0.5f, 0.5f);
	  if(btn_check_gamecenter==1){
		  EF_SetScale(btn_gamecenter, 1.2);
		  } else {
		  EF_SetScale(btn_gamecenter, 1.0);
	  }
	  EF_SetPositionFrame(btn_gamecenter,ccp1(move_x+413 + GAP - 55,300.0f));
	  
	  if(btn_check_goplay==1){
		  EF_SetScale(btn_goplay, 1.1);
		  // The photo grows by 0.1 on each axis and moves 4 px left while Play is pressed; with a
		  // 68 px picture and ipad 1, the scale goes from about 0.515 to 0.615.
		  if( myphoto != null ) {
			float wx = 35.0f / myphoto.getContentSize().width;
			float wy = 35.0f / myphoto.getContentSize().height;
			myphoto.setScaleX(wx*tap_t.ipad+0.1f);
			myphoto.setScaleY(wy*tap_t.ipad+0.1f);
			myphoto.setPosition(ccp1(34.0f,98.0f));
		  }
	  } else {
		  EF_SetScale(btn_goplay, 1.0);
		  if( myphoto != null ) {
			float wx = 35.0f / myphoto.getContentSize().width;
			float wy = 35.0f / myphoto.getContentSize().height;
			myphoto.setScaleX(wx*tap_t.ipad);
			myphoto.setScaleY(wy*tap_t.ipad);
			myphoto.setPosition(ccp1(38.0f,98.0f));
		  }
	  }  
	  
	  EF_SetPositionFrame(btn_goplay, ccp1(move_x +65,280.0f));	  		  
	  EF_SetPositionFrame(btn_gogarden, ccp1(move_x +65,250.0f));
	  
	  if( btn_check_gofacebook == 1 ) {
		  EF_SetScale(btn_gofacebook, 1.1);
	  } else {
		  EF_SetScale(btn_gofacebook, 1.0);
	  }
	  EF_SetPositionFrame(btn_gofacebook, ccp1(move_x +65,280.0f));
	  
	  EF_SetPositionFrame(btn_sound, ccp1(move_x + 435,41.0f));
	  
	  // The drop ends at 180 (150 when ipad is 2); title_y1 keeps counting, but it no longer
	  // matters once the limit is passed.
	  if(tap_t.ipad!=2)
	  {
		if(title_y<180){title_y+=title_y1;}
	  }
	  else
	  {
		if(title_y<150){title_y+=title_y1;}
	}
	  title_y1++;
	  
	  
	  String deviceLang;
		NSUserDefaults defs = NSUserDefaults.standardUserDefaults();
		ArrayList<String> langs = defs.objectForKey("AppleLanguages");
		
		if( langs.size() == 0 )
		{
			deviceLang = " ";
		}
		else
		{
			deviceLang = langs.get(0);
		}
	  
	  // "ja" moves the title 35 px left and the flower 110 px left and 80 px higher; every other
	  // language, including an empty list (" " here), uses the shared layout.
	  if( deviceLang.equals("en") )
		  {		  	  
			    EF_SetPositionAnimation(title_ani,ccp1((50.0f*m_sp.m_screenOverScaleX+move_x),480-title_y));
			    EF_SetPositionAnimation(flower_ani,ccp1((50.0f*m_sp.m_screenOverScaleX+move_x),480-title_y));		
		  }
	    else if( deviceLang.equals("ja") )
		{
	    	  EF_SetPositionAnimation(title_ani,ccp1((50.0f*m_sp.m_screenOverScaleX+move_x-35.0f),480-title_y));
	    	  EF_SetPositionAnimation(flower_ani,ccp1((50.0f*m_sp.m_screenOverScaleX+move_x-110.0f),400-title_y));
		}
	    else
		{
			EF_SetPositionAnimation(title_ani,ccp1((50.0f*m_sp.m_screenOverScaleX+move_x),480-title_y));
		    EF_SetPositionAnimation(flower_ani,ccp1((50.0f*m_sp.m_screenOverScaleX+move_x),480-title_y));	
		}

	}
	
	/**
	 * Makes sure a save key exists. The candidate is rand()%1000 + 150, from 150 to 1149 when
	 * rand() is non-negative, so it is never 0, which marks "no key saved".
	 */
	public void init_key_code(){

		int key = rand()%1000+150;

		if( tap_t == null ){
			tap_t = m_sp.tap_t;
		}

		tap_t.key=0;
		// Only when nothing is stored (the load returns the default 0) is a new key saved, the
		// time stored and money reset to 0, so an existing key is never replaced.
		tap_t.key =m_sp.m_garden_scene.Data_Load("newgarden_plants1.sav",tap_t.key);
		if(tap_t.key==0){
			m_sp.m_menu_scene.Save_Time();
			m_sp.m_garden_scene.Data_Save("newgarden_plants1.sav",key);
			tap_t.key=key;
			m_sp.m_play_scene.set_m(0);
		}

	}
	
	/**
	 * Steps the restore sequence on each alert button press, 1 to 2, 2 to 3, 3 to 0, whatever
	 * buttonIndex is; the calls here pass 0, which both restore helpers treat as "change nothing".
	 */
	public void alertView(int buttonIndex)
	{
		if( restore == 1 )
		{
			restore_star(0);
			restore = 2;
		}
		else if( restore == 2 )
		{
			restore_garden(0);
			restore = 3;
		}
		else if( restore == 3 )
		{
			restore = 0;
		}
	}
	
	/**
	 * Shows the alert again while nogame is 1, so the alert returns each time this handler runs.
	 */
	public void alertView2(int buttonIndex)
	{	
		if( tap_t.nogame == 1 )
		{
			m_sp.m_title_scene.No_game();
		}
	}
	
	/**
	 * Touch-down only records what the finger is over and sets highlight flags; ccTouchesEnded
	 * carries out the actions. The touch becomes a 5 x 5 box in GL coordinates, tested with the
	 * play scene's checkCollision.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		int[] check = new int[4];
		int[] check1 = new int[4];
		Log.i(null,"title ccTouchesBegan");
		tap_t.scene = Plants_Menu_Scene.TITLE;
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		SmilePlants.pushPoint = location;
		check[0]=(int)location.x;
		check[1]=(int)location.y;
		check[2]=5;
		check[3]=5;
		
		// The contact popup takes priority: while it is open, only its close box is tested.
		if( qa_start == 1 )
		{
			check1[0]=(int)(333.0f + m_sp.m_screenOverWidth/2.0f);
			check1[1]=tap_t.ipad_height+200;
			check1[2]=45;
			check1[3]=45;
			if(m_sp.m_play_scene.checkCollision(check,check1)){
				Close_qapopup();
			}
		}
		else if( alert_popup == 1 )
		{
			check1[0]=185;
			check1[1]=91;
			check1[2]=110;
			check1[3]=38;
			// Shows the alert button pressed on the first touch inside it; alert_btn1_on stops the
			// frame being rebuilt on repeat touches.
			if(m_sp.m_play_scene.checkCollision(check,check1) && alert_btn1_on==0){
				alert_btn1_on=1;
				EF_ReleaseFrame(alert_btn1);
				alert_btn1 = null;
				alert_btn1 = EF_CreateFrame(25, 1);
				EF_SetPositionFrame(alert_btn1, ccp1(m_sp.m_screenWidth/2.0f,160.0f));
				EF_ReorderFrame(alert_btn1, 99);
			}
		}
		else
		{
			check1[0]=395;
			check1[1]=0;
			check1[2]=40;
			check1[3]=45;
			m_sp.m_play_scene.checkCollision(check,check1);
			
			check1[0]=0;
			check1[1]=0;
			check1[2]=50;
			check1[3]=50;
			if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_info==1 && move_x==-240){
				restore_money();
			}
			
			check1[0]=(int)(434.0f + m_sp.m_screenOverWidth);
			check1[1]=0;
			check1[2]=50;
			check1[3]=50;
			// While the info panel is fully open, the config button closes it: btn_check_info 0
			// makes GameControl slide everything back.
			if(m_sp.m_play_scene.checkCollision(check,check1))
			{
				if(btn_check_info==1 && move_x==-240)
				{
					EF_ReleaseFrame(btn_config);
					btn_config = null;
					btn_config = EF_CreateFrame(0, 173);
					EF_SetPositionFrame(btn_config, ccp1(434.0f + m_sp.m_screenOverWidth ,43.0f));
					EF_ShowFrame(btn_config);
					EF_ReorderFrame(btn_config, 10);
					btn_check_info=0;
				}
			}
			else if(btn_check_info!=1 && move_x==0)
			{
				check1[0]=13;
				check1[1]=70;
				check1[2]=133;
				check1[3]=52;
				if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_goplay==0){
					btn_check_goplay=1;
				}
				
				check1[0]=18;
				check1[1]=90;
				check1[2]=108;
				check1[3]=30;
				if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_gogarden==0){
					btn_check_gogarden=1;
				}
				
				check1[0]=20;
				check1[1]=10;
				check1[2]=133;
				check1[3]=52;
				if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_gofacebook==0){
					btn_check_gofacebook=1;
				}
				
				check1[0]=(int)(377.0f + m_sp.m_screenOverWidth);
				check1[1]=0;
				check1[2]=40;
				check1[3]=40;
				if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_facebook==0){
					btn_check_facebook=1;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		int[] check = new int[4];
		int[] check1 = new int[4];
		Log.i(null,"title ccTouchesEnded 1");
		// Releases act only with the title at home, the panel closed and no contact popup open.
		if(btn_check_info!=1 && move_x==0)
		{
			Log.i(null,"title ccTouchesEnded 2");
			if( qa_start != 1 )
			{
				CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
				SmilePlants.pushPoint = location;
				check[0]=(int)location.x;
				check[1]=(int)location.y;
				check[2]=5;
				check[3]=5;
				
				String deviceLang;
				NSUserDefaults defs = NSUserDefaults.standardUserDefaults();
				ArrayList<String> langs = defs.objectForKey("AppleLanguages");
				if( langs.size() == 0 )
				{
					deviceLang = "";
				}
				else
				{
					deviceLang = langs.get(0);
				}
				
				// The policy page link in the bottom strip exists only for "en"; a hit there opens
				// it and ends handling.
				if( deviceLang.equals("en") )
				{
					check1[0]=208;
					check1[1]=0;
					check1[2]=85;
					check1[3]=25;
					if(m_sp.m_play_scene.checkCollision(check,check1)){
						m_sp.m_plants_util.startActivityUri("http://us.studio.example/news.php?m=policy");
						return false;
					}
				}
				
				check1[0]=210;
				check1[1]=0;
				check1[2]=60;
				check1[3]=30;
				// The promotion area responds only when promotion_check is 3 and it is not already
				// active.
				if(m_sp.m_play_scene.checkCollision(check,check1) && tap_t.promotion_check==3 && tap_cgp_check==0)
				{
					tap_cgp_check=1;
				}
				else if(tap_cgp_check==1 && tap_cgp_height==60)
				{
					check1[0]=0;
					check1[1]=0;
					check1[2]=480;
					check1[3]=40;
					if(m_sp.m_play_scene.checkCollision(check,check1)){
						tap_cgp_check=2;
					}else{
						tap_cgp_check=2;
					}
				}
				else if(alert_popup==1)
				{
					check1[0]=185;
					check1[1]=91;
					check1[2]=110;
					check1[3]=38;
					// A release on the alert button closes the alert; a release elsewhere after a
					// press only returns the button to its unpressed frame.
					if(m_sp.m_play_scene.checkCollision(check,check1)){
						EF_ReleaseFrame(alert_btn1);
						alert_btn1 = null;
						EF_ReleaseFrame(alert_back);
						alert_back = null;
						alert_popup=0;
						alert_btn1_on=0;
						if(tap_t.sound==0)
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_click);
					}else if(alert_btn1_on==1){
						EF_ReleaseFrame(alert_btn1);
						alert_btn1 = null;
						alert_btn1_on=0;
						alert_btn1 = EF_CreateFrame(25, 0);
						EF_SetPositionFrame(alert_btn1, ccp1(m_sp.m_screenWidth/2.0f,160.0f));
						EF_ReorderFrame(alert_btn1, 99);
					}
				}
				else
				{
					// Clears the press highlights before hit-testing the release;
					// btn_check_gofacebook is not among them, and ccTouchesMoved resets it.
					btn_check_facebook=0;
					btn_check_twitter=0;
					btn_check_gamecenter=0;
					btn_check_gogarden=0;
					btn_check_goplay=0;
					btn_check_gostore=0;
					btn_check_goarchive=0;
					
					check1[0]=(int)(430.0f + m_sp.m_screenOverWidth);
					check1[1]=0;
					check1[2]=40;
					check1[3]=37;
					// Everything except the config button itself is handled in this branch; a hit
					// on the config button falls through to the open/close code below.
					if(!m_sp.m_play_scene.checkCollision(check,check1))
					{
						// 설정 하위 버튼
						for(int i = 0 ; i < 5 ; i++)
						{
							// Entries are tested at y 205 - i*41 (205, 164, 123, 82, 41), and only
							// while the column is fully open (config_on 2).
							check1[0]=(int)(435.0f + m_sp.m_screenOverWidth);
							check1[1]=205-i*41;
							check1[2]=44;
							check1[3]=44;
							if(m_sp.m_play_scene.checkCollision(check,check1) && config_on==2)
							{
								// Logout, contact and info each reset the config button and set
								// config_on 3, so the column slides shut.
								if( i == 0 )
								{
									Facebook_Logout();
									EF_ReleaseFrame(btn_config);
									btn_config = null;
									btn_config = EF_CreateFrame(0, 173);
									EF_SetPositionFrame(btn_config, ccp1(434.0f + m_sp.m_screenOverWidth ,43.0f));
									EF_ShowFrame(btn_config);
									EF_ReorderFrame(btn_config, 10);
									config_on=3;
								}
								else if( i == 1 )
								{
									Make_qapopup();
									EF_ReleaseFrame(btn_config);
									btn_config = null;
									btn_config = EF_CreateFrame(0, 173);
									EF_SetPositionFrame(btn_config, ccp1(434.0f + m_sp.m_screenOverWidth ,43.0f));
									EF_ShowFrame(btn_config);
									EF_ReorderFrame(btn_config, 10);
									config_on=3;
								}
								else if( i == 3 )
								{
									EF_ReleaseFrame(btn_config);
									btn_config = null;
									btn_config = EF_CreateFrame(0, 195);
									EF_SetPositionFrame(btn_config, ccp1(434.0f + m_sp.m_screenOverWidth ,43.0f));
									EF_ShowFrame(btn_config);
									EF_ReorderFrame(btn_config, 10);
									config_on=3;
									// The info panel opens only from home; GameControl then
									// performs the slide.
									if(btn_check_info==0 && move_x==0){
										btn_check_info=1;
									}
								}
								else if( i == 2 )
								{
									EF_ReleaseFrame(btn_config_sub[i]);
									btn_config_sub[i] = null;
									// sound 0 means on: the toggle turns it off (1), stops music
									// and saves; otherwise it turns it on, saves, plays a click
									// and restarts the title music.
									if( tap_t.sound == 0 )
									{
										btn_config_sub[i]=EF_CreateFrame(0, 41);
										EF_ShowFrame(btn_config_sub[i]);
										EF_ReorderFrame(btn_config_sub[i], 10);
										tap_t.sound=1;
										m_sp.m_plants_sound.StopSound();
										m_sp.m_garden_scene.Data_Save("sound_check.sav",tap_t.sound);
									}
									else
									{
										btn_config_sub[i]=EF_CreateFrame(0, 40);
										EF_ShowFrame(btn_config_sub[i]);
										EF_ReorderFrame(btn_config_sub[i], 10);
										tap_t.sound=0;
										m_sp.m_garden_scene.Data_Save("sound_check.sav",tap_t.sound);
										if(tap_t.sound==0)
											m_sp.m_plants_sound.PlayEffect(R.raw.effect_click);
										m_sp.m_plants_sound.StopSound();
										if(tap_t.sound==0)
											m_sp.m_plants_sound.PlaySound(R.raw.bgm_title,true);
									}
								}
								else if( i == 4 )
								{
									EF_ReleaseFrame(btn_config_sub[i]);
									btn_config_sub[i] = null;
									// Flips noti between 0 and 1, swaps frames 175/176 to match,
									// and saves it, the same as init chose them.
									if( tap_t.noti == 0 )
									{
										btn_config_sub[i]=EF_CreateFrame(0, 176);
										EF_ShowFrame(btn_config_sub[i]);
										EF_ReorderFrame(btn_config_sub[i], 10);
										tap_t.noti=1;
										m_sp.m_garden_scene.Data_Save("noti_check.sav",tap_t.noti);
									}
									else
									{
										btn_config_sub[i]=EF_CreateFrame(0, 175);
										EF_ShowFrame(btn_config_sub[i]);
										EF_ReorderFrame(btn_config_sub[i], 10);
										tap_t.noti=0;
										m_sp.m_garden_scene.Data_Save("noti_check.sav",tap_t.noti);
									}
								}
							}
						}
						
						check1[0]=(int)(394.0f + m_sp.m_screenOverWidth);
						check1[1]=0;
						check1[2]=40;
						check1[3]=40;
						if(m_sp.m_play_scene.checkCollision(check,check1))
						{
							// The fan page button opens a Japanese page for "ja" and the general
							// page for every other language.
							if( deviceLang.equals("ja") )
							{
								m_sp.m_plants_util.startActivityUri("http://fanpage.example/studio_jp");
							}
							else
							{
								m_sp.m_plants_util.startActivityUri("http://fanpage.example/studiofan");
							}
						}
						
						check1[0]=59;
						check1[1]=37;
						check1[2]=75;
						check1[3]=54;
						m_sp.m_play_scene.checkCollision(check,check1);
						
						check1[0]=18;
						check1[1]=90;
						check1[2]=108;
						check1[3]=30;
						// Go garden. Its rectangle lies inside the Play button's, so it is tested first: Play
						// answers on the rest of its rectangle.
						if(m_sp.m_play_scene.checkCollision(check,check1))
						{
							if(tap_t.sound==0)
								m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
							EF_ReplaceScene(this, 0.5f, m_sp.m_gardenselect_scene);
							return false;
						}
						
						check1[0]=13;
						check1[1]=70;
						check1[2]=133;
						check1[3]=52;
						if(m_sp.m_play_scene.checkCollision(check,check1))
						{
							if(tap_t.sound==0)
								m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
							int facebook_start = tap_t.facebook_start;
							// The menu is entered directly when ipad is not 2 and ipod is not 1;
							// in every other case All_Clear releases the title first.
							if(tap_t.ipad!=2 && tap_t.ipod!=1)
							{
								tap_t.scene=Plants_Menu_Scene.MENU;
								EF_ReplaceScene(this, 0.5f, m_sp.m_menu_scene);
								return false;
							}
							tap_t.scene=Plants_Menu_Scene.MENU;
							All_Clear();
							EF_ReplaceScene(this, 0.5f, m_sp.m_menu_scene);
							return false;
						}
						
						check1[0]=18;
						check1[1]=15;
						check1[2]=133;
						check1[3]=52;
						if(m_sp.m_play_scene.checkCollision(check,check1))
						{
							if(tap_t.sound==0)
								m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
							// Already logged in: the click sound plays, but no login is started.
							if(tap_t.facebook_start==1)
							{
								return false;
							}
							loginFacebook();
							return false;
						}
						
						check1[0]=28;
						check1[1]=184;
						check1[2]=48;
						check1[3]=48;
						if(m_sp.m_play_scene.checkCollision(check,check1))
						{
							return false;
						}
						return false;
					}
					
					// 설정 버튼 열기 / 닫기
					if(config_on==0)
					{
						EF_ReleaseFrame(btn_config);
						btn_config = null;
						btn_config = EF_CreateFrame(0, 174);
						EF_SetPositionFrame(btn_config, ccp1(434.0f + m_sp.m_screenOverWidth ,43.0f));
						EF_ShowFrame(btn_config);
						EF_ReorderFrame(btn_config, 10);
						config_on=1;
					}
					else if(config_on==2)
					{
						EF_ReleaseFrame(btn_config);
						btn_config = null;
						btn_config = EF_CreateFrame(0, 173);
						EF_SetPositionFrame(btn_config, ccp1(434.0f + m_sp.m_screenOverWidth ,43.0f));
						EF_ShowFrame(btn_config);
						EF_ReorderFrame(btn_config, 10);
						config_on=3;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		int[] check = new int[4];
		int[] check1 = new int[4];
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		SmilePlants.pushPoint = location;
		check[0]=(int)location.x;
		check[1]=(int)location.y;
		check[2]=5;
		check[3]=5;
		
		// While the alert is up, the button's pressed frame follows the finger in and out of its
		// box.
		if( alert_popup == 1 )
		{
			check1[0]=185;
			check1[1]=91;
			check1[2]=110;
			check1[3]=38;
			if(m_sp.m_play_scene.checkCollision(check,check1) && alert_btn1_on==0){
				alert_btn1_on=1;
				EF_ReleaseFrame(alert_btn1);
				alert_btn1 = null;
				alert_btn1 = EF_CreateFrame(25, 1);
				EF_SetPositionFrame(alert_btn1, ccp1(m_sp.m_screenWidth/2.0f,160.0f));
				EF_ReorderFrame(alert_btn1, 99);
			}else if(!m_sp.m_play_scene.checkCollision(check,check1) && alert_btn1_on==1){
				alert_btn1_on=0;
				EF_ReleaseFrame(alert_btn1);
				alert_btn1 = null;
				alert_btn1 = EF_CreateFrame(25, 0);
				EF_SetPositionFrame(alert_btn1, ccp1(m_sp.m_screenWidth/2.0f,160.0f));
				EF_ReorderFrame(alert_btn1, 99);
			}
		}
		else
		{
			// Highlights are recomputed from scratch on every move, so dragging off a button turns
			// its highlight off.
			btn_check_facebook=0;
			btn_check_twitter=0;
			btn_check_gamecenter=0;
			btn_check_gogarden=0;
			btn_check_goplay=0;
			btn_check_gostore=0;
			btn_check_gofacebook=0;
			
			check1[0]=(int)(377.0f + m_sp.m_screenOverWidth);
			check1[1]=0;
			check1[2]=40;
			check1[3]=40;
			if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_facebook==0){
				btn_check_facebook=1;
			}
			
			check1[0]=316;
			check1[1]=0;
			check1[2]=40;
			check1[3]=40;
			if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_gamecenter==0){
				btn_check_gamecenter=1;
			}
			
			check1[0]=13;
			check1[1]=70;
			check1[2]=133;
			check1[3]=52;
			if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_goplay==0){
				btn_check_goplay=1;
			}
			
			check1[0]=13;
			check1[1]=70;
			check1[2]=133;
			check1[3]=52;
			if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_gogarden==0){
				btn_check_gogarden=1;
			}
			
			check1[0]=20;
			check1[1]=10;
			check1[2]=133;
			check1[3]=52;
			if(m_sp.m_play_scene.checkCollision(check,check1) && btn_check_gofacebook==0){
				btn_check_gofacebook=1;
			}
		}
		return false;
	}

	public void accelerometer(Object accelerometer,Object acceleration)
	{
		
	}
	
	public boolean isGameCenterAvailable(){
		return false;
	}
	
	public void connectGameCenter(){
	}
	
	public void ShowLeaderboard(){
	}
	
	public void ShowLeaderboard_title(){
		ShowLeaderboard();
	}
	 
	
	/**
	 * Parses a gift reply. After POS_ACK: one byte item count at +1, then 8 bytes per item (int
	 * index, int amount), then ret_code, ret_value and one more int. With 2 items the items fill
	 * +2..+17, ret_code is at +18, ret_value at +22 and the last int at +26.
	 */
	public void rentevoGift(NetworkModule.GVInputPacket inputPacket, int POS_ACK)
    {
        NSUserDefaults defs = NSUserDefaults.standardUserDefaults();
        ArrayList<String> langs = defs.objectForKey("AppleLanguages");
        String deviceLang = "";
        if( langs.size() == 0 )
		{
			deviceLang = "";
		}
		else
		{
			deviceLang = langs.get(0);
		}
        
        int offPos = 1;
        int ret_value = 0;
        int ret_code = 0;
        
        int item_num = inputPacket.readByte( POS_ACK + offPos );
        offPos ++;
        String strMessage = "";
        m_sp.m_garden_scene.Data_Load("newgarden_plants_num.sav",tap_t.money);
        
        for ( int i = 0; i < item_num ; i ++ )
        {
            int item_index = inputPacket.readInt( POS_ACK + offPos );
            offPos += 4;
            int item_amount = inputPacket.readInt( POS_ACK + offPos );
            offPos += 4;
            
                // Indexes 0 and 1 add the amount as gold or coins; 2 and 3 set item_check slot 0
                // or 1 to 1; 4 sets the no-bug flag; 5 restores garden number = amount; 6 rewrites
                // the star value. Any other index still consumes its 8 bytes and grants nothing.
                if( item_index == 0 )//gold
                {
                    m_sp.m_play_scene.Insert_Gold(item_amount);
                    if( deviceLang.equals("end") )
                	{
                		strMessage = String.format("%sGold %d, ", strMessage, item_amount);
                	}
                	else if( deviceLang.equals("ko") )
                	{
                		strMessage = String.format("%s골드 %d개 ", strMessage, item_amount);
                	}
                	else if( deviceLang.equals("ja") )
                	{
                		strMessage = String.format("%sゴーvルド%d個 ", strMessage, item_amount);
                	}
                	else
                	{
                		strMessage = String.format("%sGold %d, ", strMessage, item_amount);
                	}
                }
                else if( item_index == 1 )	//coin
                {
                    m_sp.m_play_scene.Insert_Money(item_amount);
                    if( deviceLang.equals("en") )
                	{
                		strMessage = String.format("%sCoin %d, ", strMessage, item_amount);
                	}
                	else if( deviceLang.equals("ko") )
                	{
                		strMessage = String.format("%s코인 %d개 ", strMessage, item_amount);
                	}
                	else if( deviceLang.equals("ja") )
                	{
                		strMessage = String.format("%sコイン%d個 ", strMessage, item_amount);
                	}
                	else
                	{
                		strMessage = String.format("%sCoin %d, ", strMessage, item_amount);
                	}
                }
                else if( item_index == 2 )	//보너스 두번
                {
                	// Flags 2 and 3 are loaded first so the other slot keeps its stored value, and
                	// only the set flag changes; the amount affects only the message text.
                	m_sp.m_garden_scene.Data_Load("item_check.sav",tap_t.item_check); 
                	tap_t.item_check[0] = 1;
                	m_sp.m_garden_scene.Data_Save("item_check.sav",tap_t.item_check);
                    strMessage = String.format("%s보너스두번 %d개 ", strMessage, item_amount);
                }
                else if( item_index == 3 )	//코인+1
                {
                	m_sp.m_garden_scene.Data_Load("item_check.sav",tap_t.item_check); 
                	tap_t.item_check[1] = 1;
                	m_sp.m_garden_scene.Data_Save("item_check.sav",tap_t.item_check);
                    strMessage = String.format("%s코인+1 %d개 ", strMessage, item_amount);
                }
                else if( item_index == 4 )	//벌레 방지
                {
                	m_sp.m_garden_scene.Data_Load("item_nobug_check.sav",tap_t.item_no_bug); 
                	tap_t.item_no_bug = 1;
                	m_sp.m_garden_scene.Data_Save("item_nobug_check.sav",tap_t.item_no_bug);
                    strMessage = String.format("%s벌레박멸 %d개 ", strMessage, item_amount);
                }
                else if( item_index == 5 )	//garden open
                {
                	if( item_amount == 1 ) strMessage = String.format("%sBasic-garden open", strMessage);
                	if( item_amount == 2 ) strMessage = String.format("%sNomal-garden open", strMessage);
                	if( item_amount == 3 ) strMessage = String.format("%sSpecial-garden open", strMessage);
                	// The amount doubles as the garden number, so 1..4 map to restore_garden's
                	// rows and any other value reaches its guard or bounds.
                	m_sp.m_title_scene.restore_garden(item_amount);
                    
                }
                else if( item_index == 6 )	//star
                {
                	strMessage = String.format("%sstar %d개", strMessage, item_amount);
                	m_sp.m_title_scene.restore_star(item_amount);
                }
            
            
        }
        
        ret_code = inputPacket.readInt( POS_ACK + offPos );
        offPos += 4;
        
        ret_value = inputPacket.readInt( POS_ACK + offPos );
        offPos += 4;
        
        inputPacket.readInt( POS_ACK + offPos );
        
        // A popup appears only when at least one item arrived; it shows the text gathered from
        // every item, whatever their indexes.
        if( item_num > 0 )
        {
        	String strPopupMessage = "";
        	final String strPopupTitle;
        	final String strPopupMessage2;

        	// "en", "ko" and "ja" have their own titles and wording; every other language gets the
        	// English wording with a space before "gift".
        	if( deviceLang.equals("en") )
        	{
        		strPopupMessage = String.format("%sgift has arrived", strMessage);
        		strPopupTitle="Gift arrival";
        		strPopupMessage2="OK";
        	}
        	else if ( deviceLang.equals("ko")  )
        	{
        		strPopupMessage = String.format("%s를 선물로 받았습니다.", strMessage);
        		strPopupTitle="선물도착";
        		strPopupMessage2="확인";
        	}    	
        	else if ( deviceLang.equals("ja")  )
        	{
        		strPopupMessage = String.format("%sを受取りました。", strMessage);
        		strPopupTitle="お知らせ";
        		strPopupMessage2="確認";
        	}
        	else
        	{
        		strPopupMessage = String.format("%s gift has arrived", strMessage);
        		strPopupTitle="Gift arrival";
        		strPopupMessage2="OK";
        	}
        	
        	final String strPopupTitle2 = strPopupTitle;
        	final String strPopupMessage3 = strPopupMessage;
        	final String strPopupMessage4 = strPopupMessage2;
        	
        	m_sp.runOnUiThread(new Runnable() {
        		@Override
		        public void run()
		        {
		        	AlertDialog.Builder alert=new AlertDialog.Builder(m_sp);
 	        		alert.setTitle(strPopupTitle2)
 	        			.setMessage(strPopupMessage3)
 	        			.setPositiveButton(strPopupMessage4, null)
		    	    		.show();
		        }
		    });
        	
        	
        }        
        
    }
	
	/**
	 * The popup is posted to the UI thread, but the gold is added at once on the calling thread
	 * and does not wait for the dialog. "ja" has its own title and message; others get English.
	 */
	public void rentevoFreeGemAdd(int addGem)	//무료 골드가 생길 경우 알림창 및 골드 증가
    {
    	String strPopupTitle = null;
    	String strPopupMessage = null;
		final String strPopupMessage2 = "OK";
		String deviceLang = "";
		NSUserDefaults defs = NSUserDefaults.standardUserDefaults();
        ArrayList<String> langs = defs.objectForKey("AppleLanguages");
        if( langs.size() == 0 )
		{
			deviceLang = "";
		}
		else
		{
			deviceLang = langs.get(0);
		}

		if( deviceLang.equals("en") )
		{
			strPopupTitle="SmilePlants";
			strPopupMessage = addGem + " free Gold for reward has been paid.";
		}else if( deviceLang.equals("ja") )
		{
			strPopupTitle="スマイル・プラント";
			strPopupMessage = "プレゼントでフリーゴールド" + addGem + "個をもらいました。";
		}else
		{
			strPopupTitle="SmilePlants";
			strPopupMessage = addGem + " free Gold for reward has been paid.";
		}
    	
    	final String strPopupTitle2 = strPopupTitle;
    	final String strPopupMessage3 = strPopupMessage;
    	final String strPopupMessage4 = strPopupMessage2;
    	
    	m_sp.runOnUiThread(new Runnable() 
    	{
    		@Override
    		public void run() 
    		{
    			AlertDialog.Builder alert=new AlertDialog.Builder(m_sp);
    			alert.setTitle(strPopupTitle2)
    				.setMessage(strPopupMessage3)
    				.setPositiveButton(strPopupMessage4, null)
    				.show(); 
    		}
    	});
    	
    
	    m_sp.m_play_scene.Insert_Gold(addGem);
    }
	
	/**
	 * The banners are hidden on the UI thread, after this method may already have returned. Both
	 * 1997 and 1999 are hidden.
	 */
	public void All_Clear()
	{
		m_sp.runOnUiThread(new Runnable() 
		{
			@Override
	    	public void run() 
	    	{
	    		try 
	    		{
	    			if(GvNews.isNewsBannerVisible(1997))
					{
						GvNews.hideNewsBanner(1997);
					}
					if(GvNews.isNewsBannerVisible(1999))
					{
						GvNews.hideNewsBanner(1999);	
					}
				
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
	    	}
		});
	
		EF_ReleaseFrame(qapopup_back);  
		qapopup_back = null;
		EF_ReleaseFrame(btn_gofacebook);  
		btn_gofacebook = null;
		
	    // Stopping the tick here keeps GameControl from running on the frames released below, and
	    // lets init schedule it again without a second timer.
	    unschedule("GameControl");	    		
	    removeChild(myphoto,true);
	    myphoto = null;
	    
	    EF_ReleaseFrame(btn_restore); 
	    btn_restore = null;
	    EF_ReleaseFrame(copyright); 
	    copyright = null;
	    EF_ReleaseFrame(qapopup); 
	    qapopup = null;
	    // All ten labels are removed, including ones Make_qapopup never created.
	    for(int i = 0 ; i < 10 ; i++)
	    {
	    	removeChild(qa[i],true);
	    	qa[i] = null;
	    }					
	    EF_ReleaseFrame(cgp_back); 
	    cgp_back = null;
	    
	    EF_ReleaseFrame(btn_hangame);
	    btn_hangame = null;
	    
	    EF_ReleaseFrame(title);  
	    title = null;
	    EF_ReleaseFrame(sun); 
	    sun = null;
	    EF_ReleaseFrame(btn_facebook);   
	    btn_facebook = null;
	    EF_ReleaseFrame(btn_gamecenter); 
	    btn_gamecenter = null;
	    EF_ReleaseFrame(btn_bar); 
	    btn_bar = null;
		  
	    EF_ReleaseFrame(btn_gogarden);
	    btn_gogarden = null;
	    EF_ReleaseFrame(btn_gostore);  
	    btn_gostore = null;
	    EF_ReleaseFrame(btn_goplay); 
	    btn_goplay = null;
	    EF_ReleaseFrame(btn_archive); 
	    btn_archive = null;
	    EF_ReleaseFrame(config_back); 
	    config_back = null;
	    EF_ReleaseFrame(btn_config);
	    btn_config = null;
	    
	    EF_ReleaseFrame(btn_sound);  
	    btn_sound = null;
	    EF_ReleaseFrame(btn_info);  
	    btn_info = null;
	    for( int i = 0 ; i < 5 ; i++ )
	    {
	    	EF_ReleaseFrame(btn_config_sub[i]);
	    	btn_config_sub[i] = null;
	    }
	    EF_ReleaseFrame(info_back);	    
	    info_back = null;
	    EF_ReleaseFrame(info_back1);   
	    info_back1 = null;
	    EF_ReleaseFrame(alert_back);   
	    alert_back = null;
	    EF_ReleaseFrame(alert_btn1);    
	    alert_btn1 = null;
	    EF_ReleaseFrame(alert_btn2);    
	    alert_btn2 = null;
	    
	    EF_ReleaseAnimation(title_ani);
	    title_ani = null;
	    EF_ReleaseAnimation(flower_ani);
	    flower_ani = null;
	    removeChild(ver,true);
	    ver = null;
		// DelAll runs last, after every frame, animation and label field has been released and set
		// to null.
		removeChild(promotion_banner, true);
	    promotion_banner = null;
	    DelAll();
	}
		
	@Override
	public void dealloc() 
	{
		// scene() also calls this before init, so it must run even when nothing has been created
		// yet.
		All_Clear();
		m_sp.m_plants_util.heapMemoryLog();
	}
	
	/**
	 * Returns true when the back key was used here: it hides banner 1997, otherwise 1998, one per
	 * press, and otherwise swallows the key while keyStrate is still counting down.
	 */
	public boolean isUseBackKey(){
		boolean reVal = false;
		if(GvNews.isNewsBannerVisible(1997)==true ){
			GvNews.hideNewsBanner(1997);
			reVal = true;
		}else if(GvNews.isNewsBannerVisible(1998)==true ){
			GvNews.hideNewsBanner(1998);
			reVal = true;
		}else if(keyStrate > 0){
			reVal = true;
		}
		return reVal;
	}

	/**
	 * loadPicture blocks on the network, so the download runs on this separate thread rather than
	 * the UI or render thread.
	 */
	public class LoadImage1Thread implements Runnable {
		@Override
        public void run() {
        	loadImage1(0);
        }
    }
	
	public class t_twitter
	{
		String text;
	}
}
