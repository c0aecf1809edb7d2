/*
 * Runs the scene where the three piglets set out. init loads the flip sound, places the
 * foreground, piglets and a scrolling background, then adds two phases. The first is a narrated
 * intro that starts the run animations. The second is a wait phase in which clicking a piglet
 * plays that piglet's lines and finally a jump with a flip sound. start fades in, restarts the
 * phases, moves and zooms the camera, and plays the music once.
 */
package com.obmebex.lms.zhstory.threepig.scene2;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ThreepigScene2World extends BaseStoryWorld implements PointerListener {

	/**
	 * This is the x part of the background's scroll vector; its y part is 0.
	 */
	public static final float SLIDE_DISTANCE = 300;
	public static final int Z_ORDER_FRONT = 3;
	/**
	 * Activity index given to the background. child1 is set to 3 with a literal value.
	 */
	public static final int Z_ORDER_BACK = 1;

	// @formatter:off

	public ThreepigScene2World(AssetLoader asset) {super(asset);}

	public StoryEntity child1, child2, child3;
	public StoryEntity foreground;

	public ScrollingEntity background;

	@Override
	public void init() {
		super.init();
		loadSound("flip");
		initPauseButton();
		// The intro's sequence phase is added before setupInteractions adds the wait phase, so
		// these two calls decide the phase order.
		playIntroDialogue();
		setupInteractions();
	}

	/**
	 * Looks up the foreground and the three piglets, mirrors and places each one, and builds the
	 * scrolling background. No button is created here.
	 */
	private void initPauseButton() {
		foreground = (StoryEntity) getEntity("fg");

		child1 = (StoryEntity) getEntity("child1");
		// child1 is mirrored by setting X scale to −1 on two of its bones. child2 and child3 are
		// mirrored by flipping the whole skeleton.
		child1.getAnimation().getSkeleton().findBone("child1").setScaleX(-1);
		child1.getAnimation().getSkeleton().findBone("child1_hip").setScaleX(-1);
		// setPosition is given offsets from the world origin, e.g. origin (0, 0) puts child1 at
		// (600, 300). setPointInWorld receives separate plain coordinates.
		child1.setPosition(getOriginX() + 600, getOriginY() + 300);
		child1.setActivityIndex(3);
		child1.setPointInWorld(600, 370);

		child2 = (StoryEntity) getEntity("child2");
		child2.getAnimation().getSkeleton().setFlipX(true);
		child2.setPosition(580 + getOriginX(), 270 + getOriginY());
		child2.setPointInWorld(250, 410);

		child3 = (StoryEntity) getEntity("child3");
		child3.getAnimation().getSkeleton().setFlipX(true);
		child3.setPosition(1200 + getOriginX(), 200 + getOriginY());
		child3.setPointInWorld(1050, 480);
		child3.setOffset(0, -400);
		child3.setSelected(true);

		TextureRegion trBackground = storyAsset.getTextureRegion("scene");

		background = new ScrollingEntity(trBackground, 0, new Vector2(SLIDE_DISTANCE, 0));
		addEntity(background);
		background.setActivityIndex(Z_ORDER_BACK);

		// This is called after every activity index above, including the new background's, has
		// been set.
		sortEntities();
	}

	private void playIntroDialogue() {
		// In order: the narrator line is spoken through the foreground entity, then child3, child2
		// and child1 get their run animations. Each AnimationAction passes an empty first name.
		addPhase(createActionSequence(new Action[] {
			new DialogueAction(foreground, "s2_a1_aside_1", "三只小猪开开心心地离开家以后，就各自去找盖房子的材料了。"),
			new AnimationAction(child3, "", "child3_run1"),
			new AnimationAction(child2, "", "child2_run1"),
			new AnimationAction(child1, "", "child1_run1") }));
	}

	private void setupInteractions() {
		// The phase is added first and its click interactions are attached afterwards through the
		// same reference.
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		// one sound action is shared by all three jump interactions
		RunnableAction playSound = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				playSound("flip", 1.0f);
			}
		});
		new RunnableAction(new Runnable() {
			@Override
			public void run() {
				playSound("flip", 1.0f);
			}
		});
		new RunnableAction(new Runnable() {
			@Override
			public void run() {
				playSound("flip", 1.0f);
			}
		});

		// @FORMAT:OFF

		interactionPhase.addClickInteraction(new ClickInteraction(child1, new DialogueAction(child1, "s2_pig1_1", 
				"要去哪里找盖\n房子的材料呢？")));
		interactionPhase.addClickInteraction(new ClickInteraction(child1, new DialogueAction(child1, "s2_pig1_2", 
				"盖房子一定很累吧。")));
		interactionPhase.addClickInteraction(new ClickInteraction(child1, new DialogueAction(child1, "s2_pig1_3", 
				"我要想想有什么好方法\n能轻松的盖好房子。")));
		// Jump interactions pass the shared sound action with a jump then run animation name. The
		// intro passes only the run name.
		interactionPhase.addClickInteraction(new ClickInteraction(child1, playSound, new AnimationAction(child1,
				"child1_jump", "child1_run1")));

		interactionPhase.addClickInteraction(new ClickInteraction(child2, new DialogueAction(child2, "s2_pig2_1", 
				"我已经开始想家了，\n现在回去还来得及吗？")));
		interactionPhase.addClickInteraction(new ClickInteraction(child2, new DialogueAction(child2, "s2_pig2_2", 
				"妈妈现在在做什么呢?")));
		interactionPhase.addClickInteraction(new ClickInteraction(child2, new DialogueAction(child2, "s2_pig2_3", 
				"我好舍不得妈妈。")));
		interactionPhase.addClickInteraction(new ClickInteraction(child2, playSound, new AnimationAction(child2,
				"child2_jump", "child2_run1")));

		// child3 gets two dialogue lines before its jump, while child1 and child2 each get three.
		interactionPhase.addClickInteraction(new ClickInteraction(child3, new DialogueAction(child3, "s2_pig3_1", 
				"第一次离开家，我太兴奋了。")));
		interactionPhase.addClickInteraction(new ClickInteraction(child3, new DialogueAction(child3, "s2_pig3_2", 
				"我要好好想想盖一座什么样的房子。")));
		interactionPhase.addClickInteraction(new ClickInteraction(child3, playSound, new AnimationAction(child3,
				"child3_jump", "child3_run1")));

		// @FORMAT:ON

	}

	@Override
	public void start() {
		super.start();
		fadeIn();
		restartPhases();
		// The camera moves to (553, 604) offset by the world origin, over 0.4.
		moveCamera(553 + getOriginX(), 604 + getOriginY(), 0.4f);

		// A one-tween sequence on the world's tween manager. createZoomTween receives the world
		// centre, e.g. (500, 300) for a 1000 by 600 world, along with 1 and 3f.
		Timeline.createSequence().push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3f)).start(getTweenManager());

		layoutCover();
	}

	public void layoutCover() {
		// Unlike scene14's call, this passes a listener instead of null and false instead of true.
		// The listener's onComplete has an empty body.
		playMusic("bg2", new MusicListener() {
			@Override
			public void onComplete(ListenableMusic music) {
				
			}
		}, false, 0.5f);
	}

	@Override
	public void finish() {
		fadeOut();
		// game.finish runs 0.5 s after fadeOut starts, the same ordering as scene14's finish.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

}
