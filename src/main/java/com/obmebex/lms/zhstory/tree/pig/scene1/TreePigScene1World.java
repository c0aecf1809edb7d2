/*
 * Runs an indoor scene with the mother pig and three pigs. init moves the camera, fetches the six
 * entities by key and queues three phases in order: two all-cast animation sequences, then a wait
 * phase. In the wait phase, clicking a pig plays its talk animation with a voiced line. start
 * fades in, replays the phases and centres the camera; finish fades out and ends the game after
 * half a second.
 */
package com.obmebex.lms.zhstory.tree.pig.scene1;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

/**
 * 第一场。 玩法：点击猪猪 交互动画：猪猪说话 声音：配音
 */
public class TreePigScene1World extends BaseStoryWorld implements PointerListener {

	/**
	 * All entity fields are filled in layoutCover and stay null until init runs it.
	 */
	public StoryEntity scene;

	public StoryEntity pigMama;
	public StoryEntity pig1;
	public StoryEntity pig2;
	public StoryEntity pig3;

	public StoryEntity window;

	public TreePigScene1World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		// Moves the camera to (ox + 600, oy + 400) over 0.5 seconds. This call needs no entities,
		// so it can run before layoutCover.
		moveCamera(getOffsetX() + 600, getOffsetY() + 400, 0.5f);
		layoutCover();
		// Both phase builders read the fields set by layoutCover, so they must run after it.
		initPauseButton();
		initDialogues();
	}

	private void layoutCover() {

		// 室内背景
		scene = (StoryEntity)getEntity("scene1");

		// 猪妈妈
		pigMama = (StoryEntity)getEntity("pig_mama");

		pig1 = (StoryEntity)getEntity("pig1");
		pig2 = (StoryEntity)getEntity("pig2");
		pig3 = (StoryEntity)getEntity("pig3");

		window = (StoryEntity)getEntity("window");
	}

	private void initPauseButton() {
		// The first phase plays s1_a1 on the four pigs with s1_idle after it. The room and window
		// get an empty first name and only s1_idle.
		addPhase(createActionSequence(new AnimationAction(scene, "", "s1_idle"), new AnimationAction(pigMama, "s1_a1", "s1_idle"),
				new AnimationAction(pig1, "s1_a1", "s1_idle"), new AnimationAction(pig2, "s1_a1", "s1_idle"),
				new AnimationAction(pig3, "s1_a1", "s1_idle"), new AnimationAction(window, "", "s1_idle")));
		// The second phase repeats that layout with s1_a2, so the cast plays a second scripted
		// beat before the wait phase.
		addPhase(createActionSequence(new AnimationAction(scene, "", "s1_idle"), new AnimationAction(pigMama, "s1_a2", "s1_idle"),
				new AnimationAction(pig1, "s1_a2", "s1_idle"), new AnimationAction(pig2, "s1_a2", "s1_idle"),
				new AnimationAction(pig3, "s1_a2", "s1_idle"), new AnimationAction(window, "", "s1_idle")));
	}

	private void initDialogues() {
		// The wait phase goes last, after the two sequences. It holds three click interactions for
		// each of pig1, pig2, pig3 and pigMama.
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		// 交互1-1
		interactionPhase.addClickInteraction(new ClickInteraction(pig1, new AnimationAction(pig1, "s1_talk", "s1_idle"),
			new DialogueAction(pig1, "s1_pig1_1", "")));
		// 交互1-2
		interactionPhase.addClickInteraction(new ClickInteraction(pig1, new AnimationAction(pig1, "s1_talk", "s1_idle"),
			new DialogueAction(pig1, "s1_pig1_2", "")));
		// 交互1-3
		interactionPhase.addClickInteraction(new ClickInteraction(pig1, new AnimationAction(pig1, "s1_talk", "s1_idle"),
			new DialogueAction(pig1, "s1_pig1_3", "")));

		// 交互2-1
		interactionPhase.addClickInteraction(new ClickInteraction(pig2, new AnimationAction(pig2, "s1_talk", "s1_idle"),
			new DialogueAction(pig2, "s1_pig2_1", "")));
		// 交互2-2
		interactionPhase.addClickInteraction(new ClickInteraction(pig2, new AnimationAction(pig2, "s1_talk", "s1_idle"),
			new DialogueAction(pig2, "s1_pig2_2", "")));
		// 交互2-3
		interactionPhase.addClickInteraction(new ClickInteraction(pig2, new AnimationAction(pig2, "s1_talk", "s1_idle"),
			new DialogueAction(pig2, "s1_pig2_3", "")));

		// 交互3-1
		interactionPhase.addClickInteraction(new ClickInteraction(pig3, new AnimationAction(pig3, "s1_talk", "s1_idle"),
			new DialogueAction(pig3, "s1_pig3_1", "")));
		// 交互3-2
		interactionPhase.addClickInteraction(new ClickInteraction(pig3, new AnimationAction(pig3, "s1_talk", "s1_idle"),
			new DialogueAction(pig3, "s1_pig3_2", "")));
		// 交互3-3
		interactionPhase.addClickInteraction(new ClickInteraction(pig3, new AnimationAction(pig3, "s1_talk", "s1_idle"),
			new DialogueAction(pig3, "s1_pig3_3", "")));

		// -----------------猪妈妈

		// 交互1-1
		interactionPhase.addClickInteraction(new ClickInteraction(pigMama, new AnimationAction(pigMama, "s1_talk", "s1_idle"),
			new DialogueAction(pigMama, "s1_pig1_1", "")));
		// 交互1-2
		interactionPhase.addClickInteraction(new ClickInteraction(pigMama, new AnimationAction(pigMama, "s1_talk", "s1_idle"),
			new DialogueAction(pigMama, "s1_pig1_2", "")));
		// 交互1-3
		interactionPhase.addClickInteraction(new ClickInteraction(pigMama, new AnimationAction(pigMama, "s1_talk", "s1_idle"),
			new DialogueAction(pigMama, "s1_pig1_3", "")));

	}



	@Override
	public void start() {
		super.start();
		fadeIn();
		restartPhases();
		// Centres the camera over 2.5 seconds, slower than the 0.5-second move made in init.
		tweenCenterCamera(2.5f);
	}

	@Override
	public void finish() {
		fadeOut();
		// Waits 0.5 seconds after fadeOut before calling game.finish, so the fade can play.
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

}
