/*
 * Runs a word-matching game of ROUND_COUNT rounds on six board cards. Each round, WordWriteChoices
 * supplies six tags, and currentTag, "threepig" plus the round number, is the answer. Clicking a
 * card whose tag equals currentTag plays a click animation and counts it. Any other card wobbles.
 * After CORRECT_TARGET correct animations complete, playRoundEnd moves the wrong cards away,
 * brings the correct card to the centre and advances roundIndex. It then either lays out the next
 * round with layoutCover and playCardEntrance, or plays the closing effect and calls
 * dismissNextButton. The shared state is roundIndex, currentTag, correctCount, cards and
 * initialPositions.
 */
package com.obmebex.lms.zhstory.popup.start.game1;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.WordWriteChoices;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

import java.util.List;

public class PopupStartGame1World extends BaseStoryWorld implements PointerListener {



    public static final float FADE_DURATION = 0.4f;
    /**
     * Duration used for both the wobble on a wrong card and its return to normal.
     */
    public static final float BOUNCE_DURATION = 0.3f;

    /**
     * Sizes cards and initialPositions and bounds every card loop; the loop over cards also
     * indexes CHOICE_TAGS, which has six entries.
     */
    public static final int CHOICE_COUNT = 6;
    /**
     * A round ends only after this many correct click animations have completed.
     */
    public static final int CORRECT_TARGET = 3;

    public static final String STORY_NAME = "threepig";

    //5轮
    public static final int INITIAL_ROUND = 1;
    /**
     * INTRO_ANIMATIONS is indexed by roundIndex, so it needs one entry per round; it has 5, the
     * same as ROUND_COUNT.
     */
    public static final int ROUND_COUNT = 5;

    /**
     * Slot names on the main skeleton, one per card index, that receive each card's word texture.
     */
    public static final String[] CHOICE_TAGS = {"cao1", "mu1", "mu2", "bao1", "yun1", "yun2"};
    public static final String[] INTRO_ANIMATIONS = {"g0_5", "g0_6", "g0_7", "g0_8", "g0_9"};
    public StoryEntity mainSpine;
    public StoryEntity effectSpine2;
    public String currentTag;		//当次的正确答案
    /**
     * Starts at 0 and is increased only in the playRoundEnd callback; currentTag, the intro
     * dialogue and the progress value all derive from it.
     */
    public int roundIndex;			//已完成的回合数
    public int choiceRound;
    public int correctCount;
    public StoryEntity[] cards = new StoryEntity[CHOICE_COUNT];
    /**
     * Start positions captured once in onCreate; layoutCover moves each card back to them every
     * round, because playRoundEnd moves the cards away.
     */
    private Vector2[] initialPositions = new Vector2[CHOICE_COUNT];

    public PopupStartGame1World(AssetLoader assets) {
        super(assets);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // At creation roundIndex is 0, so currentTag is "threepig1".
        currentTag = STORY_NAME + (roundIndex + 1);	//当前正确的选块
        choiceRound = INITIAL_ROUND;
        correctCount = 0;

        WordWriteChoices choicesBuilder = new WordWriteChoices(this, currentTag, choiceRound);
        // choiceList.get(i) is read for i from 0 to 5 below, so the list must hold at least
        // CHOICE_COUNT entries.
        List<String> choiceList = choicesBuilder.buildChoices(3, CHOICE_COUNT);

        mainSpine = (StoryEntity) getEntity("yuwen_game2");
        mainSpine.getAnimation().playAnimation("text1_card_approach", false);
        mainSpine.setVisibility(1);

        for (int i = 0; i < CHOICE_COUNT; i++) {
            cards[i] = (StoryEntity) getEntity("board", i);
            // x is shifted by 600 and y is mirrored about 400; for example, a card reporting
            // (-313.31, 191.93) moves to (286.69, 208.07).
            cards[i].setPosition(cards[i].getX() + 600, 400 - cards[i].getY());
            initialPositions[i] = new Vector2();
            // cpy stores a separate vector, so moving the card later leaves the saved start
            // position unchanged.
            initialPositions[i] = cards[i].getPosition().cpy();
            TextureRegion trRegion = this.storyAsset.loadTextureRegion("wordwrite/" + choiceList.get(i) + ".png");
            cards[i].getAnimation().setAttachment("yun2", "yun2", trRegion);
            cards[i].setClickable(true);
            // The tag is compared with equals, so storing a new String copy does not affect the
            // match against currentTag.
            cards[i].setTag(new String(choiceList.get(i)));
            cards[i].setPosition(cards[i].getX(), cards[i].getY());
            cards[i].setVisibility(1);
            // The listener reads currentTag when the click happens, not when the listener is
            // created, so it follows the round changes made in layoutCover.
            cards[i].setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity container) {
                    //点击事件
                    String tag = (String) container.getTag();
                    if (tag.equals(currentTag)) {
                        onCorrectCardTouched((StoryEntity) container);
                    } else {
                        onWrongCardTouched((StoryEntity) container);
                    }
                }
            });
        }
        alignEntities(cards);

        // Copies each card's word texture onto the main skeleton's matching slot, for example card
        // 0's tag image into "cao1".
        for (int i = 0; i < cards.length; i++) {
            String tag = (String) cards[i].getTag();
            TextureRegion trRegion = this.storyAsset.loadTextureRegion("wordwrite/" + tag + ".png");
            mainSpine.getAnimation().setAttachment(CHOICE_TAGS[i], CHOICE_TAGS[i], trRegion);
        }
        // The first progress call passes roundIndex * 2, which is 0 at creation.
        playProcessEffect(10, roundIndex * 2);
        effectSpine2 = (StoryEntity) getEntity("effect");
        effectSpine2.setVisibility(1);
        new DialogueAction(mainSpine, "g1_1", "").execute();
    }

    @Override
    public void start() {
        fadeIn();
        // The card entrance starts 5 after fadeIn, and input is enabled only when the entrance
        // timeline ends.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                playCardEntrance();
            }
        }, 5f);
    }
    @Override
    public void finish() {
        fadeOut();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.notifyDone();
            }
        }, 0.5f);
    }

    /**
     * Disabling the card first means a second click on it cannot count again. The click
     * animation's "disappear" event removes the yun2 attachment and its "appear" event puts the
     * answer image there.
     */
    private void onCorrectCardTouched(final StoryEntity container) {
        container.setEnabled(false);
        playReadInstructions();
        // Loads the answer image from the asset path, for example "<assetPath>/threepig1.png" in
        // round 0, rather than the "wordwrite/threepig1.png" shown on the card face.
        final TextureRegion trRegion = this.storyAsset.loadTextureRegion(storyAsset.getAssetPath() + "/" + currentTag + ".png");
        container.getAnimation().playAnimation("text1_card_click", false);
        container.getAnimation().play();
        container.getAnimation().setSpineListener(new AnimationEventListener() {
            @Override
            public void onEvent(AnimatedEntity entity, String animation, String event) {
                if (event.equals("disappear")) {
                    ((SpineAnimationEntity) container.getAnimation()).setAttachment("yun2", null);
                } else if (event.equals("appear")) {
                    ((SpineAnimationEntity) container.getAnimation()).setAttachment("yun2", "yun2", trRegion);
                }
            }
        });
        container.getAnimation().setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity animatedEntity) {
                // The count rises when the click animation completes, not on the click, so the
                // round ends after the third such animation has finished.
                correctCount++;
                if (correctCount >= CORRECT_TARGET) {
                    playRoundEnd();
                }
            }
        });
    }

    private void onWrongCardTouched(final StoryEntity entity) {
        playIntroInstructions();
        // The wobble runs for BOUNCE_DURATION (0.3), and its callback then reverts the card over
        // another 0.3.
        entity.playAnimation(new WobbleAction(1, 10).setDuration(BOUNCE_DURATION)).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                entity.revertToNormal(BOUNCE_DURATION);
            }
        });
    }



    private void initPauseButton() {
        mainSpine.getAnimation().play();
        mainSpine.getAnimation().setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity animatedEntity) {
                mainSpine.setVisibility(1);
                for (int i = 0; i < cards.length; i++) {
                    cards[i].setVisibility(0);
                }
            }
        });
    }

    private void closeRound() {
        mainSpine.setVisibility(0);
        for (int i = 0; i < cards.length; i++) {
            cards[i].setVisibility(1);
        }
        mainSpine.getAnimation().playAnimation("text1_card_closed_field", false);
        mainSpine.getAnimation().play();
        mainSpine.getAnimation().setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity animatedEntity) {
                if (com.obmebex.lms.zhstory.story.Analytics.getInstance().hasNext()) {
                    com.obmebex.lms.zhstory.story.Analytics.getInstance().nextScene();
                }
            }
        });
    }



    /**
     * Plays the intro for roundIndex and then fades the cards in one after another. Card i starts
     * at (i + 1) * 0.2 - 0.04, so card 0 starts at 0.16 and card 5 at 1.16. Each card gets a type
     * 7 tween to 1, to 1.2 after 0.2 more, and back to 1 after 0.4, plus a type 8 tween to 1. The
     * last of these ends at 1.76, when the callback enables input.
     */
    private void playCardEntrance() {
        // This is reached only while roundIndex is below ROUND_COUNT, so the index stays inside
        // INTRO_ANIMATIONS.
        new DialogueAction(mainSpine, INTRO_ANIMATIONS[roundIndex], "").execute();
        float duration = 0.2f;
        float bounceDuration = 0.2f;
        Timeline tween = Timeline.createParallel();
        for (int i = 0; i < cards.length; i++) {
            // Each card starts at alpha 0 and scale 6 before its tweens run.
            cards[i].setVisibility(0);
            cards[i].setAlpha(0);
            cards[i].setScale(6);
            tween.push(Tween.to(cards[i], 7, duration).ease(Linear.INOUT).target(1)
                    .delay((i + 1) * duration - duration * 0.2f));
            tween.push(Tween.to(cards[i], 7, bounceDuration).ease(Linear.INOUT).target(1.2f)
                    .delay((i + 1) * duration - duration * 0.2f + bounceDuration));
            tween.push(Tween.to(cards[i], 7, bounceDuration).ease(Linear.INOUT).target(1)
                    .delay((i + 1) * duration - duration * 0.2f + bounceDuration * 2));
            tween.push(Tween.to(cards[i], 8, duration).ease(Linear.INOUT).target(1)
                    .delay((i + 1) * duration - duration * 0.2f));
        }
        tween.start(getTweenManager());
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                enableInput();
            }
        });
    }

    /**
     * Wrong cards in the first half of the array (i < 3) get a type 2 target 10 above their y and
     * then one 500 below it; cards in the second half get the opposite. The stagger, count * 0.11,
     * counts only wrong cards, so the third wrong card starts at 0.22. Correct cards move to the
     * offset centre (600, 400) after 0.45 and get a type 8 tween to 0.
     */
    private void playRoundEnd() {
        Timeline tween = Timeline.createParallel();
        int count = 0;
        for (int i = 0; i < cards.length; i++) {

            String tag = (String) cards[i].getTag();
            if (!tag.equals(currentTag)) {
                if (i < cards.length / 2) {
                    tween.push(Tween.to(cards[i], 2, 0.01f)
                            .target(cards[i].getY() + 10).delay(count * 0.11f));
                    tween.push(Tween.to(cards[i], 2, 0.1f)
                            .target(cards[i].getY() - 500).delay(count * 0.11f));
                } else {
                    tween.push(Tween.to(cards[i], 2, 0.01f)
                            .target(cards[i].getY() - 10).delay(count * 0.11f));
                    tween.push(Tween.to(cards[i], 2, 0.1f)
                            .target(cards[i].getY() + 500).delay(count * 0.11f));
                }
                count++;
            } else {
                tween.push(Tween.to(cards[i], 3, 0.1f)
                        .target(600 + getOffsetX(), 400 + getOffsetY()).delay(0.19f + 0.25f + 0.01f));

                // In the tween engine the delay calls add up, so this tween starts after about
                // 0.9.
                tween.push(Tween.to(cards[i], 8, 0.1f).target(0)
                        .delay(0.25f).delay(0.65000004f));
            }
        }
        tween.start(getTweenManager());
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // roundIndex is increased before the check; after the fifth round it is 5, so the
                // final branch runs and passes a progress value of 10.
                roundIndex++;
                if (roundIndex >= ROUND_COUNT) {
                    playProcessEffectThen(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {
                            effectSpine2.setVisibility(0);
                            effectSpine2.getAnimation().playAnimation("effect", false);
                            effectSpine2.getAnimation().play();
                            new DialogueAction(mainSpine, "g1_4", "").execute();
                            effectSpine2.getAnimation().setListener2(new AnimationListener() {
                                @Override
                                public void onComplete(AnimatedEntity entity) {
                                    dismissNextButton();
                                }
                            });
                        }
                    }, 10, roundIndex * 2);
                } else {
                    // Otherwise the next round is laid out once the progress effect completes; for
                    // example, after round 1 currentTag becomes "threepig2" and the intro plays
                    // "g0_6".
                    playProcessEffectThen(new AnimationListener() {
                        @Override
                        public void onComplete(AnimatedEntity entity) {
                            layoutCover();
                            playCardEntrance();
                        }
                    }, 10, roundIndex * 2);
                }
            }
        });
    }

    /**
     * Resets a round for the current roundIndex. It rebuilds the six choices and then moves each
     * card back to its saved position, rewinds its animation, sets its word texture and tag,
     * re-enables it and attaches a new click listener. The main skeleton's slot textures are set
     * only in onCreate and are not updated here.
     */
    public void layoutCover() {
        currentTag = STORY_NAME + (roundIndex + 1);	//当前正确的选块
        choiceRound = INITIAL_ROUND;
        // Resetting the count here lets each round require CORRECT_TARGET new correct completions.
        correctCount = 0;
        WordWriteChoices choicesBuilder = new WordWriteChoices(this, currentTag, choiceRound);
        List<String> choiceList = choicesBuilder.buildChoices(3, CHOICE_COUNT);
        for (int i = 0; i < CHOICE_COUNT; i++) {
            cards[i].setVisibility(0);
            // Alpha and the animation are restored here, along with position and the enabled flag,
            // which the previous round's entrance, click and end tweens had changed.
            cards[i].setAlpha(1f);
            cards[i].getAnimation().rewind();
            cards[i].setPosition(initialPositions[i]);
            TextureRegion trRegion = this.storyAsset.loadTextureRegion("wordwrite/" + choiceList.get(i) + ".png");
            cards[i].getAnimation().setAttachment("yun2", "yun2", trRegion);
            cards[i].setTag(new String(choiceList.get(i)));
            cards[i].setEnabled(true);
            cards[i].setVisibility(1);
            cards[i].setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity container) {
                    //点击事件
                    String tag = (String) container.getTag();
                    if (tag.equals(currentTag)) {
                        onCorrectCardTouched((StoryEntity) container);
                    } else {
                        onWrongCardTouched((StoryEntity) container);
                    }
                }
            });
        }
        alignEntities(cards);
    }
}
