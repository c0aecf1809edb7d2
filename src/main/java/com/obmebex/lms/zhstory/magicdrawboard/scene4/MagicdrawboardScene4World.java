/*
 * Runs one story scene. init loads four sounds, looks up the Spine and image entities by their
 * asset ids, queues a fixed list of scripted phases and then a click-wait phase; start restarts
 * those phases, moves the camera and begins music. Timed behaviour sits in RunnableAction closures
 * that read the entity fields when they run, while AnimationAction and DialogueAction receive
 * their entity when built. Visibility is driven with the integers 0 and 1, and a transition
 * overlay swaps scenes through chained animation listeners. finish ends the game half a second
 * after the base finish.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene4;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class MagicdrawboardScene4World extends BaseStoryWorld implements PointerListener {

    //背景
    public StoryEntity backdrop;
    // 国王
    public StoryEntity king;
    // 宫廷画家
    public StoryEntity courtPainter;
    // 椅子s
    public StoryEntity spareSprite;

    // 小男孩
    public StoryEntity boy;
    // 门
    public StoryEntity door;
    // 墙体
    public StoryEntity wall;

    // 守卫
    public StoryEntity guards;
    // 转效果
    public StoryEntity sceneConversion;

    /**
     * Typed as SpriteEntity rather than StoryEntity because its asset entry is an IMAGE; the other
     * entities that setupEntities looks up come from SPINE entries.
     */
    public SpriteEntity scene2;

    //石头
    public StoryEntity rock;


    public MagicdrawboardScene4World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // playSound later refers to these exact names, so a sound must be loaded here before any
        // action plays it.
        loadSound("tap"); // 加载按到的声音
        loadSound("brickdropdown"); // 加载石头落地
        loadSound("prisondoor"); // 监狱门
        loadSound("drawerdrawing"); // 石头入画
        // Order matters: setupActions builds AnimationAction and DialogueAction objects from the
        // entity fields at construction time, so the entities must be looked up first or those
        // actions would receive null; initInteractions then adds its wait phase after every phase
        // setupActions added.
        setupEntities();
        setupActions();
        initInteractions();
    }

    /**
     * 初始化界面对象
     */
    private void setupEntities() {
        //获取国王对象
        king = (StoryEntity) findEntity("king");
        //设置国王位置
        king.setWorldPosition(757.0f, 362.0f);
        king.setOffset(100.0f, -100.0f);

        // 获取宫廷画家对象
        courtPainter = (StoryEntity) findEntity("courtpainter");
        // 设置画家位置
        courtPainter.setWorldPosition(252.0f, 400.0f);

        // 获取石头对象
        rock = (StoryEntity) findEntity("rock");
        // 1 为隐藏，0 为显示
        rock.setVisibility(1);

        //获取场景对象
        scene2 = (SpriteEntity) findEntity("scene2");

        //获取场景对象
        boy = (StoryEntity) findEntity("boy");
        // Unlike the king and painter, the boy's position has getOffsetX and getOffsetY added
        // explicitly, e.g. x = 900 + getOffsetX().
        boy.setPosition(900.0f + getOffsetX(), 200.0f + getOffsetY());

        //获取场景对象
        door = (StoryEntity) findEntity("door_a");

        //获取场景对象
        wall = (StoryEntity) findEntity("wall_a");

        //获取场景对象
        guards = (StoryEntity) findEntity("guards");
        //获取场景对象
        sceneConversion = (StoryEntity) findEntity("scene_conversion");
        // The overlay starts with flag 1, the same value given to the rock; the 13-second task in
        // the opening action switches it to 0 just before playing "close".
        sceneConversion.setVisibility(1);


    }


    /**
     * 初始化可点击或拖动的内容
     */
    private void initInteractions() {
        // 等待阶段
        InteractionPhase interactionPhase = createWaitPhase();

        // 开启可接受用户输入阶段
        addPhase(interactionPhase);


        // 画家对话
        interactionPhase.addClickInteraction(new ClickInteraction(
                courtPainter,
                new DialogueAction(courtPainter, "s4_painter_1", "金块怎么会变成石头呢？")
        ));
        // Each character gets three click interactions on the same entity, added in order _1, _2,
        // _3; which one a click runs is left to InteractionPhase.
        interactionPhase.addClickInteraction(new ClickInteraction(
                courtPainter,
                new DialogueAction(courtPainter, "s4_painter_2", "我不知道怎么办。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(
                courtPainter,
                new DialogueAction(courtPainter, "s4_painter_3", "国王要发怒了。")
        ));

        // 国王对话
        interactionPhase.addClickInteraction(new ClickInteraction(
                king,
                new DialogueAction(king, "s4_king_1", "宫廷画师真没用。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(
                king,
                new DialogueAction(king, "s4_king_2", "我生气了。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(
                king,
                new DialogueAction(king, "s4_king_3", "我要很多很多金子。")
        ));

    }

    /**
     * Builds the scripted phases in play order: opening action with idles, three narration lines,
     * a phase that advances at once, the painter's slowed drawing, the rock's appearance, then the
     * king's outburst. The narration dialogues are anchored on rock, which still has flag 1 when
     * they play.
     */
    private void setupActions() {

        /********** 第一段动作 **********/
        RunnableAction runnableActionInit = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // door_shut is set but not played here; the 2-second task below starts it together
                // with the prison door sound.
                door.getAnimation().setAnimation("door_shut", false);

                scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        door.getAnimation().play();
                        playSound("prisondoor", 1.0f);
                    }
                }, 2.0f);

                boy.getAnimation().setAnimation("boy_s7_idle1", true);
                boy.getAnimation().play();

                guards.getAnimation().setAnimation("guards_idle1", true);
                guards.getAnimation().play();


                // 13 seconds after this action runs, the overlay is switched to 0 and plays
                // "close" at time scale 1.0; its completion listener carries out the rest of the
                // scene swap.
                scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        sceneConversion.setVisibility(0);
                        sceneConversion.getAnimation().setAnimation("close", false);
                        sceneConversion.getAnimation().setTimeScale(1.0f);
                        sceneConversion.getAnimation().play();
                        sceneConversion.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {

                                // When "close" completes, all five second-scene entities get flag
                                // 1, and only then does the same overlay animation switch to
                                // "open".
                                guards.setVisibility(1);
                                scene2.setVisibility(1);
                                door.setVisibility(1);
                                wall.setVisibility(1);
                                boy.setVisibility(1);


                                sceneConversion.getAnimation().setAnimation("open", false);
                                sceneConversion.getAnimation().play();
                                sceneConversion.getAnimation().setTimeScale(1.0f);

                                // A new listener is registered for the "open" run; when it
                                // completes the overlay goes back to flag 1, the value it had
                                // before the transition.
                                sceneConversion.getAnimation().setListener2(new AnimationListener() {
                                        @Override
                                        public void onComplete(AnimatedEntity entity) {
                                            sceneConversion.setVisibility(1);
                                        }
                                    }
                                );

                            }
                        });

                    }
                }, 13.0f);



            }
        });


        // Used by the rock phase: switches the rock to flag 0, plays the drop sound and returns
        // the painter to time scale 1.0 after the 0.75 set by the drawing phase, so his following
        // idle animations run at normal speed.
        final RunnableAction runnableActionAnimation1 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                //显示石头
                rock.setVisibility(0);

                playSound("brickdropdown", 1.0f);
                courtPainter.getAnimation().setTimeScale(1.0f);
            }
        });


        // 宫廷画家动
        addPhase(createActionSequence(
                runnableActionInit,
                new AnimationAction(courtPainter, "", "courtpainter_idle1"),
                new AnimationAction(king, "king_a1", "king_idle1")
        ));

        // 步骤一对话 画外音
        addPhase(createActionSequence(
                new DialogueAction(
                        rock,
                        "s4_a1_aside_1_1",
                        "国王想出一个恶毒的主意，\n他诬陷小男孩偷了皇宫里的东西，于是把他关进了监狱里。"
                )));

        // 步骤一对话 画外音
        addPhase(createActionSequence(
                new DialogueAction(
                        rock,
                        "s4_a1_aside_1_2",
                        "画板也被国王抢走了。国王想让宫廷画师用神奇的画板帮他画出很多财宝。"
                )));

        // 步骤一对话 画外音
        addPhase(createActionSequence(
                new DialogueAction(
                        rock,
                        "s4_a1_aside_1_3",
                        "宫廷画师不敢违抗国王的命令，但他不知道怎么使用神奇的画板。"
                )));


        // 直接进入下一阶段
        addPhase(new StartAiAction(this));


        // Slows the painter to 0.75 before courtpainter_a1, so the drawing plays at three quarters
        // speed; runnableActionAnimation1 in the next phase restores 1.0.
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        courtPainter.getAnimation().setTimeScale(0.75f);
                    }
                }),
                new AnimationAction(courtPainter, "courtpainter_a1", "")
        ));


        // 石头出现
        addPhase(createActionSequence(
                runnableActionAnimation1,
                new DialogueAction(
                        courtPainter,
                        "s4_a1_painter_1",
                        "金块怎么会变成石头呢？"
                ) ,
                new AnimationAction( courtPainter, "courtpainter_idle2", "courtpainter_idle1"),
                new AnimationAction( king, "king_idle2", "king_idle1"),
                new AnimationAction(rock, "rock", "")

    ));


        // The king plays king_idle3 with repeat count 2, and when it completes the listener
        // switches him back to king_idle1 with the true flag; this runs in the same phase as his
        // closing dialogue.
        final RunnableAction runnableActionAnimation2 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                king.getAnimation().setAnimation("king_idle3", false);
                king.getAnimation().setRepeatCount(2);
                king.getAnimation().play();
                king.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        king.getAnimation().setAnimation("king_idle1", true);
                        king.getAnimation().play();
                    }
                });


            }
        });

    addPhase(createActionSequence(
            runnableActionAnimation2,
            new DialogueAction(
                        king,
                        "s4_a1_king_1",
                    "宫廷画师真没用，看来\n还是要让小男孩来帮我画。"
            )
    ));

    }

    @Override
    public void start() {
        super.start();
        // Phases are restarted after the base start and before the camera and music begin.
        restartPhases();

        // The camera is first moved to (553 + offsetX, 604 + offsetY) with 0.4 as third argument,
        // then tweenCenterCamera runs with 3.0.
        moveCamera(553.0f + getOffsetX() , 604.0f + getOffsetY(), 0.4f);
        tweenCenterCamera(3.0f);

        // The first play passes false and 0.5f; when it completes the track is started again with
        // no listener and 0.8f, so that second play does not trigger this callback again.
        playMusic("boydrawpicturebg", new MusicListener() {
            @Override
            public void onComplete(ListenableMusic music) {
                playMusic("boydrawpicturebg", null, false, 0.8f);
            }
        }, false, 0.5f);

    }

    @Override
    public void finish() {
        super.finish();
        // game.finish is delayed 0.5 seconds so it runs after the world's own finish work.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        //  触摸 按下
        if (type == 1) {
            // Type 1 is handled as touch down; its coordinates are printed before the event is
            // passed on to the base handler.
            System.out.println("**************** touch down**************" + x + "*************" + y);
        }
        super.onPointerEvent(type, x, y);
    }


    /**
     * A phase that does nothing itself: execute advances the outer world straight to its next
     * phase, using MagicdrawboardScene4World.this rather than the world given to the constructor.
     */
    public class StartAiAction extends AbstractPhase {

        public StartAiAction(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            MagicdrawboardScene4World.this.advancePhase();
        }
    }



}
