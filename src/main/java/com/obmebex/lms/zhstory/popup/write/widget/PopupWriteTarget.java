/*
 * Draggable sprite version of the word choice. It keeps the same press scaling and the same swap
 * into the world, but a drop counts only when the sprite overlaps the world's book and its name
 * equals the current word.
 */
package com.obmebex.lms.zhstory.popup.write.widget;

import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.popup.write.PopupWriteGame;
import com.obmebex.lms.zhstory.popup.write.PopupWriteWorld;

public class PopupWriteTarget extends DragEntity<SpriteEntity> {

    public static final float SMALL_SCALE = 0.3f;
    private PopupWriteWorld world = PopupWriteGame.getInstance().getWorld();

    private String targetName;

    public PopupWriteTarget(SpriteEntity entity, String name) {
        super(entity);
        world.removeEntity(entity);
        world.addEntity(this);
        targetName = name;
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        if (type == 1) {
            // Type 1 multiplies the scale by 1.2 and type 3 divides it, so a 1 followed by a 3
            // restores it: for example 0.3 goes to 0.36 and back.
            setScale(getScale() * 1.2f);
            world.playSound("tap", 1.0f);
        }
        if (type == 3) {
            setScale(getScale() / 1.2f);
        }

        super.onPointerEvent(type, x, y);
    }

    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

        if (getStatus() == 1) {
            if (collidesWith(world.book) && targetName.equals(world.currentWord)) {
                onCorrect();
            } else {
                syncToEntity();
            }
        }
    }

    @Override
    public String getName() {
        return targetName;
    }

    public void syncToEntity() {
        revertToNormal(SMALL_SCALE);
    }

    /**
     * Unlike PopupWriteItem, this leaves the other choices enabled, plays no sound and shows no
     * arrow guide.
     */
    public void onCorrect() {
        setVisibility(1);
        world.animateChoicesAway();
    }
}
