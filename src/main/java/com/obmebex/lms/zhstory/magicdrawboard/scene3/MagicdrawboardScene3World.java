/*
 * Builds and runs scene three of the drawing-board story. init loads sounds, looks up and places
 * entities by asset name, and then queues the phases in order: the boy and guard walk in,
 * dialogue, the boy serves three dishes in a chain, a drag-to-match phase, closing dialogue, and
 * last an open click-interaction phase. The four item arrays run in parallel by item index, and
 * each entity keeps that index as its tag. Animation callbacks, not timers, move most phases on
 * through advancePhase. Visibility 0 shows an entity and 1 hides it.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.AsyncAction;
import com.obmebex.lms.zhstory.framework.step.DelayAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class MagicdrawboardScene3World extends BaseStoryWorld implements PointerListener {
    //物品列表
    static public final String[] itemNames = {"wine", "chicken", "fish"};
    //动画编号
    static public final int[] animIndices = {1, 3, 5};

    //label名称列表
    static public final String[] labelOrder = {"fish", "lc_e", "chicken", "lc_d", "rice", "lc_c", "fruit", "lc_b", "redwine", "lc_a"};


    //椅子
    public StoryEntity chairSprite;
    //国王
    public StoryEntity kingSprite;
    //男孩
    public StoryEntity boySprite;
    //桌子
    public StoryEntity deskSprite;
    //护卫
    public StoryEntity guardSprite;

    //男孩手中的菜肴
    public StoryEntity[] dishSprites = new StoryEntity[itemNames.length];

    //桌上的食物
    public StoryEntity[] sourceSprites = new StoryEntity[itemNames.length];

    //禁用状态的食物
    public StoryEntity[] disabledSprites = new StoryEntity[itemNames.length];

    //可选图片列表
    public StoryEntity[] chooseSprites = new StoryEntity[itemNames.length];

    public MagicdrawboardScene3World(AssetLoader asset) {
        super(asset);
    }

    /**
     * super.init runs first so the entities exist for findEntity. layoutCover must come before
     * initStoryPhases because several actions take the sprite references when they are built.
     * initInteractions adds its wait phase last, so it follows the story.
     */
    @Override
    public void init() {
        super.init();

        loadSound("tap");
        loadSound("fruitchicken");
        loadSound("wine");
        loadSound("wheatdrop");

        layoutCover();
        initStoryPhases();

        initInteractions();
    }

    private void layoutCover() {
        //放置桌子
        deskSprite = (StoryEntity) findEntity("desk_a");
        //放置男孩
        boySprite = (StoryEntity) findEntity("boy");
        // The walk-in shifts this x 500 to the left and then tweens it back.
        boySprite.setPosition(450 + getOffsetX(), 200 + +getOffsetY());
        boySprite.setPointInWorld(134, 333);
        //guard
        guardSprite = (StoryEntity) findEntity("guards");
        guardSprite.setPosition(650 + getOffsetX(), 280 + getOffsetY());
        guardSprite.setPointInWorld(15, 354);

        //放置国王
        kingSprite = (StoryEntity) findEntity("king");
        kingSprite.setPointInWorld(734, 273);
        // Clicks hit a 320 by 150 box with its corner at (684, 153), shifted by the scene offsets.
        kingSprite.setTouchBound(new Rectangle(684 + getOffsetX(), 153 + getOffsetY(), 320, 150));

        //加载盘中食物爆炸
        for (int i = 0; i < dishSprites.length; i++) {
            String name = "d_" + itemNames[i];
            dishSprites[i] = (StoryEntity) findEntity(name);
            // Dishes start hidden. serveDish shows each one in turn.
            dishSprites[i].setVisibility(1);
        }

        //加载桌上食物
        for (int i = 0; i < sourceSprites.length; i++) {
            String name = "s_" + itemNames[i];
            sourceSprites[i] = (StoryEntity) findEntity(name);
            sourceSprites[i].setVisibility(1);
            // Moves the position into world space. A sprite that reports (-376, -270) ends up at
            // (224, 670).
            sourceSprites[i].setPosition(sourceSprites[i].getX() + 600, 400 - sourceSprites[i].getY());//坐标修正
            // The tag holds the item index. DragSelectAction compares it with the tag of the
            // choice target.
            sourceSprites[i].setTag(new Integer(i));
        }

        //加载禁用食物
        for (int i = 0; i < disabledSprites.length; i++) {
            String name = "dis_" + itemNames[i];
            disabledSprites[i] = (StoryEntity) findEntity(name);
            disabledSprites[i].setVisibility(1);
            disabledSprites[i].setTag(new Integer(i));
        }

        //加载可选图片
        for (int i = 0; i < chooseSprites.length; i++) {
            String name = "choose_" + itemNames[i];
            chooseSprites[i] = (StoryEntity) findEntity(name);
            chooseSprites[i].setVisibility(1);
            chooseSprites[i].setTag(new Integer(i));
        }

        //坐标修正
        alignEntities(chooseSprites);

        //更换资源
        sortEntities();
    }

    /**
     * Phases run in the order they are added here, and each addPhase call is one step of the
     * story.
     */
    private void initStoryPhases() {
        //男孩和护卫入场
        RunnableAction runnable1 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                playMusic("boywalk", null, true, 1f);
                // distance and duration are shared by both walkers.
                int distance = 500;
                float duration = 3f;

                //显示男孩
                boySprite.getAnimatedEntity().setAnimation("boy_run", true);
                boySprite.getAnimatedEntity().play();
                // The sprite moves left before the tween is built, so the target, getX() +
                // distance, equals the x it had from layout.
                boySprite.setX(boySprite.getX() - distance);
                Tween.to(boySprite, 1, duration).target(boySprite.getX() + distance).start(getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                // The walking music loops until the boy's tween ends.
                                stopMusic("boywalk");
                                boySprite.getAnimatedEntity().setAnimation("boy_s5_idle1", true);
                                boySprite.getAnimatedEntity().play();
                            }
                        });

                //显示护卫
                guardSprite.getAnimatedEntity().setAnimation("guards_run", true);
                guardSprite.getAnimatedEntity().play();
                guardSprite.setX(guardSprite.getX() - distance);
                // The tween's one target works out to the guard's laid-out x minus 100. The y
                // shift of -100 is not reversed in this runnable.
                guardSprite.setY(guardSprite.getY() - 100);
                Tween.to(guardSprite, 1, duration).target(guardSprite.getX() + distance - 100).start(getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                guardSprite.getAnimatedEntity().setAnimation("guards_idle1", true);
                                guardSprite.getAnimatedEntity().play();
                            }
                        });
            }
        });

        addPhase(createActionSequence(new Action[]{
                runnable1,
                new AnimationAction(kingSprite, "king_a1", "king_idle2"),
        }));

        //男孩上状后
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(deskSprite, "s3_a1_aside_1_1", "国王听说了这个小男孩的故事觉得很惊奇，就请他到皇宫来。"),
        }));

        //男孩进入皇宫后
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(kingSprite, "s3_a1_king_1", "小朋友，听说你画的" +
                        "\n东西都会变成真的，" +
                        "\n你能帮我画出一桌饭菜吗？"),
        }));

        //引导食物盘上
        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        //男孩放慢播放速度
                        boySprite.getAnimatedEntity().setTimeScale(0.75f);
                    }
                }),
        }));
        //等待播放动画
        addPhase(createActionSequence(new Action[]{
                new DelayAction(this, 0.2f),
        }));
        //递送葡萄酒到盘子
        addPhase(createActionSequence(new Action[]{
                //动画异步执行
                new AsyncAction(new Runnable() {
                    @Override
                    public void run() {
                        // serveDish(0) starts a chain through all three dishes that ends in
                        // advancePhase.
                        serveDish(0);
                    }
                }),
        }));

        //恢复正常播放速度
        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        //男孩恢复正常播放速度
                        boySprite.getAnimatedEntity().setTimeScale(1f);
                    }
                }),
        }));

        // This phase only ends once all three foods have been dropped on their matching targets.
        addPhase(new DragSelectAction(this));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(boySprite, "boy_talk_1", "s3_g1_boy_1", "真棒，饭菜准备好了。"),
        }));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(kingSprite, "s3_g1_king_1", "这块画板果然很神奇，\n" +
                        "我要想个办法把它抢过来，\n" +
                        "以后就能用它画很多金银财宝啦。"),
        }));

    }

    /**
     * Each character has three click dialogues tied to its sprite. All nine sit in one wait phase,
     * added after the story phases.
     */
    private void initInteractions() {
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        interactionPhase.addClickInteraction(new ClickInteraction(boySprite, new DialogueAction(
                boySprite, "boy_talk_1", "s3_boy_1", "皇宫里真富丽堂皇啊~")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(boySprite, new DialogueAction(
                boySprite, "boy_talk_1", "s3_boy_2", "我做梦也没想到会见到国王。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(boySprite, new DialogueAction(
                boySprite, "boy_talk_1", "s3_boy_3", "我又兴奋又紧张。")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(kingSprite, new DialogueAction(
                kingSprite, "s3_king_1", "传言竟然是真的。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(kingSprite, new DialogueAction(
                kingSprite, "s3_king_2", "这个画板好神奇。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(kingSprite, new DialogueAction(
                kingSprite, "s3_king_3", "我是国王，\n" +
                "这个画板应该是属于我的。")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(guardSprite, new DialogueAction(
                guardSprite, "s3_guard_1", "画板果真这么神奇。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(guardSprite, new DialogueAction(
                guardSprite, "s3_guard_2", "我真是大开眼界。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(guardSprite, new DialogueAction(
                guardSprite, "s3_guard_3", "小男孩好厉害。")
        ));
    }


    @Override
    public void start() {
        super.start();
        // The phases restart from the first one each time the scene starts.
        restartPhases();

        moveCamera(0f + 553f + getOffsetX(), 0f + 604f + getOffsetY(), 0.4f);

        tweenCenterCamera(3f);
        playMusic("boydrawfood", null, true, 0.8f);
    }

    @Override
    public void finish() {
        super.finish();
        // game.finish runs half a second after the world's own finish, through a scheduled timer
        // task.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    //喂食动画
    public RunnableAction createFeedAction(int index) {
        // Does the same as one step of serveDish, with no sound and no chaining to the next dish.
        // The index is captured by the inner classes, so it must not be reassigned.
        RunnableAction feedAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                final int itemIndex = animIndices[index];

                // For the first item the boy's animation starts 0.2 s later. The listener below is
                // still set at once.
                if (index == 0) {
                    scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            boySprite.getAnimatedEntity().rewind();
                            boySprite.getAnimatedEntity().setAnimation("boy_s5_a1_boy_" + itemIndex, false);
                            boySprite.getAnimatedEntity().play();
                        }
                    }, 0.2f);
                } else {
                    boySprite.getAnimatedEntity().rewind();
                    boySprite.getAnimatedEntity().setAnimation("boy_s5_a1_boy_" + itemIndex, false);
                    boySprite.getAnimatedEntity().play();
                }
                boySprite.getAnimatedEntity().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity animatedEntity) {
                        //酒菜动画
                        //显示盘中物品
                        dishSprites[index].setVisibility(0);
                        dishSprites[index].getAnimatedEntity().setAnimation("features" + itemIndex + "_1", false);
                        dishSprites[index].getAnimatedEntity().play();
                        dishSprites[index].getAnimatedEntity().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity animatedEntity) {
                                // Only the last index, 2, puts the boy back in his idle loop.
                                if (index >= dishSprites.length - 1) {
                                    //男孩进入等待动画
                                    boySprite.getAnimatedEntity().setAnimation("boy_s5_idle1", true);
                                    boySprite.getAnimatedEntity().play();
                                }
                                //隐藏盘中物品
                                dishSprites[index].setVisibility(1);
                                //显示桌面的食物
                                sourceSprites[index].setVisibility(0);
                            }
                        });

                        // Clears the boy's listener once his serving animation ends, so his later
                        // animations do not start this dish again.
                        boySprite.getAnimatedEntity().setListener2((AnimationListener) null);//清除事件
                    }

                });
            }
        });

        return feedAction;

    }

    //递送食物到盘子
    public void serveDish(final int index) {
        // Works as a recursion driven by callbacks. The boy's animation for dish i ends, then dish
        // i plays its "features" animation with a sound. When that ends, serveDish(i + 1) starts,
        // or at i = 2 the boy idles and the phase advances. Traced out, wine, chicken and fish
        // play boy_s5_a1_boy_1, 3 and 5 in turn.
        final int itemIndex = animIndices[index];

        // Rewinding before the animation is set makes each call play the boy's animation from its
        // start.
        boySprite.getAnimatedEntity().rewind();
        boySprite.getAnimatedEntity().setAnimation("boy_s5_a1_boy_" + itemIndex, false);
        boySprite.getAnimatedEntity().play();
        boySprite.getAnimatedEntity().setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity animatedEntity) {
                //酒菜动画
                //显示盘中物品
                dishSprites[index].setVisibility(0);
                dishSprites[index].getAnimatedEntity().setAnimation("features" + itemIndex + "_1", false);
                dishSprites[index].getAnimatedEntity().play();
                playSound("wheatdrop");
                dishSprites[index].getAnimatedEntity().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity animatedEntity) {
                        if (index >= dishSprites.length - 1) {
                            //男孩进入等待动画
                            boySprite.getAnimatedEntity().setAnimation("boy_s5_idle1", true);
                            boySprite.getAnimatedEntity().play();
                            // This call is the only way the serving phase moves on.
                            advancePhase();
                        } else {
                            // This starts only the next animation and returns, so the hide and
                            // show steps below still run for the current dish.
                            serveDish(index + 1);
                        }
                        //隐藏盘中物品
                        dishSprites[index].setVisibility(1);
                        //显示桌面的食物
                        sourceSprites[index].setVisibility(0);
                    }

                });
                // The boy's listener is cleared here, after the dish starts. The next serveDish
                // call sets a new one later, from the dish's own callback.
                boySprite.getAnimatedEntity().setListener2((AnimationListener) null);//清除事件
            }
        });
    }

    //拖拽食物到盘子
    public class DragSelectAction extends AbstractPhase {
        public int finishedCount;

        public DragSelectAction(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // The choice targets appear only after the instruction audio ends, 0.05 s apart: index
            // 0 at 0 s, index 1 at 0.05 s and index 2 at 0.1 s.
            playInstruction("s3_g1_e1", new MusicListener() {
                @Override
                public void onComplete(ListenableMusic music) {
                    //显示选项
                    for (int selectIndex = 0; selectIndex < animIndices.length; selectIndex++) {
                        final int index = selectIndex;
                        scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {

                                chooseSprites[index].setVisibility(0);

                            }
                        }, (float) selectIndex * 0.05f);
                    }
                }
            });


            //场景中的物体，可拖动
            for (int i = 0; i < sourceSprites.length; i++) {
                // This is the index tag set in layoutCover, so for sprite i it is i.
                final int selectTag = (int) sourceSprites[i].getTag();
                sourceSprites[i].setMovable(true);
                sourceSprites[i].setDragListener(new DragListener2() {
                    @Override
                    public void onDragStart(DragEntity container, float stageX, float stageY, float offsetX, float offsetY, float inContainerX, float inContainerY) {
                    }

                    @Override
                    public void onDrop(DragEntity container, float stageX, float stageY, float offsetX, float offsetY, float inContainerX, float inContainerY) {
                        int tag = -1;
                        int found_index = -1;
                        //判断碰撞
                        for (int index = 0; index < chooseSprites.length; index++) {
                            int goalTag = (int) chooseSprites[index].getTag();
                            // Only the target whose tag equals the dragged item's index can match.
                            // For example, dropping the chicken (tag 1) onto choose_chicken gives
                            // tag 1 and found_index 1, while an overlap with any other target
                            // leaves tag at -1.
                            if (chooseSprites[index].collidesWith(container) && selectTag == goalTag) {
                                tag = selectTag;
                                found_index = index;
                            }
                        }
                        if (tag != -1) {
                            //碰撞到正确的目标
                            int itemIndex = animIndices[tag];

                            //播放音效
                            playSound("wine");
                            //隐藏桌上的物品
                            sourceSprites[tag].setVisibility(1);
                            //显示禁用的的物品
                            disabledSprites[tag].setVisibility(0);
                            //移动禁用的物品
                            disabledSprites[tag].setPosition(chooseSprites[found_index].getPosition());

                            disabledSprites[tag].getAnimatedEntity().setAnimation("features" + itemIndex + "_3", false);
                            disabledSprites[tag].getAnimatedEntity().play();
                            disabledSprites[tag].getAnimatedEntity().setListener2(new AnimationListener() {
                                @Override
                                public void onComplete(AnimatedEntity animatedEntity) {
                                    // The count goes up only when the placing animation finishes.
                                    // After three, the length of disabledSprites, the phase
                                    // advances.
                                    finishedCount++;
                                    if (finishedCount >= disabledSprites.length) {
                                        advancePhase();
                                    }
                                }
                            });
                        } else {
                            //返回原位置
                            container.revertToNormal(0.3f);
                        }
                    }
                });
            }

        }

    }
}
