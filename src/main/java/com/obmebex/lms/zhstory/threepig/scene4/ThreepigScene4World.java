/*
 * Runs scene 4 of the three-pigs story. On init it loads sounds, fetches the scene's entities by
 * their asset keys and appends an ordered list of phases. On start it fades in, restarts those
 * phases, pans and zooms the camera and loops the background music. The phases play the ambient
 * idle animations and the pig's walk, then narration and pig dialogue. Next come the construction
 * animation, driven by chained animation listeners, an instruction and popup phase, and
 * SettleWoodPhase, which reveals and moves the drag plank. The entity fields are shared state, so
 * initPauseButton must fill them before initStory and initInteraction build actions that read
 * them.
 */
package com.obmebex.lms.zhstory.threepig.scene4;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.input.TouchListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.ActionListener;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.threepig.scene4.interaction.PigBrickInteraction;

public class ThreepigScene4World extends BaseStoryWorld implements PointerListener {
	// Entities
	public StoryEntity foregroundSprite; // 前景
	public StoryEntity cloudSprite; // 云
	public StoryEntity treeSprite; // 树
	public StoryEntity houseSprite; // 房子
	/**
	 * Its tag holds an Integer counter of construction animation events.
	 */
	public StoryEntity childPig; // 小猪
	public StoryEntity woodPiece; // 木头
	public StoryEntity hammerSprite; // 锤子
	public StoryEntity shrubSprite; // 树丛
	public SpriteEntity toolItemEntity; // 拖拽用的图片实体
	/**
	 * Wraps toolItemEntity; it stays at visibility 1 until SettleWoodPhase sets it to 0.
	 */
	public PigBrickInteraction plankEntity; // 拖拽控制(自定义类)
	public StoryEntity sunSprite; // 太阳

	public ThreepigScene4World(AssetLoader asset) {
		super(asset);
	}

	// 初始化场景
	@Override
	public void init() {
		super.init();
		loadSound("tap");
		loadSound("chop");
		loadSound("roof");
		// Despite its name, this call fills every entity field that the next two calls capture in
		// their actions.
		initPauseButton();
		initStory();// 剧情
		// Runs last, so its wait phase comes after every story phase.
		initInteraction();//互动
	}

	/**
	 * 初始化场景实体
	 */
	private void initPauseButton () {
		foregroundSprite = (StoryEntity) getEntity("s4_fg"); // 前景
		cloudSprite = (StoryEntity) getEntity("cloud"); // 云
		sunSprite = (StoryEntity) getEntity("sun_1"); // 太阳
		treeSprite = (StoryEntity) getEntity("tree"); // 树
		shrubSprite = (StoryEntity) getEntity("shrub"); // 灌木丛
		childPig = (StoryEntity) getEntity("child2"); // 小猪2
		childPig.setPointAtEntity(-281.0f, -33.0f);
		// The counter starts at 0; the chop handler in construction1 reads and increments it.
		childPig.setTag(new Integer(0));
		houseSprite = (StoryEntity) getEntity("house_a"); // 房子
		// The house starts without the hammer; construction1 attaches it and clears it again when
		// its animation completes.
		houseSprite.getAnimation().setAttachment("hammer", null);
		// Visibility is switched to 0 when construction starts; the file's own comments treat 1 as
		// hidden and 0 as shown.
		houseSprite.setVisibility(1);

		hammerSprite = (StoryEntity) getEntity("hammer_1");
		hammerSprite.setVisibility(1);

		//拖拽木板初始化
		TextureRegion trItemEntity = storyAsset.loadTextureRegion(storyAsset.getDirectory() + "/threepig2.png"); //拖拽图片地址
		toolItemEntity = new SpriteEntity(trItemEntity); // 新建图片实体

		addEntity(toolItemEntity);//添加实体

		// Both coordinates are shifted by the world offsets, so the sprite keeps the same place
		// relative to the scene whatever the offsets are.
		toolItemEntity.setCenter(597.64f + getOffsetX(), (543.12f + getOffsetY()));//设置位置
		toolItemEntity.setActivityIndex(20);//设置层级
		toolItemEntity.setVisibility(1);//设置为隐藏属性

		// The drag control reuses the sprite and gets the same layer 20 and visibility 1.
		plankEntity = new PigBrickInteraction(toolItemEntity); // 用图片实体创建拖拽控制
		plankEntity.setVisibility(1);
		plankEntity.setActivityIndex(20);

		//添加的木头
		woodPiece = (StoryEntity) getEntity("wood");
		woodPiece.setVisibility(1);
		// Puts the wood 600 past the offsets plus half the plank's position; with zero offsets and
		// a plank at (100, 40), that gives (650, 620).
		woodPiece.setPosition(getOffsetX() + 600.0f + plankEntity.getX() / 2.0f, getOffsetY() + 600.0f + plankEntity.getY() / 2.0f);//设置位置

		// Re-sorts after the new sprite and the changed indices so that drawing order follows
		// them.
		sortEntities();
	}

	/**
	 * 初始化故事phases
	 */
	private void initStory () {
		// 小猪2跑动的动画
		RunnableAction walkingAnimation = new RunnableAction(new Runnable() {
			@Override
			public void run () {
				// The run plays once, and its completion listener switches to child2_idle2 with
				// the flag set to true.
				childPig.getAnimation().setAnimation("child2_run", false);
				childPig.getAnimation().play(); // 播放
				// 跑动结束后切换到待机动画
				childPig.getAnimation().setListener2(new AnimationListener() {
					@Override
					public void onComplete (AnimatedEntity entity) {
						childPig.getAnimation().setAnimation("child2_idle2", true); // 播放待机动画
						childPig.getAnimation().play(); // 播放
					}
				});
			}
		});

		// 开始建造房子的动画
		RunnableAction construction1 = new RunnableAction(new Runnable() {
			@Override
			public void run () {
				// 房子建造的动画

				houseSprite.getAnimation().setAttachment("hammer", "hammer"); // 拿出榔头
				// The house becomes visible only when construction begins.
				houseSprite.setVisibility(0);
				houseSprite.getAnimation().setAnimation("construction1", false); // 开始建造房子
				houseSprite.getAnimation().play(); // 播放
				// 建造动画结束后去掉榔头
				houseSprite.getAnimation().setListener2(new AnimationListener() {
					@Override
					public void onComplete (AnimatedEntity entity) {
						houseSprite.getAnimation().setAttachment("hammer", null); // 去掉榔头
					}
				});

				// 小猪2处于建造状态
				childPig.getAnimation().setAnimation("child2_a1", false); // 建造房子
				// Seven repeats of child2_a1, paired with the event counter below that caps the
				// chop sound at eight events.
				childPig.getAnimation().setRepeatCount(7); //播放次数
				childPig.getAnimation().play(); // 播放
				// 每个动画事件播放砍的音效
				childPig.getAnimation().setEventListener(new AnimationEventListener() {
					@Override
					public void onEvent (AnimatedEntity entity, String animationName, String eventName) {
						// Tags 0 through 7 play the chop and later events stay silent. The tag is
						// never reset here, so a second run of this action plays no chops.
						int count = ((Integer) childPig.getTag()).intValue();
						if (count < 8) {
							playSound("chop", 1.0f); // 挥动榔头时的事件
						}
						count += 1;
						childPig.setTag(new Integer(count));
					}
				});

				// 建造房子完成后
				childPig.getAnimation().setListener2(new AnimationListener() {
					@Override
					public void onComplete (AnimatedEntity entity) {
						System.out.println("********completion******");
						// After the build loop, child2_idle1 plays once, and then the nested
						// listener switches to child2_idle2.
						childPig.getAnimation().setAnimation("child2_idle1", false);
						childPig.getAnimation().setRepeatCount(1);
						childPig.getAnimation().play();
						// 之后返回待机动画
						childPig.getAnimation().setListener2(new AnimationListener() {
							@Override
							public void onComplete (AnimatedEntity entity) {
								childPig.getAnimation().setAnimation("child2_idle2", false); // 返回待机动画
								childPig.getAnimation().play(); // 播放
							}
						});
					}
				});
			}
		});

		// 6秒之后显示拖拽控制
		new RunnableAction(new Runnable() {

			@Override
			public void run () {
				schedule(new Timer.Task() {
					@Override
					public void run () {
						plankEntity.setVisibility(0);
					}
				}, 6f);
			}
		});

		// The first phase starts the pig's walk and the idle animations of the cloud, sun, tree
		// and shrub.
		addPhase(createActionSequence(walkingAnimation, new AnimationAction(cloudSprite, "", "cloud_idle1"),//播放云朵动画
				new AnimationAction(sunSprite, "", "sun_idle1"), new AnimationAction(treeSprite, "", "tree_idle1"),
				new AnimationAction(shrubSprite, "", "shrub_idle1")));//播放灌木丛动画
		addPhase(createActionSequence(

		new Action[] { new DialogueAction(foregroundSprite, "s4_a1_aside_1", "猪二哥在树林里走着走着，看到了一捆木头。") }));

		addPhase(createActionSequence(new Action[] { new DialogueAction(childPig, "s4_a1_pig2_1_1", "这里有木头，我可以用木头来\n盖一座木房子，肯定又快又漂亮。") }));

		addPhase(createActionSequence(new Action[] { new DialogueAction(childPig, "s4_a1_pig2_1_2", "我今天就可以把房子盖好了。") }));

		addPhase(createActionSequence(new Action[] { new DialogueAction(childPig, "s4_a1_pig2_1_3", "晚上我就能在自己的房子里面睡觉了。") }));

		// Construction starts together with the narration line, so the build loop and its chop
		// sounds run under the dialogue that follows.
		addPhase(createActionSequence(new Action[] { construction1, // 开始建房子动画

				new DialogueAction(foregroundSprite, "s4_a1_aside_2_1", "猪二哥热火朝天的干起活来。") }));

		addPhase(createActionSequence(new Action[] {

		new DialogueAction(foregroundSprite, "s4_a1_aside_2_2", "先把木头劈成合适盖房子的木板，然后把木板搭成房子的外墙。") }));

		addPhase(createActionSequence(new Action[] { new DialogueAction(foregroundSprite, "s4_a1_aside_2_3", "做着做着，他发现木头快要用完了。") }));

		addPhase(createActionSequence(new Action[] { new DialogueAction(childPig, "s4_a1_pig2_2", "木头不够了，我要去哪里\n再多找点木头呢？")
		}));

		// After the last dialogue come, in order, an instruction, a "popup.write" phase with the
		// arguments threepig2, 1 and null, and then the plank settling.
		addPhase(new InstructionPhase(this, "s4_p1_e1"));

		addPhase(createNamedPhase("popup.write", new String[] { "threepig2", "1", null }));

		addPhase(new SettleWoodPhase(this));

		// The closing phase plays the final pig line and construction3 on the house.
		addPhase(createActionSequence(new Action[] { new DialogueAction(childPig, "s4_g1_pig2_2", "真不错，我的木屋盖好了。\n真是又快又漂亮。"),
				new AnimationAction(houseSprite, "construction3", "") })); //播放房子建成动画

	}

	/**
	 * 初始化游戏互动
	 */
	private void initInteraction () {
		//点击小猪的互动
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);
		// All three click dialogues are registered on the same pig entity in this one wait phase.
		interactionPhase.addClickInteraction(new ClickInteraction(childPig, new DialogueAction(childPig, "s4_pig2_1",
				"我可以开开心心的住在里面了。")));

		interactionPhase.addClickInteraction(new ClickInteraction(childPig, new DialogueAction(childPig, "s4_pig2_2",
				"我真厉害，房子盖得真漂亮。")));

		interactionPhase.addClickInteraction(new ClickInteraction(childPig, new DialogueAction(childPig, "s4_pig2_3",
				"我要请妈妈来我的新房子做客。")));
	}

	@Override
	public void start() {
		super.start();
		fadeIn();
		// Phases restart on every start, so the story replays from the walking phase.
		restartPhases();

		// Pans to (553, 604) plus the offsets over 0.4 seconds, while the timeline below runs a
		// zoom tween around the world centre.
		moveCamera(553.0f + getOffsetX(), 604.0f + getOffsetY(), 0.4f);

		Timeline.createSequence().push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3.0f)).start(getTweenManager());

		layoutCover();
	}

	// 循环播放背景音乐
	public void layoutCover () {
		// "bg7" plays without looping at volume 0.75. Each completion schedules another call 2
		// seconds later, which gives an endless loop with a 2-second gap and a new listener for
		// each play.
		playMusic("bg7", new MusicListener() {
			@Override
			public void onComplete (ListenableMusic music) {
				schedule(new Timer.Task() {
					@Override
					public void run () {
						layoutCover();
					}
				}, 2.0f);
			}
		}, false, 0.75f);
	}

	@Override
	public void finish() {
		fadeOut();

		// 0.5秒之后退出
		schedule(new Timer.Task() {
			@Override
			public void run () {
				game.exit();
			}
		}, 0.5f);
	}

	/* 木头就位：播放对话，并移动拖拽控制 */
	public class SettleWoodPhase extends AbstractPhase {

		public SettleWoodPhase (BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			// 播放对话，并且移动到指定位置
			plankEntity.setVisibility(0);
			DialogueAction voiceAction = new DialogueAction(childPig, "s4_g1_pig2_1", "太棒了，现在木头有了。\n小朋友，帮我一起把木板装到房顶上去吧。");

			voiceAction.execute();
			// When the line ends, the wood starts pulsing and the plank syncs to its entity and
			// becomes draggable.
			voiceAction.setListener(new ActionListener() {
				@Override
				public void onActionComplete (Action action) {
					woodPiece.startPulseMove();
					plankEntity.syncToEntity();
					plankEntity.setEnabled(true);
				}
			});

			// The target is the same (600, 600) plus offsets that init used as the base for the
			// wood's position.
			Vector2 settlePosition = new Vector2(getOffsetX() + 600.0f, getOffsetY() + 600.0f);

			// Tween type 3 on plankEntity runs for 0.5 seconds towards the settle position through
			// the world's tween manager.
			Tween settleAnim = ((Tween) Tween.to(plankEntity, 3, 0.5f).target(settlePosition.x, settlePosition.y)
					.start(getTweenManager()));

			settleAnim.setCallback(new TweenCallback() {
				@Override
				public void onEvent (int type, BaseTween<?> source) {
					schedule(new Timer.Task() {
						@Override
						public void run () {
						}
					}, 0.5f);
				}
			});
		}
	}

	/* 拖拽木头到房子上 */
	public class DragWoodPhase extends AbstractPhase {

		/**
		 * With one required placement, the first drop onto the house advances the phase.
		 */
		private static final int requiredCount = 1;
		private int placedCount;

		public DragWoodPhase (BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			// Lets the wood be dragged, then plays construction2 on it and sets its visibility to
			// 0.
			woodPiece.setMovable(true);
			showBuildIdle();

			woodPiece.setTouchListener(new TouchListener() {
				@Override
				public void onTouch(Entity entity, int type, float x, float y) {
					// Type 1 plays "pickup" and scales the entity to 1.3, while type 3 resets the
					// scale on its animation instead.
					if (type == 1) {
						playSound("pickup", 1f);
						woodPiece.setScale(1.3f);
					}
					if (type == 3) {
						woodPiece.getAnimation().setScale(1f);
					}
				}
			});

			woodPiece.setDragAndDropListener(new DragListener2() {
				@Override
				public void onDrag(DragEntity self, float ex, float ey, float offsetX, float offsetY,
						float pivotX, float pivotY) {
				}

				@Override
				public void onDragEnd(DragEntity self, float ex, float ey, float offsetX, float offsetY,
						float pivotX, float pivotY) {
					// A drop that overlaps the house counts as placed; any other drop sends the
					// wood back over 0.5 seconds.
					if (houseSprite.collidesWith(woodPiece)) {
						onWoodPlaced();
					} else {
						woodPiece.revertToNormal(0.5f);
					}
				}
			});
		}

		private void showBuildIdle () {
			woodPiece.getAnimation().setAnimation("construction2", false);
			woodPiece.getAnimation().play();
			woodPiece.setVisibility(0);
		}

		private void onWoodPlaced () {
			woodPiece.setVisibility(1);
			placedCount++;

			// Below the required count, the idle build animation restarts for another drag.
			if (placedCount >= requiredCount) {
				advancePhase();
			} else {
				showBuildIdle();
			}
		}
	}
}
