/*
 * Runs a single-round matching game on one composite board sprite: the two words in roundWords are
 * the answers, and four draggable cards carry choice names and textures. start fades in, and half
 * a second later layoutCover plays the approach animation on the board and the cards, then makes
 * the cards movable. A drop counts only when the touch point lies in the matching slot's box and
 * the card's name equals that slot's word. Two matches run initPauseButton, which plays the
 * closing animation and then dismissNextButton. Wrong drops only send the card back, and no
 * results are recorded.
 */
package com.obmebex.lms.zhstory.popup.start.game5;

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

public class PopupStartGame5World extends BaseStoryWorld implements PointerListener {
	/**
	 * The word count picks the animation and hit-box names: with two words the animations use
	 * suffix 1 and the boxes are bb_2_1 and bb_2_2.
	 */
	public static final String[] roundWords = new String[] { "too", "shine" };
	public static final String[] cardNames = new String[] { "yang3", "mu", "tai4", "tou" };
	/**
	 * Indexed like roundWords: a match on too (index 0) shows wordcard_b and puts its texture in
	 * region tai, while shine shows wordcard_a and uses region yang.
	 */
	public static final String[] wordCardNames = new String[] { "wordcard_b", "wordcard_a" };
	public static final String[] wordRegionNames = new String[] { "tai", "yang" };

	public StoryEntity boardSprite;

	public StoryEntity[] cards = new StoryEntity[cardCount];
	public int matchCount;
	public String[] boardWords;
	
	public static final float moveTime = 0.3F;
	public static final int cardCount = 4;
	public static final float returnTime = 0.3f;

	public PopupStartGame5World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		matchCount = 0;
		// boardWords refers to the roundWords array itself, not to a copy.
		boardWords = roundWords;
		boardSprite = (StoryEntity)findEntity("board");
		boardSprite.setVisibility(1);
		boardSprite.getAnimation().setEnabled(false);
		List<String> words = new ArrayList<String>();

		WordWriteChoices gameChooseCharacter = new WordWriteChoices(this, boardWords);
		// Card i takes texture i and name i, so the two lists must line up by index and hold at
		// least four entries.
		List<String> names = gameChooseCharacter.buildChoicesFromAnswers(cardCount);
		List<TextureRegion> trRegions = gameChooseCharacter.loadTextures(names);
		for (int i = 0; i < cards.length; i++) {
			cards[i] = (StoryEntity)findEntity("card", i);
			cards[i].moveToSidePosition();
			cards[i].getAnimation().setRegionAttachment(cardNames[i], cardNames[i], trRegions.get(i));

			cards[i].getAnimation().setEnabled(false);
			cards[i].setVisibility(1);
			cards[i].setUserData(names.get(i));

			cards[i].setDragAndDropListener(new DragListener2() {

				@Override
				public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

				}

				@Override
				public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
					// The test uses the touch point, not the card's bounds, and a later matching
					// slot would override an earlier one.
					int pointer = -1;
					String cardName = (String)container.getUserData();
					for (int i = 0; i < boardWords.length; i++) {
						String boardName = boardWords[i];
						// the drop counts only inside the matching slot's bounding box on the board
						if (boardSprite.getAnimation().hitTest("bb_" + boardWords.length + "_" + (i + 1), touchX, touchY) &&
								boardName.equals(cardName)) {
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

	@Override
	public void start() {
		fadeIn();
		schedule(new Timer.Task() {

			@Override
			public void run() {
				layoutCover();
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
	 * Plays the approach animation with suffix boardWords.length - 1, then loops the board's idle
	 * animation. Each card loops its idle animation, becomes movable and calls enableInput when
	 * its own approach completes, so enableInput is called once per card.
	 */
	private void layoutCover() {
		boardSprite.setVisibility(0);
		boardSprite.getAnimation().setAnimation("lmage_card_approach_" + (boardWords.length - 1), false);
		boardSprite.getAnimation().play();
		boardSprite.getAnimation().setListener2(new AnimationListener() {

			@Override
			public void onComplete(AnimatedEntity entity) {
				boardSprite.getAnimation().setAnimation("lmage_card_idle"+(boardWords.length - 1), true);
				boardSprite.getAnimation().play();
			}
		});
		for (int i = 0; i < cards.length; i++) {
			// Each listener needs its own card index, so it is copied into a final local for the
			// anonymous class.
			final int index = i;
			cards[i].setVisibility(0);
			cards[i].getAnimation().setAnimation("lmage_card_approach_" + (boardWords.length - 1), false);
			cards[i].getAnimation().play();
			cards[i].getAnimation().setListener2(new AnimationListener() {

				public void onComplete(AnimatedEntity entity) {
					cards[index].getAnimation().setAnimation("lmage_card_idle", true);
					cards[index].getAnimation().play();
					cards[index].setMovable(true);
					enableInput();
				}
			});
		}

	}

	/**
	 * Runs once both slots are filled. It plays the closing animation on the board and the cards
	 * and calls dismissNextButton when the board's animation finishes. That listener then clears
	 * itself, so a later completion on the board does not call dismissNextButton again.
	 */
	private void initPauseButton() {
		boardSprite.getAnimation().setAnimation("lmage_card_closed_field_" + (boardWords.length - 1), false);
		boardSprite.getAnimation().play();
		boardSprite.getAnimation().setListener2(new AnimationListener() {

			@Override
			public void onComplete(AnimatedEntity entity) {
				dismissNextButton();
				boardSprite.getAnimation().setListener2(null);
			}
		});
		for (int i = 0; i < cards.length; i++) {
			cards[i].getAnimation().setAnimation("lmage_card_closed_field_" + (boardWords.length - 1), false);
			cards[i].getAnimation().play();
			cards[i].getAnimation().setListener2(new AnimationListener() {
				public void onComplete(AnimatedEntity entity) {

				}

			});
		}
	}

	/**
	 * Sets the matched card to visibility 1, turns on the board's word card for that slot and puts
	 * wordwrite/<word>.png in its region. For example, index 1 loads wordwrite/shine.png into
	 * region yang. The second match starts the closing sequence.
	 */
	private void onCardDropped(StoryEntity dragEntity, int boardIndex) {
		dragEntity.setVisibility(1);
		boardSprite.getAnimation().setAttachment(wordCardNames[boardIndex], wordCardNames[boardIndex]);
		TextureRegion trRegion = storyAsset.getTextureRegion("wordwrite/" + boardWords[boardIndex] + ".png");

		boardSprite.getAnimation().setRegionAttachment(wordRegionNames[boardIndex], wordRegionNames[boardIndex], trRegion);

		matchCount++;
		if (matchCount >= boardWords.length) {
			initPauseButton();
		}
	}

	/**
	 * Moves the card back over returnTime (0.3 s); a miss is not counted.
	 */
	private void onCardRejected(StoryEntity dragEntity) {
		dragEntity.revertToNormal(returnTime);
	}

}
