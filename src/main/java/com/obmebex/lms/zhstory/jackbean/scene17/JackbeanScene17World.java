/*
 * Builds and runs scene 17. init fetches the clouds, flags, vines and both jack entities and
 * places the two jacks. It then queues three scripted phases followed by a wait phase that has no
 * click interactions. The first phase plays the climbing sound and tweens jack_b downward; when
 * the tween completes, jack_a plays a drop animation and then a looping idle, while the scenery
 * animations start. The second phase narrates, and the third tells Analytics to move to the next
 * scene. start restarts the phases with music, and finish ends the game half a second later.
 */
package com.obmebex.lms.zhstory.jackbean.scene17;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.story.Analytics;

public class JackbeanScene17World extends BaseStoryWorld implements PointerListener {

	public StoryEntity cloudA;

	public StoryEntity flagA, flagB, flagC, flagD;
	public StoryEntity vineBig, vineRattan;

	public StoryEntity jackA;
	public StoryEntity jackB;
	public StoryEntity cloudB;

	public JackbeanScene17World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		// Preloads the sound that the first phase plays.
		preloadSound("climbstem");
		// layoutCover must run first, because the scenery actions take the entity fields as
		// constructor arguments.
		layoutCover();
		initPauseButton();
		initInteractions();
	}

	private void layoutCover() {

		cloudA = (StoryEntity) getEntity("s6_cloud_a");
		cloudB = (StoryEntity) getEntity("s6_cloud_b");

		flagA = (StoryEntity) getEntity("s6_flag_a1");
		flagB = (StoryEntity) getEntity("s6_flag_b1");
		flagC = (StoryEntity) getEntity("s6_flag_c1");
		flagD = (StoryEntity) getEntity("s6_flag_d1");

		vineBig = (StoryEntity) getEntity("s6_vine_big");
		vineRattan = (StoryEntity) getEntity("s6_vine_rattan");

		jackA = (StoryEntity) getEntity("jack_a");
		jackA.setPosition(-200 + getOffsetX(), 400 + getOffsetY());
		// Setting scaleX to -1 on bone86 mirrors that bone of jack_a horizontally.
		jackA.getAnimation().getSkeleton().findBone("bone86").setScaleX(-1);
		// Both jacks start with visibility 1. The first phase sets jack_b to 0 just before its
		// tween and jack_a to 0 when the tween ends.
		jackA.setVisibility(1);

		jackB = (StoryEntity) getEntity("jack_b");
		jackB.setPosition(200 + getOffsetX(), 400 + getOffsetY());
		jackB.setVisibility(1);

	}

	private void initPauseButton() {

		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						playSound("climbstem");
						jackB.setVisibility(0);
						jackB.getAnimation().setAnimation("b_1", true);
						jackB.getAnimation().play();
						// jack climbs down the stem, then the landing animation plays
						Tween.to(jackB, 2, 3).target(jackB.getY() - 800).start(getTweenManager())
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										jackA.setVisibility(0);
										jackA.getAnimation().setAnimation("s6_boy_drop", false);
										jackA.getAnimation().play();
										// The listener is attached after play() is called; when
										// its onStart fires, jack_a switches to the looping idle
										// animation.
										jackA.getAnimation().setAnimationListener(new AnimationStartListener() {
											@Override
											public void onStart(AnimatedEntity entity) {
												jackA.getAnimation().setAnimation("s6_boy_idle1", true);
												jackA.getAnimation().play();
											}
										});
									}
								});

					}
				}),
				new AnimationAction(cloudA, "", "cloud_a"),
				new AnimationAction(cloudB, "", "cloud_b"),

				new AnimationAction(flagA, "", "flag_a"), new AnimationAction(flagB, "", "flag_b"),
				new AnimationAction(flagC, "", "flag_c"), new AnimationAction(flagD, "", "flag_d"),

				new AnimationAction(vineBig, "", "vine_idle"), new AnimationAction(vineRattan, "", "vine_rattan")

		));

		addPhase(createActionSequence(new DialogueAction(cloudA, "s12_a1_aside_1_1", "有一天，杰克在家里有点无聊，\n他突然又想起了那根豆茎，他想知道那个坏巨人现在在做什么。")));

		// The last scripted phase only calls nextScene on the Analytics instance.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						Analytics.getInstance().nextScene();
					}
				})));

	}

	/**
	 * The wait phase is queued after the three scripted phases and gets no click interactions in
	 * this scene.
	 */
	private void initInteractions() {
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);
	}

	@Override
	public void start() {
		super.start();
		// After the base start, the phases are restarted so they run again from the first.
		restartPhases();
		playMusic("bg", null, true, 1);
	}

	@Override
	public void finish() {
		super.finish();
		// The world's own finish runs first; the game itself is finished 0.5 seconds later by a
		// timer task.
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

}
