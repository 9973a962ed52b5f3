package com.rentevo.smileplants.global;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import java.util.Calendar;
import org.cocos2d.types.CGPoint;

/**
 * Garden scene state: fixed pools of plants, smoke and trash sprites, plus the plant currently
 * held by a tap.
 */
public class Plants_Garden_Scene extends SmilePlantsLayer
{
	float plants_scale_base = 0.7f;

	int[] plants_ani_num;
	float plants_size_scale;
		
	t_smoke[] smoke = new t_smoke[30];
	t_tap_plants tap_plants = new t_tap_plants();
	int frame_garden;
	
	/**
	 * Loops in this class use a literal 50 for this array (and 30 for smoke), so resizing means
	 * changing those literals too.
	 */
	t_gardenplants[] gardenplants = new t_gardenplants[50];
	t_ptap tap_t;
	
    t_trash[] trash = new t_trash[50];
    
    SmilePlants m_sp;
    EF_Graphics m_EfGraphics;
	 EF_Math m_EfMath;    
    
	 public void Insert_Gardenplants_Smallflower()
	 {
		 // Runs only while plants_frame is 1..9, so plants_frame-1 is a valid f_img index; the
		 // increment below wraps past 3 back to 0, which stops further calls until an insert sets
		 // it to 1 again.
		 if(tap_plants.plants_frame > 0 && tap_plants.plants_frame <= 9)
		 {
			 int jong = gardenplants[tap_plants.plants_num].jong;
			 // Codes above 100 are cut to their hundreds digit, then made zero-based: 305 becomes
			 // 3, then 2.
			 if(jong > 100) 
			 {
				 jong /= 100;
			 }
			 
			 // The modulo keeps the variant in 0..5 whatever bounds EF_GetRandom includes; each
			 // variant owns two adjacent frames, so each group spans 12 frames.
			 int rand_jong = (m_EfMath.EF_GetRandom(0, 6))%6;
			 jong--;
			 
			 // The old frame is released before it is replaced, so repeated taps do not stack
			 // frames.
			 m_EfGraphics.EF_ReleaseFrame(gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1]);
			 gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1] = null;
			 
			 // The first slot takes the even frame and later slots the odd one after it: jong 2
			 // with variant 4 gives 32, or 33.
			 if(tap_plants.plants_frame-1 != 0)
			 {
				 gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1] = m_EfGraphics.EF_CreateFrame(20, 12*jong+rand_jong*2+1);
			 }
			 else 
			 {
				 gardenplants[tap_plants.plants_num].f_img[tap_plants.plants_frame-1] = m_EfGraphics.EF_CreateFrame(20, 12*jong+rand_jong*2);
			 }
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
			 if(tap_plants.plants_frame > 3)
			 {
				 tap_plants.plants_frame = 0;
			 }
		 }
	 }
	
	 public void Insert_Gardenplants(int jong) 
	 {
		 float pp_size;
		 int i;
		 int j;
		
			// Takes the first empty slot (jong 0) that is not marked ai 99. When no slot is free,
			// nothing changes, and tap_plants.ani and plants_frame are kept.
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

					// level takes the argument, while jong takes the tapped selection code.
					gardenplants[i].level = jong;
					gardenplants[i].jong = tap_plants.select_jong;
	
					gardenplants[i].x = tap_plants.move_x;
					gardenplants[i].y = tap_plants.move_y;
					
                    long time = System.currentTimeMillis();
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(time);
                    
                    // Calendar.MONTH is zero-based, so January is stored as 0.
                    gardenplants[i].year = c.get(Calendar.YEAR);
                    gardenplants[i].month = c.get(Calendar.MONTH);
                    gardenplants[i].day = c.get(Calendar.DAY_OF_MONTH);
                    
					m_EfGraphics.EF_ReleaseAnimation(gardenplants[i].ani);
					gardenplants[i].ani = null;
					
					// With menu_jong 0 the code is a 1-based plants_ani_num index. Otherwise the
					// hundreds digit picks a group: 203 gives 203%200+12 = 15. A digit outside
					// 1..8 leaves ani null.
					if(tap_plants.menu_jong == 0)
					{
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
					m_EfGraphics.EF_Ani_SetScaleXY_f (gardenplants[i].ani, (float)(0.5f+gardenplants[i].scale_size), (float)(0.5f+gardenplants[i].scale_size), 0.5f, 0.0f);
					
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].ani, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y));
					m_EfGraphics.EF_SetAnimation(gardenplants[i].ani, 2);
					m_EfGraphics.EF_ReorderAnimation(gardenplants[i].ani, 2);
					Reorder_Gardenplants();
					// This arms Insert_Gardenplants_Smallflower for this slot, starting at leaf
					// frame 1.
					tap_plants.plants_frame = 1;
					tap_plants.plants_num = i;
					break;
				}
			}
			Reorder_Gardenplants();
	 }
	
	 /**
	  * Rebuilds slot num at (x, y). It acts only when the slot is already occupied (jong != 0) and
	  * ai is not 99; otherwise it only reorders.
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
						// The loop runs size/10 - 10 times, so scale_size grows by
						// plants_size_scale per step above 110: size 135 gives 3 steps, and any
						// size under 110 gives 0.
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
					
					
					
					// Codes under 100 are 1-based indexes into plants_ani_num. Larger codes use
					// the hundreds digit as a group, with offsets that differ from the other
					// overload: 203 gives 3+49 = 52 here.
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
					m_EfGraphics.EF_Ani_SetScaleXY_f (gardenplants[num].ani, (float)(0.5f+gardenplants[num].scale_size), (float)(0.5f+gardenplants[num].scale_size), 0.5f, 0.0f);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[num].ani, CGPoint.ccp(gardenplants[num].x, gardenplants[num].y));
					m_EfGraphics.EF_SetAnimation(gardenplants[num].ani, 2);					
					m_EfGraphics.EF_ReorderAnimation(gardenplants[num].ani, 2);
					
					// start at a random point so plants don't animate in sync
					gardenplants[num].ani.curAniTime =  (m_EfMath.EF_GetRandom(0, gardenplants[num].ani.lenAnimationFrame)%gardenplants[num].ani.lenAnimationFrame);

				
					int rand_jong;
					// Unlike the tap path, exactly 100 is also cut to its hundreds digit here.
					if(jong >= 100)
					{
					 	jong /= 100;
					}
					rand_jong = (m_EfMath.EF_GetRandom(0, 6))%6;
					jong--;					
					// Both leaf slots are rebuilt together, slot 0 with the even frame and slot 1
					// with the odd one.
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
	  * Depth is 50 - y/10, so a plant with a lower y draws over one above it: y=120 gives 38, with
	  * f_img[0] at 37 (behind) and f_img[1] at 39 (in front). Every one of the 50 slots is
	  * touched, so each slot must hold an object.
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
			// Near the bottom (y below 50) the button is placed 40 above the plant; otherwise it
			// goes 45 below.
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
			
			// The position is sampled on every tenth frame_garden value. The select button shows
			// only while the plant has not moved since the last sample.
			if(frame_garden%10 == 0)
			{ 
				tap_plants.temp_move_x = tap_plants.move_x;
				tap_plants.temp_move_y = tap_plants.move_y;
			}		
		}		
	 }
	
	 public void Draw_Gardenplants()
	 {
		 int i;
		 for(i=0; i<50; i++)
		 {
				// Slots marked ai 99 are anchored at the bottom-left, unscaled and offset by
				// (-25,-20). All others are bottom-centred and scaled by plants_scale_base plus
				// their own scale_size.
				if(gardenplants[i].ai == 99)
				{
					m_EfGraphics.EF_Ani_SetAnchor (gardenplants[i].ani, 0.0f, 0.0f);
					m_EfGraphics.EF_Ani_SetScaleXY_f (gardenplants[i].ani, 1.0f, 1.0f, 0.0f, 0.0f);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].ani, CGPoint.ccp (gardenplants[i].x-25, gardenplants[i].y-20));
				}
				else 
				{
					m_EfGraphics.EF_Ani_SetAnchor (gardenplants[i].ani, 0.5f, 0.0f);
					m_EfGraphics.EF_Ani_SetScaleXY_f (gardenplants[i].ani, (float)(plants_scale_base+gardenplants[i].scale_size), (float)(plants_scale_base+gardenplants[i].scale_size), 0.5f, 0.0f);
					m_EfGraphics.EF_SetPositionAnimation(gardenplants[i].ani, CGPoint.ccp(gardenplants[i].x, gardenplants[i].y));
				}
				
				
				// The size-up label fades by 10 alpha and rises 3 px per frame; at frame 20 it
				// shows alpha 55, 60 px up, and it is then released.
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
		
	 public void Draw_Smoke()
	 {
		 int i;
		 for(i=0; i<30; i++)
		 {
			 m_EfGraphics.EF_SetPositionFrame(smoke[i].img, CGPoint.ccp (smoke[i].x, smoke[i].y));
			 smoke[i].x += smoke[i].speed;
			 // Smoke only wraps on the right side, back to -200 after passing x=550.
			 if(smoke[i].x > 550)
			 {
				 smoke[i].x = -200;
			 }
		 }
	 }
	
	 /**
	  * Lays out 30, 22 or 16 trash images for gardens 0, 1 and 2, and does nothing for any other
	  * number. Trash slots past that count keep whatever they held before.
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
}
