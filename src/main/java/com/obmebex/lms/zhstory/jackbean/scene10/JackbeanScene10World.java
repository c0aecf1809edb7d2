/*
 * Runs scene10 of jackbean, where Jack and the giant run while scenery moves past them.
 * layoutCover builds two scrolling layers from the scene and scrollroad images. It then adds four
 * foreground and six background sprites that start at table positions and begin repeating passes,
 * two seconds apart, through scrollEntity. Two scripted phases start the run animations and
 * narration. A waiting phase then lets clicks on Jack speed him up briefly, and clicks on the
 * giant play a line and then swap an attachment.
 */
package com.obmebex.lms.zhstory.jackbean.scene10;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.ActionListener;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class JackbeanScene10World extends BaseStoryWorld implements PointerListener {

    // 左右端点位置 X 坐标
    public static final float ROAD_START_X = -500;
    /**
     * Added to the road centre and to every scenery position, moving them 600 along x from the
     * stored coordinates.
     */
    public static final float SCROLL_OFFSET_X = 600;
    // 背景层渲染顺序
    public static final int LAYER_BACKGROUND = 1;
    /**
     * The activity indexes set here are 1 for the background layer, 2 for the background sprites,
     * 3 for the road, 4 for the giant and Jack, and 5 for the foreground sprites; sortEntities
     * runs after all of them are set.
     */
    public static final int LAYER_FOREGROUND = 3;
    /**
     * Foreground sprites scroll at 700 and background sprites at 600, so one 3000-unit pass lasts
     * 3000 / 700 ≈ 4.29 and 3000 / 600 = 5.
     */
    public static final float ENTITY_SPEED = 700; // 前景景物移动速度

    /**
     * Set from the fg entry and used only as the speaker of the two narrated lines.
     */
    public StoryEntity foreground;
    public StoryEntity midground;
    public StoryEntity jack;
    public StoryEntity giant;

    public ScrollingEntity backgroundLayer;
    public ScrollingEntity roadLayer;


    public JackbeanScene10World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // Must run before the phase builders, because they capture jack, giant and foreground in
        // their actions.
        layoutCover();

        initPauseButton();

        setupInteractions();
    }

    private void layoutCover() {
        foreground = (StoryEntity) getEntity("fg");
        giant = (StoryEntity) getEntity("s10_giant");
        giant.setActivityIndex(4); // 巨人层
        giant.setWorldPosition(908, 340);
        jack = (StoryEntity) getEntity("s1_jack_a");
        // The x here, -100 + getOffsetX(), is also where the speed-up tween returns Jack, even
        // though setWorldPosition below is called afterwards.
        jack.setPosition(-100 + getOffsetX(), 350 + getOffsetY());
        jack.setScale(0.75f);
        jack.setActivityIndex(4); // 巨人层
        jack.setWorldPosition(178, 396);

        // 背景层
        TextureRegion trBackground = storyAsset.getTextureRegion("scene");
        // The scene image is wrapped in a ScrollingEntity built with the same arguments as the
        // road layer, instead of being used as a plain image entity.
        backgroundLayer = new ScrollingEntity(trBackground, 0, new Vector2(ROAD_START_X, 0));
        addEntity(backgroundLayer);
        backgroundLayer.setActivityIndex(LAYER_BACKGROUND); // 底层

        // 道路层
        TextureRegion trRoad = storyAsset.getTextureRegion("scrollroad");
        roadLayer = new ScrollingEntity(trRoad, 0, new Vector2(ROAD_START_X, 0));
        addEntity(roadLayer);
        // After this, the road centre is set to (getOffsetX() + 600, getOffsetY() + 650).
        roadLayer.setActivityIndex(LAYER_FOREGROUND); // 下层

        // 调整道路的初始位置
        roadLayer.setCenter(getOffsetX() + SCROLL_OFFSET_X, 650 + getOffsetY());

        // 移动远景（前景与背景）
        int i = 0;

        // 前景
        for (i = 0; i < 4; i++) {
            // The name uses the character 'a' + i, so i = 0..3 loads foreground_scroll_a.png
            // through foreground_scroll_d.png straight from the asset folder.
            final TextureRegion trTextRegion = storyAsset.loadTextureRegion(storyAsset.getAssetPath() + "/foreground_scroll_" + (char) ('a' + i) + ".png");
            final SpriteEntity entity = new SpriteEntity(trTextRegion);

            // cpy() keeps the stored position unchanged while this copy is shifted and flipped
            // below.
            Vector2 position = findEntity("foreground_position", i).getPosition().cpy();

            position.x += SCROLL_OFFSET_X; // 向右偏移
            // For example, a stored y of -368.5 becomes 768.5. Only this y lasts, because
            // scrollEntity later resets the x centre.
            position.y = 400 - position.y; // Y轴坐标反转

            entity.setCenter(position);
            addEntity(entity);
            entity.setActivityIndex(5);

            entity.setVisibility(1);

            // Each sprite waits i * 2 before its first pass, so the four foreground passes begin
            // at 0, 2, 4 and 6; the visibility is switched from 1 to 0 at that moment.
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    entity.setVisibility(0);
                    scrollEntity(entity, ENTITY_SPEED);
                }
            }, i * 2); // 每 2 秒出现一个
        }

        // 背景
        for (i = 0; i < 6; i++) {
            // Same pattern for six background images, a to f, at index 2 and 100 slower, with
            // first passes at 0, 2, 4, 6, 8 and 10.
            final TextureRegion trTextRegion = storyAsset.loadTextureRegion(storyAsset.getAssetPath() + "/background_scroll_" + (char) ('a' + i) + ".png");
            final SpriteEntity entity = new SpriteEntity(trTextRegion);

            Vector2 position = findEntity("background_position", i).getPosition().cpy();

            position.x += SCROLL_OFFSET_X; // 向右偏移
            position.y = 400 - position.y; // Y轴坐标反转

            entity.setCenter(position);
            addEntity(entity);
            entity.setActivityIndex(2);

            entity.setVisibility(1);

            schedule(new Timer.Task() {
                @Override
                public void run() {
                    entity.setVisibility(0);
                    scrollEntity(entity, ENTITY_SPEED - 100);
                }
            }, i * 2); // 每 2 秒出现一个
        }

        // Called once, after both layers and all ten sprites have been added with their indexes;
        // the scheduled tasks only move sprites and add none.
        sortEntities();
    }

    /**
     * Adds two scripted phases, not a button. The first starts the giant's and Jack's run
     * animations with the first narration; the second plays the next narration.
     */
    private void initPauseButton() {
        addPhase(createActionSequence(
                new AnimationAction(giant, "", "run"),
                new AnimationAction(jack, "", "s10_boy_run"),
                new DialogueAction(foreground, "s13_a1_aside_1_1",
                        "看到巨人醒了过来，杰克吓得赶紧跑向豆茎。")
        ));

        addPhase(createActionSequence(
                new DialogueAction(foreground, "s13_a1_aside_1_2",
                        "巨人还在他后面穷追不舍，马上就要追上他了。")
        ));
    }

    private void setupInteractions() {
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        // One RunnableAction is shared by all four Jack interactions, so each of his lines also
        // triggers the same speed-up.
        RunnableAction runFaster = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // 加速奔跑并向前移动，3 秒后退回原位并恢复速度
                jack.getAnimation().setSpeed(1.4f);

                // The target is 300 below Jack's x at click time. The callback fires when this 3.0
                // tween completes; it tweens him back to -100 + getOffsetX() over another 3.0,
                // with no ease set, and resets the animation speed to 1.0.
                Tween.to(jack, 1, 3.0f).target(jack.getX() - 300).ease(Linear.INOUT).start(getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {

                        Tween.to(jack, 1, 3.0f).target(-100 + getOffsetX()).start(getTweenManager());
                        jack.getAnimation().setSpeed(1.0f);

                    }
                });

            }
        });

        // 点击 杰克 也可加速
        interactionPhase.addClickInteraction(new ClickInteraction(jack,
                runFaster,

                new DialogueAction(jack, "boy_talk_1", "s13_jack_1",
                        "我要再快点跑。")
        ));

        // The remaining Jack interactions differ only in the voice key and the line.
        interactionPhase.addClickInteraction(new ClickInteraction(jack,
                runFaster,

                new DialogueAction(jack, "boy_talk_1", "s13_jack_2",
                        "天呐，巨人好可怕。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(jack,
                runFaster,
                new DialogueAction(jack, "boy_talk_1", "s13_jack_3",
                        "巨人会把我吃掉的。")
        ));
        interactionPhase.addClickInteraction(new ClickInteraction(jack,
                runFaster,
                new DialogueAction(jack, "boy_talk_1", "s13_jack_4",
                        "千万不能被巨人追上了。")
        ));

        // 点击巨人
        final RunnableAction runnableAction1 = new RunnableAction(new Runnable() {
            // Each giant click builds a fresh DialogueAction inside run, sets its listener and
            // executes it directly, so the attachment change follows only that line's completion.
            @Override
            public void run() {
                final DialogueAction dialogueAction = new DialogueAction(giant, "s13_giant_1",
                        "竟然敢偷我的东西。");

                dialogueAction.setListener(new ActionListener() {
                    @Override
                    public void onActionComplete(Action action) {
                        // setAttachment is called with gi_m_a and gi_m_e only after the line
                        // completes.
                        giant.getAnimation().setAttachment("gi_m_a", "gi_m_e");
                    }
                });

                dialogueAction.execute();
            }
        });

        interactionPhase.addClickInteraction(new ClickInteraction(giant, runnableAction1
        ));

        // The second to fourth giant actions repeat this structure with a different voice key and
        // text.
        final RunnableAction runnableAction2 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                final DialogueAction dialogueAction = new DialogueAction(giant, "s13_giant_2",
                        "我要把你吃掉。");

                dialogueAction.setListener(new ActionListener() {
                    @Override
                    public void onActionComplete(Action action) {
                        giant.getAnimation().setAttachment("gi_m_a", "gi_m_e");
                    }
                });

                dialogueAction.execute();
            }
        });
        interactionPhase.addClickInteraction(new ClickInteraction(giant, runnableAction2
        ));


        final RunnableAction runnableAction3 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                final DialogueAction dialogueAction = new DialogueAction(giant, "s13_giant_3",
                        "那是我最喜欢的竖琴。");

                dialogueAction.setListener(new ActionListener() {
                    @Override
                    public void onActionComplete(Action action) {
                        giant.getAnimation().setAttachment("gi_m_a", "gi_m_e");
                    }
                });

                dialogueAction.execute();
            }
        });
        interactionPhase.addClickInteraction(new ClickInteraction(giant, runnableAction3
        ));

        final RunnableAction runnableAction4 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                final DialogueAction dialogueAction = new DialogueAction(giant, "s13_giant_4",
                        "臭小子，你别跑，\n我一定要抓住你。");

                dialogueAction.setListener(new ActionListener() {
                    @Override
                    public void onActionComplete(Action action) {
                        giant.getAnimation().setAttachment("gi_m_a", "gi_m_e");
                    }
                });

                dialogueAction.execute();
            }
        });
        interactionPhase.addClickInteraction(new ClickInteraction(giant, runnableAction4
        ));
    }

    @Override
    public void start() {
        super.start();

        restartPhases();

        // Same start sequence as scene1, but the music value is 1.0 instead of 0.8.
        playMusic("bg", null, true, 1.0f);
    }

    @Override
    public void finish() {
        super.finish();

        // game.finish runs 0.5 after the world's own finish, through schedule.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    // 滚动实体至另一侧边缘
    // speed: 运动速度
    public void scrollEntity(final SpriteEntity entity, final float speed) {
        // Each pass first resets the sprite's centre x to -3000 / 4 = -750. It then tweens 3000
        // beyond its resulting x over distance / speed, for example 3000 / 700 ≈ 4.29 for
        // foreground sprites.
        float distance = 3000; // 向右移动的总距离
        float duration = distance / speed;

        // 恢复到指定位置
        entity.setCenterX(-distance / 4); // 左边出现，初始位置为负四分之一距离处

        // 向右移动 distance
        Tween.to(entity, 1, duration).target(entity.getX() + distance).ease(Linear.INOUT).start(getTweenManager()).setCallback(new TweenCallback() {
            // On completion the pass reschedules scrollEntity with the same entity and speed after
            // a RandomUtils.nextFloat(1.0f) delay, so every finished pass starts another from x
            // -750.
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // 随机时间间隔再重新移入
                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        scrollEntity(entity, speed);
                    }
                }, RandomUtils.nextFloat(1.0f));
            }
        });
    }

    @Override
    public void onPointerEvent(int eventType, float x, float y) {
        // For event type 1 the pointer coordinates are printed; every event, of any type, still
        // reaches the base handler below.
        if (eventType == 1) {
            System.out.println("**************** touch down**************" + x + "*************" + y);
        }

        super.onPointerEvent(eventType, x, y);
    }
}
