/*
 * Runs a story scene as an ordered list of phases: intro animations and narrated dialogue, a
 * colouring game in which the player picks a colour button and then taps the matching portrait
 * part, the king turning into a picture, the prince running in, and finally a phase of tap-to-talk
 * dialogues. init() resets the shared colouring state, looks up and positions the entities, and
 * queues every phase; start() rewinds the phases and starts camera and music. The inner step
 * classes move the flow on by calling advancePhase() once their own work ends. They read and write
 * the outer world's arrays directly: partStates and selectedIndex for the portrait game,
 * colorFilled for the palette drag game.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene6;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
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
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

import java.util.ArrayList;
import java.util.List;

public class MagicdrawboardScene6World extends BaseStoryWorld implements PointerListener {
    /**
     * Sizes the backgrounds array; all three are shown and hidden with the portraits, but only
     * background 0 is shaken on a wrong tap.
     */
    public static final int backgroundCount = 3;
    // a part that is already painted and only replays its animation
    public static final int stateDone = 1;
    // a part that still waits for the matching color
    public static final int stateActive = 2;
    /**
     * Palette slot names; DragCheckStep pairs colorNames[i] with partNames[i], so a drop on slot
     * "bb_red" plays "click_pink" and then "pink".
     */
    public static final String[] colorNames = {"blue", "red", "green", "orange", "yellow"};
    public static final String[] partNames = {"eplant", "pink", "pink_green", "skin_colour", "yellow"};
    /**
     * Portrait i plays partAnimationNames[i] and button i loops clickAnimationNames[i], so button
     * index and portrait index must refer to the same part; this order differs from partNames on
     * purpose of index pairing, so keep these arrays aligned when editing.
     */
    public static final String[] partAnimationNames = { "eplant","pink_green", "skin_colour" ,"pink", "yellow"};
    public static final String[] clickAnimationNames = {"click_eplant", "click_pink_green",
            "click_skin_colour", "click_pink", "click_yellow"};
    /**
     * Only index 3 ("pink") starts painted, so the colouring game waits for four correct picks:
     * indices 0, 1, 2 and 4.
     */
    public static final int[] initialPartStates = {stateActive, stateActive, stateActive, stateDone,
            stateActive};

    public StoryEntity spareEntity;
    public StoryEntity guardsEntity;
    public StoryEntity boyEntity;
    public StoryEntity kingEntity;
    public StoryEntity princeEntity;
    public StoryEntity paletteEntity;
    public StoryEntity drawboardEntity;
    public StoryEntity kingPicture;

    /**
     * Filled by layoutCover; each portrait's tag holds its own index, which the click handlers
     * read back to know which part was tapped.
     */
    public StoryEntity[] portraits = new StoryEntity[partAnimationNames.length];

    public StoryEntity[] buttons = new StoryEntity[clickAnimationNames.length];

    public StoryEntity[] backgrounds = new StoryEntity[backgroundCount];

    /**
     * Everything shaken on a wrong answer: the drawboard, all five portraits and background 0, in
     * that order.
     */
    public List<StoryEntity> tweenTargets = new ArrayList<StoryEntity>();

    public boolean[] colorFilled = new boolean[colorNames.length];

    /**
     * Working copy of initialPartStates, changed from stateActive to stateDone as parts are
     * painted; reset on every init so a replayed scene starts fresh.
     */
    public int[] partStates = new int[initialPartStates.length];

    public MagicdrawboardScene6World(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        super.init();

        // Both arrays are reset here rather than at declaration because init can run again for the
        // same world object.
        for (int i = 0; i < colorFilled.length; i++) {
            colorFilled[i] = false;
        }

        for (int i = 0; i < partStates.length; i++) {
            partStates[i] = initialPartStates[i];
        }

        loadSound("tap");
        loadSound("changetopicture");
        loadSound("boydrawpicture");

        // layoutCover must run before initPauseButton, because the AnimationAction and
        // DialogueAction objects built there take the entity fields as they are at that moment and
        // would get null otherwise. buildInteractionDialogues goes last so its wait phase is
        // queued after every story phase.
        layoutCover();
        initPauseButton();

        buildInteractionDialogues();
    }

    private void layoutCover() {
        // The drawboard gets visibility 1 and activity index 1500, and its "drawboard" and
        // "brown_hair" attachments are cleared by setting them to null.
        drawboardEntity = (StoryEntity) findEntity("drawboard_b");
        drawboardEntity.setVisibility(1);
        drawboardEntity.setActivityIndex(1500);
        drawboardEntity.getEntity().setAttachment("drawboard", null);
        drawboardEntity.getEntity().setAttachment("brown_hair", null);
        tweenTargets.add(drawboardEntity);

         kingEntity = (StoryEntity) findEntity("king");
        princeEntity = (StoryEntity) findEntity("prince");
        princeEntity.setVisibility(1);
        princeEntity.setScale(0.75f);
        // The prince is scaled to 0.75 and placed at world position (573, 384); the run phase
        // later shifts him 800 units right and tweens him back to this spot.
        princeEntity.setWorldPosition(573, 384);
        kingPicture = (StoryEntity) findEntity("kingpicture");
        kingPicture.setVisibility(1);

        guardsEntity = (StoryEntity) findEntity("guards");
        // setPosition is given origin-relative values and is then followed by setWorldPosition;
        // guards and boy both go through the same two calls.
        guardsEntity.setPosition(getOriginX() + 600, 300 + getOriginY());
        guardsEntity.setWorldPosition(237, 295);

        boyEntity = (StoryEntity) findEntity("boy");
        boyEntity.setPosition(getOriginX() + 600, 400 + getOriginY());
        boyEntity.setWorldPosition(280, 547);

        // The loop index is stored as an Integer tag so one shared listener style can find the
        // portrait's slot in partStates and the name arrays.
        for (int i = 0; i < portraits.length; i++) {
            portraits[i] = (StoryEntity) getSuffixedEntity("portrait", i);
            portraits[i].setVisibility(1);
            portraits[i].setTag(new Integer(i));
            tweenTargets.add(portraits[i]);
        }

        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = (StoryEntity) getSuffixedEntity("button", i);
            buttons[i].setVisibility(1);
            buttons[i].setTag(new Integer(i));
        }

        for (int i = 0; i < backgrounds.length; i++) {
            backgrounds[i] = (StoryEntity) getSuffixedEntity("background", i);
            backgrounds[i].setVisibility(1);
        }
        // Only the first background joins the shake list; the other two stay still during a
        // wrong-answer shake.
        tweenTargets.add(backgrounds[0]);
    }

    /**
     * Queues the main story phases in play order: intro animations, narration, instruction,
     * colouring game, the king's transformation, a fixed 4-second wait, more narration, and the
     * prince's entrance.
     */
    private void initPauseButton() {
        // Plays king_a1 once; its listener then loops king_idle1. That listener stays installed
        // until the transformation chain in ra replaces it.
        RunnableAction ra1 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                kingEntity.getEntity().playAnimation("king_a1", false);
                kingEntity.getEntity().play();
                kingEntity.getEntity().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        kingEntity.getEntity().playAnimation("king_idle1", true);
                        kingEntity.getEntity().play();
                    }
                });
            }
        });
        // Chained transformation: boy_s8_a1 at 0.75 speed, then the boy loops idle2 while the king
        // plays king_disappear at 0.4 speed. Next the king is hidden, the boy plays idle3 and then
        // loops idle4, and the king picture appears and plays "pp".
        RunnableAction ra = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                boyEntity.getEntity().setTimeScale(0.75f);
                boyEntity.getEntity().rewind();
                boyEntity.getEntity().playAnimation("boy_s8_a1", false);
                boyEntity.getEntity().play();
                boyEntity.getEntity().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        boyEntity.getEntity().setTimeScale(1);
                        boyEntity.getEntity().playAnimation("boy_s8_idle2", true);
                        boyEntity.getEntity().play();

                        //king starts to disappear
                        kingEntity.setActivityIndex(30);
                        // Runs right after the king's activity index is changed to 30, so the
                        // entity order is rebuilt with the new value before the disappear
                        // animation plays.
                        sortEntities();
                        playSound("changetopicture");
                        kingEntity.getEntity().playAnimation("king_disappear", false);
                        kingEntity.getEntity().play();
                        // The time scale is set after play() is called; the whole disappear
                        // animation still runs at 0.4 speed.
                        kingEntity.getEntity().setTimeScale(0.4f);
                        kingEntity.getEntity().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                // Hides the king once the disappear animation ends and drops his
                                // listener so the completion handler cannot fire again.
                                kingEntity.setVisibility(1);
                                kingEntity.getEntity().setListener2((AnimationListener) null);

                                boyEntity.getEntity().playAnimation("boy_s8_idle3", false);
                                boyEntity.getEntity().play();
                                boyEntity.getEntity().setListener2(new AnimationListener() {
                                    @Override
                                    public void onComplete(AnimatedEntity entity) {
                                        // Stops the "changetopicture" sound only when idle3 ends,
                                        // so the sound covers both the king's disappearance and
                                        // the boy's reaction.
                                        stopSound("changetopicture");
                                        boyEntity.getEntity().playAnimation("boy_s8_idle4", true);
                                        boyEntity.getEntity().play();
                                        boyEntity.getEntity().setListener2((AnimationListener) null);
                                    }
                                });
                                // The picture is revealed with visibility 0, the opposite value of
                                // the 1 it got in layoutCover. It is given a start listener with
                                // an empty body, which replaces any earlier listener.
                                kingPicture.setVisibility(0);
                                kingPicture.getEntity().playAnimation("pp", false);
                                kingPicture.getEntity().play();
                                kingPicture.getEntity().setListener2(new AnimationStartListener() {
                                    @Override
                                    public void onStart(AnimatedEntity entity) {

                                    }
                                });
                            }
                        });
                        // This runs after the king's chain has been set up and removes the boy's
                        // current listener, so the looping idle2 does not restart the
                        // transformation. The boy gets new listeners again inside the king's
                        // completion handler.
                        boyEntity.getEntity().setListener2((AnimationListener) null);
                    }
                });
            }
        });

        // First phase: the king's intro, plus the prince, boy and guards starting their idle
        // loops. An empty first name in AnimationAction means those entities go straight to their
        // idle animation.
        addPhase(createActionSequence(new Action[]{
                ra1,
                new AnimationAction(princeEntity, "prince_a1", "prince_idle1"),
                new AnimationAction(boyEntity, "", "boy_s8_idle1"),
                new AnimationAction(guardsEntity, "", "guards_idle1")}));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(drawboardEntity, "s6_a1_aside_1_1", "小男孩很快又被带到了国王面前。")}));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(kingEntity, "s6_a1_king_1", "小朋友，你只要帮我画出一百块金块，\n我就放你回家。")}));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(boyEntity, "boy_talk_2", "s6_a1_boy_1", "画好了你真的会放我回家吗？")}));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(drawboardEntity, "s6_a1_aside_1_2", "小男孩才不相信国王的话呢。")}));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(drawboardEntity, "s6_a1_aside_1_3", "他想起了仙女跟他说过的画板反面的用处。")}));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(drawboardEntity, "s6_a1_aside_1_4", "小男孩假惺惺的给国王画金银财宝，\n偷偷的用画板的反面画了国王的画像。")}));

        // The instruction dialogue is shown first, and then BoyAnimationStep blocks the story
        // until every active portrait part has been painted correctly.
        addPhase(new InstructionPhase(this, "s6_p1_e1"));
        addPhase(new BoyAnimationStep(this));

        // DelayStep advances after 4 seconds no matter how far the ra animation chain has got, so
        // the narration that follows can overlap the end of the transformation.
        addPhase(createActionSequence(new Action[]{ra}));
        addPhase(new DelayStep(this, 4));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(drawboardEntity, "s6_a2_aside_1_1", "小男孩画好以后，国王就突然消失不见了，他竟然变成了一幅画。")}));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(drawboardEntity, "s6_a2_aside_1_2", "因为平时国王贪得无厌，也不管国民的死活，大家并不爱戴他。")}));

        RunnableAction run = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // The "walkinto" sound is stopped in the tween callback, so it lasts exactly as
                // long as the run.
                playSound("walkinto");
                //prince runs into the palace
                princeEntity.setVisibility(0);
                princeEntity.getEntity().rewind();
                princeEntity.getEntity().playAnimation("prince_run", true);
                princeEntity.getEntity().play();
                // Worked example: a prince at x = 573 jumps to 1373 and tweens back to 573 over
                // 3.5 s on tween type 1 (X), about 229 units per second, at a linear rate.
                float offsetX = 800;
                float speedTime = 3.5f;
                princeEntity.setX(princeEntity.getX() + offsetX);
                Tween tween = (Tween) Tween.to(princeEntity, 1, speedTime)
                        .target(princeEntity.getX() - offsetX).ease(Linear.INOUT).start(getTweenManager());
                // With the default trigger the callback runs on completion: the footstep sound
                // stops and the prince switches from the running loop to idle.
                tween.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        stopSound("walkinto");
                        princeEntity.getEntity().playAnimation("prince_idle1", true);
                        princeEntity.getEntity().play();
                    }
                });
            }
        });

        // The run and the narration go in one action sequence, so the prince enters while the line
        // is read.
        addPhase(createActionSequence(new Action[]{
                run,
                new DialogueAction(drawboardEntity, "s6_a2_aside_1_3", "现在他失踪了，大家推举了善良的王子继承王位。")}));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(princeEntity, "s6_a2_prince_1", "小朋友，\n我会把你安全送出皇宫的。")}));

       }

    private void buildInteractionDialogues() {
        // Added last, after every story phase, so tap-to-talk only becomes available once the
        // story has finished. Each of boy, guards and prince gets three dialogue lines.
        InteractionPhase phase = createWaitPhase();
        addPhase(phase);

        phase.addClickInteraction(new ClickInteraction(boyEntity,
                new DialogueAction(boyEntity, "boy_talk_1", "s6_boy_1", "画板的反面真神奇。")));
        phase.addClickInteraction(new ClickInteraction(boyEntity,
                new DialogueAction(boyEntity, "boy_talk_1", "s6_boy_2", "哇~国王变成画了。")));
        phase.addClickInteraction(new ClickInteraction(boyEntity,
                new DialogueAction(boyEntity, "boy_talk_1", "s6_boy_3", "我以后要小心使用画板的反面。")));

        phase.addClickInteraction(new ClickInteraction(guardsEntity,
                new DialogueAction(guardsEntity, "s6_guard_1", "我的天哪，国王真的消失了。")));
        phase.addClickInteraction(new ClickInteraction(guardsEntity,
                new DialogueAction(guardsEntity, "s6_guard_2", "这块画板好神奇。")));
        phase.addClickInteraction(new ClickInteraction(guardsEntity,
                new DialogueAction(guardsEntity, "s6_guard_3", "希望王子会是个好国王。")));

        phase.addClickInteraction(new ClickInteraction(princeEntity,
                new DialogueAction(princeEntity, "s6_prince_1", "我一定会爱护我的国民。")));
        phase.addClickInteraction(new ClickInteraction(princeEntity,
                new DialogueAction(princeEntity, "s6_prince_2", "我会做个好国王。")));
        phase.addClickInteraction(new ClickInteraction(princeEntity,
                new DialogueAction(princeEntity, "s6_prince_3", "大家一定会拥护我的。")));
    }

    @Override
    public void start() {
        super.start();
        // Phases are rewound after the base start, so a restarted scene plays again from the intro
        // phase.
        restartPhases();

        // Moves the camera to an origin-relative point with 0.4 as its third argument, then tweens
        // it back to centre with 3 as its argument.
        moveCamera(553 + getOriginX(), 604 + getOriginY(), 0.4f);
        tweenCenterCamera(3);

        // The completion listener replays the same track once with a null listener, so the
        // background music plays twice and then stops.
        playMusic("boydrawpicturebg", new MusicListener() {
            @Override
            public void onComplete(ListenableMusic listenableMusic) {
                playMusic("boydrawpicturebg", null, false, 0.8f);
            }
        }, false, 0.8f);
    }

    @Override
    public void finish() {
        super.finish();
        // Defers game.finish() by 0.5 seconds so the world's own finish runs first.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    @Override
    public void onPointerEvent(int pointer, float screenX, float screenY) {
        // Pointer index 1 is only printed to the console; every event is still passed to the base
        // handler.
        if (pointer == 1) {
            System.out.println("**************** touch down**************" + screenX + "*************" + screenY);
        }
        super.onPointerEvent(pointer, screenX, screenY);
    }

    /**
     * Phase that does nothing but call advancePhase() delayTime seconds after execute(); it is
     * used for a 4-second pause.
     */
    public class DelayStep extends AbstractPhase {

        public float delayTime;

        public DelayStep(BaseStoryWorld world, float delayTime) {
            super(world);
            this.delayTime = delayTime;
        }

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
     * The colouring mini-game. The boy animation reveals the board, the buttons choose a colour
     * index, and tapping the portrait with that same index paints it. A wrong tap shakes the scene
     * and blocks input during the shake, and the phase advances once no part is still stateActive.
     */
    public class BoyAnimationStep extends AbstractPhase {
        /**
         * Index of the colour button currently chosen; -1 means no choice yet, so any portrait tap
         * before a button is chosen counts as wrong.
         */
        public int selectedIndex = -1;

        public BoyAnimationStep(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // The boy animation runs at 0.75 speed; the speed goes back to 1 in the completion
            // listener before the board is shown.
            boyEntity.getEntity().setTimeScale(0.75f);
            boyEntity.getEntity().playAnimation("boy_s8_a2", false);
            boyEntity.getEntity().play();

            // Only after the boy finishes drawing are the portraits, buttons, backgrounds and
            // drawboard shown with visibility 0. Each button starts its looping click animation at
            // the same moment.
            boyEntity.getEntity().setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {
                    boyEntity.getEntity().setTimeScale(1);

                    // layout the screen
                    int i;
                    for (i = 0; i < portraits.length; i++) {
                        portraits[i].setVisibility(0);
                    }

                    for (i = 0; i < buttons.length; i++) {
                        buttons[i].setVisibility(0);
                        buttons[i].getEntity().playAnimation(clickAnimationNames[i], true);
                    }

                    for (i = 0; i < backgrounds.length; i++) {
                        backgrounds[i].setVisibility(0);
                    }

                    drawboardEntity.setVisibility(0);

                    // Replays the first already-painted part; playPartAnimation then chains to any
                    // later painted parts. With the initial states this replays only "pink" at
                    // index 3.
                    for (i = 0; i < partStates.length; i++) {
                        if (partStates[i] == stateDone) {
                            playPartAnimation(i);
                            break;
                        }
                    }
                }
            });

            // Button listeners are attached at once, before the boy's animation has completed, and
            // every button shares the same handler logic, keyed by the entity's tag.
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].setClickListener(new ClickListener() {
                    @Override
                    public void onClick(Entity entity) {
                        Integer index = (Integer) entity.getTag();

                        // stop old color animation
                        if (selectedIndex != -1) {
                            // Stops the previously chosen button and sets its click animation
                            // again without calling play(), so only the new choice is left
                            // animating.
                            buttons[selectedIndex].getEntity().stop();
                            buttons[selectedIndex].getEntity()
                                    .playAnimation(clickAnimationNames[selectedIndex], true);
                        }

                        // play new color animation
                        buttons[index].getEntity().playAnimation(clickAnimationNames[index], true);
                        buttons[index].getEntity().play();

                        // Remembers the choice; choosing the same button twice goes through the
                        // stop-and-replay path and ends up selected again.
                        selectedIndex = index;
                    }
                });
            }

            // Listeners go only on parts that are active when execute() runs; the painted part at
            // index 3 never reacts to taps.
            for (int i = 0; i < portraits.length; i++) {
                if (partStates[i] == stateActive) {
                    portraits[i].setClickListener(new ClickListener() {
                        @Override
                        public void onClick(Entity entity) {
                            final int index = (Integer) entity.getTag();

                            // A tap is correct only when the chosen button index equals the
                            // portrait index; for example, button 2 ("click_skin_colour") paints
                            // portrait 2 ("skin_colour").
                            if (index == selectedIndex && partStates[index] == stateActive) {
                                // correct selection
                                portraits[index].getEntity().playAnimation(partAnimationNames[index], false);
                                portraits[index].getEntity().play();
                                // The listener is removed at once, so repeated taps during the
                                // animation or the following 1-second wait cannot repaint or
                                // shake.
                                portraits[index].setClickListener((ClickListener) null);
                                portraits[index].getEntity().setListener2(new AnimationListener() {
                                    @Override
                                    public void onComplete(AnimatedEntity entity) {
                                        // partStates is marked done only 1 second after the paint
                                        // animation ends, and only then is completion checked, so
                                        // the last part is seen finished before the board is
                                        // hidden.
                                        scheduleTask(new Timer.Task() {
                                            @Override
                                            public void run() {
                                                partStates[index] = stateDone;
                                                checkAllDone();
                                            }
                                        }, 1);
                                    }
                                });
                            } else {
                                // incorrect selection: shake the scene
                                disableInput();
                                // Input is re-enabled in the timeline callback, but this
                                // concurrent-action setting is not changed back anywhere in this
                                // class.
                                getScreenManager().setConcurrentActionEnabled(false);

                                // Worked example for a target at x = 100: it moves to 80 over 0.1
                                // s, then to 120 from 0.1 to 0.3 s, then back to 100 from 0.3 to
                                // 0.4 s. All tweens run in one parallel timeline, so every target
                                // shakes in step.
                                float time = 0.1f;
                                float offsetX = 20;

                                Timeline timeline = Timeline.createParallel();
                                // Each target's home x is read when the tweens are built, so it
                                // needs to be at rest then for it to return to the same spot.
                                for (int i = 0; i < tweenTargets.size(); i++) {
                                    StoryEntity target = tweenTargets.get(i);
                                    timeline.push(Tween.to(target, 1, time)
                                            .target(target.getX() - offsetX).ease(Linear.INOUT));
                                    timeline.push(Tween.to(target, 1, 2 * time)
                                            .target(target.getX() + offsetX).ease(Linear.INOUT)
                                            .delay(time));
                                    timeline.push(Tween.to(target, 1, time)
                                            .target(target.getX()).ease(Linear.INOUT)
                                            .delay(3 * time));
                                }
                                Timeline timeline2 = (Timeline) timeline.start(getTweenManager());
                                // The callback is set after start with the default trigger, so
                                // input comes back when the whole 0.4-second shake completes.
                                timeline2.setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                        enableInput();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }

        /**
         * Plays one part's animation, and when it ends searches only higher indices for the next
         * stateDone part. Painted parts therefore replay once each in ascending order, and the
         * chain stops after the last one.
         */
        public void playPartAnimation(final int index) {
                        portraits[index].getEntity().playAnimation(partAnimationNames[index], false);
                        portraits[index].getEntity().play();

                        portraits[index].getEntity().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                for (int i = index + 1; i < partStates.length; i++) {
                                    if (partStates[i] == stateDone) {
                                        playPartAnimation(i);
                                        break;
                                    }
                                }
                            }
                        });
        }

        /**
         * Completion test: a single remaining stateActive entry blocks it. With states
         * {2,2,2,1,2}, four correct picks leave all entries at 1 and the phase ends.
         */
        public void checkAllDone() {
            boolean allDone = true;
            for (int i = 0; i < partStates.length; i++) {
                if (partStates[i] == stateActive) {
                    allDone = false;
                }
            }
            if (allDone) {
                // The board is hidden before the phase advances, so the transformation phase
                // starts on a clear scene.
                restoreEntities();
                advancePhase();
            }
        }

        /**
         * Sets visibility back to 1 on every portrait, button and background and on the drawboard,
         * the same values layoutCover set.
         */
        public void restoreEntities() {
            int i;
            for (i = 0; i < portraits.length; i++) {
                portraits[i].setVisibility(1);
            }

            for (i = 0; i < buttons.length; i++) {
                buttons[i].setVisibility(1);
            }

            for (i = 0; i < backgrounds.length; i++) {
                backgrounds[i].setVisibility(1);
            }

            drawboardEntity.setVisibility(1);
        }
    }

    /**
     * Palette drag game: each drop is tested against every colour slot, and the first drop on a
     * colour unlocks its part animation. The phase advances half a second after the last of the
     * five colours is filled.
     */
    public class DragCheckStep extends AbstractPhase {
        public DragCheckStep(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Shows the palette and the drawboard and sets a drag listener on the palette;
            // dragging itself does nothing, and only the drop point counts.
            paletteEntity.setVisibility(0);
            drawboardEntity.setVisibility(0);
            paletteEntity.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDrag(DragEntity dragEntity, float touchX, float touchY,
                              float orgX, float orgY, float deltaX, float deltaY) {
                    // do nothing
                }

                @Override
                public void onDrop(DragEntity dragEntity, float touchX, float touchY,
                              float orgX, float orgY, float deltaX, float deltaY) {
                    // Every colour is tested in turn; index is copied into a final variable so the
                    // listeners created inside the loop can capture it.
                    for (int i = 0; i < colorNames.length; i++) {
                        final int index = i;
                        // The drop is matched by testing the touch point against the palette slot
                        // "bb_<colour>".
                        if (paletteEntity.getEntity().containsSlotPoint("bb_" + colorNames[index], touchX, touchY)) {
                                    paletteEntity.getEntity().playAnimation("click_" + partNames[index], false);
                                    paletteEntity.getEntity().play();
                                    // Any matching drop plays the click animation, but only the
                                    // first drop for a colour marks it filled and chains the part
                                    // animation; later drops on that colour just replay the click.
                                    if (!colorFilled[index]) {
                                        colorFilled[index] = true;
                                        paletteEntity.getEntity().setListener2(new AnimationListener() {
                                            @Override
                                            public void onComplete(AnimatedEntity entity) {
                                                paletteEntity.getEntity().playAnimation(partNames[index], false);
                                                paletteEntity.getEntity().play();
                                                // The palette is disabled while the part animation
                                                // plays and enabled again when it ends, so another
                                                // drop cannot start mid-animation.
                                                paletteEntity.setEnabled(false);

                                                paletteEntity.getEntity().setListener2(new AnimationListener() {
                                                        @Override
                                                        public void onComplete(AnimatedEntity entity) {
                                                                paletteEntity.setEnabled(true);
                                                                // Only the drop that fills the fifth colour sees
                                                                // this as true; it then hides the palette after 0.5
                                                                // s and advances the phase.
                                                                if (isAllColorsFilled()) {
                                                                    scheduleTask(new Timer.Task() {
                                                                        @Override
                                                                        public void run() {
                                                                            paletteEntity.setVisibility(1);
                                                                            advancePhase();
                                                                        }
                                                                    }, 0.5f);
                                                                }
                                                            // Clears the listener after the part animation, so
                                                            // the next click animation on the palette does not
                                                            // re-run this completion logic.
                                                            paletteEntity.getEntity().setListener2((AnimationListener) null);
                                                            }
                                                    });
                                            }
                                        });
                                    }
                        }
                    }
                }
            });
        }

        /**
         * True only when every entry of colorFilled is set; a single false entry, as right after
         * init resets the array, gives false.
         */
        public boolean isAllColorsFilled() {
            boolean allDone = true;
            for (int i = 0; i < colorFilled.length; i++) {
                if (!colorFilled[i])
                    allDone = false;
            }
            return allDone;
        }
    }
}
