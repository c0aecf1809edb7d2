/*
 * Builds and runs witch scene 1. init moves the camera and looks up the witch, owl and foreground
 * entities. It then adds an opening action-sequence phase, followed by a wait phase that holds
 * click and drag interactions. layoutCover must run before both phase builders, since they read
 * the three entity fields, which are null until then. start restarts the phases and centres the
 * camera; finish fades out and exits the game after 0.5 seconds.
 */
package com.obmebex.lms.zhstory.witch.scene1;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.interaction.DragInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.CyclicAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class WitchScene1World extends BaseStoryWorld implements PointerListener {
	
	/**
	 * Matches herb1 to herb4 in the scene1 asset table; the loop builds one drag interaction per
	 * herb.
	 */
	public static final int HERB_COUNT = 4;
	
	public StoryEntity witch;
	public StoryEntity owl;
	public StoryEntity fgScene;
	
	public WitchScene1World(AssetLoader asset) {
		super(asset);
	}
	
	@Override
	public void init() {
		super.init();
		
		// Moves to 600 and 400 past the world offset over 0.5 seconds.
		this.moveCamera(getOffsetX() + 600, getOffsetY() + 400, 0.5f);
		
		layoutCover();
		
		initPauseButton();
		
		initInteractions();
	}

	private void layoutCover() {
		this.fgScene = (StoryEntity) findEntity("fg_scene1"); 
		
		this.witch = (StoryEntity) findEntity("witch");
		this.witch.getAnimation().setAnimation("s1_a1");
		this.owl = (StoryEntity) findEntity("owl");
		this.owl.getAnimation().setAnimation("s1_a1");
	}
	
	private void initPauseButton() {
		// The opening phase holds the foreground's s1_a1 dialogue and each entity's s1_a1
		// animation, each set to settle into s1_idle.
		addPhase(createActionSequence(
				new DialogueAction(this.fgScene, "s1_a1", ""),
				new AnimationAction(this.fgScene, "s1_a1", "s1_idle"),
				new AnimationAction(this.witch, "s1_a1", "s1_idle"),
				new AnimationAction(this.owl, "s1_a1", "s1_idle")
				));
	}
	
	private void initInteractions() {
		
		// Clicking the foreground cycles between s1_close and s1_open. The owl and the witch each
		// get three click interactions with the same animation, but with dialogues _1 to _3.
		InteractionPhase waitPhase = createWaitPhase();
		
		addPhase(waitPhase);
		
		// 出现/隐藏叉叉
		waitPhase.addClickInteraction(new ClickInteraction(this.fgScene, 
				new CyclicAction(
						new AnimationAction(this.fgScene, "s1_close", true),
				        new AnimationAction(this.fgScene, "s1_open", true)
						)));
		// 点击猫头鹰
		waitPhase.addClickInteraction(new ClickInteraction(this.owl,
				new AnimationAction(this.owl, "s1_click", "s1_idle"),
				new DialogueAction(this.owl, "s1_owl_1", "")
				));
		waitPhase.addClickInteraction(new ClickInteraction(this.owl,
				new AnimationAction(this.owl, "s1_click", "s1_idle"),
				new DialogueAction(this.owl, "s1_owl_2", "")
				));
		waitPhase.addClickInteraction(new ClickInteraction(this.owl,
				new AnimationAction(this.owl, "s1_click", "s1_idle"),
				new DialogueAction(this.owl, "s1_owl_3", "")
				));
		// 点击巫婆
		waitPhase.addClickInteraction(new ClickInteraction(this.witch,
				new AnimationAction(this.witch, "s1_click", "s1_idle"),
				new DialogueAction(this.witch, "s1_witch_1", "")
				));
		waitPhase.addClickInteraction(new ClickInteraction(this.witch,
				new AnimationAction(this.witch, "s1_click", "s1_idle"),
				new DialogueAction(this.witch, "s1_witch_2", "")
				));
		waitPhase.addClickInteraction(new ClickInteraction(this.witch,
				new AnimationAction(this.witch, "s1_click", "s1_idle"),
				new DialogueAction(this.witch, "s1_witch_3", "")
				));
		// 拖动草药到锅里
		for (int i = 0; i < HERB_COUNT; i++) {
			// herb is final so the anonymous Runnable and callback can capture it.
			final StoryEntity herb = (StoryEntity) findEntity("herb" + (i + 1));
			RunnableAction dragAction = new RunnableAction(new Runnable() {
				@Override
				public void run() {
					// Raises the herb by 20 with tween type 2 over 0.5 seconds, then tweens type 8
					// to 0 over 1 second, then sets type 8 back to 1.
					Timeline tween = Timeline.createSequence()
					.push(Tween.to(herb,2,0.5f).target(herb.getY() + 20))
					.push(Tween.to(herb,8,1.0f).target(0))
					.push(Tween.set(herb,8).target(1))
					.start(getTweenManager());
					// In the Universal Tween Engine a callback set this way fires on completion by
					// default, so the visibility reset and the witch's s1_herb_splash follow the
					// whole sequence.
					tween.setCallback(new TweenCallback() {
						
						@Override
						public void onEvent(int i, BaseTween<?> baseTween) {
							
							herb.setVisibility(1);
							new AnimationAction(WitchScene1World.this.witch, "s1_herb_splash", "s1_idle").execute();
						}
					});
				}
			});
			// Dropping the herb on the witch's bb_pot target runs dragAction.
			waitPhase.addInteraction(new DragInteraction(herb, witch, "bb_pot", dragAction));
		}
		
	}
	
	@Override
	public void start() {
		super.start();
		restartPhases();
		// The camera is centred over 3.5 seconds after the phases restart.
		tweenCenterCamera(3.5f);
	}
	
	@Override
	public void finish() {
		fadeOut();
		
		// game.exit runs 0.5 seconds after the fade begins.
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				game.exit();
			}
		}, 0.5f);
	}
	
}
