/*
 * Builds the eighth Christmas story scene. It looks up the scene's entities, queues the narration,
 * dialogue, popup and animation phases in story order, adds a drag step and a free-click phase,
 * and drives scene start and finish. init must run before start, because start restarts the phase
 * list that init fills, and those phases hold the entities that layoutCover fetched. The custom
 * SpiceBottleStep holds the story until the bottle is dropped on qiqi, then calls advancePhase
 * itself. The wait phase is added last, after every story phase, and lets the player click
 * characters for extra lines.
 */
package com.obmebex.lms.zhstory.christmas.scene8;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ChristmasScene8World extends BaseStoryWorld implements PointerListener {

    /**
     * These fields are filled by layoutCover and read by the phases, the click interactions and
     * SpiceBottleStep, so they must be set before initPauseButton and initInteractions build
     * actions that capture them.
     */
    public StoryEntity background;

    public StoryEntity villager3;
    public StoryEntity villager4;
    public StoryEntity villager5;

    public StoryEntity qiqi;
    public StoryEntity chicken;
    public StoryEntity fire;
    public StoryEntity spiceBottle;
    public StoryEntity chef;

    public ChristmasScene8World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        // The order matters: entities are fetched first, then the story phases are added, then the
        // wait phase, so the click phase comes after the whole story.
        layoutCover();
        initPauseButton();
        initInteractions();
    }

    private void layoutCover() {
        background = (StoryEntity) getEntity("s8_fg");
        qiqi = (StoryEntity) getEntity("s2_qiqi");
        // Positions are given in scene coordinates plus the world offset, so the layout follows
        // wherever the scene origin sits.
        qiqi.setCenter(150f + getOffsetX(), 550 + getOffsetY());
        // A scale of -1 on the qiqi bone mirrors the skeleton horizontally, so qiqi faces the
        // other way.
        qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
        chicken = (StoryEntity) getEntity("s8_chicken");
        fire = (StoryEntity) getEntity("s8_fire");
        spiceBottle = (StoryEntity) getEntity("spices_bottle");
        spiceBottle.setVisibility(1);
        // The bottle is placed at (600, 780) plus the offset here, but it is only brought into
        // play by SpiceBottleStep later in the phase list.
        spiceBottle.setCenter(600 + getOffsetX(), 780 + getOffsetY());
        chef = (StoryEntity) getEntity("s8_chef");

        villager3 = (StoryEntity) getEntity("s8_thevillagers3");
        villager4 = (StoryEntity) getEntity("s8_thevillagers4");
        villager5 = (StoryEntity) getEntity("s8_thevillagers5");
    }

    /**
     * 全流程主线操作
     */
    private void initPauseButton() {
        // Each createActionSequence call becomes one phase. This first one bundles the opening
        // narration with animation actions for the background and every character.
        addPhase(createActionSequence(
                new DialogueAction(background, "s8_a1_aside_1_1", "村子里面有一个很大的篝火上面正在烧烤一只巨大的烤鸡"),
                new AnimationAction(background, "", "fg_idle"),
                new AnimationAction(chef, "chef_a1", "chef_idle1"),
                new AnimationAction(chicken, "", "chicken_idle1"),
                new AnimationAction(fire, "", "fire_idle1"),
                new AnimationAction(villager3, "", "thevillagers3_idle1"),
                new AnimationAction(villager4, "", "thevillagers4_idle1"),
                new AnimationAction(villager5, "thevillagers5_a1", "thevillagers5_idle1"),
                new AnimationAction(qiqi, "", "qiqi_idle2")
        ));
        addPhase(createActionSequence(
                new DialogueAction(background, "s8_a1_aside_1_2", "鸡皮被烤的滋滋作响")
        ));
        addPhase(createActionSequence(
                new DialogueAction(background, "s8_a1_aside_1_3", "散发出诱人的香味")
        ));
        addPhase(createActionSequence(
                new DialogueAction(qiqi, "s8_a1_qiqi_1_1", "这只烤鸡怎么闻起来这么香啊")
        ));
        addPhase(createActionSequence(
                new DialogueAction(qiqi, "s8_a1_qiqi_1_2", "我以前都没有闻到过这种香味")
        ));
        addPhase(createActionSequence(
                new DialogueAction(villager5, "s8_a1_spice v1_1", "这烤鸡上面撒了我们村子里的神奇香料，\n所以才这么香"),
                new AnimationAction(villager5, "thevillagers5_talk", "thevillagers5_idle1")
        ));

        // An empty-text dialogue keyed s8_p1_e1 comes right before the named popup phase, which
        // gets the arguments christmas3 and 1. The same pairing repeats below for the toast popup.
        addPhase(createActionSequence(new DialogueAction(background, "s8_p1_e1", "")));
        addPhase(createNamedPhase("popup.machine", new String[]{"christmas3", "1"}));

        addPhase(createActionSequence(new DialogueAction(background, "s8_p2_e1", "")));
        addPhase(createNamedPhase("popup.christmas.toast", new String[]{"toast"}));

        addPhase(createActionSequence(
                new DialogueAction(background, "s8_a2_aside_1_1", "村民热情的邀请琪琪一起品尝烤鸡")
        ));
        addPhase(createActionSequence(
                new DialogueAction(background, "s8_a2_aside_1_2", "好吃的烤鸡让琪琪停不住嘴")
        ));
        addPhase(createActionSequence(
                new DialogueAction(background, "s8_a2_aside_1_3", "吃饱以后琪琪跟村民们讲了她的旅程")
        ));
        addPhase(createActionSequence(
                new DialogueAction(background, "s8_a2_aside_1_4", "大家听了都很惊讶")
        ));
        addPhase(createActionSequence(
                new DialogueAction(background, "s8_a2_aside_1_5", "纷纷夸他是个勇敢又有责任感的小朋友")
        ));

        addPhase(createActionSequence(
                new DialogueAction(chef, "s8_a2_chef_1_1", "我们把这袋神奇的香料送给你")
        ));
        addPhase(createActionSequence(
                new DialogueAction(chef, "s8_a2_chef_1_2", "你可以带回你的村子帮助村民做出好吃的烤鸡")
        ));

        // The story stops here until the bottle is dropped on qiqi, because SpiceBottleStep only
        // calls advancePhase from its drop callback.
        addPhase(new SpiceBottleStep(this));

        addPhase(createActionSequence(
                new AnimationAction(qiqi, "qiqi_a4", "qiqi_idle2")
        ));

    }

    /**
     * 点选互动物品
     */
    private void initInteractions() {
        // Created and added before its click interactions are registered below, so it is the phase
        // that follows the final qiqi_a4 animation.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        RunnableAction idle = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                qiqi.getAnimation().resetAnimation();
                qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
            }
        });
        RunnableAction idle1 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                chef.getAnimation().resetAnimation();
            }
        });
        RunnableAction idle2 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villager3.getAnimation().resetAnimation();
            }
        });
        RunnableAction idle3 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villager4.getAnimation().resetAnimation();
            }
        });
        RunnableAction idle4 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villager5.getAnimation().resetAnimation();
            }
        });
        // Several interactions share one entity: three each for qiqi and the chef, and two for
        // each villager. Which line a given click plays is left to InteractionPhase.
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s8_qiqi_1", "我从来没吃过这么好吃的烤鸡")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s8_qiqi_2", "神奇的香料好棒")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s8_qiqi_3", "大家肯定会喜欢我带回去的香料的")));

        interactionPhase.addClickInteraction(new ClickInteraction(chef, new DialogueAction(chef, "s8_chef_1", "我们的神奇香料可是独一无二的")));
        interactionPhase.addClickInteraction(new ClickInteraction(chef, new DialogueAction(chef, "s8_chef_2", "有了神奇的香料每个人都会爱上烤鸡的")));
        interactionPhase.addClickInteraction(new ClickInteraction(chef, new DialogueAction(chef, "s8_chef_3", "奇的香料可是祖传秘方")));

        interactionPhase.addClickInteraction(new ClickInteraction(villager3, new DialogueAction(villager3, "s8_spicev3_1", "能帮助琪琪我们很开心")));
        interactionPhase.addClickInteraction(new ClickInteraction(villager3, new DialogueAction(villager3, "s8_spicev3_2", "希望琪琪可以顺利回到家")));

        interactionPhase.addClickInteraction(new ClickInteraction(villager4, new DialogueAction(villager4, "s8_spicev2_1", "我最爱吃烤鸡了")));
        interactionPhase.addClickInteraction(new ClickInteraction(villager4, new DialogueAction(villager4, "s8_spicev2_2", "闻到烤鸡的香味我又要流口水了")));

        interactionPhase.addClickInteraction(new ClickInteraction(villager5, new DialogueAction(villager5, "s8_spicev1_1", "琪琪真勇敢")));
        interactionPhase.addClickInteraction(new ClickInteraction(villager5, new DialogueAction(villager5, "s8_spicev1_2", "希望怪物村民们喜欢我们的神奇香料")));
    }

    @Override
    public void start() {
        super.start();
        fadeIn();
        restartPhases();
        // The camera moves to (701, 192) plus the world offset with duration 0.3. A one-step
        // timeline then runs the center tween with 3.5 on the world's tween manager.
        moveCamera(701f + getOffsetX(), 192 + getOffsetY(), 0.3f);
        Timeline.createSequence()
                .push(createCenterTween(3.5f))
                .start(getTweenManager());
        playMusic("bg", null , true, 1);
    }

    @Override
    public void finish() {
        fadeOut();
        // The timer delays game.finish by 0.5 s so the fade-out can play before the game leaves
        // the scene.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    /**
     * 香料瓶出现，拖到琪琪身上后消失并进入下一阶段
     */
    public class SpiceBottleStep extends AbstractPhase {

        /**
         * The world is passed on to AbstractPhase, while the step reads spiceBottle and qiqi
         * straight from the enclosing ChristmasScene8World instance.
         */
        public SpiceBottleStep(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Visibility and scale are reset to 0 each time the step runs, then tween type 7
            // brings the bottle to 1 over 0.5 s.
            spiceBottle.setVisibility(0);
            spiceBottle.setScale(0);
            Tween.to(spiceBottle, 7, 0.5f)
                    .target(1)
                    .start(ChristmasScene8World.this.getTweenManager())
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            spiceBottle.setMovable(true);
                        }
                    });
            spiceBottle.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDragStart(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

                }

                @Override
                public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                    // Success is tested against qiqi's animation bounds. A miss does nothing here,
                    // so the bottle stays enabled and movable and the phase does not advance.
                    if (qiqi.getAnimation().collidesWith(spiceBottle)) {
                        // The bottle is disabled before the 0.5 s tween type 8 runs it to 0, so it
                        // is out of play while it shrinks.
                        spiceBottle.setEnabled(false);

                        Tween.to(spiceBottle, 8, 0.5f)
                                .target(0)
                                .start(ChristmasScene8World.this.getTweenManager())
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        // On completion the visibility goes back to 1, and only
                                        // then does advancePhase move the story on to qiqi's
                                        // qiqi_a4 animation phase.
                                        spiceBottle.setVisibility(1);
                                        ChristmasScene8World.this.advancePhase();
                                    }
                                });
                    }

                }
            });
        }
    }
}
