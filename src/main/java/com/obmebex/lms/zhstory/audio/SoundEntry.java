/*
 * Static table of sound entries, each a name with a volume kept as text; it starts empty, so size
 * returns 0 and get throws ArrayIndexOutOfBoundsException.
 */
package com.obmebex.lms.zhstory.audio;

/**
 * 音效音量表
 */
public class SoundEntry {

    static SoundEntry[] data = new SoundEntry[0];

    public static int size() {
        return data.length;
    }

    public static SoundEntry get(int index) {
        return data[index];
    }

    public String name;

    public String volume;

    public SoundEntry(String name, String volume) {
        this.name = name;
        this.volume = volume;
    }
}
