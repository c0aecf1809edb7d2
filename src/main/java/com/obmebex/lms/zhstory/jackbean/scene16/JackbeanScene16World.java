/*
 * Builds and runs scene 16 of the story. init looks up the entities named in the asset table,
 * places them, and then queues phases in call order: six scripted phases, then a phase that waits
 * for clicks on jack, mom or the spider. The first phase starts the character and background
 * animations and the narration. Later phases alternate lines between mom and jack. start replays
 * the phases from the beginning with looping music, and finish ends the game half a second later.
 */
package com.obmebex.lms.zhstory.jackbean.scene16;

import com.badlogic.gdx.math.Rectangle;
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
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;

public class JackbeanScene16World extends BaseStoryWorld implements PointerListener{
	
	public StoryEntity cloudCastle;
	public StoryEntity spider;
	public StoryEntity jack;
	public StoryEntity mom;
	public StoryEntity curtain;

	public JackbeanScene16World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		// Preloads the sound that the first phase plays.
		preloadSound("putbagontable1");
		// layoutCover must run before initPauseButton, because the actions built there take the
		// entity fields as constructor arguments, and those fields are null until they are set
		// here.
		layoutCover();
		initPauseButton();
		initInteractions();
	}

	private void layoutCover() {
		// Each key matches an entry in this scene's AssetInfo table, and each result is cast to
		// StoryEntity.
		curtain = (StoryEntity) getEntity("curtain");
		spider = (StoryEntity) getEntity("spider");
		spider.setWorldPosition(869, 62);
		cloudCastle = (StoryEntity) getEntity("cloud_castle");
		mom = (StoryEntity) getEntity("mom");
		mom.setWorldPosition(204, 481);
		jack = (StoryEntity) getEntity("jack_a");
		jack.setPosition(650+getOffsetX(), 400+getOffsetY());
		// clickable area around jack
		jack.setTouchBound(new Rectangle(840+getOffsetX(), 60+getOffsetY(),200,700));
		jack.setWorldPosition(1037, 493);
		

	}
	
	/**
	 * Queues six phases in order: the opening animations and narration, mom's question, mom's idle
	 * reset, jack's answer, mom's reply with a new idle, and a closing narration.
	 */
	private void initPauseButton() {
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						playSound("putbagontable1");
						// Plays s7_boy_a11 once (the loop flag is false), while mom loops m_idle1.
						jack.getAnimation().setAnimation("s7_boy_a11", false);
						jack.getAnimation().play();
						// The listener is attached after play() is called; when its onStart fires,
						// jack switches to the looping idle animation.
						jack.getAnimation().setAnimationListener(new AnimationStartListener() {
							@Override
							public void onStart(AnimatedEntity entity) {
								jack.getAnimation().setAnimation("s7_boy_idle11", true);
								jack.getAnimation().play();
							}
						});
						mom.getAnimation().setAnimation("m_idle1", true);
						mom.getAnimation().play();
						
					}
				}),
				new AnimationAction(curtain, "", "curtain"),
				new AnimationAction(cloudCastle, "", "bg1"),
				new AnimationAction(spider, "", "worm_idle1"),
				
		        new DialogueAction(cloudCastle,"s9_a1_aside_1_1","杰克带着金币顺着豆茎爬了下来，他把金币拿给了妈妈。")
		        ));
		addPhase(createActionSequence(new DialogueAction(mom,"s9_a1_mom_1","你哪来这么多金币，不会是做了坏事吧。")));
		// Returns mom to the same idle animation that the first phase started.
		addPhase(createActionSequence(new AnimationAction(mom, "", "m_idle1")));
		// The four-argument DialogueAction adds a talk animation name, here boy_talk_2, before the
		// line id.
		addPhase(createActionSequence(new DialogueAction(jack, "boy_talk_2", "s9_a1_jack_1", "我沿着魔豆的豆茎爬到了很高很高的地方，\n"
				+ "那里住着很坏的巨人，\n" + "专门抢村民的东西。\n" + "金币就是从他那里拿回来的。")));
		// In the same sequence, mom's dialogue is followed by a switch to m_idle3.
		addPhase(createActionSequence(new DialogueAction(mom,"s4_m_talk_2","s9_a1_mom_2","我们也用不了这么多金币，还是分一点给邻居们吧。\n这样大家都能吃饱饭了。"),
									new AnimationAction(mom, "", "m_idle3")));
		addPhase(createActionSequence(new DialogueAction(cloudCastle,"s9_a1_aside_1_2","杰克和妈妈把一部分金币分给了附近的村民,\n大家都拿着钱去买食物了,杰克和妈妈再也不用忍饥挨饿了。")));
	}

	/**
	 * The wait phase goes after the six scripted phases. Seven click interactions are then
	 * attached to it: three on jack, three on mom and one on the spider.
	 */
	private void initInteractions() {
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		interactionPhase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack,"boy_talk_2" ,"s9_jack_1","妈妈终于不用为生活发愁了。")));
		interactionPhase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack,"boy_talk_2","s9_jack_2","这些金币可以买好多好吃的。")));
		interactionPhase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack,"boy_talk_2","s9_jack_3","我们现在还可以帮助别人。")));
		interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom,"s4_m_talk_2", "s9_mom_1","我们不用担心会挨饿了。")));
		interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom,"s4_m_talk_2", "s9_mom_2","魔豆还真是有魔力的。")));
		interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom,"s4_m_talk_2", "s9_mom_3","杰克千万不要去做危险的事。")));
		interactionPhase.addClickInteraction(new ClickInteraction(spider, new AnimationAction(spider, "worm_a1", "worm_idle1")));
		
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
	
	@Override
	public void onPointerEvent(int pointer, float x, float y) {
		// 1 is a touch down event
		if (pointer == 1) {
			System.out.println("**************** touch down**************"+x+"*************"+y);
		}
		// Every pointer event, whether a touch down or not, is still passed to the base class.
		super.onPointerEvent(pointer, x, y);
	}
}
