package com.rentevo.smileplants.global;

import android.view.MotionEvent;
import com.prinedex.engine.EF_Graphics;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Plants_Garden_Scene extends SmilePlantsLayer {

	Plants_Play_Scene.t_lcd lcd;

	float plants_scale_base = 0.7F;

	t_menu menu = new t_menu();

	t_makeplants [] makeplants = new t_makeplants[200];
	t_Itemplants [] itemplants = new t_Itemplants[200];
	t_makeback [] makebackup = new t_makeback[200];

	t_tap_plants tap_plants = new t_tap_plants();

	t_gardenplants [] gardenplants = new t_gardenplants[50];
	t_garden_ani garden_ani = new t_garden_ani();

	t_check garden_check = new t_check();

	t_scroll scroll = new t_scroll();

	t_garden_base [] garden_base = new t_garden_base[8];


	int[] plants_img_num;
	int[] plants_ani_num;
	int[] plants_card_change_num;

	t_ptap tap_t;

	SmilePlants m_sp;
	EF_Graphics m_EfGraphics;
	
	// Garden screen touch handling: routes taps to the plant menus, the garden bases and the planted items.
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		int[] check = new int[4];
		int[] check1 = new int[4];
		int idx, i;

		// Only scene 2 (the garden) handles touches; every path returns false.
		if (tap_t.scene == 2) {
			garden_ani.view_btn = 0;

			// Touch coordinates have a top-left origin, and convertToGL flips them into cocos2d's
			// bottom-left space.
			CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));

			SmilePlants.pushPoint = p;

			// The touch is tested as a 5x5 box at the converted point.
			check[0] = (int) p.x;
			check[1] = (int) p.y;
			check[2] = 5;
			check[3] = 5;

			// With the item list open (2), the tab at (80, 222) switches to the plant list. All
			// card frames are released, the scroll is reset and the popup is rebuilt.
			if (menu.open == 2) {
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
					// Card hit boxes are 94 px wide starting at x 8 and shift left as the list
					// scrolls. For example, idx 2 at scroll.x 100 starts at 8 + 188 - 100 = 96.
					check1[0] = 8 + (idx * 94) - scroll.x;
					check1[1] = 77;
					check1[2] = 94;
					check1[3] = 105;

					if (m_sp.m_play_scene.checkCollision(check, check1)) {
						// Cards react only when nothing is moving, no hide_frame countdown is
						// running, no snap is pending and no view is shown.
						if (tap_plants.move_mode == 0 && menu.hide_frame == 0
								&& scroll.m_check == 0 && menu.view == 0) {
							// makebackup maps a visible card slot to its entry through back_num;
							// jong > 0 means the slot holds a card.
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
											CGPoint.ccp(8 + (idx * 94) + scroll.x, lcd.y / 2 + 33));
									m_EfGraphics.EF_ShowFrame(itemplants[makebackup[idx].back_num].back_img);
									m_EfGraphics.EF_ReorderFrame(
											itemplants[makebackup[idx].back_num].back_img, 56);
									// hide_frame 10 blocks further card taps until it returns to
									// 0.
									menu.hide_frame = 10;

									tap_plants.select_jong = itemplants[makebackup[idx].back_num].jong;
									tap_plants.select_num = makebackup[idx].back_num;

									// menu_jong 1 marks the selection as coming from itemplants.
									tap_plants.menu_jong = 1;
								}
								return false;
							}

							// Snap the list to a whole card (94 px) once the drag ends. A
							// remainder above 60 snaps forward and 60 or less snaps back. For
							// example, scroll.x 160 leaves 66 and targets 188, while 130 leaves 36
							// and targets 94. Java's % keeps the sign, so a negative scroll.x
							// always takes the second branch: -30 targets 0.
							if (scroll.x % 94 != 0 && scroll.x % 94 > 60) {
								scroll.m_check = 1;
								scroll.m_check_x = scroll.x + (94 - scroll.x % 94);
							} else if (scroll.x % 94 != 0 && scroll.x % 94 <= 60) {
								scroll.m_check = 2;
								scroll.m_check_x = scroll.x - scroll.x % 94;
							} else
								scroll.m_check = 0;

							// Ends the drag so the next touch starts a fresh scroll.
							scroll.base_x = 0;
							scroll.on = 0;
							return false;
						}
					}
				}
			} else if (menu.open == 1) {
				// With the plant list open (1), the tab at (200, 222) switches to the item list.
				// Unlike the other tab, scroll.x is kept.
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
								// A selection from this list leaves menu_jong unchanged.
								if (menu.open == 1) {
									m_EfGraphics.EF_ReleaseFrame(menu.num_back);
									menu.num_back = null;
									removeChild(menu.plants_num,true);

									m_EfGraphics
											.EF_ReleaseFrame(makeplants[makebackup[idx].back_num].img);
									makeplants[makebackup[idx].back_num].img = null; 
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

				// A touch that hit no card still resets the drag origin.
				scroll.base_x = 0;
			}

			// Garden plants and bases respond only when no menu is open and nothing is being
			// moved.
			if (menu.mode == 0 && tap_plants.move_mode == 0 && menu.open == 0) {
				for (i = 0; i < 50; i++) {
					check[0] = (int) p.x;
					check[1] = (int) p.y;
					check[2] = 5;
					check[3] = 5;

					// Plants are anchored at bottom centre, so the 40x40 box is centred on x and
					// rises from y.
					check1[0] = gardenplants[i].x - 20;
					check1[1] = gardenplants[i].y;
					check1[2] = 40;
					check1[3] = 40;

					if (m_sp.m_play_scene.checkCollision(check, check1)) {
						// Empty garden slots are skipped even when the touch falls on them.
						if (gardenplants[i].jong == 0)
							continue;

						// ai 99 marks a plant that is removed on tap: its slot is freed, its
						// sprites are released and the garden is saved again.
						if (gardenplants[i].ai == 99) {
							// This must run before jong is cleared below, because the base index
							// is read from jong - 1.
							garden_base[(gardenplants[i].jong - 1)].plants_insert[gardenplants[i].insert_num] = 0;

							gardenplants[i].jong = 0;
							gardenplants[i].ai = 0;
							gardenplants[i].x = 0;
							gardenplants[i].y = 0;

							// insert_num is left as it was; only jong, ai and the position are
							// cleared.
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

						// Mode 5 shows the detail card for the tapped plant.
						menu.mode = 5;

						// Ordinary plants are stored 0-based here; group plants (100 and above)
						// keep the raw jong.
						tap_t.garden_plant_jong = gardenplants[i].jong - 1;

						if (gardenplants[i].jong >= 100)
							tap_t.garden_plant_jong = gardenplants[i].jong;

						tap_t.garden_plant_num = i;

						// Dim the garden behind the detail card with an enlarged half-transparent
						// overlay.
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
									CGPoint.ccp((float) 180, (float)215));
							m_EfGraphics.EF_ReorderFrame(menu.sub_memo_picture,50);
						} else {
							// Group card indexes in sheet 11: group g = jong / 100 starts at 196 +
							// 4*(g-1), so 196, 200, ..., 224. For example, jong 105 gives 5 + 196
							// = 201 and jong 203 gives 3 + 200 = 203. For groups above 8,
							// sub_memo_picture keeps whatever it held before and is only moved.
							if (((int) (gardenplants[i].jong / 100)) > 0) {
								if (((int) (gardenplants[i].jong / 100)) == 1) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 100) + 196);
								}
								if (((int) (gardenplants[i].jong / 100)) == 2) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 200) + 200);
								}
								if (((int) (gardenplants[i].jong / 100)) == 3) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 300) + 204);
								}
								if (((int) (gardenplants[i].jong / 100)) == 4) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 400) + 208);
								}
								if (((int) (gardenplants[i].jong / 100)) == 5) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 500) + 212);
								}
								if (((int) (gardenplants[i].jong / 100)) == 6) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 600) + 216);
								}
								if (((int) (gardenplants[i].jong / 100)) == 7) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 700) + 220);
								}
								if (((int) (gardenplants[i].jong / 100)) == 8) {
									menu.sub_memo_picture = m_EfGraphics
											.EF_CreateFrame(11, (gardenplants[i].jong % 800) + 224);
								}
								m_EfGraphics.EF_SetPositionFrame(
										menu.sub_memo_picture,
										CGPoint.ccp((float) 160, (float)240));
								m_EfGraphics.EF_ReorderFrame(
										menu.sub_memo_picture, 50);
							}
						}
						int jong = gardenplants[i].jong;
						if (jong > 99) {
							int group = jong / 100;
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

						// Size is kept in tenths of a cm and raised to at least 100, and the
						// raised value is written back to the plant. For example, 123 shows
						// "12.3cm", and anything smaller shows "10.0cm".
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

				// seed values are 1-based base indexes, with 0 meaning empty. Flags are only ever
				// set here, never cleared.
				for (i = 0; i < 10; i++) {
					if (tap_t.seed[i] != 0)
						tap_t.insert_seed[(tap_t.seed[i] - 1)] = 1;
				}

				// offsets of the four planting slots on a garden base
				int[] px = { 0, 36, 0, 36, };

				// The 40x40 boxes are 36 px apart across, so neighbouring columns overlap by 4 px.
				// The lower slot index wins because the loop returns on the first hit.
				int[] py = { 0, 0, 40, 40, };

				for (idx = 0; idx < 8; idx++) {
					if (garden_base[idx].jong != 0) {
						for (i = 0; i < 4; i++) {
							check1[0] = (garden_base[idx].img_x + px[i]);
							check1[1] = (garden_base[idx].img_y + py[i]);
							check1[2] = 40;
							check1[3] = 40;

							if (m_sp.m_play_scene.checkCollision(check, check1)) {
								if (garden_base[idx].plants_insert[i] == 0) {
									// The planting menu opens only on a free slot of a base that
									// has a seed flag. The tap is consumed either way.
									if (tap_t.insert_seed[idx] != 0) {
										menu.open = 1;

										garden_check.base = idx;
										garden_check.base_num = garden_base[idx].jong;
										garden_check.base_insert_num = i;

										// Planting target is the slot corner shifted by (20, 17).
										garden_check.base_x = garden_base[idx].img_x
												+ px[i] + 20;
										garden_check.base_y = garden_base[idx].img_y
												+ py[i] + 17;

										Make_Scroll_popup();

										// The hint hand is released once, and its flag is cleared
										// so it is not released again.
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
				check1[0] = 170;
				check1[1] = 47;
				check1[2] = 132;
				check1[3] = 33;

				if (m_sp.m_play_scene.checkCollision(check, check1)) {
					// scene becomes 1 before the transition, so this handler stops reacting while
					// the play scene takes over.
					tap_t.garden_play = 1;
					tap_t.scene = 1;
					CCDirector.sharedDirector()
					.replaceScene(
							CCFadeTransition.transition_2((float) 1.0, m_sp.m_play_scene.scene()));
					return false;
				}

				// Close button of the detail card: releases its frames and labels and returns to
				// mode 0.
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

			// Mode 3 buttons work only while ani_frame is 0. The left box starts the animation and
			// the right box closes the overlay.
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
					menu.mode = 3;

					m_EfGraphics.EF_ReleaseFrame(garden_ani.img);
					m_EfGraphics.EF_ReleaseFrame(garden_ani.select_btn);
					garden_ani.img = null;
					garden_ani.select_btn = null;

					menu.open = 0;

					m_EfGraphics.EF_HideFrame(menu.alpha_img);
				}
			} else if (tap_plants.move_mode == 2 && tap_plants.tap_ok == 0) {
				// temp_move_y picks where the confirm/cancel pair sits. Below 50 the buttons are
				// tested above the plant (y + 30); otherwise they are tested below it (y - 60).
				// The left box confirms and the right box cancels.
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

						// menu_jong says which list the card was picked from: 0 is makeplants,
						// anything else is itemplants.
						if (tap_plants.menu_jong == 0) {
							makeplants[tap_plants.select_num].jong = 0;
						} else {
							itemplants[tap_plants.select_num].jong = 0;
						}

						Insert_Gardenplants(makeplants[tap_plants.select_num].level);
						Insert_Effect(tap_plants.move_x, tap_plants.move_y + 25); 
						gardenplants[tap_plants.plants_num].insert_num = garden_check.base_insert_num;

						// The slot is marked occupied before the saves and Check_Base, so they see
						// the new plant.
						garden_base[garden_check.base].plants_insert[garden_check.base_insert_num] = 1;
						Make_Garden_Plants_Save();
						Make_Save_Menuplants();
						Make_Garden_Base_Save();
						Check_Base();

						m_sp.m_play_scene.Insert_Archive(5);

						// Mode 4 is a move of an existing garden plant, so it skips the score, the
						// counter and the popup.
						if (menu.mode == 4) {
							menu.open = 0;
							menu.mode = 0;
						} else {
							// Only select_jong values above 100 are divided down to their group,
							// so 305 counts as 3 (+300), 7 stays 7 (+700), and 100 itself stays
							// 100.
							int n = tap_plants.select_jong;
							if (n > 100)
								n = tap_plants.select_jong / 100;

							garden_check.percen += 100 * n;

							m_sp.m_garden_scene.Data_Load("garden_make_plants.sav",
									garden_check.make_plants);
							garden_check.make_plants[n]++; 

							// The achievement is requested on every planting from the tenth one of
							// this group onward, not just once.
							if (garden_check.make_plants[n] >= 10)
								m_sp.m_play_scene.Insert_Archive(20
										+ n);

							m_sp.m_garden_scene.Data_Save("garden_make_plants.sav",
									garden_check.make_plants);

							Check_Item_Upgrade();
							Make_Plants_Popup();
						}
					} else {
						check1[0] = (tap_plants.move_x + 45);
						check1[1] = (tap_plants.move_y + 30);
						check1[2] = 40;
						check1[3] = 40;

						if (m_sp.m_play_scene.checkCollision(check, check1)) {
							// In mode 4, cancelling rebuilds the plant from its backup position
							// and kind with the usual anchor and scale. Reorder_Gardenplants then
							// restores depth order.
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

								// Outside mode 4, cancelling puts the card back into its grid cell
								// in the plant menu.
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

							// Either cancel path ends the move.
							tap_plants.move_mode = 0;
						}
					}
				} else {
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
							if (n > 100)
								n = tap_plants.select_jong / 100;

							garden_check.percen += 100 * n;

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

								makeplants[tap_plants.select_num].img = m_EfGraphics
										.EF_CreateFrame(
												11,
												plants_img_num[(makeplants[tap_plants.select_num].jong - 1)]);
								m_EfGraphics
								.EF_SetPositionFrame(
										makeplants[tap_plants.select_num].img,
										CGPoint.ccp(35 + ((tap_plants.select_num%4)*60), lcd.y+555-menu.height+((tap_plants.select_num / 4)*75)));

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
	
}
