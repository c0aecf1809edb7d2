/*
 * Builds and runs the scene. init looks up the four Spine entities by name, queues a phase that
 * sets each one to s9_idle, then queues a wait phase where clicking pig1, pig2 or the wolf plays
 * s9_talk with a dialogue key. Both phases read the entity fields, so the lookup has to come
 * first. start fades in, restarts the phases and tweens the camera to centre, and finish fades out
 * and ends the game after a delay.
 */
package com.obmebex.lms.zhstory.tree.pig.scene9;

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

public class TreePigScene9World extends BaseStoryWorld implements PointerListener {
    /**
     * These stay null until layoutCover fills them during init.
     */
    public StoryEntity roadSprite, pig2Sprite, wolfSprite, pig1Sprite;

    public TreePigScene9World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        moveCamera(600 + getOffsetX(), 400 + getOffsetY(), 0.5f);

        // layoutCover must run before the two phase builders, because both pass the sprite fields
        // into their actions; run later, every action would get null entities.
        layoutCover();
        initPauseButton();
        initInteractions();
    }

    private void layoutCover() {
        // Each result is cast to StoryEntity, so an entity of another type under one of these
        // names throws ClassCastException here.
        roadSprite = (StoryEntity) findEntity("road");

        pig2Sprite = (StoryEntity) findEntity("pig2");
        pig1Sprite = (StoryEntity) findEntity("pig1");
        wolfSprite = (StoryEntity)  findEntity("wolf");
      }


    // every character starts in its idle animation
    private void initPauseButton() {
        // This is added before the wait phase in initInteractions, so the idle sequence comes
        // first in the phase list.
        addPhase(createActionSequence(new Action[]{
                new AnimationAction(roadSprite, "", "s9_idle"),
                new AnimationAction(pig1Sprite, "", "s9_idle"),
                new AnimationAction(pig2Sprite, "", "s9_idle"),
                new AnimationAction(wolfSprite, "", "s9_idle")

        }));

    }

    private void initInteractions() {

        // The phase is added to the list first and filled with interactions afterwards, since the
        // same object is kept.
        InteractionPhase interactionAction = createWaitPhase();
        addPhase(interactionAction);

        // Each of pig1, pig2 and wolf gets three interactions, added in that order with dialogue
        // keys ending _1, _2 and _3. Every interaction passes s9_talk and s9_idle to its
        // animation, and the road gets none.
        interactionAction.addClickInteraction(
                new ClickInteraction(
                        pig1Sprite,
                        new AnimationAction(pig1Sprite,"s9_talk","s9_idle"),
                        new DialogueAction(pig1Sprite, "s9_pig1_1", ""))
        );
        interactionAction.addClickInteraction(
                new ClickInteraction(
                        pig1Sprite,
                        new AnimationAction(pig1Sprite,"s9_talk","s9_idle"),
                        new DialogueAction(pig1Sprite, "s9_pig1_2", ""))
        );
        interactionAction.addClickInteraction(
                new ClickInteraction(
                        pig1Sprite,
                        new AnimationAction(pig1Sprite,"s9_talk","s9_idle"),
                        new DialogueAction(pig1Sprite, "s9_pig1_3", ""))
        );

        interactionAction.addClickInteraction(
                new ClickInteraction(
                        pig2Sprite,
                        new AnimationAction(pig2Sprite,"s9_talk","s9_idle"),
                        new DialogueAction(pig2Sprite, "s9_pig2_1", ""))
        );
        interactionAction.addClickInteraction(
                new ClickInteraction(
                        pig2Sprite,
                        new AnimationAction(pig2Sprite,"s9_talk","s9_idle"),
                        new DialogueAction(pig2Sprite, "s9_pig2_2", ""))
        );
        interactionAction.addClickInteraction(
                new ClickInteraction(
                        pig2Sprite,
                        new AnimationAction(pig2Sprite,"s9_talk","s9_idle"),
                        new DialogueAction(pig2Sprite, "s9_pig2_3", ""))
        );

        interactionAction.addClickInteraction(
                new ClickInteraction(
                        wolfSprite,
                        new AnimationAction(wolfSprite,"s9_talk","s9_idle"),
                        new DialogueAction(wolfSprite, "s9_wolf_1", ""))
        );
        interactionAction.addClickInteraction(
                new ClickInteraction(
                        wolfSprite,
                        new AnimationAction(wolfSprite,"s9_talk","s9_idle"),
                        new DialogueAction(wolfSprite, "s9_wolf_2", ""))
        );
        interactionAction.addClickInteraction(
                new ClickInteraction(
                        wolfSprite,
                        new AnimationAction(wolfSprite,"s9_talk","s9_idle"),
                        new DialogueAction(wolfSprite, "s9_wolf_3", ""))
        );

    }


    @Override
    public void start() {
        super.start();
        fadeIn();
        // The phases built once in init are restarted on every start, not rebuilt.
        restartPhases();
        tweenCenterCamera(2.5f);
    }

    @Override
    public void finish() {
        // The fade-out starts at once, while game.finish waits on the 0.5f timer task, so the fade
        // has that long to play.
        fadeOut();
        // leave the scene shortly after it has finished
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }


}
