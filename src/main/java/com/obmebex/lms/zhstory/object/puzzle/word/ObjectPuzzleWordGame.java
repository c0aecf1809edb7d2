/*
 * Lazily created singleton that pairs ObjectPuzzleWordWorld with ObjectPuzzleWordAsset.
 * PuzzleBubble reaches the world through getInstance, and getType reports this package's
 * AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.object.puzzle.word;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ObjectPuzzleWordGame extends StoryGame<ObjectPuzzleWordWorld, ObjectPuzzleWordAsset> {

    private static ObjectPuzzleWordGame instance;

    public static ObjectPuzzleWordGame getInstance() {
        if (instance == null) instance = new ObjectPuzzleWordGame();
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
    
}
