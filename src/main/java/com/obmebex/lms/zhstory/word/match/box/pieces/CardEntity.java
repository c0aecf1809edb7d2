/*
 * Drag controller wrapping a card sprite; it is linked to a text entity for drag-and-drop and
 * tagged with the sprite it should be dropped on.
 */
package com.obmebex.lms.zhstory.word.match.box.pieces;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.AutoFitText;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.zhstory.word.match.box.entity.PieceDragController;

/**
 * 字卡: 拖到所属部首盒子上的卡片, 卡上的字随卡显示
 */
public class CardEntity extends PieceDragController {

    public CardEntity(SpriteEntity entity) {
        super(entity);
    }

    public void setTextEntity(TextEntity textEntity) {
        // The text entity must actually be an AutoFitText; any other TextEntity throws
        // ClassCastException here.
        setDragAndDropListener((AutoFitText) textEntity);
    }

    public void setDropTarget(SpriteEntity target) {
        setTag(target);
    }
}
