/*
 * Builds and runs the first Christmas story scene. init binds the scene entities by asset name,
 * then adds one phase that starts a snowfall, the first narration line and the idle animations,
 * then five phases of one narration line each, and last a wait phase where each character has
 * three clickable lines. start fades in, loops the background music, rewinds the phases and moves
 * the camera; finish fades out and ends the game after a short delay.
 */
package com.obmebex.lms.zhstory.christmas.scene1;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ChristmasScene1World extends BaseStoryWorld {

	public StoryEntity foreground;

	public StoryEntity monster1;
	public StoryEntity monster2;
	public StoryEntity monster3;
	public StoryEntity tree;
	public StoryEntity qiqi;
	public StoryEntity house;

	public ChristmasScene1World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		// layoutCover must run first, because the other two helpers put the entity fields into
		// actions as soon as those actions are built, and the fields stay null until it runs.
		layoutCover();
		initPauseButton();
		setupInteractions();
	}

	private void layoutCover() {

		foreground = (StoryEntity) findEntity("s1_fg");
		house = (StoryEntity) findEntity("s1_house");
		tree = (StoryEntity) findEntity("s1_tree");
		monster1 = (StoryEntity) findEntity("s1_monster1");
		monster2 = (StoryEntity) findEntity("s1_monster2");
		// monster3 is bound to the s1_xmas_1 skeleton.
		monster3 = (StoryEntity) findEntity("s1_xmas_1");
		qiqi = (StoryEntity) findEntity("s2_qiqi");
		// Works out to (offsetX + 100, offsetY + 500); with both offsets 0, qiqi stands at (100,
		// 500).
		qiqi.setPosition(600.0F + getOffsetX() - 500.0F, 400.0F + getOffsetY() + 100.0F);
		// A negative X scale on the qiqi bone mirrors the character horizontally; Spine's findBone
		// returns null for an unknown bone name, so this line needs that bone to exist.
		qiqi.getAnimation().getSkeleton().findBone("qiqi").setScaleX(-1);

	}

	private void initPauseButton() {
		RunnableAction addSnow = new RunnableAction(new Runnable() {


			@Override
			public void run() {

				// Ten rows of eighteen flakes make 180 snow entities, all created at once when
				// this action runs.
				for (int j = 0; j < 10; j++) {

					for (int i = 0; i < 18; i++) {

						int id = i;
						float x = RandomUtils.nextFloat(-30, 30);
						float y = RandomUtils.nextFloat(-30, 0);
						float timeScale = RandomUtils.nextFloat(0.4F, 1.5F);
						float scale = RandomUtils.nextFloat(0.4F, 1.3F);
						// Each flake is its own SpineAnimationEntity built from the shared s1_snow
						// skeleton, so each can have its own scale and speed.
						SpineAnimationEntity animation = new SpineAnimationEntity(storyAsset.getSpine("s1_snow"));
						// Columns sit 100 apart with up to 30 of jitter either way: column 0 lands
						// between 10 and 70, column 17 between 1710 and 1770, and y lies up to 30
						// below 400 + offsetY.
						animation.setPosition(id * 100 + 40 + x, 400 + getOffsetY() + y);
						animation.setScale(scale);
						addEntity(animation);
						animation.playAnimation("snow_idle1", true);
						animation.play();
						// A random time scale from 0.4 to 1.5 keeps the looping flakes out of step
						// with one another.
						animation.setTimeScale(timeScale);
						animation.setVisibility(1);
						// each row of flakes shows up one second after the previous one
						schedule(new Timer.Task() {
							@Override
							public void run() {
								// The task runs j seconds after it is scheduled, from 0 for the
								// first row to 9 for the last.
								animation.setVisibility(0);
							}
						}, j * 1f);

					}
				}
			}
		});

		// The first phase runs the snowfall, the opening narration and the animation start of all
		// seven bound entities, in this order.
		addPhase(createActionSequence(
				addSnow,

				new DialogueAction(foreground, "s1_a1_aside_1_1", "冬天来了,天气越来越冷"),
				new AnimationAction(foreground, "", "s1_fg"),
				new AnimationAction(monster1, "monster1_a1", "monster1_idle1"),
				new AnimationAction(monster2, "monster2_a1", "monster2_idle1"),
				new AnimationAction(monster3, "monster3_a1", "monster3_idle1"),
				new AnimationAction(qiqi, "", "qiqi_idle1"),
				new AnimationAction(tree, "", "tree_idle1"),
				new AnimationAction(house, "", "light_idle1")
				)
		);


		// Each remaining narration line gets a phase of its own with a single DialogueAction.
		addPhase(createActionSequence(
				new DialogueAction(foreground, "s1_a1_aside_1_2", "怪物村庄里到处都是白茫茫的一片"))

		);

		addPhase(createActionSequence(
				new DialogueAction(foreground, "s1_a1_aside_1_3", "很快就要到圣诞节了"))

		);

		addPhase(createActionSequence(
				new DialogueAction(foreground, "s1_a1_aside_1_4", "每年圣诞节村子里都会很热闹"))

		);

		addPhase(createActionSequence(
				new DialogueAction(foreground, "s1_a1_aside_1_5", "大家会聚在一起吃好吃的东西，互相赠送礼物"))

		);

		addPhase(createActionSequence(
				new DialogueAction(foreground, "s1_a1_aside_2", "sentence 2"))

		);
	}

	private void setupInteractions() {

		// The wait phase is added after every narration phase, and each of the four characters
		// gets three ClickInteractions, each with a different line.
		InteractionPhase phase = createWaitPhase();
		addPhase(phase);
		phase.addClickInteraction(new ClickInteraction(monster1, new DialogueAction(monster1, "s1_monster1_1", "今年冬天真冷呀")));
		phase.addClickInteraction(new ClickInteraction(monster1, new DialogueAction(monster1, "s1_monster1_2", "圣诞节快到了")));
		phase.addClickInteraction(new ClickInteraction(monster1, new DialogueAction(monster1, "s1_monster1_3", "我们来堆雪人吧")));

		phase.addClickInteraction(new ClickInteraction(monster2, new DialogueAction(monster2, "s1_monster2_1", "我们来溜冰吧")));
		phase.addClickInteraction(new ClickInteraction(monster2, new DialogueAction(monster2, "s1_monster2_2", "我最喜欢玩雪了")));
		phase.addClickInteraction(new ClickInteraction(monster2, new DialogueAction(monster2, "s1_monster2_3", "我要回家去烤火")));

		phase.addClickInteraction(new ClickInteraction(monster3, new DialogueAction(monster3, "s1_monster3_1", "我们来打雪仗吧")));
		phase.addClickInteraction(new ClickInteraction(monster3, new DialogueAction(monster3, "s1_monster3_2", "我想喝杯热可可")));
		phase.addClickInteraction(new ClickInteraction(monster3, new DialogueAction(monster3, "s1_monster3_3", "下雪真好玩")));

		phase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s1_qiqi_1", "和朋友们一起玩好开心")));
		phase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s1_qiqi_2", "雪花真漂亮")));
		phase.addClickInteraction(new ClickInteraction(qiqi, new DialogueAction(qiqi, "s1_qiqi_3", "房子的屋顶都变成了白色")));
	}

	@Override
	public void start() {
		super.start();
		fadeIn();
		playMusic("bg", null, true, 1.0F);

		// 重置剧情
		restartPhases();

		// Moves the camera to a point 521 right of and 147 above the scene offset, using a
		// duration of 0.3F.
		moveCamera(getOffsetX() + 521.0F, getOffsetY() + 147.0F, 0.3F);
		// A Timeline holding only the center tween is started on the world's tween manager, so
		// start returns without waiting for it to finish.
		Timeline.createSequence()
				.push(createCenterTween(2.5F))
				.start(getTweenManager());
	}

	@Override
	public void finish() {
		fadeOut();

		// Putting game.finish off by 0.5F leaves fadeOut time to show before the game ends.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5F);
	}
}
