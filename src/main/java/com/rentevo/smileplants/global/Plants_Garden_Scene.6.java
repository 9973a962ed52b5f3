package com.rentevo.smileplants.global;

import android.view.MotionEvent;
import com.prinedex.engine.EF_Graphics;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Plants_Garden_Scene extends SmilePlantsLayer {

	Plants_Play_Scene.t_lcd lcd;
	
	float plants_scale_base = 0.7f;
	t_menu menu = new t_menu();
	t_makeplants[] makeplants = new t_makeplants[200];
	t_Itemplants[] itemplants = new t_Itemplants[200];
	t_tap_plants tap_plants = new t_tap_plants();
	t_gardenplants[] gardenplants = new t_gardenplants[50];
	t_save save = new t_save();
	t_check garden_check = new t_check();
	t_scroll scroll = new t_scroll();
	t_ptap tap_t;
	t_garden_pang pang_garden = new t_garden_pang();
	
	int[] plants_ani_num;
	
	SmilePlants m_sp;
	EF_Graphics m_EfGraphics;
	
	public void Sort_Menuplants() {
		// Compacts each saved list so nonzero kinds sit at the front in their saved order, with
		// zeros after; for example 0,5,0,3 becomes 5,3,0,0.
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
		// Slots past cnt read zero because jong is a fresh array.
		for(int i=0;i<200;i++) {
			makeplants[i].jong = jong[i];
		}
		cnt = 0;
		// A fresh array is needed so the item list does not inherit kinds from the menu list.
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

	public void Make_Save_Menuplants() {
		for(int i=0;i<200;i++) {
			save.plants_jong[i] = makeplants[i].jong;
			save.itemplants_jong[i] = itemplants[i].jong;
		}
		m_sp.m_garden_scene.Data_Save("menuplants.sav", save.plants_jong);
		m_sp.m_garden_scene.Data_Save("itemplants.sav", save.itemplants_jong);
	}
	
	public void Make_Plants_Popup() {
		menu.mode = 5;
		// Stored zero-based, one less than the plant's kind.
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
		int kk = gardenplants[tap_plants.plants_num].jong;
		if(kk > 99 ) {
			kk = (gardenplants[tap_plants.plants_num].jong)/100;
		}

		String birth = gardenplants[tap_plants.plants_num].year+" / "+gardenplants[tap_plants.plants_num].month+" / "+gardenplants[tap_plants.plants_num].day;
		menu.birth = CCLabel.makeLabel(birth, "Helvetica-Bold", 11);
		menu.birth.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		menu.birth.setPosition(CGPoint.ccp(285, 192));
		menu.birth.setColor(ccColor3B.ccc3(0, 0, 0));
		addChild(menu.birth,51);

		// Sizes below 100 are raised to 100 and written back, so the popup never shows less than
		// 10.0 cm.
		if(gardenplants[tap_plants.plants_num].size==0||gardenplants[tap_plants.plants_num].size<100) {
			gardenplants[tap_plants.plants_num].size = 100;
		}
		// Size is kept in tenths of a centimetre; 137 prints as "13.7 cm".
		String psize = (gardenplants[tap_plants.plants_num].size/10)+"."+((gardenplants[tap_plants.plants_num].size)%10)+" cm";
		menu.p_size = CCLabel.makeLabel(psize, "Helvetica-Bold", 11);
		menu.p_size.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		menu.p_size.setPosition(CGPoint.ccp(285, 158));
		menu.p_size.setColor(ccColor3B.ccc3(0, 0, 0));
		addChild(menu.p_size,51);

		//레벨 표시
		menu.level_medal = m_EfGraphics.EF_CreateFrame(6, 204+gardenplants[tap_plants.plants_num].level);
		m_EfGraphics.EF_SetPositionFrame(menu.level_medal, CGPoint.ccp(lcd.x/2, lcd.y/2));
		m_EfGraphics.EF_ReorderFrame(menu.level_medal, 52);
	}

	
	/**
	 * Every path returns false.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		int[] check = new int[4];
		int[] check1 = new int[4];

		// touches are only handled in scene 2 while no main plant is selected
		if(tap_t.scene!=2 || tap_plants.select_mainplants==1) {
			return false;
		}
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		SmilePlants.pushPoint = location;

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

				
				// Closing the menu drops every plant and item image, so reopening must create them
				// again.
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
				check1[0] = 0;
				check1[1] = 290;
				check1[2] = 45;
				check1[3] = 45;
				
				if(m_sp.m_play_scene.checkCollision(check, check1)) {
					tap_t.scene=4;
					return false;
				}

				// Five block slots along the bottom, shifted by half the extra screen width. A tap
				// spends one block on the first garden plant whose ai matches the slot and has not
				// used one yet, then saves the counts. The tap is used up even when no plant
				// matches.
				for(int i=0;i<5;i++) {
					//블럭 선택
					check1[0] = (int) (125 + (i) * 50 + m_sp.m_screenOverWidth/2.0f);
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
				if(menu.mode==4 && tap_plants.move_mode==0) {
					// The return button is tested before each plant, so a tap on it closes move
					// mode before any plant is checked.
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
							// The plant is parked off screen while dragged; its position, kind and
							// slot are kept in tap_plants so it can be put back.
							gardenplants[i].x = -100;//화면에서 순간 이동
							gardenplants[i].y = -100;//화면에서 순간 이동
							
							m_EfGraphics.EF_ReleaseAnimation(tap_plants.ani);
							tap_plants.ani = null;
							// plants_ani_num is indexed by kind minus one, so kinds here must
							// start at 1.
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
						
						// Plants not hit on this pass get their anchor, scale and position set
						// again.
						m_EfGraphics.EF_Ani_SetAnchor(gardenplants[i].ani, 0.5f, 0.0f);										
						m_EfGraphics.EF_Ani_SetScaleXY_f(gardenplants[i].ani, plants_scale_base+gardenplants[i].scale_size, plants_scale_base+gardenplants[i].scale_size, 0.5f,0);
						m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].ani, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y));
					}
					return false;
				}
				
				if(tap_plants.move_mode==0) {
					if(menu.open==0) {//메뉴 버튼을 누르면 열리**
						// Unlike the bottom slots, the menu button shifts by the full extra screen
						// width.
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
						// With the menu open, a touch begins a scroll and records its start x.
						scroll.on = 1;
						scroll.base_x = (int)location.x;
					}
				}
			}
		}
		return false;
	}
}
