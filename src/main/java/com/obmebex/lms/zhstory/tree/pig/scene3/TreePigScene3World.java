/*
 * Builds and runs the scene-three story: init finds four loaded entities and queues five animation
 * sequences, the named popup phase, one more sequence, and last a wait phase where three clicks on
 * the pig play talk animations with dialogue. Unlike scene two, it has no drag step and no custom
 * phase classes. start fades in, restarts the phases and centres the camera, and finish fades out
 * and ends the game after a delay.
 */
package com.obmebex.lms.zhstory.tree.pig.scene3;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

public class TreePigScene3World extends BaseStoryWorld implements PointerListener {
    /**
     * Assigned in layoutCover and null until init calls it.
     */
    public StoryEntity scene,
                       foreground,
                       pig,
                       woodHouse;

    public TreePigScene3World(AssetLoader assetLoader) {
        super(assetLoader);
    }

    @Override
    public void init() {
        super.init();
        moveCamera(600 + getOriginX(), 400 + getOriginY(), .5F);
        // Must precede initPauseButton and setupInteraction, which pass these fields into actions
        // as they build them, and run later they would pass null.
        layoutCover();

        initPauseButton();
        setupInteraction();
    }

    private void layoutCover() {
        scene = (StoryEntity) findEntity("scene3");
        foreground = (StoryEntity) findEntity("fg_scene3");
        pig = (StoryEntity) findEntity("pig2");
        woodHouse = (StoryEntity) findEntity("wood_house");
    }

    private void initPauseButton() {
        // In every sequence, scene and foreground stay on "" and s3_idle, and only the pig and
        // woodHouse strings change.
        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s3_idle"),
            new AnimationAction(foreground, "", "s3_idle"),
            new AnimationAction(pig, "s3_a1", ""),
            new AnimationAction(woodHouse, "", "s3_idle1")}));

        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s3_idle"),
            new AnimationAction(foreground, "", "s3_idle"),
            new AnimationAction(pig, "", "s3_idle1"),
            new AnimationAction(woodHouse, "", "s3_idle1")}));

        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s3_idle"),
            new AnimationAction(foreground, "", "s3_idle"),
            new AnimationAction(pig, "s3_a2", ""),
            new AnimationAction(woodHouse, "s3_a2", "")}));

        // This sequence, the next one and the one after the popup are identical, so the popup sits
        // between matching pig and woodHouse states.
        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s3_idle"),
            new AnimationAction(foreground, "", "s3_idle"),
            new AnimationAction(pig, "", "s3_idle2"),
            new AnimationAction(woodHouse, "", "s3_idle2")}));

        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s3_idle"),
            new AnimationAction(foreground, "", "s3_idle"),
            new AnimationAction(pig, "", "s3_idle2"),
            new AnimationAction(woodHouse, "", "s3_idle2")}));
        // PHASE6 popup
        addPhase(createNamedPhase("popup.write", new String[] {"wood"}));

        addPhase(createActionSequence(new Action[] {
            new AnimationAction(scene, "", "s3_idle"),
            new AnimationAction(foreground, "", "s3_idle"),
            new AnimationAction(pig, "", "s3_idle2"),
            new AnimationAction(woodHouse, "", "s3_idle2")}));
    }

    private void setupInteraction() {
        // Added after all story phases, and its three pig clicks differ only in the dialogue keys
        // s3_pig1_1 to s3_pig1_3.
        InteractionPhase ip = createWaitPhase();
        addPhase(ip);
        ip.addClickInteraction(new ClickInteraction(pig,
            new AnimationAction(pig, "s3_talk", "s3_idle"),
            new DialogueAction(pig, "s3_pig1_1", "")));
        ip.addClickInteraction(new ClickInteraction(pig,
            new AnimationAction(pig, "s3_talk", "s3_idle"),
            new DialogueAction(pig, "s3_pig1_2", "")));
        ip.addClickInteraction(new ClickInteraction(pig,
            new AnimationAction(pig, "s3_talk", "s3_idle"),
            new DialogueAction(pig, "s3_pig1_3", "")));
    }

    @Override
    public void start() {
        // Phases are built once in init and start only restarts them, so each start reuses the
        // same phase objects before the camera eases to centre over 2.5.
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
                // The qualified this is needed because a plain this would be the Timer.Task.
                TreePigScene3World.this.game.finish();
            }
        }, 0.5F);
    }

}
