/*
 * Builds and runs the scene 3 story. init looks up the scene entities by asset name, places the
 * spirit and attaches a gem effect that follows it, then queues the story phases in order and ends
 * with a click-to-talk wait phase. Phases run one after another: action sequences, an instruction,
 * a writing popup, a glass ball drag and a spirit entrance. Each of the two inner phases calls
 * advancePhase itself when its tween ends or when a correct drop happens. start restarts the phase
 * list; finish ends the game half a second later.
 */
package com.obmebex.lms.zhstory.fairytask.scene3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.lms.zhstory.fairytask.gem.FollowEffect;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 * 任务3故事
 */
public class FairytaskScene3World extends BaseStoryWorld {

    // 遮幕图
    public StoryEntity curtain;
    // 云
    public StoryEntity moonCloud;
    // 米米
    public StoryEntity migirl;
    // 被子
    public StoryEntity quilt;
    // 小精灵
    public StoryEntity spirit;

    // 玻璃球
    public StoryEntity glassBall;

    // 跟随小精灵的宝石
    public FollowEffect gem;

    public FairytaskScene3World(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        // layoutCover must run first because the phase builders capture the entity fields when
        // they build their actions; before it, those fields are null.
        super.init();
        layoutCover();
        initPauseButton();
        initInteractions();
    }

    private void layoutCover() {
        curtain = (StoryEntity) getEntity("sc3_curtain");
        moonCloud = (StoryEntity) getEntity("sc3_moon_cloud");
        quilt = (StoryEntity) getEntity("sc3_quilt");
        migirl = (StoryEntity) getEntity("sc3_migirl");
        spirit = (StoryEntity) getEntity("spirit2");
        // This is the spirit's resting spot; SpiritRunPhase shifts it 800 left and tweens it back
        // here.
        spirit.setPosition(300 + getOffsetX(), 400 + getOffsetY());
        spirit.setVisibility(1);
        glassBall = (StoryEntity) getEntity("glassball");
        glassBall.setVisibility(1);


        // The gem effect takes the spirit as its target plus the position of the suffixed entity
        // "offset" number 1.
        SpineAnimationEntity gemEffect = new SpineAnimationEntity(storyAsset.loadSkeleton("fairytask/shared/sc1_gem.skel"));
        FollowEffect e = new FollowEffect(gemEffect, spirit, getSuffixedEntity("offset", 1).getPosition());
        // Activity index 22 takes effect through the sortEntities call at the end of this method.
        e.setActivityIndex(22);
        e.playEffect2();
        addEntity(e);
        this.gem = e;
        this.gem.setVisibility(1);


        // One sort after all entities are in place.
        sortEntities();
    }


    /**
     * 故事的各个阶段
     */
    private void initPauseButton() {

        addPhase(createActionSequence(
                new AnimationAction(curtain, "", "curtain"),
                new AnimationAction(moonCloud, "", "bg1"),
                new AnimationAction(migirl, "", "g_idle1"),
                new AnimationAction(quilt, "", "g_idle1"),
                new DialogueAction(curtain, "s3_a1_aside_1", "第二个小精灵的任务是要帮助一个叫米米的小女孩。米米最喜欢吃糖果，\n但是每次吃好糖果以后妈妈让她上床前刷牙，她总是找各种理由逃避。")
        ));

        // Holds the story until the spirit's run-in tween completes.
        addPhase(new SpiritRunPhase(this));


        addPhase(createActionSequence(
                new AnimationAction(spirit, "s3_spirit2_a1", "s3_spirit2_idle1")
        ));


        addPhase(createActionSequence(
                new DialogueAction(spirit, "s3_a1_yellow_1", "我要帮助米米改掉睡觉前吃糖然后不刷牙就睡觉的坏习惯"),
                new AnimationAction(spirit, "s3_spirit2_a2", "s3_spirit2_idle1")
        ));


        addPhase(createActionSequence(
                new DialogueAction(curtain, "s3_a1_aside_2", "一天米米又趁妈妈没注意偷偷吃了一颗水果软糖然后爬上床准备睡觉了。"),
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        // Rewinding restarts g_a1 from the beginning; the listener then switches
                        // migirl to looping g_idle1.
                        migirl.getSpine().rewind();
                        migirl.getSpine().playAnimation("g_a1", false);
                        migirl.getSpine().play();
                        migirl.getSpine().setListener2(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity e) {
                                migirl.getSpine().playAnimation("g_idle1", true);
                                migirl.getSpine().play();
                            }
                        });
                    }
                }),
                new AnimationAction(quilt, "g_a1", "g_idle1")
        ));


        addPhase(createActionSequence(
                new DialogueAction(spirit, "s3_a1_yellow_2", "米米，你这样总是吃完糖不刷牙就睡觉，这样下去要蛀牙的。")

        ));


        // 米米的对话
        addPhase(createActionSequence(
                new DialogueAction(migirl, "g_talk_1", "s3_a1_mimi_2", "刷牙好麻烦，蛀牙又怎么样，我才不担心呢。")
        ));


        addPhase(createActionSequence(
                new DialogueAction(spirit, "s3_a1_fairy_1", "我得要好好想一想有什么好办法能让米米意识到晚上吃糖不刷牙的危害。\n有了，我来送给米米一个有趣的梦吧。")
        ));


        addPhase(
                new InstructionPhase(this, "s3_g1_aside_1")
        );


        // 相应的写字版
        addPhase(
                createNamedPhase("popup.write", new String[]{"fairytask4", "1", null})
        );


        //玻璃球
        addPhase(
                new GlassBallPhase(this)
        );


        // 动画表演
        addPhase(createActionSequence(
                new AnimationAction(migirl, "g_a2", "g_idle2"),
                new AnimationAction(quilt, "g_a2", "g_idle2")
        ));


        addPhase(createActionSequence(
                new DialogueAction(spirit, "s3_g1_fairy_1", "太好了，米米马上就要进入到我设计的梦境了。"),
                new AnimationAction(spirit, "s3_spirit2_a3", "s3_spirit2_idle1")
        ));


    }

    // 添加点击互动阶段
    private void initInteractions() {


        // 进入互动点击阶段
        InteractionPhase interactionPhase = createWaitPhase();
        // Added after all story phases, so the clicks on migirl and spirit only become available
        // once the story sequence has run.
        addPhase(interactionPhase);

        // 点击米米的对话
        interactionPhase.addClickInteraction(new ClickInteraction(migirl,
                new DialogueAction(migirl, "g_talk_1", "s3_mimi_1", "糖果最好吃了")
        ));

        // 点击黄精灵的对话
        interactionPhase.addClickInteraction(new ClickInteraction(spirit,
                new DialogueAction(spirit, "s3_yellow_1", "我可是造梦大师")
        ));

    }


    @Override
    public void start() {
        super.start();

        // Resets the queued phases so each start runs the story from the first phase.
        restartPhases();
    }

    @Override
    public void finish() {
        super.finish();

        // The 0.5 s delay gives the base finish time to run before the game itself is closed.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }


    /**
     * 晶体球出现
     */
    public class GlassBallPhase extends AbstractPhase {

        public GlassBallPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Starts the instruction audio, shows the ball, makes it draggable and loops
            // ball_idle2 while the player drags.
            playInstruction("s3_g1_aside_2");

            glassBall.setVisibility(0);

            glassBall.setMovable(true);

            glassBall.getSpine().playAnimation("ball_idle2", true);
            glassBall.getSpine().play();

            glassBall.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDragStart(DragEntity container, float touchX, float touchY, float orgX, float orgY,
                        float dragX, float dragY) {

                }

                @Override
                public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY,
                        float dragX, float dragY) {
                    // Only a drop overlapping migirl counts; any other drop returns the ball, and
                    // the listener stays in place for another try.
                    if (migirl.collidesWith(glassBall)) {
                        complete();
                    } else {
                        shake();
                    }
                }
            });
        }


        public void complete() {
            // Sets the ball back to visibility 1 before the story moves on.
            glassBall.setVisibility(1);
            advancePhase();
        }

        public void shake() {
            // The ball goes back via revertToNormal over 0.5 s; no shaking motion is applied here.
            glassBall.revertToNormal(0.5f);
        }
    }


    // 小精灵跑进画面
    public class SpiritRunPhase extends AbstractPhase {


        public SpiritRunPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {

            // Shows the spirit and its gem, which stayed at visibility 1 since layoutCover.
            spirit.setVisibility(0);
            gem.setVisibility(0);

            float time = 3.5f;


            // Example: with zero offsets the spirit jumps from x 300 to -500, off the left side.
            spirit.setX(spirit.getX() - 800f);

            spirit.getSpine().playAnimation("spirit2_run", true);
            spirit.getSpine().play();

            // Tween type 1 on the spirit targets the shifted x plus 800, the original x again;
            // Linear.INOUT moves it at a steady 800 / 3.5 ≈ 229 units per second.
            Tween tween = Tween.to(spirit, 1, time)
                    .target(spirit.getX() + 800f)
                    .ease(Linear.INOUT);
            // The tween engine fires this callback on completion by default, so the phase advances
            // once the spirit arrives.
            tween.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    advancePhase();
                }
            });
            tween.start(getTweenManager());


        }

    }


}
