/*
 * Builds and runs the garden selection screen: scene() wraps this same layer in a new scene,
 * clears earlier frames through dealloc and rebuilds everything in init. init draws the
 * background, the back and store buttons and one door frame per page layer, puts the first three
 * pages into a CCScrollLayer opened at the saved garden, and records which screen to return to.
 * GameControl runs every 0.03 s and drives a tap sequence shared through tap_t. Once tap_check
 * reaches 99 it counts ticks, swaps button or door frames at fixed counts, and then replaces the
 * scene with the menu, title, store or garden screen.
 */
package com.rentevo.smileplants.global;

import android.view.MotionEvent;

import com.prinedex.config.UIPageControl;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Plants_Gardenselect_Scene extends SmilePlantsLayer {
	// layer
	CCLayer page1;
	CCLayer page2;
	CCLayer page3;
	CCLayer page4;
	CCLayer page5;
	CCLayer page6;
	CCLayer page7;
	CCLayer page8;
	CCLayer page9;
	CCScrollLayer scroller;
	UIPageControl pageControl;

	// sprite
	EF_Frame background;
	EF_Frame back_btn;
	EF_Frame store_btn;

	/**
	 * One door frame per page layer, indexed by page: door[0] sits on page1 through door[3] on
	 * page4, and GameControl swaps the entry that matches tap_t.page.
	 */
	EF_Frame[] door = new EF_Frame[4];
	/**
	 * Counts ticks since init reset it to 0; GameControl uses it only to delay showing the page
	 * indicator.
	 */
	int frame_select = 0;

	/**
	 * lcd and tap_t are shared objects taken from m_sp in scene(), so init and GameControl need
	 * scene() to have run first.
	 */
	Plants_Play_Scene.t_lcd lcd;
	t_ptap tap_t;

	SmilePlants m_sp;
	EF_Graphics m_EfGraphics;
	EF_Default m_EfDefault;
	EF_Context m_EfContext;
	EF_Device m_EfDevice;
	EF_Math m_EfMath;

	public Plants_Gardenselect_Scene(SmilePlants sp) {
		super();
		m_sp = sp;
		m_EfGraphics = EF_Graphics.EF_GetGraphics();
		m_EfDefault = EF_Default.EF_GetInstance();
		m_EfContext = EF_Context.EF_GetContext();

		m_EfDevice = EF_Device.EF_GetInstance();
		m_EfMath = EF_Math.EF_GetInstance();
	}

	/**
	 * Called each time the screen is entered; it returns a fresh scene that holds this same layer
	 * object.
	 */
	public CCScene scene() {
		lcd = m_sp.lcd;
		tap_t = m_sp.tap_t;

		CCScene.node_2();
		CCScene scene = CCScene.node_2();

		Plants_Gardenselect_Scene layer = this;

		scene.addChild(layer);

		// dealloc runs before init so that frames, pages and the scroller left from a previous
		// visit are released before new ones are made, and the screen is rebuilt from scratch.
		this.dealloc();

		this.init();

		return scene;
	}

	public void init() {

		// 구동화면의 크기를 재설정
		CGSize size = CCDirector.sharedDirector().winSize();

		// The window size is stored in the shared lcd so that later positions, such as store_btn
		// at lcd.x - 50, follow the device screen.
		lcd.x = (int) size.width;
		lcd.y = (int) size.height;

		// A return from the store keeps the earlier scene_backup, so the back button still leads
		// to the menu or the title rather than to the store.
		if (tap_t.scene != Plants_Menu_Scene.STORE) {
			tap_t.scene_backup = tap_t.scene;
		}
		// CCScrollLayer routes the touches of scene 4 to this screen.
		tap_t.scene = Plants_Menu_Scene.GARDEN_SELECT;

		// 문 상태 저장/불러오기
		m_sp.m_garden_scene.Data_Load("door_save.sav", tap_t.door_open);
		// A zero in slot 0 after loading marks the first visit; slot 0 is then set and saved so
		// that later visits take the else branch.
		if (tap_t.door_open[0] == 0) {
			tap_t.door_open[0] = 1; // 0번 값을 1로 주고 세이브
			m_sp.m_garden_scene.Data_Save("door_save.sav", tap_t.door_open);

		} else {
			tap_t.door_open[1] = 1;
			m_sp.m_garden_scene.Data_Load("door_save.sav", tap_t.door_open);

		}

		// 프레임 값 초기화
		frame_select = 0;

		m_EfContext.EF_ChangeScene(this);

		// gogarden 0 means no tap sequence is selected; GameControl only acts on the values 2, 3
		// and 4.
		tap_t.gogarden = 0;

		this.setIsTouchEnabled(true);
		this.setIsAccelerometerEnabled(true);

		// GameControl runs about 33 times a second, and all tick counts in it are in these 0.03 s
		// steps.
		this.schedule("GameControl", 0.03f);
		CGSize screenSize = CCDirector.sharedDirector().winSize();

		// 배경 생성
		m_EfGraphics.EF_ReleaseFrame(background);
		background = null;
		background = m_EfGraphics.EF_CreateFrame(12, 0);
		m_EfGraphics.EF_SetPositionFrame(background, CGPoint.ccp(0, lcd.y));
		m_EfGraphics.EF_SetConstScaleX(background,  m_sp.m_screenOverScaleX);
		m_EfGraphics.EF_ShowFrame(background);
		m_EfGraphics.EF_ReorderFrame(background, 0);

		// 백버튼 생성
		m_EfGraphics.EF_ReleaseFrame(back_btn);
		back_btn = null;
		back_btn = m_EfGraphics.EF_CreateFrame(12, 9);
		m_EfGraphics.EF_SetPositionFrame(back_btn, CGPoint.ccp(5, lcd.y - 3));
		m_EfGraphics.EF_ShowFrame(back_btn);
		m_EfGraphics.EF_ReorderFrame(back_btn, 1);

		// store 버튼 생성
		m_EfGraphics.EF_ReleaseFrame(store_btn);
		store_btn = null;
		store_btn = m_EfGraphics.EF_CreateFrame(12, 11);
		m_EfGraphics.EF_SetPositionFrame(store_btn, CGPoint.ccp(lcd.x - 50, lcd.y - 3));
		m_EfGraphics.EF_ShowFrame(store_btn);
		m_EfGraphics.EF_ReorderFrame(store_btn, 1);

		page1 = CCLayer.node_2();

		// The engine context is switched to each page layer just before that page's door frame is
		// created, and EF_ChangeScene(this) after page6 switches it back to this layer.
		m_EfContext.EF_ChangeScene(page1);

		door[0] = m_EfGraphics.EF_CreateFrame(12, 1);
		// Doors sit 80 units left of and 88 units above the screen centre; GameControl reuses this
		// offset with lcd, which holds the same window size.
		m_EfGraphics.EF_SetPositionFrame(door[0], CGPoint.ccp(screenSize.width / 2
				- 80, screenSize.height / 2 + 88));
		m_EfGraphics.EF_ShowFrame(door[0]);
		m_EfGraphics.EF_ReorderFrame(door[0], 3);

		page2 = CCLayer.node_2();

		m_EfContext.EF_ChangeScene(page2);

		if (tap_t.door_open[1] == 0) {

			door[1] = m_EfGraphics.EF_CreateFrame(12, 2);
		} else {
			door[1] = m_EfGraphics.EF_CreateFrame(12, 2);
		}

		m_EfGraphics.EF_SetPositionFrame(door[1], CGPoint.ccp(screenSize.width / 2
				- 80, screenSize.height / 2 + 88));
		m_EfGraphics.EF_ShowFrame(door[1]);
		m_EfGraphics.EF_ReorderFrame(door[1], 3);

		page3 = CCLayer.node_2();

		m_EfContext.EF_ChangeScene(page3);

		if (tap_t.door_open[2] == 0) {
			door[2] = m_EfGraphics.EF_CreateFrame(12, 14);
		} else {
			door[2] = m_EfGraphics.EF_CreateFrame(12, 3);
		}

		m_EfGraphics.EF_SetPositionFrame(door[2], CGPoint.ccp(screenSize.width / 2
				- 80, screenSize.height / 2 + 88));
		m_EfGraphics.EF_ShowFrame(door[2]);
		m_EfGraphics.EF_ReorderFrame(door[2], 3);

		page4 = CCLayer.node_2();

		m_EfContext.EF_ChangeScene(page4);

		door[3] = m_EfGraphics.EF_CreateFrame(12, 4);
		m_EfGraphics.EF_SetPositionFrame(door[3], CGPoint.ccp(screenSize.width / 2
				- 80, screenSize.height / 2 + 88));
		m_EfGraphics.EF_ShowFrame(door[3]);
		m_EfGraphics.EF_ReorderFrame(door[3], 3);

		page5 = CCLayer.node_2();
		page6 = CCLayer.node_2();
		m_EfContext.EF_ChangeScene(this);
		ArrayList<CCLayer> scrollerArray = new ArrayList<CCLayer>();
		scrollerArray.add(page1);
		scrollerArray.add(page2);
		scrollerArray.add(page3);
		// The scroller gets three pages, which matches numberOfPages below.
		scroller = new CCScrollLayer(m_sp, scrollerArray, 260);

		pageControl = UIPageControl.initWithFrame(this, CGRect.make(240, 295, 0, 0));
		pageControl.currentPage = 0;
		pageControl.numberOfPages = 3;
		tap_t.page = 0;
		pageControl.hidden = true;
		// tap_t.page is set to the saved garden index, and the scroller is moved to one above it,
		// so with gaden_num 0 the scroller is asked for page 1.
		tap_t.page = tap_t.gaden_num;
		scroller.moveToPage(tap_t.gaden_num + 1);
		this.addChild(scroller);

		// Menu music restarts, looping, only when tap_t.sound is 0.
		if (tap_t.sound == 0) {
			m_sp.m_plants_sound.StopSound();
			m_sp.m_plants_sound.PlaySound(R.raw.bgm_menu, true);
		}

		tap_t.garden_play = 0;

		return;
	}

	public void Init_Play() {

	}

	public void GameControl(float delta) {

		int i;

		m_EfGraphics.EF_NextAnimationGroup(0);

		frame_select++;

		// 초기에 pageControl를 숨기고 일정프레임이 지나면 보여준다.
		if (frame_select >= 20)
			if (pageControl != null)
				pageControl.hidden = false;

		// currentPage follows tap_t.page on every tick. The null check matters because the tick
		// that leaves this screen releases pageControl.
		if (pageControl != null)
			pageControl.currentPage = tap_t.page;

		// A tap_check of 99 or more arms a timed sequence that rises by one per tick. From 99 the
		// count reaches 102 on the third tick (about 0.09 s) and 105 on the sixth (about 0.18 s).
		if (tap_t.tap_check >= 99) {

			tap_t.tap_check += 1;

			if (tap_t.gogarden == 3) {
				if (tap_t.tap_check == 102) {
					// 눌린 백버튼 프레임으로 교체
					m_EfGraphics.EF_ReleaseFrame(back_btn);
					back_btn = null;
					back_btn = m_EfGraphics
							.EF_CreateFrame(12, 10);
					m_EfGraphics.EF_SetPositionFrame(back_btn, CGPoint.ccp(5, lcd.y - 3));
					m_EfGraphics.EF_ShowFrame(back_btn);
					m_EfGraphics.EF_ReorderFrame(back_btn, 1);
				}

				else if (tap_t.tap_check == 105) {

					// The real page is saved in gaden_num before tap_t.page is capped at 1, so
					// leaving from page 2 gives gaden_num 2 and page 1.
					tap_t.gaden_num = tap_t.page;
					if (tap_t.page > 1)
						tap_t.page = 1;

					// scene_backup, kept by init, decides whether back leads to the menu or to the
					// title screen.
					if (tap_t.scene_backup == Plants_Menu_Scene.MENU) {

						CCDirector.sharedDirector().replaceScene(
								CCFadeTransition.transition_2(1.0f,
										m_sp.m_menu_scene.scene()));
						tap_t.scene = Plants_Menu_Scene.MENU;

					} else {

						CCDirector.sharedDirector().replaceScene(
								CCFadeTransition.transition_2(1.0f,
										m_sp.m_title_scene.scene()));
						tap_t.scene = Plants_Menu_Scene.TITLE;

					}

					// Clearing tap_check and gogarden ends the sequence so later ticks do nothing,
					// and pageControl is removed and nulled as this layer is left.
					tap_t.tap_check = 0;
					tap_t.gogarden = 0;
					pageControl.removeFromSuperview();
					pageControl.release();
					pageControl = null;

				}
			}

			else if (tap_t.gogarden == 4) {
				// In the store path (gogarden 4) the timing matches the back path: the frame swaps
				// at 102 and the transition starts at 105.
				if (tap_t.tap_check == 102) {
					// 눌린 store 버튼 프레임으로 교체
					m_EfGraphics.EF_ReleaseFrame(store_btn);
					store_btn = null;
					store_btn = m_EfGraphics
							.EF_CreateFrame(12, 12);
					m_EfGraphics.EF_SetPositionFrame(store_btn,
							CGPoint.ccp(lcd.x - 50, lcd.y - 3));
					m_EfGraphics.EF_ShowFrame(store_btn);
					m_EfGraphics.EF_ReorderFrame(store_btn, 1);
				} else if (tap_t.tap_check == 105) {

					tap_t.gaden_num = tap_t.page;
					if (tap_t.page > 1)
						tap_t.page = 1;

					CCDirector.sharedDirector().replaceScene(
							CCFadeTransition.transition_2(1.0f,
									m_sp.m_store_scene.scene()));
					// Setting the scene to STORE makes the next init skip the scene_backup update.
					tap_t.scene = Plants_Menu_Scene.STORE;

					tap_t.tap_check = 0;
					tap_t.gogarden = 0;
					pageControl.removeFromSuperview();
					pageControl.release();
					pageControl = null;
				}
			}
			else if (tap_t.gogarden == 2) {
				// In the door path (gogarden 2) the door opens at 105 and the garden loads at 120,
				// 15 ticks (about 0.45 s) later.
				if (tap_t.tap_check == 105) {
					// 현재 페이지의 문을 여는 프레임으로 교체
					if (tap_t.page == 0) {
						// Each branch switches the context to its page layer before replacing the
						// door, then switches back to this layer; pages 0 to 3 map to door[0] to
						// door[3].
						m_EfContext.EF_ChangeScene(page1);
						m_EfGraphics.EF_ReleaseFrame(door[0]);
						door[0] = null;
						door[0] = m_EfGraphics
								.EF_CreateFrame(12, 5);
						m_EfGraphics.EF_SetPositionFrame(door[0], CGPoint.ccp(lcd.x / 2
								- 80, lcd.y / 2 + 88));
						m_EfGraphics.EF_ShowFrame(door[0]);
						m_EfGraphics.EF_ReorderFrame(door[0], 3);
						m_EfContext.EF_ChangeScene(this);
					} else if (tap_t.page == 1) {

						m_EfContext.EF_ChangeScene(page2);
						m_EfGraphics.EF_ReleaseFrame(door[1]);
						door[1] = null;
						door[1] = m_EfGraphics
								.EF_CreateFrame(12, 6);
						m_EfGraphics.EF_SetPositionFrame(door[1], CGPoint.ccp(lcd.x / 2
								- 80, lcd.y / 2 + 88));
						m_EfGraphics.EF_ShowFrame(door[1]);
						m_EfGraphics.EF_ReorderFrame(door[1], 3);
						m_EfContext.EF_ChangeScene(this);
					} else if (tap_t.page == 2) {
						m_EfContext.EF_ChangeScene(page3);
						m_EfGraphics.EF_ReleaseFrame(door[2]);
						door[2] = null;
						door[2] = m_EfGraphics
								.EF_CreateFrame(12, 7);
						m_EfGraphics.EF_SetPositionFrame(door[2], CGPoint.ccp(lcd.x / 2
								- 80, lcd.y / 2 + 88));
						m_EfGraphics.EF_ShowFrame(door[2]);
						m_EfGraphics.EF_ReorderFrame(door[2], 3);
						m_EfContext.EF_ChangeScene(this);
					} else if (tap_t.page == 3) {
						m_EfContext.EF_ChangeScene(page4);
						m_EfGraphics.EF_ReleaseFrame(door[3]);
						door[3] = null;
						door[3] = m_EfGraphics
								.EF_CreateFrame(12, 8);
						m_EfGraphics.EF_SetPositionFrame(door[3], CGPoint.ccp(lcd.x / 2
								- 80, lcd.y / 2 + 88));
						m_EfGraphics.EF_ShowFrame(door[3]);
						m_EfGraphics.EF_ReorderFrame(door[3], 3);
						m_EfContext.EF_ChangeScene(this);
					}

				} else if (tap_t.tap_check == 120) {

					tap_t.gaden_num = tap_t.page;
					if (tap_t.page > 1)
						tap_t.page = 1;

					i = tap_t.gaden_num;

					// This branch opens the garden (its init sets scene 2) and clears the
					// sequence, like the back and store branches.
					CCDirector.sharedDirector().replaceScene(
							CCFadeTransition.transition_2(1.0f,
									m_sp.m_garden_scene.scene()));
					tap_t.scene = Plants_Menu_Scene.GARDEN;
					tap_t.tap_check = 0;
					tap_t.gogarden = 0;
					pageControl.removeFromSuperview();
					pageControl.release();
					pageControl = null;

				}
			}

		}

	}

	/**
	 * All three touch callbacks return false and do no work in this class.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {

		return false;
	}

	public void accelerometer() {

	}

	/**
	 * Releases every frame and child that init creates and nulls the fields, so init can run again
	 * on the same object; scene() calls it before each rebuild.
	 */
	@Override
	public void dealloc() {

		EF_ReleaseFrame(background);
		background = null;
		EF_ReleaseFrame(back_btn);
		back_btn = null;
		EF_ReleaseFrame(store_btn);
		store_btn = null;

		for (int i = 0; i < 4; i++) {
			EF_ReleaseFrame(door[i]);
			door[i] = null;
		}

		removeChild(page1, true);
		removeChild(page2, true);
		removeChild(page3, true);
		removeChild(page4, true);
		removeChild(page5, true);
		removeChild(page6, true);

		page1 = null;
		page2 = null;
		page3 = null;
		page4 = null;
		page5 = null;
		page6 = null;
		removeChild(scroller, true);

	}

}
