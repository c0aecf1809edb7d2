/*
 * Plays a list of sounds one after another on one channel by chaining completion listeners, so
 * each sound's completion starts the next and the last one reports to the list's own listener.
 * Null entries and sounds whose exists2 is false are dropped when the list is built, so an input
 * with no usable sounds plays nothing. The channel player's stop callback also forwards to the
 * list listener.
 */
package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompositeSound implements Sound2 {
	private List<Sound2> sounds;
	private MediaPlayer.OnCompletionListener listener;
	private ChannelMediaPlayer player;
	
	public CompositeSound(Sound2 sounds[]) {
		this(new ArrayList<Sound2>(Arrays.asList(sounds)));
	}
	
	public CompositeSound(List<Sound2> sounds) {
		this.sounds = new ArrayList<Sound2>();
		for (int i=0, end=sounds.size(); i<end; ++i) {
			if (sounds.get(i) != null && sounds.get(i).exists2()) {
				this.sounds.add(sounds.get(i));
			}
		}
	}
	
	@Override
	public void play(final int channel, final PlayOptions options) {
		// 获取当前播放器
		player = ChannelPlayers.getPlayer(channel);

		// 播放器播放被停止时监听
		player.setPlaybackListener(new ChannelMediaPlayer.PlaybackListener() {
			@Override
			public void onPlaybackStopped(final MediaPlayer mp) {
				// 播放列表停止
				if (listener != null) {
					listener.onCompletion(mp);
				}
			}
		});
		
		// For three sounds A, B, C, A's completion plays B and B's plays C. C gets the list
		// listener as it stood when play ran, so a later setOnCompletionListener call does not
		// reach C.
		for (int i=0; i<sounds.size(); ++i) {
			final Sound2 sound = sounds.get(i);
			final int index = i;
			
			if (i+1 < sounds.size()) {
				sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(final MediaPlayer mp) {
						Sound2 s2 = sounds.get(index + 1);
						s2.play(channel, options);
					}
				});
			}
			else {
				sound.setOnCompletionListener(listener);
			}
		}
		
		// With an empty list only the stop callback is registered and nothing starts.
		if (sounds.size() > 0) {
			Sound2 sound = sounds.get(0);
			sound.play(channel, options);
		}
	}

	@Override
	public void stop() {
		// player is null until play has run, so calling stop before play does nothing.
		if (player != null) {
			// 停止时只通知列表的监听, 不再播放下一段
			player.setOnCompletionListener(listener);
			// The player still holds the current segment's chaining listener, so it is swapped out
			// before stopping.
			player.stop();
		}
	}

	@Override
	public boolean exists2() {
		return sounds != null && sounds.size() > 0;
	}

	@Override
	public boolean isPlaying() {
		boolean playing = false;
		// Returns true as soon as any child reports playing; an empty list gives false.
		for (int i=0; i<sounds.size(); ++i) {
			Sound2 sound = sounds.get(i);
			if (sound.isPlaying()) {
				playing = true;
				break;
			}
		}
		return playing;
	}

	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		this.listener = listener;
	}

	@Override
	public MediaPlayer.OnCompletionListener getOnCompletionListener() {
		return listener;
	}
}
