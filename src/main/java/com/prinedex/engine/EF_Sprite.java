package com.prinedex.engine;

import org.cocos2d.opengl.CCTexture2D;

/*
 * Sprite 더미들 관리(세팅 추가 , 애니멘션 플레이 플레그 설정) 
 */
public class EF_Sprite {
	String name;
	/**
	 * Always allocated with LEN_TEXTURE slots; lenTexture holds the count separately.
	 */
	public CCTexture2D []textures = new CCTexture2D[EF_GlobalVal.LEN_TEXTURE];
	boolean enable;                             // 모듈 관리를 위한 유효성 값
	short lenTexture,                           // 텍스쳐 개수
	  lenModule,                                // 모듈 개수 
	  lenFrame,                                 // 프레임 개수
	  lenAnimationFrame,                         // 애니메이션 프레임 개수
	  lenAnimation,                             // 애니메이션 개수
	  lenFrameModule;                           // 프레임 모듈 개수
	
	EF_Module[] modules;                    // 모듈 정보  	
	EF_FrameModule[] frameModules;          // 프레임 모듈 정보
	EF_Frame[] frames;                      // 프레임 정보
	EF_AnimationFrame[] animationFrames;    // 애니메이션 프레임 정보
	EF_Animation []animations;              // 애니메이션 정보
	
	boolean protectTexture;                     // Sprite에 있는 textures 구조의 보호 (유닛의 Sprite의 경우 false)		
}
