/*
 * Loads binary .bsprite sprite descriptions from the app's assets into the shared SPR table and
 * turns them into cocos2d sprites on the current layer, alongside a few immediate-mode GL drawing
 * helpers and a digit-sprite number display. A sprite file yields modules (texture rectangles),
 * frames (lists of positioned modules) and animations (timed lists of frames). EF_LoadSprite must
 * have filled a slot before EF_CreateTexture, EF_CreateFrame or EF_CreateAnimation read it.
 * Created frames and animations are copies whose CCSprites live in CTX.curLayer. Animations
 * registered through EF_SetAnimation are stepped once per tick by EF_NextAnimation or
 * EF_NextAnimationGroup through the groupAnimation registry.
 */
package com.prinedex.engine;

import android.content.Context;
import android.os.Debug;
import android.util.Log;

import com.prinedex.config.Plants_Util;
import com.rentevo.smileplants.global.NSUserDefaults;
import com.rentevo.smileplants.global.SmilePlants;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.interval.CCTintTo;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * Holds per-slot sprite data in SPR and the per-group animation registry. Most methods index SPR
 * directly without bounds or null checks, so callers must pass slots that EF_LoadSprite has
 * already filled.
 */
public class EF_Graphics {
	
	/**
	 * Created lazily by EF_GetGraphics and dropped by EF_ClearGraphics. The next EF_GetGraphics
	 * call then builds a fresh instance with an empty SPR table and an empty registry.
	 */
	private static EF_Graphics graphicsInstance = null;
	/**
	 * Records the modules whose rect EF_CreateFrame has already multiplied by the texture scale.
	 * Several frames can share one module, and this map makes sure it is scaled only once.
	 */
	HashMap<EF_Module, Boolean> imgHdMap = new HashMap<EF_Module, Boolean>();
	
	/**
	 * Maps a base asset name to a localized replacement. In EF_LoadSprite only the presence of a
	 * key matters, while EF_CreateTexture uses the mapped value as the image path.
	 */
	public HashMap<String, String> m_localizationFileMap = new HashMap<String, String>();
	
	/**
	 * CTX supplies the current layer, the W/H screen offsets and the shared draw color and alpha.
	 */
	EF_Context CTX = EF_Context.EF_GetContext();
	EF_Default DEF = EF_Default.EF_GetInstance();
	/**
	 * One slot per loadable sprite, indexed by the sprIndex arguments. A slot stays null until
	 * EF_LoadSprite fills it.
	 */
	public EF_Sprite [] SPR = new EF_Sprite[EF_GlobalVal.LEN_SPRITE];	
	
	EF_RegAnimation [] groupAnimation = null;
	
	/**
	 * Fills every registry group up front, so EF_SetAnimation and EF_NextAnimationGroup can index
	 * groupAnimation[groupIndex] without null checks.
	 */
	private EF_Graphics () {
		groupAnimation = new EF_RegAnimation [EF_GlobalVal.MAX_REGISTER_ANIM_GROUP];
		for ( int i = 0; i < EF_GlobalVal.MAX_REGISTER_ANIM_GROUP; i ++ ) {
			groupAnimation [ i ] = new EF_RegAnimation ();
		}	
	}
	
	
	public static EF_Graphics EF_GetGraphics() {
		if ( graphicsInstance == null ) {
			graphicsInstance = new EF_Graphics ();	
		}
		return graphicsInstance;	
	}

	
	/**
	 * Only drops the reference. Loaded sprites and cached textures are not released here.
	 */
	public static void EF_ClearGraphics() {
		graphicsInstance = null;	
	}

	/**
	 * Reads the whole asset into memory, then parses it with a running offset inx. The layout is a
	 * skipped 2-byte prefix, a 4-byte flag word, then optional module, frame and animation
	 * sections in that fixed order, each guarded by its own flag bit. Later sections index arrays
	 * built by earlier ones, so the frame section needs the module section and the animation
	 * section needs the frame section.
	 */
	public void EF_LoadSprite(Context ctx, int sprIndex, String fileName){
		
		
		InputStream is = null;
		// A mapped name switches to the per-language folder, using the first entry of the stored
		// AppleLanguages list. For example, a code xx gives xx.lproj/sprite/name_xx.bsprite.
		String loadPath = m_localizationFileMap.get( fileName );
		if( loadPath != null ) {
			String strLang = NSUserDefaults.standardUserDefaults().objectForKey("AppleLanguages").get( 0 );
			loadPath = strLang + ".lproj/sprite/" + fileName + "_" + strLang + ".bsprite";
		} else {
			loadPath = "sprite/" + fileName + ".bsprite"; 
		}
	
		try{		
			is = ctx.getAssets().open(loadPath);
		} catch(Exception e){
			e.printStackTrace();
		} 
		
		byte []data = null;
		{
			int len = 0;
			int inxTotal = 0;
			data = new byte[1024 * 20];
			// Reads at most 1024 bytes per call into a 20 KB buffer that doubles when the next read
			// would not fit. Each call appends at inxTotal, and the stream is closed once a read
			// returns zero or less.
			for (;;)
			{
				try {
					// Example: with a 20480-byte buffer and inxTotal 19500, 19500 + 1024 exceeds
					// the length, so the buffer grows to 40960 before the read.
					if (inxTotal + 1024 > data.length) data = Arrays.copyOf(data, data.length * 2);
					len = is.read(data, inxTotal, 1024);
					if ( len <= 0 ) {
						is.close();
						break;
					}
					inxTotal += len;
				} catch (Exception e) {
					// Any read error ends the loop with the bytes read so far. This includes
					// reading from a stream that failed to open above, since that open failure was
					// only printed.
					break;
				}
			}
		}
			
		// Replaces whatever sprite this slot held before.
		SPR[sprIndex] = new EF_Sprite();
			
		SPR[sprIndex].name = fileName;
		
		int i;
		int len = 0;
		int maxImageIndex=0;
		int flag;
		int inx=0;
		
		

		// Skips a 2-byte prefix that the parser does not use.
		inx+=2;
		// header bit flags select which sections follow
		flag = DEF.EF_ByteToInt32( data, inx );
		inx+=4;
		
		// Module section: a 16-bit count, then 9 bytes per module. These are a 1-byte texture
		// index followed by unsigned 16-bit x, y, width and height.
		if ( ( flag & 0x00000001 ) != 0 ) {
				

			
			SPR[sprIndex].lenModule = (short)(DEF.EF_ByteToInt16( data, inx ) & 0xffff );
			
			inx+=2;
				 
			SPR[sprIndex].modules = new EF_Module[SPR[sprIndex].lenModule];
			for( i = 0; i < SPR[sprIndex].lenModule; i++ ){
				SPR[sprIndex].modules[i] = new EF_Module();
				SPR[sprIndex].modules[i].imgIndex=data[inx]&0xff;
				inx++;
				if( maxImageIndex < SPR[sprIndex].modules[i].imgIndex )
					maxImageIndex = SPR[sprIndex].modules[i].imgIndex;

				SPR[sprIndex].modules[i].rect.origin.x = (DEF.EF_ByteToInt16( data, inx ) & 0xffff );
				inx += 2;
					
				SPR[sprIndex].modules[i].rect.origin.y = (DEF.EF_ByteToInt16( data, inx ) & 0xffff );
				inx += 2;
					
				SPR[sprIndex].modules[i].rect.size.width = (DEF.EF_ByteToInt16( data, inx ) & 0xffff );
				inx += 2;
					
				SPR[sprIndex].modules[i].rect.size.height = (DEF.EF_ByteToInt16( data, inx ) & 0xffff );
				inx += 2;
			}
				
			// The texture count is the highest module image index plus one. For example, modules
			// on images 0 and 2 give lenTexture 3, even if image 1 is never used.
			SPR[sprIndex].lenTexture = (short) ( maxImageIndex + 1 );
		}
		
			
		// Frame section: a flat pool of frame-modules, 6 bytes each (module index, x, y, flag). A
		// frame list follows, where each frame takes the next run of consecutive pool entries.
		if ( ( flag & 0x00000100 ) != 0 ) {
			


				
			SPR[sprIndex].lenFrameModule = DEF.EF_ByteToInt16( data, inx );
			inx+=2;
			
			SPR[sprIndex].frameModules = new EF_FrameModule[SPR[sprIndex].lenFrameModule];
			for( i = 0; i < SPR[sprIndex].lenFrameModule; i++ ){
				SPR[sprIndex].frameModules[i] = new EF_FrameModule();
				if( (data[inx]& 0xff) < SPR[sprIndex].modules.length ){
					SPR[sprIndex].frameModules[i].module = SPR[sprIndex].modules[data[inx]&0xff];
				}else{
					Log.e("engine", i + " m_len =" + SPR[sprIndex].modules.length + " data=" + (data[inx]&0xff));
				}
				inx+=1;
				// Stored positions are shifted by one and y is negated for the layer's coordinate
				// direction. For example, stored (5, 11) becomes (4, -10).
				SPR[sprIndex].frameModules[i].point.x = DEF.EF_ByteToInt16( data, inx ) -1;
				inx+=2;					
				SPR[sprIndex].frameModules[i].point.y = ( DEF.EF_ByteToInt16( data, inx ) -1 ) *-1;
				inx+=2;
				// Bit 0x01 of this flag later makes EF_CreateFrame flip the sprite horizontally.
				SPR[sprIndex].frameModules[i].flag=data[inx];
				inx++;
			}
			
			
			SPR[sprIndex].lenFrame = (short) ( DEF.EF_ByteToInt16( data, inx ) & 0xffff );
			inx += 2;
			
			SPR[sprIndex].frames = new EF_Frame[SPR[sprIndex].lenFrame];
			
			// len is the running start of each frame's slice in the pool. Frames share the pool's
			// EF_FrameModule objects rather than copying them.
			for( i = 0; i < SPR[sprIndex].lenFrame; i++ ){
				SPR[sprIndex].frames[i]=new EF_Frame();
				
				// Flag 0x0800 selects a 1-byte per-frame count; otherwise the count is 16 bits.
				// Example: counts 3 then 2 give frame 0 pool entries 0..2 and frame 1 entries
				// 3..4.
				if ( ( flag & 0x00000800 ) != 0 ) {
					SPR[sprIndex].frames[i].lenFrameModule = (short) (data[inx] & 0xff);
					SPR[sprIndex].frames[i].frameModules =new EF_FrameModule[SPR[sprIndex].frames[i].lenFrameModule];
					for( int j = 0; j< SPR[sprIndex].frames[i].lenFrameModule; j++)
					{
						SPR[sprIndex].frames[i].frameModules[j] = SPR[sprIndex].frameModules[len+j];
					}
					len+=data[inx]&0xff;
					inx++;
				} else {
					SPR[sprIndex].frames[i].lenFrameModule = (short) (DEF.EF_ByteToInt16( data, inx ) & 0xffff );
					SPR[sprIndex].frames[i].frameModules =new EF_FrameModule[SPR[sprIndex].frames[i].lenFrameModule];
							 
					for( int j = 0; j< SPR[sprIndex].frames[i].lenFrameModule; j++)
					{
						SPR[sprIndex].frames[i].frameModules[j] = SPR[sprIndex].frameModules[len+j];
					}
					len+=DEF.EF_ByteToInt16(data,inx);
					inx+=2;
				}
			}
		}


		// Animation section: a pool of animation frames, then animations that each take the next
		// run of consecutive pool entries, mirroring the frame section. len restarts at 0 for this
		// pool.
		if ( ( flag & 0x00010000 ) != 0 ) {

			len=0;
			SPR[sprIndex].lenAnimationFrame = DEF.EF_ByteToInt16( data, inx );
			inx += 2;
			SPR[sprIndex].animationFrames = new EF_AnimationFrame[SPR[sprIndex].lenAnimationFrame];
			for( i = 0; i < SPR[sprIndex].lenAnimationFrame; i++ ){
				SPR[sprIndex].animationFrames[i] = new EF_AnimationFrame();
					
				// Frame indices greater than lenFrame fall back to frame 0.
				int frameIndex = data[inx]&0xFF;
				if ( frameIndex > SPR[sprIndex].lenFrame) {
					frameIndex = 0;
				}
				SPR[sprIndex].animationFrames[i].frameIndex = (short) frameIndex;
				// Links the shared template frame. EF_CreateAnimation builds its own copy of it
				// for each instance.
				SPR[sprIndex].animationFrames[i].frame = SPR[sprIndex].frames[SPR[sprIndex].animationFrames[i].frameIndex];
					
				inx++;
				// aniTime is the number of ticks this frame stays shown in EF_NextAnimation.
				SPR[sprIndex].animationFrames[i].aniTime = (byte) ((data[inx]) & 0xff);
				inx++;
					
				// Flag 0x40000 selects signed 16-bit offsets. Otherwise offsets are unsigned
				// single bytes, so the short form cannot hold a negative x or a positive layer y.
				if( (flag & 0x00040000) != 0 ){
					SPR[sprIndex].animationFrames[i].point.x = DEF.EF_ByteToInt16(data, inx);
					inx += 2;
					SPR[sprIndex].animationFrames[i].point.y = DEF.EF_ByteToInt16(data, inx) *-1;
					inx+=2;
				} else {
					SPR[sprIndex].animationFrames[i].point.x = data[inx]&0xff;
					inx++;
					SPR[sprIndex].animationFrames[i].point.y = (data[inx]&0xff) *-1;
					inx ++;
				}
				SPR[sprIndex].animationFrames[i].flag = data[inx];
				inx++;
			}
				
			SPR[sprIndex].lenAnimation = DEF.EF_ByteToInt16( data, inx );
			inx += 2;
			SPR[sprIndex].animations = new EF_Animation[SPR[sprIndex].lenAnimation];
			for( i = 0; i < SPR[sprIndex].lenAnimation; i++ ){
				SPR[sprIndex].animations[i] = new EF_Animation();

				// Flag 0x80000 selects a 1-byte per-animation frame count; otherwise the count is
				// 16 bits, the same scheme as the frame counts.
				if ( ( flag & 0x00080000 ) != 0 ) {
					SPR[sprIndex].animations[i].lenAnimationFrame = (short) ( data[inx] & 0xff );
					SPR[sprIndex].animations[i].animationFrames =new EF_AnimationFrame[SPR[sprIndex].animations[i].lenAnimationFrame];
					for( int j = 0; j < SPR[sprIndex].animations[i].lenAnimationFrame; j++)
					{
						SPR[sprIndex].animations[i].animationFrames[j]=SPR[sprIndex].animationFrames[len+j];
					}
					len+=data[inx]&0xff;
					inx++;
				} else {
					SPR[sprIndex].animations[i].lenAnimationFrame = (short) ( DEF.EF_ByteToInt16( data, inx ) & 0xffff );
					SPR[sprIndex].animations[i].animationFrames =new EF_AnimationFrame[SPR[sprIndex].animations[i].lenAnimationFrame];
					for( int j = 0; j < SPR[sprIndex].animations[i].lenAnimationFrame; j++)
					{
						SPR[sprIndex].animations[i].animationFrames[j]=SPR[sprIndex].animationFrames[len+j];
					}
					len+=DEF.EF_ByteToInt16(data,inx)&0xffff;
					inx+=2;
					
				}
				// totalAnitime is the sum of the frame durations. For example, frames of 3, 2 and
				// 5 ticks give 10, after which EF_NextAnimation wraps curAniTime back to 0.
				if( SPR[sprIndex].animations[i].lenAnimationFrame > 0){
					for( int j = 0; j < SPR[sprIndex].animations[i].lenAnimationFrame; j++){
						SPR[sprIndex].animations[i].totalAnitime += SPR[sprIndex].animations[i].animationFrames[j].aniTime;
					}

				}
			}	
		}
		// Marks the slot as usable, which EF_ReleaseAllTexture checks. Textures are created later,
		// on demand, by EF_CreateTexture.
		SPR[sprIndex].enable = true;
	}


	/**
	 * Loads texture txtIndex of a sprite into the texture cache once and returns the scale its
	 * image implies: 1.5 for the -sd variant, 2.0 for -hd, 1.0 for the plain name. When openFd
	 * fails, the plain name and 1.0 are used instead. An SD setting still returns 1.5, because of
	 * the check at the end.
	 */
	public float EF_CreateTexture(int sprIndex, int txtIndex){
		String imageFile ;
		float retF = 1.0f;
		
		imageFile = SPR[sprIndex].name+"_"+txtIndex+".png";
		String imageFileHD = SPR[sprIndex].name+"_"+txtIndex+"-hd.png";
		String imageFileSD = SPR[sprIndex].name+"_"+txtIndex+"-sd.png";
		
		try {
			// The file name and scale follow the global DEFINITION setting. For example, sprite
			// tree, texture 2 under HD gives tree_2-hd.png and 2.0.
			if (SmilePlants.DEFINITION == "SD" ) {
				imageFile = SPR[sprIndex].name+"_"+txtIndex+"-sd.png";
				retF = 1.5f;
			} else if (SmilePlants.DEFINITION == "HD" ) {
				imageFile = SPR[sprIndex].name+"_"+txtIndex+"-hd.png";
				retF = 2.0f;
			} else {
				imageFile = SPR[sprIndex].name+"_"+txtIndex+".png";
				retF = 1.0f;
			}
			
			// A localization entry replaces the whole file name. It is keyed by the
			// resolution-specific name chosen above.
			String localizedFile = m_localizationFileMap.get( imageFile );
			if ( localizedFile != null ) {
				imageFile = localizedFile;
			}
			
			// probes that the asset exists; falls back to the plain image otherwise
			CCDirector.sharedDirector()
					.getActivity().getAssets()
					.openFd(imageFile).close();
		} catch (Exception e) {
			// Any failure in the lookup, including a missing localized file, falls back to the
			// plain image with scale 1.0.
			imageFile = SPR[sprIndex].name+"_"+txtIndex+".png";
			retF = 1.0f;
		}
		
		// An already loaded texture is reused. The returned scale reflects the current lookup, not
		// necessarily the one the texture was loaded with.
		if(SPR[sprIndex].textures[txtIndex] == null)
		{
			// Logs free heap in megabytes before and after the load, computed as maxMemory minus
			// the native heap allocation in bytes. For example, 2147483648 minus 536870912 logs
			// 1536mb.
			String strHeap = "HeapMemory : "+(Plants_Util.maxMemory - Debug.getNativeHeapAllocatedSize()) / 1048576L + "mb";
			Log.i("HM1", strHeap + "," + Debug.getNativeHeapAllocatedSize() / 1048576L);
			
			Log.i("HM1","filePath : " + imageFile);
			SPR[sprIndex].textures[txtIndex] = CCTextureCache.sharedTextureCache().addImage(imageFile);
			// Selects linear filtering, so the texture smooths when drawn scaled.
			SPR[sprIndex].textures[txtIndex].setAntiAliasTexParameters();
			
			strHeap = "HeapMemory : "+(Plants_Util.maxMemory - Debug.getNativeHeapAllocatedSize()) / 1048576L + "mb";
			Log.i("HM2", strHeap + "," + Debug.getNativeHeapAllocatedSize() / 1048576L);
		}
		
		// Applied again so an SD setting returns 1.5 even after the fallback above.
		if (SmilePlants.DEFINITION == "SD" ) {
			retF = 1.5f;
		}
		return retF;
	}



	/**
	 * Removes the texture from the shared cache and clears the slot, so the next EF_CreateTexture
	 * reloads it. Sprites already built on the texture are not touched here.
	 */
	public void EF_ReleaseTexture( int sprIndex, int txtIndex ){
		if(SPR[sprIndex].textures[txtIndex] != null)
		{
			CCTextureCache.sharedTextureCache().removeTexture(SPR[sprIndex].textures[txtIndex]);
			SPR[sprIndex].textures[txtIndex] = null;
		}
	}

	/**
	 * Frees the textures of every loaded slot except those marked by EF_ProtectTextures. It walks
	 * all LEN_TEXTURE indices per slot regardless of lenTexture and relies on the null check in
	 * EF_ReleaseTexture.
	 */
	public void EF_ReleaseAllTexture()
	{
		for( int i = 0; i < EF_GlobalVal.LEN_SPRITE; i++ )
		{
			if(SPR[i] != null){
				if( SPR[i].enable == true && SPR[i].protectTexture == false )
				{
					for ( int j = 0; j < EF_GlobalVal.LEN_TEXTURE; j++ )
					{
						EF_ReleaseTexture( i, j );
					}
				}
			}
		}
	}
	/**
	 * Empties the whole cocos2d texture cache but leaves the SPR texture references set.
	 * EF_CreateTexture therefore sees them as loaded and does not reload them.
	 */
	public void EF_ReleaseAllTextureRemove()
	{
		CCTextureCache.sharedTextureCache().removeAllTextures();
	}
	/**
	 * Nothing in this class clears the flag again.
	 */
	public void EF_ProtectTextures( int sprIndex)
	{
		SPR[sprIndex].protectTexture = true;
	}
	CCTexture2D EF_GetTexture( int sprIndex, int txtIndex){
		return SPR[sprIndex].textures[txtIndex];
	}


	/**
	 * Builds a live copy of frame frmIndex. The new EF_FrameModule objects share the template's
	 * module but get their own position, flag and a fresh CCSprite cut from the module rect, added
	 * to CTX.curLayer. Module rects are shared with the template, so any scaling applied here
	 * persists for every later use of that module.
	 */
	public EF_Frame EF_CreateFrame( int sprIndex, int frmIndex ){
		EF_Frame frame = SPR[sprIndex].frames[frmIndex];
		EF_Frame newFrame = new EF_Frame();
		newFrame.lenFrameModule = frame.lenFrameModule;
		newFrame.frameModules = new EF_FrameModule[newFrame.lenFrameModule];
		
		for ( int i = 0; i < frame.lenFrameModule; i++ ){
			newFrame.frameModules[i] = new EF_FrameModule();
			newFrame.frameModules[i].module = frame.frameModules[i].module;
			newFrame.frameModules[i].point.set(frame.frameModules[i].point);
			newFrame.frameModules[i].flag = frame.frameModules[i].flag;
			
			EF_Module module = newFrame.frameModules[i].module;
			int inx = module.imgIndex;
			boolean open = false;
			
			// Called for every frame-module, even when the texture is already cached, because the
			// returned scale drives both the rect scaling and setIs2X.
			float retFloat = EF_CreateTexture(sprIndex,inx);
			
			// a module's rect is scaled only once for high-resolution textures
			if(retFloat != 1.0f){
				// Example: a 10x20 rect at (4,6) with scale 2.0 becomes 20x40 at (8,12) and stays
				// that way for all later frames using the module.
				if(imgHdMap.get(module)== null){
					imgHdMap.put(module, true);

					open = true;
				}
				else open = false;
			} 
			
			if ( open ){
				
				CGRect rc = module.rect; 
				float x = CGRect.minX(rc); 
				float y = CGRect.minY(rc); 
				float w = CGRect.width(rc); 
				float h = CGRect.height(rc); 
				
				x *= retFloat; 
				y *= retFloat; 
				w *= retFloat; 
				h *= retFloat; 
				
				module.rect.set(x, y, w, h);				
			
			}
			newFrame.frameModules[i].sprite = null;
			newFrame.frameModules[i].sprite= CCSprite.sprite(SPR[sprIndex].textures[inx],module.rect);
			// The sprite records the texture scale. EF_FlipFrame later divides the module width by
			// get2X() to get back to unscaled units.
			newFrame.frameModules[i].sprite.setIs2X(retFloat, 1.0f);

			
			
			// Bit 0x01 of the frame-module flag requests a horizontal flip.
			if ((newFrame.frameModules[i].flag & 0x01) > 0 ) {
				newFrame.frameModules[i].sprite.setFlipX(true);
			}
			// The initial position is offset by CTX.W and CTX.H. EF_SetPositionFrame later
			// overwrites it with absolute positions.
			newFrame.frameModules[i].sprite.setPosition(newFrame.frameModules[i].point.x + CTX.W, newFrame.frameModules[i].point.y + CTX.H);
			// Anchor (0,1) makes the stored point the sprite's top-left corner, matching the
			// negated y offsets from the file.
			newFrame.frameModules[i].sprite.setAnchorPoint(0f, 1f);
			// z -1 places these sprites behind children added at the default z of 0.
			CTX.curLayer.addChild(newFrame.frameModules[i].sprite, -1);
		}
		// A copy starts as unflipped even if its modules carry flag 0x01. EF_FlipFrame tracks
		// flips through these fields.
		newFrame.flipX = false;
		newFrame.flipY = false;
		
		return newFrame;
	}


	/**
	 * Detaches each sprite and nulls the module entries and the array. lenFrameModule keeps its
	 * value, so the frame must not be passed to the other frame helpers afterwards.
	 */
	public void EF_ReleaseFrame(EF_Frame frame){
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.removeFromParentAndCleanup(true);
				frame.frameModules[i].sprite = null;
				frame.frameModules[i] = null;
			}
			frame.frameModules = null;
		}
	}

	/**
	 * Detaches the sprites but, unlike EF_ReleaseFrame, keeps the frame-module array and the
	 * sprite references in place.
	 */
	public void EF_ReleaseFrameNoNull(EF_Frame frame){
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.removeFromParentAndCleanup(true);
			}
		}
	}

	/**
	 * Places each sprite at its frame-module offset plus point. For example, offset (4,-10) and
	 * point (100,200) give (104,190). A sprite marked by setConstScaleX then has its x multiplied
	 * by the stored factor, so a factor of 0.5 moves it to x 52.
	 */
	public void EF_SetPositionFrame( EF_Frame frame, CGPoint point ){
		CGPoint newPoint = CGPoint.make(0, 0);
		if ( frame != null ) 
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ ){
				newPoint.x = frame.frameModules[i].point.x + point.x;
				newPoint.y = frame.frameModules[i].point.y + point.y;
				
				frame.frameModules[i].sprite.setPosition(newPoint);
				
				boolean isConstScaleX = frame.frameModules[i].sprite.getIsConstScaleX();
				
				if (isConstScaleX == true) {
					float scaleX = frame.frameModules[i].sprite.getConstScaleX();
					CGPoint pt2 = frame.frameModules[i].sprite.getPosition();
					
					frame.frameModules[i].sprite.setPosition(
							pt2.x * scaleX, pt2.y);
				}
				
			}
		}
	}

	/**
	 * A null animation counts as ended, so callers can poll released slots.
	 */
	public boolean EF_IsEndAnimation( EF_Animation anim ){
		if( anim == null ) return true;
		
		return ( anim.state == EF_GlobalVal.ANI_STATE_END );
	}

	/**
	 * Mirrors a frame horizontally only when the requested FLIP_X state differs from frame.flipX;
	 * repeated calls with the same flag do nothing. Each offset becomes -x minus the module width
	 * in unscaled units. For example, x 4 with a stored width of 20 at scale 2.0 gives -4 - 10 =
	 * -14, and flipping back gives 14 - 10 = 4. Positions are rebuilt relative to frame.point.
	 */
	public void EF_FlipFrame( EF_Frame frame, int flip ){
		
		CGPoint newPoint = CGPoint.make(0, 0);
		if ( frame != null ) 
		{
			if( (flip & EF_GlobalVal.FLIP_X) != 0 && frame.flipX == false )
			{
				for ( int i = 0; i < frame.lenFrameModule; i++ ){
					frame.frameModules[i].point.x = frame.frameModules[i].point.x * -1.0f - ( frame.frameModules[i].module.rect.size.width/frame.frameModules[i].sprite.get2X());
					newPoint.x = frame.frameModules[i].point.x + frame.point.x;
					newPoint.y = frame.frameModules[i].point.y + frame.point.y;

					frame.frameModules[i].sprite.setFlipX(!frame.frameModules[i].sprite.getFlipX());
					frame.frameModules[i].sprite.setPosition(newPoint);
				}
				frame.flipX = true;
			}
			else if( (flip & EF_GlobalVal.FLIP_X) == 0 && frame.flipX == true )
			{
				for ( int i = 0; i < frame.lenFrameModule; i++ ){
					frame.frameModules[i].point.x = frame.frameModules[i].point.x * -1.0f - ( frame.frameModules[i].module.rect.size.width/frame.frameModules[i].sprite.get2X());
					newPoint.x = frame.frameModules[i].point.x + frame.point.x;
					newPoint.y = frame.frameModules[i].point.y + frame.point.y;
					
					frame.frameModules[i].sprite.setFlipX(!frame.frameModules[i].sprite.getFlipX());
					frame.frameModules[i].sprite.setPosition(newPoint);
				}
				frame.flipX = false;
			}
		}
   }
	
	/**
	 * EF_NextAnimation relies on this and EF_ShowFrame to show one frame at a time.
	 */
	public void EF_HideFrame( EF_Frame frame ){
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.setVisible(false);
			}
		}
	}
	

	public void EF_ShowFrame( EF_Frame frame ){
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.setVisible(true);
			}	
		}
	}


	/**
	 * alpha goes straight to setOpacity, where 0 is transparent and 255 is opaque.
	 */
	public void EF_SetAlphaFrame( EF_Frame frame, int alpha ){
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ ){
				frame.frameModules[i].sprite.setOpacity(alpha);
			}
		}
	}

	public void EF_SetColorFrame( EF_Frame frame, ccColor3B color ){
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.setColor(color);
			}
		}
	}


	/**
	 * Reorders within CTX.curLayer, so the frame's sprites must still be children of that layer.
	 */
	public void EF_ReorderFrame( EF_Frame frame, int z ){
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				CTX.curLayer.reorderChild(frame.frameModules[i].sprite, z);
			}
		}
	}


	/**
	 * Cuts a sprite from any rect of a texture, loading the texture if needed, and parks it at
	 * (-W, -H) on the current layer until the caller positions it. Unlike module rects in
	 * EF_CreateFrame, prmRect is not scaled by the returned factor.
	 */
	public CCSprite EF_CreateCCSprite( int sprIndex, int txtIndex, CGRect prmRect ){
		float retFloat = EF_CreateTexture( sprIndex, txtIndex );
		CCSprite ccspr = CCSprite.sprite( SPR[ sprIndex ].textures[ txtIndex ], prmRect );
		
		ccspr.setPosition(CGPoint.make(-CTX.W, -CTX.H));
		if( retFloat != 1.0f ){
			ccspr.setIs2X(retFloat,1.0f);
		}


		CTX.curLayer.addChild( ccspr );						  
		return ccspr;
	}


	/**
	 * Passing cleanup true to removeChild also stops any actions running on the sprite.
	 */
	public void EF_ReleaseCCSprite( CCSprite ccspr ){
		if(ccspr != null)
			CTX.curLayer.removeChild(ccspr, true);
	}


	public void EF_ReorderCCSprite(CCSprite ccspr, int z){
		if(ccspr != null)
		{
			CTX.curLayer.reorderChild(ccspr, z);
		}
	}


	/**
	 * Instantiates animation aniIndex as a stopped, unregistered copy. Each animation frame is
	 * copied and gets its own frame from EF_CreateFrame, which is placed at its offset and hidden.
	 * Returns null for an out-of-range slot or animation index; the slot itself must already be
	 * loaded.
	 */
	public EF_Animation EF_CreateAnimation( int sprIndex, int aniIndex )
	{
		int cnt = 0;

		if( ( SPR.length <= sprIndex ) || SPR[sprIndex].animations.length <= aniIndex ) return null;
		
		EF_Animation animation = SPR[sprIndex].animations[aniIndex];
		EF_Animation newAnimation = new EF_Animation();
		newAnimation.lenAnimationFrame = animation.lenAnimationFrame;
		newAnimation.totalAnitime = animation.totalAnitime;
		newAnimation.curAniTime = 0;
		newAnimation.loopType = EF_GlobalVal.LOOP_NONE;
		newAnimation.state = EF_GlobalVal.ANI_STATE_STOP;

		newAnimation.animationFrames = new EF_AnimationFrame[newAnimation.lenAnimationFrame];
		for ( int i = 0; i < newAnimation.lenAnimationFrame; i++ ){
			newAnimation.animationFrames[i] = new EF_AnimationFrame();
			newAnimation.animationFrames[i].frameIndex = animation.animationFrames[i].frameIndex;
			newAnimation.animationFrames[i].point.set(animation.animationFrames[i].point);
			newAnimation.animationFrames[i].flag = animation.animationFrames[i].flag;
			newAnimation.animationFrames[i].aniTime = animation.animationFrames[i].aniTime;
			// cnt adds one per animation frame plus that frame's module count, and a garbage
			// collection is requested once it passes 150. Example: with 40 modules per frame, cnt
			// runs 41, 82, 123, 164, so the fourth frame triggers it.
			cnt ++;
			newAnimation.animationFrames[i].frame = EF_CreateFrame( 
					sprIndex, newAnimation.animationFrames[i].frameIndex
			);
			cnt += newAnimation.animationFrames[i].frame.frameModules.length;
			
			if ( cnt > 150) {
				{
					System.gc();
					Log.i(null, "gc");
				}
				cnt = 0;
			}
			
			// Uses only the frame's own offset here. EF_SetPositionAnimation later adds the
			// animation's point.
			EF_SetPositionFrame( newAnimation.animationFrames[i].frame, newAnimation.animationFrames[i].point );
			EF_HideFrame( newAnimation.animationFrames[i].frame );
		}
		newAnimation.groupIndex = 0;
		newAnimation.loopType = EF_GlobalVal.LOOP_NONE;
		// regIndex -1 marks an animation held in no registry slot. EF_SetAnimation assigns a slot.
		newAnimation.regIndex = -1;
		newAnimation.flipX = false;
		newAnimation.flipY = false;
		newAnimation.lenSlow = 0;
		newAnimation.slowCnt = 0;
		return newAnimation;
		
	}


	/**
	 * A registered animation is moved to the same regIndex in the new group, replacing whatever
	 * that slot held. An unregistered animation only has its groupIndex changed.
	 */
	public void EF_RegroupAnimation( EF_Animation anim, int groupIndex ){
		if ( anim.regIndex != -1 ) {
			groupAnimation[ anim.groupIndex ].regFlag[ anim.regIndex ] = false;
			groupAnimation[ anim.groupIndex ].regAnimations[ anim.regIndex ] = null;
		}
			
		anim.groupIndex = groupIndex;
			
		if ( anim.regIndex != -1 ) {
			groupAnimation[ anim.groupIndex ].regFlag[ anim.regIndex ] = true;
			groupAnimation[ anim.groupIndex ].regAnimations[ anim.regIndex ] = anim;
		}
	}


	/**
	 * Unregisters the animation first, so EF_NextAnimationGroup no longer steps it, then releases
	 * every frame. Afterwards the null-array checks in loops such as EF_SetPositionAnimation skip
	 * it, since lenAnimationFrame keeps its value.
	 */
	public void EF_ReleaseAnimation( EF_Animation anim ){
		if( anim != null )
		{
			if ( anim.regIndex != -1 ) {
				groupAnimation[ anim.groupIndex ].regFlag[ anim.regIndex ] = false;
				groupAnimation[ anim.groupIndex ].regAnimations[ anim.regIndex ] = null;
			}
			
			for ( int i = 0; i < anim.lenAnimationFrame; i++ )
			{
				if(anim.animationFrames != null && anim.animationFrames[i] != null)
				{
					EF_ReleaseFrame( anim.animationFrames[ i ].frame );
					anim.animationFrames[ i ].frame = null;
					anim.animationFrames[ i ] = null;
				}
			}
			anim.animationFrames = null;
		}
	}

	/**
	 * Detaches the frame sprites but keeps the registry entry and every reference.
	 */
	public void EF_ReleaseAnimationNoNull( EF_Animation anim )
	{
		
		if( anim != null )
		{
			for ( int i = 0; i < anim.lenAnimationFrame; i++ )
			{
				if(anim.animationFrames != null && anim.animationFrames[i] != null)
					EF_ReleaseFrameNoNull( anim.animationFrames[i].frame );
			}
		}
	}


	/**
	 * Stores point in anim.point, then places each frame at its own offset plus point.
	 * EF_SetPositionFrame then adds each module offset on top.
	 */
	public void EF_SetPositionAnimation( EF_Animation anim, CGPoint point ){
		if( anim != null )
		{
			anim.point.set(point);
			CGPoint newPoint;
			for ( int i = 0; i < anim.lenAnimationFrame; i++ ){
				if(anim.animationFrames != null && anim.animationFrames[i] != null)
				{
					newPoint = CGPoint.make(anim.animationFrames[i].point.x + point.x,anim.animationFrames[i].point.y + point.y);
					EF_SetPositionFrame( anim.animationFrames[i].frame, newPoint);
				}
			}
		}
	}


	/**
	 * Uses the same state check as EF_FlipFrame. Each animation-frame offset becomes -(x - 1), so
	 * 5 becomes -4 and -4 becomes 5 again. EF_FlipFrame places sprites relative to each frame's
	 * own point, so the animation point is applied again only by a later EF_SetPositionAnimation.
	 */
	public void EF_FlipAnimation( EF_Animation anim, int flip ){
		if( anim != null )
		{
			if( (flip & EF_GlobalVal.FLIP_X) != 0 && anim.flipX == false  )
			{
				for ( int i = 0; i < anim.lenAnimationFrame; i++ )
				{
					anim.animationFrames[i].point.x = (anim.animationFrames[i].point.x - 1) * -1;
					EF_FlipFrame( anim.animationFrames[i].frame, flip );
				}
				anim.flipX = true;
			}
			else if( (flip & EF_GlobalVal.FLIP_X) == 0 && anim.flipX == true )
			{
				for ( int i = 0; i < anim.lenAnimationFrame; i++ )
				{
					anim.animationFrames[i].point.x = (anim.animationFrames[i].point.x - 1) * -1;
					EF_FlipFrame( anim.animationFrames[i].frame, flip );
				}
				anim.flipX = false;
			}
		}
	}

	
	/**
	 * Makes each animation tick take frm calls to EF_NextAnimation. For example, frm 3 lets only
	 * every third call advance; 0 or 1 lets every call advance.
	 */
	public void EF_SetSpeedAnimation( EF_Animation animation, int frm )
	{
		animation.lenSlow = frm;
		animation.slowCnt = frm;
	}


	/**
	 * One call per game tick. It hides every frame, finds the frame whose time window contains
	 * curAniTime and shows it, unless the high byte of loopType equals LOOK_HIDE, then advances
	 * the tick. At totalAnitime the tick wraps to 0; LOOP_ONCE ends the animation, and
	 * LOOP_END_HIDE also hides every frame and leaves loopType at LOOK_HIDE.
	 */
	public void EF_NextAnimation( EF_Animation anim ){
		int curAnimationFrame;

		if ( anim.slowCnt > 1 ) {
			anim.slowCnt--;
			return;
		}
		
		anim.slowCnt = anim.lenSlow;
	
		if ( anim.state == EF_GlobalVal.ANI_STATE_PLAY )
		{
			int cnt = anim.curAniTime;
			curAnimationFrame = 0;
			for ( int j = 0; j < anim.lenAnimationFrame; j++ ){
				EF_HideFrame( anim.animationFrames[j].frame );
			}

			// find the frame whose time slot contains the current tick
			for (;;) {
				// Example: durations 3, 2, 5 with curAniTime 4. Since 4 >= 3, 1 tick remains after
				// frame 0; 1 < 2 stops the search, so frame index 1 is shown.
				if ( cnt < anim.animationFrames[curAnimationFrame].aniTime ) break;
				cnt -= anim.animationFrames[curAnimationFrame].aniTime;
				curAnimationFrame ++;
			}
				
			if ( ( anim.loopType & 0xFF00 ) != EF_GlobalVal.LOOK_HIDE ) {
				EF_ShowFrame( anim.animationFrames[curAnimationFrame].frame );
			}
	
			anim.curAniTime++;
		}
		// The wrap check runs whatever the state, not only while playing.
		if( anim.curAniTime >= anim.totalAnitime ) {
			anim.curAniTime = 0;
			if ( ( anim.loopType & EF_GlobalVal.MASK_LOOP ) == EF_GlobalVal.LOOP_ONCE ) {
				anim.loopType = EF_GlobalVal.LOOP_NONE;
				anim.state = EF_GlobalVal.ANI_STATE_END;
			}
			if ( ( anim.loopType & EF_GlobalVal.MASK_LOOP ) == EF_GlobalVal.LOOP_END_HIDE ) {
				anim.loopType = EF_GlobalVal.LOOK_HIDE;
				anim.state = EF_GlobalVal.ANI_STATE_END;
				for ( int j = 0; j < anim.lenAnimationFrame; j++ ){
					EF_HideFrame( anim.animationFrames[j].frame );
				}
				
			}
		}
	}


	/**
	 * Steps every animation registered in the group, in slot order. groupIndex must be below
	 * MAX_REGISTER_ANIM_GROUP.
	 */
	public void EF_NextAnimationGroup( int groupIndex ){
		for ( int i = 0; i < EF_GlobalVal.MAX_REGISTER_ANIM; i++ ){
			if ( groupAnimation[ groupIndex ].regFlag[ i ] ) {
				EF_NextAnimation( groupAnimation[ groupIndex ].regAnimations[ i ] );
			}
		}
	}


	/**
	 * Registers the animation in the first free slot of its group if it has none. When all
	 * MAX_REGISTER_ANIM slots are taken, it stays unregistered. INIT_INIT rewinds and stops;
	 * LOOP_NONE stops without rewinding; any other value plays. LOOK_HIDE hides all frames;
	 * otherwise only the first frame is shown, and the others are left as they were.
	 */
	public void EF_SetAnimation( EF_Animation anim, int loopType ){
		if( anim == null ) return;
		
		if ( anim.regIndex == -1 ) {
			for ( int i = 0; i < EF_GlobalVal.MAX_REGISTER_ANIM; i ++ ) {
				if ( groupAnimation[ anim.groupIndex ].regFlag[ i ] == false ) {
					groupAnimation[ anim.groupIndex ].regFlag[ i ] = true;
					groupAnimation[ anim.groupIndex ].regAnimations[ i ] = anim;
					anim.regIndex = i;
					break;
				}
			}
		}
	
		if ( ( loopType & EF_GlobalVal.INIT_INIT ) != 0 ) {
			anim.curAniTime = 0;
			anim.state = EF_GlobalVal.ANI_STATE_STOP;
		}  else if ( loopType == EF_GlobalVal.LOOP_NONE ) {
			anim.state = EF_GlobalVal.ANI_STATE_STOP;
		} else {
			anim.state = EF_GlobalVal.ANI_STATE_PLAY;
		}
	
		if ( ( loopType & EF_GlobalVal.LOOK_HIDE ) == EF_GlobalVal.LOOK_HIDE ) {
			for ( int i = 0; i < anim.lenAnimationFrame; i++ ) {
				EF_HideFrame( anim.animationFrames[ i ].frame );
			}
		} else {
			if(anim.animationFrames != null && anim.animationFrames[0] != null )
				EF_ShowFrame( anim.animationFrames[ 0 ].frame );
		}
		anim.loopType = loopType;
	}

	
	public void EF_ReorderAnimation(EF_Animation anim, int z){
		if( anim != null )
		{
			for ( int i = 0; i < anim.lenAnimationFrame; i++ ){
				EF_ReorderFrame( anim.animationFrames[i].frame, z);
			}
		}
	}

	
	public void EF_SetAlphaAnimation(EF_Animation anim, int alpha) {
		if (anim != null) {
			for (int i = 0; i < anim.lenAnimationFrame; i++) {
				EF_SetAlphaFrame(anim.animationFrames[i].frame, alpha);
			}
		}
	}

	
	public void EF_SetColorAnimation( EF_Animation anim, ccColor3B color ){
		if( anim != null )
		{
			for ( int i = 0; i < anim.lenAnimationFrame; i++ ){
				EF_SetColorFrame(anim.animationFrames[i].frame, color);
			}
		}
	}

	
	public void EF_SetColorAnimation_rgb( EF_Animation anim, int r ,int g , int b ){
		if( anim != null )
		{
			for ( int i = 0; i < anim.lenAnimationFrame; i++ ){
				EF_SetColorFrame_rgb(anim.animationFrames[i].frame, r, g, b);
			}
		}
	}

	
	public void EF_SetColorFrame_rgb( EF_Frame frame, int r ,int g , int b ){
		ccColor3B color3B = new ccColor3B(r, g, b);
		
		
		color3B.r = r;	
		color3B.g = g;	
		color3B.b = b;	
		
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.setColor(color3B);
			}
		}
	}
	
	
	public void EF_SetColorTiltAni_rgb( EF_Animation anim, int r ,int g , int b ){
		if( anim != null )
		{
			for ( int i = 0; i < anim.lenAnimationFrame; i++ ){
				EF_SetColorTiltFrame_rgb(anim.animationFrames[i].frame, r, g, b);
			}
		}
	}

	
	/**
	 * Tints through a 0.01-second CCTintTo action instead of setting the color directly, so the
	 * color is reached through the action scheduler rather than in this call.
	 */
	public void EF_SetColorTiltFrame_rgb( EF_Frame frame, int r ,int g , int b ){
		ccColor3B color3B = new ccColor3B(r, g, b);
		color3B.r = r;
		color3B.g = g;
		color3B.b = b;

		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.runAction(CCTintTo.action(0.01f, ccColor3B.ccc3(r, g, b)));
			}
		}
	}
	
	
	/**
	 * Only the sprites' scale changes; their positions stay as they were set.
	 */
	public void EF_SetScale( EF_Frame frame, double value ){
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.setScale((float)value);
			}
		}
	}
	
	
	/**
	 * Marks each sprite with a constant x scale and multiplies its current x by value once.
	 * EF_SetPositionFrame then reapplies the factor on every later positioning. For example, value
	 * 0.5 moves x 200 to 100.
	 */
	public void EF_SetConstScaleX(EF_Frame frame, float value) {
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.setConstScaleX(true, value);
				
				CGPoint pt2 = frame.frameModules[i].sprite.getPosition();
				
				frame.frameModules[i].sprite.setPosition(
						pt2.x * value, pt2.y);
			}
		}
	}
	
	
	/**
	 * Sets the x scale and multiplies the current x position by value. Each call multiplies again,
	 * so two calls with 0.5 leave x at a quarter.
	 */
	public void EF_SetScaleX( EF_Frame frame, float value ){
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.setScaleX(value);
				
				CGPoint pt2 = frame.frameModules[i].sprite.getPosition();
				
				frame.frameModules[i].sprite.setPosition(
						pt2.x * value, pt2.y);
			}
		}
	}
	
	/**
	 * Same as the frame overload, applied to every frame of the animation.
	 */
	public void EF_SetConstScaleX(EF_Animation ani, float value) {
		if (ani == null) {
			return;
		}
		for (int k = 0; k < ani.lenAnimationFrame; k++) {
			EF_Frame frame = ani.animationFrames[k].frame;
			for (int i = 0; i < frame.lenFrameModule; i++) {
				frame.frameModules[i].sprite.setConstScaleX(true, value);
				
				CGPoint pt = frame.frameModules[i].sprite.getPosition();
				
				frame.frameModules[i].sprite.setPosition(pt.x * value, pt.y);
			}
		}
		
	}
	
	
	public void EF_SetScaleX(EF_Animation ani, float value) {
		if (ani == null) {
			return;
		}
		for (int k = 0; k < ani.lenAnimationFrame; k++) {
			EF_Frame frame = ani.animationFrames[k].frame;
			for (int i = 0; i < frame.lenFrameModule; i++) {
				frame.frameModules[i].sprite.setScaleX(value);
				
				CGPoint pt = frame.frameModules[i].sprite.getPosition();
				
				frame.frameModules[i].sprite.setPosition(pt.x * value, pt.y);
			}
		}
		
	}
	
	
	public void EF_SetRotate( EF_Frame frame, float value )
	{
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.setRotation(value);
			}
		}
	}
	
	
	/**
	 * Centers each sprite's anchor before rotating, so every module turns about its own center.
	 * The anchor stays centered afterwards.
	 */
	public void EF_Ani_Rotate( EF_Animation anim, float value )
	{
		if( anim != null )
		{
			for ( int j = 0; j < anim.lenAnimationFrame; j++ )
			{
				for ( int i = 0; i < anim.animationFrames[j].frame.lenFrameModule; i++ )
				{
					anim.animationFrames[j].frame.frameModules[i].sprite.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
					anim.animationFrames[j].frame.frameModules[i].sprite.setRotation(value);
				}
			}
		}
	}
	
	/**
	 * Sets the anchor and the x/y scale on every sprite of every frame without moving positions.
	 * EF_Ani_SetScaleXY does the same with a fixed centered anchor.
	 */
	public void EF_Ani_SetScaleXY_f( EF_Animation anim, float x, float y, float anch_x, float anch_y )
	{
		if( anim != null )
		{
			for ( int j = 0; j < anim.lenAnimationFrame; j++ )
			{
				for ( int i = 0; i < anim.animationFrames[j].frame.lenFrameModule; i++ )
				{
					anim.animationFrames[j].frame.frameModules[i].sprite.setAnchorPoint(CGPoint.ccp(anch_x, anch_y));
					anim.animationFrames[j].frame.frameModules[i].sprite.setScaleX(x);
					anim.animationFrames[j].frame.frameModules[i].sprite.setScaleY(y);
				}
			}
		}
	}
	
	
	public void EF_Ani_SetScaleXY( EF_Animation anim, float x, float y)
	{
		if( anim != null )
		{
			for ( int j = 0; j < anim.lenAnimationFrame; j++ )
			{
				for ( int i = 0; i < anim.animationFrames[j].frame.lenFrameModule; i++ )
				{
					anim.animationFrames[j].frame.frameModules[i].sprite.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
					anim.animationFrames[j].frame.frameModules[i].sprite.setScaleX(x);
					anim.animationFrames[j].frame.frameModules[i].sprite.setScaleY(y);
				}
			}
		}
	}
	
	
	public void EF_SetAnchor( EF_Frame frame, float value1,float value2 )
	{
		if( frame != null )
		{
			for ( int i = 0; i < frame.lenFrameModule; i++ )
			{
				frame.frameModules[i].sprite.setAnchorPoint(value1, value2);
			}
		}
	}
	
	
	public void EF_Ani_SetAnchor( EF_Animation anim,float value1,float value2)
	{
		if( anim != null )
		{
			for ( int j = 0; j < anim.lenAnimationFrame; j++ )
			{
				for ( int i = 0; i < anim.animationFrames[j].frame.lenFrameModule; i++ )
				{
					anim.animationFrames[j].frame.frameModules[i].sprite.setAnchorPoint(CGPoint.ccp(value1, value2));
				}
			}
		}
	}
	
	
	public CGRect EF_MakeRect( float x, float y, float w, float h ) {
		return CGRect.make(x, y, w, h);
	}
	

	/**
	 * A single scratch vertex buffer, static so every instance shares it. It is refilled by each
	 * fill and circle call and consumed by the draw call that follows.
	 */
	private static FloatBuffer tmpFloatBuf = null;
	
	/**
	 * sz counts floats, so 8 floats take 32 bytes. The buffer is replaced by a larger direct
	 * buffer in native byte order, as GL client arrays need, only when too small; otherwise it is
	 * just rewound.
	 */
	private static FloatBuffer getVertices(int sz) {
		
		if (tmpFloatBuf == null || tmpFloatBuf.capacity() < sz) {
			
			ByteBuffer vbb = ByteBuffer.allocateDirect(sz * (Float.SIZE / 8));
			vbb.order(ByteOrder.nativeOrder());
			tmpFloatBuf = vbb.asFloatBuffer();
		}
		
		tmpFloatBuf.rewind();
		
		return tmpFloatBuf;
	}


	/**
	 * Outlines the rect as a closed four-point polygon.
	 */
	public void EF_DrawRect( GL10 gl, CGRect rect )
	{

		CGPoint[] vertices = {
				CGPoint.make(rect.origin.x, rect.origin.y),
				CGPoint.make(rect.origin.x + rect.size.width, rect.origin.y),
				CGPoint.make(rect.origin.x + rect.size.width, rect.origin.y + rect.size.height),
				CGPoint.make(rect.origin.x, rect.origin.y + rect.size.height)
				};
		
		CCDrawingPrimitives.ccDrawPoly(gl, vertices, vertices.length, true);
	}


	/**
	 * Fills the rect as a four-corner triangle fan in the current GL color. Texturing and the
	 * color and texcoord arrays are switched off for the draw and switched back on afterwards.
	 */
	public void EF_FillRect( GL10 gl, CGRect rect )
	{
		FloatBuffer vertices = getVertices(8);
		vertices.put(rect.origin.x);
		vertices.put(rect.origin.y);
		
		vertices.put(rect.origin.x + rect.size.width);
		vertices.put(rect.origin.y);
		
		vertices.put(rect.origin.x + rect.size.width);
		vertices.put(rect.origin.y + rect.size.height);
		vertices.put(rect.origin.x);
		vertices.put(rect.origin.y + rect.size.height);
		vertices.position(0);

		
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
	}

	
	public void EF_DrawLine( GL10 gl, CGPoint v1, CGPoint v2 )
	{
		
		CCDrawingPrimitives.ccDrawLine(gl, v1, v2);
	}
	
	public void EF_SetLineWidth(GL10 gl, int width) {
		gl.glLineWidth(width);
	}


	/**
	 * glColor4x takes 16.16 fixed-point values. Shifting an 8-bit channel left by 8 maps 255 to
	 * 65280, just under 1.0 (65536).
	 */
	public void EF_SetAlpha( GL10 gl, int a )
	{
		CTX.alpha = a;
		gl.glColor4x(CTX.foreColorR<<8, CTX.foreColorG<<8, CTX.foreColorB<<8, CTX.alpha<<8);
	}


	/**
	 * Stores the color in CTX so a later EF_SetAlpha reuses it. Each channel is 0 to 255.
	 */
	public void EF_SetColorEX( GL10 gl, int r, int g, int b )
	{
		CTX.foreColorR = r;
		CTX.foreColorG = g;
		CTX.foreColorB = b;
		gl.glColor4x(r<<8, g<<8, b<<8, CTX.alpha<<8);
	}


	/**
	 * Splits 0xRRGGBB into channels. For example, 0x3366CC gives r 51, g 102, b 204.
	 */
	public void EF_SetColor( GL10 gl, int color )
	{
		int r = (color>>16)&0x00FF;
		int g = (color>>8)&0x00FF;
		int b = color&0x0000FF;
		EF_SetColorEX( gl, r, g, b );
	}


	public void EF_DrawPixel( GL10 gl, CGPoint v )
	{
		CCDrawingPrimitives.ccDrawPoint( gl, v);
	}


	/**
	 * Outlines the circle as a 100-segment line strip. Its 101 ring points end where they start,
	 * closing the loop. The 204-float buffer holds 202 ring floats plus the center, which the
	 * strip of segment+1 points does not draw.
	 */
	public void EF_DrawCircle( GL10 gl, CGPoint center, float r )
	{
		final int segment = 50+50;
		final int verticestCnt = (segment)*2+4;
		FloatBuffer vertices = getVertices(verticestCnt);
		
		float coef = 2.0f * (float)(Math.PI) /( segment);
		
		for (int i = 0; i <= segment; i++) {
			float rads = i*coef+180;
			float j = (float)(r * Math.cos(rads) + center.x);
			float k = (float)(r * Math.sin(rads) + center.y);
			
			vertices.put(j);
			vertices.put(k);
		}
		
		vertices.put(center.x);
		vertices.put(center.y);
		vertices.position(0);
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, segment+1);
		
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	
	/**
	 * The fan covers ring points 0 to 99 with point 0 as its hub, which fills the convex 100-sided
	 * polygon. The center written after the ring is not part of the draw.
	 */
	public void EF_FillCircle( GL10 gl, CGPoint center, float r ) {
		
		final int segment = 50+50;
		final int verticestCnt = (segment)*2+4;
		FloatBuffer vertices = getVertices(verticestCnt);
		
		float coef = 2.0f * (float)(Math.PI) /( segment);
		
		for (int i = 0; i <= segment; i++) {
			float rads = i*coef+180;
			float j = (float)(r * Math.cos(rads) + center.x);
			float k = (float)(r * Math.sin(rads) + center.y);
			
			vertices.put(j);
			vertices.put(k);
		}
		
		vertices.put(center.x);
		vertices.put(center.y);
		vertices.position(0);
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, segment);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
	}
	
	public void EF_FillArc( GL10 gl, CGPoint center, float r, float a ) {
		
	}
	/**
	 * Uses the same 0xRRGGBB split as EF_SetColor, returned as a ccColor3B for tinting sprites.
	 */
	public ccColor3B EF_MakeColor3B( int color ) {
        ccColor3B color3B = ccColor3B.ccc3(0,0,0);
        color3B.r = (color>>16)&0x00FF;
        color3B.g = (color>>8)&0x00FF;
        color3B.b = color&0x0000FF;
		return color3B;
	}
	
	
	/**
	 * Removes all digit sprites from the layer and drops the array, so the number needs a new
	 * EFF_CreateNumber before further use.
	 */
	public void EFF_ReleaseNumber( EF_Number number ) {
		if(number != null)
		{
			for ( int i = 0; i < number.lenCipher; i++ )
				EF_ReleaseCCSprite( number.sprNumber[i] );
			number.sprNumber =null;
		}
	}


	/**
	 * Builds a ten-digit counter from one texture strip: one cell is prmRect's width divided by
	 * 11, and digit d is drawn from d cells along. For example, a 220-wide rect gives 20-pixel
	 * cells, with digit 3 at an x offset of 60. Each sprite starts hidden on the current layer
	 * with a top-left anchor.
	 */
	public EF_Number EFF_CreateNumber( int sprIndex, int txtIndex, CGRect prmRect ){
		EF_CreateTexture( sprIndex, txtIndex );
		EF_Number number = new EF_Number();
		
		number.curPoint = CGPoint.make(0, 0);

		number.lenCipher = 10;
		number.curCipher = 0;
		number.gapNumber = 1;
		number.number = 0;
		number.widthNumber = (int)prmRect.size.width / 11;

		// prmRect itself is stored and narrowed to one cell, so the caller's rect object changes.
		number.rect = prmRect;
		number.rect.size.width = number.widthNumber;
		number.sprNumber = new CCSprite[ number.lenCipher ];
		for ( int i = 0; i < number.lenCipher; i ++ )
		{
			number.sprNumber[ i ] = CCSprite.sprite(SPR[sprIndex].textures[txtIndex], number.rect);
			number.sprNumber[ i ].setVisible(false);
			CTX.curLayer.addChild(number.sprNumber[ i ]);
	    
			number.sprNumber[ i ].setAnchorPoint(CGPoint.make(0, 1));
		}
		
		number.anchor = 0;
		return number;
	}

	
	public void EFF_SetAlignNumber( EF_Number number, int anchor )
	{
		number.anchor = anchor;
	}

	
	public void EFF_HideNumber( EF_Number number ){
		for( int i = 0; i < number.lenCipher; ++i ){
			number.sprNumber[i].setVisible(false);
		}
	}

	
	/**
	 * Showing means positioning again at the last point, which also sets visibility from
	 * curCipher.
	 */
	public void EFF_ShowNumber( EF_Number number )
	{
		EF_SetPositionNumber( number, number.curPoint );
	}

	public void EFF_ReorderNumber( EF_Number number, int z ){
		for( int i = 0; i< number.lenCipher; i++){
			EF_ReorderCCSprite( number.sprNumber[i], z );
		}
	}

	
	/**
	 * Writes the digits of the absolute value right to left into the last sprites. For example,
	 * 305 sets sprites 9, 8 and 7 to digits 5, 0 and 3, with curCipher 3; zero still writes one
	 * digit. Only texture rects change here; placement and visibility come from
	 * EF_SetPositionNumber, and no minus sign is drawn.
	 */
	public void EFF_SetNumber( EF_Number number, int num )
	{
		int len = 0;
		int tempNum;
		int mod;
		CGRect rect;
		tempNum = Math.abs( num );
		number.number=num;
		
		// digits are filled from the last sprite backwards
		while(true)
		{
			mod= (tempNum%10);
			rect = CGRect.make(number.rect.origin.x, number.rect.origin.y, number.rect.size.width, number.rect.size.height);
			rect.origin.x += number.widthNumber * mod;
			
			number.sprNumber[number.lenCipher-1-len].setTextureRect(rect);
			
			tempNum /= 10;
			len++;
			if ( tempNum <= 0 ) {
				break;
			}
		}
		
		number.curCipher = len;
	}

	
	
	public CCLabelAtlas EF_LabelAtlas(String str,String fontName, int w, int h, char ch){
		CCLabelAtlas lab = CCLabelAtlas.label("", fontName, w, h, ch );
		lab.setString(str);
		
		return lab;
	}


	/**
	 * The low nibble of anchor picks horizontal alignment against the total width, and the high
	 * nibble picks vertical alignment. Example: 3 digits of width 20 with gap 1 span 20*3 + 1*2 =
	 * 62, so ALIGN_RIGHT at x 300 starts at 238 and ALIGN_HCENTER at 269.
	 */
	public void EF_SetPositionNumber( EF_Number number, CGPoint point ){
		CGPoint tempPoint = CGPoint.make(0, 0);
		number.curPoint.set(point);
		
		// A value matching no case leaves that coordinate at 0.
		switch ( number.anchor & 0x0F ) {
		case EF_GlobalVal.ALIGN_LEFT:
			tempPoint.x = point.x;
			break;
			
		case EF_GlobalVal.ALIGN_HCENTER:
			tempPoint.x = ( ( point.x
					- ( number.widthNumber * number.curCipher
					+ number.gapNumber * ( number.curCipher - 1 ) ) / 2 ) );
			break;
				
		case EF_GlobalVal.ALIGN_RIGHT:
			tempPoint.x = ( ( point.x
					- ( number.widthNumber * number.curCipher
					+ number.gapNumber * ( number.curCipher - 1 ) ) ) );
			break;
		}
		
		switch ( number.anchor & 0xF0 ) {
		case EF_GlobalVal.ALIGN_TOP:
			tempPoint.y = point.y;
			break;

		case EF_GlobalVal.ALIGN_VCENTER:
			tempPoint.y = point.y + number.rect.size.height / 2;
			break;
		// Bottom alignment changes each sprite's anchor y to 0 for good. A later top or center
		// alignment does not restore it.
		case EF_GlobalVal.ALIGN_BOTTOM:
			tempPoint.y = point.y;
			for( int i = 0; i< number.lenCipher; i++){
				number.sprNumber[i].setAnchorPoint(CGPoint.make(number.sprNumber[i].getAnchorPoint().x, 0) );
			}
			break;
		}
		// Hidden leading sprites keep the start position. From the first visible sprite on, x
		// steps by width plus gap, for example 238, 259, 280.
		for( int i = 0; i< number.lenCipher; i++)
		{
			number.sprNumber[i].setPosition(tempPoint);
			if ( i < number.lenCipher - number.curCipher ) {
				number.sprNumber[i].setVisible(false);
			} else {
				number.sprNumber[i].setVisible(true);
				tempPoint.x += number.widthNumber + number.gapNumber;
			}
		}
	}
}
