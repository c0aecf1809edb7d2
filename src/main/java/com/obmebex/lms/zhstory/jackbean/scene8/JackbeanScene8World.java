/*
 * Runs the scene as an ordered chain of phases: onCreate preloads three sounds, places the
 * entities it finds by asset name, then registers narration and animation sequences, a
 * basket-choice phase and finally a wait phase where clicking the giant plays voice lines. The
 * entity fields are shared state, and layoutCover must run before initPauseButton because the
 * action constructors there take the field values, which would otherwise still be null. start
 * restarts the phases and loops the bg track, and finish tells the game it is done half a second
 * later. Many animations chain through listeners, each one switching to the next clip when it
 * fires.
 */
package com.obmebex.lms.zhstory.jackbean.scene8;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.CompletionListener;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class JackbeanScene8World extends BaseStoryWorld {

	/**
	 * Four wrong baskets plus one right one; the last slot always holds s7_cage_right, and the
	 * loops that treat the first CAGE_COUNT - 1 slots alike depend on that.
	 */
	public static final int CAGE_COUNT = 5;
	// Z-order 常量
	public static final int ITEM_LAYER_Z = 10;
	/**
	 * Activity index shared by every entity of the closing landscape, well apart from the baskets'
	 * ITEM_LAYER_Z of 10; the baskets also get z order ITEM_LAYER_Z + 1000 = 1010.
	 */
	public static final int BACK_LAYER_Z = 2000;
	// 母鸡身上需要置空 attachment 的部位
	public static final String[] HEN_PART_NAMES = {"c_body", "c_wing", "c_m_a", "c_m_b", "c_crest", "c_eye", "c_eyelid_a"};


	/**
	 * Filled from the scene1 image entry and cast to SpriteEntity, while the other entities are
	 * cast to StoryEntity.
	 */
	public SpriteEntity background;
	public StoryEntity outsideEntity;
	public StoryEntity curtainEntity;
	public StoryEntity pictureEntity;
	public StoryEntity jackEntity;
	public StoryEntity giantEntity;
	public StoryEntity reserveEntity;
	public StoryEntity henEntity;

	/**
	 * layoutCover fills this in slot order, b1 to b4 and then s7_cage_right, and the same array is
	 * passed to CageClickHandler, which reads it too.
	 */
	public StoryEntity[] cageEntities = new StoryEntity[CAGE_COUNT];
	public StoryEntity treeEntity;
	public StoryEntity cloudEntity;
	public StoryEntity houseEntity;
	public StoryEntity shrubEntity;
	public StoryEntity vineEntity;
	public StoryEntity jackBEntity;


	public JackbeanScene8World(AssetLoader asset) {
		super(asset);
	}

	/**
	 * Preloads the hen, basket and table-knock sounds used by later phases, then builds the layout
	 * and the story phases, and adds the giant wait phase last, so that phase follows every story
	 * phase.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		preloadSound("henlayegg");
		preloadSound("clickhenbasket");
		preloadSound("knockthetabke");
		// 布局
		layoutCover();
		// 逻辑
		initPauseButton();
		setupEggInteraction();
	}

	//============== 布局=================//
	private void layoutCover() {
		//file7
		curtainEntity = (StoryEntity) findEntity("s7_curtain");  //窗帘
		pictureEntity = (StoryEntity) findEntity("s7_picture");
		outsideEntity = (StoryEntity) findEntity("s7_outside");
		jackEntity = (StoryEntity) findEntity("s1_jack_a");
		// Jack's position is relative to the world offsets, with (-140, 330) added to them, and he
		// is drawn at 60% size.
		jackEntity.setPosition(-140 + this.getOffsetX(), this.getOffsetY() + 330);
		jackEntity.setScale(0.6f);
		// A negative X scale on this Spine bone mirrors the bone and its children horizontally.
		jackEntity.getAnimationEntity().getSkeleton().findBone("bone86").setScaleX(-1);
		giantEntity = (StoryEntity) findEntity("s7_giant"); //巨人
		// The tap area is a 200 by 200 box with its corner at (840, 330) plus the offsets; the
		// drawing position set next is given without the offsets.
		giantEntity.setCollisionBound(new Rectangle(840 + this.getOffsetX(), this.getOffsetY() + 330, 200, 200));
		giantEntity.setWorldPosition(923, 593);
		henEntity = (StoryEntity) findEntity("s7_chicken"); //母鸡

		// Runs for i = 0 to 3 and builds the names s7_cage_b1 to s7_cage_b4; each basket gets the
		// wrong tag, which onDragEnd compares by content.
		for (int i = 0; i < cageEntities.length - 1; i++) {
			cageEntities[i] = (StoryEntity) findEntity("s7_cage_b" + (i + 1));
			cageEntities[i].moveToSidePosition();
			cageEntities[i].setTag(new String("wrong"));
			cageEntities[i].setActivityIndex(ITEM_LAYER_Z);
			cageEntities[i].setZOrder(ITEM_LAYER_Z+1000);
		}
		// The last slot gets the right basket; only this one starts on its bg1 clip and carries
		// the right tag.
		cageEntities[cageEntities.length - 1] = (StoryEntity) findEntity("s7_cage_right");
		cageEntities[cageEntities.length - 1].getAnimationEntity().playAnimation("bg1");
		cageEntities[cageEntities.length - 1].setTag(new String("right"));
		cageEntities[cageEntities.length - 1].moveToSidePosition();
		cageEntities[cageEntities.length - 1].setActivityIndex(ITEM_LAYER_Z);
		cageEntities[cageEntities.length - 1].setZOrder(ITEM_LAYER_Z+1000);

		// 最後布局，设置为底层
		background = (SpriteEntity) findEntity("scene1");
		// Each closing-landscape entity is made visible and put on BACK_LAYER_Z, so they all share
		// one layer.
		background.setVisibility(1);
		background.setActivityIndex(BACK_LAYER_Z);
		cloudEntity = (StoryEntity) findEntity("cloud");
		cloudEntity.setVisibility(1);
		cloudEntity.setActivityIndex(BACK_LAYER_Z);
		treeEntity = (StoryEntity) findEntity("tree");
		treeEntity.setVisibility(1);
		treeEntity.setActivityIndex(BACK_LAYER_Z);
		houseEntity = (StoryEntity) findEntity("house_a");
		houseEntity.setVisibility(1);
		houseEntity.setActivityIndex(BACK_LAYER_Z);
		shrubEntity = (StoryEntity) findEntity("shrub");
		shrubEntity.setVisibility(1);
		shrubEntity.setActivityIndex(BACK_LAYER_Z);
		vineEntity = (StoryEntity) findEntity("vine");
		vineEntity.setVisibility(1);
		vineEntity.setActivityIndex(BACK_LAYER_Z);
		jackBEntity = (StoryEntity) findEntity("jack_b");
		jackBEntity.setVisibility(1);
		jackBEntity.setActivityIndex(BACK_LAYER_Z);


		// Re-sorts once after every activity index above is set; later index changes in this class
		// also call it.
		sortEntities();
	}

	/**
	 * 初始化剧情阶段
	 */
	private void initPauseButton() {
		// Opening phase: the curtain, the outside view, the idle giant and the hen start, then the
		// narrator speaks over the picture and Jack plays his first clip.
		addPhase(createActionSequence(
				new AnimationAction(curtainEntity, "", "curtain"),
				new AnimationAction(outsideEntity, "", "outside"),
				new AnimationAction(giantEntity, "", "giant_idle1"),
				new AnimationAction(henEntity, "", "c_idle1"),
				new DialogueAction(pictureEntity, "s10_a1_aside_1_1", "过了一段时间，上次拿回来的金币都用完了，\n于是杰克又想偷偷的到巨人的城堡里去再拿些金币。\n这一次，他看到巨人的面前放着一只母鸡。"),
				new AnimationAction(jackEntity, "s8_boy_a1", "s6_boy_idle1")));

		// Plays the picture clip once and hooks the giant so that any Spine event he raises,
		// whatever its name, plays the knock sound.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						pictureEntity.getAnimationEntity().playAnimation("picture", false);
						pictureEntity.getAnimationEntity().setRepeatCount(1);
						pictureEntity.getAnimationEntity().play();
						giantEntity.getAnimationEntity().setSpineListener(new AnimationEventListener() {
							@Override
							public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
								playSound("knockthetabke");
							}
						});
					}
				}),
				new AnimationAction(giantEntity, "8_giant_a1", "giant_idle1"),
				new DialogueAction(giantEntity, "s10_a1_giant_1", "你这只蠢母鸡，快点给我下蛋，\n要不然我今天就把你杀掉烧成鸡汤。")
		));

		// When the hen's c_a1 listener fires, the hen loops c_idle2 and the giant plays
		// 8_giant_a2. One second later a task removes the egg_a attachment, returns the hen to
		// c_idle1 and runs giant_idle4 and then giant_idle1. Any Spine event from the hen plays
		// the egg-laying effect.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						henEntity.getAnimationEntity().playAnimation("c_a1", false);
						henEntity.getAnimationEntity().play();
						henEntity.getAnimationEntity().setListener2(new AnimationStartListener() {
							@Override
							public void onStart(AnimatedEntity entity) {
								henEntity.getAnimationEntity().playAnimation("c_idle2", true);
								henEntity.getAnimationEntity().play();
								scheduleTask(new Timer.Task() {
									@Override
									public void run() {
										henEntity.getAnimationEntity().setAttachment("egg_a", null);
										henEntity.getAnimationEntity().playAnimation("c_idle1", true);
										henEntity.getAnimationEntity().play();
										giantEntity.getAnimationEntity().playAnimation("giant_idle4", false);
										giantEntity.getAnimationEntity().play();
										giantEntity.getAnimationEntity().setListener2(new AnimationStartListener() {
											@Override
											public void onStart(AnimatedEntity entity) {
												giantEntity.getAnimationEntity().playAnimation("giant_idle1", true);
												giantEntity.getAnimationEntity().play();
											}
										});
									}
								}, 1);
								giantEntity.getAnimationEntity().playAnimation("8_giant_a2", false);
								giantEntity.getAnimationEntity().play();
								giantEntity.getAnimationEntity().setListener2(new AnimationStartListener() {
									@Override
									public void onStart(AnimatedEntity entity) {
										giantEntity.getAnimationEntity().playAnimation("giant_idle1", true);
										giantEntity.getAnimationEntity().play();
									}
								});
							}
						});
						henEntity.getAnimationEntity().setSpineListener(new AnimationEventListener() {
							@Override
							public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
								playEffect("henlayegg");
							}
						});
					}
				}),
				new DialogueAction(pictureEntity, "s10_a1_aside_1_3", "母鸡吓得瑟瑟发抖，但还是很快就下了一只金蛋。\n巨人看到金蛋觉得很满意，才把母鸡放回了篮子里。")
		));

		addPhase(createActionSequence(
				new AnimationAction(henEntity, "c_a2", "")
		));
		addPhase(createActionSequence(
				new DialogueAction(jackEntity, "boy_talk_2", "s10_a1_jack_1", "原来巨人还有一只会下金蛋的母鸡，这肯定也是他抢来的。\n我如果把这只母鸡偷走，那村民们就再也不用为食物发愁了。")
		));
		// One second after this runs, the picture loops, s10_giant_1 loops and the giant's time
		// scale drops to 0.54; nothing later in this class resets it, so his remaining clips keep
		// that value.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						scheduleTask(new Timer.Task() {
							@Override
							public void run() {
								pictureEntity.getAnimationEntity().playAnimation("picture", true);
								pictureEntity.getAnimationEntity().play();
								playMusic("s10_giant_1", null, true, 1f);
								giantEntity.getAnimationEntity().setTimeScale(0.54f);
							}
						},1);
					}
				}),
				new DialogueAction(pictureEntity, "s10_a1_aside_1_4", "杰克在窗边静静的等候，果然不一会巨人就开始犯困，很快就睡着了。"),
				new AnimationAction(giantEntity, "giant_sh", "giant_sh_idle1")
		));

		// Jack jumps in: his s8_boy_a2 clip starts, and after a 0.5 s delay tween type 2 moves him
		// over 0.5 s to his current Y plus 30, so 330 plus the offset becomes 360 plus the offset.
		// His Spine event puts him on activity index 100 and re-sorts, and his listener then loops
		// s8_boy_idle1.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						jackEntity.getAnimationEntity().playAnimation("s8_boy_a2", false);
						jackEntity.getAnimationEntity().play();
						Tween.to(jackEntity, 2, 0.5f)
								.target(jackEntity.getY() + 30)
								.ease(Linear.INOUT)
								.delay(0.5f)
								.start(getTweenManager());
						jackEntity.getAnimationEntity().setSpineListener(new AnimationEventListener() {
							@Override
							public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
								// 跳下来时的事件
								jackEntity.setActivityIndex(100);
								sortEntities();
							}
						});
						jackEntity.getAnimationEntity().setListener2(new AnimationStartListener() {
							@Override
							public void onStart(AnimatedEntity entity) {
								jackEntity.getAnimationEntity().playAnimation("s8_boy_idle1", true);
								jackEntity.getAnimationEntity().play();
							}
						});
					}
				}),
				new DialogueAction(pictureEntity, "s10_a1_aside_1_5", "杰克从窗子跳进来，想要把会下金蛋的母鸡偷偷带走。")
		));

		addPhase(createActionSequence(
				new DialogueAction(jackEntity, "boy_talk_2", "s10_g1_jack_1", "我要小心一点，千万不能弄出声响吵醒了巨人。")
		));

		// Reveals the baskets: the four wrong ones play start and the right one plays bg6, then
		// the narrator asks which basket holds the hen.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < cageEntities.length - 1; i++) {
							cageEntities[i].getAnimationEntity().playAnimation("start", false);
							cageEntities[i].getAnimationEntity().play();
						}
						cageEntities[cageEntities.length - 1].getAnimationEntity().playAnimation("bg6", false);
						cageEntities[cageEntities.length - 1].getAnimationEntity().play();

					}
				}),
				new DialogueAction(pictureEntity, "s10_g1_aside_1", "小朋友，你能帮杰克找到哪一个篮子里是会下金蛋的母鸡吗？")
		));

		// The story waits here until the right basket is chosen; the advancePhase call in that
		// choice moves on to the run-away phase below.
		addPhase(new CageClickHandler(this, cageEntities));

		// Clears each hen slot on the right basket so the hen no longer shows there. Jack's run
		// clip then loops while tween type 1 moves him to his X minus 500 over 1.5 s, and the
		// tween callback does nothing.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						for(int i = 0; i < HEN_PART_NAMES.length; i++){
							cageEntities[cageEntities.length-1].getAnimationEntity().setAttachment(HEN_PART_NAMES[i], null);
						}
						jackEntity.getAnimationEntity().playAnimation("s9_boy_run_2", true);
						jackEntity.getAnimationEntity().play();
						Tween.to(jackEntity, 1, 1.5f).target(jackEntity.getX()-500)
								.start(getTweenManager())
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int i, BaseTween<?> baseTween) {

									}
								});
					}
				}),
				new DialogueAction(jackEntity, "boy_talk_2", "s10_g1_jack_2", "真棒，我要快点带着会下金蛋的母鸡回家。")
		));


	}

	//============== 小彩蛋互动=================//
	private void setupEggInteraction() {
		// Called after initPauseButton, so this wait phase comes after every story phase.
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		// Shared by both giant click interactions; it puts s10_giant_1 through playBackground.
		RunnableAction runnableAction = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				playBackground(getMusic("s10_giant_1"));
			}
		});
		// Runs when a giant voice line finishes and resumes the looping s10_giant_1 only if
		// neither voice clip is still playing, so a line started by a second click is not talked
		// over.
		CompletionListener voiceCompletionListener = new CompletionListener() {
			@Override
			public void onChainComplete(Action action) {
				ListenableMusic voice2 = storyAsset.getMusic("s10_giant_2");
				ListenableMusic voice3 = storyAsset.getMusic("s10_giant_3");
				if (!voice2.isPlaying() && !voice3.isPlaying()) {
					playMusic("s10_giant_1", null, true, 1f);
				}
			}
		};

		// 添加巨人的互动
		DialogueAction voiceAction1 = new DialogueAction(giantEntity, "s10_giant_2", "我有好多好多金蛋。");
		voiceAction1.setCompletionListener(voiceCompletionListener);
		DialogueAction voiceAction2 = new DialogueAction(giantEntity, "s10_giant_3", "我要吃好吃的。");
		voiceAction2.setCompletionListener(voiceCompletionListener);
		// Two separate interactions on the same giant, one for each voice line.
		interactionPhase.addClickInteraction(new ClickInteraction(giantEntity, runnableAction, voiceAction1));
		interactionPhase.addClickInteraction(new ClickInteraction(giantEntity, runnableAction, voiceAction2));
	}

	//============== 其它=================//

	@Override
	public void start() {
		super.start();
		restartPhases();
		playMusic("bg", null, true, 0.8f);
	}

	@Override
	public void finish() {
		super.finish();
		// The game is told the scene is done only after a 0.5 s delay.
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				game.notifyDone();
			}
		}, 0.5f);
	}



	/**
	 * Phase that makes every basket pickable. Dropping the right one plays its reveal chain and
	 * advances the story; dropping a wrong one plays open and show, then resets the basket so it
	 * can be tried again.
	 */
	public class CageClickHandler extends AbstractPhase {
		public StoryEntity[] clickEntities;
		public int pendingCount;

		public CageClickHandler(BaseStoryWorld world, StoryEntity[] clickEntities) {
			super(world);
			this.clickEntities = clickEntities;
		}

		@Override
		public void execute() {
			for(int i = 0; i < clickEntities.length; i++){
				final StoryEntity clickEntity = clickEntities[i];
				clickEntity.setTouchEnlarge(true);
				clickEntity.setIdleScale(clickEntity.getActiveScale());
				clickEntity.setDragAndDropListener(new DragListener2() {
					@Override
					public void onDragStart(DragEntity container, float touchX, float touchY, float orgX, float orgY,
											float dragX, float dragY) {
					}

					@Override
					public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY,
										  float dragX, float dragY) {
						// Each drop raises all baskets to the dropped basket's z order plus 10, so
						// 1010 becomes 1020 for all five and they end with equal z orders.
						int currentZOrderNumber = clickEntity.getZOrder2();
						for(int i = 0; i <clickEntities.length; i++) {
							clickEntities[i].setZOrder(currentZOrderNumber+10);
						}
						// The tag is cast to String, so every basket must carry one; layoutCover
						// gives all five either right or wrong.
						if (((String) container.getTag()).equals("right")) {
							playRightReaction((StoryEntity)container);
						}else{
							playWrongReaction((StoryEntity)container);
						}

					}
				});
			}
		}

		/**
		 * Right choice: bg1 plays, and when it reports the basket goes to activity index 200 with
		 * a re-sort, then bg9 plays from a rewound state, then bg10. Only after this whole chain
		 * are all baskets disabled and the phase advanced.
		 */
		public void playRightReaction(final StoryEntity finalEntity) {
			playSound("clickhenbasket");
			finalEntity.getAnimationEntity().playAnimation("bg1",false);
			finalEntity.getAnimationEntity().play();
			finalEntity.getAnimationEntity().setListener2(new AnimationStartListener() {
				@Override
				public void onStart(AnimatedEntity entity) {
					// 播放匹配动画
					finalEntity.setActivityIndex(200);
					sortEntities();
					((SpineAnimationEntity)finalEntity.getAnimationEntity()).rewind();
					((SpineAnimationEntity)finalEntity.getAnimationEntity()).playAnimation("bg9",false);
					((SpineAnimationEntity)finalEntity.getAnimationEntity()).play();
					((SpineAnimationEntity)finalEntity.getAnimationEntity()).setListener2(new AnimationStartListener() {
						@Override
						public void onStart(AnimatedEntity entity) {
								((SpineAnimationEntity)finalEntity.getAnimationEntity()).playAnimation("bg10",false);
								((SpineAnimationEntity)finalEntity.getAnimationEntity()).play();
								((SpineAnimationEntity)finalEntity.getAnimationEntity()).setListener2(new AnimationStartListener() {
									@Override
									public void onStart(AnimatedEntity entity) {
										for(int i = 0; i < cageEntities.length; i++){
											cageEntities[i].setEnabled(false);
										}
										advancePhase();
									}
								});
						}
					});
				}
			});
		}

		/**
		 * Wrong choice: open plays, then show, then the basket is rewound to start and its
		 * listener is cleared so no further clip chains. 0.5 s later its scale returns to 1 and
		 * its activity index to ITEM_LAYER_Z, and the basket stays enabled for another try.
		 */
		public void playWrongReaction(final StoryEntity finalEntity) {
			playSound("clickhenbasket");
			finalEntity.getAnimationEntity().playAnimation("open",false);
			finalEntity.getAnimationEntity().play();
			finalEntity.getAnimationEntity().setListener2(new AnimationStartListener() {
				@Override
				public void onStart(AnimatedEntity entity) {
					((SpineAnimationEntity)finalEntity.getAnimationEntity()).playAnimation("show",false);
					((SpineAnimationEntity)finalEntity.getAnimationEntity()).play();
					((SpineAnimationEntity)  finalEntity.getAnimationEntity()).setListener2(new AnimationStartListener() {
						@Override
						public void onStart(AnimatedEntity entity) {
							((SpineAnimationEntity)finalEntity.getAnimationEntity()).rewind();
							((SpineAnimationEntity)finalEntity.getAnimationEntity()).playAnimation("start",false);
							((SpineAnimationEntity)finalEntity.getAnimationEntity()).play();
							((SpineAnimationEntity)finalEntity.getAnimationEntity()).setListener2((AnimationStartListener) null);
							scheduleTask(new Timer.Task() {
								@Override
								public void run() {
									finalEntity.setScale(1);
									finalEntity.setActivityIndex(ITEM_LAYER_Z);
									sortEntities();
								}
							},0.5f);
						}
					});
				}
			});

		}
	}
}
