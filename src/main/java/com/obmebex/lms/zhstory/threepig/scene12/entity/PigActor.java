/*
 * Turns a scene sprite into a draggable pig in the scene-12 world. Pressing it enlarges it and
 * plays a tap sound; dropping it on the fire makes it visible and advances the world's phase, and
 * any other drop sends it back. A self-repeating wobble can be started separately to draw
 * attention.
 */
package com.obmebex.lms.zhstory.threepig.scene12.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.threepig.scene12.ThreepigScene12Game;
import com.obmebex.lms.zhstory.threepig.scene12.ThreepigScene12World;

public class PigActor extends DragEntity<SpriteEntity> {

    private ThreepigScene12World world;

    public PigActor(SpriteEntity entity) {
        super(entity);

        world = ThreepigScene12Game.getInstance().getWorld2();

        // Removing the sprite and adding this wrapper means the world holds the draggable wrapper
        // instead of the raw sprite, not both.
        world.removeEntity(entity);
        world.addEntity(this);

        setEnabled(false);
    }

    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        // Drop handling runs only while getStatus() is 1, and it runs before the base class
        // finishes the drag.
        if (getStatus() == 1) {
            if (world.fire.collidesWith(this)) {
                syncToEntity();
            } else {
                revertToNormal(0.3f);
            }
        }
        super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    public void syncToEntity() {
        setVisibility(1);
        world.advancePhase();
    }

    /**
     * Each run waits 1 second, wobbles for 0.3 seconds, then schedules itself again from the tween
     * callback, so it repeats about every 1.3 seconds.
     */
    public void scheduleBounce() {
        world.schedule(new Timer.Task() {
            @Override
            public void run() {
                playAnimation(new WobbleAction(1, 10.0F).setDuration(0.3f)).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        scheduleBounce();
                    }
                });
            }
        }, 1.0F);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        super.onPointerEvent(type, x, y);
        if (type == 1) {
            setScale(1.3f);
            world.playSound("tap", 1f);
            world.fire.removePointEntity();
            // killTweens stops any wobble that is running when the pig is pressed.
            killTweens();
        }
        if (type == 3) {
            setScale(1f);
            world.fire.removePointEntity();
        }
    }
}
