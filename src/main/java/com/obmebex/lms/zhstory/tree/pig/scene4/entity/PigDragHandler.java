/*
 * Makes the scene 4 brick sprite draggable by putting this wrapper in the sprite's place in the
 * world. A drop inside the brick house advances the story; any other drop calls revertToNormal.
 * The world comes from the scene 4 game singleton.
 */
package com.obmebex.lms.zhstory.tree.pig.scene4.entity;

import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.tree.pig.scene4.TreePigScene4Game;
import com.obmebex.lms.zhstory.tree.pig.scene4.TreePigScene4World;

public class PigDragHandler extends DragEntity<SpriteEntity> {

    /**
     * Field initializers run after super(entity) but before the constructor body, so world is
     * already set when removeEntity is called.
     */
    public TreePigScene4World world = TreePigScene4Game.getInstance().getWorld2();

    public PigDragHandler(SpriteEntity entity) {

        super(entity);
        world.removeEntity(entity);
        world.addEntity(this);
    }

    @Override
    public void onDrop(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

        // The drop is hit-tested only when getStatus() is 1. super.onDrop runs in every case,
        // after the phase has advanced.
        if (getStatus() == 1) {

            //看看否与房子在一起
            if (world.brikeHouse.getEntity().containsPoint(touchX, touchY)) {
                syncToEntity();
            } else {
                // 没有点中
                onMissedTouch();
            }

        }

        super.onDrop(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    public void syncToEntity() {

        setVisibility(1);
        world.advancePhase();
    }

    public void onMissedTouch() {

        revertToNormal(.3f);
    }
}
