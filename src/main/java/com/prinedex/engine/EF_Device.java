package com.prinedex.engine;

import android.content.Context;

import org.cocos2d.sound.SoundEngine;

/**
 * Sound and locale helper; one shared instance comes from EF_GetInstance, and EF_ClearInstance
 * drops it so the next call makes a new one.
 */
public class EF_Device {
	public boolean isMute;                   //음소거 유무
	
	/**
	 * -1 means there is no looping BGM to restart on unmute; otherwise it holds that BGM's index.
	 */
	int muteSound;                     //음소거시 기억해놔야하는 음악
	public int nowBGM;                       //현재 플레이중인 BGM
	public boolean nowLoop;                  //현재 BGM의 반복유무
	
	
	public int lenBGM,lenEffect;
	
	public int[] effectID;             //현재 플레이중인 이펙트 사운드
	
	public SoundEngine soundEngine;
	
	// 사운드 플레이 관련하여 사용할 변수
	Context sndContext;
	
	// 자신을 참조하기 위한 변수
	private static EF_Device deviceInstance;
	
	// 생성자 private으로 언제든지 한개만 생설 할 수 있도록 보장
	private EF_Device()
	{
	}
	
	// 유일하게 생성된 인스턴스를 리턴하는 함수.
	public static EF_Device EF_GetInstance()
	{
		if (null == deviceInstance) {
			deviceInstance = new EF_Device();
		}
		
		return deviceInstance;
	}
	
	// 유일하게 생성된 인스턴스를 제거
	public static void EF_ClearInstance()
	{
		deviceInstance = null;
	}
	
	/**
	 * Must run before any play or load call, since it sets soundEngine and sndContext. Effects
	 * load as raw resources eff_0 to eff_(numEffect-1).
	 */
	public void EF_InitSound(Context context, int numBGM, int numEffect)
	{
		soundEngine = SoundEngine.sharedEngine();
		sndContext = context;
		
		effectID  = new int[numEffect];
		lenEffect = numEffect;
		
		for(int i=0; i< lenEffect;i++)	
			EF_LoadEffect(i);
		
		// 초기 사운드 사이즈 세팅 0.0f ~ 1.0f 사이에서 세팅해준다.
		soundEngine.setEffectsVolume(1.0f);
		soundEngine.setSoundVolume(1.0f);
	}
		
	// 사운드 데이터를 로드하는 함수.
	public void EF_LoadEffect(int index)
	{
		// The resource is looked up by name in a fixed package; getIdentifier returns 0 when no
		// such resource exists.
		effectID[index] = sndContext.getResources().getIdentifier("eff_"+index, "raw", "com.prinedex.ufoholic_ad");
		soundEngine.preloadEffect(sndContext, effectID[index]);
	}
	
	public void EF_PlayBGM(int index, boolean loop)
	{		
		// While muted nothing plays; only a looping request is remembered, so unmuting can start
		// it.
		if (isMute) {
			if (loop)
				// 음소거 중에 최대한 반복하는 음악만 들어오게 된다. 
				// 반복하는 음악은 나중에 음소거 해제시에 플레이 시켜야한다.
				muteSound = index;
		} else {
			// BGM의 정보를 가지고 있는다.
			nowBGM = index;
			// 음소거 상태일때 필요한 muteSound 가지고 있는 다.
			muteSound = -1;
			
			// 로드 상태와 상관없이 loop 정보를 가지고 있어야 한다.
			// 음소거 해제시에 음악 재생시키기 위해서.
			nowLoop = loop;
			int id = sndContext.getResources().getIdentifier("bg_"+index, "raw", "com.prinedex.ufoholic_ad");
			soundEngine.playSound(sndContext, id, loop);
		}		
	}	
	
	public void EF_StopBGM()
	{
		soundEngine.realesAllSounds();
		nowBGM    = -1;		// 현재 플레이 사운드 기억 초기화
		muteSound = -1;
	}
	
	public void EF_PauseBGM()
	{
		soundEngine.pauseSound();
	}
	
	public void EF_ResumeBGM()
	{
		soundEngine.resumeSound();
	}
	
	public int EF_GetNowBGM()
	{
		return nowBGM;
	}
	
	public void EF_SetMute(boolean isMute)
	{
		if (isMute) {
			// 음소거
			this.isMute    = true;
			// Remembers the current BGM only if it loops, so unmuting restarts it; otherwise -1.
			muteSound      = nowLoop ? nowBGM : -1;
			soundEngine.realesAllSounds();
		} else {
			// 음소거 해제
			this.isMute = false;
			
			if (muteSound != -1) {
				// 현재 반복하는 음악이 있다면 플레이,			
				this.EF_PlayBGM(muteSound, true);
			}
		}
	}
	
	public boolean EF_GetMute()
	{
		return isMute;		
	}
	
	// 사운드 플레이 하기 
	public void EF_PlayEffect(int index, boolean loop)
	{
		// The loop argument is not passed on to the engine.
		if (!isMute) {
			soundEngine.playEffect(sndContext, effectID[index]);
		}			
	}
	
	// 언어 설정
	public int EF_GetLanguage()
	{
		// Returns 1 when the device locale's country is KR, else 0.
		if (sndContext.getResources().getConfiguration().locale.getCountry().equals("KR"))
			return 1;
		else
			return 0;
	}

}
