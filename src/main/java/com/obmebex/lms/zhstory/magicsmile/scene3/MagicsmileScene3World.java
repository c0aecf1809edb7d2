/*
 * Builds this scene's story as a queue of phases when init runs. layoutCover first fetches
 * entities into the public fields and places them. The shown phase code reads these fields, and
 * some actions are built with them, so layoutCover must run before the phases are queued. The
 * scripted phases follow in story order: most are action sequences, but BoxTapPhase, BoxOpenPhase
 * and DragToCourierPhase hold the story until their own listener calls advancePhase. A wait phase
 * with click dialogues comes last. start restarts the phase queue, and finish ends the game after
 * half a second.
 */
package com.obmebex.lms.zhstory.magicsmile.scene3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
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

public class MagicsmileScene3World extends BaseStoryWorld implements PointerListener {

	/**
	 * Sizes the boxes array and the letter loop in layoutCover: 4 yields box_f_a1 through
	 * box_f_d1.
	 */
	public static final int BOX_COUNT = 4;
	/**
	 * Index 2 is box_f_c1, since 'a' + 2 is 'c'. Tapping it ends BoxTapPhase. It must stay below
	 * BOX_COUNT, or no box can end that phase.
	 */
	public static final int SPECIAL_BOX_INDEX = 2;
	
	// 配角
    public StoryEntity plant, curtain;
    public StoryEntity door, courier, girl;
    /**
     * box is box_f_e1, kept outside the boxes array. BoxOpenPhase and the cat animations use it,
     * and it is also the speaker for several narration lines.
     */
    public StoryEntity rain, rainFx, box;
    public StoryEntity heart;
    /**
     * Filled in index order by layoutCover; null until init runs.
     */
    public StoryEntity[] boxes = new StoryEntity[BOX_COUNT];
   
    public MagicsmileScene3World(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        super.init();
        layoutCover();
        initPauseButton();
        setupInteraction();	// 交互处理
    }

    private void layoutCover() {
    	plant = (StoryEntity) getEntity("plant_a");
    	curtain = (StoryEntity) getEntity("curtain");
    	door = (StoryEntity) getEntity("door");
        // This only selects the clip. play is not called until the timer in the second phase
        // fires.
        door.getAnimation().setAnimation("opendoor", false);
        
    	rain = (StoryEntity) getEntity("rain");
    	rain.setVisibility(1);
    	rainFx = (StoryEntity) getEntity("rain_fx");
    	rainFx.setVisibility(1);
    	
    	courier = (StoryEntity) getEntity("courier");
    	// This padding shapes the area that DragToCourierPhase checks with collidesWith when the
    	// heart is dropped.
    	courier.setCollisionPadding(-28f, -129f, 0f, -30f);
    	courier.setVisibility(1);
    	
    	girl = (StoryEntity) getEntity("girl");
    	// Shifts the girl from her loaded position by -311 in x and +90 in y.
    	girl.setPosition(girl.getX() - 311, girl.getY() + 90);
    	
    	box = (StoryEntity) getEntity("box_f_e1");
    	
    	// 盒子名称依次为 box_f_a1 到 box_f_d1
    	for (int i = 0; i < boxes.length; i++) {
    		// Builds the key from the index: i = 0 gives "box_f_a1" and i = 3 gives "box_f_d1".
    		// Each key must exist in AssetInfo.data.
    		boxes[i] = (StoryEntity) getEntity("box_f_" + (char) ('a'+i) + "1");
    		boxes[i].setVisibility(1);
    	}
    	
    	heart = (StoryEntity) getEntity("heart");
    	// Fixed start point. The heart phase later tweens toward getY() - 200, so this 500 becomes
    	// 300.
    	heart.setPosition(712, 500);
    	heart.setVisibility(1);
    	
        // Called once, after every entity has been fetched and placed.
        sortEntities();
    }

    /**
     * Queues every scripted phase of the scene in story order. Inserting or removing one shifts
     * which phase each advancePhase call moves to.
     */
    private void initPauseButton() {
    	// 显示背景
       addPhase(createActionSequence(new Action[] {
               new AnimationAction(curtain, "", "curtain"),
               new AnimationAction(plant, "", "plant")
       }));

     // 停留两秒
       addPhase(createActionSequence(new Action[] {
               new RunnableAction(new Runnable() {
                   // The runnable only schedules a timer and returns, so it does not wait for the
                   // door and courier to start.
                   @Override
                   public void run() {
                       // 停留两秒
                       schedule(new Timer.Task() {
                           @Override
                           public void run() {
                               // 开门
                              door.getAnimation().setAnimation("opendoor", false);
                              // The door clip selected in layoutCover plays here, 2.0 seconds
                              // after this phase begins.
                              door.getAnimation().play();
                              
                              // 送快递的叔叔
                              courier.getAnimation().setAnimation("courier_a1", false);        // 播放对应动画
                              // The courier was set to visibility 1 in layoutCover. It is switched
                              // to 0 right before its entrance clip plays.
                              courier.setVisibility(0);
                              courier.getAnimation().play();
                              courier.getAnimation().setAnimationListener(new AnimationStartListener() {	// 注册动画开始监听器
                        		  @Override
                        		  public void onStart(AnimatedEntity entity) {
                        			  courier.getAnimation().setAnimation("courier_idle1", true);
                        			  courier.getAnimation().play();
                        		  }
                              });
                          }
                       }, 2.0f);
                   }
               }),
                    new AnimationAction(girl, "g_a1", "g_idle1"),
                    new DialogueAction(door, "s3_a_1_aside_1", "圆圆家的门铃响了，原来是送快递的叔叔，他带来了一个包裹，是奶奶送给圆圆的生日礼物。")
            }
        ));
    	
    	// Starts the narration and the box1 clip on all four boxes in one step, switching each
    	// from visibility 1 to 0.
    	addPhase(createActionSequence(new Action[] {
    			new RunnableAction(new Runnable() {
					@Override
					public void run() {
						playSound("s3_g_1_aside_1");
						
						for (int i = 0; i < boxes.length; i++) {
							boxes[i].setVisibility(0);
							boxes[i].getAnimation().setAnimation("box1", false);
							boxes[i].getAnimation().play();
						}
					}
    			})
    	}));
    	
    	// 点击盒子 
    	addPhase(new BoxTapPhase(this));
    	
    	// The loop stops at length - 1, so with 4 boxes only indexes 0, 1 and 2 get box2. box_f_d1
    	// keeps box1.
    	addPhase(createActionSequence(new Action[] {
    			new RunnableAction(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < boxes.length - 1; i++) {
							boxes[i].getAnimation().setAnimation("box2", false);
							boxes[i].getAnimation().play();
						}
					} 
				})
    	}));
    	
    	// This step only plays narration. The sound runs alongside BoxOpenPhase, which follows.
    	addPhase(createActionSequence(new Action[] {
    			new RunnableAction(new Runnable() {
					@Override
					public void run() {
						playSound("s3_g_1_aside_2");
					} 
				})
    	}));
    	
    	// 点开盒子
    	addPhase(new BoxOpenPhase(this));
    	
    	// The empty second argument gives no follow-up clip, unlike the next phase, which moves on
    	// to box_cat_idle1.
    	addPhase(createActionSequence(new Action[] {
    			new AnimationAction(box, "box_cat_open", ""),
    			new DialogueAction(box, "s3_g_1_cat_2", "")
    	}));
    	
    	addPhase(createActionSequence(new Action[] {
    			new AnimationAction(box, "box_cat_a1", "box_cat_idle1"),
    			new DialogueAction(girl, "s3_g_1_yuan_1", "哇~~~是一只小猫咪。")
    	}));
    	
    	// 小猫咪像一团小毛球，毛茸茸的。它对着圆圆喵喵的叫。圆圆的心情瞬间明亮了起来。
    	addPhase(createActionSequence(new Action[] {
    			new DialogueAction(box, "s3_a_2_aside_1", "小猫咪像一团小毛球，毛茸茸的。它对着圆圆喵喵的叫。圆圆的心情瞬间明亮了起来。"), 
	    		new AnimationAction(girl, "g_idle2", "g_idle3")
    	}));
    	
    	// 谢谢你，快递员叔叔
    	addPhase(createActionSequence(new Action[] {
    			new DialogueAction(girl, "s3_a_2_yuan_1", "谢谢你，快递员叔叔。")
    	}));
    	
    	// 圆圆对着快递员叔叔露出一个大大的微笑。
    	addPhase(createActionSequence(new Action[] {
    			new RunnableAction(new Runnable() {
					@Override
					public void run() {
						// Scale is set to 0 so that the parallel tween below grows the heart from
						// nothing.
						heart.setVisibility(0);
						heart.setScale(0f);
						
						float duration = 1.0f;
						
						// Both tweens run together for one second. The second target is computed
						// once here from the current Y, for example 500 - 200 = 300.
						Timeline tween = Timeline.createParallel();
						tween.push(Tween.to(heart, 7, duration).target(1.0f));
						tween.push(Tween.to(heart, 2, duration).target(heart.getY() - 200));
						// The callback is attached after start. Under the tween engine's default
						// trigger it fires once, when the timeline completes.
						tween.start(getTweenManager());
						tween.setCallback(new TweenCallback() {
							// Starts an endless yoyo (repeat -1, no delay) toward 0.8 over 0.5 s.
							// No shown code stops it.
							@Override
							public void onEvent(int type, BaseTween<?> baseTween) {

								((Tween) Tween.to(heart, 7, 0.5f)
									.target(0.8f)
									.ease(Quad.OUT)
									.repeatYoyo(-1, 0))
									.start(getTweenManager());

								// 可以随意拖动
								heart.setMovable(true);
							}
						});
					}
    		}),
    		new DialogueAction(box, "s3_a_2_aside_2", "圆圆对着快递员叔叔露出一个大大的微笑。")
    	}));
    	
		// 小朋友，你能把微笑的泡泡拖到快递员叔叔脸上么？
        addPhase(createActionSequence(new Action[] {
        		new DialogueAction(box, "s3_g_2_aside_1", "小朋友，你能把微笑的泡泡拖到快递员叔叔脸上吗？")
		}));
       
        // 拖放微笑泡泡到快递员叔叔身上
        addPhase(new DragToCourierPhase(this, heart));
        
        // 快递员叔叔也不由自主的露出了微笑.
        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        // 拖动后微笑泡泡消失
                        heart.setVisibility(1);
                    }
                })
        }));

        // The courier's changed clip plays only after the drop has been accepted and the heart set
        // to visibility 1.
        addPhase(createActionSequence(new Action[] {
        		new AnimationAction(courier, "courier_change_a1", "courier_change_idle1")
        }));
        
        addPhase(createActionSequence(new Action[] {
                new DialogueAction(box, "s3_g_2_aside_2",
                		"快递员叔叔也不由自主的露出了微笑。")
        }));
        
        // 我现在感到很温暖仿佛被注入了新的力量，我觉得疲劳好像也都飞走了。
        addPhase(createActionSequence(new Action[] {
                new DialogueAction(courier, "s3_a_2_courier_1",
                		"我现在感到很温暖仿佛被注入了新的力量，\n" +
                		"我觉得疲劳好像也都飞走了。")
        }));
        
    }
    
    /**
     * 等拖放
     *
     */
    public class DragToCourierPhase extends AbstractPhase {
    	/**
    	 * The entity the player drags; the world passes heart here.
    	 */
    	private StoryEntity dragEntity;
    	
        public DragToCourierPhase(BaseStoryWorld world, StoryEntity dragEntity) {
            super(world);
            this.dragEntity = dragEntity;
        }
        
        @Override
        public void execute() {
            // 启用拖放功能
            dragEntity.setMovable(true);
            // The listener is installed when the phase starts executing, so dragging works only
            // from this phase on.
            dragEntity.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDragStart(DragEntity container, float x0, float y0, float x, float y, float dx, float dy) {
                    // 开始拖动，不需要做什么
                }

                @Override
                public void onDragEnd(DragEntity container, float x0, float y0, float x, float y, float dx, float dy) {
                    // 拖动到 courier 上
                	if (courier.collidesWith(container)) {
                		// A drop overlapping the courier's padded bounds is the only way this
                		// phase ends.
                		MagicsmileScene3World.this.advancePhase();	// 进入下一阶段
                	} else {
                		// A missed drop sends the heart back over 0.5 seconds. The listener stays
                		// set, so the player can try again.
                		container.revertToNormal(0.5f);	// 返回原处,出现错误
                	}
                }
            });
        }
        


    }
    
    /**
     * Waits for taps on the four boxes. Only the box at SPECIAL_BOX_INDEX ends the phase; the
     * other boxes can be tapped any number of times.
     */
    public class BoxTapPhase extends AbstractPhase {
        public BoxTapPhase(BaseStoryWorld world) {
			super(world);
		}

		@Override
        public void execute() {
        	for (int i = 0; i < boxes.length; i++) {
        		// The captured copy keeps each listener's own index, because i keeps changing
        		// after the loop.
        		final int id = i;
        		boxes[i].setClickListener(new ClickListener() {
					@Override
					public void onClick(Entity entity) {
						if (id == SPECIAL_BOX_INDEX) {
							// The special box plays no box3 clip; it only ends the phase.
							finishBoxes();
						} else {
							playBoxAnimation((StoryEntity) entity);
						}
					}
				});
        	}
        }
        
        /**
         * 结束多个盒子的点击
         */
        private void finishBoxes() {
        	for (int i = 0; i < boxes.length; i++) {
        		// All four listeners are cleared first, so further taps cannot replay box3 or call
        		// advancePhase again.
        		boxes[i].setClickListener((ClickListener) null);
        	}
        	MagicsmileScene3World.this.advancePhase();
        }
        
        /**
         * 播放盒子点开的动画
         */
        private void playBoxAnimation(StoryEntity box) {
        	// Replays box3 on each tap of a non-special box.
        	box.getAnimation().setAnimation("box3", false);
        	box.getAnimation().play();
        }
    }
    
    /**
     * 打开盒子
     *
     */
    public class BoxOpenPhase extends AbstractPhase { 
        /**
         * Waits for a single tap on box_f_e1 after placing it.
         */
        public BoxOpenPhase(BaseStoryWorld world) {
        	super(world);
        }
        
        @Override
        public void execute() {
        	// 设置盒子位置和大小
        	box.setPointWithHeight(19, -313, 0, 0, 0);
        	
            // createPointEntity runs 0.5 seconds after the phase starts, after the point has been
            // set on the line above.
            MagicsmileScene3World.this.schedule(new Timer.Task() {
                @Override
                public void run() {
                	box.createPointEntity();
                }
            }, 0.5f);
        	
            // The listener removes itself before advancing, so a double tap cannot advance twice.
            box.setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                	// 停止
                	box.setClickListener((ClickListener) null);
                	
                    MagicsmileScene3World.this.advancePhase();
                }
            });
            
        }
    }

    /**
     * Adds a wait phase after the final dialogue. Taps on the courier or the girl then play one of
     * four lines each.
     */
    private void setupInteraction() {
        InteractionPhase actionPhase = createWaitPhase();
        addPhase(actionPhase);

        actionPhase.addClickInteraction(new ClickInteraction(courier,
                new DialogueAction(courier, "s3_courier_1", "我还有很多包裹要送；")));
        actionPhase.addClickInteraction(new ClickInteraction(courier,
                new DialogueAction(courier, "s3_courier_2", "我要快点送完包裹早点回家；")));

        actionPhase.addClickInteraction(new ClickInteraction(courier,
                new DialogueAction(courier, "s3_courier_3", "我一点都不觉得疲劳了；")));
        actionPhase.addClickInteraction(new ClickInteraction(courier,
                new DialogueAction(courier, "s3_courier_4", "我觉浑身都是劲；")));

        // 圆圆的交互回复
        actionPhase.addClickInteraction(new ClickInteraction(girl,
                new DialogueAction(girl, "s3_yuan_1", "我有了一个新朋友；")));
        actionPhase.addClickInteraction(new ClickInteraction(girl,
                new DialogueAction(girl, "s3_yuan_2", "小猫真可爱；")));
        actionPhase.addClickInteraction(new ClickInteraction(girl,
                new DialogueAction(girl, "s3_yuan_3", "小猫要吃什么呢；")));
        actionPhase.addClickInteraction(new ClickInteraction(girl,
                new DialogueAction(girl, "s3_yuan_4", "快递员叔叔真辛苦；")));

    }

    @Override
    public void start() {
        super.start();
        // Rebuilds the phase run from the beginning after the base start, so each start replays
        // the scene from its first phase.
        restartPhases();
    }

    @Override
    public void finish() {
        super.finish();
        // The 0.5-second delay lets the world's own finish run before the game is told to finish.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

}
