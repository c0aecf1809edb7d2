/*
 * Builds the Christmas scene-11 dinner. onCreate first places the Spine characters and a gift
 * sprite. It then queues scripted phases: narration, Santa's line, a delayed gift reveal, a
 * "popup.write" phase, SettlePhase, more narration and a gift popup. Last comes a wait phase in
 * which characters answer clicks, and clicking the roast chicken starts a fork-chicken drag.
 * Because of the call order in onCreate, the interaction phase is queued after all scripted
 * phases. onPointerEvent records the latest pointer coordinates in touchPosition, and the chicken
 * action uses them to place the fork chicken under the pointer.
 */
package com.obmebex.lms.zhstory.christmas.scene11;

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
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ChristmasScene11World extends BaseStoryWorld implements PointerListener {

    // Spine Animations
    public StoryEntity fgSpine;
    /**
     * Set to visibility 1 at creation. It is switched to 0 when the roast chicken is clicked and
     * set back to 1 after it fades out on a drop.
     */
    public StoryEntity forkChicken;
    public StoryEntity roastChicken;

    public StoryEntity santaClaus;
    public StoryEntity sofa;
    public StoryEntity qiqi;
    public StoryEntity dad;
    public StoryEntity mom;
    public StoryEntity windowSnow;
    public StoryEntity window;

    /**
     * Created with visibility 1. Six seconds after runnableActionLoad runs it is set to 0, and
     * SettlePhase later moves it.
     */
    public SpriteEntity giftEntity;
    public StoryEntity desk;


    /**
     * Overwritten on every pointer event, whatever its type, before the event is passed on.
     */
    public Vector2 touchPosition = new Vector2();


    public ChristmasScene11World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // layoutCover must run first, because the phases and interactions built next capture these
        // entity fields.
        layoutCover();
        initPauseButton();
        // Runs after initPauseButton, so the wait phase it adds comes after every scripted phase.
        setupInteractions();
    }

    private void layoutCover() {
        // Load Spine Animations
        fgSpine = (StoryEntity) getEntity("s11_fg");
        windowSnow = (StoryEntity) getEntity("window_snow");
        windowSnow.setScale(1.4f);
        // Every position is a fixed scene coordinate plus getOffsetX()/getOffsetY(), so the layout
        // moves with the world offset.
        windowSnow.setPosition(800 + getOffsetX(), 400 + getOffsetY());
        window = (StoryEntity) getEntity("s2_window");
        window.setCenter(getOffsetX() + 900, 370 + getOffsetY());
        // Scales the skeleton's "window" bone, separate from the entity scale applied to other
        // characters.
        window.getAnimation().getSkeleton().findBone("window").setScale(1.6f);
        qiqi = (StoryEntity) getEntity("s2_qiqi");
        qiqi.setCenter(50 + getOffsetX(), 300 + getOffsetY());
        qiqi.setScale(1.8f);
        mom = (StoryEntity) getEntity("s2_mom");
        mom.setCenter(getOffsetX() + 900, 450 + getOffsetY());
        mom.setScale(1.8f);
        dad = (StoryEntity) getEntity("s2_dad");
        dad.setCenter(1520 + getOffsetX(), 340 + getOffsetY());
        // A bone scaleX of -1 mirrors dad. The same flip is set again after the rewinds in
        // dadAction and in the chicken-feeding callback.
        dad.getAnimation().getSkeleton().findBone("dad").setScaleX(-1);
        dad.setScale(1.8f);
        desk = (StoryEntity) getEntity("s11_desk");
        forkChicken = (StoryEntity) getEntity("s11_fork_chicken");
        forkChicken.setVisibility(1);
        roastChicken = (StoryEntity) getEntity("s11_roast_chicken");
        santaClaus = (StoryEntity) getEntity("s11_santaclaus");
        sofa = (StoryEntity) getEntity("s11_sofa");

        // The texture path is built from the loader's directory plus the gift file name.
        TextureRegion trGiftEntity = asset.getTextureRegion(asset.getDirectory() + "/christmas5_gift1.png");
        giftEntity = new SpriteEntity(trGiftEntity);
        addEntity(giftEntity);
        giftEntity.setCenter(597.64f + getOffsetX() , 543.12f + getOffsetY());
        // Visibility 1 here is the same value the fork-chicken drop handler sets after fading that
        // chicken out.
        giftEntity.setVisibility(1);
    }

    /**
     * Queues the scripted phases in the order they play.
     */
    private void initPauseButton() {

        RunnableAction runnableActionLoad = new RunnableAction(new Runnable()
        {
            @Override
            public void run()
            {
                // The Runnable only schedules the task, so the gift's visibility changes 6 seconds
                // after this action runs rather than during it.
                scheduleTask(new Timer.Task()
                {
                    @Override
                    public void run()
                    {
                        giftEntity.setVisibility(0);
                    }
                }, 6);
            }
        });


        // In the first phase, the narration line also starts the scene's animations. Most
        // AnimationActions pass an empty first name; Santa's passes "santaclaus_a1" before
        // "santaclaus_idle1".
        addPhase(createActionSequence(new DialogueAction(fgSpine, "s11_a1_aside_1_1","大家开开心心的回家去装饰房子和准备晚饭了"),
                new AnimationAction(fgSpine,"", "fg_idle"),new AnimationAction(windowSnow, "", "snow_idle"),
                new AnimationAction(desk,"", "desk_idle1"),new AnimationAction(sofa,"", "sofa_idle1"), new AnimationAction(forkChicken, "", "fork_chicken_idle1"),
                new AnimationAction(roastChicken,"","roast_chicken_idle1"), new AnimationAction(santaClaus, "santaclaus_a1", "santaclaus_idle1"), new AnimationAction(mom, "", "mom_idle"),
                new AnimationAction(dad, "", "dad_idle2"), new AnimationAction(qiqi, "", "qiqi_idle1")));
        addPhase(createActionSequence(new DialogueAction(fgSpine, "s11_a1_aside_1_2","琪琪邀请了圣诞老爷爷到他家里吃晚饭")));

        addPhase(createActionSequence(new DialogueAction(fgSpine, "s11_a1_aside_1_3","也用加了神奇香料的烤鸡来招待圣诞老爷爷")));
        addPhase(createActionSequence(new DialogueAction(fgSpine, "s11_a1_aside_1_4","老爷爷也对美味的烤鸡赞不绝口")));
        // Santa's line is paired with a talk animation that has "santaclaus_idle1" as its second
        // name.
        addPhase(createActionSequence(new DialogueAction(santaClaus, "s11_p1_e1","现在我要去给小朋友们送礼物了 \n 可是我的礼物没带够，怎么办呀？"), new AnimationAction(santaClaus,"santaclaus_talk","santaclaus_idle1")));

        // A DialogueAction with empty text, keyed only by its id.
        addPhase(createActionSequence(new DialogueAction(fgSpine, "s11_p1_e2","")));
        addPhase(createActionSequence(runnableActionLoad));

        // The named popup phase gets three string arguments, including the gift texture's base
        // name "christmas5_gift1".
        addPhase(createNamedPhase("popup.write", new String[]{"christmas5", "2", "christmas5_gift1"}));
        // SettlePhase advances the world itself once its move tween and delay finish.
        addPhase(new SettlePhase(this));


        addPhase(createActionSequence(new DialogueAction(fgSpine, "s11_p2_e1","")));

        // The last scripted phase, shown before the click-interaction phase.
        addPhase(createNamedPhase("popup.christmas.gift", new String[]{"gift"}));
    }


    private void setupInteractions() {

        // The wait phase collects all the click interactions registered below.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);


        RunnableAction resetQiqi = new RunnableAction(new Runnable()
        {
            @Override
            public void run()
            {
                qiqi.getAnimation().rewind();
            }
        });

        RunnableAction resetMom = new RunnableAction(new Runnable()
        {
            @Override
            public void run()
            {
                mom.getAnimation().rewind();
            }
        });

        RunnableAction resetSanta = new RunnableAction(new Runnable()
        {
            @Override
            public void run()
            {
                santaClaus.getAnimation().rewind();
            }
        });

        // Runs when the roast chicken is clicked. It shows the fork chicken on top at the last
        // pointer position, then enables dragging it onto a character.
        RunnableAction chickenAction = new RunnableAction(new Runnable()
        {
            @Override
            public void run()
            {
                System.out.println("******************chicken action******************");
                forkChicken.setVisibility(0);
                forkChicken.setAlpha(1);
                // Raises the activity index, then re-sorts so the new draw order applies
                // immediately.
                forkChicken.setActivityIndex(20);
                sortEntities();

                // sync with mouse pointer
                forkChicken.setPosition(touchPosition);

                Timeline tween = Timeline.createParallel();
                // This type-8 tween to 1 has zero duration, so its callback runs as soon as the
                // tween manager next updates the timeline.
                tween.push(Tween.to(forkChicken, 8, 0).target(1));
                tween.start(getTweenManager());

                // The callback is set after start but before any manager update, so it still fires
                // when the timeline completes.
                tween.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // Dragging is only enabled inside this callback, so the chicken can't be
                        // moved before it has been placed.
                        forkChicken.setMovable(true);

                        // drag and drop stated
                        forkChicken.setDragAndDropListener(new DragListener2() {

                            // Intermediate drag updates are ignored; only the release position is
                            // checked.
                            @Override
                            public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                            }

                            @Override
                            public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                                // Santa, qiqi, mom and dad are tested in that order, and the first
                                // bounding box containing the release point wins. A drop that hits
                                // none leaves the chicken where it was released, still visible and
                                // movable.
                                if (santaClaus.getAnimation().hitBoundingBox("bb_santaclaus", touchX, touchY)) {
                                    // Fades the chicken over 0.5s with type 8 down to 0, then sets
                                    // visibility 1 once the fade completes.
                                    Tween.to(forkChicken, 8, 0.5f)
                                            .target(0).start(getTweenManager())
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int i, BaseTween<?> baseTween) {
                                                    forkChicken.setVisibility(1);
                                                }
                                            });
                                    // Santa's reaction plays "santaclaus_idle2" once, with no
                                    // completion listener.
                                    santaClaus.getAnimation().setAnimation("santaclaus_idle2", false);
                                    santaClaus.getAnimation().play();
                                } else if (qiqi.getAnimation().hitBoundingBox("bb_qiqi", touchX, touchY)) {
                                    Tween.to(forkChicken, 8, 0.5f)
                                            .target(0).start(getTweenManager())
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int i, BaseTween<?> baseTween) {
                                                    forkChicken.setVisibility(1);
                                                }
                                            });
                                    qiqi.getAnimation().setAnimation("qiqi_eat", false);
                                    qiqi.getAnimation().play();
                                    // After "qiqi_eat" ends, the listener restores qiqi's
                                    // layoutCover position and scale and loops "qiqi_idle1". It
                                    // then clears itself so later completions don't repeat the
                                    // reset.
                                    qiqi.getAnimation().setListener2(new AnimationListener() {
                                        @Override
                                        public void onComplete(AnimatedEntity entity) {
                                            qiqi.getAnimation().rewind();
                                            qiqi.setCenter(50 + getOffsetX(), 300 + getOffsetY());
                                            qiqi.setScale(1.8f);
                                            qiqi.getAnimation().setAnimation("qiqi_idle1", true);
                                            qiqi.getAnimation().play();
                                            qiqi.getAnimation().setListener2((AnimationListener) null);
                                        }
                                    });
                                } else if (mom.getAnimation().hitBoundingBox("bb_mom", touchX, touchY)) {
                                    Tween.to(forkChicken, 8, 0.5f)
                                            .target(0).start(getTweenManager())
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int i, BaseTween<?> baseTween) {
                                                    forkChicken.setVisibility(1);
                                                }
                                            });
                                    System.out.println("******************mom eat animation***************");
                                    // Unlike qiqi and dad, mom is rewound before her eat animation
                                    // starts.
                                    mom.getAnimation().rewind();
                                    mom.getAnimation().setAnimation("mom_eat", false);
                                    mom.getAnimation().play();
                                    mom.getAnimation().setListener2(new AnimationListener() {
                                        @Override
                                        public void onComplete(AnimatedEntity entity) {
                                            // The reset is delayed by 0.2s, but the listener is
                                            // cleared right away, so only the first completion
                                            // schedules it.
                                            scheduleTask(new Timer.Task() {
                                                @Override
                                                public void run() {
                                                    System.out.println("******************finish mom eat animation***************");
                                                    mom.setCenter(900 + getOffsetX(), 450 + getOffsetY());
                                                    mom.setScale(1.8f);
                                                    // Sets the "m_mouth_a" slot back to the "m_mouth_a"
                                                    // attachment before the idle loop resumes.
                                                    mom.getAnimation().setAttachment("m_mouth_a", "m_mouth_a");
                                                    mom.getAnimation().setAnimation("mom_idle", true);
                                                    mom.getAnimation().play();
                                                }
                                            }, 0.2f);

                                            mom.getAnimation().setListener2((AnimationListener) null);
                                        }
                                    });
                                } else if (dad.getAnimation().hitBoundingBox("bb_dad", touchX, touchY)) {
                                    Tween.to(forkChicken, 8, 0.5f)
                                            .target(0).start(getTweenManager())
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int i, BaseTween<?> baseTween) {
                                                    forkChicken.setVisibility(1);
                                                }
                                            });
                                    dad.getAnimation().setAnimation("dad_eat", false);
                                    dad.getAnimation().play();
                                    dad.getAnimation().setListener2(new AnimationListener() {
                                        @Override
                                        public void onComplete(AnimatedEntity entity) {
                                            dad.getAnimation().rewind();
                                            dad.setCenter(1520 + getOffsetX(), 340 + getOffsetY());
                                            // The dad bone's flip is applied again after the
                                            // rewind, matching the layout from layoutCover.
                                            dad.getAnimation().getSkeleton().findBone("dad").setScaleX(-1);
                                            dad.setScale(1.8f);
                                            dad.getAnimation().setAnimation("dad_idle2", true);
                                            dad.getAnimation().play();
                                            dad.getAnimation().setListener2((AnimationListener) null);
                                        }
                                    });
                                }
                            }

                        });

                    }
                });
            }
        });

        RunnableAction momAction = new RunnableAction(new Runnable()
        {
            @Override
            public void run()
            {
                // Plays "mom_talk" once, then loops "mom_idle" on completion. This listener stays
                // installed after it fires.
                mom.getAnimation().rewind();
                mom.getAnimation().setAnimation("mom_talk", false);
                mom.getAnimation().play();
                mom.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        mom.getAnimation().setAnimation("mom_idle", true);
                        mom.getAnimation().play();
                    }
                });
            }
        });

        RunnableAction dadAction = new RunnableAction(new Runnable(){

            @Override
            public void run() {
                dad.getAnimation().rewind();
                // The mirror flip is reapplied right after the rewind, before "dad_talk" plays.
                dad.getAnimation().getSkeleton().findBone("dad").setScaleX(-1);
                dad.getAnimation().setAnimation("dad_talk", false);
                dad.getAnimation().play();
                dad.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        dad.getAnimation().setAnimation("dad_idle2", true);
                        dad.getAnimation().play();
                    }
                });
            }
        });

        RunnableAction qiqiAction = new RunnableAction(new Runnable(){

            @Override
            public void run() {
                qiqi.getAnimation().rewind();
                // The talk animation is started with loop set to true, and the completion listener
                // then switches to "qiqi_idle1" with loop false.
                qiqi.getAnimation().setAnimation("qiqi_talk2", true);
                qiqi.getAnimation().play();
                qiqi.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        qiqi.getAnimation().setAnimation("qiqi_idle1", false);
                        qiqi.getAnimation().play();
                    }
                });
            }
        });

        // qiqi gets three click interactions, one for each line. Mom and dad also get three each,
        // and Santa gets two.
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi,"s11_qiqi_1", "我吃得好饱")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi,"s11_qiqi_2", "和爸爸妈妈在一起真开心")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi,"s11_qiqi_3", "我好喜欢圣诞老爷爷")));

        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom,"s11_mom_1", "能一起过圣诞节真好")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom,"s11_mom_2", "我的琪琪真棒")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom,"s11_mom_3", "圣诞老爷爷好亲切")));

        interactionPhase.addClickInteraction(new ClickInteraction(dad, new DialogueAction(dad,"s11_dad_1", "烤鸡真好吃")));
        interactionPhase.addClickInteraction(new ClickInteraction(dad, new DialogueAction(dad,"s11_dad_2", "琪琪是个勇敢的孩子")));
        interactionPhase.addClickInteraction(new ClickInteraction(dad, new DialogueAction(dad,"s11_dad_3", "雪下得好大")));

        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus, new DialogueAction(santaClaus,"s11_santa_1", "烤鸡太好吃了")));
        interactionPhase.addClickInteraction(new ClickInteraction(santaClaus, new DialogueAction(santaClaus,"s11_santa_2", "吃饱了就要开始工作了")));

        // Clicking the roast chicken runs chickenAction instead of a dialogue line.
        interactionPhase.addClickInteraction(new ClickInteraction(roastChicken,chickenAction));
    }

    @Override
    public void start() {
        // The superclass start runs first, then the fade, a phase restart from the beginning, the
        // camera move and the music.
        super.start();
        fadeIn();
        restartPhases();

        // Moves the camera to (438, 321) plus the world offset over 0.3 seconds.
        moveCamera(438 + getOffsetX(), 321 + getOffsetY(), 0.3f);
        Timeline dialogue = Timeline.createSequence().push(createCenterTween(3.5F));
        dialogue.start(getTweenManager());
        // Plays "bg" with loop enabled at volume 1.0.
        playMusic("bg", null, true, 1.0F);
    }

    @Override
    public void finish()   {
        // The game finishes 0.5 seconds later, which leaves time for the fade-out to play.
        fadeOut();
        scheduleTask(new Timer.Task()
        {
            @Override
            public void run()
            {
                game.finish();
            }
        }, 0.5F);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        // The coordinates are stored before delegating, so any listener the superclass notifies
        // already sees this event's position.
        this.touchPosition.x = x;
        this.touchPosition.y = y;

        super.onPointerEvent(type, x, y);
    }

    /**
     * Moves the gift to its settle position, then goes on to the next phase.
     */
    public class SettlePhase extends AbstractPhase {

        public SettlePhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // The gift's settle target is (100, 700) plus the world offset.
            Vector2 settlePosition = new Vector2(100+ChristmasScene11World.this.getOffsetX(), 700+ChristmasScene11World.this.getOffsetY());
            // The type-3 tween drives the gift's two position values over 0.5 seconds, the same
            // tween type GiftItem uses for x and y.
            Tween.to(giftEntity, 3, 0.5F)
                    .target(settlePosition.x, settlePosition.y)
                    .start(ChristmasScene11World.this.getTweenManager())
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            // The phase waits a further 0.5 seconds after the move completes
                            // before advancing, so the settled gift stays in view briefly.
                            ChristmasScene11World.this.scheduleTask(new Timer.Task() {

                                @Override
                                public void run() {
                                    ChristmasScene11World.this.advancePhase();
                                }
                            }, 0.5f);
                        }
                    });
        }

    }
}
