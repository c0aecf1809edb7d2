/*
 * Builds a Christmas story scene: it looks up and places the characters, gift boxes and gift cover
 * sprites, queues narration and animation phases, and ends in a wait phase where tapping
 * characters plays lines and tapping the gift pile runs a box-opening mini game. Phases run in the
 * order they are added: snow and narration, a named popup phase, the flute phase (which advances
 * only when the glass ball is dropped on the flute), the dancing, and last the interaction phase.
 * The gift game keeps shared state across nested callbacks: selectedBox holds the last box picked,
 * and giftSlot holds which of six cover sprites the next gift replaces. bounceTween, shakeTimeline
 * and shakeTask hold the running box animations so that each new pick or grab can stop them. init
 * must run before start, because start restarts the phases that init registered.
 */
package com.obmebex.lms.zhstory.christmas.scene12;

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
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.schedule.RepeatingTimer;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Also registered as a PointerListener; the phase and entity helpers it calls come from
 * BaseStoryWorld.
 */
public class ChristmasScene12World extends BaseStoryWorld implements PointerListener{

	// 场景层级
	public static final int depthBack = 6;
	/**
	 * Draw depths passed to setDepth; sortEntities orders entities by them, so boxes (9) sit under
	 * the characters (11 to 13), gift covers (12 or 14) and Santa (16).
	 */
	public static final int depthMonster = 11;
	public static final int depthDad = 12;
	public static final int depthMom = 13;
	public static final int depthGift = 14;
	public static final int depthSanta = 16;
	public static final int depthBox = 9;
	public static final int depthFlute = 10;
	
	// 礼物名称
	public static final String[] giftNames = new String[] {"ball","horse","duck","ukulele",
		"cap","bear","car","book", "yoyo","bell","gingerbread","sock"};
	// 盒子名称
	public static final String[] boxNames = new String[] {"bluebox","brownbox","greenbox","pinkbox",
		"purplebox","yellowbox"};
	
	// 人物实体
	public StoryEntity santaEntity;
	/**
	 * Clickable pile of gifts; a click on it starts giftAction in the interaction phase.
	 */
	public StoryEntity allGiftsEntity;
	// 礼物覆盖实体列表
	public SpriteEntity[] giftEntities = new SpriteEntity[6];
	// 玻璃球实体
	public StoryEntity glassBallEntity;
	// 盒子动画
	public Tween bounceTween;
	/**
	 * Current shake sequence of the active box, rebuilt on every shake cycle; it is null until the
	 * first box settles.
	 */
	public Timeline shakeTimeline;
	/**
	 * Handle for the pending two-second delay before the next shake, stopped together with the
	 * tweens so that no shake restarts after a new pick or grab.
	 */
	private RepeatingTimer shakeTask;
	// 盒子实体列表
	public List<StoryEntity> boxEntities = new ArrayList<StoryEntity>();
	
	/**
	 * Index (0 to 5) of the cover sprite the next fetched gift replaces; it wraps back to 0 after
	 * 5.
	 */
	public int giftSlot;
	// 选中盒子
	public int selectedBox;
	
	// 人物动画实体
	public StoryEntity foregroundEntity;
	public StoryEntity dadEntity;
	public StoryEntity fluteEntity;
	public StoryEntity momEntity;
	public StoryEntity qiqiEntity;
	public StoryEntity monster1Entity;
	public StoryEntity monster2Entity;
	public StoryEntity xmasEntity;
	
	
	
	public ChristmasScene12World(AssetLoader assets) {
		super(assets);
	}

	
	@Override
	public void init() {
		super.init();
		loadSound("put");
		loadSound("tap");
		// -1 means no box has been picked yet, so the first random pick in giftAction accepts any
		// box.
		selectedBox = -1;
		
		this.initEntities();
		this.initStory();
		this.initInteractions();
	}
	
	// 初始化实体
	private void initEntities(){
		// 主前景图
		foregroundEntity = (StoryEntity) findEntity("s12_fg");
		
		
		// 其鞋 层级13
		qiqiEntity = (StoryEntity) findEntity("s2_qiqi");
		// Positions are given relative to getOffsetX/getOffsetY, as for every placed entity in
		// this scene.
		qiqiEntity.setPosition(getOffsetX() + 150,getOffsetY() + 550);
		// Mirrors the qiqi bone horizontally by setting its X scale to -1.
		qiqiEntity.getAnimationEntity().getSkeleton().findBone("qiqi").setScaleX(-1);
		qiqiEntity.setDepth(depthMom);
		
		// 爸爸 层级11
		dadEntity = (StoryEntity) findEntity("s12_dad");
		dadEntity.setDepth(depthMonster);
		
		// 长笛
		fluteEntity = (StoryEntity) findEntity("s12_flute");
		fluteEntity.setVisibility(1);
		
		// 玻璃球
		glassBallEntity = (StoryEntity) findEntity("glass_ball");
		glassBallEntity.getAnimationEntity().playAnimation("ball_idle2", true);
		glassBallEntity.setVisibility(1);
		
		// 妈妈 层级11
		momEntity = (StoryEntity) findEntity("s12_mom");
		momEntity.setDepth(depthMonster);
		
		// 怪兽1 层级13
		monster1Entity = (StoryEntity) findEntity("s1_monster1");
		monster1Entity.setPosition(getOffsetX() + 620,getOffsetY() + 400);
		monster1Entity.setDepth(depthMom);
		
		// 怪兽2 层级11
		monster2Entity = (StoryEntity) findEntity("s1_monster2");
		monster2Entity.setPosition(getOffsetX() + 500,getOffsetY() + 300);
		monster2Entity.setDepth(depthMonster);
		
		// 怪兽3 层级13
		xmasEntity = (StoryEntity) findEntity("s1_xmas_1");
		xmasEntity.setPosition(getOffsetX() + 700,getOffsetY() + 600);
		xmasEntity.setDepth(depthMom);
		
		// 圣诞老人 层级16
		santaEntity = (StoryEntity) findEntity("s9_santaclaus1");
		santaEntity.setPosition(getOffsetX() + 1000,getOffsetY() + 600);
		santaEntity.setDepth(depthSanta);
		
		// Sorts the characters now; the boxes and covers added below are re-sorted by the
		// sortEntities call at the end of layoutCover.
		sortEntities();
		
		// 各种盒子
		for(int i=0; i<boxNames.length; i++){
			StoryEntity ent =  (StoryEntity) findEntity(boxNames[i]);
			ent.setDepth(depthBox);
			ent.setVisibility(1);
			boxEntities.add(ent);
		}
		
		// 所有礼物
		allGiftsEntity = (StoryEntity) findEntity("all_gifts");
		
		// 礼物覆盖图
		layoutCover();
		
		
		
		
	}

	// 初始化故事
	private void initStory() {
		// 生成雪花动画，分批显示
		RunnableAction snowAction = new RunnableAction(new Runnable() {

			@Override
			public void run() {
				// Spawns 10 batches of 18 flakes (180 in all), spaced 100 apart starting at x =
				// 40, each with a random jitter, size and playback speed; batch j gets visibility
				// 0 after j seconds, so the batches change one second apart, starting with batch 0
				// at once.
				for (int j = 0; j < 10; j++) {
					for (int i = 0; i < 18; i++) {
						final int pointer = i;
						final float offsetX = RandomUtils.nextFloat(-30.0F, 30);
						final float offsetY = RandomUtils.nextFloat(-30.0F, 0);
						final float offsetTimeScale = RandomUtils
								.nextFloat(0.4F, 1.5F);
						final float offsetScale = RandomUtils.nextFloat(0.4F,
								1.3F);
						final SpineAnimationEntity snowEntity = new SpineAnimationEntity(
								assets.getSpine("s1_snow"));
						snowEntity.setPosition(
								40 + 100 * pointer + offsetX, getOffsetY() + 400
										+ offsetY);
						snowEntity.setScale(offsetScale);
						addEntity(snowEntity);
						snowEntity.playAnimation("snow_idle1", true);
						snowEntity.play();
						snowEntity.setTimeScale(offsetTimeScale);

						snowEntity.setVisibility(1);
						schedule(new Timer.Task() {

							@Override
							public void run() {
								snowEntity.setVisibility(0);
							}
						}, j * 1.0F);
					}
				}
			}
		});
		
		// First phase: snow plus opening narration, then every character is set to its idle or
		// dancing loop.
		addPhase(createActionSequence(
				// 1,下雪
				snowAction,
				new DialogueAction(foregroundEntity, "s12_a1_aside_1_1", "天黑了以后，家家户户的彩灯都亮了起来"),
				// 2,前景动画
				new AnimationAction(foregroundEntity, "", "fg_idle1"),
				// 3,爸爸妈妈跳舞
				new AnimationAction(dadEntity, "", "ded_dancing"),
				new AnimationAction(momEntity, "", "mom_dancing"),
				// 4,怪兽和其他继续待机
				new AnimationAction(monster1Entity, "", "monster1_idle1"),
				new AnimationAction(monster2Entity, "", "monster2_idle1"),
				new AnimationAction(xmasEntity, "", "monster3_idle1"),
				new AnimationAction(santaEntity, "", "santaclaus1_idle1"),
				new AnimationAction(qiqiEntity, "", "qiqi_idle1")// 其鞋也待机
		));
				
		// 5,画外音
		addPhase(createActionSequence(new Action[] { new DialogueAction(
				foregroundEntity, "s12_a1_aside_1_2", "整个村子都变成了五颜六色的，十分漂亮") }));

		// 6,画外音
		addPhase(createActionSequence(new Action[] { new DialogueAction(
				foregroundEntity, "s12_a1_aside_1_3", "村民们也都吃了好吃的烤鸡") }));

		// 7,画外音
		addPhase(createActionSequence(new Action[] { new DialogueAction(
				foregroundEntity, "s12_a1_aside_1_4", "大家都很惊讶神奇的香料竟然把烤鸡变得这么好吃") }));
						
		// 8,画外音
		addPhase(createActionSequence(new Action[] { new DialogueAction(
				foregroundEntity, "s12_a1_aside_1_5", "吃了晚饭后，琪琪把神奇的长笛带到村子的广场上") }));
								
		// 9,其鞋说话
		addPhase(createActionSequence(new Action[] {
				new DialogueAction(qiqiEntity, "s12_a1_qiqi_1", "我要用咒语让有魔法的长笛 \n 自己演奏好听的乐曲"),
				new AnimationAction(qiqiEntity, "qiqi_talk2", "qiqi_idle1")
		}));							
	
		// 10,提示
		addPhase(createActionSequence(new Action[] { new DialogueAction(
				foregroundEntity, "s12_p1_e1", "") }));

		// 11,弹出配对
		addPhase(createNamedPhase("popup.pair", new String[] { "7", "6" }));
		// 12,把玻璃球拖到长笛上，长笛开始演奏
		addPhase(new FluteAction(this));

		// 13,大家跳舞
		addPhase(createActionSequence(new Action[] {
				new AnimationAction(monster1Entity, "", "monster1_dancing"),
				new AnimationAction(monster2Entity, "", "monster2_dancing"),
				new AnimationAction(xmasEntity, "", "monster3_dancing"),
				new AnimationAction(qiqiEntity, "", "qiqi_dancing")
		}));
		
	}
	
	// 初始化交互
	private void initInteractions() {
		// Added after all story phases, so the click interactions only apply once the dancing
		// phase has been reached.
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);
		
		// 去掉动画
		new RunnableAction(new Runnable(){
			public void run() {
				qiqiEntity.getAnimationEntity().stop();
				qiqiEntity.getAnimationEntity().getSkeleton().findBone("qiqi").setScaleX(-1);
			}
		});
		
		// Runs on each tap of the gift pile. It picks a box, flies it to the centre, then lets the
		// child grab it to release one gift into the next cover slot.
		final RunnableAction giftAction = new RunnableAction(new Runnable(){

			@Override
			public void run() {
				// Stops any bounce, shake or pending shake left from the previously picked box, so
				// two boxes never animate at once.
				playSound("tap", 1.0F);
				if (bounceTween != null) {
					bounceTween.kill();
				}
				if (shakeTimeline != null){
					shakeTimeline.kill();
				}
				if (shakeTask != null) shakeTask.stop();
				// Repeats until the box differs from the previous pick; with selectedBox at -1 the
				// first roll is always accepted.
				int i = -1;
				do {
					i = RandomUtils.nextInt(boxNames.length);
				} while (i == selectedBox);
				final int randomBox = i;
				// The gift is either the box's own index or that index plus six (half of the 12
				// names). For example, box 2 with t = 1 gives gift 8, "yoyo", and box 2 with t = 0
				// gives "duck".
				final int t = RandomUtils.nextInt(2);
				int randomGift = t == 0 ? randomBox : randomBox
						+ (giftNames.length / 2);

				final StoryEntity boxEntity = boxEntities.get(randomBox);
				// Copied so the box can be returned to this exact spot after its gift has landed.
				final Vector2 originPosition = boxEntity.getPosition().cpy();

				boxEntity.getAnimationEntity().stop();
				boxEntity.getAnimationEntity().playAnimation(
						"gifts_" + boxNames[randomBox] + "_idle1", false);
				// Replaces the attachment named after the box's default gift with the chosen gift,
				// so the open box shows what will come out.
				boxEntity.getAnimationEntity().setAttachment(giftNames[randomBox],
						giftNames[randomGift]);
				boxEntity.setVisibility(0);
				// Depth 15 lies between the gift covers (14) and Santa (16), so the box passes
				// over the covers while it flies.
				boxEntity.setDepth(15);
				sortEntities();
				// Disabled during the 0.8 s flight so it cannot be dragged until it has arrived at
				// the centre.
				boxEntity.setEnabled(false);
				Tween.to(boxEntity, 3, 0.8F)
						.target(getOffsetX() + 556,
								getOffsetY() + 358).start(getTweenManager())
						.setCallback(new TweenCallback() {

							@Override
							public void onEvent(int arg0, BaseTween<?> arg1) {
								// 隐藏其他盒子
								if (selectedBox != -1 && selectedBox != randomBox) {
									boxEntities.get(selectedBox)
											.setVisibility(1);
									boxEntities.get(selectedBox)
											.setPosition(getOffsetX() + 891,
													getOffsetY() + 648);
								}
								// 调整盒子层级
								boxEntity.setDepth(depthGift);
								sortEntities();
								
								//记录选定的盒子
								selectedBox = randomBox;
								// 盒子上下波动的动画
								bounceEntity(boxEntity);
								// 摇晃盒子
								shakeEntity(boxEntity);
								
								// The box can be grabbed only once it has settled and its bounce
								// and shake are running.
								boxEntity.setEnabled(true);
								boxEntity
										.setDragListener(new DragListener2() {
											@Override
											public void onDrag(
													DragEntity dragEntity,
													float screenX,
													float screenY, float x,
													float y, float deltaX,
													float deltaY) {
											}

											@Override
											public void onRelease(
													DragEntity dragEntity,
													float screenX,
													float screenY, float x,
													float y, float deltaX,
													float deltaY) {
												// 抓取盒子
												playSound("tap",
														1.0F);
												// No null check is needed here: bounceEntity has
												// already set bounceTween before this listener was
												// attached.
												bounceTween.kill();
												if (shakeTimeline != null){
													shakeTimeline.kill();
												}
												if (shakeTask != null) shakeTask.stop();
												
												
												// 抓取盒子,打开盒子,并选择拿出礼物
												((SpineAnimationEntity) boxEntity
														.getAnimationEntity())
														.play();
												((SpineAnimationEntity) boxEntity
														.getAnimationEntity())
														.setListener2(new AnimationListener() {
															@Override
															public void onComplete(
																	AnimatedEntity entity) {
																// 创建礼物实体
																final TextureRegion trRegion = assets.getTextureRegion(assets.getAssetPath() + "/static.txt", "gift_"
																		+ giftNames[randomGift]);
																final SpriteEntity giftEntity = new SpriteEntity(
																		trRegion);
																addEntity(giftEntity);
																// Each box has a marker entity "gift_offset_<box>"
																// that gives where its gift appears relative to the
																// centre point (556, 358).
																Vector2 offset = findEntity("gift_offset_" + boxNames[randomBox]).getPosition();
																giftEntity.setPosition(
																		556 + offset.x + getOffsetX(), 
																		358 + offset.y + getOffsetY());
																
																//播放闭合动画，附件设为空
																((SpineAnimationEntity) boxEntity.getAnimationEntity())
																	.playAnimation("gifts_" + boxNames[randomBox] 
																			+ "_idle2", false);
																
																((SpineAnimationEntity) boxEntity.getAnimationEntity())
																	.setAttachment(giftNames[randomBox], null);
																((SpineAnimationEntity) boxEntity.getAnimationEntity())
																	.play();
																
																
																Vector2 novalue = new Vector2();
																
																// 把礼物飞到对应的砖墙上
																
																Vector2 dest = getEntity("gift_position",
																		giftSlot).getCenter();
																// Subtracts half the sprite size so that the gift's
																// centre, not its corner, lands on the slot centre.
																dest.x -= giftEntity.getWidth() / 2;
																dest.y -= giftEntity.getHeight() / 2;
																
																Tween.to(giftEntity, 3,0.8F)
																	.target(dest.x, dest.y)
																	.start(getTweenManager())
																	.setCallback(new TweenCallback() {

																		@Override
																		public void onEvent(int type, BaseTween<?> source) {
																			playSound("put", 1.0F);
																			removeEntity(giftEntity);
																			// Both branches put the new gift texture on the slot
																			// sprite; if the slot's visibility is not 0, it is
																			// first set to 0.
																			if (giftEntities[giftSlot].getVisibility() == 0) {
																				giftEntities[giftSlot]
																						.setTextureRegion((TextureRegion) trRegion);
																			} else {
																				giftEntities[giftSlot].setVisibility(0);
																				giftEntities[giftSlot]
																						.setTextureRegion((TextureRegion) trRegion);
																			}

																			 // Advances the slot cyclically: slot 5 goes to (5 +
																			 // 1) % 6 = 0, so the seventh gift overwrites the
																			 // first cover.
																			 giftSlot = (giftSlot + 1) % 6;
																			 // Returns the box to where it was when picked, using
																			 // the copy saved at the start.
																			 boxEntity.setLocation(originPosition.cpy());
																		}
																	});
																// 流程化，仅能拿出1个
																((SpineAnimationEntity) boxEntity
																		.getAnimationEntity())
																		.setListener2(null);
															}
														});
											}
										});
							}
						});
			}
		});
		
	

		new RunnableAction(new Runnable() {
			public void run() {
				dadEntity.getAnimationEntity().stop();
			}
		});
		new RunnableAction(new Runnable() {
			public void run() {
				momEntity.getAnimationEntity().stop();
			}
		});
		new RunnableAction(new Runnable() {
			public void run() {
				monster1Entity.getAnimationEntity().stop();
			}
		});
		new RunnableAction(new Runnable() {
			public void run() {
				monster2Entity.getAnimationEntity().stop();
			}
		});
		new RunnableAction(new Runnable() {
			public void run() {
				xmasEntity.getAnimationEntity().stop();
			}
		});

		// One entity can have several ClickInteractions; each carries its own voice key and
		// subtitle.
		interactionPhase.addClickInteraction(new ClickInteraction(qiqiEntity,
				new DialogueAction(qiqiEntity, "s12_qiqi_1",
						"看到大家这么开心我也好高兴")));
		interactionPhase.addClickInteraction(new ClickInteraction(dadEntity,
				new DialogueAction(dadEntity, "s12_dad_1", "魔法长笛好神奇")));
		interactionPhase.addClickInteraction(new ClickInteraction(dadEntity,
				new DialogueAction(dadEntity, "s12_dad_2", "我也来跳舞")));
		interactionPhase.addClickInteraction(new ClickInteraction(momEntity,
				new DialogueAction(momEntity, "s12_mom_1", "我的琪琪长大了")));
		interactionPhase.addClickInteraction(new ClickInteraction(momEntity,
				new DialogueAction(momEntity, "s12_mom_2", "真是个难忘的圣诞节")));
		interactionPhase.addClickInteraction(new ClickInteraction(
				monster1Entity, new DialogueAction(monster1Entity,
						"s12_monster 1_1", "看我跳舞跳得多好")));
		interactionPhase.addClickInteraction(new ClickInteraction(
				monster1Entity, new DialogueAction(monster1Entity,
						"s12_monster 1_2", "今年圣诞节真开心")));
		interactionPhase.addClickInteraction(new ClickInteraction(
				monster2Entity, new DialogueAction(monster2Entity,
						"s12_monster 2_1", "我今年收到了很棒的礼物")));
		interactionPhase.addClickInteraction(new ClickInteraction(
				monster2Entity, new DialogueAction(monster2Entity,
						"s12_monster 2_2", "今年圣诞节真开心")));
		interactionPhase.addClickInteraction(new ClickInteraction(xmasEntity,
				new DialogueAction(xmasEntity, "s12_monster 3_1",
						"多亏了琪琪，今年圣诞节过的好开心")));
		interactionPhase.addClickInteraction(new ClickInteraction(santaEntity,
				new DialogueAction(santaEntity, "s12_santa_1", "我最喜欢小朋友了")));
		interactionPhase.addClickInteraction(new ClickInteraction(santaEntity,
				new DialogueAction(santaEntity, "s12_santa_2", "我的工作是世界上最棒的工作")));

		// The gift pile click runs giftAction along with the pile's own click animation.
		interactionPhase.addClickInteraction(new ClickInteraction(allGiftsEntity,
				giftAction, 
				new AnimationAction(allGiftsEntity, "click_gifts", "gifts_idle1")));
	}
	
	// 进入动画
	@Override
	public void start() {
		// Restarts the phases from the first one, then pans the camera to (745, 223) plus offsets
		// over 0.3 s and runs a two-second centring tween.
		super.start();
		fadeIn();
		restartPhases();

		 moveCamera(745 + getOffsetX(), 223 + getOffsetY(), 0.3F);
		
		Timeline.createSequence().push(createCenterTween(2.0F)).start(getTweenManager());
		
		playMusic("bg", null, true, 1);
	}

	@Override
	public void finish() {
		// Game.finish is delayed by 0.5 s so the fade-out can play first.
		fadeOut();

		schedule(new Timer.Task() {
			public void run() {
				game.finish();
			}
		}, 0.5F);
	}
	
	
	// 设置封面
	public void layoutCover(){
		// 随机排列
		int[] randomNums = pickRandomIndices(giftNames.length, 6);
		for (int i = 0; i < 6; i++) {
			final TextureRegion trRegion = assets.getTextureRegion(assets.getAssetPath() + "/static.txt", "gift_" + giftNames[randomNums[i]]);
			giftEntities[i] = new SpriteEntity(trRegion);
			// Cover i is centred on the i-th "gift_position" marker, the same markers giftAction
			// later flies gifts to.
			giftEntities[i].setCenter(getEntity("gift_position",
					i).getCenter());
			addEntity(giftEntities[i]);

			// Stores the gift index on the sprite as its status value.
			giftEntities[i].setStatus(randomNums[i]);
			giftEntities[i].setVisibility(1);
			// The first three covers are drawn at depthGift (14) and the rest at depthDad (12).
			if (i < 3) {
				giftEntities[i].setDepth(depthGift);
			} else {
				giftEntities[i].setDepth(depthDad);
			}
		}

		sortEntities();
	}

	
	
	
	public void initPauseButton() {
	}
	
	
	

	// 随机排列
	public int[] pickRandomIndices(int range, int numsToPick) {
		int n = range;
		int m = numsToPick;
		int[] pond = new int[n];
		int[] pick = new int[m];
		for (int i = 0; i < n; i++) {
			pond[i] = i;
		}
		for (int i = 0; i < m; i++) {
			int f = new Random().nextInt(n - i);
			pick[i] = pond[f];
			for (int j = f; j < n - 1; j++) {
				pond[j] = pond[j + 1];
			}
			// Marks the last slot, which is now outside the live range, as -1; the next round's
			// bound n - i never reaches it.
			pond[n - 1] = -1;
		}
		return pick;
	}

	// 添加盒子上下波动的动画
	public void bounceEntity(final StoryEntity entity) {
		// Moves the box 20 units below its current y and back (one yoyo repeat, 1.5 s each way).
		// The completion callback then calls bounceEntity again, so the bounce loops until
		// bounceTween is killed.
		bounceTween = Tween.to(entity, 2, 1.5F)
				.target(entity.getY() - 20.0F).repeatYoyo(1, 0.0F).start(getTweenManager())
				.setCallback(new TweenCallback() {
					public void onEvent(int type, BaseTween<?> source) {
						bounceEntity(entity);
					}
				});
	}
	
	// 摇晃盒子
	public void shakeEntity(final StoryEntity entity){
		// Waits two seconds and then tilts the box to -15, +15 and back to 0 (0.28 s in all). The
		// callback then calls shakeEntity again, so a shake repeats about every 2.28 s until
		// shakeTask or shakeTimeline is stopped.
		shakeTask = schedule(new Timer.Task() {
			@Override
			public void run() {
				shakeTimeline = Timeline.createSequence();
				shakeTimeline
						.push(Tween.to(entity, 4, 0.07F)
								.target(-15F));
				shakeTimeline
						.push(Tween.to(entity, 4, 0.14F)
								.target(15F));
				shakeTimeline
						.push(Tween.to(entity, 4, 0.07F)
								.target(0F));
				shakeTimeline.start(getTweenManager());
				shakeTimeline.setCallback(new TweenCallback() {
					public void onEvent(int type, BaseTween<?> source) {
						shakeEntity(entity);
					}
				});
			}
		}, 2.0F);
	}
	
	
	// 长笛演奏
	public class FluteAction extends AbstractPhase {

		/**
		 * Phase that plays the flute cue and waits for the player to drop the glass ball onto the
		 * flute.
		 */
		public FluteAction(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {

			ChristmasScene12World.this.playMusic("s12_g1_e1");
			fluteEntity.setVisibility(0);
			glassBallEntity.setVisibility(0);
			glassBallEntity.getAnimationEntity().playAnimation("ball_idle2", true);
			glassBallEntity.getAnimationEntity().play();
			// Makes the ball draggable; the listener below decides what a drop does.
			glassBallEntity.setMovable(true);

			glassBallEntity.setDragListener(new DragListener2() {

				@Override
				public void onDrag(DragEntity dragEntity, float screenX,
						float screenY, float x, float y, float deltaX,
						float deltaY) {
				}

				@Override
				public void onRelease(DragEntity dragEntity, float screenX,
						float screenY, float x, float y, float deltaX,
						float deltaY) {
					// 玻璃球放到长笛上时，长笛开始演奏
					if (fluteEntity.getAnimationEntity().overlaps(glassBallEntity)) {
						glassBallEntity.setVisibility(1);
						fluteEntity.getAnimationEntity().playAnimation("flute", true);
						fluteEntity.getAnimationEntity().play();
						// Moves the story on to the dancing phase that initStory registered after
						// this one.
						ChristmasScene12World.this.advancePhase();
					}
				}
			});
		}
	}
	
	
	
}
