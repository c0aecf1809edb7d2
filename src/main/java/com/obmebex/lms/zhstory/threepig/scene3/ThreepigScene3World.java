/*
 * Runs the third scene of the three pigs story. init binds the scene's entities by asset name,
 * then queues phases with addPhase in this order: narration with idle animations, the pig's lines,
 * the straw-house building sequence, an instruction and a popup game, a drag-the-straw roof phase,
 * a closing line, and a final click-to-talk wait phase. start resets the phases, fades in, moves
 * and zooms the camera and starts music, while finish fades out and exits. The entity fields are
 * shared state that the phase closures read only when they run.
 */
package com.obmebex.lms.zhstory.threepig.scene3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.ActionListener;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.popup.machine.PopupMachineGame;

public class ThreepigScene3World extends BaseStoryWorld implements PointerListener {

    public StoryEntity foreground;
    public StoryEntity cloud;

    public StoryEntity shrubA;
    public StoryEntity shrubB;
    public StoryEntity shrubC;
    public StoryEntity treeA;
    public StoryEntity treeB;
    public StoryEntity treeC;
    public StoryEntity treeD;

    public StoryEntity hammer;

    public StoryEntity strawHouse;
    public StoryEntity child;

    public StoryEntity strawBundle;

    public StoryEntity butterfly;

    public ThreepigScene3World(AssetLoader asset){
        super(asset);
    }

    /**
     * Order matters: bindSprites must fill the entity fields before buildStoryScript, because the
     * actions built there take those references at construction and would otherwise get null. The
     * wait phase is added after the story phases so it is queued last.
     */
    @Override
    public void init(){
        super.init();

        loadSound("tap");
        loadSound("stack");

        bindSprites();

        buildStoryScript();
        buildInteractionPhase();
    }

    private void bindSprites(){
        foreground = (StoryEntity) getEntity("fg");
        butterfly = (StoryEntity) getEntity("butterfly");
        cloud = (StoryEntity) getEntity("cloud");

        shrubA = (StoryEntity) getEntity("shrub_a_1");
        shrubB = (StoryEntity) getEntity("shrub_b_1");
        shrubC = (StoryEntity) getEntity("shrub_c_1");

        treeA = (StoryEntity) getEntity("tree_a_1");
        treeB = (StoryEntity) getEntity("tree_b_1");
        treeC = (StoryEntity) getEntity("tree_c_1");
        treeD = (StoryEntity) getEntity("tree_d_1");

        child = (StoryEntity) getEntity("child1");
        // Clears the child's straw attachment so the pig starts empty-handed.
        child.getAnimation().setAttachment("straw", null);
        child.setPointAtEntity(-318, -78);
        // Tap area for the child spans offset x+130 to x+450 and y+300 to y+814.
        child.setCollisionBound(new Rectangle(getOffsetX() + 130, getOffsetY() + 300, 320, 514));

        strawHouse = (StoryEntity) getEntity("straw_house");
        // Sets the house's first building animation without playing it; construction1 plays it
        // later.
        strawHouse.getAnimation().setAnimation("construction1", false);

        hammer = (StoryEntity) getEntity("hammer_1");
        // The hammer and the straw bundle start in state 1, the same state the hammer returns to
        // when the house animation finishes.
        hammer.setVisibility(1);

        strawBundle = (StoryEntity) getEntity("straw_a");
        strawBundle.setVisibility(1);
        // The bundle stays undraggable until RoofCoverPhase's opening line completes.
        strawBundle.setEnabled(false);

        sortEntities();
    }

    private void buildStoryScript(){
        // Plays the run animation once, then its completion listener switches the child to a
        // looping idle.
        RunnableAction runAnimation = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                child.getAnimation().setAnimation("child1_s3_run", false);
                child.getAnimation().play();
                child.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        child.getAnimation().setAnimation("child1_s3_idle2", true);
                        child.getAnimation().play();
                    }
                });
            }
        });

        // The hammer loops while the house plays construction1 once; the house's completion
        // listener stops the hammer and returns it to state 1. Meanwhile the child chains a1, a2,
        // a3, idle1 and then a looping idle2.
        RunnableAction construction1 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                strawHouse.setVisibility(0);

                hammer.setVisibility(0);
                hammer.getAnimation().setAnimation("construction1", true);
                hammer.getAnimation().play();

                strawHouse.getAnimation().setAnimation("construction1", false);
                strawHouse.getAnimation().play();
                strawHouse.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        hammer.getAnimation().stop();
                        hammer.setVisibility(1);
                    }
                });

                child.getAnimation().rewind();
                child.getAnimation().setAnimation("child1_a1", false);
                child.getAnimation().play();
                // Each setListener2 call replaces the child's previous completion listener, so
                // every step installs the listener for the next step.
                child.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        child.getAnimation().rewind();
                        child.getAnimation().setAnimation("child1_a2", false);
                        child.getAnimation().play();
                        child.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                child.getAnimation().rewind();
                                child.getAnimation().setAnimation("child1_a3", false);
                                child.getAnimation().play();
                                child.getAnimation().setListener2(new AnimationListener() {
                                    @Override
                                    public void onComplete(AnimatedEntity entity) {
                                        // idle_1 to idle_2
                                        child.getAnimation().playAnimation("child1_idle1", false);
                                        child.getAnimation().play();
                                        child.getAnimation().setListener2(new AnimationListener() {
                                            @Override
                                            public void onComplete(AnimatedEntity entity) {
                                                child.getAnimation().setAnimation("child1_idle2", true);
                                                child.getAnimation().play();
                                                // Clearing the listener stops the looping idle2 from
                                                // re-entering this chain on each loop.
                                                child.getAnimation().setListener2(null);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });

                // Any event from any child animation plays the stack sound. The listener is never
                // removed here, so it stays active for later animations too.
                child.getAnimation().setEventListener(new AnimationEventListener() {
                    @Override
                    public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                        playSound("stack", 1f);
                    }
                });

            }
        });

        // runAnimation starts the walk before the opening narration, and the other actions then
        // set idle animations on the background entities.
        addPhase(
            createActionSequence(
                runAnimation,
                new DialogueAction(foreground, "s3_a1_aside_1", "猪大哥边走边哼着歌，走着走着看到了一捆稻草。"),
                new AnimationAction(foreground, "", "fg_idle"),
                new AnimationAction(butterfly, "butterfly_idle1", ""),
                new AnimationAction(cloud, "", "cloud_idle1"),
                new AnimationAction(shrubA, "", "shrub_a_idle1"),
                new AnimationAction(shrubB, "", "shrub_b_idle1"),
                new AnimationAction(shrubC, "", "shrub_c_idle1"),
                new AnimationAction(treeA, "", "tree_a_idle1"),
                new AnimationAction(treeB, "", "tree_b_idle1"),
                new AnimationAction(treeC, "", "tree_c_idle1"),
                new AnimationAction(treeD, "", "tree_d_idle1")
            )
        );

        // Each pig line gets its own phase, so the lines play one after another in separate
        // phases.
        addPhase(
            createActionSequence(
                new DialogueAction(child, "s3_a1_pig1_1", "我就用这稻草来盖一间草房吧，\n肯定又快又省力。")
            )
        );
        addPhase(
            createActionSequence(
                new DialogueAction(child, "s3_a1_pig1_2", "午饭前我就可以把房子盖好了。")
            )
        );

        // Building starts at the same point in this action sequence as the narration about
        // finishing the walls.
        addPhase(
            createActionSequence(
                construction1,
                new DialogueAction(foreground, "s3_a1_aside_2_1", "猪大哥干劲十足，很快就把草房子的外墙搭好了。")
            )
        );

        addPhase(
            createActionSequence(
                new DialogueAction(foreground, "s3_a1_aside_2_2", "但这时候，猪大哥发现稻草用完了。")
            )
        );

        addPhase(
            createActionSequence(
                new DialogueAction(child, "s3_a1_pig1_3", "我的稻草不够了，\n可房子还没盖好，怎么办呢？")
            )
        );

        // Instructions
        addPhase(new InstructionPhase(this, "s3_p1_e1", PopupMachineGame.getInstance()));

        // Game phase
        addPhase(createGamePhase(PopupMachineGame.getInstance(), new String[]{"threepig1", "1", null}));

        // Holds the story until the straw has been dropped on the house.
        addPhase(new RoofCoverPhase(this));

        RunnableAction startInteraction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
            }
        });


        // Closing phase after the roof is placed: tap sound, the pig's line, then the house's
        // construction2 animation.
        addPhase(
            createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        playSound("tap");
                    }
                }),
                new DialogueAction(child, "s3_g1_pig1_2", "真不错，我的草屋盖好了。\n真是又快又容易。"),
                new AnimationAction(strawHouse, "construction2", "")
            )
        );

    }

    /**
     * Each of the three click interactions is registered on the child, with a different line.
     */
    private void buildInteractionPhase() {

        // Interaction phase
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        interactionPhase.addClickInteraction(new ClickInteraction(child, new DialogueAction(child, "s3_pig1_1", "我可以舒舒服服的住在里面了。")));
        interactionPhase.addClickInteraction(new ClickInteraction(child, new DialogueAction(child, "s3_pig1_2", "我真聪明，肯定是第一个盖好房子的。")));
        interactionPhase.addClickInteraction(new ClickInteraction(child, new DialogueAction(child, "s3_pig1_3", "我的草屋真是透气又舒服。")));
    }

    /**
     * restartPhases runs after super.start and fadeIn, so every start replays the scene from its
     * first phase.
     */
    @Override
    public void start(){
        super.start();
        fadeIn();
        restartPhases();

        // Pans to offset x+553, y+604 over 0.4 seconds while the zoom tween runs on the world's
        // tween manager.
        moveCamera(getOffsetX() + 553, getOffsetY() + 604, 0.4f);
        Timeline.createSequence()
            .push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3))
            .start(getTweenManager());

        layoutCover();
    }

    public void layoutCover() {
        // Starts the bg3 track at 0.5 with an empty completion listener.
        playMusic("bg3", new MusicListener() {
            @Override
            public void onComplete(ListenableMusic music) {
            }
        }, false, 0.5f);
    }

    @Override
    public void finish(){
        fadeOut();
        // The exit is delayed 0.5 seconds so it runs after fadeOut has started.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.exit();
            }
        }, 0.5f);
    }

    /** Wobbles the straw bundle one second later, then repeats. */
    public void initPauseButton() {
        // The wobble's callback calls this method again, which schedules another wobble a second
        // later. Nothing in the loop ends it.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                strawBundle.playAnimation(new WobbleAction(1, 10f).setDuration(0.3f))
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                initPauseButton();
                            }
                        });
            }
        }, 1);
    }


    /**
     * Inner class so the phase can use the world's entities, tween manager and advancePhase
     * directly.
     */
    public class RoofCoverPhase extends AbstractPhase {
        /**
         * Counts drops onto the house; compared with ROUNDS after each success.
         */
        private int placements;

        /**
         * With one round, the first successful drop ends the phase.
         */
        private static final int ROUNDS = 1;

        public RoofCoverPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute(){
            // The bundle is only enabled and pulsing once this line's listener reports completion,
            // so it can't be dragged while the pig speaks.
            DialogueAction voiceAction = new DialogueAction(child, "s3_g1_pig1_1", "真棒，现在稻草有了。\n小朋友，你能帮我一起来盖房顶吗？");
            voiceAction.execute();
            voiceAction.setListener(new ActionListener() {
                @Override
                public void onActionComplete(Action action) {
                    strawBundle.setEnabled(true);
                    strawBundle.startPulseMove();
                }
            });

            // Runs straight away, so the bundle grows in while the line plays.
            prepareStraw();

            strawBundle.setDragAndDropListener(asset.getSound("tap"));

            // make it interactive
            strawBundle.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDrag(DragEntity container, float stageX, float stageY, float touchX, float touchY,	float deltaX, float deltaY) {

                }

                @Override
                public void onDrop(DragEntity container, float stageX, float stageY, float touchX, float touchY, float deltaX, float deltaY) {
                    // A drop counts only when the house's bounds collide with the bundle. Any
                    // other drop sends the bundle back over 0.5 seconds and leaves placements
                    // unchanged.
                    if (strawHouse.collidesWith(strawBundle)) {
                        onStrawPlaced();
                    } else {
                        strawBundle.revertToNormal(0.5f);
                    }
                }
            });

        }

        private void prepareStraw() {

            // Same numbers as straw_a's entry in AssetInfo, added to the world offset.
            strawBundle.setPosition(getOffsetX() + 558.48f, getOffsetY() + 713.2f);
            strawBundle.setVisibility(0);

            // grow the straw bundle in from zero scale
            strawBundle.setScale(0);
            // Runs on the world's tween manager, taking 0.5 seconds to reach 1.
            Tween.to(strawBundle, 7, 0.5f)
                .target(1)
                .start(getTweenManager());
        }

        /**
         * Returns the bundle to state 1, then counts the drop. With ROUNDS at 1, placements goes
         * from 0 to 1, 1 >= 1 holds, and the world advances to the closing phase. A larger ROUNDS
         * would call prepareStraw again for another drop.
         */
        private void onStrawPlaced() {
            strawBundle.setVisibility(1);

            placements++;
            if (placements >= ROUNDS) {
                // Uses the outer world's advancePhase, not the phase's own.
                ThreepigScene3World.this.advancePhase();
            } else {
                prepareStraw();
            }
        }
    }

}
