package com.rentevo.smileplants.global;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import java.util.ArrayList;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Plants_Garden_Scene extends SmilePlantsLayer
{
	/**
	 * Item kinds passed to Insert_Item. FENCE, WOOD and DONGSANG are used in every garden,
	 * FOUNTAIN only in garden 0.
	 */
	public static final int WATER = 2;
	public static final int FENCE = 1;
	public static final int WOOD = 5;
	public static final int FOUNTAIN = 3;
	public static final int DONGSANG = 4;
	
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
	
	float plants_scale_base = 0.7f;
	
	t_menu menu = new t_menu();								//메뉴
	
	CCLabelAtlas clear_per;
	CCLabelAtlas clear_per_next;
	EF_Frame per;
		
	EF_Frame back_btn;
	
	t_smoke smoke[] = new t_smoke[30];						//연기
	
	t_makeplants makeplants[] = new t_makeplants[200];	 	//만들 가능성 있는 식뭍
	t_Itemplants itemplants[] = new t_Itemplants[200];		//만들 가능성 있는 아이템
	t_makeback makebackup[] = new t_makeback[200];			//만들 가능성 있는 백그라운드
	t_tap_plants tap_plants = new t_tap_plants();			//터치했을때의 변수
	/**
	 * Loops in this class use the literal 50 for this array. Change them together with the size.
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
	
	t_garden_base garden_base[] = new t_garden_base[8];
	t_garden_base_save garden_base_save = new t_garden_base_save();
	
	t_garden_pang pang_garden = new t_garden_pang();
	EF_Animation water;
	
	int frame_garden;
	t_ptap tap_t;

	int[] plants_img_num = {37, 1, 2, 3, 4, 5, 36, 0};
	int[] plants_ani_num = {37, 1, 2, 3, 4, 5, 36, 0};
	int[] plants_card_num = {177, 177, 154, 155, 156, 169, 170, 171, 153, 177};
	int[] plants_card_change_num = {178, 178, 158, 159, 160, 173, 174, 175, 157, 157};
	float plants_size_scale = 0.012f;
	int[] stage1 = {1, 2, 3, 4, 5, 6, 7, 8};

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
		// init reads lcd and tap_t, so both must be taken from the activity before it runs.
		lcd = m_sp.lcd;
		tap_t = m_sp.tap_t;
		
		CCScene.node_2();
		
		CCScene mScene = CCScene.node_2();
		mScene.addChild(this);
				
		dealloc();
		
		init();
		return mScene;
	}

	public void init()
	{		
		CGSize size = CCDirector.sharedDirector().winSize();
		// The window size is stored so that lcd.y is the top edge. Frames placed at (0, lcd.y)
		// start from there.
		lcd.x = (int)size.width;
		lcd.y = (int)size.height;
		
		m_EfContext.EF_ChangeScene(this);
		setIsTouchEnabled(true);
		setIsAccelerometerEnabled(true);
		
		// Seed slots 0 and 1 are forced to 1 and 2 after loading, whatever the save file holds.
		m_sp.m_garden_scene.Data_Load("menu_seed.sav", tap_t.seed);
		tap_t.seed[0] = 1;
		tap_t.seed[1] = 2;
		
		// Any garden number other than 1 or 2 uses the same background as garden 0.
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
		// Draw order: background 0, dimming layer 49, menu 50, back button 51 on top.
		m_EfGraphics.EF_ReorderFrame(back_btn, 51);
						
		menu.img = m_EfGraphics.EF_CreateFrame(6, 7);
		m_EfGraphics.EF_SetPositionFrame(menu.img, CGPoint.ccp(0, lcd.y));
		m_EfGraphics.EF_ShowFrame(menu.img);
		m_EfGraphics.EF_ReorderFrame(menu.img, 50);
			
		menu.alpha_img = m_EfGraphics.EF_CreateFrame(6, 8);
		m_EfGraphics.EF_SetPositionFrame(menu.alpha_img, CGPoint.ccp(0, lcd.y - menu.height));
		m_EfGraphics.EF_ReorderFrame(menu.alpha_img, 49);
				
		garden_check.percen = 0;
		// Percent labels exist only outside garden 1. Earlier labels are removed first, so running
		// init again does not stack copies.
		if(tap_t.gaden_num != 1)
		{
			removeChild(clear_per, true);
			clear_per = null;
			removeChild(clear_per_next, true);
			clear_per_next = null;
			
			clear_per = CCLabelAtlas.label(""+garden_check.percen,"number_2.png",10,13, '0');
			// The right-anchored value ends at lcd.x/2 + 12 and the left-anchored target starts at
			// lcd.x/2 + 32. With a width of 480 that is 252 and 272, a 20 pixel gap.
			clear_per.setPosition(CGPoint.ccp(lcd.x/2 + 75 - 63, lcd.y - 22));
			clear_per.setAnchorPoint(CGPoint.ccp(1,0));
			addChild(clear_per, 57);
			
			clear_per_next = CCLabelAtlas.label(""+10000,"number_2.png",10,13, '0');
			clear_per_next.setPosition(CGPoint.ccp(lcd.x/2 + 95 - 63, lcd.y - 22));
			clear_per_next.setAnchorPoint(CGPoint.ccp(0,0));
			addChild(clear_per_next, 57);
		}
		
		menu.open = 0;
		
		Sort_Menuplants();
		Load_Save();
		
		// A fresh entry reads plants from the save. Otherwise the plants still in memory are
		// placed again, and empty slots have their ai cleared.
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
		Make_Garden_Base_Load();
		Make_Base();
					
		m_sp.m_plants_sound.StopSound();
		
		if(tap_t.sound == 0)
			m_sp.m_plants_sound.PlaySound(R.raw.bgm_store,true);
				
		// This saves the mode that was just reset to 0, not a value chosen earlier.
		m_sp.m_garden_scene.Data_Save("plants_num.sav", menu.mode);
		m_sp.m_garden_scene.Data_Load("block_slot.sav", menu.bottom_icon_num);

		int i,jong;
		
		Make_Topbottom();
				
		// -1 marks every one of the 100 pang slots as unused.
		for(i=0;i<100;i++)
			pang_garden.pang_frame[i] = -1;
		
		// ai 0 means no behaviour. 99 is the special mode with its own animation, and other
		// positive values get normal AI. Negative values are left alone.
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
						// Kinds of 100 or more are divided once, so 305 uses animation 2 (305/100
						// = 3, minus 1). A kind of 10000 or more still stays above 100 after the
						// single division.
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
		// Scene id 2 marks the garden as the current scene.
		tap_t.scene = 2;	//가든
		
		// GameControl runs every 0.035 s, about 28.6 ticks per second.
		schedule("GameControl", 0.035f);			
		
		FlurryAgent.logEvent("GARDEN");
	}
	
	public void Init_Play()
	{
	}
	
	public void Init_Item()
	{
		// Only garden 0 gets the fountain. Garden numbers other than 0, 1 and 2 get no items at
		// all.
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

	public void Check_Gardenplants_Sizeup()
	{
		for(int i=0;i<50;i++)
		{
			if(gardenplants[i].jong != 0)
			{
				if(gardenplants[i].size_backup != gardenplants[i].size)
				{
					float pp_size = 0;
					// The loop runs size/10 - 10 times: size 130 gives 3 steps, a scale of 0.036
					// and +30 percent. Any size up to 109 gives no steps and a scale of 0.
					for(int j=0;j<gardenplants[i].size / 10 - 10 ;j++)
					{
						pp_size += plants_size_scale;
						
						garden_check.percen += 10;
					}
					// The save runs only when at least one step ran, but the effect and level-up
					// frames below are shown on every size change.
					if(pp_size != 0)
						Make_Save();
					
					Insert_Effect(gardenplants[i].x, gardenplants[i].y+25);
					gardenplants[i].scale_size = pp_size;
					// Recording the handled size here makes the effect run once per change instead
					// of on every call.
					gardenplants[i].size_backup = gardenplants[i].size;
					m_EfGraphics.EF_ReleaseAnimation(gardenplants[i].level_up_bottom);
					gardenplants[i].level_up_bottom = null;
					m_EfGraphics.EF_ReleaseAnimation(gardenplants[i].level_up_top);
					gardenplants[i].level_up_top = null;
					gardenplants[i].level_up_bottom = m_EfGraphics.EF_CreateAnimation(6, 10);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].level_up_bottom, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y+10));
					m_EfGraphics.EF_SetAnimation(gardenplants[i].level_up_bottom, 4);
					m_EfGraphics.EF_ReorderAnimation(gardenplants[i].level_up_bottom, 1);
					gardenplants[i].level_up_bottom = m_EfGraphics.EF_CreateAnimation(6, 11);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].level_up_bottom, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y+10));
					m_EfGraphics.EF_SetAnimation(gardenplants[i].level_up_bottom, 4);
					m_EfGraphics.EF_ReorderAnimation(gardenplants[i].level_up_bottom, 50);
					
					m_EfGraphics.EF_ReleaseFrame(gardenplants[i].sizeup);
					gardenplants[i].sizeup = null;
					gardenplants[i].sizeup = m_EfGraphics.EF_CreateFrame(6,135);
					m_EfGraphics.EF_SetPositionFrame(gardenplants[i].sizeup, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y+30));
					m_EfGraphics.EF_ReorderFrame(gardenplants[i].sizeup, 50);
					
					gardenplants[i].size_up_frame = 1;
					
					Make_Garden_Plants_Save();
				}
			}
		}
	}
	
	public class t_scroll
	{
		int on;
		int x,base_x,move_x;
		
		int m_check;
		int m_check_x;
	}	
	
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
	
	public class t_garden_base
	{
		EF_Frame img;
		int img_x,img_y;
		int jong;
		/**
		 * Up to four plant numbers per base.
		 */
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
	 * A garden plant slot. jong 0 means the slot is empty, and jong is only read from there on
	 * when it is not 0.
	 */
	public class t_gardenplants
	{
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
		
		int percen;
		int base;
		float scale;
		float multi_width;
		float multi_first;
	}
	
	public class t_save
	{
		int plants_jong[] = new int[200];
		int plants_level[] = new int[200];
		
		int itemplants_jong[] = new int[200];
		int itemplants_level[] = new int[200];
	}
	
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
	
	public class t_item
	{
		int water,fence_level,fountain_level,wood_level,dongsang_level;
		EF_Frame fence,dongsang,wood;
		EF_Animation fountain;
	}
	
	public class t_garden_pang
	{
		/**
		 * Up to 100 pang entries with 10 frames each. All the per-entry arrays share the same
		 * index.
		 */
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
}
