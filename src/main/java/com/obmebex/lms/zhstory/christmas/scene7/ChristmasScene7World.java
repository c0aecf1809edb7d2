/*
 * Runs Christmas scene 7. The init method finds the scene's entities and queues a narrated intro
 * with falling snow and idle animations. It then adds a wait phase where clicking Qiqi speaks a
 * line, and clicking a house plays its animation and, for six of the seven houses, a one-shot
 * smoke puff. Entity fields are filled by layoutCover and then captured by the actions built
 * afterwards, so the order inside init matters. The start method replays the phases from the
 * beginning and moves the camera, and finish fades out and ends the game.
 */
package com.obmebex.lms.zhstory.christmas.scene7;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ChristmasScene7World extends BaseStoryWorld implements PointerListener {

    /**
     * Houses are found as house_a_1 to house_g_1, one letter per index.
     */
    public final static int HOUSE_COUNT = 7;
    /**
     * Parallel to TREE_IDLE_ANIMATIONS: the tree at index i plays the idle animation at the same
     * index, so both arrays must keep the same length and order.
     */
    public final static String[] TREE_NAMES = {
            "tree_a_1",
            "tree_cd",
            "tree_e_1",
            "tree_front",
            "tree_i_1"
    };
    public final static String[] TREE_IDLE_ANIMATIONS = {
            "tree_a_idle",
            "tree_cd_idle",
            "tree_e_idle",
            "tree_front_idle",
            "tree_i_idle"
    };
    /**
     * Six smokes serve seven houses because house index 3 has none.
     */
    public final static int SMOKE_COUNT = 6;
    public StoryEntity narrator;
    public StoryEntity qiqi;

    public StoryEntity fire;

    public StoryEntity spareSpine;

    public StoryEntity[] houses;
    public StoryEntity[] trees;
    public StoryEntity[] smokes;

    /**
     * Only sizes the arrays; their elements stay null until init runs layoutCover.
     */
    public ChristmasScene7World(AssetLoader asset) {
        super(asset);

        houses = new StoryEntity[HOUSE_COUNT];
        trees = new StoryEntity[TREE_NAMES.length];
        smokes = new StoryEntity[SMOKE_COUNT];

    }


    /**
     * layoutCover must run first: the phase and interaction builders pass narrator, fire, qiqi,
     * trees and houses into actions, and before layoutCover those fields are still null.
     */
    @Override
    public void init() {
        super.init();
        layoutCover();

        initPauseButton();
        addInteractions();

    }

    private void layoutCover() {

        fire = (StoryEntity) findEntity("s8_fire");

        qiqi = (StoryEntity) findEntity("s2_qiqi");
        // Places Qiqi relative to the scene offset; the next line flips the qiqi bone horizontally
        // with a scale of -1.
        qiqi.setCenter(getOffsetX() - 250, getOffsetY() + 550);
        qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);

        for (int i = 0; i < houses.length; i++) {
            // 97 is 'a', so index 0 finds house_a_1 and index 6 finds house_g_1.
            houses[i] = (StoryEntity) findEntity("house_" + (char) (97 + i) + "_1");
        }

        for (int i = 0; i < trees.length; i++) {
            trees[i] = (StoryEntity) findEntity(TREE_NAMES[i]);
        }

        for (int i = 0; i < smokes.length; i++) {

            smokes[i] = (StoryEntity) getEntity("smoke_position", i);
            // Each smoke is shifted 20 units right of its table position.
            smokes[i].setX(smokes[i].getX() + 20);

            // 烟雾先隐藏，点击房子时再播放
            smokes[i].setVisibility(1);
        }

        narrator = (StoryEntity) findEntity("fg");
    }

    /**
     * Builds the opening phases in order: first snow plus the first narration and the fire and
     * Qiqi idle animations, then one phase per tree idle animation, then three narration phases.
     */
    private void initPauseButton() {

        RunnableAction snowAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // 每列雪花按批次延迟显示
                for (int j = 0; j < 10; j++) {
                    // Ten batches of 18 columns create 180 snow entities. Column i is centred near
                    // x = i*100 + 40 with up to 30 units of jitter, so column 17 lands between
                    // 1710 and 1770. The y value sits up to 30 below 400 above the vertical
                    // offset.
                    for (int i = 0; i < 18; i++) {
                        int maskIndex = i;
                        float ofx = RandomUtils.nextFloat(-30.0F, 30.0F);
                        float ofy = RandomUtils.nextFloat(-30.0F, 0.0F);
                        // Random time scale 0.4 to 1.5 and scale 0.4 to 1.3 give each flake its
                        // own speed and size.
                        float ofts = RandomUtils.nextFloat(0.4F, 1.5F);
                        float ofs = RandomUtils.nextFloat(0.4F, 1.3F);
                        SpineAnimationEntity snow = new SpineAnimationEntity(storyAsset.getSpine("s1_snow"));
                        snow.setCenter(maskIndex * 100 + 40 + ofx, 400.0F + getOffsetY() + ofy);
                        snow.setScale(ofs);
                        addEntity(snow);
                        snow.playAnimation("snow_idle1", true);
                        snow.play();
                        snow.setTimeScale(ofts);
                        // Each flake starts hidden and the task reveals it after j seconds, so
                        // batch 0 shows at once and batch 9 after 9.
                        snow.setVisibility(1);
                        schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                snow.setVisibility(0);
                            }
                        }, j * 1.0F);
                    }
                }
            }
        });


        addPhase((createActionSequence(new Action[]{
                snowAction,
                new DialogueAction(narrator, "s7_a1_aside_1_1", "琪琪继续走在路上"),
                new AnimationAction(fire, "", "fire_idle1"),
                new AnimationAction(qiqi, "", "qiqi_idle2")
        })));


        // Each tree gets its own phase, so the trees' idle animations are separate steps rather
        // than one.
        for (int i = 0; i < trees.length; i++) {
            addPhase((createActionSequence(new Action[]{
                    new AnimationAction(trees[i], "", TREE_IDLE_ANIMATIONS[i])
            })));
        }

        addPhase(createActionSequence(new Action[]{new DialogueAction(narrator, "s7_a1_aside_1_2", "突然，他闻到了一阵很香的味道")}));
        addPhase(createActionSequence(new Action[]{new DialogueAction(narrator, "s7_a1_aside_1_3", "像是附近有什么好吃的东西")}));
        addPhase(createActionSequence(new Action[]{new DialogueAction(narrator, "s7_a1_aside_1_4", "他跟着香味走到了一个村子跟前")}));

    }

    /**
     * Adds the wait phase after the narration phases, then registers the click interactions on it.
     */
    private void addInteractions() {

        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        new RunnableAction(new Runnable() {
            @Override
            public void run() {
                qiqi.getAnimation().rewind();
                qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
            }
        });


        // Three click interactions share qiqi as their target, each with its own line.
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s7_qiqi_1", "我一定要继续努力")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s7_qiqi_2", "我什么困难都不怕")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s7_qiqi_3", "我很想爸爸妈妈")));

        // 第四座房子没有烟雾，其后的房子对应前一个烟雾
        for (int i = 0; i < houses.length; i++) {

            // Worked example: house index 5 (house_f_1) plays house_f and smoke index 4. Indexes 0
            // to 2 and 4 to 6 together use smokes 0 to 5 once each.
            if (i < 3) {
                interactionPhase.addClickInteraction(new ClickInteraction(
                        houses[i],
                        new AnimationAction(houses[i], "house_" + (char) (97 + i), ""),
                        createSmokeAction(i)));
            } else if (i == 3) {
                interactionPhase.addClickInteraction(new ClickInteraction(
                        houses[i],
                        new AnimationAction(houses[i], "house_" + (char) (97 + i), "")));

            } else {
                interactionPhase.addClickInteraction(new ClickInteraction(
                        houses[i],
                        new AnimationAction(houses[i], "house_" + (char) (97 + i), ""),
                        createSmokeAction(i - 1)));
            }

        }

    }

    /**
     * Each start replays the phase list from the beginning and moves the camera to 712, 404 plus
     * the scene offset. It also runs the centre tween of 2.5 and starts the bg music.
     */
    @Override
    public void start() {
        super.start();
        fadeIn();
        restartPhases();

        moveCamera(
                712 + getOffsetX(), 404 + getOffsetY(), 0.3F);
        Timeline.createSequence()
                .push(createCenterTween(2.5F))
                .start(getTweenManager());

        playMusic("bg", null, true, 1.0F);
    }

    /**
     * game.finish is deferred 0.5 on the scene timer so it runs after fadeOut has been started.
     */
    @Override
    public void finish() {
        fadeOut();

        schedule(new Timer.Task() {
                  @Override
                  public void run() {
                      game.finish();
                  }
              }
                , 0.5F);
    }

    /**
     * Returns an action that shows the smoke at index, plays smoke_idle2 and, on completion, hides
     * it again. Because it hides afterwards, each house click replays the puff; index must be 0 to
     * 5.
     */
    public RunnableAction createSmokeAction(int index) {
        final RunnableAction runnableAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                smokes[index].setVisibility(0);
                smokes[index].getAnimation().playAnimation("smoke_idle2", false);
                smokes[index].getAnimation().play();
                smokes[index].getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity animation) {
                        smokes[index].setVisibility(1);
                        // Clearing the listener keeps it from firing on a later completion
                        // unrelated to this puff.
                        smokes[index].getAnimation().setListener2(null);
                    }
                });
            }
        });

        return runnableAction;
    }
}
