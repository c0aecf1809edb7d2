/*
 * Plays the scene 5 prison story as a sequence of phases. init loads sounds, lays out the
 * entities, and then queues the scripted phases followed by a click-to-talk wait phase; start
 * restarts that sequence, moves the camera and plays music. The central phase is a drag puzzle in
 * which each key must be dropped on the lock sprite at its own index. Once all three unlock
 * animations have completed, the door-opening and running phases follow, then a 3f delay. finish
 * ends the game shortly after the world finishes.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene5;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class MagicdrawboardScene5World extends BaseStoryWorld implements PointerListener {

	// 钥匙形状名称
	final static public String [] keyNames = new String[] {"heart", "oval", "star",};
	
	public StoryEntity boy;
	public StoryEntity guards;
	public StoryEntity door;
	public StoryEntity spare;
	// 钥匙精灵
	public StoryEntity [] keySprites = new StoryEntity[keyNames.length];
	// 函数精灵
	public StoryEntity [] functionSprites = new StoryEntity[keyNames.length];
	
    public MagicdrawboardScene5World(AssetLoader asset) {
        super(asset);
    }

	/**
	 * 游戏初始化
	 */
	@Override
	public void init () {
		// layoutCover has to run before the two phase builders, because the actions and
		// interactions they create take the boy, guards and door fields as they are at that
		// moment.
		super.init();

		// 列出需要使用的音乐和音效名称
        loadSound("tap");
        loadSound("walkfromdoor");
        loadSound("openthedoor");
		
		// 摆放初始化
		layoutCover();
		
		// 设置剧情阶段
		initPauseButton();

		// 设置交互阶段
		setupInteractions();
	}

	// 摆放初始布局
	private void layoutCover () {
		// 摆放钥匙
		for ( int i = 0; i < keyNames.length; ++i) {
			keySprites[i] = (StoryEntity)findEntity(keyNames[i] + "_key");
			// Each key is offset from (600, 400) with its y flipped: an entity reporting x = 353
			// and y = -295 ends at (953, 695).
			keySprites[i].setPosition(600f + keySprites[i].getX(), 400f - keySprites[i].getY());
			// Lock sprite i is paired with key i, and KeyDragPhase relies on this shared index.
			functionSprites[i] = (StoryEntity)getSuffixedEntity("function", i);
			// Each lock starts with a null attachment for its slot, e.g. "h_key_b"; a correct drop
			// later sets that attachment under the same name.
			functionSprites[i].getAnimation().setAttachment(keyNames[i].charAt(0) + "_key_b", null);
		}
		// 卫兵们
		guards = (StoryEntity)findEntity("guards");
		guards.setWorldPosition(238f, 456f);
		// 小男孩
		boy = (StoryEntity)findEntity("boy");
		boy.setPosition(900f + getOffsetX(), 200f + getOffsetY());
		boy.setWorldPosition(575f, 580f);
		// 牢房门
		door = (StoryEntity)findEntity("door_a");
		sortEntities();
	}
	
	/**
	 * 设置剧情阶段
	 */
	private void initPauseButton() {
		// 开始
		new RunnableAction(new Runnable() {
			@Override
			public void run() {
				playMusic("prisonbackgroundmusic", null, true, 1f);
			}
		});
		// Scripted phases are added in play order: intro, guard line, door line, key puzzle, door
		// opening, boy running, then the delay.
		addPhase(createActionSequence(new Action[] {
				new AnimationAction(guards, "guards_a1", "guards_idle1"),
				new AnimationAction(boy, "boy_s7_a1", "boy_s7_idle1"),
				new DialogueAction(door,
						"s5_a1_aside_1_1",
						"卫兵来到了监狱里释放小男孩。")
		}));
		addPhase(createActionSequence(new Action[] {
				new DialogueAction(guards,
						"s5_g1_guard_1",
						"哎呀~~~我一下子分不清\n哪个锁头要用哪一把钥匙来开了。")
		}));
		addPhase(createActionSequence(new Action[] {
				new DialogueAction(door, "s5_g1_e2", "")})
		);
		
		// 拖拽钥匙阶段
		addPhase(new KeyDragPhase(this));
				
		// 门打开了
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						playSound("prisondoor");
					}
				}), 
				new DialogueAction(guards,
						"s5_g1_guard_2",
						"幸好没有耽误时间，\n要不然国王肯定要大发雷霆了，快点跟我走吧。"),
				new AnimationAction(door, "door_open", "")
		}));
		
		// 小男孩跑动
		addPhase(createActionSequence(new Action[] {
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						playSound("walkfromdoor");
						// The run animation is not looped; the start listener registered next
						// stops the walking sound and swaps to the looping idle animation.
						boy.getAnimation().setAnimation("boy_s7_run", false);
						boy.getAnimation().play();
						boy.getAnimation().setStartListener(new AnimationStartListener() {
							@Override
							public void onStart(AnimatedEntity entity) {
								stopSound("walkfromdoor");
								boy.getAnimation().setAnimation("boy_s7_idle1", true);
								boy.getAnimation().play();
							}
						});
					}
				})
		}));
		
		// Holds the scene for 3f before advancing to the wait phase added by setupInteractions.
		addPhase(new DelayPhase(this, 3f));
	}

	/**
	 * Phase that does nothing itself except schedule a timer task, which advances to the next
	 * phase after delay.
	 */
	public class DelayPhase extends AbstractPhase {

		public float delay;
		
		public DelayPhase(BaseStoryWorld world, float delay) {
			super(world);
			this.delay = delay;
		}

		@Override
		public void execute() {
			MagicdrawboardScene5World.this.schedule(new Timer.Task() {
				@Override
				public void run() {
					MagicdrawboardScene5World.this.advancePhase();
				}
			}, delay);
		}
		
		
	}

	// 对话阶段
	private void setupInteractions () {
		// 等待点击
		InteractionPhase interactionPhase = createWaitPhase();
		
		// Three click interactions are registered on the guards and three on the boy, each with
		// its own dialogue line.
		addPhase(interactionPhase);
		// 等待点击卫兵
		interactionPhase.addClickInteraction(
				new ClickInteraction(guards, new DialogueAction(guards,
						"s5_guard_1",
						"我的工作真无聊。")));
		interactionPhase.addClickInteraction(
				new ClickInteraction(guards, new DialogueAction(guards,
						"s5_guard_2",
						"国王好像发怒了。")));
		interactionPhase.addClickInteraction(
				new ClickInteraction(guards, new DialogueAction(guards,
						"s5_guard_3",
						"快点跟我走吧。")));
		// 等待点击小男孩
		interactionPhase.addClickInteraction(
				new ClickInteraction(boy, new DialogueAction(boy,
						"boy_talk_2",
						"s5_boy_1",
						"我真的能走了吗？")));
		interactionPhase.addClickInteraction(
				new ClickInteraction(boy, new DialogueAction(boy,
						"boy_talk_2",
						"s5_boy_2",
						"谢谢卫兵大哥。")));
		interactionPhase.addClickInteraction(
				new ClickInteraction(boy, new DialogueAction(boy,
						"boy_talk_2",
						"s5_boy_3",
						"这一次国王又在\n动什么坏脑筋。")));
	}

	/**
	 * Phase that unlocks the door: keys become draggable only here, and the phase advances once
	 * every lock's animation has completed.
	 */
	public class KeyDragPhase extends AbstractPhase {

		/**
		 * Counts completed unlock animations; it starts at zero and is compared with
		 * keyNames.length.
		 */
		public int unlockedCount;
		
		public KeyDragPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			
			for (int i = 0; i < functionSprites.length; ++i) {
				// A final copy lets each anonymous listener keep its own key index.
				final int index = i;
				keySprites[i].setMovable(true);
				keySprites[i].setDragAndDropListener(new DragListener2() {
					@Override
					public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
					}

					@Override
					public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
						// 钥匙拖到对应的锁上才打开
						if (functionSprites[index].collidesWith(container)) {
							container.setVisibility(1);
							MagicdrawboardScene5World.this.playEffect("openthedoor");
							functionSprites[index].getAnimation().setAttachment(keyNames[index].charAt(0) + "_key_b", keyNames[index].charAt(0) + "_key_b");
							// Index 0 plays "function1" and index 2 plays "function3", without
							// looping.
							functionSprites[index].getAnimation().setAnimation("function" + (index + 1), false);
							functionSprites[index].getAnimation().play();
							functionSprites[index].getAnimation().setListener2(new AnimationListener() {
								@Override
								public void onComplete(AnimatedEntity entity) {
									++unlockedCount;
									// With three keys, the third completed animation brings the
									// count to 3 and advances to the door-opening phase.
									if (unlockedCount >= keyNames.length) {
										MagicdrawboardScene5World.this.advancePhase();
									}
								}
							});
						} else {
							container.revertToNormal(0.3f);
						}
					}
				});
			}
		}
		
	}

	@Override
	public void start () {
		super.start();
		restartPhases();
		
		// With zero offsets the camera target is (553, 604); tweenCenterCamera then runs with 3f.
		moveCamera(553f + getOffsetX(), 604f + getOffsetY(), 0.4f);

		tweenCenterCamera(3f);
		
		// 音乐
		playMusic("prisonbackgroundmusic", null, true, 0.8f);
	}

	@Override
	public void finish() {
		super.finish();
		// The game itself finishes 0.5f after the world's finish, through a scheduled task.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}
	
	@Override
	public void onPointerEvent(int event, float x, float y) {
		// Touch-down events (code 1) are printed; every event, including these, still reaches the
		// superclass.
		if (event == 1) {
			System.out.println("**************** touch down**************" + x + "*************" + y);
		}
		super.onPointerEvent(event, x, y);
	}
}
