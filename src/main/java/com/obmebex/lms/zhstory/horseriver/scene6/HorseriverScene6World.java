/*
 * Runs one story scene. init looks up the Spine entities, then queues phases in this order: idle
 * animations, a gap step, an interactive portal, another gap step and a wait phase of click
 * dialogues. start rewinds that phase list, moves the camera and starts music; finish fades out
 * and ends the game half a second later. The portal phase shares the entity fields with the world
 * and moves on only after the cattle button has played its whole chain of animations and tweens.
 * Entities must be looked up before the phases are built, because the actions capture the fields.
 */
package com.obmebex.lms.zhstory.horseriver.scene6;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.DragEntity;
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

public class HorseriverScene6World extends BaseStoryWorld implements PointerListener {

    /**
     * Filled by layoutCover and read by the phases and the PortalsPhase callbacks; they stay null
     * until init runs.
     */
    public StoryEntity foreground;
    public StoryEntity tree;
    public StoryEntity river;
    public StoryEntity cattle;
    public StoryEntity horseBaby;
    public StoryEntity portals;
    
    public StoryEntity cat;
    public StoryEntity bird;
    
    public StoryEntity cloud;
    
    public HorseriverScene6World(AssetLoader asset) {
        super(asset);
    }

    /**
     * Order matters: layoutCover must run before initPauseButton and setupDialogue, because their
     * actions are built from the entity fields it assigns. Phases run in the order they are added.
     */
    @Override
    public void init() {
        super.init();

        loadSound("tap");

        layoutCover();
        initPauseButton();
        setupDialogue();
    }

    /**
     * Fetches each entity by a name from the scene's asset table and sets its starting state; the
     * casts expect getEntity to return a StoryEntity for these names.
     */
    private void layoutCover() {

        foreground = (StoryEntity) getEntity("fg");

        cloud = (StoryEntity) getEntity("cloud");
        tree = (StoryEntity) getEntity("tree");
        river = (StoryEntity) getEntity("river_a");
        cattle = (StoryEntity) getEntity("cattle_a");
        // Cattle, cat and bird start at visibility 1 and are switched to 0 only when a portal
        // button summons them.
        cattle.setVisibility(1);
        
        cat = (StoryEntity) getEntity("cat");
        cat.setVisibility(1);
        bird = (StoryEntity) getEntity("bird");
        bird.setVisibility(1);
        
        horseBaby = (StoryEntity) getEntity("horse_baby");
        // An X scale of -1 on the horse_baby bone mirrors the foal's skeleton horizontally.
        horseBaby.getAnimation().getSkeleton().findBone("horse_baby").setScaleX(-1);
        // Placed relative to the world offset; offsets of 0 and 0 put it at (1200, 400).
        horseBaby.setPosition(getOffsetX()+1200, getOffsetY()+400);
        
        portals = (StoryEntity) getEntity("s9_portals");
        // The word picture is attached to the portal skeleton under the name beer. The portal's
        // animation stays disabled and the portal sits at visibility 1 until PortalsPhase shows it
        // and plays its start animation.
        TextureRegion trCattleCharacter = asset.getTextureRegion("word/horseriver3.png");
        portals.getAnimation().setEnabled(false);
        portals.getAnimation().setAttachment("beer", "beer", trCattleCharacter);
        portals.setVisibility(1);
        
        
    }

    /**
     * Adds the first four phases: idle loops for five entities, a dialogue step holding a GapMusic
     * of 2.0f with empty text, the portal interaction, then the same gap step again.
     */
    private void initPauseButton() {
        new RunnableAction(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Phase 1
        addPhase(this.createActionSequence(new AnimationAction(foreground, "", "fg_idle"),
                                           new AnimationAction(cloud, "","cloud_idle"),
                                           new AnimationAction(tree, "","tree_idle"),
                                           new AnimationAction(river, "","river_idle"),
                                           new AnimationAction(horseBaby, "","horse_idle1")));
        
        addPhase(this.createActionSequence(new Action[] {new DialogueAction(foreground, new MusicSequence(new GapMusic(2.0f)), "")}));
        // The phase list stays on this phase until its own advancePhase call, which is made only
        // at the end of the cattle chain.
        addPhase(new PortalsPhase(this));
        addPhase(this.createActionSequence(new Action[] {new DialogueAction(foreground, new MusicSequence(new GapMusic(2.0f)), "")}));
        
    }

    /**
     * Appends the wait phase last, so it starts after the closing gap step. Each click interaction
     * pairs an entity with a key and a line of text: three for the foal and three for the cattle.
     */
    private void setupDialogue() {
        InteractionPhase interactionPhase = this.createWaitPhase();
        this.addPhase(interactionPhase);

        interactionPhase.addClickInteraction(new ClickInteraction(horseBaby, new DialogueAction(horseBaby, "s6_baby_1", "太好了")));
        interactionPhase.addClickInteraction(new ClickInteraction(horseBaby, new DialogueAction(horseBaby, "s6_baby_2", "谢谢牛大叔")));
        interactionPhase.addClickInteraction(new ClickInteraction(horseBaby, new DialogueAction(horseBaby, "s6_baby_3", "我很快就会完成任务")));
        
        // By the time this phase runs, the cattle has been summoned and left at visibility 0 in
        // its idle loop, because PortalsPhase advances only after that.
        interactionPhase.addClickInteraction(new ClickInteraction(cattle, new DialogueAction(cattle, "s6_cattle_1", "小马长大了")));
        interactionPhase.addClickInteraction(new ClickInteraction(cattle, new DialogueAction(cattle, "s6_cattle_2", "小马真是个乖孩子")));
        interactionPhase.addClickInteraction(new ClickInteraction(cattle, new DialogueAction(cattle, "s6_cattle_3", "过河是很简单的事")));

    }

    /**
     * restartPhases rewinds the phase list built in init, so each start replays the scene from the
     * idle phase.
     */
    @Override
    public void start() {
        super.start();
        fadeIn();

        // 重新开始Phase
        this.restartPhases();
        
        // The camera moves to (553, 604) plus the world offset over 0.4f; offsets of 10 and 20
        // give (563, 624).
        this.moveCamera(553+getOffsetX(), 604+getOffsetY(), 0.4f);
        
        // Runs createCenterTween(3.0f) on the world's tween manager, the same manager the portal
        // tweens use.
        Timeline.createSequence().push(createCenterTween(3.0f)).start(getTweenManager());
        
        playMusic("bg", null, false, 1.0f);
    }

    /**
     * Fades out first and calls game.finish half a second later through the world's scheduler, so
     * the fade has that time to play before the game ends.
     */
    @Override
    public void finish() {
        fadeOut();

        this.schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    /**
     * Shows the portal and reacts to drops on its three buttons. It advances only after the cattle
     * button's full sequence. As an inner class, it reads and changes the world's entity fields
     * directly.
     */
    public class PortalsPhase extends AbstractPhase {

        /**
         * Guards button A so the cattle is summoned once per execute; it is set only after
         * portals_click_1 completes.
         */
        private boolean cattleSummoned;

        public PortalsPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Reset on every run, so a restarted scene can summon the cattle again.
            cattleSummoned = false;
            portals.setVisibility(0);
            portals.getAnimation().setAnimation("start", false);
            portals.getAnimation().play();
            // Once start completes, the portal loops portals_idle1. Each button later installs its
            // own listener for its click animation, and that listener also returns the portal to
            // this idle loop.
            portals.getAnimation().setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {
                    portals.getAnimation().setAnimation("portals_idle1", true);
                    portals.getAnimation().play();
                }
            });
            // All handling happens on drop: the release point is tested against each button's
            // bounding box.
            portals.setDragAndDropListener(new DragListener2() {
                
                @Override
                public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY,
                        float dragX, float dragY) {
                 
                }
                
                // each button on the portal releases a different animal
                @Override
                public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY,
                        float dragX, float dragY) {
                    // These are three separate checks, not else-if, so a drop inside more than one
                    // box runs every matching branch.
                    if(!cattleSummoned && portals.getAnimation().hitBoundingBox("bb_button_a", touchX, touchY)){
                        portals.getAnimation().setAnimation("portals_click_1", false);
                        portals.getAnimation().play();
                        portals.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                portals.getAnimation().setAnimation("portals_idle1", true);
                                portals.getAnimation().play();
                            
                                cattleSummoned = true;
                                // The cattle appears at (875, 400) plus the offset, at scale 0,
                                // with cattle_run looping.
                                cattle.setPosition(875 + getOffsetX(), 400 + getOffsetY());
                                cattle.setVisibility(0);
                                cattle.setScale(0);
                                cattle.getAnimation().setAnimation("cattle_run", true);
                                cattle.getAnimation().play();
                                // The type 7 tween goes to 0.5 in 0.3 s. The type 1 tween aims 200
                                // past the current X in 2 s: a getX of 875 gives a target of 1075.
                                Tween.to(cattle, 7, 0.3f).target(0.5f).start(getTweenManager());
                                final Tween t1 = Tween.to(cattle, 1, 2.0f).target(cattle.getX() + 200).start(getTweenManager());
                                // The callback fires when the 2 s move completes.
                                t1.setCallback(new TweenCallback(){

                                    @Override
                                    public void onEvent(int arg0, BaseTween<?> arg1) {
                                        cattle.getAnimation().setAnimation("cattle_idle1", true);
                                        cattle.getAnimation().play();
                                        
                                        // After one more second, the portal plays closedfield
                                        // once, then is set to visibility 1 and advancePhase moves
                                        // the story on. This is the only exit from PortalsPhase.
                                        schedule(new Timer.Task() {
                                            @Override
                                            public void run() {
                                                
                                                portals.getAnimation().setAnimation("closedfield", false);
                                                portals.getAnimation().play();
                                                portals.getAnimation().setListener2(new AnimationListener() {
                                                    @Override
                                                    public void onComplete(AnimatedEntity entity) {
                                                        portals.setVisibility(1);
                                                        advancePhase();
                                                    }
                                                });
                                            }
                                        }, 1.0f);
                                    }
                                    
                                });
                            }
                        });
                    }
                    // Buttons B and C have no guard and never advance the phase, so the cat and
                    // bird can be summoned any number of times.
                    if(portals.getAnimation().hitBoundingBox("bb_button_b", touchX, touchY)){
                        portals.getAnimation().setAnimation("portals_click_2", false);
                        portals.getAnimation().play();
                        portals.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                portals.getAnimation().setAnimation("portals_idle1", true);
                                portals.getAnimation().play();
                            
                                // The cat is centred at (925, 480) plus the offset. The move
                                // target is getX plus 500 plus the X offset; with an offset of 0
                                // and a getX of 900, the target is 1400.
                                cat.setCenter(925 + getOffsetX(), 480 + getOffsetY());
                                cat.setVisibility(0);
                                cat.setScale(0.0f);
                                cat.getAnimation().setAnimation("cat", true);
                                cat.getAnimation().play();
                                Tween.to(cat, 7, 0.3f).target(1.0f).start(getTweenManager());
                                final Tween t1 = Tween.to(cat, 1, 2.0f).target(cat.getX() + 500 + getOffsetX()).start(getTweenManager());
                                t1.setCallback(new TweenCallback(){

                                    @Override
                                    public void onEvent(int arg0, BaseTween<?> arg1) {
                                        // When the move ends, the cat's animation stops and it
                                        // goes back to visibility 1, ready for another summon.
                                        cat.getAnimation().stop();
                                        cat.setVisibility(1);
                                    }
                                    
                                });
                            }
                        });
                    }
                    if(portals.getAnimation().hitBoundingBox("bb_button_c", touchX, touchY)){
                        portals.getAnimation().setAnimation("portals_click_3", false);
                        portals.getAnimation().play();
                        portals.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                portals.getAnimation().setAnimation("portals_idle1", true);
                                portals.getAnimation().play();
                            
                                // Same steps as the cat: the same spawn point, scale tween and
                                // distance, but with the looping fly animation.
                                bird.setCenter(925 + getOffsetX(), 480 + getOffsetY());
                                bird.setVisibility(0);
                                bird.setScale(0f);
                                bird.getAnimation().setAnimation("fly", true);
                                bird.getAnimation().play();
                                Tween.to(bird, 7, 0.3f).target(1.0f).start(getTweenManager());
                                final Tween t1 = Tween.to(bird, 1, 2.0f).target(bird.getX() + 500 + getOffsetX()).start(getTweenManager());
                                t1.setCallback(new TweenCallback(){

                                    @Override
                                    public void onEvent(int arg0, BaseTween<?> arg1) {
                                        // Ends like the cat: the animation stops and visibility
                                        // returns to 1.
                                        bird.getAnimation().stop();
                                        bird.setVisibility(1);
                                    }
                                    
                                });
                            }
                        });
                    }
                } 
            });
        }
    }

}
