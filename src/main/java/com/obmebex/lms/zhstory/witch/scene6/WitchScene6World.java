/*
 * Builds scene six from the Spine entities named in its AssetInfo table, plus a paper sprite
 * wrapped in KnifeRepeat. Four phases run in registration order: a named popup phase, IntroStep,
 * KnifeStep and PocketStep. start fades in, restarts the phases, plays the intro music and moves
 * the camera. In KnifeStep, any drop of the knife tweens it back to knifeOrigin, after which
 * completion listeners chain its "cut" and "put" animations and advance the phase. PocketStep
 * advances again when the pocket's "in" animation completes.
 */
package com.obmebex.lms.zhstory.witch.scene6;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.witch.scene6.knife.cut.KnifeCutter;
import com.obmebex.lms.zhstory.witch.scene6.knife.cut.KnifeRepeat;

public class WitchScene6World extends BaseStoryWorld {
    /**
     * Seconds of silence inserted between the first two intro clips in start.
     */
    public static final float SHOW_DELAY = 0.3F;
    public static final float HIDE_DELAY = 0.3F;
    public StoryEntity witchSpine, sceneSpine, pocketSpine, knifeSpine;
    public KnifeCutter knifeController;
    public SpriteEntity paperEntity;
    public KnifeRepeat knifeBehavior;

    /**
     * Replaced in init by a copy (cpy) of the knife's starting position, so later moves of the
     * knife leave it unchanged; returnKnifeToOrigin tweens the knife back here after every drop.
     */
    public Vector2 knifeOrigin = new Vector2();

	public WitchScene6World(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        super.init();

        playInitialAnimations(new String[]{"s6_a1", "s6_idle"});//动画播放
        // Phases run in the order they are added, and each advancePhase call in the steps below
        // moves to the next one, so reordering these lines changes the scene's flow.
        addPhase(createNamedPhase("popup.scratch", new String[]{"too", "shine"}));
        addPhase(new IntroStep(this));
        addPhase(new KnifeStep(this));
        addPhase(new PocketStep(this));

        // Each cast assumes the entity registered under that asset name is a StoryEntity; any
        // other type throws ClassCastException.
        sceneSpine = (StoryEntity) getEntity("scene6");

        witchSpine = (StoryEntity) getEntity("witch");
        witchSpine.getSpine().play();


        pocketSpine = (StoryEntity) getEntity("pocket");//钱袋
        // The pocket starts with the "gold" skin, a looping idle and its "word" attachment
        // cleared; PocketStep later sets that attachment to "sun".
        pocketSpine.getSpine().setSkin("gold");
        pocketSpine.setVisibility(1);
        pocketSpine.getSpine().playAnimation("idle", true);//播放钱袋的idle动画
        pocketSpine.getSpine().setAttachment("word", null);
        pocketSpine.getSpine().play();


        knifeSpine = (StoryEntity) getEntity("knife");//刀

        knifeSpine.setVisibility(1);
        knifeOrigin = knifeSpine.getPosition().cpy();

        /**
         * 切割相关
         */
        TextureRegion trRegion = storyAsset.loadAtlasRegion(storyAsset.getAssetPath() + "/static.txt", "paper");
        // The paper is centered at (523, 702) before KnifeRepeat wraps it; IntroStep later changes
        // the wrapper's visibility from 1 to 0.
        paperEntity = new SpriteEntity(trRegion);
        paperEntity.setCenter(523.0F,702.0F);
        knifeBehavior= new KnifeRepeat(paperEntity);
        knifeBehavior.syncToEntity();
        knifeBehavior.setVisibility(1);


    }

    @Override
    public void start() {
        super.fadeIn();

        restartPhases();

        // Plays s6_a1, 0.3 s of silence (SHOW_DELAY), s6_a2, 0.5 s of silence, then s6_a3, one
        // after another.
        MusicSequence introMs = new MusicSequence(this.storyAsset.getMusic("s6_a1"),
                new GapMusic(SHOW_DELAY),
                this.storyAsset.getMusic("s6_a2"),
                new GapMusic(0.5F),
                this.storyAsset.getMusic("s6_a3"));

        introMs.play();
        super.start();
        // The target is (600, 400) shifted by the world's offsets and is reached in 0.5 s; for
        // example, an x offset of 100 gives (700, 400).
        moveCamera(600.0F + getOffsetX(), 400.0F + getOffsetY(), 0.5F);

        final BaseTween hearTween = this.tweenCenterCamera(3.5F);
        hearTween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
            }
        });
    }

    @Override
    public void finish() {
        fadeOut();
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.notifyDone();
            }
        }, .5F);
    }


    //绘制开场
    public class IntroStep extends AbstractPhase {

        public IntroStep(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            super.world.enableInput();

            playMusic("s6_g1_e2");

            // Sets the paper wrapper's visibility to 0, where init left it at 1.
            knifeBehavior.setVisibility(0);
        }

    }


    public class KnifeStep extends AbstractPhase {
        public KnifeStep(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {

            witchSpine.getSpine().playAnimation("s6_g2", false);//女巫的动画
            witchSpine.getSpine().play();

            MusicSequence storyOverMS = new MusicSequence(this.asset.getMusic("s6_g1_e1"),
                    new GapMusic(0.4F),
                    this.asset.getMusic("s6_g1_e3"));

            storyOverMS.play();
            // The knife becomes draggable here, and the knife and pocket both get visibility 0
            // before the knife's "appear" animation starts.
            knifeSpine.setMovable(true);
            knifeSpine.setVisibility(0);
            pocketSpine.setVisibility(0);


            knifeSpine.getSpine().playAnimation("appear", false);
            knifeSpine.getSpine().play();

            // When "appear" completes, the knife plays "idle" once; returnKnifeToOrigin later
            // calls setListener again with the cut listener.
            knifeSpine.getSpine().setListener(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {
                    knifeSpine.getSpine().playAnimation("idle", false);
                    knifeSpine.getSpine().play();


                }
            });
            // Only onDrop acts: wherever the knife is released, it is sent back to its origin and
            // the cut sequence begins.
            knifeSpine.setDragAndDropListener(new DragListener2() {
                @Override
                public void onDrag(DragEntity entity, float pickX, float pickY, float x, float y, float deltaX, float deltaY) {

                }

                @Override
                public void onDrop(DragEntity entity, float pickX, float pickY, float x, float y, float deltaX, float deltaY) {
                    KnifeStep.this.returnKnifeToOrigin();

                }
            });

        }

        /**
         * Tweens the knife (tween type 3) to knifeOrigin over 0.3 s. On completion it rewinds the
         * spine and plays "cut". When "cut" completes, it sets activity index 2, re-sorts the
         * entities and plays "put", whose completion advances the phase.
         */
        public void returnKnifeToOrigin() {

            Tween.to(knifeSpine, 3, 0.3F).target(knifeOrigin.x, knifeOrigin.y).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int pType, BaseTween<?> baseTween) {
                    knifeSpine.getSpine().rewind();
                    knifeSpine.getSpine().playAnimation("cut", false);//刀的切动画
                    knifeSpine.getSpine().play();
                    knifeSpine.getSpine().setListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {
                            // sortEntities runs right after the index changes, so the re-sort
                            // picks up the new index.
                            knifeSpine.setActivityIndex(2);
                            sortEntities();


                            knifeSpine.getSpine().rewind();
                            knifeSpine.getSpine().playAnimation("put", false);//刀放到口袋中
                            knifeSpine.getSpine().play();
                            knifeSpine.getSpine().setListener(new AnimationListener() {
                                @Override
                                public void onComplete(AnimatedEntity entity) {
                                    advancePhase();
                                    System.out.println("*****************knife animation finish**************");

                                    // Clearing the listener stops this handler from advancing the
                                    // phase a second time.
                                    entity.setListener(null);
                                }
                            });

                        }
                    });
                }
            }).start(WitchScene6World.this.getTweenManager());
        }
    }


    public class PocketStep extends AbstractPhase {
        public PocketStep(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            playMusic("s6_g2");

            // The pocket gets visibility 0, shows the "sun" word attachment and is locked against
            // dragging before its "in" animation plays once.
            pocketSpine.setVisibility(0);
            pocketSpine.getSpine().setAttachment("word", "sun");
            pocketSpine.setMovable(false);
            pocketSpine.getSpine().playAnimation("in", false);
            pocketSpine.getSpine().play();

            pocketSpine.getSpine().setListener(new com.obmebex.gdx.animation.AnimationListener() {

                @Override
                public void onComplete(com.obmebex.gdx.animation.AnimatedEntity entity) {
                    // Completion of "in" is what moves past PocketStep, the last phase added in
                    // init.
                    advancePhase();
                    System.out.println("*******************pocket animation finish*************");

                }
            });

        }
    }


}
