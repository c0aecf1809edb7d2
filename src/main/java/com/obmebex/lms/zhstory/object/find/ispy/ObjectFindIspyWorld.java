/*
 * Runs the ispy round. init asks an item manager for thirteen items that include the target's
 * answer names, places them as draggable IspyItems, and builds a progress bar and the target's
 * image, with all turntable slots cleared. start enables input and, half a second later, spins the
 * turntable; when the spin ends it switches the bar and image visibility and attaches the target's
 * slot. IspyItem raises foundCount on each correct drop and calls layoutCover once it reaches
 * WIN_COUNT, which disables input and ends the activity after half a second.
 */
package com.obmebex.lms.zhstory.object.find.ispy;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.Item;
import com.obmebex.gdx.asset2.ItemManager;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.find.ispy.entity.IspyItem;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindIspyWorld extends BaseWorld {

	/** 题目干扰项个数 */
	public static final int ITEM_COUNT = 13;

	public static final int INITIAL_STAGE = 1;

	public static final int WIN_COUNT = 3;

	public static final String[] SLOT_NAMES = new String[] {
			"c_bb", "c_sb", "c_sub", "c_wb", "c_fb", "c_gb"
	};

	/** 干扰项 */
	public IspyItem[] items = new IspyItem[ITEM_COUNT];

	/** 进度条 */
	public ProgressBar progressBoard;

	public SpriteEntity currentItem;

	/** 转盘 */
	public SpineAnimationEntity turntable;

	// 干扰项名字
	public List<String> itemNames;

	// 正确答案name
	public String targetName;

	// 已找到正确答案的个数
	public int foundCount;

	public ObjectFindIspyWorld(AssetLoader assetLoader) {
		super(assetLoader);

		itemNames = new ArrayList<String>();

	}

	@Override
	public void init() {
		super.init();

		foundCount = 0;
		// The first activity argument is the target category, for example "stone"; it must be
		// present before init, and the item tags and the turntable slot are matched against it.
		targetName = storyActivity.getArguments()[0];// 获取目标名字
		// Fills itemNames, which the loop below reads by index, so it must run first.
		initPauseButton();
		// 控件初始化
		TextureRegion trRegion;

		for (int i = 0; i < items.length; i++) {
			// 初始化物品
			trRegion = asset.getTextureRegion(asset.getFolder() + "/" + itemNames.get(i) + ".png");
			items[i] = new IspyItem(new SpriteEntity(trRegion));

			items[i].setPosition(getEntity("item_position", i).getPosition());

			// "stone_b" yields the tag "stone", the form that IspyItem.onDrop compares with
			// targetName.
			String[] wordSplit = itemNames.get(i).split("_");
			items[i].setTag(wordSplit[0]);

			items[i].setActivityIndex(1);
		}

		Vector2 position = new Vector2(1100 + getOffsetX(), 0);
		TextureRegion regionContainer = asset.getAtlasRegion(asset.getFolder() + "/static.txt",
				"board_back");
		TextureRegion regionBar = asset.getAtlasRegion(asset.getFolder() + "/static.txt",
				"board_white");
		this.progressBoard = new ProgressBar(position.x, position.y, regionContainer,
				regionBar, null);// 进度条
		progressBoard.setMode(1);
		addEntity(progressBoard);
		progressBoard.setVisibility(1);

		TextureRegion regionItem = asset.getTextureRegion(asset.getFolder() + "/" + targetName
				+ ".png");
		currentItem = new SpriteEntity(regionItem);
		currentItem.setPosition(position.x, position.y);
		addEntity(currentItem);
		currentItem.setVisibility(1);

		turntable = (SpineAnimationEntity) findEntity("turntable");
		turntable.setPremultipliedAlpha(false);
		// All six slots start empty; the spin callback attaches only the target's slot.
		for (int i = 0; i < SLOT_NAMES.length; i++) {
			turntable.setAttachment(SLOT_NAMES[i], null);
		}
		
		sortEntities();
	}

	@Override
	public void start() {
		enableInput();
		schedule(new Timer.Task() {

			@Override
			public void run() {
				initBackKey();
			}
		}, 0.5f);
		
	}

	@Override
	public void finish() {
		disableInput();
		schedule(new Timer.Task() {

			@Override
			public void run() {
				storyActivity.finish();
			}
		}, 0.5f);
	}

	// 挑选题目物品（包含正确答案）
	private void initPauseButton() {
		ItemManager item = new ItemManager(this.storyActivity);
		// For the target "wood" this asks for wood_a, wood_b and wood_c among 13 items; the loop
		// below reads exactly ITEM_COUNT entries, so the list must hold at least that many.
		List<Item> itemData = item.pickItemsWithAnswers(new String[] {
				targetName + "_a", targetName + "_b", targetName + "_c"
		}, ITEM_COUNT);
		// 获得题目需要用到的图片
		for (int i = 0; i < ITEM_COUNT; i++) {
			itemNames.add(itemData.get(i).name);
		}

	}

	// 转动转盘，结束后显示目标
	private void initBackKey() {
		// 转8圈
		final float time = 2f;
		// Target value 2880 (360 × 8), reached over 2 seconds.
		final float turn = 360 * 8;
		Tween turnTable = Tween.to(turntable, 4, time).target(turn).start(getTweenManager());
				turnTable.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						progressBoard.setVisibility(0);
						currentItem.setVisibility(0);
						String slotName = getSlotName(targetName);
						turntable.setAttachment(slotName, slotName);
					}
		});
	}

	// 根据目标名字获取转盘槽位
	private String getSlotName(String name) {
		// Indexed in step with SLOT_NAMES: "sugar" is at index 2 and maps to "c_sub"; any name not
		// listed falls back to "c_fb", the flower slot.
		String[] targets = new String[] {
				"bag", "stone", "sugar", "wood", "flower", "grass"
		};
		for (int i = 0; i < targets.length; i++) {
			if (targets[i].equals(name)) {
				return SLOT_NAMES[i];
			}
		}
		return "c_fb";
	}


	/**
	 * Called by IspyItem once foundCount reaches WIN_COUNT; it ends the round through finish.
	 */
	public void layoutCover() {
		finish();
	}
}
