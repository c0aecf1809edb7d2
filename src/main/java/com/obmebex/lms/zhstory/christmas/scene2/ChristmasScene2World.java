/*
 * Builds and runs the second Christmas story scene: init looks up the scene entities by their
 * asset names, queues the narrated phases and then a click-driven wait phase, and start plays the
 * opening camera pan and music. The phases are added in a fixed order: dialogue first, then the
 * opening music step, the delayed bag reveal, a popup, a drag-the-bag step that advances only when
 * the bag is dropped on qiqi, and the farewell lines. The bag reveal task and the pickup tween
 * share one position offset.
 */
package com.obmebex.lms.zhstory.christmas.scene2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.input.TouchListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.CyclicAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ChristmasScene2World extends BaseStoryWorld implements PointerListener {

	public int stageCount = 3;

	public int initialStage = 1;
	public int secondStage = 2;

	/**
	 * Entity handles filled in by layoutCover; they stay null until init runs, and the phases and
	 * listeners below read them.
	 */
	public StoryEntity windowSnow;
	public StoryEntity foreground;
	public StoryEntity background;
	public StoryEntity foregroundSecond;
	public StoryEntity doorBaseboard;
	public StoryEntity door;
	public StoryEntity desk;
	public StoryEntity coffee;
	public StoryEntity window;
	public StoryEntity flower;
	public StoryEntity qiqi;
	public StoryEntity mom;
	public StoryEntity dad;
	public StoryEntity bag;
	public StoryEntity chairPlant;
	public StoryEntity outside;


	public ChristmasScene2World( AssetLoader asset ) {
		super( asset );
	}

	@Override
	public void init() {
		super.init();

		// Centres the camera on (600, 400) plus the base offsets before the scene is shown; start
		// moves it again later.
		moveCamera( 600.0f + getOffsetX(), 400.0f + getOffsetY(), 0.5f);
		//放置背景、前景等entity
		layoutCover();
		//添加剧情阶段
		initPauseButton();
		// Called last so that its wait phase lands after every story phase queued by
		// initPauseButton.
		initInteractions();

	}

	/**
	 * Resolves each entity by the same name used in AssetInfo.data and casts it to StoryEntity;
	 * door and bag are used at once, so their lookups must succeed.
	 */
	private void layoutCover(){
		//前景
		foreground = (StoryEntity) findEntity( "s2_fg" );
		//背景
		background = (StoryEntity) findEntity( "s2_bg" );
		//前景
		foregroundSecond = (StoryEntity) findEntity( "s2_fg_1" );
		// 门
		doorBaseboard = (StoryEntity) findEntity( "s2_door_baseboard" );
		//关着的门
		door = (StoryEntity) findEntity( "s2_door" );
		// Puts the door in its closed pose; the door click interaction cycles between this
		// animation and qiqi_open.
		door.getSpine().setAnimation("qiqi_close");
		//桌子
		desk = (StoryEntity) findEntity( "s2_desk" );
		//窗户
		window = (StoryEntity) findEntity( "s2_window" );
		//窗户外
		outside = (StoryEntity) findEntity( "s2_outside" );
		//窗户雪
		windowSnow = (StoryEntity) findEntity( "window_snow" );
		//花
		flower = (StoryEntity) findEntity( "s2_flower" );
		//盆栽
		chairPlant = (StoryEntity) findEntity( "s2_chair_plant" );
		//爸爸
		dad = (StoryEntity) findEntity( "s2_dad" );
		//妈妈
		mom = (StoryEntity) findEntity( "s2_mom" );
		//琪琪
		qiqi = (StoryEntity) findEntity( "s2_qiqi" );
		//咖啡壶
		coffee = (StoryEntity) findEntity( "s2_coffee" );
		//背包
		bag = (StoryEntity) findEntity( "s2_bag" );
		//先隐藏背包
		bag.setVisibility(1);
	}

	/**
	 * Queues the scripted story phases in playback order: an opening group that starts the idle
	 * animations, one phase per spoken line, then the music step, the bag reveal, the popup, the
	 * bag pickup and the farewell lines.
	 */
	private void initPauseButton() {
		// When run as a phase this only schedules the reveal, so the bag appears 8 seconds later,
		// even if later phases are already running.
		final Action actionPauseShow = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				schedule(new Timer.Task() {
					@Override
					public void run() {
						// The reveal shifts the bag by minus this offset and BagPickupStep tweens
						// it by plus the same offset. For example, a bag laid out at (x, y)
						// appears at (x - 255.36, y - 103.88) and slides back to (x, y) once the
						// reveal has run. The two vectors must stay equal for the bag to return to
						// where it started.
						Vector2 delta = new Vector2(255.36f, 103.88f);  // 背包的位置偏移
						bag.setVisibility(0);
						bag.setPosition(bag.getX() - delta.x, bag.getY() - delta.y);
					}
				}, 8f);
			}
		});
		// All fourteen actions form a single phase: the narrator line plus start animations for
		// thirteen entities, with mom and qiqi given an opening animation before their idle loop.
		addPhase(createActionSequence(
				new DialogueAction(foreground, "s2_a1_aside_1", "一天早晨，琪琪听见爸爸妈妈在客厅里面讲话"),
				new AnimationAction(foreground, "", "s2_fg"),
				new AnimationAction(background, "", "s2_bg"),
				new AnimationAction(foregroundSecond, "", "s2_fg_1"),
				new AnimationAction(doorBaseboard, "", "s2_door_baseboard"),
				new AnimationAction(desk, "", "s2_a2"),
				new AnimationAction(window, "", "s2_snow"),
				new AnimationAction(windowSnow, "", "snow_idle"),
				new AnimationAction(flower, "", "flower_idle1"),
				new AnimationAction(chairPlant, "", "plant_idle1"),
				new AnimationAction(dad, "", "dad_idle2"),
				new AnimationAction(mom, "mom_a1", "mom_idle"),
				new AnimationAction(qiqi, "qiqi_a1", "qiqi_idle1"),
				new AnimationAction(coffee, "", "coffee_idle")
				));
		// Each following line is its own phase, so the dialogue moves on one line at a time.
		addPhase(createActionSequence(
				new DialogueAction(dad, "s2_a1_dad_1_1", "很快就要到圣诞节了")
				));
		addPhase(createActionSequence(
				new DialogueAction(dad, "s2_a1_dad_1_2", "但是村民们好像都提不起劲")
				));
		addPhase(createActionSequence(
				new DialogueAction(dad, "s2_a1_dad_1_3", "没有了节日的气氛")
				));
		addPhase(createActionSequence(
				new DialogueAction(mom, "s2_a1_mom_1_1", "是呀，如果大家都已经忘记\n了要怎样庆祝圣诞节")
				));
		addPhase(createActionSequence(
				new DialogueAction(mom, "s2_a1_mom_1_2", "那可怎么办呢?")
				));
		addPhase(createActionSequence(
				new DialogueAction(foreground, "s2_a1_aside_2_1", "圣诞节是琪琪最喜欢的节日")
				));
		addPhase(createActionSequence(
				new DialogueAction(foreground, "s2_a1_aside_2_2", "他不想让大家就这样忘记了圣诞节")
				));
		addPhase(createActionSequence(
				new DialogueAction(qiqi, "s2_a1_qiqi_1_1", "爸爸妈妈，我要到村子外面去找一找")
				));
		addPhase(createActionSequence(
				new DialogueAction(qiqi, "s2_a1_qiqi_1_2", "有什么东西可以帮助大家找回节日的气氛")
				));
		// Placed between qiqi's last line and the bag reveal.
		addPhase(new OpeningStep(this));
		addPhase(createActionSequence(actionPauseShow));
		addPhase(createNamedPhase("popup.write", new String[]{"christmas1", "1", null}));
		// The story waits here until the bag is dropped on qiqi.
		addPhase(new BagPickupStep(this));
		addPhase(createActionSequence(
		        new AnimationAction(qiqi, "qiqi_a3", "qiqi_idle2")
		));
		addPhase(createActionSequence(
				new DialogueAction(qiqi, "s2_g1_e2", "爸爸妈妈再见。我很快就会回来的")
		));
		// Mom's last line and her talk animation share one phase.
		addPhase(createActionSequence(
				new DialogueAction(mom, "s2_g1_e3", "宝贝，路上要小心哦"),
		        new AnimationAction(mom, "mom_talk", "mom_idle")
		));
	}

	/**
	 * Adds a wait phase after all story phases and attaches the free-play clicks to it: the door
	 * toggles between closed and open, dad, mom and qiqi each have several lines, and the plant
	 * cycles two click animations.
	 */
	private void initInteractions(){
		final InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);
		Action goWindow = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				qiqi.getSpine().play();
			}
		});

		Action dadTalk = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				dad.getSpine().play();
			}
		});

		Action momTalk = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				mom.getSpine().play();
			}
		});

		// 开门
        interactionPhase.addClickInteraction(new ClickInteraction(door, new CyclicAction(new AnimationAction(door, "qiqi_close", true), new AnimationAction(door, "qiqi_open", true))));
		// 爸爸
        interactionPhase.addClickInteraction(new ClickInteraction(dad, new DialogueAction(dad, "s2_dad_1" , "希望琪琪一路顺利")));
        interactionPhase.addClickInteraction(new ClickInteraction(dad, new DialogueAction(dad, "s2_dad_2" , "琪琪一定可以找到能帮助村民的东西")));
        // 妈妈
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s2_mom_1" , "我的琪琪真勇敢")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s2_mom_2" , "琪琪要小心哦")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s2_mom_3" , "我还是有点担心")));
		// 琪琪
		interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s2_qiqi_1" , "我很快就会回来的")));
		interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s2_qiqi_2" , "我一定会找到能帮助村民的东西")));
		interactionPhase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s2_qiqi_3" , "我什么困难都不怕")));
		// 盆栽
		interactionPhase.addClickInteraction(new ClickInteraction(chairPlant, new CyclicAction(new AnimationAction(chairPlant, "plant_click1", "plant_idle2"), new AnimationAction(chairPlant, "plant_click2", "plant_idle1"))));

	}

	@Override
	public void start() {
		super.start();
		// 镜头移动动画
        fadeIn();
        // Input stays disabled while the opening camera pan plays.
        disableInput();
        // Jumps the camera right to (1114, 452) over 0.3 s. The timeline then pans left to (399,
        // 416) after a 1.1 s delay and re-centres 1.0 s after that pan finishes; every target adds
        // the same offsets as init.
        moveCamera(1114.0f + getOffsetX(), 452.0f + getOffsetY(), 0.3f);
        Timeline.createSequence()
                .push(tweenCamera(399.0f + getOffsetX(), 416.0f + getOffsetY(), 0.5f, 3f).delay(1.1f))
                .push(createCenterTween(2.5f).delay(1.0f))
                .start(getTweenManager());
        playMusic("bg", null, true, 1.0f);
	}

	@Override
	public void finish() {
		// Fades out and waits 0.5 s so the fade can play before the game is finished.
		fadeOut();
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

	/**
	 * Phase that plays the opening music clip and advances itself after 3 seconds instead of
	 * waiting for input.
	 */
	public class OpeningStep extends AbstractPhase {
		public OpeningStep( BaseStoryWorld world ) {
			super(world);
		}

		@Override
		public void execute() {
			ChristmasScene2World.this.playMusic("s2_p1_e1");
			ChristmasScene2World.this.schedule(new Timer.Task() {
				@Override
				public void run() {
					ChristmasScene2World.this.advancePhase();
				}
			}, 3f);
		}
	}

	/**
	 * Phase that slides the bag out by the shared offset and makes it draggable; it advances only
	 * from onDrop, so the story waits until the player drops the bag on qiqi.
	 */
	public class BagPickupStep extends AbstractPhase {
		public BagPickupStep( BaseStoryWorld world ) {
			super(world);
		}

		@Override
		public void execute() {
			Vector2 delta = new Vector2(255.36f, 103.88f);  // 背包的位置偏移
            // The target is computed from the bag's position when this phase starts; dragging is
            // enabled only in the completion callback, so the bag cannot be moved mid-slide.
            Tween.to(bag, 3, 0.5f)
                    .target(bag.getX() + delta.x, bag.getY() + delta.y)
                    .start( ChristmasScene2World.this.getTweenManager() ).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    bag.setMovable(true);
                    ChristmasScene2World.this.playMusic("s2_g1_e1", null, false, 1.0f);
                }
            });
            // Plays the pickup sound on every touch of the bag.
            bag.setTouchListener(new TouchListener() {
                @Override
                public void onTouch(Entity entity, int type, float x, float y) {
                    ChristmasScene2World.this.playSound("pickupbag", 1.0f);
                }
            });
            bag.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

                }

                @Override
                public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                    // A drop on qiqi hides the bag and ends the phase; any other drop sends the
                    // bag back over 0.3 s and the phase keeps waiting, so the player can retry any
                    // number of times.
                    if (qiqi.containsPoint(touchX, touchY)) {
                        bag.setVisibility(1);
                        ChristmasScene2World.this.playSound("putonbag", 1.0f);
                        ChristmasScene2World.this.advancePhase();
                    } else {
                        bag.revertToNormal(0.3f);
                    }
                }
            });
		}
	}
}
