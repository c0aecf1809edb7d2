/*
 * Builds and runs this scene's story as a list of phases. init first finds the scene's entities
 * and creates the hidden smile sprite and its controller, then appends the story phases, then
 * appends a final wait phase. That order matters, because the phase actions capture boy, mom, rain
 * and the other fields set during layout. start restarts the phases, moves the camera and starts
 * background music. SettleStep and ResumeStep are inner phases that move and then re-enable the
 * smile controller; SettleStep calls advancePhase itself.
 */
package com.obmebex.lms.zhstory.magicsmile.scene1;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.magicsmile.scene1.entity.Scene1CharacterController;

public class MagicsmileScene1World extends BaseStoryWorld implements PointerListener {
    public static final int DEPTH = 20;
    public StoryEntity foreground;
    public StoryEntity mom;
    public StoryEntity boy;
    public StoryEntity curtain;
	public StoryEntity rain;

    public SpriteEntity magicItem;
    public Scene1CharacterController smileActor;

    /**
     * Shared activity index given to both the smile sprite and its controller.
     */
    public MagicsmileScene1World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        loadSound("tap");
        this.layoutCover();
        initPauseButton();
        setupInteractions();

    }

    private void layoutCover() {
        // Each lookup is cast to StoryEntity, so the asset with that name must load as a
        // StoryEntity.
        foreground = (StoryEntity) this.findEntity("fg");
        curtain = (StoryEntity) this.findEntity("curtain");
        rain = (StoryEntity) this.findEntity("rain");
        boy = (StoryEntity) this.findEntity("boy");
        mom = (StoryEntity) this.findEntity("mom");

        // 微笑贴图，初始隐藏
        TextureRegion trItemEntity = storyAsset.getTextureRegion(storyAsset.getAssetPath() + "/magicsmile1.png");
		magicItem = new SpriteEntity(trItemEntity);
		addEntity(magicItem);
		// Centre is fixed in scene coordinates and then shifted by the world offsets, the same way
		// every position in this class is placed.
		magicItem.setCenter(597.64f + getOffsetX(), 543.12f + getOffsetY());
		magicItem.setActivityIndex(DEPTH);
		magicItem.setVisibility(1);
		
		// The controller wraps magicItem and stays disabled until ResumeStep enables it.
		smileActor = new Scene1CharacterController(magicItem);
		smileActor.setVisibility(1);
		smileActor.setEnabled(false);
		smileActor.setActivityIndex(DEPTH);
		
		// Runs after both activity indices are set, so that DEPTH applies when the entities are
		// ordered.
		sortEntities();
    	
    }

    private void initPauseButton() {
    	// Built here but pushed as a phase only later. When it runs, it schedules magicItem's
    	// visibility change for 6 s after that phase starts, not after init.
    	final RunnableAction runnableActionLoad = new RunnableAction(new Runnable() {
			
			@Override
			public void run() {

				schedule(new Timer.Task() {
	    			
					@Override
					public void run() {	
						magicItem.setVisibility(0);
						
					}
				},6);
			}
		});
    	
        // 雨天和关窗帘
        addPhase(createActionSequence(
                new AnimationAction(rain, "","rain"),
                new AnimationAction(curtain, "","curtain")
            )
        );

        // 阳阳和妈妈的开场动画
        addPhase(createActionSequence(
        		
        		new RunnableAction(new Runnable() {
					public void run() {
						boy.getAnimation().playAnimation("b_a1", false);
						boy.getAnimation().play();
						// The listener starts looping b_idle1, then clears itself so it does not
						// fire again for the looped clip.
						boy.getAnimation().setStartListener(new AnimationStartListener() {
							@Override
							public void onStart(AnimatedEntity entity) {
								boy.getAnimation().playAnimation("b_idle1", true);
								boy.getAnimation().play();
								boy.getAnimation().setStartListener(null);
							}
						});
						
						mom.getAnimation().playAnimation("m_a1", false);
						mom.getAnimation().play();
						// Starts looping m_idle1 once it fires; this listener stays installed.
						mom.getAnimation().setStartListener(new AnimationStartListener() {
							@Override
							public void onStart(AnimatedEntity entity) {
								mom.getAnimation().playAnimation("m_idle1", true);
								mom.getAnimation().play();
							}
						});
					}
				})
            )
        );

        // 已经连续下了好几天雨了，阴冷的天气让大家都高兴不起来。
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s1_a_1_aside_1", "已经连续下了好几天雨了，阴冷的天气让大家都高兴不起来。")
            )
        );

        // 但是阳阳跟其他人都不一样，每天他脸上都挂着大大的微笑。
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s1_a_1_aside_2", "但是阳阳跟其他人都不一样，每天他脸上都挂着大大的微笑。")            )
        );

        // 见过他的人都说阳阳的微笑好像有种特别的魔力，看到他的笑脸大家都会变得开心一点。
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s1_a_1_aside_3", "见过他的人都说阳阳的微笑好像有种特别的魔力,看到他的笑脸大家都会变得开心一点。")            )
        );

        // 阳阳：妈妈，我们今天去图书馆看书好吗？
        addPhase(createActionSequence(
                new DialogueAction(boy, "s1_a_1_yang_1", "妈妈，我们今天去图书馆看书好吗？")            )
        );

        // 妈妈：好的。但是外面还在下雨，你要穿好雨衣才行
        addPhase(createActionSequence(
        		new RunnableAction(new Runnable() {
					public void run() {
						mom.getAnimation().playAnimation("m_idle2", false);
						mom.getAnimation().play();
						// Chains four clips: m_idle2, then m_idle4 with repeat count 1, then
						// m_idle7, then looping m_idle8. Each listener starts the next clip and
						// installs the listener for the stage after it. The last one sets the
						// listener to null so the loop does not restart the chain.
						mom.getAnimation().setStartListener(new AnimationStartListener() {
							@Override
							public void onStart(AnimatedEntity entity) {
								mom.getAnimation().playAnimation("m_idle4", false);
								 mom.getAnimation().play();
								 mom.getAnimation().setRepeatCount(1);
								 mom.getAnimation().setStartListener(new AnimationStartListener() {
										@Override
										public void onStart(AnimatedEntity entity) {
											mom.getAnimation().playAnimation("m_idle7", false);
											mom.getAnimation().play();
											mom.getAnimation().setStartListener(new AnimationStartListener() {
												@Override
												public void onStart(AnimatedEntity entity) {
													mom.getAnimation().playAnimation("m_idle8", true);
													mom.getAnimation().play();
													mom.getAnimation().setStartListener(null);
												}
											});
										}
									});
							}
						});
					}
				}),
                new DialogueAction(mom, "s1_a_1_mom_1", "好的。但是外面还在下雨，你要穿好雨衣才行")
            )
        );

        addPhase(new InstructionPhase(this, "s1_g_1_aside_1"));

        // 6秒后显示微笑贴图
        addPhase(createActionSequence(runnableActionLoad));
        
        // 弹出书写界面
        addPhase(createNamedPhase("popup.write", "magicsmile1", "2", null));


        // Placed after the writing popup phase, so the smile moves to its settle spot once that
        // phase hands over.
        addPhase(new SettleStep(this));
        
        // 阳阳感叹漂亮的雨衣
        addPhase(createActionSequence(
                new DialogueAction(boy, "s1_g_1_yang_1", "好漂亮的雨衣啊！") 
            )
        );
        
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
        			public void run() {
				    	// Plays the narration clip through a MusicSequence as its own phase,
				    	// separate from any dialogue action.
				    	MusicSequence musicSequence = new MusicSequence(storyAsset.getMusic("s1_g_2_aside_1"));
						musicSequence.play();
        			}	
        		}) 		
            )
        );
        
        // The story phases above end with the boy's line and the b_idle2/b_idle3 animation.
        addPhase(new ResumeStep(this));

        // 好棒，我们出发吧！
        addPhase(createActionSequence(
                new DialogueAction(foreground, "s1_a_2_yang_1", "好棒，我们出发吧。"),
                new AnimationAction(boy, "b_idle2", "b_idle3")
            )
        );
    }

    private void setupInteractions() {
        // Appended after all story phases. Boy and mom each get four click interactions, each
        // showing one dialogue line.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "s1_yang_1", "我最喜欢看书了")));
        interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "s1_yang_2", "我每天都很开心")));
        interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "s1_yang_3", "大家都喜欢我")));
        interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "s1_yang_4", "我喜欢踢足球")));

        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s1_mom_1", "阳阳真是个爱笑的宝贝")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s1_mom_2", "雨下个不停真不方便")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s1_mom_3", "阳阳穿上雨衣很帅气")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s1_mom_4", "今天天气有点冷")));
    }

    @Override
    public void start() {
        super.start();

        // Restarts from the first phase each time the world starts.
        this.restartPhases();

        // Moves the camera to a point near the characters, then tweens it back to centre over 3 s.
        this.moveCamera(553f + getOffsetX(), 604f + getOffsetY(), 0.4f);

        tweenCenterCamera(3f);
        
        this.playMusic("bg", null, false, 1f);
        
    }
    
	@Override
	public void finish() {
		
		super.finish();
		
		// Calls game.finish 0.5 s after the world's own finish runs.
		this.schedule(new Timer.Task() {
			
			@Override
			public void run() {
				game.finish();				
			}
		}, 0.5f);
		
	}


    /**
     * Phase that sets the smile controller's visibility to 0 and moves it to a fixed point. It
     * then advances the story on its own schedule.
     */
    public class SettleStep extends AbstractPhase{
    	public SettleStep (BaseStoryWorld world){
    		super(world);
    	}
    	
		@Override
		public void execute() {
			smileActor.setVisibility(0);
			Vector2 settlePosition = new Vector2(100f + getOffsetX(), 300f + getOffsetY());

			// Tweens the two type-3 values toward settlePosition's x and y over 0.5 s, for example
			// to (100, 300) when both offsets are 0.
			final Tween moveTween = Tween.to(smileActor, 3, 0.5f).target(settlePosition.x, settlePosition.y).start(getTweenManager());
			
			moveTween.setCallback(
                new TweenCallback(){
                	
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// Waits a further 0.5 s after the tween completes before advancing, so
							// the phase lasts about 1 s in total.
							schedule(new Timer.Task() {
				    			
								@Override
								public void run() {		
									advancePhase();
								}
							}, 0.5f);
						}
					}
            );
			
		}
    }
    
    public class ResumeStep extends AbstractPhase{
    	public ResumeStep (BaseStoryWorld world){
    		super(world);
    	}
    	
		@Override
		public void execute() {
	    	// Syncs the controller with its entity before enabling it, so it starts from the
	    	// entity's current state.
	    	smileActor.syncToEntity();
	    	smileActor.setEnabled(true);
			
		}
    }

}
