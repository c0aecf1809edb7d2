/*
 * Builds and runs scene 5 as an ordered list of phases. init looks up five Spine entities and
 * appends four animation sequences. Three rounds follow, in each of which WolfDragSetup arms the
 * wolf for dragging and a group s5_g1 animation plays. A closing sequence and a click-to-talk
 * phase on the pig come last. WolfDragSetup never advances by itself; its drop listener calls
 * advancePhase whenever the wolf is released, wherever that is. start enables input and restarts
 * the phases, and finish disables input and exits after 0.5 seconds.
 */
package com.obmebex.lms.zhstory.tree.pig.scene5;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

public class TreePigScene5World extends BaseStoryWorld implements PointerListener {

    /**
     * These are filled by layoutCover and must be set before initPauseButton builds actions that
     * read them.
     */
    public StoryEntity scene;
    public StoryEntity banda;
    public StoryEntity wolf;
    public StoryEntity fgScene;

    public StoryEntity pig;



    public TreePigScene5World(AssetLoader asset) {
        super(asset);

    }

    @Override
    public void init() {
        super.init();
        // The camera target is (600, 400) plus the world offsets; for example, offsets (0, 30)
        // give (600, 430).
        moveCamera(600 + getOffsetX(), 400 + getOffsetY(), 0.5f);

        // This must come before initPauseButton, because each AnimationAction captures an entity
        // field when it is built.
        layoutCover();

        initPauseButton();
        addInteractions();


    }

    private void layoutCover() {

        // scene, fgScene and pig come from the scene2, fg_scene2 and pig1 entries in this
        // package's AssetInfo. A non-StoryEntity result makes the cast throw.
        scene =  (StoryEntity)getEntity("scene2");
        fgScene =  (StoryEntity)getEntity("fg_scene2");

        pig = (StoryEntity)getEntity("pig1");
        banda = (StoryEntity) getEntity("banda");
        wolf = (StoryEntity) getEntity("wolf");

    }

    private void initPauseButton() {

        // These are the opening beats. The wolf plays s5_a1, then the pig plays s5_a1, then the
        // wolf plays s5_a2, and the fourth sequence gives every entity an idle name only.
        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s5_idle"),
                new AnimationAction(fgScene, "", "s5_idle"),
                new AnimationAction(pig, "", "s5_idle1"),
                new AnimationAction(banda, "", "s5_idle"),
                new AnimationAction(wolf, "s5_a1", "")
        ));

        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s5_idle"),
                new AnimationAction(fgScene, "", "s5_idle"),
                new AnimationAction(pig, "s5_a1", ""),
                new AnimationAction(banda, "", "s5_idle"),
                new AnimationAction(wolf, "", "s5_idle1")
        ));

        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s5_idle"),
                new AnimationAction(fgScene, "", "s5_idle"),
                new AnimationAction(pig, "", "s5_idle2"),
                new AnimationAction(banda, "", "s5_idle"),
                new AnimationAction(wolf, "s5_a2", "")
        ));

        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s5_idle"),
                new AnimationAction(fgScene, "", "s5_idle"),
                new AnimationAction(pig, "", "s5_idle2"),
                new AnimationAction(banda, "", "s5_idle"),
                new AnimationAction(wolf, "", "s5_idle2")
        ));

        // This is the first of three identical rounds. The drag phase waits for a wolf drop, then
        // pig, banda and wolf play s5_g1 with their idle names as the second argument. Changing
        // the number of rounds means adding or removing a WolfDragSetup and sequence pair.
        addPhase(new WolfDragSetup(this));
        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s5_idle"),
                new AnimationAction(fgScene, "", "s5_idle"),
                new AnimationAction(pig, "s5_g1", "s5_idle2"),
                new AnimationAction(banda, "s5_g1", "s5_idle"),
                new AnimationAction(wolf, "s5_g1", "s5_idle2")
        ));

        // In the second round, execute builds a new listener object for the wolf.
        addPhase(new WolfDragSetup(this));
        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s5_idle"),
                new AnimationAction(fgScene, "", "s5_idle"),
                new AnimationAction(pig, "s5_g1", "s5_idle2"),
                new AnimationAction(banda, "s5_g1", "s5_idle"),
                new AnimationAction(wolf, "s5_g1", "s5_idle2")
        ));

        // This is the third and last round; the closing sequence follows its drop.
        addPhase(new WolfDragSetup(this));
        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s5_idle"),
                new AnimationAction(fgScene, "", "s5_idle"),
                new AnimationAction(pig, "s5_g1", "s5_idle2"),
                new AnimationAction(banda, "s5_g1", "s5_idle"),
                new AnimationAction(wolf, "s5_g1", "s5_idle2")
        ));

        // This runs after the third drop. The pig plays s5_a3 and banda plays s5_g2, while the
        // wolf is given s5_idle1.
        addPhase(createActionSequence(
                new AnimationAction(scene, "", "s5_idle"),
                new AnimationAction(fgScene, "", "s5_idle"),
                new AnimationAction(pig, "s5_a3", ""),
                new AnimationAction(banda, "s5_g2", ""),
                new AnimationAction(wolf, "", "s5_idle1")
        ));



    }

    private void addInteractions() {

        // One wait phase holds three pig click interactions, each pairing the talk animation with
        // a dialogue key from s5_pig1_1 to s5_pig1_3.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        interactionPhase.addClickInteraction(new ClickInteraction(pig,
                new AnimationAction(pig, "s5_talk", "s5_idle"),
                new DialogueAction(pig, "s5_pig1_1", "")
                ));

        interactionPhase.addClickInteraction(new ClickInteraction(pig,
                new AnimationAction(pig, "s5_talk", "s5_idle"),
                new DialogueAction(pig, "s5_pig1_2", "")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(pig,
                new AnimationAction(pig, "s5_talk", "s5_idle"),
                new DialogueAction(pig, "s5_pig1_3", "")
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
        // Input goes off first, so nothing reaches the scene during the 0.5-second wait before
        // game.exit().
        disableInput();
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.exit();
            }
        }, 0.5f);
    }

    /**
     * A phase that installs a drag-and-drop listener on the wolf and leaves the advance to that
     * listener's onDrop.
     */
    public class WolfDragSetup extends AbstractPhase {
        WolfDragSetup(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            wolf.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

                }

                //只要被拖动就算成功
                @Override
                public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                    // The drop coordinates are ignored. The qualified TreePigScene5World.this
                    // sends the call to the world rather than to any same-named method of the
                    // listener or the phase.
                    TreePigScene5World.this.advancePhase();
                }
            });
        }
    }
}
