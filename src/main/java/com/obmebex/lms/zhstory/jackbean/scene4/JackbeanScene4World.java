/*
 * Drives scene 4 as an ordered list of phases built in init. The script runs background
 * animations, jack entering with a run animation, and narration. Then four DragPhases ask the
 * player to drop digging, magicBeans, diggingBack and watering onto one square area, each followed
 * by a scripted animation. A final wait phase holds three click dialogues on jack. Drag phases
 * advance only on an accepted drop, and scripted steps share state through entity tags: digging's
 * tag counts shovel events and growing's tag marks the first watering event. start restarts the
 * phases and music, and finish ends the game half a second later.
 */
package com.obmebex.lms.zhstory.jackbean.scene4;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class JackbeanScene4World extends BaseStoryWorld implements PointerListener {

	/**
	 * Handed to DragPhase as actionFlag, one per drag step in the order those phases are added.
	 */
	public static final int ANIMATION_DIGGING = 1;
	public static final int ANIMATION_MAGIC_BEANS = 2;
	public static final int ANIMATION_THROW_SEEDIN = 3;
	public static final int ANIMATION_WATERING = 4;

	public StoryEntity cloud;
	public StoryEntity shrub;
	public StoryEntity tree;
	public StoryEntity jack;
	public StoryEntity digging;
	public StoryEntity diggingBack;
	public StoryEntity watering;
	public StoryEntity magicBeans;
	public StoryEntity growing;

	public JackbeanScene4World(AssetLoader al) {
		super(al);
	}

	@Override
	public void init() {
		// layoutCover must run before initPauseButton, because the DragPhase and AnimationAction
		// objects built there take entity references when they are constructed. initDialogue runs
		// last, so its wait phase is added after every story phase.
		super.init();
		preloadSound("digsoil");
		preloadSound("waterplant");
		preloadSound("throwseedin");
		preloadSound("beangrowup");
		preloadSound("walk");
		layoutCover();
		initPauseButton();
		initDialogue();
	}

	private void layoutCover() {
		cloud = (StoryEntity) findEntity("cloud");
		tree = (StoryEntity) findEntity("tree");
		shrub = (StoryEntity) findEntity("shrub");
		growing = (StoryEntity) findEntity("growing");
		// Counter read by the watering listener: 0 means no watering event has been seen yet.
		growing.setTag(new Integer(0));
		jack = (StoryEntity) findEntity("jack_a");
		// 隐藏
		jack.setVisibility(1);
		
		// This x is where the walk-in tween ends, since the walk phase pushes jack one screen
		// width right and tweens him back.
		jack.setPosition(980, 505);

		magicBeans = (StoryEntity) findEntity("magicbeans");
		// magicBeans, watering, digging and diggingBack start at visibility 1, as jack does above.
		// Each is switched to 0 by the phase that brings it in.
		magicBeans.setVisibility(1);

		watering = (StoryEntity) findEntity("watering");
		watering.setVisibility(1);

		digging = (StoryEntity) findEntity("digging");
		digging.setVisibility(1);

		diggingBack = (StoryEntity) findEntity("digging_back");
		diggingBack.setVisibility(1);
	}

	/**
	 * 剧情phases
	 */
	private void initPauseButton() {

		/** 背景动作集合 */
		addPhase(createActionSequence(new Action[] { new AnimationAction(cloud, "", "cloud"),
				new AnimationAction(tree, "", "tree"), new AnimationAction(shrub, "", "shrub") }));

		/** 走路+文字 */
		addPhase(createActionSequence(new Action[] { new RunnableAction(new Runnable() {

			@Override
			public void run() {

				playMusic("walk", null, true, 1.0F);

				jack.setVisibility(0);
				jack.getEntity().playAnimation("s1_boy_run", true);
				jack.getEntity().play();

				// The target is read after setX. For example, with x = 980 and a 1200-wide screen,
				// jack jumps to 2180 and tween type 1 brings him back to 980 over 4 s.
				float duration = 4;
				float distance = getScreenWidth();
				jack.setX(jack.getX() + distance);

				(Tween.to(jack, 1, duration).target(jack.getX() - distance)
						.start(getTweenManager())).setCallback(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> source) {

								// When the walk ends, the looping walk sound stops and jack
								// switches to a looping idle animation.
								stopMusic("walk");

								jack.getEntity().rewind();

								jack.getEntity().playAnimation("s5_boy_idle", true);
								jack.getEntity().play();
							}
						});
			}
		}), new DialogueAction(cloud, "s5_a1_aside_1_1", "杰克趁妈妈没有注意来到房子外面。") }));
		addPhase(createActionSequence(new Action[] {
				new DialogueAction(cloud, "s5_a1_aside_1_2", "他打算把魔豆种在院子里看看会发生什么神奇的事情。") }));
		addPhase(createActionSequence(new Action[] { new DialogueAction(cloud, "s5_g1_aside_1", "") }));
		addPhase(createActionSequence(new Action[] { new DialogueAction(cloud, "s5_g1_aside_2", "") }));
		addPhase(createActionSequence(new Action[] { // 缩放显示
				new RunnableAction(new Runnable() {

					@Override
					public void run() {

						// Appears at scale 0 at (600, 600) plus the offset, then tween type 7
						// takes it to 1 in 0.5 s.
						digging.setCenterPosition(getOffsetX() + 600, getOffsetY() + 600);
						digging.setVisibility(0);
						digging.getEntity().setAnimation("idle");
						digging.setScale(0);

						Tween.to(digging, 7, 0.5F).target(1).start(getTweenManager());
					}
				}) }));

		// Waits until digging is dropped inside the 500-pixel square around (600, 400); see
		// DragPhase.
		addPhase(new DragPhase(JackbeanScene4World.this, digging, ANIMATION_DIGGING));

		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {

					@Override
					public void run() {

						digging.setCenterPosition(600 + getOffsetX(), 400 + getOffsetY());
						digging.getEntity().rewind();
						digging.setTag(new Integer(0)); // 用来记录挖土事件发生的次数
						// 挖土事件发生时添加挖土声音
						digging.getEntity().setSpineListener(new AnimationEventListener() {

							@Override
							public void onEvent(AnimatedEntity entity, String animationName, String eventName) {

								if (eventName.equals("shovel")) {
									// Only the first three shovel events play digsoil. A fourth
									// raises the tag to 4 but stays silent.
									int count = (Integer) digging.getTag();
									count++;
									digging.setTag(Integer.valueOf(count));

									if (count <= 3)
										playSound("digsoil");
								}
							}
						});
						digging.getEntity().setStartListener(new AnimationStartListener() {

							@Override
							public void onStart(AnimatedEntity entity) {

								// Clears the fx_1 attachment each time the animation starts.
								digging.getEntity().setAttachment("fx_1", null);
							}
						});
					}
				}), new AnimationAction(digging, "effect_1", "") }));
		addPhase(createActionSequence(new Action[] { new DialogueAction(cloud, "s5_g1_aside_3", "") }));

		// magic beans
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {

					@Override
					public void run() {

						magicBeans.setVisibility(0);
						// Shown at (200, 700) plus the offset, growing from scale 0 in 0.5 s like
						// digging.
						magicBeans.setCenterPosition(200 + getOffsetX(), 700 + getOffsetY());
						magicBeans.getEntity().setAnimation("effect_3");
						magicBeans.setScale(0);

						Tween.to(magicBeans, 7, 0.5F).target(1).start(getTweenManager());
					}
				}) }));
		addPhase(new DragPhase(JackbeanScene4World.this, magicBeans, ANIMATION_MAGIC_BEANS));
		// 传送到挖土的地方
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {

					@Override
					public void run() {

						playSound("throwseedin");
						// Snaps the beans to the drop area's (600, 400) centre before effect_3
						// replays from the start.
						magicBeans.setCenterPosition(600 + getOffsetX(), 400 + getOffsetY());
						magicBeans.getEntity().rewind();
					}
				}), new AnimationAction(magicBeans, "effect_3", "") }));
		// magicBeans动画结束显示dialogue
		addPhase(createActionSequence(new Action[] { new DialogueAction(cloud, "s5_g1_aside_4", "") }));
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {

					@Override
					public void run() {

						diggingBack.setCenterPosition(200 + getOffsetX(), 500 + getOffsetY());
						diggingBack.setVisibility(0);
						diggingBack.getEntity().setAnimation("idle");
						diggingBack.setScale(0);

						Tween.to(diggingBack, 7, 0.5F).target(1).start(getTweenManager());
					}
				}) }));
		addPhase(new DragPhase(JackbeanScene4World.this, diggingBack, ANIMATION_THROW_SEEDIN));
		// 埋土，结束后显示浇水壶
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {

					@Override
					public void run() {

						// diggingBack goes to visibility 1, and the first digging entity replays
						// effect_2 once. Its "event" event sets the beans to visibility 1, and
						// every shovel event plays digsoil, with no three-event cap this time.
						diggingBack.setVisibility(1);
						digging.setCenterPosition(600 + getOffsetX(), 400 + getOffsetY());
						digging.getEntity().rewind();
						digging.getEntity().playAnimation("effect_2", false);
						digging.getEntity().play();
						digging.getEntity().setSpineListener(new AnimationEventListener() {

							@Override
							public void onEvent(AnimatedEntity entity, String animationName, String eventName) {

								if (eventName.equals("event")) {
									magicBeans.setVisibility(1);
								}
								if (eventName.equals("shovel")) {
									playSound("digsoil");
								}
							}
						});
						digging.getEntity().setStartListener(new AnimationStartListener() {

							@Override
							public void onStart(AnimatedEntity entity) {

								// When effect_2 starts, narration s5_g1_aside_5 runs directly
								// through execute, and watering appears at (200, 500) from scale
								// 0.
								new DialogueAction(cloud, "s5_g1_aside_5", "").execute();
								watering.setCenterPosition(200 + getOffsetX(), 500 + getOffsetY());
								watering.setVisibility(0);
								watering.getEntity().setAnimation("effect_4");
								watering.setScale(0);

								Tween.to(watering, 7, 0.5F).target(1).start(getTweenManager());
							}
						});
					}
				}) }));

		// 浇水动画
		addPhase(new DragPhase(JackbeanScene4World.this, watering, ANIMATION_WATERING));
		// 回原位置，播放浇水效果动画
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {

					@Override
					public void run() {

						watering.setCenterPosition(600 + getOffsetX(), 400 + getOffsetY());
						watering.getEntity().rewind();
						// waterplant sounds 0.4 s after watering is placed; the listener below
						// queues a second one.
						schedule(new Timer.Task() {

							@Override
							public void run() {

								playSound("waterplant");
							}
						}, 0.4f);
						watering.getEntity().playAnimation("effect_4", false);
						watering.getEntity().play();
						watering.getEntity().setRepeatCount(1);

						// 第二次触发事件时播放effect_5的生长动画
						watering.getEntity().setSpineListener(new AnimationEventListener() {

							@Override
							public void onEvent(AnimatedEntity entity, String animationName, String eventName) {

								// This listener reacts to any event name. The first event flips
								// growing's tag to 1 and queues waterplant 1 s later. Removing the
								// listener in the growth branch keeps later events from restarting
								// effect_5.
								Integer growTag = (Integer) growing.getTag();
								if (growTag.intValue() == 0) {
									growing.setTag(new Integer(1));
									schedule(new Timer.Task() {

										@Override
										public void run() {

											playSound("waterplant");
										}
									}, 1f);

								} else {
									playSound("beangrowup");
									growing.getEntity().setAnimation("effect_5");
									growing.getEntity().play();
									watering.getEntity().setSpineListener((AnimationEventListener) null);
								}

							}
						});

						watering.getEntity().setStartListener(new AnimationStartListener() {

							@Override
							public void onStart(AnimatedEntity entity) {

								// When effect_4 starts, watering goes to visibility 1 and jack's
								// line plays.
								watering.setVisibility(1);
								new DialogueAction(jack, "boy_talk_2", "s5_g1_jack_1",
										"真棒，这么快就种好了。\n现在我只要等着魔豆慢慢长高了。").execute();
							}
						});

					}
				}) }));
	}

	/**
	 * 互动部分dialogue
	 */
	private void initDialogue() {

		// This phase is added after all story phases, so it is the last one reached. All three of
		// its click interactions target jack.
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		interactionPhase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack, "boy_talk_2", "s5_jack_1",
				"我相信魔豆一定有神奇的魔力。")));
		interactionPhase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack, "boy_talk_2", "s5_jack_2",
				"妈妈很快就会发现魔豆的魔力了。")));
		interactionPhase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack, "boy_talk_2", "s5_jack_3",
				"魔豆很快就会长高的。")));
	}

	@Override
	public void start() {

		// Each start calls restartPhases, then plays bg looped with 0.8F, against 1.0F for the
		// walk sound.
		super.start();
		restartPhases();
		playMusic("bg", null, true, 0.8F);
	}

	@Override
	public void finish() {

		super.finish();
		// game.finish is delayed 0.5 s after the world's own finish.
		schedule(new Timer.Task() {

			@Override
			public void run() {

				game.finish();
			}
		}, 0.5f);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		if (type == 1) {
			// Logs coordinates for type 1 and always forwards the event to the base world.
			System.out.println("**************** touch down**************" + x + "*************" + y);
		}
		super.onPointerEvent(type, x, y);
	}

	/** 拖拽phase */
	public class DragPhase extends AbstractPhase {
		/**
		 * AREA_SIZE / 2 is 250, so with zero offset the drop area spans x 350–850 and y 150–650.
		 * The offset is read only once, when the phase is built in init.
		 */
		static final int AREA_SIZE = 500;
		public String state = "unsettle";
		public Rectangle dropArea = new Rectangle(600 + JackbeanScene4World.this.getOffsetX() - (AREA_SIZE / 2),
				400 + JackbeanScene4World.this.getOffsetY() - (AREA_SIZE / 2), AREA_SIZE, AREA_SIZE);
		public StoryEntity dragEntity;
		public int actionFlag;

		public DragPhase(BaseStoryWorld world, StoryEntity dragEntity, int actionFlag) {
			super(world);
			this.dragEntity = dragEntity;
			this.actionFlag = actionFlag;
		}

		@Override
		public void execute() {

			// Enabling, making movable and bobbing happen on entry. The listener below undoes the
			// first two only for an accepted drop.
			dragEntity.setEnabled(true);
			dragEntity.setMovable(true);
			dragEntity.startBobbing();

			// 放下后停止拖拽并进入下一个phase
			dragEntity.setDragAndDropListener(new DragListener2() {

				@Override
				public void onDragStart(DragEntity container, float startX, float startY, float bx, float by,
						float stopX, float stopY) {
				}

				@Override
				public void onDrop(DragEntity container, float startX, float startY, float bx, float by, float stopX,
						float stopY) {

					// A drop whose start point lies outside the area returns with the listener
					// still installed, so the entity stays draggable and the player can try again.
					if (!dropArea.contains(startX, startY)) {
						return;
					}

					// Removing the listener first stops a second drop from advancing the phases
					// again.
					dragEntity.setDragAndDropListener((DragListener2) null);
					dragEntity.setEnabled(false);
					dragEntity.setMovable(false);
					// Puts the activity index 1000 below the z order; for example, z order 5 gives
					// -995.
					dragEntity.setActivityIndex(dragEntity.getZOrder() - 1000);

					// The next phase is entered with world input disabled.
					JackbeanScene4World.this.disableInput();
					JackbeanScene4World.this.advancePhase();
				}
			});
		}

	}
}
