/*
 * Scripts one interactive story scene as an ordered list of phases that a base world runs one
 * after another through addPhase and advancePhase. init loads sounds, binds the layout's entities
 * to fields, builds a pig sprite, and then queues the phases: intro animations, narration, a
 * two-step drag puzzle, a writing popup, the pig's entrance, fire lighting, a timed chain of
 * callbacks for the wolf, a fixed delay, and finally a click-to-talk wait phase. The inner phase
 * classes and the anonymous callbacks share state only through this world's entity fields, so
 * every field must be bound before any phase is built or run. start resets and restarts the phase
 * list, and finish fades out before ending the game.
 */
package com.obmebex.lms.zhstory.threepig.scene12;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.CompletionListener;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.threepig.scene12.entity.PigActor;

/**
 * 三只小猪 场景12的编剧代码
 */
public class ThreepigScene12World extends BaseStoryWorld implements PointerListener {
    /**
     * Phase that calls scheduleBounce on pigActor and then enables it; it never calls advancePhase
     * itself.
     */
    public class BounceStartPhase extends AbstractPhase {

        public BounceStartPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            pigActor.scheduleBounce();
            pigActor.setEnabled(true);
        }

    }

    /**
     * Phase that does nothing for delayTime seconds and then moves on. It is used as the pause
     * between the wolf sequence and the final wait phase.
     */
    public class DelayPhase extends AbstractPhase {
        public float delayTime;

        public DelayPhase(BaseStoryWorld world, float delayTime) {
            super(world);
            this.delayTime = delayTime;
        }

        /**
         * A single one-shot timer task calls advancePhase. delayTime is read when execute runs, so
         * a change to the public field before then changes the wait.
         */
        @Override
        public void execute() {
            scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    advancePhase();
                }
            }, delayTime);
        }

    }

    /**
     * Drag puzzle with two drop targets on pot: wood first, then washbasinA. placedCount records
     * finished placements, and the phase advances once it reaches REQUIRED_COUNT.
     */
    public class DragPuzzlePhase extends AbstractPhase {

        /**
         * There are two placements, one for the wood and one for the basin, so the puzzle ends
         * only after both animations have completed.
         */
        public static final int REQUIRED_COUNT = 2;

        /**
         * Counts finished placements and is raised only inside animation-complete callbacks. For
         * example, the wood animation ends (1), then the basin animation ends (2), and then the
         * phase advances.
         */
        public int placedCount;

        public DragPuzzlePhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            playMusic("s12_g1_e1", null, false, 1.0f);
            // washbasinA starts locked: not movable and not enabled. It stays locked until the
            // firewood animation finishes, which forces the wood to be placed first.
            washbasinA.setMovable(false);
            washbasinA.setEnabled(false);

            // 绑定拖拽事件
            washbasinA.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

                }

                @Override
                public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                    // A drop counts only when pot overlaps the basin; a drop anywhere else leaves
                    // the basin where it is and changes no state.
                    if (pot.collidesWith(washbasinA)) {
                        placeBasin();
                    }
                }
            });

            // Wood is the only item that can be dragged at first, and createPointEntity gives it a
            // point entity, which is removed again on drop.
            wood.setEnabled(true);
            wood.setMovable(true);
            wood.createPointEntity();

            wood.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

                }

                @Override
                public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                    // The point entity is removed on every drop, hit or miss, before the collision
                    // test.
                    wood.removePointEntity();
                    if (pot.collidesWith(wood)) {
                        placeWood();
                    }
                }
            });
        }

        /**
         * Swaps the visibility values of firewood and wood, then plays the one-shot "wood"
         * animation on firewood. When it completes, the basin is unlocked and the count goes up.
         */
        public void placeWood() {
            firewood.setVisibility(0);
            wood.setVisibility(1);

            // 播放木柴动画
            firewood.getAnimation().setAnimation("wood", false);
            firewood.getAnimation().play();
            playSound("wood", 1.0f);
            firewood.getAnimation().setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {
                    // Unlock the basin and give it a point entity, then play the next instruction
                    // audio. This happens only after the firewood animation, so the basin cannot
                    // be dropped earlier.
                    washbasinA.setMovable(true);
                    washbasinA.createPointEntity();
                    washbasinA.setEnabled(true);
                    playMusic("s12_g1_e2", null, false, 1.0f);
                    // After the wood this is 1 of 2, so normally the phase does not advance here.
                    // The check still covers the case where the count is already at 1.
                    placedCount++;
                    if (placedCount >= REQUIRED_COUNT) {
                        washbasinA.removePointEntity();
                        advancePhase();
                    }
                }
            });
        }

        /**
         * Swaps the visibility values of washbasinA and washbasinB. It then plays the water sound,
         * the one-shot "pot4" on pot, and "washbasin_b_idle" on washbasinB, whose completion
         * counts as the second placement.
         */
        public void placeBasin() {
            washbasinA.setVisibility(1);
            washbasinB.setVisibility(0);

            // 播放倒水动画
            playSound("water", 1.0f);
            pot.getAnimation().setAnimation("pot4", false);
            pot.getAnimation().play();

            washbasinB.getAnimation().setAnimation("washbasin_b_idle", false);
            washbasinB.getAnimation().play();
            // The count rises when washbasinB's animation completes, not when the basin is
            // dropped, so the phase waits for the pour to play out.
            washbasinB.getAnimation().setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {

                    placedCount++;
                    if (placedCount >= REQUIRED_COUNT) {
                        advancePhase();
                    }
                        // Whether or not the phase advanced, washbasinB is set back to visibility
                        // 1 and its listener is cleared, so a later completion of the same
                        // animation does not raise the count again.
                        washbasinB.setVisibility(1);
                        washbasinB.getAnimation().setAnimationListener((AnimationListener) null);
                }
            });
        }

    }

    /**
     * Each StoryEntity field is bound by name in initEntities and then read by phases and
     * callbacks at run time.
     */
    public StoryEntity          foreground;
    public StoryEntity          cloud;

    public StoryEntity          curtain;                                                      // 窗帘
    public StoryEntity          flowerpot;                                                    // 花盆
    public StoryEntity          plant;                                                        // 植物
    public StoryEntity          fire;                                                         // 火
    public StoryEntity          pot;                                                          // 锅
    public StoryEntity          firewood;                                                     // 木柴
    public StoryEntity          waterEffect;                                                  // 水
    public StoryEntity          washbasinA;                                                   // 木盆A
    public StoryEntity          washbasinB;                                                   // 木盆B
    public StoryEntity          wood;                                                         // 木
    public StoryEntity          child1;                                                       // 小朋友1
    public StoryEntity          child2;                                                       // 小朋友2
    public StoryEntity          child3;                                                       // 小朋友3
    public StoryEntity          wolfA;                                                        // 大灰狼
    public StoryEntity          wolfB;                                                        // 灰狼
    public StoryEntity          wall;                                                         // 墙

    /**
     * Pig sprite built in code from a texture, not looked up from the layout. It starts at
     * visibility 1 and is switched to 0 when it enters.
     */
    public PigActor             pigActor;

    public ThreepigScene12World(AssetLoader assets) {
        super(assets);
    }

    /**
     * Order matters here: entities must be bound before setupPhases, because the action
     * constructors receive the entity fields as values. setupInteractions runs last, so its wait
     * phase is appended after every story phase.
     */
    @Override
    public void init() {
        super.init();
        // These four sounds are the ones passed to playSound elsewhere in this scene ("wood",
        // "water"), loaded before any phase can play them.
        loadSound("tap");
        loadSound("roof");
        loadSound("wood");
        loadSound("water");

        // 挂载实体
        initEntities();

        // 设置具体流程
        setupPhases();

        // 添加交互
        setupInteractions();
    }

    private void initEntities() {
        foreground = (StoryEntity) findEntity("fg");
        cloud = (StoryEntity) findEntity("cloud");

        curtain = (StoryEntity) findEntity("cutain_ab");
        flowerpot = (StoryEntity) findEntity("flowerpot");  // 花盆
        plant = (StoryEntity) findEntity("plant_a");
        wall = (StoryEntity) findEntity("wall_x");

        washbasinA = (StoryEntity) findEntity("washbasin_a");
        // Moves washbasinA by +600 in x and mirrors y about 400. For example, a loaded y of 150
        // becomes 400 − 150 = 250. wood uses the same transform.
        washbasinA.setPointAtEntity(113, -119);
        washbasinA.setPosition(washbasinA.getX() + 600, 400 - washbasinA.getY());

        washbasinB = (StoryEntity) findEntity("washbasin_b");
        washbasinB.setVisibility(1);

        pot = (StoryEntity) findEntity("pot_a");
        // Puts pot on "pot4" at load time; placeBasin later plays that same animation once as the
        // pouring effect.
        pot.getAnimation().setAnimation("pot4");
        firewood = (StoryEntity) findEntity("firewood");
        firewood.setVisibility(1);
        waterEffect = (StoryEntity) findEntity("water_fx");

        wood = (StoryEntity) findEntity("wood_1");
        wood.setPointAtEntity(-332, -35);
        wood.setPosition(wood.getX() + 600, 400 - wood.getY());

        child1 = (StoryEntity) findEntity("child1");
        child1.setPointAtEntity(-365, 8);

        child2 = (StoryEntity) findEntity("child2");
        child2.setPointAtEntity(367, -28);

        child3 = (StoryEntity) findEntity("child3");
        child3.setPointAtEntity(113, -119);
        child3.setOffset(0, 150);
        child3.setSelected(true);

        wolfA = (StoryEntity) findEntity("wolf_a");
        wolfA.setVisibility(1);
        wolfB = (StoryEntity) findEntity("wolf_b");
        wolfB.setVisibility(1);

        // 创建小猪
        TextureRegion trItemEntity = storyAsset.getTextureRegion(storyAsset.getBasePath() + "/threepig5.png");
        SpriteEntity tempEntity = new SpriteEntity(trItemEntity);
        // The pig is centred at a fixed layout point shifted by the world offsets, so it lines up
        // with entities that are placed the same way.
        tempEntity.setCenter(597.64f + getOffsetX(), 543.12f + getOffsetY());


        // Activity index 20 is set here, before sortEntities, which runs only after all entities
        // are configured.
        pigActor = new PigActor(tempEntity);
        pigActor.setVisibility(1);
        pigActor.setActivityIndex(20);

        fire = (StoryEntity) findEntity("fire_a");
        fire.setVisibility(1);
        // The fire is placed from the same 800/600 point that the pig later tweens to, plus half
        // the pig's width and height. This uses pigActor, so the pig must exist first.
        fire.setPointInWorld(800 + pigActor.getWidth() / 2f, pigActor.getHeight() / 2f + 600);

        // Sorting runs once, after every entity's visibility, position and index have been set.
        sortEntities();
    }

    /**
     * Phases run in the order they are added here. Each brace block adds one phase, mostly action
     * sequences that wrap a single dialogue line.
     */
    private void setupPhases() {
        // 1. 初始状态
        {
            Action as121 =
                    new RunnableAction(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

            RunnableAction tempRun = new RunnableAction(new Runnable() {
                @Override
                public void run() {
                    scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            pigActor.setVisibility(0);
                        }
                    }, 6);
                }
            });

            // First phase: each character plays an entry animation and then its idle loop.
            // flowerpot, cloud, plant and curtain get an empty first name with only an idle name.
            addPhase(createActionSequence(as121, new AnimationAction(child1, "child1_a1", "child1_idle1"),
                                          new AnimationAction(wood, "wood_a1", "wood_idle1"),
                                          new AnimationAction(child2, "child2_a1", "child2_idle1"),
                                          new AnimationAction(child3, "child3_a1", "child3_idle1"),
                                          new AnimationAction(washbasinA, "washbasin_a_a1", "washbasin_a_idle1"),
                                          new AnimationAction(flowerpot,"","flowerpot_idle"),
                                          new AnimationAction(cloud,"","cloud_idle"),
                                          new AnimationAction(plant,"","plant_idle"),
                                          new AnimationAction(curtain,"","cutain_ab_idle")));

        }
        // 旁白：猪小弟想到了一个好办法
        {
            addPhase(createActionSequence(new DialogueAction(foreground, "s12_a1_aside_1_1", "聪明的猪小弟想到了一个好办法。")));
        }
        // 猪小弟：我们来烧一锅水
        {
            addPhase(createActionSequence(new DialogueAction(child3, "s12_a1_pig3_1", "你们别怕，我们来烧一锅水，\n一会大灰狼要是从烟囱里跳下来，\n一定会烫坏他的屁股。")));
        }
        // 拖木盆和木柴
        addPhase(new DragPuzzlePhase(this));

        // 烧水要有火才行
        {
            addPhase(createActionSequence(new DialogueAction(child2, "s12_g1_pig2_1", "烧水要有火才行，我们还来得及生火吗？")));
        }
        // 大灰狼马上就要爬进来了
        {
            addPhase(createActionSequence(new DialogueAction(child2, "s12_g1_pig2_2", "大灰狼马上就要爬进来了。")));
        }

        // 写字说明
        addPhase(new InstructionPhase(this, "s12_p1_e1"));
        // 写字
        addPhase(createNamedPhase("popup.write", new String[] { "threepig5", "1", null }));
        // 小猪出现
        {
            // Runs after the writing popup. The pig is switched to visibility 0 and tweened with
            // type 3 over 0.5 s toward (800, 600) plus the world offsets.
            RunnableAction tempRun = new RunnableAction(new Runnable() {
                @Override
                public void run() {
                    Vector2 tempPos = new Vector2(800 + getOffsetX(), 600 + getOffsetY());
                    pigActor.setVisibility(0);
                    Tween.to(pigActor, 3, 0.5f).target(tempPos.x, tempPos.y).start(getTweenManager());

                }
            });
            addPhase(createActionSequence(tempRun));
        }
        // 真棒，火现在也有了
        {
            addPhase(createActionSequence(new DialogueAction(child3, "s12_g2_pig3_1", "真棒，火现在也有了。")));
        }
        // 把写着火字的小石块拖到壁炉的木柴上
        {
            addPhase(createActionSequence(new DialogueAction(child3, "s12_g2_pig3_2", "小朋友，帮我们把写着火字的小\n石块拖到壁炉的木柴上面吧。")));
        }
        // Bounce starts only after the instruction to drag the fire stone, so the pig cannot be
        // interacted with earlier.
        addPhase(new BounceStartPhase(this));

        // 大灰狼掉进锅里被烫，逃回森林
        RunnableAction wolfScaldAction = new RunnableAction(new Runnable() {
                @Override
                public void run() {
                    // wolfScaldAction chains everything from one run: aside 1 plays, and its
                    // completion starts the wolf's cry. When the cry completes, aside 2 plays; the
                    // wolf_b drop animation also starts, and a water effect is queued 0.3 s later.
                    // On that same completion, 1 s after the run began, pot switches to the
                    // looping "pot1".
                    DialogueAction asideAction = new DialogueAction(foreground, "s12_a2_aside_1_1", "大灰狼刚从烟囱里跳下来就跌进了小猪们\n烧的滚开的水里，一下子烫坏了屁股。");
                    asideAction.execute();

                    asideAction.setCompletionListener(new CompletionListener() {
                        @Override
                        public void onChainComplete(Action action) {
                            DialogueAction voiceAction = new DialogueAction(foreground, "s12_a2_wolf_2",
                                                                            "啊~~~~");
                            voiceAction.execute();
                            voiceAction.setCompletionListener(new CompletionListener() {
                                @Override
                                public void onChainComplete(Action action) {
                                    final DialogueAction voiceAction = new DialogueAction(foreground, "s12_a2_aside_1_2",
                                                                                          "他大声的哀嚎，赶紧又从烟囱里逃了出去。");
                                    voiceAction.execute();
                                }
                            });
                                // wolfB is placed at a fixed layout point plus offsets and plays
                                // "wolf_drop" once; its completion starts the wolf's exit
                                // sequence.
                                wolfB.setVisibility(0);
                                wolfB.setPosition(600f + getOffsetX() + 143.3f, 400f + getOffsetY() - 369.09f);
                                wolfB.getAnimation().setAnimation("wolf_drop", false);
                                wolfB.getAnimation().play();
                                wolfB.getAnimation().setAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onComplete(AnimatedEntity e) {
                                        // 5 s after the drop ends, wolfA is shown at half scale at
                                        // (1140, 100) plus offsets, running in a loop with the
                                        // "scald" attachment.
                                        scheduleTask(new Timer.Task() {
                                            @Override
                                            public void run() {

                                                wolfA.setVisibility(0);
                                                wolfA.setScale(0.5f);
                                                wolfA.setPosition(1140 + getOffsetX(), 100 + getOffsetY());
                                                wolfA.getAnimation().setAnimation("wolf_run", true);
                                                wolfA.getAnimation().play();
                                                wolfA.getAnimation().setAttachment("scald", "scald");
                                                // 1 s later the last aside starts, and at the same
                                                // time a 0.5 s tween moves wolfA to x = 1500 +
                                                // offsetX.
                                                scheduleTask(new Timer.Task() {
                                                    @Override
                                                    public void run() {
                                                        final DialogueAction voiceAction = new DialogueAction(foreground, "s12_a2_aside_1_3",
                                                                                                              "他再也无计可施了，只好一瘸一拐的回到森林里去。");
                                                        voiceAction.execute();
                                                        Timeline tempTimeLine = Timeline.createParallel();
                                                        tempTimeLine.push(Tween.to(wolfA, 1, 0.5f).target(1500 + getOffsetX()));
                                                        tempTimeLine.start(getTweenManager());
                                                        // When the exit tween ends, wolfA is set back to
                                                        // visibility 1, the music changes from bg5 to a
                                                        // looping bg6, and all three children switch to
                                                        // their idle2 loops.
                                                        tempTimeLine.setCallback(new TweenCallback() {
                                                            @Override
                                                            public void onEvent(int type, BaseTween<?> source) {
                                                                wolfA.setVisibility(1);
                                                                toAudio("bg5");
                                                                playMusic("bg6", null, true, 0.5f);
                                                                child1.getAnimation().setAnimation("child1_idle2", true);
                                                                child1.getAnimation().play();
                                                                child2.getAnimation().setAnimation("child2_idle2", true);
                                                                child2.getAnimation().play();
                                                                child3.getAnimation().setAnimation("child3_idle2", true);
                                                                child3.getAnimation().play();
                                                            }
                                                        });

                                                    }
                                                }, 1);
                                            }
                                        }, 5);

                                    }
                                });
                            // On the cry's completion, 0.3 s later, waterEffect plays "pot2" once.
                            scheduleTask(new Timer.Task() {

                                @Override
                                public void run() {
                                    waterEffect.getAnimation().setAnimation("pot2", false);
                                    waterEffect.getAnimation().play();
                                }
                            }, 0.3f);
                        }
                    });

                    scheduleTask(new Timer.Task() {
                        
                        @Override
                        public void run() {
                            pot.getAnimation().setAnimation("pot1",true);
                            pot.getAnimation().play();
                        }
                    }, 1f);
                }
            });
        // 点火
        {
            // The fire effect and its visibility change run first; then fire goes into its idle
            // animation.
            addPhase(createActionSequence(new RunnableAction(new Runnable() {
                @Override
                public void run() {
                    playEffect("fire");
                    fire.setVisibility(0);
                }
            }),new AnimationAction(fire,"","fire_a_ide")));
        }
        // 对话
        {

            addPhase(createActionSequence(new DialogueAction(foreground, "s12_a2_wolf_1", "小猪们，我要进来了，你们都要变成我的美餐啦。")));
        }
        addPhase(createActionSequence(wolfScaldAction));

        {
            // 21 s pause before the wait phase. This covers the timers in wolfScaldAction, which
            // run outside the phase chain.
            addPhase(new DelayPhase(this, 21));
        }

    }

    /**
     * Final phase: a wait phase in which clicking a child plays one of that child's lines. Each of
     * the three children has three dialogue actions registered.
     */
    private void setupInteractions() {
        final InteractionPhase phase0 = createWaitPhase();
        // The phase is added before its interactions are registered, so it is already in the list
        // when the clicks are attached.
        addPhase(phase0);
        phase0.addClickInteraction(new ClickInteraction(child1, new DialogueAction(child1, "s12_pig1_1", "太好了，大灰狼跑了。")));
        phase0.addClickInteraction(new ClickInteraction(child1, new DialogueAction(child1, "s12_pig1_2", "这下大灰狼再也不敢来了吧。")));
        phase0.addClickInteraction(new ClickInteraction(child1, new DialogueAction(child1, "s12_pig1_3", "猪小弟真聪明。")));

        phase0.addClickInteraction(new ClickInteraction(child2, new DialogueAction(child2, "s12_pig2_1", "我们终于安全了。")));
        phase0.addClickInteraction(new ClickInteraction(child2, new DialogueAction(child2, "s12_pig2_2", "我刚才害怕极了。")));
        phase0.addClickInteraction(new ClickInteraction(child2, new DialogueAction(child2, "s12_pig2_3", "猪小弟真棒。")));

        phase0.addClickInteraction(new ClickInteraction(child3, new DialogueAction(child3, "s12_pig3_1", "哈哈，这下大灰狼吸取教训了吧。")));
        phase0.addClickInteraction(new ClickInteraction(child3, new DialogueAction(child3, "s12_pig3_2", "大灰狼再来我们也会\n想办法把他赶走的。")));
        phase0.addClickInteraction(new ClickInteraction(child3, new DialogueAction(child3, "s12_pig3_3", "想吃我们，没那么容易。")));

    }

    /**
     * super.start runs first, then the fade and restartPhases, so every replay starts again from
     * the first phase.
     */
    @Override
    public void start() {
        super.start();
        // 世界开始被调用，您自定的代码就在这里开始运行
        // 重置
        fadeIn();
        restartPhases();

        // The camera moves to (553, 604) plus offsets in 0.4 s, and a zoom tween toward the world
        // centre runs in parallel through the tween manager.
        moveCamera(100 + 453 + getOffsetX(), 100 + 504 + getOffsetY(), 0.4f);
        Timeline timeline1 = Timeline.createSequence().push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3));
        timeline1.start(getTweenManager());
        playMusic("bg5", null, true, 0.5f);
    }

    @Override
    public void finish() {

        fadeOut();
        // game.finish is delayed 0.5 s after fadeOut starts instead of being called right away.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);

    }
}
