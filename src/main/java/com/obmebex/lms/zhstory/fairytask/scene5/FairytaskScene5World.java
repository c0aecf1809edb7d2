/*
 * Builds and scripts a story scene. It looks up the scene's entities, places some of them,
 * attaches a gem effect that follows the spirit, and then queues a fixed run of phases:
 * animations, dialogue, a hint and two drag-and-drop steps. init fills the entity fields first
 * because every phase built afterwards captures them. A wait phase comes after the scripted
 * phases, where clicking mom, the girl or the spirit plays a line. start restarts the phases, and
 * finish ends the game after half a second.
 */
package com.obmebex.lms.zhstory.fairytask.scene5;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.lms.zhstory.fairytask.gem.FollowEffect;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.CompletionListener;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class FairytaskScene5World extends BaseStoryWorld {

	public StoryEntity curtain;
	public StoryEntity mom;
	public StoryEntity miGirl;
	public StoryEntity displayCup;
	public StoryEntity selectCup;
	public StoryEntity displayToothbrush;
	public StoryEntity selectToothbrush;
	public StoryEntity gameGirl;
	public StoryEntity blueDesk;
	public StoryEntity spirit;
	/**
	 * Built in layoutCover to follow the spirit; the last scripted phase triggers its closing
	 * sequence.
	 */
	public FollowEffect gem;

	public StoryEntity faucet;

	public FairytaskScene5World(AssetLoader asset) {super(asset);}

	@Override
	public void init() {
		super.init();
		// Must run before the phase builders, whose actions and anonymous runnables read these
		// fields.
		layoutCover();
		initPauseButton();
		initInteraction();
	}

	/**
	 * Fetches entities by name and casts them to StoryEntity, so each named entity must exist in
	 * the loaded scene as a StoryEntity.
	 */
	private void layoutCover() {
		curtain = (StoryEntity) findEntity("sc5_curtain");
		mom = (StoryEntity) findEntity("sc5_mom");
		miGirl = (StoryEntity) findEntity("sc3_migirl");
		miGirl.setScale(1.5f);
		miGirl.setPosition(getOffsetX() + 0, 550 + getOffsetY());
		spirit = (StoryEntity) findEntity("spirit2");
		spirit.setScale(0.8f);
		spirit.setPosition(getOffsetX() + 0, 400 + getOffsetY());

		faucet = (StoryEntity) findEntity("sc5_faucet");

		displayCup = (StoryEntity) findEntity("sc5_display_cup");
		displayCup.getAnimation().setAnimation("display_cup");
		displayCup.setVisibility(1);

		displayToothbrush = (StoryEntity) findEntity("sc5_display_toothbrush");
		displayToothbrush.setVisibility(1);

		selectToothbrush = (StoryEntity) findEntity("sc5_select_toothbrush");
		// 拖到目标后显示的实体
		selectToothbrush.setTag(displayToothbrush);
		selectToothbrush.setVisibility(1);

		selectCup = (StoryEntity) findEntity("sc5_select_cup");
		// As with the toothbrush, showMatch later reads this tag as the entity to show when the
		// cup is dropped on target.
		selectCup.setTag(displayCup);
		selectCup.setVisibility(1);

		blueDesk = (StoryEntity) findEntity("sc5_game_bluedesk");
		blueDesk.setVisibility(1);
		
		gameGirl = (StoryEntity) findEntity("sc5_game_girl");
		gameGirl.setVisibility(1);

		SpineAnimationEntity tempEntity = new SpineAnimationEntity(storyAsset.loadSkeleton("fairytask/shared/sc1_gem.skel"));
		// The gem tracks the spirit, using the position of the suffixed offset entity as its
		// reference point.
		FollowEffect gemEntity = new FollowEffect(tempEntity, spirit, getSuffixedEntity("offset", 1).getPosition());
		gemEntity.setActivityIndex(22);
		gemEntity.playEffect2();
		addEntity(gemEntity);
		gem = gemEntity;

		// Re-sorts after the gem is added so it is ordered with the scene's existing entities.
		sortEntities();
	}

	/**
	 * Queues the scripted phases in story order, from the opening curtain dialogue through the
	 * brushing game to the gem sequence.
	 */
	private void initPauseButton() {

		addPhase(createPhase(new AnimationAction(curtain, "", "curtain"),
				new AnimationAction(miGirl, "s4_g_a1", "s4_g_ide1"),
				new AnimationAction(mom, "m_a1", "m_idel1"),
				new DialogueAction(curtain, "s5_a1_aside_1",
						"米米被梦里可怕的情形吓醒了。她马上爬起来去找妈妈。"),
				new AnimationAction(spirit, "", "spirit2_idle1")));

		addPhase(createPhase(new Action[]{
			new DialogueAction(miGirl, "g_talk_1", "s5_a1_mimi_1", "妈妈，我刚刚偷吃了糖果，要刷牙了才能睡觉")
		}));

		addPhase(createPhase(new Action[]{
			new DialogueAction(mom, "s5_a1_mom_1", "宝贝，今天你怎么这么乖，竟然主动要刷牙。")
		}));

		addPhase(createPhase(new Action[]{
			new DialogueAction(miGirl, "g_talk_1", "s5_a1_mimi_2",
					"妈妈，我做了一个好可怕的梦，梦里面我因为吃了糖果不刷牙，\n引来了好多小恶魔，他们把我的牙齿都啃光了。简直太可怕了！")
		}));

		addPhase(createPhase(new Action[]{
			new DialogueAction(mom, "s5_a1_mom_2",
					"宝是的米米，只要你每天晚上都好好刷牙，就不用担心那些小恶魔。")
		}));

		addPhase(createPhase(new Action[]{
			new DialogueAction(spirit, "s5_a1_yellow_1", "米米真棒！我要送给你一个礼物。")
		}));

		addPhase(new InstructionPhase(this, "s5_g1_aside_1"));

		addPhase(createNamedPhase("popup.write", new String[]{ "fairytask25", "2", null }));
		// Advances only when the spirit's voice line completes, not when the phase starts.
		addPhase(new ToothbrushHint(this));

		// Starts the brushing game: plays the instruction, flips the game props' visibility flags
		// and sets the select items and girl looping.
		addPhase(createPhase(new Action[]{
			new RunnableAction(new Runnable() {
				@Override
				public void run() {
					playInstruction("s5_g2_aside_1");
					displayCup.setVisibility(0);
					displayToothbrush.setVisibility(0);
					selectToothbrush.setVisibility(0);
					selectCup.setVisibility(0);
					blueDesk.setVisibility(0);
					gameGirl.setVisibility(0);

					selectToothbrush.getAnimation().playAnimation("select_toothbrush", true);
					selectToothbrush.getAnimation().play();
					selectCup.getAnimation().playAnimation("select_cup", true);
					selectCup.getAnimation().play();
					gameGirl.getAnimation().playAnimation("g_idle1", true);
					gameGirl.getAnimation().play();

				}
			}),
		}));

		
		a: {
		}
		// The girl plays g_a1 and then rests in g_idle2 before the first drag phase begins.
		addPhase(createPhase(new Action[]{
			new AnimationAction(gameGirl,"g_a1","g_idle2"),
		}));
		
		// 拖动牙刷到米米身上
		addPhase(new DragSelectPhase(this, selectToothbrush, gameGirl));
		// Runs only after the toothbrush drop has hit the girl, because DragSelectPhase advances
		// from showMatch.
		addPhase(createPhase(new Action[]{
			new RunnableAction(new Runnable() {
				@Override
				public void run() {
					displayToothbrush.getAnimation().playAnimation("display_tootnbrush", false);
					displayToothbrush.getAnimation().play();
					displayToothbrush.getAnimation().addListener(new AnimationStartListener() {
						@Override
						public void onStart(AnimatedEntity entity) {
							displayToothbrush.setVisibility(1);
						}
					});
					// This time scale persists beyond this phase, so the cup phase sets it back to
					// 1 before playing g_a3.
					gameGirl.getAnimation().setTimeScale(.75f);
				}
			}),
			new AnimationAction(gameGirl, "g_a2", "g_idle3"),
		}));
		// 拖动杯子到米米身上
		addPhase(new DragSelectPhase(this, selectCup, gameGirl));
		addPhase(createPhase(new Action[]{
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						displayCup.getAnimation().playAnimation("display_cup", false);
						displayCup.getAnimation().play();
						displayCup.getAnimation().addListener(new AnimationStartListener() {
							@Override
							public void onStart(AnimatedEntity entity) {
								displayCup.setVisibility(1);
							}
						});
						
						// Restores normal speed after the slowed toothbrush stage.
						gameGirl.getAnimation().setTimeScale(1f);
						gameGirl.getAnimation().playAnimation("g_a3", false);
						gameGirl.getAnimation().play();
						// The listeners nest: g_a4 is started from the listener added after g_a3,
						// and the girl's and desk's flags change only in the listener added after
						// g_a4.
						gameGirl.getAnimation().addListener(new AnimationStartListener(){
							@Override
							public void onStart(AnimatedEntity entity) {
								gameGirl.getAnimation().playAnimation("g_a4", false);
								gameGirl.getAnimation().play();
								gameGirl.getAnimation().addListener(new AnimationStartListener(){
									@Override
									public void onStart(AnimatedEntity entity) {
										gameGirl.setVisibility(1);
										blueDesk.setVisibility(1);
									}
								});
							}
						});


					}
				}),
		}));
		addPhase(createPhase(new Action[]{
			new AnimationAction(miGirl, "s5_g_a1", ""),
		}));

		
		
		addPhase(createPhase(new Action[]{
				new DialogueAction(miGirl, "g_talk_1", "s5_g2_mimi_1", "好棒哦~~~魔力牙刷可真好用，把我的牙齿刷的好干净。谢谢你小精灵。"),
				new AnimationAction(miGirl, "s5_g_a2", "g_idle1"),
		}));
		
		
		
		// Final scripted phase; the gem follows the spirit as set up in layoutCover.
		addPhase(createPhase(new Action[]{
				new RunnableAction(new Runnable() {
					@Override
					public void run() {
						gem.playSequence34();
					}
				}),
		}));

	}

	private void initInteraction() {
		// Added after every scripted phase, so these clicks apply once the story part has been
		// queued through.
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		// 妈妈点击
		interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s5_mom_1", "米米真是个好孩子")));

		// 米米点击
		interactionPhase.addClickInteraction(new ClickInteraction(miGirl, new DialogueAction(miGirl, "g_talk_1", "s5_mimi_1", "牙好胃口就好")));

		// 精灵点击
		interactionPhase.addClickInteraction(new ClickInteraction(spirit, new DialogueAction(spirit, "s5_yellow_1", "我很喜欢爱干净的米米。")));
	}

	@Override
	public void start() {
		super.start();
		// Rewinds the phase list so each start replays the scene from its first phase.
		restartPhases();
	}

	@Override
	public void finish() {
		super.finish();
		// Delays game.finish by 0.5 seconds after the world's own finish.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);

	}

	/**
	 * Phase that waits until dragEntity is dropped on collisionEntity; only a hit moves the story
	 * on.
	 */
	public class DragSelectPhase extends InteractionPhase {

		public StoryEntity dragEntity; // 用于拖拽的实体
		public StoryEntity collisionEntity; // 用于碰撞的实体

		public DragSelectPhase(BaseStoryWorld world, StoryEntity dragEntity, StoryEntity collisionEntity) {
			super(world);
			this.dragEntity = dragEntity;
			this.collisionEntity = collisionEntity;
		}

		@Override
		public void execute() {
			dragEntity.setMovable(true);
			// Each drop is tested against the target's collision, and a miss leaves the phase
			// active so the player can try again.
			dragEntity.setDragAndDropListener(new DragListener2() {
				@Override
				public void onDrag(DragEntity container, float x, float y, float offsetX, float offsetY, float dragX,
							  float dragY) {
					// 不做处理
				}

				@Override
				public void onDrop(DragEntity container, float x, float y, float offsetX, float offsetY, float dragX,
							   float dragY) {
					if (collisionEntity.collidesWith(container)) {
						// container is the entity the listener is attached to, so it is the
						// dragged item.
						showMatch((StoryEntity) container);
					} else {
						onDragMiss((StoryEntity) container);
					}
				}
			});
		}

		// 命中目标：隐藏拖拽实体，显示对应的展示实体
		public void showMatch(StoryEntity dragEntity) {
			StoryEntity displayEntity = (StoryEntity) dragEntity.getTag();

			dragEntity.setVisibility(1);
			displayEntity.setVisibility(0);

			// Advancing from here is what lets the next scripted phase play after a hit.
			FairytaskScene5World.this.advancePhase();
		}

		// 拖拽实体未命中目标
		public void onDragMiss(StoryEntity entity) {
			// Sends the item back via revertToNormal without advancing, so the same drag is
			// required again.
			entity.revertToNormal(.5f);
		}
	}
	
	/**
	 * Phase that plays the spirit's gift line, shows the toothbrush and moves it to a fixed spot,
	 * then advances when the line ends.
	 */
	public class ToothbrushHint extends AbstractPhase {

		public ToothbrushHint(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			DialogueAction voiceAction = new DialogueAction(spirit, "s5_g1_yellow_1", "米米，这把有魔力的牙刷送给你，只要你每天用它刷牙，\n"
					+ "它会自动帮你把牙齿都刷的干干净净，再也不用担心有小恶魔来吃掉你的牙齿了。");
			voiceAction.execute();
			// The completion listener is the only advance path for this phase.
			voiceAction.setCompletionListener(new CompletionListener() {
				
				@Override
				public void onChainComplete(Action action) {
					FairytaskScene5World.this.advancePhase();
				}
			});
				selectToothbrush.setVisibility(0);
				// 牙刷居中移动到目标位置
				Vector2 position = new Vector2(1235-556+getOffsetX(), 1155-432+getOffsetY());
				// Subtracting half the width and height centres the toothbrush on the point; for a
				// 100 by 60 brush the target is position.x - 50, position.y - 30.
				Tween.to(selectToothbrush, 3, .5f)
						.target(position.x - selectToothbrush.getWidth() / 2, position.y - selectToothbrush.getHeight() / 2)
						.start(getTweenManager())
						.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
					}
				});
		}
	}
}
