/*
 * Provides a horizontally paged layer that also routes touches for several menu scenes. The
 * constructor lays the child layers side by side, one scrollWidth apart, and registers for
 * targeted touches. ccTouchesBegan records the press point and highlights alert buttons.
 * ccTouchesMoved drags the layer and flips pages once the drag passes the move threshold.
 * ccTouchesEnded resolves button hits and then snaps to a page. Results are reported mostly as
 * flag values on the shared t_ptap object taken from SmilePlants (scene, alert_jong, tap_check,
 * gogarden, page), and move_check decides whether page changes animate and whether scene-switch
 * taps count.
 */
package com.rentevo.smileplants.global;

import android.app.AlertDialog;
import android.graphics.Point;
import android.view.MotionEvent;

import com.prinedex.engine.EF_Log;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.ease.CCEaseBounce;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class CCScrollLayer extends SmilePlantsLayer {
	
	
	
	/**
	 * X of the press in GL coordinates; ccTouchesMoved measures the drag offset from it.
	 */
	int startSwipe;
	/**
	 * X baseline for the page-flip threshold; it starts equal to startSwipe and moves to the
	 * current x after each mid-drag flip, so a second flip needs another full move distance.
	 */
	int startSwipe1;
	/**
	 * 0 from the press until the first move event, then 1. While it is 1, the moveTo methods skip
	 * their animation and ccTouchesEnded ignores the scene-switch strips.
	 */
	int move_check;
	/**
	 * Cached layer x for the current drag; 0 means it is recomputed from currentScreen on the next
	 * move, which is why ccTouchesBegan and the end of ccTouchesEnded clear it.
	 */
	int ccp_x;
	int ccp_y;
		
	
	
	/**
	 * Press point used for the 10-unit horizontal dead zone in ccTouchesMoved.
	 */
	Point touchMargin = new Point();
	
	
	
	/**
	 * 1-based index of the page in view; page n sits at layer x = -(n-1)*scrollWidth.
	 */
	int currentScreen;
	int scrollWidth;
	int scrollHeight;
	/**
	 * Horizontal drag distance that triggers a page flip: scrollWidth-100 in the menu scene,
	 * scrollWidth-53 elsewhere.
	 */
	int move;
	int startWidth;
	int startHeight;
	int totalScreens;
	int save_screen;
	
	SmilePlants m_sp;
	/**
	 * Set once the back key has fired the menu back action, so repeated presses do not fire it
	 * again; within this class only the constructors clear it.
	 */
	public boolean keyBlock = false;
	
	t_ptap tap_t;
	/**
	 * Links only the shared state; it neither registers for touches nor sets scroll sizes, so
	 * scrollWidth, move and totalScreens stay 0.
	 */
	public CCScrollLayer(SmilePlants sp) {
		m_sp=sp;
		tap_t= m_sp.tap_t;
		
		
		keyBlock = false;
	}
	
	/**
	 * The order of the layer list is the page order, and offset narrows each page from the screen
	 * width.
	 */
	public CCScrollLayer(SmilePlants sp, ArrayList<CCLayer> 	layers, int offset){
		
		super();
		
		m_sp=sp; 
		tap_t= m_sp.tap_t;
		
		keyBlock = false;
		// Targeted delegate at priority 0 that swallows touches; onExit removes it again.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this,
		 0, true);
		
		if (0 == offset) {
		  offset = 0;
		}
		
		
		
		currentScreen = 1;
		// Example: with m_screenWidth 480 and offset 0, scrollWidth is 480, so in the menu scene
		// move becomes 380.
		scrollWidth = (int) (m_sp.m_screenWidth-offset);
		scrollHeight =320;
		
		if(tap_t.scene == Plants_Menu_Scene.MENU){
			move = scrollWidth - 100;
		}else{
			move = scrollWidth - 53;
		}
		
		// Scaled by the ipad factor from shared state; the page spacing below uses the unscaled
		// scrollWidth.
		startWidth = scrollWidth * tap_t.ipad;
		startHeight = scrollHeight * tap_t.ipad;
		int i=0;
		for (CCLayer layer : layers) {
		  CCLayer scrollLayer = layer;
		  
		  scrollLayer.setAnchorPoint(CGPoint.ccp(0,0));
		  
		  // Anchor (0,0) plus x = i*scrollWidth puts each page flush right of the one before; the
		  // third layer (i=2) with scrollWidth 480 sits at 960.
		  scrollLayer.setPosition(CGPoint.ccp(i * scrollWidth, 0));
		  addChild(scrollLayer);
		  i++;
		}
		
		totalScreens = i;
		
		 // Clears gogarden, which the touch handlers set to 2, 3, 4, 6 or 88 when a button is hit.
		 tap_t.gogarden = 0;
	}
	

	
	public void  alertView(AlertDialog alert, int buttonIndex){
	  
	}
	
	/**
	 * Jumps without animation and leaves tap_t.page unchanged, unlike moveToNextPage and
	 * moveToPreviousPage. Example: page 3 with scrollWidth 480 puts the layer at x -960.
	 */
	public void goPage(int page){
		setPosition(ccp1(-(page-1) *scrollWidth, 0));
		currentScreen = page;
		
	}
	/**
	 * Runs a 0.3-second bounce-eased move only when no drag is in progress; currentScreen is
	 * updated either way, so during a drag only the index changes and ccTouchesEnded animates to
	 * it later.
	 */
	public void  moveToPage(int page_){
		
		
		if(move_check == 0){
			final CCAction changePage = CCEaseBounce.action(CCMoveTo.action(0.3f,CGPoint.ccp(-(page_-1) *scrollWidth, 0)));	
			runAction(changePage);
		}
		
		currentScreen = page_;
		
		
	}
	/**
	 * Has no bounds check of its own; the callers in this class first test currentScreen+1 <=
	 * totalScreens. It also advances tap_t.page in step with currentScreen.
	 */
	public void moveToNextPage() {
		if(move_check == 0){
			final CCAction changePage = CCEaseBounce.action(CCMoveTo.action(0.3f,CGPoint.ccp(-((currentScreen+1)-1) *scrollWidth, 0)));
			
			this.runAction(changePage);
		}
		
		currentScreen ++;
		tap_t.page = tap_t.page + 1;
	}
	/**
	 * Callers test currentScreen-1 > 0 first; tap_t.page goes down in step with currentScreen.
	 */
	public void moveToPreviousPage() {
		if(move_check == 0){
			final CCAction changePage = CCEaseBounce.action(CCMoveTo.action(0.3f,CGPoint.ccp(-((currentScreen-1)-1) *scrollWidth, 0))); 
			this.runAction(changePage);
		}
		currentScreen --;
		tap_t.page = tap_t.page - 1;
	}




	@Override
	public void dealloc(){
	}
	@Override
	public void onExit() {
		// Unregisters before the superclass exit so the dispatcher stops delivering touches to
		// this layer.
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		super.onExit();
	}

	/**
	 * Always returns true, which claims the touch for this targeted delegate so the moved and
	 * ended events follow.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		int touchRect[] = new int[4];
		int hitRect[] = new int[4];
		
		
		// Converts the Android view point (origin top-left) into cocos2d GL coordinates (origin
		// bottom-left); every hit rectangle in this class uses GL coordinates.
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		SmilePlants.pushPoint = location;
		move_check = 0;
		ccp_x = 0;
		
		m_sp.touchTremor = (int)(location.x + location.y);
		
		// A tap_check above 99 blocks everything except the bookkeeping above; 99 itself still
		// passes here.
		if(tap_t.tap_check <= 99){
			startSwipe = (int)location.x;
			startSwipe1 = (int)location.x;
			touchMargin.set((int)location.x, (int)location.y);
			
			// Touch box at the press point with a fixed 5 in the last two slots; hitRect uses the
			// same four-slot layout.
			touchRect[0] = (int)location.x;
			touchRect[1] = (int)location.y;
			touchRect[2] = 5;
			touchRect[3] = 5;
			
			if(tap_t.alert_jong > 0){
				// Two-button dialogs are types 1, 2, 3, 6, 8, 11-13 and 20-29. A highlight only
				// moves from 0 to 1 here; ccTouchesMoved turns it to 2 when the finger leaves the
				// button.
				if(tap_t.alert_jong == 1 || 
				   tap_t.alert_jong == 2 || 
				   tap_t.alert_jong == 3 || 
				   tap_t.alert_jong == 6 || 
				   tap_t.alert_jong == 8 ||
				   tap_t.alert_jong == 11 ||
				   tap_t.alert_jong == 12 ||
				   tap_t.alert_jong == 13 || 
				   (tap_t.alert_jong > 19 && tap_t.alert_jong < 30)){
					//버튼 두 개 확인창
					hitRect[0] = m_sp.lcd.x/2 - 110;
					hitRect[1] = 93;
					hitRect[2] = 105;
					hitRect[3] = 35;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						if(tap_t.alert_btn1_on == 0){
							tap_t.alert_btn1_on = 1;
						}
					}
					
					hitRect[0] = m_sp.lcd.x/2;
					hitRect[1] = 93;
					hitRect[2] = 115;
					hitRect[3] = 35;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						if(tap_t.alert_btn2_on == 0){
							tap_t.alert_btn2_on = 1;
						}
					}
				}else if(tap_t.alert_jong > 3){
					//버튼 하나 알림창
					hitRect[0] = m_sp.lcd.x/2 - 60;
					// Every other positive type gets one button, since types 1 to 3 are caught
					// above.
					hitRect[1] = 93;
					hitRect[2] = 120;
					hitRect[3] = 35;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						if(tap_t.alert_btn1_on == 0){
							tap_t.alert_btn1_on = 1;
						}
					}
				}
			}else if(tap_t.buy_seed == 1){
				
			}else{
				if(tap_t.scene == Plants_Menu_Scene.NEWGARDEN){
					try {
						// Serializes the new-garden call with other holders of m_sp.m_semaphore by
						// taking one permit around it.
						m_sp.m_semaphore.acquire(1);
						m_sp.m_newgarden_scene.Touch_Begin(touchRect[0], touchRect[1]);
						m_sp.m_semaphore.release(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else if(tap_t.scene == Plants_Menu_Scene.MENU){
					if(tap_t.seed_tutorial == 1){
						// While the seed tutorial shows, the press is claimed but tap_check is not
						// set.
						return true;
					}else if(tap_t.facebook_request_popup > 0){
						if(tap_t.facebook_request_popup == 3){
							// Starts a list drag. The start height is the press y, so the computed
							// height equals the backup plus only the fraction lost in the int cast
							// (150.7 - 150 truncates to 0). facebook_move_check 1 marks a press
							// with no drag yet.
							tap_t.facebook_move_start_height = touchRect[1];
							tap_t.facebook_move_height_backup = tap_t.facebook_move_height;
							tap_t.facebook_move_height = (int) (tap_t.facebook_move_height_backup + (location.y - tap_t.facebook_move_start_height));
							tap_t.facebook_move_check = 1;
						}
						return true;
					}
					//back 버튼
					hitRect[0] = 0;
					hitRect[1] = 268+tap_t.ipad_height;
					hitRect[2] = 52;
					hitRect[3] = 52;			
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						if(tap_t.back_btn_on == 0){
							tap_t.back_btn_on = 1;
						}
					}
					
					
					// The back-button rect is replaced by the whole 320-high screen area before
					// the collision test below.
					hitRect[0] = 0;
					hitRect[1] = 0;
					hitRect[2] = (int) m_sp.m_screenWidth;
					hitRect[3] = 320;
				}else{
					hitRect[0] = 0;
					hitRect[1] = 0;
					hitRect[2] = (int) m_sp.m_screenWidth;
					hitRect[3] = 320;
				}
		
				// tap_check 1 marks a press that began on this layer; several menu buttons in
				// ccTouchesEnded require it.
				if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
					tap_t.tap_check = 1;
				}
			}
		}
		
		return true;
	}

	/**
	 * Resolves what the released finger hit, in order: an open alert dialog, then the scene's
	 * panels and buttons, and last a snap to a page. Every path returns false. The snap runs only
	 * when no branch has returned.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		int touchRect[] = new int[4];
		int hitRect[] = new int[4];


		// Above 99, input is blocked: only the drag flags are cleared, with no hit test and no
		// page snap.
		if(tap_t.tap_check > 99){
			tap_t.move_c = 0;
			move_check = 0;
			//터치를 막아야 한다...ㅜ
		}else{ 
		
			CGPoint location =  CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
			
			SmilePlants.pushPoint = location;
			
			int x = (int)location.x;
			
			
			touchRect[0] = (int)location.x;
			touchRect[1] = (int)location.y;
			touchRect[2] = 5;
			touchRect[3] = 5;
			
			if(tap_t.newgarden_friend_view != 0 && tap_t.newgarden_friend_view != 1){
				int newgarden_friend_view = tap_t.newgarden_friend_view;
			}
			
			if(tap_t.alert_jong > 0){
				// Seed-purchase confirmation (types 20-29); these rects are centred on
				// m_screenWidth, not lcd.x.
				if(tap_t.alert_jong > 19 && tap_t.alert_jong < 30){
					//씨앗 구매 확인창
					int m_b[][] = {{10,35,100,30},  {10,35,100,30}};
					
					hitRect[0] = (int) (m_sp.m_screenWidth/2.0f - 110);
					hitRect[1] = 93;
					hitRect[2] = 105;
					hitRect[3] = 35;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						
						if(tap_t.alert_jong == 20 || tap_t.alert_jong == 21 || tap_t.alert_jong == 22){
							// The price comes from the first row: type 20 costs 10, type 21 costs
							// 35 and type 22 costs 100. Example: type 21 with 50 points leaves 15
							// and adds 20 seeds; with 30 points nothing is deducted and alert_make
							// becomes 1.
							int seed_money = m_b[0][tap_t.alert_jong-20];
							if(m_sp.m_play_scene.get_sp() >=  seed_money){
								m_sp.m_play_scene.set_sp( m_sp.m_play_scene.get_sp()- seed_money);
								if(tap_t.alert_jong == 20){
									m_sp. m_menu_scene.Insert_Buy_Seed(5);
								}
								if(tap_t.alert_jong == 21){
									m_sp.m_menu_scene.Insert_Buy_Seed(20);
								}
								if(tap_t.alert_jong == 22){
									m_sp.m_menu_scene.Insert_Buy_Seed(70);
								}
								
								// After a purchase, saves the menu state, seed counts and money,
								// and sets open_buy_seed 2 and alert_clear 1.
								tap_t.tap_check = 1;
								tap_t.gogarden = 88;
								m_sp.m_menu_scene.Make_Save();
								m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
								tap_t.open_buy_seed = 2;
					  
								tap_t.alert_clear = 1;
				
								m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", tap_t.money);
							}else{
								tap_t.alert_make = 1;
							}
						}
				 
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					  
						tap_t.move_c = 0;
						move_check = 0;
						return false;
					}
				  
					// The second button only sets alert_clear 1.
					hitRect[0] = (int) (m_sp.m_screenWidth /2.0f);
					hitRect[1] = 93;
					hitRect[2] = 115;
					hitRect[3] = 35;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						tap_t.alert_clear = 1;
						
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
						
						tap_t.move_c = 0;
						move_check = 0;
						return false;
					}
					// A release outside both buttons returns with no other change.
					tap_t.move_c = 0;
					move_check = 0;
					return false;
				}else if(tap_t.alert_jong == 1 || 
						 tap_t.alert_jong == 2 || 
						 tap_t.alert_jong == 3 || 
						 tap_t.alert_jong == 6 || 
						 tap_t.alert_jong == 8 ||
						 tap_t.alert_jong == 11 ||
						 tap_t.alert_jong == 12 ||
						 tap_t.alert_jong == 13)
				{
					// Left button of the other two-button dialogs; type 8 gets only the click
					// sound here.
					hitRect[0] = m_sp.lcd.x/2 - 110;
					hitRect[1] = 93;
					hitRect[2] = 105;
					hitRect[3] = 35;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						if(tap_t.alert_jong == 1){
							tap_t.alert_go = 5;
						}else if(tap_t.alert_jong == 2){
							int star_num[] = new int[300];
							m_sp.m_garden_scene.Data_Load("newgarden_pot_s.sav", star_num);
							// Loads 300 saved ints and passes entry 150 (5*30) to get_s; if
							// page*15 is greater, alert 3 is raised. Example: on page 2, get_s
							// must return at least 30.
							if(tap_t.page * 15 > m_sp.m_play_scene.get_s(star_num[5*30])){
								tap_t.alert_make = 3;
							}
						}else if(tap_t.alert_jong == 6){
							// tap_check 99 stops ccTouchesMoved, which needs 10 or less, while
							// gogarden 6 is pending.
							tap_t.tap_check = 99;
							tap_t.gogarden = 6;
						}else if(tap_t.alert_jong == 3){
							tap_t.alert_clear = 1;
							tap_t.buy_bongtu = 1;
						}else if(tap_t.alert_jong == 11 || tap_t.alert_jong == 12 || tap_t.alert_jong == 13){
							tap_t.alert_clear = 1;
				  
							int tap_p = tap_t.page;
							// Page 3 stores into seed slot 4, and other pages use their own index;
							// types 11, 12 and 13 store 1, 2 and 3.
							if(tap_t.page == 3){
								tap_p = 4;
							}
			  
							tap_t.seed_num[tap_p] = tap_t.alert_jong - 10;
							m_sp.m_menu_scene.insert_bongtu_seed(tap_t.seed_num[tap_p]);
							
							tap_t.tap_check = 1;
							tap_t.gogarden = 88;
							
							m_sp.m_menu_scene.Make_Save();
							m_sp.m_garden_scene.Data_Save("seednum.sav", tap_t.seed_num);
						}
				  
				  
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
						tap_t.move_c = 0;
						move_check = 0;
						return false;
					}
				  
					// The right button clears the in-progress stage flag, saves it to
					// stage_save.sav and sets alert_clear 1.
					hitRect[0] = m_sp.lcd.x/2;
					hitRect[1] = 93;
					hitRect[2] = 115;
					hitRect[3] = 35;
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						m_sp.m_menu_scene.menu_save_stage.ing = 0;
						m_sp.m_garden_scene.Data_Save("stage_save.sav", m_sp.m_menu_scene.menu_save_stage);
					  
						tap_t.alert_clear = 1;
				  
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					  
						tap_t.move_c = 0;
						move_check = 0;
						return false;
					}
			  
					// Missing both buttons sets alert_make to the same type, with alert_clear 2.
					tap_t.alert_make = tap_t.alert_jong;
					tap_t.alert_clear = 2;
					tap_t.move_c = 0;
					move_check = 0;
					return false;
				}else if(tap_t.alert_jong > 3){
					//알림창....
					hitRect[0] = m_sp.lcd.x/2 - 60;
					hitRect[1] = 93;
					hitRect[2] = 120;
					hitRect[3] = 35;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						// On type 30 the OK button also calls Insert_Buy_Seed(100); menu_restart 1
						// advances to 2.
						if(tap_t.alert_jong == 30){
							m_sp.m_menu_scene.Insert_Buy_Seed(100);
						}
				  
						if(tap_t.menu_restart == 1){
							tap_t.menu_restart = 2;
						}
						
						tap_t.alert_clear = 1;
				  
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					  
						tap_t.move_c = 0;
						move_check = 0;
						return false;
					}
			  
					tap_t.alert_make = tap_t.alert_jong;
					tap_t.alert_clear = 2;
					tap_t.move_c = 0;
					move_check = 0;
					return false;
				}
			}else{//알림창을 쓰는 곳이 아닐 때...
				// No dialog is open, so the release is routed by scene.
				if(tap_t.scene == Plants_Menu_Scene.NEWGARDEN){
					
					try {
						m_sp.m_semaphore.acquire(1);
						m_sp.m_newgarden_scene.Touch_End(touchRect[0], touchRect[1]);
						m_sp.m_semaphore.release(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					
					// While a pot view, new-garden popup, guide book, tutorial or alert is open,
					// the release ends here and skips the page snap.
					if(tap_t.pot_view == 1 || tap_t.newgarden_dogam == 1 || tap_t.newgarden_popup != 0 || tap_t.newgarden_tutorial > 0 || tap_t.alert != 0){
						return false;
					}
				}else if(tap_t.scene == Plants_Menu_Scene.MENU){
					// During a seed drag the release returns without clearing move_c or
					// move_check.
					if(tap_t.seed_move != 0){
						return false;
					}
					
					if(tap_t.facebook_send_seed_tutorial ==1){
						hitRect[0] = (int) (380+(m_sp.m_screenOverWidth/2) - 40);
						hitRect[1] = 184;
						hitRect[2] = 40;
						hitRect[3] = 40;
						
						if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
							tap_t.facebook_send_seed_tutorial = 0;
						}
						tap_t.move_c = 0;
						move_check = 0;
						return false;
					}else if(tap_t.facebook_request_popup > 0){
						if(tap_t.facebook_request_popup == 3){
							if(tap_t.facebook_move_check == 1){
								// Rows act only while facebook_move_check is still 1 (pressed, not
								// dragged). There are five rows 50 units apart from y 214
								// downward, and the entry index is the scroll height / 50 plus the
								// row. Example: a height of 120 and row 1 give entry 3. An entry
								// of type 1 calls insert_magic_seed and type 3 calls
								// send_gift_Friend; both then clear the notification.
								for(int i=0; i< 5; i++){
									hitRect[0] = (int) ((m_sp.m_screenOverWidth/2) + 249);
									hitRect[1] = 214-(i*50);
									hitRect[2] = 85;
									hitRect[3] = 32;

									
									if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
										if(tap_t.facebook_request_jong[(tap_t.facebook_move_height/50) + i] == 1){
											EF_Log.log(String.format("%d 번 하트 받기",(tap_t.facebook_move_height/50) + i));
											EF_Log.log(String.format("DELID : %s",tap_t.facebook_noti_id[(tap_t.facebook_move_height/50) + i]));
										
										
											m_sp.m_menu_scene.insert_magic_seed();
											
											m_sp.m_menu_scene.notificationClear(tap_t.facebook_noti_id[(tap_t.facebook_move_height/50) + i], (tap_t.facebook_move_height/50) + i);
										}else if(tap_t.facebook_request_jong[(tap_t.facebook_move_height/50) + i] == 3){
											EF_Log.log(String.format("%d 번 하트 보내기",(tap_t.facebook_move_height/50) + i));
											EF_Log.log(String.format("DELID : %s",tap_t.facebook_noti_id[(tap_t.facebook_move_height/50) + i]));
										
											m_sp.m_newgarden_scene.send_gift_Friend(tap_t.facebook_request[(tap_t.facebook_move_height/50) + i]);
											m_sp.m_menu_scene.notificationClear(tap_t.facebook_noti_id[(tap_t.facebook_move_height/50) + i], (tap_t.facebook_move_height/50) + i);
										}
									}
								}
								
								hitRect[0] = (int) ((m_sp.m_screenOverWidth/2) + 335);
								hitRect[1] = 291;
								hitRect[2] = 40;
								hitRect[3] = 40;
								
									
								if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
									tap_t.facebook_close_popup = 1;
								}
							}
							
							// A drag (check 2 from ccTouchesMoved) becomes 3 on release.
							if(tap_t.facebook_move_check == 2){
								tap_t.facebook_move_check = 3;
								return false;
							}
							
						}
						// The popup takes every release: there is no page snap, and the move flags
						// are left as they are.
						return false;
					}else if(tap_t.seed_tutorial == 1){
						hitRect[0] = (int) (380+(m_sp.m_screenOverWidth/2) - 40);
						hitRect[1] = 220;
						hitRect[2] = 40;
						hitRect[3] = 40;
						
						if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
							tap_t.seed_tutorial = 0;
						}
						tap_t.move_c = 0;
						move_check = 0;
						return false;
					}
					// Opens the seed panel, only while it is neither open nor opening.
					if(tap_t.open_buy_seed == 0 && tap_t.buy_seed == 0){
						hitRect[0] = (int) ((m_sp.m_screenOverWidth/2)+ 298);
						hitRect[1] = 278 + tap_t.ipad_height;
						hitRect[2] = 35;
						hitRect[3] = 35;
						if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
							tap_t.open_buy_seed = 1;
							//touch 초기화 해줌.
							tap_t.move_c = 0;
							move_check = 0;
							return false;
						}
					}
				
					// Seed panel open: a close button, a request button that does not return, and
					// three packs that raise alert types 20, 21 and 22, priced in the alert branch
					// above. Any release in this block returns without a snap.
					if(tap_t.buy_seed == 1){
						int page = tap_t.page;
						if(tap_t.page == 3){
							page = 4;
						}
						
						boolean error = false;
						hitRect[0] = (int) ((m_sp.m_screenOverWidth/2)+ 418);
						hitRect[1] = 214;
						hitRect[2] = 40;
						hitRect[3] = 40;
						
						if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
							tap_t.open_buy_seed = 2;
							tap_t.move_c = 0;
							move_check = 0;
							return false;
						}
						
						
						int buyseed[][] = {{10,35,100,30},  {10,35,100,30}};
						
						
						
						
						hitRect[0] = (int) ((m_sp.m_screenOverWidth/2)+ 354);
						hitRect[1] = 63;
						hitRect[2] = 90;
						hitRect[3] = 150;
						if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
							if(tap_t.facebook_seed_num > 0){	
							
								m_sp.m_title_scene.send_seed_request();
							}
						}
						
						
						hitRect[0] = (int) ((m_sp.m_screenOverWidth/2)+ 40);
						hitRect[1] = 65;
						hitRect[2] = 91;
						hitRect[3] = 138;
						
						if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
							tap_t.alert_make = 20;
							tap_t.move_c = 0;
							move_check = 0;
							return false;
						}
						
										
						hitRect[0] = (int) ((m_sp.m_screenOverWidth/2)+ 139);
						hitRect[1] = 65;
						hitRect[2] = 91;
						hitRect[3] = 138;
					
						if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
							tap_t.alert_make = 21;
							tap_t.move_c = 0;
							move_check = 0;
							return false;
						}

						hitRect[0] = (int) ((m_sp.m_screenOverWidth/2) + 240);
						hitRect[1] = 65;
						hitRect[2] = 91;
						hitRect[3] = 138;
						
						if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
							tap_t.alert_make = 22;
							tap_t.move_c = 0;
							move_check = 0;
							return false;
						}
						
						// Reached by every release in the panel that misses the close and pack
						// buttons.
						m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", tap_t.money);
						
						if(error == true){
						  tap_t.alert_make = 1;
						  
						}

						tap_t.move_c = 0;
						move_check = 0;
						return false;
					}
					
					// Sets gogarden 2 with tap_check 1.
					hitRect[0] = (int) ((m_sp.m_screenOverWidth/2)+ 351);
					hitRect[1] = 285;
					hitRect[2] = 63;
					hitRect[3] = 32;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
				  
						tap_t.tap_check = 1;
						tap_t.gogarden = 2;
				  
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					}
					

					// The scene-switch strips act only while move_check is still 0 (the finger
					// never moved), because it is reset only further down. The new-garden strip
					// does not return, so the checks below still run.
					hitRect[0] = 0;
					hitRect[1] = 0;
					hitRect[2] = (int) m_sp.m_screenOverWidth + 104;
					hitRect[3] = 58;
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						if(move_check == 0){
							EF_ReplaceScene(this, 0.5f, m_sp.m_newgarden_scene);
							tap_t.scene = Plants_Menu_Scene.NEWGARDEN;
						}
					}
					
					
					
					hitRect[0] = (int) (m_sp.m_screenWidth - 104);
					hitRect[1] = 0;
					hitRect[2] = 104;
					hitRect[3] = 58;
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						if(move_check == 0){
							EF_ReplaceScene(this, 0.5f, m_sp.m_store_scene);
							tap_t.scene = Plants_Menu_Scene.STORE;
							tap_t.move_c = 0;
							move_check = 0;
							return false;
						}
					}
					
					hitRect[0] = (int) ((m_sp.m_screenOverWidth/2)+ 354);
					hitRect[1] = 274;
					hitRect[2] = 125;
					hitRect[3] = 70;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						if(move_check == 0){
							EF_ReplaceScene(this, 0.5f, m_sp.m_store_scene);
							tap_t.scene = Plants_Menu_Scene.STORE;
							tap_t.move_c = 0;
							move_check = 0;
							return false;
						}
					}
					
					//back 버튼
					hitRect[0] = 0;
					hitRect[1] = 268+tap_t.ipad_height;
					hitRect[2] = 52;
					hitRect[3] = 52;
					// Back button: tap_check 10 with gogarden 3; a highlight state of 2 becomes 3
					// when the release lands elsewhere.
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
				  
						tap_t.tap_check = 10;
				
						tap_t.gogarden = 3; 
				  
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					}else if(tap_t.back_btn_on == 2){
						tap_t.back_btn_on = 3;
					}
					
					hitRect[0] = (int) (171+ (m_sp.m_screenOverWidth/2));
					hitRect[1] = 122;
					hitRect[2] = 132;
					hitRect[3] = 65;
					// Needs tap_check 1 from ccTouchesBegan and no seed drag; on page 4 it returns
					// with no snap, otherwise tap_check becomes 10.
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)  && tap_t.tap_check == 1 && tap_t.seed_move == 0){
						if(tap_t.page == 4){
							return false;
						}
						tap_t.tap_check = 10;
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					}
					
					
					// The edge arrows set menu_go_page 2 on the right and 1 on the left.
					hitRect[0] = (int) (425+ (m_sp.m_screenOverWidth/2));
					hitRect[1] = 153;
					hitRect[2] = 50;
					hitRect[3] = 51;
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)  && tap_t.tap_check == 1 && tap_t.seed_move == 0){
						tap_t.menu_go_page = 2;
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					}
					
					hitRect[0] = 0;
					hitRect[1] = 153;
					hitRect[2] = 50;
					hitRect[3] = 51;
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)  && tap_t.tap_check == 1 && tap_t.seed_move == 0){
						tap_t.menu_go_page = 1;
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					}
				}else if(tap_t.scene == Plants_Menu_Scene.GARDEN_SELECT && tap_t.tap_check != 2){
					// Garden select ignores its buttons after a drag (tap_check 2). The door works
					// only on pages 0 and 1, and only when door_open for that page is non-zero.
					hitRect[0] = (int) ((m_sp.m_screenOverWidth/2) + 171);
					hitRect[1] = 39;
					hitRect[2] = 138;
					hitRect[3] = 207;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect) && tap_t.page < 2){
						if(tap_t.door_open[tap_t.page]!=0){
								tap_t.tap_check = 1;
								tap_t.gogarden = 2;
								if(tap_t.sound == 0){
									m_sp.m_plants_sound.PlayEffect(R.raw.effect_garden_door);
								}
						}else{
							 m_sp.runOnUiThread(new Runnable() {
								   @Override
								   public void run() {
								   }
								  });	
						}
					}
					
					hitRect[0] = (int) ((m_sp.m_screenOverWidth/2) + 450);
					hitRect[1] = 290;
					hitRect[2] = 30;
					hitRect[3] = 30;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						tap_t.tap_check = 1;
						tap_t.gogarden = 4;
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					}
					
					// A fresh button choice is promoted to tap_check 99, which blocks dragging.
					if(tap_t.tap_check == 1 && tap_t.gogarden > 0){
						tap_t.tap_check = 99;
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					}
					
					hitRect[0] = 5;
					hitRect[1] = 290;
					hitRect[2] = 30;
					hitRect[3] = 30;
					
					if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
						tap_t.tap_check = 1;
						tap_t.gogarden = 3;
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					}
					
					if(tap_t.tap_check == 1 && tap_t.gogarden > 0){
						tap_t.tap_check = 99;
						if(tap_t.sound == 0){
							m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
						}
					}
				}
				// move_check is cleared first so the snap animates. Example: a press at x 450 and
				// release at 50 with move 380 gives -400 < -380, so the next page shows if one
				// exists; a shorter swipe animates back to currentScreen.
				tap_t.move_c = 0;
				move_check = 0;
				if(x - startSwipe1 < -move && currentScreen+1 <= totalScreens) {//한페이지 넘기는 부분
					moveToNextPage();	
				}else if(x - startSwipe1 > move && currentScreen-1 > 0) {
					moveToPreviousPage();	
				}else{
					moveToPage(currentScreen);
				}
				
				ccp_x = 0;
			}
		} //tap block
		
		return false;
	}

	/**
	 * Drags only while tap_check is 10 or less and neither the seed tutorial nor a menu seed drag
	 * is active; always returns false.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		int touchRect[] = new int[4];
		int hitRect[] = new int[4];
		
		
		if(tap_t.tap_check <= 10){
			if(tap_t.seed_tutorial != 1){
				if(tap_t.seed_move == 1 && tap_t.scene == Plants_Menu_Scene.MENU){
					
				}else{
					if(tap_t.scene == Plants_Menu_Scene.MENU && tap_t.facebook_request_popup == 3){
						if(tap_t.facebook_request_popup == 3){
							CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
							EF_Log.log(String.format("move : %d, %f, %d", tap_t.facebook_move_height_backup, location.y, tap_t.facebook_move_start_height));
							
							EF_Log.log(String.format("tap_t.facebook_move_height : %d", tap_t.facebook_move_height));
							// The height follows the finger from the press: backup 100, press y
							// 150 and current y 210 give 160 with auto_move 1, while a downward
							// move gives 2. Check 2 makes ccTouchesEnded skip row taps.
							tap_t.facebook_move_height = (int) (tap_t.facebook_move_height_backup + (location.y - tap_t.facebook_move_start_height));
							
							if(location.y - tap_t.facebook_move_start_height > 0){
								tap_t.facebook_auto_move = 1;
							}else{
								tap_t.facebook_auto_move = 2;
								
							}
							tap_t.facebook_move_check = 2;
						}
					}else{
						// Set before the dead-zone test, so even a move under 10 units disables
						// the scene strips and the page animation.
						move_check = 1;
						tap_t.move_c = 1;
						CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
						
						SmilePlants.pushPoint = location;
						
						// Ignores moves within 10 units horizontally of the press point.
						if(Math.abs(touchMargin.x - location.x) <10) return false;
						
						int x = (int)location.x;
						int y = (int)location.y;
					
						touchRect[0] = x;
						touchRect[1] = y;
						touchRect[2] = 5;
						touchRect[3] = 5;
						
						if(tap_t.alert_jong > 0){
							if(tap_t.alert_jong == 1 || 
							   tap_t.alert_jong == 2 || 
							   tap_t.alert_jong == 3 || 
							   tap_t.alert_jong == 6 || 
							   tap_t.alert_jong == 8 ||
							   tap_t.alert_jong == 11 ||
							   tap_t.alert_jong == 12 ||
							   tap_t.alert_jong == 13 || 
							   (tap_t.alert_jong > 19 && tap_t.alert_jong < 30)){
								hitRect[0] = m_sp.lcd.x/2 - 110;
								hitRect[1] = 93;
								hitRect[2] = 105;
								hitRect[3] = 35;
								
								if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
									if(tap_t.alert_btn1_on == 0){
										tap_t.alert_btn1_on = 1;
									}
								}else{
									// Leaving a highlighted button turns 1 into 2; coming back
									// does not restore 1, since only 0 moves to 1.
									if(tap_t.alert_btn1_on == 1)
									tap_t.alert_btn1_on = 2;
								}
			
								hitRect[0] = m_sp.lcd.x/2;
								hitRect[1] = 93;
								hitRect[2] = 115;
								hitRect[3] = 35;
								
								if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
									if(tap_t.alert_btn2_on == 0){
										tap_t.alert_btn2_on = 1;
									}
								}else{
									if(tap_t.alert_btn2_on == 1)
									tap_t.alert_btn2_on = 2;
								}
							}else if(tap_t.alert_jong > 3){
								//버튼 하나 알림창
								hitRect[0] = m_sp.lcd.x/2 - 60;
								hitRect[1] = 93;
								hitRect[2] = 120;
								hitRect[3] = 35;
								
								if(m_sp.m_play_scene.checkCollision(touchRect,hitRect)){
									if(tap_t.alert_btn1_on == 0){
										tap_t.alert_btn1_on = 1;
									}
								}else{
									if(tap_t.alert_btn1_on == 1){
										tap_t.alert_btn1_on = 2;
									}
								}
					
								
							}
						}
						else if(tap_t.buy_seed == 1){
							
						}else{
							if(tap_t.scene == Plants_Menu_Scene.NEWGARDEN){
								m_sp.m_newgarden_scene.Touch_Move((int)location.x, (int)location.y);
								
								// An open new-garden overlay keeps the layer from scrolling.
								if(tap_t.pot_view == 1 || tap_t.newgarden_popup == 1 || tap_t.newgarden_dogam == 1 || tap_t.newgarden_tutorial > 0 || tap_t.alert != 0 || tap_t.muhan_popup == 1){
									return false;
								}
							}
						
							int dest_x;
							// Example: currentScreen 2, scrollWidth 480 and startSwipe 300; a
							// first move at x 280 gives ccp_x -500, and a later move at 260 gives
							// -500 + (260-300) = -540.
							if ( ccp_x == 0) {
								 ccp_x =(int) (-(currentScreen-1) *scrollWidth  + (location.x - startSwipe));
								 dest_x = ccp_x;
							}else{
								 dest_x = ccp_x + x - startSwipe;
							}
						  
							setPosition(ccp(dest_x, 0));
						
							CGPoint lpos = getPosition();
							// tap_check 2 marks a drag, so garden select ignores its buttons on
							// release.
							tap_t.tap_check = 2;
							
							
							
							// In the new garden with ipad 2, the layer cannot move further right
							// than x 200.
							if(lpos.x > 200 && tap_t.scene == Plants_Menu_Scene.NEWGARDEN && tap_t.ipad==2){
								if(tap_t.ipad==2){
									setPosition(ccp(200, 0));
								}else{
									setPosition(ccp(40, 0));
								}
							}else{
								// Flips pages mid-drag. With move_check 1, only currentScreen and
								// tap_t.page change, and startSwipe1 moves to x.
								if(x - startSwipe1 < -move && currentScreen+1 <= totalScreens) {//한페이지 넘기는 부분
									moveToNextPage();	
									startSwipe1 = x;
								}else if(x - startSwipe1 > move && currentScreen-1 > 0) {
									moveToPreviousPage();	
									startSwipe1 = x;
								}
							}
						}
					}
				}
			}
		}
		
		return false;
	}

	@Override
	public CCScene scene() {
		return null;
	}

	/**
	 * Returns true when the back key was consumed; outside the menu scene it returns false with no
	 * change. In the menu it closes, in this order, the seed tutorial, the send-seed tutorial or
	 * the seed panel. It takes the key while a stage save is in progress, and otherwise fires the
	 * back action once (tap_check 10, gogarden 3) before setting keyBlock.
	 */
	public boolean isUseBackKey() {
		
		boolean reVal = false;
		
		if(tap_t.scene == Plants_Menu_Scene.MENU){
			
			if(tap_t.seed_tutorial == 1 ){
				tap_t.seed_tutorial = 0;
				tap_t.move_c = 0;
				move_check = 0;
				reVal = true;
			}else if(tap_t.facebook_send_seed_tutorial == 1 ){
				tap_t.facebook_send_seed_tutorial = 0;
				tap_t.move_c = 0;
				move_check = 0;
				reVal = true;
			}else if(tap_t.buy_seed == 1){
				int page = tap_t.page;
				if(tap_t.page == 3){
					page = 4;
				}

				tap_t.open_buy_seed = 2;
				tap_t.move_c = 0;
				move_check = 0;
				reVal = true;
				
			}else if(m_sp.m_menu_scene.menu_save_stage.ing != 0){
				// The key is consumed with no state change.
				reVal = true;
			 }else{
				 // Once keyBlock is set, the key is still consumed but the back action does not
				 // repeat.
				 if(!keyBlock){
					 tap_t.tap_check = 10;

					 tap_t.gogarden = 3;
					 if(tap_t.sound == 0){
						 m_sp.m_plants_sound.PlayEffect(R.raw.effect_btn_click);
					 }
					 keyBlock = true;
					
				 }

				reVal = true;
			 }
		}
		
		return reVal;
	}
	
}
