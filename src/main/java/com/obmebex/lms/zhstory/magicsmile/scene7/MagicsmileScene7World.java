/*
 * Builds a story scene in which a boy and his mom meet three schoolchildren, and plays it as an
 * ordered list of phases. init first finds and positions the scene's entities, then queues the
 * scripted phases, then adds a final wait phase of click interactions, so each later step relies
 * on the fields filled by the first. Some phases run Runnables that start Universal Tween Engine
 * tweens on the shared tween manager. These tweens walk the pupils in, fade the hearts in, and
 * spawn new heart animations whose arrival can trigger a character animation.
 */
package com.obmebex.lms.zhstory.magicsmile.scene7;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.DragEntity;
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
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class MagicsmileScene7World extends BaseStoryWorld implements PointerListener {

	/**
	 * Fixes the size of the hearts array, so every loop over hearts and the DragHearts completion
	 * check run over three entries.
	 */
	public static final int HEART_COUNT = 3;

	public StoryEntity background;

	public StoryEntity pupil1;
	public StoryEntity pupil2;
	public StoryEntity pupil3;
	public StoryEntity boy;
	public StoryEntity mom;

	/**
	 * Holds the scene's own heart entities, found by index in layoutCover; hearts created by
	 * dropHeart are separate entities and are never stored here.
	 */
	public StoryEntity[] hearts = new StoryEntity[HEART_COUNT];
	
	public MagicsmileScene7World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		// layoutCover has to run first because the phase and interaction builders pass these
		// fields into action constructors right away; run in another order, they would capture
		// null entities.
		layoutCover();
		initPauseButton();
		setupInteractions();
	}

	private void layoutCover() {
		background = (StoryEntity) findEntity("sky_change");
		pupil1 = (StoryEntity) findEntity("pupil1");
		pupil1.setPosition(1200 + getOffsetX(), 500 + getOffsetY());
		// A negative X scale on the named bone mirrors that part of the skeleton horizontally; the
		// boy gets the same treatment below, while mom is left unmirrored.
		pupil1.getAnimation().getSkeleton().findBone("bone98").setScaleX(-1);
		pupil2 = (StoryEntity) findEntity("pupil2");
		pupil2.setPosition(1000 + getOffsetX(), 450 + getOffsetY());
		pupil2.getAnimation().getSkeleton().findBone("bone99").setScaleX(-1);
		pupil3 = (StoryEntity) findEntity("pupil3");
		pupil3.setPosition(1100 + getOffsetX(), 700 + getOffsetY());
		pupil3.getAnimation().getSkeleton().findBone("bone100").setScaleX(-1);
		boy = (StoryEntity) findEntity("boy");
		boy.setPosition(200 + getOffsetX(), 350 + getOffsetY());
		boy.getAnimation().getSkeleton().findBone("boy").setScaleX(-1);
		mom = (StoryEntity) findEntity("mom");
		mom.setPosition(180 + getOffsetX(), 400 + getOffsetY());

		// Each heart is looked up by the shared name "heart" plus its index, so the scene data
		// must hold at least HEART_COUNT such entities.
		for (int i = 0; i < hearts.length; ++i) {
			hearts[i] = (StoryEntity) findEntity("heart", i);
			hearts[i].setVisibility(1);
		}
	}

	private void initPauseButton() {

		// Phases run in the order they are added here, and setupInteractions later appends the
		// wait phase after all of them.
		addPhase(createActionSequence(new Action[] {
				new AnimationAction(background, "", "bg2")}));
		addPhase(createActionSequence(new Action[] {
				new AnimationAction(mom, "", "m_idle5"),
				new AnimationAction(boy, "", "b_idle1")}));

		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						// At 200 units per second over 12.5 seconds, each pupil covers 2500 units.
						// pupil1, laid out at 1200 plus offset, therefore starts at 3700 plus
						// offset and walks back to its layout position.
						float duration = 12.5F;
						float distance = 200 * duration;
						pupil1.getAnimation().playAnimation("pupil1_run3", true);
						pupil1.getAnimation().play();
						// The shift is applied before the tween target is computed, so getX() -
						// distance evaluates back to the original layout x.
						pupil1.setX(pupil1.getX() + distance);
						// The tween engine fires the callback on completion by default, which
						// switches the pupil from its running loop to its idle loop once it
						// arrives.
						Tween.to(pupil1, 1, duration).target(pupil1.getX() - distance).start(getTweenManager())
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int i, BaseTween<?> baseTween) {
										pupil1.getAnimation().playAnimation("pupil1_idle4", true);
										pupil1.getAnimation().play();
									}
								});
						pupil2.getAnimation().playAnimation("pupil2_run3", true);
						pupil2.getAnimation().play();
						pupil2.setX(pupil2.getX() + distance);
						Tween.to(pupil2, 1, duration).target(pupil2.getX() - distance).start(getTweenManager())
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int i, BaseTween<?> baseTween) {
										pupil2.getAnimation().playAnimation("pupil2_idle4", true);
										pupil2.getAnimation().play();
									}
								});
						pupil3.getAnimation().playAnimation("pupil3_run3", true);
						pupil3.getAnimation().play();
						pupil3.setX(pupil3.getX() + distance);
						Tween.to(pupil3, 1, duration).target(pupil3.getX() - distance).start(getTweenManager())
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int i, BaseTween<?> baseTween) {
										pupil3.getAnimation().playAnimation("pupil3_idle4", true);
										pupil3.getAnimation().play();
									}
								});
					}
				}),
				new DialogueAction(background, "s7_a_1_aside_1", "到了傍晚阳阳和妈妈走出图书馆，阳阳有点疲倦，他脸上的笑容没有早上的时候那么灿烂了。")}));
		addPhase(createActionSequence(new Action[] {new DialogueAction(background, "s7_a_1_aside_2", "阳阳和妈妈在图书馆门口遇到了一群小学生。")}));
		addPhase(createActionSequence(new Action[] {
				new DialogueAction(boy, "s7_a_1_yang_1", "妈妈你看，他们笑得好开心啊。")}));
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						float duration = 0.7F;
						// A parallel timeline runs all the heart fades together, so the completion
						// callback fires once, after the slowest one (here all last 0.7 seconds).
						Timeline tween = Timeline.createParallel();

						for (int i = 0; i < hearts.length; i++) {
							// Alpha is zeroed before the type 8 tween runs it to 1, so each heart
							// always starts this phase from the same value, whatever it was
							// before.
							hearts[i].setAlpha(0F);
							hearts[i].setVisibility(0);
							tween.push(Tween.to(hearts[i], 8, duration).target(1));
						}
						tween.start(getTweenManager())
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                        for (int j = 0; j < hearts.length; j++) {
                                            hearts[j].startBobbing();
                                        }
                                    }
                                });
						// These coordinates are used as given, without the getOffsetX/getOffsetY
						// shift applied in layoutCover. The second and third drops carry an
						// animation for mom and the boy that runs when that heart's tweens finish.
						dropHeart(new Vector2(1400, 398), new Vector2(1200, -200), null);
						dropHeart(new Vector2(1182, 293), new Vector2(171, 206), new AnimationAction(mom, "", "m_idle6"));
						dropHeart(new Vector2(1065, 487), new Vector2(500, 365), new AnimationAction(boy, "", "b_idle4"));
					}
				}),
                new AnimationAction(pupil1, "pupil1_happy", "pupil1_idle4"),
                new AnimationAction(pupil2, "pupil2_happy", "pupil2_idle4"),
                new AnimationAction(pupil3, "pupil3_happy", "pupil3_idle4")
		}));
		addPhase(createActionSequence(new Action[] {
				new DialogueAction(background, "s7_a_1_aside_3", "小朋友们的笑容那么有感染力，阳阳和妈妈也不禁笑了起来。")}));
		// The hearts start from the points where the earlier drops ended, such as (171, 206) and
		// (500, 365), and move to targets that are mostly below zero in y. The phase's second step
		// is a dialogue with no text and only a GapMusic of 1.0F as its audio.
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						dropHeart(new Vector2(171, 206), new Vector2(900, -200), null);
						dropHeart(new Vector2(500, 365), new Vector2(1000, -206), null);
						dropHeart(new Vector2(1400, 398), new Vector2(1200, -200), null);
						dropHeart(new Vector2(1182, 293), new Vector2(1071, -206), null);
						dropHeart(new Vector2(1065, 487), new Vector2(900, -365), null);
					}
				}),
		        new DialogueAction(background, new MusicSequence(new GapMusic(1.0F)), "")}));
		// The background's animation changes in the same phase as the narration that starts it, so
		// the visual change and the line begin together.
		addPhase(createActionSequence(new Action[] {
				new AnimationAction(background, "bg1", "bg3"),
				new DialogueAction(background, "s7_g_1_aside_1", "连太阳老公公也被大家的好心情感染了，从乌云中露出了脸，用温暖的阳光照在了所有的人身上。")}));
		addPhase(createActionSequence(new Action[] {
				new DialogueAction(background, "s7_g_1_aside_2", "原来每个人的微笑都带有神奇的力量，让我们把微笑的力量一起传播出去。")}));
	}

	/**
	 * Every click interaction is attached to one shared wait phase, which is added last and so
	 * only becomes active after the scripted phases. Each character gets several lines: four for
	 * the boy and three for each of the others.
	 */
	private void setupInteractions() {

		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "s7_yang_1", "天晴了，我好高兴；")));
		interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "s7_yang_2", "我肚子有点饿；")));
		interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "s7_yang_3", "我想吃妈妈做的点心；")));
		interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "s7_yang_4", "我看了好几本有趣的书；")));

		interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s7_mom_1", "天晴了真好；")));
		interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s7_mom_2", "大家心情都好了起来；")));
		interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s7_mom_3", "我要给阳阳做好吃的；")));

		interactionPhase.addClickInteraction(new ClickInteraction(pupil1, new DialogueAction(pupil1, "s7_student1_1", "我们要去图书馆找资料；")));
		interactionPhase.addClickInteraction(new ClickInteraction(pupil1, new DialogueAction(pupil1, "s7_student1_2", "我最喜欢阅读了；")));
		interactionPhase.addClickInteraction(new ClickInteraction(pupil1, new DialogueAction(pupil1, "s7_student1_3", "我要好好准备考试；")));

		interactionPhase.addClickInteraction(new ClickInteraction(pupil2, new DialogueAction(pupil2, "s7_student2_1", "阅读好像有点无聊；")));
		interactionPhase.addClickInteraction(new ClickInteraction(pupil2, new DialogueAction(pupil2, "s7_student2_2", "我最喜欢打篮球；")));
		interactionPhase.addClickInteraction(new ClickInteraction(pupil2, new DialogueAction(pupil2, "s7_student2_3", "今天有很多作业要做；")));

		interactionPhase.addClickInteraction(new ClickInteraction(pupil3, new DialogueAction(pupil3, "s7_student3_1", "太阳出来啦；")));
		interactionPhase.addClickInteraction(new ClickInteraction(pupil3, new DialogueAction(pupil3, "s7_student3_2", "我们可以在外面玩耍了；")));
		interactionPhase.addClickInteraction(new ClickInteraction(pupil3, new DialogueAction(pupil3, "s7_student3_3", "我肚子有点饿；")));

	}

	@Override
	public void start() {
		super.start();

		// Restarting the phases on each start means the scene replays from the first scripted
		// phase rather than resuming.
		restartPhases();
	}

	@Override
	public void finish() {
		super.finish(); 
		// The game finishes only after a 0.5 second delay following the base class finish.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

	public void dropHeart(Vector2 originPosition, Vector2 targetPosition, AnimationAction action) {
		// Every call loads heart.json and adds a brand-new entity to the world, so each drop
		// leaves one more heart entity in the scene.
		SpineAnimationEntity entity = new SpineAnimationEntity(
				storyAsset.loadSpineData(storyAsset.getAssetPath() + "/heart.json"));
		addEntity(entity);
		animateHeart(entity, originPosition, targetPosition, action);
	}

	public void animateHeart(final SpineAnimationEntity entity, Vector2 origionPosition, Vector2 targetPosition,
			AnimationAction action) {
		float baseDuration = 0.5F;
		float tweenDuration = 2;
		// The movement lasts 2.5 seconds plus the random extra from RandomUtils.nextFloat(0.5F,
		// 1). For example, an extra of 0.75 gives 3.25 seconds, while the type 7 tween alone
		// finishes after baseDuration.
		float duration = baseDuration + tweenDuration + RandomUtils.nextFloat(0.5F, 1);
		entity.setPosition(origionPosition);
		// The scale starts at 0 and the type 7 tween runs it to 1 over the first half second,
		// overlapping the start of the movement.
		entity.setScale(0);
		Timeline tween = Timeline.createParallel();
		tween.push(Tween.to(entity, 7, baseDuration).target(1));
		tween.push(Tween.to(entity, 2, duration).target(targetPosition.y).ease(Linear.INOUT));
		// Y moves linearly while x uses a sine in-out ease over the same duration, so the path
		// curves instead of running straight.
		tween.push(Tween.to(entity, 1, duration).target(targetPosition.x).ease(Sine.INOUT));
		tween.start(getTweenManager());
		// Because the timeline is parallel, this fires once when the longest tween, the movement,
		// completes. A null action is allowed and simply skipped.
		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				entity.setVisibility(1);
				if (action != null) {
					action.execute();
				}
			}
		});
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		// For pointer events of type 2, the coordinates are printed to standard output before the
		// event is passed on unchanged to the base class.
		if (type == 2) {
			System.out.println("**********************"+x+"*****************"+y);
		}
		super.onPointerEvent(type, x, y);
	}

	/**
	 * A phase that makes each scene heart draggable and advances the story once enough drops have
	 * landed on the background.
	 */
	public class DragHearts extends AbstractPhase {
		/**
		 * Counts successful drops across all hearts; it starts at zero and is never reset by this
		 * class.
		 */
		private int droppedCount;

		public DragHearts(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			setupDrag();
		}

		private void setupDrag() {
			for (int i = 0; i < hearts.length; i++) {
				hearts[i].setMovable(true);
				hearts[i].setDragAndDropListener(new DragListener2() {

					@Override
					public void onDrop(DragEntity container, float touchX, float touchY, float orgX,
							float orgY, float dragX, float dragY) {
						// A heart counts only when it overlaps the background entity; any other
						// drop sends it back over 0.5 seconds and is not counted.
						if (background.collidesWith(container)) {
							onHeartDropped((StoryEntity) container);
						} else {
							container.revertToNormal(0.5F);
						}
					}

					@Override
					public void onDrag(DragEntity container, float touchX, float touchY, float orgX,
                                  float orgY, float dragX, float dragY) {
					}
				});
			}
		}

		private void onHeartDropped(StoryEntity dragEntity) {
			dragEntity.setVisibility(1);
			droppedCount++;
			// With HEART_COUNT at 3, the third successful drop advances to the next phase.
			if (droppedCount >= hearts.length) {
				advancePhase();
			}
		}

	}
}
