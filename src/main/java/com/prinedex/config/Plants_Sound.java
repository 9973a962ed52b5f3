/*
 * Plays sound effects and one background track through the cocos2d SoundEngine from a single
 * shared instance. InitSound starts a thread that preloads every effect resource, and PlayEffect
 * silently drops effects until that thread has finished. PlaySound swaps the background track,
 * while StopSound, pauseSound and resumeSound share the remembered track id and loop flag to
 * decide whether a track comes back after a pause.
 */
package com.prinedex.config;

import android.content.Context;

import com.rentevo.smileplants.global.R;

import org.cocos2d.sound.SoundEngine;

public class Plants_Sound 
{
	/**
	 * True while a looping track is meant to be playing; resumeSound restarts the track only when
	 * it is set.
	 */
	boolean isRepeat;
	/**
	 * Null until InitSound runs, so InitSound must come before any PlayEffect call.
	 */
	SoundLoadThread m_soundLoadThread;

	private static Context m_app;
	private SoundEngine m_soundEndgine = SoundEngine.sharedEngine();   
	static Plants_Sound _sharedSound = null;

	public static Plants_Sound sharedSound(Context app)
	{
		// A context passed after the first call is ignored; the static m_app keeps the first one.
		synchronized (Plants_Sound.class) 
		{
			if (_sharedSound == null) 
			{
				m_app = app;
				_sharedSound = new Plants_Sound();
			}
		}            
		return _sharedSound;
	}
	
	public void InitSound()
	{
	    isRepeat = false;

		m_soundLoadThread = new SoundLoadThread();
		m_soundLoadThread.start();

	}
	
    /**
     * Resource id of the current background track, 0 when none has been played yet.
     */
    int reResId = 0;
	/**
	 * Checks the thread state rather than a flag: NEW and RUNNABLE both count as not ready, and
	 * only TERMINATED lets the effect through.
	 */
	public void PlayEffect(int resId)
	{
		// effects are skipped until the preload thread has finished
		if(m_soundLoadThread.getState() == Thread.State.TERMINATED)
			m_soundEndgine.playEffect(m_app, resId);
	}
	
	public void PlaySound(int resId, boolean loop) 
	{
		// Releases the previous track before preloading the next, so only one background track
		// stays loaded; the 0 check skips this on the first call.
		if (reResId != 0)
			m_soundEndgine.realesSound(reResId);
		m_soundEndgine.preloadSound(m_app, resId);
		reResId = resId;
		m_soundEndgine.playSound(m_app,resId, loop);
		isRepeat = loop;
	}
	
	public void StopSound()
	{
		isRepeat = false;
		// Clears isRepeat before pausing so a later resumeSound leaves the track silent, unlike
		// pauseSound.
		m_soundEndgine.pauseSound();
	}

	public void resumeSound(){
		if(isRepeat)
			m_soundEndgine.playSound(m_app, reResId, isRepeat);
	}
	
	public void pauseSound(){
		m_soundEndgine.pauseSound();		
	}
	 
	public class SoundLoadThread extends Thread{
		@Override
		public void run()
		{
			// Effects load one after another; PlayEffect waits for the whole list, so even the
			// first entry stays silent until the last has loaded.
			m_soundEndgine.preloadEffect(m_app, R.raw.prinedex);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_ani_bidown);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_ani_bird);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_ani_burterfly);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_ani_cloud);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_ani_cloud_rain);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_ani_jusa);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_ani_sun);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_block_bang_1);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_block_bang_2);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_block_bang_3);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_block_down);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_blockmove_1);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_blockmove_2);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_btn_click);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_click);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_excellent);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_fgardenbtn);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_fgardenbtn1);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_fgardenbtn2);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_gameover);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_garden_door);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_garden_fly);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_garden_levelup);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_good);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_good_job);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_hint);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_item_bang);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_item_bomb);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_item_bomb1);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_item_flower);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_item_rand);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_newrecord);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_nono_1);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_nono_2);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_nono_3);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_plants_levelup);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_open);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_open1);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_open2);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap1);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap10);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap11);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap2);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap3);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap4);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap5);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap6);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap7);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap8);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_seed_tap9);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_smile_1);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_smile_2);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_smile_3);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_spider_ak);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_time_out);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_windows);
			m_soundEndgine.preloadEffect(m_app, R.raw.effect_windows1);
			m_soundEndgine.preloadEffect(m_app, R.raw.rentevo_logo);

		}
	}
}
