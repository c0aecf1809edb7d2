/*
 * Runs story scene 6 as a chain of phases. init preloads the sounds, fetches and places the
 * entities by their asset names, then builds the phases. Twelve story phases are added first. Most
 * of them play dialogue; BlowPhase waits for three clicks on the wolf before the straw house
 * falls. A final wait phase then lets the wolf answer clicks with one of three lines. start fades
 * in, restarts the phases, moves the camera, zooms and starts the music.
 */
package com.obmebex.lms.zhstory.threepig.scene6;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 * 故事场景 6
 */
public class ThreepigScene6World extends BaseStoryWorld implements PointerListener {
    /**
     * These fields stay null until layoutCover fills them during init; the phase actions capture
     * them when they are built.
     */
    public StoryEntity foreground;
    public StoryEntity shrubA;
    public StoryEntity shrubB;
    public StoryEntity shrubC;
    public StoryEntity treeA;
    public StoryEntity treeB;
    public StoryEntity treeC;
    public StoryEntity treeD;
    public StoryEntity wolf;
    public StoryEntity house;
    public StoryEntity child;
    public StoryEntity cloud;
    
    public ThreepigScene6World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        // layoutCover has to run before initPhase and setupInteraction, because their actions
        // receive the entity fields as they are created and would get null otherwise.
        super.init();
        
        preloadSound("tap");
        preloadSound("blow");
        preloadSound("falldown");
        
        // 初始化道具的布局
        layoutCover();
        
        // 初始化各阶段
        initPhase();
        
        setupInteraction();
    }

    private void layoutCover() {
        // 取得实体
    	foreground = (StoryEntity) getEntity("fg");
    	cloud = (StoryEntity) getEntity("cloud");
    	shrubA = (StoryEntity) getEntity("shrub_a_1");
    	shrubB = (StoryEntity) getEntity("shrub_b_1");
    	shrubC = (StoryEntity) getEntity("shrub_c_1");
    	treeA = (StoryEntity) getEntity("tree_a_1");
    	treeB = (StoryEntity) getEntity("tree_b_1");
    	treeC = (StoryEntity) getEntity("tree_c_1");
    	treeD = (StoryEntity) getEntity("tree_d_1");
    	house = (StoryEntity) getEntity("house_and_child1");
    	// Sets the house's starting animation before the first phase switches it to construction5.
    	house.getAnimation().setAnimation("construction3");
    	// Replaces the house's hit area with a 200 by 200 box whose corner is at (820, 300)
    	// shifted by the world offset.
    	house.setCollisionBound(new Rectangle(820 + getOffsetX(), 300 + getOffsetY(), 200, 200));// 重设碰撞区
        child = (StoryEntity) getEntity("child1");
        child.getAnimation().setAnimation("child1_roll");
        // Places the child at (900, 300) plus the offset, inside the house's new hit box; the
        // collapse later rolls the child 1000 units to the right from here.
        child.setPosition(900 + getOffsetX(), getOffsetY() + 300);
        wolf = (StoryEntity) getEntity("s5_wolf");
        wolf.setVisibility(1);
        wolf.setPointInWorld(450, 580);
        wolf.setOffset(0, 150);
        wolf.setSelected(true);
        
        // Runs once every entity has been fetched and placed.
        sortEntities();
    }

    @Override
    public void start() {
        super.start();
        fadeIn();
        restartPhases();
        // The camera moves to (553, 604) plus the offset over 0.4 seconds, while a zoom tween
        // centred on the middle of the world starts in a sequence of its own.
        moveCamera(553 + getOffsetX(), 604 + getOffsetY(), 0.4f);
        Timeline.createSequence()
                .push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3))
                .start(getTweenManager());
        playMusic("bg4", null, true, 0.5f);
    }
    
    @Override
    public void finish() {
        fadeOut();
        // 延迟
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    private void setupInteraction() {
        // This phase is added after the twelve story phases, so it sits last in the list; all
        // three interactions are bound to the wolf.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        interactionPhase.addClickInteraction(new ClickInteraction(wolf,
                new DialogueAction(wolf, "s6_wolf_1", "\u522b\u8dd1\uff0c\u6211\u8981\u5403\u4e86\u4f60\u3002")));
        interactionPhase.addClickInteraction(new ClickInteraction(wolf,
                new DialogueAction(wolf, "s6_wolf_2", "\u8349\u5c4b\u679c\u7136\u88ab\u6211\u4e00\u5439\u5c31\u5439\u5012\u4e86\u3002")));
        interactionPhase.addClickInteraction(new ClickInteraction(wolf,
                new DialogueAction(wolf, "s6_wolf_3", "\u5c0f\u732a\uff0c\u8349\u5c4b\u53ef\u4fdd\u62a4\u4e0d\u4e86\u4f60\u3002")));
    }

    private void initPhase() {
    	// Built first so it can open phase 5, where it moves the wolf back into place while the
    	// narration plays.
    	RunnableAction animation1 = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				wolf.setVisibility(0);
		        wolf.getAnimation().setAnimation("wolf_run", true);
		        wolf.getAnimation().play();
		        // 先向左移开, 再移回原位
		        float distance = 600, duration = 2;
	        	// With the wolf at x = 500, it jumps to -100 and then tweens back to 500 over 2
	        	// seconds. The target is read after setX, so adding distance again gives back the
	        	// original x.
	        	wolf.setX(wolf.getX() - distance);
				Tween.to(wolf, 1, duration)
						.target(wolf.getX() + distance)
						.start(getTweenManager())
						.setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								// When the run-in tween ends, the running loop gives way to the
								// looping idle animation.
								wolf.getAnimation().setAnimation("wolf_idle1", true);
								wolf.getAnimation().play();
							}
						});
			}});
		
        // 第1阶段 场景
		addPhase(createActionSequence(
				new AnimationAction(house, "", "construction5"),
				new AnimationAction(foreground, "", "fg_idle"),
				new AnimationAction(cloud, "", "cloud_idle1"),
				new AnimationAction(shrubA, "", "shrub_a_idle1"),
				new AnimationAction(shrubB, "", "shrub_b_idle1"),
				new AnimationAction(shrubC, "", "shrub_c_idle1"),
				new AnimationAction(treeA, "", "tree_a_idle1"),
				new AnimationAction(treeB, "", "tree_b_idle1"),
				new AnimationAction(treeC, "", "tree_c_idle1"),
				new AnimationAction(treeD, "", "tree_d_idle1")
				));
		
		// 第2阶段 旁白
		addPhase(createActionSequence(
				new DialogueAction(foreground, "s6_a1_aside_1_1",
						"\u4e09\u53ea\u5c0f\u732a\u90fd\u5728\u81ea\u5df1\u9020\u7684\u623f\u5b50\u91cc\u8212\u8212\u670d\u670d\u5730\u751f\u6d3b\u4e86\u8d77\u6765\u3002")
				));
		
		// 第3阶段 旁白
		addPhase(createActionSequence(
				new DialogueAction(foreground, "s6_a1_aside_1_2",
						"\u8fd9\u4e00\u5929\uff0c\u732a\u5927\u54e5\u521a\u5728\u4ed6\u76d6\u7684\u8349\u5c4b\u91cc\u7f8e\u7f8e\u7684\u7761\u4e86\u4e00\u4e2a\u5348\u89c9\u3002")
				));
		
		// 第4阶段 角色
		addPhase(createActionSequence(
				new DialogueAction(house, "s6_a1_pig1_1",
						"\u6211\u771f\u806a\u660e\uff0c\u60f3\u5230\u7528\u7a3b\u8349\u76d6\u623f\u5b50\uff0c\n\u6211\u7684\u8349\u5c4b\u771f\u662f\u900f\u6c14\u53c8\u8212\u670d\u3002")
				));
    	
    	// 第5阶段 旁白
        addPhase(createActionSequence(
                animation1,
                new DialogueAction(foreground, "s6_a1_aside_2",
                        "\u8fd9\u65f6\uff0c\u4e00\u53ea\u5927\u7070\u72fc\u6765\u5230\u8349\u5c4b\u7684\u95e8\u524d\u3002")
        ));
        
        // 第6阶段 角色
        addPhase(createActionSequence(
                new DialogueAction(wolf, "s6_a1_wolf_1",
                        "\u5c0f\u732a\uff0c\u5c0f\u732a\uff0c\n\u4f60\u6253\u5f00\u95e8\u8ba9\u6211\u8fdb\u53bb\u5427\u3002")
                ));
        
        // 第7阶段 角色
        addPhase(createActionSequence(
                new DialogueAction(house, "s6_a1_pig1_2",
                        "\u90a3\u53ef\u4e0d\u884c\uff0c\u4f60\u8981\u662f\u8fdb\u6765\u4f1a\u5403\u6389\u6211\u7684\u3002")
                ));
        
        // 第8阶段 旁白
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_a1_aside_3",
                        "\u5927\u7070\u72fc\u89c1\u732a\u5927\u54e5\u4e0d\u4e0a\u5f53\uff0c\u5c31\u9732\u51fa\u4e86\u672c\u6765\u7684\u9762\u76ee\uff0c\u6076\u72e0\u72e0\u5730\u5a01\u80c1\u7740\u732a\u5927\u54e5\u3002")
                ));
        
        // 第9阶段 角色
        addPhase(createActionSequence(
                new DialogueAction(wolf, "s6_a1_wolf_2",
                        "\u4f60\u4e0d\u5f00\u95e8\u4e5f\u6ca1\u6709\u7528\uff0c\u6211\u4e00\u53e3\n\u6c14\u5c31\u80fd\u628a\u4f60\u7684\u623f\u5b50\u5439\u4e2a\u7a00\u5df4\u70c2\u3002")
                ));
        
        // 第10阶段 吹气3次, 草屋倒了
        addPhase(new BlowPhase(this));
        
        // 第11阶段 角色
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s6_g1_pig1", "\u5929\u54ea\uff0c\u6211\u7684\u623f\u5b50\u5012\u4e86\u3002")
                ));
        
        // 第12阶段 角色
        addPhase(createActionSequence(
                new DialogueAction(wolf, "s6_g1_wolf",
                        "\u54c8\u54c8\uff0c\u5c0f\u732a\u4f60\u522b\u8dd1\uff0c\u6211\u8981\u5403\u4e86\u4f60\u3002")
                ));
    }

    /**
     * Holds the story at phase 10 until the wolf has been clicked three times. Each click starts a
     * blow. The first two blows shake the house and then re-enable the wolf. The third blow plays
     * the collapse, rolls the child away and advances the phase.
     */
    public class BlowPhase extends AbstractPhase {

    	private static final int MAX_BLOWS = 3;						// 要完全吹倒的吹动总次数
    	private int blowCount;										// 吹动计数
    	
    	public BlowPhase(BaseStoryWorld world) {
    		super(world);
    	}

    	/**
    	 * Shows the pointer on the wolf and arms the click listener; the listener turns the wolf
    	 * off on every click, so extra clicks are ignored until the house animation finishes.
    	 */
    	@Override
    	public void execute() {

    	    // 对大灰狼点击
    		wolf.createPointEntity();
    		wolf.setEnabled(true);
    		wolf.setClickListener(new ClickListener() { // 点击大灰狼
				@Override
				public void onClick(Entity entity) {
					blow();
					wolf.setEnabled(false); // 关闭狼的点击
				}
			});
    	}
    	
    	// 大灰狼吹气
    	public void blow() {
    		// The house reacts 1 second after the click, so the wolf's blow animation and the
    		// 0.5-second blow sound come first.
    		scheduleTask(new Timer.Task() {
    			@Override
    			public void run() {
    				// Tracing the three clicks: with blowCount at 0 or 1, the value is below 2 and
    				// the house shakes, then the counter rises to 1 and then 2. At 2 the else
    				// branch plays the collapse, and its callback raises the count to 3, which
    				// meets MAX_BLOWS.
    				if (blowCount < MAX_BLOWS - 1) {
    	                house.getAnimation().setAnimation("construction3", false);
    	                // Plays construction3 twice for a single blow.
    	                house.getAnimation().setRepeatCount(2); // 播放2次
    	                house.getAnimation().play();
    	                house.getAnimation().setListener2(new AnimationListener() {
							@Override
							public void onComplete(AnimatedEntity entity) {
								// The pointer comes back on the wolf, and the house returns to its
								// looping construction5 state before the next click.
								wolf.createPointEntity(); // 每次动画播放完, 出现手指
    	                        house.getAnimation().setAnimation("construction5", true);
    	                        house.getAnimation().play(); // 每次动画播放完,设置回完整房子
    	                        blowCount++;
    	                        if (blowCount >= MAX_BLOWS) { // 动画播放完次数完, 移除手指,进入下一阶段
    	                        	wolf.removePointEntity();
    	                            advancePhase();
    	                            wolf.setDragAndDropListener((DragListener2) null);
    	                        } else {
    	                            wolf.setEnabled(true); // 开启狼的点击
    	                        }
    	                        // The listener is cleared so it does not fire again when the
    	                        // looping construction5 completes.
    	                        house.getAnimation().setListener2((AnimationListener) null);
							}
						});
    				} else {
    					playSound("falldown");
    					// Rewinding before construction4 makes the collapse start from its first
    					// frame.
    					house.getAnimation().rewind(); // 重置动画
    					house.getAnimation().setAnimation("construction4", false); // 播放草屋倒塌的动画
    					house.getAnimation().play();
    					house.getAnimation().setListener2(new AnimationListener() {
						
							@Override
							public void onComplete(AnimatedEntity entity) {
								// On the third blow the count reaches 3, so the pointer is
								// removed, the next phase starts, and both the drag and click
								// listeners on the wolf are cleared.
								blowCount++;
	                        	if (blowCount >= MAX_BLOWS) { // 动画播放完次数完, 移除手指,进入下一阶段
	                            	wolf.removePointEntity();
	                            	advancePhase();
	                            	wolf.setDragAndDropListener((DragListener2) null);
	                            	wolf.setClickListener((ClickListener) null);
	                        	} else {
	                            	wolf.setEnabled(true); // 开启狼的点击
	                        	}
	                        	house.getAnimation().setListener2((AnimationListener) null);
							}
						});
    				
    					// 宝宝的动画
    					scheduleTask(new Timer.Task() {
							@Override
							public void run() {
				    			child.getAnimation().setAnimation("child1_roll", true);
				    			child.getAnimation().play();
				    			float x = 1000, t = 1.2f;
				    			Tween.to(child, 1, t)
				    					.target(child.getX() + x)
				    					.start(getTweenManager())
				    					.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
								
									}
								});
							}
						}, 0.25f);
    				}
    			}
    		}, 1);
    	
    	    // 吹气音效, 延迟0.5s播放
    	    scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					playSound("blow", 1);
				}
			}, 0.5f);
    		// The wolf's blow animation starts at once, in parallel with the two scheduled tasks,
    		// and goes back to the looping idle animation when it completes.
    		wolf.getAnimation().rewind(); // 重置动画
    		wolf.getAnimation().setAnimation("wolf_blow", false); // 大灰狼吹气的动画
    		wolf.getAnimation().play();
    		wolf.getAnimation().setListener2(new AnimationListener() {
    			@Override
    			public void onComplete(AnimatedEntity entity) {
    				// 播放大灰狼待机的动画
    				wolf.getAnimation().setAnimation("wolf_idle1", true);
    				wolf.getAnimation().play();
    				// The listener is cleared so the looping idle animation does not run this
    				// callback again.
    				wolf.getAnimation().setListener2((AnimationListener) null); // 取消本次动画的回调
    			}
    		});
    	}
    }
}
