/*
 * Builds and runs scene 2 as a chain of story phases. init looks up the scene's entities by asset
 * name and places the heart and the boy. It then appends scripted phases of animation, narration
 * and dialogue, a drag phase, and finally a wait phase of click dialogues. The smile phase grows
 * the heart to a settle point and makes it movable, and GirlTouchPhase advances only when the
 * heart is dropped onto the girl. start rewinds the phases, moves the camera and starts the
 * repeating music; finish ends the game after half a second.
 */
package com.obmebex.lms.zhstory.magicsmile.scene2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class MagicsmileScene2World extends BaseStoryWorld implements PointerListener {

    /**
     * These entity fields are filled by initPauseButton and shared by every action and phase
     * below.
     */
    public StoryEntity foreground;
    public StoryEntity plant;
    public StoryEntity heart;
    public StoryEntity rain;
    public StoryEntity rainFx;
    public StoryEntity boy;
    public StoryEntity mom;
    public StoryEntity girl;
    public StoryEntity curtain;

    public MagicsmileScene2World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        // The order matters: AnimationAction and DialogueAction receive the entity references when
        // they are built, so the lookups must run before initAnimations. initInteractions runs
        // last so the wait phase is appended after the story phases.
        super.init();
        loadSound("tap");
        initPauseButton();
        initAnimations();
        initInteractions();
    }

    /**
     * Despite its name, this method looks up every scene entity by asset name and sets the
     * starting positions of the heart and the boy.
     */
    private void initPauseButton() {
        foreground = (StoryEntity) findEntity("fg");
        curtain = (StoryEntity) findEntity("curtain");
        rain = (StoryEntity) findEntity("rain");
        rainFx = (StoryEntity) findEntity("rain_fx");
        plant = (StoryEntity) findEntity("plant_a");
        heart = (StoryEntity) findEntity("heart");
        // The heart starts with visibility 1; the smile phase sets it to 0 before growing it, and
        // heartAnimation sets it back to 1.
        heart.setVisibility(1);
        heart.setPosition(760.0f + getOffsetX(), getOffsetY() + 400.0f);
        boy = (StoryEntity) findEntity("boy");
        // The boy's x is 850 past the offset; with offsets of 0 he stands at (850, 400), to the
        // right of the heart at (760, 400).
        boy.setPosition(600.0f + getOffsetX() + 250.0f, getOffsetY() + 400.0f);

        mom = (StoryEntity) findEntity("mom");
        girl = (StoryEntity) findEntity("girl");

        // Sorting runs after the repositioning so the draw order reflects the new layout.
        sortEntities();
    }

    private void initAnimations() {
        RunnableAction animation1 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // The mom is shifted 600 to the left and then tweened back over 3 s. The target is
                // read after the shift, so it equals her starting x: from 900 she jumps to 300 and
                // returns to 900.
                final int distance = 600;
                final float duration = 3;
                mom.getAnimatedEntity().setAnimation("m_run", true);
                mom.getAnimatedEntity().play();
                mom.setX(mom.getX() - distance);
                // Once she arrives, the callback swaps the looping run animation for the looping
                // m_idle3.
                Tween.to(mom, 1, duration).target(mom.getX() + distance).start(getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        mom.getAnimatedEntity().setAnimation("m_idle3", true);
                        mom.getAnimatedEntity().play();
                    }
                });
            }
        });

        RunnableAction heartAnimation = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // Tweens the heart's type 7 value to 0 over 0.5 s, then sets visibility 1; it
                // plays in the phase that follows GirlTouchPhase.
                Tween.to(heart, 7, .5f).target(0).start(getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        heart.setVisibility(1);

                    }
                });
            }
        });

        // The opening phase runs the mom's entrance, the rain, curtain and plant animations, the
        // boy and girl animations, and then the narration.
        addPhase(createActionSequence(
                animation1,
                new AnimationAction(rain, "", "rain"),
                new AnimationAction(rainFx, "", "rain_fx"),
                new AnimationAction(curtain, "", "curtain"),
                new AnimationAction(plant, "", "plant"),
                //boy
                new AnimationAction(boy, "b_run", "b_idle3"),
                //girl
                new AnimationAction(girl, "g_a1", "g_idle1"),
                new DialogueAction(foreground, "s2_a_1_aside_1",
                        "经过圆圆家门口时，\n阳阳看到圆圆站在窗边望着外面的街道，\n看起来有点无精打采的样子。")
        ));

        addPhase(createActionSequence(
                new DialogueAction(boy, "s2_a_1_yang_1", "圆圆，你好呀")
        ));
        addPhase(createActionSequence(
                new DialogueAction(girl, "g_talk_1", "s2_a_1_yuan_1",
                        "阳阳，你好。外面还下着雨，你要到哪里去呀")
        ));
        addPhase(createActionSequence(
                new DialogueAction(boy, "s2_a_1_yang_2",
                        "我要跟妈妈去图书馆，拜拜了")
        ));

        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        // b_smile plays once. The listener is one-shot: it switches to the looping
                        // b_idle3 and then clears itself, so later animations do not trigger it.
                        boy.getAnimatedEntity().setAnimation("b_smile", false);
                        boy.getAnimatedEntity().play();
                        boy.getAnimatedEntity().setListener2(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                boy.getAnimatedEntity().setAnimation("b_idle3", true);
                                boy.getAnimatedEntity().play();
                                boy.getAnimatedEntity().setListener2(null);
                            }
                        });

                        heart.setVisibility(0);
                        // Type 7 and visibility are reset first, so the heart grows from 0 even if
                        // the scene is restarted.
                        heart.setScale(0f);
                        final float duration = 1;
                        // With offsets of 0, the heart floats from (760, 400) to (1075, 475).
                        Vector2 settlePosition = new Vector2(1075.0f + getOffsetX(), 475.0f + getOffsetY());
                        // A parallel timeline runs the growth to 1 and the move in the same 1 s,
                        // instead of one after the other.
                        Timeline tween = Timeline.createParallel();
                        tween.push(Tween.to(heart, 7, duration).target(1f));
                        tween.push(Tween.to(heart, 3, duration).target(settlePosition.x, settlePosition.y));
                        tween.start(getTweenManager());
                        tween.setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                // After it settles, the heart yoyos its type 7 value between 1 and
                                // 0.8 forever (-1 repeats). It becomes movable only now, so it
                                // cannot be dragged while it is still flying.
                                Tween.to(heart, 7, 0.5f).target(0.8f).ease(Quad.OUT).repeatYoyo(-1, 0f).start(getTweenManager());
                                heart.setMovable(true);
                            }
                        });
                    }
                }),
                new DialogueAction(foreground, "s2_a_1_aside_2",
                        "阳阳对着圆圆露出了一个大大的微笑。这个微笑像泡泡一样慢慢变大飘到空中。")
        ));


        // This phase only plays the narration sound that prompts the drag; no text is shown.
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        playSound("s2_g_1_aside_1");
                    }
                })
        ));

        //----圆圆碰到微笑
        addPhase(new GirlTouchPhase(this));

        // Runs after GirlTouchPhase advances: the heart fades via heartAnimation, the girl plays
        // g_a2 and then idles in g_idle2, and the narration follows.
        addPhase(createActionSequence(
                heartAnimation,
                //girl
                new AnimationAction(girl, "g_a2", "g_idle2"),
                new DialogueAction(foreground, "s2_g_1_aside_2",
                        "微笑与圆圆的身体融为一体了。圆圆对阳阳也报以微笑。")
        ));

        addPhase(createActionSequence(
                new DialogueAction(girl, "s2_g_1_yuan_1",
                        "再见啦")
        ));

    }

    private void initInteractions() {
        // The wait phase is appended after every story phase. It holds nine click dialogues: two
        // for the boy, three for the mom and four for the girl. Several interactions share the
        // same entity.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        interactionPhase.addClickInteraction(new ClickInteraction(
                boy, new DialogueAction(boy, "s2_yang_2", "下次可以约圆圆一起去图书馆")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(
                boy, new DialogueAction(boy, "s2_yang_3", "妈妈走快点")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(
                mom, new DialogueAction(mom, "s2_mom_1", "下雨天街上人真少")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(
                mom, new DialogueAction(mom, "s2_mom_2", "真希望快点天晴")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(
                mom, new DialogueAction(mom, "s2_mom_3", "我要给阳阳做好吃的汉堡")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(
                girl, new DialogueAction(girl, "s2_yuan_1", "阳阳每天都很开心")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(
                girl, new DialogueAction(girl, "s2_yuan_2", "我很喜欢阳阳")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(
                girl, new DialogueAction(girl, "s2_yuan_3", "我有点无聊")
        ));

        interactionPhase.addClickInteraction(new ClickInteraction(
                girl, new DialogueAction(girl, "s2_yuan_4", "什么时候才能天晴呢")
        ));
    }


    @Override
    public void start() {
        super.start();
        // The phases are rewound before the camera moves, so each start replays the scene from the
        // opening phase.
        restartPhases();
        // The camera is placed at (553, 604) plus the offset and then centered by a tween over 3
        // s.
        moveCamera(553.0f + getOffsetX(), 604.0f + getOffsetY(), 0.4f);
        tweenCenterCamera(3);
        playBackgroundMusic();
    }

    public void playBackgroundMusic() {
        // Repetition comes from the listener: each time bg2 completes, another call is scheduled 5
        // seconds later, so the music repeats with a 5 s gap.
        playMusic("bg2", new MusicListener() {
            @Override
            public void onComplete(ListenableMusic music) {
                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        playBackgroundMusic();
                    }
                }, 5);
            }
        }, false, 1.0f);
    }

    @Override
    public void finish() {
        super.finish();
        // The world's own finish runs first; game.finish follows 0.5 s later.
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.finish();
            }

        }, 0.5f);
    }

    /**
     * Inner phase that reads the outer heart and girl fields. execute only installs a drag
     * listener; the phase advances later, from inside that listener.
     */
    public class GirlTouchPhase extends AbstractPhase {
        public GirlTouchPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            heart.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

                }

                @Override
                public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                    // A drop that misses the girl does nothing, so the phase keeps waiting for
                    // another drag. The qualified call advances the world, not this phase.
                    if (girl.collidesWith(container)) {
                        MagicsmileScene2World.this.advancePhase();
                    }
                }

            });
        }
    }
}
