/*
 * Runs scene three's running minigame: the background scrolls while obstacles and trees are
 * tweened past the pony, and a tap makes the pony jump. init builds the sprites, an animation
 * phase and a click-dialogue phase. start adds music, then the obstacle loop after 2 s and the
 * far-tree loop. update and the tap handler share isJumping, runState and passCount: an obstacle
 * the pony is not jumping trips it, and a jump that ends at MAX_LAPS passes sets isFinished, which
 * halts every rescheduling loop.
 */
package com.obmebex.lms.zhstory.horseriver.scene3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 * 游戏世界，管理地图上实体、背景音乐和触屏事件的处理等
 */
public class HorseriverScene3World extends BaseStoryWorld implements PointerListener {
	/** 通用数据 **/
	public static final int TAP_TYPE = 1; // 触屏事件
	/**
	 * Activity index shared by the cloud and the far decor trees; track sprites use DEFAULT_SCALE
	 * and the background uses 1.
	 */
	public static final int DECOR_LAYER = 11;

	/** 背景移动数据 **/
	/** 背景滑动速度，单位:像素/s */
	public static final float SCROLL_SPEED = 650f;

	/** 马跑步速度 **/
	public static final float RUN_SPEED = 1.2f;

	/** 马跳跃速度 **/
	public static final float JUMP_SPEED = 0.6f;

	/** 马的跑步状态 **/
	public static final int STATE_RUN = 1;
	/**
	 * Set by update on a collision; while it holds, taps and collisions are ignored. The stumble's
	 * completion or the next scheduleFence sets STATE_RUN again.
	 */
	public static final int STATE_STUMBLE = 2;

	/** 近景滑动距离 **/
	public static final float TRACK_LENGTH = 3000f;
	/**
	 * A jump that finishes with passCount at or above this value ends the run.
	 */
	public static final int MAX_LAPS = 2;

	/** 远景树的种类数 **/
	public static final int TREE_VARIANTS = 6;

	/** 默认层级 **/
	public static final int DEFAULT_SCALE = 100;

	/** 名称 **/
	public static final String[] FENCE_NAMES = { "fence_a", "flower_a", "haystack_a" };

	// 是否跳跃
	public boolean isJumping;
	// 运动状态
	public int runState;
	// 经过次数
	public int passCount;
	// 结束标记
	public boolean isFinished;
	// 备用实体
	public StoryEntity spareSprite;
	// 近景树木
	public StoryEntity treeSprite;
	// 云
	public StoryEntity cloudSprite;
	// 小马
	public StoryEntity babySprite;
	// 背景山
	public ScrollingEntity background;
	// 障碍物
	public StoryEntity[] fenceSprites = new StoryEntity[FENCE_NAMES.length];
	// 树
	public StoryEntity[] treeSprites = new StoryEntity[TREE_VARIANTS];

	public HorseriverScene3World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		isFinished = false;
		passCount = 0;

		preloadSound("tap");

		initSprites();
		startIdleAnimations();

		addBabyDialogue();
	}

	private void initSprites() {
		// 初始化动画效果
		cloudSprite = (StoryEntity) getEntity("cloud");
		cloudSprite.setActivityIndex(DECOR_LAYER);

		treeSprite = (StoryEntity) getEntity("tree");
		treeSprite.setActivityIndex(DEFAULT_SCALE);
		treeSprite.setVisibility(1);

		babySprite = (StoryEntity) getEntity("horse_baby");
		babySprite.setActivityIndex(DEFAULT_SCALE);
		babySprite.setPosition(600 + getOffsetX(), 250 + getOffsetY());
		// Jump-to-run blends over 0.5 s, while run-to-jump takes only 0.1 s, so the jump pose
		// appears almost at once after a tap.
		babySprite.getAnimation().setMix("horse_jump", "horse_run2", 0.5f);
		babySprite.getAnimation().setMix("horse_run2", "horse_jump", 0.1f);

		TextureRegion trBackground = storyAsset.loadTextureRegion(storyAsset.getAssetPath() + "/scene.png");
		// Scrolls at 650 px/s. Fence and tree tweens move 3000 px in 3000/650 ≈ 4.62 s, which is
		// the same speed, so they keep pace with the background.
		background = new ScrollingEntity(trBackground, 0, new Vector2(SCROLL_SPEED, 0));
		addEntity(background);
		background.setActivityIndex(1);

		int index;
		for (index = 0; index < fenceSprites.length; index++) {
			fenceSprites[index] = (StoryEntity) getEntity(FENCE_NAMES[index]);
			fenceSprites[index].setActivityIndex(DEFAULT_SCALE);
			fenceSprites[index].setVisibility(1);
			fenceSprites[index].getAnimation().setCollisionPadding(0, -150, 0, 0);
			// Each obstacle starts half a track (1500 px) left of its loaded x until scheduleFence
			// repositions it.
			fenceSprites[index].setX(fenceSprites[index].getX() - TRACK_LENGTH / 2); // 跑道一半长
		}

		for (index = 0; index < treeSprites.length; index++) {
			treeSprites[index] = (StoryEntity) getEntity("tree", index);
			treeSprites[index].setActivityIndex(DEFAULT_SCALE);
			treeSprites[index].setVisibility(1);
		}
		sortEntities();
	}

	private void startIdleAnimations() {
		// Loops the run animation at RUN_SPEED; the same three calls restore running after a jump
		// or a stumble.
		RunnableAction horseRunAction = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				babySprite.getAnimation().playAnimation("horse_run2", true);
				babySprite.getAnimation().setTimeScale(RUN_SPEED);
				babySprite.getAnimation().play();
			}
		});

		// One phase that starts the run, then plays the cloud and tree idle animations, as a
		// sequence.
		addPhase(createActionSequence(new Action[] { horseRunAction, new AnimationAction(cloudSprite, "", "cloud_idle"),
				new AnimationAction(treeSprite, "", "tree_idle") }));
	}

	private void addBabyDialogue() { // 小对话框
		// A wait phase whose three click interactions on the pony each show one line of dialogue.
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);
		interactionPhase.addClickInteraction(
				new ClickInteraction(babySprite, new DialogueAction(babySprite, "s3_baby_1", "这些障碍都难不倒我")));
		interactionPhase.addClickInteraction(
				new ClickInteraction(babySprite, new DialogueAction(babySprite, "s3_baby_2", "我跳高的能力一级棒")));
		interactionPhase.addClickInteraction(
				new ClickInteraction(babySprite, new DialogueAction(babySprite, "s3_baby_3", "今天天气真好，是个适合奔跑的好天气")));
	}

	/**
	 * 进入场景
	 */
	@Override
	public void start() {
		super.start();
		fadeIn();
		restartPhases();

		moveCamera(553 + getOffsetX(), 604 + getOffsetY(), 0.4f);
		Timeline.createSequence().push(createCenterTween(3f)).start(getTweenManager());

		playMusic("bg", null, false, 1.0f);

		// Obstacles begin 2 s after entering the scene; the decor-tree loop starts at once.
		scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				scheduleFence();
			}
		}, 2f);

		scheduleDecorTree();
	}

	/**
	 * 离开场景
	 */
	@Override
	public void finish() {
		fadeOut();
		scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				game.notifyDone();
			}
		}, 0.5f);
	}

	/**
	 * Sends one randomly chosen obstacle across the pony and counts one pass. The next obstacle is
	 * only sent when this one's tween completes, and only while isFinished is false.
	 */
	public void scheduleFence() {
		runState = STATE_RUN;
		passCount++;

		float testDistance = TRACK_LENGTH / 2f;
		float testDuration = testDistance / SCROLL_SPEED;
		float distance = TRACK_LENGTH;
		float duration = distance / SCROLL_SPEED;
		float restDistance = distance - testDistance;
		float restDuration = restDistance / SCROLL_SPEED;

		final int itemIndex = RandomUtils.nextInt(fenceSprites.length);
		float delayTime = RandomUtils.nextFloat(1f);

		// Example with offsetX 0: the obstacle starts at x = 600 + 1500 = 2100 and tweens to 2100
		// - 3000 = -900. It crosses the pony's x of 600 about 2.31 s after its random delay.
		fenceSprites[itemIndex].setX(600 + getOffsetX());
		fenceSprites[itemIndex].setX(fenceSprites[itemIndex].getX() + distance / 2f); // 跑道一半长
		// Visibility 0 makes the obstacle live for update's collision test; the completion
		// callback sets it back to 1.
		fenceSprites[itemIndex].setVisibility(0);

		// setCallback with no trigger mask fires at completion, and that completion chains the
		// next obstacle.
		Tween.to(fenceSprites[itemIndex], 1, duration).target(fenceSprites[itemIndex].getX() - distance)
				.ease(Linear.INOUT).delay(delayTime).start(getTweenManager()).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						fenceSprites[itemIndex].setVisibility(1);

						if (!isFinished) {
							scheduleFence();
						}
					}
				});
	}

	/**
	 * Uses the same pattern as scheduleFence for the single near tree: the tree crosses 3000 px,
	 * starting 1500 px right of x = 600 + offsetX, after a random delay, and restarts on
	 * completion until isFinished is set.
	 */
	public void scheduleTree() {
		float distance = TRACK_LENGTH;
		float duration = distance / SCROLL_SPEED;

		treeSprite.setX(600 + getOffsetX());
		treeSprite.setVisibility(0);
		treeSprite.setX(treeSprite.getX() + distance / 2f); // 跑道一半长

		float delayTime = RandomUtils.nextFloat(2f);

		Tween.to(treeSprite, 1, duration).target(treeSprite.getX() - distance).ease(Linear.INOUT).delay(delayTime)
				.start(getTweenManager()).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (!isFinished) {
							scheduleTree();
						}
					}
				});

		scheduleTask(new Timer.Task() {

			@Override
			public void run() {
			}
		}, 0.5f);
	}

	/**
	 * 远景
	 */
	public void scheduleDecorTree() {
		// The timer adds a new far tree every 2 s, independent of the tween, so several trees can
		// be in flight at once, since each crossing lasts about 4.62 s plus its delay.
		float distance = TRACK_LENGTH;
		float duration = distance / SCROLL_SPEED;

		SpineAnimationEntity treeEntity = new SpineAnimationEntity(
				storyAsset.getSpine("tree_" + (char) ('a' + RandomUtils.nextInt(TREE_VARIANTS))));
		treeEntity.setX(600 + getOffsetX());
		treeEntity.setY(400 + getOffsetY());
		treeEntity.setActivityIndex(DECOR_LAYER);
		sortEntities();
		addEntity(treeEntity);
		treeEntity.setX(treeEntity.getX() + distance / 2f); // 跑道一半长

		float delayTime = RandomUtils.nextFloat(2f);

		Tween.to(treeEntity, 1, duration).target(treeEntity.getX() - distance).ease(Linear.INOUT).delay(delayTime)
				.start(getTweenManager()).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
					}
				});

		scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				if (!isFinished) {
					scheduleDecorTree();
				}
			}
		}, 2f);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		// A tap only starts a jump while the pony is running and the run is not finished;
		// isJumping shields the pony from update's collision test until the jump ends.
		if (type == TAP_TYPE) {
			if (!isFinished && (runState == STATE_RUN)) {
				isJumping = true;

				babySprite.getAnimation().playAnimation("horse_jump", false);
				babySprite.getAnimation().setTimeScale(JUMP_SPEED);
				babySprite.getAnimation().play();
				babySprite.getAnimation().setAnimationListener(new AnimationListener() {
					@Override
					public void onComplete(AnimatedEntity aEntity) {
						// While passCount is 1, a finished jump goes back to running. Once the
						// second scheduleFence raises passCount to 2 with no stumble, the next
						// completed jump pauses the background, sets isFinished and switches to
						// the idle loop.
						if (passCount < MAX_LAPS) {
							isJumping = false;
							babySprite.getAnimation().playAnimation("horse_run2", true);
							babySprite.getAnimation().play();
							babySprite.getAnimation().setTimeScale(RUN_SPEED);
						} else {
							background.pauseScrolling();
							isFinished = true;
							babySprite.getAnimation().playAnimation("horse_idle1", true);
							babySprite.getAnimation().play();
						}
					}
				});
			}
		}
		super.onPointerEvent(type, x, y);
	}

	@Override
	public void update(float delta) {
		for (int index = 0; index < fenceSprites.length; index++) {
			if (fenceSprites[index] != null && fenceSprites[index].getVisibility() == 0
					&& fenceSprites[index].collidesWith(babySprite) && !isJumping && (runState == STATE_RUN)) {
				// Switching to STATE_STUMBLE keeps this obstacle from tripping the pony again on
				// later frames and blocks taps.
				runState = STATE_STUMBLE;

				// Undoes the pass that scheduleFence counted, so a tripped obstacle does not bring
				// the end of the run closer.
				passCount--;
				babySprite.getAnimation().playAnimation("horse_stumble", false);
				babySprite.getAnimation().play();
				babySprite.getAnimation().setAnimationListener(new AnimationListener() {
					@Override
					public void onComplete(AnimatedEntity aEntity) {
						runState = STATE_RUN;

						isJumping = false;
						babySprite.getAnimation().playAnimation("horse_run2", true);
						babySprite.getAnimation().play();
						babySprite.getAnimation().setTimeScale(RUN_SPEED);
					}
				});
			}
		}
		super.update(delta);
	}
}
