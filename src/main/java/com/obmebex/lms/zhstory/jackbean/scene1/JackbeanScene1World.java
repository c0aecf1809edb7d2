/*
 * Runs the opening scene1 story. init looks up five entities from the asset table and moves three
 * of them. It then queues four scripted phases of animation and narrated dialogue, followed by a
 * waiting phase where clicks on Jack, Mom or the spider play extra lines. start restarts those
 * phases and plays the bg music. finish hands control back to the game after a short delay.
 */
package com.obmebex.lms.zhstory.jackbean.scene1;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

public class JackbeanScene1World extends BaseStoryWorld implements PointerListener {

	public StoryEntity cloudCastle;
	public StoryEntity spider;
	public StoryEntity jackA;
	public StoryEntity mom;
	public StoryEntity curtain;

	public JackbeanScene1World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// Must come first, because the phase builders below pass these fields into actions, and
		// the fields are still null until this runs.
		layoutCover();


		// Adds the four scripted opening phases and creates no button. The first phase gives every
		// entity an AnimationAction and gives cloudCastle a start voice with empty text; each of
		// the other three plays one line.
		initPauseButton();

		// Adds the click-driven phase after the scripted ones.
		setupInteractions();
	}

	private void layoutCover() {
		// The casts require each entity registered under these asset names to be a StoryEntity;
		// any other type throws ClassCastException here.
		curtain = (StoryEntity) getEntity("curtain");

		// curtain and cloud_castle are not repositioned here; only the next three entities get
		// world positions.
		cloudCastle = (StoryEntity) getEntity("cloud_castle");

		spider = (StoryEntity) getEntity("spider");
		spider.setWorldPosition(869, 83);

		mom = (StoryEntity) getEntity("mom");
		mom.setWorldPosition(203, 433);

		jackA = (StoryEntity) getEntity("jack_a");
		jackA.setWorldPosition(981, 473);
	}

	private void initPauseButton() {
		//序幕
		addPhase(createActionSequence(
				new DialogueAction(cloudCastle, "startvoice", ""),
				new AnimationAction(curtain, "", "curtain"),
				new AnimationAction(cloudCastle, "", "bg1"),
				new AnimationAction(spider, "", "worm_idle1"),
				new AnimationAction(jackA, "s1_boy_a1", "s1_boy_idle3"),
				new AnimationAction(mom, "m_a1", "m_idle1")
		));

		//文字出现，播放：从前在森林里住着杰克一家。
		addPhase(createActionSequence(
				new DialogueAction(cloudCastle, "s1_a1_aside_1_1",
						"从前在森林里住着杰克一家。杰克的爸爸在他很小的时候就去世了，\n只剩下杰克和妈妈相依为命，他们母子过着穷苦的生活。")
		));

		//妈妈出现，播放：杰克，我们吃完这两个土豆家里就没有食物了，现在只好把我们仅有的奶牛卖掉去换些钱了
		addPhase(createActionSequence(
				new DialogueAction(mom, "s1_a1_mom_1",
						"杰克，我们吃完这两个土豆家里就没有食物了，\n现在只好把我们仅有的奶牛卖掉去换些钱了。")
		));

		//男孩出现，播放：好的妈妈，我一定会把奶牛卖个好价钱。
		addPhase(createActionSequence(
				new DialogueAction(jackA, "boy_talk_1", "s1_a1_jack_1",
						"好的妈妈，我一定会把奶牛卖个好价钱。")
		));
	}

	/**
	 * Registers three ClickInteractions for jackA, three for mom and one for the spider, whose
	 * click plays an animation before its line. InteractionPhase decides which of several
	 * interactions on one entity runs.
	 */
	private void setupInteractions() {
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		//可以随时和点击的对象产生互动
		//点击杰克
		interactionPhase.addClickInteraction(new ClickInteraction(jackA,
				new DialogueAction(jackA, "boy_talk_1", "s1_jack_1",
						"我有点舍不得卖掉奶牛。")
		));
		interactionPhase.addClickInteraction(new ClickInteraction(jackA,
				new DialogueAction(jackA, "boy_talk_1", "s1_jack_2",
						"我长大了,能帮妈妈做事了。")
		));
		interactionPhase.addClickInteraction(new ClickInteraction(jackA,
				new DialogueAction(jackA, "boy_talk_1", "s1_jack_3",
						"我一定要完成妈妈交给我的任务。")
		));

		//点击妈妈
		interactionPhase.addClickInteraction(new ClickInteraction(mom,
				new DialogueAction(mom, "a1_mom_1","杰克真是个乖孩子。")
		));
		interactionPhase.addClickInteraction(new ClickInteraction(mom,
				new DialogueAction(mom, "a1_mom_2","杰克长大了可以帮家里做事了。")
		));
		interactionPhase.addClickInteraction(new ClickInteraction(mom,
				new DialogueAction(mom, "a1_mom_3","希望卖掉奶牛换来的钱够我们生活一段时间。")
		));

		//点击蜘蛛
		interactionPhase.addClickInteraction(new ClickInteraction(spider,
				new AnimationAction(spider, "worm_a1", "worm_idle1"),
				new DialogueAction(spider, "s1_spider_1",
						"我就是在闲晃。")
		));

	}

	@Override
	public void start() {
		super.start();

		// Called after the base start, so the phases built once in init are restarted every time
		// the scene starts.
		restartPhases();

		// 背景音乐
		playMusic("bg", null, true, 0.8f);
	}

	@Override
	public void finish() {
		super.finish();

		// game.finish is not called at once; it is scheduled 0.5 after the world's own finish.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}
	@Override
	public void onPointerEvent(int eventType, float x, float y) {
		// For event type 1 the pointer coordinates are printed; every event, of any type, still
		// reaches the base handler below.
		if (eventType == 1) {
			System.out.println("**************** touch down**************" + x + "*************" + y);
		}

		super.onPointerEvent(eventType, x, y);
	}
}
