/*
 * Builds and runs the scene 4 story. init resolves twelve entities from the asset keys, then
 * queues phases: one that starts every animation and plays the opening narration, five single-line
 * dialogue phases, and a final wait phase where clicking the first monster or the girl plays a
 * line. start calls restartPhases after the base start, and finish ends the world and then, after
 * a short scheduled delay, ends the owning game.
 */
package com.obmebex.lms.zhstory.fairytask.scene4;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

public class FairytaskScene4World extends BaseStoryWorld {

	/**
	 * Entity references filled by layoutCover; each stays null until init runs, and the phase
	 * actions capture these values when they are built.
	 */
	public StoryEntity dreamSprite;
	public StoryEntity monster1Sprite;
	public StoryEntity monster2Sprite;
	public StoryEntity monster3Sprite;
    public StoryEntity monster4Sprite;
	public StoryEntity monster5Sprite;
	public StoryEntity dirty1Sprite;
    public StoryEntity dirty2Sprite;
	public StoryEntity dirty3Sprite;
	public StoryEntity dirty4Sprite;
	public StoryEntity dirty5Sprite;
	public StoryEntity girlSprite;

	public FairytaskScene4World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// Must run before the phase setup below: the actions are constructed with the field values
		// at that moment, so building them first would bake in null entities.
		layoutCover();
		initPauseButton();
		initInteractions();
	}

	private void layoutCover() {
		// The cast passes a null result through unchanged and throws ClassCastException if the key
		// maps to another entity type.
		dreamSprite = (StoryEntity) getEntity("sc4_dream");
		girlSprite = (StoryEntity) getEntity("sc4_migirl");
		monster1Sprite = (StoryEntity) getEntity("sc4_monster1");
		monster2Sprite = (StoryEntity) getEntity("sc4_monster2");
		monster3Sprite = (StoryEntity) getEntity("sc4_monster3");
		monster4Sprite = (StoryEntity) getEntity("sc4_monster4");
		monster5Sprite = (StoryEntity) getEntity("sc4_monster5");
		dirty1Sprite = (StoryEntity) getEntity("sc4_teeth_dirty1");
		dirty2Sprite = (StoryEntity) getEntity("sc4_teeth_dirty2");
        dirty3Sprite = (StoryEntity) getEntity("sc4_teeth_dirty3");
		dirty4Sprite = (StoryEntity) getEntity("sc4_teeth_dirty4");
		dirty5Sprite = (StoryEntity) getEntity("sc4_teeth_dirty5");
	}

	/**
	 * 播放梦动画和对话及音效
	 */
	private void initPauseButton() {
		// add phase
		addPhase(createActionSequence(
				new AnimationAction(dreamSprite, "", "dream"),
				new AnimationAction(girlSprite, "", "girl"),
                new AnimationAction(monster1Sprite, "m1_a1", "m1_idle1"),
                new AnimationAction(monster2Sprite, "m2_a1", "m2_idle1"),
                new AnimationAction(monster3Sprite, "m3_a1", "m3_idle1"),
                new AnimationAction(monster4Sprite, "m4_a1", "m4_idle1"),
                new AnimationAction(monster5Sprite, "m5_a1", "m5_idle1"),
                new AnimationAction(dirty1Sprite, "", "dirty1"),
                new AnimationAction(dirty2Sprite, "", "dirty2"),
                new AnimationAction(dirty3Sprite, "", "dirty3"),
                new AnimationAction(dirty4Sprite, "", "dirty4"),
                new AnimationAction(dirty5Sprite, "", "dirty5"),
				new DialogueAction(dreamSprite, "s4_a1_aside_1", "米米迷迷糊糊的睡着以后，开始做梦了。")
		));

		// Each remaining line is wrapped in its own phase; the girl's lines pass an extra g_talk_1
		// argument before the line key, the others do not.
		addPhase(createActionSequence(
				new DialogueAction(girlSprite, "g_talk_1", "s4_a1_mimi_1", "咦~~~~我这是在哪里呀。你们是谁？")
		));
		// The text is joined from two literals and carries embedded newlines, including one at the
		// very end.
		addPhase(createActionSequence(
				new DialogueAction(monster1Sprite, "s4_a1_devil_1", "我们是专门吃牙齿上糖果的小恶魔。这个叫米米的小女孩最喜欢吃糖了，" +
						"\n她还不爱刷牙，我们每天晚上都能在她的嘴里吃的饱饱的。\n")
		));
		addPhase(createActionSequence(
				new DialogueAction(girlSprite, "g_talk_1", "s4_a1_mimi_2", "天哪~我难道正是自己的嘴巴里吗？我怎么变的这么小了。")
		));
		addPhase(createActionSequence(
				new DialogueAction(dreamSprite, "s4_a1_aside_2", "米米看到自己的牙齿上沾着很多糖果残渣，这些凶神恶煞的小恶魔吃掉糖果残渣以后还不停止，\n继续啃食她的牙齿。很快她的牙齿就残缺不全了。")
		));
		addPhase(createActionSequence(
				new DialogueAction(girlSprite, "g_talk_1", "s4_a1_mimi_3", "这些小恶魔太可怕了，我的牙齿都被啃光了。以后我可要怎么办呀。")
		));
	}

	/**
	 * 点击角色触发对话
	 */
	private void initInteractions() {
		// add wait
		InteractionPhase interactionPhase = createWaitPhase();
		// The phase is added before its clicks are attached; that works because the same object is
		// registered and then filled.
		addPhase(interactionPhase);

		// add interactions
		interactionPhase.addClickInteraction(new ClickInteraction(monster1Sprite,
				new DialogueAction(monster1Sprite, "s4_devil_1", "今天吃的好饱")
		));
		// Only these two entities get click responses; the dream, the other monsters and the
		// dirty-teeth entities have none.
		interactionPhase.addClickInteraction(new ClickInteraction(girlSprite,
				new DialogueAction(girlSprite, "g_talk_1", "s4_mimi_1", "我做了噩梦，好可怕~~~")
		));
	}

	@Override
	public void start() {
		// 初始化游戏
		// init game
		super.start();

		// 开始
		// start phases
		restartPhases();
	}

	/**
	 * super.finish() runs at once, while game.finish() is deferred by 0.5f through scheduleTask,
	 * so the world's own finishing precedes the game's.
	 */
	@Override
	public void finish() {
		// 进行游戏
		// run game
		super.finish();

		// 结束后跳转界面
		// finish after seconds
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}

}
