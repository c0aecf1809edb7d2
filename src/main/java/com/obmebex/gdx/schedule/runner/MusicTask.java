/*
 * Turns a ManagedMusic into a blocking task: run starts playback and waits until the music reports
 * completion. The pause methods delegate to the music, so TaskManager.pauseAll can reach a running
 * track.
 */
package com.obmebex.gdx.schedule.runner;

import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.schedule.task.Pausable;

import java.util.concurrent.CountDownLatch;

/**
 * 将一段音频定义为一个可运行的Task
 */
public class MusicTask implements Pausable, Runnable {

	private ManagedMusic music;

	public MusicTask(ManagedMusic music) {
		this.music = music;
	}

	public ManagedMusic getMusic() {
		return music;
	}

	public void setMusic(ManagedMusic music) {
		this.music = music;
	}

	public void run() {
		final CountDownLatch latch = new CountDownLatch(1);
		// The listener is set before play() so a completion cannot slip past the latch.
		music.setPrimaryListener(new MusicListener() {
			@Override
			public void onComplete(ListenableMusic music) {
				latch.countDown();
			}
		});
		music.play();
		try {
			latch.await();
		} catch (InterruptedException e) {
			// Interruption, for example from Future.cancel(true), stops the music and ends run.
			music.stop();
		}
	}

	@Override
	public boolean isPaused() {
		return music.isPaused();
	}

	@Override
	public void pause() {
		music.pause();
	}

	@Override
	public void resume() {
		music.resume();
	}

}
