/*
 * Process-wide static table of an integer index per story name; a name never set reads as 0.
 */
package com.obmebex.lms.zhstory.framework.dialog;

import java.util.HashMap;

public class StoryIndexStore {
	public static HashMap<String, Integer> indexes = new HashMap<String, Integer>();
	
	public static int getIndex(String storyName) {
		return indexes.get(storyName) == null ? 0 : indexes.get(storyName);
	}

	public static void setIndex(String storyName, int index) {
		indexes.put(storyName, index);
	}
	
}
