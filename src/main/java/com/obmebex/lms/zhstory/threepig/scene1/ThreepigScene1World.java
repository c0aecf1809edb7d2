/*
 * Builds and runs the opening scene of the three-pig story. init runs the base setup, then fetches
 * the Spine entities by name and shifts them into place. It then queues three scripted phases (an
 * animation phase, a narration line and the mother's speech), followed by one wait phase that
 * holds click interactions: three dialogue lines each for child1, child2, child3 and mom. start
 * fades in, restarts the phases, pans and zooms the camera and plays background music. finish
 * fades out and ends the game half a second later.
 */
package com.obmebex.lms.zhstory.threepig.scene1;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 *
 * 场景
 */
public class ThreepigScene1World extends BaseStoryWorld implements PointerListener {

    public StoryEntity fgSprite;
    public StoryEntity foreground;
    public StoryEntity mom;
    public StoryEntity flowerA;
    public StoryEntity child2;
    public StoryEntity child3;


    public ThreepigScene1World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        // layoutCover must run before the phase builders. The actions take the entity fields when
        // they are constructed, so they would capture null if the fields were not yet assigned.
        layoutCover();
        initPauseButton();
        initInteractions();
    }


    private void layoutCover() {
        fgSprite = (StoryEntity) getEntity("s1_fg");
        // The foreground field holds the child1 entity, and the click lines for child1 are
        // attached through it.
        foreground =  (StoryEntity) getEntity("child1");
        // Positions are adjusted relative to where the entity already sits, so each pair is an
        // offset from its loaded position; child1 here moves by (-3, -23).
        foreground.setPosition(foreground.getX() - 3, foreground.getY() - 23);

        child2 = (StoryEntity) getEntity("child2");
        child2.setPosition(child2.getX() + 348, child2.getY() - 93);

        child2.setOffset(0, -450);
        // Mirrors child2's skeleton horizontally through Spine's setFlipX, so it faces the
        // opposite way from the file's pose.
        child2.getEntity().getSkeleton().setFlipX(true);

        child3 = (StoryEntity) getEntity("child3");
        child3.setPosition(child3.getX() + 167, child3.getY() - 210);

        fgSprite = (StoryEntity) getEntity("fg");
        flowerA = (StoryEntity) getEntity("flower_a");

        mom = (StoryEntity) getEntity("mom");
        mom.setPosition(mom.getX() - 369, mom.getY() + 7);

    }

    private void initPauseButton() {

        // Each array becomes one phase, and the phases are added in the order built here. The
        // first phase pairs every character with two animation names, for example child1_a1 and
        // child1_idle1.
        addPhase(createPhase(new Action[]{
                new DialogueAction(fgSprite, "g0_0", ""),
                new AnimationAction(fgSprite, "", "bg1"),
                new AnimationAction(flowerA, "", "flower_idle1"),
                new AnimationAction(foreground, "child1_a1", "child1_idle1"),
                new AnimationAction(child2, "child2_a1", "child2_idle1"),
                new AnimationAction(child3, "child3_a1", "child3_idle1"),
                new AnimationAction(mom, "mom_a1", "mom_idle1")}));

        addPhase( createPhase(new Action[]{
                new DialogueAction(fgSprite, "s1_a1_aside_1", "从前，在森林里住着猪妈妈和她的三个孩子。转眼间三只小猪都长大了。")
            }));

        addPhase( createPhase(new Action[]{
                new DialogueAction(mom, "s1_a1_pigmom_1", "你们现在都已经长大了，\n是时候该离开家去外面闯一闯。\n你们也应该有自己的房子了。")
            }));
    }

    private void initInteractions() {
        // The wait phase is added after the three scripted phases built in initPauseButton,
        // because init calls that method first.
        final InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);

        Action playIdle = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                foreground.getAnimation().play();
            }
        });

        Action playIdle2 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                child2.getAnimation().play();
            }
        });

        Action playIdle3 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                child3.getAnimation().play();
            }
        });

        Action playIdle4 = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                mom.getAnimation().play();
            }
        });



        // Three ClickInteractions are registered on the same entity, each with its own dialogue
        // key and text. How repeated clicks choose among them is left to InteractionPhase.
        interactionPhase.addInteraction(new ClickInteraction(foreground, new DialogueAction(foreground, "s1_pig1_1", "要一个人独立生活，\n我真有点害怕。")));
        interactionPhase.addInteraction(new ClickInteraction(foreground, new DialogueAction(foreground, "s1_pig1_2", "我一个人会很孤单的。")));
        interactionPhase.addInteraction(new ClickInteraction(foreground, new DialogueAction(foreground, "s1_pig1_3", "还要自己盖房子，\n好费力。")));

        interactionPhase.addInteraction(new ClickInteraction(child2, new DialogueAction(child2, "s1_pig2_1", "我不想离开妈妈。")));
        interactionPhase.addInteraction(new ClickInteraction(child2, new DialogueAction(child2, "s1_pig2_2", "为什么要独立生活，我会想家的。")));
        interactionPhase.addInteraction(new ClickInteraction(child2, new DialogueAction(child2, "s1_pig2_3", "我离开了谁帮妈妈做家务呢。")));

        interactionPhase.addInteraction(new ClickInteraction(child3, new DialogueAction(child3, "s1_pig3_1", "太棒了，我要造一间最漂亮的房子。")));
        interactionPhase.addInteraction(new ClickInteraction(child3, new DialogueAction(child3, "s1_pig3_2", "妈妈我们出发了。")));
        interactionPhase.addInteraction(new ClickInteraction(child3, new DialogueAction(child3, "s1_pig3_3", "我要开始独立生活了，真棒！")));

        interactionPhase.addInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s1_pigmom_1", "我的宝贝们都长大啦！")));
        interactionPhase.addInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s1_pigmom_2", "希望他们都能造出结实又漂亮的房子。")));
        interactionPhase.addInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s1_pigmom_3", "我也有点舍不得他们。")));

    }


    @Override
    public void start() {
        super.start();
        fadeIn();
        // Phases restart on every start, so re-entering the scene replays them from the first
        // phase.
        restartPhases();

        // The camera target is offset by the world's own offset; with a zero offset it goes to
        // (553, 604).
        moveCamera(553.0f + getOffsetX(), 604.0f + getOffsetY(), 0.4f);

        // The zoom is centred on the middle of the world; for a 1200 by 800 world that is (600,
        // 400).
        Timeline.createSequence()
                .push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3))
                .start(getTweenManager());

        playMusic("bg1", new MusicListener() {
            @Override
            public void onComplete(ListenableMusic music) {
            }
        }, false, 0.5f);
    }

    @Override
    public void finish() {
        fadeOut();
        // game.finish is delayed by 0.5 seconds so the fade-out begun just before can play before
        // the game closes.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                    game.finish();
            }
        }, 0.5f);
    }
}
