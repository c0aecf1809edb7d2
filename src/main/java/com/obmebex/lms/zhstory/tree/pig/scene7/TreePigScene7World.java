/*
 * Builds scene seven as an ordered list of phases added in init. startIdleAnimations adds nine
 * action sequences over five cached entities, with a DoorGatePhase after each of the first three.
 * Each gate installs a drag listener on the wood house, and its onDragEnd calls advancePhase on
 * this world. initInteractions then adds a wait phase with click interactions for pig1 and pig2,
 * making it the thirteenth and last phase. start fades in and restarts the phases, and finish
 * fades out and calls game.notifyDone from a scheduled task.
 */
package com.obmebex.lms.zhstory.tree.pig.scene7;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.StoryEntity;

public class TreePigScene7World extends BaseStoryWorld implements PointerListener {

    /**
     * These stay null until layoutCover runs, and every action and gate built later reads them, so
     * the lookups must come first in init.
     */
    public StoryEntity foregroundSprite, pig1Sprite, 
    					pig2Sprite, woodHouseSprite, 
    					scene3Sprite;

    /**
     * 带参构造函数，初始化时需要赋值
     * 
     * @param asset 场景资源
     */
    public TreePigScene7World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // The camera target is (600, 400) when both offsets are zero, and the offsets shift it.
        moveCamera(600.0F + getOffsetX(), 400.0F + getOffsetY(), 0.5f);

        // 实例化背景
        layoutCover();

        // 开启部分连续动画
        startIdleAnimations();

        // 初始化点击事件
        initInteractions();
    }

    private void layoutCover() {
        // scene3 and fg_scene3 are names from this package's AssetInfo.data and fill scene3Sprite
        // and foregroundSprite; a non-StoryEntity result would throw ClassCastException.
        scene3Sprite = (StoryEntity) getEntity("scene3");
        foregroundSprite = (StoryEntity) getEntity("fg_scene3");
        pig2Sprite = (StoryEntity) getEntity("pig2");
        pig1Sprite = (StoryEntity) getEntity("pig1");
        woodHouseSprite = (StoryEntity) getEntity("wood_house");
    }

    private void startIdleAnimations() {
        // In this first sequence only pig1 gets a first animation name, s7_a1. The other four
        // entities have an empty first name and an idle second name.
        com.obmebex.lms.zhstory.framework.phase.Phase p = createActionSequence(
                                new AnimationAction(scene3Sprite, "", "s7_idle")
                                ,new AnimationAction(foregroundSprite, "", "s7_idle")
                                ,new AnimationAction(pig1Sprite, "s7_a1", "s7_idle1")
                                ,new AnimationAction(pig2Sprite, "", "s7_idle1")
                                ,new AnimationAction(woodHouseSprite, "", "s7_idle1")
                                );
        addPhase(p);
        
        // Each gate is a new instance. The sequence added next follows it in phase order, and the
        // gate itself calls advancePhase when a drag on the wood house ends.
        p = new DoorGatePhase(this);
        addPhase(p);
        
        // This s7_g1 sequence is added three times, once after each gate, and gives pig1, pig2 and
        // the wood house s7_g1.
        p = createActionSequence(
                new AnimationAction(scene3Sprite, "", "s7_idle")
                ,new AnimationAction(foregroundSprite, "", "s7_idle")
                ,new AnimationAction(pig1Sprite, "s7_g1", "s7_idle1")
                ,new AnimationAction(pig2Sprite, "s7_g1", "s7_idle1")
                ,new AnimationAction(woodHouseSprite, "s7_g1", "s7_idle1")
        );
        addPhase(p);
        
        p = new DoorGatePhase(this);
        addPhase(p);
        
        p = createActionSequence(
                new AnimationAction(scene3Sprite, "", "s7_idle")
                ,new AnimationAction(foregroundSprite, "", "s7_idle")
                ,new AnimationAction(pig1Sprite, "s7_g1", "s7_idle1")
                ,new AnimationAction(pig2Sprite, "s7_g1", "s7_idle1")
                ,new AnimationAction(woodHouseSprite, "s7_g1", "s7_idle1")
        );
        addPhase(p);
        
        p = new DoorGatePhase(this);
        addPhase(p);
        
        p = createActionSequence(
                new AnimationAction(scene3Sprite, "", "s7_idle")
                ,new AnimationAction(foregroundSprite, "", "s7_idle")
                ,new AnimationAction(pig1Sprite, "s7_g1", "s7_idle1")
                ,new AnimationAction(pig2Sprite, "s7_g1", "s7_idle1")
                ,new AnimationAction(woodHouseSprite, "s7_g1", "s7_idle1")
        );
        addPhase(p);
        
        // No gate follows the third g1 sequence. Here pig2 plays s7_a1, and the next sequence
        // gives pig2 and the house s7_a2.
        p = createActionSequence(
                new AnimationAction(scene3Sprite, "", "s7_idle")
                ,new AnimationAction(foregroundSprite, "", "s7_idle")
                ,new AnimationAction(pig1Sprite, "", "s7_idle1")
                ,new AnimationAction(pig2Sprite, "s7_a1", "s7_idle1")
                ,new AnimationAction(woodHouseSprite, "", "s7_idle1")
        );
        addPhase(p);
        
        p = createActionSequence(
                new AnimationAction(scene3Sprite, "", "s7_idle")
                ,new AnimationAction(foregroundSprite, "", "s7_idle")
                ,new AnimationAction(pig1Sprite, "", "s7_idle1")
                ,new AnimationAction(pig2Sprite, "s7_a2", "s7_idle1")
                ,new AnimationAction(woodHouseSprite, "s7_a2", "s7_idle1")
        );
        addPhase(p);
        
        // The last three sequences are identical: pig2 and the house switch to s7_idle2, while
        // pig1 stays on s7_idle1.
        p = createActionSequence(
                new AnimationAction(scene3Sprite, "", "s7_idle")
                ,new AnimationAction(foregroundSprite, "", "s7_idle")
                ,new AnimationAction(pig1Sprite, "", "s7_idle1")
                ,new AnimationAction(pig2Sprite, "", "s7_idle2")
                ,new AnimationAction(woodHouseSprite, "", "s7_idle2")
        );
        addPhase(p);
        
        p = createActionSequence(
                new AnimationAction(scene3Sprite, "", "s7_idle")
                ,new AnimationAction(foregroundSprite, "", "s7_idle")
                ,new AnimationAction(pig1Sprite, "", "s7_idle1")
                ,new AnimationAction(pig2Sprite, "", "s7_idle2")
                ,new AnimationAction(woodHouseSprite, "", "s7_idle2")
        );
        addPhase(p);
        
        p = createActionSequence(
                new AnimationAction(scene3Sprite, "", "s7_idle")
                ,new AnimationAction(foregroundSprite, "", "s7_idle")
                ,new AnimationAction(pig1Sprite, "", "s7_idle1")
                ,new AnimationAction(pig2Sprite, "", "s7_idle2")
                ,new AnimationAction(woodHouseSprite, "", "s7_idle2")
        );
        addPhase(p);
    }

    private void initInteractions() {
    	// Added after all twelve startIdleAnimations phases, this wait phase comes last. pig1's
    	// talk actions give s7_idle2 as the second name and pig2's give s7_idle. Each pig has
    	// three entries that differ only in the dialogue key.
    	InteractionPhase p = createWaitPhase();
    	addPhase(p);
        p.addClickInteraction(new ClickInteraction(pig1Sprite, new AnimationAction(pig1Sprite, "s7_talk", "s7_idle2"),
                new DialogueAction(pig1Sprite, "s7_pig1_1", "")));
        p.addClickInteraction(new ClickInteraction(pig1Sprite, new AnimationAction(pig1Sprite, "s7_talk", "s7_idle2"),
                new DialogueAction(pig1Sprite, "s7_pig1_2", "")));
        p.addClickInteraction(new ClickInteraction(pig1Sprite, new AnimationAction(pig1Sprite, "s7_talk", "s7_idle2"),
                new DialogueAction(pig1Sprite, "s7_pig1_3", "")));
        p.addClickInteraction(new ClickInteraction(pig2Sprite, new AnimationAction(pig2Sprite, "s7_talk", "s7_idle"),
                new DialogueAction(pig2Sprite, "s7_pig2_1", "")));
        p.addClickInteraction(new ClickInteraction(pig2Sprite, new AnimationAction(pig2Sprite, "s7_talk", "s7_idle"),
                new DialogueAction(pig2Sprite, "s7_pig2_2", "")));
        p.addClickInteraction(new ClickInteraction(pig2Sprite, new AnimationAction(pig2Sprite, "s7_talk", "s7_idle"),
                new DialogueAction(pig2Sprite, "s7_pig2_3", "")));

	}

	@Override
    public void start() {
        super.start();
        fadeIn();
        restartPhases();
        tweenCenterCamera(2.5F);
    }

    @Override
    public void finish() {
        fadeOut();
        // notifyDone runs inside the task, so it happens after the 0.5f delay passed to
        // scheduleTask and not in the same call as fadeOut.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.notifyDone();
            }
        }, 0.5f);
    }

    
    // 等待点击木屋门后进入下一阶段
    public class DoorGatePhase extends AbstractPhase {

        /**
         * The world argument goes only to the superclass; the listener reaches the enclosing
         * TreePigScene7World through the inner-class reference instead.
         */
        public DoorGatePhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Writes a marker line to standard output each time a gate executes.
            System.out.println("**********************in S7G1**********************");
            
            // Because this is an inner class, woodHouseSprite is the enclosing world's field,
            // which layoutCover must already have set. Each execution passes in a new listener
            // object.
            woodHouseSprite.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDragStart(DragEntity container, float touchX, float touchY, float orgX, float orgY,
                        float dragX, float dragY) {

                }

                // The advance is tied to the end of a drag, and onDragStart does nothing.
                @Override
                public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY,
                        float dragX, float dragY) {
                    System.out.println("**********************click the door**********************");
                    
                    // The enclosing world is named explicitly because a bare this inside the
                    // anonymous listener would mean the listener.
                    TreePigScene7World.this.advancePhase();
                }
            });
        }
    }
    
}
