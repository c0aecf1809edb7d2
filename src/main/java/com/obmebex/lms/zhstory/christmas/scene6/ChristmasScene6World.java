/*
 * Builds and runs the scene's story. init looks up the characters by their asset keys and queues
 * one linear list of phases: falling snow, narration and grandpa's lines, two named popups, a
 * flute drag step and a final qiqi animation. It then appends a wait phase with click
 * interactions. start replays that list, fades in, sweeps the camera and starts background music;
 * finish fades out and ends the game after a short delay. The inner FluteDragAction moves the
 * story on only when the flute is dropped onto qiqi.
 */
package com.obmebex.lms.zhstory.christmas.scene6;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;

public class ChristmasScene6World extends BaseStoryWorld implements PointerListener {


    /**
     * Set by layoutCover and read by the phases and interactions built after it.
     */
    public StoryEntity foreground;

    public StoryEntity villager6;

    public StoryEntity villager7;
    public StoryEntity villager8;
    public StoryEntity qiqi;
    public StoryEntity flute;
    public StoryEntity grandpa;

    public ChristmasScene6World(AssetLoader assetLoader) {

        super(assetLoader);
    }

    @Override
    public void init() {

        super.init();
        // This must run before the phases are built, because each action receives an entity
        // field's current value, which stays null until layoutCover assigns it.
        layoutCover();

        // 初始化剧情阶段
        initPauseButton();

        //初始化交互
        setupInteractions();
    }

    /**
     * Fetches each entity by its asset key and casts it to StoryEntity. Only qiqi and flute are
     * given fixed positions, each shifted by the world offset, and qiqi's bone "qiqi" is mirrored
     * with scaleX -1.
     */
    private void layoutCover() {


        foreground = (StoryEntity)getEntity("s6_fg");
        qiqi = (StoryEntity)getEntity("s2_qiqi");
        qiqi.setCenter(150 + getOffsetX(),550 + getOffsetY());
        qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
        grandpa = (StoryEntity)getEntity("s6_grandpa");

        villager6 = (StoryEntity)getEntity("s6_thevillagers6");
        villager7 = (StoryEntity)getEntity("s6_thevillagers7");
        villager8 = (StoryEntity)getEntity("s6_thevillagers8");

        flute = (StoryEntity)getEntity("flute");
        // The flute is placed at (1000, 700) plus the offset. FluteDragAction later sets its
        // visibility and scale again before it can be dragged.
        flute.setPosition(1000 + getOffsetX(), 700 + getOffsetY());
        flute.setVisibility(1);

    }

    /**
     * Queues the whole story phase list. Each addPhase appends, so the order of calls here is the
     * order in which the phases play.
     */
    private void initPauseButton() {

        // 背景动画

        RunnableAction readySnowAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // Creates 10 × 18 = 180 snow entities. Every row shares the same base height, and
                // j only decides when each entity's hide task fires.
                for (int j = 0; j < 10; j++) {
                    for (int i = 0; i < 18; i += 1) {
                        int step = i;
                        // Random jitter per flake: x by ±30, y by 0 to -30, playback speed from
                        // 0.4 to 1.5 and scale from 0.4 to 1.3.
                        float cX = RandomUtils.nextFloat(-30, 30);
                        float cY = RandomUtils.nextFloat(-30, 0);
                        float timeScale = RandomUtils.nextFloat(0.4f, 1.5f);
                        float scale = RandomUtils.nextFloat(0.4f, 1.3f);
                        SpineAnimationEntity snowEntity = new SpineAnimationEntity(storyAsset.getSpine("s1_snow"));
                        // Column i sits at i*100 + 40 plus the jitter. For example, i = 3 with cX
                        // = -10 gives x = 330, so the 18 columns span roughly 40 to 1740. Only y
                        // adds getOffsetY().
                        snowEntity.setPosition(step * 100 / 1 + 40 + cX, 400 + getOffsetY() + cY);
                        snowEntity.setScale(scale);
                        addEntity(snowEntity);
                        snowEntity.playAnimation("snow_idle1", true);
                        snowEntity.play();
                        snowEntity.setTimeScale(timeScale);
                        snowEntity.setVisibility(1);
                        // A final copy lets the anonymous task capture this iteration's entity.
                        final SpineAnimationEntity entity = snowEntity;
                        // 第 j 行在 j 秒后切换可见状态
                        scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                // Row j is set to visibility 0 after j seconds: row 0 at 0 s and
                                // row 9 at 9 s. The entities are not removed here.
                                entity.setVisibility(0);
                            }
                        }, j * (1));
                    }
                }
            }
        });

        // 片头：点读
        addPhase(createActionSequence(
                readySnowAction,
                new DialogueAction(foreground, "s6_a1_aside_1_1", "这个村子的村民正在一边唱歌一边跳舞,非常欢乐"),
                new AnimationAction(foreground, "", "bg_idle"),
                new AnimationAction(grandpa, "grandpa_a1", "grandpa_idle1"),
                new AnimationAction(villager6, "", "thevillagers6_idle1"),
                new AnimationAction(villager7, "", "thevillagers7_idle1"),
                new AnimationAction(villager8, "", "thevillagers8_idle1"),
                new AnimationAction(qiqi, "", "qiqi_idle2")
        ));
        // The first phase also starts the snow and puts every character into its idle animation.
        // Each later narration line is its own phase rather than a step in one sequence.
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_a1_aside_1_2", "他们看到琪琪也邀请他一起来唱歌跳舞")
        ));
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_a1_aside_1_3", "村民们唱的歌旋律非常欢快")
        ));
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_a1_aside_1_4", "琪琪从来都没听过这么好听的歌")
        ));

        // 片尾：弹窗
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_p1_e1", "")
        ));

        // 弹窗：鼓
        addPhase(createNamedPhase("popup.christmas.drum", new String[]{"drum"}));

        // 片头：点读
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_a2_aside_1_1", "琪琪跟村民们一起玩的非常开心")
        ));
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_a2_aside_1_2", "她和村民们讲了她自己的故事")
        ));
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_a2_aside_1_3", "村民们都对这个勇敢的小朋友刮目相看")
        ));
        // From here the speaking entity is grandpa instead of foreground.
        addPhase(createActionSequence(
                new DialogueAction(grandpa, "s6_a2_musicoldman_1_1", "你真是一个勇敢又有责任心的小朋友")
        ));
        // 其他4个：爷爷点读
        addPhase(createActionSequence(
                new DialogueAction(grandpa, "s6_a2_musicoldman_1_2", "我们要把这只有魔法的长笛送给你")
        ));
        addPhase(createActionSequence(
                new DialogueAction(grandpa, "s6_a2_musicoldman_1_3", "把音乐放进去后，你只要说出咒语")
        ));
        addPhase(createActionSequence(
                new DialogueAction(grandpa, "s6_a2_musicoldman_1_4", "它就会自己演奏出好听的歌曲")
        ));
        addPhase(createActionSequence(
                new DialogueAction(grandpa, "s6_a2_musicoldman_1_5", "你可以把它带回你的村子")
        ));
        // 片尾：弹窗
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_p2_e1", "")
        ));

        // 弹窗：音乐盒
        addPhase(createNamedPhase("popup.christmas.musicbox", new String[]{"musicbox"}));

        // 片头：点读
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_a3_aside_1_1", "琪琪谢过老爷爷，把长笛装进她的旅行包里")
        ));
        // 其他1个：点读
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_a3_aside_1_2", "打算出发继续探险")
        ));

        // The list waits here, because only a drop of the flute on qiqi calls advancePhase.
        addPhase(new FluteDragAction(this));

        // This is the last phase of the story list: qiqi plays qiqi_a4 and then qiqi_idle2.
        addPhase(createActionSequence(
                new AnimationAction(qiqi,"qiqi_a4","qiqi_idle2")
        ));
    }

    /**
     * Runs after initPauseButton, so the wait phase is appended after every story phase. On it are
     * registered three dialogue clicks each for qiqi and grandpa, and one animation-and-sound
     * action each for villager6, villager7 and villager8.
     */
    private void setupInteractions() {
        InteractionPhase IP = createWaitPhase();
        addPhase(IP);


        final RunnableAction qiqiAni = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                qiqi.getAnimation().rewind();
                qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
            }
        });


        final RunnableAction grandpaAni = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                grandpa.getAnimation().rewind();
            }
        });
        
        
        final RunnableAction villager1Ani = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villager7.getAnimation().rewind();
            }
        });

        final RunnableAction villager2Ani = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villager8.getAnimation().rewind();
            }
        });
        
        
        
        final RunnableAction villager6Ani = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villager8.getAnimation().rewind();
                villager8.getAnimation().playAnimation("thevillagers8_idle2", false);
                villager8.getAnimation().play();
                villager8.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        villager8.getAnimation().rewind();
                        villager8.getAnimation().playAnimation("thevillagers8_idle1", true);
                        villager8.getAnimation().play();
                        villager8.getAnimation().setListener2(null);
                    }
                });
            }
        });

        // Clicking villager6 replays thevillagers6_idle2 once from the start. On completion the
        // listener switches to thevillagers6_idle1 and clears itself. guitar_playing starts at
        // once, alongside the animation rather than after it.
        final RunnableAction villager3Ani = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villager6.getAnimation().rewind();
                villager6.getAnimation().playAnimation("thevillagers6_idle2", false);
                villager6.getAnimation().play();
                villager6.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        villager6.getAnimation().playAnimation("thevillagers6_idle1", false);
                        villager6.getAnimation().play();
                        villager6.getAnimation().setListener2(null);
                    }
                });
                
                playMusic("guitar_playing", null, false, 2);
            }
        });
        // Same pattern for villager7, with drum_cycle. setRepeatCount(3) is set between choosing
        // the clip and calling play().
        final RunnableAction villager4Ani = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villager7.getAnimation().rewind();
                villager7.getAnimation().playAnimation("thevillagers7_idle2", false);
                villager7.getAnimation().setRepeatCount(3);
                villager7.getAnimation().play();
                villager7.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        villager7.getAnimation().playAnimation("thevillagers7_idle1", false);
                        villager7.getAnimation().play();
                        villager7.getAnimation().setListener2(null);
                    }
                });
                
                playMusic("drum_cycle", null, false, 2);
            }
        });
        // Same pattern for villager8, with sax_play and a repeat count of 1. Its completion
        // handler also rewinds before going back to thevillagers8_idle1.
        final RunnableAction villager5Ani = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villager8.getAnimation().rewind();
                villager8.getAnimation().playAnimation("thevillagers8_idle2", false);
                villager8.getAnimation().setRepeatCount(1);
                villager8.getAnimation().play();
                villager8.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        villager8.getAnimation().rewind();
                        villager8.getAnimation().playAnimation("thevillagers8_idle1", false);
                        villager8.getAnimation().play();
                        villager8.getAnimation().setListener2(null);
                    }
                });
                
                playMusic("sax_play", null, false, 2);
            }
        });
        
        
        // Each of qiqi and grandpa gets three click interactions on the same entity, differing
        // only in their dialogue key and text, registered in this order.
        IP.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s6_qiqi_1", "他们的音乐真好听")));
        IP.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s6_qiqi_2", "魔法长笛好神奇")));
        IP.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s6_qiqi_3", "会演奏乐器好厉害")));

        IP.addClickInteraction(new ClickInteraction(grandpa, new DialogueAction(grandpa,"s6_musicoldman_1","雪越下越大了")));
        IP.addClickInteraction(new ClickInteraction(grandpa, new DialogueAction(grandpa,"s6_musicoldman_2","琪琪真勇敢")));
        IP.addClickInteraction(new ClickInteraction(grandpa, new DialogueAction(grandpa,"s6_musicoldman_3","怪物村村民一定会喜欢我们的音乐的")));
        
        
        // The mapping is villager6 to villager3Ani, villager7 to villager4Ani and villager8 to
        // villager5Ani, so the numbers in the action names do not match the entity numbers.
        IP.addClickInteraction(new ClickInteraction(villager6, villager3Ani));
        IP.addClickInteraction(new ClickInteraction(villager7, villager4Ani));
        IP.addClickInteraction(new ClickInteraction(villager8, villager5Ani));


    }

    @Override
    public void start() {
        super.start();

        fadeIn();

        // This resets the phase list after fadeIn, so each start plays the story again from the
        // snow phase.
        restartPhases();



        // The camera moves toward (376, 203) in 0.2. A timeline then tweens it to (748, 174) and
        // (1056, 193) and ends with createCenterTween(2.5f). Every point adds the world offset,
        // like the entity positions.
        moveCamera(376+ getOffsetX(), 203 + getOffsetY(), 0.2f);
        Timeline.createSequence()
                .push(tweenCamera(748+ getOffsetX(), 174 + getOffsetY(), 0.3f,3))
                .push(tweenCamera(1056 + getOffsetX(), 193 + getOffsetY(), 0.4f,3))
                .push(createCenterTween(2.5f))
                .start(getTweenManager());

        playMusic("bg", null, true, 0.1f);
    }

    @Override
    public void finish() {
        fadeOut();
        // game.finish() is deferred by 0.5 s through scheduleTask, giving fadeOut that long to run
        // before the game ends.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                (ChristmasScene6World.this.game).finish();
            }
        }, 0.5f);
    }

    /**
     * A non-static inner phase, so it reads the world's flute, qiqi and tween manager directly and
     * needs an enclosing ChristmasScene6World.
     */
    public class FluteDragAction extends AbstractPhase {

        public FluteDragAction(BaseStoryWorld world) {

            super(world);
        }

        @Override public void execute() {
            // Resets the flute to visibility 0 and scale 0, then tweens tween type 7 to 1.0 over
            // 0.5 s. The flute becomes movable only in the tween's callback, so it cannot be
            // dragged before that tween ends.
            flute.setVisibility(0);

            flute.setScale(0);
            ((Tween) Tween.to(flute, 7, 0.5f)
                    .target(1.0f).start(getTweenManager())).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    flute.setMovable(true);
                }
            });

            flute.setDragAndDropListener(new DragListener2() {
                // Dragging itself does nothing; only the drop is handled.
                @Override public void onDrag(DragEntity entity, float x, float y, float dx, float dy, float px1, float py1) {

                }

                @Override public void onDrop(DragEntity entity, float x, float y, float px, float py, float px1, float py1) {

                    // Only a drop that overlaps qiqi counts. advancePhase runs first, then the
                    // flute tweens type 7 back to 0.0 over 0.5 s. A drop anywhere else leaves the
                    // flute where it fell and the phase unchanged, and the flute stays movable for
                    // another try.
                    if (qiqi.collidesWith(flute)) {
                        advancePhase();

                        ((Tween) Tween.to(flute, 7, 0.5f)
                                .target(0.0f)
                                .start(getTweenManager())).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {

                            }
                        });
                    }
                }
            });
        }
    }
}
