/*
 * Builds and runs scene 4 as an ordered list of phases. init looks up the entities by the names in
 * AssetInfo and wraps the brick image in a PigDragHandler. It then appends animation sequences, a
 * brick pop-in, a drag step, a closing sequence and a click-to-talk phase. FadeInBrick advances
 * when its scale tween completes, while the advance after ShowBrick comes from PigDragHandler once
 * the brick is dropped on the house. start enables input and restarts the phases; finish disables
 * input and exits half a second later.
 */
package com.obmebex.lms.zhstory.tree.pig.scene4;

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
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.tree.pig.scene4.entity.PigDragHandler;

public class TreePigScene4World extends BaseStoryWorld implements PointerListener {

    /**
     * These are filled by layoutCover and must be set before initPauseButton builds actions from
     * them.
     */
    public StoryEntity scene;
    public StoryEntity fgScene;

    public StoryEntity pig;
    /**
     * A draggable wrapper around the brick3 sprite that takes the sprite's place in the world and
     * stays disabled until the ShowBrick phase.
     */
    public PigDragHandler brick;

    public StoryEntity brikeHouse;



    public TreePigScene4World(AssetLoader asset) {
        super(asset);

    }

    @Override
    public void init() {
        super.init();
        // The camera target is (600, 400) shifted by the world offsets; for example, offsets (20,
        // -10) give (620, 390).
        moveCamera(600 + getOffsetX(), 400 + getOffsetY(), 0.5f);

        // layoutCover must run first, because each AnimationAction reads an entity field when it
        // is constructed and would otherwise store null.
        layoutCover();

        initPauseButton();
        // This is appended after the story phases, so the click-to-talk phase is the last one.
        addInteractions();


    }

    private void layoutCover() {

        // Each name must match an entry in this package's AssetInfo.data. If getEntity returns
        // something that is not a StoryEntity, the cast throws ClassCastException.
        scene =  (StoryEntity)getEntity("scene4");
        fgScene =  (StoryEntity)getEntity("fg_scene4");
        fgScene.setVisibility(1);


        brikeHouse = (StoryEntity)getEntity("brike_house");

        pig = (StoryEntity)getEntity("pig3");

        // brick3 is the IMAGE entry, so it is cast to SpriteEntity rather than StoryEntity.
        SpriteEntity original =  (SpriteEntity)getEntity("brick3");
        // The PigDragHandler constructor removes the original sprite from the world and adds
        // itself, so the world holds the wrapper from here on.
        brick = new PigDragHandler(original);
        brick.setVisibility(1);
        // Dragging stays off until ShowBrick calls setEnabled(true).
        brick.setEnabled(false);

    }

    private void initPauseButton() {

        // Phases are appended in play order. Each sequence names an animation for the scene, the
        // pig and the house together.
        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s4_idle"),
                new AnimationAction(pig, "s4_a1", ""),
                new AnimationAction(brikeHouse, "s4_a1", "")
        ));

        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s4_idle"),
                new AnimationAction(pig, "", "s4_idle1"),
                new AnimationAction(brikeHouse, "", "s4_idle1")
        ));

        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s4_idle"),
                new AnimationAction(pig, "s4_a2", ""),
                new AnimationAction(brikeHouse, "s4_a2", "")
        ));

        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s4_idle"),
                new AnimationAction(pig, "", "s4_idle2"),
                new AnimationAction(brikeHouse, "", "s4_idle2")
        ));

        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s4_idle"),
                new AnimationAction(pig, "", "s4_idle2"),
                new AnimationAction(brikeHouse, "", "s4_idle2")
                ));

        //添加小砖头
        addPhase(createNamedPhase("popup.scratch", "wood", "head"));
        // Pops the brick in from scale 0; the next phase starts only after that tween completes.
        addPhase(new FadeInBrick(this));
        // Enables the drag. The following phase is reached through PigDragHandler.syncToEntity
        // once the brick lands on the house.
        addPhase(new ShowBrick(this));



        // Runs after the successful drop and gives the house its s4_idle3 animation.
        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s4_idle"),
                new AnimationAction(pig, "", "s4_idle2"),
                new AnimationAction(brikeHouse, "", "s4_idle3")
        ));

    }

    private void addInteractions() {

        // One wait phase holds all three pig click interactions. Each pairs the talk animation
        // with a different dialogue key, s4_pig1_1 to s4_pig1_3.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        interactionPhase.addClickInteraction(new ClickInteraction(pig,
                new AnimationAction(pig, "s4_talk", "s4_idle"),
                new DialogueAction(pig, "s4_pig1_1", "")
                ));

        interactionPhase.addClickInteraction(new ClickInteraction(pig,
                new AnimationAction(pig, "s4_talk", "s4_idle"),
                new DialogueAction(pig, "s4_pig1_2", "")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(pig,
                new AnimationAction(pig, "s4_talk", "s4_idle"),
                new DialogueAction(pig, "s4_pig1_3", "")
        ));

    }

    @Override
    public void start() {
        super.start();
        enableInput();
        // init only appends phases; they are set going here, after input is enabled.
        restartPhases();
        tweenCenterCamera(2.5f);
    }

    @Override
    public void finish() {
        // Input goes off first, so no click or drag reaches the scene during the 0.5-second wait
        // before game.exit().
        disableInput();
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.exit();
            }
        }, 0.5f);
    }



    /**
     * A phase that shrinks the brick to scale 0, tweens it back to 1.0 over one second, and
     * advances the world only from the tween callback.
     */
    public class FadeInBrick extends AbstractPhase {
        public FadeInBrick(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute()
        {
            brick.setVisibility(0);
            // Resetting the scale to 0 makes the tween start from nothing, including when the
            // phase runs again after restartPhases.
            brick.setScale(0);
            // tween type 7 scales the brick up
            Tween.to(brick, 7, 1.0f).target(1.0f).start(getTweenManager()).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    // With no triggers set, the tween engine fires this callback on COMPLETE,
                    // after the full 1.0 s. The qualified TreePigScene4World.this sends the call
                    // to the world rather than to any same-named method of the phase.
                    TreePigScene4World.this.advancePhase();
                }
            });
        }
    }

    /**
     * A phase that only enables the brick drag and does not call advancePhase itself.
     */
    public class ShowBrick extends AbstractPhase {
        public ShowBrick(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            brick.setEnabled(true);
        }
    }

}
