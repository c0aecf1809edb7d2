/*
 * Sets up and plays a storybook scene in which a horse, village props and two bags are placed and
 * then run through a chain of phases. init looks up the scene entities, positions the horse and
 * bags, and adds phases in this order: idle animations, a dialogue pause, a drag phase where each
 * bag must be dropped on its own house, another pause, and a wait phase with three click
 * interactions on the horse. start fades in, restarts the phases, moves and centers the camera and
 * plays background music. finish fades out and ends the game half a second later. layoutCover must
 * run before the phase setup, because each action takes the entity field's value at the moment it
 * is built.
 */
package com.obmebex.lms.zhstory.horseriver.scene5;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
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
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class HorseriverScene5World extends BaseStoryWorld implements PointerListener {
    public StoryEntity fg;
    public StoryEntity cloud;
    public StoryEntity flowerSign;
    public StoryEntity flowerpet;
    public StoryEntity houseA;
    public StoryEntity houseB;
    public StoryEntity plant;
    public StoryEntity riceSign;
    public StoryEntity river;
    public StoryEntity tree;
    public StoryEntity horse;
    public StoryEntity riceBag;
    public StoryEntity flowerBag;

    public HorseriverScene5World(AssetLoader asset) {
        super(asset);

    }

    @Override
    public void init() {
        super.init();

        preloadSound("tap");
        // 封面
        layoutCover();
        initPauseButton();
        // 对话
        initDialogue();

    }

    private void layoutCover() {
        fg = (StoryEntity) getEntity("fg");
        cloud = (StoryEntity) getEntity("cloud");
        flowerSign = (StoryEntity) getEntity("flower_sign");
        flowerpet = (StoryEntity) getEntity("flowerpet");
        plant = (StoryEntity) getEntity("plant");
        houseA = (StoryEntity) getEntity("house_a1");
        houseB = (StoryEntity) getEntity("house_b2");
        riceSign = (StoryEntity) getEntity("rice_sign");
        river = (StoryEntity) getEntity("river_a");
        tree = (StoryEntity) getEntity("tree");

        horse = (StoryEntity) getEntity("horse_baby");
        // Setting the X scale of the skeleton's horse_baby bone to -1 mirrors the horse
        // horizontally.
        horse.getAnimation().getSkeleton().findBone("horse_baby").setScaleX(-1);
        // Every placement adds getOffsetX and getOffsetY, so layout coordinates such as (1100,
        // 400) are shifted by the world offset.
        horse.setPosition(1100 + getOffsetX(), 400 + getOffsetY());

        riceBag = (StoryEntity) getEntity("ricebag");
        // The bags start tilted, with the rice bag at -70 degrees and the flower bag at 20
        // degrees.
        riceBag.setRotation(-70);
        riceBag.setPosition(750 + getOffsetX(), 700 + getOffsetY());

        flowerBag = (StoryEntity) getEntity("flowerbag_a");
        flowerBag.setRotation(20);
        flowerBag.setPosition(850 + getOffsetX(), 300 + getOffsetY());

    }

    private void initPauseButton() {
        final RunnableAction runnableActionAnimation1 = new RunnableAction(new Runnable() {

            @Override
            public void run() {

            }
        });

        // One sequence phase starts the idle animation on each prop and on the horse.
        addPhase(createActionSequence(
                new AnimationAction(fg, "", "fg_idle"),
                new AnimationAction(cloud, "", "cloud_idle"),
                new AnimationAction(flowerSign, "", "flower_sign_idle"),
                new AnimationAction(flowerpet, "", "flowerpet_idle"),
                new AnimationAction(houseA, "", "house_a_idle"),
                new AnimationAction(houseB, "", "house_b_idle"),
                new AnimationAction(plant, "", "plant_idle"),
                new AnimationAction(river, "", "river_idle"),
                new AnimationAction(riceSign, "", "rice_sign_idle"),
                new AnimationAction(tree, "", "tree_idle"),
                new AnimationAction(horse, "", "horse_idle1")));

        // A dialogue phase on fg with a MusicSequence holding one GapMusic(2f) and empty text,
        // which puts a wait before the drag phase.
        addPhase(createActionSequence(new DialogueAction(fg, new MusicSequence(new GapMusic(2f)), "")));
        // The drag phase moves on only after both bags have been placed.
        addPhase(new BagDragPhase(this));
        addPhase(createActionSequence(
                new DialogueAction(fg, new MusicSequence(new GapMusic(2f)), "")));

    }

    private void initDialogue() {
        // All three click interactions target the horse. How they are chosen when it is clicked is
        // decided by InteractionPhase.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        interactionPhase.addClickInteraction(
                new ClickInteraction(horse, new DialogueAction(horse, "s2_horse_1", "小马终于完成了妈妈交给他的任务")));
        interactionPhase.addClickInteraction(
                new ClickInteraction(horse, new DialogueAction(horse, "s2_horse_2", "妈妈一定在家里给我准备了好吃的")));
        interactionPhase.addClickInteraction(
                new ClickInteraction(horse, new DialogueAction(horse, "s2_horse_3", "以后我一定要多思考，不能盲目听信别人的话")));

    }

    @Override
    public void start() {
        super.start();
        fadeIn();
        restartPhases();

        // Moves the camera to (553, 604) plus the world offset over 0.4 seconds.
        moveCamera(553f + getOffsetX(), 604f + getOffsetY(), 0.4f);
        Timeline.createSequence()
                .push(createCenterTween(3))
                .start(getTweenManager());

        // 背景音乐
        playMusic("bg", null, false, 1);

    }

    @Override
    public void finish() {
        fadeOut();
        // game.finish is scheduled 0.5 seconds later instead of being called now, so the fade-out
        // has started before the game ends.
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    public class BagDragPhase extends AbstractPhase {
        /**
         * A single counter is shared by both bag listeners, and the phase advances when it reaches
         * 2.
         */
        private int droppedBags;

        public BagDragPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Both bags become draggable only once this phase executes, so they cannot be moved
            // during the earlier phases.
            flowerBag.setMovable(true);
            riceBag.setMovable(true);
            flowerBag.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float oX, float oY, float pX,
                        float pY) {

                }

                @Override
                public void onDrop(DragEntity container, float touchX, float touchY, float oX, float oY, float pX,
                        float pY) {

                    // A drop counts only when the flower bag overlaps houseA. A drop anywhere else
                    // takes the else branch.
                    if (houseA.collidesWith(container)) {
                        Tween.to(container, 7, 0.5f)
                                .target(0.7f)
                                .start(getTweenManager());
                        // On success the bag settles to (850, 50) plus the world offset over 0.5
                        // seconds while the tween runs.
                        container.settleTo(new Vector2(850 + getOffsetX(), 50 + getOffsetY()), 0.5f);
                        flowerBag.setMovable(false);
                        // Clearing the listener and movability means a bag already placed cannot
                        // be dropped again, so each bag adds to droppedBags at most once.
                        flowerBag.setDragAndDropListener((DragListener2) null);
                        // For example, placing the flower bag makes droppedBags 1, and placing the
                        // rice bag afterwards makes it 2, which advances the phase. The order of
                        // the two bags does not matter.
                        if (++droppedBags == 2) {
                            advancePhase();
                        }

                    } else {

                        // On a missed drop the bag reverts over 0.3 seconds and stays draggable,
                        // so it can be tried again.
                        container.revertToNormal(0.3f);
                    }

                }

            });

            riceBag.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float pX,
                        float pY) {
                    
                }

                @Override
                public void onDrop(DragEntity container, float touchX, float touchY, float oX, float oY, float pX,
                        float pY) {

                    // The rice bag must overlap houseB, which is a different house from the flower
                    // bag's target.
                    if (houseB.collidesWith(container)) {
                        Tween.to(container, 7, 0.5f)
                                .target(0.7f)
                                .start(getTweenManager());
                        // The rice bag settles to (460, 300) plus the world offset.
                        container.settleTo(new Vector2(460 + getOffsetX(), 300 + getOffsetY()), 0.5f);
                        riceBag.setMovable(false);
                        riceBag.setDragAndDropListener((DragListener2) null);
                        // Both listeners increment the same counter, so whichever bag lands second
                        // triggers advancePhase.
                        if (++droppedBags == 2) {
                            advancePhase();
                        }
                    } else {

                        container.revertToNormal(0.3f);
                    }

                }

            });

        }
    }
}
