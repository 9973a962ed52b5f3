/*
 * Debug helpers for the game activity: named timers that draw their latest, peak and sampled
 * durations as labels on the play scene, heap and VM memory reports, the device model, and opening
 * a URI in another app. setCheckFpsStart and setCheckFpsEnd pair up by key; each key gets its own
 * CheckFps and screen row, created on the first start call.
 */
package com.prinedex.config;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import com.rentevo.smileplants.global.SmilePlants;

import java.util.Calendar;
import java.util.HashMap;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Plants_Util 
{
	SmilePlants m_sp = null;
	calData m_calData = null;
	HashMap< String, CheckFps > mapLabel;
	/**
	 * Maximum heap less 5 MB (5 * 1024 * 1024 = 5,242,880 bytes); getMemory recomputes it.
	 */
	public static long maxMemory = Runtime.getRuntime().maxMemory()-(5*1024*1024);
	/**
	 * Next row index handed to a new timer; it only grows, so each key keeps its row.
	 */
	int createIndex;
	public Plants_Util(SmilePlants _sp)
	{
		this.m_sp = _sp;
		mapLabel = new HashMap<String, CheckFps>();
		createIndex = 0;
	}
	
	public void setCheckFpsStart(String indexStr)
	{
        CheckFps check = mapLabel.get(indexStr);
        
        if(check == null)
        {
        	// Rows are numbered in first-start order: the third distinct key gets index 2.
        	check = new CheckFps(createIndex++);
        }
        
        check.setStart();
        
        mapLabel.put(indexStr, check);
	}
	
	public void setCheckFpsEnd(String indexStr)
	{
        CheckFps check = mapLabel.get(indexStr);
        // An end call for a key that never started does nothing.
        if(check != null)
        	check.setEnd(indexStr, false);
	}
	
	public void setCheckFpsEnd(String indexStr, boolean log)
	{
        CheckFps check = mapLabel.get(indexStr);
        if(check != null)
        	check.setEnd(indexStr, log);
	}
	
	class CheckFps
	{
		int index = 0;
		long startTime;
		long delayTime;
		long maxTime = 0;
		CCLabel textLabel;
		long averageTime = -1;
		String drawTime;
		public CheckFps(int index)
		{
			this.index = index;
		}
		
		public void setStart()
		{
			startTime = System.currentTimeMillis();
		}
		
		public void setEnd(String indexStr, boolean log)
		{
			delayTime = System.currentTimeMillis() - startTime;
			if(maxTime < delayTime)
				maxTime = delayTime;
			
			// averageTime takes the first sample, then is replaced only by samples above 100 ms:
			// samples 30, 50, 150 leave it at 30, 30, then 150.
			if (averageTime == -1)
				averageTime = delayTime;
			else
			{
				if (delayTime > 100)
					averageTime = delayTime;
			}
			
			drawTime = indexStr + " : " + delayTime + " : " + averageTime+ " : " + maxTime;
			
			if(log)
				Log.i("log", drawTime);
				
			// The label is built once per timer and added to m_sp.m_play_scene at z-order 99, so
			// the play scene must exist before the first end call.
			if(textLabel == null)
			{
				textLabel =  CCLabel.makeLabel(drawTime, "DroidSans", 20);
				m_sp.m_play_scene.addChild(textLabel, 99);
			}
			// Rows stack down from 50 below the top at 20 per index: index 2 on an 800-high screen
			// sits at y = 710.
			textLabel.setPosition(CGPoint.ccp(20, m_sp.m_screenHeight - 50.0f - (index * 20))); 
			textLabel.setString(drawTime);
			textLabel.setColor(ccColor3B.ccBLACK);
			textLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		}
	}

	
	public void heapMemoryLog(int cc)
	{
		String memoryInfo = "NA TOTAL MEMORY : " + Debug.getNativeHeapSize()/1024L + "MB\n" +
			    			"NA MAX MEMORY : " + Runtime.getRuntime().maxMemory()/1024L + "MB\n" +
			    			"NA FREE MEMORY : " + Debug.getNativeHeapFreeSize()/1024L + "MB\n" +
			    			"NA ALLOCATION MEMORY : " + Debug.getNativeHeapAllocatedSize()/1024L + "MB";
		 
		// cc is appended so log lines from different call sites can be told apart.
		Log.i("HeapMemory", memoryInfo + " : " + cc);
	}
	
	public void heapMemoryLog()
	{
		String memoryInfo =  "HeapMemory : " + Debug.getNativeHeapAllocatedSize()/1024L + "mb";
		
		Log.i("HeapMemory", memoryInfo);
	}
	
	public void heapMemoryLog2()
	{

	}
	//메모리 잔량 체크 부분의 데이터를 가져와 메세지로 보여주는 함수 
	
	public String checkmemory()
	{
	 // 현재 잔여 메모리 
		 return "VM TOTAL MEMORY : " + Runtime.getRuntime().totalMemory()/1024L + "MB\n" +
				"VM MAX MEMORY : " + Runtime.getRuntime().maxMemory()/1024L + "MB\n" +
				"VM FREE MEMORY : " + Runtime.getRuntime().freeMemory()/1024L + "MB\n" +
				"VM ALLOCATION MEMORY : " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1024L + "MB";
	}
	
	public void calendar()
	{
		long time = System.currentTimeMillis(); // 시간을 long 형태로 가져옴 
		Calendar c = Calendar.getInstance(); // 현재 날짜와 시간 정보를 가짐 
		c.setTimeInMillis(time); // 위에서 구해두었던 시간을 가져옴 
		
		c.get(Calendar.YEAR);
		c.get(Calendar.MONTH); // 월을 가져오는데 1을 더해줘야 제대로 나옵니다. 
		c.get(Calendar.DAY_OF_MONTH);
		c.get(Calendar.AM_PM);
		c.get(Calendar.HOUR);
		c.get(Calendar.MINUTE);
		c.get(Calendar.SECOND);
	}
	
	
	
	public void getMemory()
	{
		maxMemory = Runtime.getRuntime().maxMemory()-(5*1024*1024);
	}
	
	public String getModel()
	{
		return Build.MODEL;
	}
	
	public void startActivityUri(String uri)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// ACTION_VIEW lets the system pick the app that handles the URI.
		m_sp.startActivity(intent);
	}
}
