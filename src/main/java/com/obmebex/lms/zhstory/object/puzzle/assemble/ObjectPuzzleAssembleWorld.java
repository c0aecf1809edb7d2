/*
 * Builds and drives the assemble scene. init reads the chosen vehicle name from the first activity
 * argument, wraps the three paper vehicles as VehiclePiece objects tagged with their names, and
 * wraps six part sprites as SelectPiece objects tagged with their display sprites. A correct
 * vehicle drop plays the reel animation, which slides the line in and then calls pushPieces to
 * roll the parts in over a scrolling track. Each part a SelectPiece settles raises currentIndex;
 * at SLOT_COUNT playVehicleAnimation runs, and finish closes the activity 0.5 seconds after it.
 */
package com.obmebex.lms.zhstory.object.puzzle.assemble;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.puzzle.assemble.entity.SelectPiece;
import com.obmebex.lms.zhstory.object.puzzle.assemble.entity.VehiclePiece;

public class ObjectPuzzleAssembleWorld extends BaseWorld {

	/**
	 * Sizes slots and is the count SelectPiece compares currentIndex against before the vehicle
	 * animation starts.
	 */
	public static final int SLOT_COUNT = 6; // 零件数

	// 部分深度常量
	public static final int LINE_DEPTH = 20;
	/**
	 * Slot i starts at layer i + 10, and its display sprite carries the same number as a tag that
	 * SelectPiece applies on settling; for slot 2 that is 12.
	 */
	public static final int SELECT_DEPTH_BASE = 10; // 零件起始层
	public static final int SHADOW_DEPTH = 6;
	public static final int TRACK_DEPTH = 3;
	public static final int MACHINE_DEPTH = 17;

	/**
	 * Negative x velocity for the track; its absolute value also sets part speed, so 1500 units
	 * take 7.5 seconds.
	 */
	public static final float SCROLL_SPEED = -200; // 平台滚动速度
	public static final int VEHICLE_COUNT = 3; // 模型个数
	/**
	 * Builds the "paper_" lookups and serves as each VehiclePiece tag, compared with vehicleName
	 * on drop.
	 */
	public static final String[] VEHICLE_NAMES = {"airplane", "train", "car",}; // 模型 名称后缀

	public SpineAnimationEntity reel;
	public SpineAnimationEntity table;
	public SpriteEntity machine; // 龙门架
	public SpriteEntity line;
	public SpriteEntity shadow;

	public SelectPiece[] slots = new SelectPiece[SLOT_COUNT];
	public VehiclePiece[] vehicles = new VehiclePiece[VEHICLE_COUNT]; // 飞机等模型数组

	/** 当前步骤 */
	public int currentIndex;

	/** 当前模型 */
	public String vehicleName;

	public ObjectPuzzleAssembleWorld(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// Reset here so that SLOT_COUNT settles count from zero.
		currentIndex = 0;
		// Must equal one of VEHICLE_NAMES for any vehicle drop to succeed, and also names the
		// animation_ skeleton and animation.
		vehicleName = storyActivity.getArguments()[0];
		line = (SpriteEntity) findEntity("line");
		line.setZOrder(LINE_DEPTH);
		// Line and shadow start at visibility 1; VehiclePiece switches them to 0 when the reel
		// animation starts.
		line.setVisibility(1);

		shadow = (SpriteEntity) findEntity("shadow");
		shadow.setZOrder(SHADOW_DEPTH);
		shadow.setVisibility(1);

		reel = (SpineAnimationEntity) findEntity("reel_a");
		table = (SpineAnimationEntity) findEntity("table_a");

		machine = (SpriteEntity) findEntity("machine_f");
		machine.setZOrder(MACHINE_DEPTH);

		for (int i = 0; i < vehicles.length; i++) {
			vehicles[i] = new VehiclePiece((SpineAnimationEntity) findEntity("paper_" + VEHICLE_NAMES[i]));
			vehicles[i].setTag(VEHICLE_NAMES[i]);
		}

		for (int i = 0; i < slots.length; i++) {
			SpriteEntity displayEntity = (SpriteEntity) findEntity("display", i);
			displayEntity.setVisibility(1);
			displayEntity.setTag(Integer.valueOf(i + SELECT_DEPTH_BASE));

			slots[i] = new SelectPiece((SpriteEntity) findEntity("select", i));
			// The tag is the display sprite itself, which SelectPiece uses both for the collision
			// check and to read the settling layer.
			slots[i].setTag(displayEntity);
			slots[i].setDestinationPosition(displayEntity.getPosition());
			slots[i].setZOrder(i + SELECT_DEPTH_BASE);
			slots[i].setVisibility(1);
		}

		alignEntities(slots);

		// Applies the layers set above.
		sortEntities();
	}

	@Override
	public void start() {
		enableInput();
	}

	/**
	 * 胜利
	 */
	@Override
	public void finish() {
		disableInput();
		// Input is disabled first so no drag can start during the 0.5 second wait before the
		// activity closes.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				storyActivity.finish();
			}
		}, 0.5f);
	}

	/**
	 * 推入零件动画
	 */
	public void pushPieces() {
		final TextureRegion trRoad = asset.getTextureRegion("track");

		final ScrollingEntity scrollingBackground = new ScrollingEntity(trRoad, 0, new Vector2(SCROLL_SPEED, 0));
		addEntity(scrollingBackground);
		scrollingBackground.setZOrder(TRACK_DEPTH);
		// Vector2.cpy gives the scrolling strip its own copy of the track position.
		scrollingBackground.setPosition(findEntity("track").getPosition().cpy());
		// 零件出现动画
		sortEntities();

		Timeline tween = Timeline.createParallel();

		for (int i = 0; i < slots.length; i++) {
			float distance = 1500;
			// Each part is moved 1500 units left and tweened back linearly over 1500 / 200 = 7.5
			// seconds, so every part arrives at its init position together and at the track's
			// speed.
			float duration = distance / Math.abs(SCROLL_SPEED);
			slots[i].setVisibility(0);
			slots[i].setX(slots[i].getX() - distance);
			tween.push(Tween.to(slots[i], 1, duration).ease(Linear.INOUT).target(slots[i].getX() + distance));
		}
		tween.start(getTweenManager());
		// When the whole parallel timeline completes, the track stops scrolling.
		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				scrollingBackground.stop();
			}
		});
	}

	/**
	 * 显示手拿模型动画
	 */
	public void playVehicleAnimation() {
		shadow.setVisibility(1);
		line.setVisibility(1);
		for (int i = 0; i < slots.length; i++) {
			slots[i].setVisibility(1);
		}
		SpineAnimationEntity itemEntity = new SpineAnimationEntity(asset.getSkeletonData(asset.getAssetPath() + "/animation_" + vehicleName));
		// Places the animation at (600, 400) shifted by the world offsets.
		itemEntity.setPosition(600 + getOffsetX(), 400 + getOffsetY());
		addEntity(itemEntity);
		itemEntity.playAnimation(vehicleName, false);
		itemEntity.play();
		itemEntity.setAnimationListener(new AnimationStartListener() {
			@Override
			public void onStart(AnimatedEntity entity) {
				// Closing follows 0.5 seconds later through finish.
				finish();
			}
		});
	}
}
