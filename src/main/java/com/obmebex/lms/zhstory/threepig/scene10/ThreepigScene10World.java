/*
 * Plays one story scene. It looks up the scene's entities, queues a chain of phases that the base
 * world runs in order, and drives the cover movement with tweens. init must run first, because it
 * fills the entity fields that the phases and layoutCover use later. start then fades in, restarts
 * the phases, moves the camera and plays music. The first phase calls layoutCover, which walks the
 * two children in, plays the house door and runs the wolf in. After the narration, WolfBlowPhase
 * waits for three blows on the wolf, then closing dialogue and a final wait phase follow.
 */
package com.obmebex.lms.zhstory.threepig.scene10;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;

/**
 * Entity fields stay null until init has run initPauseButton; the phases built in init capture
 * several of them directly.
 */
public class ThreepigScene10World extends BaseStoryWorld implements PointerListener {

    // 前景
    public StoryEntity foreground;

    // 太阳
    public StoryEntity sun;

    // 树
    public StoryEntity tree;

    // 石头房子
    public StoryEntity stoneHouse;

    /**
     * Second house, looked up as "house_c"; layoutCover only sets its door2 animation.
     */
    public StoryEntity houseC;

    /**
     * Starts mirrored through a skeleton flip and walks in beside child1 during layoutCover.
     */
    public StoryEntity child2;

    /**
     * Starts mirrored through two bone scales and walks in beside child2 during layoutCover.
     */
    public StoryEntity child1;

    // 大灰狼
    public StoryEntity wolf;

    // 房顶
    public SpriteEntity roof;

    // 烟囱
    public SpriteEntity chimney;

    // 云
    public StoryEntity cloud;

    /**
     * The loader is handed to the base world.
     */
    public ThreepigScene10World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        // Sounds load before the phases are built, and initPauseButton must precede
        // addIntroDialogue and addWolfDialogue, because the DialogueAction and ClickInteraction
        // objects take the entity references at construction time.
        super.init();

        loadSound("tap");
        loadSound("blow");

        initPauseButton();
        addIntroDialogue();
        addWolfDialogue();
    }

    /**
     * Looks up each entity by id and sets its starting pose. Each cast throws ClassCastException
     * if the id resolves to a different entity type.
     */
    private void initPauseButton() {
        // 前景
        foreground = (StoryEntity) findEntity("fg");

        // 云
        cloud = (StoryEntity) findEntity("cloud");

        // 太阳
        sun = (StoryEntity) findEntity("sun_1");

        // 树
        tree = (StoryEntity) findEntity("tree_3");

        // 石头房子
        stoneHouse = (StoryEntity) findEntity("house_b");
        stoneHouse.getAnimation().getSkeleton().findBone("bone50").setScaleX(1);
        // The 200 by 200 touch area is anchored at 800,400 and shifted by the world offset, like
        // every position here.
        stoneHouse.setTouchBound(new Rectangle(800 + getOffsetX(), 400 + getOffsetY(), 200, 200));

        houseC = (StoryEntity) findEntity("house_c");

        child1 = (StoryEntity) findEntity("child1");
        child1.getAnimation().getSkeleton().findBone("child1").setScaleX(-1);
        child1.getAnimation().getSkeleton().findBone("child1_hip").setScaleX(-1);
        // These positions are the children's final spots; layoutCover reads them as tween targets
        // and first moves both children left.
        child1.setPosition(770 + getOffsetX(), getOffsetY() + 530);

        child2 = (StoryEntity) findEntity("child2");
        child2.getAnimation().getSkeleton().setFlipX(true);
        child2.setPosition(920 + getOffsetX(), getOffsetY() + 530);

        // 大灰狼
        wolf = (StoryEntity) findEntity("wolf_a");
        wolf.setPosition(getOffsetX() + 500, getOffsetY() + 500);
        wolf.getEntity().setSpeed(0.8f);
        wolf.getEntity().getSkeleton().setFlipX(false);
        wolf.setPointInWorld(360, 650);
        wolf.setOffset(0, 150);
        // The wolf starts at visibility 0.
        wolf.setVisibility(0);

        // 烟囱
        chimney = (SpriteEntity) findEntity("chimney");

        // 房顶
        roof = (SpriteEntity) findEntity("roof");
    }

    private void addIntroDialogue() {
        // 封面布局
        RunnableAction layout = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                layoutCover();
            }
        });

        // First phase: runs the cover layout, then starts the four idle loops.
        addPhase(createActionSequence(layout, // layout
                new AnimationAction(foreground, "", "fg_idle"), // 前景动画
                new AnimationAction(cloud, "", "cloud_idle1"), // 云
                new AnimationAction(sun, "", "sun_idle1"), // 太阳
                new AnimationAction(tree, "", "tree_idle1"))); // 树

        // In aside
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s10_a1_aside_1_1", "猪大哥和猪二哥一路狂奔，好不容易躲进了猪小弟的家里。")));
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s10_a1_aside_1_2", "不一会儿，大灰狼也追到了猪小弟的家门口。")));
        addPhase(createActionSequence(
                new DialogueAction(wolf, "s10_a1_wolf_1_1", "小猪小猪，快把门打开。\n不要让我费力了。")));
        addPhase(createActionSequence(
                new DialogueAction(wolf, "s10_a1_wolf_1_2", "反正你们的房子我一吹就倒了，\n躲在房子里面也保护不了你们。")));
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s10_a1_aside_2", "猪大哥和猪二哥都很害怕，抱在一起不停发抖。")));
        addPhase(createActionSequence(
                new DialogueAction(stoneHouse, "s10_a1_pig3_1", "我的石头房子最结实了，\n你才不能吹倒呢，不信你就试试看。")));
        // Input is enabled in the phase just before WolfBlowPhase, so clicks on the wolf can reach
        // it.
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        roof.setActivityIndex(1000);
                        chimney.setActivityIndex(1000);

                        enableInput();
                    }
                })));
        addPhase(new WolfBlowPhase(this));

        // Out aside
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s10_a2_aside_1_1", "大灰狼吹了老半天，石头房子都纹丝不动。")));
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s10_a2_aside_1_2", "他累的气喘吁吁也没办法进来。")));
        addPhase(createActionSequence(
                new DialogueAction(wolf, "s10_a2_wolf_1_1", "想不到这小猪造的石头房子还真结实，\n看来我是不能把房子吹倒了。")));
        addPhase(createActionSequence(
                new DialogueAction(wolf, "s10_a2_wolf_1_2", "我要想想其他的办法，\n到嘴边的美食可不能轻易放弃。")));
    }

    /**
     * Closing wait phase with three click interactions, all on the wolf.
     */
    private void addWolfDialogue() {
        InteractionPhase waitStart = createWaitPhase();
        addPhase(waitStart);
        waitStart.addClickInteraction(new ClickInteraction(wolf,
                new DialogueAction(wolf, "s10_wolf_1", "小猪们，你们等着，\n我一定会想到办法进去吃了你们。")));
        waitStart.addClickInteraction(new ClickInteraction(wolf,
                new DialogueAction(wolf, "s10_wolf_2", "你们马上就要成为我的晚餐了。")));
        waitStart.addClickInteraction(new ClickInteraction(wolf,
                new DialogueAction(wolf, "s10_wolf_3", "别以为躲在房子里我就拿你们没办法了。")));
    }

    @Override
    public void start() {
        super.start();
        fadeIn();

        // Phases restart on every start, so the scene replays from the cover layout.
        restartPhases();

        // 场景相机
        moveCamera(553 + getOffsetX(), 604 + getOffsetY(), 400 / 1000f);

        // 封面动画
        Timeline.createSequence().push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3f)).start(getTweenManager());

        playMusic("bg4", null, true, 0.5f);
    }

    @Override
    public void finish() {
        fadeOut();

        schedule(new Timer.Task() {
            @Override
            public void run() {
                // Exit is delayed by 0.5 seconds, which gives the fade-out time to run first.
                ThreepigScene10World.this.game.exit();
            }
        }, 0.5f);
    }

    // 封面布局
    public void layoutCover() {
        // 石头房门
        stoneHouse.getAnimation().setAnimation("door");

        houseC.getAnimation().setAnimation("door2");

        // child1 走出来
        child1.getAnimation().setAnimation("child1_run2", true);
        child1.getAnimation().play();
        child1.getEntity().setSpeed(0.45f);
        // child2 走出来
        child2.getAnimation().setAnimation("child2_run2", true);
        child2.getAnimation().play();
        child2.getEntity().setSpeed(0.45f);

        // Example with offsetX 0: distance is 500, so child1 starts at 270 and walks to 770, and
        // child2 goes from 420 to 920. Because the offset appears in both terms, child1 starts at
        // 270 for any offset.
        float distance = 500 + getOffsetX();

        // 计算 child1 走位距离
        Vector2 targetPositionChild1 = child1.getPosition().cpy();
        // Copies keep the target vector unchanged when the child is moved to its start.
        Vector2 origionPositionChild1 = targetPositionChild1.cpy();
        origionPositionChild1.x = targetPositionChild1.x - distance;
        child1.setPosition(origionPositionChild1);

        // 计算 child2 走位距离
        Vector2 targetPositionChild2 = child2.getPosition().cpy();
        Vector2 origionPositionChild2 = targetPositionChild2.cpy();
        origionPositionChild2.x = targetPositionChild2.x - distance;
        child2.setPosition(origionPositionChild2);

        // 走位
        Timeline child1Move = Timeline.createParallel();
        // Both children sit in one parallel timeline, so its callback fires only after both
        // two-second walks end.
        child1Move.push(Tween.to(child1, 1, 2f).target(targetPositionChild1.x).ease(Linear.INOUT));
        child1Move.push(Tween.to(child2, 1, 2f).target(targetPositionChild2.x).ease(Linear.INOUT));
        child1Move.start(getTweenManager());
        // Setting the callback after start still works, because the timeline has not finished yet.
        child1Move.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                playSound("closethedoor", 1);

                // Plays the "door" animation that layoutCover set at its start; the completion
                // listener continues the sequence.
                stoneHouse.getAnimation().play();
                stoneHouse.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        // child1 转身
                        child1.getEntity().getSkeleton().setFlipX(false);
                        child2.getEntity().getSkeleton().setFlipX(false);

                        // 石头房子原地复原
                        stoneHouse.getAnimation().stop();
                        // The three bone scales are reset to 1 before the looping child123_a1
                        // animation takes over the house.
                        stoneHouse.getAnimation().getSkeleton().findBone("bone50").setScaleX(1);
                        stoneHouse.getAnimation().getSkeleton().findBone("bone35").setScaleX(1);
                        stoneHouse.getAnimation().getSkeleton().findBone("bone20").setScaleX(1);
                        stoneHouse.getAnimation().setAnimation("child123_a1", true);
                        stoneHouse.getAnimation().play();

                        // 大灰狼原地转身
                        wolf.getEntity().getSkeleton().setFlipX(true);

                        // 大灰狼位置偏移
                        wolf.setX(wolf.getX() - distance);

                        // 播放狼的奔跑动画
                        wolf.getAnimation().setAnimation("wolf_run", true);
                        wolf.getAnimation().play();

                        // 移动大灰狼
                        Tween moveWolf = (Tween) Tween.to(wolf, 1, 2f).target(wolf.getX() + distance).ease(Linear.INOUT).start(getTweenManager());
                        // Before this tween the wolf was shifted left by distance. With offsetX 0
                        // it jumps from 500 to 0, and this two-second tween brings it back to 500.
                        // On completion, run is swapped for a looping idle.
                        moveWolf.setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int arg0, BaseTween<?> arg1) {
                                // The reset clears the run animation before idle is set.
                                wolf.getAnimation().reset();
                                wolf.getAnimation().setAnimation("wolf_idle1", true);
                                wolf.getAnimation().play();
                            }
                        });
                    }
                });
            }

        });
    }

    public class WolfBlowPhase extends AbstractPhase {
        /**
         * Number of finished blows needed before the phase advances.
         */
        private static final int BLOW_LIMIT = 3;
        /**
         * Counts completed blow animations and starts at 0 when the phase object is built.
         */
        private int blowCount;

        public WolfBlowPhase(BaseStoryWorld world) {
            super(world);
        }

        /**
         * Makes the wolf clickable. The click disables it right after starting a blow, and only
         * the blow's completion handler re-enables it.
         */
        @Override
        public void execute() {
            // 打开狼的交互
            wolf.setEnabled(true);
            wolf.createPointEntity();
            wolf.setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    blowHouse();
                    wolf.setEnabled(false);
                }
            });
        }

        public void blowHouse() {
            // The blow sound starts 0.5 seconds into the animation.
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    playSound("blow", 1);
                }
            }, 0.5f);

            // Stopping first makes the non-looping wolf_blow start fresh, so its completion
            // listener fires once per click.
            wolf.getAnimation().stop();
            wolf.getAnimation().setAnimation("wolf_blow", false);
            wolf.getAnimation().play();
            wolf.getAnimation().setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {
                    blowCount++;
                    // Example: on the third completion blowCount reaches 3, so the pointer is
                    // removed, the phase advances and both listeners are cleared. On the first and
                    // second, the pointer and click are restored instead.
                    if (blowCount >= BLOW_LIMIT) {
                        wolf.removePointEntity();
                        advancePhase();
                        wolf.setDragAndDropListener((DragListener2) null);
                        wolf.setClickListener(null);
                    } else {
                        wolf.createPointEntity();
                        wolf.setEnabled(true);
                    }

                    // Both branches return the wolf to looping idle.
                    wolf.getAnimation().setAnimation("wolf_idle1", true);
                    wolf.getAnimation().play();
                    // The listener is cleared so the idle loop is not counted as another blow.
                    wolf.getAnimation().setListener2(null);
                }
            });

        }
    }

}
