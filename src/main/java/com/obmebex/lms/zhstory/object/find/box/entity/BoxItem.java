/*
 * Wraps a Spine entity as a draggable box item and puts itself in the world in place of that
 * entity. A touch shows the dragged copy, hides the matching part of the source sprite and queues
 * effect_3 on yangCar. During a drag in status 1, onDrag compares the item's first tag with
 * world.targetItem. A match slides the item into the car in two chained tweens and plays effect_2.
 * A mismatch tweens it back, restores the source sprite and carries it off at 300 per second.
 * sprite must be set through setTouchListener before any of this runs.
 */
package com.obmebex.lms.zhstory.object.find.box.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.lms.zhstory.object.find.box.ObjectFindBoxGame;
import com.obmebex.lms.zhstory.object.find.box.ObjectFindBoxWorld;

public class BoxItem extends DragEntity<SpineAnimationEntity> {

    /**
     * Read from the ObjectFindBoxGame singleton at construction, so that game's world must exist
     * before any BoxItem is built.
     */
    public ObjectFindBoxWorld world = ObjectFindBoxGame.getInstance().getWorld();
    public int index;

    public SpineAnimationEntity sprite;

    public BoxItem(SpineAnimationEntity entity, int index) {
        super(entity);
        world.removeEntity(entity);
        world.addEntity(this);
        this.index = index;
    }

    @Override
    public void onPointerEvent (int type, float x, float y) {
        // 开始触摸
        if (type == 1) {
            // 显示拖动的物体
            setAlpha(1f);
            // 隐藏原处的物体
            if (index < 3) {
                // Index 1 clears package_b, and indices 0 to 2 also clear w_flower; the completion
                // callback in syncToEntity restores both slots.
                sprite.setAttachment("package_" + (char) ('a' + index), null);
                sprite.setAttachment("w_flower", null);
            } else {
                // Indices 3 and up hide the whole source sprite instead; syncToEntity reverses
                // this with setVisibility(0).
                sprite.setVisibility(1);
            }
            world.sortEntities();
            // 播放动画
            world.yangCar.queueAnimation("effect_3", false);
            world.yangCar.play();
        }
        // 保持手指跟随
        super.onPointerEvent(type, x, y);
    }

    @Override
    public void onDrag(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        // Other statuses skip the target check and go straight to the superclass.
        if (getStatus() == 1) {
            // 检查是否选中目标物品
            String[] tag = getTags();
            String itemName = tag[0];

            if (itemName.equals(world.targetItem)) {
                // 放进车里
                moveIntoPlace();
            } else {
                syncToEntity();
            }
        }

        // 保持手指跟随
        super.onDrag(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    // 选错：回到传送带上
    private void syncToEntity() {
        // 动画
        world.yangCar.rewind();
        world.yangCar.playAnimation("effect_1", true);
        world.yangCar.play();

        // 移动
        float duration = 0.5f;
        Vector2 pos = new Vector2();
        Vector2 v = world.getEntity("select", index).getPosition().cpy();
        // 300*duration is 150, so with select x 200, sprite x 400 and offset 50 the target is
        // 200+400-50-150 = 400.
        pos.x = v.x + sprite.getX() - world.getOffsetX() - 300*duration;
        pos.y = -v.y + sprite.getY();
        Timeline timeline = Timeline.createParallel();
        timeline.push(Tween.to(this, 1, duration).target(pos.x));
        timeline.push(Tween.to(this, 2, duration).target(pos.y));

        final BoxItem boxItem = this;

        // The tween engine fires a callback on completion by default, so this runs once the item
        // reaches pos.
        timeline.start(world.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // 显现物体
                if (index < 3) {
                    sprite.setAttachment("package_" + (char) ('a' + index), "package_" + (char) ('a' + index));
                    sprite.setAttachment("w_flower", "w_flower");

                    setAlpha(0f);
                } else {
                    sprite.setVisibility(0);
                }

                // 随传送带移走
                float speed = 300;
                float distance = 3000;
                float offscreenX = -(distance - 1500) / 4;
                // offscreenX is -(3000-1500)/4 = -375, and duration scales with the remaining
                // distance to keep 300 per second: from x 525 it takes (525+375)/300 = 3 seconds.
                float duration = (getX() - offscreenX) / speed;
                Tween.to(boxItem, 1, duration)
                        .target(offscreenX)
                        .ease(Linear.INOUT)
                        .start(world.getTweenManager());
            }
        });
    }

    // 选对：放进车里
    private void moveIntoPlace() {
        // 移动
        float duration = 0.5f;
        Vector2 pos = new Vector2(50 + world.getOffsetX(), 450 + world.getOffsetY());
        Timeline timeline = Timeline.createParallel();
        // Tween type 1 takes the x target and type 2 the y target; on this leg only y eases with
        // Quad.
        timeline.push(Tween.to(this, 1, duration).ease(Linear.INOUT).target(pos.x));
        timeline.push(Tween.to(this, 2, duration).ease(Quad.INOUT).target(pos.y));

        final BoxItem boxItem = this;

        timeline.start(world.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // 调整层级
                boxItem.setActivityIndex(world.yangCar.getZOrder() - 1);
                world.sortEntities();

                // 移动
                float duration = 0.5f;
                Vector2 pos = new Vector2(500 + world.getOffsetX(), 450 + world.getOffsetY());
                Timeline timeline = Timeline.createParallel();
                timeline.push(Tween.to(boxItem, 1, duration).ease(Linear.INOUT).target(pos.x));
                timeline.push(Tween.to(boxItem, 2, duration).ease(Linear.INOUT).target(pos.y));

                timeline.start(world.getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // 隐藏物体并播放动画
                        setVisibility(1);
                        world.yangCar.rewind();
                        world.yangCar.playAnimation("effect_1", true);
                        world.yangCar.queueAnimation("effect_2", false);
                        world.yangCar.play();
                        // Replaces any earlier listener on yangCar and stays installed, resetting
                        // yangCar to looping effect_1 whenever it fires.
                        world.yangCar.setEventListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity animatedEntity) {
                                // 变回原样
                                world.yangCar.rewind();
                                world.yangCar.playAnimation("effect_1", true);
                                world.yangCar.play();
                            }
                        });
                    }
                });
            }
        });
    }

    public void setTouchListener(SpineAnimationEntity entity) {
        // Only stores the source sprite whose slots or visibility the touch and return steps
        // change.
        sprite = entity;
    }
}
