/*
 * Sets up and runs a scripted scene. On init it looks up scene entities by name and adds a fixed
 * sequence of phases: animations, narration, and drag-tool steps. A final wait phase holds click
 * dialogue. Runnable actions chain Spine animations through start listeners and tween the floating
 * heart with the world's tween manager. ToolInteraction, an inner phase, lets the player drag one
 * tagged tool onto a target and calls advancePhase when the drop succeeds. Each ToolInteraction
 * pops actionStack as it is constructed, so layoutCover must fill the stack before
 * buildStoryPhases runs.
 */
package com.obmebex.lms.zhstory.magicsmile.scene4;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MagicsmileScene4World extends BaseStoryWorld implements PointerListener {

    public MagicsmileScene4World(AssetLoader assetLoader) {
        super(assetLoader);
    }

    /**
     * Both rain entities are found in layoutCover and animated in the first phase. rainEntity is
     * also the speaker for the narration DialogueActions.
     */
    public StoryEntity rainEntity;

    public StoryEntity rainFxEntity;

    @Override
    public void init() {

        super.init();
        // Order matters here. layoutCover fills the entity fields and actionStack, which
        // buildStoryPhases reads while constructing actions and ToolInteractions. Building phases
        // first would pass null entities and peek an empty stack.
        this.layoutCover();
        this.buildStoryPhases();
        // buildInteractions runs last, so its wait phase comes after every story phase.
        this.buildInteractions();
    }

    private void layoutCover() {
        // Each lookup casts to StoryEntity, so every named entity fetched here must be a
        // StoryEntity or the cast throws.
        this.rainEntity = (StoryEntity) findEntity("rain");
        this.rainFxEntity = (StoryEntity) findEntity("rain_fx");
        this.grandpaEntity = (StoryEntity) findEntity("grandpa");
        // The grandpa starts on grandpa_run_1. A later AnimationAction names the same animation
        // before settling on grandpa_idle1.
        grandpaEntity.getAnimation().playAnimation("grandpa_run_1");
        this.courierEntity = (StoryEntity) findEntity("moto_courier");

        dogEntity = (StoryEntity) findEntity("dog_a");

        // Clears the nine dog attachments dx_wa through dx_wi, built as 'a' + i for i from 0 to 8
        // (i = 3 gives dx_wd). The phase after the pipes interaction restores them, and the towel
        // interaction hides them again.
        for (int i = 0; i < 9; i++) {

            dogEntity.getAnimation().setAttachment("dx_w" + (char) ('a' + i), null);
        }

        soapEntity = (StoryEntity) findEntity("soap_a");
        // Recording the starting position gives revertToNormal in dimEntity a place to send the
        // soap after a drop off the dog. The towel and cloth record theirs the same way.
        soapEntity.setNormalPosition(soapEntity.getPosition());
        // Tags are {action, tool}. ToolInteraction reads index 0 to choose drag or click handling
        // and index 1 to pick the tool-specific drop logic.
        soapEntity.setTag(new String[]{"drag", "soap"});
        // Visibility 1 is the value ToolInteraction.execute replaces with 0 before fading the tool
        // in.
        soapEntity.setVisibility(1);

        towelEntity = (StoryEntity) getFormattedEntity("towel_a", new Object[]{"towel"});
        towelEntity.setNormalPosition(towelEntity.getPosition());
        towelEntity.setVisibility(1);
        towelEntity.setTag(new String[]{"drag", "towel"});

        clothEntity = (StoryEntity) findEntity("cloth_a");
        clothEntity.setNormalPosition(clothEntity.getPosition());
        clothEntity.setTag(new String[]{"drag", "cloth"});


        clothEntity.setVisibility(1);

        heartEntity = (StoryEntity) findEntity("heart");
        heartEntity.setTag(new String[]{"drag", "heart"});
        heartEntity.setVisibility(1);

        pipesEntity = (StoryEntity) findEntity("pipes_a");
        pipesEntity.setTag(new String[]{"drag", "pipe"});
        pipesEntity.setVisibility(1);


        soapboxEntity = (StoryEntity) findEntity("soapbox_a");
        soapboxEntity.setVisibility(1);


        // Items are pushed bottom to top, so the first peek returns heart. heart is pushed twice
        // because both heart interactions pop, including the one given heartEntity directly. Later
        // pops yield soap, pipes, towel and cloth. After the sixth ToolInteraction the stack is
        // empty, and a seventh would throw EmptyStackException.
        actionStack.add(clothEntity);
        actionStack.add(towelEntity);
        actionStack.add(pipesEntity);
        actionStack.add(soapEntity);
        actionStack.add(heartEntity);
        actionStack.add(heartEntity);


    }

    private void buildStoryPhases() {

        // Each createActionPhase call bundles its actions into one phase, and the order of
        // addPhase calls is the order the scene plays in.
        addPhase(createActionPhase(new Action[]{new AnimationAction(rainEntity, "", "rain"), new AnimationAction(rainFxEntity, "", "rain_fx")}));

        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {

                // The dog plays dog_a1 without looping, then its start listener switches to dog_a5
                // with the loop flag true. The courier is chained the same way: courier_a1, then
                // courier_idle2, then the looping courier_idle1.
                dogEntity.getAnimation().setAnimation("dog_a1", false);
                dogEntity.getAnimation().play();
                dogEntity.getAnimation().setAnimationListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {
                        dogEntity.getAnimation().setAnimation("dog_a5", true);
                        dogEntity.getAnimation().play();

                    }
                });
                courierEntity.getAnimation().setAnimation("courier_a1", false);
                courierEntity.getAnimation().play();
                courierEntity.getAnimation().setAnimationListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {
                        courierEntity.getAnimation().setAnimation("courier_idle2", false);
                        courierEntity.getAnimation().play();
                        courierEntity.getAnimation().setRepeatCount(1);
                        courierEntity.getAnimation().setAnimationListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                courierEntity.getAnimation().setAnimation("courier_idle1", true);
                                courierEntity.getAnimation().play();
                            }
                        });
                    }
                });

            }
        }), new DialogueAction(rainEntity, "s4_a_1_aside_1", "快递员叔叔路过了一间大房子，门口有一只看门的大狗，它不能出去玩，只能在门口自己扑腾。")}));
        addPhase(createActionPhase(new Action[]{new DialogueAction(courierEntity, "s4_a_1_courier_1", "这只大狗真可爱。")}));
        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // Places the heart at (346, 294) plus the world offset, which is added to every
                // scene coordinate here, while the narration about the smile plays.
                heartEntity.setPosition(346 + getOffsetX(), 294 + getOffsetY());
                courierEntity.getAnimation().setAnimation("courier_idle2", false);
                courierEntity.getAnimation().play();
                courierEntity.getAnimation().setAnimationListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {
                        courierEntity.getAnimation().setAnimation("courier_idle1", true);
                        courierEntity.getAnimation().play();
                    }
                });
            }
        }), new DialogueAction(rainEntity, "s4_a_1_aside_2", "快递员叔叔的微笑飘了起来。")}));

        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // This narration runs via execute() inside the runnable instead of as a listed
                // action of the phase, so it is started just before the heart tween.
                new DialogueAction(rainEntity, "s4_g_1_aside_1", "").execute();
                final Vector2 finalPosition = new Vector2(616 + getOffsetX(), 102 + getOffsetY());
                // Moves the heart over 1.5 seconds to (616, 102) plus offset. It starts bobbing
                // when the tween callback fires and waits there for the next phase's interaction.
                Tween.to(heartEntity, 3, 1.5f)
                        .target(finalPosition.x, finalPosition.y)
                        .start(getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                heartEntity.startBobbing();
                            }
                        });
            }
        })}));

        // peek yields heart here and the constructor pops it, so this first interaction drags the
        // heart onto the dog.
        addPhase(new ToolInteraction(this, actionStack.peek(), dogEntity));

        // After the heart reaches the dog, one phase runs narration together with the dog_smile
        // and courier_a2 animations.
        addPhase(createActionPhase(new Action[]{new DialogueAction(rainEntity, "s4_g_1_aside_2", "微笑仿佛进入了大狗的身体，它也变得安静下来。"),
                new AnimationAction(dogEntity, "dog_smile", "dog_idle17"),
                new AnimationAction(courierEntity, "courier_a2", "")}));


        addPhase(createActionPhase(new Action[]{new AnimationAction(grandpaEntity, "grandpa_run_1", "grandpa_idle1"),
                new DialogueAction(rainEntity, "s4_a_1_aside_3", "大狗想要跑进房子，告诉主人有人来了。一个白发苍苍的老爷爷颤颤巍巍的走了出来。")}));


        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {

                // dog_a6 plays first. On start, the listener rewinds, clears the nine dx_w
                // attachments again and loops dog_idle17.
                dogEntity.getAnimation().setAnimation("dog_a6", false);
                dogEntity.getAnimation().play();
                dogEntity.getAnimation().setAnimationListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {

                        dogEntity.getAnimation().rewind();

                        for (int i = 0; i < 9; i++) {
                            dogEntity.getAnimation().setAttachment("dx_w" + (char) ('a' + i), null);
                        }
                        dogEntity.getAnimation().setAnimation("dog_idle17", true);
                        dogEntity.getAnimation().play();
                    }
                });

                // The heart is reused. It jumps to (634, 443) plus offset, gets visibility 0, and
                // tweens for 1.5 seconds to (853, 205) plus offset. It bobs there until the
                // grandpa interaction.
                final Vector2 endPos = new Vector2(853 + getOffsetX(), 205 + getOffsetY());
                Vector2 startPos = new Vector2(634 + getOffsetX(), 443 + getOffsetY());
                heartEntity.setPosition(startPos);
                heartEntity.setVisibility(0);

                Tween.to(heartEntity, 3, 1.5f)
                        .target(endPos.x, endPos.y)
                        .start(getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                heartEntity.startBobbing();

                            }
                        });
            }
        }), new DialogueAction(rainEntity, "s4_a_2_aside_1", "大黄的脸上也露出了微笑，这个微笑的泡泡从大黄脸上慢慢飞了出去。")}));


        addPhase(createActionPhase(new Action[]{new DialogueAction(rainEntity, "s4_g_4_aside_1", "")}));

        // heartEntity is passed directly, but the constructor still pops. That removes the second
        // heart entry, so the next peek returns soap.
        addPhase(new ToolInteraction(this, heartEntity, grandpaEntity));

        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        grandpaEntity.getAnimation().setAnimation("grandpa_idle2", false);
                        grandpaEntity.getAnimation().play();
                        grandpaEntity.getAnimation().setAnimationListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                grandpaEntity.getAnimation().rewind();
                                grandpaEntity.getAnimation().setAnimation("grandpa_idle6", true);
                                grandpaEntity.getAnimation().play();
                            }
                        });
                    }
                }),
                new DialogueAction(rainEntity, "s4_g_4_aside_2", "老爷爷的身体好像挺直了一些，表情也变得笑眯眯的了。于是他笑眯眯的对着大黄说。")}));

        addPhase(createActionPhase(new Action[]{new DialogueAction(grandpaEntity, "s4_a_1_grandpa_1", "大黄，你怎么全身都淋湿了，\n太脏了。我来帮你洗个澡吧。")}));


        addPhase(new InstructionPhase(this, "s4_g_2_aside_1"));
        addPhase(createNamedPhase("popup.machine", new String[]{"magicsmile4", "2", null}));
        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // Fades the soapbox in: visibility 0, alpha 0, then alpha tweened to 1 over 0.5
                // seconds. This is the same fade ToolInteraction.execute gives non-heart tools.
                float duration = 0.5f;

                soapboxEntity.setVisibility(0);
                soapboxEntity.setAlpha(0);
                Tween.to(soapboxEntity, 8, duration)
                        .target(1f)
                        .start(getTweenManager());
            }
        })}));
        addPhase(createActionPhase(new Action[]{new DialogueAction(grandpaEntity, "s4_g_2_grandpa_1", "大黄，我们来洗澡吧。")}));

        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // The instruction is played at run time inside its own phase, so it starts just
                // before the following ToolInteraction phase.
                playInstruction("s4_g_3_aside_1");
            }
        })}));

        // peek yields soap, which the constructor then pops. The soap's successful drop goes
        // straight to finishTool.
        addPhase(new ToolInteraction(this, actionStack.peek(), dogEntity));


        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // Once the soap step is done, the soapbox goes back to visibility 1 while the dog
                // moves from dog_idle2 to dog_idle6.
                soapboxEntity.setVisibility(1);


            }
        }),new AnimationAction(dogEntity, "dog_idle2", "dog_idle6")}));
        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {
                playInstruction("s4_g_3_aside_2");
            }
        })}));

        // peek yields pipes here.
        addPhase(new ToolInteraction(this, actionStack.peek(), dogEntity));

        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // dog_a2 plays. On start, the listener sets each dx_wa..dx_wi slot to the
                // attachment of the same name, which gives the towel interaction nine slots to
                // wipe.
                dogEntity.getAnimation().setAnimation("dog_a2", false);
                dogEntity.getAnimation().play();
                dogEntity.getAnimation().setAnimationListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {

                        for (int i = 0; i < 9; i++) {
                            dogEntity.getAnimation().setAttachment("dx_w" + (char) ('a' + i), "dx_w" + (char) ('a' + i));
                        }
                        dogEntity.getAnimation().setAnimation("dog_idle3", true);
                        dogEntity.getAnimation().play();
                    }
                });
                // dx_l_e and dx_r_e are cleared right away instead of waiting for the start
                // listener.
                dogEntity.getAnimation().setAttachment("dx_l_e", null);
                dogEntity.getAnimation().setAttachment("dx_r_e", null);
                // The pipes move to (600, 400) plus offset before their rinse animation runs in
                // the same phase. The next phase sets their visibility to 1.
                pipesEntity.setPosition(600 + getOffsetX(), 400 + getOffsetY());
            }
        }), new AnimationAction(pipesEntity, "rinse", "")}));
        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {
                pipesEntity.setVisibility(1);

            }
        })}));
        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {

                playInstruction("s4_g_3_aside_3");
            }
        })}));
        // peek yields towel. This instance's towelWiped array tracks its nine hit boxes.
        addPhase(new ToolInteraction(this, actionStack.peek(), dogEntity));


        addPhase(createActionPhase(new Action[]{new DialogueAction(grandpaEntity, "s4_g_3_grandpa_1", "大黄洗完澡变得真干净。")}));


        addPhase(createActionPhase(new Action[]{new DialogueAction(grandpaEntity, "s4_g_4_grandpa_1", "下雨了也不要紧，我们还是可以去散步的。")}));

        addPhase(createActionPhase(new Action[]{new AnimationAction(grandpaEntity, "grandpa_run_3", "")}));
        addPhase(createActionPhase(new Action[]{new AnimationAction(grandpaEntity, "grandpa_run_4", "grandpa_idle4")}));
        addPhase(createActionPhase(new Action[]{new DialogueAction(grandpaEntity, "s4_g_5_grandpa_1", "出门前要给大黄穿上雨衣和雨鞋。")}));
        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        // The cloth is placed at (431, 503) plus offset, in the same phase as the
                        // instruction, before the cloth interaction starts.
                        clothEntity.setPosition(431 + getOffsetX(), 503 + getOffsetY());

                    }
                }),
                new DialogueAction(rainEntity, "s4_g_5_aside_1", "")}));
        // Last pop: peek yields cloth, and the stack is empty afterwards.
        addPhase(new ToolInteraction(this, actionStack.peek(), dogEntity));

        addPhase(createActionPhase(new Action[]{new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // Rewinds, clears the nine attachments and removes listener2 before starting
                // dog_a3. dog_a3 then hands over to the looping dog_idle5.
                dogEntity.getAnimation().rewind();

                for (int i = 0; i < 9; i++) {
                    dogEntity.getAnimation().setAttachment("dx_w" + (char) ('a' + i), null);
                }
                // The cast fixes which setListener2 overload receives the null.
                dogEntity.getAnimation().setListener2((AnimationListener) null);

                dogEntity.getAnimation().setAnimation("dog_a3", false);
                dogEntity.getAnimation().play();

                dogEntity.getAnimation().setAnimationListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {
                        dogEntity.getAnimation().setAnimation("dog_idle5", true);
                        dogEntity.getAnimation().play();
                    }
                });


            }
        })}));

        addPhase(createActionPhase(new Action[]{new AnimationAction(grandpaEntity, "grandpa_idle5", "grandpa_idle3"),
                new DialogueAction(rainEntity, "s4_g_5_aside_2", "现在老爷爷可以带着大黄高高兴兴的出门散步了。")}));
        addPhase(createActionPhase(new Action[]{new DialogueAction(dogEntity, "s4_g_5_dog_1", "汪汪~~~")}));


    }


    /**
     * Shared by every ToolInteraction. spawnFoam appends to it, finishTool sets visibility 1 on
     * each entry, and nothing here removes entries.
     */
    public List<SpriteEntity> foamEntities = new ArrayList<SpriteEntity>();

    private void buildInteractions() {

        // One wait phase, added after all story phases, holds five click dialogues: four on the
        // grandpa and one on the dog.
        final InteractionPhase phase = createWaitPhase();
        addPhase(phase);
        phase.addClickInteraction(new ClickInteraction(grandpaEntity, new DialogueAction(grandpaEntity, "s4_grandpa_1", "大黄是最好的看门狗；")));
        phase.addClickInteraction(new ClickInteraction(grandpaEntity, new DialogueAction(grandpaEntity, "s4_grandpa_2", "出门运动一下也不错；")));
        phase.addClickInteraction(new ClickInteraction(grandpaEntity, new DialogueAction(grandpaEntity, "s4_grandpa_3", "我要去给大黄买好吃的；")));
        phase.addClickInteraction(new ClickInteraction(grandpaEntity, new DialogueAction(grandpaEntity, "s4_grandpa_4", "真怀念晴天啊；")));
        phase.addClickInteraction(new ClickInteraction(dogEntity, new DialogueAction(dogEntity, "s4_dog_1", "汪汪~~~")));


    }

    public StoryEntity soapEntity;
    public StoryEntity clothEntity;
    public StoryEntity heartEntity;
    public StoryEntity pipesEntity;
    public StoryEntity soapboxEntity;
    public StoryEntity grandpaEntity;
    public StoryEntity courierEntity;
    public StoryEntity dogEntity;
    public StoryEntity towelEntity;


    /**
     * Tools in reverse order of use; each ToolInteraction pops one when created.
     */
    public Stack<StoryEntity> actionStack = new Stack<StoryEntity>();


    @Override
    public void start() {

        super.start();
        // restartPhases runs after super.start, so the base world has started before the phase
        // list built in init is restarted.
        restartPhases();
    }

    @Override
    public void finish() {
        super.finish();
        // game.finish runs 0.5 seconds after super.finish, through a Timer.Task scheduled on this
        // world.
        this.schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, .5f);
    }

    /**
     * One phase per tool use. The constructor captures the tool and target and pops actionStack.
     * execute shows the tool and installs drag handlers. A successful drop calls advancePhase to
     * move on.
     */
    public class ToolInteraction extends AbstractPhase {

        /**
         * This is the target the tool must overlap on drop. For the towel, its Spine slots are
         * also hit-tested during drag.
         */
        private StoryEntity collisionEntity;
        private StoryEntity actionEntity;
        /**
         * action comes from tag index 0 and tool from index 1. Both are read once in the
         * constructor.
         */
        private String action;
        private String tool;
        /**
         * A separate array per instance, all false at first. Index i stands for hit box
         * bb_towel_(i+1), so wiping bb_towel_4 sets index 3 and hides slot dx_wd.
         */
        private boolean[] towelWiped = new boolean[9];
        private int unusedCount;

        public ToolInteraction(BaseStoryWorld world, StoryEntity actionEntity, StoryEntity collisionEntity) {
            super(world);
            // The tool's tag must be a String array with at least two items, as set in
            // layoutCover.
            action = ((String[]) actionEntity.getTag())[0];
            tool = ((String[]) actionEntity.getTag())[1];
            this.actionEntity = actionEntity;
            this.collisionEntity = collisionEntity;
            // Pops whatever is on top, whatever actionEntity was passed. Callers pass
            // actionStack.peek(), so the two match. The direct heartEntity call matches because
            // heart is also on top then.
            actionStack.pop();

        }

        @Override
        public void execute() {
            float duration = 0.5f;

            // Every tool starts at visibility 0 and alpha 0. Non-heart tools fade to alpha 1 over
            // 0.5 seconds and become movable or clickable only when the fade callback fires, so
            // they can't be used mid-fade. The heart is made opaque and usable at once.
            actionEntity.setVisibility(0);
            actionEntity.setAlpha(0);

            if (!tool.equals("heart")) {
                Tween.to(actionEntity, 8, duration)
                        .target(1f)
                        .start(getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        if (action.equals("drag")) {
                            actionEntity.setMovable(true);
                        } else if (action.equals("click")) {
                            actionEntity.setClickable(true);
                        }
                    }
                });


            } else {
                actionEntity.setAlpha(1);
                if (action.equals("drag")) {
                    actionEntity.setMovable(true);
                } else if (action.equals("click")) {
                    actionEntity.setClickable(true);
                }
            }

            // One listener serves every tool. onDrag acts only for the towel, and onDrop branches
            // on action and tool.
            actionEntity.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDrag(DragEntity entity, float x, float y, float originalScreenX, float originalScreenY, float dragX, float dragY) {

                    if (tool.equals("towel")) {

                        // Scans all nine hit boxes without breaking, so if several contain (x, y)
                        // the highest index wins. pointer stays -1 when none does.
                        int pointer = -1;

                        for (int i = 0; i < 9; i++) {
                            if (((SpineAnimationEntity) collisionEntity.getAnimation()).containsSlotPoint("bb_towel_" + (i + 1), x, y)) {
                                pointer = i;
                            }
                        }

                        final int finalPointer = pointer;

                        // If the point is outside every box or that box is already wiped, nothing
                        // changes.
                        if (pointer == -1 || towelWiped[pointer]) {


                        } else {
                            // Marks the box as wiped and sets the alpha of the matching dx_w slot
                            // color on the target skeleton to zero. For example, finalPointer 0
                            // hides dx_wa.
                            towelWiped[pointer] = true;
                            ((SpineAnimationEntity) collisionEntity.getAnimation()).getSkeleton().findSlot("dx_w" + (char) ('a' + finalPointer))
                                    .getColor().a = 0.0f;

                        }

                    }


                }

                @Override
                public void onDrop(DragEntity entity, float x, float y, float originalScreenX, float originalScreenY, float dragX, float dragY) {
                    // A drag tool dropped over the target is handled by tool. A drag tool dropped
                    // elsewhere goes through dimEntity. A click tool removes the listener and
                    // advances wherever it lands.
                    if (action.equals("drag")) {

                        if (collisionEntity.overlaps(entity)) {

                            if (tool.equals("soap")) {

                                finishTool((StoryEntity) entity);

                            }
                            // The towel completes only when all nine flags are true. Dropping it
                            // on the dog earlier changes nothing and the phase keeps waiting.
                            if (tool.equals("towel")) {

                                boolean isFinish = true;

                                for (int i = 0; i < 9; i++) {
                                    if (!towelWiped[i]) {
                                        isFinish = false;
                                    }
                                }

                                if (isFinish) {

                                    // Before advancing, the nine attachments are cleared on
                                    // dogEntity and the towel gets visibility 1. finishTool is not
                                    // used for this path.
                                    for (int i = 0; i < 9; i++) {
                                        dogEntity.getAnimation().setAttachment("dx_w" + (char) ('a' + i), null);
                                    }
                                    actionEntity.setVisibility(1);

                                    advancePhase();
                                }

                            } else if (!tool.equals("soap") && !tool.equals("towel")) {
                                finishTool((StoryEntity) entity);
                            }

                        } else {
                            // On a missed drop the tool goes through revertToNormal with 0.5 and
                            // the phase keeps waiting, with the listener still attached for
                            // another try.
                            dimEntity((StoryEntity) entity);
                        }
                    } else if (action.equals("click")) {
                        actionEntity.setDragAndDropListener((DragListener2) null);
                        advancePhase();

                    }

                }
            });


        }

        private void spawnFoam(float x, float y) {
            // The index picks the frame suffix 'a' + index, so index 2 loads foam_xc from
            // static.txt under the asset path.
            int index = RandomUtils.nextInt(6);
            TextureRegion trRegion = asset.getTextureRegion(asset.getAssetPath() + "/" + "static.txt", "foam_x" + (char) ('a' + index));

            SpriteEntity foamEntity = new SpriteEntity(trRegion);

            foamEntity.setCenter(x, y);

            addEntity(foamEntity);
            // The entity gets activity index 20, and sortEntities then reorders the world's
            // entities.
            foamEntity.setActivityIndex(20);
            sortEntities();

            foamEntities.add(foamEntity);

        }

        private void finishTool(StoryEntity entity ) {


            // Every foam entity collected so far gets visibility 1 when a tool finishes.
            if(foamEntities.size()!=0) {
                for (int i = 0; i < foamEntities.size(); i++) {
                    foamEntities.get(i).setVisibility(1);
                }
            }

            // The listener is detached before advancing, so no further drags or drops on this tool
            // reach the finished phase.
            entity.setDragAndDropListener((DragListener2) null);
            String[] values = ((String[]) entity.getTag());

            // towel and pipe keep their visibility. Every other tool gets visibility 1 before
            // advancePhase moves to the next phase.
            if(!tool.equals("towel")&&!tool.equals("pipe")) {
                entity.setVisibility(1);
            }
            advancePhase();

        }

        /**
         * Called only for a drag tool dropped away from the target. It does not touch the listener
         * or the phase.
         */
        private void dimEntity(StoryEntity entity) {

            entity.revertToNormal(0.5f);


        }

    }

}
