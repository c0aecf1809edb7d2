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

    private FairytaskScene2World world5 = FairytaskScene2Game.getInstance().getWorld2();


    /**
     * 标签对应的序号
     */
    private int index;


    public GroupDragEntity(SpriteEntity entity, int index) {
        super(entity);

        world5.removeEntity(entity);
        world5.addEntity(this);

        this.index = index;
    }

    @Override
    public void onPointerEvent(int type, float worldX, float worldY) {
        super.onPointerEvent(type, worldX, worldY);

    }

    @Override
    public void onDrag(float x, float y, float worldX, float worldY, float offsetX, float offsetY) {
        if (getStatus() == 1) {
            if (world5.currentIndex == -1) {
                world5.currentIndex = index;
                flyToSlot(GroupDragEntity.this);
            } else if (world5.currentIndex == index) {
                flyToSlot(GroupDragEntity.this);
            } else {
                syncToEntity();
            }
        }
        super.onDrag(x, y, worldX, worldY, offsetX, offsetY);

    }


    private void flyToSlot(final GroupDragEntity dragEntity) {
        world5.storyEntities2.add(dragEntity);
        world5.stage++;
        Tween tween = Tween.to(this, 3, 0.5f);

        Vector2 pos = new Vector2();
        pos.x = dragEntity.getX();
        pos.y = dragEntity.getY();
        tween.target(pos.x, pos.y).start(world5.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                setActivityIndex(200);
                world5.sortEntities();
                final StoryEntity displayEntity;
                if (world5.stage >= FairytaskScene2World.GROUP_COUNTS[world5.currentIndex]) {
                    //隐藏
                    for (int j = 0; j < world5.storyEntities2.size(); j++) {
                        world5.storyEntities2.get(j).setVisibility(1);
                    }
                    //调换
                    String tag = (String) world5.groupSprites[world5.currentIndex].getTag();
                    world5.groupSprites[world5.currentIndex].setVisibility(0);
                    world5.groupSprites[world5.currentIndex].getSpine().playAnimation(tag, false);
                    world5.groupSprites[world5.currentIndex].getSpine().play();

                    displayEntity = world5.groupSprites[world5.currentIndex];

                    world5.groupSprites[world5.currentIndex].getSpine().setListener2(new AnimationStartListener() {
                        @Override
                        public void onStart(AnimatedEntity e) {
                            displayEntity.setVisibility(1);
                            world5.currentIndex = -1;
                            world5.stage = 0;
                            world5.pendingIndex++;
                            if (world5.pendingIndex >= FairytaskScene2World.GROUP_COUNTS.length) {
                                //播放结束
                                world5.board.getSpine().playAnimation("end", false);
                                world5.board.getSpine().play();

                                world5.desk.getSpine().playAnimation("end", false);
                                world5.desk.getSpine().play();

                                //两个同时播放,播放动画事件只调用一次
                                world5.desk.getSpine().setListener2(new AnimationStartListener() {
                                    @Override
                                    public void onStart(AnimatedEntity e) {
                                        world5.advancePhase();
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
        revertToNormal(.5f);
    }
}
