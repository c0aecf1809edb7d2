/*
 * Runs a card-matching game in which word cards are dragged onto boards. A card matches only when
 * it is dropped inside a board's background slot and carries the same answer name as that board.
 * init and layoutCover both deal a shuffled list of answer names, giving board i and card i the
 * answer at index i, and attach the same drop handler. When matches reach the number of answers
 * dealt, initPauseButton closes the cards and, on the end of cards[0]'s animation, either deals
 * the next round or plays the final effect and dialogue. start fades in before the first approach
 * animation, and finish fades out before ending the game.
 */
package com.obmebex.lms.zhstory.popup.start.game3;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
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
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopupStartGame3World extends BaseStoryWorld implements PointerListener {
    /**
     * Number of boards and cards on screen; the first round deals all three.
     */
    public static final int SLOT_COUNT = 3;
    /**
     * Answer names are this prefix plus a running number: threepig1 to threepig3 in the first
     * round, threepig4 and threepig5 in the second.
     */
    public static final String ANSWER_PREFIX = "threepig";
    /**
     * Number of answers dealt in each round after the first, and also used as the total number of
     * rounds.
     */
    public static final int PAIR_COUNT = 2;
    /**
     * Slot on each board that receives the answer image once its card is matched.
     */
    public static final String[] SLOT_NAMES = new String[]{"mu1", "cao1", "yun1"};
    public static final String[] WORD_CARD_NAMES = new String[]{"wordcard_a", "wordcard_b", "wordcard_c"};    // 书写面板对应的纸卡
    public static final String[] BOARD_BACKGROUND_NAMES = new String[]{"bb_board_a", "bb_board_b", "bb_board_c"};   // 光效板的皮肤
    public static final String[] CARD_NAMES = new String[]{"cao2", "mu2", "yun2"}; // 纸卡

    public StoryEntity effectEntity;  // 光效实体
    /**
     * Slot on each board that shows the answer image when the board is dealt.
     */
    public static final String[] BOARD_IMAGE_NAMES = new String[]{"wood", "grass", "cloud"};

    private int matchedCount;   // 已匹配数
    private int totalRounds;    // 总轮数
    private int currentRound;   // 当前轮次

    public StoryEntity[] boards = new StoryEntity[SLOT_COUNT];    // 书写面板实体数组
    public StoryEntity[] cards = new StoryEntity[SLOT_COUNT]; // 拼图卡片实体数组

    private Vector2[] cardHomePositions = new Vector2[SLOT_COUNT];    // 卡片原始位置

    /**
     * Answer names of the current round in unshuffled order; its size is how many matches end a
     * round and how many boards and cards are animated.
     */
    private List<String> answerNames = new ArrayList<String>();

    public PopupStartGame3World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        matchedCount = 0;
        currentRound = 0;
        // With two rounds, the first ends when currentRound reaches 1, and the second ends at 2,
        // which plays the final effect.
        totalRounds = PAIR_COUNT;

        //Prepare answer words
        for(int i=0;i<SLOT_COUNT;i++) {
            answerNames.add(ANSWER_PREFIX + (i + 1));
        }

        //shuffle the texture regions and recode with the new word order
        List<String> answerlist = new ArrayList<String>(answerNames);
        Collections.shuffle(answerlist);
        WordWriteChoices list = new WordWriteChoices(this);
        List<TextureRegion> trRegions = list.loadTextures(answerlist);
        for (int i = 0; i < SLOT_COUNT; i++) {
            //load boards and set them to original transparent version according to the animation style
            boards[i] = (StoryEntity)getEntity("board",i);
            // This Integer tag is replaced a few lines down by the String array the drop handler
            // reads: the answer, the match slot, the attachment name and the background slot.
            boards[i].setTag(new Integer(i));
            boards[i].setVisibility(1);
            boards[i].getEntity().setEnabled(false);
            boards[i].getEntity().setSlotRegion(BOARD_IMAGE_NAMES[i], BOARD_IMAGE_NAMES[i], storyAsset.loadTextureRegion(storyAsset.getAssetPath() + "/" + answerlist.get(i) + ".png"));
            boards[i].setTag(new String[] {answerlist.get(i), SLOT_NAMES[i], WORD_CARD_NAMES[i], BOARD_BACKGROUND_NAMES[i]});

            //load cards and make them active
            cards[i] = (StoryEntity)getEntity("card",i);
            // Shifts x by 600 and mirrors y about 400, so (-236, -258) becomes (364, 658); the
            // result is stored as the card's home position for later rounds.
            cards[i].setPosition(cards[i].getX() + 600,  400-cards[i].getY());
            cardHomePositions[i] = cards[i].getPosition().cpy();
            cards[i].setTag(answerlist.get(i));
            cards[i].setMovable(true);
            cards[i].setVisibility(1);
            cards[i].getEntity().setSlotRegion(CARD_NAMES[i], CARD_NAMES[i], trRegions.get(i));
            cards[i].setTag(answerlist.get(i));
            // 设置拖动响应
            cards[i].setDragAndDropListener(new DragListener2() {
                @Override
                public void onDragStart(final DragEntity container, final float x, final float y, final float orgX, final float orgY, final float fromX, final float fromY) {
                }

                @Override
                public void onDragEnd(final DragEntity container, final float x, final float y, final float orgX, final float orgY, final float toX, final float toY) {
                    StoryEntity card = (StoryEntity)container;
                    String name = (String)card.getTag();
                    // 匹配面板
                    int index = -1;
                    // A drop inside a board's background slot with a different answer counts as a
                    // miss, as does a drop outside every board.
                    for (int i = 0; i < boards.length; i++) {
                        String names[] = (String[])boards[i].getTag();
                        if (boards[i].getEntity().containsSlotPoint(names[3], x, y)&& name.equals(names[0])) {
                            index = i;
                        }
                    }

                    // 结果反馈
                    if (index != -1) {
                        onCardMatched(card, index);
                    }
                    else {
                        onCardMissed(card);
                    }
                }
            });
        }

        // Called with 10 and currentRound * 5, which is 0 here; initPauseButton later passes the
        // advanced round.
        playProcessEffect(10, currentRound * 5);
        effectEntity = (StoryEntity)findEntity("effect");
        effectEntity.setVisibility(1);

        alignEntities(boards);
        alignEntities(cards);

        // Opens the game with the g3_1 dialogue attached to the first board.
        DialogueAction dialogueAction1 = new DialogueAction(boards[0], "g3_1", "");
        dialogueAction1.execute();
    }

    @Override
    public void start() {
        // The approach animation starts half a second after the fade-in begins, and input is
        // enabled only when that animation ends.
        fadeIn();
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // 播放入场动画
                playApproachAnimation();
            }
        }, 0.5f);
    }

    @Override
    public void finish() {
        // game.finish is delayed half a second so the fade-out can play first.
        fadeOut();
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // 退出程序
                game.finish();
            }
        }, 0.5f);
    }

    /**
     * 当执行拼合成功之后
     */
    private void onCardMatched(StoryEntity card, int slotIndex) {
        // 反馈
        recordResult(true);

        // Reads the tag set by init or layoutCover: the answer, the slot that shows it and the
        // attachment switched on next.
        String[] names = (String[])boards[slotIndex].getTag();
        String answerName = names[0];
        String slotName = names[1];
        String backgroundName = names[2];

        // Loads the answer image from the wordwrite folder into the match slot and switches the
        // board's attachment to its word card.
        boards[slotIndex].getEntity().setSlotRegion(slotName, slotName, storyAsset.loadTextureRegion("wordwrite/" + answerName+".png"));
        boards[slotIndex].getEntity().setAttachment(backgroundName, backgroundName);

        card.setVisibility(1);

        // The round ends when matches reach the number of answers dealt, three in the first round
        // and two in the second.
        matchedCount++;
        if (matchedCount >= answerNames.size()) {
            initPauseButton();
        }
    }

    /**
     * 当拼图不成功之后
     */
    private void onCardMissed(StoryEntity card) {
        // 反馈
        recordResult(false);

        // 重置卡片位置
        card.revertToNormal(0.3f);
    }

    /**
     * 进入下一场景
     *****************************/
    private void initPauseButton() {
        // 进入下一场景
        for (int i = 0; i < answerNames.size(); i++) {
            // Plays the closing animation on as many boards and cards as answers were dealt; only
            // the end of cards[0]'s animation is listened for, so it sets the pace of the round
            // change.
            boards[i].getEntity().playAnimation("lmage_card_closed_field", false);
            boards[i].getEntity().play();
            cards[i].getEntity().playAnimation("lmage_card_closed_field", false);
            cards[i].getEntity().play();
        }
        cards[0].getEntity().setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity entity) {
                // Advances the round; with totalRounds at 2, reaching 2 plays the finale, and any
                // lower value deals the next round.
                currentRound++;
                if (currentRound >= totalRounds) {
                    // 播放通过特效
                    playProcessEffectThen(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {
                            // After the process effect, the effect entity plays its animation
                            // alongside the g3_2 dialogue, and dismissNextButton runs when that
                            // animation completes.
                            effectEntity.setVisibility(0);
                            effectEntity.getEntity().playAnimation("effect", false);
                            effectEntity.getEntity().play();
                            DialogueAction dialogueAction1 = new DialogueAction(boards[0], "g3_2", "真厉害，我们拿到了第3颗太阳形宝石。");
                            dialogueAction1.execute();
                            effectEntity.getEntity().setListener2(new AnimationListener() {
                                @Override
                                public void onComplete(AnimatedEntity entity) {
                                    dismissNextButton();
                                }
                            });
                        }
                    }, 10, currentRound*5);

                } else {
                    // 准备下一轮
                    playProcessEffectThen(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {
                            // layoutCover runs before the approach animation so the new answers
                            // are in place when the cards reappear.
                            layoutCover();
                            // 播放入场动画
                            playApproachAnimation();
                        }
                    }, 10, currentRound*5);
                }
                // Removes this listener so later animations on cards[0] do not advance the round
                // again.
                cards[0].getEntity().setListener2(null);
            }
        });
    }

    /**
     * 播放进场动画
     */
    private void playApproachAnimation() {
        for (int i = 0; i < answerNames.size(); i++) {
            // Plays the approach animation on the dealt boards and cards; when cards[0] finishes,
            // every dealt entity loops its idle animation and input is enabled.
            boards[i].setVisibility(0);
            boards[i].getEntity().playAnimation("lmage_card_approach", false);
            boards[i].getEntity().play();
            cards[i].setVisibility(0);
            cards[i].getEntity().playAnimation("lmage_card_approach", false);
            cards[i].getEntity().play();
        }
        cards[0].getEntity().setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity entity) {
                for (int i = 0; i < answerNames.size(); i++) {
                    boards[i].getEntity().playAnimation("lmage_card_idle", true);
                    boards[i].getEntity().play();
                    cards[i].getEntity().playAnimation("lmage_card_idle", true);
                    cards[i].getEntity().play();
                }
                enableInput();
            }
        });
    }

    /**
     * 进入下一场景的准备
     */
    public void layoutCover() {
        // Deals the round named by currentRound: at round 1 the offset is 3, so threepig4 and
        // threepig5 go into boards and cards 0 and 1. Only PAIR_COUNT slots are refilled, and slot
        // 2 keeps what it held.
        matchedCount = 0;
        int roundOffset = currentRound*SLOT_COUNT;
        answerNames.clear();
        for (int i = 0; i < PAIR_COUNT; i++) {
            answerNames.add(ANSWER_PREFIX + (roundOffset + i + 1));
        }

        //shuffle the texture regions and recode with the new word order
        List<String> answerlist = new ArrayList<String>(answerNames);
        Collections.shuffle(answerlist);
        WordWriteChoices list = new WordWriteChoices(this);
        List<TextureRegion> trRegions = list.loadTextures(answerlist);
        for (int i = 0; i < answerNames.size(); i++) {
            //load boards and set them to original transparent version according to the animation style
            boards[i] = (StoryEntity)getEntity("board",i);
            boards[i].setTag(new Integer(i));
            boards[i].setVisibility(1);
            boards[i].getEntity().setSlotRegion(BOARD_IMAGE_NAMES[i], BOARD_IMAGE_NAMES[i], storyAsset.loadTextureRegion(storyAsset.getAssetPath() + "/" + answerlist.get(i) + ".png"));
            boards[i].setTag(new String[] {answerlist.get(i), SLOT_NAMES[i], WORD_CARD_NAMES[i], BOARD_BACKGROUND_NAMES[i]});

            //load cards and make them active
            cards[i] = (StoryEntity)getEntity("card",i);
            // Cards return to the home positions saved in init, so the x + 600 and 400 - y
            // conversion is not applied a second time.
            cards[i].setPosition(cardHomePositions[i]);
            cards[i].setTag(answerlist.get(i));
            cards[i].setMovable(true);
            cards[i].setVisibility(1);
            cards[i].getEntity().setSlotRegion(CARD_NAMES[i], CARD_NAMES[i], trRegions.get(i));
            cards[i].setTag(answerlist.get(i));
            // 设置拖动响应
            cards[i].setDragAndDropListener(new DragListener2() {
                @Override
                public void onDragStart(final DragEntity container, final float x, final float y, final float orgX, final float orgY, final float fromX, final float fromY) {
                }

                @Override
                public void onDragEnd(final DragEntity container, final float x, final float y, final float orgX, final float orgY, final float toX, final float toY) {
                    StoryEntity card = (StoryEntity)container;
                    String name = (String)card.getTag();
                    // 匹配面板
                    int index = -1;
                    // Same drop test as in init, run over all three boards.
                    for (int i = 0; i < boards.length; i++) {
                        String names[] = (String[])boards[i].getTag();
                        if (boards[i].getEntity().containsSlotPoint(names[3], x, y)&& name.equals(names[0])) {
                            index = i;
                        }
                    }

                    // 结果反馈
                    if (index != -1) {
                        onCardMatched(card, index);
                    }
                    else {
                        onCardMissed(card);
                    }
                }
            });
        }
    }
}
