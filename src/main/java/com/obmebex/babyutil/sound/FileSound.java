/*
 * Plays a file, given by its path, on the player for a channel, attaching this sound's completion
 * listener before starting. When the file is absent, play calls the listener at once instead, so a
 * chain of sounds moves past a missing file. An IOException while loading is swallowed and the
 * player is left unstarted.
 */
package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class FileSound implements Sound2 {
	private static final String TAG = "SoundAsset";
	
	private String filePath;
	private int channel;
	private ChannelMediaPlayer player;
	private MediaPlayer.OnCompletionListener completionListener;
	
	public FileSound(File file) {
		this.filePath = file.getAbsolutePath();
	}

	public FileSound(String filePath) {
		this.filePath = filePath;
	}
	
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	public boolean exists2() {
		
		return new File(filePath).exists();
	}
	
	public void play(int channel, PlayOptions options) {
		// The channel is kept so stop can target it. Before any play it is 0, so stop then acts on
		// channel 0.
		this.channel = channel;
		player = ChannelPlayers.getPlayer(this.channel);
		
		Log.v(TAG, "play sound " + this.getFilePath());
		
		if (this.exists2()) {
			if (player.isPlaying()) {
				player.stop();
			}

			// The listener is attached on every play, so the player fires this sound's current
			// listener.
			player.setOnCompletionListener(completionListener);
			applyAndPlay(player, options);
		}
		else if (completionListener != null) {
			// Passing the player lets a chaining listener treat a missing file like a finished
			// one.
			completionListener.onCompletion(player);
		}
	}
	
	public void stop() {
		ChannelPlayers.stopChannel(channel);
	}
	
	public boolean isPlaying() {
		boolean playing = false;
		if (player != null) {
			try {
				// A player in an invalid state throws IllegalStateException here, and that is
				// reported as not playing.
				playing = player.isPlaying();
			}
			catch (IllegalStateException e) {
				// 已在播放中出现释放
			} 
		}
		return playing; 
	}
	
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public MediaPlayer.OnCompletionListener getOnCompletionListener() {
		return completionListener;		
	}
	
	private void applyAndPlay(MediaPlayer player, PlayOptions options) {
		try {
			player.reset();

			// Looping and volume are only changed when options ask for non-default values, and
			// null options skips both.
			if (options != null && options.looping) {
				player.setLooping(true);
			}
			
			if (options != null && options.volume != 1.0f) {
				player.setVolume(options.volume, options.volume);
			}
			
			File file = new File(filePath);
			FileInputStream inputStream = new FileInputStream(file);
			FileDescriptor fileDescriptor = inputStream.getFD();
			player.setDataSource(fileDescriptor);
			// The stream exists only to supply the descriptor and is closed once the data source
			// is set.
			inputStream.close();
			
			// prepare runs synchronously, so start only follows a successful load, and an
			// IOException from either call skips start.
			player.prepare();
			player.start();
		}
		catch (IOException e) {
			// 如果处于播放状态， 有可能不用设置 DataSource， 并且有可能抛出 IO 错误
		} 
	}
}
