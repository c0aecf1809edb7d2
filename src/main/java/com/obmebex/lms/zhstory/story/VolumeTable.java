/*
 * Loads each SoundEntry row's volume by name once, when the class loads. Rows with an empty name
 * or volume are skipped. getVolume falls back to 1.0 for names that have no entry.
 */
package com.obmebex.lms.zhstory.story;

import com.obmebex.lms.zhstory.audio.SoundEntry;

import java.util.Hashtable;

public class VolumeTable {
	static Hashtable<String, Float> volumes = new Hashtable<String, Float>();
	static {
		volumes.clear();
		int count = SoundEntry.size();
		for(int i = 0; i < count; ++i) {
			SoundEntry data = SoundEntry.get(i);
			if (data.name.equals("") || data.volume.equals("")) {
				continue;
			}
			// Float.parseFloat throws NumberFormatException on malformed volume text, which makes
			// class loading fail.
			volumes.put(data.name, Float.parseFloat(data.volume));
		}
	}

	public static float getVolume(String name) {
		if (volumes.containsKey(name)) {
			return volumes.get(name);
		} else {
			return 1.0f;
		}
	}
}
