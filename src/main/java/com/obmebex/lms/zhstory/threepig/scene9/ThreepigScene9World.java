/*
 * Plays a chase scene: the wolf and two pigs run while a background image from the "scene" texture
 * sits on the lowest layer. init places and flips the entities, then queues three phases in order:
 * run animations, a narrator line on the foreground, and a wait phase. In the wait phase, clicking
 * a pig or the wolf plays one of its lines, and a pig click also tweens that pig forward and back.
 * start replays the phases with camera and music; finish fades out and ends the game after a
 * delay.
 */
package com.obmebex.lms.zhstory.threepig.scene9;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ThreepigScene9World extends BaseStoryWorld implements PointerListener {

    /**
     * Scene width in world units. It gives child1's start x, the return target of child1's tween
     * and the vector passed to the background.
     */
    public static final float SCENE_WIDTH = 1000;
    public static final int RUN_LOOPS = 3;
    /**
     * Activity index given to the background; it is lower than the 3 set on child1 and the wolf.
     */
    public static final int DEFAULT_LAYER = 1;

    public StoryEntity wolf;
    public StoryEntity child1;
    public StoryEntity child2;

    public StoryEntity foreground;

    public ScrollingEntity background;

    public ThreepigScene9World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        // Order matters here: layoutCover fills the entity fields that the two phase builders pass
        // into their actions. Calling the builders first would hand them null entities.
        super.init();
        layoutCover();
        initPauseButton();
        initDialogues();
    }

    private void layoutCover() {
        // lower foreground base
        foreground = (StoryEntity) getEntity("fg");

        child1 = (StoryEntity) getEntity("child1");
        // Mirrors child1 by negating the x scale of its two bones, while child2 below is mirrored
        // with the skeleton's flipX instead.
        child1.getAnimation().getSkeleton().findBone("child1").setScaleX(-1);
        child1.getAnimation().getSkeleton().findBone("child1_hip").setScaleX(-1);
        // With offset (ox, oy), child1 stands at (ox + 1000, oy + 300), just right of child2 at
        // (ox + 980, oy + 270).
        child1.setPosition(getOffsetX() + SCENE_WIDTH, 300 + getOffsetY());
        child1.setActivityIndex(3);
        child1.setPointInWorld(980, 400);

        child2 = (StoryEntity) getEntity("child2");
        child2.getAnimation().getSkeleton().setFlipX(true);
        child2.setPosition(getOffsetX() + 980, 270 + getOffsetY());
        child2.setPointInWorld(650, 400);

        wolf = (StoryEntity) getEntity("wolf_a");
        wolf.setPosition(440 + getOffsetX(), 100 + getOffsetY());
        wolf.setScale(1.5f);
        wolf.setActivityIndex(3);
        wolf.setPointInWorld(200, 400);

        // The background is built here from a texture region rather than fetched by key, so it
        // must be added to the world by hand.
        TextureRegion trBackground = storyAsset.getTextureRegion("scene");
        background = new ScrollingEntity(trBackground, 0, new Vector2(SCENE_WIDTH, 0));
        addEntity(background);

        // sortEntities runs last, after every activity index in this method has been set.
        background.setActivityIndex(DEFAULT_LAYER);

        // top
        sortEntities();

    }

    private void initPauseButton() {
        // First phase: each of the three runners gets an empty first animation name and its run
        // loop as the second.
        addPhase(createActionSequence(new AnimationAction(wolf, "", "wolf_run"), new AnimationAction(child2, "", "child2_run2"),
                new AnimationAction(child1, "", "child1_run2")));

        addPhase(createActionSequence(new DialogueAction(foreground, "s9_a1_aside1_1", "猪大哥和猪二哥一刻也不敢放松，跑的上气不接下气。")));
    }

    private void initDialogues() {


        // The wait phase is added after the two sequence phases, so it comes third.
        final InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        RunnableAction runFasterPig1 = new RunnableAction(new Runnable() {
            @Override
            public void run() {

                // Speeds the run animation while the pig moves. The tween target is read from the
                // current x at click time, so child1 at ox + 1000 is sent to ox + 1300 over 3
                // seconds.
                child1.getAnimation().setTimeScale(1.4f);
                Tween tweenPig1go = Tween.to(child1, 1, 3)
                        .target(child1.getX() + 300)
                        .ease(Linear.INOUT)
                        .start(getTweenManager());

                // With no triggers set, the tween engine fires this callback when the tween
                // completes.
                tweenPig1go.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        // Sends child1 back to ox + 1000 over another 3 seconds and restores
                        // normal animation speed.
                        Tween.to(child1, 1, 3)
                                .target(SCENE_WIDTH + getOffsetX())
                                .start(getTweenManager());
                        child1.getAnimation().setTimeScale(1.0f);
                    }
                });

            }
        });

        RunnableAction runFasterPig2 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // Same pattern as child1: from ox + 980, child2 goes to ox + 1280, then back to ox
                // + 980.
                child2.getAnimation().setTimeScale(1.4f);
                Tween tweenPig2go = Tween.to(child2, 1, 3)
                        .target(child2.getX() + 300)
                        .ease(Linear.INOUT)
                        .start(getTweenManager());

                tweenPig2go.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        Tween.to(child2, 1, 3)
                                .target(980 + getOffsetX())
                                .start(getTweenManager());
                        child2.getAnimation().setTimeScale(1.0f);
                    }
                });

            }
        });

        // One runnable serves all three child1 interactions; each interaction pairs it with a
        // different line.
        interactionPhase.addClickInteraction(new ClickInteraction(child1, runFasterPig1,
                new DialogueAction(child1, "s9_pig1_1", "我们只能跑去猪小弟家躲一躲了。")));
        interactionPhase.addClickInteraction(new ClickInteraction(child1, runFasterPig1,
                new DialogueAction(child1, "s9_pig1_2", "希望猪小弟的房子不会被大灰狼吹倒。")));
        interactionPhase.addClickInteraction(new ClickInteraction(child1, runFasterPig1,
                new DialogueAction(child1, "s9_pig1_3", "猪小弟的房子不知道够不够结实。")));

        interactionPhase.addClickInteraction(new ClickInteraction(child2, runFasterPig2,
                new DialogueAction(child2, "s9_pig2_1", "没想到木房子也不牢靠。")));
        interactionPhase.addClickInteraction(new ClickInteraction(child2, runFasterPig2,
                new DialogueAction(child2, "s9_pig2_2", "快点跑快点跑，\n千万不要被追上了。")));
        interactionPhase.addClickInteraction(new ClickInteraction(child2, runFasterPig2,
                new DialogueAction(child2, "s9_pig2_3", "我好累，\n猪小弟的房子快到了吗？")));

        // Wolf interactions carry only a dialogue, so clicking the wolf never moves it.
        interactionPhase.addClickInteraction(new ClickInteraction(wolf,
                new DialogueAction(wolf, "s9_wolf_1", "不要跑，我要吃了你们。")));
        interactionPhase.addClickInteraction(new ClickInteraction(wolf,
                new DialogueAction(wolf, "s9_wolf_2", "你们跑不了的。")));
        interactionPhase.addClickInteraction(new ClickInteraction(wolf,
                new DialogueAction(wolf, "s9_wolf_3", "嘿嘿嘿嘿，小猪哪里跑。")));
    }

    @Override
    public void start() {
        super.start();
        fadeIn();
        // Phases are restarted on every start, so the scene replays from the run-animation phase.
        restartPhases();
        // Moves the camera to (ox + 553, oy + 604) over 0.4 seconds, then runs a 3-second zoom
        // tween centred on the world.
        moveCamera(553 + getOffsetX(), 604 + getOffsetY(), 0.4f);

        Timeline.createSequence().push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3f)).start(getTweenManager());

        playMusic("bg5", null, true, 0.5f);
    }

    @Override
    public void finish() {
        fadeOut();
        // Delays game.finish by 0.5 seconds so the fade-out has time to play.
        scheduleTask(new Timer.Task() {

            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

}
