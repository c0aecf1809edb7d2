/*
 * Lays out and plays story scene 7, in which the wolf chases the first pig. init fills the entity
 * fields from the scene's assets and adds a scrolling background. It then adds phases: the wolf
 * and pig run animations together, a narration line, a pig line, and finally a wait phase where
 * clicking the pig or the wolf plays one of three lines, with the pig also sprinting ahead and
 * back. start calls restartPhases, moves and zooms the camera and loops music; finish fades out
 * and exits the game half a second later.
 */
package com.obmebex.lms.zhstory.threepig.scene7;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 * 游戏世界
 */
public class ThreepigScene7World extends BaseStoryWorld implements PointerListener {

    /**
     * Horizontal component of the vector given to the scrolling background in layoutCover.
     */
    public static final float SCENE_WIDTH = 1000;

    /**
     * Passed to setActivityIndex for the pig and the wolf; BACKGROUND_LAYER goes to the
     * background's setDepth.
     */
    public static final int CHARACTER_LAYER = 3;
    public static final int BACKGROUND_LAYER = 1;

    public StoryEntity wolf;
    public StoryEntity pig1;

    /**
     * Narration lines in initStory are attached to this entity.
     */
    public StoryEntity foreground;
    public ScrollingEntity background;

    public ThreepigScene7World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        // The three calls that follow must keep their order: initStory and initInteractions build
        // actions from wolf, pig1 and foreground, which stay null until layoutCover assigns them.
        super.init();
        // 图片初始化
        layoutCover();
        // 添加剧情
        initStory();
        // 添加可互动按钮
        initInteractions();

    }

    /**
     * 布置封面
     */
    private void layoutCover() {

        foreground = (StoryEntity) findEntity("fg");

        pig1 = (StoryEntity) findEntity("child1");
        // Setting scaleX to -1 on both the child1 and child1_hip bones mirrors them, so the shared
        // pig skeleton faces the opposite way in this scene.
        pig1.getAnimation().getSkeleton().findBone("child1").setScaleX(-1);
        pig1.getAnimation().getSkeleton().findBone("child1_hip").setScaleX(-1);

        // x = origin + 800 is also where runFaster's return tween sends the pig.
        pig1.setPosition(getOriginX() + 800, getOriginY() + 300);
        pig1.setActivityIndex(CHARACTER_LAYER);
        pig1.setPointInWorld(800, 400);

        wolf = (StoryEntity) findEntity("wolf_a");
        wolf.setPosition(getOriginX() + 440, getOriginY() + 100);
        wolf.setScale(1.5f);
        wolf.setActivityIndex(CHARACTER_LAYER);
        wolf.setPointInWorld(200, 400);
        // Touch area spans origin + (150, 150) to origin + (350, 650): 200 wide and 500 tall.
        wolf.setTouchBound(new Rectangle(getOriginX() + 150, getOriginY() + 150, 200, 500));

        TextureRegion trBackground = storyAsset.getTextureRegion("scene");
        // Built from the scene texture region instead of being looked up with findEntity, so it
        // must be added with addEntity.
        background = new ScrollingEntity(trBackground, 0, new Vector2(SCENE_WIDTH, 0));
        addEntity(background);
        background.setDepth(BACKGROUND_LAYER);

        // Runs after every layer value above, including the background's depth, has been set.
        sortEntities();

    }

    /**
     * 添加剧情
     */
    private void initStory() {

        // 狼和小猪奔跑
        AnimationAction pursuitAction = new AnimationAction(wolf, "", "wolf_run");
        // Both run actions go into one createActionSequence array, so the chase forms a single
        // phase ahead of the two dialogue phases.
        AnimationAction runAction1 = new AnimationAction(pig1, "", "child1_run2");

        // 一块执行pursuitAction、runAction1
        addPhase(createActionSequence(new Action[] { pursuitAction, runAction1 }));
        // 旁白1
        addPhase(createActionSequence(new DialogueAction(//
                foreground, //
                "s7_a1_aside_1", //
                "猪大哥用了吃奶的力气，用最快的速度向猪二哥的房子跑去。")));
        // 小猪1对白1
        addPhase(createActionSequence(new DialogueAction(//
                pig1, //
                "s7_a1_pig1_1", //
                "好惊险啊，我要快点跑，\n不能被大灰狼追上了。")));

    }

    /**
     * 互动，点击事件
     */
    private void initInteractions() {
        InteractionPhase interactionPhase;
        { // interactionPhase
            // Added last, after initStory's three phases; the six click interactions below all
            // attach to it.
            interactionPhase = createWaitPhase();
            addPhase(interactionPhase);

            // 小猪加速跑一段后回到原位
            RunnableAction runFaster = new RunnableAction(new Runnable() {
                @Override
                public void run() {
                    // Speeds the pig's animation to 1.4x, then tweens x over 3 s to the current x
                    // + 300; for example, from origin + 800 the pig runs to origin + 1100.
                    pig1.getAnimation().setTimeScale(1.4f);
                    Tween.to(pig1, 1, 3f).target(pig1.getX() + 300f).ease(Linear.INOUT)
                            .start(getTweenManager()).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // The return leg always targets the layout x, origin + 800, wherever
                            // the pig was when clicked; the animation speed drops back to 1.0 as
                            // this leg starts, not when it ends.
                            Tween.to(pig1, 1, 3f).target(getOriginX() + 800f)
                                    .start(getTweenManager());
                            pig1.getAnimation().setTimeScale(1.0f);
                        }
                    });
                }
            });

            // All three pig interactions reuse the one runFaster instance, each paired with a
            // different line; the wolf's three interactions below carry only a line.
            interactionPhase.addClickInteraction(new ClickInteraction(pig1, runFaster,//
                    new DialogueAction(pig1, "s7_pig1_1", "原来草屋这么不结实，\n被大灰狼一吹就倒了。") //
            ));

            interactionPhase.addClickInteraction(new ClickInteraction(pig1, runFaster,//
                    new DialogueAction(pig1, "s7_pig1_2", "我要跑到猪二哥那里去避一避。") //
            ));

            interactionPhase.addClickInteraction(new ClickInteraction(pig1, runFaster,//
                    new DialogueAction(pig1, "s7_pig1_3", "早知道盖房子时就不偷懒了。") //
            ));

            interactionPhase.addClickInteraction(new ClickInteraction(wolf, new DialogueAction(wolf, "s7_wolf_1", //
                    "小猪不要跑，我要吃了你。")));
            interactionPhase.addClickInteraction(new ClickInteraction(wolf, new DialogueAction(wolf, "s7_wolf_2", //
                    "小猪，你跑不了的。")));
            interactionPhase.addClickInteraction(new ClickInteraction(wolf, new DialogueAction(wolf, "s7_wolf_3", //
                    "哈哈哈，小猪哪里跑。")));

        }

    }

    @Override
    public void start() {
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
        playMusic("bg5", null, true, 0.5f);
    }

    @Override
    public void finish() {
        // Exit is scheduled 0.5 s after the fade-out begins rather than called at once, so the
        // fade has time to play.
        fadeOut();

        // 延迟0.5秒退出
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.exit();
            }
        }, 0.5f);
    }

}
