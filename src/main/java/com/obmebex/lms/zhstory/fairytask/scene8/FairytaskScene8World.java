/*
 * Runs scene 8: init looks up the scene's entities, queues a fixed list of phases and ends with a
 * wait phase where clicks play short lines. The entity lookup has to come first, because each
 * action is built from the field values at the moment it is queued. Haohao's tag is shared state:
 * layoutCover keeps replaying his and the quilt's animation while it is 1, and a later phase sets
 * it to 2 to end the loop.
 */
package com.obmebex.lms.zhstory.fairytask.scene8;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.fairytask.scene8.interaction.ScenePiece;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class FairytaskScene8World extends BaseStoryWorld {
	
	public static final int PHASE_ONE = 1;
	public static final int PHASE_TWO = 2;
	public static final int PHASE_THREE = 3;
	
	/**
	 * Filled by name lookup in initPauseButton; each name must match an entry in AssetInfo.data.
	 */
	public StoryEntity outside,football,plateA,plateB,legoB,slipperA;
	public StoryEntity chair,curtain,quilt,slipperB;
	public StoryEntity spirit,haohao;
	public StoryEntity telescope;

	/**
	 * One slot per display_t image, created in initPauseButton and revealed one by one in
	 * TelescopePhase.
	 */
	public ScenePiece[] displays = new ScenePiece[3];
	
	public int phase;
	
	public FairytaskScene8World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		
        phase = 0;
		initPauseButton();
		initDialogues();

		// Added after all the dialogue phases, so the click-to-talk wait phase is the last one
		// reached.
		initInteractions();
	}

	private void initPauseButton() {
		chair = (StoryEntity)findEntity("sc7_chair");
		curtain = (StoryEntity)findEntity("sc7_curtain");
		football = (StoryEntity)findEntity("sc7_football");
		outside = (StoryEntity)findEntity("sc7_outside");
		plateA = (StoryEntity)findEntity("sc7_plate_a");
		plateB = (StoryEntity)findEntity("sc7_plate_b");
        haohao = (StoryEntity)findEntity("sc7_haohao");
        // Tag 1 keeps layoutCover replaying; it must stay an Integer because the event listener
        // casts it.
        haohao.setTag(new Integer(1));
		spirit = (StoryEntity)findEntity("spirit1");
		spirit.setPosition(getOffsetX() + 1550,getOffsetY() + 400);
		spirit.getAnimation().getSkeleton().findBone("bone26").setScaleX(-1);
		legoB = (StoryEntity)findEntity("sc7_lego_b");
		quilt = (StoryEntity)findEntity("sc7_quilt");
		slipperA = (StoryEntity)findEntity("sc7_slipper_a");
		slipperB = (StoryEntity)findEntity("sc7_slipper_b");
		telescope = (StoryEntity) findEntity("telescope");
		// Starts at visibility 1; TelescopePhase switches it to 0 when the telescope game begins.
		telescope.setVisibility(1);

		// With three slots, i runs 0 to 2 and each slot wraps the display_t entity for that index,
		// starting at visibility 1 and z-order 1005.
		for(int i = 0;i < displays.length;i ++ ){
			displays[i] = new ScenePiece((SpriteEntity)getSuffixedEntity("display_t", i));
			displays[i].setVisibility(1);
			displays[i].setZOrder(1005);
		}

		// Sorting after the loop applies the z-order of 1005 just given to the displays.
		sortEntities();
	}

	private void initDialogues() {
		// First phase: starts the replaying haohao and quilt animation, poses the room props, then
		// plays the narration.
		addPhase(this.createActionSequence(new RunnableAction(new Runnable() {

			@Override
			public void run() {
				layoutCover();
			}
		}),
				new AnimationAction(chair, "", "b_a2"),
				new AnimationAction(curtain, "", "curtain"),
				new AnimationAction(outside, "", "night"),
				new AnimationAction(plateA, "", "plate_a"),
				new AnimationAction(spirit,"","spirit1_idle1"),
				new AnimationAction(plateB, "", "plate_b"),

				new DialogueAction(chair,"s8_a1_aside_1", "小精灵看到浩浩已经后悔了，也知道了看很多电视的害处，就决定把之前施的魔法解除。")));
		addPhase(new InstructionPhase(this, "s8_g1_aside_1"));

		addPhase(createNamedPhase("popup.pot", new String[]{"fairytask27", "2"}));

		addPhase(this.createActionSequence(
				new DialogueAction(spirit, "s8_g1_red_1", "真棒，彩色药水做好了。")
		));

		addPhase(this.createActionSequence(
				new DialogueAction(chair, "s8_g1_aside_2","")
		));

		addPhase(this.createActionSequence(
		new DialogueAction(spirit, "s8_g1_red_2", "不错，浩浩的房间又恢复了原状。")));

		// Setting the tag to 2 makes the next haohao animation event clear the listener instead of
		// calling layoutCover again; the rewinds then reset both animations.
		addPhase(this.createActionSequence(
			new RunnableAction(new Runnable() {

				@Override
				public void run() {
					haohao.setTag(new Integer(2));

					haohao.getAnimation().rewind();
					quilt.getAnimation().rewind();
				}
			})
				));

		addPhase(this.createActionSequence(
				new AnimationAction(outside, "", "day")
		));

		addPhase(this.createActionSequence(
				new AnimationAction(haohao, "b_a1_1",""),
				new AnimationAction(quilt, "b_a1_1",""),
				new AnimationAction(slipperA, "b_a1_1",""),
				new AnimationAction(slipperB, "b_a1_1","")
		));
		addPhase(this.createActionSequence(
				new DialogueAction(chair,"s8_a2_aside_1", "第二天起床浩浩发觉他的眼睛恢复了，他又能看到五颜六色的世界了。"),
					new AnimationAction(haohao, "b_a4","b_idle4")
		));

		addPhase(this.createActionSequence(new DialogueAction(haohao, "b_talk_2","s8_a2_haohao_1",
				"我太开心了，以后我可不敢看很长时间的电视了，看不到颜色的滋味可真不好受啊。")
		));

		addPhase(this.createActionSequence(
				new DialogueAction(spirit, "s8_a2_red_1", "浩浩，因为你改掉了一个坏习惯。我要送一个礼物奖励你。")
		));

		addPhase(new InstructionPhase(this, "s8_g2_aside_1"));

		addPhase(new TelescopePhase(this));

		addPhase(this.createActionSequence(new DialogueAction(spirit, "s8_g2_red_1", "真棒，天文望远镜组装好了。")
		));

		addPhase(this.createActionSequence(new DialogueAction(spirit, "s8_a3_red_1", "浩浩，这个天文望远镜送给你，你可以用它观察天上的星星。")));

		addPhase(this.createActionSequence(
				new DialogueAction(haohao, "b_talk_2","s8_a3_haohao_1",
						"谢谢你，小精灵。我以后一定注意保护眼睛，再也不看那么多电视了。")));

	}

	private void initInteractions() {
		InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase);

		// Each click on haohao or the spirit plays that entity's own short line while this phase
		// waits.
		interactionPhase.addClickInteraction(new ClickInteraction(haohao,new DialogueAction(haohao, "b_talk_2","s8_haohao_1","望远镜真好玩")));
		interactionPhase.addClickInteraction(new ClickInteraction(spirit, new DialogueAction(spirit, "s8_red_1","能帮助浩浩我很开心。")));
	}

	@Override
	public void start() {
		super.start();
		// Calling restartPhases after super.start begins the queue from its first phase on every
		// start.
		restartPhases();
	}

	@Override
	public void finish() {
		super.finish();
		// Scheduled 0.5 seconds ahead, so game.finish runs after this world's finish has returned,
		// not inside it.
		this.schedule(new Timer.Task() {

			@Override
			public void run() {
				game.finish();
			}

		}, 0.5F);
	}
	
	// 重复播放被子和浩浩的动画，直到浩浩的标记变为2
	public void layoutCover(){
		quilt.getAnimation().setAnimation("b_a1_1",false);
		quilt.getAnimation().play();
		haohao.getAnimation().setAnimation("b_a1_1",false);
		haohao.getAnimation().play();
		// Each call sets a new listener on haohao; on any event it reads the tag: 1 calls
		// layoutCover again and replays both animations, 2 clears the listener, and any other
		// value does nothing.
		haohao.getAnimation().setEventListener(new AnimationEventListener(){
			@Override
			public void onEvent(AnimatedEntity entity, String animationName, String eventName){
				int state = (Integer)haohao.getTag();
				if(state==2){
					haohao.getAnimation().setEventListener((AnimationEventListener)null);
				}else if(state==1){
					layoutCover();
				}
			}
		});
	}

	/**
	 * Inner class so execute can reach the world's telescope and displays fields directly.
	 */
	public class TelescopePhase extends AbstractPhase {
		public TelescopePhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			telescope.setVisibility(0);
			telescope.getAnimation().setAnimation("1", false);
			telescope.getAnimation().play();
			// When the animation starts, display i is shown after i times 0.2 seconds, so the
			// three pieces appear at 0, 0.2 and 0.4 seconds.
			telescope.getAnimation().setStartListener(new AnimationStartListener() {
				@Override
				public void onStart(AnimatedEntity entity) {
					// 依次延时显示各个显示块
					for (int i = 0; i < displays.length; i++) {
						// Copied into a final local so each task keeps its own index for the
						// anonymous class.
						final int index = i;
						FairytaskScene8World.this.schedule(new Timer.Task() {

							@Override
							public void run() {
								displays[index].setVisibility(0);
							}
						}, i * 0.2f);
					}
				}
			});

		}

	}
}
