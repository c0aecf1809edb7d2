/*
 * Wraps a SpriteEntity in a draggable entity for the scene 2 grouping game and swaps the wrapper
 * into the world in place of the sprite. A drag with status 1 either claims the world's free group
 * slot, continues the group already claimed, or sends the piece back if another group is active.
 * flyToSlot counts each accepted piece in the world's stage. When a flight ends and the count has
 * reached that group's GROUP_COUNTS entry, it plays the group sprite's tagged animation and moves
 * pendingIndex on. After the last group it plays the end animations and advances the world's
 * phase.
 */
package com.obmebex.lms.zhstory.fairytask.scene2.drag;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.fairytask.scene2.FairytaskScene2Game;
import com.obmebex.lms.zhstory.fairytask.scene2.FairytaskScene2World;
import com.obmebex.lms.zhstory.framework.StoryEntity;

public class GroupDragEntity extends DragEntity<SpriteEntity> {

    /**
     * Read from the scene 2 game singleton when the object is built, so getWorld2 must already
     * return the live world.
     */
    private FairytaskScene2World world = FairytaskScene2Game.getInstance().getWorld2();


    /**
     * 标签对应的序号
     */
    private int index;


    public GroupDragEntity(SpriteEntity entity, int index) {
        super(entity);

        // The world keeps the wrapper in the sprite's place, so updates and pointer events go to
        // the drag wrapper.
        world.removeEntity(entity);
        world.addEntity(this);

        this.index = index;
    }

    @Override
    public void onPointerEvent(int type, float worldX, float worldY) {
        super.onPointerEvent(type, worldX, worldY);

    }

    @Override
    public void onDrag(float x, float y, float worldX, float worldY, float offsetX, float offsetY) {
        // currentIndex -1 means no group is claimed yet; the first accepted piece sets it to its
        // own index, and pieces from any other group are sent back until the slot is freed.
        if (getStatus() == 1) {
            if (world.currentIndex == -1) {
                world.currentIndex = index;
                flyToSlot(GroupDragEntity.this);
            } else if (world.currentIndex == index) {
                flyToSlot(GroupDragEntity.this);
            } else {
                syncToEntity();
            }
        }
        // Base drag handling runs after the slot logic, whatever the status.
        super.onDrag(x, y, worldX, worldY, offsetX, offsetY);

    }


    /**
     * stage is raised before the tween starts, so the completion check reads the count of all
     * pieces accepted by then, not just those whose flight has ended.
     */
    private void flyToSlot(final GroupDragEntity dragEntity) {
        world.storyEntities2.add(dragEntity);
        world.stage++;
        // Tween type 3 on this entity over 0.5 s, aimed at the drag entity's coordinates captured
        // just below.
        Tween tween = Tween.to(this, 3, 0.5f);

        Vector2 pos = new Vector2();
        pos.x = dragEntity.getX();
        pos.y = dragEntity.getY();
        tween.target(pos.x, pos.y).start(world.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Raises this entity's activity index to 200, then re-sorts the world so the new
                // index takes effect.
                setActivityIndex(200);
                world.sortEntities();
                final StoryEntity displayEntity;
                // Example: with a group count of 3, stage reaches 1, 2, 3 and only a flight ending
                // once stage is 3 swaps in the group sprite.
                if (world.stage >= FairytaskScene2World.GROUP_COUNTS[world.currentIndex]) {
                    //隐藏
                    for (int j = 0; j < world.storyEntities2.size(); j++) {
                        // The collected pieces take visibility 1, the step the code marks as
                        // hiding.
                        world.storyEntities2.get(j).setVisibility(1);
                    }
                    //调换
                    String tag = (String) world.groupSprites[world.currentIndex].getTag();
                    world.groupSprites[world.currentIndex].setVisibility(0);
                    world.groupSprites[world.currentIndex].getSpine().playAnimation(tag, false);
                    world.groupSprites[world.currentIndex].getSpine().play();

                    displayEntity = world.groupSprites[world.currentIndex];

                    // Global counters are reset only from this listener, so the next group cannot
                    // be claimed until the group animation reports.
                    world.groupSprites[world.currentIndex].getSpine().setListener2(new AnimationStartListener() {
                        @Override
                        public void onStart(AnimatedEntity e) {
                            displayEntity.setVisibility(1);
                            world.currentIndex = -1;
                            world.stage = 0;
                            world.pendingIndex++;
                            // pendingIndex counts finished groups; reaching the length of
                            // GROUP_COUNTS means every group is done.
                            if (world.pendingIndex >= FairytaskScene2World.GROUP_COUNTS.length) {
                                //播放结束
                                world.board.getSpine().playAnimation("end", false);
                                world.board.getSpine().play();

                                world.desk.getSpine().playAnimation("end", false);
                                world.desk.getSpine().play();

                                //两个同时播放,播放动画事件只调用一次
                                world.desk.getSpine().setListener2(new AnimationStartListener() {
                                    @Override
                                    public void onStart(AnimatedEntity e) {
                                        // Registered only on the desk, so the phase advances once
                                        // even though the board plays too.
                                        world.advancePhase();
                                    }
                                });
                            }

                        }
                    });


                }


            }
        });
    }


    /**
     * 重置为普通节点
     */
    private void syncToEntity() {
        // Sends the piece back over 0.5 seconds instead of accepting it.
        revertToNormal(.5f);
    }
}
