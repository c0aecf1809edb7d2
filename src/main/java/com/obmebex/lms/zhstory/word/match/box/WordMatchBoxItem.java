/*
 * Provides one shared item manager bound to the WordMatchBoxGame instance, created on first
 * request; the public constructor still allows extra managers.
 */
package com.obmebex.lms.zhstory.word.match.box;

import com.obmebex.gdx.asset2.ItemManager;

public class WordMatchBoxItem extends ItemManager {

	private static WordMatchBoxItem instance;
	
    public static WordMatchBoxItem getInstance() {
        if (instance == null) {
        	instance = new WordMatchBoxItem();
        }

        return instance;
    }

	public WordMatchBoxItem() {
		super(WordMatchBoxGame.getInstance());
	}
	
}
