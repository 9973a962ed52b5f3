/*
 * Runs the seed menu. scene() tears the layer down with dealloc and rebuilds it in init, which
 * loads the save files, lays out frames and labels, and schedules GameControl every 0.03 s and
 * TimeControl every second. The menu's state lives in the tap_t record and in files read and
 * written through m_sp.m_garden_scene's Data_Load and Data_Save, so many methods reload the seed
 * count and seed_jong files before changing them and save them right after. Seeds refill at one
 * per CHARGE_TIME seconds up to five, through Load_Time on entry and the per-second countdown in
 * Draw_Seed_Time. GameControl reacts to flags such as tap_check, gogarden, open_buy_seed and
 * alert_make; it moves the top seed along a curve and replaces this scene with the play, title or
 * store scene. Facebook app requests are fetched once per entry and listed in a sliding popup, and
 * their senders' pictures load on worker threads.
 */
package com.rentevo.smileplants.global;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.prinedex.config.UIPageControl;
import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Log;
import com.rentevo.lib.news.GvNews;
import com.rentevo.nexus2.live.RentevoLive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.json.JSONArray;
import org.json.JSONObject;

// 메뉴 Scene의 실행과 전체적인 모든 내용을 총괄함
public class Plants_Menu_Scene extends SmilePlantsLayer 
{
	/**
	 * Owner object from the constructor. Scene switches, save file access, sound, and the money
	 * and star values of the play scene are all reached through it.
	 */
	SmilePlants m_sp;
	
	/**
	 * Keeps the owner twice: in m_sp for this class, and through SetSmilePlants for the base
	 * layer. No layout is built until scene() runs init.
	 */
	public Plants_Menu_Scene(SmilePlants a_inst)
    {
		m_sp = a_inst;
	    this.SetSmilePlants(a_inst);
    }
    
    /**
     * Menu background, created in init, stretched by the screen's over-scale in X and drawn at
     * order 0 behind the buttons.
     */
    EF_Frame back_ground;
    
    EF_Animation pot_select;
    
    /**
     * Scene ids written to tap_t.scene. GameControl runs its menu-only block only while the value
     * is MENU, and the Facebook callback drops its answer once the value is anything else.
     */
    public static final int GAME = 1;						// Game Scene
    public static final int MENU = 0;		               	// 메뉴 Scene 
    public static final int TITLE = 3;    					// 타이틀 Scene
    public static final int GARDEN = 2;						// GARDEN Scene
    public static final int STORE = 5;
    public static final int GARDEN_SELECT = 4;
    public static final int NEWGARDEN = 6;
    
    /**
     * One seed refill takes CHARGE_TIME seconds. CHARGE_MINUTE serves both as the minutes per
     * refill (the countdown restarts at 60:00) and as the seconds per minute when a remainder is
     * split, e.g. 3300 s becomes 55 min 0 s.
     */
    public static final int CHARGE_TIME = 3600;				// 충전 시간(초)
    public static final int CHARGE_MINUTE = 60;
    
    /**
     * Row values of a Facebook request. A received gift is RECEIVE_HEART and becomes
     * RECEIVE_HEART_OK once cleared; an ask is SEND_HEART and becomes SEND_HEART_OK. The popup
     * swaps the row image for the two _OK values and then resets the entry to 0.
     */
    public static final int RECEIVE_HEART = 1;
    public static final int RECEIVE_HEART_OK = 2;
    public static final int SEND_HEART = 3;
    public static final int SEND_HEART_OK = 4;
    /**
     * Prices shown under the three buttons of the buy-seed popup, left to right.
     */
    public static final int SEED_PRICE1 = 10;				// 씨앗 구입 가격 1
    public static final int SEED_PRICE2 = 35;				// 씨앗 구입 가격 2
    public static final int SEED_PRICE3 = 100;				// 씨앗 구입 가격 3
    
    
    /**
     * Ticks left before the back key is acted on. init sets 35 and GameControl counts down once
     * per 0.03 s tick, about a second, while isUseBackKey swallows the key and the jump to the
     * title waits.
     */
    public int keyStrate = 0;    // 뒤로가기 키 입력 방지 프레임
    
    int alert;
    
    ArrayList _permissions;
    
    EF_Frame go_garden_panel;		// 정원들어가기 버튼판
    
    EF_Frame go_facebook_btn;		// 페이스북 버튼
    EF_Frame go_back_btn;			// 돌아가기 버튼
    
    EF_Frame go_menu_btn;
    EF_Frame go_store_btn;			// 상점 가기 버튼
    EF_Frame go_garden_btn;			// 나의 정원 가기 버튼
    
    
    EF_Frame alert_back;			// 경고메세지 배경
    EF_Frame alert_btn1;			// 경고메세지 버튼1
    EF_Frame alert_btn2;			// 경고메세지 버튼2
    
    EF_Frame star;
    
    /**
     * Per-page arrays of ten slots. init fills only some of them (bongtu 0 and 1, pot and
     * menu_score 3), and All_Clear walks all ten on teardown.
     */
    CCLabelAtlas[] menu_score = new CCLabelAtlas[10];			// 메뉴에서 나타나는 마킹 스코어
    EF_Frame[] medal = new EF_Frame[10];						// 메달 이미지
    EF_Frame[] name = new EF_Frame[10];							// 이름 이미지
    EF_Animation[] pot = new EF_Animation[10];					// 화분 이미지
    EF_Frame[] bongtu_back = new EF_Frame[10];					// 씨앗 이미지 배경
    EF_Frame[] bongtu = new EF_Frame[10];						// 씨앗 이미지
    EF_Animation[][] bongtu_seed = new EF_Animation[10][3];		// 씨앗 이미지 3종류
    
    /**
     * Ticks since init. The page control is unhidden once this reaches 30, about 0.9 s at the 0.03
     * s schedule.
     */
    int frame_menu;     // 프레임 계수
    
    /**
     * Money and star labels are refreshed from the play scene on each menu tick, so purchases show
     * without a rebuild.
     */
    CCLabelAtlas money; 			// 현재 게임머니 갯수를 나타내는 변수
    
    CCLabelAtlas spoint;			// 현재 Star 포인트를 나타내는 변수
    
    /**
     * Price labels of the buy-seed popup. Only the first three are used; Open_Buy_Seed builds them
     * and GameControl refreshes them each tick while they exist.
     */
    public CCLabelAtlas[] seed_money = new CCLabelAtlas[10];
    EF_Frame money_icon;

    /**
     * Loaded from newgarden_pot_s.sav. alertView passes entry 150 to the play scene's get_s to
     * test the page's star requirement.
     */
    int[] star_num = new int[300];
    
    /**
     * Page layers. init creates page1 to page4, and only page1 goes into the scroller.
     * Draw_Bongtu_Up and Draw_Move_Topseed switch the frame target to a page layer before touching
     * that page's frames.
     */
    CCLayer page1;      // CCScrollLayer page1layer를 나타내는 변수
    CCLayer page2;      // CCScrollLayer page2layer를 나타내는 변수
    CCLayer page3;      // CCScrollLayer page3layer를 나타내는 변수
    CCLayer page4;      // CCScrollLayer page4layer를 나타내는 변수
    CCLayer page5;      // CCScrollLayer page5layer를 나타내는 변수
    CCLayer page6;      // CCScrollLayer page6layer를 나타내는 변수
    CCLayer page7;      // CCScrollLayer page7layer를 나타내는 변수
    CCLayer page8;      // CCScrollLayer page8layer를 나타내는 변수
    CCLayer page9;      // CCScrollLayer page9layer를 나타내는 변수
    
    /**
     * Built in init over the seed list, removed and nulled in All_Clear; isUseBackKey asks it
     * whether the back key was used.
     */
    CCScrollLayer scroller;      // CCScrollLayer를 나타내는 변수
    
    /**
     * List handed to CCScrollLayer. It holds page1 only, so the scroller has a single page.
     */
    ArrayList seed;    //  CCScrollLayer seed의 저장하는 변수

    /**
     * Hidden at start with one page. GameControl copies tap_t.page into it each tick and shows it
     * after 30 ticks. The exits to the play and title scenes remove and release it and set it to
     * null.
     */
    UIPageControl pageControl;	//  UIPageControl를 나타내는 변수

    /**
     * Last page for which the arrow animations were set. It is separate from tap_t.page_backup,
     * which drives the seed-top rebuild in GameControl.
     */
    int page_backup;  // 화살표 애니메이션을 마지막으로 바꾼 페이지
    
	Plants_Play_Scene.t_lcd lcd;
    
    
    // 씨앗 선물 정보를 담을 구조체
    public class t_seed_time
	{
		/**
		 * s_minute and s_second hold the time left until the next free seed, counted down by
		 * Draw_Seed_Time and stored by Save_Time; minute and second are the labels that show it.
		 */
		int c_hour, c_minute, c_second;
		CCLabelAtlas minute, second;						// 씨앗 선물 정보 Top에서 나타낼 시간 
    	int s_hour, s_minute, s_second;
	};
	
	t_seed_time seed_time = new t_seed_time();
    
    // 씨앗 Top 정보를 담을 구조체
    public class t_seed
	{
		int seed_num;		// 씨앗의 갯수										
		/**
		 * Queue of seed values for page 0, front at index 0. Seed_Del shifts it left, refills
		 * append at the current count, and Insert_Seed_Jong reads the front to pick a stage.
		 */
		int[] seed_jong = new int[MAXSEED];				// 씨앗 정보
		/**
		 * Label for the seeds beyond the five drawn icons, e.g. a count of 8 shows 3.
		 */
		CCLabelAtlas max_seed;								
		/**
		 * Icon frames for the first five seeds at x = width/2 - 123 + i*29, so slot 4 sits 116 px
		 * right of slot 0.
		 */
		EF_Frame[] seed_img = new EF_Frame[5];			// 씨앗 이미지 Top에서 나타냄
		EF_Frame back;									// 씨앗 백그라운드
		/**
		 * Non-zero while the front seed flies; GameControl calls Draw_Move_Topseed each tick while
		 * it is set.
		 */
		int move_start;	
		/**
		 * Ticks of the flight; Draw_Move_Topseed acts when it reaches 50.
		 */
		int seed_move_frame;							// 씨앗이 이동하는 프레임
		/**
		 * Control points of the flight curve, set by Start_Move_Topseed. Only the first three of
		 * the four slots are read.
		 */
		CGPoint[] seed_move_xy = new CGPoint[4];		// 씨앗이 이동하는 XY값 
		{
	        // Instance initializer fills the points so Start_Move_Topseed can assign x and y
	        // directly.
	        for (int i = 0; i < 4; i++)
	        {
	        	seed_move_xy[i] = new CGPoint();
	        }
	    }
	}
	
	t_seed m_seed = new t_seed();
    
    /**
     * Level drawn on page 4's label when tap_t.seed[3] is 1.
     */
    int bean_start_level = 90;							// Bean이 나오는 레벨 지정
    
    /**
     * Sender names per request row, filled from the Graph answer in checkIncomingNotification.
     */
    String[] facebook_request_name = new String[100];	// 페이스북 리퀘스트 이름
    
    EF_Animation arrow_1;
    EF_Animation arrow_2;
    
	EF_Frame facebook_request_back;						// 페이스북 리퀘스트 팝업창 배경
	EF_Frame facebook_request_top;						// 페이스북 리퀘스트 팝업창 위쪽 부분
	EF_Frame facebook_request_back_alpha;				// 페이스북 리퀘스트 팝업창 알파값
	/**
	 * Row arrays sized 100, the same cap checkIncomingNotification puts on the list. Index n is
	 * the same request in each array.
	 */
	EF_Frame[] facebook_request_panel = new EF_Frame[100];			// 페이스북 리퀘스트 팝업창 패널
	EF_Frame facebook_seed_tutorial_back;							// 페이스북 씨앗 설명 팝업창 배경
	EF_Frame facebook_seed_tutorial;								// 페이스북 씨앗 설명 팝업창 설명
	CCLabel[] facebook_request_name_panel = new CCLabel[100];	// 페이스북 리퀘스트 이름 위치지정
	/**
	 * Pictures downloaded by loadImage1, which Make_Photo turns into the facebook_pic sprites.
	 */
	Bitmap[] facebook_request_img = new Bitmap[100];			// 페이스북 프로필 이미지
	CCSprite[] facebook_pic = new CCSprite[100];				// 페이스북 프로필 프로필 이미지의 CCSprite
	EF_Frame test;
	
	CCLabelAtlas starnum;
	
  	CCLabelAtlas plants_num;
  	EF_Frame num_back;

  	/**
  	 * Only printed by Make_Photo's log lines.
  	 */
  	int d_num;    // 로딩시간을 구하기 위한 변수

  	EF_Frame seed_tutorial;		// 씨앗 설명 팝업창
  	EF_Frame seed_tutorial1;	// 씨앗 설명 팝업창
  	EF_Frame buy_seed_back;		// 씨앗 구입 팝업창 배경
  	EF_Frame buy_seed;			// 씨앗 구입 팝업창
  	CCLabelAtlas facebook_seed_num;
  	
  	EF_Frame seed_popup;		// 씨앗 팝업창
  	EF_Animation plants_status;
  	
  	CCLabel[] popup_string = new CCLabel[3];	// 알렛드 팝업창 텍스트

 	/**
 	 * State record used across these methods for the page, seed counts, alerts, tap counting and
 	 * Facebook rows.
 	 */
 	public t_ptap tap_t = new t_ptap();			// 터치에 관련된 정보
 	
 	t_select select_t = new t_select();			// 선택에 대한 정보
 	
 	/**
 	 * Filled by Check_Menu_Save from stage_save.sav.
 	 */
 	t_save_stage menu_save_stage = new t_save_stage();		// 스테이지 세이브하기 위해 필요한 정보

	// 선택에 대한 정보
    public class t_select
	{
		int stage;
		int plants;
		int plants_num;
	};
	
	int star_1 = 30;	// Star 조건 1
	int star_2 = 60;	// Star 조건 2
	int star_3 = 90;	// Star 조건 3
	
	int[] space_jong = {0, 1, 2, 0, 2, 1, 0, 2, 2};
	int[][] reorder = {{2, 2, 2}, {2, 2, 2}, {2, 2, 2}, {2, 3, 2}};
	/**
	 * s_x and s_gap are indexed by a page's seed count + 1 in Draw_Bongtu_Up, so counts 0 to 2
	 * stay inside the four entries.
	 */
	int[] s_x = {0, 28, 10, 0};
	int[] s_gap = {0, 0, 37, 30};
	
	/**
	 * Set once the jump to the title starts, so a later tick at tap_check 10 cannot start a second
	 * replace; init clears it.
	 */
	boolean m_keyBlock = false;
	
	public void LoginFaceBook()
	{
	}
	
	/**
	 * Builds a fresh scene holding this layer. dealloc first releases everything a previous visit
	 * created, then init builds it again, so the same instance is reused each time the menu is
	 * entered.
	 */
	@Override
    public CCScene scene()
    {
    	// lcd is taken from the owner before init runs.
    	lcd = m_sp.lcd;
    	CCScene.node_2();
        CCScene scene = CCScene.node_2();
        
        // add layer as a child to scene
        scene.addChild(this);
        dealloc();
        init();
        // return the scene
        return scene;
    }
	
    /**
     * Order matters here. Save files are loaded first, with Load_Save before Load_Time because
     * Load_Save's first-run defaults create the counts Load_Time refills. Frames are then created
     * against this layer or a page layer chosen with EF_ChangeScene, the GameControl and
     * TimeControl schedules start, and the Facebook counters are cleared last so
     * checkIncomingNotification queries once per entry.
     */
    public void init()
    {
    	System.gc();
    	m_keyBlock = false;
    	// 35 ticks of GameControl, about 1.05 s at 0.03 s, during which the back key is swallowed.
    	keyStrate = 35;
    	
    	String lang = NSUserDefaults.standardUserDefaults().objectForKey("AppleLanguages").get(0);
        if (lang.equals("en")){}
        else if (lang.equals("ja")){}
        else if (lang.equals("zh-Hans")){}
        else if (lang.equals("zh-Hant")){}
        else if (lang.equals("ko")){}
        
        Get_Time();
        
    	RentevoLive.shared().hideLiveButton();
    	
  	 // The news banner appears only while menu_open is still 0, i.e. on the first entry counted by
  	 // this field.
  	 if (tap_t.menu_open == 0)
   	 {
     	GvNews.showNewsBanner(1998);
   	 }
   	 tap_t.menu_open++;
    	
    	System.gc();
    	tap_t.scene = MENU;
    	
 	    tap_t.menu_restart = 0;     // 메인 메뉴로 돌아왔을 경우 됨
	    // -1 matches no page, so the first menu tick sees a page change and rebuilds the seed top.
	    tap_t.page_backup = -1;
	    tap_t.bongtu_up_frame = 0;
	    m_seed.move_start = 0;
	    tap_t.seed_move = 0;
	    m_sp.m_garden_scene.Data_Load("config_s.sav",tap_t.seed_jong);
	    
	    m_sp.m_garden_scene.Data_Load("archive.sav",tap_t.archive);

        // An ipad value of 2 raises the top-row buttons and labels by 40.
        if (tap_t.ipad == 2)
    	{
    	    tap_t.ipad_height = 40;
    	}

        else
    	{
			 tap_t.ipad_height = 0;
    	}  

        tap_t.scene = MENU;			// 메뉴씬임을 알려주기 위한 변수
        tap_t.alert_make = 0;		// 알렛 여부
        tap_t.tap_check = 0;		// 터치를 몇 프레임동안 했는지 나타내는 변수
        tap_t.garden_mission_play = 0;
        tap_t.newgarden_nomission = 0;
        
        // First-run defaults must exist before Load_Time reads seednum.sav and seed_jong.sav.
        Load_Save();		// 1. 씨앗의 갯수를 확인한다.	
        
	   	Load_Time();		//  2. 씨앗의 갯수에 따라 (+ 남은 시간 적용한다.)
	   	Get_Time();
	   	
	   	m_sp.m_garden_scene.Data_Load("newgarden_pot_s.sav", star_num);
	   	m_sp.m_garden_scene.Data_Load("menu_seed.sav", tap_t.seed);
	   	
	   	int level = 0;
	   	
	   	m_sp.m_garden_scene.Data_Load("newgarden_level.sav", level);
	    
	   	m_sp.m_garden_scene.Data_Load("menu_seed.sav", tap_t.seed);

        // EF_ChangeScene picks the layer that the following frame calls work on, as the page
        // switches below show.
        EF_ChangeScene(this);		// 장면전환
  	  
  	  	tap_t.gogarden = 0;     	// 이동할 스테이지 

        this.setIsTouchEnabled(true);		// 터치 사용 가능으로 변경
        
        this.setIsAccelerometerEnabled(true);
        
        
       	if (tap_t.menu_restart == 0)
       	{
       		 // GameControl runs every 0.03 s.
       		 schedule( "GameControl", 0.03f);
       	}
       	    

	    // Store and garden buttons both sit at y 65, the store button at the right edge and the
	    // garden button at x 5.
	    go_store_btn = EF_CreateFrame(15,112);
	    EF_SetPositionFrame(go_store_btn,ccp1(m_sp.m_screenWidth,65));
  	    EF_ShowFrame(go_store_btn);
  	    EF_ReorderFrame(go_store_btn,3);

	    go_garden_btn = EF_CreateFrame(15, 110);
	    EF_SetPositionFrame(go_garden_btn,ccp1(5,65));
  	    EF_ShowFrame(go_garden_btn);
  	    EF_ReorderFrame(go_garden_btn, 3);
  	    
  	    back_ground = EF_CreateFrame(15,1);
  	    EF_SetPositionFrame(back_ground,ccp1(0,320));
        EF_ShowFrame(back_ground);
   	  	EF_SetConstScaleX(back_ground, m_sp.m_screenOverScaleX);
        EF_ReorderFrame(back_ground,0);
        EF_SetScale(back_ground, 2d);

  	    // Back button at the top left. GameControl swaps its image between frames 46 and 47 by
  	    // back_btn_on, and the buy popup hides it.
  	    go_back_btn = EF_CreateFrame(15, 46);
  	    EF_SetPositionFrame(go_back_btn, ccp1(5,318+tap_t.ipad_height));
  	    EF_ShowFrame(go_back_btn);
  	    EF_ReorderFrame(go_back_btn, 3);
	    
	    // The status animation is shown when a plant record in the garden saves has field 7 set.
	    if (Check_Plants_status())
	    {
	    	EF_Log.log("요구를 들어주세요1!!");
	    	plants_status = EF_CreateAnimation(15, 17);
	    	EF_SetPositionAnimation(plants_status,ccp1(5,70));
	    	EF_ReorderAnimation(plants_status, 5);
	    	EF_SetAnimation(plants_status, 2);
	    }

		// page1 takes the bongtu pair of page 0, and it is the only layer placed in the scroller.
		page1 = CCLayer.node_2();
		
		EF_ChangeScene(page1);
  	    
		// page1에 덮어 씌울 이미지
		bongtu_back[0] = EF_CreateFrame(15, 101);
  	    EF_SetPositionFrame(bongtu_back[0], ccp1(m_sp.m_screenWidth/2-80,220));
  	    EF_ReorderFrame(bongtu_back[0],1);
		  
		bongtu[0] = EF_CreateFrame(15, 118);
  	    EF_SetPositionFrame(bongtu[0], ccp1(m_sp.m_screenWidth/2-80,220));
  	    EF_ReorderFrame(bongtu[0],6);

	    page2 = CCLayer.node_2();
	    EF_ChangeScene(page2, 0);

		// page2에 덮어 씌울 이미지
		bongtu_back[1] = EF_CreateFrame(15, 102);
		EF_SetPositionFrame(bongtu_back[1], ccp1(m_sp.m_screenWidth/2-80,220));
		EF_ReorderFrame(bongtu_back[1],1);

		bongtu[1] = EF_CreateFrame(15, 118);
		EF_SetPositionFrame(bongtu[1], ccp1(m_sp.m_screenWidth/2-80,220));
		EF_ReorderFrame(bongtu[1],6);

	    page3 = CCLayer.node_2();
	    EF_ChangeScene(page3);

	    page4 = CCLayer.node_2();
	    EF_ChangeScene(page4);
	    
    	// A tap_t.seed[3] of 1 picks pot animation 9 and the level label; Load_Save's first-run
    	// defaults store 2 there.
    	if (tap_t.seed[3] == 1)
  	    {
  	    	pot[3] = EF_CreateAnimation(15, 9);
  	    }
  	    else
  	    {
  	    	pot[3] = EF_CreateAnimation(15, 8);	// page2 (화분)
  	    }

	    EF_SetPositionAnimation(pot[3], ccp1(m_sp.m_screenWidth/2-80,m_sp.m_screenHeight/2 + 60));
  	    EF_SetAnimation(pot[3], 2);
  	    EF_ReorderAnimation(pot[3], 1);
  	    
  	    if (tap_t.seed[3] == 1)
  	    {
	  	    menu_score[3] = CCLabelAtlas.label("" + bean_start_level, "number_9.png", 12, 17, '0');
	  	    menu_score[3].setPosition(ccp1(m_sp.m_screenWidth/2-9,m_sp.m_screenHeight/2-46));
	  	    menu_score[3].setAnchorPoint(ccp(0.5f,0.0f));
	  	    menu_score[3].setString("" + bean_start_level);
	  	    page4.addChild(menu_score[3],2); 
  	    }
	    
	    m_sp.m_garden_scene.Data_Load("newgarden_plants_num.sav", tap_t.money);
	    
	  	// Back to this layer before the scroller, labels and top bar are added.
	  	EF_ChangeScene(this);
    
	  	
        // 씨앗이 있는 페이지를 지정하기 위한 부분
  	  	int total_seed = 0;
  	    
        for (int i = 0; i < 20; i ++)
    	{
        	if (tap_t.seed[i] != 0)
        	{
        		total_seed ++;
        	}
    	}
        
        // Only page1 goes in, so the scroller holds one page whatever the seed counts are.
        seed = new ArrayList();		// ArrayList 사용
	    seed.add(page1);
  
        // Page width is 170 plus the screen's extra width.
        scroller = new CCScrollLayer(m_sp, seed, (int) (170 + m_sp.m_screenOverWidth));		// ccscrollLayer 불러오기
  	    
        if (tap_t.ipad == 2)
        {
      	   	pageControl = UIPageControl.initWithFrame(this, CGRect.make(240, 295, 0.0f, 0.0f));		// 페이지 컨트롤러
        }
        else
        {
      	  	pageControl = UIPageControl.initWithFrame(this, CGRect.make(240, 295, 0.0f, 0.0f));		// 페이지 컨트롤러
        }
        // One page and hidden; GameControl reveals it after 30 ticks.
        pageControl.currentPage = 0;
        pageControl.numberOfPages = 1;		// 페이지 컨트롤러 숫자
        tap_t.page = 0;					// 현재 페이지
        tap_t.end_page = 1;
        pageControl.hidden = true;		// 감춤
        tap_t.stage_backup = 0; 
		// The page is restored from menu_num, which the page 0 seed path of Draw_Move_Topseed and
		// GameControl's tap_check 102 path set before leaving for the play scene, so a return
		// lands on the same page.
		tap_t.page = tap_t.menu_num;		
	    scroller.moveToPage(tap_t.menu_num+1);	// Scroller 페이지 컨트롤 페이지랑 동기화 시키기
	    
        this.addChild(scroller);	// Add scroller를 추가 시킴

		frame_menu = 0;		// movepage 다음에 컨트롤러를 감추도록 하기 위해서 필요한 부분

		Check_plants_num();		// 현재 플랜츠의 갯수가 어느정도 인지 결정함
		
		m_sp.m_plants_sound.StopSound();			// BgSound를 없애기 위한 부분
	    
		// Menu music starts only when tap_t.sound is 0.
		if (tap_t.sound == 0)
	    { 
	    	m_sp.m_plants_sound.PlaySound(R.raw.bgm_menu, true);   // 메뉴 bg
	    }

	    tap_t.garden_play = 0;

		int c = 1;

	    // The old icon is released first so a repeated init does not stack a second one.
	    EF_ReleaseFrame(money_icon);
	    money_icon = null;
    	money_icon = EF_CreateFrame(15, 0);
    	
    	while(c < 100)
    	{
        	if (m_sp.m_play_scene.get_m() < Math.pow(10, c))
        	{
        		c = 100;
        	}
        	c++;
    	}
    	
    	// ipad
    	EF_SetPositionFrame(money_icon, ccp1(m_sp.m_screenWidth - 129, 322 + tap_t.ipad_height));
        EF_ReorderFrame(money_icon,80);
    	
    	// Money and star labels are right-anchored at width - 38, so extra digits grow to the
    	// left.
    	money = CCLabelAtlas.label("" + m_sp.m_play_scene.get_m(),"number_9.png",12,17,'0');
        money.setPosition(ccp1(m_sp.m_screenWidth - 38, 277 + tap_t.ipad_height));
        money.setAnchorPoint(CGPoint.ccp(1.0f, 0.0f));
    	
        // With a 1.5x texture the scale is divided by 1.5, so the label ends up the size of a 1x
        // texture at 0.8.
        if (money.getTexture().isT2X == 1.5f)
        {
        	money.setScale(0.8f/1.5f);
        }
        else
        {
        	money.setScale(0.8f);
        }


        this.addChild(money,80);
    	
        spoint = CCLabelAtlas.label("" + m_sp.m_play_scene.get_sp(),"number_9.png",12,17,'0');
        spoint.setPosition(ccp1(m_sp.m_screenWidth - 38, 298 + tap_t.ipad_height));
        spoint.setAnchorPoint(ccp(1.0f, 0.0f));

        
        if (spoint.getTexture().isT2X == 1.5f)
        {
        	spoint.setScale(0.8f/1.5f);
        }
        else
        {
        	spoint.setScale(0.8f);
        }

        this.addChild(spoint,80);
        
        money.setString("" + m_sp.m_play_scene.get_m());
        spoint.setString("" + m_sp.m_play_scene.get_sp());
        
		// A stage saved in progress queues alert 6, except on page 3.
		if (Check_Menu_Save() && tap_t.page != 3)
		{
			tap_t.alert_make = 6;
		}
	
		EF_ReleaseAllTexture();    
		
		// seed_tutorial.sav reads 0 until the tutorial is closed once; GameControl stores 2 when
		// it closes.
		tap_t.seed_tutorial = m_sp.m_garden_scene.Data_Load("seed_tutorial.sav", tap_t.seed_tutorial);
		
		if (tap_t.seed_tutorial == 0)
		{
			 // 1 marks the tutorial as shown, and checkIncomingNotification waits while it is 1.
			 // This first run also resets money to MONEY_START.
			 tap_t.seed_tutorial = 1;
	
			m_sp.m_play_scene.set_m(Plants_Title_Scene.MONEY_START);
			m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", tap_t.money);
			
	    	EF_ReleaseFrame(buy_seed_back);
	    	buy_seed_back = null;
    	
	    	// Dimming layer: frame 123 scaled 40 times with alpha 99 at order 99.
	    	buy_seed_back = EF_CreateFrame(15, 123);
	    	EF_SetPositionFrame(buy_seed_back,ccp1(0,320+tap_t.ipad_height));
	    	EF_ReorderFrame(buy_seed_back, 99);
	    	EF_SetScale(buy_seed_back, 40d);
	    	EF_SetAlphaFrame(buy_seed_back, 99);
		    	
		    EF_ReleaseFrame(seed_tutorial);
		    seed_tutorial = EF_CreateFrame(24, 27);
		    EF_SetPositionFrame(seed_tutorial,ccp1(m_sp.m_screenOverWidth/2+380,255));
		    EF_ReorderFrame(seed_tutorial, 99);
		}
		
		// The daily reset of the Facebook seed quota happens before the top bar and the popup read
		// it.
		Check_Facebookseed_time();
		
		// Builds the seed icons and timer labels for the current page; TimeControl then ticks the
		// countdown every second.
		Make_Seed_Top(tap_t.page);	// 씨앗 Top를 만든다.
		schedule( "TimeControl", 1.0f);
		
		
    	// Set to -1 so the arrow block below runs on entry; GameControl repeats the same block on
    	// later page changes.
    	page_backup = -1;
	    if (page_backup != tap_t.page)
	    {
	   	    if (tap_t.page == 0)
	   	    {
		    	EF_SetAnimation(arrow_1, 512);
		    	EF_SetAnimation(arrow_2, 256);
	   	    }
	   	    else if (tap_t.page == 1)
	   	    {
		    	EF_SetAnimation(arrow_2, 512);
		    	EF_SetAnimation(arrow_1, 256);
	   	    }
	   	    
	   	    page_backup = tap_t.page;
	    }
	    // Cleared so checkIncomingNotification fetches again on this entry and the popup starts
	    // closed.
	    tap_t.facebook_request_count = 0;
	    tap_t.facebook_request_make = 0;
	    tap_t.facebook_request_popup = 0;
	    tap_t.facebook_request_check_count = 0;
    }

    
    /**
     * Loads the seed counts into tap_t.seed_num. While entry 19 is still 0 it treats the game as a
     * first run: it writes default counts, the marker through Make_Save, default page flags, store
     * bonuses, start money and five default seed values. It also sets a Facebook seed quota of 10
     * dated today and sends a level-1 analytics event.
     */
    public void Load_Save()
    {
    	String s = "seednum.sav";		// save부분에서의 시작
    	
    	// tap_t.seed is replaced by a fresh 20-entry array of zeros before any file is read; init
    	// loads menu_seed.sav into it afterwards.
    	tap_t.seed = null;
    	tap_t.seed = new int[20];
    	
    	
    	// 1. 씨앗의 갯수를 확인한다.	
	   	m_sp.m_garden_scene.Data_Load(s, tap_t.seed_num); 
	   	
        // Entry 19 of the counts is the first-run marker, written as 1 by Make_Save.
        if (tap_t.seed_num[19] == 0)
    	{
            // Page 0 starts full at 5, so Load_Time skips the elapsed-time refill until a seed is
            // used and Seed_Del saves a start time.
            tap_t.seed_num[0] = 5;
            tap_t.seed_num[1] = 5;
            tap_t.seed_num[2] = 1;
            tap_t.seed_num[3] = 0;
            tap_t.seed_num[4] = 0;

            Make_Save();
            tap_t.seed_num[0] = 5;
            
            
            // Open_Bongtu sets a page's entry to 2 when it opens that page, and init checks entry 3
            // for the value 1.
            tap_t.seed[0] = 2;
            tap_t.seed[1] = 2;
            tap_t.seed[2] = 2;
            tap_t.seed[3] = 2;
            tap_t.seed[4] = 1;
            tap_t.seed[5] = 1;
            
        	m_sp.m_garden_scene.Data_Save("menu_seed.sav", tap_t.seed);
        	

			// Adds 10 to the stored recharge count and 5 to the retime count, keeping whatever
			// value the store files already held.
			m_sp.m_store_scene.item_save.recharge = m_sp.m_garden_scene.Data_Load("recharge.sav", m_sp.m_store_scene.item_save.recharge);
			m_sp.m_store_scene.item_save.recharge += 10;
			m_sp.m_garden_scene.Data_Save("recharge.sav", m_sp.m_store_scene.item_save.recharge);
			
			m_sp.m_store_scene.item_save.time = m_sp.m_garden_scene.Data_Load("retime.sav", m_sp.m_store_scene.item_save.time);
			m_sp.m_store_scene.item_save.time += 5;
			m_sp.m_garden_scene.Data_Save("retime.sav", m_sp.m_store_scene.item_save.time);
        	
        	m_sp.m_play_scene.set_m(Plants_Title_Scene.MONEY_START);       	
        	m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", tap_t.money);
        	
    		m_sp.m_garden_scene.Data_Save("menu_seed.sav", tap_t.seed);
    		m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);

            m_sp.m_garden_scene.Data_Save("config_s.sav",tap_t.seed_jong);
            

    		// seed_open.sav is set to 1, the same value Open_Bongtu writes when it opens page 3.
    		int seed_open = 1;
    		
            m_sp.m_garden_scene.Data_Save("seed_open.sav", seed_open);

    		int[] seed = new int[MAXSEED];
    		
    		for (int i = 0; i < 100; i++)
    		{
    			seed[i] = 0;
    		}

    		
    		// Five starting seeds for page 0 in queue order, so the first seed used has value 1.
    		int[] s_list = {1,1,2,4,3};
    		
    		for (int i = 0; i < 5; i++)
    		{
    			seed[i] = s_list[i];
    	        EF_Log.log("seed_jong[i] : " + seed[i]);
    		}
    		
    		m_sp.m_garden_scene.Data_Save("seed_jong.sav", seed);
    		
    		
    		
    		// 아래 부터는 씨앗 선물에 대한 부분
    		int[] time_old = new int[10];
    		
    		for (int i = 0; i < 10; i++)
    		{
    			time_old[i] = 0;
    		}

    		 
  	  	  	// Today's year, month and day-of-month go into f_time_save.sav for
  	  	  	// Check_Facebookseed_time; the other fields stay 0.
  	  	  	long c_time = System.currentTimeMillis();
            
            Calendar now = Calendar.getInstance();  
            now.setTimeInMillis(c_time);

            time_old[0] = now.get	(Calendar.YEAR);
            time_old[1] = now.get	(Calendar.MONTH);
            time_old[2] = now.get	(Calendar.DAY_OF_MONTH);

            
        	s = "facebook_seed_num.sav";		// save부분에서의 시작
        	// Daily Facebook seed quota, restored to 10 by Check_Facebookseed_time when the date
        	// moves on.
        	int seed_num = 10;
        	m_sp.m_garden_scene.Data_Save(s, seed_num);
        	
        	// Clears the list of Facebook ids already sent a seed today.
        	for (int i = 0; i < 100; i++)
        	{
        		tap_t.send_seed_facebookid[i] = 0;
        	}
        	
        	m_sp.m_garden_scene.Data_Save("send_facebookid_seed.sav", tap_t.send_seed_facebookid);
        	
        	m_sp.m_garden_scene.Data_Save("f_time_save.sav", time_old);

    		// Analytics event marking level 1 for a new player.
    		HashMap<String, String> encodedParams = new HashMap<String, String>();
    		encodedParams.put("LEVEL", "1");
    		rentevoSupport.sendFlurryEvent("USER_LEVEL", encodedParams);
    	}
    }
    
    
    /**
     * Sets the first-run marker at entry 19 and writes the whole count array, so counts changed in
     * memory before the call are saved too; alertView uses it that way after raising a count.
     */
    public void Make_Save()
    {
	   	String s = "seednum.sav";
	    tap_t.seed_num[19] = 1;
	    m_sp.m_garden_scene.Data_Save(s, tap_t.seed_num);
    }

    
    /**
     * Reads three garden save files, each holding records of 13 ints, and returns true when field
     * 7 of any of the first 20 records in them is non-zero.
     */
    public boolean Check_Plants_status()
    {
    	boolean t_return = false;
    	
    	int[] save = new int[340];
    	
    	for (int i = 0; i < 340; i++)
    	{
    		save[i] = 0;
    	}
    	
    	// Record stride: record i starts at i*13, so record 3's field 7 is save[46].
    	int n = 13;
    	
    	int check_status = 0;
    	
    	m_sp.m_garden_scene.Data_Load("newgarden_plants.sav", save);
        for (int i = 0; i < 20; i++)
	    {
			if (save[i*n+7] != 0) {check_status = 1;}
	    }  
        
    	m_sp.m_garden_scene.Data_Load("newgarden_plants_1.sav", save);
        for (int i = 0; i < 20; i++)
	    {
			if (save[i*n+7] != 0) {check_status = 1;}
	    }  
        
    	m_sp.m_garden_scene.Data_Load("newgarden_plants_2.sav", save);
        for (int i = 0; i < 20; i++)
	    {
			if (save[i*n+7] != 0) {check_status = 1;}
	    }  
        
    	m_sp.m_garden_scene.Data_Load("newgarden_plants_3.sav", save);


    	if (check_status != 0)
   	 	{
    		t_return = true;
   	 	}
    	
    	return t_return;
    }

    
    // 씨앗 더 사기 팝업창 없애기
    public void Close_Buy_Seed()
    {
    	// Reverses Open_Buy_Seed. It drops the popup, the price and quota labels and the dim
    	// layer, clears buy_seed and tap_check so the next tap starts fresh, shows the back button
    	// again and rebuilds the top bar.
    	EF_ReleaseFrame(buy_seed);
    	buy_seed = null;
		for (int i = 0; i < 3; i++)
		{
	    	removeChild(seed_money[i], true);
		}
		removeChild(facebook_seed_num, true);
		
    	EF_ReleaseFrame(buy_seed_back);
    	buy_seed_back = null;
    	
    	tap_t.buy_seed = 0;
    	tap_t.tap_check = 0;
    	EF_ShowFrame(go_back_btn);
   	 Make_Seed_Top(tap_t.page);

    }

    // 씨앗 더 사기 팝업창 열기
    public void Open_Buy_Seed()
    {
		// Shifts the popup and the price labels 55 px left.
		int plus_x = -55;

		// The Facebook seed tutorial overlay appears only while the file reads 0; GameControl
		// stores 2 when it closes.
		tap_t.facebook_send_seed_tutorial = m_sp.m_garden_scene.Data_Load("facebook_seed_tutorial.sav", tap_t.facebook_send_seed_tutorial);
		
    	if (tap_t.facebook_send_seed_tutorial == 0)
    	{
    		tap_t.facebook_send_seed_tutorial = 1;
        	EF_ReleaseFrame(facebook_seed_tutorial_back);
        	facebook_seed_tutorial_back = null;
        	
        	facebook_seed_tutorial_back = EF_CreateFrame(15, 123);
			EF_SetPositionFrame(facebook_seed_tutorial_back,ccp1(m_sp.m_screenOverWidth/2 + 0,320+tap_t.ipad_height));
			EF_ReorderFrame(facebook_seed_tutorial_back, 110);
			EF_SetScale(facebook_seed_tutorial_back, 60d);
			EF_SetAlphaFrame(facebook_seed_tutorial_back, 129);
			
		    EF_ReleaseFrame(facebook_seed_tutorial);
		    facebook_seed_tutorial = EF_CreateFrame(24, 28);
		    EF_SetPositionFrame(facebook_seed_tutorial,ccp1(m_sp.m_screenOverWidth/2+380,225));
		    EF_ReorderFrame(facebook_seed_tutorial, 130);
		    
    	}
    	
		// Quota loaded for the label and for the choice of popup image below.
		tap_t.facebook_seed_num = m_sp.m_garden_scene.Data_Load("facebook_seed_num.sav", tap_t.facebook_seed_num);



    	// buy_seed 1 makes GameControl refresh the quota label each tick.
    	tap_t.tap_check = 0;
    	tap_t.buy_seed = 1;
    	EF_ReleaseFrame(buy_seed_back);
    	buy_seed_back = null;
    	
    	// Dim layer under the popup at order 49, popup at 50, labels at 99.
    	buy_seed_back = EF_CreateFrame(15, 123);
    	EF_SetPositionFrame(buy_seed_back,ccp1(0,320+tap_t.ipad_height));
    	EF_ReorderFrame(buy_seed_back, 49);
    	EF_SetScale(buy_seed_back, 40d);
    	EF_SetAlphaFrame(buy_seed_back, 100);
	    	
    	EF_ReleaseFrame(buy_seed);
    	buy_seed = null;
    	
    	// Popup image by page and by whether any Facebook seeds are left today: page 0 uses 126 or
    	// 127, page 1 uses 128 or 129, and other pages leave buy_seed null.
    	if (tap_t.page == 0)
    	{
    		if (tap_t.facebook_seed_num > 0)
    		{
    	    	buy_seed = EF_CreateFrame(15, 126);
    		}
    		else
    		{
    	    	buy_seed = EF_CreateFrame(15, 127);
    		}
    	}
    	else if (tap_t.page == 1)
    	{
    		if (tap_t.facebook_seed_num > 0)
    		{
    	    	buy_seed = EF_CreateFrame(15, 128);
    		}
    		else
    		{
    	    	buy_seed = EF_CreateFrame(15, 129);
    		}
    	}
    		
    	EF_SetPositionFrame(buy_seed,ccp1(m_sp.m_screenWidth/2-170 + plus_x,245));
    	EF_ReorderFrame(buy_seed, 50);
		

    	
    	// Quota label, right-anchored so it grows to the left.
    	facebook_seed_num = CCLabelAtlas.label("" + tap_t.facebook_seed_num,"number_2.png",10,14,'0');
    	facebook_seed_num.setPosition(ccp1(m_sp.m_screenOverWidth/2+408, 141));
    	facebook_seed_num.setAnchorPoint(ccp(1.0f, 0.0f));
        
        this.addChild(facebook_seed_num,99);
    	
    	
    	
    	// No price labels on page 2.
    	if (tap_t.page != 2)
    	{
        	for (int i = 0; i < 3; i++)
        	{
        		// Both rows of m_b hold the same three prices; every page shows row 0, as the tick does.
        		int[][] m_b = { {SEED_PRICE1,SEED_PRICE2,SEED_PRICE3}, {SEED_PRICE1,SEED_PRICE2,SEED_PRICE3}};
        		
        		seed_money[i] = CCLabelAtlas.label("" + m_b[0][i],"number_2.png",10,14,'0');
                // Labels 103 px apart: with plus_x -55 they sit at x 95, 198 and 301, plus half
                // the extra screen width.
                seed_money[i].setPosition(ccp1(150 + plus_x + i * 103 + m_sp.m_screenOverWidth/2, 70));
                seed_money[i].setAnchorPoint(ccp(1.0f, 0.0f));
                this.addChild(seed_money[i],99);
        	}
    	}
    	    	
		// Hidden while the popup is up; Close_Buy_Seed shows it again.
		EF_HideFrame(go_back_btn);

    }

    
    // 4. 씨앗 타이머 초기화 부분 (3600초가 지나면 씨앗이 1개씩 증가한다)
    public void Load_Time()
    {
    	// Adds the page 0 seeds earned while the game was closed, one per CHARGE_TIME seconds
    	// since the time in time_tick_save.sav, stopping at 5, and sets the countdown to the time
    	// left in the current hour. Example: 7500 s elapsed with 2 seeds gives 2 refills and 300 s
    	// left over, so the countdown is 3300 s, shown 55:00.
    	int[] time_old = new int[10];
    	
    	int H3 = CHARGE_TIME;

		for (int i = 0; i < 10; i++)
		{
    		time_old[i] = 0;
		}
		
  	  	long c_time = 0;
  	    
  	    m_sp.m_garden_scene.Data_Load("seed_jong.sav", m_seed.seed_jong);
  	    // time_save.sav is read only for the log line below.
  	    m_sp.m_garden_scene.Data_Load("time_save.sav", time_old);
  	    // Milliseconds written by Save_Time; the refill is measured from this value.
  	    c_time = m_sp.m_garden_scene.Data_Load("time_tick_save.sav", c_time);
  	    m_sp.m_garden_scene.Data_Load("seednum.sav", tap_t.seed_num);
  	    
  	    EF_Log.log("TIME_Load_Old : " + time_old[0] + "," + time_old[1] + "," + time_old[2] + "," + 
  	    		time_old[3] + "," + time_old[4] + "," + time_old[5] + "," + time_old[6] + "," + time_old[7]);

        // At 5 or more the countdown sits at 00:00 and nothing is added.
        if (tap_t.seed_num[0] >= 5)
        {
     	   seed_time.s_minute = 0;
     	   seed_time.s_second = 0;
        }
        else
        {

        	long n_time = System.currentTimeMillis();
            long d_time = n_time - c_time;
            long s_time = d_time / 1000;	// 현재 시스템 시간에서 전에 저장됬던 시간을 뺌
            // Whole hours elapsed: 3599 s gives 0 and 3600 s gives 1.
            int insert_seed_num = (int) (s_time / H3);
  	  	 
            if (H3 <= s_time)		// 한시간이 지났을 때 일어나는 이벤트
            {
      	    	// The same two files are read again just before seeds are added.
      	    	m_sp.m_garden_scene.Data_Load("seed_jong.sav", m_seed.seed_jong);
      	    	m_sp.m_garden_scene.Data_Load("seednum.sav", tap_t.seed_num);

                for (int i = 0; i < insert_seed_num; i++)
                {
                	// A roll of 951-999 gives value 3, 701-950 gives 4, 401-700 gives 2 and 0-400
                	// gives 1, when the roll lands in 0-999.
                	int s_r = rand()%1000;
                	
                	if (s_r > 950)
                	{
                		// The new value goes into the slot equal to the current count, the end of
                		// the queue.
                		m_seed.seed_jong[tap_t.seed_num[0]] = 3;
                	}
                	else if (s_r > 700)
                	{
                		m_seed.seed_jong[tap_t.seed_num[0]] = 4;
                	}
                	else if (s_r > 400)
                	{
                		m_seed.seed_jong[tap_t.seed_num[0]] = 2;
                	}
                	else
                	{
                		m_seed.seed_jong[tap_t.seed_num[0]] = 1;
                	}
                	
                	tap_t.seed_num[0]++;
                	// The break fires once the count reaches 5, so no kind is written past index 4.
                	if (tap_t.seed_num[0] >= 5) {break;}
                }
                // The remainder after whole hours; if the count has reached 5 it is replaced by
                // 00:00 below.
                s_time -= (insert_seed_num * H3);
                int s_t = (int) (H3-s_time);
                seed_time.s_minute = s_t / CHARGE_MINUTE;
                seed_time.s_second = s_t % CHARGE_MINUTE;
                
                if (tap_t.seed_num[0] >= 5) 
                {
             	   tap_t.seed_num[0] =5;
             	   seed_time.s_minute = 0;
             	   seed_time.s_second = 0;
                }
            }
            else	// 한시간이 안 지났을 때는 지나간 시간만큼
            {
                // Less than an hour: e.g. 1000 s elapsed leaves 2600 s, shown 43:20.
                int s_t = (int) (H3 - s_time);
                seed_time.s_minute = s_t / CHARGE_MINUTE;
                seed_time.s_second = s_t % CHARGE_MINUTE;
            }
            
      	    if (tap_t.seed_num[0] >= 5) 
            {
      	    	tap_t.seed_num[0] = 5;
            }
      	    
        	// Files are written only when at least one hour passed. Save_Time then moves the tick
        	// base to now, so the next Load_Time measures from this moment.
        	if (insert_seed_num != 0)
        	{
        		Save_Time();

          	    m_sp.m_garden_scene.Data_Save("seed_jong.sav", m_seed.seed_jong);
          	    m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
        	}
        }
    } 
    
    /**
     * Writes today's year, month and day-of-month to f_time_save.sav, the date
     * Check_Facebookseed_time compares against.
     */
    public void Save_Facebookseed_Time()
    {
    	int[] time_old = new int[10];
    	
    	for (int i = 0; i < 10; i++)
    	{
    		time_old[i] = 0;
    	}
    	
  	  	long c_time = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();  
        now.setTimeInMillis(c_time);
    	
        time_old[0] = now.get	(Calendar.YEAR);
        time_old[1] = now.get	(Calendar.MONTH);
        time_old[2] = now.get	(Calendar.DAY_OF_MONTH);
        
        m_sp.m_garden_scene.Data_Save("f_time_save.sav", time_old);
    }
    
    /**
     * Restores the daily Facebook seed quota to 10 and clears the sent-id list when the current
     * year, month or day-of-month is larger than the stored one, then stores today. Example:
     * stored month 4 and day 9, now month 4 and day 10; the day field is larger, so the reset
     * runs.
     */
    public void Check_Facebookseed_time()
    {
    	int[] time = new int[10];
		for (int i = 0; i < 10; i++)
		{
			time[i] = 0;
		}
		int[] time1 = new int[10];
		for (int i = 0; i < 10; i++)
		{
			time1[i] = 0;
		}
		
  	  	long c_time = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();  
        now.setTimeInMillis(c_time);
        
        time[0] = now.get	(Calendar.YEAR);
        time[1] = now.get	(Calendar.MONTH);
        time[2] = now.get	(Calendar.DAY_OF_MONTH);
        
		m_sp.m_garden_scene.Data_Load("f_time_save.sav", time1);
		
		
		// Each field is compared on its own, so a later month with a smaller day also counts as a
		// new day.
		if (time[0] > time1[0] || time[1] > time1[1] || time[2] > time1[2])
		{
			String s = "facebook_seed_num.sav";
	    	int seed_num = 10;
	    	m_sp.m_garden_scene.Data_Save(s, seed_num);
	    	for (int i = 0; i < 100; i++)
	    	{
	    		tap_t.send_seed_facebookid[i] = 0;
	    	}
	    	m_sp.m_garden_scene.Data_Save("send_facebookid_seed.sav", tap_t.send_seed_facebookid);
	    	m_sp.m_garden_scene.Data_Save("f_time_save.sav", time);
			
		}
    }
    
    // 5. 시간을 저장하는 VOID함수
    public void Save_Time()
    {
    	// Stores System.currentTimeMillis in time_tick_save.sav as the new refill base for
    	// Load_Time, and the calendar fields plus the current countdown in time_save.sav.
    	// Calendar.HOUR is the 12-hour field.
    	int[] time_old = new int[10];
    	
    	for (int i = 0; i < 10; i++)
    	{
    		time_old[i] = 0;
    	}
    	
  	    m_sp.m_garden_scene.Data_Load("time_save.sav", time_old);

  	  	long c_time = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();  
        now.setTimeInMillis(c_time);
        
    	// Saved before the calendar fields; Load_Time subtracts it from the current millis.
    	long d_time = System.currentTimeMillis();
    	m_sp.m_garden_scene.Data_Save("time_tick_save.sav", d_time);
        
        // 여기서 결정하는 것이 시간이다(전화기에 설정된 시간)
        time_old[0] = now.get	(Calendar.YEAR);
        time_old[1] = now.get	(Calendar.MONTH);
        time_old[2] = now.get	(Calendar.DAY_OF_MONTH);
        time_old[3] = now.get	(Calendar.HOUR);
        time_old[4] = now.get	(Calendar.MINUTE);
        time_old[5] = now.get	(Calendar.SECOND);
        
        if (tap_t.seed_num[tap_t.page] <= 5)
        {
	        time_old[0] = now.get	(Calendar.YEAR);
	        time_old[1] = now.get	(Calendar.MONTH);
	        time_old[2] = now.get	(Calendar.DAY_OF_MONTH);
	        time_old[3] = now.get	(Calendar.HOUR);
	        time_old[4] = now.get	(Calendar.MINUTE);
	        time_old[5] = now.get	(Calendar.SECOND);
        }
      
        // 마지막 두 칸은 씨앗의 남은 시간(분, 초)
        time_old[6] = seed_time.s_minute;
        time_old[7] = seed_time.s_second;
        
        EF_Log.log("TIME_Save : " + time_old[0] + "," + time_old[1] + "," + time_old[2] + "," + 
  	    		time_old[3] + "," + time_old[4] + "," + time_old[5] + "," + time_old[6] + "," + time_old[7]);        
        
        
        m_sp.m_garden_scene.Data_Save("time_save.sav", time_old);
    }

    public void Get_Time()
    {
    	
    }
    
    // 씨앗 타이머를 1초마다 갱신하는 함수
    public void TimeControl(float dt)
    {
    	// Moves the countdown once per second; init schedules it at 1.0 s.
    	Draw_Seed_Time();
    }

    
    // Seed Minute Top를 보는 함수 
    public void Check_Seed_Time()
    {
	    // Rebuilds both timer labels from the countdown, padded to two digits so 7 becomes 07. The
	    // old labels are removed first, so repeated calls from Make_Seed_Top keep a single pair.
	    String s_second = null;
	    String s_minute = null;
      s_second = String.format("%02d", seed_time.s_second);
 	    removeChild(seed_time.second, true);
     seed_time.second = null;
     seed_time.second = CCLabelAtlas.label(s_second ,"number_30.png",8,12,'0');
     // Seconds at width/2 + 229, minutes 29 px to their left.
     seed_time.second.setPosition(ccp1(m_sp.m_screenOverWidth/2+229, 262 + tap_t.ipad_height));
     seed_time.second.setAnchorPoint(ccp(0f, 0f));
     
     if (seed_time.second.getTexture().isT2X == 1.5f)
     {
     	seed_time.second.setScale(1.1f/1.5f);
     }
     else
     {
     	seed_time.second.setScale(1.1f);
     }
     
     this.addChild(seed_time.second,10);
        
     s_minute = String.format("%02d", seed_time.s_minute);

  	    
       removeChild(seed_time.minute, true);
      seed_time.minute = null;
      seed_time.minute = CCLabelAtlas.label(s_minute + "","number_30.png",8,12,'0');
      seed_time.minute.setPosition(ccp1(m_sp.m_screenOverWidth/2+200, 262 + tap_t.ipad_height));
      seed_time.minute.setAnchorPoint(ccp(0f, 0f));
      
      if (seed_time.minute.getTexture().isT2X == 1.5f)
      {
      	seed_time.minute.setScale(1.1f/1.5f);
      }
      else
      {
      	seed_time.minute.setScale(1.1f);
      }
      this.addChild(seed_time.minute,10);
    }
    
    // 씨앗을 얻었을 경우 주어지는 시간을 시간 텍스트로 나타낸다
    public void Draw_Seed_Time()
    {
    	// Only page 0 refills, whatever page is shown. Each call moves the countdown one second:
    	// m:00 with m above 0 becomes (m-1):59, other values lose one second, and reaching 00:00
    	// with fewer than 5 seeds adds a random seed, restarts at 60:00 and saves. Example: 00:01
    	// goes to 00:00, a seed is added and the timer shows 60:00.
    	int p = 0;
    	
      // A stopped countdown at 00:00 restarts at 60:00 once the count drops below 5, without
      // adding a seed; Load_Time and the full-count checks leave it in that state.
      if (seed_time.s_minute == 0 && seed_time.s_second == 0)      
      {
   	    if (tap_t.seed_num[p] < 5)
   	    {
   	    	seed_time.s_minute = CHARGE_MINUTE;
         	seed_time.s_second = 0;   	    
   	    }
      }
      else if (seed_time.s_second == 0)
      {
     	 if (seed_time.s_minute > 0)
     	 {
     		 seed_time.s_minute --;
     		 seed_time.s_second = 59;
     	 }
     	 else
     	 {
        	if (tap_t.seed_num[p] < 5)
        	{
	        		 seed_time.s_minute = CHARGE_MINUTE;
	        		 seed_time.s_second = 0;
	        		 
	                 int s_r =rand()%1000;
	                 
                 	if (s_r > 950)
                 	{
	                	m_seed.seed_jong[tap_t.seed_num[p]] = 3;
                 	}
                 	else if (s_r > 700)
                 	{
	                	m_seed.seed_jong[tap_t.seed_num[p]] = 4;
                 	}
                 	else if (s_r > 400)
                 	{
	                	m_seed.seed_jong[tap_t.seed_num[p]] = 2;
                 	}
                 	else
                 	{
	                	m_seed.seed_jong[tap_t.seed_num[p]] = 1;
                 	}
                 	
	                 // The new icon is drawn only while page 0 is shown. Its index is the count
	                 // before the increment, so with 2 seeds the icon goes to slot 2 at x width/2
	                 // - 65.
	                 if (tap_t.page == 0)
	                 {
		             	EF_ReleaseFrame(m_seed.seed_img[tap_t.seed_num[tap_t.page]]);
		                m_seed.seed_img[tap_t.seed_num[tap_t.page]] = null;
	                    if (tap_t.page == 0)
	                    m_seed.seed_img[tap_t.seed_num[tap_t.page]] = EF_CreateFrame(15, m_seed.seed_jong[tap_t.seed_num[tap_t.page]] + 105);
	                    else if (tap_t.page == 1)
	                     m_seed.seed_img[tap_t.seed_num[tap_t.page]] = EF_CreateFrame(15, 105);
		              EF_SetPositionFrame(m_seed.seed_img[tap_t.seed_num[tap_t.page]],ccp1(m_sp.m_screenWidth/2-123+tap_t.seed_num[tap_t.page]*29, 310 + tap_t.ipad_height));
		              EF_ReorderFrame(m_seed.seed_img[tap_t.seed_num[tap_t.page]],4);
	                 }
		             // Count, tick base and queue are saved together, so the next start measures
		             // from this refill.
		             tap_t.seed_num[p]++;
		             Save_Time();
		             
		        	 m_sp.m_garden_scene.Data_Save("seed_jong.sav", m_seed.seed_jong);
		             m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
	        	}
     		 
     		 
          	if (tap_t.seed_num[p] >= 5) 
          	{
               	seed_time.s_minute = 0;
               	seed_time.s_second = 0;
          	}
         }
      }
      else
      {
           seed_time.s_second --;
           
	       // The tick that brings the countdown to 00:00 is the one that adds the seed.
	       if (seed_time.s_minute == 0 && seed_time.s_second == 0)
	       {
	     	    if (tap_t.seed_num[p] < 5)
	     	    {
	              	seed_time.s_minute = CHARGE_MINUTE;
	              	seed_time.s_second = 0;
	              	
	                   int s_r =rand()%1000;
	                   
                 	if (s_r > 950)
                 	{
	                	m_seed.seed_jong[tap_t.seed_num[p]] = 3;
                 	}
                 	else if (s_r > 700)
                 	{
	                	m_seed.seed_jong[tap_t.seed_num[p]] = 4;
                 	}
                 	else if (s_r > 400)
                 	{
	                	m_seed.seed_jong[tap_t.seed_num[p]] = 2;
                 	}
                 	else
                 	{
	                	m_seed.seed_jong[tap_t.seed_num[p]] = 1;
                 	}
	                   if (tap_t.page == 0)
	                   {
		                	EF_ReleaseFrame(m_seed.seed_img[tap_t.seed_num[tap_t.page]]);
		                	m_seed.seed_img[tap_t.seed_num[tap_t.page]] = null;
	                        if (tap_t.page == 0)
	                        m_seed.seed_img[tap_t.seed_num[tap_t.page]] = EF_CreateFrame(15, m_seed.seed_jong[tap_t.seed_num[tap_t.page]] + 105);
	                        else if (tap_t.page == 1)
	                        m_seed.seed_img[tap_t.seed_num[tap_t.page]] = EF_CreateFrame(15, 105);
		                   EF_SetPositionFrame(m_seed.seed_img[tap_t.seed_num[tap_t.page]],ccp1(m_sp.m_screenWidth/2-123+tap_t.seed_num[tap_t.page]*29, 310 + tap_t.ipad_height));
		                   EF_ReorderFrame(m_seed.seed_img[tap_t.seed_num[tap_t.page]],4);
	                   }
		               tap_t.seed_num[p]++;           
		               Save_Time();

          	    	   m_sp.m_garden_scene.Data_Save("seed_jong.sav", m_seed.seed_jong);
          	    	   m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
	
	     	    }
	       }
      }
      
      
      
      // A full page holds the countdown at 00:00.
      if (tap_t.seed_num[p] >= 5) 
      {
       	seed_time.s_minute = 0;
       	seed_time.s_second = 0;
      }
      
	    String s_second = null;
	    String s_minute = null;

        // The labels exist only after a page 0 Make_Seed_Top; until then only the numbers change.
        s_second = String.format("%02d", seed_time.s_second);
       	s_minute = String.format("%02d", seed_time.s_minute);

       	if (seed_time.second != null)
       	{
      	    seed_time.second.setString(s_second);
       	}
          
    	if (seed_time.minute != null)
      	{
             seed_time.minute.setString(s_minute);
      	}
    }

    /**
     * Adds num random seeds to the current page and saves. num 100 means a single seed, refused
     * when the page already holds 5; any other num adds them all, past 5 too. Icons are drawn only
     * for slots under 5 (the value's image on page 0, the plain 105 on page 1); the rest show in
     * Make_Seed_Top's +N label.
     */
    public void Insert_Buy_Seed(int num)
    {
    	if (num == 100)
    	{
    		num = 1;
    		
    		if (tap_t.seed_num[tap_t.page] >= 5)
	    	{
	    		return;
	    	}
    	}
    	
		for (int i = 0; i < num; i++)
		{
            int s_r = rand()%1000;
            
           	if (s_r > 950)
           	{
               	m_seed.seed_jong[tap_t.seed_num[tap_t.page]] = 3;
           	}
           	else if (s_r > 700)
           	{
               	m_seed.seed_jong[tap_t.seed_num[tap_t.page]] = 4;
           	}
           	else if (s_r > 400)
           	{
               	m_seed.seed_jong[tap_t.seed_num[tap_t.page]] = 2;
           	}
           	else
           	{
               	m_seed.seed_jong[tap_t.seed_num[tap_t.page]] = 1;
           	}
            
           	if (tap_t.seed_num[tap_t.page] < 5)
	    	{
               	EF_ReleaseFrame(m_seed.seed_img[tap_t.seed_num[tap_t.page]]);
               	m_seed.seed_img[tap_t.seed_num[tap_t.page]] = null;
               	if (tap_t.page == 0)
               	m_seed.seed_img[tap_t.seed_num[tap_t.page]] = EF_CreateFrame(15, m_seed.seed_jong[tap_t.seed_num[tap_t.page]] + 105);
  	            else if (tap_t.page == 1)
  	          	m_seed.seed_img[tap_t.seed_num[tap_t.page]] = EF_CreateFrame(15, 105);
               	// This icon is placed at y 310 without ipad_height.
               	EF_SetPositionFrame(m_seed.seed_img[tap_t.seed_num[tap_t.page]],ccp1(m_sp.m_screenWidth/2-123+tap_t.seed_num[tap_t.page]*29,310));
               	EF_ReorderFrame(m_seed.seed_img[tap_t.seed_num[tap_t.page]],4);
	    	}
            tap_t.seed_num[tap_t.page]++;           
		}
        
    	m_sp.m_garden_scene.Data_Save("seed_jong.sav", m_seed.seed_jong);
    	m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
    }
    
    // 씨앗 추가
    public void Insert_Seed_Jong()
    {
    	// Chooses tap_t.stage_num from the front seed value. Values 1, 2 and 3 draw from Seed_Rand
    	// pools 0, 1 and 2 as the matching garden-progress file allows, using the rare pools 100
    	// to 102 when open_rare_1.sav flags the current page. Value 4 gives -1, which
    	// Draw_Move_Topseed treats as going straight to garden 3.
    	int[] rare_1 = new int[10];
    	 
       	for (int i = 0; i < 10; i++)
    	{
			rare_1[i] = 0;
    	}
       	m_sp.m_garden_scene.Data_Load("open_rare_1.sav", rare_1);
       		
       	if (m_seed.seed_jong[0] == 1)
       	{
        	int first = 0;
        	first = m_sp.m_garden_scene.Data_Load("newgarden_first_garden.sav", first);
        	// Values other than 1 use pool 0; with 1, a rare flag for this page swaps in pool 100.
        	if (first != 1)
        	{
			      tap_t.stage_num = Seed_Rand(0);
        	}
        	else
        	{
			      tap_t.stage_num = Seed_Rand(0);
			      if (rare_1[tap_t.page] == 1) {tap_t.stage_num = Seed_Rand(100);}
        	}
       	}
       	else if (m_seed.seed_jong[0] == 2)
       	{
        	int first = 0;
        	first = m_sp.m_garden_scene.Data_Load("newgarden_second_garden.sav", first);
        	// 0 fixes stage 3, 1 draws from pool 1, and any other value may use rare pool 101.
        	if (first == 0)
        	{
			      tap_t.stage_num = 3;
        	}
        	else if (first == 1)
        	{
			      tap_t.stage_num = Seed_Rand(1);
        	}
        	else
        	{
			      tap_t.stage_num = Seed_Rand(1);
			      if (rare_1[tap_t.page] == 1) {tap_t.stage_num = Seed_Rand(101);}
        	}
       	}
       	else if (m_seed.seed_jong[0] == 3)
       	{
        	int first = 0;
        	first = m_sp.m_garden_scene.Data_Load("newgarden_thrid_garden.sav", first);
        	if (first == 0)
        	{
			      tap_t.stage_num = 6;
			      tap_t.stage_num = Seed_Rand(2);
        	}
        	else if (first == 1)
        	{
			      tap_t.stage_num = Seed_Rand(2);
        	}
        	else
        	{
			      tap_t.stage_num = Seed_Rand(2);
			      if (rare_1[tap_t.page] == 1) {tap_t.stage_num = Seed_Rand(102);}
        	}
       	}
       	else if (m_seed.seed_jong[0] == 4)
       	{
			tap_t.stage_num = -1;
       	}
    }
    
    
    
    /**
     * Rebuilds the top bar for a page. It clears the five icons, builds or hides the timer labels,
     * draws background frame 103 + tap_t.page, reloads the seed files, draws up to five icons and
     * adds a +N label for the rest. The page argument decides only the timer handling; everything
     * else reads tap_t.page, so callers pass tap_t.page.
     */
    public void Make_Seed_Top(int page)
    {
    	for (int i = 0; i < 5; i++)
    	{
  	    	EF_ReleaseFrame(m_seed.seed_img[i]);
    		m_seed.seed_img[i] = null;
    	}
    	
    	// Page 0 first builds the timer labels. Other pages only hide the seconds label, if an
    	// earlier page-0 call built it.
    	if (page == 0)
		{
			 Check_Seed_Time();
			 seed_time.minute.setVisible(true);
			 seed_time.second.setVisible(true);
			 
		}
    	else if (seed_time.second != null)
    	{
			 seed_time.second.setVisible(false);
    	}
		 
    	EF_ReleaseFrame(m_seed.back);
    	m_seed.back = null;
		
    	// Background frame by page: 103 for page 0, 104 for page 1.
    	m_seed.back = EF_CreateFrame(15, 103 + tap_t.page);
        EF_SetPositionFrame(m_seed.back,ccp1(m_sp.m_screenWidth/2-20 ,320+tap_t.ipad_height));
        EF_ReorderFrame(m_seed.back,3);

        
        // Reloaded so the icons match what was last saved.
        m_sp.m_garden_scene.Data_Load("seed_jong.sav", m_seed.seed_jong);
        m_sp.m_garden_scene.Data_Load("seednum.sav", tap_t.seed_num);
 	   
        
        int dn = tap_t.seed_num[tap_t.page];
        
        // Five icon slots: a count of 7 draws five and the label shows 2.
        if (dn > 5)
        {
     	  dn = 5;
        }
           
    	for (int i = 0; i < dn; i++)
    	{
            if (tap_t.page == 0)
            {
            	// On page 0 a value of 0 leaves its slot blank.
            	if (m_seed.seed_jong[i] != 0)
            	{
                    EF_ReleaseFrame(m_seed.seed_img[i]);
        	   	   m_seed.seed_img[i] = null;
        	   	   // Icon frame is 105 + value, e.g. value 3 uses 108.
        	   	   m_seed.seed_img[i] = EF_CreateFrame(15, m_seed.seed_jong[i] + 105);
            	   EF_SetPositionFrame(m_seed.seed_img[i],ccp1(m_sp.m_screenWidth/2-123+i*29, 310 + tap_t.ipad_height));
                   EF_ReorderFrame(m_seed.seed_img[i],4);
          	   }                    	   
            }
            else
            {
   	        	EF_ReleaseFrame(m_seed.seed_img[i]);
                m_seed.seed_img[i] = null;
                // Other pages draw the same plain icon for each seed.
                m_seed.seed_img[i] = EF_CreateFrame(15, 105);
    	    	EF_SetPositionFrame(m_seed.seed_img[i],ccp1(m_sp.m_screenWidth/2-123+i*29, 310 + tap_t.ipad_height));
                EF_ReorderFrame(m_seed.seed_img[i],4);
            	
            }
    	}
		 
	    
    	removeChild(m_seed.max_seed, true);
    	m_seed.max_seed = null;
    	
    	if (tap_t.seed_num[tap_t.page] > 5)
    	{
    		m_seed.max_seed = CCLabelAtlas.label("" + (tap_t.seed_num[tap_t.page] - 5) + "","number_30.png",8,12,'0');
    		// Two-digit counts shift the label 5 px left.
    		if (tap_t.seed_num[tap_t.page] - 5 > 9)
    		{
    	    	m_seed.max_seed.setPosition(ccp1(m_sp.m_screenOverWidth/2+281, 288 + tap_t.ipad_height));
    		}
    		else
    		{
    	    	m_seed.max_seed.setPosition(ccp1(m_sp.m_screenOverWidth/2+286, 288 + tap_t.ipad_height));
    		}
        	m_seed.max_seed.setAnchorPoint(ccp(0.5f, 0f));
            
            if (m_seed.max_seed.getTexture().isT2X == 1.5f)
            {
            	m_seed.max_seed.setScale(1.1f/1.5f);
            }
            else
            {
            	m_seed.max_seed.setScale(1.1f);
            }
            
            this.addChild(m_seed.max_seed,10);
    	}
    }
    
    
    // 맨위에 있는 씨앗을 시작하는 부분
    public void Start_Move_Topseed()
    {
    	// Starts the front seed's flight. seed_move and move_start make GameControl call
    	// Draw_Move_Topseed each tick, and the three points (the top slot, a middle point, and a
    	// point down near y 80) are scaled by tap_t.ipad.
    	tap_t.seed_move = 1;
    	m_seed.move_start = 1;
    	
    	m_seed.seed_move_xy[0].x = (m_sp.m_screenWidth/2-125)*tap_t.ipad;
		m_seed.seed_move_xy[0].y = (308 + tap_t.ipad_height)*tap_t.ipad;
    	
		m_seed.seed_move_xy[1].x = (m_sp.m_screenWidth/2-70)*tap_t.ipad;
		m_seed.seed_move_xy[1].y = (250 + tap_t.ipad_height)*tap_t.ipad;
		
		m_seed.seed_move_xy[2].x = (m_sp.m_screenWidth/2-20)*tap_t.ipad;
		m_seed.seed_move_xy[2].y = (80)*tap_t.ipad;
		
		
		// The frame counter restarts so the flight ends at tick 50.
		m_seed.seed_move_frame = 0;
    }
    
    
    // 맨위에 있는 씨앗을 움직이는 함수
    public void Draw_Move_Topseed()
    {
    	// On the first tick the page's bongtu frame is released on its page layer, then the frame
    	// target returns to this layer.
    	if (bongtu[tap_t.page] != null) 
    	{
    		if (tap_t.page == 0) {EF_ChangeScene(page1, 0);}
    		if (tap_t.page == 1) {EF_ChangeScene(page2, 0);}
    		
    		EF_ReleaseFrame(bongtu[tap_t.page]);
    		bongtu[tap_t.page] = null;
    		EF_ChangeScene(this, 0);
    	}	
    	
    	// Moves icon 0 along the curve that the play scene's ccp_bp gives for the three points, 30
    	// and the frame number.
    	EF_SetPositionFrame(m_seed.seed_img[0],m_sp.m_play_scene.ccp_bp(m_seed.seed_move_xy[0], m_seed.seed_move_xy[1], m_seed.seed_move_xy[2], 30, m_seed.seed_move_frame));
    	
    	m_seed.seed_move_frame++;
    	
    	
    	// Tick 50 runs once, since the counter keeps rising afterwards.
    	if (m_seed.seed_move_frame == 50)
    	{
    		// Page 1 seeds go straight to garden 3 with stage 0, the same as value 4 seeds on page
    		// 0.
    		if (tap_t.page == 1)
    		{
    			Seed_Del();
    			tap_t.newgarden_nomission = 0;
    			tap_t.garden_mission_play = 0;
    			tap_t.garden_play = 1;
    			tap_t.garden = 3;
    			tap_t.page = tap_t.garden;
    			tap_t.stage_num = 0;
	       		 pageControl.removeFromSuperview();
	       		 pageControl.release();
	       		 pageControl = null;	
	       		 
	       		 // Optional item bought on the way in. Item n costs item_price[n-1] and is bought
	       		 // only when money is greater than the price, e.g. item 2 costs 30 and needs at
	       		 // least 31. When bought, the item number is saved and tap_t.muhan_select_item
	       		 // becomes create_plants[n-1], here 31; otherwise it is set to 0 in memory and in
	       		 // the file.
	       		 int[] item_price = {10,30,50,100};
	    		 tap_t.muhan_select_item = m_sp.m_garden_scene.Data_Load("muhan_select_item.sav", tap_t.muhan_select_item);
	    		 
	    		 if (tap_t.muhan_select_item != 0) 
	         	 {
	    			 if (m_sp.m_play_scene.get_m() > item_price[tap_t.muhan_select_item-1])
	    			 {
	    				 m_sp.m_play_scene.set_m(m_sp.m_play_scene.get_m() - item_price[tap_t.muhan_select_item-1]);
				    	 m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", tap_t.money);
	    				 m_sp.m_garden_scene.Data_Save("muhan_select_item.sav", tap_t.muhan_select_item);
	    				 int[] create_plants = {40,31, 41, 26};
	    				 tap_t.muhan_select_item = create_plants[tap_t.muhan_select_item-1];
	    			 }
	    			 else
	    			 {
	    				 tap_t.muhan_select_item = 0;
	    				 m_sp.m_garden_scene.Data_Save("muhan_select_item.sav", tap_t.muhan_select_item);
	    			 }
	         	 }
	       		 
	    		 if (tap_t.sound == 0)
	    	     {
	    	        m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
	    	     }

                 tap_t.scene = GAME;
                 

	       		 EF_ReplaceScene(this, 1f, m_sp.m_play_scene);
    		}
    		else
    		{
    			// Page 0: the stage is chosen from the front seed before Seed_Del shifts the
    			// queue.
    			Insert_Seed_Jong();
   			 
    			Seed_Del();
    		
    			// Value 4 seeds gave -1 and take the same garden 3 path as page 1.
    			if (tap_t.stage_num == -1)	// 씨앗 넣자마자
    			{
    				 tap_t.newgarden_nomission = 0;
    				 tap_t.garden_mission_play = 0;
    	    		 tap_t.garden_play = 1;
    	       		 tap_t.garden = 3;
    	       		 tap_t.page = tap_t.garden;
    	       		 tap_t.stage_num = 0;
    	       		 pageControl.removeFromSuperview();
    	       		 pageControl.release();
    	       		 pageControl = null;	
    	       		 
    	       		 int[] item_price = {10,30,50,100};
    	    		 tap_t.muhan_select_item = m_sp.m_garden_scene.Data_Load("muhan_select_item.sav", tap_t.muhan_select_item);
    	    		 
    	    		 if (tap_t.muhan_select_item != 0) 
    	         	 {
    	    			 if (m_sp.m_play_scene.get_m() > item_price[tap_t.muhan_select_item-1])
    	    			 {
    	    				 m_sp.m_play_scene.set_m(m_sp.m_play_scene.get_m() - item_price[tap_t.muhan_select_item-1]);
    				    	 m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", tap_t.money);
    	    				 m_sp.m_garden_scene.Data_Save("muhan_select_item.sav", tap_t.muhan_select_item);
    	    				 int[] create_plants = {40,31, 41, 26};
    	    				 tap_t.muhan_select_item = create_plants[tap_t.muhan_select_item-1];
    	    			 }
    	    			 else
    	    			 {
    	    				 tap_t.muhan_select_item = 0;
    	    				 m_sp.m_garden_scene.Data_Save("muhan_select_item.sav", tap_t.muhan_select_item);
    	    			 }
    	         	 }
    	    		 
    	       		 if (tap_t.sound == 0)
    	       		 {
    	       		 m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
    	       		 }

                     tap_t.scene = GAME;
                     
    	       		 EF_ReplaceScene(this, 1f, m_sp.m_play_scene);
    
    			}
    			else
    			{
    		        // 씨앗을 넣고 나서 게임으로 이동한다
    		        tap_t.menu_num = tap_t.page;
                    
                    // menu_num keeps this page for init's return. garden and page then switch to
                    // go_page when it is non-zero; Seed_Rand sets go_page to 0 when it runs.
                    EF_ReplaceScene(this, 0.5f, m_sp.m_play_scene);	
                    
                	tap_t.scene = GAME;

                    tap_t.garden_play = 0;
    		        
    		        if (tap_t.go_page != 0)
    		        {
    		        	tap_t.garden = tap_t.go_page;	
    		        }
    		        
    		        tap_t.page = tap_t.go_page;
    		        
                	tap_t.go_page = 0;
    			}
    		}
    	}
    }    
    
    /**
     * Uses up the front seed of the current page. It sends an analytics event for values 1 to 4,
     * shifts page 0's queue left by one, lowers the count and saves. When the count drops to 4 the
     * refill clock restarts through Save_Time, because a full page holds the countdown at 00:00
     * and the next refill should be timed from now.
     */
    public void Seed_Del()
    {
		if (m_seed.seed_jong[0] == 1)
  	  	 {
  		  	HashMap<String, String> encodedParams = new HashMap<String, String>();
  		  	encodedParams.put("SEED", "BROWN");
  		  	rentevoSupport.sendFlurryEvent("SEED_USE", encodedParams);
  	  	 }
  	  	 else if (m_seed.seed_jong[0] == 2)
  	  	 {
  		  	HashMap<String, String> encodedParams = new HashMap<String, String>();
  		  	encodedParams.put("SEED", "YELLOW");
  		  	rentevoSupport.sendFlurryEvent("SEED_USE", encodedParams);
  	  	 }
  	  	 else if (m_seed.seed_jong[0] == 3)
  	  	 {
  		  	HashMap<String, String> encodedParams = new HashMap<String, String>();
  		  	encodedParams.put("SEED", "RAINBOW");
  		  	rentevoSupport.sendFlurryEvent("SEED_USE", encodedParams);
  	  	 }
  	  	 else if (m_seed.seed_jong[0] == 4)
  	  	 {
  		  	HashMap<String, String> encodedParams = new HashMap<String, String>();
  		  	encodedParams.put("SEED", "BEAN");
  		  	rentevoSupport.sendFlurryEvent("SEED_USE", encodedParams);
  	  	 }
		 
    	if (tap_t.page == 0)
    	{
	        m_seed.seed_jong[0] = 0;                	
	        // Shift by one: with count 3 and queue 1,2,4,0 the result is 2,4,0,0.
	        for (int i = 0; i < tap_t.seed_num[tap_t.page]; i++)
	    	{
	        	m_seed.seed_jong[i] = m_seed.seed_jong[i+1];
	    	}
	        m_sp.m_garden_scene.Data_Save("seed_jong.sav", m_seed.seed_jong);
    	}
    	
    	
    	tap_t.seed_num[tap_t.page]--;
        m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
        
        
        //seed_num = 5에서 줄어든 경우에만 시간을 새로 저장한다
        if (tap_t.seed_num[tap_t.page] == 4)
        {
           Save_Time();
        }
        
    }
    
    
    
    /**
     * Opens page num, from 1 to 4. It marks tap_t.seed[num] as 2, gives the page 3 seeds, records
     * an archive entry, queues the matching alert and saves; other values only reload the two
     * files. menu_restart is set to 1 in each case.
     */
    public void Open_Bongtu(int num)
    {
    	m_sp.m_garden_scene.Data_Load("menu_seed.sav", tap_t.seed);
    	m_sp.m_garden_scene.Data_Load("seednum.sav", tap_t.seed_num);

    	// Page 3 also writes seed_open.sav and uses archive 9 and alert 7; pages 1, 2 and 4 use
    	// alerts 4, 5 and 9.
    	if (num == 3)
    	{
    		tap_t.seed[3] = 2;
    		tap_t.seed_num[3] = 3;
    		
    		m_sp.m_garden_scene.Data_Save("menu_seed.sav", tap_t.seed);
    		tap_t.alert_make = 7;
    		
    		m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);

    		int seed_open = 1;
    		m_sp.m_garden_scene.Data_Save("seed_open.sav", seed_open);

    		m_sp.m_play_scene.Insert_Archive(9);
    	}
    	else if (num == 4)
    	{
    		m_sp.m_play_scene.Insert_Archive(8);
    		
    		tap_t.seed[4] = 2;
    		tap_t.seed_num[4] = 3;
    		
    		m_sp.m_garden_scene.Data_Save("menu_seed.sav", tap_t.seed);
    		tap_t.alert_make = 9;
    		
    		m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
    	}
    	else if (num == 2)
    	{
    		m_sp.m_play_scene.Insert_Archive(8);
    		
    		tap_t.seed[2] = 2;
    		tap_t.seed_num[2] = 3;
    		
    		m_sp.m_garden_scene.Data_Save("menu_seed.sav", tap_t.seed);
    		tap_t.alert_make = 5;
    		
    		m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
    	}
    	else if (num == 1)
    	{
    		m_sp.m_play_scene.Insert_Archive(7);
    		
    		tap_t.seed[1] = 2;
    		tap_t.seed_num[1] = 3;
    		
    		m_sp.m_garden_scene.Data_Save("menu_seed.sav", tap_t.seed);
    		tap_t.alert_make = 4;
    		
    		m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
    	}
        tap_t.menu_restart = 1;
    }
    
    
    // 현재 페이지의 봉투를 땅에서 올라오게 한다
    public void Draw_Bongtu_Up()
    {
    	
    	// Raises the current page's bongtu seed by 16 px per call from y 220, so frame 3 puts it
    	// at y 268. After the sixth call it stops at frame 5, stores the row's front value as
    	// play_jong and shifts the page's three-slot row left.
    	int num = 0;
    	
    	if (tap_t.page == 0)
    	{
    		num = 0;
	    	EF_ChangeScene(page1, 0); 
    	}
    	else if (tap_t.page == 1)
    	{
    		num = 1;
	    	EF_ChangeScene(page2, 0); 
    	}
    	else if (tap_t.page == 2)
    	{
    		num = 2;
	    	EF_ChangeScene(page3, 0); 
    	}
    	else if (tap_t.page == 3)
    	{
    		// Page 3 uses index 4 and layer page5; pages 4 to 7 keep index 0.
    		num = 4;
    		EF_ChangeScene(page5, 0); 
    	}
    	else if (tap_t.page == 4) {EF_ChangeScene(page4, 0); }
    	else if (tap_t.page == 5) {EF_ChangeScene(page6, 0); }
    	else if (tap_t.page == 6) {EF_ChangeScene(page7, 0); }
    	else if (tap_t.page == 7) {EF_ChangeScene(page8, 0); }
        
        tap_t.bongtu_up_frame++;
    	
    	
    	for (int i = 0; i < 1; i++)
    	{
    	    // One animation only; its x adds s_x[count + 1] for this page's count.
    	    EF_SetPositionAnimation(bongtu_seed[num][i],ccp1(m_sp.m_screenWidth/2-80+s_gap[tap_t.seed_num[num]+1]*i + s_x[tap_t.seed_num[num]+1], tap_t.bongtu_up_frame * 16 + 220));
    	}

    	if (tap_t.bongtu_up_frame > 5)
    	{
    		tap_t.bongtu_up = 0;
    		tap_t.bongtu_up_frame = 5;
    		m_sp.m_garden_scene.Data_Save("play_jong.sav",tap_t.seed_jong[tap_t.page][0]);
    		
            tap_t.play_jong = tap_t.seed_jong[tap_t.page][0];
            
            // Shift: a row of 3,1,2 becomes 1,2,0.
            tap_t.seed_jong[tap_t.page][0] = tap_t.seed_jong[tap_t.page][1];
            tap_t.seed_jong[tap_t.page][1] = tap_t.seed_jong[tap_t.page][2];
            tap_t.seed_jong[tap_t.page][2] = 0;
            
            m_sp.m_garden_scene.Data_Save("config_s.sav",tap_t.seed_jong);
    	}
        EF_ChangeScene(this);		// 장면전환

    }
    
    

	/**
	 * Returns true when stage_save.sav holds a stage with ing 1. ing is reset to 0 before loading,
	 * and the loaded object replaces menu_save_stage.
	 */
	public boolean Check_Menu_Save()
	{
		boolean saved = false;
		
		menu_save_stage.ing = 0;
	    menu_save_stage = (t_save_stage) m_sp.m_garden_scene.Data_Load("stage_save.sav",menu_save_stage);

	    if (menu_save_stage.ing == 1)
	    {
	    	saved = true;
	    }
		
	    return saved;
	}
	
	/**
	 * Redraws the alert buttons for the press state, then applies queued alert work: alert_make
	 * builds, alert_clear removes or rebuilds, and alert_go leaves for the store. Two-button kinds
	 * (1, 2, 3, 6, 8, 11, 12, 13 and 20 to 29) show frames 3 and 4 while button 1 is held and 2
	 * and 4 after release; single-button kinds show 1, then 0.
	 */
	public void Check_Alert()
	{

        if (tap_t.alert_jong > 0)
        {
         	if (tap_t.alert_btn1_on == 1) 
          	{
         		// 버튼이 두 개인 알렛
             	if (tap_t.alert_jong == 1 || tap_t.alert_jong == 2 || tap_t.alert_jong == 3 || tap_t.alert_jong == 6
             			|| tap_t.alert_jong == 8 || tap_t.alert_jong == 11 || tap_t.alert_jong == 12
             			|| tap_t.alert_jong == 13 || (tap_t.alert_jong > 19 && tap_t.alert_jong < 30))
             	{
      	          EF_ReleaseFrame(alert_btn1);
	              alert_btn1 = null;
	              alert_btn1 = EF_CreateFrame(25, 3);
	              EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
                  EF_ReorderFrame(alert_btn1,99);
                  
      	          EF_ReleaseFrame(alert_btn2);
	              alert_btn2 = null;
	              alert_btn2 = EF_CreateFrame(25, 4);
	              EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
                  EF_ReorderFrame(alert_btn2,99);                  	
             	}
             	else
             	{
     	          EF_ReleaseFrame(alert_btn1);
	              alert_btn1 = null;
	              alert_btn1 = EF_CreateFrame(25, 1);
	              EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
                  EF_ReorderFrame(alert_btn1,99);
             	}

	            tap_t.alert_btn2_on = 0;
          	}
         	// State 2 on either button means released; both states go back to 0 so the images are
         	// rebuilt once.
         	if (tap_t.alert_btn1_on == 2 || tap_t.alert_btn2_on == 2)
          	{
             	if (tap_t.alert_jong == 1 || tap_t.alert_jong == 2 || tap_t.alert_jong == 3 || tap_t.alert_jong == 6
             			|| tap_t.alert_jong == 8 || tap_t.alert_jong == 11 || tap_t.alert_jong == 12
             			|| tap_t.alert_jong == 13 || (tap_t.alert_jong > 19 && tap_t.alert_jong < 30))
             	{
      	          EF_ReleaseFrame(alert_btn1);
	              alert_btn1 = null;
	              alert_btn1 = EF_CreateFrame(25, 2);
	              EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
                  EF_ReorderFrame(alert_btn1,99);
                  
      	          EF_ReleaseFrame(alert_btn2);
	              alert_btn2 = null;
	              alert_btn2 = EF_CreateFrame(25, 4);
	              EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
                  EF_ReorderFrame(alert_btn2,99);                  	
             	}
             	else
             	{
     	          EF_ReleaseFrame(alert_btn1);
	              alert_btn1 = null;
	              alert_btn1 = EF_CreateFrame(25, 0);
	              EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
                  EF_ReorderFrame(alert_btn1,99);
             	}
	            tap_t.alert_btn2_on = 0;
	            tap_t.alert_btn1_on = 0;
          	}
          	
        	
         	// Button 2 held: frames 2 and 5, then button 1's state is cleared.
         	if (tap_t.alert_btn2_on == 1) 
          	{
      	          EF_ReleaseFrame(alert_btn1);
	              alert_btn1 = null;
      	          EF_ReleaseFrame(alert_btn2);
	              alert_btn2 = null;
	              
	              alert_btn1 = EF_CreateFrame(25, 2);
	              EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
                  EF_ReorderFrame(alert_btn1,99);
                  
	              alert_btn2 = EF_CreateFrame(25, 5);
	              EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
                  EF_ReorderFrame(alert_btn2,99);

                  tap_t.alert_btn1_on = 0;

          	}
        	
        }
        if (tap_t.alert_make > 0)
        {
        	Make_Alert();
        }
        if (tap_t.alert_clear > 0)
        {
         	Clear_Alert();
        }
        
        // Going to the store clears the alert fields and the buy flag before the scene is
        // replaced.
        if (tap_t.alert_go > 0)
        {
	     	tap_t.alert_go = 0;

	     	tap_t.alert_clear = 0;
	     	tap_t.alert_make = 0;
	     	tap_t.alert_jong = 0;
	     	tap_t.buy_seed = 0;

	     	EF_ReplaceScene(this, 0.5f, m_sp.m_store_scene);
	     	tap_t.scene = STORE;
        }
        
        
	}
	
    /**
     * Returns the stage for a draw from the given pool, with s_rand a roll in 0-99. It returns 0
     * until newgarden_first_garden.sav reads 1. Pools 100 to 102 return 9, 10 or 11 when the roll
     * is over 90, and otherwise match no pool and return 0. Pool 0 gives 3 to 5 for 10 in 100
     * draws, else 0 to 2; pool 1 gives 6 to 8 for 9 in 100, else 3 to 5; pool 2 first returns the
     * first empty slot in the three garden files.
     */
    public int Seed_Rand(int page)
    {
      	int s_rand = rand()%100;
       	int s_jong = 0;
       	
       	int[] rare_1 = new int[10];
   		for (int i = 0; i < 10; i++)
		{
    		rare_1[i] = 0;
		}
   		
   		m_sp.m_garden_scene.Data_Load("open_rare_1.sav", rare_1);
   		
       	// go_page is reset on each draw; Draw_Move_Topseed switches the garden only when it is
       	// non-zero.
       	tap_t.go_page = 0;
    	int first = 0;

    	if (m_sp.m_garden_scene.Data_Load("newgarden_first_garden.sav", first) != 1)
    	{
    			s_jong = 0;		
    	}
    	else
    	{
    		if (page >= 99 && s_rand > 90)
    		{
    			if (page == 100) {return 9;}
    			if (page == 101) {return 10;}
    			if (page == 102) {return 11;}
    		}
    		
    		
	       	if (page == 0)
	       	{
	           	first = 0;
	           	
	           	first = m_sp.m_garden_scene.Data_Load("newgarden_first_garden.sav", first);
	        	
	           	if (rand()%100 > 89) 
	           	{
	           		// s_rand is drawn once at the top, so this split uses it: 91-99 gives 5, 86-90
	           		// gives 4, the rest 3.
	           		if (s_rand > 90) {s_jong = 5;}
	           		else if (s_rand > 85) {s_jong = 4;}
	           		else {s_jong = 3;}
	           	}
	           	else 
	           	{
	           		if (first == 0)
	           		{
	           			   if (s_rand > 65) {s_jong = 1;}
		                   else {s_jong = 0;}
	           		}
	           		else
	           		{
		           		   // 76-99 gives 2, 46-75 gives 1, 0-45 gives 0.
		           		   if (s_rand > 75) {s_jong = 2;}
		                   else if (s_rand > 45) {s_jong = 1;}
		                   else {s_jong = 0;}
	           		}
	           	}
	       	}
	       	else if (page == 1)
	       	{
	           	if (rand()%100 > 90) 
	           	{
	           		if (s_rand > 90) {s_jong = 8;}
	           		else if (s_rand > 80) {s_jong = 7;}
	           		else {s_jong = 6;}
	           	}
	           	else 
	           	{
	           		// 81-99 gives 5, 56-80 gives 4, the rest 3.
	           		if (s_rand > 80) {s_jong = 5;}
	                else if (s_rand > 55) {s_jong = 4;}
	                else {s_jong = 3;}
	           	}
	       	}
	       	else if (page == 2)
	       	{
	           	
	       		// Garden records are 13 ints; a field 0 of 0 marks an empty slot among the first
	       		// ten.
	       		int[] save = new int[340];
	       		
	       		int n = 13;
	       		
		   		for (int i = 0; i < 10; i++)
				{
		    		rare_1[i] = 0;
				}
		   		
		   		m_sp.m_garden_scene.Data_Load("open_rare_1.sav", rare_1);
	       		
	       		for (int i = 0; i < 340; i++)
	       		{
	       			save[i] = 0;
	       		}
	       		
	           	m_sp.m_garden_scene.Data_Load("newgarden_plants.sav", save);
	       		
	            for(int i = 0; i < 10; i++)
	            {
	          	  // The first empty slot wins. Slots 0-8 map to stage i / 3, so slot 5 gives 1;
	          	  // slot 9 gives rare stage 9 only if open_rare_1.sav flags garden 0, otherwise
	          	  // the scan moves on to the next file.
	          	  if (save[i*n+0] == 0) 
	          	  {	 
	          		  if (i == 9)
	          		  {
	          			if (rare_1[0] != 0)
	          			{
	          				return 9;
	          			}
	          		  }
	          		  
	          		  if (i != 9)
	          		  {
	          			return i / 3;
	          		  }
	          	  }
	            }
	            
	       		for (int i = 0; i < 340; i++)
	       		{
	       			save[i] = 0;
	       		}
	       		
	           	m_sp.m_garden_scene.Data_Load("newgarden_plants_1.sav", save);
	       		
	            for(int i = 0; i < 10; i++)
	            {
	          	  if (save[i*n+0] == 0) 
	          	  {	 
	          		  if (i == 9)
	          		  {
	          			if (rare_1[1] != 0)
	          			{
	          				return 10;
	          			}
	          		  }
	          		  
	          		  if (i != 9)
	          		  {
	          			// The second garden adds 3, e.g. empty slot 5 gives 4.
	          			return i / 3 + 3;
	          		  }
	          		  
	          	  }
	          	  
	            }
	            
	       		for (int i = 0; i < 340; i++)
	       		{
	       			save[i] = 0;
	       		}
	       		
	           	m_sp.m_garden_scene.Data_Load("newgarden_plants_2.sav", save);
	       		
	            for(int i = 0; i < 10; i++)
	            {
	          	  if (save[i*n+0] == 0) 
	          	  {	 
	          		  if (i == 9)
	          		  {
	          			if (rare_1[2] != 0)
	          			{
	          				return 11;
	          			}
	          		  }
	          		  
	          		  if (i != 9)
	          		  {
	          			// The third garden adds 6.
	          			return i / 3 + 6;
	          		  }
	          		  
	          	  }
	          	  
	            }
	            
	           	// All gardens full: 96-99 gives 8, 86-95 gives 7, the rest 6.
	           	if (s_rand > 95) {s_jong = 8;}
	           	else if (s_rand > 85) {s_jong = 7;}
	           	else {s_jong = 6;}
	           	
	       	}
    	}
        return s_jong;
    }

    /**
     * Per-tick driver, run every 0.03 s. Unless tap_t.nogame is 1, it counts down keyStrate, steps
     * animations, polls Facebook, refreshes the popup labels and arrows, closes tutorials, opens
     * or closes the buy popup and flies the top seed. With tap_t.scene at MENU it also runs the
     * request popup, the labels, the back button, the tap_check actions, the seed-top rebuild and
     * Check_Alert.
     */
    public void GameControl(float dt)
    {
    	if (keyStrate > 0) 
		{
	    	keyStrate --;
		}
    	
	    EF_NextAnimationGroup(0);

	    if (tap_t.nogame == 1)
	    {
	    	// 나중에 서버이상 처리해야함
	    }
	    else
	    {
	    	// Fetches requests once per entry; the method returns early on later ticks.
	    	if (tap_t.facebook_start == 1)
        	{
        		checkIncomingNotification();
	    	}
        	
	    	
	    	if (facebook_seed_num != null)
	    	{
	            // Price labels exist only while the buy popup is open.
	            if (seed_money[0] != null)
	            {
		            facebook_seed_num.setString("" + tap_t.facebook_seed_num);
		            
		            for (int i = 0; i < 3; i++)
		        	{
		        		int[][] m_b = { {SEED_PRICE1,SEED_PRICE2,SEED_PRICE3}, 
		        					   {SEED_PRICE1,SEED_PRICE2,SEED_PRICE3}};
		        		
		            	seed_money[i].setString("" + m_b[0][i]);
		        	}
	            }

	    	}
	       
            if (page_backup != tap_t.page)
            {
           	    if (tap_t.page == 0)
           	    {
    		    	EF_SetAnimation(arrow_1, 512);
    		    	EF_SetAnimation(arrow_2, 256);
           	    }
           	    else if (tap_t.page == 1)
           	    {
    		    	EF_SetAnimation(arrow_2, 512);
    		    	EF_SetAnimation(arrow_1, 256);
           	    }
           	    
           	    page_backup = tap_t.page;
            }

            
            
           	// init sets seed_tutorial to 1 when it shows the tutorial, so this block runs only
           	// after the value is set back to 0 while the frame is up. It removes the overlay and
           	// stores 2, so init will not show it again.
           	if (tap_t.seed_tutorial == 0)
           	 {
        	   	 if (seed_tutorial != null)
        	   	 {
            	    	EF_ReleaseFrame(buy_seed_back);
            	    	buy_seed_back = null;
        	   		 EF_ReleaseFrame(seed_tutorial);
        	   		 seed_tutorial = null;
	        	   	 tap_t.seed_tutorial = 2;
	        	   	 m_sp.m_garden_scene.Data_Save("seed_tutorial.sav", tap_t.seed_tutorial);
 
	        	   	 // 0 in memory lets checkIncomingNotification run, since it waits while the
	        	   	 // value is 1; the null frame keeps this block from repeating.
	        	   	 tap_t.seed_tutorial = 0;
        	   	 }
           	 }
           	 
           	// Same close sequence for the Facebook seed tutorial opened by Open_Buy_Seed.
           	if (tap_t.facebook_send_seed_tutorial == 0)
           	 {
        	   	 if (facebook_seed_tutorial != null)
        	   	 {
            	    	EF_ReleaseFrame(facebook_seed_tutorial_back);
            	    	facebook_seed_tutorial_back = null;
        	   		 EF_ReleaseFrame(facebook_seed_tutorial);
        	   		 facebook_seed_tutorial = null;
	        	   	 tap_t.facebook_send_seed_tutorial = 2;
	        	   	 m_sp.m_garden_scene.Data_Save("facebook_seed_tutorial.sav", tap_t.facebook_send_seed_tutorial);
 
	        	   	 tap_t.facebook_send_seed_tutorial = 0;
        	   	 }
           	 }

        	// open_buy_seed 1 opens the popup and 2 closes it; the flag is cleared afterwards.
        	if (tap_t.open_buy_seed == 1)
        	{
        		Open_Buy_Seed();
        		tap_t.open_buy_seed = 0;
        	}
        	else if (tap_t.open_buy_seed == 2)
        	{
        		Close_Buy_Seed();
        		tap_t.open_buy_seed = 0;
        	}
	    	
        	if (m_seed.move_start != 0) {Draw_Move_Topseed();}
        	
	        if (tap_t.scene == MENU)			// 현재 Scene 위치를 알려주는 변수가 MAIN_MENU이 참이면( == 0)
	        {
		        if (tap_t.facebook_close_popup == 1)
		        {
		        	tap_t.facebook_close_popup = 0;
		        	Close_facebook_request_popup();
		        }
		         
   	        	// Runs every tick; it creates the popup, slides it and positions the rows.
   	        	Make_facebook_request_popup();
		         
	            frame_menu++;		// 프레임의 1씩 증가시키는 함수
	            if(pageControl != null)
	            {
	    	        pageControl.currentPage = tap_t.page; 
	            }
	            	// 프레임의 현재 UIpagecontroller가 가르키는 페이지
		        if (frame_menu >= 30) 
		        {
		            pageControl.hidden = false;	// 30이 넘어갔을 경우 페이지 컨트롤러를 보여줌
		        }  
	        
	            if (tap_t.buy_seed == 1)
	            {
	    	    		facebook_seed_num.setString("" + tap_t.facebook_seed_num);
	            }
	            money.setString("" + m_sp.m_play_scene.get_m());
			    spoint.setString("" + m_sp.m_play_scene.get_sp());
			    
			    	EF_SetPositionFrame(go_back_btn, ccp1(5,318+tap_t.ipad_height));

		        // back_btn_on 1 swaps in image 47 and moves to 2; 3 restores image 46 and resets
		        // to 0. The frame is rebuilt only on those two changes.
		        if (tap_t.back_btn_on == 1)
		        {
		        	tap_t.back_btn_on = 2;
		    	    EF_ReleaseFrame(go_back_btn);
		    	    go_back_btn = null;
		    	    go_back_btn = EF_CreateFrame(15, 47);
		    	    EF_SetPositionFrame(go_back_btn, ccp1(5,318+tap_t.ipad_height));
		    	    EF_ShowFrame(go_back_btn);
		    	    EF_ReorderFrame(go_back_btn, 3);
		        }		        
		        else if (tap_t.back_btn_on == 3)
		        {
		        	tap_t.back_btn_on = 0;
		    	    EF_ReleaseFrame(go_back_btn);
		    	    go_back_btn = null;
		    	    go_back_btn = EF_CreateFrame(15, 46);
		    	    EF_SetPositionFrame(go_back_btn, ccp1(5,318+tap_t.ipad_height));
		    	    EF_ShowFrame(go_back_btn);
		    	    EF_ReorderFrame(go_back_btn, 3);
		        }
		        // tap_check가 100이 되면 알렛을 지우고, 102가 되면 게임으로 이동함
		        if (tap_t.gogarden == 6)
		        {
		        	// After alertView sets tap_check to 100, the next ticks raise it to 101 and
		        	// 102, and 102 leaves for the play scene. When counting up from below, 100
		        	// clears the alert two ticks before leaving.
		        	tap_t.tap_check++;
		        	if (tap_t.tap_check == 100)
		     
		        	{
		        		tap_t.alert_clear = 1;
		             	Clear_Alert();
		            }
		        	else if (tap_t.tap_check == 102)
		        	{
		        		
		        		 // menu_num and garden keep the page for init's return and for the play
		        		 // scene.
		        		 tap_t.menu_num = tap_t.page;
	
		                 // play_jong is reloaded from the file Draw_Bongtu_Up wrote.
		                 tap_t.play_jong = m_sp.m_garden_scene.Data_Load("play_jong.sav",tap_t.play_jong);
		                 
		        		pageControl.removeFromSuperview();
		        	  	pageControl.release();
		        	  	pageControl = null;

			             EF_ReplaceScene(this, 0.5f, m_sp.m_play_scene);
		                  
			             tap_t.scene = GAME;
			             
			             tap_t.garden_play = 0;
			             
			             tap_t.garden = tap_t.page;
			             
			             EF_Log.log("메뉴 가든번호 : " + tap_t.garden);
			             
		        		tap_t.tap_check = 0;
		        		tap_t.gogarden  = 0;
		        	}
		        	
		        }
		        else 
		        {
		        	if (tap_t.tap_check > 9)
		        	{
		        		// The action fires on the tick tap_check equals 10 and moves it to 11, so
		        		// it runs once.
		        		if (tap_t.tap_check == 10)
		        		{
		        		
				        	tap_t.tap_check = 11;
				        	
				        	// gogarden 3 goes back to the title, but only when the key is not
				        	// blocked and keyStrate has run out; the return skips the rest of the
				        	// tick either way.
				        	if (tap_t.gogarden == 3)
				        	{
				        		if ((m_keyBlock == false) && (keyStrate <= 0))             	{
				        			// Back to the title with a 0.2 s transition.
				        			EF_ReplaceScene(this, 0.2f, m_sp.m_title_scene);
					               
					              tap_t.scene = TITLE;
					              tap_t.tap_check = 0;
					              
					              tap_t.gogarden = 0;
					
				
					           	if (pageControl != null)
					     		{
					     			pageControl.removeFromSuperview();
									pageControl.release();	
									pageControl = null;
								}
					               
					              tap_t.seed_move = 0;
					              
					              m_keyBlock = true;
				        		}
					              
				        		return;
				        	}
				        	
				        	else if (tap_t.seed_num[tap_t.page] <= 0)
				        	{
				        		// An empty page opens the buy popup on the next tick.
				        		tap_t.open_buy_seed = 1;
				        	}
				        	else
				        	{
			        			// Otherwise the front seed starts its flight.
			        			Start_Move_Topseed();
				        	}
		        		}
		        	}

			    
			        // A page change or a raised bongtu rebuilds the seed top; on pages 3 and up,
			        // or while a raise is in progress, only seed_popup is dropped.
			        if (tap_t.page != tap_t.page_backup || tap_t.bongtu_up_frame != 0)
			        {
				    	EF_ReleaseFrame(seed_popup);
			        	seed_popup = null;
				    	
			        	
			        	if (tap_t.page < 3 && tap_t.bongtu_up_frame == 0)
			        	{
			        			Make_Seed_Top(tap_t.page);
			        	}
		
			        	tap_t.page_backup = tap_t.page;
			        }
		        }
		        // Last in the tick: alert_go leaves for the store and releases this layer.
		        Check_Alert();
  	      }
	    }
    }
    
    
    /**
     * Writes value 1 into slots 0 to num-1 of the current page's row in tap_t.seed_jong and saves
     * config_s.sav.
     */
    public void insert_bongtu_seed(int num)
    {

       	int[] rare_1 = new int[10];
      	int rare_check = 0;
      	
   		for (int i = 0; i < 10; i++)
		{
    		rare_1[i] = 0;
		}
   		
   		m_sp.m_garden_scene.Data_Load("open_rare_1.sav", rare_1);
   		
    	for (int i = 0; i < num; i++)
    	{
    		if (tap_t.page == 3)
    		{
	           	int s_rand = rand()%200;
	           	
	           	// rare_check allows the 2 in at most one slot per call, and only while
	           	// open_rare_1.sav has no flag for garden 3.
	           	if (s_rand > 198 && rare_1[3] == 0 && rare_check == 0)
	           	{
	           		tap_t.seed_jong[tap_t.page][i] = 2;
	           		rare_check = 1;
	           	}
	           	else if (s_rand > 150)
	           	{
	           		tap_t.seed_jong[tap_t.page][i] = 1;
	           	}
	           	else 
	           	{
	           		tap_t.seed_jong[tap_t.page][i] = 0;
	           	}
	           	
    			tap_t.seed_jong[tap_t.page][i] = 1;
    		}
    		else
    		{
    			tap_t.seed_jong[tap_t.page][i] = 1;
    		}
    	}

        m_sp.m_garden_scene.Data_Save("config_s.sav",tap_t.seed_jong);
    }

    /**
     * Adds one seed of value jong to page 0 at the first slot holding 0 and saves. Load_Time runs
     * first so that refills earned meanwhile are in the count. Nothing is added when no slot is 0,
     * and the count is not capped at 5.
     */
    public void insert_seed(int jong)
    {
        Load_Time();
        
        m_sp.m_garden_scene.Data_Load("seed_jong.sav", m_seed.seed_jong);
        m_sp.m_garden_scene.Data_Load("seednum.sav", tap_t.seed_num);
        
        for (int i = 0; i < MAXSEED; i++)
        {
             if (m_seed.seed_jong[i] == 0)
             {
        		m_seed.seed_jong[i] = jong;
                tap_t.seed_num[0]++;           

            	m_sp.m_garden_scene.Data_Save("seed_jong.sav", m_seed.seed_jong);
            	m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
                
                break;
             }
        }
    }
    

    /**
     * Adds one random page 0 seed at the end of the queue, using the same roll as the timed
     * refill, after running Load_Time through m_sp.m_menu_scene; the count may pass 5.
     */
    public void insert_magic_seed()
    {

        m_sp.m_menu_scene.Load_Time();
        
        m_sp.m_garden_scene.Data_Load("seed_jong.sav", m_seed.seed_jong);
        m_sp.m_garden_scene.Data_Load("seednum.sav", tap_t.seed_num);
        
        for (int i = 0; i < 1; i++)
    	{
            int s_r =rand()%1000;
            
           	if (s_r > 950)
           	{
               	m_seed.seed_jong[tap_t.seed_num[0]] = 3;
           	}
           	else if (s_r > 700)
           	{
               	m_seed.seed_jong[tap_t.seed_num[0]] = 4;
           	}
           	else if (s_r > 400)
           	{
               	m_seed.seed_jong[tap_t.seed_num[0]] = 2;
           	}
           	else
           	{
               	m_seed.seed_jong[tap_t.seed_num[0]] = 1;
           	}
           	
           	tap_t.seed_num[0]++;       
    	}
        
    	m_sp.m_garden_scene.Data_Save("seed_jong.sav", m_seed.seed_jong);
    	m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
    	
    }

    /**
     * Shows badge frame 12 of set 14 at (465, 310) when plants_num.sav holds a non-zero count.
     */
    public void Check_plants_num()
    {
    	select_t.plants_num = m_sp.m_garden_scene.Data_Load("plants_num.sav", select_t.plants_num);
    	if (select_t.plants_num != 0) // 현재 플랜츠 갯수가 있을 경우
    	{
			EF_ReleaseFrame(num_back);
			num_back = null;
	        num_back = EF_CreateFrame(14, 12);
	        EF_SetPositionFrame(num_back,ccp1(465,310));
	        EF_ReorderFrame(num_back, 99);
    	}
    }
    
    
    public void notificationGet(String requestid)
	{
		
	}

    /**
     * Once per menu entry (init clears facebook_request_count), asks the Graph for the user's app
     * requests and fills the list: a gift (send_heart) is kind 1, an ask for seeds (request_heart)
     * kind 3. At least one request opens the popup. It waits while the first-run seed tutorial is
     * up, because the tutorial takes the touches that the list's rows need.
     */
    public void checkIncomingNotification() 
	{
		if (tap_t.facebook_request_count != 0 || tap_t.seed_tutorial == 1)
		{
			return;
		}
		// Set before the request goes out, so ticks during the wait do not send another.
		tap_t.facebook_request_count = 1;
		
		new Request(Session.getActiveSession(), "me/apprequests", null, HttpMethod.GET, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				// The answer is dropped when it fails or comes after the menu was left.
				if (response.getGraphObject() == null || tap_t.scene != MENU)
				{
					return;
				}
				// Null when the answer has no data array; the loop then adds nothing and the popup
				// stays closed.
				JSONArray data = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
				
				// The lists restart from empty on each answer.
				tap_t.requestIDs.clear();
				for (int i = 0; i < 100; i++)
				{
					tap_t.facebook_request[i] = 0;
					tap_t.facebook_request_jong[i] = 0;
				}
				
				// At most 100 rows, matching the array sizes.
				for (int i = 0; data != null && i < data.length() && tap_t.requestIDs.size() < 100; i++)
				{
					JSONObject request = data.optJSONObject(i);
					String heart = request.optString("data");
					// Only requests whose data text contains send_heart or request_heart are
					// listed; others are skipped without a row.
					int jong = heart.contains("send_heart") ? RECEIVE_HEART : heart.contains("request_heart") ? SEND_HEART : 0;
					if (jong == 0)
					{
						continue;
					}
					// n is this row's index in every row array. Insert_facebook_request fills the
					// same index, because the arrays were just cleared and rows are added in
					// order.
					int n = tap_t.requestIDs.size();
					tap_t.requestIDs.add(request.optString("id"));
					tap_t.facebook_noti_id[n] = request.optString("id");
					// The sender id is parsed as a long for the picture download.
					Insert_facebook_request(Long.parseLong(request.optJSONObject("from").optString("id")), jong);
					
					// Gift rows use image 132 and asks use 134; Make_facebook_request_popup places
					// them.
					facebook_request_panel[n] = EF_CreateFrame(15, jong == RECEIVE_HEART ? 132 : 134);
					EF_ReorderFrame(facebook_request_panel[n], 111);
					
					facebook_request_name[n] = request.optJSONObject("from").optString("name");
					facebook_request_name_panel[n] = CCLabel.makeLabel(facebook_request_name[n], "Helvetica-Bold", 14);
					facebook_request_name_panel[n].setAnchorPoint(ccp(0.0f, 0.5f));
					facebook_request_name_panel[n].setColor(ccc3(0,0,0));
					addChild(facebook_request_name_panel[n], 112);
				}
				// The scroll limit of Make_facebook_request_popup counts these rows.
				tap_t.facebook_request_check_count = tap_t.requestIDs.size();
				
				// Only a non-empty list opens the popup; state 1 is picked up by
				// Make_facebook_request_popup on the next menu tick.
				if (tap_t.requestIDs.size() > 0)
				{
					tap_t.facebook_request_popup = 1;
				}
				// Pictures start loading for all listed rows once the list is built.
				Get_Photo();
			}
		}).executeAsync();
	}
    
    
    /**
     * Stores the id and row value in the first free slot, one whose id is 0; nothing is stored
     * when all 100 are taken.
     */
    public void Insert_facebook_request(long requestid, int jong)
    {
    	for (int i = 0; i < 100; i++)
    	{	
    		if (tap_t.facebook_request[i] == 0) 
    		{
    			tap_t.facebook_request[i] = requestid;
    			tap_t.facebook_request_jong[i] = jong;
    			break;
    		}
    	}
    }
    
    
    /**
     * Resets the popup and scroll fields to closed and releases the frames, pictures and names of
     * all 100 rows.
     */
    public void Close_facebook_request_popup()
	{
		tap_t.facebook_request_popup = 0;
		tap_t.facebook_request_popup_height = 0;
		tap_t.facebook_move_height = 0;
		
		tap_t.facebook_move_check = 0;
		tap_t.facebook_move_height_backup = 0;
		tap_t.facebook_move_start_height = 0;
		tap_t.facebook_auto_move = 0;
        EF_ReleaseFrame(facebook_request_back);
        facebook_request_back = null;
        EF_ReleaseFrame(facebook_request_top);
        facebook_request_top = null;
       	EF_ReleaseFrame(facebook_request_back_alpha);
       	facebook_request_back_alpha = null;
        
		for (int i = 0; i < 100; i++)
		{
        	EF_ReleaseFrame(facebook_request_panel[i]);		// 팝업창 이미지
        	facebook_request_panel[i] = null;
        	removeChild(facebook_pic[i], true);
        	
        	removeChild(facebook_request_name_panel[i], true);
        	
        	facebook_pic[i] = null;		// 3. 얼굴 이미지
        	facebook_request_name_panel[i] = null;	// 4.씨앗 이름
		}
	}
    
    /**
     * State machine in facebook_request_popup: 1 builds the panel, top and dim layer and moves to
     * 2; 2 slides the panel down 15 px a tick, and above 330 it snaps to 320 and moves to 3. Then
     * each row is placed 50 px apart with the scroll offset. Example: the 23rd sliding tick
     * reaches 345 and snaps to 320.
     */
    public void Make_facebook_request_popup()
	{
		if (tap_t.facebook_request_popup == 1)
		{
			// The null check keeps a second build from stacking frames.
			if (facebook_request_back == null)
			{
		        facebook_request_back = EF_CreateFrame(15, 131);
		        EF_SetPositionFrame(facebook_request_back,ccp1(103,640));
		        EF_ReorderFrame(facebook_request_back, 110);
		        
		        tap_t.facebook_request_popup = 2;

		        facebook_request_top = EF_CreateFrame(15, 136);
		        EF_SetPositionFrame(facebook_request_top,ccp1(103,640));
		        EF_ReorderFrame(facebook_request_top, 115);
		        
		        facebook_request_back_alpha = EF_CreateFrame(15, 123);
		        EF_SetPositionFrame(facebook_request_back_alpha,ccp1(0,320+tap_t.ipad_height));
		        EF_ReorderFrame(facebook_request_back_alpha, 109);
		        EF_SetScale(facebook_request_back_alpha, 40d);
		        EF_SetAlphaFrame(facebook_request_back_alpha, 110);
			}
		}   
		else if (tap_t.facebook_request_popup == 2)
		{
			tap_t.facebook_request_popup_height += 15;
			
			if (tap_t.facebook_request_popup_height > 330)  
			{
				tap_t.facebook_request_popup = 3;
				tap_t.facebook_request_popup_height = 320;
				tap_t.facebook_request_make = 1;
			}
			EF_SetPositionFrame(facebook_request_back,ccp1(103,640-tap_t.facebook_request_popup_height));
	        EF_SetPositionFrame(facebook_request_top,ccp1(103,640-tap_t.facebook_request_popup_height));
		}   
		
		if (tap_t.facebook_request_make == 1 && tap_t.facebook_request_popup == 3)
		{
			tap_t.facebook_request_make = 2;
		}
		
		// The snap and clamp run once per row, so snapping moves the list by up to one pixel per
		// row each tick.
		for (int i = 0; i < tap_t.requestIDs.size(); i++)
		{
			
			// Scroll limit: 6 rows allow 0 to 100, and 4 or fewer rows clamp to 0.
			if (tap_t.facebook_move_height > (tap_t.facebook_request_check_count-4)*50)
			{
				tap_t.facebook_move_height = (tap_t.facebook_request_check_count-4)*50;
			}
			
			if (tap_t.facebook_move_height < 0)
			{
				tap_t.facebook_move_height = 0;
			}

			// After a drag ends (move_check 3), auto_move 2 steps down and 1 steps up one pixel at
			// a time until the offset is a multiple of 50, so a row lines up with the frame.
			if (tap_t.facebook_move_check == 3)
			{
				if (tap_t.facebook_auto_move == 2)
				{
					if (tap_t.facebook_move_height % 50 != 0)
					{
						tap_t.facebook_move_height--;
					}
					else
					{
						tap_t.facebook_auto_move = 0;
					}
				}
			
			
			
				if (tap_t.facebook_auto_move == 1)
				{
					if (tap_t.facebook_move_height % 50 != 0)
					{
						tap_t.facebook_move_height++;
					}
					else
					{
						tap_t.facebook_auto_move = 0;
					}
				}
			}
			
			// A done row swaps to its done image once and its value goes back to 0, so the swap
			// does not repeat.
			if (tap_t.facebook_request_jong[i] == 4)
			{
				tap_t.facebook_request_jong[i] = 0;
				EF_ReleaseFrame(facebook_request_panel[i]);		// 팝업창 이미지
				facebook_request_panel[i] = null;
				facebook_request_panel[i] = EF_CreateFrame(15, 135);
				EF_ReorderFrame(facebook_request_panel[i], 111);
			}
				
			if (tap_t.facebook_request_jong[i] == 2)
			{
				tap_t.facebook_request_jong[i] = 0;
				EF_ReleaseFrame(facebook_request_panel[i]);		// 팝업창 이미지
				facebook_request_panel[i] = null;
				facebook_request_panel[i] = EF_CreateFrame(15, 133);
				EF_ReorderFrame(facebook_request_panel[i], 111);
			}
			
			if (tap_t.facebook_move_height > (tap_t.requestIDs.size() - 4)*50)
			{
				tap_t.facebook_move_height = (tap_t.requestIDs.size() - 4)*50;
			}
			
			if (tap_t.facebook_move_height < 0)
			{
				tap_t.facebook_move_height = 0;
			}
		
	        // Row y = 625 - slide height - 50*i + scroll; at full slide row 0 is at 305 and row 2
	        // at 205.
	        EF_SetPositionFrame(facebook_request_panel[i],ccp1(102,320+320-50-tap_t.facebook_request_popup_height + 35 - i*50 + tap_t.facebook_move_height));	

	        // Names and pictures use fixed y values, without the slide height.
	        if (facebook_request_name_panel[i] != null)
	        	facebook_request_name_panel[i].setPosition(ccp1(173, 320+22-109-i*50 + tap_t.facebook_move_height));	

	        if (facebook_pic[i] != null)
	        facebook_pic[i].setPosition(ccp1(133, 320-109-i*50 + tap_t.facebook_move_height));
		}
	}
    
    
    /**
     * Deletes the request on the Graph and moves its row to the done kind (1 to 2, 3 to 4), which
     * Make_facebook_request_popup shows and then clears, so a row is used once.
     */
    public void notificationClear(String requestid, int num)
	{
		// Any value other than RECEIVE_HEART becomes SEND_HEART_OK.
		tap_t.facebook_request_jong[num] = (tap_t.facebook_request_jong[num] == RECEIVE_HEART) ? RECEIVE_HEART_OK : SEND_HEART_OK;
		
		// The delete is sent without a callback, so the row changes whether or not it succeeds.
		new Request(Session.getActiveSession(), requestid, null, HttpMethod.DELETE, null).executeAsync();
	}
    
	/**
	 * Starts one download per listed row when tap_t.facebook_start is non-zero, dropping each
	 * row's earlier picture first.
	 */
	public void Get_Photo()
	{
		if (tap_t.facebook_start != 0)
    	{

	    	for (int i = 0; i < tap_t.requestIDs.size(); i++)
	    	{
				facebook_request_img[i] = null;
		        loadImage1(i);
	    	}	
    	}
	}

	/**
	 * Downloads the sender's picture with the title's loadPicture on its own thread, then shows it
	 * on the UI thread if the row is still there. A failed download leaves no picture.
	 */
	public void loadImage1(final int index)
	{
		// The id is read now on the calling thread, so later changes to the slot do not change
		// which picture loads.
		final long id = tap_t.facebook_request[index];
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap img = Plants_Title_Scene.loadPicture(id);
				// Sprites and layer children change only on the UI thread.
				m_sp.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Rows closed meanwhile have no panel, so their picture is discarded.
						if (facebook_request_panel[index] != null)
						{
							facebook_request_img[index] = img;
							Make_Photo(null);
						}
					}
				});
			}
		}).start();
	}
	
	/**
	 * Turns each downloaded picture that has no sprite yet into a sprite scaled to 34 px square
	 * (68 when the window is wider than 480), so each call adds only new ones. Example: a 50 px
	 * picture gets scale 0.68 on a 480-wide window.
	 */
	public void Make_Photo(UIImage image)
	{
		EF_Log.log("draws :" +  d_num);
		for (int i = 0; i < tap_t.requestIDs.size()+1; i++)
		{
			if (facebook_request_img[i] != null)
			{
				if (facebook_pic[i] == null)
				{
					CCTexture2D t = new CCTexture2D();
					t.initWithImage(facebook_request_img[i]);
					
					facebook_pic[i] = CCSprite.sprite(t);
		
					facebook_pic[i].setAnchorPoint(ccp(0.0f, 0.0f));
					facebook_pic[i].setPosition(ccp1(115, 290-i*50));
					
					float ww = 0;
					float wh = 0;
					
	 				if (CCDirector.sharedDirector().winSize().width > 480)
	 				{

    					ww = 34*2/facebook_pic[i].getContentSize().width;
    					wh = 34*2/facebook_pic[i].getContentSize().height;

	 				}
 					else
 					{
 						ww = 34/facebook_pic[i].getContentSize().width;
 						wh = 34/facebook_pic[i].getContentSize().height;
 					}
 					
 					facebook_pic[i].setScaleX(ww);
 					facebook_pic[i].setScaleY(wh);
					
					
					addChild(facebook_pic[i], 112);
					
				}
			}
		}
		EF_Log.log("drawe :" +  d_num);
		
	}
    
    /**
     * Handles the buy dialog. Button 0 cancels the tap; button 1 buys a seed for the stage in
     * tap_t.stage_num, unless the star value from get_s is below 15 per page (page 2 needs 30),
     * which queues alert 3 instead.
     */
    public void alertView(AlertDialog alertView, int buttonIndex)
	{
        if (buttonIndex == 0)
    	{
        	tap_t.tap_check = 0;
        }
        else if (buttonIndex == 1)
    	{
        	int stage = 0;
        	int price = m_sp.m_store_scene.Seed_Price(tap_t.stage_num);

		    stage = tap_t.stage_num;

            // Stage -1 costs 30 and its count is kept at index 18.
            if (stage == -1) 
            {
            	price = 30;
            }
        		
   	        m_sp.m_garden_scene.Data_Load("newgarden_pot_s.sav", star_num);
				
		    if (tap_t.page*15 > m_sp.m_play_scene.get_s(star_num[150]))
		    
		    	{
					 tap_t.alert_make = 3;
		    	     return;
		      }
				
		    m_sp.m_play_scene.set_m(m_sp.m_play_scene.get_m() - price);
		      
		    // 100 makes GameControl leave for the play scene two ticks later while gogarden is 6.
		    tap_t.tap_check = 100;
		      
		    if (stage == -1) {stage = 18;}
		      
		    tap_t.seed_num[stage]++;
            // Make_Save writes the raised count.
            Make_Save();
        	m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", tap_t.money);
        }
	}
	
    /**
     * alert_clear 1 removes the alert entirely; 2 rebuilds the last alert shown by copying
     * alert_jong back into alert_make.
     */
    public void Clear_Alert()
    {
       	 if (tap_t.alert_clear == 1)		// 전부 지움
    	 {
    		 tap_t.alert_clear = 0;
    		 tap_t.alert_jong = 0;
    	    EF_ReleaseFrame(alert_back);
    	    alert_back = null;
    	    EF_ReleaseFrame(alert_btn1);
    	    alert_btn1 = null;
    	    EF_ReleaseFrame(alert_btn2);
    	    alert_btn2 = null;
            tap_t.alert_btn2_on = 0;
            tap_t.alert_btn1_on = 0;
   	       	removeChild(popup_string[0], true);
   	       	removeChild(popup_string[1], true);
   	       	removeChild(popup_string[2], true);
    	 }
    	 else if (tap_t.alert_clear == 2)
    	 {
    		 tap_t.alert_clear = 0;
    	     tap_t.alert_make = tap_t.alert_jong;
    	     Make_Alert();		// 알렛을 다시 불러들임
    	 }
    }
	
  	/**
  	 * Builds the alert for alert_make after removing any alert on screen: a background frame of
  	 * set 25 per kind, and for two-button kinds button 1 with image 2 and button 2 with image 4,
  	 * for single-button kinds image 0; kind 30 adds two text lines. It then stores the kind in
  	 * alert_jong for Check_Alert and clears alert_make and both button states. A kind with no
  	 * branch, such as 14, shows nothing but is still stored.
  	 */
  	public void Make_Alert()
  	{
       EF_ReleaseFrame(alert_back);
       alert_back = null;
       EF_ReleaseFrame(alert_btn1);
       alert_btn1 = null;
       EF_ReleaseFrame(alert_btn2);
       alert_btn2 = null;	
    	
	   	removeChild(popup_string[0], true);
	   	removeChild(popup_string[1], true);
	   	removeChild(popup_string[2], true);
	   	
		if (tap_t.alert_make == 30)        
		{
		     alert_back = EF_CreateFrame(25, 9);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);

		     alert_btn1 = EF_CreateFrame(25, 0);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);		     
		     
        	// Kind 30 names the sender with tap_t.facebook_send_name and facebook_send_id.
        	popup_string[0] = CCLabel.makeLabel(String.format("%s 님(%d)이", tap_t.facebook_send_name, tap_t.facebook_send_id), "Helvetica-Bold", 14);
        	popup_string[0].setPosition(ccp1(m_sp.m_screenWidth/2, 171));
        	popup_string[0].setAnchorPoint(ccp(0.5f,0.0f)); 
        	popup_string[0].setColor(ccc3(0,0,0));
        	addChild(popup_string[0], 100);
    	   	
        	popup_string[1] = CCLabel.makeLabel("씨앗을 선물하였습니다.", "Helvetica-Bold", 14);
        	popup_string[1].setPosition(ccp1(m_sp.m_screenWidth/2, 146));
        	popup_string[1].setAnchorPoint(ccp(0.5f,0.0f)); 
        	popup_string[1].setColor(ccc3(0,0,0));
        	addChild(popup_string[1], 100);
		}
	   	
		if (tap_t.alert_make == 1)
		{
		     alert_back = EF_CreateFrame(25, 71);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);

		     alert_btn1 = EF_CreateFrame(25, 2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);

	    	 alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);

		}		

		if (tap_t.alert_make == 2)
		{
		     alert_back = EF_CreateFrame(25, 19);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);
		     
		     alert_btn1 = EF_CreateFrame(25, 2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);

	    	 alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);

		}
		
		// Kind 3 picks its background by page 1 to 3; on other pages alert_back stays null.
		if (tap_t.alert_make == 3)
		{
			if (tap_t.page == 1) {alert_back = EF_CreateFrame(25, 50);}
			if (tap_t.page == 2) {alert_back = EF_CreateFrame(25, 51);}
			if (tap_t.page == 3) {alert_back = EF_CreateFrame(25, 52);}
		     
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);

		     alert_btn1 = EF_CreateFrame(25, 2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);

	    	 alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);

		}		
		
		if (tap_t.alert_make == 4)
		{
		     alert_back = EF_CreateFrame(25, 24);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);
		     
		     alert_btn1 = EF_CreateFrame(25, 0);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		}		
		
		if (tap_t.alert_make == 5)
		{
		     alert_back = EF_CreateFrame(25, 25);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);
		     alert_btn1 = EF_CreateFrame(25, 0);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		}		
		
		if (tap_t.alert_make == 6)
		{
		     alert_back = EF_CreateFrame(25, 31);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);

		     alert_btn1 = EF_CreateFrame(25,2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		     
		     alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);

		}	
		
		if (tap_t.alert_make == 7)
		{
		     alert_back = EF_CreateFrame(25, 33);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);
		     alert_btn1 = EF_CreateFrame(25, 0);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		}	
		
		
		if (tap_t.alert_make == 9)
		{
		     alert_back = EF_CreateFrame(25, 54); 
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);

		     alert_btn1 = EF_CreateFrame(25, 0);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		}		      
		if (tap_t.alert_make == 10)
		{
		     alert_back = EF_CreateFrame(25, 55);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);
		     alert_btn1 = EF_CreateFrame(25, 0);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		}
		 
		if (tap_t.alert_make == 8)
		{
		     alert_back = EF_CreateFrame(25, 38);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);
		     
		     alert_btn1 = EF_CreateFrame(25, 2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		     
		     alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);
		}
		
		if (tap_t.alert_make == 11)
		{
		     alert_back = EF_CreateFrame(25, 57);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);
		     
		     alert_btn1 = EF_CreateFrame(25, 2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		     
		     alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);
		}

		if (tap_t.alert_make == 12)
		{
		     alert_back = EF_CreateFrame(25, 58);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);
		     
		     alert_btn1 = EF_CreateFrame(25, 2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		     
		     alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);
		}

		if (tap_t.alert_make == 13)
		{
		     alert_back = EF_CreateFrame(25, 59);
		     EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_back, 99);
		     
		     alert_btn1 = EF_CreateFrame(25, 2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
		     
		     alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);
		}
		

	     if (tap_t.alert_make == 20) {
	     	 alert_back = EF_CreateFrame(25, 52);
	     	 EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
	     	 EF_ReorderFrame(alert_back, 99);
		     
	     	 alert_btn1 = EF_CreateFrame(25, 2);
	     	 EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
	     	 EF_ReorderFrame(alert_btn1, 99);
		     
	     	 alert_btn2 = EF_CreateFrame(25, 4);
	     	 EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
	     	 EF_ReorderFrame(alert_btn2, 99);
         }

         if (tap_t.alert_make == 21) {
     	     alert_back = EF_CreateFrame(25, 53);
	     	 EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
	         EF_ReorderFrame(alert_back, 99);
			     
	         alert_btn1 = EF_CreateFrame(25, 2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
			     
		     alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);
        }

        if (tap_t.alert_make == 22) {
     	     alert_back = EF_CreateFrame(25, 54);
	     	 EF_SetPositionFrame(alert_back,ccp1(m_sp.m_screenWidth/2,160));
	         EF_ReorderFrame(alert_back, 99);
			     
       	     alert_btn1 = EF_CreateFrame(25, 2);
		     EF_SetPositionFrame(alert_btn1,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn1, 99);
			     
		     alert_btn2 = EF_CreateFrame(25, 4);
		     EF_SetPositionFrame(alert_btn2,ccp1(m_sp.m_screenWidth/2,160));
		     EF_ReorderFrame(alert_btn2, 99);
        }

         
    	 tap_t.alert_jong = tap_t.alert_make;
    	 tap_t.alert_make = 0;
    	 tap_t.alert_btn2_on = 0;
    	 tap_t.alert_btn1_on = 0;
     }


	/**
	 * These handlers return false and do not take the touches.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		return false;
	}
	
	public void accelerometer(Object accelDelegate, Object acceleration)
	{
		
	}
    
	/**
	 * Saves tap_t.archive, stops GameControl and releases the frames, labels, page layers, the
	 * scroller and the page control, setting the fields to null so the next init starts from
	 * nothing; DelAll runs last.
	 */
	public void All_Clear() 
	{
    	m_sp.m_garden_scene.Data_Save("archive.sav",tap_t.archive);

    	unschedule("GameControl");
	     
	     EF_ReleaseFrame(star);
	     star = null;
	     
    	EF_ReleaseFrame(seed_tutorial1);
    	
    	EF_ReleaseAnimation(plants_status);
    	
	    EF_ReleaseFrame(facebook_seed_tutorial);
	    EF_ReleaseFrame(facebook_seed_tutorial_back);
		
		EF_ReleaseFrame(facebook_request_back);
        facebook_request_back = null;
        EF_ReleaseFrame(facebook_request_top);
        facebook_request_top = null;
       	EF_ReleaseFrame(facebook_request_back_alpha);
       	facebook_request_back_alpha = null;
	     
       	// All 100 request rows are cleared, filled or not.
       	for (int i = 0; i < 100; i++)
       	{
       		facebook_request_img[i] = null;		// 얼굴 불러올 그림
			EF_ReleaseFrame(facebook_request_panel[i]);		// 팝업창 이미지
        	facebook_request_panel[i] = null;
        	removeChild(facebook_pic[i], true);
        	removeChild(facebook_request_name_panel[i], true);
       	}
	     
    	removeChild(popup_string[0], true);
    	removeChild(popup_string[1], true);
    	removeChild(popup_string[2], true);
    	
    	removeChild(facebook_seed_num, true);
    	removeChild(m_seed.max_seed, true);
        m_seed.max_seed = null;
        
        
        EF_ReleaseFrame(buy_seed_back);
        buy_seed_back = null;
        
    	removeChild(seed_time.second, true);
    	seed_time.second = null;
    	removeChild(seed_time.minute, true);
    	seed_time.minute = null;
        
    	for (int i = 0; i < 5; i++)
    	{
    		EF_ReleaseFrame(m_seed.seed_img[i]);
    		m_seed.seed_img[i] = null;
    	}
    	
    	
    	EF_ReleaseFrame(m_seed.back);
    	m_seed.back = null;
    	

    	EF_ReleaseFrame(seed_popup);
    	seed_popup = null;
    	
    	
        EF_ReleaseFrame(seed_tutorial);
        seed_tutorial = null;
    	
   	    EF_ReleaseFrame(alert_btn1);
	    alert_btn1 = null;
	    EF_ReleaseFrame(alert_btn2);
	    alert_btn2 = null;
    	
   	    EF_ReleaseFrame(alert_back);
   	    alert_back = null;
   	    
        EF_ReleaseAnimation(pot_select);
        pot_select = null;
         
        EF_ReleaseFrame(back_ground);
        back_ground = null;

        EF_ReleaseFrame(go_garden_panel);
        go_garden_panel = null;

        EF_ReleaseFrame(go_garden_btn);
        go_garden_btn = null;

        EF_ReleaseFrame(go_facebook_btn);
        go_facebook_btn = null;

        EF_ReleaseFrame(go_back_btn);
        go_back_btn = null;
        
        EF_ReleaseFrame(go_menu_btn);
        go_menu_btn = null;

        EF_ReleaseFrame(go_store_btn);
        go_store_btn = null;
          	 
        EF_ReleaseFrame(num_back);
        num_back = null;
        
		EF_ReleaseFrame(buy_seed);
        buy_seed = null;
        
		removeChild(plants_num, true);

		removeChild(starnum, true);
		
        EF_ReleaseFrame(test);
        test = null;

        
        
        for (int i = 0; i < 10; i++)
        {
        	removeChild(menu_score[i], true);
        	menu_score[i] = null;
        	EF_ReleaseFrame(medal[i]);
        	medal[i] = null; 
        	
        	EF_ReleaseFrame(name[i]);
        	name[i] = null; 
        	
        	EF_ReleaseAnimation(pot[i]);
        	pot[i] = null; 
        	
        	EF_ReleaseAnimation(bongtu_seed[i][0]);
        	bongtu_seed[i][0] = null; 
        	
        	EF_ReleaseAnimation(bongtu_seed[i][1]);
        	bongtu_seed[i][1] = null; 
        	
        	EF_ReleaseAnimation(bongtu_seed[i][2]);
        	bongtu_seed[i][2] = null; 
        	
        	EF_ReleaseFrame(bongtu[i]);
        	bongtu[i] = null; 
        	
        	EF_ReleaseFrame(bongtu_back[i]);
        	bongtu_back[i] = null; 
        }
        
		for (int i = 0; i < 3; i++)
		{
	    	removeChild(seed_money[i], true);
	    	seed_money[i] = null;
		}
		
   	 	EF_ReleaseAnimation(arrow_1);
        arrow_1 = null;       	
        
   	 	EF_ReleaseAnimation(arrow_2);
        arrow_2 = null;

        // Fresh arrays for medal, name and pot after their frames are released.
        medal = new EF_Frame[10];
        name = new EF_Frame[10];
        pot = new EF_Animation[10];
        
	     removeChild(page1, true);
	     removeChild(page2, true);
	     removeChild(page3, true);
	     removeChild(page4, true);
	     removeChild(page5, true);
	     removeChild(page6, true);
	     removeChild(page7, true);
	     removeChild(page8, true);
	     removeChild(page9, true);
	     
	     page1 = null;
	     page2 = null;
	     page3 = null;
	     page4 = null;
	     page5 = null;
	     page6 = null;
	     page7 = null;
	     page8 = null;
	     page9 = null;
	     
	     EF_ReleaseFrame(money_icon);
	     money_icon = null;
	     
         removeChild(money, true);
         money = null;
         
         removeChild(spoint, true);
         spoint = null;

         removeChild(scroller, true);
         scroller = null;
         
         // pageControl may already be null after a scene change.
         if (pageControl != null)
         {
        	 pageControl.removeFromSuperview();
        	 pageControl.release();
        	 pageControl = null;
         }
         
	     DelAll();
	}
	
	/**
	 * Called by scene() before init. It saves the archive, stops GameControl, hands the release
	 * work to All_Clear and then logs heap use.
	 */
	@Override
	public void dealloc()
	{
    	m_sp.m_garden_scene.Data_Save("archive.sav",tap_t.archive);

    	unschedule("GameControl");
		All_Clear();

		m_sp.m_plants_util.heapMemoryLog();
	}

	/**
	 * Returns true when the back key was used up here: first by hiding the news banner, then,
	 * while keyStrate is above 0, by ignoring it, and otherwise by the scroller's own handling.
	 */
	public boolean isUseBackKey(){
		boolean reVal = false;
		// Banner id 1998 is the one init shows on the first entry.
		if (GvNews.isNewsBannerVisible(1998)) {
			GvNews.hideNewsBanner(1998);
			reVal = true;
		}
		
		if(scroller!=null && !reVal)
		{
			if(keyStrate > 0)
				reVal = true;
			else
			{
				boolean scrollKey = scroller.isUseBackKey();
				if (scrollKey)
				{
					reVal = true;
				}
			}
		}
		return reVal;
	}
}
