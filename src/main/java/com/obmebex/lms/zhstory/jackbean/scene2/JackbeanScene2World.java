/*
 * Runs scene 2 as a chain of phases: intro animations and narration, Jack's dialogue, dragging a
 * brush over the cow to spawn foam, dragging a bucket to rinse the foam away, then dragging the
 * map to its market spot. init looks up entities by their asset keys, hides the tools and the map,
 * builds the phases in order, and appends a wait phase with click interactions on Jack and the
 * cow. Phases move forward through advancePhase, which drag handlers, tween callbacks, timers and
 * animation listeners call. The foams list is shared state: the brush phase fills it and the rinse
 * phase empties it.
 */
package com.obmebex.lms.zhstory.jackbean.scene2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.AsyncAction;
import com.obmebex.lms.zhstory.framework.step.CompletionListener;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 主世界
 */
public class JackbeanScene2World extends BaseStoryWorld implements PointerListener {

	public StoryEntity flowerShrub;
	public StoryEntity tree;
	public StoryEntity cloud;
	public StoryEntity flower;
	public StoryEntity butterfly;

	public StoryEntity jack;
	public StoryEntity cattle;

	public StoryEntity brush;
	public StoryEntity displayBucket;
	public StoryEntity selectBucket;

	public StoryEntity map;

	/**
	 * Pointer event types compared in onPointerEvent; only TOUCH_DOWN is checked there.
	 */
	public static final int TOUCH_DOWN = 1;
	public static final int TOUCH_UP = 2;

	/**
	 * Activity indices given to every foam sprite and to both buckets; sortEntities is called
	 * after each foam is added.
	 */
	public static final int FOAM_ACTIVITY_INDEX = 50;
	public static final int BUCKET_ACTIVITY_INDEX = 60;

	/**
	 * Foam sprites spawned while brushing. spawnFoam adds to this list, the brush drop checks its
	 * size against 800, and the rinse phase removes every entry as it schedules that entry to
	 * hide.
	 */
	public List<SpriteEntity> foams = new ArrayList<SpriteEntity>();

	public JackbeanScene2World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// Preloads the sound that MapPhase plays when the map appears.
		preloadSound("showmap");

		// createPhases and setupInteraction pass the entity fields into actions and phases, and
		// DragEntityPhase reads the tags set here, so layoutCover must run first.
		layoutCover();
		createPhases();
		setupInteraction();
	}

	/**
	 * 布局
	 */
	private void layoutCover() {

		cloud = (StoryEntity) getEntity("cloud");

		flower = (StoryEntity) getEntity("flower");
		flowerShrub = (StoryEntity) getEntity("flower_shrub");
		butterfly = (StoryEntity) getEntity("butterfly_a");
		tree = (StoryEntity) getEntity("tree");

		jack = (StoryEntity) getEntity("jack_a");
		float boyOffsetX = -200f;
		// Jack's collision box: with boyOffsetX = -200 its left edge is 840 - 200 + 100 = 740 plus
		// the world offset, its bottom is at 60, and it is 200 wide and 700 tall.
		Rectangle boyRt = new Rectangle(	840 + getOffsetX() + boyOffsetX + 100, 60 + getOffsetY(), 200, 700);
		jack.setCollisionBound(boyRt);
		jack.setPosition(600 + getOffsetX() + boyOffsetX, 400 + getOffsetY());
		jack.setWorldPosition(778, 500);

		cattle = (StoryEntity) getEntity("cattle_a");
		cattle.getAnimation().setSpeed(1);
		cattle.setWorldPosition(392,431);

		// 可见性：0 显示，1 隐藏
		brush = (StoryEntity) getEntity("display_brush");
		// This String[] tag carries the drag type that DragEntityPhase reads in its constructor;
		// the brush phase later replaces the tag with a Vector2 home position.
		brush.setTag(new String[] {"brush"});
		brush.setVisibility(1);

		displayBucket = (StoryEntity) getEntity("display_bucket");
		displayBucket.setVisibility(1);
		displayBucket.setTag(new Integer(2));
		displayBucket.setActivityIndex(BUCKET_ACTIVITY_INDEX);

		selectBucket = (StoryEntity) getEntity("select_bucket");
		selectBucket.setVisibility(1);
		selectBucket.setTag(new String[] {"bucket"});
		selectBucket.setActivityIndex(BUCKET_ACTIVITY_INDEX);

		map = (StoryEntity) getEntity("map");
		map.setVisibility(1);

	}

	private void createPhases() {

		addPhase(createActionSequence(
				// 初始自动播放动画
				new AnimationAction(cloud, "", "cloud"),
				new AnimationAction(flower, "", "flower"),
				new AnimationAction(flowerShrub, "", "flower_shrub"),
				new AnimationAction(butterfly, "", "butterfly"),
				new AnimationAction(tree, "", "tree"),
				new AnimationAction(jack, "s2_boy_a1", "s1_boy_idle1"),

				new DialogueAction(cloud, "s2_a1_aside_1_1", "杰克其实很舍不得卖掉从小陪伴他长大的奶牛。"),
				new AnimationAction(cattle, "cattle_a1", "cattle_idle1")

				));

		addPhase(createActionSequence(
				new DialogueAction(jack, "boy_talk_2", "s2_a1_jack_1","老朋友，在把你卖掉之前，\n" +
						"我来给你洗个澡吧。这样干干净净的，\n新的主人也会更喜欢你的。")));

		addPhase(createActionSequence(
				new DialogueAction(cloud, "s2_g1_aside_1", "")));

		// Shows the brush. It is placed, its start position is stored in the tag so settleEntity
		// can tween it back, and it is grown from scale 0 to 1 over 0.7 s before it starts
		// bobbing.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						new DialogueAction(cloud, "s2_g1_aside_2", "").execute();
						float duration = 0.7f;

						brush.setPosition(753 + getOffsetX(),691 + getOffsetY());
						brush.setTag(brush.getPosition().cpy());
						brush.setVisibility(0);
						brush.setScale(0);

						// 7：缩放
						Tween.to(brush, 7, duration).target(1).start(getTweenManager()).setCallback(new TweenCallback() {
							@Override public void onEvent(int i, BaseTween<?> baseTween) {
								brush.startBobbing();
							}
						});
					}
				})));

		// This phase is built now, while the brush tag is still the String[] from layoutCover, so
		// its constructor reads the type "brush". By the time the phase runs, the tag holds a
		// Vector2.
		addPhase(new DragEntityPhase(this, brush, cattle));

		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override public void run() {
						brush.setVisibility(1);
						new DialogueAction(cloud, "s2_g1_aside_3", "").execute();
						float duration = 0.7f;

						selectBucket.setPosition(438.09f + getOffsetX(), -358.74f + getOffsetY());
						selectBucket.finishPoint();

						// Home position used by settleEntity when a bucket drag ends without
						// advancing.
						selectBucket.setTag(selectBucket.getPosition().cpy());
						selectBucket.setVisibility(0);
						selectBucket.setScale(0);

						Tween.to(selectBucket, 7, duration).target(1).start(getTweenManager()).setCallback(new TweenCallback() {
							@Override public void onEvent(int i, BaseTween<?> baseTween) {
								selectBucket.startBobbing();
							}
						});
						selectBucket.getAnimation().playAnimation("bucket_1", true);
						selectBucket.getAnimation().play();
					}
				})));

		// This phase reads "bucket" from the tag set in layoutCover, before the runnable above
		// replaces it.
		addPhase(new DragEntityPhase(this, selectBucket, cattle));



		addPhase(createActionSequence(
				new AsyncAction( new Runnable() {
					@Override
					public void run() {
						displayBucket.getAnimation().playAnimation("bucket_2", false);
						displayBucket.getAnimation().play();
						displayBucket.getAnimation().setTimeScale(0.85f);

						schedule(new Timer.Task() {
							@Override
							public void run() {
								playSound("pourwater");
							}
						}, 0.35f);

						// For example, 800 foams give 800 / 12 = 66. A foam removed while it sits
						// at index 132 then hides after 0.3 + 132 / 66 * 0.1 = 0.5 s, because the
						// integer division steps the delay by 0.1 s per 66 indices.
						int disappearNumber = foams.size() / 12;
						while (foams.size() > 0 ) {
							int index = RandomUtils.nextInt(foams.size());
							final SpriteEntity selectEntity = foams.get(index);
							// Removal is by reference, so the list shrinks on each pass and the
							// loop ends once it is empty.
							foams.remove(selectEntity);

							schedule(new Timer.Task() {
								@Override
								public void run() {
									selectEntity.setVisibility(1);
								}
							}, 0.3f + index / disappearNumber * 0.1f);
						}

						cattle.getAnimation().playAnimation("cattle_idle5", true);
						cattle.getAnimation().play();

						// The phase is advanced here, 2 s after the pour starts, once both buckets
						// are hidden and the music has switched to bg2.
						schedule(new Timer.Task() {
							@Override
							public void run() {
								displayBucket.setVisibility(1);
								selectBucket.setVisibility(1);
								toAudio("bg");
								playMusic("bg2", null, true, 0.4f);
								advancePhase();
							}
						}, 2);
					}
				})
		));

		addPhase(createActionSequence(
				new DialogueAction(jack, "boy_talk_2", "s2_g1_jack_1","真棒，你现在很干净了。")));

		addPhase(createActionSequence(
				new DialogueAction(jack, "boy_talk_2", "s2_g2_jack_1","天色不早了，我们出发去市场吧。")));


		///create map
		addPhase(new MapPhase(this));

		// This line is reached after MapPhase advances at the end of its effect chain.
		addPhase(createActionSequence(new DialogueAction(jack, "boy_talk_2", "s2_g2_jack_2", "好棒，我知道路了，\n我们现在就出发吧。")));


	}

	/**
	 * Shows the map and waits for a drag whose end lands inside the map animation's
	 * bb_touchingbound. goToMarket then chains effect_3, effect_4 and effect_2, each started from
	 * the previous one's start listener, and advances at the end.
	 */
	public class MapPhase extends AbstractPhase {

		public MapPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {

			playSound("s2_g2_aside_1");

			map.setVisibility(0);
			playSound("showmap");
			map.getAnimation().playAnimation("effect_1", false);
			map.getAnimation().play();

			// Only the drag end position is used; onDragStart does nothing.
			map.setDragAndDropListener(new DragListener2() {
				@Override public void onDragStart(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

				}

				@Override public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

					if(map.getAnimation().containsPoint("bb_touchingbound", touchX, touchY)){
						goToMarket();
					}else{
						cancelMarket();
					}

				}
			});
		}

		public void goToMarket(){
			playSound("clickmarket");
			map.setEnabled(false);
			map.getAnimation().playAnimation("effect_3", false);
			map.getAnimation().play();

			// Each listener replaces the one before it, so every stage fires once. effect_4 starts
			// 0.5 s after effect_3 starts.
			map.getAnimation().setListener2(new AnimationStartListener() {
				@Override
				public void onStart(AnimatedEntity entity) {

					schedule(new Timer.Task() {
						@Override
						public void run() {
							map.getAnimation().rewind();
							map.getAnimation().playAnimation("effect_4", false);
							map.getAnimation().play();

							map.getAnimation().setListener2(new AnimationStartListener() {
								@Override
								public void onStart(AnimatedEntity entity) {
									playSound("disappearmap");
									map.getAnimation().rewind();
									map.getAnimation().playAnimation("effect_2", false);
									map.getAnimation().play();

									map.getAnimation().setListener2(new AnimationStartListener() {
										@Override
										public void onStart(AnimatedEntity entity) {
											// Clearing the listener stops later animation starts
											// on the map from advancing again.
											JackbeanScene2World.this.advancePhase();
											map.setVisibility(1);
											map.getAnimation().setListener2(null);
										}
									});
								}
							});
						}
					}, 0.5f);

				}
			});

		}

		public void cancelMarket(){
		}
	}

	/**
	 * Makes one entity draggable and branches on the drag type read from its tag at construction.
	 * A brush loops the bubblepop sound and spawns foam on the collision entity. A bucket dropped
	 * inside dragArea is swapped for displayBucket, which slides into place before the phase
	 * advances.
	 */
	public class DragEntityPhase extends AbstractPhase {
		StoryEntity dragEntity;
		StoryEntity collisionEntity;
		String dragType;

		/**
		 * Covers x from 94 to 776 and y from 0 to 458, shifted by the world offset.
		 */
		Rectangle dragArea = new Rectangle(94 + getOffsetX(), 0 + getOffsetY(), 682, 458);

		public DragEntityPhase(BaseStoryWorld world, StoryEntity dragEntity, StoryEntity collisionEntity) {
			super(world);
			this.dragEntity = dragEntity;
			this.collisionEntity = collisionEntity;

			dragType = ((String[])dragEntity.getTag())[0];
		}

		@Override
		public void execute() {

			dragEntity.setMovable(true);
			dragEntity.setDragAndDropListener(new DragListener2() {
				@Override public void onDragStart(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

					// The isPlaying check keeps repeated calls from restarting the sound;
					// onDragEnd stops it.
					if(dragType.equals("brush")) {
						ManagedMusic voice = asset.getMusic("bubblepop");
						if (!voice.isPlaying()) {
							voice.play();
							voice.setLooping(true);
						}

						if (collisionEntity.getAnimation().containsPoint("bb_touchingbound", touchX, touchY)) {
							// pointer becomes -1 when the touch lies over any existing foam, so
							// new foam spawns only on bare spots inside bb_touchingbound.
							int pointer = 0;
							for (int i = 0; i < foams.size(); i++) {
								if (foams.get(i).containsPoint(touchX, touchY)) {
									pointer = -1;
								}
							}

							if (pointer != -1) {
								spawnFoam(touchX, touchY, collisionEntity);
							}
						}
					}

					if(dragType.equals("bucket") && dragArea.contains(touchX, touchY)){
						// 2：完成状态
						dragEntity.setStatus(2);
						// Clearing the listener and disabling the entity means this swap can
						// happen only once.
						dragEntity.setDragAndDropListener((DragListener2) null);
						dragEntity.setMovable(false);
						dragEntity.setEnabled(false);
						dragEntity.setVisibility(1);

						displayBucket.setVisibility(0);
						displayBucket.setPosition(touchX, touchY);
						// 3：位置
						Tween.to(displayBucket, 3, 0.5f).target(450 + getOffsetX(), 100 + getOffsetY()).start(getTweenManager())
								.setCallback(new TweenCallback() {
									@Override public void onEvent(int i, BaseTween<?> baseTween) {
										// Advances when displayBucket reaches (450, 100) plus the
										// offset, 0.5 s after the drop.
										JackbeanScene2World.this.advancePhase();
									}
								});
					}


				}

				@Override public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

					// Runs for both drag types, so the bubbling stops whenever a drag ends.
					ManagedMusic voice = asset.getMusic("bubblepop");
					if (voice.isPlaying()) {
						voice.stop();
					}

					if(dragType.equals("brush")) {
						// Inside the brush branch this condition reduces to foams.size() >= 800.
						// At 800 or more foams the phase advances; below that the brush tweens
						// back to the Vector2 in its tag.
						if (dragType.equals("brush") && foams.size() >= 800 || !dragType.equals("brush")) {
							onEntityDropped((StoryEntity) container);
						} else {
							settleEntity((StoryEntity) container);
						}
					}

					// A bucket advances only when no foam is left; otherwise it returns home. For
					// a brush drag the else branch also runs, so the brush is tweened back even
					// after onEntityDropped.
					if(dragType.equals("bucket") && foams.size() == 0){
						JackbeanScene2World.this.advancePhase();
					}else{
						settleEntity((StoryEntity) container);
					}

				}
			})


			;
		}

		private void onEntityDropped(StoryEntity entity) {
			JackbeanScene2World.this.advancePhase();
		}

		/**
		 * The entity's tag must hold the Vector2 set when its phase showed it, or the cast fails.
		 */
		private void settleEntity(final StoryEntity entity) {
			Vector2 settlePosition = (Vector2) entity.getTag();

			//settle tool first
			Tween.to(entity, 3, 0.5f).target(settlePosition.x, settlePosition.y).start(getTweenManager()).setCallback(new TweenCallback() {
				@Override public void onEvent(int i, BaseTween<?> baseTween) {
					entity.startBobbing();
				}
			});

		}

		/**
		 * Makes 16 attempts, each with a random one of six atlas regions named "foam_x" plus 'a' +
		 * index (97 is 'a'). Each attempt is offset from the touch by a random amount up to 50 on
		 * both axes. Only points inside the collision entity's animation are kept, so one call
		 * adds between 0 and 16 foams.
		 */
		private void spawnFoam(float x, float y, StoryEntity collisionEntity) {
			int numFoams = 16;
			int radius = 50;
			for (int i = 0; i < numFoams; i++) {
				int index = RandomUtils.nextInt(6);

				TextureRegion trRegion = asset.loadAtlasRegion(
						asset.getAssetPath() + "/static.txt",
						"foam_x" + (char) (index + 97));

				SpriteEntity entity = new SpriteEntity(trRegion);

				float settleX = x + RandomUtils.nextFloat(radius);
				float settleY = y + RandomUtils.nextFloat(radius);

				if (collisionEntity.getAnimation().containsPoint(settleX, settleY)) {
					entity.setCenter(settleX, settleY);
					addEntity(entity);
					entity.setActivityIndex(FOAM_ACTIVITY_INDEX);
					// Re-sorts after each add so the new sprite takes its place by activity index.
					sortEntities();

					foams.add(entity);
				}
			}
		}
	}
	/**
	 * 监听交互
	 */
	private void setupInteraction() {

		// 创建一个等待交互
		InteractionPhase interactionPhase = createWaitPhase();
		// The wait phase is added after every phase from createPhases, so it becomes the last
		// phase.
		addPhase(interactionPhase);

		// 监听点击交互
		interactionPhase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack, "boy_talk_2",
				"s2_jack_1", "希望奶牛的新主人会喜欢它。")));

		interactionPhase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack, "boy_talk_2",
				"s2_jack_2", "洗澡以后奶牛变得好漂亮。")));

		interactionPhase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack, "boy_talk_2",
				"s2_jack_3", "我好舍不得卖掉老朋友。")));

		DialogueAction voiceAction = new DialogueAction(cattle, "cattlemoo", "哞~~~~");
		voiceAction.setConcurrentTrack(false);
		// When the moo completes, both eyelid attachments on the cow are cleared.
		voiceAction.setCompletionListener(new CompletionListener() {
			@Override
			public void onChainComplete(Action action) {
				cattle.getAnimation().setAttachment("c_l_eyelid_a", null);
				cattle.getAnimation().setAttachment("c_r_eyelid_a", null);
			}
		});
		interactionPhase.addClickInteraction(new ClickInteraction(cattle, voiceAction));


	}

	@Override
	public void start() {
		super.start();
		// Phases restart from the first one each time the scene starts; the rinse phase later
		// replaces bg with bg2.
		restartPhases();

		playMusic("bg", null, true, 0.4f);
	}

	@Override
	public void finish() {
		super.finish();

		// The game is told the scene is done 0.5 s after finish.
		schedule(new Timer.Task() {
			@Override public void run() {
				game.notifyDone();
			}
		}, 0.5f);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		// Touch-down coordinates are only printed; every event still goes on to the base handler.
		if (type == TOUCH_DOWN) {
			System.out.println("**************** touch down**************" + x + "*************" + y);
		}

		super.onPointerEvent(type, x, y);
	}

}
