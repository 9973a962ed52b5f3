/*
 * Shows the startup splash: scene() puts this layer in a new scene and runs init. init loads saved
 * values into tap_t, stores the window size in m_sp.lcd and shows a first full-screen image over a
 * white layer. GameControl, scheduled every 0.035 s, counts ticks in frame_logo. At tick 2 it
 * initialises the game and starts the logo sound, at 40 it swaps to a second image, and at 80 it
 * replaces this layer with the title scene.
 */
package com.rentevo.smileplants.global;

import android.view.MotionEvent;

import com.prinedex.config.Plants_Sound;
import com.prinedex.engine.EF_Frame;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class Plants_Logo_Scene extends SmilePlantsLayer {
	Plants_Play_Scene.t_lcd lcd;
	/**
	 * Tick counter for GameControl; init does not reset it, so each stage fires once.
	 */
	int frame_logo;
	int go_avi;
	EF_Frame logo;
	CCSprite logo1;
	CCSprite logo2;
	CCSprite hangameLogo;

	t_ptap tap_t;
	SmilePlants m_sp;

	public Plants_Logo_Scene(SmilePlants sp) {
		super();
		m_sp = sp;
		SetSmilePlants(m_sp);
	}

	public CCScene scene() {
		lcd = m_sp.lcd;
		tap_t = m_sp.tap_t;

		CCScene.node_2();

		CCScene scene = CCScene.node_2();

		scene.addChild(this);

		init();

		return scene;
	}

	public void init() {

		System.gc();

		CGSize size = CCDirector.sharedDirector().winSize();

		ccColor4B myColor = new ccColor4B(255, 255, 255, 255);

		CCColorLayer colorLayer = CCColorLayer.node(myColor);
		this.addChild(colorLayer);

		// The loaded key decides whether init_key_code runs, and with key 0 the title scene is
		// created first if it does not yet exist.
		tap_t.key = m_sp.m_garden_scene.Data_Load("newgarden_plants1.sav",
				tap_t.key);

		if (tap_t.key == 0) {
			if (m_sp.m_title_scene == null) {
				m_sp.m_title_scene = new Plants_Title_Scene(m_sp);
			}
			m_sp.m_title_scene.init_key_code();
		}

		m_sp.lcd.x = (int) size.width;
		m_sp.lcd.y = (int) size.height;

		m_sp.m_garden_scene.Data_Load("newgarden_plants_num.sav", tap_t.money);
		m_sp.m_garden_scene.Data_Load("archive.sav", tap_t.archive);

		// All 20 slots of tap_rand are cleared.
		for (int i = 0; i < 20; i++) {
			if (tap_t != null)
				tap_t.tap_rand[i] = 0;
		}

		schedule("GameControl", 0.035f);
		EF_ChangeScene(this);

		// MD uses Default.png at full size, while SD uses Default-sd.png scaled by 0.6666667, so
		// an image 480 wide is shown 320 wide.
		if (SmilePlants.DEFINITION == "MD") {
			hangameLogo = CCSprite.sprite("Default.png");
		} else if (SmilePlants.DEFINITION == "SD") {
			hangameLogo = CCSprite.sprite("Default-sd.png");
			hangameLogo.setScale(0.6666667f);
		}
		hangameLogo.setPosition(size.width / 2, size.height / 2);
		addChild(hangameLogo);

		setIsTouchEnabled(true);
		setIsAccelerometerEnabled(true);

	}

	public void Init_Play() {

	}

	public void GameControl(float delta) {

		EF_NextAnimationGroup(0);

		CGSize size = CCDirector.sharedDirector().winSize();

		// At 0.035 s per tick, stage 40 comes about 1.4 s and stage 80 about 2.8 s after the
		// start.
		++frame_logo;
		if (frame_logo == 2) {
			// Game and sound setup waits until the second tick, after the splash image has been
			// added.
			m_sp.init();
			m_sp.m_plants_sound.InitSound();
			if (m_sp.m_plants_sound == null) {

				m_sp.m_plants_sound = Plants_Sound.sharedSound(m_sp);
			}
			m_sp.m_plants_sound.StopSound();
			m_sp.m_plants_sound.PlaySound(R.raw.rentevo_logo, false);
		}

		if (frame_logo == 40) {
			removeChild(hangameLogo, true);
			if (SmilePlants.DEFINITION == "MD") {
				hangameLogo = CCSprite.sprite("puzzle_img_11.png");
			} else if (SmilePlants.DEFINITION == "SD") {
				hangameLogo = CCSprite.sprite("puzzle_img_11.png");
				hangameLogo.setScale(0.6666667f);
			}
			hangameLogo.setAnchorPoint(ccp(0.5f, 0.5f));
			hangameLogo.setPosition(size.width / 2, size.height / 2);
			addChild(hangameLogo);

		}

		if (frame_logo == 80) {

			int intro = 0;
			m_sp.m_garden_scene.Data_Load("intro.save", intro);

			// The title scene is reached with a 0.1 s transition.
			EF_ReplaceScene(this, 0.1f, m_sp.m_title_scene);

		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// convertToGL turns the Android top-left touch point into cocos2d bottom-left coordinates
		// before it is stored in the shared pushPoint; returning true claims the touch.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

		SmilePlants.pushPoint = location;

		return true;
	}

	public void ccTouchEnded(MotionEvent event) {

		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

	}

	public void ccTouchMoved(MotionEvent event) {

		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

	}

	public void accelerometer(Object accelerometer, Object acceleration) {

	}

	public boolean isUseBackKey()
	{
		return false;
	}
	
	/**
	 * Removes and releases the sprites, releases all engine textures and drops unused ones from
	 * the cocos2d texture cache before DelAll.
	 */
	public void dealloc() {

		if (go_avi == 0) {

		}

		removeChild(hangameLogo, true);
		EF_ReleaseCCSprite(hangameLogo);
		hangameLogo = null;

		removeChild(logo2, true);
		EF_ReleaseCCSprite(logo2);
		logo2 = null;
		EF_ReleaseFrame(logo);
		logo = null;

		removeChild(logo1, true);

		EF_ReleaseAllTexture();

		CCTextureCache.sharedTextureCache().removeUnusedTextures();

		DelAll();

	}
}
