/*
 * Runs the garden screen of the game as a cocos2d layer: scene() releases whatever an earlier
 * visit left, then init() builds the background, menus, item decorations, the eight planting bases
 * and the planted slots from per-garden save files, and schedules GameControl every 0.035 seconds.
 * Each tick redraws menus, drag state, plants, flying icons and growth, and checks each plant's ai
 * state against the clock. Touch handlers move through a small state machine kept in menu.open,
 * menu.mode and tap_plants.move_mode: pick a card from the plant or item list, drag it to a base
 * position, confirm, and the plant is saved while percen grows. The activity's tap_t record is
 * shared with other scenes and carries the garden number, seeds, door flags and the id of the
 * scene that owns input. Data_Save and Data_Load wrap the activity's file helper, and a missing
 * file leaves the caller's defaults in place.
 */
package com.rentevo.smileplants.global;

import android.util.Log;
import android.view.MotionEvent;

import com.prinedex.config.Plants_FileIO;
import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import java.util.ArrayList;
import java.util.Calendar;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Plants_Garden_Scene extends SmilePlantsLayer
{
	/**
	 * Item codes for Insert_Item and the item fields. For the three frame items the frame of
	 * sprite 6 is 20 + 2 * code + level, so FENCE at level 2 is frame 24 and WOOD at level 1 is
	 * frame 31; FOUNTAIN and WATER become animations instead.
	 */
	public static final int WATER = 2;
	public static final int FENCE = 1;
	public static final int WOOD = 5;
	public static final int FOUNTAIN = 3;
	public static final int DONGSANG = 4;
	
	/**
	 * The top row of garden bases is drawn at this y and the second row 120 lower, at 130, by
	 * Check_Base and Make_Base.
	 */
	public static final int BASE_Y = 250;	//화분이 놓여질 위치	
	SmilePlants m_sp;
	
	EF_Graphics m_EfGraphics;
	EF_Default m_EfDefault;
	EF_Context m_EfContext;
	EF_Device m_EfDevice;
	EF_Math m_EfMath;

	EF_Frame[] plants_pic = new EF_Frame[50];
	Plants_Play_Scene.t_lcd lcd;
	EF_Frame back_ground_garden;
	
	/**
	 * Scale of the dragged plant and, through Draw_Gardenplants, of every planted one; each
	 * plant's scale_size is added on top, so a plant with scale_size 0.036 is drawn at 0.736.
	 */
	float plants_scale_base = 0.7f;
	
	t_menu menu = new t_menu();								//메뉴
	
	/**
	 * Made only for gardens other than 1, so in garden 1 both stay null and each use checks
	 * clear_per first.
	 */
	CCLabelAtlas clear_per;
	CCLabelAtlas clear_per_next;
	EF_Frame per;
		
	EF_Frame back_btn;
	
	t_smoke smoke[] = new t_smoke[30];						//연기
	
	/**
	 * Slots are filled from menuplants.sav and compacted by Sort_Menuplants, so every nonzero jong
	 * comes before the first zero one.
	 */
	t_makeplants makeplants[] = new t_makeplants[200];	 	//만들 가능성 있는 식뭍
	t_Itemplants itemplants[] = new t_Itemplants[200];		//만들 가능성 있는 아이템
	/**
	 * Maps a card's place in the visible list to its slot: entry n holds the jong and the slot
	 * index back_num of the n-th card drawn by Check_Menuplants, and ccTouchesEnded reads it to
	 * turn a tap on card n into a slot.
	 */
	t_makeback makebackup[] = new t_makeback[200];			//만들 가능성 있는 백그라운드
	t_tap_plants tap_plants = new t_tap_plants();			//터치했을때의 변수
	/**
	 * Fifty planted slots; jong 0 marks a free slot, and the array index is what other code keeps
	 * as plants_num, backup_num and the pang num.
	 */
	t_gardenplants gardenplants[] = new t_gardenplants[50];	//만들어진 식물
	t_garden_ani garden_ani = new t_garden_ani();			//만들어진 애니메이션
	t_trash trash[] = new t_trash[50];
	t_save save = new t_save();
	t_item item = new t_item();
	
	t_check garden_check = new t_check();
	
	ArrayList test;
	CCParticleSystem make;
	CCParticleSystem tt;
	
	t_garden_plants_save garden_plants_save = new t_garden_plants_save();
	t_scroll scroll = new t_scroll();
	
	t_save_item save_item = new t_save_item();
	
	/**
	 * Eight bases in two rows of four, each with four planting positions flagged in plants_insert.
	 */
	t_garden_base garden_base[] = new t_garden_base[8];
	t_garden_base_save garden_base_save = new t_garden_base_save();
	
	t_garden_pang pang_garden = new t_garden_pang();
	EF_Animation water;
	
	int frame_garden;
	/**
	 * Set from the activity in scene(); holds the garden number, seeds, door flags and the id of
	 * the scene that currently takes input.
	 */
	t_ptap tap_t;

	/**
	 * Both tables are read at index jong - 1 for plant codes below 100, so jong 1 picks 37 and
	 * jong 8 picks the last entry, 0, of sprite 11.
	 */
	int[] plants_img_num = {37, 1, 2, 3, 4, 5, 36, 0};
	int[] plants_ani_num = {37, 1, 2, 3, 4, 5, 36, 0};
	/**
	 * Card frames of sprite 6 read at index jong itself, not jong - 1; plants_card_change_num
	 * holds the frame a card switches to once it is picked.
	 */
	int[] plants_card_num = {177, 177, 154, 155, 156, 169, 170, 171, 153, 177};
	int[] plants_card_change_num = {178, 178, 158, 159, 160, 173, 174, 175, 157, 157};
	/**
	 * Added once per 10 size units above 100 whenever scale_size is recomputed: a size of 130
	 * gives 130 / 10 - 10 = 3 steps, so 0.036.
	 */
	float plants_size_scale = 0.012f;
	/**
	 * Copied into garden_base[i].jong by Check_Base, Make_Base and the base save, so base i always
	 * gets jong i + 1 whatever was loaded.
	 */
	int[] stage1 = {1, 2, 3, 4, 5, 6, 7, 8};

	/**
	 * Fills every object array up front so the rest of the class can read any slot's fields
	 * without a null check; the sprite handles inside the slots start null and are made later.
	 */
	public Plants_Garden_Scene(SmilePlants activity)
	{
		m_sp = activity;
		
		m_EfGraphics = EF_Graphics.EF_GetGraphics();
		m_EfDefault = EF_Default.EF_GetInstance();
		m_EfContext = EF_Context.EF_GetContext();
		m_EfDevice = EF_Device.EF_GetInstance();
		m_EfMath = EF_Math.EF_GetInstance();
		
		for(int i=0;i<smoke.length;i++)
			smoke[i] = new t_smoke();
		
		for(int i=0;i<makeplants.length;i++)
			makeplants[i] = new t_makeplants();
		
		for(int i=0;i<itemplants.length;i++)
			itemplants[i] = new t_Itemplants();
		
		for(int i=0;i<makebackup.length;i++)
			makebackup[i] = new t_makeback();
		
		for(int i=0;i<gardenplants.length;i++)
			gardenplants[i] = new t_gardenplants();
		
		for(int i=0;i<trash.length;i++)
			trash[i] = new t_trash();
		
		for(int i=0;i<garden_base.length;i++)
			garden_base[i] = new t_garden_base();
	}

	@Override
	public CCScene scene()
	{
		// Bound on each call rather than in the constructor, so every visit uses the activity's
		// current lcd and tap_t objects.
		lcd = m_sp.lcd;
		tap_t = m_sp.tap_t;
		
		CCScene.node_2();
		
		CCScene mScene = CCScene.node_2();
		mScene.addChild(this);
				
		// dealloc runs before init on every entry, releasing sprites and labels left by an earlier
		// visit so init can create fresh ones; on the first visit the handles are still null.
		dealloc();
		
		init();
		return mScene;
	}

	public void init()
	{		
		// lcd holds the window size; most positions below are measured from lcd.y, the top edge.
		CGSize size = CCDirector.sharedDirector().winSize();
		lcd.x = (int)size.width;
		lcd.y = (int)size.height;
		
		m_EfContext.EF_ChangeScene(this);
		setIsTouchEnabled(true);
		setIsAccelerometerEnabled(true);
		
		// The saved seed list is read and its first two entries are then forced to 1 and 2, so
		// Make_Base always marks bases 0 and 1 in insert_seed and gives them their seeded panels.
		m_sp.m_garden_scene.Data_Load("menu_seed.sav", tap_t.seed);
		tap_t.seed[0] = 1;
		tap_t.seed[1] = 2;
		
		// Any garden number other than 1 or 2 falls back to the same background frame as garden 0.
		if(tap_t.gaden_num == 0)
			back_ground_garden = m_EfGraphics.EF_CreateFrame(6, 0);
		else if(tap_t.gaden_num == 1)
			back_ground_garden = m_EfGraphics.EF_CreateFrame(6, 104);
		else if(tap_t.gaden_num == 2)
			back_ground_garden = m_EfGraphics.EF_CreateFrame(6, 119);
		else
			back_ground_garden = m_EfGraphics.EF_CreateFrame(6, 0);
		
		m_EfGraphics.EF_SetPositionFrame(back_ground_garden, CGPoint.ccp(0, lcd.y));
		m_EfGraphics.EF_SetScaleX(back_ground_garden, m_sp.m_screenOverScaleX);
		m_EfGraphics.EF_ShowFrame(back_ground_garden);
		m_EfGraphics.EF_ReorderFrame(back_ground_garden, 0);
		
		back_btn = m_EfGraphics.EF_CreateFrame(6, 92);
		m_EfGraphics.EF_SetPositionFrame(back_btn, CGPoint.ccp(0, lcd.y));
		m_EfGraphics.EF_ShowFrame(back_btn);
		m_EfGraphics.EF_ReorderFrame(back_btn, 51);
						
		menu.img = m_EfGraphics.EF_CreateFrame(6, 7);
		m_EfGraphics.EF_SetPositionFrame(menu.img, CGPoint.ccp(0, lcd.y));
		m_EfGraphics.EF_ShowFrame(menu.img);
		m_EfGraphics.EF_ReorderFrame(menu.img, 50);
			
		menu.alpha_img = m_EfGraphics.EF_CreateFrame(6, 8);
		// Made hidden, one menu height below the top; Draw_Menu scales it up, sets its alpha and
		// shows it whenever a list or popup is up.
		m_EfGraphics.EF_SetPositionFrame(menu.alpha_img, CGPoint.ccp(0, lcd.y - menu.height));
		m_EfGraphics.EF_ReorderFrame(menu.alpha_img, 49);
				
		garden_check.percen = 0;
		// Old labels are removed before new ones are made because init can run again on the same
		// layer. clear_per starts at 0 and GameControl refreshes it every tick; clear_per_next
		// stays at 10000, the percen at which GameControl opens the next door.
		if(tap_t.gaden_num != 1)
		{
			removeChild(clear_per, true);
			clear_per = null;
			removeChild(clear_per_next, true);
			clear_per_next = null;
			
			// The labels draw digits from the number_2.png atlas in 10 x 13 cells whose first cell
			// is '0'.
			clear_per = CCLabelAtlas.label(""+garden_check.percen,"number_2.png",10,13, '0');
			clear_per.setPosition(CGPoint.ccp(lcd.x/2 + 75 - 63, lcd.y - 22));
			clear_per.setAnchorPoint(CGPoint.ccp(1,0));
			addChild(clear_per, 57);
			
			clear_per_next = CCLabelAtlas.label(""+10000,"number_2.png",10,13, '0');
			clear_per_next.setPosition(CGPoint.ccp(lcd.x/2 + 95 - 63, lcd.y - 22));
			clear_per_next.setAnchorPoint(CGPoint.ccp(0,0));
			addChild(clear_per_next, 57);
		}
		
		menu.open = 0;
		
		// Order matters: Sort_Menuplants compacts the card lists, Load_Save then overwrites percen
		// and the item levels from gardenitem_<n>.sav (replacing the 0 set above), and Init_Item
		// draws the items at those loaded levels.
		Sort_Menuplants();
		Load_Save();
		Init_Item();
		
		// With garden_play 0 the slots come from gardenplants_<n>.sav. When it is nonzero, as
		// ccTouchesEnded sets it before switching to the play scene, the slot fields are used as
		// they stand and only their sprites are rebuilt; empty slots get ai 0.
		if(tap_t.garden_play == 0)
			Load_Garden_Plants_Save();
		else	
		{
			for(int i=0;i<50;i++)
			{
				if(gardenplants[i].jong != 0)
					Insert_Gardenplants(gardenplants[i].jong, gardenplants[i].x, gardenplants[i].y, i);
				else
					gardenplants[i].ai =0;
			}
		}
				
		menu.mode = 0;	
		// Bases must be loaded before Make_Base, which counts each base's filled plants_insert
		// entries to choose its image.
		Make_Garden_Base_Load();
		Make_Base();
					
		m_sp.m_plants_sound.StopSound();
		
		if(tap_t.sound == 0)
			m_sp.m_plants_sound.PlaySound(R.raw.bgm_store,true);
				
		m_sp.m_garden_scene.Data_Save("plants_num.sav", menu.mode);
		// The slot counts must be loaded before Make_Topbottom, which builds the five count labels
		// and their back frames from them.
		m_sp.m_garden_scene.Data_Load("block_slot.sav", menu.bottom_icon_num);

		int i,jong;
		
		Make_Topbottom();
				
		// pang_frame -1 marks a free flying-icon slot for Insert_pang_x; the middle points are
		// created here once and later changed in place.
		for(i=0;i<100;i++)
		{
			pang_garden.pang_frame[i] = -1;
			pang_garden.middle_xy[i] = CGPoint.ccp(0, 0);
		}
		
		// Restores need icons after loading. A plant with ai between 1 and 98 gets a fresh random
		// ai and icon from Make_Gardenplants_Ai, which keeps its stored times because ai is
		// neither 0 nor 99. An ai 99 plant gets the sprite-20 animation at index jong - 1, with
		// jong cut to its hundreds digit first, so 305 uses index 2.
		for(i=0;i<50;i++)
		{
			if(gardenplants[i].jong != 0)
			{
				if(gardenplants[i].ai != 0)
				{
					if(gardenplants[i].ai != 99)
					{
						if(gardenplants[i].ai > 0)//에이아이 부여하는 친구
							Make_Gardenplants_Ai(i);				
					}
					else	//ai 99: 특수 모드
					{
						jong = gardenplants[i].jong;
						if(jong >= 100)
							jong/=100;
						gardenplants[i].ani = m_EfGraphics.EF_CreateAnimation(20, jong - 1);
						m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].ani, CGPoint.ccp(gardenplants[i].x -20, gardenplants[i].y - 20));
						m_EfGraphics.EF_SetAnimation(gardenplants[i].ani, 2);
						m_EfGraphics.EF_ReorderAnimation(gardenplants[i].ani, 2);						
					}
				}
 			}
		}
		// GameControl and all three touch handlers do nothing unless tap_t.scene equals GARDEN, so
		// this line hands input to this layer.
		tap_t.scene = Plants_Menu_Scene.GARDEN;	//가든
		
		// About 28.6 ticks a second; the tick counts used below (hide_frame 10, the growth check
		// every 10th tick) are in these ticks, 0.35 s per 10.
		schedule("GameControl", 0.035f);			
		
		FlurryAgent.logEvent("GARDEN");
	}
	
	public void Init_Play()
	{
	}
	
	/**
	 * Draws the saved items for the current garden. Garden 0 also restores the fountain; gardens 1
	 * and 2 skip it, and any other garden number draws none. A loaded level of 0 leaves that item
	 * empty.
	 */
	public void Init_Item()
	{
		if(tap_t.gaden_num == 0)
		{
			Insert_Item(FENCE,item.fence_level);
			Insert_Item(DONGSANG,item.dongsang_level);
			Insert_Item(WOOD,item.wood_level);
			Insert_Item(FOUNTAIN,item.fountain_level);
			Insert_Item(WATER,item.water);
		}
		else if(tap_t.gaden_num == 1)
		{
			Insert_Item(FENCE,item.fence_level);
			Insert_Item(DONGSANG,item.dongsang_level);
			Insert_Item(WOOD,item.wood_level);
			Insert_Item(WATER,item.water);
		}
		else if(tap_t.gaden_num == 2)
		{
			Insert_Item(FENCE,item.fence_level);
			Insert_Item(DONGSANG,item.dongsang_level);
			Insert_Item(WOOD,item.wood_level);
			Insert_Item(WATER,item.water);
		}
	}

	/**
	 * Runs every 10th tick from GameControl. For each planted slot whose size differs from
	 * size_backup it recomputes scale_size, adds 10 to percen per step, shows the level-up effects
	 * and saves the slots. Steps are size / 10 - 10: size 150 gives 5 steps, scale_size 0.06 and
	 * percen +50; a later change from 150 to 160 adds 60, the full new step count. Below 110 there
	 * are no steps, so scale_size becomes 0 and Make_Save is skipped, though the effects still
	 * play.
	 */
	public void Check_Gardenplants_Sizeup()
	{
		for(int i=0;i<50;i++)
		{
			if(gardenplants[i].jong != 0)
			{
				if(gardenplants[i].size_backup != gardenplants[i].size)
				{
					float pp_size = 0;
					for(int j=0;j<gardenplants[i].size / 10 - 10 ;j++)
					{
						pp_size += plants_size_scale;
						
						garden_check.percen += 10;
					}
					if(pp_size != 0)
						Make_Save();
					
					Insert_Effect(gardenplants[i].x, gardenplants[i].y+25);
					gardenplants[i].scale_size = pp_size;
					gardenplants[i].size_backup = gardenplants[i].size;
					// Each effect handle is released and nulled before a new one is assigned, so a
					// second growth replaces the first effect instead of stacking another on top.
					m_EfGraphics.EF_ReleaseAnimation(gardenplants[i].level_up_bottom);
					gardenplants[i].level_up_bottom = null;
					m_EfGraphics.EF_ReleaseAnimation(gardenplants[i].level_up_top);
					gardenplants[i].level_up_top = null;
					gardenplants[i].level_up_bottom = m_EfGraphics.EF_CreateAnimation(6, 10);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].level_up_bottom, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y+10));
					m_EfGraphics.EF_SetAnimation(gardenplants[i].level_up_bottom, 4);
					m_EfGraphics.EF_ReorderAnimation(gardenplants[i].level_up_bottom, 1);
					gardenplants[i].level_up_top = m_EfGraphics.EF_CreateAnimation(6, 11);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].level_up_top, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y+10));
					m_EfGraphics.EF_SetAnimation(gardenplants[i].level_up_top, 4);
					m_EfGraphics.EF_ReorderAnimation(gardenplants[i].level_up_top, 50);
					
					m_EfGraphics.EF_ReleaseFrame(gardenplants[i].sizeup);
					gardenplants[i].sizeup = null;
					gardenplants[i].sizeup = m_EfGraphics.EF_CreateFrame(6,135);
					m_EfGraphics.EF_SetPositionFrame(gardenplants[i].sizeup, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y+30));
					m_EfGraphics.EF_ReorderFrame(gardenplants[i].sizeup, 50);
					
					// size_up_frame 1 starts the fade in Draw_Gardenplants, which lifts the frame
					// 3 px and lowers its alpha by 10 each tick, releasing it after 20 ticks.
					gardenplants[i].size_up_frame = 1;
					
					Make_Garden_Plants_Save();
				}
			}
		}
	}
	
	/**
	 * Horizontal scroll state of the card list: x is the offset in pixels, base_x the last touch x
	 * used to compute drag deltas, on marks a drag in progress, and m_check (1 forward, 2 back)
	 * with m_check_x drives the 10-pixel-per-tick snap done in Draw_Menu.
	 */
	public class t_scroll
	{
		int on;
		int x,base_x,move_x;
		
		int m_check;
		int m_check_x;
	}	
	
	/**
	 * State of the plant being picked, dragged or moved. move_mode is 0 when idle, 1 after a card
	 * pick (Draw_Menu then builds the drag animation) and 2 while dragging. select_jong and
	 * select_num name the chosen card, the backup fields keep a plant lifted in move mode so a
	 * cancel can restore it, and plants_frame with plants_num drive the two-tick flower setup in
	 * Insert_Gardenplants_Smallflower.
	 */
	public class t_tap_plants
	{
		EF_Frame back_mainplants;
		EF_Frame[] btn_mainplants = new EF_Frame[8];
		EF_Frame select_btn;
		int plants_num;
		int select_mainplants;
		int backup_num;
		int select_num;
		int tap_ok;
		int plants_frame;
		int temp_move_y;
		int btn_y;
		int move_y;
		int move_x;
		int temp_move_x;
		int backup_x, backup_y;
		EF_Animation ani;
		int move_mode;
		
		int backup_jong;
		int select_jong;
		int menu_jong;
		int your_plants;
		
		int popup_view;
		
		int alpha;

		int change_color;
	}
	
	public class t_smoke
	{
		EF_Frame img;
		int speed;
		int x,y;
		int move_x;
		int alpha;
	}

	public class t_makeback
	{
		int jong;
		int back_num;
		int draw_num;
	}
	
	/**
	 * img_x and img_y are the origin ccTouchesEnded uses for the base's four planting positions,
	 * and plants_insert[k] is nonzero once position k holds a plant.
	 */
	public class t_garden_base
	{
		EF_Frame img;
		int img_x,img_y;
		int jong;
		int[] plants_insert = new int[4];
		EF_Frame panel;
	}

	public class t_makeplants
	{
		EF_Frame img;
		int jong;
		int level;
		int back_num;
		int draw_num;
	}
	
	public class t_Itemplants
	{
		EF_Frame img;
		EF_Frame back_img;
		int jong,level;
		int back_num;
		
	}
	
	/**
	 * A planted slot. ai is 0 with no need shown, 1 to 5 while the need icon ai_img waits for the
	 * matching bottom slot, and 99 once Check_Gardenplants_Ai has swapped in the sprite-20
	 * animation. size is displayed in tenths, so 123 reads "12.3 cm". The *_last fields hold when
	 * Make_Gardenplants_Ai last started a need from ai 0 or 99; year, month and day hold when the
	 * plant was placed.
	 */
	public class t_gardenplants
	{
		/**
		 * Only entries 0 and 1 get flower frames in this class, while dealloc and the move pick-up
		 * release all ten.
		 */
		EF_Frame[] f_img = new EF_Frame[10];
		int[] f_x = new int[10],f_y = new int[10];
		EF_Animation ani;
		int x,y;
		int jong, level,insert_num;
		int status;
		int ai;//에이아이 모드
		int ai_check;
		
		int hour_last,day_last,month_last,year_last;
		int day,month,year;
		
		EF_Animation level_up_bottom;
		EF_Animation level_up_top;
		EF_Frame sizeup;
		int size_up_frame;
		
		int size;
		int size_backup;
		float scale_size;
		
		EF_Frame ai_img;
		EF_Animation size_up_ani;
	}
	
	public class t_trash
	{
		EF_Frame img;
		int x,y;
		int alpha;
	}
	
	public class t_check
	{
		int make_plants[] = new int[20];	//몇개 만들수 있는지 검색하는 거
		int base_num;						//전역 변수로 베이스 수 검색하는 거
		int base_insert_num;				//들어갈 식물 번호
	
		int base_x, base_y;					//베이스 중 한곳의 좌표
		
		/**
		 * Score of the current garden, stored in gardenitem_<n>.sav: a planting adds 100 per group
		 * number and growth adds 10 per step.
		 */
		int percen;
		int base;
		/**
		 * Pinch zoom offset; the layer is drawn at 1 + scale and scale is not left below 0.
		 * multi_width is the last pinch distance / 200, with 0 meaning no baseline yet.
		 */
		float scale;
		float multi_width;
		float multi_first;
	}
	
	/**
	 * Memory copies of menuplants.sav, menuplants_level.sav, itemplants.sav and
	 * itemplants_level.sav, 200 ints (800 bytes) each; the Insert and Sort methods reload them
	 * before use.
	 */
	public class t_save {
		int[]	plants_jong = new int[200];
		int[]	itemplants_jong = new int[200];
		int[]	plants_level = new int[200];
		int[]	itemplants_level = new int[200];
	};
	
	/**
	 * ani_frame counts the 50-tick rotation played by Draw_Garden_Ani, with 0 meaning idle;
	 * view_btn 1 hides the select button while the image is dragged.
	 */
	public class t_garden_ani
	{
		EF_Frame img;
		int img_x, img_y;
		int img_rotate;
		int ani_frame;
		int view_btn;
		
		EF_Animation ani;
		EF_Frame select_btn;
	}

	/**
	 * open is 0 with no list, 1 for the plant card list and 2 for the item card list. mode 3 shows
	 * the garden_ani image, 4 moves planted plants and 5 shows a plant's info popup; mode_ready
	 * asks Draw_Menu to enter mode 3 or 4 on the next tick. hide_frame counts down the ticks
	 * before a picked card's list closes.
	 */
	public class t_menu
	{
		EF_Frame img;
		EF_Frame alpha_img;
		EF_Frame bottom_icon;
		CCLabel birth;
		CCLabel name;
		CCLabel p_size;
		int height;
		int open;
		int hide_frame;
		int view;
		
		EF_Animation hand;
		EF_Frame top_score_back;
		EF_Frame popup, popup_top;
		EF_Frame sub_memo;
		EF_Frame sub_memo_picture;
		EF_Frame level_medal;
		
		int mode, mode_ready;
		CCLabelAtlas plants_num;
		CCLabelAtlas[] icon_num = new CCLabelAtlas[5];
		
		int bottom_height_frame;
		
		int[] bottom_icon_num = new int[5]; 
		EF_Frame[] bottom_slot_icon_numback = new EF_Frame[5];
		EF_Frame num_back;
	}
	
	/**
	 * Current item levels, 0 meaning not shown, and the sprites made by Insert_Item; the water
	 * sprite is kept in the scene field water instead.
	 */
	public class t_item
	{
		int water,fence_level,fountain_level,wood_level,dongsang_level;
		EF_Frame fence,dongsang,wood;
		EF_Animation fountain;
	}
	
	/**
	 * Up to 100 flying icons, each a head image and nine trailing ones. pang_frame is -1 for a
	 * free slot and otherwise grows by 5 per tick; num is the target plant slot, and the start,
	 * middle and end points define the path.
	 */
	public class t_garden_pang
	{
		EF_Frame[][] img= new EF_Frame[100][10];
		int[] num= new int[100];
		CGPoint start_xy[] = new CGPoint[100];
		CGPoint middle_xy[] = new CGPoint[100];
		CGPoint end_xy[] = new CGPoint[100];
		
		int test;
		
		int[] pang_xy= new int[100];
		int[] pang_frame= new int[100];
		int[] pang_select= new int[100];
		
		int[] size = new int[100];
		
		int[] x = new int[100];
		int[] y = new int[100];
		int[] jong = new int[100];
	}
	
	/**
	 * Sets door_open[1] once percen passes 10000 and saves the door list; GameControl separately
	 * opens door_open[gaden_num + 1] at 10000 or more.
	 */
	public void Check_Item_Upgrade()
	{
		if(garden_check.percen >10000 && tap_t.door_open[1]==0)
		{
			tap_t.door_open[1]=1;
			m_sp.m_garden_scene.Data_Save("door_save.sav",tap_t.door_open);
		}		
		
		// Each chain is checked from the highest threshold down, so one call changes at most one
		// item, the one for the highest band percen has passed: in garden 0 a percen of 27 falls
		// in the over-25 band and sets DONGSANG to 1, and 45 sets WOOD to 2. The level checks skip
		// Insert_Item when the item already has that level.
		if(tap_t.gaden_num==0)
		{
			if(garden_check.percen >40)
			{
				if(item.wood_level!=2)
					Insert_Item(WOOD,2);
			}
			else if(garden_check.percen >35)
			{
				if(item.dongsang_level!=2)
					Insert_Item(DONGSANG,2);
			}
			else if(garden_check.percen >30)
			{
				if(item.wood_level!=1)
					Insert_Item(WOOD,1);
			}
			else if(garden_check.percen >25)
			{
				if(item.dongsang_level!=1)
					Insert_Item(DONGSANG,1);
			}
			else if(garden_check.percen >20)
			{
				if(item.fountain_level!=2)
					Insert_Item(FOUNTAIN,2);
			}
			else if(garden_check.percen >15)
			{
				if(item.fountain_level!=1)
					Insert_Item(FOUNTAIN,1);
			}
			else if(garden_check.percen >10)
			{
				if(item.fence_level!=2)
					Insert_Item(FENCE,2);
			}
			else if(garden_check.percen >5)
			{
				if(item.water!=1)
					Insert_Item(WATER,1);
			}
			else if(garden_check.percen >0)
			{
				if(item.fence_level!=1)
					Insert_Item(FENCE,1);
			}
	    }
	    else if (tap_t.gaden_num ==1)
	    {
	        // Gardens 1 and 2 share one five-band table with no fountain; its lowest band adds
	        // water only while water is 0.
	        if (garden_check.percen >25)
	        {
	            if (item.wood_level !=2)
	                Insert_Item(WOOD,2);
	        }
	        else if (garden_check.percen >20)
	        {
	            if (item.fence_level !=2)
	                Insert_Item(FENCE,2);
	        }
	        else if (garden_check.percen >15)
	        {
	            if (item.wood_level !=2)
	                Insert_Item(WOOD,1);
	        }
	        else if (garden_check.percen >10)
	        {
	            if (item.dongsang_level !=1)
	                Insert_Item(DONGSANG,1);
	        }
	        else if (garden_check.percen >5)
	        {
	            if (item.fence_level !=1)
	                Insert_Item(FENCE,1);
	        }
	        else if (garden_check.percen >0)
	        {
	            if (item.water==0 && item.water !=1)
	                Insert_Item(WATER,1);
	        }
	    }
	    else if (tap_t.gaden_num ==2)
	    {
	        if (garden_check.percen >25)
	        {
	            if (item.wood_level !=2)
	                Insert_Item(WOOD,2);
	        }
	        else if (garden_check.percen >20)
	        {
	            if (item.fence_level !=2)
	                Insert_Item(FENCE,2);
	        }
	        else if (garden_check.percen >15)
	        {
	            if (item.wood_level !=2)
	                Insert_Item(WOOD,1);
	        }
	        else if (garden_check.percen >10)
	        {
	            if (item.dongsang_level !=1)
	                Insert_Item(DONGSANG,1);
	        }
	        else if (garden_check.percen >5)
	        {
	            if (item.fence_level !=1)
	                Insert_Item(FENCE,1);
	        }
	        else if (garden_check.percen >0)
	        {
	            if (item.water==0 && item.water !=1)
	                Insert_Item(WATER,1);
	        } 
	    }

		// Saves percen and all item levels to gardenitem_<n>.sav whether or not an item changed.
		Make_Save();
	}
	
	/**
	 * Takes the make particle node off this layer.
	 */
	public void Insert_Effect(int x,int y)
	{
		removeChild(make,true);
	}
	
	public void Insert_Item(int jong,int level)
	{
		// Shows the item at its level (0 shows none): fence, statue and wood as frames of
		// sprite 6, the fountain and the water as animations.
		EF_Frame f=null;
		// Animation indexes: FOUNTAIN uses 6 + level (7 or 8) and WATER uses 9 at any level above
		// 0. With level 0 both f and a stay null, so the branch below stores null for the item.
		EF_Animation a=null;
		if(level>0 && (jong==FOUNTAIN || jong==WATER))
		{
			a=m_EfGraphics.EF_CreateAnimation(6,jong==WATER ? 9 : 6+level);
			m_EfGraphics.EF_SetPositionAnimation(a,CGPoint.ccp(0,lcd.y));
			m_EfGraphics.EF_SetAnimation(a,2);
			m_EfGraphics.EF_ReorderAnimation(a,1);
		}
		else if(level>0)
		{
			f=m_EfGraphics.EF_CreateFrame(6,20+2*jong+level);
			m_EfGraphics.EF_SetPositionFrame(f,CGPoint.ccp(0,lcd.y));
			m_EfGraphics.EF_ShowFrame(f);
			m_EfGraphics.EF_ReorderFrame(f,1);
		}
		// Each branch releases the sprite it replaces first, so calling Insert_Item again for the
		// same item never leaves two copies on screen.
		if(jong==FENCE)
		{
			m_EfGraphics.EF_ReleaseFrame(item.fence);
			item.fence=f;
			item.fence_level=level;
		}
		else if(jong==WOOD)
		{
			m_EfGraphics.EF_ReleaseFrame(item.wood);
			item.wood=f;
			item.wood_level=level;
		}
		else if(jong==DONGSANG)
		{
			m_EfGraphics.EF_ReleaseFrame(item.dongsang);
			item.dongsang=f;
			item.dongsang_level=level;
		}
		else if(jong==FOUNTAIN)
		{
			m_EfGraphics.EF_ReleaseAnimation(item.fountain);
			item.fountain=a;
			item.fountain_level=level;
		}
		else if(jong==WATER)
		{
			m_EfGraphics.EF_ReleaseAnimation(water);
			water=a;
			item.water=level;
		}
	}
	
	public void Make_Garden_Base_Save()
	{

		// One file per garden, such as gardenbase_0.sav, written through the object writer. Base
		// jong is taken from stage1, not from garden_base, so the file always holds 1 to 8.
		String path="gardenbase_"+tap_t.gaden_num+".sav";
		for(int i=0;i< 8;i++)
		{
			garden_base_save.jong[i]=stage1[i];

			for(int j=0;j< 4;j++)
			{
				garden_base_save.plants_insert[i][j]=garden_base[i].plants_insert[j];
			}
		}
		m_sp.m_garden_scene.Data_Save(path,garden_base_save);
		

	}
	
	public void Make_Garden_Base_Load()
	{

		String path="gardenbase_"+tap_t.gaden_num+".sav";
		// A garden without a file starts with empty bases.
		garden_base_save=(t_garden_base_save)m_sp.m_garden_scene.Data_Load(path,new t_garden_base_save());
		// Copies eight bases of four positions each; jong is overwritten from stage1 again by
		// Make_Base right after.
		for(int i=0;i< 8;i++)
		{
			garden_base[i].jong=garden_base_save.jong[i];

			for(int j=0;j< 4;j++)
			{
				garden_base[i].plants_insert[j]=garden_base_save.plants_insert[i][j];
			}
		}
		

	}
	
	public void Make_Garden_Plants_Save()
	{
		// One file per garden, like gardenbase_<n>.sav.
		garden_plants_save.insert_num=0;
		// The save object's insert_num counts occupied slots (jong not 0), while each slot's own
		// insert_num, its base position, goes into insert_pnum.
		for(int i=0;i<50;i++)
		{
			t_gardenplants g=gardenplants[i];
			garden_plants_save.jong[i]=g.jong;
			garden_plants_save.x[i]=g.x;
			garden_plants_save.y[i]=g.y;
			garden_plants_save.size[i]=g.size;
			garden_plants_save.size_backup[i]=g.size_backup;
			garden_plants_save.year[i]=g.year;
			garden_plants_save.month[i]=g.month;
			garden_plants_save.day[i]=g.day;
			garden_plants_save.ai[i]=g.ai;
			garden_plants_save.year_last[i]=g.year_last;
			garden_plants_save.month_last[i]=g.month_last;
			garden_plants_save.day_last[i]=g.day_last;
			garden_plants_save.hour_last[i]=g.hour_last;
			garden_plants_save.insert_pnum[i]=g.insert_num;
			garden_plants_save.level[i]=g.level;
			if(g.jong!=0)
				garden_plants_save.insert_num++;
		}
		m_sp.m_garden_scene.Data_Save("gardenplants_"+tap_t.gaden_num+".sav",garden_plants_save);
	}
	
	public void Load_Garden_Plants_Save()
	{
		// A garden without a file starts empty.
		garden_plants_save=(t_garden_plants_save)m_sp.m_garden_scene.Data_Load("gardenplants_"+tap_t.gaden_num+".sav",new t_garden_plants_save());
		// ai_check goes back to 0 so a need loaded from file can be fed again. Insert_Gardenplants
		// with four arguments builds sprites only for slots with nonzero jong and ai other than
		// 99; ai 99 sprites are made later in init.
		for(int i=0;i<50;i++)
		{
			t_gardenplants g=gardenplants[i];
			g.jong=garden_plants_save.jong[i];
			g.x=garden_plants_save.x[i];
			g.y=garden_plants_save.y[i];
			g.size=garden_plants_save.size[i];
			g.size_backup=garden_plants_save.size_backup[i];
			g.year=garden_plants_save.year[i];
			g.month=garden_plants_save.month[i];
			g.day=garden_plants_save.day[i];
			g.ai=garden_plants_save.ai[i];
			g.ai_check=0;
			g.year_last=garden_plants_save.year_last[i];
			g.month_last=garden_plants_save.month_last[i];
			g.day_last=garden_plants_save.day_last[i];
			g.hour_last=garden_plants_save.hour_last[i];
			g.insert_num=garden_plants_save.insert_pnum[i];
			g.level=garden_plants_save.level[i];
			Insert_Gardenplants(g.jong, g.x, g.y, i);
		}
	}
	
	public void Load_Save()
	{
	    // Data_Load returns the fresh t_save_item when the file is missing, so a new garden starts
	    // with whatever a new t_save_item holds.
	    String path="gardenitem_"+tap_t.gaden_num+".sav";
	    save_item=null;
	    save_item=new t_save_item();
		save_item=(t_save_item) m_sp.m_garden_scene.Data_Load(path,save_item);
		item.fence_level=save_item.fence_level;
		item.dongsang_level=save_item.dongsang_level;
		item.wood_level=save_item.wood_level;
		item.fountain_level=save_item.fountain_level;
		item.water=save_item.water;
		garden_check.percen=save_item.per;
		// Also mirrors percen into garden_score.sav as a single 4-byte int.
		Data_Save("garden_score.sav",garden_check.percen);
	}
	
	public void Make_Save()
	{
		// Inverse of Load_Save, written into the same save_item object, so any field not set here
		// keeps its loaded value.
		save_item.per=garden_check.percen;
		save_item.fence_level=item.fence_level;
		save_item.dongsang_level=item.dongsang_level;
		save_item.wood_level=item.wood_level;
		save_item.fountain_level=item.fountain_level;
		save_item.water=item.water;
		String path="gardenitem_"+tap_t.gaden_num+".sav";
		Data_Save(path,save_item);
	}

	
	/**
	 * The whole file is the 4 bytes from Plants_FileIO.intToByte; Data_Load(String, int) reads
	 * them back.
	 */
	public void Data_Save(String filename,int value)
	{
		Log.i("DataSave","Data_Save"+filename);
		byte[] buf = Plants_FileIO.intToByte(value);
		m_sp.m_plants_fileIO.Write(filename,buf);
	}
	/**
	 * The whole file is the 8 bytes from Plants_FileIO.longToByte.
	 */
	public void Data_Save(String filename,long value)
	{
		Log.i("DataSave","Data_Save"+filename);
		byte[] buf = Plants_FileIO.longToByte(value);
		m_sp.m_plants_fileIO.Write(filename,buf);
	}
	/**
	 * Packs each value as the 4 bytes intToByte gives, in index order, so a 5-entry array becomes
	 * 20 bytes and value i starts at offset 4 * i. An empty array writes an empty buffer.
	 */
	public void Data_Save(String filename,int value[])
	{
		Log.i("DataSave","Data_Save"+filename);
		byte[] buf;
		byte[] bufArray = new byte[value.length*4];
		for(int i = 0 ; i < value.length ; i ++)
		{
			buf = Plants_FileIO.intToByte(value[i]);
			bufArray[i*4] = buf[0];
			bufArray[i*4+1] = buf[1];
			bufArray[i*4+2] = buf[2];
			bufArray[i*4+3] = buf[3];
		}
		m_sp.m_plants_fileIO.Write(filename,bufArray);
	}
	
	/**
	 * Flattens row by row, sizing the buffer from the first row, so every row must have that
	 * length. For an 8 x 4 array the buffer is 128 bytes and element [2][3] starts at (4 * 2 + 3)
	 * * 4 = 44. A zero-length outer array throws when value[0] is read.
	 */
	public void Data_Save(String filename,int value[][])
	{
		Log.i("DataSave","Data_Save"+filename);
		byte[] buf;
		byte[] bufArray = new byte[value.length*value[0].length*4];
		for(int k = 0 ; k < value.length ; k++)
		{
			for(int i = 0 ; i < value[k].length ; i ++)
			{
				buf = Plants_FileIO.intToByte(value[k][i]);
				bufArray[(value[k].length*k+i)*4] = buf[0];
				bufArray[(value[k].length*k+i)*4+1] = buf[1];
				bufArray[(value[k].length*k+i)*4+2] = buf[2];
				bufArray[(value[k].length*k+i)*4+3] = buf[3];
			}
		}
		m_sp.m_plants_fileIO.Write(filename,bufArray);
	}
	/**
	 * Goes through the file helper's object writer; Data_Load(String, Object) is the matching
	 * reader.
	 */
	public void Data_Save(String filename,Object obj)
	{
		Log.i("DataSave","Data_Save"+filename);
		m_sp.m_plants_fileIO.WriteObject(filename,obj);
	}
	
	public void Data_Save(String filename,Object save,int size)
	{
		
	}
	
	/**
	 * The value passed in is the default: when Read returns null it comes back unchanged, which is
	 * how Make_Base keeps the your_plants it already holds when player_gardenplants.sav is
	 * missing.
	 */
	public int Data_Load(String filename,int value)
	{
		byte[] buf = m_sp.m_plants_fileIO.Read(filename,4);
		if(buf!=null)
			value = Plants_FileIO.byteToInt(buf);			
		return value;
	}
	public long Data_Load(String filename,long value)
	{
		byte[] buf = m_sp.m_plants_fileIO.Read(filename,8);
		if(buf!=null)
			value = Plants_FileIO.byteToLong(buf);			
		return value;
	}
	/**
	 * Fills the caller's array in place with the layout of Data_Save(String, int[]); when Read
	 * returns null the array keeps its contents, which is how the seed list, slot counts and card
	 * lists keep their earlier values.
	 */
	public void Data_Load(String filename,int value[])
	{
		byte[] buf = new byte[4];
		byte[] bufArray = m_sp.m_plants_fileIO.Read(filename,value.length*4);
		if(bufArray!=null)
		{
			for(int i = 0 ; i < value.length ; i ++ )
			{
				buf[0] = bufArray[i*4];
				buf[1] = bufArray[i*4+1];
				buf[2] = bufArray[i*4+2];
				buf[3] = bufArray[i*4+3];
				
				value[i] = Plants_FileIO.byteToInt(buf);
			}
		}
		else
		{
			return;
		}
	}
	/**
	 * Same in-place fill for longs, 8 bytes each, value i starting at offset 8 * i.
	 */
	public void Data_Load(String filename,long value[])
	{
		byte[] buf = new byte[8];
		byte[] bufArray = m_sp.m_plants_fileIO.Read(filename,value.length*8);
		if(bufArray!=null)
		{
			for(int i = 0 ; i < value.length ; i ++ )
			{
				buf[0] = bufArray[i*8];
				buf[1] = bufArray[i*8+1];
				buf[2] = bufArray[i*8+2];
				buf[3] = bufArray[i*8+3];
				buf[4] = bufArray[i*8+4];
				buf[5] = bufArray[i*8+5];
				buf[6] = bufArray[i*8+6];
				buf[7] = bufArray[i*8+7];
				
				value[i] = Plants_FileIO.byteToLong(buf);
			}
		}
		else
		{
			return;
		}
	}
	/**
	 * Reads the row-major layout of Data_Save(String, int[][]), sizing the read from the first
	 * row.
	 */
	public void Data_Load(String filename,int value[][])
	{
		byte[] buf = new byte[4];
		byte[] bufArray = m_sp.m_plants_fileIO.Read(filename,value.length*value[0].length*4);
		if(bufArray!=null)
		{
			for(int k = 0 ; k < value.length ; k++)
			{
				for(int i = 0 ; i < value[k].length ; i ++ )
				{			
					buf[0] = bufArray[(value[k].length*k+i)*4];
					buf[1] = bufArray[(value[k].length*k+i)*4+1];
					buf[2] = bufArray[(value[k].length*k+i)*4+2];
					buf[3] = bufArray[(value[k].length*k+i)*4+3];
					
					value[k][i] = Plants_FileIO.byteToInt(buf);
				}
			}
		}
		else
		{
			return;
		}
	}
	/**
	 * Returns obj itself when nothing was read, so callers pass a fresh default object and cast
	 * the result.
	 */
	public Object Data_Load(String filename,Object obj)
	{
		Object loaded = m_sp.m_plants_fileIO.ReadObject(filename);
		if(loaded==null)
			return obj;
		else
			return loaded;
	}
	
	public void Data_Load(String filename,Object save,int size)
	{
		
	}
	
	public void GameControl(float fDelta)
	{
		// frame_garden advances on every call, also when tap_t.scene is not GARDEN.
		frame_garden++;
		if(tap_t.scene==Plants_Menu_Scene.GARDEN)
		{
			
			m_EfGraphics.EF_NextAnimationGroup(0);
			// The background, water and menu button are repositioned each tick; the menu button
			// sits m_screenOverWidth from the left and menu.height below the top.
			m_EfGraphics.EF_SetPositionFrame(back_ground_garden, CGPoint.ccp(0,lcd.y));
			m_EfGraphics.EF_SetPositionAnimation(water, CGPoint.ccp(0,lcd.y));
			m_EfGraphics.EF_SetPositionFrame(menu.img, CGPoint.ccp(m_sp.m_screenOverWidth,lcd.y-menu.height));
			
			// Garden 1 has no percent labels.
			if(clear_per!=null)
				clear_per.setString(""+garden_check.percen);
			
			// In garden 0 this is door_open[1], the same flag Check_Item_Upgrade sets above 10000.
			// Testing door_open first keeps this to one save per door.
			if(garden_check.percen >=10000 && tap_t.door_open[tap_t.gaden_num+1]==0) //10000이상 일때만 문이 열리게 하자
			{
				tap_t.door_open[tap_t.gaden_num+1]=1;

				m_sp.m_garden_scene.Data_Save("door_save.sav",tap_t.door_open);
			}
			
			// hide_frame is set to 10 when a card is picked, so about 10 ticks later the list
			// closes, its cards are released and the base filter cleared; move_mode 1 then makes
			// the Draw_Menu call below build the drag animation in this same tick.
			if(menu.hide_frame>0)
			{
				menu.hide_frame--;
				if(menu.hide_frame==0)
				{
					menu.open=0;
					garden_check.base_num=0;
					m_EfGraphics.EF_ReleaseFrame(menu.popup_top);//Unload
					menu.popup_top=null;
					m_EfGraphics.EF_ReleaseFrame(menu.popup);//Unload
					menu.popup=null;
					
					for(int j=0;j< 200;j++)
					{
						m_EfGraphics.EF_ReleaseFrame(makeplants[j].img);//Unload
						makeplants[j].img=null;
						m_EfGraphics.EF_ReleaseFrame(itemplants[j].img);//Unload
						itemplants[j].img=null;
						m_EfGraphics.EF_ReleaseFrame(itemplants[j].back_img);//Unload
						itemplants[j].back_img=null;
					}
					
					tap_plants.move_mode=1;
					scroll.base_x=0;
				}
			}
			// Draw_Menu runs before Draw_Tapplants, so a move_mode switched from 1 to 2 is drawn
			// in the same tick.
			Draw_Menuplants();
			Draw_Menu();
			Draw_Smoke();
			Draw_Tapplants();
			Draw_Gardenplants();
			Insert_Gardenplants_Smallflower();
			Draw_Garden_Ani();
			Draw_Trash();
			Draw_Topbottom();
			Draw_Pang();
			Check_Gardenplants_Ai();
			if(frame_garden%10==0)
				Check_Gardenplants_Sizeup(); //10프레임마다 성장함
		}
	}
	
	/**
	 * Rebuilds base images and panels after a planting or removal and awards archives. The filled
	 * count is taken inside the inner loop and the image and panel are rebuilt on each of the four
	 * passes, so the last pass, with the full count, decides what stays. A base with all four
	 * positions filled awards archive jong + 5 (base 0, jong 1, gives 6) and frame 182, except
	 * that jong 3 always uses 183.
	 */
	public void Check_Base()  //실행될때 확인한다.
	{
		int insert_check=0;
		int gap_y=120;
		
		// Each nonzero seed value s marks base s - 1 in insert_seed; marks are only set here,
		// never cleared.
		for(int i=0;i< 10;i++)
		{
			if(tap_t.seed[i]!=0)
				tap_t.insert_seed[tap_t.seed[i]-1]=1;
		}
		
		for(int i=0;i< 8;i++)
		{
			garden_base[i].jong=stage1[i];
			
			for(int j=0;j< 4;j++)
			{
				if(garden_base[i].plants_insert[j]!=0)
					insert_check+=1;
			
				m_EfGraphics.EF_ReleaseFrame(garden_base[i].img);//Unload
				garden_base[i].img=null;
				if(insert_check==4)
				{
					m_sp.m_play_scene.Insert_Archive(garden_base[i].jong+5);
					if(garden_base[i].jong==3)
					{
						garden_base[i].img=m_EfGraphics.EF_CreateFrame(6,183);
					}
					else
					{
						garden_base[i].img=m_EfGraphics.EF_CreateFrame(6,182);
					}
				}
				else
				{
					if(garden_base[i].jong==3)
					{
						garden_base[i].img=m_EfGraphics.EF_CreateFrame(6,183);
					}
					else
					{
						garden_base[i].img=m_EfGraphics.EF_CreateFrame(6,180);
					}
				}
				// Bases sit 95 px apart from x 50: base 5 (row 1, column 1) is at x 145, y BASE_Y
				// - 120 = 130. img_y is 80 below the image y and is the origin ccTouchesEnded uses
				// for the planting positions.
				m_EfGraphics.EF_SetPositionFrame(garden_base[i].img, CGPoint.ccp((i%4*95)+50,BASE_Y-(i/4*gap_y)));
				m_EfGraphics.EF_ReorderFrame(garden_base[i].img, 1);
				m_EfGraphics.EF_ReleaseFrame(garden_base[i].panel);//Unload
				garden_base[i].panel=null;
				// Bases without a seed get panel frame 200; seeded ones get jong + 183, so base 0
				// gets 184.
				if(tap_t.insert_seed[i]==0)
					garden_base[i].panel=m_EfGraphics.EF_CreateFrame(6,200);
				else
					garden_base[i].panel=m_EfGraphics.EF_CreateFrame(6,garden_base[i].jong+183);

				m_EfGraphics.EF_SetPositionFrame(garden_base[i].panel, CGPoint.ccp((i%4*95)+50,246-(i/4*gap_y)));
				m_EfGraphics.EF_ReorderFrame(garden_base[i].panel, 1);
				garden_base[i].img_x=(i%4*95)+50;
				garden_base[i].img_y=170-(i/4*gap_y);
			}
			insert_check=0;
		}
		
		insert_check=0;
		for(int i=0;i< 8;i++)
		{
			for(int j=0;j< 4;j++)
			{
				if(garden_base[i].plants_insert[j]!=0)
				{
					insert_check+=1;
				}
			}
		}
		// Archive 14 needs all 32 positions of the eight bases filled.
		if(insert_check>=32)
			m_sp.m_play_scene.Insert_Archive(14);
		
		insert_check=0;
		// Archive 16 counts planted slots with jong above 99, the item codes, and needs 32 of the
		// 50.
		for(int i=0;i< 50;i++)
		{
			if(gardenplants[i].jong>99)
			{
				insert_check+=1;
			}
		}
		if(insert_check>=32)
			m_sp.m_play_scene.Insert_Archive(16);
	}
	/**
	 * Builds the bases on entry like Check_Base, without archives. Garden 1 gets no base images or
	 * panels and may instead ask for the player's main plant. Base images are scaled in x by
	 * m_screenOverScaleX; panels are not.
	 */
	public void Make_Base()
	{
		
	    int insert_check=0;
	    int gap_y=120;
		
		// The hint hand points at base garden_hand - 1: for garden_hand 6, x = (5 % 4) * 92 + 85 =
		// 177 and y = 255 - (6 / 5) * 100 = 155. ccTouchesEnded releases it at the first tap on a
		// seeded base position.
		if(tap_t.garden_hand>0)
		{
			menu.hand=m_EfGraphics.EF_CreateAnimation(0,38);
			m_EfGraphics.EF_SetPositionAnimation(menu.hand, CGPoint.ccp(((tap_t.garden_hand-1)%4*92)+85,255-(tap_t.garden_hand/5*100)));
			m_EfGraphics.EF_SetAnimation(menu.hand, 2);
			m_EfGraphics.EF_ReorderAnimation(menu.hand, 50);
		}
		
	    for(int i=0;i< 10;i++)
	    {
	        if(tap_t.seed[i]!=0)
	            tap_t.insert_seed[tap_t.seed[i]-1]=1;
	    }

	    // Here the filled count covers all four positions before the image is chosen, and is reset
	    // at the end of each base.
	    for(int i=0;i< 8;i++)
	    {
	        garden_base[i].jong=stage1[i];
	        for(int j=0;j< 4;j++)
	        {
	            if(garden_base[i].plants_insert[j]!=0)
	                insert_check+=1;
	        }
	    	m_EfGraphics.EF_ReleaseFrame(garden_base[i].img);//Unload
	        garden_base[i].img=null;
	       
	    	m_EfGraphics.EF_ReleaseFrame(garden_base[i].panel);//Unload
	        garden_base[i].panel=null;
	        
	    	if(tap_t.gaden_num!=1)
	    	{
		        if(insert_check==4)
		        {

		            if(garden_base[i].jong==3)
		            {
		            	garden_base[i].img=m_EfGraphics.EF_CreateFrame(6,183);
		            }
		            else
		            {
		            	garden_base[i].img=m_EfGraphics.EF_CreateFrame(6,182);
		            }
		        }
		        else
		        {
		            if(garden_base[i].jong==3)
		            {
		            	garden_base[i].img=m_EfGraphics.EF_CreateFrame(6,183);

		            }
		            else
		            {
		            	garden_base[i].img=m_EfGraphics.EF_CreateFrame(6,180);
		            }
		        }
	    	}
	        m_EfGraphics.EF_SetPositionFrame(garden_base[i].img, CGPoint.ccp(((i%4*95)+50)*m_sp.m_screenOverScaleX,BASE_Y-(i/4*gap_y)));
	        m_EfGraphics.EF_ReorderFrame(garden_base[i].img, 2);

	    	if(tap_t.gaden_num!=1)
	    	{
		        if(tap_t.insert_seed[i]!=0)
		        {
		        	garden_base[i].panel=m_EfGraphics.EF_CreateFrame(6,garden_base[i].jong+183);
		        }
		        else
		        {
		        	garden_base[i].panel=m_EfGraphics.EF_CreateFrame(6,200);
		        }
	    	}
	        m_EfGraphics.EF_SetPositionFrame(garden_base[i].panel, CGPoint.ccp((i%4*95)+50,246-(i/4*gap_y)));
	        m_EfGraphics.EF_ReorderFrame(garden_base[i].panel, 2);
	        garden_base[i].img_x=(i%4*95)+50;
	        garden_base[i].img_y=170-(i/4*gap_y);
	        insert_check=0;

	    }
	    
	    // A zero from player_gardenplants.sav means no main plant chosen yet: select_mainplants 1
	    // makes ccTouchesBegan ignore input and ccTouchesEnded accept only the eight cards, drawn
	    // 93 px apart across and 106 down from plants_card_num[1] to [8].
	    if(tap_t.gaden_num==1)
	    {
			tap_plants.your_plants=m_sp.m_garden_scene.Data_Load("player_gardenplants.sav",tap_plants.your_plants);
			if(tap_plants.your_plants==0)
			{ //저장파일이 없음
				tap_plants.select_mainplants=1;
				
				tap_plants.back_mainplants=m_EfGraphics.EF_CreateFrame(14,97);
				
				m_EfGraphics.EF_SetPositionFrame(tap_plants.back_mainplants,CGPoint.ccp(lcd.x/2-196,lcd.y/2+140));
				m_EfGraphics.EF_ShowFrame(tap_plants.back_mainplants);
				m_EfGraphics.EF_ReorderFrame(tap_plants.back_mainplants,100);
				
				
				for(int i=0;i< 8;i++)
				{

				      tap_plants.btn_mainplants[i]=m_EfGraphics.EF_CreateFrame(6,plants_card_num[i+1]);
				      m_EfGraphics.EF_SetPositionFrame(tap_plants.btn_mainplants[i], CGPoint.ccp(lcd.x/2-183+i%4*93,lcd.y/2+78-(i/4)*106));
				      m_EfGraphics.EF_ShowFrame(tap_plants.btn_mainplants[i]);
				      m_EfGraphics.EF_ReorderFrame(tap_plants.btn_mainplants[i], 101);
				}
			}
	    }
	    

	}

    /**
     * Replaces the list popup for the tab in menu.open and resets scrolling. Tab 1 sets menu_jong
     * 0 and uses frame 151 stretched by m_screenOverScaleX; tab 2 sets menu_jong 1 and uses 161.
     * Draw_Menu and Insert_Gardenplants later read menu_jong to pick the animation table. Any
     * other open value only removes the popup.
     */
    public void Make_Scroll_popup() {
        this.m_EfGraphics.EF_ReleaseFrame(this.menu.popup);
        this.menu.popup = null;
        this.scroll.base_x = 0;
        this.scroll.x = 0;
        this.scroll.on = 0;
        this.m_EfGraphics.EF_ReleaseFrame(this.menu.popup_top);
        this.menu.popup_top = null;
        if (this.menu.open == 1) {
            this.tap_plants.menu_jong = 0;
            Check_Menuplants();
            this.menu.popup = this.m_EfGraphics.EF_CreateFrame(6, 151);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.popup, CGPoint.ccp(0.0f, (float) this.lcd.y));
            this.m_EfGraphics.EF_SetConstScaleX(this.menu.popup, this.m_sp.m_screenOverScaleX);
            this.m_EfGraphics.EF_ShowFrame(this.menu.popup);
            this.m_EfGraphics.EF_ReorderFrame(this.menu.popup, 55);
            this.menu.popup_top = this.m_EfGraphics.EF_CreateFrame(6, 152);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.popup_top, CGPoint.ccp(0.0f, (float) this.lcd.y));
            this.m_EfGraphics.EF_ShowFrame(this.menu.popup_top);
            this.m_EfGraphics.EF_ReorderFrame(this.menu.popup_top, 58);
        } else if (this.menu.open == 2) {
            this.tap_plants.menu_jong = 1;
            Check_Menuplants();
            this.menu.popup = this.m_EfGraphics.EF_CreateFrame(6, 161);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.popup, CGPoint.ccp(0.0f, (float) this.lcd.y));
            this.m_EfGraphics.EF_ShowFrame(this.menu.popup);
            this.m_EfGraphics.EF_ReorderFrame(this.menu.popup, 55);
            this.menu.popup_top = this.m_EfGraphics.EF_CreateFrame(6, 152);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.popup_top, CGPoint.ccp(0.0f, (float) this.lcd.y));
            this.m_EfGraphics.EF_ShowFrame(this.menu.popup_top);
            this.m_EfGraphics.EF_ReorderFrame(this.menu.popup_top, 58);
        }
    }

    /**
     * Builds the bottom slot bar 50 px out of place; Draw_Topbottom moves it 3 px per tick toward
     * 0. Each of the five counts gets a label from number_11.png in 8 x 10 cells and a back frame,
     * 2 for a count below 10 and 3 otherwise, chosen once here.
     */
    public void Make_Topbottom() {
        this.menu.bottom_height_frame = -50;
        this.menu.bottom_icon = this.m_EfGraphics.EF_CreateFrame(6, 193);
        this.m_EfGraphics.EF_SetPositionFrame(this.menu.bottom_icon, CGPoint.ccp(this.m_sp.m_screenOverWidth / 2.0f, ((float) this.lcd.y) + ((float) this.menu.bottom_height_frame)));
        this.m_EfGraphics.EF_ShowFrame(this.menu.bottom_icon);
        this.m_EfGraphics.EF_ReorderFrame(this.menu.bottom_icon, 50);
        for (int i = 0; i < 5; i++) {
            removeChild(this.menu.icon_num[i], true);
            this.menu.icon_num[i] = null;
            this.menu.icon_num[i] = CCLabelAtlas.label(new StringBuilder().append(this.menu.bottom_icon_num[i]).toString(), "number_11.png", 8, 10, '0');
            this.menu.icon_num[i].setPosition(CGPoint.ccp((i * 46) + 155 + (this.m_sp.m_screenOverWidth / 2.0f), (float) (this.menu.bottom_height_frame + 3)));
            this.menu.icon_num[i].setAnchorPoint(CGPoint.ccp(0.5f, 0.0f));
            addChild(this.menu.icon_num[i], 51);
            if (this.menu.bottom_icon_num[i] < 10) {
                this.menu.bottom_slot_icon_numback[i] = this.m_EfGraphics.EF_CreateFrame(6, 2);
            } else {
                this.menu.bottom_slot_icon_numback[i] = this.m_EfGraphics.EF_CreateFrame(6, 3);
            }
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.bottom_slot_icon_numback[i], CGPoint.ccp((i * 46) + 155 + (this.m_sp.m_screenOverWidth / 2.0f), (float) (this.menu.bottom_height_frame + 3)));
            this.m_EfGraphics.EF_ReorderFrame(this.menu.bottom_slot_icon_numback[i], 50);
            this.m_EfGraphics.EF_ShowFrame(this.menu.bottom_slot_icon_numback[i]);
        }
        if (this.tap_t.gaden_num != 1) {
            this.menu.top_score_back = this.m_EfGraphics.EF_CreateFrame(6, 194);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.top_score_back, CGPoint.ccp((float) ((this.lcd.x / 2) + 100), (float) ((this.lcd.y - this.menu.bottom_height_frame) - 30)));
            this.m_EfGraphics.EF_ShowFrame(this.menu.top_score_back);
            this.m_EfGraphics.EF_ReorderFrame(this.menu.top_score_back, 56);
        }
    }

    /**
     * Hides the bar, counts, score back and percent labels while a list is open and shows them
     * otherwise; positions are reapplied every tick.
     */
    public void Draw_Topbottom() {
        int i;
        if (this.menu.open != 0) {
            this.m_EfGraphics.EF_HideFrame(this.menu.bottom_icon);
            this.m_EfGraphics.EF_HideFrame(this.menu.top_score_back);
            for (i = 0; i < 5; i++) {
                this.menu.icon_num[i].setVisible(false);
                this.m_EfGraphics.EF_HideFrame(this.menu.bottom_slot_icon_numback[i]);
            }
            if (this.clear_per != null) {
                this.clear_per.setVisible(false);
                this.clear_per_next.setVisible(false);
            }
        } else {
            this.m_EfGraphics.EF_ShowFrame(this.menu.bottom_icon);
            this.m_EfGraphics.EF_ShowFrame(this.menu.top_score_back);
            for (i = 0; i < 5; i++) {
                this.menu.icon_num[i].setVisible(true);
                this.m_EfGraphics.EF_ShowFrame(this.menu.bottom_slot_icon_numback[i]);
            }
            if (this.clear_per != null) {
                this.clear_per.setVisible(true);
                this.clear_per_next.setVisible(true);
            }
        }
        this.m_EfGraphics.EF_SetPositionFrame(this.menu.bottom_icon, CGPoint.ccp((this.m_sp.m_screenOverWidth / 2.0f) + 0.0f, ((float) this.lcd.y) + ((float) this.menu.bottom_height_frame)));
        for (i = 0; i < 5; i++) {
            this.menu.icon_num[i].setPosition(CGPoint.ccp((i * 46) + 157 + (this.m_sp.m_screenOverWidth / 2.0f), (float) (this.menu.bottom_height_frame + 3)));
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.bottom_slot_icon_numback[i], CGPoint.ccp((i * 46) + 141 + (this.m_sp.m_screenOverWidth / 2.0f), (float) (this.menu.bottom_height_frame + 19)));
        }
        // Slide the bottom bar up into place
        if (this.menu.bottom_height_frame < 0) {
            // From -50 the value reaches +1 after 17 ticks, and the next tick sets it to 0, where
            // it stays.
            this.menu.bottom_height_frame += 3;
        } else {
            this.menu.bottom_height_frame = 0;
        }
        // top_score_back is moved each tick to 110 left of center at the top edge, not where
        // Make_Topbottom first placed it.
        this.m_EfGraphics.EF_SetPositionFrame(this.menu.top_score_back, CGPoint.ccp((float) ((this.lcd.x / 2) - 110), (float) this.lcd.y));
    }

    /**
     * Per-tick menu handling with two paths. With a list open or in mode 4 or 5 it darkens the
     * screen, keeps the cards at their scrolled places and runs the scroll snap, then returns.
     * Otherwise it shows the main buttons, builds the drag animation when move_mode is 1, and acts
     * on a pending mode_ready.
     */
    public void Draw_Menu() {
        if (this.menu.open != 0 || this.menu.mode == 4 || this.menu.mode == 5) {
            this.m_EfGraphics.EF_SetScale(this.menu.alpha_img, 5.0d);
            this.m_EfGraphics.EF_SetAlphaFrame(this.menu.alpha_img, 150);
            // The overlay is hidden only while a plant is dragged in move mode, so the garden
            // stays visible under the finger.
            if (this.menu.mode != 4 || this.tap_plants.move_mode != 2) {
                this.m_EfGraphics.EF_ShowFrame(this.menu.alpha_img);
            } else {
                this.m_EfGraphics.EF_HideFrame(this.menu.alpha_img);
            }
            // Both lists are placed by makeplants[i].draw_num, because Check_Menuplants stores the
            // drawn place on makeplants[i] for plant and item cards alike; card n sits at 8 + 94 *
            // n - scroll.x.
            for (int i = 0; i < 200; i++) {
                if (this.menu.open == 1) {
                    this.m_EfGraphics.EF_SetPositionFrame(this.makeplants[i].img, CGPoint.ccp((float) ((this.makeplants[i].draw_num * 94) + 8 - this.scroll.x), (float) ((this.lcd.y / 2) + 34)));
                } else if (this.menu.open == 2) {
                    this.m_EfGraphics.EF_SetPositionFrame(this.itemplants[i].img, CGPoint.ccp((float) ((this.makeplants[i].draw_num * 94) + 8 - this.scroll.x), (float) ((this.lcd.y / 2) + 34)));
                    this.m_EfGraphics.EF_SetPositionFrame(this.itemplants[i].back_img, CGPoint.ccp((float) ((this.makeplants[i].draw_num * 94) + 8 - this.scroll.x), (float) ((this.lcd.y / 2) + 34)));
                }
            }
            // The snap moves 10 px per tick and then clamps: from x 70 toward 94 it goes 80, 90,
            // 100 and is then set to 94, and m_check returns to 0, which lets card picks through
            // again.
            if (this.scroll.m_check == 1) {
                if (this.scroll.m_check_x > this.scroll.x) {
                    this.scroll.x += 10;
                } else {
                    this.scroll.x = this.scroll.m_check_x;
                    this.scroll.m_check = 0;
                }
            } else if (this.scroll.m_check == 2) {
                if (this.scroll.m_check_x < this.scroll.x) {
                    this.scroll.x -= 10;
                } else {
                    this.scroll.x = this.scroll.m_check_x;
                    this.scroll.m_check = 0;
                }
            }
            this.m_EfGraphics.EF_HideFrame(this.menu.img);
            this.m_EfGraphics.EF_HideFrame(this.back_btn);
            return;
        }
        this.m_EfGraphics.EF_SetScale(this.menu.alpha_img, 5.0d);
        this.m_EfGraphics.EF_SetAlphaFrame(this.menu.alpha_img, 150);
        this.m_EfGraphics.EF_HideFrame(this.menu.alpha_img);
        this.m_EfGraphics.EF_ShowFrame(this.menu.img);
        this.m_EfGraphics.EF_ShowFrame(this.back_btn);
        // Plants (menu_jong 0) use plants_ani_num[select_jong - 1]; items add a per-group offset
        // to the remainder, so 305 uses 305 % 300 + 18 = 23.
        if (this.tap_plants.move_mode == 1) {
            this.m_EfGraphics.EF_ReleaseAnimation(this.tap_plants.ani);
            this.tap_plants.ani = null;
            if (this.tap_plants.menu_jong == 0) {
                this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, this.plants_ani_num[this.tap_plants.select_jong - 1]);
            } else {
                // Item plants: the hundreds digit selects the group, each with its own animation offset
                if (this.tap_plants.select_jong / 100 == 1) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 100) + 44);
                }
                if (this.tap_plants.select_jong / 100 == 2) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 200) + 12);
                }
                if (this.tap_plants.select_jong / 100 == 3) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 300) + 18);
                }
                if (this.tap_plants.select_jong / 100 == 4) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 400) + 24);
                }
                if (this.tap_plants.select_jong / 100 == 5) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 500) + 30);
                }
                if (this.tap_plants.select_jong / 100 == 6) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 600) + 41);
                }
                if (this.tap_plants.select_jong / 100 == 7) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 700) + 38);
                }
                if (this.tap_plants.select_jong / 100 == 8) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 800) + 6);
                }
            }
            this.m_EfGraphics.EF_Ani_SetAnchor(this.tap_plants.ani, 0.5f, 0.0f);
            this.m_EfGraphics.EF_Ani_SetScaleXY_f(this.tap_plants.ani, this.plants_scale_base, this.plants_scale_base, 0.5f, 0.0f);
            // The animation is placed at the old move_x and move_y, which are then set to the
            // chosen planting point; Draw_Tapplants, later in the same tick, moves it there.
            this.m_EfGraphics.EF_SetPositionAnimation(this.tap_plants.ani, CGPoint.ccp((float) this.tap_plants.move_x, (float) this.tap_plants.move_y));
            this.m_EfGraphics.EF_SetAnimation(this.tap_plants.ani, 65536);
            this.m_EfGraphics.EF_ReorderAnimation(this.tap_plants.ani, 53);
            this.tap_plants.move_mode = 2;
            this.tap_plants.move_x = this.garden_check.base_x;
            this.tap_plants.move_y = this.garden_check.base_y;
            // alpha 1 makes Draw_Tapplants draw the dragged plant at alpha 180 until it is
            // dropped.
            this.tap_plants.alpha = 1;
            this.m_EfGraphics.EF_ReleaseFrame(this.tap_plants.select_btn);
            this.tap_plants.select_btn = null;
            this.tap_plants.select_btn = this.m_EfGraphics.EF_CreateFrame(6, 18);
            this.m_EfGraphics.EF_SetAnchor(this.tap_plants.select_btn, 0.5f, 0.0f);
            this.m_EfGraphics.EF_SetPositionFrame(this.tap_plants.select_btn, CGPoint.ccp((float) this.tap_plants.move_x, (float) (this.tap_plants.move_y + 10)));
            this.m_EfGraphics.EF_ShowFrame(this.tap_plants.select_btn);
            this.m_EfGraphics.EF_ReorderFrame(this.tap_plants.select_btn, 53);
        }
        // mode_ready is a one-tick request: 3 builds the garden_ani image at screen center with a
        // hidden select button, 4 just enters move mode, and the field is cleared either way.
        if (this.menu.mode_ready == 3) {
            this.garden_ani.img_x = this.lcd.x / 2;
            this.garden_ani.img_y = this.lcd.y / 2;
            this.garden_ani.img = this.m_EfGraphics.EF_CreateFrame(6, 39);
            this.m_EfGraphics.EF_SetPositionFrame(this.garden_ani.img, CGPoint.ccp((float) this.garden_ani.img_x, (float) this.garden_ani.img_y));
            this.m_EfGraphics.EF_ShowFrame(this.garden_ani.img);
            this.m_EfGraphics.EF_ReorderFrame(this.garden_ani.img, 49);
            this.m_EfGraphics.EF_SetAnchor(this.garden_ani.img, 0.5f, 0.5f);
            this.m_EfGraphics.EF_ReleaseFrame(this.garden_ani.select_btn);
            this.garden_ani.select_btn = null;
            this.garden_ani.select_btn = this.m_EfGraphics.EF_CreateFrame(6, 18);
            this.m_EfGraphics.EF_SetPositionFrame(this.garden_ani.select_btn, CGPoint.ccp((float) this.garden_ani.img_x, (float) (this.garden_ani.img_y + 70)));
            this.m_EfGraphics.EF_HideFrame(this.garden_ani.select_btn);
            this.m_EfGraphics.EF_ReorderFrame(this.garden_ani.select_btn, 53);
            this.menu.mode = 3;
        } else if (this.menu.mode_ready == 4) {
            this.menu.mode = 4;
        }
        this.menu.mode_ready = 0;
    }

    /**
     * Advances each plant's ai state by the clock. A plant with ai 0 gets a need when any of year,
     * month, day or hour is greater than its stored value. A plant with a need (1 to 98) goes to
     * ai 99 when the year or month is greater or the day is more than one past day_last: stored
     * day 10 trips on day 12 of the same month but not on day 11.
     */
    public void Check_Gardenplants_Ai() {
        long systemTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(systemTime);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 50; i++) {
            if (this.gardenplants[i].jong != 0 && this.gardenplants[i].ai == 0) {
                // Calendar.MONTH is zero-based. Each field is compared on its own, checked in the
                // order year, month, day, hour.
                if (year > this.gardenplants[i].year_last) {
                    Make_Gardenplants_Ai(i);
                } else if (month > this.gardenplants[i].month_last) {
                    Make_Gardenplants_Ai(i);
                } else if (day > this.gardenplants[i].day_last) {
                    Make_Gardenplants_Ai(i);
                } else if (hour > this.gardenplants[i].hour_last) {
                    if (this.m_EfMath.EF_GetRandom(0, 100) % 100 > 50) {
                        Make_Gardenplants_Ai(i);
                    } else {
                        Make_Gardenplants_Ai(i);
                    }
                }
            } else if (this.gardenplants[i].jong != 0 && this.gardenplants[i].ai != 0 && this.gardenplants[i].ai != 99) {
                // A plant whose need was left unattended for more than a day dies
                int die = 0;
                // Codes above 99 are cut to their hundreds digit, so the sprite-20 index jong - 1
                // stays in 0 to 7 for codes 100 to 899.
                int jong = this.gardenplants[i].jong;
                if (jong >= 100) {
                    jong /= 100;
                }
                if (year > this.gardenplants[i].year_last) {
                    die = 1;
                } else if (month > this.gardenplants[i].month_last) {
                    die = 1;
                } else if (day > this.gardenplants[i].day_last + 1) {
                    die = 1;
                }
                if (die == 1) {
                    // On expiry: archive 32, the plant animation, flowers 0 and 1 and the need
                    // icon are released, ai becomes 99, and the sprite-20 animation is placed 20
                    // px left of and below the plant. ccTouchesEnded clears such a slot when it is
                    // tapped.
                    this.m_sp.m_play_scene.Insert_Archive(32);
                    this.m_EfGraphics.EF_ReleaseAnimation(this.gardenplants[i].ani);
                    this.gardenplants[i].ani = null;
                    this.m_EfGraphics.EF_ReleaseFrame(this.gardenplants[i].f_img[0]);
                    this.gardenplants[i].f_img[0] = null;
                    this.m_EfGraphics.EF_ReleaseFrame(this.gardenplants[i].f_img[1]);
                    this.gardenplants[i].f_img[1] = null;
                    this.gardenplants[i].ai = 99;
                    this.m_EfGraphics.EF_ReleaseFrame(this.gardenplants[i].ai_img);
                    this.gardenplants[i].ai_img = null;
                    this.gardenplants[i].ani = this.m_EfGraphics.EF_CreateAnimation(20, jong - 1);
                    this.m_EfGraphics.EF_SetPositionAnimation(this.gardenplants[i].ani, CGPoint.ccp((float) (this.gardenplants[i].x - 20), (float) (this.gardenplants[i].y - 20)));
                    this.m_EfGraphics.EF_SetAnimation(this.gardenplants[i].ani, 2);
                    this.m_EfGraphics.EF_ReorderAnimation(this.gardenplants[i].ani, 50);
                }
            }
        }
    }

    /**
     * Gives plant num a random need from 1 to 5 and its icon. With a nonnegative random value,
     * EF_GetRandom(0, jong + 3) % (jong + 3) + 1 lies in 1 to jong + 3 and is capped at 5: jong 1
     * gives 1 to 4, jong 2 and above reach 5. Times are stamped only from ai 0 or 99, so a need
     * rebuilt on load keeps its start. The icon is frame 194 + rand_ai, 40 left and 50 above the
     * plant; ai k is fed by bottom slot k - 1.
     */
    public void Make_Gardenplants_Ai(int num) {
        long systemTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(systemTime);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int jong = this.gardenplants[num].jong;
        if (jong >= 100) {
            jong /= 100;
        }

        int rand_ai = this.m_EfMath.EF_GetRandom(0, jong + 3) % (jong + 3) + 1;
        if (rand_ai > 5) {
            rand_ai = 5;
        }
        if (this.gardenplants[num].ai == 99 || this.gardenplants[num].ai == 0) {
            this.gardenplants[num].year_last = year;
            this.gardenplants[num].month_last = month;
            this.gardenplants[num].day_last = day;
            this.gardenplants[num].hour_last = hour;
        }
        this.gardenplants[num].ai = rand_ai;
        this.gardenplants[num].ai_img = EF_CreateFrame(6, rand_ai + 194);
        EF_SetPositionFrame(this.gardenplants[num].ai_img, ccp((float) (this.gardenplants[num].x - 40), (float) (this.gardenplants[num].y + 50)));
        EF_ShowFrame(this.gardenplants[num].ai_img);
        EF_ReorderFrame(this.gardenplants[num].ai_img, 45);
    }

    /**
     * Stamps the current time as plant num's last year, month, day and hour, without changing ai
     * or making an icon.
     */
    public void Init_Gardenplants_Ai(int num) {
        long systemTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(systemTime);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int jong = this.gardenplants[num].jong;
        if (jong > 100) {
            jong /= 100;
        }
        int rand_ai = (rand() % (jong + 3)) + 1;
        this.gardenplants[num].year_last = year;
        this.gardenplants[num].month_last = month;
        this.gardenplants[num].day_last = day;
        this.gardenplants[num].hour_last = hour;
    }

    /**
     * Launches a flying icon from the bottom slot for need jong toward (x, y) in the first free
     * slot; with all 100 busy the call does nothing. Need 1 starts at x 165 and each further need
     * 40 px right.
     */
    public void Insert_pang_x(int x, int y, int jong, int size, int num) {
        int i = 0;
        while (i < 100) {
            if (this.pang_garden.pang_frame[i] == -1) {
                this.pang_garden.pang_frame[i] = 1;
                this.pang_garden.x[i] = x;
                this.pang_garden.y[i] = y;
                this.pang_garden.size[i] = size + 1;
                this.pang_garden.start_xy[i] = CGPoint.ccp((float) ((jong * 40) + 125), 10.0f);
                // middle_xy entries (made in init) are changed in place. start_xy and end_xy are
                // replaced with new points instead.
                this.pang_garden.middle_xy[i].x = (this.pang_garden.start_xy[i].x / 2.0f) - ((float) (this.m_EfMath.EF_GetRandom(0, 19) % 20));
                // EF_GetRandom(0, 1) % 1 is always 0, so the middle point takes the first branch:
                // start y 10 gives a y of 55 to 104, and x is half the start x less up to 19.
                if (this.m_EfMath.EF_GetRandom(0, 1) % 1 == 0) {
                    this.pang_garden.middle_xy[i].y = ((this.pang_garden.start_xy[i].y / 2.0f) + 50.0f) + ((float) (this.m_EfMath.EF_GetRandom(0, 49) % 50));
                } else {
                    this.pang_garden.middle_xy[i].y = ((this.pang_garden.start_xy[i].y / 2.0f) - 50.0f) - ((float) (this.m_EfMath.EF_GetRandom(0, 99) % 100));
                }
                this.pang_garden.end_xy[i] = CGPoint.ccp((float) x, (float) y);
                this.pang_garden.num[i] = num;
                this.pang_garden.jong[i] = jong;
                // size + 1 picks the scale row in Draw_Pang; ccTouchesBegan passes 3, so 4 selects
                // the last row, 1.2 down to 0.3.
                this.pang_garden.size[i] = size + 1;
                return;
            }
            i++;
        }
    }

// Draws and updates the garden plant sprites, smoke and pang effects, the menu and item plant lists,
// and the garden animation.
	
			
	public void Draw_Gardenplants_Ai()
	{
		// Keeps each need icon 40 px above its plant.
		for(int i=0;i<50;i++)
		{
			if(gardenplants[i].jong != 0)
			{
				if(gardenplants[i].ai > 0)
				{
					m_EfGraphics.EF_SetPositionFrame(gardenplants[i].ai_img, CGPoint.ccp(gardenplants[i].x,gardenplants[i].y+40));
				}
			}
		}				
	}

	/**
	 * Rebuilds all 30 puffs from the modulo ranges: frame 2 to 4 of sprite 6, x from -100 to 379,
	 * y 0 to 319, speed 0 or 1 px per tick, and a stored alpha of 50 to 99.
	 */
	public void Make_Smoke()
	{
		for(int i=0;i<30;i++)
		{
			m_EfGraphics.EF_ReleaseFrame(smoke[i].img);
			smoke[i].img = null;
			smoke[i].img = m_EfGraphics.EF_CreateFrame(6, (m_EfMath.EF_GetRandom(0,2)%3)+2);
			m_EfGraphics.EF_SetPositionFrame(smoke[i].img, CGPoint.ccp(0, lcd.y));
			m_EfGraphics.EF_ShowFrame(smoke[i].img);
			m_EfGraphics.EF_ReorderFrame(smoke[i].img, 2);
			
			smoke[i].x = (m_EfMath.EF_GetRandom(0,480)%480)-100;
			smoke[i].y = (m_EfMath.EF_GetRandom(0,320)%320);
			smoke[i].speed = (m_EfMath.EF_GetRandom(0,2)%2)+0;
			smoke[i].alpha = (m_EfMath.EF_GetRandom(0,50)%50)+50;
			
		}
 
	}

	/**
	 * Moves each active icon along its curve. Image i trails the head by 6 curve units, curve_t =
	 * pang_frame - 1 - 6 * i. On the first tick (pang_frame 1) all ten images are made at (-10,
	 * -10), the head from sprite 0 frame jong + 205 and the rest from jong + 68, each 0.1 smaller
	 * than the one before.
	 */
	public void Draw_Pang()
	{
		int curve_t;

		for(int k=0;k<100;k++)
		{
			for(int i=0;i<10;i++)
			{
				if(pang_garden.pang_frame[k] > 0)
				{
					curve_t = pang_garden.pang_frame[k] - 1 - (i * 6);
					if(pang_garden.pang_frame[k] == 1)
					{
						m_EfGraphics.EF_ReleaseFrame(pang_garden.img[k][i]);
						pang_garden.img[k][i] = null;
						
						if(i == 0)
							pang_garden.img[k][i] = m_EfGraphics.EF_CreateFrame(0, pang_garden.jong[k]+206-1);
						else
							pang_garden.img[k][i] = m_EfGraphics.EF_CreateFrame(0, pang_garden.jong[k]+69-1);
						
						m_EfGraphics.EF_SetPositionFrame(pang_garden.img[k][i], CGPoint.ccp(-10,-10));
						m_EfGraphics.EF_ShowFrame(pang_garden.img[k][i]);
						m_EfGraphics.EF_ReorderFrame(pang_garden.img[k][i], 80);
						m_EfGraphics.EF_SetAnchor(pang_garden.img[k][i], 0.5f, 0.5f);
						
						
						// Size row 1 starts at 0.7, so images 7 to 9 reach scale 0 or less and are
						// released at once; row 2 starts at 1.0 and any other at 1.2.
						if(pang_garden.size[k] == 1)
						{
							m_EfGraphics.EF_SetScale(pang_garden.img[k][i], 0.7-(i*0.1));
							if(0.7-(i*0.1)<=0)
							{
								m_EfGraphics.EF_ReleaseFrame(pang_garden.img[k][i]);
								pang_garden.img[k][i] = null;
							}
						}
						else if(pang_garden.size[k] == 2)
							m_EfGraphics.EF_SetScale(pang_garden.img[k][i], 1.0-(i*0.1));
						else
							m_EfGraphics.EF_SetScale(pang_garden.img[k][i], 1.2-(i*0.1));


					}
					// Images with curve_t 0 or less stay where they were made until their turn
					// comes; each one is released once its curve_t reaches 120.
					if(curve_t > 0)
					{
						// Image 9 has curve_t = pang_frame - 55 and pang_frame grows by 5 per call
						// from 1, so it first reaches 120 at pang_frame 176, after 35 calls.
						if(curve_t>=120)
						{		
							m_EfGraphics.EF_ReleaseFrame(pang_garden.img[k][i]);
							pang_garden.img[k][i] = null;
							
							// When image 9 of a need icon (jong below 99) finishes, the slot is
							// freed, the target plant's ai and ai_check return to 0, its need icon
							// is released and the garden saved. The return ends this tick's pass,
							// so slots after k advance on the next tick.
							if((i == 9) && (pang_garden.jong[k]<99)) 
							{		
									pang_garden.pang_frame[k] = -1;
									
									gardenplants[pang_garden.num[k]].ai = 0;
									gardenplants[pang_garden.num[k]].ai_check = 0;					
											
									m_EfGraphics.EF_ReleaseFrame(gardenplants[pang_garden.num[k]].ai_img);
									gardenplants[pang_garden.num[k]].ai_img = null;								

									long time=System.currentTimeMillis(); 
									Calendar c=Calendar.getInstance(); 
									c.setTimeInMillis(time);
									c.get(Calendar.YEAR); 
									c.get(Calendar.MONTH); 
									c.get(Calendar.DAY_OF_MONTH); 
									c.get(Calendar.HOUR);
									
									Make_Garden_Plants_Save();
			
									return;
			
									
							}
						}
						// The position comes from m_play_scene.ccp_bp with the start, middle and
						// end points, 100 and curve_t.
						m_EfGraphics.EF_SetPositionFrame(pang_garden.img[k][i], m_sp.m_play_scene.ccp_bp(pang_garden.start_xy[k], pang_garden.middle_xy[k], pang_garden.end_xy[k], 100, curve_t));
						
					}
				}
			}
			
			if(pang_garden.pang_frame[k] > 0)
			{
				// The step of 5 per call means curve_t moves in steps of 5 toward the 120 limit.
				pang_garden.pang_frame[k]+=5;
			}
		}

	}

	
	/**
	 * Adds a plant card to the first empty slot, reloading both plant files first so the files,
	 * not memory, decide which slot is free. The level goes to the same index of
	 * menuplants_level.sav and both files are rewritten. With all 200 slots used nothing is added.
	 */
	public void Insert_Menuplants(int jong, int level)
	{	
		m_sp.m_garden_scene.Data_Load("menuplants.sav", save.plants_jong);
		m_sp.m_garden_scene.Data_Load("menuplants_level.sav", save.plants_level);
		
		
		for(int i=0;i<200;i++)
		{
			if(save.plants_jong[i] != 0) continue;
			
			save.plants_jong[i] = jong;
			save.plants_level[i] = level;
			makeplants[i].jong = save.plants_jong[i];
			makeplants[i].level = save.plants_level[i];		

			m_sp.m_garden_scene.Data_Save("menuplants.sav", save.plants_jong);
			m_sp.m_garden_scene.Data_Save("menuplants_level.sav", save.plants_level);
			break;
			
		}
			
		
		
	}

	/**
	 * Same as Insert_Menuplants for itemplants.sav and itemplants_level.sav; every slot scanned
	 * also gets its jong copied into itemplants.
	 */
	public void Insert_Itemplants(int jong, int level)
	{
		
		m_sp.m_garden_scene.Data_Load("itemplants.sav", save.itemplants_jong);
		m_sp.m_garden_scene.Data_Load("itemplants_level.sav", save.itemplants_level);
	
		for(int i=0;i<200;i++)
		{
			itemplants[i].jong = save.itemplants_jong[i];

			if(itemplants[i].jong != 0) continue;
			
			save.itemplants_jong[i] = jong;
			save.itemplants_level[i] = level;
			
			itemplants[i].jong = save.itemplants_jong[i];
			itemplants[i].level = save.itemplants_level[i];		

			m_sp.m_garden_scene.Data_Save("itemplants.sav", save.itemplants_jong);
			m_sp.m_garden_scene.Data_Save("itemplants_level.sav", save.itemplants_level);
			return;
		}
		
	}

	/**
	 * Counts nonzero entries across both card files and writes the total to plants_num.sav.
	 */
	public void Insert_Menuplants_num()
	{
		int insert_num = 0;
		m_sp.m_garden_scene.Data_Load("menuplants.sav", save.plants_jong);
		m_sp.m_garden_scene.Data_Load("itemplants.sav", save.itemplants_jong);
		
		for(int i=0;i<200;i++)
		{	
			if(save.plants_jong[i] != 0)
				insert_num++;
		}
		
		for(int i=0;i<200;i++)
		{	
			if(save.itemplants_jong[i] != 0)
				insert_num++;
		}
		
		m_sp.m_garden_scene.Data_Save("plants_num.sav", insert_num);
	}


	/**
	 * Clears every plant card whose jong equals num, so duplicates all go; the level file is left
	 * as it was.
	 */
	public void Del_Menuplants(int num)
	{
		
		m_sp.m_garden_scene.Data_Load("menuplants.sav", save.plants_jong);

		for(int i=0;i<200;i++)
		{
			if(save.plants_jong[i] == num)
				save.plants_jong[i] = 0;
		}
				
		m_sp.m_garden_scene.Data_Save("menuplants.sav", save.plants_jong);

	}

	/**
	 * Rebuilds the cards of the open list. After compacting both lists and releasing each card
	 * image, it draws the matches: with a base chosen, only plant cards whose jong equals
	 * base_num, or item cards whose jong / 100 does, placed by the running count num; without one,
	 * every nonzero card placed by slot index i, which equals num after compacting.
	 * makebackup[num] records each drawn card's jong and slot.
	 */
	public void Check_Menuplants()
	{
		int num = 0;
		int plants_num = 0;
		
		Sort_Menuplants();
		
		for(int i=0;i<200;i++)
		{
			makebackup[i].jong = 0;
			m_EfGraphics.EF_ReleaseFrame(itemplants[i].img);
			itemplants[i].img = null;
			
			m_EfGraphics.EF_ReleaseFrame(itemplants[i].back_img);
			itemplants[i].back_img = null;
			
			m_EfGraphics.EF_ReleaseFrame(makeplants[i].img);
			makeplants[i].img = null;
			
			if(menu.open == 1)
			{
				m_EfGraphics.EF_ReleaseFrame(makeplants[i].img);
				makeplants[i].img = null;
					
				if(garden_check.base_num != 0)
				{
					
					if(makeplants[i].jong == garden_check.base_num)
					{
					
							
						makeplants[i].img = m_EfGraphics.EF_CreateFrame(6, plants_card_num[makeplants[i].jong]);
						m_EfGraphics.EF_SetPositionFrame(makeplants[i].img, CGPoint.ccp((num*94)+8+scroll.x, (lcd.y/2)+33));
						m_EfGraphics.EF_ShowFrame(makeplants[i].img);
						m_EfGraphics.EF_ReorderFrame(makeplants[i].img, 56);
	
						makebackup[num].jong = makeplants[i].jong;
						makebackup[num].back_num = i;
						
						makeplants[i].draw_num = num;
						num++;
					}
					
					// plants_num counts matching cards of the other list for the other tab's
					// badge: in the plant list for base 3 an item 305 counts, in the item list a
					// plant 3 counts.
					if(itemplants[i].jong/100 == garden_check.base_num)
						plants_num++;

				}
				else
				{			
					if(makeplants[i].jong != 0)
					{
											
						makeplants[i].img = m_EfGraphics.EF_CreateFrame(6, plants_card_num[makeplants[i].jong]);
						m_EfGraphics.EF_SetPositionFrame(makeplants[i].img, CGPoint.ccp((i*94)+8+scroll.x, (lcd.y/2)+33));
						m_EfGraphics.EF_ShowFrame(makeplants[i].img);
						m_EfGraphics.EF_ReorderFrame(makeplants[i].img, 56);
	
						makebackup[num].jong = makeplants[i].jong;
						makebackup[num].back_num = i;
						makeplants[i].draw_num = num;
						num++;
					}
					else
						makeplants[i].jong = 0;
					
					if(itemplants[i].jong != 0)
						plants_num++;
					
				}
			}
			else if(menu.open == 2)
			{
				m_EfGraphics.EF_ReleaseFrame(itemplants[i].img);
				itemplants[i].img = null;

				if(garden_check.base_num != 0)
				{					
					if(itemplants[i].jong/100 == garden_check.base_num)
					{
						itemplants[i].back_img = m_EfGraphics.EF_CreateFrame(6, 162);
						m_EfGraphics.EF_SetPositionFrame(itemplants[i].back_img, CGPoint.ccp((num*94)+8+scroll.x, (lcd.y/2)+33));
						m_EfGraphics.EF_ShowFrame(itemplants[i].back_img);
						m_EfGraphics.EF_ReorderFrame(itemplants[i].back_img, 56);
						
						// Filtered item cards use one offset table (305 gives 305 % 300 + 204 =
						// 209 of sprite 11) and the unfiltered list below another (305 gives 43).
						if(itemplants[i].jong/100 == 1)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%100)+196);
						else if(itemplants[i].jong/100 == 2)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%200)+200);
						else if(itemplants[i].jong/100 == 3)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%300)+204);
						else if(itemplants[i].jong/100 == 4)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%400)+208);
						else if(itemplants[i].jong/100 == 5)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%500)+212);
						else if(itemplants[i].jong/100 == 6)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%600)+216);
						else if(itemplants[i].jong/100 == 7)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%700)+220);
						else if(itemplants[i].jong/100 == 8)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%800)+224);
					
	
						
						m_EfGraphics.EF_SetPositionFrame(itemplants[i].img, CGPoint.ccp((num*94)+8+scroll.x, (lcd.y/2)+33));
						m_EfGraphics.EF_ShowFrame(itemplants[i].img);
						m_EfGraphics.EF_ReorderFrame(itemplants[i].img, 57);
	
						makebackup[num].jong = itemplants[i].jong;
						makebackup[num].back_num = i;
						makeplants[i].draw_num = num;
						num++;
					}
					if(makeplants[i].jong == garden_check.base_num)
						plants_num++;
	
				}
				else
				{					
					if(itemplants[i].jong != 0)
					{
						itemplants[i].back_img = m_EfGraphics.EF_CreateFrame(6, 162);
						m_EfGraphics.EF_SetPositionFrame(itemplants[i].back_img, CGPoint.ccp((i*94)+8+scroll.x, (lcd.y/2)+33));
						m_EfGraphics.EF_ShowFrame(itemplants[i].back_img);
						m_EfGraphics.EF_ReorderFrame(itemplants[i].back_img, 56);
						
						if(itemplants[i].jong/100 == 1)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%100)+176);
						else if(itemplants[i].jong/100 == 2)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%200)+32);
						else if(itemplants[i].jong/100 == 3)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%300)+38);
						else if(itemplants[i].jong/100 == 4)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%400)+44);
						else if(itemplants[i].jong/100 == 5)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%500)+50);
						else if(itemplants[i].jong/100 == 6)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%600)+155);
						else if(itemplants[i].jong/100 == 7)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%700)+152);
						else if(itemplants[i].jong/100 == 8)
							itemplants[i].img = m_EfGraphics.EF_CreateFrame(11, (itemplants[i].jong%800)+26);
				
						
						m_EfGraphics.EF_SetPositionFrame(itemplants[i].img, CGPoint.ccp((i*94)+8+scroll.x, (lcd.y/2)+33));
						m_EfGraphics.EF_ShowFrame(itemplants[i].img);
						m_EfGraphics.EF_ReorderFrame(itemplants[i].img, 57);
	
						makebackup[num].jong = itemplants[i].jong;
						makebackup[num].back_num = i;
						makeplants[i].draw_num = num;
						num++;
					}
					
					if(makeplants[i].jong != 0)
						plants_num++;
				}
			}
			
		}			
	
		// The badge uses frame 166 or 167 for the plant tab and 164 or 165 for the item tab, the
		// higher one for counts of 10 or more; it is rebuilt only when plants_num is above 0.
		if(plants_num > 0)
		{	
			m_EfGraphics.EF_ReleaseFrame(menu.num_back);
			menu.num_back = null;
	
			if(menu.open == 1)
			{
				if(plants_num>9)
					menu.num_back = m_EfGraphics.EF_CreateFrame(6,167);
				else 
					menu.num_back = m_EfGraphics.EF_CreateFrame(6,166);
			}
			else
			{
				if(plants_num>9)
					menu.num_back = m_EfGraphics.EF_CreateFrame(6,165);
				else 
					menu.num_back = m_EfGraphics.EF_CreateFrame(6,164);
			}
			
			m_EfGraphics.EF_SetPositionFrame(menu.num_back, CGPoint.ccp(0,lcd.y));
			m_EfGraphics.EF_ReorderFrame(menu.num_back, 58);
			
			removeChild(menu.plants_num, true);
			menu.plants_num = CCLabelAtlas.label(""+plants_num, "number_5.png", 9, 13, '0');
			if(menu.open == 2)
				menu.plants_num.setPosition( CGPoint.ccp( 176, 246 ) );
			else
				menu.plants_num.setPosition( CGPoint.ccp( 297, 247 ) );
			menu.plants_num.setAnchorPoint( CGPoint.ccp(0.5f, 0.0f) );
			
			addChild(menu.plants_num,59);
		
		}		
	}

	public void Draw_Menuplants()
	{
		
		for(int i=0;i<200;i++)
		{
		}
					
	}

	
	/**
	 * Plays the garden_ani rotation over ani_frame 1 to 49. The angle grows 5 per tick up to 30,
	 * reached at frame 6, where the extra animation (sprite 6, 5) is made; from frame 44 it falls
	 * as (6 - (f - 43)) * 5, giving 25 at 44 and 0 at 49. At 50 the image, button and drag
	 * animation are released and the menu closes.
	 */
	public void Draw_Garden_Ani()
	{
		m_EfGraphics.EF_SetPositionFrame(garden_ani.img, CGPoint.ccp(garden_ani.img_x, garden_ani.img_y));
		m_EfGraphics.EF_SetPositionFrame(garden_ani.select_btn, CGPoint.ccp(garden_ani.img_x-60, garden_ani.img_y+70));
		m_EfGraphics.EF_SetPositionAnimation(garden_ani.ani, CGPoint.ccp(garden_ani.img_x+25, garden_ani.img_y));
				
		if(garden_ani.ani_frame > 0)
		{
			if(garden_ani.ani_frame>43)
				garden_ani.img_rotate = (6-(garden_ani.ani_frame-43))*5;				
			else
				garden_ani.img_rotate = (garden_ani.ani_frame)*5;
			
			if(garden_ani.img_rotate >= 30)
			{
				garden_ani.img_rotate = 30;
				
				if(garden_ani.ani_frame==6)
				{
					m_EfGraphics.EF_ReleaseAnimation(garden_ani.ani);
					garden_ani.ani = null;
					garden_ani.ani = m_EfGraphics.EF_CreateAnimation(6, 5);
					m_EfGraphics.EF_SetPositionAnimation(garden_ani.ani, CGPoint.ccp(garden_ani.img_x+25, garden_ani.img_y));
					m_EfGraphics.EF_SetAnimation(garden_ani.ani, 4);
					m_EfGraphics.EF_ReorderAnimation(garden_ani.ani, 53);
				}
			}
			
			
			m_EfGraphics.EF_SetRotate(garden_ani.img, garden_ani.img_rotate);
			
			
			garden_ani.ani_frame++;
			if(garden_ani.ani_frame == 50)
			{
				garden_ani.ani_frame = 0;
				
				m_EfGraphics.EF_ReleaseFrame(garden_ani.img);
				m_EfGraphics.EF_ReleaseFrame(garden_ani.select_btn);
				

				m_EfGraphics.EF_ReleaseAnimation(tap_plants.ani);
				
								
				garden_ani.img = null;
				garden_ani.select_btn = null;
				

				tap_plants.ani = null;		
				
				menu.open = 0;
				menu.mode = 0;			
				
	            m_EfGraphics.EF_HideFrame(menu.alpha_img);
				
				
			}
		}
		
		// The select button shows only while the image is neither dragged (view_btn 1) nor
		// rotating.
		if((garden_ani.view_btn != 1) && (garden_ani.ani_frame == 0))
			m_EfGraphics.EF_ShowFrame(garden_ani.select_btn);
		else
			m_EfGraphics.EF_HideFrame(garden_ani.select_btn);
	}
    
	 /**
	  * Builds one of a new plant's two flower frames per tick, starting from plants_frame 1 as set
	  * by Insert_Gardenplants or a move-mode cancel.
	  */
	 public void Insert_Gardenplants_Smallflower()
	 {
		 // Runs only while plants_frame is 1..9, so plants_frame-1 is a valid f_img index; the
		 // increment below wraps past 2 back to 0, which stops further calls until an insert sets
		 // it to 1 again.
		 if(tap_plants.plants_frame > 0 && tap_plants.plants_frame <= 9)
		 {
			 int jong = gardenplants[tap_plants.plants_num].jong;
			 // Codes of 100 and above are cut to their hundreds digit, then made zero-based: 305
			 // becomes 3, then 2.
			 if(jong >= 100) 
			 {
				 jong /= 100;
			 }
			 
			 // rand_jong picks one of six pairs: the first frame is 12 * jong + 2 * rand_jong and
			 // the second one higher, so jong 3 (2 after the decrement) with rand_jong 4 gives
			 // frames 32 and 33 of sprite 20. Each tick draws a new rand_jong, so the two frames
			 // may come from different pairs.
			 int rand_jong = (m_EfMath.EF_GetRandom(0, 6))%6;
			 jong--;
			 
			 m_EfGraphics.EF_ReleaseFrame(gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1]);
			 gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1] = null;
			 
			 if(tap_plants.plants_frame-1 != 0)
			 {
				 gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1] = m_EfGraphics.EF_CreateFrame(20, 12*jong+rand_jong*2+1);
			 }
			 else 
			 {
				 gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1] = m_EfGraphics.EF_CreateFrame(20, 12*jong+rand_jong*2);
			 }
			 // The flowers sit 22 px left of and 30 above the plant; Reorder_Gardenplants then
			 // puts frame 0 just behind it and frame 1 just in front.
			 m_EfGraphics.EF_SetPositionFrame(gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1], 
					 						CGPoint.ccp(gardenplants[tap_plants.plants_num].x-22, gardenplants[tap_plants.plants_num].y+30));
			 m_EfGraphics.EF_ShowFrame(gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1]);
			 
			 if(tap_plants.plants_frame == 0)
			 {
				 m_EfGraphics.EF_ReorderFrame(gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1], 2);
			 }
			 else 
			 {
				 m_EfGraphics.EF_ReorderFrame(gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1], 2);				 
			 }
	
			 Reorder_Gardenplants();
			 tap_plants.plants_frame++;
			 if(tap_plants.plants_frame > 2)
			 {
				 tap_plants.plants_frame = 0;
			 }
		 }
	 }
	
	 /**
	  * Turns the dragged plant into a garden slot: the first slot with jong 0 and ai other than 99
	  * gets the argument as level, select_jong as jong, the drop point as position and today as
	  * its date, January showing as 0 in the popup. plants_frame 1 and plants_num start the flower
	  * setup on the next tick and tell the caller which slot was used. With all 50 slots taken
	  * nothing is placed and plants_num keeps its old value.
	  */
	 public void Insert_Gardenplants(int jong) 
	 {
		 float pp_size;
		 int i;
		 int j;
		
			for(i=0; i<50; i++) 
			{
				if(gardenplants[i].jong == 0 && gardenplants[i].ai != 99) 
				{
					pp_size = 0.0f;
					if(gardenplants[i].size > 0) 
					{
						for(j=0; j<gardenplants[i].size; j++) 
						{
							pp_size += plants_size_scale;
						}
					}
					
					m_EfGraphics.EF_ReleaseAnimation(tap_plants.ani);
					tap_plants.ani = null ;

					gardenplants[i].level = jong;
					gardenplants[i].jong = tap_plants.select_jong;
	
					gardenplants[i].x = tap_plants.move_x;
					gardenplants[i].y = tap_plants.move_y;
					
                    long time = System.currentTimeMillis();
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(time);
                    
                    gardenplants[i].year = c.get(Calendar.YEAR);
                    gardenplants[i].month = c.get(Calendar.MONTH);
                    gardenplants[i].day = c.get(Calendar.DAY_OF_MONTH);
                    
					m_EfGraphics.EF_ReleaseAnimation(gardenplants[i].ani);
					gardenplants[i].ani = null;
					
					if(tap_plants.menu_jong == 0)
					{
						// Same animation tables as the drag preview in Draw_Menu, so the plant
						// looks the same after it lands.
						gardenplants[i].ani = m_EfGraphics.EF_CreateAnimation(11, plants_ani_num[tap_plants.select_jong-1]);
					}
					else // main_menu
					{
						if(tap_plants.select_jong/100 == 1)
						{
							gardenplants[i].ani = m_EfGraphics.EF_CreateAnimation(11, tap_plants.select_jong%100+44);
						}
						if(tap_plants.select_jong/100 == 2)
						{
							gardenplants[i].ani = m_EfGraphics.EF_CreateAnimation(11, tap_plants.select_jong%200+12);							
						}
						if(tap_plants.select_jong/100 == 3)
						{ 
							gardenplants[i].ani = m_EfGraphics.EF_CreateAnimation(11, tap_plants.select_jong%300+18);							
						}
						if(tap_plants.select_jong/100 == 4)
						{ 
							gardenplants[i].ani = m_EfGraphics.EF_CreateAnimation(11, tap_plants.select_jong%400+24);
						}
						if(tap_plants.select_jong/100 == 5)
						{ 
							gardenplants[i].ani  = m_EfGraphics.EF_CreateAnimation(11, tap_plants.select_jong%500+30);							
						}	
						if(tap_plants.select_jong/100 == 6)
						{ 
							gardenplants[i].ani  = m_EfGraphics.EF_CreateAnimation(11, tap_plants.select_jong%600+41);							
						}	
						if(tap_plants.select_jong/100 == 7)
						{ 
							gardenplants[i].ani  = m_EfGraphics.EF_CreateAnimation(11, tap_plants.select_jong%700+38);							
						}	
						if(tap_plants.select_jong/100 == 8)
						{ 
							gardenplants[i].ani  = m_EfGraphics.EF_CreateAnimation(11, tap_plants.select_jong%800+6);							
						}	
					}
					m_EfGraphics.EF_Ani_SetAnchor (gardenplants[i].ani, 0.5f, 0.0f);
					// Made at 0.5 + scale_size, but Draw_Gardenplants reapplies plants_scale_base
					// + scale_size on the next tick.
					m_EfGraphics.EF_Ani_SetScaleXY_f (gardenplants[i].ani, (0.5f+gardenplants[i].scale_size), (0.5f+gardenplants[i].scale_size), 0.5f, 0.0f);
					
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].ani, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y));
					m_EfGraphics.EF_SetAnimation(gardenplants[i].ani, 2);
					m_EfGraphics.EF_ReorderAnimation(gardenplants[i].ani, 2);
					Reorder_Gardenplants();
					tap_plants.plants_frame = 1;
					tap_plants.plants_num = i;
					break;
				}
			}
			Reorder_Gardenplants();
	 }
	
	 /**
	  * Rebuilds the sprites of loaded slot num, skipping empty and ai 99 slots. scale_size is
	  * recomputed from size as in Check_Gardenplants_Sizeup. Item animations here use another
	  * offset table than the drag path: 305 gives 305 % 300 + 53 = 58 here but 23 while dragged.
	  */
	 public void Insert_Gardenplants(int jong, int x, int y, int num) 
	 {
		 int j;
		 float pp_size;
		
				if(gardenplants[num].jong != 0 && gardenplants[num].ai != 99) 
				{
					
					m_EfGraphics.EF_ReleaseAnimation(tap_plants.ani);
					tap_plants.ani = null ;
					
					pp_size = 0.0f;
					if(gardenplants[num].size > 0) 
					{
						for(j=0; j<(gardenplants[num].size/10) - 10; j++) 
						{
							pp_size += plants_size_scale;
						}
					}
					gardenplants[num].scale_size = pp_size;
					gardenplants[num].jong = jong;
					gardenplants[num].x = x;
					gardenplants[num].y = y;
					
					m_EfGraphics.EF_ReleaseAnimation(gardenplants[num].ani);
					gardenplants[num].ani = null;
					
					
					
					if(gardenplants[num].jong < 100)
					{
						gardenplants[num].ani = m_EfGraphics.EF_CreateAnimation(11, plants_ani_num[gardenplants[num].jong-1]);							
					}
					else	// main_menu					
					{
						if(gardenplants[num].jong/100 == 1)
						{
							gardenplants[num].ani = m_EfGraphics.EF_CreateAnimation(11, gardenplants[num].jong%100+45);							
						}
						if(gardenplants[num].jong/100 == 2)
						{
							gardenplants[num].ani = m_EfGraphics.EF_CreateAnimation(11, gardenplants[num].jong%200+49);
						}
						if(gardenplants[num].jong/100 == 3)
						{
							gardenplants[num].ani = m_EfGraphics.EF_CreateAnimation(11, gardenplants[num].jong%300+53);														
						}
						if(gardenplants[num].jong/100 == 4)
						{
							gardenplants[num].ani = m_EfGraphics.EF_CreateAnimation(11, gardenplants[num].jong%400+57);														
						}
						if(gardenplants[num].jong/100 == 5)
						{
							gardenplants[num].ani = m_EfGraphics.EF_CreateAnimation(11, gardenplants[num].jong%500+61);								
						}
						if(gardenplants[num].jong/100 == 6)
						{
							gardenplants[num].ani = m_EfGraphics.EF_CreateAnimation(11, gardenplants[num].jong%600+65);																						
						}
						if(gardenplants[num].jong/100 == 7)
						{
							gardenplants[num].ani = m_EfGraphics.EF_CreateAnimation(11, gardenplants[num].jong%700+69);																									
						}
						if(gardenplants[num].jong/100 == 8)
						{
							gardenplants[num].ani = m_EfGraphics.EF_CreateAnimation(11, gardenplants[num].jong%800+73);																														
						}
						
					}
					m_EfGraphics.EF_Ani_SetAnchor(gardenplants[num].ani, 0.5f, 0.0f);
					m_EfGraphics.EF_Ani_SetScaleXY_f (gardenplants[num].ani, (0.5f+gardenplants[num].scale_size), (0.5f+gardenplants[num].scale_size), 0.5f, 0.0f);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[num].ani, CGPoint.ccp(gardenplants[num].x, gardenplants[num].y));
					m_EfGraphics.EF_SetAnimation(gardenplants[num].ani, 2);					
					m_EfGraphics.EF_ReorderAnimation(gardenplants[num].ani, 2);
					
					// start at a random point so plants don't animate in sync
					gardenplants[num].ani.curAniTime =  (m_EfMath.EF_GetRandom(0, gardenplants[num].ani.lenAnimationFrame)%gardenplants[num].ani.lenAnimationFrame);

				
					int rand_jong;
					// As in the tap path, exactly 100 is also cut to its hundreds digit here.
					if(jong >= 100)
					{
					 	jong /= 100;
					}
					rand_jong = (m_EfMath.EF_GetRandom(0, 6))%6;
					jong--;					
					// Both flower frames are made at once from one rand_jong, so here they are
					// always consecutive frames, 20 px left of the plant.
					for(j=0; j<2; j++) 
					{
						m_EfGraphics.EF_ReleaseFrame(gardenplants[num].f_img[j]);
						gardenplants[num].f_img[j] = null;
						
						if(j != 0)
						{
						 gardenplants[num].f_img[j] = m_EfGraphics.EF_CreateFrame(20, 12*jong+rand_jong*2+1);
						}
						else 
						{
						 gardenplants[num].f_img[j] = m_EfGraphics.EF_CreateFrame(20, 12*jong+rand_jong*2);
						}
						m_EfGraphics.EF_SetPositionFrame(gardenplants[num].f_img[j], 
						 						CGPoint.ccp(gardenplants[num].x-20, gardenplants[num].y+30));
						m_EfGraphics.EF_ShowFrame(gardenplants[num].f_img[j]);
						if(j == 0)
						{
							m_EfGraphics.EF_ReorderFrame(gardenplants[num].f_img[j], 2);
						}
						else
						{
							m_EfGraphics.EF_ReorderFrame(gardenplants[num].f_img[j], 2);				 
						}
					}
					Reorder_Gardenplants();
				}
				Reorder_Gardenplants();
	 }
	
	 /**
	  * Depth falls as y grows: z = 50 - y / 10, so a plant at y 130 gets 37 and draws in front of
	  * one at y 250, which gets 25. Flower 0 goes one step behind its plant and flower 1 one step
	  * in front. Every slot is visited, empty ones included.
	  */
	 public void Reorder_Gardenplants()
	 {
		 int i;
		 int j;
		 
		 for(i=0; i<50; i++)
		 {
			 m_EfGraphics.EF_ReorderAnimation(gardenplants[i].ani, 50-gardenplants[i].y/10);				 
			 
			 for(j=0; j<2; j++) 
			 {
				 if(j == 0)
				 {
					 m_EfGraphics.EF_ReorderFrame(gardenplants[i].f_img[j], 50-gardenplants[i].y/10-1);
				 }
				 else 
				 {
					 m_EfGraphics.EF_ReorderFrame(gardenplants[i].f_img[j], 50-gardenplants[i].y/10+1);
				 }			
			 }
		 }
	 }
			
	 /**
	  * While dragging (move_mode 2), redraws the dragged plant at move_x, move_y and places its
	  * select button. temp_move_x and temp_move_y are sampled every 10th tick, so the button shows
	  * only when the plant is where it was at the last sample and tap_ok is not 1.
	  */
	 public void Draw_Tapplants()
	 {
		 int i, k=0;
		 int[] check = new int[4];
		 int[] check1 = new int[4];
		 
		if(tap_plants.move_mode > 1) 
		{
			for(i=0; i<50; i++) 
			{
				check[0] = tap_plants.move_x+25-10;
				check[1] = tap_plants.move_y-50;
				check[2] = 20;
				check[3] = 20;
				
				check1[0] = gardenplants[i].x+25-10;
				check1[1] = gardenplants[i].y-50;
				check1[2] = 20;
				check1[3] = 20;
				if(m_sp.m_play_scene.checkCollision(check, check1)) 
				{
					k++;
				}
			}
			check[0] = tap_plants.move_x-25;
			check[1] = tap_plants.move_y;
			check[2] = 30;
			check[3] = 40;
			
			if(tap_plants.alpha == 1)
			{
				m_EfGraphics.EF_SetAlphaAnimation(tap_plants.ani, 180);
			}
			m_EfGraphics.EF_Ani_SetAnchor (tap_plants.ani, 0.5f, 0.0f);
			m_EfGraphics.EF_Ani_SetScaleXY_f (tap_plants.ani, plants_scale_base, plants_scale_base, 0.5f, 0.0f);
			m_EfGraphics.EF_SetPositionAnimation(tap_plants.ani, CGPoint.ccp(tap_plants.move_x, tap_plants.move_y));
	
			m_EfGraphics.EF_SetAnchor(tap_plants.select_btn, 0.5f, 0.0f); 	
			// Near the bottom (sampled y below 50) the button goes above the plant, otherwise
			// below; ccTouchesEnded uses the same test to choose its confirm and cancel boxes.
			if(tap_plants.temp_move_y < 50)
			{
				m_EfGraphics.EF_SetPositionFrame(tap_plants.select_btn, CGPoint.ccp(tap_plants.move_x-35, tap_plants.move_y+40));
			}
			else 
			{
				m_EfGraphics.EF_SetPositionFrame(tap_plants.select_btn, CGPoint.ccp(tap_plants.move_x-35, tap_plants.move_y-45));
			}
			// the select button only shows while the plant is held still
			if(tap_plants.temp_move_x == tap_plants.move_x && tap_plants.temp_move_y == tap_plants.move_y && tap_plants.tap_ok != 1) 			
			{
				m_EfGraphics.EF_ShowFrame(tap_plants.select_btn);				
			}
			else 
			{
				m_EfGraphics.EF_HideFrame(tap_plants.select_btn);				
			}
			
			if(frame_garden%10 == 0)
			{ 
				tap_plants.temp_move_x = tap_plants.move_x;
				tap_plants.temp_move_y = tap_plants.move_y;
			}		
		}		
	 }
	
	 /**
	  * Each tick resets the anchor, scale and position of every slot's animation, so scale_size
	  * changes show without rebuilding sprites. ai 99 slots are drawn at scale 1, anchored at
	  * their corner 25 left of and 20 below the slot position.
	  */
	 public void Draw_Gardenplants()
	 {
		 int i;
		 for(i=0; i<50; i++)
		 {
				if(gardenplants[i].ai == 99)
				{
					m_EfGraphics.EF_Ani_SetAnchor (gardenplants[i].ani, 0.0f, 0.0f);
					m_EfGraphics.EF_Ani_SetScaleXY_f (gardenplants[i].ani, 1.0f, 1.0f, 0.0f, 0.0f);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].ani, CGPoint.ccp (gardenplants[i].x-25, gardenplants[i].y-20));
				}
				else 
				{
					m_EfGraphics.EF_Ani_SetAnchor (gardenplants[i].ani, 0.5f, 0.0f);
					m_EfGraphics.EF_Ani_SetScaleXY_f (gardenplants[i].ani, (plants_scale_base+gardenplants[i].scale_size), (plants_scale_base+gardenplants[i].scale_size), 0.5f, 0.0f);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].ani, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y));
				}
				
				
				if(gardenplants[i].size_up_frame > 0)
				{
					m_EfGraphics.EF_SetAlphaFrame(gardenplants[i].sizeup, 255-gardenplants[i].size_up_frame*10);
					m_EfGraphics.EF_SetPositionFrame(gardenplants[i].sizeup, 
							CGPoint.ccp(gardenplants[i].x, 
							gardenplants[i].y+30+gardenplants[i].size_up_frame*3));
					gardenplants[i].size_up_frame++;
					if(gardenplants[i].size_up_frame > 20)
					{
						gardenplants[i].size_up_frame = 0;
						m_EfGraphics.EF_ReleaseFrame(gardenplants[i].sizeup);
						gardenplants[i].sizeup = null;
					}
				}
			}
	 }
		
	 /**
	  * x grows by speed each tick and past 550 wraps to -200, so a speed-1 puff takes 750 ticks
	  * per lap and a speed-0 one stays still.
	  */
	 public void Draw_Smoke()
	 {
		 int i;
		 for(i=0; i<30; i++)
		 {
			 m_EfGraphics.EF_SetPositionFrame(smoke[i].img, CGPoint.ccp (smoke[i].x, smoke[i].y));
			 smoke[i].x += smoke[i].speed;
			 if(smoke[i].x > 550)
			 {
				 smoke[i].x = -200;
			 }
		 }
	 }
	
	 /**
	  * Places the decoration sprites of the current garden from fixed tables of frame, x and y: 30
	  * entries in garden 0, 22 in garden 1 and 16 in garden 2. ccTouchesBegan calls it when a
	  * planted plant is lifted in move mode.
	  */
	 public void Make_Trash()
	 {
		 int i;
		 int img_x[];
		 int img_y[];
		 int img_num[];
		 
		// img_y values are measured from the top and flipped to a bottom origin below
		if(tap_t.gaden_num == 0) 
		{
		 img_num  = new int[] 
			 {41,42,43,44,45,46,47,48,49,50,	
			  51,52,53,54,55,56,57,58,59,60,
			  61,60,62,44,63,64,54,60,65,60};
		 img_x = new int[] 
			 {400,415,108,19,435,
			  434,426,429,139,114,
			  159,355,149,375,164,
			  242,256,13,44,420,
			  315,432,328,32,188,
			  228,296,258,391,123};

		 img_y = new int[]
		     {82,274,273,70,284,
		 	  111,172,159,285,72,
		 	  59,218,129,123,244,
		 	  195,55,280,60,290,
		 	  149,74,154,293,263,
		 	  88,259,202,212,109};		
		 for(i = 0; i < 30; i++) 
		 {
				m_EfGraphics.EF_ReleaseFrame(trash[i].img);
				trash[i].img = null;
				trash[i].alpha = 0;
				
				trash[i].img = m_EfGraphics.EF_CreateFrame(6, img_num[i]);
				m_EfGraphics.EF_SetPositionFrame(trash[i].img,
								CGPoint.ccp(img_x[i], 320-img_y[i]));
				m_EfGraphics.EF_ShowFrame(trash[i].img);
				// Depth follows the 50 - y / 10 rule of Reorder_Gardenplants on the flipped y:
				// img_y 82 gives y 238 and depth 27.
				m_EfGraphics.EF_ReorderFrame(trash[i].img, 50-(320-img_y[i])/10);
		 }
		}
	
		if(tap_t.gaden_num == 1)
		{
		 img_num = new int[] 
			 {60, 60, 115, 116, 53,
			  52, 55, 56, 50, 60,
			  60, 65, 49, 48, 47,
			  43, 41, 42, 62, 57,
			  60, 60};
		
		 img_x = new int[] 
			 {452, -4, 302, 278, 52,
			  119, 356, 377, 195, 12,
			   2, 445, 218, 62, 370,
			  299, 85, 75, 209, 259,
			   62, 268};

		 img_y = new int[]
		     {115, 223, 145, 93, 154,
		      282, 86, 109, 58, 121,
		      272, 179, 290, 275, 154,
		      238, 110, 193, 150, 246,
		      75, 230};
		 for(i = 0; i < 22; i++) 
		 {
		  if(img_num[i] == 0)
		  {
			  break;
		  }
				m_EfGraphics.EF_ReleaseFrame(trash[i].img);
				trash[i].img = null;
				trash[i].alpha = 0;
				
				trash[i].img = m_EfGraphics.EF_CreateFrame(6, img_num[i]);
				m_EfGraphics.EF_SetPositionFrame(trash[i].img,
							CGPoint.ccp(img_x[i], 320-img_y[i]));
				m_EfGraphics.EF_ShowFrame(trash[i].img);
				m_EfGraphics.EF_ReorderFrame(trash[i].img, 50-(320-img_y[i])/10);
		 }
		}		
	
		if(tap_t.gaden_num == 2)
		{
		 img_num = new int[] 
	     {53, 52, 54, 55, 56,	
	      50, 48, 47, 46, 45,
	      44, 41, 42, 148, 149,
	      150};
		 img_x = new int[] 
		 {180, 35, 394, 180, 338,
		  52, 147, 230, 369, 22,
		 268, 310, 356, 93, 208,
		 367};

		 img_y = new int[]
	     {101, 256, 261, 218, 124,	 
	      265, 109, 91, 276, 128,
	      193, 264, 158, 242, 189,
	      208};
		 for(i = 0; i < 16; i++) 
		 {
		  if(img_num[i] == 0)
		  {
			  break;
		  }
				m_EfGraphics.EF_ReleaseFrame(trash[i].img);
				trash[i].img = null;
				trash[i].alpha = 0;
				
				trash[i].img = m_EfGraphics.EF_CreateFrame(6, img_num[i]);
				m_EfGraphics.EF_SetPositionFrame(trash[i].img,
						CGPoint.ccp(img_x[i], 320-img_y[i]));
				m_EfGraphics.EF_ShowFrame(trash[i].img);
				m_EfGraphics.EF_ReorderFrame(trash[i].img, 50-(320-img_y[i])/10);
		 }
		}
	 }
	 
	 public void Draw_Trash()
	 {
	 }
	
	/**
	 * Moves the nonzero jong values of both card lists to the front, keeping their order, so [0,
	 * 3, 0, 5] becomes [3, 5, 0, 0]. Only jong moves; levels stay at their old indexes and the
	 * files are not rewritten here.
	 */
	public void Sort_Menuplants() {
		int cnt = 0;
		int[] jong = new int[200];
		m_sp.m_garden_scene.Data_Load("menuplants.sav", save.plants_jong);
		for(int i=0;i<200;i++) {
			makeplants[i].jong = 0;
			makeplants[i].jong = save.plants_jong[i];
			if(makeplants[i].jong!=0) {
				jong[cnt] = makeplants[i].jong;
				cnt++;
			}
		}
		for(int i=0;i<200;i++) {
			makeplants[i].jong = jong[i];
		}
		cnt = 0;
		jong = new int[200];
		m_sp.m_garden_scene.Data_Load("itemplants.sav", save.itemplants_jong);
		for(int i=0;i<200;i++) {
			itemplants[i].jong = save.itemplants_jong[i];
			if(itemplants[i].jong!=0) {
				jong[cnt] = itemplants[i].jong;
				cnt++;
			}
		}
		for(int i=0;i<200;i++) {
			itemplants[i].jong = jong[i];
		}
	}

	/**
	 * Writes the in-memory jong lists back, so cards zeroed at planting and the compacted order
	 * reach the files; the level files are not written.
	 */
	public void Make_Save_Menuplants() {
		for(int i=0;i<200;i++) {
			save.plants_jong[i] = makeplants[i].jong;
			save.itemplants_jong[i] = itemplants[i].jong;
		}
		m_sp.m_garden_scene.Data_Save("menuplants.sav", save.plants_jong);
		m_sp.m_garden_scene.Data_Save("itemplants.sav", save.itemplants_jong);
	}
	
	/**
	 * Opens the info popup (mode 5) for slot plants_num after a planting: overlay, frame 118, the
	 * plant's picture, date, size and level medal. garden_plant_jong is jong - 1 here for every
	 * code, while the tap path in ccTouchesEnded keeps item codes whole.
	 */
	public void Make_Plants_Popup() {
		menu.mode = 5;
		tap_t.garden_plant_jong = gardenplants[tap_plants.plants_num].jong-1;
		tap_t.garden_plant_num = tap_plants.plants_num;
		
		m_EfGraphics.EF_SetScale(menu.alpha_img, 5.0);
		m_EfGraphics.EF_SetAlphaFrame(menu.alpha_img, 150);
		m_EfGraphics.EF_ShowFrame(menu.alpha_img);
		
		//SUB메뉴
		menu.sub_memo = m_EfGraphics.EF_CreateFrame(6, 118);
		m_EfGraphics.EF_SetPositionFrame(menu.sub_memo, CGPoint.ccp(lcd.x/2, lcd.y/2));
		m_EfGraphics.EF_ReorderFrame(menu.sub_memo, 50);
		
		//그림 / 사이즈 / 사용 표시
		if(gardenplants[tap_plants.plants_num].jong<100) {
			menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(11, gardenplants[tap_plants.plants_num].jong-1);
			m_EfGraphics.EF_SetPositionFrame(menu.sub_memo_picture, CGPoint.ccp(180,215));
			m_EfGraphics.EF_ReorderFrame(menu.sub_memo_picture, 50);
		} else if(gardenplants[tap_plants.plants_num].jong/100>0) {
			if(gardenplants[tap_plants.plants_num].jong/100==1) {
				menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(11, (gardenplants[tap_plants.plants_num].jong%100)+196);
			}
			if(gardenplants[tap_plants.plants_num].jong/100==2) {
				menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(11, (gardenplants[tap_plants.plants_num].jong%200)+200);
			}
			if(gardenplants[tap_plants.plants_num].jong/100==3) {
				menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(11, (gardenplants[tap_plants.plants_num].jong%300)+204);
			}
			if(gardenplants[tap_plants.plants_num].jong/100==4) {
				menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(11, (gardenplants[tap_plants.plants_num].jong%400)+208);
			}
			if(gardenplants[tap_plants.plants_num].jong/100==5) {
				menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(11, (gardenplants[tap_plants.plants_num].jong%500)+212);
			}
			if(gardenplants[tap_plants.plants_num].jong/100==6) {
				menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(11, (gardenplants[tap_plants.plants_num].jong%600)+216);
			}
			if(gardenplants[tap_plants.plants_num].jong/100==7) {
				menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(11, (gardenplants[tap_plants.plants_num].jong%700)+220);
			}
			if(gardenplants[tap_plants.plants_num].jong/100==8) {
				menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(11, (gardenplants[tap_plants.plants_num].jong%800)+224);
			}
			m_EfGraphics.EF_SetPositionFrame(menu.sub_memo_picture, CGPoint.ccp(160,240));
			m_EfGraphics.EF_ReorderFrame(menu.sub_memo_picture, 50);
		}

		String birth = gardenplants[tap_plants.plants_num].year+" / "+gardenplants[tap_plants.plants_num].month+" / "+gardenplants[tap_plants.plants_num].day;
		menu.birth = CCLabel.makeLabel(birth, "Helvetica-Bold", 11);
		menu.birth.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		menu.birth.setPosition(CGPoint.ccp(285, 192));
		menu.birth.setColor(ccColor3B.ccc3(0, 0, 0));
		addChild(menu.birth,51);

		// A size under 100 is raised to 100 in the slot itself before display; the label shows
		// tenths, so 100 reads "10.0 cm" and 123 "12.3 cm".
		if(gardenplants[tap_plants.plants_num].size==0||gardenplants[tap_plants.plants_num].size<100) {
			gardenplants[tap_plants.plants_num].size = 100;
		}
		String psize = (gardenplants[tap_plants.plants_num].size/10)+"."+((gardenplants[tap_plants.plants_num].size)%10)+" cm";
		menu.p_size = CCLabel.makeLabel(psize, "Helvetica-Bold", 11);
		menu.p_size.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		menu.p_size.setPosition(CGPoint.ccp(285, 158));
		menu.p_size.setColor(ccColor3B.ccc3(0, 0, 0));
		addChild(menu.p_size,51);

		//레벨 표시
		menu.level_medal = m_EfGraphics.EF_CreateFrame(6, 204+gardenplants[tap_plants.plants_num].level);
		// The medal frame is 204 + level, where level is the value given to Insert_Gardenplants.
		m_EfGraphics.EF_SetPositionFrame(menu.level_medal, CGPoint.ccp(lcd.x/2, lcd.y/2));
		m_EfGraphics.EF_ReorderFrame(menu.level_medal, 52);
	}

	
	/**
	 * Handles presses; every path returns false. convertToGL turns the touch into the layer's
	 * coordinates, with y growing upward like the sprite positions. Hit tests pass checkCollision
	 * a 5 x 5 box at the touch and an x, y, width, height box.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		int[] check = new int[4];
		int[] check1 = new int[4];

		// touches are only handled in scene 2 while no main plant is selected
		if(tap_t.scene!=Plants_Menu_Scene.GARDEN || tap_plants.select_mainplants==1) {
			return false;
		}
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		SmilePlants.pushPoint = location;

		// With a list open only the close box at (450, 257), 34 px square, is handled: it closes
		// the list, clears the base filter and releases the cards and badge.
		if(menu.open>0) {
			check[0] = (int)location.x;
			check[1] = (int)location.y;
			check[2] = 5;
			check[3] = 5;
			check1[0] = 450;
			check1[1] = 257;
			check1[2] = 34;
			check1[3] = 34;
			
			if(m_sp.m_play_scene.checkCollision(check, check1)) {
				menu.view = 0;
				menu.open = 0;
				garden_check.base_num = 0;
				//BG
				m_EfGraphics.EF_ReleaseFrame(menu.popup_top);
				menu.popup_top = null;
				m_EfGraphics.EF_ReleaseFrame(menu.num_back);
				menu.num_back = null;
				removeChild(menu.plants_num, true);
				//MENU POPUP
				m_EfGraphics.EF_ReleaseFrame(menu.popup);
				menu.popup = null;

				
				for(int i=0;i<200;i++) {
					m_EfGraphics.EF_ReleaseFrame(makeplants[i].img);
					makeplants[i].img = null;
					m_EfGraphics.EF_ReleaseFrame(itemplants[i].back_img);
					itemplants[i].back_img = null;
					m_EfGraphics.EF_ReleaseFrame(itemplants[i].img);
					itemplants[i].img = null;
				}
				return false;
			}
		} else {
			if(menu.open==0) {
				check[0] = (int)location.x;
				check[1] = (int)location.y;
				check[2] = 5;
				check[3] = 5;
				// The back box in the top-left corner, 45 px square from y 290, switches to the
				// garden select scene with a one-second fade.
				check1[0] = 0;
				check1[1] = 290;
				check1[2] = 45;
				check1[3] = 45;
				
				if(m_sp.m_play_scene.checkCollision(check, check1)) {
					tap_t.scene=Plants_Menu_Scene.GARDEN_SELECT;
					CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition_2(1.0f, m_sp.m_gardenselect_scene.scene()));
					return false;
				}

				for(int i=0;i<5;i++) {
					//블럭 선택
					check1[0] = (int) (125 + (i) * 50 + m_sp.m_screenOverWidth/2.0f);
					// The five bottom slots are 50 px apart from x 125 plus half
					// m_screenOverWidth. Slot i feeds the first plant with ai i + 1 and ai_check 0
					// when slot i has a count: archive 28, a size-3 flying icon toward 15 px right
					// of and below the plant, one count used and saved, and ai_check 1 so the
					// plant is not fed twice while the icon flies. Draw_Pang clears the need on
					// landing. A tap on a slot returns either way.
					check1[1] = 2;
					check1[2] = 40;
					check1[3] = 40;
					if(m_sp.m_play_scene.checkCollision(check, check1)) {
						for(int j=0;j<50;j++) {
							if(gardenplants[j].jong !=0 ) {
								if(gardenplants[j].ai == (i+1)) {
									if(menu.bottom_icon_num[i]!=0 && (gardenplants[j].ai_check==0)) {
										m_sp.m_play_scene.Insert_Archive(28);
										Insert_pang_x(gardenplants[j].x+15, gardenplants[j].y-15, i+1, 3, j);
										menu.bottom_icon_num[i]--;
										gardenplants[j].ai_check = 1;
										pang_garden.pang_select[i] = j;
										m_sp.m_garden_scene.Data_Save("block_slot.sav", menu.bottom_icon_num);
										menu.icon_num[i].setString(""+menu.bottom_icon_num[i]);
										return false;
									}
								}
							}
						}
						return false;
					}
				}
			}

			if(menu.mode!=5) {
				// Move mode with nothing held: the return box at (4, 274) goes back to the plant
				// list. Touching a plant lifts it: its sprites are released, its slot parked at
				// (-100, -100) so it leaves hit tests and the screen, and its jong, position and
				// index kept in the backup fields so a cancel can restore it.
				if(menu.mode==4 && tap_plants.move_mode==0) {
					for(int i=0;i<50;i++) {
						//return
						check[0] = (int)location.x;
						check[1] = (int)location.y;
						check[2] = 5;
						check[3] = 5;
						check1[0] = 4;
						check1[1] = 274;
						check1[2] = 59;
						check1[3] = 41;
						if(m_sp.m_play_scene.checkCollision(check, check1)) {
							menu.open = 1;
							menu.mode = 0;
							return false;
						}
						//move
						check1[0] = gardenplants[i].x;
						check1[1] = gardenplants[i].y-20;
						check1[2] = 40;
						check1[3] = 40;
						if(m_sp.m_play_scene.checkCollision(check, check1)) {
							m_EfGraphics.EF_ReleaseAnimation(gardenplants[i].ani);
							gardenplants[i].ani = null;
							for(int j=0;j<10;j++) {
								m_EfGraphics.EF_ReleaseFrame(gardenplants[i].f_img[j]);
								gardenplants[i].f_img[j] = null;
							}
							m_EfGraphics.EF_HideFrame(menu.alpha_img);
							tap_plants.move_x = gardenplants[i].x;
							tap_plants.move_y = gardenplants[i].y;
							tap_plants.backup_x = gardenplants[i].x;
							tap_plants.backup_y = gardenplants[i].y;
							tap_plants.backup_jong = gardenplants[i].jong;
							tap_plants.backup_num = i;
							tap_plants.select_jong = tap_plants.backup_jong;
							gardenplants[i].x = -100;//화면에서 순간 이동
							gardenplants[i].y = -100;//화면에서 순간 이동
							
							m_EfGraphics.EF_ReleaseAnimation(tap_plants.ani);
							tap_plants.ani = null;
							tap_plants.ani = m_EfGraphics.EF_CreateAnimation(11, plants_ani_num[tap_plants.backup_jong-1]);
							m_EfGraphics.EF_Ani_SetAnchor(tap_plants.ani, 0.5f, 0.f);
							m_EfGraphics.EF_Ani_SetScaleXY_f(tap_plants.ani, plants_scale_base, plants_scale_base, 0.5f, 0);
							m_EfGraphics.EF_SetPositionAnimation(tap_plants.ani, CGPoint.ccp(tap_plants.move_x, tap_plants.move_y));
							m_EfGraphics.EF_SetAnimation(tap_plants.ani, 65536);
							m_EfGraphics.EF_ReorderAnimation(tap_plants.ani, 53);
							tap_plants.move_mode = 2;
							tap_plants.alpha = 1;

							m_EfGraphics.EF_ReleaseFrame(tap_plants.select_btn);
							tap_plants.select_btn = null;
							tap_plants.select_btn = m_EfGraphics.EF_CreateFrame(6, 18);
							m_EfGraphics.EF_ShowFrame(tap_plants.select_btn);
							m_EfGraphics.EF_ReorderFrame(tap_plants.select_btn, 53);
							Make_Trash();
							return false;
						}
						
						// Plants passed over in this scan get their anchor, scale and position
						// reapplied.
						m_EfGraphics.EF_Ani_SetAnchor(gardenplants[i].ani, 0.5f, 0.0f);										
						m_EfGraphics.EF_Ani_SetScaleXY_f(gardenplants[i].ani, plants_scale_base+gardenplants[i].scale_size, plants_scale_base+gardenplants[i].scale_size, 0.5f,0);
						m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].ani, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y));
					}
					return false;
				}
				
				if(tap_plants.move_mode==0) {
					if(menu.open==0) {//메뉴 버튼을 누르면 열리**
						// The menu box at 427 plus m_screenOverWidth, y 267, 51 x 55 opens the
						// unfiltered plant list with view 1.
						check1[0] = (int) (427.0f + m_sp.m_screenOverWidth);
						check1[1] = 267;
						check1[2] = 51;
						check1[3] = 55;
						
						if(m_sp.m_play_scene.checkCollision(check, check1)) {
							menu.view = 1;
							menu.open = 1;
							scroll.base_x = 0;
							scroll.x = 0;
							Make_Scroll_popup();//조경 아이템 섹션
						}
					}
					else if(menu.open==1) {
						scroll.on = 1;
						scroll.base_x = (int)location.x;
					}
				}
			}
		}
		return false;
	}
	
	// Garden screen touch handling: routes taps to the plant menus, the garden bases and the planted items.
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		int[] check = new int[4];
		int[] check1 = new int[4];
		int idx, i;

		if (tap_t.scene == Plants_Menu_Scene.GARDEN) {
			// Both are reset on every lift: view_btn lets Draw_Garden_Ani show its button again,
			// and multi_width 0 makes the next pinch start with a fresh baseline.
			garden_ani.view_btn = 0;
			garden_check.multi_width = 0;

			CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));

			SmilePlants.pushPoint = p;

			check[0] = (int) p.x;
			check[1] = (int) p.y;
			check[2] = 5;
			check[3] = 5;

			// While the main plant is chosen, only a tap on one of the 8 cards (93x106, placed
			// by their top-left corner) counts: it is saved and the cards are released.
			if (tap_plants.select_mainplants == 1) {
				for (i = 0; i < 8; i++) {
					check1[0] = lcd.x / 2 - 183 + i % 4 * 93;
					// Card 5 (second row, second column) tests from x lcd.x / 2 - 90 and y lcd.y /
					// 2 - 134; the chosen number 1 to 8 goes to player_gardenplants.sav.
					check1[1] = lcd.y / 2 + 78 - (i / 4) * 106 - 106;
					check1[2] = 93;
					check1[3] = 106;

					if (m_sp.m_play_scene.checkCollision(check, check1)) {
						tap_plants.your_plants = i + 1;
						Data_Save("player_gardenplants.sav", tap_plants.your_plants);
						m_EfGraphics.EF_ReleaseFrame(tap_plants.back_mainplants);
						tap_plants.back_mainplants = null;
						for (idx = 0; idx < 8; idx++) {
							m_EfGraphics.EF_ReleaseFrame(tap_plants.btn_mainplants[idx]);
							tap_plants.btn_mainplants[idx] = null;
						}
						tap_plants.select_mainplants = 0;
						return false;
					}
				}
				return false;
			}

			if (menu.open == 2) {
				// Item list: the tab box at (80, 222) switches to the plant list, releasing every
				// card before Make_Scroll_popup rebuilds it.
				check1[0] = 80;
				check1[1] = 222;
				check1[2] = 103;
				check1[3] = 38;
				if (m_sp.m_play_scene.checkCollision(check, check1)) {
					menu.open = 1;

					m_EfGraphics.EF_ReleaseFrame(menu.popup_top);
					menu.popup_top = null;

					m_EfGraphics.EF_ReleaseFrame(menu.popup);
					menu.popup = null;

					m_EfGraphics.EF_ReleaseFrame(menu.num_back);
					menu.num_back = null;
					removeChild(menu.plants_num,true);

					for (i = 0; i < 200; i++) {
						m_EfGraphics.EF_ReleaseFrame(makeplants[i].img);
						makeplants[i].img = null;

						m_EfGraphics.EF_ReleaseFrame(makeplants[i].img);
						makeplants[i].img = null;

						m_EfGraphics.EF_ReleaseFrame(itemplants[i].back_img);
						itemplants[i].back_img = null;

						m_EfGraphics.EF_ReleaseFrame(itemplants[i].img);
						itemplants[i].img = null;
					}

					scroll.base_x = 0;
					scroll.x = 0;
					Make_Scroll_popup();

					return false;
				}

				for (idx = 0; idx < 200; idx++) {
					// Card idx is tested at 8 + 94 * idx - scroll.x, y 77, 94 x 105. A pick needs
					// no drag, no countdown, no snap, view 0 and an existing card; it highlights
					// the card, starts the 10-tick countdown that closes the list, and records
					// select_jong and select_num. Item picks also set menu_jong 1.
					check1[0] = 8 + (idx * 94) - scroll.x;
					check1[1] = 77;
					check1[2] = 94;
					check1[3] = 105;

					if (m_sp.m_play_scene.checkCollision(check, check1)) {
						if (tap_plants.move_mode == 0 && menu.hide_frame == 0
								&& scroll.m_check == 0 && menu.view == 0) {
							if (scroll.on == 0 && (makebackup[idx].jong > 0)
									&& (itemplants[makebackup[idx].back_num].jong != 0)) {
								if (menu.open == 2) {
									m_EfGraphics.EF_ReleaseFrame(menu.num_back);
									menu.num_back = null;
									removeChild(menu.plants_num,true);

									m_EfGraphics
											.EF_ReleaseFrame(itemplants[makebackup[idx].back_num].back_img);
									itemplants[makebackup[idx].back_num].back_img = null;
									itemplants[makebackup[idx].back_num].back_img = m_EfGraphics
											.EF_CreateFrame(6, 163); // select
									m_EfGraphics.EF_SetPositionFrame(
											itemplants[makebackup[idx].back_num].back_img,
											CGPoint.ccp(8 + (idx * 94) - scroll.x, lcd.y / 2 + 33));
									m_EfGraphics.EF_ShowFrame(itemplants[makebackup[idx].back_num].back_img);
									m_EfGraphics.EF_ReorderFrame(
											itemplants[makebackup[idx].back_num].back_img, 56);
									menu.hide_frame = 10;

									tap_plants.select_jong = itemplants[makebackup[idx].back_num].jong;
									tap_plants.select_num = makebackup[idx].back_num;

									tap_plants.menu_jong = 1;
								}
								return false;
							}

							// A lift that is not a pick snaps the list to a card edge by the
							// remainder r = scroll.x % 94: above 60 it snaps forward, otherwise
							// back, so x 250 (r 62) goes to 282 and x 200 (r 12) to 188.
							if (scroll.x % 94 != 0 && scroll.x % 94 > 60) {
								scroll.m_check = 1;
								scroll.m_check_x = scroll.x + (94 - scroll.x % 94);
							} else if (scroll.x % 94 != 0 && scroll.x % 94 <= 60) {
								scroll.m_check = 2;
								scroll.m_check_x = scroll.x - scroll.x % 94;
							} else
								scroll.m_check = 0;

							scroll.base_x = 0;
							scroll.on = 0;
							return false;
						}
					}
				}
			} else if (menu.open == 1) {
				// Plant list: the tab box at (200, 222) switches to the item list.
				check1[0] = 200;
				check1[1] = 222;
				check1[2] = 103;
				check1[3] = 38;

				if (m_sp.m_play_scene.checkCollision(check, check1)) {
					menu.open = 2;

					m_EfGraphics.EF_ReleaseFrame(menu.popup_top);
					menu.popup_top = null;

					m_EfGraphics.EF_ReleaseFrame(menu.popup);
					menu.popup = null;

					m_EfGraphics.EF_ReleaseFrame(menu.num_back);
					menu.num_back = null;
					removeChild(menu.plants_num,true);

					for (i = 0; i < 200; i++) {
						m_EfGraphics.EF_ReleaseFrame(makeplants[i].img);
						makeplants[i].img = null;

						m_EfGraphics.EF_ReleaseFrame(makeplants[i].img);
						makeplants[i].img = null;

						m_EfGraphics.EF_ReleaseFrame(itemplants[i].back_img);
						itemplants[i].back_img = null;

						m_EfGraphics.EF_ReleaseFrame(itemplants[i].img);
						itemplants[i].img = null;
					}

					Make_Scroll_popup();
					return false;
				}

				for (idx = 0; idx < 200; idx++) {
					check1[0] = 8 + (idx * 94) - scroll.x;
					check1[1] = 77;
					check1[2] = 94;
					check1[3] = 105;

					if (m_sp.m_play_scene.checkCollision(check, check1)) {
						if (tap_plants.move_mode == 0 && menu.hide_frame == 0
								&& scroll.m_check == 0 && menu.view == 0) {
							if (scroll.on == 0 && (makebackup[idx].jong > 0)
									&& (makeplants[makebackup[idx].back_num].jong != 0)) {
								if (menu.open == 1) {
									m_EfGraphics.EF_ReleaseFrame(menu.num_back);
									menu.num_back = null;
									removeChild(menu.plants_num,true);

									m_EfGraphics
											.EF_ReleaseFrame(makeplants[makebackup[idx].back_num].img);
									makeplants[makebackup[idx].back_num].img = null; 
									// A picked plant card switches to its plants_card_change_num
									// frame, placed in a 4-column grid 60 px across and 75 down.
									makeplants[makebackup[idx].back_num].img = m_EfGraphics
											.EF_CreateFrame(6, plants_card_change_num[makeplants[makebackup[idx].back_num].jong]);
									m_EfGraphics.EF_SetPositionFrame(
											makeplants[makebackup[idx].back_num].img,
											CGPoint.ccp(35 + ((idx%4)*60), lcd.y+120-menu.height+((idx / 4)*75)));

									m_EfGraphics
											.EF_ShowFrame(makeplants[makebackup[idx].back_num].img);
									m_EfGraphics.EF_ReorderFrame(
											makeplants[makebackup[idx].back_num].img, 56);
									menu.hide_frame = 10;

									tap_plants.select_jong = makeplants[makebackup[idx].back_num].jong;
									tap_plants.select_num = makebackup[idx].back_num;
								}
								return false;
							}

							if (scroll.x % 94 != 0 && scroll.x % 94 > 60) {
								scroll.m_check = 1;
								scroll.m_check_x = scroll.x + (94 - scroll.x % 94);
							} else if (scroll.x % 94 != 0 && scroll.x % 94 <= 60) {
								scroll.m_check = 2;
								scroll.m_check_x = scroll.x - scroll.x % 94;
							} else
								scroll.m_check = 0;

							scroll.base_x = 0;
							scroll.on = 0;
							return false;
						}
					}
				}

				scroll.base_x = 0;
			}

			// Idle taps on the garden test planted slots first, then empty base positions.
			if (menu.mode == 0 && tap_plants.move_mode == 0 && menu.open == 0) {
				for (i = 0; i < 50; i++) {
					check[0] = (int) p.x;
					check[1] = (int) p.y;
					check[2] = 5;
					check[3] = 5;

					// A slot's box is 40 x 40 from 20 px left of it at its own y; empty slots are
					// skipped even when hit.
					check1[0] = gardenplants[i].x - 20;
					check1[1] = gardenplants[i].y;
					check1[2] = 40;
					check1[3] = 40;

					if (m_sp.m_play_scene.checkCollision(check, check1)) {
						if (gardenplants[i].jong == 0)
							continue;

						if (gardenplants[i].ai == 99) {
							// This must run before jong is cleared below, because the base index
							// is read from jong - 1 (an item's jong / 100 - 1).
							garden_base[((gardenplants[i].jong >= 100 ? gardenplants[i].jong / 100 : gardenplants[i].jong) - 1)].plants_insert[gardenplants[i].insert_num] = 0;

							gardenplants[i].jong = 0;
							gardenplants[i].ai = 0;
							gardenplants[i].x = 0;
							gardenplants[i].y = 0;

							// Check_Base below sets every base's jong from stage1 again, so this
							// zero lasts only until that call.
							garden_base[gardenplants[i].insert_num].jong = 0;
							m_EfGraphics.EF_ReleaseAnimation(gardenplants[i].ani);
							gardenplants[i].ani = null;

							m_EfGraphics
									.EF_ReleaseFrame(gardenplants[i].f_img[0]);
							gardenplants[i].f_img[0] = null;

							m_EfGraphics
									.EF_ReleaseFrame(gardenplants[i].f_img[1]);
							gardenplants[i].f_img[1] = null;

							Make_Garden_Plants_Save();
							Make_Garden_Base_Save();
							Check_Base();

							return false;
						}

						menu.mode = 5;

						// Item codes (100 and above) keep their full value in garden_plant_jong;
						// plant codes store jong - 1.
						tap_t.garden_plant_jong = gardenplants[i].jong - 1;

						if (gardenplants[i].jong >= 100)
							tap_t.garden_plant_jong = gardenplants[i].jong;

						tap_t.garden_plant_num = i;

						m_EfGraphics.EF_SetScale(menu.alpha_img, 5.0);
						m_EfGraphics.EF_SetAlphaFrame(menu.alpha_img, 150);

						m_EfGraphics.EF_ShowFrame(menu.alpha_img);

						menu.sub_memo = m_EfGraphics.EF_CreateFrame(6, 118);
						m_EfGraphics.EF_SetPositionFrame(menu.sub_memo,
								CGPoint.ccp(lcd.x / 2, lcd.y / 2));
						m_EfGraphics.EF_ReorderFrame(menu.sub_memo, 50);

						if (gardenplants[i].jong < 100) {
							menu.sub_memo_picture = m_EfGraphics.EF_CreateFrame(
									11, gardenplants[i].jong - 1);
							m_EfGraphics.EF_SetPositionFrame(
									menu.sub_memo_picture,
									CGPoint.ccp(180, 215));
							m_EfGraphics.EF_ReorderFrame(menu.sub_memo_picture,50);
						} else {
							if ((gardenplants[i].jong / 100) > 0) {
								if ((gardenplants[i].jong / 100) == 1) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 100) + 196);
								}
								if ((gardenplants[i].jong / 100) == 2) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 200) + 200);
								}
								if ((gardenplants[i].jong / 100) == 3) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 300) + 204);
								}
								if ((gardenplants[i].jong / 100) == 4) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 400) + 208);
								}
								if ((gardenplants[i].jong / 100) == 5) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 500) + 212);
								}
								if ((gardenplants[i].jong / 100) == 6) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 600) + 216);
								}
								if ((gardenplants[i].jong / 100) == 7) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 700) + 220);
								}
								if ((gardenplants[i].jong / 100) == 8) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 800) + 224);
								}
								m_EfGraphics.EF_SetPositionFrame(
										menu.sub_memo_picture,
										CGPoint.ccp(160, 240));
								m_EfGraphics.EF_ReorderFrame(
										menu.sub_memo_picture, 50);
							}
						}

						String birth = gardenplants[i].year+" / "+
								gardenplants[i].month+" / "+
								gardenplants[i].day;
						menu.birth = CCLabel.makeLabel(birth,
								"Helvetica-Bold", 11);
						menu.birth.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
						menu.birth.setPosition(CGPoint.ccp(285, 192));
						menu.birth.setColor(ccColor3B.ccc3(0, 0, 0));
						addChild(menu.birth, 51);

						if (gardenplants[i].size == 0
								|| gardenplants[i].size < 100)
							gardenplants[i].size = 100;
						String psize = (gardenplants[i].size / 10) + "."
								+ (gardenplants[i].size % 10) + "cm";
						menu.p_size = CCLabel.makeLabel(psize, "Helvetica-Bold",
								11);
						menu.p_size.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
						menu.p_size.setPosition(CGPoint.ccp(285, 158));
						menu.p_size.setColor(ccColor3B.ccc3(0, 0, 0));
						addChild(menu.p_size, 51);

						// The previous medal is released first because this popup can be opened
						// many times.
						m_EfGraphics.EF_ReleaseFrame(menu.level_medal);
						menu.level_medal = null;

						menu.level_medal = m_EfGraphics.EF_CreateFrame(6,
								gardenplants[i].level + 204);
						m_EfGraphics.EF_SetPositionFrame(menu.level_medal,
								CGPoint.ccp(lcd.x / 2, lcd.y / 2));
						m_EfGraphics.EF_ReorderFrame(menu.level_medal, 52);
						return false;
					}
				}

				// Brings insert_seed up to date from the seed list before the base positions are
				// tested for seeds.
				for (i = 0; i < 10; i++) {
					if (tap_t.seed[i] != 0)
						tap_t.insert_seed[(tap_t.seed[i] - 1)] = 1;
				}

				// offsets of the four planting slots on a garden base
				int[] px = { 0, 36, 0, 36, };

				// Offsets of the four positions from a base's img_x, img_y: 0 and 1 on the lower
				// row, 2 and 3 on the upper, 36 px across and 40 up. Base 0's position 3 tests
				// from (86, 210).
				int[] py = { 0, 0, 40, 40, };

				for (idx = 0; idx < 8; idx++) {
					if (garden_base[idx].jong != 0) {
						for (i = 0; i < 4; i++) {
							check1[0] = (garden_base[idx].img_x + px[i]);
							check1[1] = (garden_base[idx].img_y + py[i]);
							check1[2] = 40;
							check1[3] = 40;

							if (m_sp.m_play_scene.checkCollision(check, check1)) {
								// An empty position on a seeded base opens the plant list filtered
								// to the base's jong and stores the drop point 20 right of and 17
								// above the position's corner; Draw_Menu later moves the dragged
								// plant there. The hint hand goes at the first such tap.
								if (garden_base[idx].plants_insert[i] == 0) {
									if (tap_t.insert_seed[idx] != 0) {
										menu.open = 1;

										garden_check.base = idx;
										garden_check.base_num = garden_base[idx].jong;
										garden_check.base_insert_num = i;

										garden_check.base_x = garden_base[idx].img_x
												+ px[i] + 20;
										garden_check.base_y = garden_base[idx].img_y
												+ py[i] + 17;

										Make_Scroll_popup();

										if (tap_t.garden_hand != 0) {
											m_EfGraphics
													.EF_ReleaseAnimation(menu.hand);
											menu.hand = null;

											tap_t.garden_hand = 0;
										}

									} else {
										m_sp.runOnUiThread(new Runnable() {

											@Override
											public void run() {
											}
										});
									}
									return false;
								}
							}

						}
					}
				}
			}

			if (menu.mode == 5) {
				// Info popup: the box at (170, 47) sets garden_play 1, so the next init keeps the
				// slot fields as they stand and rebuilds only sprites, then switches to the play
				// scene. The box at (306, 256) closes the popup and releases its parts.
				check1[0] = 170;
				check1[1] = 47;
				check1[2] = 132;
				check1[3] = 33;

				if (m_sp.m_play_scene.checkCollision(check, check1)) {
					tap_t.garden_play = 1;
					tap_t.scene = Plants_Menu_Scene.GAME;
					CCDirector.sharedDirector()
					.replaceScene(
							CCFadeTransition.transition_2(1.0f, m_sp.m_play_scene.scene()));
					return false;
				}

				check1[0] = 306;
				check1[1] = 256;
				check1[2] = 30;
				check1[3] = 30;

				if (m_sp.m_play_scene.checkCollision(check, check1)) {
					menu.mode = 0;

					m_EfGraphics.EF_ReleaseFrame(menu.sub_memo);
					menu.sub_memo = null;
					m_EfGraphics.EF_ReleaseFrame(menu.sub_memo);
					menu.sub_memo = null;
					m_EfGraphics.EF_ReleaseFrame(menu.sub_memo_picture);
					menu.sub_memo_picture = null;
					m_EfGraphics.EF_ReleaseFrame(menu.level_medal);
					menu.level_medal = null;
					removeChild(menu.name,true);
					menu.name = null;
					removeChild(menu.birth,true);
					menu.birth = null;
					removeChild(menu.p_size,true);
					menu.p_size = null;
					return false;
				}
			}

			// garden_ani buttons: the left box starts the 50-tick rotation and the right one
			// closes the image.
			if (menu.mode == 3 && garden_ani.ani_frame == 0) {
				check1[0] = (garden_ani.img_x - 60);
				check1[1] = (garden_ani.img_y + 20);
				check1[2] = 50;
				check1[3] = 50;

				if (m_sp.m_play_scene.checkCollision(check, check1)) {
					garden_ani.ani_frame = 1;
				}

				check1[0] = (garden_ani.img_x + 15);
				check1[1] = (garden_ani.img_y + 20);
				check1[2] = 50;
				check1[3] = 50;

				if (m_sp.m_play_scene.checkCollision(check, check1)) {
					menu.mode = 0;

					m_EfGraphics.EF_ReleaseFrame(garden_ani.img);
					m_EfGraphics.EF_ReleaseFrame(garden_ani.select_btn);
					garden_ani.img = null;
					garden_ani.select_btn = null;

					menu.open = 0;

					m_EfGraphics.EF_HideFrame(menu.alpha_img);
				}
			} else if (tap_plants.move_mode == 2 && tap_plants.tap_ok == 0) {
				// The confirm and cancel boxes follow the above-or-below rule of the select button
				// in Draw_Tapplants: above the plant when the sampled y is under 50.
				if (tap_plants.temp_move_y < 50) {
					check1[0] = (tap_plants.move_x - 45);
					check1[1] = (tap_plants.move_y + 30);
					check1[2] = 50;
					check1[3] = 50;

					if (m_sp.m_play_scene.checkCollision(check, check1)) {
						m_EfGraphics.EF_SetAlphaAnimation(tap_plants.ani,
								255);
						tap_plants.move_mode = 0;
						tap_plants.alpha = 0;

						m_EfGraphics
								.EF_ReleaseFrame(tap_plants.select_btn);
						tap_plants.select_btn = null;

						// The picked card is used up: its jong is zeroed in the list it came from,
						// and Make_Save_Menuplants below writes the lists back.
						if (tap_plants.menu_jong == 0) {
							makeplants[tap_plants.select_num].jong = 0;
						} else {
							itemplants[tap_plants.select_num].jong = 0;
						}

						Insert_Gardenplants(makeplants[tap_plants.select_num].level);
						Insert_Effect(tap_plants.move_x, tap_plants.move_y + 25); 
						// Insert_Gardenplants has just set plants_num to the new slot, so this
						// records that slot's base position.
						gardenplants[tap_plants.plants_num].insert_num = garden_check.base_insert_num;

						// Marks the base position filled, then saves slots, cards and bases before
						// Check_Base rebuilds the base images and checks archives.
						garden_base[garden_check.base].plants_insert[garden_check.base_insert_num] = 1;
						Make_Garden_Plants_Save();
						Make_Save_Menuplants();
						Make_Garden_Base_Save();
						Check_Base();

						m_sp.m_play_scene.Insert_Archive(5);

						if (menu.mode == 4) {
							menu.open = 0;
							menu.mode = 0;
						} else {
							// Only select_jong values of 100 and above are divided down to their
							// group, so 305 counts as 3 (+300), 100 as 1 (+100), and 7 stays 7
							// (+700).
							int n = tap_plants.select_jong;
							if (n >= 100)
								n = tap_plants.select_jong / 100;

							// The count file holds 20 ints indexed by n; the 10th planting of a
							// group awards archive 20 + n, and each later one calls Insert_Archive
							// again.
							garden_check.percen += 100 * n;

							m_sp.m_garden_scene.Data_Load("garden_make_plants.sav",
									garden_check.make_plants);
							garden_check.make_plants[n]++; 

							if (garden_check.make_plants[n] >= 10)
								m_sp.m_play_scene.Insert_Archive(20
										+ n);

							m_sp.m_garden_scene.Data_Save("garden_make_plants.sav",
									garden_check.make_plants);

							// Check_Item_Upgrade may upgrade one item and saves percen;
							// Make_Plants_Popup then opens mode 5 for the new slot.
							Check_Item_Upgrade();
							Make_Plants_Popup();
						}
					} else {
						check1[0] = (tap_plants.move_x + 45);
						check1[1] = (tap_plants.move_y + 30);
						check1[2] = 40;
						check1[3] = 40;

						if (m_sp.m_play_scene.checkCollision(check, check1)) {
							// Cancel in move mode puts the lifted plant back in its slot at its
							// old position with a fresh animation, and plants_frame 1 rebuilds its
							// flowers.
							if (menu.mode == 4) {
								m_EfGraphics
										.EF_ReleaseAnimation(tap_plants.ani);
								tap_plants.ani = null;

								m_EfGraphics
										.EF_ReleaseFrame(tap_plants.select_btn);
								tap_plants.select_btn = null;

								gardenplants[tap_plants.backup_num].jong = tap_plants.backup_jong;

								gardenplants[tap_plants.backup_num].x = tap_plants.backup_x;
								gardenplants[tap_plants.backup_num].y = tap_plants.backup_y;

								m_EfGraphics
										.EF_ReleaseAnimation(gardenplants[tap_plants.backup_num].ani);
								gardenplants[tap_plants.backup_num].ani = null;

								gardenplants[tap_plants.backup_num].ani = m_EfGraphics
										.EF_CreateAnimation(
												11,
												plants_ani_num[(tap_plants.backup_jong - 1)]);
								m_EfGraphics
										.EF_Ani_SetAnchor(
												gardenplants[tap_plants.backup_num].ani,
												0.5f, 0);

								m_EfGraphics.EF_Ani_SetScaleXY_f(
										gardenplants[tap_plants.backup_num].ani,
										plants_scale_base + gardenplants[tap_plants.backup_num].scale_size,
										plants_scale_base + gardenplants[tap_plants.backup_num].scale_size,
										0.5f, 0.0f);

								m_EfGraphics.EF_SetPositionAnimation(
										gardenplants[tap_plants.backup_num].ani,
										CGPoint.ccp((float) gardenplants[tap_plants.backup_num].x,
										(float) gardenplants[tap_plants.backup_num].y));
								m_EfGraphics
										.EF_SetAnimation(
												gardenplants[tap_plants.backup_num].ani, 2);

								m_EfGraphics.EF_ReorderAnimation(
										gardenplants[tap_plants.backup_num].ani, 2);

								tap_plants.plants_frame = 1;
								tap_plants.plants_num = tap_plants.backup_num;

								menu.open = 0;
								menu.mode = 0;

								Reorder_Gardenplants();
							} else {
								// Cancel after a fresh pick drops the drag sprites and redraws the
								// plant card's image in the grid; the card's jong was not cleared,
								// so it stays available.
								m_EfGraphics
										.EF_ReleaseAnimation(tap_plants.ani);
								tap_plants.ani = null;

								m_EfGraphics
										.EF_ReleaseFrame(tap_plants.select_btn);
								tap_plants.select_btn = null;

								if (tap_plants.menu_jong == 0)
									makeplants[tap_plants.select_num].img = m_EfGraphics
										.EF_CreateFrame(
												11,
												plants_img_num[(makeplants[tap_plants.select_num].jong - 1)]);
								m_EfGraphics
								.EF_SetPositionFrame(
										makeplants[tap_plants.select_num].img,
										CGPoint.ccp(35 + ((tap_plants.select_num%4)*60), lcd.y+55-menu.height+((tap_plants.select_num / 4)*75)));

								m_EfGraphics
										.EF_ShowFrame(makeplants[tap_plants.select_num].img);
								m_EfGraphics
										.EF_ReorderFrame(
												makeplants[tap_plants.select_num].img,
												51);

								menu.mode = 0;
							}

							tap_plants.move_mode = 0;
						}
					}
				} else {
					// Same confirm and cancel handling as above, with both boxes below the plant.
					check1[0] = (tap_plants.move_x - 40);
					check1[1] = (tap_plants.move_y - 60);
					check1[2] = 50;
					check1[3] = 50;

					if (m_sp.m_play_scene.checkCollision(check, check1)) {
						m_EfGraphics.EF_SetAlphaAnimation(tap_plants.ani,
								255);
						tap_plants.move_mode = 0;
						tap_plants.alpha = 0;

						m_EfGraphics
								.EF_ReleaseFrame(tap_plants.select_btn);
						tap_plants.select_btn = null;

						if (tap_plants.menu_jong == 0) {
							makeplants[tap_plants.select_num].jong = 0;
						} else {
							itemplants[tap_plants.select_num].jong = 0;
						}

						Insert_Effect(tap_plants.move_x, tap_plants.move_y + 25);
						Insert_Gardenplants(makeplants[tap_plants.select_num].level);
						gardenplants[tap_plants.plants_num].insert_num = garden_check.base_insert_num;

						garden_base[garden_check.base].plants_insert[garden_check.base_insert_num] = 1;
						Make_Garden_Plants_Save();
						Make_Save_Menuplants();
						Make_Garden_Base_Save();
						Check_Base();

						m_sp.m_play_scene.Insert_Archive(5);

						if (menu.mode == 4) {
							menu.open = 0;
							menu.mode = 0;
						} else {
							int n = tap_plants.select_jong;
							if (n >= 100)
								n = tap_plants.select_jong / 100;

							garden_check.percen += 100 * n;

							m_sp.m_garden_scene.Data_Load("garden_make_plants.sav",
									garden_check.make_plants);
							garden_check.make_plants[n]++; 

							if (garden_check.make_plants[n] >= 10)
								m_sp.m_play_scene.Insert_Archive(20
										+ n);

							m_sp.m_garden_scene.Data_Save("garden_make_plants.sav",
									garden_check.make_plants);

							Check_Item_Upgrade();
							Make_Plants_Popup();
						}
					} else {
						check1[0] = (tap_plants.move_x + 25);
						check1[1] = (tap_plants.move_y - 60);
						check1[2] = 40;
						check1[3] = 40;

						if (m_sp.m_play_scene.checkCollision(check, check1)) {
							if (menu.mode == 4) {
								m_EfGraphics
										.EF_ReleaseAnimation(tap_plants.ani);
								tap_plants.ani = null;

								m_EfGraphics
										.EF_ReleaseFrame(tap_plants.select_btn);
								tap_plants.select_btn = null;

								gardenplants[tap_plants.backup_num].jong = tap_plants.backup_jong;

								gardenplants[tap_plants.backup_num].x = tap_plants.backup_x;
								gardenplants[tap_plants.backup_num].y = tap_plants.backup_y;

								m_EfGraphics
										.EF_ReleaseAnimation(gardenplants[tap_plants.backup_num].ani);
								gardenplants[tap_plants.backup_num].ani = null;

								gardenplants[tap_plants.backup_num].ani = m_EfGraphics
										.EF_CreateAnimation(
												11,
												plants_ani_num[(tap_plants.backup_jong - 1)]);
								m_EfGraphics
										.EF_Ani_SetAnchor(
												gardenplants[tap_plants.backup_num].ani,
												0.5f, 0);

								m_EfGraphics.EF_Ani_SetScaleXY_f(
										gardenplants[tap_plants.backup_num].ani,
										plants_scale_base + gardenplants[tap_plants.backup_num].scale_size,
										plants_scale_base + gardenplants[tap_plants.backup_num].scale_size,
										0.5f, 0.0f);

								m_EfGraphics.EF_SetPositionAnimation(
										gardenplants[tap_plants.backup_num].ani,
										CGPoint.ccp((float) gardenplants[tap_plants.backup_num].x,
										(float) gardenplants[tap_plants.backup_num].y));
								m_EfGraphics
										.EF_SetAnimation(
												gardenplants[tap_plants.backup_num].ani, 2);

								m_EfGraphics.EF_ReorderAnimation(
										gardenplants[tap_plants.backup_num].ani, 2);

								tap_plants.plants_frame = 1;
								tap_plants.plants_num = tap_plants.backup_num;

								menu.open = 0;
								menu.mode = 0;

								Reorder_Gardenplants();
							} else {
								m_EfGraphics
										.EF_ReleaseAnimation(tap_plants.ani);
								tap_plants.ani = null;

								m_EfGraphics
										.EF_ReleaseFrame(tap_plants.select_btn);
								tap_plants.select_btn = null;

								if (tap_plants.menu_jong == 0)
									makeplants[tap_plants.select_num].img = m_EfGraphics
										.EF_CreateFrame(
												11,
												plants_img_num[(makeplants[tap_plants.select_num].jong - 1)]);
								m_EfGraphics
								.EF_SetPositionFrame(
										makeplants[tap_plants.select_num].img,
										CGPoint.ccp(35 + ((tap_plants.select_num%4)*60), lcd.y+55-menu.height+((tap_plants.select_num / 4)*75)));

								m_EfGraphics
										.EF_ShowFrame(makeplants[tap_plants.select_num].img);
								m_EfGraphics
										.EF_ReorderFrame(
												makeplants[tap_plants.select_num].img,
												51);

								menu.mode = 0;
							}

							tap_plants.move_mode = 0;
						}
					}
				}
			}
			return false;
		}
		return false;
	}




	
	public void accelerometer(Object accelerometer, Object acceleration) { }

	/**
	 * Releases every sprite, animation, label and particle node the scene holds and nulls each
	 * handle, so scene() can call it before init on re-entry and init starts from empty handles.
	 * It also clears gogarden and finally empties the shared cocos2d sprite frame cache.
	 */
	@Override
	public void dealloc() {
		EF_ReleaseAnimation(tap_plants.ani);
		tap_plants.ani = null;
		EF_ReleaseFrame(tap_plants.select_btn);
		tap_plants.select_btn = null;
		

		EF_ReleaseFrame(menu.alpha_img);
		menu.alpha_img = null;

		EF_ReleaseFrame(menu.img);
		menu.img = null;
		EF_ReleaseFrame(menu.sub_memo);
		menu.sub_memo = null;
		EF_ReleaseFrame(menu.sub_memo_picture);
		menu.sub_memo_picture = null;

		EF_ReleaseFrame(menu.popup);
		menu.popup = null;
		EF_ReleaseFrame(menu.popup_top);
		menu.popup_top = null;

		EF_ReleaseFrame(menu.num_back);
		menu.num_back = null;
		EF_ReleaseFrame(menu.top_score_back);
		menu.top_score_back = null;

		EF_ReleaseFrame(menu.bottom_icon);
		menu.bottom_icon = null;
		EF_ReleaseFrame(menu.level_medal);
		menu.level_medal = null;

		EF_ReleaseAnimation(menu.hand);
		menu.hand = null;

		removeChild(menu.name, true);
		menu.name = null;
		removeChild(menu.birth, true);
		menu.birth = null;
		removeChild(menu.p_size, true);
		menu.p_size = null;

		removeChild(menu.plants_num, true);
		menu.plants_num = null;

		for (int i = 0; i < 5; i++) {
			removeChild(menu.icon_num[i], true);
			menu.icon_num[i] = null;
			EF_ReleaseFrame(menu.bottom_slot_icon_numback[i]);
			menu.bottom_slot_icon_numback[i] = null;
		}

		for (int i = 0; i < 50; i++) {
			EF_ReleaseFrame(trash[i].img);
			trash[i].img = null;
		}

		for (int i = 0; i < 200; i++) {
			EF_ReleaseFrame(makeplants[i].img);
			makeplants[i].img = null;

			EF_ReleaseFrame(itemplants[i].img);
			itemplants[i].img = null;
			EF_ReleaseFrame(itemplants[i].back_img);
			itemplants[i].back_img = null;
		}

		for (int i = 0; i < 50; i++) {
			EF_ReleaseAnimation(gardenplants[i].ani);
			gardenplants[i].ani = null;
			EF_ReleaseAnimation(gardenplants[i].level_up_bottom);
			gardenplants[i].level_up_bottom = null;
			EF_ReleaseAnimation(gardenplants[i].level_up_top);
			gardenplants[i].level_up_top = null;

			EF_ReleaseFrame(gardenplants[i].sizeup);
			gardenplants[i].sizeup = null;

			EF_ReleaseFrame(gardenplants[i].ai_img);
			gardenplants[i].ai_img = null;

			EF_ReleaseAnimation(gardenplants[i].size_up_ani);
			gardenplants[i].size_up_ani = null;

			for (int z = 0; z < 10; z++) {
				EF_ReleaseFrame(gardenplants[i].f_img[z]);
				gardenplants[i].f_img[z] = null;
			}
		}

		for (int i = 0; i < 30; i++) {
			
			EF_ReleaseFrame(smoke[i].img);
			smoke[i].img = null;
		}

		

		EF_ReleaseAnimation(garden_ani.ani);
		garden_ani.ani = null;
		EF_ReleaseFrame(garden_ani.img);
		EF_ReleaseFrame(garden_ani.select_btn);
		garden_ani.img = null;
		garden_ani.select_btn = null;

		

		for (int i = 0; i < 4; i++) {
			EF_ReleaseFrame(item.fence);
			item.fence = null;
			EF_ReleaseFrame(item.wood);
			item.wood = null;
			EF_ReleaseFrame(item.dongsang);
			item.dongsang = null;
			EF_ReleaseAnimation(item.fountain);
			item.fountain = null;

			
		}
		for (int i = 0; i < 8; i++) {
			EF_ReleaseFrame(garden_base[i].img);
			garden_base[i].img = null;
			EF_ReleaseFrame(garden_base[i].panel);
			garden_base[i].panel = null;

		}
		
		EF_ReleaseFrame(per);
		per = null;
		EF_ReleaseFrame(back_ground_garden);
		back_ground_garden = null;
		EF_ReleaseFrame(back_btn);
		back_btn = null;
		removeChild(tt, true);
		tt = null;
		removeChild(make, true);
		make = null;
		removeChild(clear_per, true);
		clear_per = null;
		removeChild(clear_per_next, true);
		clear_per_next = null;
		for (int i = 0; i < 50; i++) { }
		
		// The water animation is released here because Insert_Item keeps it in this field rather
		// than in item.
		EF_ReleaseAnimation(water);
		water = null;
		tap_t.gogarden = 0;

		
		for (int i = 0; i < 100; i++) {
			for (int z = 0; z < 10; z++) {
				EF_ReleaseFrame(pang_garden.img[i][z]);
				pang_garden.img[i][z] = null;
			}
		}
		CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFrames();
	}

	

	public boolean isUseBackKey() {
		return false;
	}

	
	/**
	 * Handles drags: list scrolling, moving the garden_ani image and pinch zoom. count starts at 0
	 * on each call, so first_x and first_y always come from the primary pointer.
	 */
	@Override
	public boolean ccTouchesMoved(android.view.MotionEvent event) {
		int[] check1 = { 0, 0, 0, 0 };
		int[] check2 = { 0, 0, 0, 0 };

		int count = 0;
		int touch_count1 = 0;
		int first_x = 0;
		int first_y = 0;
		int second_x = 0;
		int second_y = 0;

		if (tap_t.scene == Plants_Menu_Scene.GARDEN) {
			CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(
					CGPoint.make(event.getX(), event.getY()));
			touch_count1 = event.getPointerCount();

			SmilePlants.pushPoint = touchPoint;

			if (touch_count1 > 1) {
				count++;
				if (count == 1) {
					first_x = (int) touchPoint.x;
					first_y = (int) touchPoint.y;
				}
				// The second finger is pointer 1 of the same event.
				CGPoint second = CCDirector.sharedDirector().convertToGL(
						CGPoint.make(event.getX(1), event.getY(1)));
				second_x = (int) second.x;
				second_y = (int) second.y;
			} else {
				// With one finger and a list open, counts the cards Check_Menuplants would draw
				// for the same tab and filter; the list scrolls only when more than 5 match.
				if (menu.open > 0) {
					int jong_num = 0;
					for (int i = 0; i < 200; i++) {
						if (menu.open == 1) {
							if (garden_check.base_num == 0) {
								if (makeplants[i].jong != 0)
									jong_num = jong_num + 1;
							} else {
								if (makeplants[i].jong == garden_check.base_num)
									jong_num = jong_num + 1;
							}
						} else if (menu.open == 2) {
							if (garden_check.base_num == 0) {
								if (itemplants[i].jong != 0)
									jong_num = jong_num + 1;
							} else {
								if (itemplants[i].jong / 100 == garden_check.base_num)
									jong_num = jong_num + 1;
							}
						}
					}
					scroll.on = 1;
					if (jong_num > 5) {
						if (scroll.base_x == 0)
							scroll.base_x = (int) touchPoint.x;
						// Scrolls by the drag delta since the last move, clamped to 0 .. (n - 5) *
						// 94: with 8 cards the limit is 282, where card 3 starts at x 8.
						scroll.move_x = (int) (scroll.base_x - touchPoint.x);
						scroll.base_x = (int) touchPoint.x;
						scroll.x = scroll.x + scroll.move_x;
						if (scroll.x > (jong_num - 5) * 94)
							scroll.x = (jong_num - 5) * 94;
						if (scroll.x < 0)
							scroll.x = 0;
						if (scroll.x > (jong_num - 5) * 94)
							scroll.x = (jong_num - 5) * 94;
					}
				}

				int end_x = (int) touchPoint.x;
				int end_y = (int) touchPoint.y;

				if (tap_plants.move_mode == 2) {
					check1[0] = (int) touchPoint.x;
					check1[1] = (int) touchPoint.y;
					check1[2] = 5;
					check1[3] = 5;

					check2[0] = tap_plants.move_x - 25;
					check2[1] = tap_plants.move_y - 20;
					check2[2] = 50;
					check2[3] = 60;
					m_sp.m_play_scene.checkCollision(check1, check2);
				}

				else if (menu.mode == 3) {
					// In garden_ani mode the image follows the finger 20 px above it, and view_btn
					// hides its select button until the lift.
					garden_ani.img_x = end_x;
					garden_ani.img_y = end_y + 20;
					garden_ani.view_btn = 1;
				}
			}

			// Pinch: change the scene scale by the change in distance between the touch points
			if (touch_count1 > 1) {
				// Pinch: len1 is the finger distance less multi_first, and multi_width keeps the
				// previous len1 / 200. The change since the last event is added to scale and the
				// layer is drawn at 1 + scale, never below 1. With multi_first 0, a spread from
				// 200 to 300 px moves multi_width from 1.0 to 1.5 and adds 0.5 to scale. The first
				// event after a lift only records the baseline.
				float len1 = CGPoint.ccpDistance(
						CGPoint.ccp(first_x, first_y),
						CGPoint.ccp(second_x, second_y))
						- garden_check.multi_first;

				if ((len1 / 200.0F < garden_check.multi_width)
						&& (garden_check.multi_width != 0.0F)) {
					garden_check.scale = garden_check.scale
							- (garden_check.multi_width - len1 / 200.0F);
				} else if ((len1 / 200.0F > garden_check.multi_width)
						&& (garden_check.multi_width != 0.0F)) {
					garden_check.scale = garden_check.scale
							+ (len1 / 200.0F - garden_check.multi_width);
				}

				garden_check.multi_width = (len1 / 200.0F);

				if ((touch_count1 > 1) && (garden_check.scale >= 0.0F)) {
					setScale(garden_check.scale + 1.0F);
				} else if ((touch_count1 > 1) && (garden_check.scale <= 0.0F)) {
					garden_check.scale = 0.0F;
					setScale(1.0F);
				}
				garden_check.multi_width = (len1 / 200.0F);
			}
		}

		return false;
	}
}
