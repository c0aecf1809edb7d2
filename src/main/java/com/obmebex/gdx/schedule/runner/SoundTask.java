/*
 * Plays the sound once when run; nothing here waits for it to finish.
 */
package com.obmebex.gdx.schedule.runner;

import com.obmebex.gdx.audio.AutoReleaseSound;

/**
 * 将一段音效定义为一个可运行的Task
 */
public class SoundTask implements Runnable {

	private AutoReleaseSound sound;

	public SoundTask(AutoReleaseSound sound) {
		this.sound = sound;
	}

	public void run() {
		this.sound.play();
	}

}
