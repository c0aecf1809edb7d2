/*
 * Runs a drag-and-drop matching popup with one board and four word cards. init builds the card
 * labels from the two board words, gives each card a texture and wires a drop handler. start fades
 * in, and half a second later layoutCover plays the entry animations; the end of each card's
 * animation makes that card draggable. A drop on the board slot whose word equals the card's label
 * calls placeCard, otherwise the card flies back. matchedCount is shared state: once it reaches
 * the number of board words, initPauseButton plays the closing animation, and dismissNextButton
 * runs when the board's animation ends.
 */
package com.obmebex.lms.zhstory.popup.start.game6;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.WordWriteChoices;

import java.util.ArrayList;
import java.util.List;

/** 游戏开始提示*/
public class PopupStartGame6World extends BaseStoryWorld implements PointerListener {

    // 牌飞回原位的时间(秒)
    public static final float RETURN_DELAY = 0.3f;
    // 牌数
    public static final int CARD_COUNT = 4;
    public static final float SHAKE_DELAY = 0.3f;
    /**
     * Answer words for the two board slots. Their count also picks slot and animation names, so a
     * length of 2 gives suffixes such as bb_2_1 and _1.
     */
    public static final String[] BOARD_WORDS = { "too", "shine" };
    // 字卡图片
    public static final String[] CARD_ATTACHMENTS = { "tai2", "mu", "yun", "yang2" };
    // 字卡骨骼
    public static final String[] CARD_BONES = { "bone13", "bone15", "bone17", "bone19" };
    // 写字槽位
    public static final String[] WORD_WRITE_SLOTS = { "wordcard_a", "wordcard_b" };
    // 图卡图片
    public static final String[] WORD_IMAGE_SLOTS = { "tai", "yang" };

    // 底板
    public StoryEntity boardEntity;

    // 字卡卡片
    public StoryEntity[] cardEntities = new StoryEntity[CARD_COUNT];

    // 配对的次数
    public int matchedCount;

    /**
     * Words the board slots expect, set from BOARD_WORDS in init. Index j maps to slot
     * bb_<length>_<j+1> and to WORD_IMAGE_SLOTS[j].
     */
    public String[] boardWords;

    public PopupStartGame6World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // Reset in init so the count starts from zero for each setup.
        matchedCount = 0;
        boardWords = BOARD_WORDS;

        // 初始化物体
        boardEntity = (StoryEntity)findEntity("board");
        boardEntity.setVisibility(1);
        boardEntity.getAnimation().setPremultipliedAlpha(false);

        // 初始化字卡
        List<String> chars = new ArrayList<String>();
        // Builds CARD_COUNT card labels from the board words, then loads one texture per label in
        // the same order. As a result, names.get(i) and trRegions.get(i) describe the same card.
        WordWriteChoices gameChooseCharacter = new WordWriteChoices(this, boardWords);
        List<String> names = gameChooseCharacter.buildChoicesFromAnswers(CARD_COUNT);
        List<TextureRegion> trRegions = gameChooseCharacter.loadTextures(names);

        for (int i = 0; i < cardEntities.length; i++) {
            cardEntities[i] = (StoryEntity)findEntity("card", i);
            cardEntities[i].moveToSidePosition();
            cardEntities[i].getAnimation().setAttachment(CARD_ATTACHMENTS[i], CARD_ATTACHMENTS[i],
                    trRegions.get(i));
            cardEntities[i].getAnimation().setPremultipliedAlpha(false);
            // Subtracts 10 from the Y of this card's bone, measured from its current value in the
            // skeleton.
            cardEntities[i].getAnimation().getSkeleton().findBone(CARD_BONES[i])
                    .setY(cardEntities[i].getAnimation().getSkeleton().findBone(CARD_BONES[i]).getY() - 10);
            cardEntities[i].setVisibility(1);

            // The label is stored as user data; onDrop reads it back to compare against the board
            // words.
            cardEntities[i].setUserData(names.get(i));
            cardEntities[i].setDragAndDropListener(new DragListener2() {

                // Nothing happens while dragging; only the drop is judged.
                @Override
                public void onDrag(DragEntity container, float screenX, float screenY,
                        float startX, float startY, float deltaX, float deltaY) {
                }

                @Override
                public void onDrop(DragEntity container, float screenX, float screenY,
                        float startX, float startY, float orgX, float orgY) {

                    // Stays -1 unless the drop point lies inside a slot whose word equals the
                    // card's label. If several slots qualify, the last one wins.
                    int target = -1;
                    String cardName = (String)container.getUserData();
                    for (int j = 0; j < boardWords.length; j++) {

                        String boardName = boardWords[j];

                        // With two board words, j = 0 tests slot bb_2_1 and j = 1 tests bb_2_2,
                        // each against the drop's screen coordinates.
                        if (boardEntity.getAnimation().containsSlotPoint("bb_" + boardWords.length + "_" + (j + 1), screenX, screenY)) {
                            if (boardName.equals(cardName)) {
                                target = j;
                            }
                        }
                    }

                    if (target != -1) {
                        // 正确
                        placeCard((StoryEntity)container, target);
                    }
                    else {
                        // 失败
                        returnCard((StoryEntity)container);
                    }
                }

            });
        }

    }

    @Override
    public void start() {
        fadeIn();
        // Waits 0.5 seconds (500 / 1000f) after the fade-in starts before playing the entry
        // animations.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                layoutCover();
            }
        }, 500 / 1000f);
    }

    @Override
    public void finish() {
        fadeOut();
        // game.finish runs 0.5 seconds after the fade-out starts.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 500 / 1000f);
    }

    private void layoutCover() {
        // 底板
        boardEntity.setVisibility(0);
        // With two board words the approach clip is lmage_card_approach_1. When it ends, the board
        // loops its idle clip.
        boardEntity.getAnimation().playAnimation("lmage_card_approach_" + (boardWords.length - 1), false);
        boardEntity.getAnimation().play();
        boardEntity.getAnimation().setListener2(new AnimationListener() {

            @Override
            public void onComplete(AnimatedEntity entity) {
                // 底板
                boardEntity.getAnimation().playAnimation("lmage_card_idle" + (boardWords.length - 1), true);
                boardEntity.getAnimation().play();
            }
        });

        // 字卡
        for (int i = 0; i < cardEntities.length; i++) {
            final int index = i;
            cardEntities[index].setVisibility(0);
            cardEntities[index].getAnimation().playAnimation("lmage_card_approach_" + (boardWords.length - 1), false);
            cardEntities[index].getAnimation().play();
            // Each card becomes draggable only after its own approach clip ends. Every completion
            // also calls enableInput, so input is on from the first card to finish.
            cardEntities[index].getAnimation().setListener2(new AnimationListener() {

                @Override
                public void onComplete(AnimatedEntity entity) {
                    cardEntities[index].getAnimation().playAnimation("lmage_card_idle", true);
                    cardEntities[index].getAnimation().play();
                    cardEntities[index].setMovable(true);
                    enableInput();
                }
            });
        }
    }

    /**
     * Plays the closing clip on the board and on every card once all board words are matched;
     * placeCard is its only caller here.
     */
    private void initPauseButton() {

        // 底板
        boardEntity.getAnimation().playAnimation("lmage_card_closed_field_" + (boardWords.length - 1), false);
        boardEntity.getAnimation().play();
        // When the board's closing clip ends, the next button is dismissed and the listener is
        // cleared so it does not fire again.
        boardEntity.getAnimation().setListener2(new AnimationListener() {

            @Override
            public void onComplete(AnimatedEntity entity) {
                dismissNextButton();
                boardEntity.getAnimation().setListener2(null);
            }
        });

        // 字卡
        for (int i = 0; i < cardEntities.length; i++) {
            cardEntities[i].getAnimation().playAnimation("lmage_card_closed_field_" + (boardWords.length - 1), false);
            cardEntities[i].getAnimation().play();
            // Empty listeners take the place of the ones set in layoutCover. Because of this, the
            // end of the closing clip does not replay idle or make the card draggable again.
            cardEntities[i].getAnimation().setListener2(new AnimationListener() {

                @Override
                public void onComplete(AnimatedEntity entity) {
                }
            });
        }
    }

    /**
     * Fills board slot index with the matched word. WORD_WRITE_SLOTS[index] is set to the
     * attachment of the same name, and WORD_IMAGE_SLOTS[index] gets the texture
     * wordwrite/<word>.png, for example wordwrite/too.png for index 0.
     */
    private void placeCard(StoryEntity dragEntity, int index) {
        // Gives the dropped card the same visibility value, 1, that init sets before the entry
        // animations.
        dragEntity.setVisibility(1);
        

        // board
        boardEntity.getAnimation().setAttachment(WORD_WRITE_SLOTS[index], WORD_WRITE_SLOTS[index]);
        TextureRegion trRegion = storyAsset.getTextureRegion("wordwrite/" + boardWords[index] + ".png");
        boardEntity.getAnimation().setAttachment(WORD_IMAGE_SLOTS[index], WORD_IMAGE_SLOTS[index], trRegion);

        matchedCount++;
        // With two board words, the second correct drop (matchedCount 2) starts the closing
        // sequence.
        if (matchedCount >= boardWords.length) {
            initPauseButton();
        }
    }

    private void returnCard(StoryEntity dragEntity) {
        // Lets the card fly back over RETURN_DELAY, 0.3 seconds.
        dragEntity.revertToNormal(RETURN_DELAY);
    }

}
