/*
 * Runs the Christmas scene 10 story. onCreate places the skeleton entities and gift sprites, then
 * queues an intro of idle animations, the reindeer entrance, narration, dialogue and a gift
 * fade-in, followed by one wait phase of clicks and drags. start restarts the phases and plays a
 * camera zoom, and finish fades out and then ends the game. Dragging the lights or spices entity
 * onto one of the three monsters runs createDragTask, which reveals the matching GiftItem and
 * moves the dragged entity to a position entry chosen by monster and gift. Phases and callbacks
 * all share the entity fields, so layoutCover must fill them first.
 */
package com.obmebex.lms.zhstory.christmas.scene10;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.christmas.scene10.gift.GiftItem;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.interaction.DragInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;

import java.util.ArrayList;
import java.util.List;

public class ChristmasScene10World extends BaseStoryWorld implements PointerListener {
	public static final float SCALE_FACTOR = 1.5f;

	/**
	 * Parallel to the monsters list, so MONSTER_TAGS[i] goes with monsters.get(i) in each
	 * DragInteraction.
	 */
	public static final String[] MONSTER_TAGS = new String[] { "bb_monster1", "bb_monster2", "bb_monster3" };
	
	public static final float TWEEN_DURATION = 0.5f; // tween动画时间
	/**
	 * STATE_DEFAULT and MAX_STATE share the value 20. The gifts, lights and spices are set to
	 * MAX_STATE, and the reindeer is set to STATE_ACTIVE2.
	 */
	public static final int STATE_DEFAULT = 20; // 默认状态
	public static final int STATE_ACTIVE2 = 21;
	public static final int MAX_STATE = 20;

	/**
	 * Serves as the opening camera zoom in start and as the scale a dropped gift entity shrinks to
	 * in createDragTask.
	 */
	public static final float SHOW_SCALE = 0.3f;
	/**
	 * Index i names the entity whose start position goes into spicePositions[i]; the order matches
	 * the lights=0 and spices=1 tags.
	 */
	public static final String[] POSITION_ASSETS = new String[] { "s10_lights", "s10_spices" };
	public static final Vector2[] ASSET_POSITIONS = new Vector2[] { new Vector2(350, 660), new Vector2(570, 660) };
	/**
	 * Sets the size of gifts and the stride of the position index in createDragTask.
	 */
	public static final int GIFT_COUNT = 2;

	/**
	 * Filled in layoutCover in the order monster1, monster2, monster3, and that order decides both
	 * the drag tag and the position index.
	 */
	public List<StoryEntity> monsters = new ArrayList<StoryEntity>();
	public StoryEntity foreground;
	public StoryEntity qiqi;
	public StoryEntity monster1;
	public StoryEntity monster2;
	public StoryEntity monster3;
	public StoryEntity santa1;
	public StoryEntity santa;
	public StoryEntity reindeer;

	/**
	 * Their tags (0 and 1) are read back in createDragTask as the index into gifts.
	 */
	public StoryEntity lights, spices;
	public GiftItem[] gifts = new GiftItem[GIFT_COUNT];
	public Vector2[] spicePositions = new Vector2[POSITION_ASSETS.length];

	/**
	 * Set to 0 in onCreate.
	 */
	public int stage;

	public ChristmasScene10World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void onCreate() {
		// layoutCover has to run before the two init methods, because their actions and listeners
		// use the entity fields it sets.
		super.onCreate();
		stage = 0;
		layoutCover();
		initPauseButton();
		initInteractions();
	}

	private void layoutCover() {

		foreground = (StoryEntity) getEntity("s10_fg");
		qiqi = (StoryEntity) getEntity("s2_qiqi");
		qiqi.setCenter(getOffsetX() + 70, getOffsetY() + 310);
		// A bone scaleX of -1 mirrors Qiqi horizontally.
		qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
		qiqi.setVisibility(1);

		monster1 = (StoryEntity) getEntity("s1_monster1");
		monster1.setCenter(getOffsetX() + 800, getOffsetY() + 200);
		// setScale sets both axes to 1.8, and the next line then overrides X, so the bone ends at
		// scaleX -1 and scaleY 1.8, a mirrored and enlarged monster.
		monster1.getAnimation().getSkeleton().findBone("monster1").setScale(1.8f);
		monster1.getAnimation().getSkeleton().findBone("monster1").setScaleX(-1);

		monster2 = (StoryEntity) getEntity("s1_monster2");
		monster2.setCenter(getOffsetX() + 800, getOffsetY() + 500);
		monster2.getAnimation().getSkeleton().findBone("monster2").setScale(1.8f);

		monster3 = (StoryEntity) getEntity("s1_xmas_1");
		monster3.setCenter(getOffsetX() + 650, getOffsetY() + 600);
		monster3.getAnimation().getSkeleton().findBone("monster3").setScale(1.8f);

		santa1 = (StoryEntity) getEntity("s9_santaclaus1");
		santa1.setCenter(getOffsetX() + 580, getOffsetY() + 450);
		santa1.setVisibility(1);

		santa = (StoryEntity) getEntity("s10_santaclaus");
		reindeer = (StoryEntity) getEntity("s9_reindeer");
		reindeer.setVisibility(1);

		reindeer.setPosition(getOffsetX() + 550, getOffsetY() + 350);
		reindeer.setActivityIndex(STATE_ACTIVE2);

		monsters.add(monster1);
		monsters.add(monster2);
		monsters.add(monster3);

		String name_arr[] = { "lights", "spices" };
		// Builds one GiftItem per gift from the "lights"/"spices" regions of static.txt, centred
		// on ASSET_POSITIONS shifted by the world offset. With offset (0,0), lights is centred at
		// (350,660).
		for (int i = 0; i < GIFT_COUNT; i++) {
			TextureRegion trRegion = storyAsset.getTextureRegion(storyAsset.getAssetPath() + "/static.txt", name_arr[i]);
			SpriteEntity tempEntity = new SpriteEntity(trRegion);
			// cpy keeps the shared static vector unchanged when the offset is added.
			Vector2 position = ASSET_POSITIONS[i].cpy();
			position.x += getOffsetX();
			position.y += getOffsetY();
			tempEntity.setCenter(position);
			gifts[i] = new GiftItem(tempEntity, trRegion, tempEntity.getCenter(), i);

			// Gifts start disabled; createDragTask enables the matching one after a drop.
			gifts[i].setActivityIndex(MAX_STATE);
			gifts[i].setEnabled(false);
			gifts[i].setVisibility(1);
			gifts[i].setActivityIndex(MAX_STATE);
		}

		sortEntities();
		lights = (StoryEntity) getEntity("s10_lights");
		// The tag values are the gift indexes used by createDragTask; lights maps to gifts[0] and
		// spices to gifts[1].
		lights.setTag(new Integer(0));
		lights.setVisibility(1);
		lights.setActivityIndex(MAX_STATE);
		spices = (StoryEntity) getEntity("s10_spices");
		spices.setTag(new Integer(1));
		spices.setVisibility(1);
		spices.setActivityIndex(MAX_STATE);

		// Records the starting positions of lights and spices in tag order.
		for (int i = 0; i < spicePositions.length; i++) {
			spicePositions[i] = new Vector2();
			spicePositions[i] = getEntity(POSITION_ASSETS[i]).getPosition().cpy();
		}

		sortEntities();
	}

	/**
	 * Builds the intro phases, from idle animations through narration and dialogue to the gift
	 * fade-in, which come before the wait phase from initInteractions.
	 */
	private void initPauseButton() {
		Runnable runnable = new Runnable() {
			public void run() {
				santa.getAnimation().play("reindeer2", false);
				santa.getAnimation().play();
				santa.getAnimation().setListener2(new AnimationListener() {
					@Override
					public void onComplete(AnimatedEntity entity) {
						santa.setVisibility(1);
						qiqi.setVisibility(0);
						reindeer.setVisibility(0);
						santa1.setVisibility(0);
					}
				});
			}
		};
		RunnableAction runnableAction = new RunnableAction(runnable);

		// 各角色的默认动画
		addPhase(createActionSequence(
				new AnimationAction(foreground, "", "fg_idle1"), new AnimationAction(monster1, "", "monster1_idle1"),
				new AnimationAction(monster2, "", "monster2_idle1"), new AnimationAction(monster3, "", "monster3_idle1"),
				new AnimationAction(santa1, "", "santaclaus1_idle1"),
				new AnimationAction(reindeer, "", "reindeer_idle1"), new AnimationAction(qiqi, "", "qiqi_idle2")));

		// 播放驯鹿动画，结束后显示琪琪、驯鹿和圣诞老爷爷
		addPhase(new ReindeerEnterPhase(this));

		// 出现画外音：“琪琪带着圣诞老爷爷一起回到了村里”
		addPhase(createActionSequence(new Action[] { new DialogueAction(foreground,
				"s10_a1_aside_1_1", "琪琪带着圣诞老爷爷一起回到了村里"), }));

		// 出现画外音：“怪物村的村民们都开心地来迎接琪琪”
		addPhase(createActionSequence(new Action[] { new DialogueAction(foreground,
				"s10_a1_aside_1_2", "怪物村的村民们都开心地来迎接琪琪"), }));

		// 出现画外音：“大家都围在琪琪身边听他分享冒险的故事”
		addPhase(createActionSequence(new Action[] { new DialogueAction(foreground,
				"s10_a1_aside_1_3", "大家都围在琪琪身边听他分享冒险的故事"), }));

		// “我给大家都带来了礼物”
		addPhase(createActionSequence(new Action[] { new DialogueAction(qiqi, "s10_a1_qiqi_1_1", "我给大家都带来了礼物"), }));

		// “每个人都能得到一段彩灯来装饰自己的房子”
		addPhase(createActionSequence(new Action[] { new DialogueAction(qiqi, "s10_a1_qiqi_1_2",
				"每个人都能得到一段彩灯来装饰自己的房子"), }));

		// “还有神奇的香料给烤鸡增加香味”
		addPhase(createActionSequence(new Action[] { new DialogueAction(qiqi, "s10_a1_qiqi_1_3",
				"还有神奇的香料给烤鸡增加香味"), }));

		addPhase(createActionSequence(new Action[] { new AnimationAction(qiqi, "qiqi_a4", "qiqi_idle2") }));

		// 进入游戏，出现礼物
		addPhase(createActionSequence(new Action[] { new DialogueAction(foreground, "s10_g1_e1", ""), }));

		// Ends the intro by growing lights, spices and the gifts into view.
		addPhase(new GiftFadeInPhase(this));
	}

	/**
	 * Adds a single wait phase holding click dialogues for each character and the drag
	 * interactions. Each character gets several DialogueActions bound to the same entity.
	 */
	private void initInteractions() {
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		Runnable setQiqi = new Runnable() {
			public void run() {
				qiqi.getAnimation().rewind();
				qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);
			}
		};
		RunnableAction setQiqiAction = new RunnableAction(setQiqi);

		Runnable setMonster1 = new Runnable() {
			public void run() {
				monster1.getAnimation().rewind();
				monster1.getAnimation().getSkeleton().findBone("monster1").setScale(1.8f);
				monster1.getAnimation().getSkeleton().findBone("monster1").setScaleX(-1);
			}
		};
		RunnableAction setMonster1Action = new RunnableAction(setMonster1);

		Runnable setMonster2 = new Runnable() {
			public void run() {
				monster2.getAnimation().rewind();
			}
		};
		RunnableAction setMonster2Action = new RunnableAction(setMonster2);

		Runnable setMonster3 = new Runnable() {
			public void run() {
				monster3.getAnimation().rewind();
			}
		};
		RunnableAction setMonster3Action = new RunnableAction(setMonster3);

		Runnable setSanta1 = new Runnable() {
			public void run() {
				santa1.getAnimation().rewind();
			}
		};
		RunnableAction setSanta1Action = new RunnableAction(setSanta1);

		// 点击琪琪
		interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s10_qiqi_1",
				"圣诞老爷爷的驯鹿跑的真快")));
		interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s10_qiqi_2",
				"终于回家了")));
		interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s10_qiqi_3",
				"我很想爸爸妈妈")));
		interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s10_qiqi_4",
				"这次冒险真有收获")));

		// 点击怪物1
		interactionPhase.addClickInteraction(new ClickInteraction(monster1, new DialogueAction(monster1,
				"s10_monster 1_1", "琪琪终于回来了")));
		interactionPhase.addClickInteraction(new ClickInteraction(monster1, new DialogueAction(monster1,
				"s10_monster 1_2", "我真想念他")));

		// 点击怪物2
		interactionPhase.addClickInteraction(new ClickInteraction(monster2, new DialogueAction(monster2,
				"s10_monster 2_1", "琪琪带了好多礼物，好棒哦")));

		// 点击怪物3
		interactionPhase.addClickInteraction(new ClickInteraction(monster3, new DialogueAction(monster3,
				"s10_monster 3_1", "琪琪是我最好的朋友")));
		interactionPhase.addClickInteraction(new ClickInteraction(monster3, new DialogueAction(monster3,
				"s10_monster 3_2", "想到烤鸡我就要流口水")));

		// 点击圣诞老爷爷
		interactionPhase.addClickInteraction(new ClickInteraction(santa1, new DialogueAction(santa1, "s10_santa_1",
				"这么快就到了")));
		interactionPhase.addClickInteraction(new ClickInteraction(santa1, new DialogueAction(santa1, "s10_santa_2",
				"村民们好热情")));
		interactionPhase.addClickInteraction(new ClickInteraction(santa1, new DialogueAction(santa1, "s10_santa_3",
				"这么多小朋友我带的礼物够吗")));

		// 拖拽
		for (int i = 0; i < monsters.size(); i++) {
			interactionPhase.addInteraction(new DragInteraction(lights, monsters.get(i), MONSTER_TAGS[i],
					createDragTask(lights, i)));
		}
		for (int i = 0; i < monsters.size(); i++) {
			interactionPhase.addInteraction(new DragInteraction(spices, monsters.get(i), MONSTER_TAGS[i],
					createDragTask(spices, i)));
		}

	}

	@Override
	public void start() {
		// restartPhases runs after fadeIn, so a restart replays the phase list from the start.
		super.start();
		fadeIn();
		restartPhases();

		// The camera starts at offset (295,187) with zoom SHOW_SCALE. The timeline then plays the
		// zoom tween toward (744,317) over TWEEN_DURATION, and after it the centre tween.
		moveCamera(getOffsetX() + 295, getOffsetY() + 187, SHOW_SCALE);

		Timeline.createSequence().push(createZoomTween(getOffsetX() + 744, getOffsetY() + 317, TWEEN_DURATION, 3.0f))
				.push(createCenterTween(2.5f)).start(getTweenManager());

		playMusic("bg", null, true, 1f);

	}

	@Override
	public void finish() {
		fadeOut();

		// game.finish runs 0.5 seconds after fadeOut starts.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

	/**
	 * Builds the action that runs when originEntity is dropped on the monster at
	 * indexTouchingBound. For example, spices (tag 1) dropped on monster3 (index 2) uses position
	 * index 2 * 2 + 1 = 5, shifts that point 150 to the left, tweens the entity there and shrinks
	 * it to SHOW_SCALE.
	 */
	public RunnableAction createDragTask(final StoryEntity originEntity, final int indexTouchingBound) {

		RunnableAction dragGifts = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				// Only lights and spices carry an Integer tag, set in layoutCover, so only they
				// can be passed here.
				int index = (Integer) originEntity.getTag();
				gifts[index].setVisibility(0);
				gifts[index].setEnabled(true);

				Vector2 position = getEntity("position", indexTouchingBound * GIFT_COUNT + index).getPosition().cpy();
				position.x -= 150;
				position.y = position.y;
				// Tween type 3 takes two targets (x, y). Type 7 takes one target, and
				// GiftFadeInPhase uses it to grow entities from setScale(0) to 1.
				Tween.to(originEntity, 3, TWEEN_DURATION).target(position.x, position.y)
						.start(getTweenManager());

				Tween tween_a = Tween.to(originEntity, 7, TWEEN_DURATION).target(SHOW_SCALE)
						.start(getTweenManager());
				// Attaching the callback after start still works, because the tween completes only
				// on a later tween manager update. The callback then resets the activity index and
				// re-sorts the entities.
				tween_a.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int i, BaseTween<?> baseTween) {
						originEntity.setActivityIndex(MAX_STATE);
						sortEntities();
					}
				});
			}
		});
		return dragGifts;
	}

	/**
	 * Plays santa's "reindeer2" once. advancePhase is scheduled after 0.2 seconds, so the
	 * narration starts without waiting for the animation to end.
	 */
	public class ReindeerEnterPhase extends AbstractPhase {
		public ReindeerEnterPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {

			ChristmasScene10World.this.schedule(new Timer.Task() {
				@Override
				public void run() {
					ChristmasScene10World.this.advancePhase();
				}
			}, 0.2f);

			santa.getAnimation().play("reindeer2", false);
			santa.getAnimation().play();
			santa.getAnimation().setListener2(new AnimationListener() {
				@Override
				public void onComplete(AnimatedEntity entity) {
					santa.setVisibility(1);
					qiqi.setVisibility(0);
					reindeer.setVisibility(0);
					santa1.setVisibility(0);

					// Clearing the listener stops later completions of santa's animation from
					// swapping visibility again.
					santa.getAnimation().setListener2((AnimationListener) null);
				}
			});
		}
	}

	/**
	 * Sets lights, spices and both gifts to visibility 0 and scale 0, then tweens each to scale 1
	 * over 0.5 seconds.
	 */
	public class GiftFadeInPhase extends AbstractPhase {
		public GiftFadeInPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			float duration = 0.5f;

			lights.setVisibility(0);
			spices.setVisibility(0);

			lights.setScale(0);
			spices.setScale(0);

			Tween.to(lights, 7, duration).target(1).start(ChristmasScene10World.this.getTweenManager());
			Tween.to(spices, 7, duration).target(1).start(ChristmasScene10World.this.getTweenManager());

			for (int i = 0; i < 2; i++) {
				gifts[i].setVisibility(0);

				gifts[i].setScale(0);
				Tween.to(gifts[i], 7, duration).target(1).start(ChristmasScene10World.this.getTweenManager());
			}

			// The phase advances at once, so the wait phase begins while the fade-in tweens are
			// still running.
			ChristmasScene10World.this.advancePhase();
		}
	}
}
