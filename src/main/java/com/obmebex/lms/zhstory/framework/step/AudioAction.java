/*
 * Plays one audio clip. execute only starts playback and never calls notifyComplete, so no
 * listener is notified from this class.
 */
package com.obmebex.lms.zhstory.framework.step;

import com.obmebex.gdx.audio.Playable;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;

/**
 * 音频语音旁白
 * 
 */
public class AudioAction extends Action {

	private Playable audio;

	public AudioAction(Playable audio) {
		this.audio = audio;
	}

	public AudioAction(BaseStoryWorld world, String voiceName) {
		// Resolves the clip by name from the world's story assets.
		this(world.getStoryAsset().getMusic(voiceName));
	}

	/**
	 * @return the audio
	 */
	public Playable getAudio() {
		return audio;
	}

	@Override
	public void execute() {
		audio.play();
	}

}
