/*
 * Builds and runs scene 11. init looks up the loaded entities, places them, and queues phases:
 * three scripted sequences of sound, animation and dialogue, then a wait phase of click
 * interactions. The entity fields set in layoutCover are shared by every later phase. start
 * restarts the phases and starts the music, and finish ends the game after a short delay.
 */
package com.obmebex.lms.zhstory.jackbean.scene11;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class JackbeanScene11World extends BaseStoryWorld implements PointerListener {
	
	/**
	 * Filled by layoutCover from the asset names and read by the phases built afterwards.
	 */
	public StoryEntity cloudCastle;
	public StoryEntity spider;
	public StoryEntity jack;
	public StoryEntity mom;
	public StoryEntity curtain;
	
	public JackbeanScene11World(AssetLoader asset) {
		super(asset, 0);
	}
	
	@Override
	public void init() {
		super.init();

		// Preloads the clip that the first two scripted phases play.
		preloadSound("throwbagout");
		// Must run before the phases are built, because AnimationAction and DialogueAction take
		// the entity references when they are constructed.
		layoutCover();
		initPauseButton();
		setupInteractions();
	}

	/**
	 * 设置开始动画的图片的坐标和绘图顺序
	 */
	private void layoutCover() {
		curtain = (StoryEntity) findEntity("curtain");
		spider = (StoryEntity) findEntity("spider");
		spider.setPosition( 870, 85 );
		// The z order comes from the spider's y relative to the world offset: with y 85 and an
		// offset of 0 it is 85, truncated to an int.
		spider.setZOrder( (int) (spider.getY() - getOffsetY()) );
		
		cloudCastle = (StoryEntity) findEntity("cloud_castle");
		mom = (StoryEntity) findEntity("mom");
		// The touch area is set separately from the position and shifted by the world offsets. It
		// spans 200 by 500 from (offsetX+140, offsetY+130).
		mom.setTouchBound( new Rectangle( getOffsetX() + 140, getOffsetY() + 130, 200, 500 ) );
		mom.setPosition( 202, 461 );
		
		jack = (StoryEntity) findEntity("jack_a");
		jack.setPosition( 1150, 558 );
	}

	/**
	 * 设置开场的动画和对白阶段
	 */
	private void initPauseButton() {
		// First phase: Jack plays s4_boy_stand once, the backdrop, curtain and spider start their
		// animations, the narrator line shows, and then mom idles.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {

					@Override
					public void run() {
						playSound("throwbagout");
						jack.getAnimation().setAnimation("s4_boy_stand", false);
						jack.getAnimation().play();
						jack.getAnimation().setStartListener(new AnimationStartListener() {
							
							@Override
							public void onStart(AnimatedEntity entity) {
								// Rewinds before the switch, so the looping idle with the bag
								// attached starts cleanly.
								jack.getAnimation().rewind();
								jack.getAnimation().setAttachment("magicbean_bag", "magicbean_bag");
								jack.getAnimation().setAnimation("s4_boy_idle2", true);
								jack.getAnimation().play();
							}
						});
					}
				}),
				new AnimationAction(curtain, "", "curtain"),
				new AnimationAction(cloudCastle, "", "bg1"),
				new AnimationAction(spider, "", "worm_idle1"),
				new DialogueAction(cloudCastle, "s4_a1_aside_1_1",
						"杰克带着魔豆回到了家里。妈妈听说他" + "\n"
								+ "竟然用奶牛换了一袋不知道有什么用的豆子，"
								+ "\n" + "非常生气，直接把那袋魔豆扔了出去。"),
				new AnimationAction(mom, "", "s4_m_idle1")));

		// Second phase: the bag attachment is removed as mom plays her one-shot throw, and her
		// line follows.
		addPhase(createActionSequence(
				new RunnableAction(new Runnable() {

					@Override
					public void run() {
						jack.getAnimation().setAttachment("magicbean_bag", null);
						mom.getAnimation().setAnimation("s4_m_a1", false);
						// Slows the throw animation to three quarters speed.
						mom.getAnimation().setTimeScale(0.75f);
						mom.getAnimation().play();
						mom.getAnimation().setStartListener(new AnimationStartListener() {
							
							@Override
							public void onStart(AnimatedEntity entity) {
								// The handoff puts mom back on her looping idle and starts Jack's
								// one-shot reaction, which then chains into his looping idle.
								mom.getAnimation().setAnimation("s4_m_idle1", true);
								mom.getAnimation().play();
								
								jack.getAnimation().setAnimation("s4_boy_a1", false);
								jack.getAnimation().play();
								jack.getAnimation().setStartListener(new AnimationStartListener() {
									
									@Override
									public void onStart(AnimatedEntity entity) {
										jack.getAnimation().setAnimation("s4_boy_idle1", true);
										jack.getAnimation().play();
									}
								});
								// Clearing the listener inside its own callback stops the handoff
								// from running again when the idle animation starts.
								mom.getAnimation().setStartListener( (AnimationStartListener)null );
							}
						});
						// Plays the throw sound for every event mom's animation raises, whatever
						// its name.
						mom.getAnimation().setEventListener( new AnimationEventListener() {
							
							@Override
							public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
								playSound("throwbagout");
							}
						});
					}
					
				}),
				new DialogueAction(mom, "s4_a1_mom_1", "你被人骗了小傻瓜。我们的奶牛本来能换来一大袋食物。"
						+ "\n" + "现在我们要吃什么呢？")));

		// Third phase: only Jack's reply, using the four-argument DialogueAction form.
		addPhase(createActionSequence(
				new DialogueAction(jack, "boy_talk_1", 
						"s4_a1_jack_1",
						"妈妈你别伤心，我相信那个大叔没有骗我。" + "\n" + "我觉得魔豆肯定会有神奇的魔力。")));
	}

	/**
	 * 设置可互动物体的动画
	 */
	private void setupInteractions() {
		// Added after the three scripted phases, so it comes last in the queue.
		InteractionPhase waitPhase = createWaitPhase();
		addPhase(waitPhase);

		// Jack and mom each get three dialogue interactions, and the spider gets one animation
		// interaction.
		waitPhase.addClickInteraction(new ClickInteraction(jack,
				new DialogueAction(jack, "boy_talk_1", "s4_jack_1",
						"那个大叔不像是骗子。")));
		waitPhase.addClickInteraction(new ClickInteraction(jack,
				new DialogueAction(jack, "boy_talk_1", "s4_jack_2",
						"我相信魔豆一定是有魔力的。")));
		waitPhase.addClickInteraction(new ClickInteraction(jack,
				new DialogueAction(jack, "boy_talk_1", "s4_jack_3",
						"我要去把魔豆捡回来。")));
		waitPhase.addClickInteraction(new ClickInteraction(mom,
				new DialogueAction(mom, "s4_mom_1",
						"我的杰克真是个傻孩子。")));
		waitPhase.addClickInteraction(new ClickInteraction(mom,
				new DialogueAction(mom, "s4_mom_2",
						"没有食物可怎么办呀。")));
		waitPhase.addClickInteraction(new ClickInteraction(mom,
				new DialogueAction(mom, "s4_mom_3", "我们要挨饿了。")));
		// Unlike the opening actions, which pass an empty first name, this one names worm_a1
		// together with worm_idle1.
		waitPhase.addClickInteraction(new ClickInteraction(spider, new AnimationAction(spider, "worm_a1", "worm_idle1")));
	}

	/**
	 * 本场景开始，在这里开始播放音乐等
	 */
	@Override
	public void start() {
		super.start();
		// Restarts the phases registered in init each time the scene starts, then starts the bg
		// music.
		restartPhases();
		
		playMusic( "bg", null, true, 1 );
	}

	/**
	 * 本场景结束
	 */
	@Override
	public void finish() {
		super.finish();
		// game.finish runs from a timer task 0.5 after the world's own finish has completed.
		schedule(new Timer.Task() {
			
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

	@Override
	public void onPointerEvent(int type, float x, float y) {
		// Only type 1 events are printed with their coordinates, and every event is still passed
		// on to the base handler.
		if (type == 1)
			System.out.println("**************** touch down**************" + x +"*************" + y);
		super.onPointerEvent(type, x, y);
	}
}
