/*
 * Holds one crossword blank's expected word, the character placed on it, its taken flag and the
 * bound sprite that syncSprite returns.
 */
package com.obmebex.lms.zhstory.word.find.crossword.pieces;

import com.obmebex.gdx.entity.SpriteEntity;

public class BlankSlot extends SpriteEntity {

    public String word;
    public String filledWord;
    public boolean filled;

    private SpriteEntity entity;

    public BlankSlot(SpriteEntity entity) {
        this.entity = entity;
    }

    // returns the sprite this slot is bound to
    public SpriteEntity syncSprite() {
        return entity;
    }

}
