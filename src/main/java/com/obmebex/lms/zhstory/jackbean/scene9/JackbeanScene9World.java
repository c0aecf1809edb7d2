/*
 * Plays one scripted story scene: init fetches the scene's Spine entities by asset key, places
 * them, then queues an ordered list of phases and finally a wait phase for taps. Each phase is
 * either an action sequence (animations, narration, dialogue, runnables) or a DelayAction that
 * moves to the next phase after a set time. Within runnables, animations are chained by swapping
 * the listener set with setStartListener, and tween callbacks start the next step after a move.
 * start replays the phases from the first, and finish ends the game half a second after the base
 * finish.
 */
package com.obmebex.lms.zhstory.jackbean.scene9;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.CompletionListener;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 * 游戏世界
 */

public class JackbeanScene9World extends BaseStoryWorld implements PointerListener {

    public StoryEntity outside; //场景动画
    public StoryEntity picture; //画框

    public StoryEntity boy;

    public StoryEntity jackB;

    public StoryEntity giant;
    public StoryEntity harp;

    public StoryEntity curtain;

    public JackbeanScene9World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        // These names are the ones later passed to playSound for the table knock and the harp tap.
        preloadSound("knockthetabke");
        preloadSound("jackplayharp");

        //布局层
        layoutCover();

        // Despite its name, this builds the whole scripted phase list; it must run after
        // layoutCover because the actions capture the entity fields when they are constructed.
        initPauseButton();

        // Added after all scripted phases, so the harp tap phase is the last one in the list.
        setupInteraction();
    }

    /**
     * Looks up each entity by its key in AssetInfo.data and places it; most positions add
     * getOffsetX and getOffsetY so the layout shifts with the world offset.
     */
    private void layoutCover() {
        curtain = (StoryEntity)getEntity("s7_curtain");
        picture = (StoryEntity)getEntity("s7_picture");
        outside = (StoryEntity)getEntity("s7_outside");

        boy = (StoryEntity)getEntity("s1_jack_a");
        boy.setPosition(-140 + getOffsetX(), getOffsetY() + 330);
        boy.setScale(0.6f);
        // A negative X scale mirrors this one bone of the boy's skeleton horizontally.
        boy.getAnimation().getSkeleton().findBone("bone86").setScaleX(-1);

        jackB = (StoryEntity)getEntity("jack_b");
        jackB.setPosition(80 + getOffsetX(), 430 + getOffsetY());
        jackB.setScale(0.6f);
        jackB.setVisibility(1);

        giant = (StoryEntity)getEntity("s7_giant");
        // Offset-relative box spanning x 840 to 1040 and y 330 to 530.
        giant.setCollisionBound(new Rectangle(840 + getOffsetX(), getOffsetY() + 330, 200, 200));

        harp = (StoryEntity)getEntity("s7_harp");
        // Unlike the other entities, the harp is placed with fixed world coordinates and no
        // offset.
        harp.setWorldPosition(538, 341);
    }

    private void initPauseButton() {
        // First phase starts the scene's idle animations; only the boy's action gives a non-empty
        // first animation name.
        addPhase(createActionSequence(
                new AnimationAction(curtain, "", "curtain"),
                new AnimationAction(outside, "", "outside"),
                new AnimationAction(giant, "", "giant_idle1"),
                new AnimationAction(harp, "", "bg1"),
                new AnimationAction(boy, "s8_boy_a1", "s6_boy_idle1")
        ));

        addPhase(createActionSequence(
                new DialogueAction(picture, "s12_a1_aside_1_2",
                        "杰克这回在窗边看到了巨人的另外一件宝贝。")
        ));

        addPhase(createActionSequence(
                new DialogueAction(boy, "boy_talk_2", "s12_a1_jack_1",
                        "这个会自己演奏好听音乐的竖琴好奇妙。\n如果我把竖琴送给妈妈，她一定会很开心的。")
        ));

        // The runnable only schedules its work one second ahead, so the music, slower giant speed
        // and looping picture start while the narration that follows is already running.
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                playMusic("s12_giant_1", null, true, 1.0f);
                                // 0.54 slows the giant's current animation; the wake phase later
                                // sets the speed back to 1.0.
                                giant.getAnimation().setSpeed(0.54f);
                                picture.getAnimation().setAnimation("picture", true);
                                picture.getAnimation().play();
                            }
                        }, 1f);
                    }
                }),
                new DialogueAction(picture, "s12_a1_aside_1_4",
                    "杰克像上两次一样，耐心的等巨人睡着了，想偷偷带走竖琴。")
                ,
                new AnimationAction(giant, "giant_sh", "giant_sh_idle1")
        ));

        // Boy plays s8_boy_a2 once while a linear 0.5 s tween, delayed 0.5 s, moves him toward
        // getY() + 30.
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        boy.getAnimation().setAnimation("s8_boy_a2", false);
                        boy.getAnimation().play();
                        Tween.to(boy, 2, 0.5f).target(boy.getY() + 30).ease(Linear.INOUT).delay(0.5f).start(getTweenManager());

                        // On any animation event the boy jumps to y = 380 + offsetY and gets
                        // activity index 100; sortEntities runs right after so the new index is
                        // applied to the entity order.
                        boy.getAnimation().setEventListener(new AnimationEventListener() {
                            @Override
                            public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                                boy.setPosition(-140 + getOffsetX(), 380 + getOffsetY());

                                boy.setActivityIndex(100);
                                sortEntities();
                            }
                        });

                        // Once this listener fires, the boy resets and loops s8_boy_idle1.
                        boy.getAnimation().setStartListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                boy.getAnimation().reset();
                                boy.getAnimation().setAnimation("s8_boy_idle1", true);
                                boy.getAnimation().play();
                            }
                        });
                    }
                })
        ));

        // DelayAction schedules advancePhase, so the run phase below starts 2 seconds after this
        // one executes.
        addPhase(new DelayAction(this, 2f));
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        boy.getAnimation().setAnimation("s8_boy_run", true);
                        boy.getAnimation().play();

                        // Moves the boy 300 units right over 2.5 s; the callback uses the tween
                        // engine's default trigger, firing when the tween completes.
                        Tween.to(boy, 1, 2.5f).target(boy.getX() + 300).start(getTweenManager()).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                boy.getAnimation().setAnimation("s9_boy_a1", false);
                                boy.getAnimation().play();
                                // Each nested setStartListener replaces the boy's previous
                                // listener, so the chain runs s9_boy_a1, then s9_boy_a2, then
                                // loops s9_boy_idle1, with each step firing only once.
                                boy.getAnimation().setStartListener(new AnimationStartListener() {
                                    @Override
                                    public void onStart(AnimatedEntity entity) {
                                        boy.getAnimation().setAnimation("s9_boy_a2", false);
                                        boy.getAnimation().play();

                                        playMusic("jackplayharp", null, false, 1.0f);

                                        boy.getAnimation().setStartListener(new AnimationStartListener() {
                                            @Override
                                            public void onStart(AnimatedEntity entity) {
                                                boy.getAnimation().reset();
                                                boy.getAnimation().setAnimation("s9_boy_idle1", true);
                                                boy.getAnimation().play();
                                            }
                                        });

                                        // The harp plays bg2 with a repeat count of 4, then its
                                        // listener returns it to looping bg1; the tap handler in
                                        // setupInteraction repeats this sequence.
                                        harp.getAnimation().reset();
                                        harp.getAnimation().setAnimation("bg2", false);
                                        harp.getAnimation().play();
                                        harp.getAnimation().setRepeatCount(4);
                                        harp.getAnimation().setStartListener(new AnimationStartListener() {
                                            @Override
                                            public void onStart(AnimatedEntity entity) {
                                                harp.getAnimation().reset();
                                                harp.getAnimation().setAnimation("bg1", true);
                                                harp.getAnimation().play();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                })
        ));

        // Holds 4 seconds for the harp sequence before the giant wakes.
        addPhase(new DelayAction(this, 4f));

        // Stops the sleeping music and restores the giant's normal speed before the wake
        // animation, so giant_wake does not play at the 0.54 speed.
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        stopMusic("s12_giant_1");
                        giant.getAnimation().setSpeed(1.0f);
                        giant.getAnimation().setAnimation("giant_wake", false);
                        giant.getAnimation().play();
                        giant.getAnimation().setStartListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                giant.getAnimation().setAnimation("giant_idle3", true);
                                giant.getAnimation().play();
                                // The picture is stopped and reset and given a non-looping
                                // "picture" animation without play, so it stays still until the
                                // knock event below plays it.
                                picture.getAnimation().stop();
                                picture.getAnimation().reset();
                                picture.getAnimation().setAnimation("picture", false);
                            }
                        });
                    }
                }),
                new DialogueAction(outside, "s12_a1_aside_1_5",
                        "没想到在搬竖琴的时候不小心碰到了琴弦，\n发出了声音，巨人一下子醒了过来。")
        ));

        // Built before its phase so it can carry a completion listener, which changes the giant's
        // gi_m_a attachment to gi_m_e once the line finishes.
        DialogueAction voiceAction = new DialogueAction(giant, "s12_a1_giant_1","竟敢到我家来偷东西，看我不把你吃掉。");
        voiceAction.setCompletionListener(new CompletionListener() {
            @Override
            public void onChainComplete(Action previous) {
                giant.getAnimation().setAttachment("gi_m_a", "gi_m_e");
            }
        });

        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        giant.getAnimation().reset();
                        giant.getAnimation().setAnimation("giant_idle2", false);
                        giant.getAnimation().play();
                        // giant_idle2 plays with a repeat count of 3 before the listener switches
                        // to the looping giant_idle5.
                        giant.getAnimation().setRepeatCount(3);
                        giant.getAnimation().setStartListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                picture.getAnimation().stop();
                                picture.getAnimation().reset();

                                giant.getAnimation().reset();
                                // The attachment is set again after reset and before giant_idle5
                                // starts looping.
                                giant.getAnimation().setAttachment("gi_m_a", "gi_m_e");
                                giant.getAnimation().setAnimation("giant_idle5", true);
                                giant.getAnimation().play();
                            }
                        });

                        // Every animation event from the giant plays the knock sound and replays
                        // the picture animation once.
                        giant.getAnimation().setEventListener(new AnimationEventListener() {
                            @Override
                            public void onEvent(AnimatedEntity entity, String animationName, String
                                    eventName) {
                                playSound("knockthetabke");
                                picture.getAnimation().setAnimation("picture", false);
                                picture.getAnimation().play();
                            }
                        });
                    }
                }),
                voiceAction
        }));

        // Boy runs left toward getX() - 800 (300 + 500) over 1.5 s; only after the tween completes
        // does the giant start to chase.
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        boy.getAnimation().setAnimation("s10_boy_run", true);
                        boy.getAnimation().play();

                        Tween.to(boy, 1, 1.5f).target(boy.getX() - 300 - 500).start(getTweenManager()).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                boy.getAnimation().setAnimation("s9_boy_idle1", true);
                                boy.getAnimation().play();

                                giant.getAnimation().setAnimation("giant_chase", false);
                                giant.getAnimation().play();
                                // giant_chase plays once, then the listener loops giant_run and
                                // tweens the giant 2000 units left over 1.5 s.
                                giant.getAnimation().setStartListener(new AnimationStartListener() {
                                    @Override
                                    public void onStart(AnimatedEntity entity) {
                                        giant.getAnimation().setAnimation("giant_run", true);
                                        giant.getAnimation().play();

                                        //跑出画面
                                        Tween.to(giant, 1, 1.5f).target(giant.getX() - 2000).start(getTweenManager());
                                    }
                                });
                            }
                        });
                    }
                })
        ));

        // Final 4 second pause before the tap phase begins.
        addPhase(new DelayAction(this, 4f));
    }

    /**
     * The wait phase lets the harp be tapped; each tap plays the harp sound and the same
     * bg2-then-bg1 sequence used in the scripted harp scene.
     */
    private void setupInteraction() {
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        interactionPhase.addClickInteraction(new ClickInteraction(harp,
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        playSound("jackplayharp");

                        // Resetting first restarts bg2 from its beginning even if a previous tap
                        // is still playing.
                        harp.getAnimation().reset();
                        harp.getAnimation().setAnimation("bg2", false);
                        harp.getAnimation().play();
                        harp.getAnimation().setRepeatCount(4);
                        harp.getAnimation().setStartListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                harp.getAnimation().reset();
                                harp.getAnimation().setAnimation("bg1", true);
                                harp.getAnimation().play();
                            }
                        });
                    }
                })
        ));
    }

    @Override
    public void start() {
        super.start();
        // Called after super.start so that starting again replays the scene from the first phase.
        restartPhases();
        playMusic("bg", null, true, 0.8f);
    }

    @Override
    public void finish() {
        super.finish();

        // game.finish runs 0.5 seconds after the world's own finish.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {

        // Only type 1 events are logged; every event, logged or not, still goes to the base
        // handler.
        if (type == 1) {
            System.out.println("**************** touch down**************"+x+"*************"+y);
        }

        super.onPointerEvent(type, x, y);
    }

    //延迟指定秒数后进入下一阶段
    public class DelayAction extends AbstractPhase {
        /**
         * Wait time passed unchanged to scheduleTask.
         */
        float delay;

        public DelayAction(BaseStoryWorld world, float delay) {
            super(world);
            this.delay = delay;
        }

        @Override
        public void execute() {
            // Uses the enclosing world rather than the constructor's world argument; every caller
            // in this scene passes this, so the two are the same object.
            JackbeanScene9World.this.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    JackbeanScene9World.this.advancePhase();
                }
            }, delay);
        }
    }
}
