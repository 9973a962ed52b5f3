/*
 * Checks EF_Device's mute handling: turning mute off restarts the background track only when the
 * last track played was looping.
 */
package com.prinedex.engine;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EF_DeviceTest {
	@Test
	public void unmuteRestartsOnlyALoopingBgm() {
		// Clears the singleton so state left by other tests does not leak in.
		EF_Device.EF_ClearInstance();
		EF_Device device = EF_Device.EF_GetInstance();
		device.EF_InitSound(RuntimeEnvironment.getApplication(), 1, 0);
		SoundEngine engine = SoundEngine.sharedEngine();

		// nothing played yet, then a one-shot track: neither comes back on unmute
		device.EF_SetMute(true);
		device.EF_SetMute(false);
		assertNull(engine.getPlayingSound());
		// With false, the track plays once, so unmuting must not bring it back.
		device.EF_PlayBGM(0, false);
		device.EF_SetMute(true);
		device.EF_SetMute(false);
		assertNull(engine.getPlayingSound());

		device.EF_PlayBGM(0, true);
		device.EF_SetMute(true);
		device.EF_SetMute(false);
		// With true, the track loops, so unmuting must restart it with looping still on.
		assertTrue(engine.getPlayingSound() != null && engine.isLooping());
	}
}
