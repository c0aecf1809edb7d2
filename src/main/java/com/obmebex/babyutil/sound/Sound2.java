/*
 * The common contract for playable sounds: check presence, play on a shared numbered channel,
 * stop, query playback and observe completion.
 */
package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;

public interface Sound2 {
	public boolean exists2();
	
	public void play(int channel, PlayOptions options);
	
	public void stop();
	
	public boolean isPlaying();
	
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);
	
	public MediaPlayer.OnCompletionListener getOnCompletionListener();
}
