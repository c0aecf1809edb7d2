/*
 * Runs scene 7 as an ordered chain of phases: narration while the giant counts gold, Jack climbing
 * in, a cabinet game where the player opens gold drawers, an instruction and popup, the bag flying
 * in, and a closing sequence in which the coin and bag fly off and Jack runs away. init first
 * fetches and places every entity by asset key, then queues the story phases, then queues a final
 * wait phase in which tapping the giant plays a line. The fields hold the entities that these
 * phases and their nested callbacks move, hide, animate and reorder. Most phases are built from
 * action sequences, but CoinCabinetHandler and CoinBagMoveAction call advancePhase themselves from
 * animation or tween callbacks.
 */
package com.obmebex.lms.zhstory.jackbean.scene7;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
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

public class JackbeanScene7World extends BaseStoryWorld implements PointerListener {

    /**
     * Nine cabinet entities. Indexes 0..4 are gold drawers tagged GOLD_TYPE, and 5..8 are doors
     * tagged TOUCH_DOWN. The tag alone decides whether a click collects a coin or just rattles a
     * door.
     */
    public StoryEntity[] cabinetSlots = new StoryEntity[9];

    public SpriteEntity scene1Image, coinBag;
    public SpriteEntity flyingCoin;

    public StoryEntity outside;
    public StoryEntity curtain;
    public StoryEntity picture;
    public StoryEntity boy;
    public StoryEntity giant;
    public StoryEntity deskGold;
    public StoryEntity vine;
    public StoryEntity magicBean;
    public StoryEntity tree, cloud, houseA, shrub, jackB;


    /**
     * Compared against the pointer event code in onPointerEvent. The same value 1 is also passed
     * to setVisibility for every entity hidden at start, and it tags every slot that holds no
     * gold.
     */
    public static final int TOUCH_DOWN = 1;

    /**
     * SLOT_COUNT gives the total number of slots, and the first GOLD_COUNT of them hold gold. With
     * 9 and 5 the loop builds five gold drawers and four doors.
     */
    public static final int SLOT_COUNT = 9;
    public static final int GOLD_COUNT = 5;
    /**
     * Marks a slot that still holds gold. collectCoin retags the slot with TOUCH_DOWN, and that is
     * how allCoinsCollected sees that no gold remains.
     */
    public static final int GOLD_TYPE = 2;

    /**
     * Drawing orders: every slot starts at 1500, the giant at 1501 and the desk gold at GIANT_Z +
     * 10 = 1511, while overlays use 2000. collectCoin gives each opened slot SLOT_Z + coinCount,
     * so the first coin gets 1501 and the fifth gets 1505.
     */
    public static final int FOREGROUND_Z = 2000;
    public static final int SLOT_Z = 1500;
    public static final int GIANT_Z = 1501;


    /**
     * 构造函数区
     */
    public JackbeanScene7World(AssetLoader assetIn) {
        super(assetIn);

    }

    @Override
    public void init() {
        // layoutCover has to run before initPauseButton, because actions such as new
        // AnimationAction(curtain, ...) read the entity fields when they are built. Run in the
        // other order, they would capture null.
        super.init();

        // Sounds used later by the cabinet clicks and by the closing coin and bag sequence.
        preloadSound("closecoincabinet");
        preloadSound("opencoincabinet");
        preloadSound("coininbag");
        preloadSound("coinbagaway");

        layoutCover();
        initPauseButton();
        // Added after every story phase, so the giant-tap wait phase comes last in the phase list.
        setupInteraction();
    }

    private void layoutCover() {
        curtain = (StoryEntity) getEntity("s7_curtain");
        picture = (StoryEntity) getEntity("s7_picture");

        outside = (StoryEntity) getEntity("s7_outside");

        boy = (StoryEntity) getEntity("s1_jack_a");
        // Coordinates here are shifted by getOffsetX/getOffsetY, as are most positions and tween
        // targets in this class.
        boy.setPosition(-140  + getOffsetX(), getOffsetY() + 330 );
        boy.setScale(0.6f);
        // A Spine bone scale of -1 on X mirrors bone86 and everything attached under it.
        boy.getAnimation().getSkeleton().findBone("bone86").setScaleX(-1);


        giant = (StoryEntity) getEntity("s7_giant");
        // Tap area of 200 by 200 for the giant, starting at (840, 330) plus the offsets. This is
        // the area the wait phase's click interactions respond to.
        giant.setTouchBound(new Rectangle(840 + getOffsetX(), getOffsetY() + 330, 200, 200));
        giant.setZOrder(GIANT_Z);
        giant.setCenter(916, 603);

        // 金币抽屉
        for (int i = 0; i < SLOT_COUNT; i++) {
            // For i below GOLD_COUNT the suffix is i itself (0..4). Doors take i - GOLD_COUNT, so
            // slot 5 asks for suffix 0 and slot 8 for suffix 3.
            if (i < GOLD_COUNT) {
                cabinetSlots[i] = (StoryEntity) getSuffixedEntity("s7_gold", i);
                cabinetSlots[i].setTag(new Integer(GOLD_TYPE));
            } else {
                cabinetSlots[i] = (StoryEntity) getSuffixedEntity("s7_door", i - GOLD_COUNT);
                cabinetSlots[i].setTag(new Integer(TOUCH_DOWN));

                // Each door loads the character1 region from the static.txt atlas under the
                // scene's asset path and sets it as the bi attachment in slot bi of its skeleton.
                // This happens once per door, four times in all.
                TextureRegion trRegion = storyAsset.loadAtlasRegion(storyAsset.getAssetPath() + "/static.txt",
                        "character1");
                cabinetSlots[i].getAnimation().setAttachment(
                        "bi",
                        "bi",
                        trRegion);
                cabinetSlots[i].getAnimation().setEnabled(false);
            }
            // All nine slots share SLOT_Z until collectCoin raises an opened one.
            cabinetSlots[i].setZOrder(SLOT_Z);
        }
        // 金币包
        coinBag = (SpriteEntity) getEntity("jackbean5");
        coinBag.setZOrder(FOREGROUND_Z);
        // The bag stays hidden until CoinBagMoveAction sets visibility 0 and flies it in.
        coinBag.setVisibility(TOUCH_DOWN);
        // 桌上的金币
        deskGold = (StoryEntity) getEntity("s7_desk_gold");
        // Placed 10 above the giant. The first story phase hides and removes it anyway.
        deskGold.setZOrder(GIANT_Z+10);
        magicBean = (StoryEntity) getEntity("magicbean");
        // Hidden until CoinBagMoveAction shows it at the end of the bag's flight.
        magicBean.setVisibility(TOUCH_DOWN);
        magicBean.setZOrder(FOREGROUND_Z);

        flyingCoin = (SpriteEntity) getEntity("gold");
        flyingCoin.setVisibility(TOUCH_DOWN);
        flyingCoin.setZOrder(FOREGROUND_Z);

        scene1Image = (SpriteEntity) getEntity("scene1");
        scene1Image.setVisibility(TOUCH_DOWN);
        scene1Image.setZOrder(FOREGROUND_Z);

        cloud = (StoryEntity) getEntity("cloud");
        cloud.setVisibility(TOUCH_DOWN);
        cloud.setZOrder(FOREGROUND_Z);

        tree = (StoryEntity) getEntity("tree");
        tree.setVisibility(TOUCH_DOWN);
        tree.setZOrder(FOREGROUND_Z);

        houseA = (StoryEntity) getEntity("house_a");
        houseA.setVisibility(TOUCH_DOWN);
        houseA.setZOrder(FOREGROUND_Z);

        shrub = (StoryEntity) getEntity("shrub");
        shrub.setVisibility(TOUCH_DOWN);
        shrub.setZOrder(FOREGROUND_Z);

        vine = (StoryEntity) getEntity("vine");
        vine.setVisibility(TOUCH_DOWN);
        vine.setZOrder(FOREGROUND_Z);

        jackB = (StoryEntity) getEntity("jack_b");
        jackB.setVisibility(TOUCH_DOWN);
        jackB.setZOrder(FOREGROUND_Z);

        // Called once after every z order above is set, so the new orders are applied together.
        sortEntities();
    }

    private void initPauseButton() {
        // First phase. Its runnable takes away the desk gold, restarts the giant on the looping
        // 7_giant_a1 animation and hooks a listener, and then the curtain, outside, narration and
        // Jack animations follow in sequence.
        addPhase(createActionSequence(new RunnableAction(new Runnable() {
            @Override
            public void run() {

                // 巨人开始清点金币
                deskGold.setVisibility(TOUCH_DOWN);
                removeEntity(deskGold);
                giant.getAnimation().rewind();
                giant.getAnimation().playAnimation("7_giant_a1", true);
                giant.getAnimation().play();
                // Every Spine event fired by the giant's animation plays the giantplaycoins
                // effect. The listener stays on the giant's animation until another
                // setSpineListener call replaces it.
                giant.getAnimation().setSpineListener(new AnimationEventListener() {
                    @Override
                    public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                        playEffect("giantplaycoins");
                    }
                });
            }
        }),
                new AnimationAction(curtain, "", "curtain"),
                new AnimationAction(outside, "", "outside"),

                new DialogueAction(picture, "s8_a1_aside_1_1", "杰克偷偷的爬到了城堡的窗子上往里面看。"),

                new AnimationAction(boy,"s8_boy_a1","s6_boy_idle1")));


        // Each of these single-action phases plays one narration or giant line before the next
        // phase begins.
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(picture, "s8_a1_aside_1_2", "他看到一个巨人，桌子上还有一大堆金币。")}));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(giant, "s8_a1_giant_1", "我今天运气真不错，\n从那些村民那抢到了这么多金币，\n让我来数一数一共有多少个金币。")}));

        addPhase(createActionSequence(new Action[]{
                new AnimationAction(giant, "desk_gold","giant_idle1") }));



        // The runnable only schedules a task with a delay argument of 1, so the narration line and
        // the giant_sh animation start right away. The task then loops the picture animation,
        // starts the looping s8_giant_1 voice and slows the giant's animation to a time scale of
        // 0.54.
        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                picture.getAnimation().playAnimation("picture", true);
                                picture.getAnimation().play();
                                playMusic("s8_giant_1", null, true, 1);
                                giant.getAnimation().setTimeScale(0.54f);
                            }
                        }, 1);
                    }
                }),
                new DialogueAction(picture, "s8_a1_aside_1_3", "巨人数好金币以后，就放进了房间的柜子里。不一会就趴在桌子上睡着了。"),
                new AnimationAction(giant, "giant_sh","giant_sh_idle1") }));

        // Jack jumps in. The one-shot s8_boy_a2 animation starts, and a tween lifts him toward his
        // current y plus 30 over 0.5 s after a 0.5 s delay.
        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        boy.getAnimation().playAnimation("s8_boy_a2", false);
                        boy.getAnimation().play();


                        Tween.to(boy, 2, 0.5f).target(boy.getY()+30)
                                .ease(Linear.INOUT)
                                .delay(0.5f).start(getTweenManager());
                        // On any Spine event from Jack's animation, his order drops to 100, below
                        // the slots at 1500, and the world re-sorts so the new order takes effect.
                        boy.getAnimation().setSpineListener(new AnimationEventListener() {
                            @Override
                            public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                                boy.setZOrder(100);
                                sortEntities();
                            }
                        });
                        // When the start listener fires, Jack switches to the looping
                        // s8_boy_idle1. The listener is not cleared here and stays in place until
                        // the closing phase installs another.
                        boy.getAnimation().setStartListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                boy.getAnimation().playAnimation("s8_boy_idle1", true);
                                boy.getAnimation().play();
                            }
                        });
                    }
                }),

                new DialogueAction(picture, "s8_a1_aside_1_4", "杰克等巨人睡熟了，鼾声如雷的时候偷偷的从窗户跳进了房间。")
        }));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(boy, "boy_talk_2", "s8_a1_jack_1", "原来他就是那个专门抢钱的坏巨人。")
        }));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(boy, "boy_talk_2", "s8_a1_jack_2", "我要把他抢来的金币拿走分给大家。")
        }));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(boy, "boy_talk_2", "s8_a1_jack_3", "还可以把金币拿给妈妈去买食物。")
        }));


        addPhase(createActionSequence(new Action[]{
                new DialogueAction(boy, "boy_talk_2", "s8_g1_jack_1", "我要小心一点，千万不能弄出声响吵醒了巨人。")
        }));


        addPhase(createActionSequence(new Action[]{
                new DialogueAction(picture, "s8_g1_aside_1", "")
        }));



        // The cabinet game. This phase moves on only when collectCoin finds that no slot is still
        // tagged GOLD_TYPE.
        addPhase(new CoinCabinetHandler(this, cabinetSlots));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(boy, "boy_talk_2", "s8_g1_jack_2", "真棒，我要快点带着金币回家。可是这么多金币我要怎么拿回去呢?")
        }));

        addPhase(new InstructionPhase(this, "s8_g2_aside_1"));
        // Named popup phase built from the asset key jackbean5 and the parameters 1 and null.
        addPhase(createNamedPhase("popup.write", new String[] { "jackbean5", "1", null }));
        // Shows the bag, flies it into place, swaps it for the magic bean and advances.
        addPhase(new CoinBagMoveAction(this));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(boy, "boy_talk_2", "s8_g2_jack_1", "真棒，有了背包我就能把金币都带走了。")
        }));

        // Closing phase. It empties the drawers, flies a coin into the bag, then runs a chain of
        // callbacks: the bean animates and flies off, and Jack turns and runs.
        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {

                        // 移除金币
                        for (int i = 0; i < SLOT_COUNT; i++) {
                            // Only gold slots carry the s_gold_ attachment. (char)(i + 97) turns 0
                            // into a and 4 into e, giving s_gold_a through s_gold_e, and each is
                            // set to null.
                            if (i < GOLD_COUNT) {
                                cabinetSlots[i].getAnimation().setAttachment("s_gold_" + (char)(i + 97), null);
                            }
                        }

                        flyingCoin.setVisibility(0);
                        // Shows the coin and tweens it over 0.9 s to (1015.2, 586.18) plus the
                        // offsets. The callback then plays coininbag, hides the coin and starts
                        // the bean's idle3.
                        Tween.to(flyingCoin,3, 0.9f)
                                .target(1015.2f + getOffsetX(), 586.18f + getOffsetY())
                                .start(getTweenManager()).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                playSound("coininbag");

                                flyingCoin.setVisibility(1);
                                magicBean.getAnimation().playAnimation("idle3", false);
                                magicBean.getAnimation().play();
                                // When idle3's start listener fires, the bean plays idle2 and
                                // installs a second listener in place of this one. That second
                                // listener starts both bean tweens.
                                magicBean.getAnimation().setStartListener(new AnimationStartListener() {
                                    @Override
                                    public void onStart(AnimatedEntity entity) {
                                        magicBean.getAnimation().playAnimation("idle2", false);
                                        magicBean.getAnimation().play();

                                        magicBean.getAnimation().setStartListener(new AnimationStartListener() {
                                            @Override
                                            public void onStart(AnimatedEntity entity) {
                                                playSound("coinbagaway");
                                                // Two one-second tweens on the bean run together:
                                                // one toward 0.7 and one toward (0, 300) plus the
                                                // offsets. Only the second one's callback goes on to
                                                // hide the bean and start Jack's s8_boy_a4.
                                                Tween.to(magicBean, 7, 1f)
                                                        .target(0.7f)
                                                        .start(getTweenManager());
                                                Tween.to(magicBean, 3, 1f)
                                                        .target(0 + getOffsetX(), 300 + getOffsetY())
                                                        .start(getTweenManager()).setCallback(new TweenCallback() {
                                                    @Override
                                                    public void onEvent(int i, BaseTween<?> baseTween) {

                                                        magicBean.setVisibility(1);
                                                        boy.getAnimation().playAnimation("s8_boy_a4", false);
                                                        boy.getAnimation().play();

                                                        // After s8_boy_a4, Jack loops s9_boy_run_1 while a
                                                        // 1.7 s tween drives him toward -500. Then he clears
                                                        // his own listener so that it fires only once.
                                                        boy.getAnimation().setStartListener(new AnimationStartListener() {
                                                            @Override
                                                            public void onStart(AnimatedEntity entity) {
                                                                boy.getAnimation().playAnimation("s9_boy_run_1", true);
                                                                boy.getAnimation().play();

                                                                Tween.to(boy, 1, 1.7f)
                                                                        .target(-500)
                                                                        .start(getTweenManager());

                                                                boy.getAnimation().setStartListener(null);
                                                            }
                                                        });

                                                    }
                                                });

                                                // Cleared after its one use, so later animations on
                                                // the bean do not start the fly-off tweens and the
                                                // coinbagaway sound again.
                                                magicBean.getAnimation().setStartListener(null);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }) }));


    }

    /**
     * Builds the final wait phase: two click interactions on the same giant entity, each of which
     * first stops the looping s8_giant_1 and then plays one of the giant's lines.
     */
    private void setupInteraction() {
        InteractionPhase interactionPhaseConditionN = createWaitPhase();
        addPhase(interactionPhaseConditionN);
        RunnableAction zeronedumb = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                stopMusic("s8_giant_1");
            }
        });


        // 两段台词都播完后恢复巨人的背景音
        CompletionListener chainCompletionListener = new CompletionListener() {
            @Override
            public void onChainComplete(Action action) {
                ListenableMusic voice2 = storyAsset.getMusic("s8_giant_2");
                ListenableMusic voice3 = storyAsset.getMusic("s8_giant_3");
                // Either line's completion can fire while the other line is still playing.
                // Checking both voices keeps s8_giant_1 from restarting on top of a line: if
                // s8_giant_3 is still going when s8_giant_2 ends, nothing plays until s8_giant_3
                // ends too.
                if (!voice2.isPlaying() && !voice3.isPlaying()) {
                    playMusic("s8_giant_1", null, true, 1);
                }
            }
        };
        DialogueAction io5_talk1 = new DialogueAction( giant, "s8_giant_2", "我有好多好多金币。");
        io5_talk1.setCompletionListener(chainCompletionListener);
        DialogueAction io5_talk2 = new DialogueAction( giant, "s8_giant_3", "我最厉害了。");
        io5_talk2.setCompletionListener(chainCompletionListener);
        // Both interactions share the one stopping runnable and the one completion listener, and
        // each adds its own line.
        interactionPhaseConditionN.addClickInteraction(new ClickInteraction( giant, zeronedumb, io5_talk1));
        interactionPhaseConditionN.addClickInteraction(new ClickInteraction(giant, zeronedumb, io5_talk2));


    }


    /**
     * Phase for the cabinet game. execute gives every slot a click listener that looks at the
     * slot's tag. Gold slots go to collectCoin, every other slot to rejectEntity, and the world
     * advances only after every gold tag has been replaced.
     */
    public class CoinCabinetHandler extends AbstractPhase {
        /**
         * Counts collected coins. collectCoin uses it to give each opened slot its own order of
         * SLOT_Z + coinCount.
         */
        public int coinCount;
        public StoryEntity[] entities;

        public CoinCabinetHandler(BaseStoryWorld worldIn, StoryEntity[] cabinetSlotsIn) {
            super(worldIn);
            entities = cabinetSlotsIn;
        }

        @Override
        public void execute() {
            for (int i = 0; i < entities.length; i++) {
            }

            // 用于接受金币
            for (int i = 0; i < entities.length; i++) {
                // One listener per slot, nine in all. Each listener reads the clicked entity's tag
                // at click time, so a retagged slot is handled by its new tag.
                entities[i].setClickListener(new ClickListener() {

                    @Override
                    public void onClick(Entity entity) {
                        // The tag is cast to Integer, so every slot needs the Integer tag set in
                        // layoutCover.
                        if (((Integer) entity.getTag()).intValue() == GOLD_TYPE) {
                            collectCoin((StoryEntity) entity);
                        } else {
                            rejectEntity((StoryEntity) entity);
                        }
                    }
                });
            }
        }

        /**
         * Opens a gold drawer. It counts the coin, lifts the drawer's order, disables it, plays
         * opencoincabinet and the one-shot gold animation, and plays the coininbag effect on each
         * Spine event.
         */
        public void collectCoin(final StoryEntity dragEntity) {
            coinCount++;
            // Example: the third coin collected sets the order to 3 + 1500 = 1503. The re-sort
            // then places it among the other slots and the giant.
            dragEntity.setZOrder(coinCount + SLOT_Z);
            JackbeanScene7World.this.sortEntities();
            // The entity is disabled before the animation plays. Its tag still reads GOLD_TYPE
            // until the start listener below runs.
            dragEntity.setEnabled( false);

            JackbeanScene7World.this.playSound( "opencoincabinet");
            dragEntity.getAnimation().playAnimation("gold", false);
            dragEntity.getAnimation().play();
            dragEntity.getAnimation().setSpineListener(new AnimationEventListener() {
                @Override
                public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                    JackbeanScene7World.this.playEffect( "coininbag");

                }
            });

            // The listener clears itself first so it runs once per collection. It then retags the
            // slot, which takes it out of the count in allCoinsCollected.
            dragEntity.getAnimation().setStartListener( new AnimationStartListener() {
                @Override
                public void onStart(AnimatedEntity entity) {
                    ((SpineAnimationEntity)entity).setStartListener(null);
                    dragEntity.setTag(new Integer(TOUCH_DOWN));

                    // 判断是否装完
                    if (allCoinsCollected()) {
                        // The same array as entities. After the fifth retag, all nine slots are
                        // disabled before the world moves to the next phase.
                        for (int i = 0; i < cabinetSlots.length; i++) {
                            cabinetSlots[i].setEnabled(false);
                        }
                        JackbeanScene7World.this.advancePhase();
                    }
                }
            });


        }

        /**
         * Handles every slot whose tag is not GOLD_TYPE. The door opens with opencoincabinet, then
         * on its start listener plays closecoincabinet and door2 and clears that listener so it
         * runs once per click.
         */
        public void rejectEntity(final StoryEntity dragEntity) {
            JackbeanScene7World.this.playSound("opencoincabinet");
            dragEntity.getAnimation().playAnimation("door", false);
            dragEntity.getAnimation().play();

            dragEntity.getAnimation().setStartListener(new AnimationStartListener() {
                @Override
                public void onStart(AnimatedEntity entity) {
                    JackbeanScene7World.this.playSound( "closecoincabinet");
                    ((SpineAnimationEntity)dragEntity.getAnimation()).playAnimation("door2", false);
                    ((SpineAnimationEntity)dragEntity.getAnimation()).play();

                    ((SpineAnimationEntity)dragEntity.getAnimation()).setStartListener( null);
                }
            });


        }

        /**
         * Returns true as soon as no slot's tag equals GOLD_TYPE, and false at the first gold it
         * finds. An empty array would return true.
         */
        public boolean allCoinsCollected() {
            boolean completed = true;
            for (int i = 0; i < entities.length; i++) {
                if ( ((Integer)entities[i].getTag()).intValue() == GOLD_TYPE) {
                    completed = false;
                    break;
                }
            }
            return completed;
        }
    }

    /**
     * Phase that shows the coin bag and flies it into place over 0.5 s. When the tween ends it
     * hides the bag, shows the magic bean with its idle animation set, and advances to the next
     * phase.
     */
    public class CoinBagMoveAction extends AbstractPhase {

        public CoinBagMoveAction (BaseStoryWorld worldIn) {
            super(worldIn);
        }

        @Override
        public void execute() {
            // The target is the point (1006.5, 830 - 113.5 = 716.5) plus the offsets, minus half
            // the bag's width and height. This centers the bag on that point, assuming the tween
            // moves the sprite's corner.
            Vector2 bagConnection = new Vector2(1006.5f + JackbeanScene7World.this.getOffsetX() - coinBag.getWidth() / 2,
                    830 - 113.5f + JackbeanScene7World.this.getOffsetY() - coinBag.getHeight() / 2);
            coinBag.setVisibility(0);
            Tween.to(coinBag, 3, 0.5f)
                    .target(bagConnection.x, bagConnection.y)
                    .start(JackbeanScene7World.this.getTweenManager()).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    coinBag.setVisibility(1);

                    magicBean.setVisibility(0);
                    // The animation is only chosen here, with no play call in this phase. The
                    // closing phase plays idle3 on the bean later.
                    magicBean.getAnimation().playAnimation("idle", false);
                    JackbeanScene7World.this.advancePhase();
                }
            });

        }
    }
    @Override
    public void start() {
        super.start();
        // Resets the phase list so the scene runs from its first phase on each start. The looping
        // bg music starts at volume 0.8.
        restartPhases();

        playMusic("bg", null, true, 0.8f);

    }


    @Override
    public void finish() {
        super.finish();


        // game.finish runs from a scheduled task with a delay argument of 0.5, after the base
        // finish has already run.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }


    /**
     * 监听玩家的输入
     */
    @Override
    public void onPointerEvent(int event, float x, float y) {
        // Touch-down coordinates are printed to standard output before the event goes to the base
        // handler. The event is passed on for every event code.
        if (event == TOUCH_DOWN) {
            System.out.println("**************** touch down**************" + x + "*************" + y);
        }
        super.onPointerEvent(event, x, y);
    }
}
