/*
 * Runs a five-pair matching popup in which each word card must be dragged onto the image board
 * that carries the same name. init shuffles the five names across the cards, gives each board its
 * fixed name, attaches drop handlers, and queues two dialogue phases and a wait phase. start fades
 * in and restarts those phases at once; one second later it plays the entry animations that make
 * cards draggable. A correct drop calls matchCard, and the end of that board's animation
 * increments matchCount. After all five matches, three voice clips play in sequence, then
 * layoutCover closes the scene, plays the effect with a last line and dismisses the next button.
 */
package com.obmebex.lms.zhstory.popup.start.game7;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.WordWriteChoices;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** 拼字游戏*/
public class PopupStartGame7World extends BaseStoryWorld implements PointerListener {

    // 牌飞回原位的时间(秒)
    public static final float RETURN_DELAY = 0.3f;
    public static final float SHAKE_DELAY = 0.3f;
    // 底板材质
    public static final String[] PIG_NAMES = { "threepig1", "threepig2", "threepig3", "threepig4", "threepig5" };
    
    // 字卡图片
    public static final String[] CARD_ATTACHMENTS = { "shi2", "mu2", "huo2", "cao2", "cao3" };

    // 底板
    public StoryEntity[] boardEntities = new StoryEntity[PIG_NAMES.length];

    // 字卡
    public StoryEntity[] cardEntities = new StoryEntity[PIG_NAMES.length];

    public StoryEntity textEntity;

    public StoryEntity effectEntity;
    
    // 配对的次数
    public int matchCount;

    /**
     * Names the boards expect, set to PIG_NAMES in init and compared against in matchCard's
     * completion.
     */
    public String[] boardNames;

    public PopupStartGame7World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        matchCount = 0;
        boardNames = PIG_NAMES;

        // Shuffles a copy, so PIG_NAMES keeps its order for the boards while the cards get a
        // random arrangement. trRegions.get(i) is the texture for answerlist.get(i).
        List<String> answerlist = new ArrayList<String>(Arrays.asList(boardNames));
        Collections.shuffle(answerlist);
        List<TextureRegion> trRegions = new WordWriteChoices(this).loadTextures(answerlist);

        for (int i = 0; i < boardEntities.length; i++) {

            // 底板
            boardEntities[i] = (StoryEntity)findEntity("board", i);
            // Board i always carries PIG_NAMES[i], so board 0 is threepig1 whatever order the
            // shuffle gave the cards.
            boardEntities[i].setUserData(boardNames[i]);
            boardEntities[i].setVisibility(1);

            cardEntities[i] = (StoryEntity)findEntity("card", i);
            cardEntities[i].moveToSidePosition();
            cardEntities[i].setVisibility(1);
            cardEntities[i].getAnimation().setAttachment(CARD_ATTACHMENTS[i], CARD_ATTACHMENTS[i], trRegions.get(i));
            cardEntities[i].getAnimation().setPremultipliedAlpha(false);

            // Card i's label matches its texture, so a card's correct board is whichever board
            // holds the same name.
            cardEntities[i].setUserData(answerlist.get(i));
            cardEntities[i].setDragAndDropListener(new DragListener2() {

                // Nothing happens while dragging; only the drop is judged.
                @Override
                public void onDrag(DragEntity container, float screenX, float screenY,
                        float startX, float startY, float deltaX, float deltaY) {
                }

                @Override
                public void onDrop(DragEntity container, float screenX, float screenY,
                        float startX, float startY, float orgX, float orgY) {

                    // Stays -1 unless the card overlaps a board with the same name. A card
                    // touching several boards needs only one of them to match, and the last match
                    // wins.
                    int target = -1;
                    String cardName = (String)container.getUserData();
                    for (int j = 0; j < boardEntities.length; j++) {

                        String boardName = (String)boardEntities[j].getUserData();

                        // Tests the dragged card against each board entity, not the drop point
                        // against a slot.
                        if (boardEntities[j].overlaps(container)) {
                            if (boardName.equals(cardName)) {
                                target = j;
                            }
                        }
                    }

                    if (target != -1) {
                        // 正确
                        matchCard((StoryEntity)container, target);
                    }
                    else {
                        // 失败
                        returnCard((StoryEntity)container);
                    }
                }

            });
        }

        textEntity = (StoryEntity)findEntity("text");
        textEntity.setVisibility(1);
        
        // Called while matchCount is still 0, so the second argument is 0.
        playProcessEffect(10, matchCount * 2);
        effectEntity = (StoryEntity)findEntity("effect");
        effectEntity.setVisibility(1);
        
        // Two dialogue phases, g5_1 and then g5_2, both tied to the first board, are queued ahead
        // of the wait phase. restartPhases in start runs them.
        Action action1 = new DialogueAction(boardEntities[0], "g5_1", "");
        
        super.addPhase(createActionSequence(new Action[] { action1 }));
        
        Action action2 = new DialogueAction(boardEntities[0], "g5_2", "");
        
        super.addPhase(createActionSequence(new Action[] { action2 }));
        
        // 等待
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
    }

    @Override
    public void start() {
        fadeIn();
        // The entry animations start 1 second (1000 / 1000f) after the fade-in begins, while
        // restartPhases below runs immediately. This means the opening dialogue begins before the
        // cards appear.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                initPauseButton();
            }
        }, 1000 / 1000f);
        
        restartPhases();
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

    /**
     * Plays the entry clips for cards, boards and text. Each card becomes draggable when its
     * approach ends and then loops idle clip index + 6, so card 0 uses lmage_card_idle6 and card 4
     * uses lmage_card_idle10.
     */
    private void initPauseButton() {

        // 字卡
        for (int i = 0; i < cardEntities.length; i++) {
            final int index = i;
            cardEntities[index].setVisibility(0);
            cardEntities[index].getAnimation().playAnimation("lmage_card_approach", false);
            cardEntities[index].getAnimation().play();
            cardEntities[index].getAnimation().setListener2(new AnimationListener() {

                @Override
                public void onComplete(AnimatedEntity entity) {
                    cardEntities[index].getAnimation().playAnimation("lmage_card_idle" + (index + 6), true);
                    cardEntities[index].getAnimation().play();
                    cardEntities[index].setMovable(true);
                }
            });
        }
        
        // 底板
        for (int i = 0; i < cardEntities.length; i++) {
            final int index = i;
            boardEntities[index].setVisibility(0);
            boardEntities[index].getAnimation().playAnimation("lmage_card_approach", false);
            boardEntities[index].getAnimation().play();
            boardEntities[index].getAnimation().setListener2(new AnimationListener() {

                @Override
                public void onComplete(AnimatedEntity entity) {
                    boardEntities[index].getAnimation().playAnimation("lmage_card_idle" + (index + 1), true);
                    boardEntities[index].getAnimation().play();
                }
            });
        }
        
        textEntity.setVisibility(0);
        textEntity.getAnimation().playAnimation("lmage_card_approach", false);
        textEntity.getAnimation().play();
    }

    /**
     * Closing sequence, started once the last voice clip ends. Cards, boards and text play their
     * closing clips, and the end of the text's clip starts the process effect, then the effect
     * animation and g5_6 line, and finally dismissNextButton.
     */
    public void layoutCover() {
        // 字卡
        for (int i = 0; i < cardEntities.length; i++) {
            cardEntities[i].getAnimation().playAnimation("lmage_card_closed_field", false);
            cardEntities[i].getAnimation().play();
            // Empty listeners take the place of those set in initPauseButton. Because of this, the
            // closing clip's end does not replay idle or make a card draggable again.
            cardEntities[i].getAnimation().setListener2(new AnimationListener() {

                @Override
                public void onComplete(AnimatedEntity entity) {
                }
            });
        }
        
        // 底板
        for (int i = 0; i < cardEntities.length; i++) {
            // Each board is rewound first because it may be looping the change clip that matchCard
            // set.
            boardEntities[i].getAnimation().rewind();
            boardEntities[i].getAnimation().playAnimation("lmage_card_closed_field", false);
            boardEntities[i].getAnimation().play();
        }
        
        textEntity.getAnimation().playAnimation("lmage_card_closed_field", false);
        textEntity.getAnimation().play();
        textEntity.getAnimation().setListener2(new AnimationListener() {

            @Override
            public void onComplete(AnimatedEntity entity) {
                
                // Receives a listener plus the values 10 and 10; that listener chains the effect
                // animation and the final dialogue.
                playProcessEffectThen(new AnimationListener() {
                    
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        
                        effectEntity.setVisibility(0);
                        effectEntity.getAnimation().playAnimation("effect", false);
                        effectEntity.getAnimation().play();
                        
                        // The g5_6 line is run at once through execute instead of being added as a
                        // phase.
                        Action action1 = new DialogueAction(textEntity, "g5_6", "");
                        action1.execute();
                        
                        // The next button is dismissed only when the effect clip ends. The
                        // listener is then cleared so this runs once.
                        effectEntity.getAnimation().setListener2(new AnimationListener() {
                            
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                dismissNextButton();
                                effectEntity.getAnimation().setListener2(null);
                            }
                        });
                    }
                }, 10, 10);
                
                
                // Clears the text's listener so that a later completion does not restart the
                // chain.
                entity.setListener2(null);
            }
        });
    }

    /**
     * Handles a correct drop on board index. The board plays lmage_card_effect_<index+1> and then
     * loops lmage_card_change_<index+1>; for example, index 2 gives effect_3 and then change_3.
     */
    public void matchCard(StoryEntity entity, final int index) {

        entity.setVisibility(1);
        boardEntities[index].getAnimation().playAnimation("lmage_card_effect_" + (index + 1), false);
        boardEntities[index].getAnimation().play();
        boardEntities[index].getAnimation().setListener2(new AnimationListener() {

            @Override
            public void onComplete(AnimatedEntity entity) {
                // Here entity is the animated entity passed to the listener, which shadows the
                // method's card parameter.
                SpineAnimationEntity spineAnimationEntity = (SpineAnimationEntity)entity;
                spineAnimationEntity.rewind();
                spineAnimationEntity.playAnimation("lmage_card_change_" + (index + 1), true);
                spineAnimationEntity.play();

                // matchCount rises only when a board's effect clip ends. As a result, with five
                // boards the closing voice clips g5_3, g5_4 and g5_5 start only after the fifth
                // board's animation finishes.
                matchCount++;

                // 全对
                if (matchCount >= boardNames.length) {
                   // 播放结束对白

                    final MusicSequence musicSequence = new MusicSequence(storyAsset.getMusic("g5_3"),
                            storyAsset.getMusic("g5_4"), storyAsset.getMusic("g5_5"));
                    // The completion listener, attached right after play starts, calls layoutCover
                    // when the sequence ends.
                    musicSequence.play();
                    musicSequence.setPrimaryListener(new MusicListener() {
                        
                        @Override
                        public void onComplete(ListenableMusic music) {
                            layoutCover();
                                
                        }

                    });
                }

                // Clears the board's listener so that a later completion of the looped change clip
                // cannot increment matchCount again.
                entity.setListener2(null);
            }
        });
    }

    public void returnCard(StoryEntity entity) {
        // Lets the card fly back over RETURN_DELAY, 0.3 seconds.
        entity.revertToNormal(RETURN_DELAY);
    }

}
