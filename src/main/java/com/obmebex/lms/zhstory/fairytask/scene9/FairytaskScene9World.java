/*
 * Plays the closing celebration scene, which runs two narrated phases and then waits for clicks.
 * init fetches the named entities first, because the phases built next capture those fields when
 * they are constructed. The first phase starts every villager's intro clip and the spirits' and
 * cloud's animations before its narration, and the second phase adds one more narration line. The
 * wait phase then gives each spirit and villager a line of dialogue when clicked. finish tells the
 * game it is done half a second later.
 */
package com.obmebex.lms.zhstory.fairytask.scene9;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;

public class FairytaskScene9World extends BaseStoryWorld {
    /**
     * Must match the number of villager entries in the scene's asset list; here both are 5.
     */
    public static final int VILLAGER_COUNT = 5;

    public StoryEntity spirit1;
    public StoryEntity spirit2;
    public StoryEntity spirit3;
    public StoryEntity scene9;
    public StoryEntity cloud;
    public StoryEntity[] villagers = new StoryEntity[VILLAGER_COUNT];


    public FairytaskScene9World(AssetLoader assetHelper) {
        super(assetHelper);
    }

    @Override
    public void init() {
        super.init();
        layoutCover();
        initPauseButton();
        setupInteractions();
    }

    private void layoutCover() {

        this.cloud = (StoryEntity) getEntity("cloud");
        this.scene9 = (StoryEntity) getEntity("scene9");

        // The spirits stand in a row 300 units above the origin, at x 430, 580 and 720 for spirits
        // 3, 2 and 1 from left to right, all at 85% size.
        this.spirit1 = (StoryEntity) getEntity("spirit_1");
        spirit1.setScale(0.85f);
        spirit1.setPosition(720 + getOriginX(), getOriginY() + 300);

        this.spirit2 = (StoryEntity) getEntity("spirit_2");
        spirit2.setScale(0.85f);
        spirit2.setPosition(580 + getOriginX(), getOriginY() + 300);

        this.spirit3 = (StoryEntity) getEntity("spirit_3");
        spirit3.setScale(0.85f);
        spirit3.setPosition(430 + getOriginX(), getOriginY() + 300);

        for (int i = 0; i < villagers.length; i++) {
            // Villagers are fetched by the prefix "villager" and index 0 to 4, not by full name.
            villagers[i] = (StoryEntity) getSuffixedEntity("villager", i);
        }
    }

    private void initPauseButton() {
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {

                    @Override
                    public void run() {
                        for (int i = 0; i < villagers.length; i++) {
                            // The loop values are copied into finals so that the listener made in
                            // this pass keeps its own villager and 1-based number; villager 0
                            // plays "villager1_a1".
                            final StoryEntity villager = villagers[i];
                            final int index = i + 1;
                            villagers[i].getAnimationEntity().playAnimation("villager" + index + "_a1", false); // 调用动画
                            villagers[i].getAnimationEntity().play();


                            // When this listener fires, it switches the villager to its looping
                            // idle clip and removes itself, so the switch happens only once.
                            villagers[i].getAnimationEntity().setListener2(new AnimationStartListener() {
                                @Override
                                public void onStart(AnimatedEntity entity) {
                                    ((SpineAnimationEntity) villager.getAnimationEntity()).playAnimation("villager" + index + "_idle1", true);
                                    ((SpineAnimationEntity) villager.getAnimationEntity()).play();
                                    ((SpineAnimationEntity) villager.getAnimationEntity()).setListener2(null);
                                }
                            });
                        }
                    }
                }),
                new AnimationAction(spirit1, "s8_spirit1_a1", "spirit1_idle1"),
                new AnimationAction(spirit2, "s8_spirit2_a1", "spirit2_idle1"),
                new AnimationAction(spirit3, "s8_spirit3_a1", "spirit3_idle1"),
                new AnimationAction(cloud, "", "bg1"),
                new DialogueAction(scene9, "s9_a1_aside_1", "三个小精灵在各自完成了任务以后一起结伴回了精灵王国。\n他们顺利完成了任务，受到了王国里所有精灵们的夹道欢迎。")
        ));

        addPhase(createActionSequence(
                new DialogueAction(scene9, "s9_a1_aside_2", "他们帮助了三个小朋友，也经过了成年礼的考验，现在他们很自豪的成为了成年精灵。")
        ));
    }

    private void setupInteractions() {
        // Added last, so it runs after both narration phases; every villager shares one dialogue
        // id and line.
        InteractionPhase phase = createWaitPhase();
        addPhase(phase);

        phase.addClickInteraction(new ClickInteraction(spirit1, new DialogueAction(spirit1, "s9_red_1", "谢谢大家来帮我们庆祝")));
        phase.addClickInteraction(new ClickInteraction(spirit2, new DialogueAction(spirit2, "s9_yellow_1", "我以后也要多帮助别人")));
        phase.addClickInteraction(new ClickInteraction(spirit3, new DialogueAction(spirit3, "s9_blue_1", "我终于成年啦")));

        for (int i = 0; i < villagers.length; i++) {
            phase.addClickInteraction(new ClickInteraction(villagers[i], new DialogueAction(villagers[i], "s9_fairies_1", "哇哦~~~~真棒！真为你们开心！太厉害了！")));
        }
    }

    @Override
    public void start() {
        super.start();
        restartPhases();
    }

    @Override
    public void finish() {
        super.finish();
        // game.notifyDone runs 0.5 seconds after the superclass finish, on the world's scheduler
        // rather than at once.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.notifyDone();
            }
        }, 0.5f);
    }
}
