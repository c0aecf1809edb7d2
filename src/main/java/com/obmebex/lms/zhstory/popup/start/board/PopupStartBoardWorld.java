/*
 * Runs the start-board popup. init lays out the board, curtain, narrator, a ring of border lights
 * and one card per word, then queues the intro, card-interaction and wait phases; start replays
 * them from the first. The intro plays the narrator's entrance and two voice clips, shows the
 * board, and when the board effect ends it lights the border and reveals the cards. Dropping a
 * card plays its word audio, then flips it to its picture and back to its word. Each card's tag is
 * a String array of prefix, index and settle state, read by the image setters and the drop
 * handler.
 */
package com.obmebex.lms.zhstory.popup.start.board;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.DragAndDropListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.ActionListener;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始黑板弹窗:阳阳说明
 */
public class PopupStartBoardWorld extends BaseStoryWorld {

    /**
     * Cards and lights share depth 100; the narrator sits above them and the curtain above
     * everything.
     */
    public static final int DEPTH_ITEM = 100;
    public static final int DEPTH_CHARACTER = 102;
    public static final int DEPTH_CURTAIN = 103;
    public static final int DEPTH_LIGHT = 100;

    /**
     * First game argument; the prefix for each card's word image, picture and audio name.
     */
    public String storyPrefix;
    /**
     * Second game argument, parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException.
     */
    public int cardCount;

    public StoryEntity narrator;
    public StoryEntity blueBoard;
    public StoryEntity curtain;

    /**
     * Kept in creation order, so list position matches the index stored in each tag.
     */
    public List<StoryEntity> cardEntities = new ArrayList<StoryEntity>();
    /**
     * 76 lights in clockwise order: top row left to right, right column downward, bottom row right
     * to left, left column upward.
     */
    public List<SpineAnimationEntity> lightEntities = new ArrayList<SpineAnimationEntity>();

    public PopupStartBoardWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        // Phases are added in order: intro, then card interaction, then the wait phase.
        setupBoard();
        setupIntroSequence();
        setupInteraction();
    }

    /**
     * 将开始界面布局好
     */
    private void setupBoard() {
        // At least two arguments are required, or indexing throws.
        storyPrefix = game.getArguments()[0];
        cardCount = Integer.parseInt(game.getArguments()[1]);

        //创建黑板
        blueBoard = (StoryEntity) findEntity("opening_blueboard");
        // Visibility 1 hides the board until the intro sets 0.
        blueBoard.setVisibility(1);

        //创建幕布
        curtain = (StoryEntity) findEntity("opening_curtain");
        // Centres the curtain horizontally.
        curtain.setX(getWidth() / 2);
        curtain.setActivityIndex(DEPTH_CURTAIN);
        curtain.setTouchBound(new Rectangle(0, 0, 10, 10));

        // Creates the border lights that startLightEffects later plays.
        initPauseButton();

        //设置左下角阳阳形象
        narrator = (StoryEntity) findEntity("yangyang");
        narrator.setScale(0.75f);
        // Adds the world offsets so the narrator follows the layout's origin.
        narrator.setPosition(140 + getOffsetX(), 520 + getOffsetY());
        narrator.setActivityIndex(DEPTH_CHARACTER);

        // Must come after storyPrefix and cardCount are read, since it uses both.
        layoutCover();

        // 下一步按钮
        nextButton.setNormalRegion(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "next", 1));
        nextButton.setPressedRegion(storyAsset.loadIndexedAtlasRegion("ui/base/static.txt", "next", 2));
        nextButton.setTouchPadding(10);

        showNavigation();
    }

    /**
     * 介绍动画序列，包括幕布、阳阳动画等
     */
    private void setupIntroSequence() {
        // The first phase runs the intro runnable, then the curtain animation.
        addPhase(createActionSequence(new Action[]{
                // 阳阳空中呐喊
                new RunnableAction(new Runnable() {

                    public void run() {
                        playIntroMagic();

                        MusicSequence musicSequence = new MusicSequence(
                                storyAsset.getMusic("g0_1"),
                                storyAsset.getMusic("g0_2"));
                        musicSequence.play();
                        // Runs once both clips finish: the narrator switches to talking and idle,
                        // then the board appears.
                        musicSequence.setPrimaryListener(new MusicListener() {

                            public void onComplete(ListenableMusic music) {
                                narrator.getEntity().addAnimation("magic_talk");
                                narrator.getEntity().playAnimation("magic_idle2", true);
                                narrator.getEntity().play();

                                //设置黑板可见
                                blueBoard.setVisibility(0);

                                AnimationAction animationAction = new AnimationAction(
                                        blueBoard,
                                        "effect_2",
                                        "");

                                animationAction.execute();
                                animationAction.setListener(new ActionListener() {

                                    public void onActionComplete(Action action) {

                                        //点亮周围卡片和灯光
                                        startLightEffects();
                                        for (int i = 0; i < cardEntities.size(); i++) {
                                            StoryEntity clickEntity = cardEntities.get(i);
                                            // Visibility 0 shows the card while effect_5 plays
                                            // once.
                                            clickEntity.setVisibility(0);
                                            clickEntity.getEntity().playAnimation("effect_5", false);
                                            clickEntity.getEntity().play();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }),

                // 幕布展开
                new AnimationAction(
                        curtain,
                        "",
                        "effect_1")
        }));

        // 详细讲解，点击词语播放语音
        addPhase(new CardInteraction(this));
    }

    /**
     * 创建互动步骤
     */
    private void setupInteraction() {

        // 交互操作
        InteractionPhase interactionPhase = createWaitPhase();

        addPhase(interactionPhase);
    }

    @Override
    public void start() {
        // 更新UI
        hideNavigation();
        // 启动步骤
        restartPhases();
    }

    /**
     * 退出处理
     */
    @Override
    public void finish() {
        // 更新UI
        showNavigation();
        // game.finish runs 0.5 s after navigation is shown.
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    /*
        *动态获取单词，然后转换为黑板盖子实体，并转换为单词实体
        */
    public void layoutCover() {
        for (int i = 0; i < cardCount; i++) {
            // Each card gets its own woodboard_a skeleton, placed at woodboard slot i.
            SpineAnimationEntity spineEntity = new SpineAnimationEntity(storyAsset.loadSkeleton(storyAsset.getFolder() + "/woodboard_a.skel"));
            spineEntity.setPosition(findEntity("woodboard", i).getPosition());
            spineEntity.setPremultipliedAlpha(false);

            final StoryEntity clickEntity = new StoryEntity(spineEntity);
            // Tag layout: [prefix, index as text, "unsettle"]; the drop handler changes the third
            // entry to "settle".
            clickEntity.setTag(new String[]{storyPrefix, String.valueOf(i), "unsettle"});
            // Clears woodboard_b so the card starts without it; a drop sets it to "1".
            clickEntity.getEntity().setAttachment("woodboard_b", null);
            addEntity(clickEntity);
            // Called after setTag because the image path uses the tag's index.
            setCardWordImage(clickEntity);

            clickEntity.setVisibility(1);
            clickEntity.setActivityIndex(DEPTH_ITEM);
            cardEntities.add(clickEntity);
        }
    }

    /*为翻开后的卡片设置图片
         */
    public void setCardFrontImage(final StoryEntity clickEntity) {
        // File names are 1-based: index 2 loads <folder>/<prefix>3_image.png.
        int index = Integer.parseInt(((String[]) (String[]) clickEntity.getTag())[1]);
        TextureRegion trRegion = storyAsset.getTextureRegion(storyAsset.getFolder() + "/" + storyPrefix + (index + 1) + "_image.png");
        clickEntity.getEntity().setAttachment("beans", "beans", trRegion);
    }

    /*
		*为未翻开卡片设置单词图片
		 */
    public void setCardWordImage(final StoryEntity clickEntity) {
        int index = Integer.parseInt(((String[]) (String[]) clickEntity.getTag())[1]);
        // Index 2 loads word/black/<prefix>3.png.
        TextureRegion trRegion = storyAsset.getTextureRegion("word/black/" + storyPrefix + (index + 1) + ".png");
        clickEntity.getEntity().setAttachment("beans", "beans", trRegion);
    }

    /*
	 * 隐藏已翻开卡片
	 */
    public void hideCard(final StoryEntity cardEntity) {

        // Disabled so the card cannot be dropped again while it flips.
        cardEntity.setEnabled(false);
        cardEntity.getEntity().setAttachment("woodboard_b", null);
        cardEntity.getEntity().playAnimation("effect_6", false);
        cardEntity.getEntity().play();

        // When effect_6 starts, showCard is scheduled 1 s later; the listener then removes itself
        // so it fires only once.
        cardEntity.getEntity().setStartListener(new AnimationStartListener() {

            public void onStart(AnimatedEntity entity) {

                schedule(new Timer.Task() {
                    public void run() {
                        showCard(cardEntity);
                    }
                }, 1.0f);

                ((SpineAnimationEntity) cardEntity.getEntity()).setStartListener((AnimationStartListener) null);

            }
        });
        // A Spine event during the flip swaps in the picture, then the listener removes itself.
        cardEntity.getEntity().setSpineListener(new AnimationEventListener() {

            public void onEvent(AnimatedEntity entity, String animationName, String eventName) {

                setCardFrontImage(cardEntity);
                ((SpineAnimationEntity) cardEntity.getEntity()).setSpineListener((AnimationEventListener) null);

            }
        });
    }

    /*
		*显示已消灭卡片的下一张卡片
		 */
    public void showCard(final StoryEntity cardEntity) {

        // Plays effect_6 again to flip back; on start the card is enabled again, and on the event
        // the word image returns.
        cardEntity.getEntity().playAnimation("effect_6", false);
        cardEntity.getEntity().play();

        cardEntity.getEntity().setStartListener(new AnimationStartListener() {

            public void onStart(AnimatedEntity entity) {

                cardEntity.setEnabled(true);

                ((SpineAnimationEntity) cardEntity.getEntity()).setStartListener((AnimationStartListener) null);

            }
        });
        cardEntity.getEntity().setSpineListener(new AnimationEventListener() {

            public void onEvent(AnimatedEntity entity, String animationName, String eventName) {

                setCardWordImage(cardEntity);
                ((SpineAnimationEntity) cardEntity.getEntity()).setSpineListener((AnimationEventListener) null);

            }
        });
    }

    /*设置点亮的点点坐标（绘制白板边框）
		 *顺时针
		 */
    public void initPauseButton() {
        // Top row: 22 lights spaced 39.3 apart starting 15 right of white_light; k=21 sits at
        // offset 21*39.3+15 = 840.3.
        for (int k = 0; k < 22; k++) {
            Vector2 tempVector = new Vector2();
            tempVector = findEntity("white_light").getPosition().cpy();
            tempVector.x = tempVector.x + k * 39.3f + 15f;

            SpineAnimationEntity spineEntity = new SpineAnimationEntity(storyAsset.loadSkeleton(storyAsset.getFolder() + "/opening.skel"));
            spineEntity.setPosition(tempVector);
            addEntity(spineEntity);
            this.lightEntities.add(spineEntity);
        }
        for (int k = 0; k < 16; k++) {
            Vector2 tempVector = new Vector2();
            tempVector = findEntity("white_light").getPosition().cpy();

            // Right column sits 864.19995 right of the anchor.
            tempVector.x = tempVector.x + 860.19995f + 4f;
            tempVector.y = tempVector.y + k * 39.3f + 20f;
            SpineAnimationEntity spineEntity = new SpineAnimationEntity(storyAsset.loadSkeleton(storyAsset.getFolder() + "/opening.skel"));
            spineEntity.setPosition(tempVector);
            addEntity(spineEntity);
            this.lightEntities.add(spineEntity);
        }
        for (int k = 0; k < 22; k++) {
            Vector2 tempVector = new Vector2();
            tempVector = findEntity("white_light").getPosition().cpy();

            // Runs right to left: k=0 gives (22-0-1)*39.3+15 = 840.3, keeping the clockwise order.
            tempVector.x = tempVector.x + (22 - k - 1) * 39.3f + 15f;
            // Bottom row sits 16*39.3+10 = 638.8 below the anchor.
            tempVector.y = tempVector.y + 16 * 39.3f + 10f;
            SpineAnimationEntity spineEntity = new SpineAnimationEntity(storyAsset.loadSkeleton(storyAsset.getFolder() + "/opening.skel"));
            spineEntity.setPosition(tempVector);
            addEntity(spineEntity);
            this.lightEntities.add(spineEntity);
        }
        for (int k = 0; k < 16; k++) {
            Vector2 tempVector = new Vector2();
            tempVector = findEntity("white_light").getPosition().cpy();

            tempVector.x = tempVector.x - 3f;
            // Left column runs upward: k=0 takes the lowest position.
            tempVector.y = tempVector.y + (16 - k - 1) * 39.3f + 20f;
            SpineAnimationEntity spineEntity = new SpineAnimationEntity(storyAsset.loadSkeleton(storyAsset.getFolder() + "/opening.skel"));
            spineEntity.setPosition(tempVector);
            addEntity(spineEntity);
            this.lightEntities.add(spineEntity);
        }

        // All lights start hidden at DEPTH_LIGHT until startLightEffects runs.
        for (int k = 0; k < lightEntities.size(); k++) {
            lightEntities.get(k).setActivityIndex(DEPTH_LIGHT);
            lightEntities.get(k).setVisibility(1);
        }
    }

    /*
    *  播放点亮的点点
     */
    public void startLightEffects() {
        // Only even-indexed lights are shown, and every fourth also starts 0.2 s late. Example:
        // i=0 is shown and delayed, i=2 is shown, i=1 stays hidden. All of them loop effect_4 with
        // a 0.2 s gap between repeats.
        for (int i = 0; i < lightEntities.size(); i++) {
            if (i % 2 == 0) {
                lightEntities.get(i).setVisibility(0);
            }
            lightEntities.get(i).playAnimation("effect_4", true);
            if (i % 4 == 0) {
                lightEntities.get(i).setStartOffset(0.2f);
            }
            lightEntities.get(i).play();
            lightEntities.get(i).setRepeatDelay(0.2f);
        }
    }


    /**
     * 介绍动画
     */
    public void playIntroMagic() {
        //阳阳出现
        narrator.setY(narrator.getY() + 400 * 0.5f);
        narrator.setVisibility(0);
        narrator.startTween(Tween.to(narrator, 2, 0.5f).target(narrator.getY() - 400 * 0.5f));

        narrator.getEntity().playAnimation("magic_2");
        narrator.getEntity().play();

        // Any Spine event during the animation stops the descent tween early.
        narrator.getEntity().setSpineListener(new AnimationEventListener() {

            public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                narrator.killTweens();
            }
        });

        // Chains the animations: magic_2, then magic_1, then magic_3 with magic_talk queued; the
        // next start switches to looping magic_idle2. The final completion listener is cleared so
        // the chain does not restart.
        narrator.getEntity().setAnimationListener(new AnimationListener() {

            public void onComplete(AnimatedEntity entity) {
                narrator.getEntity().playAnimation("magic_1", false);
                narrator.getEntity().play();

                narrator.getEntity().setAnimationListener(new AnimationListener() {

                    public void onComplete(AnimatedEntity entity) {
                        narrator.getEntity().queueAnimation("magic_talk", true);

                        narrator.getEntity().playAnimation("magic_3", false);
                        narrator.getEntity().play();

                        narrator.getEntity().setStartListener(new AnimationStartListener() {

                            public void onStart(AnimatedEntity entity) {
                                narrator.getEntity().playAnimation("magic_idle2", true);
                                narrator.getEntity().play();
                            }
                        });
                        narrator.getEntity().setAnimationListener((AnimationListener) null);
                    }
                });
            }
        });
    }

    /**
     * Phase that adds a drop handler to every card when it runs.
     */
    public class CardInteraction extends AbstractPhase {

        public CardInteraction(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {

            for (int i = 0; i < cardEntities.size(); i++) {
                final StoryEntity clickEntity = cardEntities.get(i);
                clickEntity.setDragAndDropListener(new DragAndDropListener() {

                    public void onDrop(Entity entity) {
                        ((SpineAnimationEntity) clickEntity.getEntity()).setAttachment("woodboard_b", "1");
                        // Stays disabled until showCard enables it again after the flip.
                        clickEntity.setEnabled(false);

                        // A 0.1 s tween toward 0.75 that plays forward and back once.
                        Tween.to(clickEntity, 7, 0.1f)
                                .target(0.75f)
                                .repeatYoyo(1, 0)
                                .start(PopupStartBoardWorld.this.getTweenManager());
                        String[] str = (String[]) (String[]) clickEntity.getTag();
                        String word = str[0];
                        int index = Integer.parseInt(str[1]);
                        // 1-based audio name: index 0 plays <prefix>1.
                        String wordMusic = word + (index + 1);
                        // The tag array is changed in place, so every reader sees the card as
                        // settled.
                        str[2] = "settle";
                        clickEntity.setTag(str);

                        boolean settleAll = true;

                        // settleAll stays true only if no card is still unsettled. No code here
                        // resets a card to unsettled, so each later drop also pulses the next
                        // button unless it is locked.
                        for (int j = 0; j < cardEntities.size(); j++) {
                            String[] str2 = (String[]) (String[]) cardEntities.get(j).getTag();
                            if (str2[2].equals("unsettle")) {
                                settleAll = false;
                            }
                        }
                        if (settleAll) {
                            if (!PopupStartBoardWorld.this.isNextLocked()) {
                                PopupStartBoardWorld.this.pulseNextButton();
                            }
                        }


                        // The card flips to its picture only after its word audio finishes.
                        PopupStartBoardWorld.this.playBackground(asset.getMusic(wordMusic), new MusicListener() {
                            public void onComplete(ListenableMusic music) {

                                hideCard(clickEntity);
                            }
                        });
                    }
                });

            }
        }
    }

}
