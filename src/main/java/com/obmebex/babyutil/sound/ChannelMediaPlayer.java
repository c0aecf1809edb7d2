/*
 * A MediaPlayer whose stop also fires the completion listener, so a stopped sound looks as if it
 * finished. It keeps its own reference to that listener so stop can call it. It also holds an
 * optional playback-stopped listener, which is called only if isPlaying still reports true after
 * the base stop.
 */
package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;

public class ChannelMediaPlayer extends MediaPlayer {
	public interface PlaybackListener {
		void onPlaybackStopped(MediaPlayer mp);
	}

	private PlaybackListener playbackListener;
	private OnCompletionListener listener;

	@Override
	public void stop() throws IllegalStateException {
		super.stop();

		// 回调
		if (listener != null) {
			listener.onCompletion(this);
		}
		if (playbackListener != null && this.isPlaying()) {
			playbackListener.onPlaybackStopped(this);
		}
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		super.setOnCompletionListener(listener);

		this.listener = listener;
	}

	public void setPlaybackListener(final PlaybackListener playbackListener) {
		this.playbackListener = playbackListener;
	}
}
