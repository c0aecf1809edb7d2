/*
 * Builds and runs scene three of the Christmas story: it looks up the scene's entities, queues
 * four narration phases and a click phase, and then drives the camera, fade and music when
 * started. init must run before start, because every phase is built inside init from the entity
 * fields. Within init the entity lookup has to come first, since the actions capture the field
 * values when they are constructed and would otherwise receive null. finish fades out and ends the
 * game after a short delay.
 */
package com.obmebex.lms.zhstory.christmas.scene3;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class ChristmasScene3World extends BaseStoryWorld implements PointerListener {

    /**
     * Filled only by layoutCover, so these are null until init has run.
     */
    public StoryEntity foregroundSprite, houseDSprite, houseESprite, houseFSprite, treeFrontSprite,lightSprite,qiqiSprite;

    public ChristmasScene3World(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        super.init();
        layoutCover();
        initPauseButton();
        initInteractions();
    }

    private void layoutCover() {
        foregroundSprite = (StoryEntity) findEntity("s3_fg");

        qiqiSprite = (StoryEntity) findEntity("s2_qiqi");
        // Places qiqi relative to the world offsets; with zero offsets it lands at (660, 400).
        qiqiSprite.setPosition(660 + getOffsetX(), 400 + getOffsetY());

        houseDSprite = (StoryEntity) findEntity("house_d_1");

        houseESprite = (StoryEntity) findEntity("house_e_1");

        houseFSprite = (StoryEntity) findEntity("house_f_1");

        treeFrontSprite = (StoryEntity) findEntity("tree_front");
        lightSprite = (StoryEntity) findEntity("light_1");
    }

    private void initPauseButton() {


        // Adds the narration phases in story order; the first also sets animations on the light,
        // foreground and qiqi entities alongside its dialogue.
        addPhase(createActionSequence(new Action[]{ //开始故事
                new DialogueAction(foregroundSprite, "s3_a1_1", "琪琪走了好远，一直走到几座高耸的大山脚下"),
                new AnimationAction(lightSprite, "", "light_idle"),
                new AnimationAction(foregroundSprite, "", "bg_idle1"),
                new AnimationAction(qiqiSprite, "", "qiqi_idle2")}));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(foregroundSprite, "s3_a1_2", "山脚下有一个村庄")}));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(foregroundSprite, "s3_a1_3", "所有的房子和树都挂着五颜六色的彩灯")}));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(foregroundSprite, "s3_a1_4", "让整个村庄都看上去喜气洋洋的")}));
    }

    private void initInteractions() {
        // The wait phase is added after the four narration phases that initPauseButton adds.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        Action runNull = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                qiqiSprite.getAnimation().stop();
            }
        });

        Action empty = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                System.out.println("*********************");
            }
        });

        // qiqi receives three click interactions, each carrying its own dialogue line.
        interactionPhase.addClickInteraction(new ClickInteraction(qiqiSprite, new DialogueAction(qiqiSprite, "s3_qiqi_1", "这个村子可真漂亮呀")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqiSprite, new DialogueAction(qiqiSprite, "s3_qiqi_2", "我从来都没有看到过这么多漂亮的彩灯")));
        interactionPhase.addClickInteraction(new ClickInteraction(qiqiSprite, new DialogueAction(qiqiSprite, "s3_qiqi_3", "彩灯要把我的眼睛都照花了")));
        // Each house and the front tree get a two-action interaction: the shared empty runnable,
        // followed by that entity's click animation.
        interactionPhase.addClickInteraction(new ClickInteraction(houseDSprite, empty, new AnimationAction(houseDSprite, "click_house_d", "")));
        interactionPhase.addClickInteraction(new ClickInteraction(houseESprite, empty, new AnimationAction(houseESprite, "click_house_e", "")));
        interactionPhase.addClickInteraction(new ClickInteraction(houseFSprite, empty, new AnimationAction(houseFSprite, "click_house_f", "")));
        interactionPhase.addClickInteraction(new ClickInteraction(treeFrontSprite, empty, new AnimationAction(treeFrontSprite,"click_tree_front", "")));


    }

    @Override
    public void start() {
        super.start();
        fadeIn();

        // restartPhases is called on every start, so a replayed scene reruns its queued phases.
        restartPhases();

        // Moves the camera to a fixed point shifted by the world offsets, for example (1191, 559)
        // with zero offsets, over 0.2, and then plays a centering tween of 4.5 on the world's
        // tween manager.
        moveCamera(1191+ getOffsetX(), 559+ getOffsetY(), 0.2f);
        Timeline.createSequence()
                .push(createCenterTween(4.5f))
                .start(getTweenManager());

        playMusic("bg", null, true, 1f);
    }

    @Override
    public void finish() {
        fadeOut();
        // game.finish is deferred by 0.5 so that the fade-out started above has time to show
        // before the game ends.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }


}
