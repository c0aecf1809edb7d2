/*
 * Holds playback settings: whether to loop, and a volume where 1.0 means unchanged.
 */
package com.obmebex.babyutil.sound;

public class PlayOptions {
	public boolean looping = false;
	public float volume = 1f;
	
	public PlayOptions() {
		this(false, 1f);
	}
	
	public PlayOptions(boolean looping, float volume) {
		this.looping = looping;
		this.volume = volume;
	}
}
