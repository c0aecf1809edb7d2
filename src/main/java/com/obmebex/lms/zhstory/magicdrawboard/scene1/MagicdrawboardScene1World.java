/*
 * Builds and runs this story scene. init first looks up the loaded entities and adds a paper
 * sprite. It then queues a fixed list of phases: narration, the fairy's entrance, and the handing
 * over of the drawing board. A final wait phase lets clicks on the boy or the fairy play short
 * lines. The entity fields are shared by all of these actions and callbacks. start restarts the
 * phases and moves the camera. The inner phases DelayedStart and PaperSettle each finish by
 * calling advancePhase from a timer.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene1;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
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

public class MagicdrawboardScene1World extends BaseStoryWorld implements PointerListener
{
    /**
     * These fields are filled by layoutCover from the loaded entities by name, and they stay null
     * until init has run.
     */
    public StoryEntity scene;
    public StoryEntity treeA1;
    public StoryEntity treeBc;
    public StoryEntity fairy;
    
    public StoryEntity boy;
    public StoryEntity houseA;
    public StoryEntity stoneA;
    /**
     * Built from a texture in layoutCover rather than looked up, since the asset table only holds
     * a position for "paper".
     */
    public SpriteEntity paper;
    public StoryEntity cloud;
    

    public MagicdrawboardScene1World (AssetLoader asset)
    {
        super(asset);
    }
    
    /**
     * 游戏初始化.
     */
    @Override
    public void init()
    {
        // layoutCover must run before initPauseButton, because the actions built there are given
        // the entity fields' values at construction time and would otherwise get null.
        // initInteraction comes last, so its wait phase is queued after every story phase.
        super.init();
        loadSound("tap");
        layoutCover();
        initPauseButton();
        initInteraction();
    }
    
    private void layoutCover()
    {
        cloud = (StoryEntity)findEntity("cloud");
        treeA1 = (StoryEntity)findEntity("tree_a1");
        treeBc = (StoryEntity)findEntity("tree_bc");
        houseA = (StoryEntity)findEntity("house_a");
        stoneA = (StoryEntity)findEntity("stone_a");
        stoneA.getAnimation().setAttachment("stone_painting", null);
        boy = (StoryEntity)findEntity("boy");
        boy.setPointAtEntity(-323.35f, -70.95f);
        // The touch box is shifted by the world offsets. With both offsets at 0, it spans x 240 to
        // 440 and y 360 to 1060.
        boy.setTouchBound(new Rectangle(240+getOffsetX(), 360+getOffsetY(), 200, 700));
        
        fairy = (StoryEntity)findEntity("fairy");
        // The fairy starts at visibility 1 and is switched to 0 by the aniFairy action when she
        // enters. The paper follows the same 1 then 0 pattern.
        fairy.setVisibility(1);
        fairy.setPointAtEntity(47.53f, 88.44f);
        fairy.setOffset(95f, -340f);
        fairy.setSelected(true);
        // The texture comes from the scene's asset path plus a file name, not from the asset
        // table. magicdrawboard1 is also one of the images passed to the popup.scratch phase.
        TextureRegion trItemEntity = storyAsset.getTextureRegion(storyAsset.getAssetPath() + "/magicdrawboard1.png");
        paper = new SpriteEntity(trItemEntity);
        addEntity(paper);
        //根据位点设置居中
        paper.setCenter(findEntity("paper").getCenter());
        paper.setActivityIndex(20);
       
        paper.setVisibility(1);
        
       // Called after addEntity, so the new paper sprite is included in the sort.
       sortEntities();
    }
    
    /**
     * Queues the scripted phases in play order. First come the opening animations, a 2.5 second
     * pause and three narration lines. Then come the fairy's entrance and idle loops, an
     * instruction, hiding the paper, the scratch popup, the paper settling, and three closing
     * dialogue lines.
     */
    private void initPauseButton()
    {
          // Plays boy_a1 once; when it completes, the listener switches the boy to looping boy_a2.
          RunnableAction aniFireWood0 = new RunnableAction(new Runnable(){

                @Override
                public void run()
                {
                   boy.getAnimation().setAnimation("boy_a1", false);
                   boy.getAnimation().play();
                   boy.getAnimation().setListener2(new AnimationListener(){

                    @Override
                    public void onComplete(AnimatedEntity ani)
                    {
                        boy.getAnimation().setAnimation("boy_a2", true);
                        boy.getAnimation().play();
                    }
                       
                   });
                }
            });
          
         // Only schedules the hide: the paper is set to visibility 0 ten seconds after this action
         // runs, not during it.
         RunnableAction rePaper = new RunnableAction(new Runnable(){

            @Override
            public void run()
            {
                schedule(new Timer.Task() {
                    
                    @Override
                    public void run() {
                        paper.setVisibility(0);
                    }
                }, 10);
                
            }
        });
         
        // The boy, cloud and tree animations and the start voice are grouped into one opening
        // phase.
        addPhase(createActionSequence(//对话框对话
               aniFireWood0,new AnimationAction(cloud,"","cloud"),new AnimationAction(treeA1, "", "bg2"),
               new AnimationAction(treeBc, "", "bg2"),new DialogueAction(cloud,"startvoice", "")
               ));//开始动画
         
        // Holds the sequence for 2.5 seconds before the first narration line.
        addPhase(new DelayedStart(this, 2.5f));
        
        // Each narration line is its own phase, so the three lines play one phase at a time rather
        // than together.
        addPhase(createActionSequence(
            new DialogueAction(cloud,"s1_a1_aside_1_1","从前有一个很喜欢画画的小男孩，他家里很穷，一直买不起画笔和画板。")
         ));
         
         addPhase(createActionSequence(
            new DialogueAction(cloud,"s1_a1_aside_1_2","但是他不气馁，平时还是坚持练习画画。")
         ));
         
         addPhase(createActionSequence(
            new DialogueAction(cloud,"s1_a1_aside_1_3","他用各种生活中的东西来代替画板和画笔，\n经过多年的练习他画画的技巧越来越好了。")
         ));
        
        // Plays the entrance sound, sets the fairy to visibility 0 and hooks her animation events.
        // onEvent checks neither type nor eventName, so every event the fairy's animation sends
        // runs this reaction. The boy speaks, jumps once, then loops boy_idle4 while the narration
        // line starts.
        RunnableAction aniFairy = new RunnableAction(new Runnable(){

            @Override
            public void run()
            {
                playSound("fairyin");
                fairy.setVisibility(0);
                fairy.getAnimation().setEventListener(new AnimationEventListener() {
                    
                    @Override
                    public void onEvent(AnimatedEntity ani, String type, String eventName)
                    {
                        // Executed directly from the listener, outside the phase sequence.
                        new DialogueAction(boy,"boy_talk_3","s1_a2_boy_1_1","啊~~~").execute();
                        
                        boy.getAnimation().setAnimation("boy_jump", false);
                        boy.getAnimation().play();
                        boy.getAnimation().setListener2(new AnimationListener()
                        {

                            @Override
                            public void onComplete(AnimatedEntity ani)
                            {
                                boy.getAnimation().setAnimation("boy_idle4", true);
                                boy.getAnimation().play();
                                // This narration starts from inside the completion callback, not
                                // as a queued phase.
                                new DialogueAction(cloud,"s1_a2_aside_1_1","小男孩的勤奋终于感动了一位仙女，她要送给小男孩一块神奇的画板。").execute();
                            }
                            
                        });
                    }
                });
            }
            
        });
        
        // aniFairy comes before fairy_a1 in the sequence, so the event listener is set before that
        // animation plays.
        addPhase(createActionSequence(//出现，跳动
                aniFairy, new AnimationAction(fairy, "fairy_a1", "fairy_idle1")
                ));
        
        // This and the next six phases are identical, each playing fairy_idle1 again as a phase of
        // its own.
        addPhase(createActionSequence(
            new AnimationAction(fairy, "fairy_idle1", "fairy_idle1")
         ));
        
        addPhase(createActionSequence(
                new AnimationAction(fairy, "fairy_idle1", "fairy_idle1")
                ));
        
        addPhase(createActionSequence(
                new AnimationAction(fairy, "fairy_idle1", "fairy_idle1")
                ));
        
        addPhase(createActionSequence(
                new AnimationAction(fairy, "fairy_idle1", "fairy_idle1")
                ));
        
        addPhase(createActionSequence(
                new AnimationAction(fairy, "fairy_idle1", "fairy_idle1")
                ));
        
        addPhase(createActionSequence(
                new AnimationAction(fairy, "fairy_idle1", "fairy_idle1")
                ));
        
        addPhase(createActionSequence(
                new AnimationAction(fairy, "fairy_idle1", "fairy_idle1")
                ));
        addPhase(new InstructionPhase(this, "s1_p1_e1"));
        // Queued before the popup, so the ten second hide timer starts just before the scratch
        // phase.
        addPhase(createActionSequence(rePaper));
        
        // The popup phase is given two image names; magicdrawboard1 matches the paper texture's
        // file name.
        addPhase(createNamedPhase("popup.scratch", new String []{"magicdrawboard1","magicdrawboard2"}));
        addPhase(new PaperSettle(this));
        addPhase(createActionSequence(//对话框对话
                new DialogueAction(fairy,"s1_p1_fairy_1","这块画板最神奇的地方\n就是，如果在正面画画，\n不管画什么都会变成真的\n东西从画板上跳出来。")));
        addPhase(createActionSequence(//对话框对话
                new DialogueAction(fairy,"s1_p1_fairy_2","但如果在反面画画，就会\n把人画进画板里变成一幅画，\n然后人就在世界上消失了。")));
        
        addPhase(createActionSequence(
                new DialogueAction(boy,"boy_talk_3","s1_p1_boy_1","太棒了，我现在有自己的画板了。")));
    }
    
    /**
     * Adds the closing wait phase: four click lines for the boy and five for the fairy.
     */
    private void initInteraction()
    {
        InteractionPhase p;
        addPhase(p = createWaitPhase());
        p.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_3", "s1_boy_1", "我终于有画板了。")));
        p.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_3", "s1_boy_2", "我要画好多好多画。")));
        p.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_3", "s1_boy_3", "我真幸运。")));
        p.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_3", "s1_boy_4", "这块画板真的有这么神奇吗？")));

        p.addClickInteraction(new ClickInteraction(fairy, new DialogueAction(fairy, "s1_fairy_1", "我今天做了一件好事。")));
        p.addClickInteraction(new ClickInteraction(fairy, new DialogueAction(fairy, "s1_fairy_2", "他真是个努力的孩子。")));
        p.addClickInteraction(new ClickInteraction(fairy, new DialogueAction(fairy, "s1_fairy_3", "希望他不要用画板做坏事。")));
        p.addClickInteraction(new ClickInteraction(fairy, new DialogueAction(fairy, "s1_fairy_4", "我要再去帮助其他的小朋友。")));
        p.addClickInteraction(new ClickInteraction(fairy, new DialogueAction(fairy, "s1_fairy_5", "我最喜欢努力的小朋友了。")));
    }
    
    @Override
    public void start()
    {
        super.start();
        restartPhases();
        // The camera point is in scene coordinates plus the world offsets, the same way as the
        // boy's touch box.
        moveCamera(553+getOffsetX(), 604+getOffsetY(), 0.4f);
        
        tweenCenterCamera(3.0f);
        playMusic("startthestory", null, true, 0.5f);
    }
    
    @Override
    public void finish()
    {
        // The game exits 0.5 seconds after the base finish runs, from a scheduled task.
        super.finish();
        schedule(new Timer.Task(){
            @Override
            public void run()
            {
                game.exit();
            }
        }, 0.5f);
    }
    
   /**
    * A phase that does nothing but wait. execute returns at once, and advancePhase runs from a
    * timer after delay seconds, for example 2.5 in the phase list.
    */
   public class DelayedStart extends AbstractPhase
   {
        public float delay;
        
        public DelayedStart(BaseStoryWorld world, float delay)
        {
            super(world);
            this.delay = delay;
        }

        @Override
        public void execute()
        {
            schedule(new Timer.Task()
            {
                @Override
                public void run()
                {
                    advancePhase();
                }
                
            }, this.delay);
        }
        
    }
   
   
 /**
  * Moves the paper to a fixed point and then advances the phase. The target subtracts half the
  * paper's size from the point. With a width of 200 and an x offset of 0, x becomes 415.69 − 100 =
  * 315.69.
  */
 public class PaperSettle extends AbstractPhase
 {
     public PaperSettle(BaseStoryWorld world)
     {
         super(world);
     }
 
     @Override
     public void execute()
     {
         Vector2 vec = new Vector2(0,0);
         vec.x = 415.69f + getOffsetX() - paper.getWidth()/2;
         vec.y = 589.09f + getOffsetY() - paper.getHeight()/2;
         // With the tween engine's default trigger, this callback fires when the 0.5 second tween
         // completes. The next phase starts a further 0.5 seconds later.
         Tween.to(paper, 3, 0.5f).target(vec.x, vec.y).start(getTweenManager()).setCallback(new TweenCallback(){
 
             @Override
             public void onEvent(int type, BaseTween<?> source)
             {
                 // Sets visibility back to 1, the value it had at layout, after rePaper set it to
                 // 0.
                 paper.setVisibility(1);
                 boy.getAnimation().setAnimation("boy_idle5", true);
                 boy.getAnimation().play();
                 schedule(new Timer.Task()
                 {
                     @Override
                     public void run()
                     {
                         advancePhase();
                     }
                     
                 }, 0.5f);
             }
         });
     }
     
 }
}
