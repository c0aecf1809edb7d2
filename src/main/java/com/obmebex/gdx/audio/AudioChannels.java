/*
 * Keeps a static, process-wide map from integer channel IDs to one ListenableMusic each, so
 * starting audio on a channel replaces whatever that channel held. playOnChannel calls stopChannel
 * first, then records and plays the new track.
 */
package com.obmebex.gdx.audio;

import java.util.HashMap;

/**
 * <p>
 * 音频通道管理。
 * </p>
 * 
 */
public class AudioChannels {

    /**
     * 通道ID值
     */
    public static final int CHANNEL_1 = 1;
    public static final int CHANNEL_2 = 2;
    public static final int CHANNEL_3 = 3;
    public static final int CHANNEL_4 = 4;
    public static final int CHANNEL_5 = 5;
    
    /**
     * 通道ID到音频的映射
     */
    private static HashMap<Integer, ListenableMusic> channels = new HashMap<Integer, ListenableMusic>();

    /**
     * 获取指定Channel中的音频
     */
    public static ListenableMusic getTrack(int channelID) {
        return channels.get(channelID);
    }

    /**
     * 指定Channel是否正在播放
     */
    public static boolean isChannelPlaying(int channelID) {
        // An unknown channel reports false instead of dereferencing a null lookup.
        return channels.containsKey(channelID) ? channels.get(channelID).isPlaying() : false;
    }

    /**
     * 将指定文件播放并设定为指定通道
     */
    public static void playOnChannel(int channelID, ListenableMusic audio) {

        // 停止指定Channel正在播放的Music
        stopChannel(channelID);

        channels.put(channelID, audio);

        // 播放音频
        audio.play();

    }

    /**
     * 停止指定Channel正在播放的Music
     */
    public static void stopChannel(int channelID) {

        ListenableMusic audio = getTrack(channelID);
        if (audio != null && audio.isPlaying()) {
            audio.stop();
        }
        // The entry is removed even when the track had already stopped, so a finished track does
        // not stay in the map.
        channels.remove(channelID);
    }

}
