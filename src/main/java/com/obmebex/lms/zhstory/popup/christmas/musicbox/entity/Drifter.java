/*
 * Wraps a sprite as a draggable item in the musicbox world, taking the sprite's place in the
 * world's entity list. startWander returns it to normal and then wander floats it around its home
 * position, starting a new random round trip each time one completes. A touch with pointer code 1
 * enlarges it and kills the float tween. A drop while getStatus() is 1 settles it onto a fixed
 * point and raises the world's shared noteIndex, which finishes the world once it reaches 4.
 */
package com.obmebex.lms.zhstory.popup.christmas.musicbox.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.popup.christmas.musicbox.PopupChristmasMusicboxGame;
import com.obmebex.lms.zhstory.popup.christmas.musicbox.PopupChristmasMusicboxWorld;

/**
 * 漂浮的可拖动物体
 * 
 */
public class Drifter extends DragEntity<SpriteEntity> {

    /**
     * Duration passed to revertToNormal before floating resumes.
     */
    public final static float WANDER_DELAY = 0.3f;
    /**
     * Duration of both settle tweens.
     */
    public final static float SETTLE_DELAY = 0.4f;

    /**
     * Killing it ends the float loop, since only its completion callback starts the next leg.
     */
    private Tween wanderTween;

    private Vector2 homePosition = new Vector2();
    private PopupChristmasMusicboxWorld world;
    private Rectangle bounds;

    public Drifter(SpriteEntity entity) {
        super(entity);

        world = PopupChristmasMusicboxGame.getInstance().getWorld();
        world.removeEntity(entity);
        world.addEntity(this);

        bounds = new Rectangle(384 + world.getOffsetX(), 150 + world.getOffsetY(), 440, 105);
        // Every float leg is offset from this point.
        homePosition = getNormalPosition();
    }

    @Override
    public void onPointerEvent(int pointer, float x, float y) {
        if (pointer == 1) {
            setScale(1.4f);
            world.playSound("tap", 1.0f);
            wanderTween.kill();
        }
        if (pointer == 3) {
            setScale(1.0f);
        }
        super.onPointerEvent(pointer, x, y);
    }

    @Override
    public void onDragEnd(float touchX, float touchY, float dragOffsetX, float dragOffsetY, float orgX, float orgY) {
        if (getStatus() == 1) {
            syncToEntity();
        }
        super.onDragEnd(touchX, touchY, dragOffsetX, dragOffsetY, orgX, orgY);
    }

    /**
     * 吸附到目标位置
     */
    public void syncToEntity() {
        // Centers the drifter on (445, 188) plus the world offset: width 60, height 40 and zero
        // offset give (415, 168).
        Vector2 pos = new Vector2(445 + world.getOffsetX() - getWidth() / 2, 188 + world.getOffsetY()
                - getHeight() / 2);

        Tween.to(this, 3, SETTLE_DELAY).target(pos.x, pos.y)
                .start(world.getTweenManager());

        ((Tween) Tween.to(this, 7, SETTLE_DELAY).target(0.0f).start(world.getTweenManager()))
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        // Drops from every drifter add to this one world counter.
                        world.noteIndex++;
                        if (world.noteIndex >= 4) {
                            //合奏完成
                            world.finish();
                        }
                    }

                });

    }

    /**
     * 重新漂浮
     */
    public void startWander() {

        revertToNormal(WANDER_DELAY, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                wander();
            }
        });
    }

    /**
     * 随机漂移
     */
    public void wander() {

        // Radius 20 and angle 0 give offset (20, 0), so home (100, 200) targets (120, 200).
        float radius = RandomUtils.nextFloat(10, 30);
        float angle = RandomUtils.nextFloat(360);

        float offsetX = (float) (radius * Math.cos(angle));
        float offsetY = (float) (radius * Math.sin(angle));

        Vector2 pos = new Vector2();
        pos.x = homePosition.x + offsetX;
        pos.y = homePosition.y + offsetY;

        float delay = RandomUtils.nextFloat(1.5f, 2.5f);

        // repeatYoyo(1, 0) goes out and back once; the callback then starts a fresh random leg.
        wanderTween = Tween.to(this, 3, delay).target(pos.x, pos.y).repeatYoyo(1, 0)
                .start(world.getTweenManager()).setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        wander();
                    }

                });
    }
}
