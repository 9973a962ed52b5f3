package com.rentevo.smileplants.global;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import java.util.Calendar;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.types.CGPoint;

// Draws and updates the garden plant sprites, smoke and pang effects, the menu and item plant lists,
// and the garden animation.
// Members used here but declared elsewhere in the class:
//   public void Make_Garden_Plants_Save()
//   public void Sort_Menuplants()
//   public class t_Itemplants
//   public class t_check
//   public class t_garden_ani
//   public class t_garden_pang
//   public class t_gardenplants
//   public class t_makeback
//   public class t_makeplants
//   public class t_menu
//   public class t_save
//   public class t_scroll
//   public class t_smoke
//   public class t_tap_plants
public class Plants_Garden_Scene extends SmilePlantsLayer
{
	Plants_Play_Scene.t_lcd lcd;

	t_menu menu = new t_menu();

	t_smoke[] smoke = new t_smoke[30];
	t_makeplants[] makeplants = new t_makeplants[200];
	t_Itemplants[] itemplants = new t_Itemplants[200];
	t_makeback[] makebackup = new t_makeback[200];

	t_tap_plants tap_plants = new t_tap_plants();
	
	t_gardenplants[] gardenplants = new t_gardenplants[50];

	t_garden_ani garden_ani = new t_garden_ani();
	
	t_save save = new t_save();
	
	t_check garden_check = new t_check();
		
	t_scroll scroll = new t_scroll();
	
	t_garden_pang pang_garden = new t_garden_pang();
	
	
	
	int [] plants_card_num;
	
	SmilePlants m_sp;
	EF_Graphics m_EfGraphics;
	EF_Math m_EfMath;
	
			
	public void Draw_Gardenplants_Ai()
	{
		for(int i=0;i<50;i++)
		{
			if(gardenplants[i].jong != 0)
			{
				// The ai icon is drawn 40 px above occupied plant slots whose ai is above zero.
				if(gardenplants[i].ai > 0)
				{
					m_EfGraphics.EF_SetPositionFrame(gardenplants[i].ai_img, CGPoint.ccp(gardenplants[i].x,gardenplants[i].y+40));
				}
			}
		}				
	}

	public void Make_Smoke()
	{
		for(int i=0;i<30;i++)
		{
			m_EfGraphics.EF_ReleaseFrame(smoke[i].img);
			smoke[i].img = null;
			// The old frame is released before a new one is made, so repeated calls do not pile up
			// smoke frames.
			smoke[i].img = m_EfGraphics.EF_CreateFrame(6, (m_EfMath.EF_GetRandom(0,2)%3)+2);
			m_EfGraphics.EF_SetPositionFrame(smoke[i].img, CGPoint.ccp(0, lcd.y));
			m_EfGraphics.EF_ShowFrame(smoke[i].img);
			m_EfGraphics.EF_ReorderFrame(smoke[i].img, 2);
			
			// x is shifted 100 px left, so some puffs start off the left edge.
			smoke[i].x = (m_EfMath.EF_GetRandom(0,480)%480)-100;
			smoke[i].y = (m_EfMath.EF_GetRandom(0,320)%320);
			smoke[i].speed = (m_EfMath.EF_GetRandom(0,2)%2)+0;
			smoke[i].alpha = (m_EfMath.EF_GetRandom(0,50)%50)+50;
			
		}
 
	}

	public void Draw_Pang()
	{
		int tt1;

		for(int k=0;k<100;k++)
		{
			for(int i=0;i<10;i++)
			{
				if(pang_garden.pang_frame[k] > 0)
				{
					// Each of the 10 trail images lags the previous one by 6 frames, so image i
					// starts moving only once pang_frame exceeds 1 + i*6.
					tt1 = pang_garden.pang_frame[k] - 1 - (i * 6);
					// Frame 1 is the setup step: the head image (i == 0) and the trail images come
					// from different frame ranges.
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
						
						
						if(pang_garden.size[k] == 1)
						{
							m_EfGraphics.EF_SetScale(pang_garden.img[k][i], 0.7-(i*0.1));
							// With the smallest size the scale drops by 0.1 per trail image, so
							// images whose scale reaches zero or below are released at once.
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
					if(tt1 > 0)
					{
						// Image 9 has tt1 = pang_frame - 55 and pang_frame grows by 5 per call
						// from 1, so it first reaches 120 at pang_frame 176, after 35 calls.
						if(tt1>=120)
						{		
							m_EfGraphics.EF_ReleaseFrame(pang_garden.img[k][i]);
							pang_garden.img[k][i] = null;
							
							// Only the last trail image ends the pang, and only when jong is below
							// 99: the slot goes to -1, the plant's ai state is cleared and the
							// garden is saved.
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
			
									// Returning here skips the remaining pang slots and their
									// frame advance for this call; they resume on the next call.
									return;
			
									
							}
						}
						m_EfGraphics.EF_SetPositionFrame(pang_garden.img[k][i], m_sp.m_play_scene.ccp_bp(pang_garden.start_xy[k], pang_garden.middle_xy[k], pang_garden.end_xy[k], 100, tt1));
						
					}
				}
			}
			
			if(pang_garden.pang_frame[k] > 0)
			{
				// The step of 5 per call means tt1 moves in steps of 5 toward the 120 limit.
				pang_garden.pang_frame[k]+=5;
			}
		}

	}

	
	public void Insert_Menuplants(int jong, int level)
	{	
		// The lists are reloaded from disk first so the first free slot is found in the saved
		// data, not in stale memory.
		m_sp.m_garden_scene.Data_Load("menuplants.sav", save.plants_jong);
		m_sp.m_garden_scene.Data_Load("menuplants_level.sav", save.plants_level);
		
		
		// Takes the first slot whose jong is 0; if all 200 are used, nothing is inserted or saved.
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

	public void Insert_Itemplants(int jong, int level)
	{
		
		m_sp.m_garden_scene.Data_Load("itemplants.sav", save.itemplants_jong);
		m_sp.m_garden_scene.Data_Load("itemplants_level.sav", save.itemplants_level);
	
		for(int i=0;i<200;i++)
		{
			// Slots passed over are synced from the save data as well, not only the one that is
			// filled.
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
		
		// The stored total counts both lists, so it ranges from 0 to 400.
		m_sp.m_garden_scene.Data_Save("plants_num.sav", insert_num);
	}


	public void Del_Menuplants(int num)
	{
		
		m_sp.m_garden_scene.Data_Load("menuplants.sav", save.plants_jong);

		// Clears every slot holding this jong, not just the first. The level file is not
		// rewritten; the next insert into a cleared slot overwrites its level.
		for(int i=0;i<200;i++)
		{
			if(save.plants_jong[i] == num)
				save.plants_jong[i] = 0;
		}
				
		m_sp.m_garden_scene.Data_Save("menuplants.sav", save.plants_jong);

	}

	public void Check_Menuplants()
	{
		int num = 0;
		int plants_num = 0;
		
		// Sorting first packs occupied slots to the front; the unfiltered branches place cards by
		// slot index i and rely on that packing to avoid gaps.
		Sort_Menuplants();
		
		// Every call releases all card frames and rebuilds only those of the open tab, so it can
		// be called again after any list change.
		for(int i=0;i<200;i++)
		{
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
						// Cards are 94 px apart: with a filter the position uses the running
						// count, e.g. the third match (num 2) sits at x = 196 + scroll.x.
						m_EfGraphics.EF_SetPositionFrame(makeplants[i].img, CGPoint.ccp((num*94)+8+scroll.x, (lcd.y/2)+33));
						m_EfGraphics.EF_ShowFrame(makeplants[i].img);
						m_EfGraphics.EF_ReorderFrame(makeplants[i].img, 56);
	
						makebackup[num].jong = makeplants[i].jong;
						makebackup[num].back_num = i;
						
						makeplants[i].draw_num = num;
						num++;
					}
					else
						makeplants[i].jong = 0;
					
					// The count badge shows the size of the other tab: items here, menu plants in
					// the item branch.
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
					// An item's base plant is jong / 100, e.g. jong 305 has base 3 and, under a
					// filter, uses frame 305 % 300 + 204 = 209.
					if(itemplants[i].jong/100 == garden_check.base_num)
					{
						itemplants[i].back_img = m_EfGraphics.EF_CreateFrame(6, 162);
						m_EfGraphics.EF_SetPositionFrame(itemplants[i].back_img, CGPoint.ccp((num*94)+8+scroll.x, (lcd.y/2)+33));
						m_EfGraphics.EF_ShowFrame(itemplants[i].back_img);
						m_EfGraphics.EF_ReorderFrame(itemplants[i].back_img, 56);
						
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
	
		if(plants_num > 0)
		{	
			m_EfGraphics.EF_ReleaseFrame(menu.num_back);
			menu.num_back = null;
	
			if(menu.open == 1)
			{
				// Counts above 9 need two digits, so the wider background frame is chosen.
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
			
			// The old label is removed before a new one is made, so only one count label is shown
			// at a time.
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

	
	public void Draw_Garden_Ani()
	{
		m_EfGraphics.EF_SetPositionFrame(garden_ani.img, CGPoint.ccp(garden_ani.img_x, garden_ani.img_y));
		m_EfGraphics.EF_SetPositionFrame(garden_ani.select_btn, CGPoint.ccp(garden_ani.img_x-60, garden_ani.img_y+70));
		m_EfGraphics.EF_SetPositionAnimation(garden_ani.ani, CGPoint.ccp(garden_ani.img_x+25, garden_ani.img_y));
				
		if(garden_ani.ani_frame > 0)
		{
			// The tilt rises 5 degrees per frame up to 30, holds there, then falls back after
			// frame 43: frame 44 gives 25 and frame 49 gives 0.
			if(garden_ani.ani_frame>43)
				garden_ani.img_rotate = (6-(garden_ani.ani_frame-43))*5;				
			else
				garden_ani.img_rotate = (garden_ani.ani_frame)*5;
			
			if(garden_ani.img_rotate >= 30)
			{
				garden_ani.img_rotate = 30;
				
				// The animation is swapped exactly once, on frame 6, the first frame where the
				// tilt reaches 30.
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
			// At frame 50 the sequence ends: its frames are released and the menu closes.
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
		
		// The select button shows only while no tilt sequence runs and view_btn is not 1.
		if((garden_ani.view_btn != 1) && (garden_ani.ani_frame == 0))
			m_EfGraphics.EF_ShowFrame(garden_ani.select_btn);
		else
			m_EfGraphics.EF_HideFrame(garden_ani.select_btn);
	}

	
}
