/*
 * Base class for the game's cocos2d layers. When a layer is constructed it fetches the engine's
 * graphics, context, device, math and default objects. Most methods are thin wrappers that forward
 * frame, animation and sprite calls to the graphics object. The class also holds fixed pot tables,
 * a static SmilePlants reference shared by all layers, and a per-layer map of animations under
 * caller-chosen integer keys. Scene changes go through EF_ReplaceScene, which calls each
 * subclass's scene() and dealloc(). Event logging goes through the nested FlurryAgent, which
 * writes to the Android log before calling the Flurry library.
 */
package com.rentevo.smileplants.global;

import android.util.Log;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public abstract class SmilePlantsLayer extends CCLayer
{
	public static final boolean VER1 = true;//ver1, ver2 변경시 변경
	public static final String RENTEVO_SERVER_IP = "game-server.example";
	public static final int RENTEVO_SERVER_PORT = 10110;
	
	public static final int STRAWBERRY = -1;
	public static final int WHITEFLOWER = 0;
	public static final int CACTUS = 1;
	public static final int PUMPKIN = 2;
	public static final int SUNFLOWER = 3;
	public static final int	BEANS_GARDEN = 3;
	public static final int	GAZI = 4;
    public static final int WATERMELON = 5;
    public static final int MUSHROOM = 6;
    public static final int PINEAPPLE = 7;
    public static final int APPLE = 8;
	public static final int	raref_1 = 9;
	public static final int	raref_2 = 10;
	public static final int	raref_3 = 11;
	public static final int	MAXSEED = 1000;
	public static final long	kuFBAppID 	= 0L;	
	
	/**
	 * Four rows of ten numbers in which each value from 1 to 40 appears exactly once, so the table
	 * is a reordering of 1..40; for example, 30 ends the first row and 10 starts the third.
	 */
	final int[][]  garden_pot = {{1,2,3,4,5,6,7,8,9,30},{11,12,13,14,15,16,17,18,19,28},{10,21,20,22,23,24,25,26,27,29},{31,32,33,34,35,36,37,38,39,40}};
	/**
	 * pot_price, pot_style, pot_style_level, pot_style1 and pot_style_level1 share one layout of
	 * 50 entries in rows of ten, so adding or removing an entry in only one of them puts it out of
	 * step with the others.
	 */
	final int[] pot_price = {10,10,10, 	50,50,   100, 200,300,400,    200,    
							30,30,100,100,200, 		 400, 600, 800,1000,     200, 
							300,500,600,800,1000,	 1200,1500,2000,3000,    500,
							100,200,500,800,1000,	 1500,2000,3000,4000,5000,
							100,200,500,800,1000,	 1500,2000,3000,4000,5000};
	final int[] pot_style = {2,2,2,   1,2,3,2,3,2,2,   
							 2,2,1,2,3,2,3,2,2,2,
							 2,1,2,3,2,3,2,2,2,2,
							 2,1,2,3,2,3,2,2,2,2,
							 2,1,2,3,2,3,2,2,2,2};
	final int[] pot_style_level = {1,1,1,       1,2,2,3,4,3,3,
								   1,1,1,2,2,   3,4,2,2,3,
								   1,1,2,2,3,   4,3,2,3,3,
								   1,1,1,2,2,   4,1,2,4,4,
								   1,1,2,2,3,	4,2,3,4,4};
	/**
	 * pot_style1 is 0 at exactly the positions where pot_style_level1 is 0, including the first
	 * six entries of every row; elsewhere both are non-zero, e.g. the seventh entry has style 3
	 * with level 1.
	 */
	final int[] pot_style1 = {0,0,0,0,0,0,3,2,3,3,
								   0,0,0,0,0,	 0,0,3,3,3,
								   0,0,0,0,0,   0,3,3,3,3,
								   0,0,0,0,0,   0,3,3,3,3,
								   0,0,0,0,0,	 0,3,3,3,3};
	final int[] pot_style_level1 = {0,0,0,0,0,0,1,1,3,3,
			   0,0,0,0,0,	 0,0,3,4,4,
			   0,0,0,0,0,   0,3,4,4,4,
			   0,0,0,0,0,   0,4,4,4,4,
			   0,0,0,0,0,	 0,4,4,4,4};
	
	/**
	 * One reference shared by every layer instance; it stays null until SetSmilePlants is first
	 * called, and each later call replaces it for all layers.
	 */
	static SmilePlants m_sp;
	public static void	SetSmilePlants(SmilePlants sp)
	{
		m_sp = sp;
	}
	
	
	/**
	 * EF_ReplaceScene sets this to 10 on the incoming layer before building that layer's scene, so
	 * code in scene() already sees the reset value.
	 */
	protected int m_keyCnt;
	
	/**
	 * Each new layer fetches the engine objects through their static getters and gets its own
	 * RentevoSupport and an empty animation map; the wrapper methods below rely on these fields
	 * being set.
	 */
	public SmilePlantsLayer()
	{
		m_EfGraphics = EF_Graphics.EF_GetGraphics();
		m_EfDefault = EF_Default.EF_GetInstance();
		m_EfContext = EF_Context.EF_GetContext();
		m_EfDevice = EF_Device.EF_GetInstance();
		m_EfMath = EF_Math.EF_GetInstance();
		
		rentevoSupport = new RentevoSupport();
		this.aniMap = new HashMap<Integer, EF_Animation>();
	}
	
	abstract public CCScene scene();
	abstract public void dealloc();

	/**
	 * Passes the bounds 0 and 1000 to EF_GetRandom; whether 1000 itself can be returned is up to
	 * EF_Math.
	 */
	public int rand()
	{
		return m_EfMath.EF_GetRandom(0, 1000);
	}
	
	public CGPoint ccp( float x, float y )
	{
		return CGPoint.ccp(x, y);
	}	
	
	public CGPoint ccp1( float x, float y )
	{
		return CGPoint.ccp(x, y);
	}		
	
	public ccColor3B ccc3( int r, int g, int b )
	{
		return ccColor3B.ccc3(r, g, b);
	}
	
	public void EF_ChangeScene(CCLayer changeLayer)
	{
		m_EfContext.EF_ChangeScene(changeLayer);
	}	
	
	public void EF_ChangeScene(CCLayer changeLayer,int num)
	{
		m_EfContext.EF_ChangeScene(changeLayer);
	}	
	
	/**
	 * The order of steps matters: the incoming layer's counter is reset, then its scene is built
	 * and given to the director inside a fade of the given length, and only then does
	 * release.dealloc() run. Both layers are dereferenced, so neither may be null.
	 */
	public void EF_ReplaceScene(SmilePlantsLayer release, float time, SmilePlantsLayer replace)
	{
		replace.m_keyCnt = 10;
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition_2(time, replace.scene()));
		
		release.dealloc();
	}
	

	
	public int getScene(){return -1;}

	/**
	 * The activity's back key goes here first; true means the layer has handled it.
	 */
	public boolean isUseBackKey(){return false;}
	
	public int EF_GetRandom(int start, int end)
	{
		return m_EfMath.EF_GetRandom(start, end);
	}
	
	/**
	 * From here on, most methods forward directly to m_EfGraphics with no checks of their own, so
	 * null frames or animations are handled however EF_Graphics handles them.
	 */
	public void EF_SetColorTiltAni_rgb( EF_Animation ani, int R, int G, int B )
	{
		m_EfGraphics.EF_SetColorTiltAni_rgb(ani,R,G,B);
	}	
	
	public EF_Frame EF_CreateFrame( final int imageArrayIdx, final int imageID )
	{
		return m_EfGraphics.EF_CreateFrame(imageArrayIdx, imageID);	
	}
	public void EF_ShowFrame( final EF_Frame efFrame )
	{
		m_EfGraphics.EF_ShowFrame(efFrame);
	}
	public void EF_HideFrame( final EF_Frame efFrame )
	{
		m_EfGraphics.EF_HideFrame(efFrame);
	}
	public void EF_ReorderFrame( final EF_Frame efFrame, final int zValue )
	{
		m_EfGraphics.EF_ReorderFrame(efFrame,zValue);
	}	
	
	/**
	 * EF_SetAnchor frame
	 * @param efFrame
	 * @param x
	 * @param y
	 */
	public void EF_SetAnchor( final EF_Frame efFrame, final float x, final float y )
	{
		m_EfGraphics.EF_SetAnchor(efFrame,x, y);		
	}	
	
	/**
	 * EF_ReleaseFrame frame.
	 * @param efFrame
	 */
	public void EF_ReleaseFrame( final EF_Frame efFrame )
	{
		m_EfGraphics.EF_ReleaseFrame(efFrame);
	}	
	

	
	public void EF_SetScale( final EF_Frame efFrame, double scale )
	{
		m_EfGraphics.EF_SetScale(efFrame,scale);
	}	
	

	public void EF_SetConstScaleX(final EF_Frame efFrame, float scale)
	{
		m_EfGraphics.EF_SetConstScaleX(efFrame,scale);
	}	
	
	public void EF_SetConstScaleX( final EF_Animation efAnimation, float scale )
	{
		m_EfGraphics.EF_SetConstScaleX(efAnimation,scale);
	}	
	

	public void EF_SetPositionFrame( final EF_Frame efFrame, final CGPoint cgPoint )
	{
		m_EfGraphics.EF_SetPositionFrame(efFrame,cgPoint);
	}
	
	public void EF_SetAlphaFrame(EF_Frame efFrame, int alpha)
	{
		m_EfGraphics.EF_SetAlphaFrame(efFrame,alpha);
	}
	
	public void EF_SetRotate(EF_Frame efFrame, float angle)
	{
		m_EfGraphics.EF_SetRotate(efFrame,angle);
	}		
	

	/**
	 * Release CCSprite
	 * @param sp
	 */
	public void EF_ReleaseCCSprite(final CCSprite sp)
	{
		m_EfGraphics.EF_ReleaseCCSprite(sp);
	}	
	public void EF_ReleaseAnimation( final EF_Animation efAnimation )
	{
		m_EfGraphics.EF_ReleaseAnimation(efAnimation);
	}	
	public void EF_ReleaseAnimationNoNull( final EF_Animation efAnimation )
	{
		m_EfGraphics.EF_ReleaseAnimationNoNull(efAnimation);
	}	
	
	public EF_Animation EF_CreateAnimation( final int animationArrayIdx, final int aniID )
	{
		return m_EfGraphics.EF_CreateAnimation(animationArrayIdx, aniID);	
	}
	
	/**
	 * Written by EF_CreateAnimationMap and emptied by EF_DelAllAnimation; package-visible rather
	 * than private.
	 */
	HashMap<Integer, EF_Animation> aniMap;
	/**
	 * Creates the animation and stores it under key. If the key is already present, the map entry
	 * is overwritten and the earlier animation can no longer be reached through the map, although
	 * the caller still holds the one returned.
	 */
	public EF_Animation EF_CreateAnimationMap( final int animationArrayIdx, final int aniID, final int key )
	{
		EF_Animation efAnimation = m_EfGraphics.EF_CreateAnimation(animationArrayIdx, aniID);
		aniMap.put(key, efAnimation);
		return efAnimation;
	}	
	public void DelAll()
	{
		
	}
	/**
	 * Removes every entry from aniMap without passing any of them to EF_ReleaseAnimation.
	 */
	public void EF_DelAllAnimation()
	{
		aniMap.clear();
	}
	public void EF_SetPositionAnimation( final EF_Animation efAnimation, final CGPoint cgPoint )
	{
		m_EfGraphics.EF_SetPositionAnimation(efAnimation, cgPoint);
	}
	
	public void EF_ReorderAnimation( final EF_Animation efAnimation, final int zValue )
	{
		m_EfGraphics.EF_ReorderAnimation(efAnimation, zValue);
	}
	public void EF_SetAnimation( final EF_Animation efAnimation, final int loopNum )
	{
		m_EfGraphics.EF_SetAnimation(efAnimation, loopNum);
	}	
	
	public void EF_FlipAnimation( final EF_Animation efAnimation, final int flip )
	{
		m_EfGraphics.EF_FlipAnimation(efAnimation, flip);
	}
	
	public void EF_FlipFrame( EF_Frame efFrame, final int flip )
	{
		m_EfGraphics.EF_FlipFrame(efFrame, flip);
	}	
	
	
	public void EF_SetAlphaAnimation( final EF_Animation efAnimation, final int alphaValue )
	{
		m_EfGraphics.EF_SetAlphaAnimation(efAnimation, alphaValue);
	}	
	
	

	
	public CGRect CGRectMake(float x, float y, float w, float h)
	{
		return CGRect.make(x, y, w, h);	
	}

	private EF_Device m_EfDevice;
	public void EF_Ani_SetScaleXY(EF_Animation efAnimation, float cntX, float cntY)
	{
		m_EfGraphics.EF_Ani_SetScaleXY(efAnimation,cntX, cntY);
	}
	
	public void EF_Ani_SetAnchor( final EF_Animation efAnimation, final float x, final float y )
	{
		m_EfGraphics.EF_Ani_SetAnchor(efAnimation, x, y);		
	}	
	
	public void EF_Ani_Rotate( final EF_Animation efAnimation, final float angle )
	{
		m_EfGraphics.EF_Ani_Rotate(efAnimation, angle);	
	}
 
	public void EF_NextAnimationGroup(int idx)
	{
		m_EfGraphics.EF_NextAnimationGroup( idx);
	}	
	
	public void EF_ReleaseAllTexture()
	{
		m_EfGraphics.EF_ReleaseAllTexture();
		// Requests a JVM collection right after the textures are dropped;
		// EF_ReleaseAllTextureRemove below makes no such request.
		System.gc();
	}
	public void EF_ReleaseAllTextureRemove()
	{
		m_EfGraphics.EF_ReleaseAllTextureRemove();
	}
	
	public EF_Graphics m_EfGraphics;
	private EF_Default m_EfDefault;
	private EF_Context m_EfContext;
	private EF_Math m_EfMath;
	

	public RentevoSupport rentevoSupport;
	
	/**
	 * Has the same simple name as the Flurry library class, so the calls inside must use the fully
	 * qualified com.flurry.android name; an unqualified call would resolve to this nested class
	 * instead.
	 */
	public static class FlurryAgent
	{
		public static void logEvent(String eventName)
		{
				Log.i("flurry", eventName);
				com.flurry.android.FlurryAgent.logEvent(eventName);
		}
		
		public static void logEvent(String eventName, Map parameters)
		{
				// The "map," prefix in the log line tells it apart from the plain overload; the
				// parameter map is passed on as a raw Map.
				Log.i("flurry", "map," + eventName);
				com.flurry.android.FlurryAgent.logEvent(eventName, parameters);
		}
	}

}
