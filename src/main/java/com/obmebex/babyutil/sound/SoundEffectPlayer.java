/*
 * Plays short asset sound effects through one static SoundPool and caches each asset path's pool
 * id, so later plays skip loading. An effect that is not yet loaded is loaded on demand and
 * started from the load-complete listener, and its requested volume is kept until then. The pool
 * is created lazily with the current maxStreams value, and release tears it down along with all
 * cached ids.
 */
package com.obmebex.babyutil.sound;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import lib.rmad.app.ExceptionHandler;
import lib.rmad.app.RmadContext;

public class SoundEffectPlayer {
	protected static Hashtable<String, Integer> soundIds = new Hashtable<String, Integer>();
	protected static Hashtable<Integer, Float> volumes = new Hashtable<Integer, Float>();
	private static ArrayList<String> pendingIds = new ArrayList<String>();
	protected static SoundPool soundPool;
	private static int maxStreams = 5;
	
	public final static int TYPE_1 = 1;
	public final static int TYPE_2 = 2;
	public final static int TYPE_3 = 3;
	public final static int TYPE_4 = 4;
	public final static int TYPE_5 = 5;
	public final static int TYPE_6 = 6;
	public final static int TYPE_7 = 7;
	
	/**
	 * Loads each effect into the pool in advance. A sequence asset loads each of its numbered
	 * files by stepping its index, which leaves the index at its last value. An IOException is
	 * reported, and loading moves on to the next effect.
	 */
	public static void preload(AssetSound effects[]) {
		if (soundPool == null)
			createPool();
		
		AssetManager am = RmadContext.getApplication().getAssets();
		for (int i=0; i<effects.length; ++i) {

			try {
				// sequence assets
				if (effects[i] instanceof SoundSequenceAsset) {
					SoundSequenceAsset ss = (SoundSequenceAsset) effects[i];
					for (int j=0; j<ss.getCount(); ++j) {
						ss.setIndex(j);
						AssetFileDescriptor assetDescriptor = am.openFd(ss.getAssetPath());
						int id = soundPool.load(assetDescriptor, 1);
						soundIds.put(ss.getAssetPath(), id);
						assetDescriptor.close();
					}
				}
				// single assets
				else {
					AssetFileDescriptor assetDescriptor = am.openFd(effects[i].getAssetPath());
					int id = soundPool.load(assetDescriptor, 1);
					soundIds.put(effects[i].getAssetPath(), id);
					assetDescriptor.close();
				}
			}
			catch (IOException e) {
				ExceptionHandler.handleException(e);  
			}
		}
	}
	
	public static void play(AssetSound effect) {
		play(effect, 1f);
	}
	
	public static void play(AssetSound effect, float volume) {
		if (soundPool == null)
			createPool();

		int effectId;
		// A cached id plays at once. Otherwise the load is started, and its id is marked pending
		// with its volume so that onLoadComplete can play it when it is ready.
		if (soundIds.get(effect.getAssetPath()) != null) {
			effectId = soundIds.get(effect.getAssetPath());
			playEffect(effectId, volume);
		}
		// play after loading completed
		else {
			try {
	            AssetFileDescriptor assetDescriptor = RmadContext.getApplication().getAssets().openFd(effect.getAssetPath());
	            effectId = soundPool.load(assetDescriptor, 1);
	            soundIds.put(effect.getAssetPath(), effectId);
	            pendingIds.add(String.valueOf(effectId));
	            volumes.put(effectId, volume);
	            assetDescriptor.close();
			}
			catch (IOException e) {
				ExceptionHandler.handleException(e); 
			}
		}
	}
	
	public static void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		soundIds.clear();
		volumes.clear();
		pendingIds.clear();
	}
	
	private static void playEffect(int effectId, float volume) {
		if (soundPool == null)
			createPool();
		
        // The arguments are left and right volume, priority 1, no repeat and normal rate.
        soundPool.play(effectId, volume, volume, 1, 0, 1f);
	}
	
	private static void createPool() {
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
                // Ids are compared as strings in pendingIds. A loaded id that is not pending, such
                // as one from preload, is not played, and a missing volume defaults to 1.
                if (pendingIds.contains(String.valueOf(soundId))) {
                    Float vol = volumes.get(soundId);
                	if (vol == null)
                		vol = 1f;
                	playEffect(soundId, vol);
                    pendingIds.remove(String.valueOf(soundId));
                }
			}
		});
	}
	
	/**
	 * This takes effect only when the pool is next created, which is on first use or after
	 * release.
	 */
	public static void setMaxStreams(int count) {
		maxStreams = count;
	}

	public static int getMaxStreams() {
		return maxStreams;
	}
}
