/*
 * Runs a 4x4 scratch-card popup in which three pairs of the two words passed in the activity
 * arguments sit in adjacent cells. init places the pairs through pickSolutions, findPlacements and
 * markPlacement, which share cellChoices, availableCells and solutions. It then fills every other
 * cell with a random word from a word list and lays a ScratchTile over each word sprite. start
 * plays the intro, which shows tiles and words once the spine start animation ends. checkFinished
 * calls finish when each pair has a visible tile, and finish starts a timer chain: flash, spin,
 * hide grid, spine animations, paper, then finishing the story activity.
 */
package com.obmebex.lms.zhstory.popup.scratch;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BasePopupWorld;
import com.obmebex.lms.zhstory.popup.scratch.match.ScratchTile;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PopupScratchWorld extends BasePopupWorld {
	public static final int CELL_COUNT = 16;// 格子数
	public static final int GRID_SIZE = 4;
	/**
	 * Length of each placed pair, and how many words are read from the activity arguments.
	 */
	public static final int CHARACTER_COUNT = 2;// 角色数
	/**
	 * Number of pairs placed in the grid; solutions holds one entry per pair.
	 */
	public static final int TARGET_COUNT = 3;//网格中答案数量
	/**
	 * findPlacements reports horizontal as STEP_HORIZONTAL, which has the same value 1 as
	 * PLACEMENT_HORIZONTAL, so both name the same case in pickSolutions.
	 */
	public static final int PLACEMENT_HORIZONTAL = 1;//方向:横向
	public static final int PLACEMENT_VERTICAL = 2;//方向:纵向
	public static final int PLACEMENT_DIAGONAL = 3;//方向:斜向
	
	/**
	 * Index offsets between neighbouring cells in the row-major grid: +1 is the next column, +4
	 * the next row, +5 down and right; from cell 5 they reach 6, 9 and 10.
	 */
	public static final int STEP_HORIZONTAL = 1;
	public static final int STEP_VERTICAL = 4;
	public static final int STEP_DIAGONAL = 5;
	
	public static final int STATE_HIDDEN = 1;//隐藏状态
	public static final int STATE_VISIBLE = 2;//显示状态

	public static final String[] PIG_ASSET_NAMES = new String[] {
			"threepig3",
			"threepig4"
			};

	/**
	 * Spine attachment names that init passes null for, together with magic_paper.
	 */
	public static final String[] ANIMATION_NAMES = {
			"c_a",
			"c_b",
			"d_a",
			"h_a",
			"m_a",
			"m_b",
			"m_c",
			"m_d",
			"s_a",
			"t_a",
			"t_b",
			"t_c",
			"t_d",
			"t_e",
			"x_a",
			"y_a"
			};

	public SpineAnimationEntity gameSpine;

	public SpriteEntity paper;

	/**
	 * Set to true by finish after its 0.5 s delay; render calls drawOverlay only while it is
	 * false.
	 */
	public boolean ready;//游戏是否已完成

	/**
	 * Counts flashGrid passes; flashGrid recurses until it reaches 5, then resets it to 0 before
	 * spinCharacters.
	 */
	private int flashRound;

	public ScratchTile[] scratchCells = new ScratchTile[CELL_COUNT];//刮刮乐格子
	public SpriteEntity[] characterImages = new SpriteEntity[CELL_COUNT];//格子下面的角色们
	/**
	 * Per cell: 0 for a filler word, or 1 or 2 when the cell shows chosenWords[0] or
	 * chosenWords[1] of a pair; only markPlacement writes non-zero values.
	 */
	public int[] cellChoices = new int[CELL_COUNT];//游戏中答案位置
	/**
	 * Cells not yet used by any pair; pickSolutions draws start cells from it and markPlacement
	 * removes both cells of each pair.
	 */
	public List<Integer> availableCells = new ArrayList<Integer>();
	public List<String> wordPool = new ArrayList<String>();
	public String[] chosenWords = new String[CHARACTER_COUNT];//本次游戏的两个单词
	public List<Integer> placedIndices = new ArrayList<Integer>();
	/**
	 * One entry per pair: x is the start cell and y the step (1 or 4) to its second cell, e.g. (5,
	 * 4) covers cells 5 and 9.
	 */
	public Vector2[] solutions = new Vector2[TARGET_COUNT];//答案摆放位置
	public List<Integer> unusedIndices = new ArrayList<Integer>();
	public Vector2 startPoint = new Vector2();
	public Vector2 endPoint = new Vector2();

	public PopupScratchWorld(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// Initialize sound
		preloadSound("correct");
		preloadSound("game_appear");
		preloadSound("game_disappear");
		preloadSound("game_click");
		preloadSound("game_win_flash");
		preloadSound("game_win_slide");

		ready = false;

		// Resets placement state so findPlacements sees an empty grid; solutions gets fresh
		// vectors on each init.
		for (int index = 0; index < cellChoices.length; index++) {
			cellChoices[index] = 0;
		}
		for (int index = 0; index < solutions.length; index++) {
			solutions[index] = new Vector2();
		}
		for (int index = 0; index < CHARACTER_COUNT; index++) {
			// Needs at least CHARACTER_COUNT arguments; argument 0 also names the paper image
			// below.
			chosenWords[index] = storyActivity.getArguments()[index];
		}

		gameSpine = (SpineAnimationEntity) getEntity("game_3");

		for (int index = 0; index < ANIMATION_NAMES.length; index++) {
			gameSpine.setAttachment(ANIMATION_NAMES[index], null);
		}
		gameSpine.setAttachment("magic_paper", null);

		// The paper shows the first chosen word, loaded from the asset directory rather than from
		// word/white.
		final TextureRegion trItemRegion = asset.getTextureRegion(asset.getDirectory() + "/" + chosenWords[0]+ ".png");
		paper = new SpriteEntity(trItemRegion);
		paper.setCenter(getEntity("paper").getPosition());
		addEntity(paper);
		paper.setVisibility(STATE_HIDDEN);

		/** 获取刮刮乐背景图片 **/
		final TextureRegion trNormalRegion = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "grid_idle");
		final TextureRegion trHotRegion = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "grid_press");
		final TextureRegion trRightRegion = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "grid_right");

		/** 为图片分配位置 **/
		pickSolutions();

		/** 获取错误答案列表 **/
		final String content = asset.loadText("word/white/choices.txt");
		// By this point pickSolutions has filled cellChoices. Lines are split on the platform line
		// separator, each line is trimmed and split on commas, and the pieces go into wordPool
		// without further trimming.
		String[] names = content.trim().split(System.getProperty("line.separator"));
		for (int index = 0; index < names.length; index++) {
			final String[] itemNames = names[index].trim().split(",");
			for (int itemIndex = 0; itemIndex < itemNames.length; itemIndex++) {
				wordPool.add(itemNames[itemIndex]);
			}
		}

		/** 去掉本次游戏中的正确答案,避免再次被抽中 **/
		for (int index = 0; index < chosenWords.length; index++) {
			// List.remove drops only the first match, so a chosen word listed twice in the file
			// can still be drawn as a filler.
			wordPool.remove(chosenWords[index]);
		}

		// Marked cells show chosenWords[choice - 1], so each pair shows the first word at its
		// start cell and the second at start plus step.
		for (int index = 0; index < CELL_COUNT; index++) {
			final int choice = cellChoices[index];
			TextureRegion trCharacterRegion;
			if (choice != 0) {
				trCharacterRegion = asset.getTextureRegion("word/white/" + chosenWords[choice - 1] + ".png");
			} else {
				// Fillers are drawn independently per cell, so one filler word may appear in
				// several cells.
				final int randomNumber = RandomUtils.nextInt(wordPool.size());
				trCharacterRegion = asset.getTextureRegion("word/white/" + wordPool.get(randomNumber) + ".png");
			}

			/**小动物**/
			final SpriteEntity characterEntity = new SpriteEntity(trCharacterRegion);
			characterEntity.setCenter(getEntity("gird_p" + (index + 1)).getPosition());
			characterImages[index] = characterEntity;
			addEntity(characterEntity);

			/**刮层**/
			scratchCells[index] = new ScratchTile(trHotRegion, trNormalRegion, index, choice, trRightRegion);
			scratchCells[index].setCenter(getEntity("gird_p" + (index + 1)).getPosition());

			/**叠层顺序 刮层上移动物下**/
			characterEntity.setActivityIndex(2);
			// Word sprite and tile get different activity indices so the sortEntities call after
			// the loop can layer them.
			scratchCells[index].setActivityIndex(1);

			/**默认隐藏**/
			scratchCells[index].setVisibility(STATE_HIDDEN);
			// Both stay hidden until the intro's start animation completes.
			characterImages[index].setVisibility(STATE_HIDDEN);
		}

		/**重置资源顺序**/
		sortEntities();
	}


	@Override
	public void start() {
		/** aniamtion **/
		enableInput();
		// playIntro reveals the grid later, when the spine start animation completes.
		playIntro();
	}

	@Override
	public void finish() {
		/** aniamtion **/
		disableInput();

		// Input is turned off at once; the win sequence starts 0.5 s later, when ready also
		// becomes true.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				ready = true;
				playWinSequence();
			}
		}, 0.5f);
	}

	/** 从小分格中选3组空位作为答案摆放的位置 **/
	public void pickSolutions() {
		// For each of TARGET_COUNT pairs, picks a random available start cell, asks findPlacements
		// which directions fit, retries with a new random pick if none do, else picks one
		// direction at random and marks it. Example: start 7 allows only vertical, because 8 lies
		// in the next row, so cells 7 and 11 are marked.
		availableCells.clear();

		for (int solutionIndex = 0; solutionIndex < CELL_COUNT; solutionIndex++) {
			availableCells.add(new Integer(solutionIndex));
		}

		for (int solutionIndex = 0; solutionIndex < TARGET_COUNT; solutionIndex++) {
			boolean loop = true;
			while (loop) {
				System.out.println("*****************loop******************");
				loop = false;

				int randomNumber = RandomUtils.nextInt(availableCells.size());
				int choiceNumber = availableCells.get(randomNumber);//随即部位作为摆放位置

				System.out.println("*****************choiceNumber******************"+choiceNumber);

				List<Integer> result = new ArrayList<Integer>();
				result = findPlacements(choiceNumber);

				System.out.println("*****************print log of the result list******************");
				for (int indexResult = 0; indexResult < result.size(); indexResult++) {
					System.out.println(result.get(indexResult));
				}
				// An empty result means neither direction fits from this cell; the while loop
				// draws again, possibly the same cell.
				if(result.size()==0){
					loop = true;
				}else{
					int randomResultNumber = RandomUtils.nextInt(result.size());
					int resultNumber = result.get(randomResultNumber);//在可能摆放的结果中的方向中选取其一作为 结果 摆放

					System.out.println("*****************print log of the result number******************"+resultNumber);

					// The chosen code maps to the step stored in solutions[i].y: vertical uses 4,
					// horizontal uses 1.
					if(resultNumber == PLACEMENT_VERTICAL) {
						markPlacement(choiceNumber, 4);
						solutions[solutionIndex].x = choiceNumber;
						solutions[solutionIndex].y = 4;
					}else if(resultNumber == STEP_HORIZONTAL){
						markPlacement(choiceNumber, 1);
						solutions[solutionIndex].x = choiceNumber;
						solutions[solutionIndex].y = 1;
					}else if(resultNumber == PLACEMENT_DIAGONAL){
						markPlacement(choiceNumber, 5);
						solutions[solutionIndex].x = choiceNumber;
						solutions[solutionIndex].y = 5;
					}
				}
			}
		}
	}

	/**
	 * Returns the directions a pair may take from start cell number: vertical when number +
	 * STEP_VERTICAL is below CELL_COUNT and unmarked, horizontal when number + STEP_HORIZONTAL
	 * keeps the same number / GRID_SIZE and is unmarked; vertical is added first. The start cell
	 * is not checked here because pickSolutions takes it from availableCells, which excludes
	 * marked cells. Example: 13 gives 17 vertically, too large, and 14 horizontally in the same
	 * row.
	 */
	public List<Integer> findPlacements(int number) {
		List<Integer> result = new ArrayList<Integer>();
		int c = number / GRID_SIZE;
		int r = number % GRID_SIZE;

		/** 判断纵向和横向是否可行 **/
		// 纵向
		int step = STEP_VERTICAL;
		boolean loop = true;
		for (int index = 0; index < CHARACTER_COUNT - 1; index++) {
			int targetNumber = number + (index + 1) * step;

			int targetC = targetNumber / GRID_SIZE;
			int targetR = targetNumber % GRID_SIZE;

			if (r != targetR || targetNumber >= CELL_COUNT) {
				loop = false;
			}
			// Bounds guard before indexing cellChoices; an out-of-range target has already failed
			// the check above.
			if (targetNumber < CELL_COUNT) {
				if (cellChoices[targetNumber] > 0) {
					loop = false;
				}
			}
		}

		// 如果纵向成功，加入成功方向列表
		if (loop) {
			result.add(new Integer(PLACEMENT_VERTICAL));
		}

		// 横向
		step = STEP_HORIZONTAL;
		loop = true;
		for (int index = 0; index < CHARACTER_COUNT - 1; index++) {
			int targetNumber = number + (index + 1) * step;

			int targetC = targetNumber / GRID_SIZE;
			int targetR = targetNumber % GRID_SIZE;

			// Comparing the quotient c rejects a step from the end of one row to the start of the
			// next, e.g. 3 to 4.
			if (c != targetC) {
				loop = false;
			}
			// From cell 15 the target is 16, already rejected by the quotient check but outside
			// cellChoices, so the guard is still needed.
			if (targetNumber < CELL_COUNT) {
				if (cellChoices[targetNumber] > 0) {
					loop = false;
				}
			}
		}

		// 如果横向成功，加入成功方向列表
		if (loop) {
			result.add(new Integer(STEP_HORIZONTAL));
		}

		return result;
	}

	// 将可行的位置设置为答案列表的一部分
	public void markPlacement(int initPointer, int relatePointer) {
		// Writes 1 and 2 to cells initPointer and initPointer + relatePointer and removes both
		// from availableCells. The Integer object makes List.remove match by value; a plain int
		// would remove by position instead.
		for (int index = 0; index < CHARACTER_COUNT; index++) {
			cellChoices[index * relatePointer + initPointer] = index + 1;
			availableCells.remove(new Integer(index * relatePointer + initPointer));
		}
	}

	/**
	 * Finishes only when every pair in solutions has at least one of its two tiles in
	 * STATE_VISIBLE; count tallies pairs with neither, and any such pair blocks finishing.
	 * Example: for (5, 4) tiles 5 and 9 are checked.
	 */
	public void checkFinished() {
		boolean canFinish = true;

		int count = 0;
		for (int solutionIndex = 0; solutionIndex < TARGET_COUNT; solutionIndex++) {
			int choice = (int) solutions[solutionIndex].x;
			int pointer = (int) solutions[solutionIndex].y;
			boolean flag = true;
			for (int cellIndex = 0; cellIndex < CHARACTER_COUNT; cellIndex++) {
				if (scratchCells[cellIndex * pointer + choice].getState() == STATE_VISIBLE) {
					flag = false;
				}
			}
			if (flag) {
				count++;
			}
		}

		if (count > 0) {
			canFinish = false;
		}

		if (canFinish) {
			System.out.println("***********Finish***************");
			finish();
		}
	}

	private void drawOverlay(Batch batch) {
	}

	@Override
	public void render(Batch batch) {
		super.render(batch);
		if (!ready) {
			drawOverlay(batch);
		}
	}


	// 胜利之后的知识点展示序列PlayWinSequence()：
	/** 闪格子状态 **/
	public void playWinSequence() {
		/** 回到初始状态 **/

		resetScratchCells();

		// The tiles are first put back to their normal region; 0.3 s later the flash sound plays
		// and flashGrid starts.
		schedule(new Timer.Task() {
			@Override
			public void run() {


				playSound("game_win_flash", 1);
				flashGrid();
			}
		}, 0.3f);
	}

	public void resetScratchCells() {
		for (int index = 0; index < scratchCells.length; index++) {
			scratchCells[index].setRegion(scratchCells[index].getNormalRegion());
		}
	}

	/**
	 * One flash pass: each row lights its four tiles one at a time in random order, slot k at 0.1
	 * × k s for 0.1 s each, with the four rows running in parallel. The task for row 3, slot 3,
	 * ending about 0.4 s in, either starts the next pass or, once flashRound has reached 5, waits
	 * 0.5 s and calls spinCharacters; starting from 0 that gives six passes.
	 */
	public void flashGrid(){
		final TextureRegion trHotRegion = asset.getAtlasRegion(asset.getDirectory()+"/static.txt", "grid_light");

		for(int row = 0; row <4; row++){
			final int rowIndex = row;

			final int[] randomSequence = pickRandomIndices(4,4);

			for(int column = 0; column < randomSequence.length; column++){
				final int columnIndex = column;
				schedule(new Timer.Task() {
					@Override
					public void run() {
						/** 点亮 **/
						final ScratchTile entity = scratchCells[rowIndex * GRID_SIZE + randomSequence[columnIndex]];
						entity.setRegion(trHotRegion);

						schedule(new Timer.Task() {
							@Override
							public void run() {
								/** 熄灭 **/
								entity.setRegion(entity.getNormalRegion());
								// columnIndex is the slot, not the tile column, so the trigger
								// does not depend on which tile the shuffle put last.
								if(rowIndex == 3 && columnIndex == 3 && flashRound < 5){
									flashRound++;
									flashGrid();
								}
								else if(rowIndex == 3 && columnIndex == 3 && flashRound >= 5){
									/** 格子闪烁结束 触发小动物转圈再落地 **/
									/** 中间停顿0.5秒 **/
									schedule(new Timer.Task() {
										@Override
										public void run() {
											flashRound=0;
											/** 小动物转圈再落下**/
											spinCharacters();
										}
									}, 0.5f);
								}
							}
						}, 0.1f);
					}
				}, 0.1f*column);
			}
		}
	}
	/**
	 * Gives each word sprite a parallel tween lasting spinTime on tween types 4, 7 and 8 toward
	 * spinAmount, scaleMax and 0, each after a random delay from RandomUtils.nextFloat(3.0f).
	 */
	public void spinCharacters(){
		final int[] randomSequence = pickRandomIndices(characterImages.length,characterImages.length);

		//逐个转圈
		for(int index = 0; index < characterImages.length; index++){
			final float delayTime = RandomUtils.nextFloat(3.0f);
			final float spinTime = 1.2f;
			final float spinAmount = 720;
			final float scaleMax = 2;

			final SpriteEntity entity = characterImages[randomSequence[index]];

			Timeline tween = Timeline.createParallel();

			tween.push(Tween.to(entity, 4, spinTime).target(spinAmount).ease(Linear.INOUT).delay(delayTime));
			tween.push(Tween.to(entity, 7, spinTime).target(scaleMax).ease(Linear.INOUT).delay(delayTime));
			tween.push(Tween.to(entity, 8, spinTime).target(0).ease(Linear.INOUT).delay(delayTime));
			tween.start(getTweenManager());

			tween.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
				}

			});
		}

		//转圈结束，逐个滑出
		schedule(new Timer.Task() {
			@Override
			public void run() {
				// slideOut runs at a fixed 3.0 s rather than from the tweens, so changing spinTime
				// or the delay range does not move it.
				slideOut();
			}
		}, 3.0f);
	}

	/**
	 * Hides all word sprites and tiles, then after 0.5 s chains word_change, then closedfield on
	 * its completion, then a 0.2 s tween of gameSpine on type 2 to getY() - 1200, whose callback
	 * finishes the story activity.
	 */
	public void slideOut(){
		for (int index = 0; index < characterImages.length; index++) {
			characterImages[index].setVisibility(STATE_HIDDEN);
			scratchCells[index].setVisibility(STATE_HIDDEN);
		}


		schedule(new Timer.Task() {
			@Override
			public void run() {

				playSound("game_win_slide", 1);

				gameSpine.playAnimation("word_change", false);//word_change
				gameSpine.play();

				gameSpine.setListener2(new AnimationListener() {

					@Override
					public void onComplete(AnimatedEntity entity) {

						playSound("game_disappear", 1);
						gameSpine.playAnimation("closedfield", false);
						gameSpine.play();
						// Replacing the listener inside onComplete keeps the two animations in
						// order; the inner listener clears itself so closedfield's completion
						// handler runs once.
						gameSpine.setListener2(new AnimationListener() {
							@Override
							public void onComplete(AnimatedEntity entity) {
								Tween tween = Tween.to(gameSpine, 2, 0.2f).target((float) (gameSpine.getY() - 1200))
										.start(getTweenManager());
								tween.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										storyActivity.finish();
									}
								});

								gameSpine.setListener2((AnimationListener) null);
							}
						});
					}
				});
				// Any spine event, whatever its name, calls showPaper, and each call restarts the
				// paper tween.
				gameSpine.setSpineListener(new AnimationEventListener() {
					@Override
					public void onEvent(AnimatedEntity entity, String animation, String event) {
						showPaper();
					}
				});
			}
		}, 0.5f);
	}

	/**
	 * Brings the paper forward with activity index 10 and a re-sort, then shrinks it from scale 3
	 * to 1 over 0.2 s on tween types 7 and 8.
	 */
	public void showPaper(){

		paper.setVisibility(0);
		paper.setActivityIndex(10);
		sortEntities();

		final float easeTime = 0.2f;
		float scaleMax = 3;
		paper.setScale(scaleMax);
		

		Timeline tween = Timeline.createParallel();
		tween.push(Tween.to(paper, 7, easeTime).target(1));
		tween.push(Tween.to(paper, 8, easeTime).target(1));
		tween.start(getTweenManager());
	}


	/**
	 * Plays game_appear after 0.5 s while gameSpine tweens from scale 2.3 to 1 over 0.2 s. When
	 * the timeline's callback fires, the spine plays start once, and when start ends every word
	 * sprite and tile is shown.
	 */
	public void playIntro(){
		schedule(new Timer.Task() {
			@Override
			public void run() {
				playSound("game_appear", 1);
			}
		}, 0.5f);
		gameSpine.setAnimation("start");
		float scale = 2.3f;
		float easeTime = 0.2f;
		gameSpine.setScale(scale);
		gameSpine.setAlpha(0);

		Timeline tween = Timeline.createParallel();
		tween.push(Tween.to(gameSpine, 7, easeTime).ease(Linear.INOUT).target(1));
		tween.push(Tween.to(gameSpine, 8, easeTime).ease(Linear.INOUT).target(1));
		tween.start(getTweenManager());

		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				gameSpine.playAnimation("start", false);
				gameSpine.play();
				gameSpine.setListener2( new AnimationListener() {
					@Override
					public void onComplete(AnimatedEntity entity) {
						for (int index = 0; index < characterImages.length; index++) {
							characterImages[index].setVisibility(0);
							scratchCells[index].setVisibility(0);
						}

					}
				});
			}
		});
	}

	/**
	 * Returns n distinct values from 0 to maxIndex - 1 in random order; n must not exceed
	 * maxIndex. Each pick takes a random slot among the maxIndex - index live entries and shifts
	 * the rest left. Example: with maxIndex 4, picking slot 1 first gives 1 and leaves [0, 2, 3,
	 * -1], so the next pick draws from the first three.
	 */
	public int[] pickRandomIndices(int maxIndex, int n){
		int[] temp = new int[maxIndex];
		int[] chosen = new int[n];
		for(int index = 0; index < maxIndex; index++){
			temp[index] = index;
		}
		for(int index = 0; index < n; index++){
			Random random = new Random();
			int chosenIndex = random.nextInt(maxIndex-index);
			chosen[index] = temp[chosenIndex];

			for(int tempIndex = chosenIndex; tempIndex < maxIndex-1; tempIndex++){
				temp[tempIndex] = temp[tempIndex+1];
			}
			// The freed last slot becomes -1; it lies past the live range, so it is never picked.
			temp[maxIndex-1] = -1;
		}
		return chosen;
	}
}
