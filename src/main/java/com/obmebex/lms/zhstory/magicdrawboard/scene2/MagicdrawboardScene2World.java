/*
 * Builds and plays a story scene in which a boy gets a new pen and then draws help for three
 * farmers. init loads sounds, looks up and places the scene's entities, then adds phases in story
 * order, ending with a click-to-talk wait phase. Most phases are action sequences of dialogue
 * lines, animations and small runnables that fade characters in and out with tweens on the shared
 * tween manager. Two inner phase classes read the world's fields directly: SettleAction moves the
 * drawn item sprite and advances after a delay, and ColorPickAction runs a drag game over the
 * shared bottles array. It advances only after the bottle whose tag matches its target color is
 * dropped. start restarts the phases, moves the camera and plays music, and finish ends the game
 * half a second later.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 * The entity fields are public and filled in layoutEntities; the inner phase classes and the
 * anonymous runnables read them when they run, not when they are built.
 */
public class MagicdrawboardScene2World extends BaseStoryWorld implements PointerListener {

    public StoryEntity cloud;
    public StoryEntity tree;
    public StoryEntity wheat;

    public StoryEntity bull;
    public StoryEntity cereals;
    public StoryEntity hoe;
    public StoryEntity farmers;
    public StoryEntity farmers2;
    public StoryEntity farmers3;

    public StoryEntity boy;

    public SpriteEntity itemEntity;
    /**
     * The order of this array fixes each bottle's identity: bottle i is found as "bottle_" +
     * COLORS[i], plays "game_open_" + (i + 1), and carries COLORS[i] as its tag, which
     * ColorPickAction compares against its target color.
     */
    public static final String[] COLORS = {"yellow", "black", "silver1", "pink"};
    public StoryEntity[] bottles = new StoryEntity[COLORS.length];
    /**
     * Overwritten on every pass of the bottle loop, so it ends as the adjusted Y of the last
     * bottle in COLORS order; every dropped bottle's bounce tween returns to this Y.
     */
    public float bottleY;
    public StoryEntity extraEntity;

    public MagicdrawboardScene2World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        loadSound("tap");

        loadSound("axedrop");
        loadSound("blackcolorbox");
        loadSound("cowdrop");
        loadSound("wheatdrop");
        loadSound("silvercolorbox");

        // Order matters here: setupScene builds AnimationAction and DialogueAction objects with
        // the entity fields as arguments, so layoutEntities must run first or those actions would
        // get null entities. setupInteractions runs last so its wait phase is added after every
        // story phase.
        layoutEntities();
        setupScene();
        setupInteractions();
    }

    private void layoutEntities() {

        cloud = (StoryEntity)findEntity("cloud");
        tree = (StoryEntity)findEntity("tree");
        wheat = (StoryEntity)findEntity("wheat");
        boy = (StoryEntity)findEntity("boy");
        // Both attachments are cleared so the boy starts without the pen and body slots;
        // runnableAction3 sets them back in the "new pen" phase after the settle step.
        boy.getAnimation().setAttachment("mp_written", null);
        boy.getAnimation().setAttachment("mp_body", null);
        boy.setWorldPosition(278f, 569f);
        // 可见性：0 为显示，1 为隐藏
        farmers = (StoryEntity)findEntity("farmers");
        // Per the visibility rule above, all three farmers start hidden and are each shown later
        // by their own fade-in runnable.
        farmers.setVisibility(1);
        farmers2 = (StoryEntity)findEntity("farmers2");
        farmers2.setVisibility(1);
        farmers3 = (StoryEntity)findEntity("farmers3");
        farmers3.setVisibility(1);
        farmers3.setWorldPosition(829f, 475f);

        bull = (StoryEntity)findEntity("bull");
        bull.getAnimation().playAnimation("bull_drop", false);
        cereals = (StoryEntity)findEntity("cereals_a");
        cereals.getAnimation().playAnimation("cereals", false);
        hoe = (StoryEntity)findEntity("hoe_a");
        hoe.getAnimation().playAnimation("hoe", false);

        // 初始化瓶子
        for (int i = 0; i < COLORS.length; i++) {
            // Each bottle is fetched by color name, starts its numbered open animation, and is
            // tagged with its color string so drops can be matched by equals.
            bottles[i] = (StoryEntity) findEntity("bottle_" + COLORS[i]);
            bottles[i].getAnimation().playAnimation("game_open_" + (i + 1));
            bottles[i].setTag(new String(COLORS[i]));
            // Shifts every bottle 600 units right of its authored X.
            bottles[i].setX(bottles[i].getX() + 600f);
            // Y is mirrored and offset: an authored Y of 100 becomes 300, and 500 becomes -100.
            bottles[i].setY(-bottles[i].getY() + 400f);
            bottleY = bottles[i].getY();
            // Bottles stay hidden until a ColorPickAction shows them once its instruction audio
            // finishes.
            bottles[i].setVisibility(1);
        }

        // Loads the sprite shown during the settle step; it is added to the world but starts
        // hidden.
        TextureRegion trItemEntity = storyAsset.loadTextureRegion(storyAsset.getAssetPath() + "/magicdrawboard3.png");
        itemEntity = new SpriteEntity(trItemEntity);
        addEntity(itemEntity);

        itemEntity.setCenter(getOffsetX() + 597.64f, getOffsetY() + 543.12f);

        // The activity index is set and the sprite added before sortEntities, so the re-sort
        // includes the new sprite with index 20.
        itemEntity.setActivityIndex(20);
        itemEntity.setVisibility(1);
        sortEntities();
    }

    private void setupScene() {

        RunnableAction runnableAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
            }
        });

        RunnableAction runnableAction2 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        itemEntity.setVisibility(0);
                    }
                }, 6);
            }
        });

        // 0 场景
        addPhase(createActionSequence(
                new AnimationAction(cloud, "", "cloud_idle"),
                new AnimationAction(tree, "", "tree_idle"),
                new AnimationAction(wheat, "", "bg3"),
                new AnimationAction(boy, "", "boy_s2_idle2"),
                new AnimationAction(farmers, "", "farmers_idle2"),
                new AnimationAction(farmers2, "", "farmers2_idle2"),
                new AnimationAction(farmers3, "", "farmers3_idle2")
        ));
        addPhase(createActionSequence(
                new DialogueAction(cloud, "s2_a1_aside_1_1", "有了这块画板以后，小男孩经常帮助穷苦的村民。")
        ));
        addPhase(createActionSequence(
                new DialogueAction(cloud, "s2_a1_aside_1_2", "他们需要什么，小男孩就会帮助他们画什么。")
        ));
        addPhase(createActionSequence(
                new DialogueAction(cloud, "s2_p1_e2", "小男孩每天都画很多画，很快他的笔都用坏了。")
        ));
        // The instruction, the named "popup.write" phase and the SettleAction below form the "new
        // pen" sequence that comes before the boy's pen attachments are restored.
        addPhase(new InstructionPhase(this, "s2_p1_e1"));
        addPhase(createNamedPhase("popup.write", new String[]{"magicdrawboard3", "1", null}));
        addPhase(new SettleAction(this));
        RunnableAction runnableAction3 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                boy.getAnimation().setAttachment("mp_written", "mp_written");
                boy.getAnimation().setAttachment("mp_body", "mp_body");
            }
        });
        // 2 新画笔
        addPhase(createActionSequence(
                runnableAction3,
                new AnimationAction(boy, "", "boy_s2_idle2")
        ));
        addPhase(createActionSequence(
                new DialogueAction(boy, "boy_talk_1", "s2_p1_boy_1", "真棒，我有一只新的画笔了。")
        ));

        // Shows the first farmer at alpha 0, then tweens alpha (type 8) to 1 over 0.5 s. Zeroing
        // alpha before making it visible keeps it from appearing at full opacity before the fade
        // starts.
        RunnableAction runnableAction4 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                final float duration = 0.5f;
                farmers.setVisibility(0);
                farmers.setAlpha(0);

                // 补间类型：8 为透明度，7 为缩放
                Timeline timeline = Timeline.createParallel();
                timeline.push(Tween.to(farmers, 8, duration).target(1));
                timeline.start(getTweenManager());
            }
        });
        // 3 农民1
        addPhase(createActionSequence(
                runnableAction4
        ));
        addPhase(createActionSequence(
                new DialogueAction(farmers, "s2_p2_man1_1",
                        "我的牛生病死了，小朋友能麻烦\n你帮我画出一头牛来耕地吗？")
        ));
        // Blocks on the black bottle: this phase only advances after the black bottle is dropped
        // and the success instruction finishes.
        addPhase(new ColorPickAction(this, COLORS[1], "s2_p2_e1"));
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        // The slower speed is never reset in this scene, so it also applies to the
                        // boy's later animations.
                        boy.getAnimation().setSpeed(0.75f);
                    }
                }),
                new DialogueAction(boy, "boy_talk_1", "s2_p2_boy_1", "真棒，我有黑色颜料来画牛了。"),
                new AnimationAction(boy, "boy_s4_a1_1", "")

        ));

        // Rewinds and replays every bottle's open animation. It is reused before each gift drops
        // (bull, cereals, hoe) to restart the dropped bottle, whose animation was stopped on a
        // correct drop.
        RunnableAction runnableAction5 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                for (int i = 0;i < bottles.length;i++) {
                    bottles[i].getAnimation().rewind();
                    bottles[i].getAnimation().playAnimation("game_open_" + (i + 1));
                }
            }
        });

        addPhase(createActionSequence(
                new AnimationAction(farmers, "farmers_a1", ""),
                new AnimationAction(boy, "boy_s4_a1_2", "boy_s4_idle2")
        ));
        addPhase(createActionSequence(
                runnableAction5,
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        playSound("cowdrop", 1f);
                    }
                }),
                new AnimationAction(bull, "bull_drop", "bull_idle1")

        ));
        addPhase(createActionSequence(
                new DialogueAction(farmers, "s2_p2_man1_2", "太好了，谢谢你。"),
                new AnimationAction(farmers, "farmers_idle1", "farmers_idle2")
        ));
        // Swaps the first farmer for the second: the bull and first farmer fade to alpha 0 while
        // every bottle scales (type 7) to 0, all over 0.5 s. The second farmer's fade-in is
        // delayed 0.5 s so it starts only after the others have gone, for a total of 1.0 s.
        RunnableAction runnableAction6 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                final float duration = 0.5f;
                farmers2.setVisibility(0);
                farmers2.setAlpha(0);

                Timeline timeline = Timeline.createParallel();
                timeline.push(Tween.to(bull, 8, duration).target(0));
                timeline.push(Tween.to(farmers, 8, duration).target(0));
                timeline.push(Tween.to(farmers2, 8, duration).target(1).delay(duration));
                for (int i = 0;i < bottles.length;i++) {
                    timeline.push(Tween.to(bottles[i], 7, duration).target(0));
                }
                timeline.start(getTweenManager());
                timeline.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {

                    }
                });

                // The bottles' open animations are restarted right after the timeline starts, so
                // the next pick begins from the first frame.
                for (int i = 0;i < bottles.length;i++) {
                    bottles[i].getAnimation().rewind();
                    bottles[i].getAnimation().playAnimation("game_open_" + (i + 1));
                }
            }
        });

        addPhase(createActionSequence(
                runnableAction6
        ));

        addPhase(createActionSequence(
                new DialogueAction(farmers2, "s2_p3_man2_1", "我的麦子不够播种了，\n小朋友能麻烦你帮我画出一袋麦子吗？")
        ));
        // Same blocking pick as the bull, now waiting for the yellow bottle.
        addPhase(new ColorPickAction(this, COLORS[0], "s2_p3_e1"));
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                    }
                }),
                new DialogueAction(boy, "boy_talk_1", "s2_p3_boy_1", "真棒，我有黄色颜料来画麦子了。"),
                new AnimationAction(boy, "boy_s2_a1_1", "")

        ));

        addPhase(createActionSequence(
                new AnimationAction(boy, "boy_s2_a1_2", "boy_s2_idle2")
        ));

        // runnableAction5 restarts the bottles, then the wheat drop sound plays before the cereals
        // animation and the second farmer's thanks.
        addPhase(createActionSequence(
                runnableAction5,
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        playSound("wheatdrop", 1f);
                    }
                }),
                new AnimationAction(cereals, "cereals", ""),

                new DialogueAction(farmers2, "s2_p3_man2_2", "真是太感谢啦!"),

                new AnimationAction(farmers2, "farmers2_idle1", "farmers2_idle2")

        ));

        // Same swap pattern as runnableAction6: the cereals and second farmer fade out, the third
        // farmer fades in after a 0.5 s delay, and the bottles scale to 0.
        RunnableAction runnableAction7 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                final float duration = 0.5f;
                farmers3.setVisibility(0);
                farmers3.setAlpha(0);

                Timeline timeline = Timeline.createParallel();
                timeline.push(Tween.to(cereals, 8, duration).target(0));
                timeline.push(Tween.to(farmers2, 8, duration).target(0));
                timeline.push(Tween.to(farmers3, 8, duration).target(1).delay(duration));

                for (int i = 0;i < bottles.length;i++) {
                    timeline.push(Tween.to(bottles[i], 7, duration).target(0));
                }
                timeline.start(getTweenManager());

                for (int i = 0;i < bottles.length;i++) {
                    bottles[i].getAnimation().rewind();
                    bottles[i].getAnimation().playAnimation("game_open_" + (i + 1));
                }
            }
        });

        addPhase(createActionSequence(
                runnableAction7
        ));
        addPhase(createActionSequence(
                new DialogueAction(farmers3, "s2_p4_man3_1", "我的锄头坏了，\n小朋友能麻烦你帮我画出一把新锄头吗？")
        ));
        // Same blocking pick, waiting for the silver bottle.
        addPhase(new ColorPickAction(this, COLORS[2], "s2_p4_e1"));
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                    }
                }),
                new DialogueAction(boy, "boy_talk_1", "s2_p4_boy_1", "真棒，我有银色颜料来画锄头了。"),
                new AnimationAction(boy, "boy_s3_a1_1", "")

        ));

        addPhase(createActionSequence(
                new AnimationAction(boy, "boy_s3_a1_2", "boy_s3_idle2")
        ));

        addPhase(createActionSequence(
                runnableAction5,
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        playSound("axedrop", 1f);
                    }
                }),
                new DialogueAction(farmers3, "s2_p4_man3_2", "哇~谢谢，你真是帮了我的大忙。"),

                new AnimationAction(farmers3, "farmers3_idle1", ""),
                new AnimationAction(hoe, "hoe", "")

        ));

        // After the last gift, the bottles are scaled to 0 once more while the third farmer plays
        // farmers3_a1.
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        final float duration = 0.5f;

                        Timeline timeline = Timeline.createParallel();
                        for (int i = 0;i < bottles.length;i++) {
                            timeline.push(Tween.to(bottles[i], 7, duration).target(0));
                        }
                        timeline.start(getTweenManager());
                    }
                }),
                new AnimationAction(farmers3, "farmers3_a1", "farmers3_idle2")

        ));
        addPhase(createActionSequence(
                new DialogueAction(boy, "s2_a2_aside_1_1",
                        "慢慢的，村民们都越来越富裕了，小男孩的名声也在整个王国都传开了。")
        ));


    }

    private void setupInteractions() {

        // Added after every story phase, so click interactions are available only after the
        // closing narration. The boy has three lines and the third farmer has four.
        InteractionPhase waitPhase = createWaitPhase();
        addPhase(waitPhase);
        waitPhase.addClickInteraction(new ClickInteraction(boy,
                new DialogueAction(boy, "boy_talk_1", "s2_boy_1", "能帮助大家我真开心。")));
        waitPhase.addClickInteraction(new ClickInteraction(boy,
                new DialogueAction(boy, "boy_talk_1", "s2_boy_2", "我可以随心所欲的画画了。")));
        waitPhase.addClickInteraction(new ClickInteraction(boy,
                new DialogueAction(boy, "boy_talk_1", "s2_boy_3", "这个画板真神奇。")));

        waitPhase.addClickInteraction(new ClickInteraction(farmers3,
                new DialogueAction(farmers3, "s2_man3_1", "希望今年的庄稼能长得好。")));
        waitPhase.addClickInteraction(new ClickInteraction(farmers3,
                new DialogueAction(farmers3, "s2_man3_2", "这可真是个神奇的画板。")));
        waitPhase.addClickInteraction(new ClickInteraction(farmers3,
                new DialogueAction(farmers3, "s2_man3_3", "我真幸运。")));
        waitPhase.addClickInteraction(new ClickInteraction(farmers3,
                new DialogueAction(farmers3, "s2_man3_4", "小男孩简直就是我的救星。")));
    }

    @Override
    public void start() {
        super.start();
        // Phases are restarted before the camera and music start, so a second start replays the
        // scene from its first phase.
        restartPhases();

        // Pans the camera to a point 553, 604 from the world offset over 0.4 s.
        moveCamera(getOffsetX() + 553f, getOffsetY() + 604f, 0.4f);
        tweenCenterCamera(3);

        playMusic("boyonthegroundbg", null, true, 0.8f);
    }

    @Override
    public void finish() {
        super.finish();

        // game.finish is delayed 0.5 s after super.finish instead of being called at once.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        // Type 1 is logged as a touch down with its coordinates; every event, logged or not, is
        // still passed to the base handler.
        if (type == 1) {
            System.out.println("**************** touch down**************" + x + "*************" + y);
        }
        super.onPointerEvent(type, x, y);
    }

    /**
     * A blocking phase that turns the four bottles into a drag game for one target color. It plays
     * its instruction, reveals the bottles, and leaves the phase only through advancePhase in the
     * success callback.
     */
    public class ColorPickAction extends AbstractPhase {

        /**
         * Set true only when the success instruction finishes, right before the phase advances.
         */
        public boolean correct;
        public String color;
        public String voiceName;

        public ColorPickAction(BaseStoryWorld world, String color, String voiceName) {
            super(world);
            this.color = color;
            this.voiceName = voiceName;
        }

        @Override
        public void execute() {
            playInstruction(voiceName, new MusicListener() {
                @Override
                public void onComplete(ListenableMusic music) {
                    // The bottles appear only after the instruction audio completes: each is shown
                    // at scale 0 and tweened to scale 1 over 0.5 s in parallel.
                    Timeline tween = Timeline.createParallel();
                    for (int i = 0;i < bottles.length;i++) {
                        bottles[i].setVisibility(0);
                        bottles[i].setScale(0);
                        tween.push(Tween.to(bottles[i], 7, 0.5f).target(1));
                    }
                    tween.start(getTweenManager());
                }
            });
            // Drag setup runs in the same call, while the instruction is still playing, separate
            // from the reveal tween above.
            for (int i = 0;i < bottles.length;i++) {
                // colorTag and index are copied into finals so the listener keeps this bottle's
                // values after the loop moves on.
                final String colorTag = (String) bottles[i].getTag();
                final int index = i;
                bottles[i].setEnabled(true);
                bottles[i].setMovable(true);
                bottles[i].setIdleScale(bottles[i].getActiveScale());
                bottles[i].setDragAndDropListener(new DragListener2() {

                    @Override
                    public void onDragStart(DragEntity container, float x, float y, float offsetX, float offsetY, float pointerX, float pointerY) {
                    }

                    @Override
                    public void onDrop(final DragEntity container, float x, float y, float offsetX, float offsetY, float pointerX, float pointerY) {
                        final StoryEntity containerEntity = (StoryEntity) container;

                        // A correct drop disables all bottles so no second drop can start. A wrong
                        // drop disables only the dropped bottle, so the others stay draggable.
                        if (colorTag.equals(color)) {
                            for (int i = 0;i < bottles.length;i++) {
                                bottles[i].setEnabled(false);
                            }
                        }
                        else {
                            containerEntity.setEnabled(false);
                        }

                        // 播放音效
                        playSound("blackcolorbox", 1f);
                        // Replays the dropped bottle's own open animation, chosen by the captured
                        // index.
                        containerEntity.getAnimation().playAnimation("game_open_" + (index + 1));

                        containerEntity.getAnimation().play();
                        // 补间类型 2：Y 坐标
                        Timeline timeline = Timeline.createSequence();
                        timeline.push(Tween.to(containerEntity, 2, 0.5f).target(686f + getOffsetY()).ease(Quad.IN));
                        timeline.push(Tween.to(containerEntity, 2, 0.5f).target(bottleY).ease(Cubic.OUT));
                        timeline.start(getTweenManager());

                        // Fires at 0.5 s, when the first leg of the bounce ends.
                        scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                if (colorTag.equals(color)) {
                                    ((SpineAnimationEntity)containerEntity.getAnimation()).stop();

                                    // The tween that scales the other bottles to 0 is only built
                                    // here. It starts in the revertToNormal callback, after the
                                    // dropped bottle is back in place.
                                    final Timeline tween = Timeline.createParallel();
                                    for (int i = 0;i < bottles.length;i++) {
                                        if (!bottles[i].equals(containerEntity)) {
                                            tween.push(Tween.to(bottles[i], 7, 0.5f).target(0));
                                        }
                                    }

                                    // The success instruction key is the same for every target
                                    // color, and the phase advances only once it finishes.
                                    playInstruction("s2_p2_r1",new MusicListener(){
                                        @Override
                                        public void onComplete(ListenableMusic music) {
                                            correct = true;
                                            advancePhase();
                                        }
                                    });

                                    // 放回原处
                                    container.revertToNormal(0.5f, new TweenCallback() {
                                        @Override
                                        public void onEvent(int i, BaseTween<?> baseTween) {
                                            tween.start(getTweenManager());
                                        }
                                    });
                                }
                                else {
                                    // Wrong pick: plays the wrong-answer instruction, sends the
                                    // bottle back, then tweens it to scale 1 over 0.5 s linearly.
                                    playInstruction("s2_p2_w1");
                                    container.revertToNormal(0.5f, new TweenCallback() {
                                        @Override
                                        public void onEvent(int i, BaseTween<?> baseTween) {
                                            Tween.to(containerEntity, 7, 0.5f).target(1).ease(Linear.INOUT).
                                                    start(getTweenManager()).setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int i, BaseTween<?> baseTween) {
                                                    // The wrong bottle is enabled again only if correct
                                                    // is already true when its scale-back ends;
                                                    // otherwise it stays disabled.
                                                    if (correct) {
                                                        containerEntity.setEnabled(true);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }, 0.5f);
                    }
                });

            }
        }
    }

    /**
     * Shows the item sprite, moves it to its settle point, and advances the story after the move
     * plus a short pause.
     */
    public class SettleAction extends AbstractPhase {

        public SettleAction(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // The target is 200, 600 from the world offset, so it follows the same offset as the
            // sprite's starting center.
            final Vector2 settlePosition = new Vector2(
                    getOffsetX() + 200f, getOffsetY() + 600f);

            itemEntity.setVisibility(0);
            // 补间类型 3：XY 坐标
            Tween targetTween = Tween.to(itemEntity, 3, 0.5f).target(settlePosition.x, settlePosition.y).start(getTweenManager());
            targetTween.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    // The sprite stays in place for 0.5 s after arriving, then is hidden and the
                    // phase advances, about 1.0 s after execute starts.
                    scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            itemEntity.setVisibility(1);
                            advancePhase();
                        }
                    }, 0.5f);
                }
            });

        }
    }

}
