/*
 * Builds the scene-six world from three cached entities: road, pig1 and wolf. It adds two phases
 * in order: first one action sequence giving each entity an AnimationAction with s6_idle, then a
 * wait phase holding click interactions for pig1 and wolf. start fades in and restarts the phases,
 * and finish fades out and ends the game from a scheduled task.
 */
package com.obmebex.lms.zhstory.tree.pig.scene6;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;

public class TreePigScene6World extends BaseStoryWorld implements PointerListener {

    /**
     * These stay null until layoutCover assigns them, and every action built afterwards captures
     * whatever they hold at construction time.
     */
    public StoryEntity wolfSprite, pig1Sprite, 
    					roadSprite;

    /**
     * 带参构造函数，初始化时需要赋值
     * 
     * @param asset 场景资源
     */
    public TreePigScene6World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // With both offsets zero the target is (600, 400); a getOffsetX() of 40 gives x = 640.
        moveCamera(600.0F + getOffsetX(), 400.0F + getOffsetY(), 0.5f);

        // 实例化背景
        layoutCover();

        // 开启部分连续动画
        startIdleAnimations();

        // 初始化点击事件
        initInteractions();
    }

    private void layoutCover() {
        // The keys are the names listed in this package's AssetInfo.data; the cast throws
        // ClassCastException if the entity is not a StoryEntity.
        roadSprite = (StoryEntity) getEntity("road");
        pig1Sprite = (StoryEntity) getEntity("pig1");
        wolfSprite = (StoryEntity) getEntity("wolf");
    }

    private void startIdleAnimations() {
        addPhase(createActionSequence(
                                new AnimationAction(roadSprite, "", "s6_idle")
                                ,new AnimationAction(pig1Sprite, "", "s6_idle")
                                ,new AnimationAction(wolfSprite, "", "s6_idle")
                            ));
    }

    
    private void initInteractions() {
    	// Added after the idle sequence, this wait phase is the second phase. pig1 and wolf each
    	// get three entries that share s6_talk/s6_idle and differ only in the dialogue key.
    	InteractionPhase p = createWaitPhase();
    	addPhase(p);
        p.addClickInteraction(new ClickInteraction(pig1Sprite,
       		new AnimationAction(pig1Sprite, "s6_talk", "s6_idle")
       		,new DialogueAction(pig1Sprite, "s6_pig1_1", "")

        ));
        p.addClickInteraction(new ClickInteraction(pig1Sprite,
       		new AnimationAction(pig1Sprite, "s6_talk", "s6_idle")
       		,new DialogueAction(pig1Sprite, "s6_pig1_2", "")

        ));
        p.addClickInteraction(new ClickInteraction(pig1Sprite,
       		new AnimationAction(pig1Sprite, "s6_talk", "s6_idle")
       		,new DialogueAction(pig1Sprite, "s6_pig1_3", "")

        ));
        p.addClickInteraction(new ClickInteraction(wolfSprite,
       		new AnimationAction(wolfSprite, "s6_talk", "s6_idle")
       		,new DialogueAction(wolfSprite, "s6_wolf_1", "")

        ));
        p.addClickInteraction(new ClickInteraction(wolfSprite,
       		new AnimationAction(wolfSprite, "s6_talk", "s6_idle")
       		,new DialogueAction(wolfSprite, "s6_wolf_2", "")

        ));
        p.addClickInteraction(new ClickInteraction(wolfSprite,
       		new AnimationAction(wolfSprite, "s6_talk", "s6_idle")
       		,new DialogueAction(wolfSprite, "s6_wolf_3", "")

        ));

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
        // Unlike scenes seven and eight, which call notifyDone, this task calls game.finish, after
        // the 0.5f delay passed to scheduleTask.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }
}
