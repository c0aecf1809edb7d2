/*
 * Plays an app raw resource, given by its id, on the player for a channel. It first checks that
 * the resource exists and calls the completion listener at once when it is missing. Otherwise it
 * hands the resource's slice of the packaged file to the player, with the requested looping and
 * volume. play is synchronized on the instance, and stop acts directly on the player saved by the
 * last play.
 */
package com.obmebex.babyutil.sound;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;

import java.io.IOException;

import lib.rmad.app.RmadContext;

public class ResourceSound implements Sound2 {
	private int resourceId;
	private int channel;
	private ChannelMediaPlayer player;
	private MediaPlayer.OnCompletionListener listener;
	
	public ResourceSound(int resourceId) {
		this.resourceId = resourceId;
	}
	
	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}
	
	public boolean exists2() {
		// getResourceName throws Resources.NotFoundException for an unknown id, which is taken as
		// absence; the name itself is not used.
		boolean exists = true;
		try {
			RmadContext.getApplication().getResources().getResourceName(this.getResourceId());
		}
		catch (Resources.NotFoundException e) {
			exists = false;
		}
		return exists;
	}
	
	public synchronized void play(int channel, PlayOptions options) {
		this.channel = channel;
		player = ChannelPlayers.getPlayer(this.channel);
		
		if (this.exists2()) {
			if (player.isPlaying()) {
				player.stop();
			}
		
			player.setOnCompletionListener(listener);
			applyAndPlay(player, options);
		}
		else if (listener != null) {
			// Reporting completion for a missing resource lets a chain of sounds move on to the
			// next one.
			listener.onCompletion(player);
		}
	}
	
	public void stop() {
		// Only the player this sound last obtained is stopped; before any play there is none, so
		// nothing happens.
		if (player != null) {
			player.stop();
		}
	}
	
	public boolean isPlaying() {
		boolean playing = false;
		if (player != null) {
			try {
				playing = player.isPlaying();
			}
			catch (IllegalStateException e) {
				// 已在播放中出现释放
			} 
		}
		return playing; 
	}
	
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		this.listener = listener;
	}

	public MediaPlayer.OnCompletionListener getOnCompletionListener() {
		return listener;		
	}
	
	private void applyAndPlay(MediaPlayer player, PlayOptions options) {
		try {
			player.reset();

			if (options != null && options.looping) {
				player.setLooping(true);
			}
			
			if (options != null && options.volume != 1.0f) {
				player.setVolume(options.volume, options.volume);
			}
			// The descriptor covers the packaged file, so the offset and length of this resource
			// must go to setDataSource with it.
			AssetFileDescriptor assetDescriptor = RmadContext.getApplication().getResources().openRawResourceFd(this.getResourceId());
			try {
				player.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			}
			finally {
				// The descriptor is closed in finally so it is released even if setDataSource
				// throws.
				assetDescriptor.close();
			}
			// prepare loads synchronously and start runs only if it succeeds.
			// IllegalStateException is caught as well as IOException, so a player in the wrong
			// state just does not start.
			player.prepare();

			player.start();
		}
		catch (IOException | IllegalStateException e) {
			// 如果处于播放状态， 有可能不用设置 DataSource， 并且有可能抛出 IO 错误
		}
	}
}
