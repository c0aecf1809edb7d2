/*
 * Makes the thatch_mow sprite draggable and ties its drop to story progress. With status 1, a drop
 * inside banda's bb_house hit area advances the scene-two world's phase, and any other drop
 * reverts the sprite over 0.5.
 */
package com.obmebex.lms.zhstory.tree.pig.scene2.entity;

import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.tree.pig.scene2.TreePigScene2Game;
import com.obmebex.lms.zhstory.tree.pig.scene2.TreePigScene2World;

public class GrassMowController extends DragEntity<SpriteEntity> {
    /**
     * Initializers run after super(grass) and before the constructor body, so world is already set
     * from the shared game instance when the body uses it.
     */
    private TreePigScene2World world = TreePigScene2Game.getInstance().getWorld2();

    public GrassMowController(SpriteEntity grass) {
        super(grass);
        // Swaps the plain sprite out of the world for this wrapper, so the world does not hold
        // both.
        world.removeEntity(grass);
        this.world.addEntity(this);
    }

    @Override
    public void onDrop(float x, float y, float adjustX, float adjustY, final float centerOffX, final float centerOffY) {
        // Dropped on the house it advances the story, anywhere else it springs back
        if (getStatus() == 1) {
            if (this.world.banda.getAnimation().hitTest("bb_house", x, y)) {
                syncToEntity();
            } else {
                onReleased();
            }
        }
        // Runs after either branch, and also when the status is not 1, in which case neither
        // branch runs.
        super.onDrop(x, y, adjustX, adjustY, centerOffX, centerOffY);
    }

    public void syncToEntity() {
        setVisibility(1);
        this.world.advancePhase();
    }

    public void onReleased() {
        revertToNormal(0.5F);
    }
}
