/*
 * Runs a three-round drag-and-drop matching game. Each round shows two word cards, taken as the
 * next pair from wordList, and four draggable character cards; a card dropped on a word card whose
 * word equals the card's user data fills that slot. init builds round zero. start fades in, and
 * half a second later initPauseButton plays the composite start_finish approach animation before
 * revealing the separate entities and enabling dragging. Each correct drop fills the slot on both
 * the word card and start_finish. Two matches trigger completeRound, which either sets up the next
 * round through layoutCover and initPauseButton or plays the final cloud effect and dialogue.
 */
package com.obmebex.lms.zhstory.popup.start.game4;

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
import java.util.List;

public class PopupStartGame4World extends BaseStoryWorld implements PointerListener {
	/**
	 * Read two entries per round: round 0 uses indices 0 and 1, round 1 uses 2 and 3, and round 2
	 * uses 4 and 5, so roundCount is 6 / boardSize = 3.
	 */
	public static final String[] wordList = new String[] { "threepig2", "threepig4", "threepig3", "threepig4", "threepig5", "threepig3" };
	/**
	 * Card i gets its texture in slot cardSpriteNames[i], both on card i and on start_finish, so
	 * this order must follow the card entity indices.
	 */
	public static final String[] cardSpriteNames = new String[] { "shi", "mu2", "huo", "tou2" };
	/**
	 * For word card i, slotRegionNames[i] is the region switched on once the slot is filled, and
	 * slotLabelNames[i] receives the matched word's texture; both are cleared when a round is set
	 * up.
	 */
	public static final String[] slotRegionNames = new String[] { "card_a", "card_b" };
	public static final String[] slotLabelNames = new String[] { "mu", "tou" };

	public StoryEntity startFinishSprite;
	public StoryEntity[] wordCards;
	public StoryEntity[] cards = new StoryEntity[cardCount];
	public StoryEntity effectSprite;
	public static final int boardSize = 2;
	/**
	 * Saved in init after moveToSidePosition, using cpy() so that later drags do not change the
	 * stored vectors; layoutCover puts the cards back here each round.
	 */
	private Vector2[] cardHomePositions = new Vector2[cardCount];
	private String[] boardNames = new String[boardSize];
	/**
	 * Correct drops in the current round; reaching boardNames.length (2) ends the round.
	 */
	private int matchCount;
	/**
	 * Zero-based round index, advanced only in completeRound after the closing animation finishes.
	 */
	private int roundIndex;
	private int roundCount;

	public static final float moveTime = 0.3F;
	public static final int cardCount = 4;
	public static final float returnTime = 0.3f;

	public PopupStartGame4World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		matchCount = 0;
		// With roundIndex at 0, as on a new world, this copies wordList[0] and wordList[1]; later
		// rounds are loaded by layoutCover.
		for (int i = roundIndex * boardNames.length; i < boardNames.length; i++) {
			boardNames[i] = wordList[i];
		}
		roundCount = wordList.length / boardSize;
		// start_finish receives every attachment set on the cards and word cards, so its approach
		// and closing animations show the same content.
		startFinishSprite = (StoryEntity)findEntity("start_finish");
		startFinishSprite.setVisibility(1);
		wordCards = new StoryEntity[boardNames.length];

		for (int i = 0; i < wordCards.length; i++) {
			wordCards[i] = (StoryEntity)findEntity("wordcard", i);
			wordCards[i].getAnimation().setAnimation("lmage_card_idle1", true);
			// Clearing both attachments leaves each word card blank until a matching drop fills
			// it.
			wordCards[i].getAnimation().setAttachment(slotRegionNames[i], null);
			wordCards[i].getAnimation().setAttachment(slotLabelNames[i], null);
			wordCards[i].setVisibility(1);
		}

		List<String> words = new ArrayList<String>();
		WordWriteChoices gameChooseCharacter = new WordWriteChoices(this, boardNames);
		// Card i shows trRegions.get(i) and carries names.get(i) as user data, so the two lists
		// must line up by index and hold at least cardCount entries.
		List<String> names = gameChooseCharacter.buildChoicesFromAnswers(cardCount);
		List<TextureRegion> trRegions = gameChooseCharacter.loadTextures(names);

		for (int i = 0; i < cards.length; i++) {
			cards[i] = (StoryEntity)findEntity("card", i);
			// The side position is applied before the position is saved, so that side position
			// becomes the card's home for later rounds.
			cards[i].moveToSidePosition();
			cardHomePositions[i] = cards[i].getPosition().cpy();
			cards[i].getAnimation().setRegionAttachment(cardSpriteNames[i], cardSpriteNames[i], trRegions.get(i));
			startFinishSprite.getAnimation().setRegionAttachment(cardSpriteNames[i], cardSpriteNames[i], trRegions.get(i));

			cards[i].getAnimation().setEnabled(false);
			cards[i].setVisibility(1);
			// The drop listener compares this name with the words in boardNames.
			cards[i].setUserData(names.get(i));

			cards[i].setDragAndDropListener(new DragListener2() {

				@Override
				public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

				}

				@Override
				public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
					// A slot is accepted only if its word card overlaps the dropped card and its
					// word equals the card's name; if both slots qualified, the later index would
					// win. Any other drop is handled as a miss.
					int pointer = -1;
					String cardName = (String)container.getUserData();
					for (int i = 0; i < boardNames.length; i++) {
						String boardName = boardNames[i];
						if (wordCards[i].overlaps(container) && boardName.equals(cardName)) {
							pointer = i;
						}
					}
					if (pointer != -1) {
						onCardDropped((StoryEntity)container, pointer);
					} else {
						onCardRejected((StoryEntity)container);
					}
				}
			});
		}

		// The second argument is 3 * roundIndex: 0 here, then 3 and 6 before later rounds, and 10
		// after the last round.
		playProcessEffect(10, 3 * roundIndex);
		effectSprite = (StoryEntity)findEntity("effect");
		effectSprite.setVisibility(1);

		new DialogueAction(startFinishSprite, "g4_1", "").execute();

	}

	@Override
	public void start() {
		// enableInput is reached only through initPauseButton's completion listener, which is
		// scheduled 0.5 s after the fade begins.
		fadeIn();
		schedule(new Timer.Task() {

			@Override
			public void run() {
				initPauseButton();
			}
		}, 0.5f);
	}

	@Override
	public void finish() {
		fadeOut();
		schedule(new Timer.Task() {

			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

	/**
	 * Plays start_finish's one-shot approach animation. Only when it completes does the code set
	 * start_finish to visibility 1, switch the word cards and cards to visibility 0 with looping
	 * idle animations, make the cards movable and enable input. It is called from start for the
	 * first round and after layoutCover for later rounds.
	 */
	private void initPauseButton() {
		startFinishSprite.setVisibility(0);
		startFinishSprite.getAnimation().setAnimation("lmage_card_approach", false);
		startFinishSprite.getAnimation().play();
		startFinishSprite.getAnimation().setListener2(new AnimationListener() {

			@Override
			public void onComplete(AnimatedEntity entity) {
				startFinishSprite.setVisibility(1);

				for (int i = 0; i < wordCards.length; i++) {
					wordCards[i].setVisibility(0);
					wordCards[i].getAnimation().setAnimation("lmage_card_idle1", true);
					wordCards[i].getAnimation().play();
				}

				for (int i = 0; i < cards.length; i++) {
					cards[i].setVisibility(0);
					cards[i].getAnimation().setAnimation("lmage_card_idle1", true);
					cards[i].getAnimation().play();
					cards[i].setMovable(true);
				}
				enableInput();
			}
		});

	}

	/**
	 * Ends a round after two matches. It sets the individual entities to visibility 1, sets
	 * start_finish to visibility 0 and plays its closing animation, which shows the filled slots
	 * because onCardDropped copied them onto start_finish. roundIndex advances only when that
	 * animation completes.
	 */
	private void completeRound() {
		for (int i = 0; i < wordCards.length; i++) {
			wordCards[i].setVisibility(1);
		}

		for (int i = 0; i < cards.length; i++) {
			cards[i].setVisibility(1);
		}

		startFinishSprite.setVisibility(0);
		startFinishSprite.getAnimation().setAnimation("lmage_card_closed_field", false);
		startFinishSprite.getAnimation().play();
		startFinishSprite.getAnimation().setListener2(new AnimationListener() {

			@Override
			public void onComplete(AnimatedEntity entity) {
				roundIndex++;
				// With roundCount at 3, this branch runs after the third round, when roundIndex
				// reaches 3.
				if (roundIndex >= roundCount) {
					// After the last round the progress effect goes to 10 of 10, then the cloud
					// effect and dialogue g4_2 play; dismissNextButton waits for the cloud
					// animation to complete.
					playProcessEffectThen(new AnimationListener() {

						@Override
						public void onComplete(AnimatedEntity entity) {
							effectSprite.setVisibility(0);
							effectSprite.getAnimation().setAnimation("cloud", false);
							effectSprite.getAnimation().play();
							new DialogueAction(startFinishSprite, "g4_2","很好，我们拿到了第4颗云朵形宝石。要再接再厉哦！").execute();
							effectSprite.getAnimation().setListener2(new AnimationListener() {
								
								@Override
								public void onComplete(AnimatedEntity entity) {
									dismissNextButton();
								}
							});
						}
					}, 10, 10);

				} else {
					// For other rounds progress goes to 3 * roundIndex (for example, 3 after the
					// first round), and the next pair is laid out before the approach animation
					// plays again.
					playProcessEffectThen(new AnimationListener() {

						public void onComplete(AnimatedEntity entity) {
							layoutCover();
							initPauseButton();
						}
					}, 10, 3 * roundIndex);
				}
			}
		});
	}

	/**
	 * Handles a correct drop: it records success, sets the card to visibility 1, fills slot
	 * boardIndex on both the word card and start_finish, and counts the match. For example, in
	 * round 0 index 0 holds threepig2, so wordwrite/threepig2.png goes into label slot mu.
	 */
	private void onCardDropped(StoryEntity dragEntity, int boardIndex) {
		recordResult(true);
		dragEntity.setVisibility(1);

		wordCards[boardIndex].getAnimation().setAttachment(slotRegionNames[boardIndex], slotRegionNames[boardIndex]);
		startFinishSprite.getAnimation().setAttachment(slotRegionNames[boardIndex], slotRegionNames[boardIndex]);
		TextureRegion trRegion = storyAsset.getTextureRegion("wordwrite/" + boardNames[boardIndex] + ".png");
		wordCards[boardIndex].getAnimation().setRegionAttachment(slotLabelNames[boardIndex], slotLabelNames[boardIndex], trRegion);
		startFinishSprite.getAnimation().setRegionAttachment(slotLabelNames[boardIndex], slotLabelNames[boardIndex], trRegion);

		matchCount++;

		if (matchCount >= boardNames.length) {
			completeRound();
		}
	}

	/**
	 * Records a miss and moves the card back over returnTime (0.3 s); matchCount does not change.
	 */
	private void onCardRejected(StoryEntity dragEntity) {
		recordResult(false);
		dragEntity.revertToNormal(returnTime);
	}

	/**
	 * Sets up round roundIndex: it resets matchCount, loads the next word pair, clears the
	 * word-card slots, returns the cards to their saved homes and gives them new textures, names
	 * and drop listeners. For roundIndex 1 the board becomes wordList[2] and wordList[3], that is
	 * threepig3 and threepig4. initPauseButton must follow to reveal the entities and enable
	 * input.
	 */
	public void layoutCover() {
		matchCount = 0;
		for (int i = 0; i < boardNames.length; i++) {
			boardNames[i] = wordList[roundIndex * boardNames.length+i];
		}
		startFinishSprite = (StoryEntity)findEntity("start_finish");
		startFinishSprite.setVisibility(1);
		wordCards = new StoryEntity[boardNames.length];

		for (int i = 0; i < wordCards.length; i++) {
			wordCards[i] = (StoryEntity)findEntity("wordcard", i);
			wordCards[i].getAnimation().setAnimation("lmage_card_idle1", true);
			wordCards[i].getAnimation().setAttachment(slotRegionNames[i], null);
			wordCards[i].getAnimation().setAttachment(slotLabelNames[i], null);
			wordCards[i].setVisibility(1);
		}

		List<String> words = new ArrayList<String>();
		WordWriteChoices gameChooseCharacter = new WordWriteChoices(this, boardNames);
		List<String> names = gameChooseCharacter.buildChoicesFromAnswers(cardCount);
		List<TextureRegion> trRegions = gameChooseCharacter.loadTextures(names);

		for (int i = 0; i < cards.length; i++) {
			cards[i] = (StoryEntity)findEntity("card", i);
			// Uses the position saved in init rather than moveToSidePosition, so cards left where
			// they were dropped in the last round go back to their starting places.
			cards[i].setPosition(cardHomePositions[i]);
			cards[i].getAnimation().setRegionAttachment(cardSpriteNames[i], cardSpriteNames[i], trRegions.get(i));
			startFinishSprite.getAnimation().setRegionAttachment(cardSpriteNames[i], cardSpriteNames[i], trRegions.get(i));

			cards[i].getAnimation().setEnabled(false);
			cards[i].setVisibility(1);
			cards[i].setUserData(names.get(i));

			// A new listener is set each round with the same matching rule as in init, reading the
			// boardNames and wordCards of the current round.
			cards[i].setDragAndDropListener(new DragListener2() {

				@Override
				public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

				}

				@Override
				public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
					int pointer = -1;
					String cardName = (String)container.getUserData();
					for (int i = 0; i < boardNames.length; i++) {
						String boardName = boardNames[i];
						if (wordCards[i].overlaps(container) && boardName.equals(cardName)) {
							pointer = i;
						}
					}
					if (pointer != -1) {
						onCardDropped((StoryEntity)container, pointer);
					} else {
						onCardRejected((StoryEntity)container);
					}
				}
			});
		}
	}
}
