/*
 * Runs one story scene. It looks up the scene's spine entities by name, lays them out relative to
 * the world origin, and adds a fixed list of phases in order. Most phases are single narration or
 * dialogue lines. Three inner step classes carry the interactive part, and each calls advancePhase
 * on the outer world from an animation, tween or timer callback once it is done. The portal step
 * reveals a summoned reindeer that the fly step then moves and hides, so those two share
 * reindeerBSprite's state and must stay in that order. A click-driven wait phase is added last,
 * and start and finish drive the camera, music and fades.
 */
package com.obmebex.lms.zhstory.christmas.scene9;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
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
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ChristmasScene9World extends BaseStoryWorld implements PointerListener{

    /**
     * Entity references filled by layoutCover from findEntity; every phase and interaction built
     * in init captures them, so they must be set before those are built.
     */
    public StoryEntity foregroundSprite;
    public StoryEntity reindeerSprite;
    public StoryEntity santaClaus1Sprite;
    public StoryEntity santaClaus2Sprite;
    public StoryEntity santaClaus3Sprite;
    public StoryEntity santaClaus4Sprite;
    public StoryEntity qiqiSprite;
    public StoryEntity portalsSprite;
    public StoryEntity catSprite;
    public StoryEntity birdSprite;
    public StoryEntity reindeerBSprite;

    /**
     * Values for setActivityIndex; SantaJumpStep moves qiqi and the first santa from defaultLayer
     * to lowerLayer and re-sorts, which changes their order against the entities left at 10.
     */
    public int defaultLayer = 10;
    public int lowerLayer = 9;

    public ChristmasScene9World(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        super.init();

        // layoutCover must come first: the actions created in initPauseButton and
        // setupInteractions receive the sprite fields at construction, and before layoutCover runs
        // those fields are still null. The wait phase from setupInteractions is added after every
        // phase from initPauseButton.
        layoutCover();
        initPauseButton();
        setupInteractions();
    }

    private void layoutCover() {
        // Positions below are offsets from getOriginX and getOriginY, so the layout follows the
        // world origin; entities with no setPosition or setCenter call here keep the placement
        // they already had.
        foregroundSprite = (StoryEntity) findEntity("s9_fg");

        qiqiSprite = (StoryEntity) findEntity("s2_qiqi");
        qiqiSprite.setCenter(getOriginX() + 110, getOriginY() + 600);
        // Setting the qiqi bone's X scale to -1 mirrors the character horizontally within its
        // skeleton.
        qiqiSprite.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
        qiqiSprite.setActivityIndex(defaultLayer);

        reindeerSprite = (StoryEntity) findEntity("s9_reindeer");
        reindeerSprite.setActivityIndex(defaultLayer);

        santaClaus1Sprite = (StoryEntity) findEntity("s9_santaclaus1");
        santaClaus1Sprite.setActivityIndex(defaultLayer);
        santaClaus1Sprite.setPosition(getOriginX() + 600, getOriginY() + 480);

        santaClaus2Sprite = (StoryEntity) findEntity("s9_santaclaus2");
        santaClaus2Sprite.setActivityIndex(defaultLayer);

        santaClaus3Sprite = (StoryEntity) findEntity("s9_santaclaus3");
        santaClaus3Sprite.setActivityIndex(defaultLayer);

        santaClaus4Sprite = (StoryEntity) findEntity("s9_santaclaus4");
        santaClaus4Sprite.setPosition(getOriginX() + 900, getOriginY() + 480);

        portalsSprite = (StoryEntity) findEntity("s9_portals");
        // The portals, cat, bird and summoned reindeer all start with setVisibility(1); the steps
        // pass 0 when they start animating each one, and pass 1 again after its last tween or
        // animation.
        portalsSprite.setVisibility(1);
        portalsSprite.setActivityIndex(defaultLayer);

        catSprite = (StoryEntity) findEntity("cat");
        catSprite.setVisibility(1);
        catSprite.setActivityIndex(defaultLayer);

        birdSprite = (StoryEntity) findEntity("bird");
        birdSprite.setVisibility(1);
        birdSprite.setActivityIndex(defaultLayer);

        reindeerBSprite = (StoryEntity) findEntity("s9_reindeer_b");
        reindeerBSprite.setVisibility(1);
        // Nulls the sleigh_car, rope and s_leash attachments before the reindeer is first used;
        // nothing in this class sets them back.
        reindeerBSprite.getAnimation().setAttachment("sleigh_car", null);
        reindeerBSprite.getAnimation().setAttachment("rope", null);
        reindeerBSprite.getAnimation().setAttachment("s_leash", null);
        reindeerBSprite.setActivityIndex(defaultLayer);

        // Sorts once, after every activity index above is set; SantaJumpStep calls sortEntities
        // again when it changes two of them.
        sortEntities();
    }

    private void initPauseButton() {
        // The first phase pairs the opening narration with one AnimationAction per character;
        // santaClaus1 is the only one whose AnimationAction also gets a non-empty first name.
        addPhase(createActionSequence(new DialogueAction(foregroundSprite, "s9_a1_aside_1_1", "琪琪继续上路，走着走着，到了一个小村庄"),
                new AnimationAction(foregroundSprite, "", "fg_idle1"),
                new AnimationAction(reindeerSprite, "", "reindeer_idle2"),
                new AnimationAction(santaClaus1Sprite, "santaclaus1_a1", "santaclaus1_idle1"),
                new AnimationAction(santaClaus2Sprite, "", "santaclaus2_idle1"),
                new AnimationAction(santaClaus3Sprite, "", "santaclaus3_idle1"),
                new AnimationAction(santaClaus4Sprite, "", "santaclaus4_idle1"),
                new AnimationAction(qiqiSprite, "", "qiqi_idle2")));

        // Each phase from here on wraps a single DialogueAction, so every line is its own phase.
        addPhase(createActionSequence(new DialogueAction(foregroundSprite, "s9_a1_aside_1_2", "她发现这个村子里有很多老爷爷都穿着一样的红色衣服")));

        addPhase(createActionSequence(new DialogueAction(foregroundSprite, "s9_a1_aside_1_3", "带着红色的帽子，还有一把银白色的大胡子")));

        addPhase(createActionSequence(new DialogueAction(foregroundSprite, "s9_a1_aside_1_4", "原来这里是圣诞老爷爷的村子")));

        addPhase(createActionSequence(new DialogueAction(foregroundSprite, "s9_a1_aside_1_5", "圣诞节快到了")));

        addPhase(createActionSequence(new DialogueAction(foregroundSprite, "s9_a1_aside_1_6", "圣诞老爷爷们马上就要骑着驯鹿\n到世界各地去给小朋友们分发礼物了")));

        addPhase(createActionSequence(new DialogueAction(qiqiSprite, "s9_a1_qiqi_1_1", "我要把庆祝的心情带回自己的家乡")));
        addPhase(createActionSequence(new DialogueAction(qiqiSprite, "s9_a1_qiqi_1_2", "那您可以和我一起回我的家乡吗")));
        addPhase(createActionSequence(new DialogueAction(qiqiSprite, "s9_a1_qiqi_1_3", "那里有很多村民忘记了怎么样庆祝圣诞节")));
        addPhase(createActionSequence(new DialogueAction(qiqiSprite, "s9_a1_qiqi_1_4", "如果圣诞老爷爷可以去那里给小朋友分发圣诞礼物")));
        addPhase(createActionSequence(new DialogueAction(qiqiSprite, "s9_a1_qiqi_1_5", "大家一定会很高兴的")));

        // This entry and the s9_g1_e1 entry give a key with empty text.
        addPhase(createActionSequence(new DialogueAction(santaClaus1Sprite, "s9_a1_santa_1", "")));
        addPhase(createActionSequence(new DialogueAction(santaClaus1Sprite, "s9_a1_santa_1_1", "你真是个勇敢又有责任感的小朋友")));
        addPhase(createActionSequence(new DialogueAction(santaClaus1Sprite, "s9_a1_santa_1_2", "我可以跟你一起回到村子里去")));
        addPhase(createActionSequence(new DialogueAction(santaClaus1Sprite, "s9_a1_santa_1_3", "可是我的驯鹿还在外面吃草，"
                + "我们需要它来拉雪橇")));

        addPhase(createActionSequence(new DialogueAction(foregroundSprite, "s9_g1_e1", "")));
        // The three step classes end the linear part; PortalStep must come before ReindeerFlyStep,
        // which moves reindeerBSprite from the spot where PortalStep placed and revealed it.
        addPhase(new PortalStep(this));

        addPhase(new ReindeerFlyStep(this));

        addPhase(new SantaJumpStep(this));
    }

    /**
     * Waits for the player to drop a tap on one of three button regions of the portals animation;
     * only button A leads on, through a chain of callbacks that ends in advancePhase.
     */
    public class PortalStep extends AbstractPhase {

        /**
         * Set only after the button A click animation completes; once it is true, further drops on
         * A are ignored, while B and C stay active.
         */
        private boolean reindeerSummoned;

        public PortalStep(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {

            // Reset on every execute, so a restarted run can summon the reindeer again.
            reindeerSummoned = false;
            portalsSprite.setVisibility(0);
            // Plays start once, then the listener switches to the looping portals_idle1.
            portalsSprite.getAnimation().setAnimation("start", false);
            portalsSprite.getAnimation().play();
            portalsSprite.getAnimation().setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity animatedEntity) {
                    portalsSprite.getAnimation().setAnimation("portals_idle1", true);
                    portalsSprite.getAnimation().play();
                }
            });

            // Button A brings the reindeer and ends this step; buttons B and C only show a cat or a bird
            portalsSprite.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDrag(DragEntity dragEntity, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

                }

                @Override
                public void onDrop(DragEntity dragEntity, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                    // Touch coordinates are tested against the bounding boxes named bb_button_a, b
                    // and c in the portals animation. The three checks are separate ifs, so a
                    // point inside more than one box runs every matching branch. The flag turns
                    // true only when portals_click_1 completes, so another drop on A before then
                    // passes this check again.
                    if (!reindeerSummoned && portalsSprite.getAnimation().containsPoint("bb_button_a", touchX, touchY)) {
                        portalsSprite.getAnimation().setAnimation("portals_click_1", false);
                        portalsSprite.getAnimation().play();
                        portalsSprite.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity animatedEntity) {
                                portalsSprite.getAnimation().setAnimation("portals_idle1", true);
                                portalsSprite.getAnimation().play();

                                // The chain from here places the reindeer at origin plus (1225,
                                // 700), shows it with scale 0 and its idle loop, and runs a 0.8
                                // tween toward 1. It then waits 1 through scheduleTask, plays
                                // closedfield once, and finally hides the portals and advances.
                                // Each link starts in the previous link's completion callback.
                                reindeerSummoned = true;
                                reindeerBSprite.setCenter(1225.0F + ChristmasScene9World.this.getOriginX(), 700.0F + ChristmasScene9World.this.getOriginY());
                                reindeerBSprite.setVisibility(0);
                                reindeerBSprite.setScale(0);
                                reindeerBSprite.getAnimation().setAnimation("reindeer_idle2", true);
                                reindeerBSprite.getAnimation().play();

                                Tween.to(reindeerBSprite, 7, 0.8f)
                                        .target(1)
                                        .start(ChristmasScene9World.this.getTweenManager())
                                        .setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int i, BaseTween<?> baseTween) {
                                                ChristmasScene9World.this.scheduleTask(new Timer.Task() {
                                                    @Override
                                                    public void run() {
                                                        portalsSprite.getAnimation().setAnimation("closedfield", false);
                                                        portalsSprite.getAnimation().play();
                                                        portalsSprite.getAnimation().setListener2(new AnimationListener() {
                                                            @Override
                                                            public void onComplete(AnimatedEntity animatedEntity) {
                                                                // The only call to advancePhase in PortalStep,
                                                                // reached solely through button A.
                                                                portalsSprite.setVisibility(1);
                                                                ChristmasScene9World.this.advancePhase();
                                                            }
                                                        });

                                                    }
                                                }, 1);

                                            }
                                        });

                            }
                        });
                    }
                    // Button B has no guard, so each drop on it replays portals_click_2 and starts
                    // the cat again.
                    if (portalsSprite.getAnimation().containsPoint("bb_button_b", touchX, touchY)) {
                        portalsSprite.getAnimation().setAnimation("portals_click_2", false);
                        portalsSprite.getAnimation().play();
                        portalsSprite.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity animatedEntity) {
                                portalsSprite.getAnimation().setAnimation("portals_idle1", true);
                                portalsSprite.getAnimation().play();

                                // The cat is re-centred at origin plus (925, 480) each time, so
                                // repeated taps reset it instead of adding a second cat.
                                catSprite.setCenter(925.0F + ChristmasScene9World.this.getOriginX(), 480.0F + ChristmasScene9World.this.getOriginY());
                                catSprite.setVisibility(0);
                                catSprite.setScale(0);
                                catSprite.getAnimation().setAnimation("cat", true);
                                catSprite.getAnimation().play();

                                // Two tweens start together: a 0.3 one toward 1, and one of type 1
                                // with duration 2 toward a target read from getX at this moment.
                                // Only the longer one has a callback, which stops the cat's
                                // animation and hides it.
                                Tween.to(catSprite, 7, 0.3f).target(1).start(ChristmasScene9World.this.getTweenManager());
                                Tween.to(catSprite, 1, 2).target(catSprite.getX() + 500 + ChristmasScene9World.this.getOriginX()).start(ChristmasScene9World.this.getTweenManager())
                                        .setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int i, BaseTween<?> baseTween) {
                                                catSprite.getAnimation().stop();
                                                catSprite.setVisibility(1);

                                            }
                                        });
                            }
                        });

                    }
                    // Button C follows button B with the bird and its fly loop, starting from the
                    // same spot as the cat.
                    if (portalsSprite.getAnimation().containsPoint("bb_button_c", touchX, touchY)) {
                        portalsSprite.getAnimation().setAnimation("portals_click_3", false);
                        portalsSprite.getAnimation().play();
                        portalsSprite.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity animatedEntity) {
                                portalsSprite.getAnimation().setAnimation("portals_idle1", true);
                                portalsSprite.getAnimation().play();

                                birdSprite.setCenter(925.0F + ChristmasScene9World.this.getOriginX(), 480.0F + ChristmasScene9World.this.getOriginY());
                                birdSprite.setVisibility(0);
                                birdSprite.setScale(0);
                                birdSprite.getAnimation().setAnimation("fly", true);
                                birdSprite.getAnimation().play();

                                Tween.to(birdSprite, 7, 0.3f).target(1).start(ChristmasScene9World.this.getTweenManager());
                                Tween.to(birdSprite, 1, 2).target(birdSprite.getX() + 500 + ChristmasScene9World.this.getOriginX()).start(ChristmasScene9World.this.getTweenManager())
                                        .setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int i, BaseTween<?> baseTween) {
                                                birdSprite.getAnimation().stop();
                                                birdSprite.setVisibility(1);

                                            }
                                        });
                            }
                        });

                    }
                }
            });

        }
    }


    public class ReindeerFlyStep extends AbstractPhase {
        public ReindeerFlyStep(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // The target is origin plus (843, 578); the type 3 tween takes two target values and
            // runs for 0.5, starting from wherever PortalStep left reindeerBSprite.
            Vector2 nailedPosition = new Vector2(843 + world.getOriginX(), 578 + world.getOriginY());
            ((Tween) Tween.to(reindeerBSprite, 3, 0.5f)
                    .target(nailedPosition.x, nailedPosition.y)
                    .start(world.getTweenManager()))
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            // On completion the summoned reindeer is hidden, and the scene's own
                            // reindeer changes from reindeer_idle2, set in the first phase, to a
                            // looping reindeer_idle1, before the story moves on.
                            reindeerBSprite.setVisibility(1);
                            reindeerSprite.getAnimation().rewind();
                            reindeerSprite.getAnimation().setAnimation("reindeer_idle1", true);
                            reindeerSprite.getAnimation().play();

                            ChristmasScene9World.this.advancePhase();
                        }
                    });
        }
    }

    /**
     * Plays the narration sound, starts both jump animations, and advances after a 0.6 timer
     * rather than at the end of an animation.
     */
    public class SantaJumpStep extends AbstractPhase {
        public SantaJumpStep(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            ChristmasScene9World.this.playSound("s9_a2_aside_1");

            // The timer, not the jump animations, ends this phase: after 0.6 it moves qiqi and the
            // first santa to lowerLayer, re-sorts so the new indices take effect, and advances,
            // whether or not the jumps have finished.
            ChristmasScene9World.this.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    qiqiSprite.setActivityIndex(lowerLayer);
                    santaClaus1Sprite.setActivityIndex(lowerLayer);

                    ChristmasScene9World.this.sortEntities();
                    ChristmasScene9World.this.advancePhase();
                }
            }, 0.6f);


            // The task above is only scheduled, so these calls still run first and start both
            // jumps before the 0.6 delay elapses.
            santaClaus1Sprite.getAnimation().setAnimation("santaclaus1_jump", false);
            santaClaus1Sprite.getAnimation().play();

            qiqiSprite.getAnimation().setAnimation("qiqi_jump", false);
            qiqiSprite.getAnimation().play();

            qiqiSprite.getAnimation().setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity animatedEntity) {
                    qiqiSprite.getAnimation().setAnimation("qiqi_idle2", true);
                    qiqiSprite.getAnimation().play();

                    // Clearing the listener after switching back to qiqi_idle2 keeps this callback
                    // from running again on later completions.
                    qiqiSprite.getAnimation().setListener2((AnimationListener) null);
                }
            });

        }
    }

    private void setupInteractions() {

        // The click-driven wait phase is the last phase added, after the one that SantaJumpStep
        // advances from.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        new RunnableAction(new Runnable() {
            @Override
            public void run() {
                qiqiSprite.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
            }
        });
        
        new RunnableAction(new Runnable() {
            @Override
            public void run() {
                
            }
        });

        new RunnableAction(new Runnable() {
            @Override
            public void run() {
                santaClaus2Sprite.getAnimation().rewind();
            }
        });

        new RunnableAction(new Runnable() {
            @Override
            public void run() {
                santaClaus3Sprite.getAnimation().rewind();
            }
        });

        new RunnableAction(new Runnable() {
            @Override
            public void run() {
                santaClaus4Sprite.getAnimation().rewind();
            }
        });

        // Thirteen click entries: three each for qiqi, santaClaus1 and santaClaus4, and two each
        // for santaClaus2 and santaClaus3. Entries for one entity are added in the order listed,
        // and how a repeated click chooses among them is left to InteractionPhase.
        interactionPhase.addClickInteraction(new ClickInteraction(qiqiSprite, new DialogueAction(qiqiSprite, "s9_qiqi_1", "能找到圣诞老爷爷，我真幸运")));

        interactionPhase.addClickInteraction(new ClickInteraction(qiqiSprite, new DialogueAction(qiqiSprite, "s9_qiqi_2", "大家看到圣诞老爷爷一定很开心")));

        interactionPhase.addClickInteraction(new ClickInteraction(qiqiSprite, new DialogueAction(qiqiSprite, "s9_qiqi_3", "村子里的小朋友都能收到礼物了")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus1Sprite, new DialogueAction(santaClaus1Sprite, "s9_santa_1", "琪琪是个善良的小朋友，我一定要帮助他")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus1Sprite, new DialogueAction(santaClaus1Sprite, "s9_santa_2", "旅程就要开始了")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus1Sprite, new DialogueAction(santaClaus1Sprite, "s9_santa_3", "我的宝贝驯鹿吃饱了么")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus2Sprite, new DialogueAction(santaClaus2Sprite, "s9_santa 1_1", "我们这好久都没来过客人了")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus2Sprite, new DialogueAction(santaClaus2Sprite, "s9_santa 1_2", "琪琪真是个勇敢的小朋友")));


        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus3Sprite, new DialogueAction(santaClaus3Sprite, "s9_santa 2_1", "繁忙的工作就要开始了")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus3Sprite, new DialogueAction(santaClaus3Sprite, "s9_santa 2_2", "能见到很多小朋友真开心")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus4Sprite, new DialogueAction(santaClaus4Sprite, "s9_santa 3_1", "今年冬天真冷")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus4Sprite, new DialogueAction(santaClaus4Sprite, "s9_santa 3_2", "雪下的真大")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus4Sprite, new DialogueAction(santaClaus4Sprite, "s9_santa 3_3", "白色圣诞节最漂亮了")));
    }

    @Override
    public void start() {
        super.start();
        fadeIn();
        restartPhases();

        // The camera first moves to origin plus (278, 160) over 0.3. The Timeline below plays its
        // two tweens one after another: a zoom on origin plus (685, 370) with 0.5 and 3, then a
        // 2.5 centering tween.
        moveCamera(278.0F + getOriginX(), 160.0F + getOriginY(), 0.3f);

        Timeline.createSequence()
                .push(createZoomTween(685.0F + getOriginX(), 370.0F + getOriginY(), 0.5f, 3))
                .push(createCenterTween(2.5f))
                .start(getTweenManager());

        playMusic("bg", null, true, 1.0F);

    }

    @Override
    public void finish() {

        // game.finish is deferred through scheduleTask by 0.5 instead of being called directly, so
        // it runs only after the fade-out has had that long.
        fadeOut();
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        },0.5f);
    }

}
