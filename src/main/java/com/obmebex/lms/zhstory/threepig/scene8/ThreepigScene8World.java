/*
 * Lays out and plays story scene 8, where the wolf blows at the pigs' wooden house. init loads
 * sounds, fills the entity fields, then adds phases in story order: narration with the scenery
 * idling, the wolf running in, four dialogue lines, a HouseBlowController phase, two more lines,
 * and a wait phase with three clickable wolf lines. HouseBlowController counts clicks on the wolf
 * in its blowCount field; the first two replay construction5 on houseAndPigs, and the third plays
 * houseB's collapse, rolls both pigs off and calls advancePhase. start and finish match scene 7
 * apart from the music track.
 */
package com.obmebex.lms.zhstory.threepig.scene8;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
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
 * 游戏世界
 */
public class ThreepigScene8World extends BaseStoryWorld implements PointerListener {

    public StoryEntity foreground;

    public StoryEntity cloud;
    public StoryEntity tree;
    public StoryEntity houseAndPigs;
    public StoryEntity houseB;
    public StoryEntity wolf;
    public StoryEntity shrub;
    public StoryEntity pig1;
    public StoryEntity pig2;
    public StoryEntity sun;

    public ThreepigScene8World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        // layoutCover must run before the other two calls, since their actions are built around
        // the entity fields it assigns.
        super.init();
        // 添加音效
        loadSound("tap");
        // blow and falldown are the names HouseBlowController passes to playSound.
        loadSound("blow");
        loadSound("falldown");

        // 图片初始化
        layoutCover();
        // 添加剧情
        initPauseButton();
        // 添加可互动按钮
        initWolfDialogue();

    }

    /**
     * 布置封面
     */
    private void layoutCover() {
        foreground = (StoryEntity) findEntity("s4_fg");
        cloud = (StoryEntity) findEntity("cloud");
        sun = (StoryEntity) findEntity("sun_1");
        tree = (StoryEntity) findEntity("tree");
        shrub = (StoryEntity) findEntity("shrub");

        houseAndPigs = (StoryEntity) findEntity("house_and_pigs");
        // Touch area is 200 x 200, starting at origin + (840, 330).
        houseAndPigs.setTouchBound(new Rectangle(getOriginX() + 840, getOriginY() + 330, 200, 200));

        houseB = (StoryEntity) findEntity("house_b");
        // houseB and the wolf start with visibility 1; animation1 switches the wolf to 0 when it
        // runs in, and the third blow switches houseB to 0 and houseAndPigs to 1.
        houseB.setVisibility(1);

        wolf = (StoryEntity) findEntity("s5_wolf");
        wolf.setVisibility(1);
        wolf.setPointInWorld(450, 600);
        wolf.setOffset(0, 150);
        wolf.setSelected(true);

        pig1 = (StoryEntity) findEntity("child1");
        pig1.getAnimation().playAnimation("child1_roll");
        // The pigs start at origin + (900, 300) and (980, 270); the collapse later tweens each one
        // 900 further right, taking pig1 to origin + 1800.
        pig1.setPosition(getOriginX() + 900, getOriginY() + 300);

        pig2 = (StoryEntity) findEntity("child2");
        pig2.getAnimation().playAnimation("child2_roll");
        pig2.setPosition(getOriginX() + 980, getOriginY() + 270);

        sortEntities();
    }

    /**
     * 剧情流程，其中一段由点击狼吹房子推进
     */
    private void initPauseButton() {

        // Brings the wolf in: it is shifted 600 left and tweened back over 2 s to where it stood,
        // looping wolf_run until the tween's callback switches it to the wolf_idle1 loop.
        RunnableAction animation1 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                wolf.setVisibility(0);

                wolf.getAnimation().setAnimation("wolf_run", true);
                wolf.getAnimation().play();
                // The shift comes before the tween is built, so getX() + 600 there equals the x
                // the wolf had before the shift.
                wolf.setX(wolf.getX() - 600);
                Tween.to(wolf, 1, 2).target(wolf.getX() + 600)
                        .start(getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        wolf.getAnimation().setAnimation("wolf_idle1", true);
                        wolf.getAnimation().play();
                    }
                });

            }
        });

        // 旁白
        addPhase(createActionSequence(//

                new DialogueAction(foreground, "s8_a1_aside_1_1", "猪大哥及时躲进了猪二哥的木房子里。"), //
                new AnimationAction(houseAndPigs, "", "construction4"), //
                new AnimationAction(cloud, "", "cloud_idle1"), //
                new AnimationAction(sun, "", "sun_idle1"), //
                new AnimationAction(tree, "", "tree_idle1"), //
                new AnimationAction(shrub, "", "shrub_idle1")) //

        );

        addPhase(createActionSequence(animation1,
                new DialogueAction(foreground, "s8_a1_aside_1_2", "这时大灰狼也追到了猪二哥的木房子前。")

        ));

        // 角色自动讲话
        addPhase(createActionSequence(//
                new DialogueAction(wolf, "s8_a1_wolf_1_1", "小猪，小猪，快开门，让我进去。")//
        ));

        addPhase(createActionSequence(//
                new DialogueAction(wolf, "s8_a1_wolf_1_2", "你躲在里面也没有用，我一下\n子就会把你的房子吹个稀巴烂。")//
        ));

        addPhase(createActionSequence(//
                new DialogueAction(houseAndPigs, "s8_a1_pig2_1", "我们才不会开门呢，\n你有本事就把我的房子吹倒吧。")//
        ));

        addPhase(createActionSequence(//
                new DialogueAction(wolf, "s8_a1_wolf_2", "你们等着，看我一口气\n就把你的房子吹个稀巴烂。")//
        ));

        // HouseBlowController.execute does not advance the story itself; the following phase is
        // reached through the advancePhase call made once the third blow's collapse completes.
        addPhase(new HouseBlowController(this));

        addPhase(createActionSequence(//
                new DialogueAction(houseAndPigs, "s8_a2_pig2", "快跑快跑，大灰狼要来吃我们了。")//
        ));

        addPhase(createActionSequence(//
                new DialogueAction(wolf, "s8_a2_wolf", "哈哈，你们跑不了了。")//
        ));

    }

    /**
     * 互动，点击事件
     */
    private void initWolfDialogue() {
        InteractionPhase interactionPhase;
        {
            interactionPhase = createWaitPhase();
            // Added last, after the blow phase and the two lines that follow it; its three
            // interactions are dialogue only.
            addPhase(interactionPhase);

            interactionPhase.addClickInteraction(new ClickInteraction(wolf, new DialogueAction(wolf, "s8_wolf_1", //
                    "不要跑，我要吃了你们。")));
            interactionPhase.addClickInteraction(new ClickInteraction(wolf, new DialogueAction(wolf, "s8_wolf_2", //
                    "看你们能跑到哪儿去。")));
            interactionPhase.addClickInteraction(new ClickInteraction(wolf, new DialogueAction(wolf, "s8_wolf_3", //
                    "哈哈哈，小猪哪里跑。")));
        }

    }

    @Override
    public void start() {
        // Same start sequence as scene 7 except for the music track, which is bg4 here.
        super.start();
        fadeIn();

        // 场景统一行为
        restartPhases();
        // 设置相机位置
        moveCamera(getOriginX() + 553, getOriginY() + 604, 0.4f);
        // 缓动
        Timeline.createSequence()
                .push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3f)).start(getTweenManager());

        // 音乐
        playMusic("bg4", null, true, 0.5f);
    }

    @Override
    public void finish() {
        // Exit is delayed 0.5 s after the fade-out starts so the fade can play first.
        fadeOut();

        // 延迟0.5秒退出
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.exit();
            }
        }, 0.5f);
    }

    /**
     * 点击狼吹房子，前两次房子摇晃，第三次房子倒塌
     */
    public class HouseBlowController extends AbstractPhase {

        /**
         * Collapse happens on the third click. The branch test in scheduleBlow is blowCount < 2,
         * so the clicks that find the count at 0 and 1 replay construction5, the one that finds 2
         * collapses houseB, and the collapse's increment brings the count to 3, matching this
         * value.
         */
        private static final int MAX_BLOWS = 3;

        /**
         * Starts at 0 and is only ever incremented, and only inside animation completion handlers,
         * not when the click arrives; nothing here resets it.
         */
        private int blowCount;

        /**
         * As an inner class it reaches the wolf, the houses and the pigs through the enclosing
         * world; the world argument only goes to AbstractPhase.
         */
        public HouseBlowController(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {

            // Arms the wolf for the first click; execute itself does not finish the phase.
            wolf.setEnabled(true);
            wolf.createPointEntity();
            wolf.setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    scheduleBlow();
                    // Disabled as soon as a blow is scheduled and re-enabled only in a completion
                    // handler after blowCount has been incremented, so the wolf stays disabled for
                    // the whole of each blow.
                    wolf.setEnabled(false);
                }
            });

        }

        public void scheduleBlow() {
            // The house reacts 1 s after the click, the blow sound plays at 0.5 s, and the wolf's
            // blow animation starts at once.
            ThreepigScene8World.this.schedule(new Timer.Task() {
                @Override
                public void run() {
                    if (blowCount < 2) {
                        // Sets houseAndPigs to 0 and houseB to 1, the values they hold before the
                        // collapse, then plays construction5 with repeat count 2.
                        houseAndPigs.setVisibility(0);
                        houseB.setVisibility(1);
                        houseAndPigs.getAnimation().setAnimation("construction5", false);
                        houseAndPigs.getAnimation().setRepeatCount(2);
                        houseAndPigs.getAnimation().play();
                        houseAndPigs.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {

                                // After the replay the house goes back to looping construction4,
                                // the animation the opening narration phase started on it.
                                wolf.createPointEntity();
                                houseAndPigs.getAnimation().setAnimation("construction4", true);
                                houseAndPigs.getAnimation().play();

                                // After the first and second blows this makes blowCount 1 and then
                                // 2, and the wolf is enabled again for the next click.
                                blowCount++;

                                if (blowCount >= MAX_BLOWS) {

                                    wolf.removePointEntity();
                                    ThreepigScene8World.this.advancePhase();
                                    wolf.setEnabled(false);

                                } else {
                                    wolf.setEnabled(true);

                                }

                                // Detached at the end so this handler runs once per blow.
                                houseAndPigs.getAnimation().setListener2((AnimationListener) null);
                            }
                        });

                    } else {
                        // Third blow: plays the fall sound, swaps the two houses' visibility
                        // values, and plays houseB's collapse from its start.
                        ThreepigScene8World.this.playSound("falldown");
                        houseAndPigs.setVisibility(1);
                        houseB.setVisibility(0);
                        houseB.getAnimation().rewind();
                        houseB.getAnimation().setAnimation("collapse", false);
                        houseB.getAnimation().play();
                        houseB.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                // Here blowCount goes from 2 to 3, reaching MAX_BLOWS.
                                blowCount++;

                                if (blowCount >= MAX_BLOWS) {
                                    wolf.removePointEntity();
                                    ThreepigScene8World.this.advancePhase();
                                    // Clearing the wolf's click and drag listeners stops further
                                    // clicks from scheduling blows after the house has fallen.
                                    wolf.setDragAndDropListener((DragListener2) null);
                                    wolf.setClickListener((ClickListener) null);

                                } else {
                                    wolf.setEnabled(true);

                                }
                                houseB.getAnimation().setListener2((AnimationListener) null);
                            }
                        });

                        // 小猪滚出
                        ThreepigScene8World.this.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                // The pigs start rolling 0.25 s after the collapse task runs,
                                // which is 1.25 s after the click; each is tweened 900 to the
                                // right over 1.2 s.
                                pig1.getAnimation().setAnimation("child1_roll", true);
                                pig1.getAnimation().play();
                                Tween.to(pig1, 1, 1.2f)//
                                        .target(pig1.getX() + 900) //
                                        .start(ThreepigScene8World.this.getTweenManager()) //
                                        .setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int type, BaseTween<?> source) { // 动画完成后运行
                                            }
                                        });

                                pig2.getAnimation().setAnimation("child2_roll", true);
                                pig2.getAnimation().play();
                                Tween.to(pig2, 1, 1.2f).target(pig2.getX() + 900)
                                        .start(ThreepigScene8World.this.getTweenManager()).setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                    }
                                });

                            }
                        }, 0.25f);
                    }
                }
            }, 1f);

            // 延迟0.5秒播放吹气音效
            ThreepigScene8World.this.schedule(new Timer.Task() {
                @Override
                public void run() {
                    ThreepigScene8World.this.playSound("blow", 1f);
                }
            }, 0.5f);

            // The wolf's one-shot blow animation is rewound and restarted on each click; its
            // listener returns it to the wolf_idle1 loop and then removes itself.
            wolf.getAnimation().rewind();
            wolf.getAnimation().setAnimation("wolf_blow", false);
            wolf.getAnimation().play();
            wolf.getAnimation().setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {
                    wolf.getAnimation().setAnimation("wolf_idle1", true);
                    wolf.getAnimation().play();
                    wolf.getAnimation().setListener2((AnimationListener) null);
                }
            });

        }
    }

}
