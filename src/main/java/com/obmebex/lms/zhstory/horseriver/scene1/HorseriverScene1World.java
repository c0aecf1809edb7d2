/*
 * Drives the first horse-river scene: init fetches the scene's entities, then queues phases in
 * this order: idle animations, a dialogue step, a drag-and-drop touch phase, and last a wait
 * phase. In the touch phase, dropping the cat or rabbit house only plays that animal's animation.
 * Dropping the horse house switches off all three houses, and when its animation completes it
 * moves to a looping idle and the phase advances. start fades in, restarts the phases and moves
 * the camera; finish fades out and ends the game after a short delay.
 */
package com.obmebex.lms.zhstory.horseriver.scene1;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class HorseriverScene1World extends BaseStoryWorld implements PointerListener {
    /**
     * layoutCover fills this from the entity with id fg. The actions built in initPauseButton
     * capture this field, so it must be set before they are built.
     */
    public StoryEntity fgSprite;

    public StoryEntity flagSprite;
    public StoryEntity flowerSprite;
    public StoryEntity leafpotSprite;
    public StoryEntity shrubSprite;
    public StoryEntity treeSprite;
    /**
     * Drop targets used by TouchInteraction; only the horse house's drop handler advances the
     * phase.
     */
    public StoryEntity catHouse, rabbitHouse, horseHouse;
    public StoryEntity cloudSprite;

    public HorseriverScene1World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        // Order matters here. layoutCover fills the entity fields that initPauseButton passes into
        // its actions, and setupInteractionPhase runs last, so its wait phase is queued after the
        // three phases added before it.
        super.init();
        loadSound("tap");
        layoutCover();
        initPauseButton();
        setupInteractionPhase();

    }

    /**
     * Each lookup is cast to StoryEntity, so an entity of any other type throws ClassCastException
     * here.
     */
    private void layoutCover() {
        fgSprite = (StoryEntity) getEntity("fg");
        cloudSprite = (StoryEntity) getEntity("cloud_a");
        flagSprite = (StoryEntity) getEntity("flag");
        flowerSprite = (StoryEntity) getEntity("flower");
        leafpotSprite = (StoryEntity) getEntity("leafpot");
        shrubSprite = (StoryEntity) getEntity("shrub");
        treeSprite = (StoryEntity) getEntity("tree_4");

        catHouse = (StoryEntity) getEntity("cat_house");
        horseHouse = (StoryEntity) getEntity("horse_house");
        rabbitHouse = (StoryEntity) getEntity("rabbit_house");

    }

    /**
     * Despite its name, this builds the first three phases of the scene: idle animations, a
     * dialogue step and TouchInteraction.
     */
    private void initPauseButton() {
        RunnableAction load = new RunnableAction(new Runnable() {

            @Override
            public void run() {
            }
        });


        // One sequence starts each background entity on its idle animation. Every AnimationAction
        // gets an empty first name and the idle name second.
        addPhase(createActionSequence(load, new AnimationAction(fgSprite, "", "fg_idle"),
                new AnimationAction(cloudSprite, "", "cloud_idle"),new AnimationAction(flagSprite, "", "flag_idle"),
                new AnimationAction(flowerSprite, "", "flower_idle"),new AnimationAction(leafpotSprite, "", "leafpot_idle"),
                new AnimationAction(shrubSprite, "", "shrub_idle"),new AnimationAction(treeSprite, "", "tree_idle")

        ));

        // A dialogue step on fg with empty text and a MusicSequence holding only GapMusic(2.0f).
        addPhase(createActionSequence(new DialogueAction(fgSprite, new MusicSequence(new GapMusic(2.0f)), "")));
        // This phase is added third. Within it, advancePhase is called only from the horse house's
        // completion listener.
        addPhase(new TouchInteraction(this));
    }

    /**
     * Wires the three houses for drag and drop when executed. It keeps no state of its own and
     * works through the world's house fields.
     */
    public class TouchInteraction extends AbstractPhase {
        public TouchInteraction(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {

            // Only the cat house is made movable and has its animation status set to 0 in this
            // phase.
            catHouse.setMovable(true);
            catHouse.getAnimation().setStatus(0);
            catHouse.setTouchListener(new com.obmebex.gdx.input.TouchListener() {
                @Override
                public void onTouch(final Entity entity, int pointer, float worldX, float worldY) {
                    // Only pointer 1 is acted on, and only with a console print; other pointers do
                    // nothing.
                    if (pointer == 1) {
                        System.out.println("**********Touch***********");

                    }
                }
            });

            catHouse.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDrop(DragEntity container, float deltaWorldX, float deltaWorldY, float newWorldX,
                              float newWorldY, float worldX, float worldY) {
                    // A drop plays the cat animation once (loop false) wherever it lands, since
                    // none of the coordinate arguments are read.
                    catHouse.getAnimation().setAnimation("cat", false);
                    catHouse.getAnimation().play();
                }

                @Override
                public void onDrag(DragEntity container, float deltaWorldX, float deltaWorldY, float oldWorldX,
                              float oldWorldY, float worldX, float worldY) {

                }
            });

            // Same as the cat house: a drop plays the rabbit animation once and does not advance
            // the phase.
            rabbitHouse.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDrop(DragEntity container, float deltaWorldX, float deltaWorldY, float newWorldX,
                              float newWorldY, float worldX, float worldY) {
                    rabbitHouse.getAnimation().setAnimation("rabbit", false);
                    rabbitHouse.getAnimation().play();
                }

                @Override
                public void onDrag(DragEntity container, float deltaWorldX, float deltaWorldY, float oldWorldX,
                              float oldWorldY, float worldX, float worldY) {

                }
            });

            horseHouse.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDrop(DragEntity container, float deltaWorldX, float deltaWorldY, float newWorldX,
                              float newWorldY, float worldX, float worldY) {
                    // The horse drop is the only one that moves the scene on.
                    horseHouse.getAnimation().setAnimation("horse", false);
                    horseHouse.getAnimation().play();
                    // All three houses get setEnabled(false) right away, before the horse
                    // animation has finished.
                    catHouse.setEnabled(false);
                    rabbitHouse.setEnabled(false);
                    horseHouse.setEnabled(false);
                    // When the one-shot horse animation completes, the horse switches to the
                    // looping horse_idle1 and the phase advances.
                    horseHouse.getAnimation().setListener2(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity animation) {
                            horseHouse.getAnimation().setAnimation("horse_idle1", true);
                            horseHouse.getAnimation().play();
                            advancePhase();
                            // The listener is cleared after advancing, so a later completion
                            // cannot call advancePhase a second time.
                            horseHouse.getAnimation().setListener2(null);
                        }
                    });
                }

                @Override
                public void onDrag(DragEntity container, float deltaWorldX, float deltaWorldY, float oldWorldX,
                              float oldWorldY, float worldX, float worldY) {

                }
            });
        }
    }

    /**
     * Appends a wait phase with no click interactions. Because init calls this last, it follows
     * the phases from initPauseButton.
     */
    private void setupInteractionPhase() {
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
    }

    @Override
    public void start() {
        super.start();
        fadeIn();
        // restartPhases runs on every start, so each start begins again from the first queued
        // phase.
        restartPhases();
        // Camera target is 553, 604 shifted by the world offsets (scene two uses the same point),
        // with 0.4f as the last argument.
        moveCamera(553 + getOffsetX(), 604 + getOffsetY(), 0.4f);
        // A one-tween timeline runs createCenterTween(3) on the world's tween manager.
        Timeline.createSequence().push(createCenterTween(3)).start(getTweenManager());
        playMusic("bg", null, false, 1f);

    }

    @Override
    public void finish() {
        fadeOut();
        // game.finish is put off by 0.5 after fadeOut, so the fade is started before the game
        // ends.
        scheduleTask(new Timer.Task() {

            @Override
            public void run() {
                game.finish();
            }

        }, 0.5f);
    }

}
