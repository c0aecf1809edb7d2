/*
 * Builds and runs the scene-two story: init finds the loaded entities and queues phases that run
 * in the order added, which is four animation sequences, the named popup phase, MowGrassState,
 * ResetWorldState, two more sequences, and last a wait phase where clicks on the pig play talk
 * animations and dialogue. MowGrassState calls advancePhase itself once its grass tween completes.
 * ResetWorldState never does, while GrassMowController calls advancePhase when the grass is
 * dropped on the house. start fades in and restarts the phases, and finish fades out and ends the
 * game after a delay.
 */
package com.obmebex.lms.zhstory.tree.pig.scene2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.tree.pig.scene2.entity.GrassMowController;

public class TreePigScene2World extends BaseStoryWorld implements PointerListener {
    /**
     * Assigned in layoutCover and null until init calls it, so anything that captures these fields
     * must be built after that call.
     */
    public StoryEntity scene,
                       pig,
                       banda,
                       foreground;
    /**
     * Draggable wrapper around the thatch_mow sprite, whose visibility and scale the two inner
     * phase classes change.
     */
    public GrassMowController grass;

    public TreePigScene2World(AssetLoader assetLoader) {
        super(assetLoader);
    }

    @Override
    public void init() {
        super.init();
        // The 600, 400 target is added to the world origin, so it is relative to that origin.
        moveCamera(600 + getOriginX(), 400 + getOriginY(), .5F);
        // Must run before the phase builders, because each AnimationAction and ClickInteraction
        // receives the field's value when it is constructed, and built earlier they would receive
        // null.
        layoutCover();

        initPauseButton();
        // Added after every story phase, so the wait phase is last in the list.
        setupInteraction();
    }

    private void layoutCover() {
        // Each cast assumes the named entity is a StoryEntity, and any other type throws
        // ClassCastException here.
        scene = (StoryEntity) findEntity("scene2");
        foreground = (StoryEntity) findEntity("fg_scene2");
        pig = (StoryEntity) findEntity("pig1");
        banda = (StoryEntity) findEntity("banda");

        // thatch_mow is the IMAGE asset, so it is fetched as a SpriteEntity, and the controller's
        // constructor then swaps it out of the world for the controller.
        SpriteEntity g = (SpriteEntity) findEntity("thatch_mow");
        grass = new GrassMowController(g);
        // Starts visible at 1, and MowGrassState later sets it to 0.
        grass.setVisibility(1);
    }

    private void initPauseButton() {
        // Every sequence sets all four entities together, and across the six sequences scene and
        // foreground always get "" and s2_idle while only the pig and banda strings change.
        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s2_idle"),
            new AnimationAction(foreground, "", "s2_idle"),
            new AnimationAction(pig, "s2_a1", "s2_idle2"),
            new AnimationAction(banda, "", "s2_idle1")}));

        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s2_idle"),
            new AnimationAction(foreground, "", "s2_idle"),
            new AnimationAction(pig, "s2_a2", "s2_idle2"),
            new AnimationAction(banda, "", "s2_idle1")}));

        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s2_idle"),
            new AnimationAction(foreground, "", "s2_idle"),
            new AnimationAction(pig, "s2_a3", "s2_idle1"),
            new AnimationAction(banda, "s2_a3", "s2_idle2")}));

        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s2_idle"),
            new AnimationAction(foreground, "", "s2_idle"),
            new AnimationAction(pig, "", "s2_idle1"),
            new AnimationAction(banda, "", "s2_idle2")}));
        // PHASE5 popup
        addPhase(createNamedPhase("popup.machine", new String[] {"tian"}));
        // Inner-class instances, so both phases read this world's entity and grass fields
        // directly.
        addPhase(new MowGrassState(this));
        addPhase(new ResetWorldState(this));

        // The two closing sequences play s2_a4 first on banda and then on pig.
        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s2_idle"),
            new AnimationAction(foreground, "", "s2_idle"),
            new AnimationAction(pig, "", "s2_idle1"),
            new AnimationAction(banda, "s2_a4", "s2_idle3")}));

        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s2_idle"),
            new AnimationAction(foreground, "", "s2_idle"),
            new AnimationAction(pig, "s2_a4", "s2_idle2"),
            new AnimationAction(banda, "", "s2_idle3")}));
    }

    private void setupInteraction() {
        // A single wait phase holds all three pig clicks, which differ only in the dialogue keys
        // s2_pig1_1 to s2_pig1_3.
        InteractionPhase ip = createWaitPhase();
        addPhase(ip);
        ip.addClickInteraction(new ClickInteraction(pig,
            new AnimationAction(pig, "s2_talk1", "s2_idle"),
            new DialogueAction(pig, "s2_pig1_1", "")));
        ip.addClickInteraction(new ClickInteraction(pig,
            new AnimationAction(pig, "s2_talk1", "s2_idle"),
            new DialogueAction(pig, "s2_pig1_2", "")));
        ip.addClickInteraction(new ClickInteraction(pig,
            new AnimationAction(pig, "s2_talk1", "s2_idle"),
            new DialogueAction(pig, "s2_pig1_3", "")));
    }

    @Override
    public void start() {
        // Phases are built once in init and start only restarts them, so repeated starts reuse the
        // same phase objects.
        super.start();
        fadeIn();
        restartPhases();
        tweenCenterCamera(2.5F);
    }

    @Override
    public void finish() {
        // game.finish is deferred by 0.5 through schedule, so fadeOut begins before the game ends.
        fadeOut();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                // The qualified this is needed because a plain this here would be the Timer.Task.
                TreePigScene2World.this.game.finish();
            }
        }, 0.5F);
    }

    /**
     * Resets every entity to its idle loop, then tweens the grass in before moving on.
     */
    public class MowGrassState extends AbstractPhase {

        public MowGrassState(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Each entity gets setAnimation and then play, with the same idle names that
            // ResetWorldState uses.
            scene.getAnimation().setAnimation("s2_idle", true);
            scene.getAnimation().play();
            foreground.getAnimation().setAnimation("s2_idle", true);
            foreground.getAnimation().play();
            pig.getAnimation().setAnimation("s2_idle1", true);
            pig.getAnimation().play();
            banda.getAnimation().setAnimation("s2_idle2", true);
            banda.getAnimation().play();
            grass.setVisibility(0);
            // Scale 0 is the start value for the tween below, which drives grass with type 7 to 1
            // over a duration of 1. Its callback fires on completion, the Tween Engine default
            // trigger, and calls advancePhase, handing over to ResetWorldState.
            grass.setScale(0);
            ((Tween) Tween.to(grass, 7, 1)
                .target(1).start(TreePigScene2World.this.getTweenManager())).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // Calls advancePhase on the outer world rather than on this phase, because the
                    // callback is an anonymous class.
                    TreePigScene2World.this.advancePhase();
                }
            });
        }
    }

    /**
     * Resets every entity to its idle loop.
     */
    public class ResetWorldState extends com.obmebex.lms.zhstory.framework.phase.AbstractPhase {

        public ResetWorldState(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Uses the same idle settings as MowGrassState but only hides the grass and leaves its
            // scale as the tween left it. execute never calls advancePhase, so moving on depends
            // on another caller such as GrassMowController.syncToEntity.
            scene.getAnimation().setAnimation("s2_idle", true);
            scene.getAnimation().play();
            foreground.getAnimation().setAnimation("s2_idle", true);
            foreground.getAnimation().play();
            pig.getAnimation().setAnimation("s2_idle1", true);
            pig.getAnimation().play();
            banda.getAnimation().setAnimation("s2_idle2", true);
            banda.getAnimation().play();
            grass.setVisibility(0);
        }
    }
}
