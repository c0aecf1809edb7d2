/*
 * Builds and runs a pick-the-pair popup. init creates two slots with the answers 7 and 6 and
 * builds nine cards: the two answers first, then the other seven numbers from 1 to 9 in random
 * order. Each card is placed at a marker and hidden. start enables input and plays the start
 * animation, and its completion drops the cards in with a random delay and a bounce.
 * riseWrongItems lifts the wrong cards off screen, then the closing animation plays, and finish
 * closes the story activity after 0.5.
 */
package com.obmebex.lms.zhstory.popup.pair;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BasePopupWorld;
import com.obmebex.lms.zhstory.popup.pair.piece.PopupPairPiece;

import java.util.ArrayList;
import java.util.List;

public class PopupPairWorld extends BasePopupWorld {
	//正确答案个数
	public static final int ANSWER_COUNT = 2;
	//选项总数
	public static final int CHOICE_TOTAL = 9;
	//所有选卡可能字
	public static final String[] ITEM_NAMES = { "son", "fire", "mouth", "moon", "ding", "qi", "sun", "nv", "wood" };
	public static final String[] LIGHT_NAMES = { "light", "g_light", "light_a"};
	public static final String[] PROP_NAMES = { "chair", "basin_b", "basin_a", "plant", "flower_a", "flower_b"};
	public static final String[] CHARACTER_PARTS = { "r_body", "r_l_ear", "r_r_eye", "r_r_eyeball",
			"r_nose", "r_r_hand", "r_l_hand", "r_tail", "r_l_leg", "r_r_leg"};
	//所有插槽名字
	public static final String[] SIDE_NAMES = {"left", "right"};
	//正确卡片ID
	public static final int[] SLOT_ANSWERS = { 7, 6 };

	public SpineAnimationEntity mainSpine;
	public SpineAnimationEntity glassBall;

    public int step;

	//选卡槽位
	public PairSlot[] slots;
	//选择卡片
	public PopupPairPiece[] items;
	//所有正确卡片
	public List<PopupPairPiece> correctItems;
	//所有错误卡片
	public List<PopupPairPiece> wrongItems;

    public PopupPairWorld(AssetLoader asset) {
        super(asset);

		items = new PopupPairPiece[ITEM_NAMES.length];
		correctItems = new ArrayList<>();
		wrongItems = new ArrayList<>();
		// Two slots, matching the literal 2 used in init and the length of SLOT_ANSWERS.
		slots = new PairSlot[2];
    }

	/**
	 * 创建世界
	 */
	@Override
	public void init() {
		super.init();

		preloadSound("correct");
		preloadSound("incorrect");
		preloadSound("put");
		preloadSound("tap");

		// Slots are recreated on every init, so occupied starts false each time.
		for(int i = 0; i < 2; i++) {
			slots[i] = new PairSlot();
			slots[i].answer = SLOT_ANSWERS[i];
			slots[i].occupied = false;
		}

		step = 0;
        mainSpine = (SpineAnimationEntity)findEntity("game_5");
		glassBall = (SpineAnimationEntity)findEntity("glass_ball");
		glassBall.setVisibility(1);

		//确定卡片选择列表（包含正确和错误卡片）
		List<Integer> gatchaNums = new ArrayList<>();
		List<Integer> itemNums = new ArrayList<>();

		for(int i=0; i<CHOICE_TOTAL; i++) {
			gatchaNums.add(new Integer(i+1));
		}
		for(int i=0; i<slots.length; i++) {
			// The Integer wrapper makes remove drop the value 7 or 6, not the element at that
			// index.
			gatchaNums.remove(new Integer(slots[i].answer));
			itemNums.add(new Integer(slots[i].answer));
		}
		// With 9 names and 2 slots this runs 7 times, and the pool is 1 to 9 without 7 and 6, so
		// every remaining number is picked once in random order.
		for(int i=0; i<(ITEM_NAMES.length-slots.length); i++) {
			int rand = RandomUtils.nextInt(gatchaNums.size());
			itemNums.add(new Integer(gatchaNums.get(rand).intValue()));
			// Here remove takes the int index and drops the picked number, so it can't be drawn
			// twice.
			gatchaNums.remove(rand);
		}

		for(int i=0; i<items.length; i++) {
			// Card number n uses the atlas region choice n, so the first item uses choice7.
			TextureRegion trItem = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", "choice" + String.valueOf(itemNums.get(i)));
			items[i] = new PopupPairPiece(new SpriteEntity(trItem), itemNums.get(i).intValue());
			// Item i sits at marker p(i+1), so the two correct cards always use p1 and p2, and
			// only the wrong cards are shuffled across p3 to p9.
			items[i].setCenter(findEntity("p"+(i+1)).getPosition());
			// Kept hidden until dropItems shows the cards.
			items[i].setVisibility(1);

			if(i<slots.length) {
				correctItems.add(items[i]);
			}
			else {
				wrongItems.add(items[i]);
			}

		}

		alignEntities(items);

	}

    @Override
    public void start() {
		enableInput();
		playStartAnimation();
    }

	@Override
	public void finish() {
		disableInput();

		// Closes the story activity 0.5 after input is turned off.
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				storyActivity.finish();

			}
		}, 0.5f);
	}

	/**
	 * 开始入场动画，播放结束掉落道具
	 */
	public void playStartAnimation() {
		mainSpine.playAnimation("start", false);
		mainSpine.play();
		// The cards drop only after the start animation completes.
		mainSpine.setListener2(new AnimationListener() {
			@Override
			public void onComplete(AnimatedEntity entity) {
				dropItems();
			}
		});
	}

	/**
	 * 掉落道具
	 */
	public void dropItems() {
		Timeline timeline = Timeline.createParallel();

		for(int i=0; i<items.length; i++) {
			items[i].setVisibility(0);

			// Copied before setY moves the item, so the saved center is a separate vector.
			Vector2 originPos = items[i].getCenter().cpy();

			items[i].setY(-200);

			float delayDuration = RandomUtils.nextFloat(0.4f);
			// Worked example: a card centered at y 364 with a dropHeight of 200 tweens to 564 in
			// 0.2, then back to 364 in 0.06.
			float dropHeight = RandomUtils.nextInRange(150, 250);

			float dropAnimDuration = 0.2f;
			float bounceAnimDuration = 0.06f;

			timeline.push(Tween.to(items[i], 2, dropAnimDuration)
					.target(originPos.y + dropHeight)
					.delay(delayDuration));
			// The delay adds the drop duration, so in the parallel timeline this tween starts as
			// the drop tween ends.
			timeline.push(Tween.to(items[i], 2, bounceAnimDuration)
					.target(originPos.y)
					.delay(delayDuration + dropAnimDuration));
		}

		timeline.start(getTweenManager());
	}

	/**
	 * 上升所有非正解卡片
	 */
	public void riseWrongItems() {
		float duration = 0.4f;
		// The same -200 that the cards start from in dropItems.
		float targetY = -200;

		Timeline timeline = Timeline.createParallel();

		for(int i=0; i<wrongItems.size(); i++) {

			float delayDuration = RandomUtils.nextFloat(0.4f);
			timeline.push(Tween.to(wrongItems.get(i), 2, duration)
					.target(targetY)
					.delay(delayDuration));
		}

		timeline.start(getTweenManager());
		// Runs once the whole parallel timeline completes, and then the closing animation plays.
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				playClosingAnimation();
			}
		});
	}

	/**
	 * 结束界面动画事件
	 */
	public void playClosingAnimation() {
		mainSpine.playAnimation("closedfield", false);
		mainSpine.play();
		// finish is called only after closedfield completes.
		mainSpine.setListener2(new AnimationListener() {
			@Override
			public void onComplete(AnimatedEntity entity) {
				finish();
			}
		});
	}

	/**
	 * Holds a slot's expected card number and an occupied flag; in this code only init writes
	 * them.
	 */
	public class PairSlot {
		public int answer;
		public boolean occupied;
	}
}
