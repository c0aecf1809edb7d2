/*
 * Scripts scene 6. jackB plays its looping b_1 clip to the climb sound while it is tweened toward
 * its Y minus 800. Then jackA plays a drop clip and settles into a looping idle, while clouds,
 * flags and vines animate and narration introduces the castle. A second phase plays Jack's
 * question, and a final wait phase holds four click-triggered lines on jackA. init must look the
 * entities up before building the actions that hold them. finish closes the game after 0.5 s.
 */
package com.obmebex.lms.zhstory.jackbean.scene6;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class JackbeanScene6World extends BaseStoryWorld implements PointerListener{

    /**
     * Set by layoutCover from AssetInfo.data keys and passed straight into the actions, so the
     * lookup must come before the actions are created.
     */
    public StoryEntity cloudA;
    public StoryEntity flagA;
    public StoryEntity flagB;
    public StoryEntity flagC;
    public StoryEntity flagD;
    public StoryEntity vineBig;
    public StoryEntity vineRattan;
    public StoryEntity jackA;
    public StoryEntity jackB;
    public StoryEntity cloudB;

    public JackbeanScene6World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        preloadSound("climbstem");
        layoutCover();
        initPauseButton();
        addInteractionPhase();
    }

    private void layoutCover() {
        cloudA = getEntity("s6_cloud_a");
        cloudB = getEntity("s6_cloud_b");
        flagA = getEntity("s6_flag_a1");
        flagB = getEntity("s6_flag_b1");
        flagC = getEntity("s6_flag_c1");
        flagD = getEntity("s6_flag_d1");
        vineBig = getEntity("s6_vine_big");
        vineRattan = getEntity("s6_vine_rattan");
        jackA = getEntity("jack_a");
        // With zero offsets, setPosition puts jackA at (-200, 400) and jackB at (200, 400). jackA
        // then also gets setWorldPosition(189, 490).
        jackA.setPosition(-200F + getOffsetX(), getOffsetY() + 400);
        // A negative X scale mirrors bone86 horizontally, flipping that part of jackA's skeleton.
        jackA.getAnimation().getSkeleton().findBone("bone86").setScaleX(-1);
        jackA.setVisibility(1);
        jackA.setWorldPosition(189,490);

        jackB = getEntity("jack_b");
        jackB.setPosition(200F + getOffsetX(), getOffsetY() + 400);
        jackB.setVisibility(1);
    }

    private void initPauseButton() {


        // Sets jackB to visibility 0, plays the climb sound, starts the looping b_1 clip and
        // tweens jackB (type 2) for 3 s toward its current Y minus 800. Only when that tween
        // completes does jackA switch to visibility 0 and play s6_boy_drop once. Its setListener2
        // callback then swaps in the looping s6_boy_idle1.
        Action jack8 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                jackB.setVisibility(0);
                playSound("climbstem");
                jackB.getAnimation().setAnimation("b_1",true);
                jackB.getAnimation().play();

                Tween.to(jackB, 2, 3)
                        .target(jackB.getY() - 800F)

                        .start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        jackA.setVisibility(0);
                        jackA.getAnimation().setAnimation("s6_boy_drop",false);
                        jackA.getAnimation().play();
                        jackA.getAnimation().setListener2(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                jackA.getAnimation().setAnimation("s6_boy_idle1",true);
                                jackA.getAnimation().play();

                            }
                        });
                    }
                });

            }


        });


        Action dialog9_1  = new DialogueAction(cloudA, "s7_a1_aside_1_1", "爬到豆茎顶端以后，杰克发现有一条路通向一个巨大的城堡。");

        // First phase, in list order: jack8, then the cloud, flag and vine animation actions, then
        // the castle narration.
        addPhase(createActionSequence(jack8 ,
                new AnimationAction(cloudA, "", "cloud_a"),
                new AnimationAction(cloudB, "", "cloud_b"),
               new AnimationAction(flagA, "", "flag_a"),       new AnimationAction(flagB, "", "flag_b"), new AnimationAction(flagC, "", "flag_c"),              new AnimationAction(flagD, "", "flag_d"),
        new AnimationAction(vineBig, "", "vine_idle"),              new AnimationAction(vineRattan, "", "vine_rattan"),
                dialog9_1
        ));

        Action jack9_1 = new DialogueAction(jackA, "boy_talk_2", "s7_a1_jack_1", "这么大的城堡是谁的家呢？");

        addPhase(createActionSequence(jack9_1
        ));

    }


    private void addInteractionPhase() {
        // Wait phase placed after the two story phases. Its four click interactions all target
        // jackA and each carries one dialogue line; they are added in order, jack9_10 through
        // jack9_13.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        ClickInteraction jack9_10 = new ClickInteraction(jackA, new DialogueAction(jackA, "boy_talk_2", "s7_jack_1", "这座城堡好大呀。"));

        ClickInteraction jack9_11 = new ClickInteraction(jackA, new DialogueAction(jackA, "boy_talk_2", "s7_jack_2", "竟然有人住在天上。"));

        ClickInteraction jack9_12 = new ClickInteraction(jackA, new DialogueAction(jackA, "boy_talk_2", "s7_jack_3", "我可以进城堡里休息吗？"));

        ClickInteraction jack9_13 = new ClickInteraction(jackA, new DialogueAction(jackA, "boy_talk_2", "s7_jack_4", "我爬树很厉害的。"));

        interactionPhase.addClickInteraction(jack9_10);
        interactionPhase.addClickInteraction(jack9_11);
        interactionPhase.addClickInteraction(jack9_12);
        interactionPhase.addClickInteraction(jack9_13);
    }

    @Override
    public void start() {
        super.start();
        restartPhases();
        playMusic("bg", null, true, 1f);
    }

    @Override
    public void finish() {
        super.finish();
        // game.finish runs 0.5 s after super.finish, through a scheduled Timer.Task rather than
        // immediately.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    @Override
    public void onPointerEvent(int eventType, float x, float y) {
        // Event type 1 also prints the coordinates to standard output. Every event, logged or not,
        // is then passed to super, so the base handling still applies.
        if (eventType == 1)
            System.out.println("**************** touch down**************"+x+"*************"+y);
        super.onPointerEvent(eventType, x, y);
    }
}
