/*
 * Keeps one ChannelMediaPlayer per integer channel in a static map and creates it lazily on first
 * request, so every sound played on the same channel shares one player. Stop and release act on
 * whatever player a channel holds, and do nothing for channels that have none.
 */
package com.obmebex.babyutil.sound;

import android.annotation.SuppressLint;

import java.util.HashMap;

public class ChannelPlayers {
	@SuppressLint("UseSparseArrays")
	static private HashMap<Integer, ChannelMediaPlayer> players = new HashMap<Integer, ChannelMediaPlayer>();

	static public ChannelMediaPlayer getPlayer(int channel) {
		ChannelMediaPlayer player = null;
		if (players.containsKey(channel)) {
			player = players.get(channel);
		}

		if (player == null) {
			player = new ChannelMediaPlayer();
			players.put(channel, player);
		}
		return player;
	}

	static public boolean isChannelPlaying(int channel) {
		if (players.containsKey(channel)) {
			ChannelMediaPlayer player = players.get(channel);
			if (player != null && player.isPlaying()) {
				return true;
			}
		}
		return false;
	}

	static public void stopChannel(int channel) {
		if (players.containsKey(channel)) {
			ChannelMediaPlayer player = players.get(channel);
			if (player != null && player.isPlaying()) {
				player.stop();
				player.setOnCompletionListener(null);
			}
		}
	}

	static public void releaseChannel(int channel) {
		if (players.containsKey(channel)) {
			ChannelMediaPlayer player = players.get(channel);
			if (player != null) {
				if (player.isPlaying()) {
					player.stop();
				}
				player.release();
				players.remove(channel);
			}
		}
	}

	static public void releaseAll() {
		// The keys are copied to an array first because releaseChannel removes entries, and
		// removing them while iterating the key set directly would break the iteration.
		Integer keys[] = players.keySet().toArray(new Integer[0]);
		for (int i = 0; i < keys.length; i++)
			releaseChannel(keys[i]);
	}
}
