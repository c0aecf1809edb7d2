/*
 * Runs one story scene as a queue of phases. It registers them in play order: Jack climbs down,
 * Jack speaks, an instruction and a named popup appear, the axe is dragged, then the chopping and
 * fall sequence plays, a fixed delay follows, and the scene ends in a click-to-talk wait phase.
 * The two inner phase classes move the queue on themselves, one from a timer and one from a drop
 * callback. Entity fields filled by layoutCover are shared by the phases and callbacks, so they
 * must be set before the phases are built.
 */
package com.obmebex.lms.zhstory.jackbean.scene12;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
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
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.CompletionListener;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class JackbeanScene12World extends BaseStoryWorld implements PointerListener {
	/**
	 * Phase that waits delay seconds on the world's timer and then calls advancePhase on the
	 * enclosing world.
	 */
	public class DelayAction extends AbstractPhase {
		public float delay;

		public DelayAction(BaseStoryWorld world, float delay) {
			super(world);
			this.delay = delay;
		}

		@Override
		public void execute() {
			JackbeanScene12World.this.schedule(new Timer.Task() {
				@Override
				public void run() {
					JackbeanScene12World.this.advancePhase();
				}
			}, delay);
		}
	}

	/**
	 * Phase that lets the player drag the target entity. It starts the background music, tweens
	 * the entity in, makes it movable and advances the world once it is dropped.
	 */
	public class DragAction extends AbstractPhase {
		public String state;
		public StoryEntity dragEntity;
		public Rectangle bounds;

		static final int size = 500;

		public DragAction(BaseStoryWorld world, StoryEntity target) {
			super(world);
			state = "unsettle";
			// With size 500 the integer half is 250, so the box is 500 by 500 with its corner at
			// (350 + offsetX, 150 + offsetY), centred on (600 + offsetX, 400 + offsetY).
			bounds = new Rectangle(600 + JackbeanScene12World.this.getOffsetX() - size / 2,
					400 + JackbeanScene12World.this.getOffsetY() - size / 2, size, size);
			this.dragEntity = target;
		}

		@Override
		public void execute() {
			JackbeanScene12World.this.playBackground(getMusic("s14_g2_aside_1"));
			dragEntity.setVisibility(0);

			// Tweens the entity over half a second towards a point offset by (800, 600). The
			// callback, which the tween engine fires on completion by default, starts the bobbing
			// only after that tween ends.
			Tween.to(dragEntity, 3, 0.5f)
					.target(JackbeanScene12World.this.getOffsetX() + 800, JackbeanScene12World.this.getOffsetY() + 600)
					.start(JackbeanScene12World.this.getTweenManager())
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							dragEntity.startBobbing();
						}
					});
			dragEntity.setMovable(true);
			dragEntity.setDragAndDropListener(new DragListener2() {

				@Override
				public void onDrag(DragEntity script, float intersectX, float intersectY, float startX,
						float startY, float endX, float endY) {
				}

				@Override
				public void onDrop(DragEntity script, float intersectX, float intersectY, float startX,
						float startY, float endX, float endY) {
					// The drop position is not checked, so any release completes the phase; the
					// entity is disabled before the world advances.
					dragEntity.setEnabled(false);
					JackbeanScene12World.this.advancePhase();
				}
			});
		}
	}

	public JackbeanScene12World(AssetLoader assets) {
		super(assets);
	}

	@Override
	public void init() {
		super.init();
		// Loads ahead of time the sounds that playSound uses later in the climb, chop and fall
		// steps.
		preloadSound("climbstem");
		preloadSound("choptree");
		preloadSound("monsterfalldown");

		// layoutCover must run before initPauseButton, because the actions built there take cloud,
		// tree, shrub, vine and the Jack entities as constructor arguments; built earlier, they
		// would receive null.
		layoutCover();
		initPauseButton();
		// The wait phase is added last, so it comes after the fifteen-second delay phase.
		setupInteraction();
	}

	/**
	 * Scene entities looked up by name in layoutCover and used by the phases and callbacks below.
	 */
	public StoryEntity cloud, tree, jackA, jackB, vine, axe, giant, shrub;

	private void layoutCover() {
		cloud = (StoryEntity) findEntity("cloud");
		
		tree = (StoryEntity) findEntity("tree");
		shrub = (StoryEntity) findEntity("shrub");
		jackA = (StoryEntity) findEntity("jack_a");
		jackA.setPosition(getOffsetX() - 200, getOffsetY() + 400);
		jackA.setVisibility(1);
		jackA.setWorldPosition(182f, 495f);

		jackB = (StoryEntity) findEntity("jack_b");
		jackB.setVisibility(1);
		jackB.setScale(0.8f);

		giant = (StoryEntity) findEntity("giant");
		giant.setVisibility(1);

		vine = (StoryEntity) findEntity("vine");

		axe = (StoryEntity) findEntity("axe");
		axe.setVisibility(1);
		axe.setPosition(getOffsetX() + 572.84f, getOffsetY() + 402.73f);
	}

	/**
	 * Registers the scene's story phases in play order, from Jack's climb down to the
	 * fifteen-second pause.
	 */
	private void initPauseButton() {
		addPhase(createActionSequence(new RunnableAction(new Runnable() {

			@Override
			public void run() {
				// The climb is put on a 1.5 second timer, so the runnable returns at once and the
				// climb plays alongside the actions that follow it.
				schedule(new Timer.Task() {
					@Override
					public void run() {
						jackB.setVisibility(0);
						playSound("climbstem");
						jackB.getAnimation().setAnimation("b_3", true);
						jackB.getAnimation().play();

						// start below the screen and climb back down into place
						jackB.setY(jackB.getY() - 800);
						// The target is read after the 800 shift, so it equals the entity's
						// original Y. For a start Y of 300, the entity is set to -500 and tweened
						// back to 300 over three seconds.
						Tween.to(jackB, 2, 3f).target(jackB.getY() + 800)
								.start(getTweenManager()).setCallback(new TweenCallback() {

									@Override
									public void onEvent(int type, BaseTween<?> source) {
										jackA.setVisibility(0);
										// Alpha is zeroed before the timeline so that jackA's
										// tween towards 1 starts from fully transparent.
										jackA.setAlpha(0.0f);
										jackA.getAnimation().setAnimation("s9_boy_idle1", true);

										float delay = 0.5f;

										// The sequence plays the two half-second tweens one after
										// another, jackB towards 0 and then jackA towards 1. That
										// is one second in all before the callback restarts
										// jackA's looping idle.
										Timeline t = Timeline.createSequence();
										t.push(Tween.to(jackB, 8, delay)
												.target(0.0f));
										t.push(Tween.to(jackA, 8, delay)
												.target(1.0f));

										t.start(getTweenManager()).setCallback(new TweenCallback() {

											@Override
											public void onEvent(int type, BaseTween<?> source) {
												jackB.setVisibility(1);

												jackA.getAnimation().setAnimation("s9_boy_idle1", true);
												jackA.getAnimation().play();
											}
										});
									}
								});
					}
				}, 1.5f);
			}
		}), new AnimationAction(cloud, "", "cloud"),new AnimationAction(tree, "", "tree"),
				new AnimationAction(shrub, "", "shrub"),
				new DialogueAction(cloud, "s14_a1_aside_1_1", "杰克用最快的速度从豆茎上爬了下来，但是巨人还在后面穷追不舍。"),
				new AnimationAction(vine, "", "")));

		addPhase(createActionSequence(new Action[] { new DialogueAction(jackA, "boy_talk_1",
				"s14_a1_jack_1", "这可怎么办，巨人很快就会爬下来把我和妈妈都吃掉的。"), }));

		addPhase(createActionSequence(new Action[] { new DialogueAction(jackA, "boy_talk_1",
				"s14_a1_jack_2", "如果我有把斧子，能把豆茎砍断就好了。") }));

		addPhase(new InstructionPhase(this, "s14_g1_aside_1"));
		addPhase(createNamedPhase("popup.scratch", new String[] { "jackbean7", "jackbean2" }));

		// This phase advances only when the axe is dropped, so the chopping sequence below waits
		// for the player.
		addPhase(new DragAction(this, axe));
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() { // 开始砍
					@Override
					public void run() {
						axe.setPosition(416, -82.87f);
						axe.moveToSidePosition();
						axe.getAnimation().setAnimation("axe", false);
						axe.getAnimation().play();
						axe.getAnimation().setTimeScale(0.75f);

						axe.getAnimation().setRepeatCount(2);
						// The tag holds the chop counter. It must start as an Integer at 0,
						// because the event listener casts it back to Integer and increments it.
						axe.setTag(new Integer(0));

						axe.getAnimation().setStartListener(new AnimationStartListener() {

							@Override
							public void onStart(AnimatedEntity entity) {
							}
						});

						axe.getAnimation().setEventListener(new AnimationEventListener() {

							@Override
							public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
								// count the chops so the sound only plays for the configured loops
								int count = (Integer) axe.getTag();
								count++;
								axe.setTag(Integer.valueOf(count));

								// With a repeat count of 2 the limit is 3, so the first three
								// animation events play the chop sound and any later events stay
								// silent.
								if (count <= axe.getAnimation().getRepeatCount() + 1) {
									playSound("choptree");
								}
							}
						});

						vine.getAnimation().setAnimation("bg4", false);
						vine.getAnimation().setTimeScale(0.6f);
						vine.getAnimation().play();
						// Everything after the cut is driven from the vine animation's start: the
						// narration followed by Jack's line, and separately the giant's fall two
						// seconds later.
						vine.getAnimation().setStartListener(new AnimationStartListener() {

							@Override
							public void onStart(final AnimatedEntity entity) {
								axe.setVisibility(1);

								DialogueAction action = new DialogueAction(cloud, "s14_g2_aside_2",
										"豆茎被砍倒之后，巨人也从上面跌了下来。\n他太重了，摔下来的时候把地都砸了个很深的大坑，怎么都爬不出来。");
								action.execute();
								// Jack's reply is a new DialogueAction run only when the
								// narration's chain completes.
								action.setCompletionListener(new CompletionListener() {

									@Override
									public void onChainComplete(Action action) {
										new DialogueAction(jackA, "boy_talk_2", "s14_g2_jack_1", "巨人这回不能再做坏事了。").execute();

									}
								});
								// This timer counts from the vine start, independent of the
								// narration's progress.
								schedule(new Timer.Task() {

									@Override
									public void run() {
										giant.setVisibility(0);

										giant.getAnimation().setAnimation("giant_drop", false);
										giant.getAnimation().play();

										giant.getAnimation().setTimeScale(0.45f);
										// Once the drop animation starts, jackA switches to a
										// looping idle animation.
										giant.getAnimation().setStartListener(new AnimationStartListener() {

											@Override
											public void onStart(AnimatedEntity entity) {
												jackA.getAnimation().setAnimation("s8_boy_idle1", true);
												jackA.getAnimation().play();
											}
										});

										giant.getAnimation().setEventListener(new AnimationEventListener() {

											@Override
											public void onEvent(AnimatedEntity entity, String animationName,
													String eventName) {
												// Every event the drop animation fires plays the
												// fall sound; unlike the axe, there is no counter
												// here.
												playSound("monsterfalldown");
											}
										});

									}
								}, 2f);

							}
						});
					}
				}) }));

		// Holds the queue for fifteen seconds after the chopping phase, before the wait phase;
		// DelayAction advances itself when its timer fires.
		addPhase(new DelayAction(this, 15f));

	}

	/**
	 * Adds a phase that waits for clicks. All three interactions target jackA, each with a
	 * different spoken line.
	 */
	private void setupInteraction() {
		InteractionPhase waitPhase = createWaitPhase();
		addPhase(waitPhase);

		waitPhase.addClickInteraction(new ClickInteraction(jackA, new DialogueAction(jackA,
				"boy_talk_2", "s14_jack_1", "我心跳得好快。")));

		waitPhase.addClickInteraction(new ClickInteraction(jackA, new DialogueAction(jackA,
				"boy_talk_2", "s14_jack_2", "还好及时砍断了豆茎。")));

		waitPhase.addClickInteraction(new ClickInteraction(jackA, new DialogueAction(jackA,
				"boy_talk_2", "s14_jack_3", "我们现在安全了。")));
	}

	@Override
	public void start() {
		super.start();
		// The phases are restarted on every start, so a replayed scene begins again from the climb
		// sequence.
		restartPhases();
	}

	@Override
	public void finish() {
		super.finish();
		// game.finish runs half a second after the world's own finish instead of immediately.
		schedule(new Timer.Task() {

			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		// Events of type 1 print their coordinates to standard output; every event is then passed
		// on to the base class.
		if (type == 1) {
			System.out.println(
					"**************** touch down**************" + x + "*************" + y);
		}
		super.onPointerEvent(type, x, y);
	}
}
