/*
 * Sets up and runs one story scene. init looks up the entities loaded under this scene's AssetInfo
 * keys, then queues phases in call order: idle animations, wolf pacing with an aside, five
 * dialogue lines, and a wait phase of wolf click dialogues. start fades in, restarts the phases
 * and sets camera, zoom and music, while finish fades out and exits later. layoutCover chains
 * tweens and listeners so runningWolf paces, dashes off and hands over to wolf's wolfladder
 * animations.
 */
package com.obmebex.lms.zhstory.threepig.scene11;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ThreepigScene11World extends BaseStoryWorld implements PointerListener {

    public static final int SCENE_INDEX = 2;

    public StoryEntity cloud;
    public StoryEntity sun;
    public StoryEntity tree;
    public StoryEntity house;
    public StoryEntity wolf;
    public StoryEntity runningWolf;
    public StoryEntity foreground;

    public ThreepigScene11World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        playSound("tap");
        playSound("ladderputaway");
        initPauseButton();

        // The entity lookup must come first: both phase builders pass the entity fields straight
        // into their actions, which would otherwise receive null entities.
        playIntroDialogue();
        playWolfInteraction();
    }

    /**
     * Fetches each entity by its AssetInfo.data key and casts it to StoryEntity. Nothing here
     * checks for null, so every key must exist in the asset table.
     */
    private void initPauseButton() {
        foreground = (StoryEntity) findEntity("fg");
        cloud = (StoryEntity) findEntity("cloud");
        sun = (StoryEntity) findEntity("sun_1");
        tree = (StoryEntity) findEntity("tree_3");
        house = (StoryEntity) findEntity("house_b");
        // Fixed-size area shifted by the current offset; with zero offset it spans x 800 to 1000
        // and y 400 to 600.
        house.setCollisionBound(new Rectangle(800 + getOffsetX(), 400 + getOffsetY(), 200, 200));
        wolf = (StoryEntity) findEntity("wolf_b");
        wolf.setVisibility(1);

        wolf.setPointAtEntity(358, 231);

        runningWolf = (StoryEntity) findEntity("s5_wolf");
        runningWolf.setOffset(-100, 0);
        // the tag counts how many back-and-forth runs the wolf has made
        runningWolf.setTag(new Integer(0));
    }

    private void playIntroDialogue() {
        // layoutCover only starts tweens and returns, so the pacing and hand-over keep running on
        // the tween manager and listeners while the phase's later actions go on.
        RunnableAction wolfRunAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                layoutCover();
            }
        });

        RunnableAction wolfRunBackAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
            }
        });

        // The first phase starts idle animations on the house, foreground, cloud, sun and tree.
        addPhase(
                createActionSequence(
                        new AnimationAction(house, "", "child123_a1"),
                        new AnimationAction(foreground, "", "fg_idle"),
                        new AnimationAction(cloud, "", "cloud_idle1"),
                        new AnimationAction(sun, "", "sun_idle1"),
                        new AnimationAction(tree, "", "tree_idle1")
                ));

        addPhase(
                createActionSequence(
                        wolfRunAction
                        , new DialogueAction(foreground, "s11_a1_aside_1", "大灰狼绕着房子转了一圈，发现石头房子有一个烟囱。")
                ));

        // This line belongs to runningWolf and the next to wolf. The three after go to the house,
        // each with an extra leading string, child1_talk to child3_talk.
        addPhase(
                createActionSequence(
                        new DialogueAction(runningWolf, "s11_a1_wolf_1_1", "小猪们，你们别得意，\n我已经想到办法进去了。")
                ));

        addPhase(
                createActionSequence(
                        new DialogueAction(wolf, "s11_a1_wolf_1_2", "我要从烟囱爬进去，你们\n就等着做我的晚餐吧。")
                ));

        addPhase(
                createActionSequence(
                        new DialogueAction(house, "child1_talk", "s11_a1_pig1_1", "我好害怕。大灰狼真的会进来吃了我们吗？")
                ));

        addPhase(
                createActionSequence(
                        new DialogueAction(house, "child2_talk", "s11_a1_pig2_1", "这可怎么办呀，\n要是大灰狼进来了，一定会把我们都吃掉的。")
                ));

        addPhase(
                createActionSequence(
                        new DialogueAction(house, "child3_talk", "s11_a1_pig3_1", "别害怕，别害怕，\n我们一起来想想办法，我不会让大灰狼得逞的。")
                ));

    }

    /**
     * All three click interactions target the same wolf entity and differ only in dialogue key,
     * s11_wolf_1 to s11_wolf_3.
     */
    private void playWolfInteraction() {
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        interactionPhase.addClickInteraction(
                new ClickInteraction(
                        wolf,
                        new DialogueAction(wolf, "s11_wolf_1", "小猪们，现在你们害怕了吧。")
                ));

        interactionPhase.addClickInteraction(
                new ClickInteraction(
                        wolf,
                        new DialogueAction(wolf, "s11_wolf_2", "你们马上就要成为我的晚餐了。")
                ));

        interactionPhase.addClickInteraction(
                new ClickInteraction(
                        wolf,
                        new DialogueAction(wolf, "s11_wolf_3", "我今天要吃烤小猪。")
                ));
    }

    @Override
    public void start() {
        fadeIn();
        super.start();
        restartPhases();

        // The camera goes to (600, 400) plus the offset over 0.8 s. The zoom tween aims at half
        // the world size, so a 1200 by 800 world gives (600, 400).
        moveCamera(600 + getOffsetX(), 400 + getOffsetY(), 0.8f);

        Timeline.createSequence().push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 1f)).start(getTweenManager());

        playMusic("bg4", null, true, 0.5f);
    }

    @Override
    public void finish() {
        fadeOut();
        // game.exit runs from the timer task 0.5 s later, not in this call, so fadeOut is already
        // under way when the game exits.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.exit();
            }
        }, 0.5f);
    }

    /**
     * Each call runs one pacing cycle. The runningWolf tag counts finished cycles and decides, in
     * the innermost callback, whether to re-enter here or start the final dash.
     */
    public void layoutCover() {
        runningWolf.getAnimation().getSkeleton().findBone("root").setScaleX(1);
        runningWolf.getAnimation().setAnimation("wolf_run2", true);
        runningWolf.getAnimation().play();

        // Tween type 1 over 1 s toward getX()+200, read now, so x 100 gives 300. The callback set
        // below fires on completion, the library's default trigger.
        Tween tween = (Tween)Tween.to(runningWolf,
                1, 1f).target(runningWolf.getX() + 200).start(getTweenManager());
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Negative scaleX on the root bone mirrors the Spine skeleton for the return leg,
                // and the next call resets it to 1.
                runningWolf.getAnimation().getSkeleton().findBone("root").setScaleX(-1);

                Tween tween = (Tween)Tween.to(runningWolf,
                        1, 1f).target(runningWolf.getX() - 200).start(getTweenManager());
                tween.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        int count = (Integer)runningWolf.getTag();

                            // With the tag starting at 0, the first return gives count 1, stores
                            // it and repeats. The second gives 2 and takes the else branch, so the
                            // wolf paces twice. That branch does not store count, so the tag stays
                            // 1 and a later call would pace once before the dash.
                            if (++count < 2) {
                                runningWolf.setTag(new Integer(count));
                                layoutCover();
                        } else {
                                runningWolf.getAnimation().getSkeleton().findBone("root").setScaleX(1);
                                runningWolf.getAnimation().setAnimation("wolf_run", true);
                                runningWolf.getAnimation().play();

                                // Final dash over 2 s with linear easing toward getX()+1000, so x
                                // 100 ends at 1100.
                                Tween tween = (Tween)Tween.to(runningWolf,
                                        1, 2f).target(runningWolf.getX() + 200  + 800).ease(Linear.INOUT).start(getTweenManager());
                                tween.setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        runningWolf.setVisibility(1);
                                        wolf.setVisibility(0);
                                        wolf.getAnimation().rewind();
                                        wolf.getAnimation().setAnimation("wolfladder_run", false);
                                        wolf.getAnimation().play();
                                        // Each onComplete starts the next animation and installs
                                        // the next listener, advancing one stage per finished
                                        // animation: wolfladder_run, wolfladder_idle2, wolfladder,
                                        // then wolfladder_idle1.
                                        wolf.getAnimation().setListener2(new AnimationListener() {
                                            @Override
                                            public void onComplete(AnimatedEntity entity) {
                                                wolf.getAnimation().rewind();
                                                wolf.getAnimation().setAnimation("wolfladder_idle2", false);
                                                wolf.getAnimation().play();

                                                scheduleTask(new Timer.Task() {
                                                    @Override
                                                    public void run() {
                                                        playEffect("ladderputaway");
                                                    }
                                                }, 0.5f);

                                                wolf.getAnimation().setListener2(new AnimationListener() {

                                                    @Override
                                                    public void onComplete(AnimatedEntity entity) {
                                                        wolf.getAnimation().rewind();
                                                        wolf.getAnimation().setAnimation("wolfladder", false);
                                                        wolf.getAnimation().play();

                                                        wolf.getAnimation().setListener2(new AnimationListener() {
                                                            @Override
                                                            public void onComplete(AnimatedEntity entity) {
                                                                // The last stage is the only one started with true,
                                                                // and the listener is then cleared so no further
                                                                // stage is installed.
                                                                wolf.getAnimation().setAnimation("wolfladder_idle1", true);
                                                                wolf.getAnimation().play();

                                                                wolf.getAnimation().setListener2(null);
                                                            }
                                                        });

                                                    }
                                                });

                                            }
                                        });
                                    }
                                });


                            }
                    }
                });

            }
        });
    }
}
