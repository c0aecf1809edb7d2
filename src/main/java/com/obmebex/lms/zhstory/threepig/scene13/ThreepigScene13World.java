/*
 * Builds and runs the closing scene. It looks up the scene's Spine entities and places the three
 * children. It then queues phases that start every sprite's animation, play two narration lines
 * and finally wait for clicks on the children. Each child's clicks lead either to a one-off flash
 * animation that returns to the child's looping animation, or to a spoken line. start replays the
 * phases with a fade, a camera move, a zoom and music, and finish fades out before ending the game
 * half a second later.
 */
package com.obmebex.lms.zhstory.threepig.scene13;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 * 场景逻辑类
 **/
public class ThreepigScene13World extends BaseStoryWorld implements PointerListener {

	public static final int PHASE_ONE = 2;
	public static final int PHASE_TWO = 2;
	public static final int PHASE_THREE = 2;

	public StoryEntity fgSprite;
	public StoryEntity houseSprite;
	public StoryEntity shrubASprite;
	public StoryEntity shrubBSprite;
	public StoryEntity treeASprite;
	public StoryEntity treeBSprite;
	public StoryEntity treeCSprite;
	public StoryEntity child1Sprite;
	public StoryEntity child2Sprite;
	public StoryEntity child3Sprite;

	public ThreepigScene13World(AssetLoader asset) {
		super(asset);
	}

    /**
     * The order matters: layoutCover fills the sprite fields that initPauseButton and
     * setupPigInteractions read, so calling either of them first would hand them null entities.
     */
    @Override
    public void init() {
		super.init();
		loadSound("tap");

		layoutCover();
		initPauseButton();
		setupPigInteractions();

	}

	private void layoutCover(){
		// These keys must match the names in this package's AssetInfo.data.
		fgSprite = (StoryEntity) getEntity("fg");
		houseSprite = (StoryEntity) getEntity("house");
		shrubASprite = (StoryEntity) getEntity("shrub_a1");
		shrubBSprite = (StoryEntity) getEntity("shrub_b1");
		treeASprite = (StoryEntity) getEntity("tree_a1");
		treeBSprite = (StoryEntity) getEntity("tree_b1");
		treeCSprite = (StoryEntity) getEntity("tree_c1");

		child1Sprite = (StoryEntity) getEntity("child1");
		// The children are moved to fixed world points, so sortEntities runs last, after all three
		// moves.
		child1Sprite.setPointInWorld(260.0F, 450.0F);
		child2Sprite = (StoryEntity) getEntity("child2");
		child2Sprite.setPointInWorld(950.0F, 480.0F);
		child3Sprite = (StoryEntity) getEntity("child3");
		child3Sprite.setPointInWorld(730.0F, 550.0F);
		sortEntities();
	}

	private void initPauseButton(){

		// Adds three phases in order: one sequence that starts every sprite's animation, then two
		// separate narration lines spoken on fgSprite.
		addPhase(createActionSequence(
				new AnimationAction(child1Sprite, "", "child1_shoottheball"),
				new AnimationAction(child2Sprite, "", "child2_dancing"),
				new AnimationAction(child3Sprite, "", "child3_shuttlecock"),
				new AnimationAction(fgSprite, "", "fg_idle"),

				new AnimationAction(shrubASprite, "", "shrub_a_idle1"),
				new AnimationAction(shrubBSprite, "", "shrub_b_idle1"),
				new AnimationAction(treeASprite, "", "tree_a_idle1"),
				new AnimationAction(treeBSprite, "", "tree_b_idle1"),
				new AnimationAction(treeCSprite, "", "tree_c_idle1"),
				new AnimationAction(houseSprite, "", "house_idle")
		));

		addPhase(createActionSequence(new Action[]{
				new DialogueAction(fgSprite,"s13_a1_aside_1","赶走了大灰狼以后，猪大哥和猪二哥在猪小弟\n的石头房子旁边也造了自己的石头房子。")
		}));
		addPhase(createActionSequence(new Action[]{
				new DialogueAction(fgSprite,"s13_a1_aside_2","从此他们快乐的生活在一起。")
		}));

	}


	private void setupPigInteractions() {
		// 预先准备如下点击事件
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);
		RunnableAction runnableActionPig1 = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				// Plays the flash animation once (false as the second argument). With a repeat
				// count of 0, the listener fires when that run completes and restores the looping
				// child1_shoottheball animation that the first phase started.
				child1Sprite.getAnimation().setAnimation("child1_shoottheball2_flash", false);
				child1Sprite.getAnimation().play();

				// Complete动画回调
				child1Sprite.getAnimation().setRepeatCount(0);
				child1Sprite.getAnimation().setListener(new AnimationListener() {
					@Override
					public void onComplete(AnimatedEntity entity) {
						child1Sprite.getAnimation().setAnimation("child1_shoottheball", true);
						child1Sprite.getAnimation().play();
					}
				});
			}
		});

		RunnableAction runnableActionPig2 = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				// Same pattern as child1: one flash run, then back to the looping child2_dancing
				// animation.
				child2Sprite.getAnimation().setAnimation("child2_dancing2_flash", false);
				child2Sprite.getAnimation().play();

				// Complete动画回调
				child2Sprite.getAnimation().setRepeatCount(0);
				child2Sprite.getAnimation().setListener(new AnimationListener() {
					@Override
					public void onComplete(AnimatedEntity entity) {
						child2Sprite.getAnimation().setAnimation("child2_dancing", true);
						child2Sprite.getAnimation().play();
					}
				});
			}
		});

		RunnableAction runnableActionPig3 = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				// Same pattern for child3, returning to the looping child3_shuttlecock animation.
				child3Sprite.getAnimation().setAnimation("child3_shuttlecock2_flash", false);
				child3Sprite.getAnimation().play();

				// Complete动画回调
				child3Sprite.getAnimation().setRepeatCount(0);
				child3Sprite.getAnimation().setListener(new AnimationListener() {
					@Override
					public void onComplete(AnimatedEntity entity) {
						child3Sprite.getAnimation().setAnimation("child3_shuttlecock", true);
						child3Sprite.getAnimation().play();
					}
				});
			}
		});



		// Each child gets four click interactions, registered in this order: the flash animation
		// first, then three dialogue lines.
		interactionPhase.addInteraction(new ClickInteraction(child1Sprite, runnableActionPig1));
		interactionPhase.addInteraction(new ClickInteraction(child1Sprite, new DialogueAction(child1Sprite, "s13_pig1_1", "看我的石头房子又漂亮又结实。")));
		interactionPhase.addInteraction(new ClickInteraction(child1Sprite, new DialogueAction(child1Sprite, "s13_pig1_2", "我拍球最厉害了。")));
		interactionPhase.addInteraction(new ClickInteraction(child1Sprite, new DialogueAction(child1Sprite, "s13_pig1_3", "现在可以安心住下来了。")));

		interactionPhase.addInteraction(new ClickInteraction(child2Sprite, runnableActionPig2));
		interactionPhase.addInteraction(new ClickInteraction(child2Sprite, new DialogueAction(child2Sprite, "s13_pig2_1", "我的石头房子也造好了，可以请妈妈来做客。")));
		interactionPhase.addInteraction(new ClickInteraction(child2Sprite, new DialogueAction(child2Sprite, "s13_pig2_2", "大家一起来摇呼啦圈吧。")));
		interactionPhase.addInteraction(new ClickInteraction(child2Sprite, new DialogueAction(child2Sprite, "s13_pig2_3", "我们再也不怕大灰狼了。")));

		interactionPhase.addInteraction(new ClickInteraction(child3Sprite, runnableActionPig3));
		interactionPhase.addInteraction(new ClickInteraction(child3Sprite, new DialogueAction(child3Sprite, "s13_pig3_1", "大家住在一起真好。")));
		interactionPhase.addInteraction(new ClickInteraction(child3Sprite, new DialogueAction(child3Sprite, "s13_pig3_2", "以后碰到困难我们\n都可以一起想办法。")));
		interactionPhase.addInteraction(new ClickInteraction(child3Sprite, new DialogueAction(child3Sprite, "s13_pig3_3", "我们一起来玩踢毽子吧。")));

	}


	@Override
	public void start() {
		super.start();
		fadeIn();
		restartPhases();

		// The camera target is the fixed point (553, 604) shifted by the world offsets, reached
		// over 0.4 seconds. A zoom tween centred on the middle of the world is then started on the
		// world's tween manager.
		moveCamera(553.0F + getOffsetX(), 604.0F + getOffsetY(), 0.4f);
		Timeline.createSequence()
				.push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3.0F))
				.start(getTweenManager());

		playMusic("bg6", null, true, 0.5F);
	}

	@Override
	public void finish() { fadeOut();

		// game.finish is delayed 0.5 seconds so the fade-out started just above runs before the
		// game ends.
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.finish();
			}
		}, 0.5f);
	}
}
