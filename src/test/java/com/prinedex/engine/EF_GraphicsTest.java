/*
 * Builds small binary sprite files in memory, packs each one into a temporary asset-only apk, and
 * loads it through EF_Graphics.EF_LoadSprite into slot SPR, then checks the modules, frames and
 * animations the loader builds. Every test starts from setUp, which clears and refetches the
 * shared graphics, makes a fresh CCLayer the current scene and attaches the director to a view, so
 * frames created later land on that layer. Other tests send the GL drawing calls to a recording
 * proxy, or step a play-once animation tick by tick and check which frame's sprites are visible.
 */
package com.prinedex.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EF_GraphicsTest {
	// The test sprite borrows the name of a placeholder sprite so that its sheet plants_12_0.png
	// comes from the app's assets.
	private static final String NAME = "plants_12";
	/**
	 * Slot index in g.SPR that load fills and every test reads back.
	 */
	private static final int SPR = 99;

	/**
	 * Each load call takes a new file from this folder, and JUnit deletes the folder after each
	 * test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EF_Graphics g;
	private CCLayer layer;

	@Before
	public void setUp() {
		// Robolectric keeps statics from one test to the next, so the shared graphics is cleared
		// before it is fetched.
		EF_Graphics.EF_ClearGraphics();
		g = EF_Graphics.EF_GetGraphics();
		layer = new CCLayer();
		// The frame and animation tests expect their module sprites to become children of this
		// layer.
		EF_Context.EF_GetContext().EF_ChangeScene(layer);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The director gets a view of an activity that has been run through setup() before any
		// test creates a sprite.
		CCDirector.sharedDirector().attachInView(new View(activity));
	}

	/**
	 * Modules m0 (0,0,40,40) and m1 (40,0,20,10); frame 0 = m0 at (0,0) + m1 at (5,7), frame 1 =
	 * m1 at (-3,2); animation 0 = frame 0 for 2 ticks, then frame 1 at (4,6) for 3 ticks.
	 * Counts take one byte (flags 0x800, 0x80000) or two; animation offsets one byte or two (0x40000).
	 */
	private static byte[] testSprite(boolean oneByteCounts) {
		// 256 bytes is ample: the two-byte form writes 72 bytes and the one-byte form 65.
		ByteBuffer b = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
		// The two forms differ only in the flag bits named in the comment above; the other bits
		// are the same in both.
		int flag = oneByteCounts ? 0x1 | 0x100 | 0x800 | 0x10000 | 0x80000 : 0x1 | 0x100 | 0x10000 | 0x40000;
		b.putShort((short) 0x03df).putInt(flag);
		b.putShort((short) 2);
		// Each module is a leading byte, then x, y, width and height as little-endian shorts, nine
		// bytes in all.
		b.put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) 40).putShort((short) 40);
		b.put((byte) 0).putShort((short) 40).putShort((short) 0).putShort((short) 20).putShort((short) 10);
		b.putShort((short) 3);                              // frame modules: offsets stored plus one
		// Each frame module is a module index byte, x and y shorts, and a trailing byte; (1,1)
		// loads as (0,0), and (6,8) as (5,-7) because the loader also negates y.
		b.put((byte) 0).putShort((short) 1).putShort((short) 1).put((byte) 0);
		b.put((byte) 1).putShort((short) 6).putShort((short) 8).put((byte) 0);
		b.put((byte) 1).putShort((short) -2).putShort((short) 3).put((byte) 0);
		b.putShort((short) 2);                              // frames
		// Per-frame module counts: frame 0 takes the first two frame modules and frame 1 the
		// third.
		count(b, 2, oneByteCounts);
		count(b, 1, oneByteCounts);
		b.putShort((short) 2);                              // animation frames
		// Each animation frame is a frame index byte and a tick count, then its x,y offset and a
		// trailing byte; 2 + 3 ticks give the asserted totalAnitime of 5.
		b.put((byte) 0).put((byte) 2);
		offset(b, 0, 0, oneByteCounts);
		b.put((byte) 0);
		b.put((byte) 1).put((byte) 3);
		offset(b, 4, 6, oneByteCounts);
		b.put((byte) 0);
		b.putShort((short) 1);                              // animations
		count(b, 2, oneByteCounts);
		// position() is the number of bytes written, so rewinding and reading that many copies the
		// sprite without the unused rest of the buffer.
		byte[] out = new byte[b.position()];
		b.rewind();
		b.get(out);
		return out;
	}

	/**
	 * Over 20 KB: 2300 modules (the last one 33 wide), 131 frame modules, frame 0 = 130 of them
	 * and frame 1 = the last (module 1); 131 animation frames, animation 0 = 130 of them and
	 * animation 1 = the last (frame 1). Counts take one byte.
	 */
	private static byte[] bigSprite() {
		// 2300 modules at nine bytes each make 20700 bytes, and the whole sprite comes to 22161
		// bytes.
		ByteBuffer b = ByteBuffer.allocate(24000).order(ByteOrder.LITTLE_ENDIAN);
		b.putShort((short) 0x03df).putInt(0x1 | 0x100 | 0x800 | 0x10000 | 0x80000);
		b.putShort((short) 2300);
		for (int i = 0; i < 2300; i++)
			b.put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) (i == 2299 ? 33 : 10)).putShort((short) 10);
		b.putShort((short) 131);
		for (int i = 0; i < 131; i++)
			b.put((byte) (i == 130 ? 1 : 0)).putShort((short) 1).putShort((short) 1).put((byte) 0);
		// Frame counts 130 and 1. As a byte, 130 is stored as 0x82, which a signed read gives as
		// -126, so the asserted 130 needs an unsigned read.
		b.putShort((short) 2).put((byte) 130).put((byte) 1);
		b.putShort((short) 131);
		for (int i = 0; i < 131; i++)
			b.put((byte) (i == 130 ? 1 : 0)).put((byte) 1).put((byte) 0).put((byte) 0).put((byte) 0);
		b.putShort((short) 2).put((byte) 130).put((byte) 1);
		byte[] out = new byte[b.position()];
		b.rewind();
		b.get(out);
		return out;
	}

	/**
	 * The casts truncate, so n must fit the chosen width; every caller passes a small count.
	 */
	private static void count(ByteBuffer b, int n, boolean oneByte) {
		if (oneByte) b.put((byte) n); else b.putShort((short) n);
	}

	private static void offset(ByteBuffer b, int x, int y, boolean oneByte) {
		// Offsets are written x first, then y, each as one byte or as a little-endian short.
		if (oneByte) b.put((byte) x).put((byte) y); else b.putShort((short) x).putShort((short) y);
	}

	/** Serves data as the asset sprite/NAME.bsprite through an asset-only apk. */
	private void load(byte[] data) throws Exception {
		// Each call gets a new file, so each pass of the loop in loadSpriteReadsBothCountForms
		// loads from its own apk.
		File apk = tmp.newFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/sprite/" + NAME + ".bsprite"));
			zip.write(data);
			zip.closeEntry();
		}
		final AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		// Only getAssets is overridden, so the loader reads the sprite from the temporary apk
		// while everything else comes from the Robolectric application.
		Context ctx = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		g.EF_LoadSprite(ctx, SPR, NAME);
	}

	private static void assertPoint(float x, float y, CGPoint p) {
		// A delta of 0 makes these exact float comparisons.
		assertEquals(x, p.x, 0f);
		assertEquals(y, p.y, 0f);
	}

	@Test
	public void loadSpriteReadsBothCountForms() throws Exception {
		// Both forms load into the same slot, so the second pass reads back what the reload put
		// there.
		for (boolean oneByte : new boolean[] { false, true }) {
			load(testSprite(oneByte));
			EF_Sprite s = g.SPR[SPR];
			assertTrue(s.enable);
			assertEquals(2, s.lenModule);
			assertEquals(1, s.lenTexture);
			CGRect r = s.modules[1].rect;
			assertEquals(40f, r.origin.x, 0f);
			assertEquals(20f, r.size.width, 0f);
			assertEquals(10f, r.size.height, 0f);
			assertEquals(2, s.lenFrame);
			assertEquals(2, s.frames[0].lenFrameModule);
			assertSame(s.modules[0], s.frames[0].frameModules[0].module);
			// Stored (6,8) less one is (5,7), and y is negated.
			assertPoint(5, -7, s.frames[0].frameModules[1].point);
			assertEquals(1, s.frames[1].lenFrameModule);
			assertSame(s.modules[1], s.frames[1].frameModules[0].module);
			assertPoint(-3, -2, s.frames[1].frameModules[0].point);
			assertEquals(1, s.lenAnimation);
			EF_Animation a = s.animations[0];
			assertEquals(2, a.lenAnimationFrame);
			// Two ticks of frame 0 plus three ticks of frame 1.
			assertEquals(5, a.totalAnitime);
			assertSame(s.frames[1], a.animationFrames[1].frame);
			// The stored animation offset (4,6) is not shifted by one as frame module offsets are;
			// only y is negated.
			assertPoint(4, -6, a.animationFrames[1].point);
		}
	}

	@Test
	public void loadSpriteReadsPastTwentyKilobytesAndOneByteCountsOver127() throws Exception {
		load(bigSprite());
		EF_Sprite s = g.SPR[SPR];
		assertEquals(33f, s.modules[2299].rect.size.width, 0f);
		assertEquals(130, s.frames[0].lenFrameModule);
		// The frames share one frameModules array: frame 0 takes entries 0 to 129, so frame 1
		// begins at entry 130.
		assertSame(s.frameModules[130], s.frames[1].frameModules[0]);
		assertSame(s.modules[1], s.frames[1].frameModules[0].module);
		assertEquals(130, s.animations[0].lenAnimationFrame);
		assertSame(s.frames[1], s.animations[1].animationFrames[0].frame);
	}

	@Test
	public void fillCircleDrawsAFanAndAlphaKeepsTheColourInFixedPoint() {
		final List<Object[]> colours = new ArrayList<Object[]>();
		final List<Integer> modes = new ArrayList<Integer>();
		// The proxy records the arguments of glColor4x and the mode of glDrawArrays, and returns
		// null for every call.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, m, args) -> {
					if (m.getName().equals("glColor4x")) colours.add(args);
					if (m.getName().equals("glDrawArrays")) modes.add((Integer) args[0]);
					return null;
				});
		g.EF_SetColorEX(gl, 255, 128, 0);
		g.EF_SetAlpha(gl, 128);
		// The second recorded glColor4x call is taken as EF_SetAlpha's. Each channel is its 0 to
		// 255 value shifted left by 8, so 255 gives 0xFF00 and 128 gives 0x8000, half of 0x10000.
		assertArrayEquals(new Object[] { 0xFF00, 0x8000, 0, 0x8000 }, colours.get(1));

		g.EF_FillCircle(gl, CGPoint.ccp(50, 50), 10);
		// The first draw call must use GL_TRIANGLE_FAN.
		assertEquals(Integer.valueOf(GL10.GL_TRIANGLE_FAN), modes.get(0));
	}

	@Test
	public void createFramePlacesEachModuleSpriteOnTheCurrentLayer() throws Exception {
		load(testSprite(false));
		EF_Context ctx = EF_Context.EF_GetContext();
		EF_Frame frame = g.EF_CreateFrame(SPR, 0);

		// One child sprite for each frame module of frame 0.
		assertEquals(2, layer.getChildren().size());
		for (int i = 0; i < 2; i++) {
			CCSprite spr = frame.frameModules[i].sprite;
			assertSame(layer, spr.getParent());
			assertEquals(-1, spr.getZOrder());
			// Anchor (0,1) is each sprite's top-left corner.
			assertPoint(0, 1, spr.getAnchorPoint());
			assertEquals(g.SPR[SPR].frames[0].frameModules[i].module.rect.size.width, spr.getTextureRect().size.width, 0f);
		}
		// Before any EF_SetPositionFrame, module 1 sits at its offset (5,-7) moved by ctx.W and
		// ctx.H.
		assertPoint(5 + ctx.W, -7 + ctx.H, frame.frameModules[1].sprite.getPosition());

		g.EF_SetPositionFrame(frame, CGPoint.ccp(100, 200));
		assertPoint(100, 200, frame.frameModules[0].sprite.getPosition());
		// The positions are 100 + 5 and 200 - 7.
		assertPoint(105, 193, frame.frameModules[1].sprite.getPosition());

		g.EF_HideFrame(frame);
		assertFalse(frame.frameModules[1].sprite.getVisible());
		g.EF_ShowFrame(frame);
		assertTrue(frame.frameModules[1].sprite.getVisible());

		// Flipping mirrors each module's offset about the frame's x, and flipping back restores it.
		float w = frame.frameModules[1].module.rect.size.width;
		g.EF_FlipFrame(frame, 1);
		g.EF_SetPositionFrame(frame, CGPoint.ccp(100, 200));
		assertTrue(frame.frameModules[1].sprite.getFlipX());
		// With w = 20 the mirrored x is 100 - 5 - 20 = 75, which puts the module's right edge 5
		// left of the frame's x. The position is set again after each flip before it is checked.
		assertPoint(100 - 5 - w, 193, frame.frameModules[1].sprite.getPosition());
		g.EF_FlipFrame(frame, 0);
		g.EF_SetPositionFrame(frame, CGPoint.ccp(100, 200));
		assertFalse(frame.frameModules[1].sprite.getFlipX());
		assertPoint(105, 193, frame.frameModules[1].sprite.getPosition());
	}

	@Test
	public void playOnceAnimationShowsEachFrameForItsTicksThenEnds() throws Exception {
		load(testSprite(true));
		EF_Animation anim = g.EF_CreateAnimation(SPR, 0);
		EF_Frame f0 = anim.animationFrames[0].frame, f1 = anim.animationFrames[1].frame;
		// Creating the animation leaves its sprites hidden until EF_SetAnimation.
		assertFalse(f0.frameModules[0].sprite.getVisible());

		g.EF_SetAnimation(anim, EF_GlobalVal.LOOP_ONCE);
		assertTrue(f0.frameModules[0].sprite.getVisible());

		// Each entry is the frame expected to be visible after that tick's advance: two ticks on
		// frame 0, then three on frame 1.
		int[] shown = { 0, 0, 1, 1, 1 };
		for (int tick = 0; tick < shown.length; tick++) {
			assertFalse(g.EF_IsEndAnimation(anim));
			// The visibility changes show that this animation is in group 0.
			g.EF_NextAnimationGroup(0);
			assertEquals("tick " + tick, shown[tick] == 0, f0.frameModules[0].sprite.getVisible());
			assertEquals("tick " + tick, shown[tick] == 1, f1.frameModules[0].sprite.getVisible());
		}
		// After the five ticks of totalAnitime the animation has ended, and one more advance
		// leaves the last frame shown.
		assertTrue(g.EF_IsEndAnimation(anim));
		g.EF_NextAnimationGroup(0);
		assertTrue(f1.frameModules[0].sprite.getVisible());
		assertFalse(f0.frameModules[0].sprite.getVisible());
	}
}
