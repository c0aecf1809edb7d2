/*
 * Sets up and runs one story scene. On init it looks up the scene's entities by name and places
 * four bulb sprites that start with alpha 0. It then registers a fixed series of phases: snow,
 * narration and dialogue, a named popup phase, a bulb-lighting phase and closing dialogue. A wait
 * phase with click-to-talk interactions is appended last. start() fades in, restarts the phases,
 * moves the camera and plays music, and finish() fades out and ends the game half a second later.
 * The entity fields and the bulbEntities list are shared between the setup code and the inner bulb
 * phase.
 */
package com.obmebex.lms.zhstory.christmas.scene4;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.christmas.scene4.match.MatchPiece;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the scene's entity references as public fields so the inner phase class and its actions
 * can reach them after layoutCover assigns them.
 */
public class ChristmasScene4World extends BaseStoryWorld implements PointerListener {

    /**
     * VILLAGE_BULB_COUNT sizes lightGameSprites and LIGHT_GAME_COUNT sizes bulbSprites, so
     * changing either changes how many entities are looked up or created.
     */
    public final static int VILLAGE_BULB_COUNT = 4;
    public final static int RED_BULB_TYPE = 1;
    public final static int GREEN_BULB_TYPE = 2;
    public final static int HOLIDAY_STATE = 2;
    public final static int LIGHT_GAME_COUNT = 4;

    // red green red green
    public final static int[] bulbTypes = {
            RED_BULB_TYPE, GREEN_BULB_TYPE,
            RED_BULB_TYPE, GREEN_BULB_TYPE,
    };



    public StoryEntity foreground;

    public StoryEntity villagers1;
    public StoryEntity villagers2;
    public StoryEntity villageHead;
    public StoryEntity qiqi;

    public StoryEntity lightGame;
    public StoryEntity[] lightGameSprites = new StoryEntity[VILLAGE_BULB_COUNT];

    /**
     * Each slot i reads bulbTypes[i] in layoutCover, so bulbTypes needs at least LIGHT_GAME_COUNT
     * entries or that loop throws ArrayIndexOutOfBoundsException.
     */
    public SpriteEntity[] bulbSprites = new SpriteEntity[LIGHT_GAME_COUNT];
    /**
     * Each LightBulbsOnAction.execute appends two pieces (one red, one green), so running that
     * phase again grows the list.
     */
    public List<MatchPiece> bulbEntities = new ArrayList<MatchPiece>();

    public ChristmasScene4World(AssetLoader assetLoader) {
        super(assetLoader);
    }

    @Override
    public void init() {
        super.init();
        // Order matters: the phases built in initPauseButton capture foreground, qiqi and the
        // other fields when they are constructed, so layoutCover must assign them first or the
        // actions receive null.
        layoutCover();
        initPauseButton();
        // Runs last so its wait phase is registered after every story phase.
        setupInteractions();
    }

    private void layoutCover() {
        // Each lookup is cast to StoryEntity, so an entity of another class under that name throws
        // ClassCastException here.
        foreground = (StoryEntity) findEntity("s4_fg");
        qiqi = (StoryEntity) findEntity("s2_qiqi");
        qiqi.setPosition(100, 400);
        // A scale of -1 mirrors the "qiqi" bone on the x axis.
        qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);

        villagers1 = (StoryEntity) findEntity("s4_thevillagers1");
        villagers2 = (StoryEntity) findEntity("s4_thevillagers2");
        villageHead = (StoryEntity) findEntity("s4_villagehead");
        //灯光游戏
        lightGame = (StoryEntity) findEntity("s4_lightgame");
        lightGame.setVisibility(1);
        for (int i = 0; i < lightGameSprites.length; i++) {
            // Names are built from 1, not 0: i=0 looks up "s4_lightgame1" and i=3 looks up
            // "s4_lightgame4".
            lightGameSprites[i] = (StoryEntity) findEntity("s4_lightgame" + (i + 1));
            lightGameSprites[i].setVisibility(1);
        }
        for (int i = 0; i < bulbSprites.length; i++) {
            // All four sprites use the "l_r_bulb" region; the red or green type is carried only by
            // the tag set below.
            TextureRegion trRegion = this.storyAsset.getRegion(this.storyAsset.getAssetPath() + "/static.txt", "l_r_bulb");
            Vector2 positionPH = new Vector2();
            // The bulb is placed at the indexed "position" entity's center shifted by (600, 400);
            // a center of (100, 50) gives (700, 450).
            Vector2 position = getEntity("position", i).getCenter();
            position.x += 600; position.y += 400;
            bulbSprites[i] = new SpriteEntity(trRegion);
            bulbSprites[i].setLocation(position);
            addEntity(bulbSprites[i]);
            // Alpha 0 keeps the bulb unseen until something raises its alpha.
            bulbSprites[i].setAlpha(0f);
            // Tags follow bulbTypes, giving the four sprites types 1, 2, 1, 2.
            bulbSprites[i].setTag(new Integer(bulbTypes[i]));
            bulbSprites[i].setStatus(4);
        }

    }

    private void initPauseButton() {

        //雪花
        RunnableAction snowAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // Builds a 10 by 18 grid, so each run creates 180 snow entities.
                for (int i = 0; i < 10; i++) {
                    for (int index = 0; index < 18; index++) {
                        final int j = index;
                        final int m = i;
                        float randomXStart = RandomUtils.nextFloat(-30, 30);
                        float randomYStart = RandomUtils.nextFloat(-30, 0);
                        float timeScale = RandomUtils.nextFloat(0.4f, 1.5f);
                        float scale = RandomUtils.nextFloat(0.4f, 1.3f);
                        final SpineAnimationEntity snowEntity = new SpineAnimationEntity(storyAsset.getSpine("s1_snow"));
                        // x is 40 + j*100 jittered by up to 30 either way, so column 17 lands near
                        // 1740. y starts 400 above offsetY and is lowered by up to 30.
                        snowEntity.setPosition(40 + j * 100 + randomXStart, 400 + getOffsetY() + randomYStart);
                        snowEntity.setScale(scale);
                        addEntity(snowEntity);
                        snowEntity.setAnimation("snow_idle1", true);
                        snowEntity.play();
                        snowEntity.setTimeScale(timeScale);
                        snowEntity.setVisibility(1);
                        // Row m is hidden after m seconds, so row 0 goes at once and row 9 after 9
                        // seconds, thinning the snow row by row.
                        schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                snowEntity.setVisibility(0);
                            }
                        }, 1f * m);
                    }
                }
            }
        });

        // The opening phase groups the snow action with the first narration and the idle
        // animations of all five characters.
        addPhase(createActionPhase(
                snowAction,
                new DialogueAction(foreground, "s4_a1_aside_1_1", "村子里的村民们都很热情好客"),
                new AnimationAction(foreground, "", "light_idle1"),
                new AnimationAction(villagers1, "", "thevillagers1_idle1"),
                new AnimationAction(villagers2, "", "thevillagers2_idle1"),
                new AnimationAction(villageHead, "", "villagehead_idle"),
                new AnimationAction(qiqi, "", "qiqi_idle2")
        ));

        addPhase(createActionPhase(
                new DialogueAction(foreground, "s4_a1_aside_1_2", "村长问琪琪从哪里来")
        ));

        addPhase(createActionPhase(
                new DialogueAction(qiqi, "s4_a1_qiqi_1_1", "我从很远很远的怪物村庄来")
        ));

        addPhase(createActionPhase(
                new DialogueAction(qiqi, "s4_a1_qiqi_1_2", "我们的村民忘记了怎么样庆祝圣诞节")
        ));

        addPhase(createActionPhase(
                new DialogueAction(qiqi, "s4_a1_qiqi_1_3", "我要把圣诞节的气氛带回去")
        ));

        addPhase(createActionPhase(
                new DialogueAction(villageHead, "s4_a1_lightoldman_1_1", "你真是一个勇敢又有\n责任感的小朋友")
        ));

        addPhase(createActionPhase(
                new DialogueAction(villageHead, "s4_a1_lightoldman_1_2", "我要送给你一样礼物")
        ));
        addPhase(createActionPhase(
                new DialogueAction(foreground, "s4_p1_e1","")
        ));
        // A named phase taking the arguments "christmas2" and "2", placed between the gift
        // dialogue and the bulb game.
        addPhase(createNamedPhase("popup.pot" , new String[]{"christmas2","2"}));
        addPhase(createActionPhase(
                new DialogueAction(villageHead, "s4_g1_e1", "魔法彩灯就快做好了，\n还需要最后一个步骤")
        ));
        addPhase(createActionPhase(
                new DialogueAction(foreground, "s4_g1_e2","")
        ));

        //点亮灯泡
        addPhase(new LightBulbsOnAction(this));
        addPhase(createActionPhase(
                new AnimationAction(qiqi , "qiqi_a4" , "qiqi_idle2")
        ));
        addPhase(createActionPhase(
                new DialogueAction(villageHead, "s4_a2_lightoldman_1_1", "我把这些有魔法的彩灯送给你，\n当作我们的祝福")
        ));
        addPhase(createActionPhase(
                new DialogueAction(villageHead, "s4_a2_lightoldman_1_2", "你可以带回你的村子装饰全部的房子")
        ));
        addPhase(createActionPhase(
                new DialogueAction(villageHead, "s4_a2_lightoldman_1_3", "希望你尽快找到你需要的东西")
        ));
        addPhase(createActionPhase(
                new DialogueAction(villageHead, "s4_a2_lightoldman_1_4", "把庆祝的心情带回你的家乡")
        ));
        addPhase(createActionPhase(
                new DialogueAction(qiqi, "s4_a2_qiqi_1", "谢谢村长。我一定会的")
        ));
    }

    private void setupInteractions() {
        // This wait phase comes after every phase added in initPauseButton, because init calls
        // setupInteractions last.
        final InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        Action action = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                qiqi.getAnimation().rewind();
                qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
            }
        });
        Action villageHeadAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villageHead.getAnimation().rewind();
            }
        });
        Action villageSecondAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villagers2.getAnimation().rewind();
            }
        });
        Action villageFirstAction = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                villagers1.getAnimation().rewind();
            }
        });
        // Each clickable character gets three click interactions, each with its own voice key and
        // line.
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s4_qiqi_1", "彩灯村的村民真友好")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s4_qiqi_2", "找到了彩灯我好开心")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s4_qiqi_3", "我一定要继续努力")));
        interactionPhase.addClickInteraction(new ClickInteraction(villageHead, new DialogueAction(villageHead, "s4_lightoldman_1", "我们的村民最乐于助人了")));
        interactionPhase.addClickInteraction(new ClickInteraction(villageHead, new DialogueAction(villageHead, "s4_lightoldman_2", "能帮助别人我们真开心")));
        interactionPhase.addClickInteraction(new ClickInteraction(villageHead, new DialogueAction(villageHead, "s4_lightoldman_3", "希望琪琪快点找齐能帮助她自己村民的东西")));

        interactionPhase.addClickInteraction(new ClickInteraction(villagers2, new DialogueAction(villagers2, "s4_lightkid_1", "琪琪怎么跟我们长得不一样")));
        interactionPhase.addClickInteraction(new ClickInteraction(villagers2, new DialogueAction(villagers2, "s4_lightkid_2", "琪琪真勇敢")));
        interactionPhase.addClickInteraction(new ClickInteraction(villagers2, new DialogueAction(villagers2, "s4_lightkid_3", "我想去堆雪人")));

        interactionPhase.addClickInteraction(new ClickInteraction(villagers1, new DialogueAction(villagers1, "s4_lightv1_1", "我们的村子很久都没来过客人了")));
        interactionPhase.addClickInteraction(new ClickInteraction(villagers1, new DialogueAction(villagers1, "s4_lightv1_2", "我们村的彩灯越做越好了")));
        interactionPhase.addClickInteraction(new ClickInteraction(villagers1, new DialogueAction(villagers1, "s4_lightv1_3", "雪下得好大")));


    }


    @Override
    public void start() {
        super.start();
        fadeIn();

        // Phases are restarted on every start, so re-entering the scene replays the story from its
        // first phase.
        restartPhases();
        moveCamera(306 + getOffsetX(), 534 + getOffsetY(), 0.4f);

        // Wraps the center tween of 2.5 in a one-item sequence driven by the world's tween
        // manager.
        Timeline.createSequence().push(createCenterTween(2.5f)).start(getTweenManager());
        playMusic("bg" , null , true , 1f);
    }

    /**
     * A non-static inner class, so it reads the outer world's lightGame and bulbEntities and uses
     * its tween manager directly.
     */
    public class LightBulbsOnAction extends AbstractPhase {
        public LightBulbsOnAction(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // lightGame gets the same setter with 0 and is set to scale 0 before being tweened
            // with type 7 toward target 1 over 0.5 seconds.
            lightGame.setVisibility(0);
            lightGame.setScale(0);
            Tween.to(lightGame, 7, 0.5f).start(getTweenManager());

            // The region comes from the phase's own asset field rather than the world's
            // storyAsset.
            TextureRegion trRedRegion = this.asset.getRegion(this.asset.getAssetPath() + "/static.txt", "l_r_bulb");
            // The red piece sits at (854, 703) and the green one at (942, 702), both shifted by
            // the world offsets, so they are 88 apart on x.
            final Vector2 redPosition = new Vector2(854 + getOffsetX(), 703 + getOffsetY());
            // Each MatchPiece wraps a new sprite of the region and keeps its type and home
            // position.
            final MatchPiece redBulbEntity = new MatchPiece(new SpriteEntity(trRedRegion), RED_BULB_TYPE, trRedRegion, redPosition);
            redBulbEntity.setLocation(redPosition);
            redBulbEntity.setScale(0);
            bulbEntities.add(redBulbEntity);

            TextureRegion trGreenRegion = this.asset.getRegion(this.asset.getAssetPath() + "/static.txt", "l_g_bulb");
            final Vector2 greenPosition = new Vector2(942 + getOffsetX(), 702 + getOffsetY());
            final MatchPiece greenBulbEntity = new MatchPiece(new SpriteEntity(trGreenRegion), GREEN_BULB_TYPE, trGreenRegion, greenPosition);
            greenBulbEntity.setLocation(greenPosition);
            greenBulbEntity.setScale(0);
            bulbEntities.add(greenBulbEntity);

            // All three tweens use the same type, target and duration, so the panel and both bulbs
            // run in step.
            Tween.to(lightGame, 7, 0.5f).target(1).start(getTweenManager());
            Tween.to(redBulbEntity, 7, 0.5f).target(1).start(getTweenManager());
            Tween.to(greenBulbEntity, 7, 0.5f).target(1).start(getTweenManager());
        }
    }

    @Override
    public void finish() {
        // game.finish is deferred 0.5 seconds so the fade-out starts before the game ends.
        fadeOut();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }
}
