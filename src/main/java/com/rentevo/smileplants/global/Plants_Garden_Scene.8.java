package com.rentevo.smileplants.global;
import android.view.MotionEvent;
import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Frame;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;

public class Plants_Garden_Scene extends SmilePlantsLayer {

	
	t_ptap					tap_t;
	t_menu					menu = new t_menu();
	t_smoke[]				smoke = new t_smoke[30];

	
	t_makeplants[]			makeplants = new t_makeplants[200];
	t_Itemplants[]			itemplants = new t_Itemplants[200];
	t_tap_plants			tap_plants = new t_tap_plants();

	t_gardenplants[]		gardenplants = new t_gardenplants[50];
	t_garden_ani			garden_ani = new t_garden_ani();
	t_trash[]				trash = new t_trash[50];
	t_item					item = new t_item();
	t_check					garden_check = new t_check();
	t_scroll				scroll = new t_scroll();

	
	t_garden_base[]			garden_base = new t_garden_base[8];
	t_garden_pang			pang_garden = new t_garden_pang();
	

	EF_Frame				per;
	EF_Frame				back_ground_garden;
	EF_Frame				back_btn;
	CCParticleSystem		tt;
	CCParticleSystem		make;
	CCLabelAtlas			clear_per;
	CCLabelAtlas			clear_per_next;
	EF_Animation			water;

	
	public class t_menu {

		int				open;
		int				height;
		int				bottom_height_frame;
		int				hide_frame;

		int				mode;
		int				mode_ready;
		int				view;

		EF_Frame		img;
		EF_Frame		sub_memo;
		EF_Frame		sub_memo_picture;

		EF_Frame		popup;
		EF_Frame		popup_top;

		EF_Frame		num_back;
		EF_Frame		top_score_back;
		EF_Frame		bottom_icon;
		EF_Frame		level_medal;
		EF_Frame[]		bottom_slot_icon_numback = new EF_Frame[5];

		

		EF_Animation	hand;
		CCLabel			name;
		CCLabel			birth;
		CCLabel			p_size;

		/**
		 * icon_num, bottom_icon_num and bottom_slot_icon_numback are parallel over the 5 bottom
		 * slots.
		 */
		CCLabelAtlas[]	icon_num = new CCLabelAtlas[5];
		CCLabelAtlas	plants_num;
		int[]			bottom_icon_num = new int[5];
		EF_Frame		alpha_img;
	}

	
	public class t_makeback {
		int jong;
		int draw_num;
		int back_num;
	}

	
	public class t_makeplants {
		int				jong;
		int				level;
		int				draw_num;
		int				back_num;

		EF_Frame		img;

		
	}

	
	public class t_Itemplants {
		int				jong;
		int				level;
		int				back_num;

		EF_Frame		img;
		EF_Frame		back_img;

		
	}

	
	public class t_gardenplants {
		int				status;
		int				x;
		int				y;
		int				jong;
		int				level;
		int				ai;
		int				ai_check;
		int				day;
		int				year;
		int				month;
		int				size;
		int				size_backup;
		int				month_last;
		int				year_last;
		int				day_last;
		int				hour_last;
		int				size_up_frame;
		float			scale_size;
		int				insert_num;		

		/**
		 * f_img, f_x and f_y are parallel, holding up to 10 frames with their own positions.
		 */
		EF_Frame[]		f_img = new EF_Frame[10];
		int[]			f_x = new int[10];
		int[]			f_y = new int[10];
		EF_Animation	ani;
		EF_Frame		sizeup;
		EF_Animation	level_up_bottom;
		EF_Animation	level_up_top;
		EF_Animation	size_up_ani;

		EF_Frame		ai_img;

	}

	
	public class t_garden_ani {
		int				img_x;
		int				img_y;
		int				view_btn;
		int				ani_frame;
		int				img_rotate;

		EF_Frame		img;
		EF_Frame		select_btn;
		EF_Animation	ani;

	}

	
	public class t_smoke {
		int		x;
		int		y;
		int		move_x;
		int		alpha;
		int		speed;

		
		EF_Frame	img;
	}

	
	public class t_tap_plants {

		EF_Frame[]	btn_mainplants = new EF_Frame[8];

		EF_Frame		back_mainplants;
		EF_Frame		select_btn;
		EF_Animation	ani;
		int				select_mainplants;
		int				select_num;
		int				select_jong;
		int				alpha;
		int				menu_jong;
		int				plants_num;
		int				plants_frame;
		int				change_color;
		int				popup_view;	
		int				tap_ok;

		int				move_x;
		int				move_y;
		int				temp_move_x;
		int				temp_move_y;
		int				backup_x;
		int				backup_y;
		int				btn_y;
		int				your_plants;
		
		int				move_mode;
		int				backup_jong;
		int				backup_num;
		

		

	}

	
	public class t_trash {
		EF_Frame	img;
		int			x;
		int			y;
		int			alpha;
	}

	
	public class t_item {

		int				water;

		int				fence_level;
		int				wood_level;
		int				dongsang_level;
		int				fountain_level;

		EF_Frame		dongsang;
		EF_Animation	fountain;
		EF_Frame		wood;
		EF_Frame		fence;
	}

	
	public class t_check {
		int		base_insert_num;
		int		base;
		int		base_num;
		int		percen;

		int		base_x; 
		int		base_y;

		int[]	make_plants = new int[20];

		float	scale;
		float	multi_first;
		float	multi_width; 
	}

	
	public class t_scroll {
		int on;
		int x;
		int base_x;
		int move_x;

		int m_check;
		int m_check_x;
	}

	
	public class t_garden_base {
		int		img_x;
		int		img_y;
		int		jong;

		
		/**
		 * Up to 4 plant entries can be placed on one base.
		 */
		int[]	plants_insert = new int[4];

		EF_Frame	img;
		EF_Frame	panel;
	}

	
	public class t_garden_pang {
		/**
		 * All arrays here are parallel and indexed by the same slot, 0 to 99. Each slot has up to
		 * 10 image frames.
		 */
		CGPoint start_xy[] = new CGPoint[100];
		CGPoint middle_xy[] = new CGPoint[100];
		CGPoint end_xy[] = new CGPoint[100];
		int size[] = new int[100];
		int pang_xy[] = new int[100];
		EF_Frame[][] img = new EF_Frame[100][10];
		int x[] = new int[100];
		int y[] = new int[100];
		int jong[] = new int[100];
		int pang_frame[] = new int[100];
		int pang_select[] = new int[100];

		int num[] = new int[100];
		
		int test;
	}

	SmilePlants	m_sp;




	
	public void accelerometer(Object accelerometer, Object acceleration) { }

	/**
	 * Every slot of trash, makeplants, itemplants, gardenplants, smoke and garden_base must hold
	 * an object before this runs, because each is dereferenced without a null check. Each
	 * reference is nulled right after release so nothing here keeps the released object.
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

		// Labels, atlases and particle systems are removed as children with cleanup instead of
		// released as frames.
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
		
		EF_ReleaseAnimation(water);
		water = null;
		// Clearing gogarden on the shared tap_t lets the rest of the game see that the garden is
		// no longer shown.
		tap_t.gogarden = 0;

		
		for (int i = 0; i < 100; i++) {
			for (int z = 0; z < 10; z++) {
				EF_ReleaseFrame(pang_garden.img[i][z]);
				pang_garden.img[i][z] = null;
			}
		}
		// Sprite frames are purged only after every frame and animation above has been released.
		CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFrames();
	}

	/**
	 * Save layout: jong and level arrays are parallel, 200 each for plants and for item plants,
	 * matching makeplants and itemplants.
	 */
	public class t_save {
		int[]	plants_jong = new int[200];
		int[]	itemplants_jong = new int[200];
		int[]	plants_level = new int[200];
		int[]	itemplants_level = new int[200];
	};

	

	public boolean isUseBackKey() {
		return false;
	}

	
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

		// Touch moves are handled only while tap_t.scene is 2. Otherwise nothing changes and false
		// is returned.
		if (tap_t.scene == 2) {
			CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(
					CGPoint.make(event.getX(), event.getY()));
			touch_count1 = event.getPointerCount();

			// The shared pushPoint is updated on every move in this scene, before any single- or
			// multi-touch branch.
			SmilePlants.pushPoint = touchPoint;

			if (touch_count1 > 1) {
				count++;
				if (count == 1) {
					first_x = (int) touchPoint.x;
					first_y = (int) touchPoint.y;
				} else if (count == 2) {
					second_x = (int) touchPoint.x;
					second_y = (int) touchPoint.y;
				}
			} else {
				if (menu.open > 0) {
					int jong_num = 0;
					for (int i = 0; i < 200; i++) {
						if (menu.open == 1) {
							// base_num 0 counts every occupied slot. Any other value counts only
							// slots of that kind.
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
								// Item kinds are grouped by hundreds, so jong 305 counts under
								// base_num 3.
								if (itemplants[i].jong / 100 == garden_check.base_num)
									jong_num = jong_num + 1;
							}
						}
					}
					scroll.on = 1;
					// Five slots are visible at once and each is 94 wide. Scrolling only happens
					// past five entries and stops at (jong_num - 5) * 94, so 8 entries allow 282.
					if (jong_num > 5) {
						// A base_x of 0 marks a fresh drag, so the first move gives move_x 0
						// instead of jumping by the full touch x.
						if (scroll.base_x == 0)
							scroll.base_x = (int) touchPoint.x;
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
					// The touch point with a 5 by 5 extent is checked against a 50 by 60 extent
					// placed 25 left and 20 below the held plant's move_x/move_y.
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
					garden_ani.img_x = end_x;
					// The dragged image sits 20 above the finger. After convertToGL, y grows
					// upward.
					garden_ani.img_y = end_y + 20;
					garden_ani.view_btn = 1;
				}
			}

			// Pinch: change the scene scale by the change in distance between the touch points
			if (touch_count1 > 1) {
				float len1 = CGPoint.ccpDistance(
						CGPoint.ccp(first_x, first_y),
						CGPoint.ccp(second_x, second_y))
						- garden_check.multi_first;

				// Scale changes by the change in len1/200 since the last move. For example,
				// multi_width 0.5 and len1 300 gives 1.5, so scale grows by 1.0. While multi_width
				// is 0 only the baseline is recorded and the scale is left alone.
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

				// garden_check.scale is an offset from 1.0 and never goes below 0, so the layer is
				// never drawn smaller than its natural size.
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
