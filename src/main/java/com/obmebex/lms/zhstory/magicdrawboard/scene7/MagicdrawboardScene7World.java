/*
 * Runs the seventh story scene, where the boy keeps drawing random objects while three farmers
 * idle and can be clicked to talk. init finds and places the characters, hides the drawn items,
 * then queues phases in order: an intro that starts the drawing loop and idle animations, two
 * narrated lines, and a wait phase with click dialogue. start restarts those phases and moves the
 * camera, and finish hands control back to the game half a second later. The drawing loop in
 * layoutCover chains animation listeners and calls itself again.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene7;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class MagicdrawboardScene7World extends BaseStoryWorld implements PointerListener {
	public StoryEntity foreground;

	public StoryEntity tree;

	/**
	 * Index i here matches backgroundSprites[i], and each key is also the animation name that
	 * layoutCover plays on its sprite.
	 */
	public static final String[] backgroundNames = { "bg7", "bg8", "bg9" };
	public StoryEntity[] backgroundSprites = new StoryEntity[backgroundNames.length];

	public StoryEntity farmers;
	public StoryEntity farmers2;
	public StoryEntity farmers3;
	public StoryEntity boy;
	
	
	public MagicdrawboardScene7World ( AssetLoader asset ) {
		super( asset );
	}

	@Override
	public void init () {
		super.init();
		playSound("tap");

		// Entities must be looked up before playIntro and addDialogues, because their actions take
		// the field values when they are built and would otherwise get null.
		initPauseButton();
		
		playIntro();
		addDialogues();
	}

	private void initPauseButton () {
		// 全屏前景背景
		this.foreground = (StoryEntity) findEntity("fg");
		this.tree = (StoryEntity) findEntity("tree");
		
		
		// 画出的物品先隐藏
		for (int i = 0; i < backgroundSprites.length; i++) {
			// Each key must resolve, since the next line calls setVisibility on the result.
			backgroundSprites[i] = (StoryEntity) findEntity(backgroundNames[i]);
			backgroundSprites[i].setVisibility(1);
		}

		boy = (StoryEntity) findEntity("boy");
		farmers = (StoryEntity) findEntity("farmers");
		// Each character gets a position offset from originX()/originY() and then a separate fixed
		// world position.
		farmers.setPosition(200 + originX(), originY() + 400);
		farmers.setWorldPosition(424, 408);

		farmers2 = (StoryEntity) findEntity("farmers2");
		farmers2.setPosition(originX() + 400, originY() + 400);
		farmers2.setWorldPosition(714, 466);

		farmers3 = (StoryEntity) findEntity("farmers3");
		farmers3.setPosition(800 + originX(), originY() + 400);
		farmers3.setWorldPosition(1043, 495);
		
		boy = (StoryEntity)findEntity("boy");
		boy.setPosition(600 + originX(), originY() + 400);
		boy.setWorldPosition(289, 590);
		
		sortEntities();
	}

	private void playIntro() {
		// Putting layoutCover in the first action starts the drawing loop when that phase runs,
		// not during init.
		RunnableAction runnableAction = new RunnableAction(new Runnable() {

			@Override
			public void run () {
				layoutCover();
			}
		});
		addPhase(createActionSequence(runnableAction,
				new AnimationAction(tree,"","tree"),
				new AnimationAction(farmers,"","farmers_idle2"),
				new AnimationAction(farmers2,"","farmers2_idle2"),
				new AnimationAction(farmers3,"","farmers3_idle2")));
		
		
		// Two narration phases follow the intro, each holding a single dialogue attached to the
		// tree entity.
		addPhase(createActionSequence(new Action[] { new DialogueAction(tree, "s7_a1_aside_1_1", "王子把小男孩平安送出皇宫以后，小男孩\n回到了家乡，他一直用画板帮助穷人。") }));
				addPhase(createActionSequence(new Action[] { new DialogueAction(tree, "s7_a1_aside_1_2", "大家的日子都越来越好了。") }));
	}

	private void addDialogues() {
		// Added after the narration phases; the boy and each farmer then get three click
		// interactions, each with its own line.
		InteractionPhase interactionPhase = createWaitPhase();

		addPhase(interactionPhase);

		// The boy's dialogues pass an extra argument, "boy_talk_1", shared by all three lines; the
		// farmers use the three-argument form.
		interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_1", "s7_boy_1", "神奇的画板救了我。")));
		interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_1", "s7_boy_2", "能帮助大家我真开心。")));
		interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_1", "s7_boy_3", "善良的王子一定会是个好国王。")));

		interactionPhase.addClickInteraction(new ClickInteraction(farmers, new DialogueAction(farmers, "s7_man1_1", "今年地里的收成很好。")));
		interactionPhase.addClickInteraction(new ClickInteraction(farmers, new DialogueAction(farmers, "s7_man1_2", "我真幸运。")));
		interactionPhase.addClickInteraction(new ClickInteraction(farmers, new DialogueAction(farmers, "s7_man1_3", "我们家会过上好日子的。")));

		interactionPhase.addClickInteraction(new ClickInteraction(farmers2, new DialogueAction(farmers2, "s7_man2_1", "你真是个善良的好孩子。")));
		interactionPhase.addClickInteraction(new ClickInteraction(farmers2, new DialogueAction(farmers2, "s7_man2_2", "我真幸运。")));
		interactionPhase.addClickInteraction(new ClickInteraction(farmers2, new DialogueAction(farmers2, "s7_man2_3", "今天太阳真好。")));

		interactionPhase.addClickInteraction(new ClickInteraction(farmers3, new DialogueAction(farmers3, "s7_man3_1", "我要去给庄稼除草。")));
		interactionPhase.addClickInteraction(new ClickInteraction(farmers3, new DialogueAction(farmers3, "s7_man3_2", "今年我的麦子长势很好。")));
		interactionPhase.addClickInteraction(new ClickInteraction(farmers3, new DialogueAction(farmers3, "s7_man3_3", "希望很快会下场雨。")));
		
	}

	@Override
	public void start () {
		super.start();

		// Restarting lets the intro, narration and wait phases run again from the first each time
		// the scene starts.
		this.restartPhases();
		
		this.moveCamera(553 + originX(), 604 + originY(), 0.4f);
		this.tweenCenterCamera(3);
		this.playMusic("boyonthegroundbg", null, true, 0.8f);

	}

	
	@Override
	public void finish () {
		super.finish();
		// notifyDone is put off by 0.5 seconds through scheduleTask instead of being called right
		// after super.finish().
		scheduleTask(new Timer.Task() {

			@Override
			public void run () {
				game.notifyDone();
			}
		}, 0.5f);
	}

	// 男孩随机画出一件物品，画完后再开始下一次
	public void layoutCover() {
		// itemNumber is 1-based: it forms the animation names, while itemNumber - 1 indexes
		// backgroundSprites and backgroundNames, so it must stay within 1..3. For example, 2 plays
		// boy_s9_a1_2, then shows bg8 and plays its bg8 animation, then plays boy_s9_a1_2_1.
		int itemNumber = RandomUtils.nextInt(backgroundNames.length) + 1;
		// The drawing plays at 0.75 speed from its start; the follow-up sets the speed back to 1.
		this.boy.getAnimation().setTimeScale(0.75f);
		this.boy.getAnimation().rewind();
		this.boy.getAnimation().setAnimation("boy_s9_a1_" + (itemNumber), false);
		this.boy.getAnimation().play();
		this.boy.getAnimation().setListener2(new AnimationListener() {

			@Override
			public void onComplete (AnimatedEntity entity) {
				// When the drawing ends, the item is set to visibility 0 and plays once; its own
				// listener sets it back to 1 and plays the boydrawing effect.
				backgroundSprites[itemNumber - 1].setVisibility(0);
				backgroundSprites[itemNumber - 1].getAnimation().setAnimation(backgroundNames[itemNumber - 1], false);
				backgroundSprites[itemNumber - 1].getAnimation().play();
				backgroundSprites[itemNumber - 1].getAnimation().setListener2(new AnimationListener(){
					@Override
					public void onComplete(AnimatedEntity entity) {
						backgroundSprites[itemNumber - 1].setVisibility(1);
						playEffect("boydrawing");
					}					
				});
				
				// The boy's follow-up starts together with the item's animation, not after it.
				boy.getAnimation().setTimeScale(1);
				boy.getAnimation().setAnimation("boy_s9_a1_" + (itemNumber) + "_1", false);
				boy.getAnimation().play();
				boy.getAnimation().setListener2(new AnimationListener() {
					@Override
					public void onComplete(AnimatedEntity entity) {
						// Each finished follow-up picks a new random item, and the loop has no
						// stop condition.
						layoutCover();
					}
				});
			}

		});
	}
	
	@Override
	public void onPointerEvent (int type, float x, float y) {
		// Type 1 events are printed with their coordinates; every event still goes to the base
		// handler.
		if (type == 1) {
			System.out.println("**************** touch down**************" + x + "*************" + y);
		}
		super.onPointerEvent(type, x, y);
	}
	

}
