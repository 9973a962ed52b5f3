package com.rentevo.smileplants.global;

import android.util.Log;

import com.prinedex.config.Plants_FileIO;
import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;

public class Plants_Garden_Scene extends SmilePlantsLayer
{
	int frame_garden;

	
	Plants_Play_Scene.t_lcd lcd; 
	EF_Frame back_ground_garden;
	EF_Animation water;
	t_menu menu=new t_menu();
	t_makeplants[] makeplants=new t_makeplants[200];
	t_Itemplants[] itemplants=new t_Itemplants[200];
	t_tap_plants tap_plants=new t_tap_plants();
	t_gardenplants[] gardenplants=new t_gardenplants[50];
	t_item item=new t_item();
	t_ptap tap_t;
	t_check garden_check=new t_check();
	t_scroll scroll=new t_scroll();
	t_save_item save_item=new t_save_item();
	t_garden_base[] garden_base=new t_garden_base[8];
	t_garden_base_save garden_base_save=new t_garden_base_save();
	CCParticleSystem make;

	int[] plants_card_num;
	int[] stage1;

	CCLabelAtlas clear_per;

	SmilePlants m_sp;
	EF_Graphics m_EfGraphics;
	
	public void Check_Item_Upgrade()
	{
		// The door_open[1]==0 test makes this unlock and its save happen only once.
		if(garden_check.percen >10000 && tap_t.door_open[1]==0)
		{
			tap_t.door_open[1]=1;
			m_sp.m_garden_scene.Data_Save("door_save.sav",tap_t.door_open);
		}		
		
		// Bands are tested from the highest down, so each call inserts at most one item, for the
		// first band that matches. A percentage of 0 or below inserts nothing.
		if(tap_t.gaden_num==0)
		{
			if(garden_check.percen >40)
			{
				if(item.wood_level!=2)
					Insert_Item(5,2);
			}
			else if(garden_check.percen >35)
			{
				if(item.dongsang_level!=2)
					Insert_Item(4,2);
			}
			else if(garden_check.percen >30)
			{
				if(item.wood_level!=1)
					Insert_Item(5,1);
			}
			else if(garden_check.percen >25)
			{
				if(item.dongsang_level!=1)
					Insert_Item(4,1);
			}
			else if(garden_check.percen >20)
			{
				if(item.fountain_level!=2)
					Insert_Item(3,2);
			}
			else if(garden_check.percen >15)
			{
				if(item.fountain_level!=1)
					Insert_Item(3,1);
			}
			else if(garden_check.percen >10)
			{
				if(item.fence_level!=2)
					Insert_Item(1,2);
			}
			else if(garden_check.percen >5)
			{
				if(item.water!=1)
					Insert_Item(2,1);
			}
			else if(garden_check.percen >0)
			{
				if(item.fence_level!=1)
					Insert_Item(1,1);
			}
	    }
	    else if (tap_t.gaden_num ==1)
	    {
	        if (garden_check.percen >25)
	        {
	            if (item.wood_level !=2)
	                Insert_Item(5,2);
	        }
	        else if (garden_check.percen >20)
	        {
	            if (item.fence_level !=2)
	                Insert_Item(1,2);
	        }
	        else if (garden_check.percen >15)
	        {
	            if (item.wood_level !=2)
	                Insert_Item(5,1);
	        }
	        else if (garden_check.percen >10)
	        {
	            if (item.dongsang_level !=1)
	                Insert_Item(4,1);
	        }
	        else if (garden_check.percen >5)
	        {
	            if (item.fence_level !=1)
	                Insert_Item(1,1);
	        }
	        else if (garden_check.percen >0)
	        {
	            if (item.water==0 && item.water !=1)
	                Insert_Item(2,1);
	        }
	    }
	    else if (tap_t.gaden_num ==2)
	    {
	        if (garden_check.percen >25)
	        {
	            if (item.wood_level !=2)
	                Insert_Item(5,2);
	        }
	        else if (garden_check.percen >20)
	        {
	            if (item.fence_level !=2)
	                Insert_Item(1,2);
	        }
	        else if (garden_check.percen >15)
	        {
	            if (item.wood_level !=2)
	                Insert_Item(5,1);
	        }
	        else if (garden_check.percen >10)
	        {
	            if (item.dongsang_level !=1)
	                Insert_Item(4,1);
	        }
	        else if (garden_check.percen >5)
	        {
	            if (item.fence_level !=1)
	                Insert_Item(1,1);
	        }
	        else if (garden_check.percen >0)
	        {
	            if (item.water==0 && item.water !=1)
	                Insert_Item(2,1);
	        } 
	    }

		// Item levels and the percentage are saved on every call, whether or not an item was
		// inserted.
		Make_Save();
	}
	
	public void Insert_Effect(int x,int y)
	{
		removeChild(make,true);
	}
	
	public void Insert_Item(int jong,int level)
	{
	}
	
	public void Make_Garden_Base_Save()
	{

		// One file per garden, for example gardenbase_2.sav for garden 2.
		String path="gardenbase_"+tap_t.gaden_num+".sav";
		for(int i=0;i< 8;i++)
		{
			// The kind comes from stage1, not from garden_base[i].jong.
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
		// With no save file, garden_base_save keeps whatever it already held, and that is copied
		// into the bases.
		garden_base_save=(t_garden_base_save)m_sp.m_garden_scene.Data_Load(path,garden_base_save);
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
	}
	
	public void Load_Garden_Plants_Save()
	{
	}
	
	public void Load_Save()
	{
	    String path="gardenitem_"+tap_t.gaden_num+".sav";
	    // A fresh default is needed because Data_Load returns it when this garden has no file.
	    // Without it, the previous garden's item levels would carry over.
	    save_item=null;
	    save_item=new t_save_item();
		save_item=(t_save_item) m_sp.m_garden_scene.Data_Load(path,save_item);
		item.fence_level=save_item.fence_level;
		item.dongsang_level=save_item.dongsang_level;
		item.wood_level=save_item.wood_level;
		item.fountain_level=save_item.fountain_level;
		item.water=save_item.water;
		garden_check.percen=save_item.per;
		// Every load also rewrites the single-int score file with this garden's percentage.
		Data_Save("garden_score.sav",garden_check.percen);
	}
	
	/**
	 * Writes the same fields that Load_Save reads back, to the same per-garden file name.
	 */
	public void Make_Save()
	{
		save_item.per=garden_check.percen;
		save_item.fence_level=item.fence_level;
		save_item.dongsang_level=item.dongsang_level;
		save_item.wood_level=item.wood_level;
		save_item.fountain_level=item.fountain_level;
		save_item.water=item.water;
		String path="gardenitem_"+tap_t.gaden_num+".sav";
		Data_Save(path,save_item);
	}

	
	public void Data_Save(String filename,int value)
	{
		Log.i("DataSave","Data_Save"+filename);
		byte[] buf = Plants_FileIO.intToByte(value);
		m_sp.m_plants_fileIO.Write(filename,buf);
	}
	public void Data_Save(String filename,long value)
	{
		Log.i("DataSave","Data_Save"+filename);
		byte[] buf = Plants_FileIO.longToByte(value);
		m_sp.m_plants_fileIO.Write(filename,buf);
	}
	public void Data_Save(String filename,int value[])
	{
		Log.i("DataSave","Data_Save"+filename);
		byte[] buf;
		// Four bytes per int, packed in array order, so value[i] starts at byte i*4.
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
	
	public void Data_Save(String filename,int value[][])
	{
		Log.i("DataSave","Data_Save"+filename);
		byte[] buf;
		// The buffer size assumes every row is as long as row 0, and an empty outer array fails
		// here. Element [k][i] goes at (rowLength*k+i)*4, so with rows of 4, element [1][2] starts
		// at byte (4*1+2)*4 = 24.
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
	public void Data_Save(String filename,Object obj)
	{
		Log.i("DataSave","Data_Save"+filename);
		m_sp.m_plants_fileIO.WriteObject(filename,obj);
	}
	
	public void Data_Save(String filename,Object save,int size)
	{
		
	}
	
	public int Data_Load(String filename,int value)
	{
		// Reads exactly 4 bytes. If Read returns null, the passed value is returned as the
		// default.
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
	public void Data_Load(String filename,int value[])
	{
		byte[] buf = new byte[4];
		// If nothing is read, the array is left as it was, so its current contents act as
		// defaults.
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
	public void Data_Load(String filename,int value[][])
	{
		byte[] buf = new byte[4];
		// Expects the same rectangular row-major layout that the int[][] Data_Save writes. If
		// nothing is read, the array keeps its current contents.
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
	 * When nothing can be read, the caller's object comes back unchanged, so the argument acts as
	 * the default value.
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
		// Counts up on every call, even outside scene 2. The growth check below uses it to run
		// every 10th frame.
		frame_garden++;
		if(tap_t.scene==2)
		{
			
			m_EfGraphics.EF_NextAnimationGroup(0);
			m_EfGraphics.EF_SetPositionFrame(back_ground_garden, CGPoint.ccp(0,lcd.y));
			m_EfGraphics.EF_SetPositionAnimation(water, CGPoint.ccp(0,lcd.y));
			m_EfGraphics.EF_SetPositionFrame(menu.img, CGPoint.ccp(m_sp.m_screenOverWidth,lcd.y-menu.height));
			
			clear_per.setString(""+garden_check.percen);
			
			// Garden n opens door n+1, so door_open needs at least gaden_num+2 entries.
			if(garden_check.percen >=10000 && tap_t.door_open[tap_t.gaden_num+1]==0) //10000이상 일때만 문이 열리게 하자
			{
				tap_t.door_open[tap_t.gaden_num+1]=1;

				m_sp.m_garden_scene.Data_Save("door_save.sav",tap_t.door_open);
			}
			
			// hide_frame counts down once per frame. When it reaches 0, the popup and all 200 menu
			// plant frames are released. Their fields are set to null so no released frame is used
			// again.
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
					
					// Returning to move mode and scrolling back to 0 means the next menu opens at
					// its start.
					tap_plants.move_mode=1;
					scroll.base_x=0;
				}
			}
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
	
	public void Check_Base()  //실행될때 확인한다.
	{
		int insert_check=0;
		int gap_y=120;
		
		// Seed values are 1-based: a value of n marks insert_seed[n-1], and 0 means an empty seed
		// slot. Values must therefore stay between 1 and the length of insert_seed.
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
					if(i!=2)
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
				// Bases form a grid of 4 columns, 95 apart starting at x=50, with the second row
				// 120 lower. For example, i=5 gives x=1*95+50=145 and y=250-120=130.
				m_EfGraphics.EF_SetPositionFrame(garden_base[i].img, CGPoint.ccp((i%4*95)+50,250-(i/4*gap_y)));
				m_EfGraphics.EF_ReorderFrame(garden_base[i].img, 1);
				m_EfGraphics.EF_ReleaseFrame(garden_base[i].panel);//Unload
				garden_base[i].panel=null;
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
		// 32 is all 8 bases times 4 slots, so archive 14 needs every slot filled.
		if(insert_check>=32)
			m_sp.m_play_scene.Insert_Archive(14);
		
		insert_check=0;
		for(int i=0;i< 50;i++)
		{
			if(gardenplants[i].jong>99)
			{
				insert_check+=1;
			}
		}
		// Counts garden plants whose kind is above 99. Any 32 of the 50 entries unlock archive 16.
		if(insert_check>=32)
			m_sp.m_play_scene.Insert_Archive(16);
	}
	public void Make_Base()
	{
		
	    int insert_check=0;
	    int gap_y=120;
		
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

	    // insert_check is reset at the end of each base, so the test for 4 looks only at that
	    // base's own slots.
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
	        
	    	// In garden 1, no base image or panel is created, so both stay null after the release
	    	// above.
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
	        m_EfGraphics.EF_SetPositionFrame(garden_base[i].img, CGPoint.ccp(((i%4*95)+50)*m_sp.m_screenOverScaleX,250-(i/4*gap_y)));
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
	    
	    if(tap_t.gaden_num==1)
	    {
			// The int overload returns the current value when the file is missing, so 0 here also
			// covers a first visit.
			tap_plants.your_plants=m_sp.m_garden_scene.Data_Load("player_gardenplants.sav",tap_plants.your_plants);
			if(tap_plants.your_plants==0)
			{ //저장파일이 없음
				tap_plants.select_mainplants=1;
				
				tap_plants.back_mainplants=m_EfGraphics.EF_CreateFrame(14,97);
				
				m_EfGraphics.EF_SetPositionFrame(tap_plants.back_mainplants,CGPoint.ccp(lcd.x/2-196,lcd.y/2+140));
				m_EfGraphics.EF_ShowFrame(tap_plants.back_mainplants);
				m_EfGraphics.EF_ReorderFrame(tap_plants.back_mainplants,100);
				
				
				// Cards come from plants_card_num[1..8], and entry 0 is skipped. They are laid out
				// in 2 rows of 4, 93 apart and 106 between rows.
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
}
