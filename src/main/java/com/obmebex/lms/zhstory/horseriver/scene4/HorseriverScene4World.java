/*
 * Runs the fourth scene of the horse-and-river story as a chain of phases. init looks up the Spine
 * entities by catalog id, queues the scripted phases and then a click-to-talk wait phase, and
 * start fades in, restarts the phase list, moves the camera and starts the background music. The
 * horse runs left while a squirrel jumps; the user then taps a button on a phone, which plays a
 * call and advances the story. Later the phone closes and the horse runs on. Entity fields are
 * shared by every anonymous callback and by CallPhase, so layoutCover must run before any phase
 * executes.
 */
package com.obmebex.lms.zhstory.horseriver.scene4;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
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

/**
 * Each public field holds a catalog entity fetched once in layoutCover and reused by all later
 * callbacks.
 */
public class HorseriverScene4World extends BaseStoryWorld implements PointerListener {
    public StoryEntity fg;
    public StoryEntity cloud;
    public StoryEntity tree;
    public StoryEntity river;
    public StoryEntity cattle;
    public StoryEntity squirrel;
    public StoryEntity horse;
    public StoryEntity phone;

    public HorseriverScene4World(AssetLoader asset) {
        super(asset);

    }

    /**
     * The order matters: layoutCover fills the entity fields that initPauseButton and initDialogue
     * read, and the phases are queued in that order too.
     */
    @Override
    public void init() {
        super.init();

        preloadSound("tap");
        // 封面
        layoutCover();
        initPauseButton();
        // 对话
        initDialogue();

    }

    /**
     * Casts each looked-up entity to StoryEntity; an id that is not in the catalog would leave a
     * field unusable by the later phases.
     */
    private void layoutCover() {
        fg = (StoryEntity) getEntity("fg");
        cloud = (StoryEntity) getEntity("cloud");
        tree = (StoryEntity) getEntity("tree");
        river = (StoryEntity) getEntity("river_a");
        squirrel = (StoryEntity) getEntity("squirrel_a");
        cattle = (StoryEntity) getEntity("cattle_a");
        // Visibility 1 is the value the code uses to hide, as with the phone below; the cattle is
        // never shown again in this scene.
        cattle.setVisibility(1);
        horse = (StoryEntity) getEntity("horse_baby");
        // Setting the root bone's scaleX to -1 mirrors the horse horizontally, so it faces left,
        // the way the run tweens move it.
        horse.getAnimation().getSkeleton().findBone("horse_baby").setScaleX(-1);
        phone = (StoryEntity) getEntity("phone_a");
        // 先隐藏，打电话阶段再显示
        phone.setVisibility(1);
    }

    /**
     * Builds the scripted phase list; the two RunnableActions are created first because the
     * addPhase calls below reference them.
     */
    private void initPauseButton() {
        // On run, the horse loops horse_run1 while tween type 1 takes it to its current x minus
        // 200 over 0.5s; x is read when the action runs, not at init, so a horse at 900 ends at
        // 700.
        final RunnableAction runnableActionAnimation1 = new RunnableAction(new Runnable() {

            @Override
            public void run() {
                horse.getAnimation().setAnimation("horse_run1", true);
                horse.getAnimation().play();
                Tween.to(horse, 1, 0.5f)
                        .target(horse.getX() - 200)
                        .start(getTweenManager()).setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // Once the run ends the horse idles and the squirrel starts squirrel_a1
                        // once; the rest of its jump is driven by an animation event.
                        horse.getAnimation().setAnimation("horse_idle1", true);
                        horse.getAnimation().play();
                        squirrel.getAnimation().setAnimation("squirrel_a1", false);
                        squirrel.getAnimation().play();
                        squirrel.getAnimation().setEventListener(new AnimationEventListener() {

                            @Override
                            public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                                // On the event the squirrel animation pauses while tween type 2
                                // raises its y by 200 over 0.2s, then playback resumes and, on
                                // completion, switches to the looping squirrel_idle1.
                                squirrel.getAnimation().stop();
                                Tween.to(squirrel, 2, 0.2f)
                                        .target(squirrel.getY() + 200)
                                        .start(getTweenManager())
                                .setCallback(new TweenCallback() {

                                    @Override
                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                        squirrel.getAnimation().play();
                                        squirrel.getAnimation().setListener2(new AnimationListener() {

                                            @Override
                                            public void onComplete(AnimatedEntity entity) {
                                                squirrel.getAnimation().setAnimation("squirrel_idle1", true);
                                                squirrel.getAnimation().play();
                                            }
                                        });
                                    }
                                });
                            }
                        });

                    }
                });

            }
        });
        // Second run used at the end of the scene: the same pattern as the first, but the horse's
        // x drops by 300, for example from 700 to 400, before it returns to horse_idle1.
        final RunnableAction runnableAction2 = new RunnableAction(new Runnable() {

            @Override
            public void run() {
                horse.getAnimation().setAnimation("horse_run1", true);
                horse.getAnimation().play();
                Tween.to(horse, 1, 0.5f)
                        .target(horse.getX() - 300)
                        .start(getTweenManager())
                        .setCallback(new TweenCallback() {

                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                horse.getAnimation().setAnimation("horse_idle1", true);
                                horse.getAnimation().play();

                            }
                        });
            }

        });

        // First phase: the horse and squirrel sequence, plus idle loops for the foreground, cloud,
        // tree and river.
        addPhase(createActionSequence(runnableActionAnimation1,
                new AnimationAction(fg, "", "fg_idle"),
                new AnimationAction(cloud, "", "cloud_idle"),
                new AnimationAction(tree, "", "tree_idle"),
                new AnimationAction(river, "", "river_idle")));
        // A dialogue with only GapMusic(4f) and empty text, which spaces out the phases before the
        // call.
        addPhase(createActionSequence(new DialogueAction(fg, new MusicSequence(new GapMusic(4f)), "")));
        // CallPhase does not finish by itself; it moves on only when advancePhase runs after the
        // user's tap on the phone button.
        addPhase(new CallPhase(this));
        // Plays the phone's call animation as its own phase once CallPhase has advanced.
        addPhase(createActionSequence(new AnimationAction(phone, "", "call")));
        addPhase(createActionSequence(new DialogueAction(fg, new MusicSequence(new GapMusic(4f)), "")));

        // Rewinds the phone, plays iphone_closed once, and hides the phone again with visibility 1
        // when that animation completes.
        RunnableAction runnableActionFinishCalling = new RunnableAction(new Runnable() {

            @Override
            public void run() {
                phone.getAnimation().rewind();
                phone.getAnimation().setAnimation("iphone_closed", false);
                phone.getAnimation().play();
                phone.getAnimation().setListener2(new AnimationListener() {

                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        phone.setVisibility(1);
                    }
                });
            }
        });
        addPhase(createActionSequence(runnableActionFinishCalling));
        // Last scripted phase: the horse runs a further 300 to the left.
        addPhase(createActionSequence(runnableAction2));
    }

    /**
     * Queued after all scripted phases, so the clicks become available only at the end; each of
     * horse and squirrel gets two click interactions with their own sound key and line.
     */
    private void initDialogue() {
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        interactionPhase.addClickInteraction(new ClickInteraction(horse, new DialogueAction(horse, "s2_horse_1", "太棒了，我可以放心过河了")));
        interactionPhase.addClickInteraction(new ClickInteraction(horse, new DialogueAction(horse, "s2_horse_2", "我很快就会完成任务")));
        interactionPhase.addClickInteraction(new ClickInteraction(squirrel, new DialogueAction(squirrel, "s2_squirrel_1", "小马真勇敢")));
        interactionPhase.addClickInteraction(new ClickInteraction(squirrel, new DialogueAction(squirrel, "s2_squirrel_2", "好看到河水都很害怕")));
        
    }

    /**
     * Fades in and restarts the phases from the first one, then pans the camera to 553,604 plus
     * the screen offsets over 0.4s before the centring tween runs.
     */
    @Override
    public void start() {
        super.start();
        fadeIn();
        restartPhases();

        moveCamera(553f + getOffsetX(), 604f + getOffsetY(), 0.4f);
        Timeline.createSequence()
                .push(createCenterTween(3))
                .start(getTweenManager());

        // 背景音乐
        playMusic("bg", null, false, 1);

    }

    /**
     * Starts the fade-out and calls game.finish half a second later on the scheduled timer task
     * rather than at once.
     */
    @Override
    public void finish() {
        fadeOut();
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    /**
     * Inner phase that reads the outer phone field; it shows the phone, plays iphone_start, and
     * waits for a drop on the phone's button slot.
     */
    public class CallPhase extends AbstractPhase {

        public CallPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Visibility 0 reveals the phone that layoutCover hid with 1.
            phone.setVisibility(0);
            phone.getAnimation().setAnimation("iphone_start", false);
            phone.getAnimation().play();
            // After iphone_start completes, click becomes the current animation, but it is not
            // played until the user drops on the button.
            phone.getAnimation().setListener2(new AnimationListener() {

                @Override
                public void onComplete(AnimatedEntity entity) {
                    phone.getAnimation().setAnimation("click", false);
                }
            });
            // Only onDrop acts: the drop point must fall inside the bb_click slot, otherwise
            // nothing happens and the phase keeps waiting.
            phone.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float oX, float oY, float pX,
                        float pY) {
                    
                }

                @Override
                public void onDrop(DragEntity container, float touchX, float touchY, float oX, float oY, float pX,
                        float pY) {
                    if (phone.getAnimation().containsSlotPoint("bb_click", touchX, touchY)) {
                        phone.getAnimation().setAnimation("click", false);
                        phone.getAnimation().play();
                        // The repeat count is set after play, so the click animation repeats
                        // before the completion listener fires.
                        phone.getAnimation().setRepeatCount(4);
                        
                        phone.getAnimation().setListener2(new AnimationListener() {

                            // When the clicks finish, the call animation plays and the story
                            // advances; the listener is then cleared so a later completion cannot
                            // advance the phases a second time.
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                phone.getAnimation().setAnimation("call", false);
                                phone.getAnimation().play();
                                advancePhase();
                                phone.getAnimation().setListener2((AnimationListener) null);
                            }
                        });
                    }

                }

            });
        }

    }
}
