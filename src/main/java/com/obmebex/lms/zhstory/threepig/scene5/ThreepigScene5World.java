/*
 * Builds and runs scene five of the three-pig story: the pig builds a house, runs short of bricks,
 * and the child helps finish the roof. init binds the scene entities to fields first, then queues
 * narration, animation and instruction phases that read those fields, and finally adds a wait
 * phase with click-to-talk lines. Shared state is the entity fields and brickPig. brickPig is
 * tweened by action phases and enabled by EnablePigPhase. start fades in, restarts the phases,
 * moves and zooms the camera, and loops the background music. finish fades out and exits half a
 * second later.
 */
package com.obmebex.lms.zhstory.threepig.scene5;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.threepig.scene5.house.HouseBehaviour;

public class ThreepigScene5World extends BaseStoryWorld implements PointerListener {

    // 前景图动画
    public StoryEntity fgSprite;
    public StoryEntity sunSprite;
    public StoryEntity cloudSprite;
    public StoryEntity treeSprite;
    
    public StoryEntity houseSprite;
    public StoryEntity child3Sprite;  
    public StoryEntity redBrickSprite;
    public StoryEntity brickASprite;
    public StoryEntity brickBSprite;
   
    public SpriteEntity paperEntity;
    /**
     * Wraps paperEntity. It is hidden by the load action, moved by tween type 3 in
     * runnableDraggingEntity and MusicTweenPhase, and enabled by EnablePigPhase.
     */
    public HouseBehaviour brickPig;



    public ThreepigScene5World(AssetLoader assets) {
        super(assets);
    }

    /**
     * The order matters: the phase builders pass the entity fields into actions when those actions
     * are built, so the fields must be bound before initScripts runs.
     */
    @Override
    public void init() {
        super.init();
        
        loadSound("tap");
        loadSound("bricks");
        loadSound("roof"); 
        initPauseButton();
        initScripts();
        initInteractionPhase();
    }

    /**
     * Binds each entity field to its asset key. The house is set to construction1, not looping,
     * with the hammer attachment cleared; construction1 later restores the hammer.
     */
    private void initPauseButton() {
    	
        fgSprite = (StoryEntity) getEntity("fg");
        cloudSprite = (StoryEntity) getEntity("cloud");
        sunSprite = (StoryEntity) getEntity("sun_1");
        treeSprite = (StoryEntity) getEntity("tree_3");
        
        
        houseSprite = (StoryEntity) getEntity("house_a");
        houseSprite.getAnimation().setAnimation("construction1", false);
        houseSprite.getAnimation().setAttachment("hammer", null);
        houseSprite.setVisibility(1);
        child3Sprite = (StoryEntity) getEntity("child3");
        child3Sprite.setPointAtEntity(-369,-179);
        redBrickSprite = (StoryEntity) getEntity("red_brick");
        redBrickSprite.getAnimation().setAnimation("child3_a1", false);
        
        brickBSprite = (StoryEntity) getEntity("brick_b");
      
        
        // The paper sprite uses threepig3.png from this scene's asset folder and is centred on the
        // "paper" POSITION entry from AssetInfo.
        TextureRegion trItemEntity = storyAsset.getTexture(storyAsset.getAssetPath() + "/threepig3.png");
        paperEntity = new SpriteEntity(trItemEntity);
        addEntity(paperEntity);
        paperEntity.setCenter(getEntity("paper").getPosition());
        paperEntity.setActivityIndex(20);
        paperEntity.setVisibility(1);
        
        // The wrapper takes activity index 20, the same as the paper sprite it wraps.
        brickPig = new HouseBehaviour(paperEntity);
        brickPig.setVisibility(1);
        brickPig.setActivityIndex(20);
        
        brickASprite = (StoryEntity) getEntity("brick_a");
        // brick_a sits at (500, 700) plus half of brickPig's size; a 200 by 100 brickPig gives
        // (600, 750).
        brickASprite.setPointInWorld(500+brickPig.getWidth()/2, 700+brickPig.getHeight()/2);
    
        // Re-sorts the entities after paperEntity was added and the activity indices were set, so
        // the new index 20 takes effect.
        sortEntities();
    }

    private void initScripts() {
    	
    	
    	// The runnable only schedules the task and returns; six seconds later it sets brickPig's
    	// visibility flag to 0.
    	final RunnableAction runnableActionLoad = new RunnableAction(new Runnable() {
            @Override
            public void run() {
            	
            	schedule(new Timer.Task(){
					@Override
					public void run() {
						brickPig.setVisibility(0);
						
					}}, 6f);
            }
            
        });
    	
    	// Shows the hammer and plays construction1 once, clearing the hammer when it completes.
    	// The red brick and child3 both play child3_a1 with repeat count 8.
    	final RunnableAction construction1 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
            	
            	houseSprite.getAnimation().setAttachment("hammer", "hammer");
            	houseSprite.setVisibility(0);
            	houseSprite.getAnimation().setAnimation("construction1", false);
            	houseSprite.getAnimation().play();
                houseSprite.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(final AnimatedEntity entity) {
                    	
                    	 houseSprite.getAnimation().setAttachment("hammer", null);
                    }
                });
            	redBrickSprite.getAnimation().setAnimation("child3_a1", false);
            	redBrickSprite.getAnimation().setRepeatCount(8);
            	redBrickSprite.getAnimation().play();
            	
            	child3Sprite.getAnimation().setAnimation("child3_a1", false);
            	child3Sprite.getAnimation().setRepeatCount(8);
            	child3Sprite.getAnimation().play();
            	// The tag is reset to 0 each time this action runs, so the brick-sound count
            	// starts fresh.
            	child3Sprite.setTag(new Integer(0));
                child3Sprite.getAnimation().setEventListener(new AnimationEventListener() {
					@Override
					public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
						// The sound plays while count is below 9, which covers counts 0 to 8, the
						// first nine events. The counter keeps rising after that, so the tenth
						// event, at count 9, is silent.
						int count =((Integer) child3Sprite.getTag()).intValue();
						if(count<9){
							playSound("bricks", 1);
						}
						count++;
						child3Sprite.setTag(new Integer(count));
					}
					
				});
                // When child3_a1 finishes, child3 switches to looping child3_idle1. Replacing the
                // listener stops this handler from firing again. The replacement clears itself on
                // the next completion, so the idle loop runs with no listener after that.
                child3Sprite.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(final AnimatedEntity entity) {
                    	
                    	child3Sprite.getAnimation().setAnimation("child3_idle1", true);
                    	child3Sprite.getAnimation().play();
                    	child3Sprite.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(final AnimatedEntity entity) {
                            	
                            	child3Sprite.getAnimation().setListener2(null);
                            }
                        });
                    }
                });
            	
            }	
            
        });
    	
    	
        // The opening phase starts the idle animations of the foreground, child3, cloud, sun and
        // tree.
        addPhase(createActionSequence(
                new AnimationAction(fgSprite, "", "fg_idle"),
                new AnimationAction(child3Sprite, "", "child3_idle1"),
                new AnimationAction(cloudSprite, "", "cloud_idle1"),
                new AnimationAction(sunSprite, "", "sun_idle1"),
                new AnimationAction(treeSprite, "", "tree_idle1")
        ));
        
        // Each narration or speech line below is wrapped in its own action-sequence phase.
        addPhase(createActionSequence(
        		new DialogueAction(fgSprite,"s5_a1_aside_1", "猪小弟在森林里走呀走呀，走了很远的路才找到一个卖石头的商店。")
        ));
        addPhase(createActionSequence(
        		new DialogueAction(child3Sprite, "s5_a1_pig3_1_1", "造房子可不能偷懒，我要造一座最结实的房子。")
        ));
        addPhase(createActionSequence(
        		new DialogueAction(child3Sprite, "s5_a1_pig3_1_2", "石头建的房子最合适了。")
        ));
        // construction1 comes first in this sequence, so the building animations start with the
        // narration.
        addPhase(createActionSequence(
        		construction1,
        		new DialogueAction(fgSprite, "s5_a1_aside_2_1", "猪小弟用石头开始垒房子，虽然进度不快，但是房子看上去很结实。")
        ));
        addPhase(createActionSequence(
        		new DialogueAction(fgSprite, "s5_a1_aside_2_2", "垒着垒着，猪小弟发现垒房顶的石头不够了。")
        ));
        addPhase(createActionSequence(
        		new DialogueAction(child3Sprite, "s5_a1_pig3_2_1", "哎呀~~~石头买少了，不够垒房顶了。")
        ));
        addPhase(createActionSequence(
        		new DialogueAction(child3Sprite, "s5_a1_pig3_2_2", "我的钱也不够买更多的石头了，这可怎么办呀。")
        ));
        // Shows instruction s5_p1_e1 before the hide timer in the next phase is set.
        addPhase(new InstructionPhase(this, "s5_p1_e1"));
        
        addPhase(createActionSequence(
        		runnableActionLoad
        ));

        
        // The popup is named with threepig3 and threepig4; threepig3 matches the paper sprite's
        // texture file name.
        addPhase(createNamedPhase("popup.scratch", new String[]{"threepig3", "threepig4"}));
        
        
        final RunnableAction  runnableDraggingEntity = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // Moves brickPig with tween type 3 over 0.5 s to (500, 700) shifted by the world
                // offsets, the same base point used for brick_a.
                Vector2 tmp = new Vector2(500+getOffsetX(), 700+getOffsetY());
                Tween.to(brickPig, 3, 0.5f)
                        .target(tmp.x, tmp.y)
                        .start(getTweenManager());
            }
        });
        
        
        addPhase(createActionSequence(
                runnableDraggingEntity
        ));
        
        addPhase(createActionSequence(
        		new DialogueAction(child3Sprite, "s5_g1_pig3_1", "真棒，我现在有足够垒房顶的石头了。")
        ));
        addPhase(createActionSequence(
        		new DialogueAction(child3Sprite, "s5_g1_pig3_2", "小朋友，你能帮我用石头把房顶垒起来吗？")
        ));
        
        // brickPig is enabled before the final phase, which plays the house's capped animation
        // with the closing line.
        addPhase(new EnablePigPhase(this));
        addPhase(createActionSequence(
        		new AnimationAction(houseSprite, "capped", ""),
        		new DialogueAction(child3Sprite, "s5_g1_pig3_3", "终于完工了，虽然辛苦了点，\n但是我的石头房子一看就很坚固。")
        ));
        
        
    }
    
    
    /**
     * 初始化可交互阶段
     */
    private void initInteractionPhase() {
        // Queued after every story phase; its three click interactions all use child3Sprite, each
        // with its own line.
        final InteractionPhase phase = createWaitPhase();
        addPhase(phase);
        phase.addClickInteraction(new ClickInteraction(
                child3Sprite,
                new DialogueAction(child3Sprite, "s5_pig3_1", "辛苦也是值得的。")
        ));
        phase.addClickInteraction(new ClickInteraction(
        		child3Sprite,
                new DialogueAction(child3Sprite, "s5_pig3_2", "我可以安安心心的住在里面了。")
        ));
        phase.addClickInteraction(new ClickInteraction(
        		child3Sprite,
                new DialogueAction(child3Sprite, "s5_pig3_3", "我肯定是最用心盖房子的。")
        ));
        
    }
    
    /**
     * Phases restart after the fade-in call. The camera moves to (553, 604) plus the offsets over
     * 0.4 s, then a zoom tween toward the world centre runs for 3 s.
     */
    @Override
    public void start() {
        super.start();
        fadeIn();
        restartPhases();
      
        moveCamera(553+getOffsetX(), 604+getOffsetY(), 0.4f);         
        Timeline.createSequence()
        	.push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3f))
        	.start(getTweenManager());
        layoutCover();
    }
    
    /**
     * Plays the background music and restarts it two seconds after it ends.
     */
    public void layoutCover() {
    	 // The false flag is passed with volume 0.5. Each completion registers a fresh listener
    	 // through the new call, so the chain continues for as long as the music keeps completing.
    	 playMusic("bg8", new MusicListener() {
             @Override
             public void onComplete(ListenableMusic entity) {
                 schedule(new Timer.Task() {
                     @Override
                     public void run() {
                         layoutCover();
                     }
                 }, 2f);
             }
         }, false, 0.5f);
    }
    
    /**
     * The delayed task gives fadeOut half a second before game.exit runs.
     */
    @Override
    public void finish() {
        fadeOut();

        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.exit();
            }
        }, 0.5f);

    }
    
    /**
     * Plays s5_g1_e1, a 0.2 s gap and s5_g1_e2 as one sequence. It also tweens brickPig with type
     * 3 to (100, 700) plus the offsets over 0.5 s.
     */
    public class MusicTweenPhase extends AbstractPhase {

        public MusicTweenPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            MusicSequence audio = new MusicSequence(asset.getMusic("s5_g1_e1"), new GapMusic(0.2f), asset.getMusic("s5_g1_e2"));
            audio.play();               
            Vector2 tmp = new Vector2(100+getOffsetX(), 700+getOffsetY());
            Tween tmpTween = Tween.to(brickPig, 3, 0.5f)
                    .target(tmp.x, tmp.y)
                    .start(getTweenManager());
            
            
            tmpTween.setCallback(new TweenCallback(){

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					schedule(new Timer.Task() {
	                    @Override
	                    public void run() {
	                        
	                    }
	                }, 0.5f);
				}});
        }
    }
	
    /**
     * Sets brickBSprite's visibility flag to 0 and alpha to 0, then runs tween type 8 to 1 over
     * 0.5 s. The tween's callback, which fires on completion by default, advances the phase.
     */
    public class FadeInBrickPhase extends AbstractPhase {

        public FadeInBrickPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
        	brickBSprite.setVisibility(0);
        	brickBSprite.setAlpha(0f);
            Tween tmpTween = Tween.to(brickBSprite, 8, 0.5f)
            	.target(1f)
                .start(getTweenManager());
            tmpTween.setCallback(new TweenCallback(){

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					
					advancePhase();
				}});
        }
    }

    
    /**
     * Starts brickPig's loop tween and turns its input on; execute does not call advancePhase
     * itself.
     */
    public class EnablePigPhase extends AbstractPhase{

        public EnablePigPhase(BaseStoryWorld world) {
            super(world);
        }
        
        @Override
        public void execute() {
            ThreepigScene5World.this.brickPig.loopTween();
            ThreepigScene5World.this.brickPig.setEnabled(true);
        }
    }
    
}
