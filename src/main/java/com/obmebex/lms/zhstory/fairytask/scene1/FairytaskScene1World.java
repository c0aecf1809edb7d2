/*
 * Builds and runs scene one. init looks up the scene's entities by asset id, adds one gem effect
 * per spirit, then queues phases: ambient animations, narration and spirit dialogue, a
 * bottle-choosing ClickPhase, closing dialogue, and finally a wait phase where clicking a spirit
 * plays a line. In the ClickPhase a release on the bottle tagged CORRECT_TAG plays its clip; when
 * that clip's start listener fires, the bottles lose their listeners, the gem effects start and
 * the phase advances. A wrong bottle only plays its own clip, and finish ends the game half a
 * second later.
 */
package com.obmebex.lms.zhstory.fairytask.scene1;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.fairytask.gem.FollowEffect;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

import java.util.ArrayList;
import java.util.List;

/**
 * '场景一 - 成年礼' 游戏世界
 */
public class FairytaskScene1World extends BaseStoryWorld implements PointerListener {
	
	/**
	 * Sizes the bottles array; layoutCover also puts three entries into spirits, and gemEffects
	 * gets one entry per spirit.
	 */
	public final static int SPIRIT_COUNT = 3;
	
	public StoryEntity bird;
	public StoryEntity cloud;
	public StoryEntity shrubA;
	public StoryEntity shrubB;
	public StoryEntity shrubC;
	public StoryEntity shrubD;
	public StoryEntity treeA;
	public StoryEntity treeB;
	public StoryEntity desk;
	public StoryEntity gem;
	public StoryEntity[] bottles = new StoryEntity[SPIRIT_COUNT];
	
	public List<StoryEntity> spirits = new ArrayList<StoryEntity>();

	public StoryEntity spirit1;
	public StoryEntity spirit2;
	public StoryEntity spirit3;
	
	/**
	 * Indexed in step with spirits: entry i follows spirits.get(i), which onCorrectClick relies on
	 * when it starts each effect by index.
	 */
	public List<FollowEffect> gemEffects = new ArrayList<FollowEffect>();
	/**
	 * First element of each bottle's tag array; only the bottle whose tag starts with CORRECT_TAG
	 * counts as the right choice, and only sc1_bottle_a2 gets it.
	 */
	public final static String ALT_TAG = "4";
	public final static String CORRECT_TAG = "3";

    public FairytaskScene1World(AssetLoader asset) {
        super(asset);
    }
    
    /**
     * Order matters: layoutCover fills the entity fields that the phase builders pass into their
     * actions, so those builders must run after it.
     */
    @Override
	public void init() {
        super.init();
        layoutCover();
        initPauseButton();
        initInteractions();
    }

	private void layoutCover() {
		this.bird = (StoryEntity) findEntity("sc1_bird");
		this.cloud = (StoryEntity) findEntity("sc1_cloud");
		this.shrubA = (StoryEntity) findEntity("sc1_shrub_a");
		this.shrubB = (StoryEntity) findEntity("sc1_shrub_b");
		this.shrubC = (StoryEntity) findEntity("sc1_shrub_c");
		this.shrubD = (StoryEntity) findEntity("sc1_shrub_d");
		this.treeA = (StoryEntity) findEntity("sc1_tree_a");
		this.treeB = (StoryEntity) findEntity("sc1_tree_b");
		this.spirit1 = (StoryEntity) findEntity("spirit1");
		this.spirit2 = (StoryEntity) findEntity("spirit2");
		this.spirit3 = (StoryEntity) findEntity("spirit3");
		this.spirits.add(spirit1);
		this.spirits.add(spirit2);
		this.spirits.add(spirit3);
		this.desk = (StoryEntity) findEntity("sc1_desk");
		// Desk, gem and bottles start at visibility 1; ClickPhase later sets the desk and bottles
		// to 0 when it begins.
		this.desk.setVisibility(1);
		this.gem = (StoryEntity) findEntity("sc1_gem");
		this.gem.setVisibility(1);
		StoryEntity bottlea = (StoryEntity) findEntity("sc1_bottle_a1");
		bottlea.setVisibility(1);
		// Tag layout is {kind, animation}: index 0 decides right or wrong in the drag listener,
		// and index 1 names the clip played on release.
		bottlea.setTag(new String[] {ALT_TAG, "bg8"});
		StoryEntity bottleb = (StoryEntity) findEntity("sc1_bottle_a2");
		bottleb.setTag(new String[] {CORRECT_TAG, "bg6"});
		bottleb.setVisibility(1);
		StoryEntity bottlec = (StoryEntity) findEntity("sc1_bottle_a3");
		bottlec.setTag(new String[] {ALT_TAG, "bg9"});
		bottlec.setVisibility(1);
		bottles[0] = bottlea;
		bottles[1] = bottleb;
		bottles[2] = bottlec;
		
		// One gem effect per spirit, each on a fresh SpineAnimationEntity, following its spirit
		// with the offset position read for index i.
		for(int i = 0; i < this.spirits.size(); i++){
			SpineAnimationEntity tempEntity = new SpineAnimationEntity(storyAsset.loadSkeleton("fairytask/shared/sc1_gem.skel"));
			FollowEffect gemEntity = new FollowEffect(tempEntity, spirits.get(i), getSuffixedEntity("offset", i).getPosition());
			gemEntity.setActivityIndex(1001);
			addEntity(gemEntity);
			gemEffects.add(gemEntity);
		}
		sortEntities();
	}

	/**
	 * Queues scripted phases in the order they run: one phase starting the ambient and spirit
	 * intro animations, five narration and dialogue phases, the bottle ClickPhase, and two closing
	 * dialogue phases.
	 */
	private void initPauseButton() {
		addPhase(createActionSequence(new AnimationAction(bird, "", "bird"), 
									  new AnimationAction(cloud, "", "cloud"),
									  new AnimationAction(shrubA, "", "shrub_a"),
									  new AnimationAction(shrubB, "", "shrub_b"),
									  new AnimationAction(shrubC, "", "shrub_c"),
									  new AnimationAction(shrubD, "", "shrub_d"),
									  new AnimationAction(treeA, "", "tree_a"),
									  new AnimationAction(treeB, "", "tree_b"),
									  new AnimationAction(this.spirit1, "spirit1_a1", "spirit1_idle1"),
									  new AnimationAction(this.spirit2, "spirit2_a1", "spirit2_idle1"),
									  new AnimationAction(this.spirit3, "spirit3_a1", "spirit3_idle1")));
		addPhase(createActionSequence(new DialogueAction(this.cloud, "s1_a1_aside_1", "从前有一个精灵王国，他们有一个传统，每年都要派接近成年的小精灵到人类王国去历练一下。")));
		addPhase(createActionSequence(new DialogueAction(this.cloud, "s1_a1_aside_2", "精灵们只有完成了自己的任务，才能通过成年礼的考验。今年有三个小精灵要去完成成年礼的任务。")));
		addPhase(createActionSequence(new DialogueAction(this.spirit1, "s1_a1_red_1", "我听妈妈说我们的任务是要帮助一个人类小朋友改掉一个坏习惯.")));
		addPhase(createActionSequence(new DialogueAction(this.spirit2, "s1_a1_yellow_1", "我们先去找到装着任务的瓶子，然后就可以出发啦。")));
		addPhase(createActionSequence(new DialogueAction(this.spirit3, "s1_a1_blue_1", "可是有这么多瓶子，到底哪一个是装着任务的呢？")));
		// 输入阶段配置
		addPhase(new ClickPhase(this));
		addPhase(createActionSequence(new DialogueAction(this.spirit1, "s1_g1_red_2", "真棒，我们现在可以出发了。")));
		addPhase(createActionSequence(new DialogueAction(this.cloud, "s1_g1_aside_2", "三个小精灵接到任务以后就分别踏上了他们的旅程。 ")));
	}
	
	/**
	 * Called last from init, so this wait phase is queued after every scripted phase above.
	 */
	private void initInteractions() {
		// 等待互动阶段
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        interactionPhase.addClickInteraction(new ClickInteraction(spirit1, new DialogueAction(spirit1, "s1_red_1", "今天真是个适合出门的好天气")));
        interactionPhase.addClickInteraction(new ClickInteraction(spirit2, new DialogueAction(spirit2, "s1_yellow_1", "我一定很快就能完成任务")));
        interactionPhase.addClickInteraction(new ClickInteraction(spirit3, new DialogueAction(spirit3, "s1_blue_1", "我就快要成为成年精灵了，真棒！")));
	}

    @Override
    public void start() {
        super.start();
        restartPhases();
    }
    
    @Override
	public void finish() {
        super.finish();
        // game.finish runs 0.5 seconds after the world's own finish rather than inside it.
        schedule(new Timer.Task() { // 设置延迟后结束游戏
            @Override
            public void run() {
            	game.finish();
            }
        }, 0.5f);
    }
    
    /**
     * Makes every spirit movable and starts only the first gem effect, not all three.
     */
    public class GemPhase extends AbstractPhase {

		public GemPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
		public void execute() {
			for (int i = 0; i < spirits.size(); i++) {
				spirits.get(i).setMovable(true);
			}
			
			gemEffects.get(0).syncToEntity();
		}
	
	}
    
    /**
     * Bottle-choosing phase; it stays current until a correct choice reaches showFinalState, which
     * advances to the next phase.
     */
    public class ClickPhase extends InteractionPhase {

    	public ClickPhase(BaseStoryWorld world) {
            super(world);
    	}
    	
    	@Override
    	public void execute() {
			playInstruction("s1_g1_aside_1");
			resetVisuals();
			for (int i = 0; i < bottles.length; i++) {
				bottles[i].setDragAndDropListener(new DragListener2() {
					@Override
					public void onDragStart(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
					}

					@Override
					public void onDragEnd(DragEntity container, float startX, float startY, float orgX, float orgY, float mX, float mY) {
						StoryEntity clickEntity = (StoryEntity)container;
						// Tag index 0 is read before the hit test, so every bottle must carry a
						// String[] tag or the cast fails.
						String testTag = ((String[])clickEntity.getTag())[0];
						// A release counts only when the entity contains the point passed as
						// startX/startY; otherwise the drag does nothing.
						if(clickEntity.containsPoint(startX, startY)){
							if (testTag.equals(CORRECT_TAG)) {
								onCorrectClick((StoryEntity) container);
							} else {
								onWrongClick((StoryEntity) container);
							}
						}
					}
				});
			}
		}
    	
		/**
		 * Sets the desk and bottles to visibility 0 and plays the one-shot bg4 clip on each as the
		 * phase begins.
		 */
		public void resetVisuals(){
			desk.setVisibility(0);
			desk.getAnimation().playAnimation("bg4", false);
			desk.getAnimation().play();
			for(int i = 0; i < bottles.length; i++){
				bottles[i].setVisibility(0);
				bottles[i].getAnimation().playAnimation("bg4", false);
				bottles[i].getAnimation().play();
			}
		}
		
		/**
		 * Plays bg5 on the desk and bottles, then moves the world on to the next phase, which ends
		 * this ClickPhase.
		 */
		public void showFinalState(){
			desk.getAnimation().playAnimation("bg5", false);
			desk.getAnimation().play();
			for(int i = 0; i < bottles.length; i++){
				bottles[i].getAnimation().playAnimation("bg5", false);
				bottles[i].getAnimation().play();
			}
			FairytaskScene1World.this.advancePhase();
		}
		
		/**
		 * Example: a release on sc1_bottle_a2 reads tag {3, bg6} and plays bg6; once that clip's
		 * start listener fires, input is removed and the scene continues.
		 */
		public void onCorrectClick(final StoryEntity clickEntity){
			final String animationTag = ((String[])clickEntity.getTag())[1];
			clickEntity.getAnimation().playAnimation(animationTag, false);
			clickEntity.getAnimation().play();
			clickEntity.getAnimation().setListener2(new AnimationStartListener() {
				@Override
				public void onStart(AnimatedEntity entity) {
					// Clearing every bottle's listener first stops later releases from triggering
					// the success path a second time.
					for(int i = 0; i < bottles.length; i++){
						bottles[i].setDragAndDropListener((DragListener2) null);
					}
					gem.setVisibility(1);
					// Starts each effect by index over spirits, which works only while gemEffects
					// and spirits have equal length.
					for(int i = 0; i < spirits.size(); i++){
						gemEffects.get(i).syncToEntity();
					}
					showFinalState();
					((SpineAnimationEntity)clickEntity.getAnimation()).setListener2(null);
				}
			});
		}
		
		/**
		 * Plays the bottle's own clip (bg8 or bg9) but keeps every listener in place, so the
		 * player can choose again.
		 */
		public void onWrongClick(StoryEntity clickEntity){
			String animationTag = ((String[])clickEntity.getTag())[1];
			clickEntity.getAnimation().playAnimation(animationTag, false);
			clickEntity.getAnimation().play();
		}
	}
}
