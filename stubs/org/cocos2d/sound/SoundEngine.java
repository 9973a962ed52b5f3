// Stand-in for cocos2d-android's SoundEngine: keeps what is loaded, playing, looping and paused; plays no audio; part of the cocos2d stand-in, which renders nothing.
package org.cocos2d.sound;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import android.content.Context;

public class SoundEngine {
	private static SoundEngine shared;

	private final Set<Integer> effects = new LinkedHashSet<Integer>();
	private final Set<Integer> sounds = new LinkedHashSet<Integer>();
	private final List<Integer> playedEffects = new ArrayList<Integer>();
	private Integer playing;
	private boolean looping, paused;
	private Float effectsVolume = 1f, soundVolume = 1f;

	public static synchronized SoundEngine sharedEngine() {
		if (shared == null) shared = new SoundEngine();
		return shared;
	}

	public void preloadEffect(Context c, int id) {
		effects.add(id);
	}

	public void preloadSound(Context c, int id) {
		sounds.add(id);
	}

	/** Records the effect as played (loading it if needed). */
	public void playEffect(Context c, int id) {
		effects.add(id);
		playedEffects.add(id);
	}

	/** The sound becomes the current one; it stays current (there is no end of playback) until released. */
	public void playSound(Context c, int id, boolean loop) {
		sounds.add(id);
		playing = id;
		looping = loop;
		paused = false;
	}

	public void pauseSound() {
		if (playing != null) paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void realesSound(int id) {
		sounds.remove(id);
		if (playing != null && playing == id) stop();
	}

	public void realesAllSounds() {
		sounds.clear();
		effects.clear();
		stop();
	}

	private void stop() {
		playing = null;
		looping = false;
		paused = false;
	}

	public void setEffectsVolume(Float v) {
		// Volumes are only stored here, while cocos2d-android applies them to playback.
		effectsVolume = v;
	}

	public void setSoundVolume(Float v) {
		soundVolume = v;
	}

	/** Id of the current sound (playing or paused), or null. */
	public Integer getPlayingSound() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}

	public boolean isPaused() {
		return paused;
	}

	/** Every effect played so far, in order. */
	public List<Integer> getPlayedEffects() {
		return new ArrayList<Integer>(playedEffects);
	}

	public Set<Integer> getPreloadedEffects() {
		return new LinkedHashSet<Integer>(effects);
	}

	public Set<Integer> getPreloadedSounds() {
		return new LinkedHashSet<Integer>(sounds);
	}

	public Float getEffectsVolume() {
		return effectsVolume;
	}

	public Float getSoundVolume() {
		return soundVolume;
	}
}
