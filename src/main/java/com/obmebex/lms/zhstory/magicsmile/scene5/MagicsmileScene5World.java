/*
 * Runs the fifth scene of the story as an ordered list of phases over Spine entities. init first
 * binds the entities by asset name, then queues the scripted phases in play order: the walk-in,
 * the ambient loops, the narration, a heart that floats up and pulses, a drag of the heart onto
 * the coordinator, and a four-step traffic-light tapping game. A free click phase comes last.
 * start rewinds the phase list, and the two inner phase classes call advancePhase only when the
 * player completes them. finish tells the game the scene is done after half a second.
 */
package com.obmebex.lms.zhstory.magicsmile.scene5;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class MagicsmileScene5World extends BaseStoryWorld implements PointerListener {
    /**
     * These fields are filled by layoutCover and read when the phases are built, because each
     * Action constructor receives the field's value at that moment.
     */
    public StoryEntity treeEntity;
    public StoryEntity rainEntity;
    public StoryEntity rainFxEntity;
    public StoryEntity heartEntity;
    public StoryEntity dogEntity;
    public StoryEntity grandpaEntity;
    public StoryEntity coordinatorEntity;
    public StoryEntity trafficLightEntity;
    public StoryEntity shrubEntity;

    public MagicsmileScene5World(AssetLoader asset) {
        super(asset);
    }

    /**
     * The order matters: the entities must be bound before initPauseButton builds actions that
     * capture them, and initInteractions adds the wait phase after the scripted phases so it comes
     * last.
     */
    @Override
    public void init() {
        super.init();

        layoutCover();
        initPauseButton();
        initInteractions();
    }

    /**
     * Looks up each entity by its AssetInfo name and casts it to StoryEntity, then sets the start
     * positions relative to the world offsets.
     */
    private void layoutCover() {
        treeEntity = (StoryEntity) findEntity("tree");
        shrubEntity = (StoryEntity) findEntity("shrub_a");

        rainEntity = (StoryEntity) findEntity("rain");
        rainFxEntity = (StoryEntity) findEntity("rain_fx");

        grandpaEntity = (StoryEntity) findEntity("grandpa");
        grandpaEntity.setPosition(getOffsetX() + 300,getOffsetY() + 400);

        coordinatorEntity = (StoryEntity) findEntity("coordinator");

        dogEntity = (StoryEntity) findEntity("dog_a");
        // A scale of -1 on the skeleton's "dog" bone mirrors the dog horizontally.
        dogEntity.getAnimation().getSkeleton().findBone("dog").setScaleX(-1);
        dogEntity.setPosition(getOffsetX() + 0, getOffsetY() + 400);

        // The heart starts with visibility value 1, the same value onDragAccepted later gives the
        // dropped heart; the runnable phase sets it to 0 before animating it.
        heartEntity = (StoryEntity) findEntity("heart");
        heartEntity.setVisibility(1);
        heartEntity.setPosition(getOffsetX() + 300,getOffsetY() + 400);
        heartEntity.setPosition(397,160);


        trafficLightEntity = (StoryEntity) findEntity("trafficlight");
    }

    /**
     * Builds every scripted phase in play order. Each addPhase call is one step of the story, so
     * moving a block changes when it plays.
     */
    private void initPauseButton() {
        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {

                        // s is the walk duration in seconds, and y is the horizontal distance of
                        // the walk-in in pixels.
                        float s = 2f;
                        float y = 400;

                        // walk grandpa and the dog in from the side
                        dogEntity.setX(dogEntity.getX() - y);
                        grandpaEntity.setX(grandpaEntity.getX() - y);


                        // The targets are read after the shift, so getX() + y is each entity's
                        // starting x again. For example, grandpa goes from offsetX+300 to
                        // offsetX-100 and walks back to offsetX+300, while the dog returns from
                        // offsetX-400 to offsetX.
                        Timeline moveGrandpa = Timeline.createParallel();
                        moveGrandpa.push(Tween.to(grandpaEntity, 1, s)
                                .target(grandpaEntity.getX() + y));
                        moveGrandpa.push(Tween.to(dogEntity, 1, s)
                                .target(dogEntity.getX() + y));
                        // In the tween engine a callback fires on completion by default, so the
                        // looping idle animations replace the walking only after both tweens end.
                        moveGrandpa.start(getTweenManager()).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                grandpaEntity.getAnimation().playAnimation("grandpa_idle3", true);
                                grandpaEntity.getAnimation().play();

                                dogEntity.getAnimation().playAnimation("dog_idle5", true);
                                dogEntity.getAnimation().play();
                            }
                        });

                    }
                }),

                new AnimationAction(grandpaEntity,"", "grandpa_run_2"),
                new AnimationAction(coordinatorEntity,"", "personnel_idle1"),
                new AnimationAction(dogEntity,"", "dog_run"),
        }));

        // Starts the looping rain, rain effect, tree and shrub animations that stay on for the
        // rest of the scene.
        addPhase(createActionSequence(new Action[]{
                new AnimationAction(rainEntity,"", "rain"),
                new AnimationAction(rainFxEntity,"", "rain_fx"),
                new AnimationAction(treeEntity,"", "tree"),
                new AnimationAction(shrubEntity,"", "shrub")
        }));

        // Each narration line is its own phase, so the story stops on one line at a time; the
        // narrator's lines are anchored to rainFxEntity.
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(rainFxEntity, "s5_a_1_aside_1", "老爷爷带着大黄走到一个十字路口，交通协管员璐璐阿姨正站在斑马线旁边指挥交通。")
        }));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(rainFxEntity, "s5_a_1_aside_2", "因为连日阴雨，她看起来又湿又冷很可怜的样子。")
        }));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(grandpaEntity, "s5_a_1_grandpa_2", "你好呀，璐璐。老爷爷对着璐璐阿姨露出了一个灿烂的微笑。")
        }));
        // Makes the heart appear and rise from grandpa, then turns it into the draggable object
        // that DragPhase expects.
        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        // fade the heart in while it floats up, then let it pulse
                        heartEntity.setVisibility(0);
                        heartEntity.setVisibility(0);

                        // The three 1-second tweens run in parallel. Two of them take their
                        // targets from the current position plus 200, so with the heart at
                        // (397,160) those targets are 597 and 360.
                        heartEntity.setAlpha(0);
                        float s = 1;
                        Timeline anim = Timeline.createParallel();
                        anim.push(Tween.to(heartEntity, 7, s).target(1));
                        anim.push(Tween.to(heartEntity, 2, s)
                                .target(heartEntity.getY() + 200));
                        anim.push(Tween.to(heartEntity, 1, s)
                                .target(heartEntity.getX() + 200));
                        anim.start(getTweenManager());
                        // The callback is set after start; it still fires when the parallel
                        // timeline completes.
                        anim.setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                // repeatYoyo(-1, 0) makes this 0.5-second tween bounce back and
                                // forth with no end and no delay. Movable and enabled are switched
                                // on here so the heart can already be dragged when DragPhase takes
                                // over.
                                Tween.to(heartEntity, 7, 0.5f).target(0.8f).ease(Quad.OUT).repeatYoyo(-1, 0).start(getTweenManager());
                                heartEntity.setMovable(true);
                                heartEntity.setEnabled(true);
                            }
                        });
                    }
                }),
                new AnimationAction(grandpaEntity, "grandpa_idle7", "grandpa_idle3")

        }));


        addPhase(createActionSequence(new Action[]{
                new DialogueAction(rainFxEntity, "s5_a_1_aside_3", "璐璐阿姨已经在雨里站了好几天，糟糕的天气让她完全没有了微笑的心情。")
        }));



        // This dialogue phase carries only an audio key and an empty text.
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(rainFxEntity, "s5_g_1_aside_1", "")
        }));


        // drag the smile onto the coordinator
        addPhase(new DragPhase(this, heartEntity, coordinatorEntity));

        // This phase runs only after DragPhase calls advancePhase on a successful drop.
        addPhase(createActionSequence(new Action[]{
                new AnimationAction(coordinatorEntity, "personnel_idle2", "personnel_idle3")
        }));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(coordinatorEntity, "s5_a_1_lulu_1", "老爷爷，你好。")
        }));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(rainFxEntity, "s5_a_2_aside_1", "老爷爷的微笑发挥了作用，终于璐璐阿姨露出了笑容，她的脸都明亮了起来。")
        }));
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(rainFxEntity, "s5_g_2_aside_1", "")
        }));

        // tap the placard that matches each traffic light
        addPhase(new TrafficLightPhase(this, coordinatorEntity, trafficLightEntity));

        // This is the last scripted phase and follows TrafficLightPhase, which advances only after
        // all four lights are matched.
        addPhase(createActionSequence(new Action[]{
                new DialogueAction(rainFxEntity, "s5_g_2_aside_2", "有了微笑的力量，璐璐阿姨工作起来都更有精神了")
        }));




    }

    /**
     * Adds a trailing phase in which the player taps characters for extra lines: grandpa has three
     * lines, the coordinator four and the dog one. Each ClickInteraction pairs one entity with one
     * DialogueAction.
     */
    private void initInteractions() {
        InteractionPhase waitPhase =  createWaitPhase();
        addPhase(waitPhase);

        waitPhase.addClickInteraction(new ClickInteraction(grandpaEntity,
                new DialogueAction(grandpaEntity, "s5_grandpa_1", "璐璐阿姨工作很辛苦；")));
        waitPhase.addClickInteraction(new ClickInteraction(grandpaEntity,
                new DialogueAction(grandpaEntity, "s5_grandpa_2", "大黄也会看交通灯哦；")));
        waitPhase.addClickInteraction(new ClickInteraction(grandpaEntity,
                new DialogueAction(grandpaEntity, "s5_grandpa_3", "璐璐阿姨是小学生的保护伞。")));


        waitPhase.addClickInteraction(new ClickInteraction(coordinatorEntity,
                new DialogueAction(coordinatorEntity, "s5_lulu_1", "小学生们快放学了；")));
        waitPhase.addClickInteraction(new ClickInteraction(coordinatorEntity,
                new DialogueAction(coordinatorEntity, "s5_lulu_2", "我要打起精神；")));
        waitPhase.addClickInteraction(new ClickInteraction(coordinatorEntity,
                new DialogueAction(coordinatorEntity, "s5_lulu_3", "大黄真可爱；")));
        waitPhase.addClickInteraction(new ClickInteraction(coordinatorEntity,
                new DialogueAction(coordinatorEntity, "s5_lulu_4", "我一点都不觉得不冷了。")));

        waitPhase.addClickInteraction(new ClickInteraction(dogEntity,
                new DialogueAction(dogEntity, "s5_dog_1", "汪汪~~~")));

    }


    /**
     * restartPhases runs after the base start, so every start begins again from the walk-in phase.
     */
    @Override
    public void start() {
        super.start();

        restartPhases();
    }

    /**
     * Delays notifyDone by 0.5 seconds on the world's timer instead of calling it at once.
     */
    @Override
    public void finish() {
        super.finish();

        scheduleTask(new Timer.Task() {

            @Override
            public void run() {
                MagicsmileScene5World.this.game.notifyDone();
            }

        }, 0.5f);
    }

    /**
     * A tapping game: the light loops a red or green animation, and the player must tap the
     * matching placard slot on the coordinator. Each correct tap moves to the next entry of
     * lightSequence, and the phase advances the story after the last one.
     */
    public class TrafficLightPhase extends AbstractPhase {

        private StoryEntity clickEntity;
        private StoryEntity collisionEntity;

        /**
         * The four rounds in order. Every entry is "red_light" or "green_light", and these names
         * are both the light's animation names and the tag values onClick expects.
         */
        private final String[] lightSequence = new String[]{"red_light", "green_light", "red_light", "green_light"};
        /**
         * Starts at 0 and is never reset inside this class, so it counts the correct taps across
         * the whole life of this phase object.
         */
        private int placardIndex;

        public TrafficLightPhase(BaseStoryWorld world, StoryEntity clickEntity, StoryEntity collisionEntity) {
            super(world);
            this.clickEntity = clickEntity;
            this.collisionEntity = collisionEntity;
        }

        @Override
        public void execute() {
            startLightCycle();
        }

        /**
         * Starts one round. It rewinds the light and loops the animation for the current index,
         * stores that name as the light's tag, and installs a new click listener on the
         * coordinator that reads the tag back.
         */
        private void startLightCycle() {
            collisionEntity.getAnimation().rewind();
            collisionEntity.getAnimation().playAnimation(lightSequence[placardIndex], true);
            collisionEntity.getAnimation().play();
            collisionEntity.setTag(lightSequence[placardIndex]);

            clickEntity.setClickable(true);
            clickEntity.setClickListener(new ClickListener() {

                @Override
                public void onClick(Entity entity) {

                    // The tag is always an entry of lightSequence, so one of the two branches
                    // below always sets both slot names.
                    String timeText = (String) collisionEntity.getTag();
                    String placardTouchPoint = null;
                    String placardErasePoint = null;
                    if (timeText.equals("red_light")) {
                        placardTouchPoint = "bb_stop";
                        placardErasePoint = "placards_stop";
                    } else if (timeText.equals("green_light")) {
                        placardTouchPoint = "bb_go";
                        placardErasePoint = "placards_go";
                    }

                    // The tap counts only if it falls inside the named slot of the coordinator's
                    // current skeleton; a red light needs "bb_stop" and a green light needs
                    // "bb_go".
                    if (((StoryEntity) entity).getAnimation().containsSlotPoint(placardTouchPoint,
                            ((StoryEntity) entity).getTouchPosition().x,
                            ((StoryEntity) entity).getTouchPosition().y)) {
                        onLightMatched(clickEntity, placardErasePoint);
                    } else {
                        resetPlacards();
                    }
                }
            });

        }

        /**
         * Plays the matching erase animation once. The follow-up work waits for the listener's
         * onStart, which restores the idle loop and then either ends the game or starts the next
         * round.
         */
        private void onLightMatched(final StoryEntity entity, String placardErasePoint) {
            entity.getAnimation().playAnimation(placardErasePoint, false);
            entity.getAnimation().play();
            // The listener removes itself at the end of onStart, so each match goes through this
            // block only once.
            entity.getAnimation().setAnimationListener(new AnimationStartListener() {
                @Override
                public void onStart(AnimatedEntity animatedEntity) {
                    ((SpineAnimationEntity) entity.getAnimation())
                            .playAnimation("personnel_idle3",
                                    true);
                    ((SpineAnimationEntity) entity.getAnimation()).play();

                    // With four entries, the fourth correct tap raises the index from 3 to 4 and
                    // ends the phase. The click listener is cleared first so extra taps cannot
                    // advance the story again.
                    placardIndex++;
                    if (placardIndex >= lightSequence.length) {
                        clickEntity.setClickListener((ClickListener) null);
                        ((SpineAnimationEntity) collisionEntity.getAnimation()).rewind();

                        // advance story
                        MagicsmileScene5World.this.advancePhase();
                    } else {
                        startLightCycle();
                    }

                    ((SpineAnimationEntity) entity.getAnimation()).setAnimationListener((AnimationStartListener) null);
                }
            });

        }

        /**
         * A wrong tap only replays the "placards" animation once. The round and index stay the
         * same and the listener stays in place, so the player can tap again.
         */
        private void resetPlacards() {
            clickEntity.getAnimation().playAnimation("placards", false);
            clickEntity.getAnimation().play();
        }


    }

    /**
     * Waits until the player drops dragEntity onto collisionEntity and then advances the story;
     * any other drop sends the entity back through revertToNormal.
     */
    public class DragPhase extends AbstractPhase {

        private StoryEntity dragEntity;
        private StoryEntity collisionEntity;

        public DragPhase(BaseStoryWorld world, StoryEntity dragEntity, StoryEntity collisionEntity) {
            super(world);

            this.dragEntity = dragEntity;
            this.collisionEntity = collisionEntity;
        }

        @Override
        public void execute() {
            // Drags are accepted only while a listener is set; only onDrop has any logic, and
            // onDrag is left empty.
            dragEntity.setMovable(true);

            // set drag and drop listener
            dragEntity.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX,
                        float dragY) {
                }

                @Override
                public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX,
                        float dragY) {
                    // The hit test runs only on release, using the collision of the dropped
                    // container with the target.
                    if (collisionEntity.collidesWith(container)) {
                        onDragAccepted((StoryEntity) container);
                    } else {
                        onDragRejected((StoryEntity) container);
                    }
                }

            });
        }

        /**
         * Clearing the listener before advancePhase stops a second drop from advancing the story
         * twice.
         */
        private void onDragAccepted(StoryEntity entity) {
            // hide the dropped entity
            entity.setVisibility(1);

            // disable drag and drop
            entity.setDragAndDropListener((DragListener2) null);

            // advance story
            MagicsmileScene5World.this.advancePhase();
        }

        /**
         * The listener stays registered after a rejected drop, so the player can keep trying with
         * a 0.5 duration for the revert.
         */
        private void onDragRejected(StoryEntity entity) {
            entity.revertToNormal(0.5f);
        }

    }

}
