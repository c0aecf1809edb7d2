/*
 * Plays a file from the app's assets on a numbered channel whose ChannelMediaPlayer is shared
 * through ChannelPlayers, so starting a sound on a channel stops whatever that channel was
 * playing. play checks that the asset can be opened, installs the stored completion listener on
 * the channel player, then resets, configures and starts it. A missing asset calls the listener at
 * once so that chained sounds keep going. Playback setup errors are swallowed, which leaves the
 * sound silent.
 */
package com.obmebex.babyutil.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

import lib.rmad.app.RmadContext;

public class AssetSound implements Sound2 {
	private static final String TAG = "SoundAsset";
	
	private String assetPath;
	private int channel;
	private ChannelMediaPlayer player;
	private MediaPlayer.OnCompletionListener completionListener;
	
	public AssetSound(String asset) {
		this.assetPath = asset;
	}
	
	public String getAssetPath() {
		return assetPath;
	}

	public void setAssetPath(String assetPath) {
		this.assetPath = assetPath;
	}
	
	/**
	 * An asset counts as present only if its descriptor can be opened. Any IOException counts as
	 * missing, and a descriptor that does open is closed straight away.
	 */
	public boolean exists2() {
		boolean exists = true;
		try {
			AssetFileDescriptor assetDescriptor = RmadContext.getApplication().getAssets().openFd(this.getAssetPath());
			if (assetDescriptor == null) {
				exists = false;
			}
			else {
				assetDescriptor.close();
			}
		}
		catch (IOException e) {
			exists = false;
		}
		return exists;
	}
	
	public synchronized void play(int channel, PlayOptions options) {
		Log.v(TAG, "play sound " + this.getAssetPath());
		
		this.channel = channel;
		player = ChannelPlayers.getPlayer(this.channel);
		
		if (this.exists2()) {
			if (player.isPlaying()) {
				player.stop();
			}

			player.setOnCompletionListener(completionListener);
			applyAndPlay(player, options);
		}
		else if (completionListener != null) {
			completionListener.onCompletion(player);
		}
	}
	
	public void stop() {
		ChannelPlayers.stopChannel(this.channel);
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
		completionListener = listener;
	}

	public MediaPlayer.OnCompletionListener getOnCompletionListener() {
		return completionListener;		
	}
	
	/**
	 * The order matters: reset returns the player to idle so a new data source can be set, and
	 * options, source, prepare and start follow. A volume of exactly 1.0 leaves the player's
	 * volume untouched, and the finally block closes the descriptor even if setDataSource throws.
	 */
	private void applyAndPlay(MediaPlayer player, PlayOptions options) {
		try {
			player.reset();

			if (options != null && options.looping) {
				player.setLooping(true);
			}
			
			if (options != null && options.volume != 1.0f) {
				player.setVolume(options.volume, options.volume);
			}
			
			AssetFileDescriptor assetDescriptor = RmadContext.getApplication().getAssets().openFd(this.getAssetPath());
			try {
				player.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			}
			finally {
				assetDescriptor.close();
			}
			player.prepare();

			player.start();
		}
		catch (IOException | IllegalStateException e) {
			// 如果处于播放状态， 有可能不用设置 DataSource， 并且有可能抛出 IO 错误
		} 
	}
}
