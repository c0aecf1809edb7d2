/*
 * Plays scene six of the story as a fixed run of phases: the entities are looked up from the
 * loaded assets, then seven scripted phases are queued, then one wait phase with click responses.
 * init must run before start, since every action captures entity fields at the moment it is built.
 * Phases run in the order addPhase receives them; start rewinds them with restartPhases and finish
 * ends the game half a second later.
 */
package com.obmebex.lms.zhstory.fairytask.scene6;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 * Fairytask Scene6 事件内容
 */
public class FairytaskScene6World extends BaseStoryWorld {

    /**
     * All of these stay null until layoutCover fills them from findEntity during init.
     */
    public StoryEntity curtain;
    public StoryEntity plate;
    public StoryEntity shrubA;
    public StoryEntity shrubB;
    public StoryEntity treeA;
    public StoryEntity treeB;

    public StoryEntity tv;
    public StoryEntity spirit;

    public StoryEntity haohao;
    public StoryEntity mom;

    public FairytaskScene6World(AssetLoader asset) {
        super(asset);
    }

    /**
     * layoutCover has to come first, because the action constructors below read these fields when
     * the phases are built, and a null field at that point would be kept in the action. The story
     * phases are added before the wait phase, so the click interactions are the last phase.
     */
    @Override
    public void init() {
        super.init();

        layoutCover();

        initPauseButton();
        initInteractions(); // 浩浩、妈妈、小精灵点击时均有相应
    }

    private void layoutCover() {
        curtain = (StoryEntity) findEntity("sc6_curtain");
        plate = (StoryEntity) findEntity("sc6_plate");

        shrubA = (StoryEntity) findEntity("sc6_shrub_a");
        shrubB = (StoryEntity) findEntity("sc6_shrub_b");
        treeA = (StoryEntity) findEntity("sc6_tree_a");
        treeB = (StoryEntity) findEntity("sc6_tree_b");

        tv = (StoryEntity) findEntity("sc6_tv");
        haohao = (StoryEntity) findEntity("sc6_haohao");
        mom = (StoryEntity) findEntity("sc6_mom");

        spirit = (StoryEntity) findEntity("spirit1");
        // Only the spirit is moved, to 600 and 500 past the world origin; the other entities keep
        // the positions their assets give them.
        spirit.setPosition(600 + getOriginX(), 500 + getOriginY());
    }

    /**
     * Adds the seven scripted phases: the opening with the tv and mom, the exchange between haohao
     * and mom, the tv running b_a2, and the spirit's line about its task.
     */
    private void initPauseButton() {
        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        // The listener set just after play switches the tv to looping b_idle1 when
                        // its onStart fires.
                        tv.getAnimation().queueAnimation("bg5", true);
                        tv.getAnimation().setAnimation("b_a1", false);
                        tv.getAnimation().play();
                        tv
                                .getAnimation()
                                .setAnimationListener(
                                        new AnimationStartListener() {
                                            @Override
                                            public void onStart(AnimatedEntity entity) {
                                                tv.getAnimation().setAnimation("b_idle1", true);
                                                tv.getAnimation().play();
                                            }
                                        });

                        // 妈妈过来
                        float off = 1000;
                        // The shift and the tween cancel out: getX is read again after the shift,
                        // so the target is the original X; for example a mom at 300 jumps to 1300
                        // and runs back to 300 over 2 seconds.
                        mom.setX(mom.getX() + off);
                        mom.getAnimation().setAnimation("m_run", true);
                        mom.getAnimation().play();

                        Tween tween = Tween.to(mom, 1, 2.0f).target(mom.getX() - off).start(getTweenManager());
                        // Tween Engine callbacks fire on completion by default, so mom changes
                        // from m_run to m_a1 only once she has arrived, and her listener then
                        // settles her into looping m_idle1.
                        tween.setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                mom.getAnimation().setAnimation("m_a1", false);
                                mom.getAnimation().play();
                                mom
                                        .getAnimation()
                                        .setAnimationListener(
                                                new AnimationStartListener() {
                                                    @Override
                                                    public void onStart(AnimatedEntity entity) {
                                                        mom.getAnimation().setAnimation("m_idle1", true);
                                                        mom.getAnimation().play();
                                                    }
                                                });

                            }
                        });
                    }
                }),
                new AnimationAction(curtain, "", "curtain"),
                new AnimationAction(plate, "", "plate"),
                new AnimationAction(shrubA, "", "shrub_a"),
                new AnimationAction(shrubB, "", "shrub_b"),
                new AnimationAction(treeA, "", "tree_a"),
                new AnimationAction(treeB, "", "tree_b"),
                new AnimationAction(spirit, "s6_spirit1_a1", "s6_spirit1_idle1"),
                new AnimationAction(haohao, "b_a1", "b_idle1"),
                // 配音
                new DialogueAction(curtain,
                        "s6_a1_aside_1",
                        "第三个小精灵花了些时间才找到她要帮助的小朋友浩浩。\n浩浩平常最喜欢看电视，早上一睁开眼睛就要看电视。")));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(haohao, "s6_a1_haohao_1", "妈妈，我要一边看电视一边吃早饭。"),
                new AnimationAction(haohao, "b_a2", "b_idle1"),
        }));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(mom, "s6_a1_mom_1", "浩浩，你看这么多电视很伤眼睛的。"),
                new AnimationAction(mom, "m_a2", "m_idle1"),
        }));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(haohao, "s6_a1_haohao_2", "不嘛不嘛，我就要看电视，要不然我就不吃早饭了。"),
        }));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(mom, "s6_a1_mom_2", "哎~~~~这孩子真让人担心。"),
        }));

        // This phase has no dialogue; the tv plays b_a2 once, and its listener stops the tv's
        // animation when onStart fires.
        addPhase(createActionSequence(new Action[]{
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {

                        tv.getAnimation().setAnimation("b_a2", false);
                        tv.getAnimation().play();
                        tv
                                .getAnimation()
                                .setAnimationListener(
                                        new AnimationStartListener() {
                                            @Override
                                            public void onStart(AnimatedEntity entity) {
                                                tv.getAnimation().stop();
                                            }
                                        });

                    }
                })
        }));

        addPhase(createActionSequence(new Action[]{
                new DialogueAction(spirit, "s6_a1_red_1", "我的任务是要帮助浩浩改掉没有节制的看电视的坏习惯。"),
                new AnimationAction(spirit, "s6_spirit1_a2", "s6_spirit1_idle1"),
        }));
    }

    /**
     * One wait phase carries all three click responses; tapping haohao, mom or the spirit plays
     * that entity's own single dialogue line.
     */
    private void initInteractions() {

        // 给物体赋予点击事件
        InteractionPhase inp = createWaitPhase();
        addPhase(inp);

        inp.addClickInteraction(new ClickInteraction(haohao, new DialogueAction(haohao, "s6_haohao_1", "电视节目真有意思")));
        inp.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s6_mom_1", "我真担心浩浩的眼睛")));
        inp.addClickInteraction(new ClickInteraction(spirit, new DialogueAction(spirit, "s6_red_1", "没节制的看电视可真不好")));


    }

    @Override
    public void start() {
        super.start();
        // restartPhases runs after super.start, so each start replays the phases from the first.
        restartPhases();
    }

    @Override
    public void finish() {
        super.finish();

        // game.finish runs half a second after the world finishes, through the world's scheduler.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }
}
