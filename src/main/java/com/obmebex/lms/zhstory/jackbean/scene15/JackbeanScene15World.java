/*
 * Runs scene 15. layoutCover fetches six entities, places the spider, mom and first boy, and hides
 * the second boy. initPauseButton queues five sequence phases: the first starts the animations and
 * narration, and each of the rest holds one line. addInteractionDialogues then appends a wait
 * phase of tap responses. start restarts the phases with background music, and finish returns to
 * the game after a delay.
 */
package com.obmebex.lms.zhstory.jackbean.scene15;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

/**
 * 游戏主屏幕
 */
public class JackbeanScene15World extends BaseStoryWorld implements PointerListener {

    public StoryEntity cloudCastle;
    public StoryEntity spider;
    public StoryEntity jackA;
    public StoryEntity mom;
    public StoryEntity jackB;
    public StoryEntity curtain;

    public JackbeanScene15World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        preloadSound("puthenontable");
        // The order matters here. The action constructors read the entity fields when the phases
        // are built, so layoutCover has to fill them before initPauseButton and
        // addInteractionDialogues run.
        layoutCover();
        initPauseButton();
        addInteractionDialogues();
    }

    private void layoutCover() {
        curtain = (StoryEntity) findEntity("curtain");
        spider = (StoryEntity) findEntity("spider");
        // Only the spider, mom and jackA are moved; the curtain, castle and jackB keep their
        // initial positions.
        spider.setWorldPosition(870, 81);

        cloudCastle = (StoryEntity) findEntity("cloud_castle");

        mom = (StoryEntity) findEntity("mom");
        mom.setWorldPosition(211, 457);

        jackA = (StoryEntity) findEntity("jack_a");
        jackA.setWorldPosition(1047, 487);

        jackB = (StoryEntity) findEntity("jack_b");
        // the second boy stays out of view until the first boy's animation has played
        jackB.setVisibility(1);

    }

    private void initPauseButton() {

        addPhase(createActionSequence(
                new RunnableAction(new Runnable() {
                    @Override
                    public void run() {
                        jackA.getAnimation().setAnimation("s8_boy_a31", false);
                        jackA.getAnimation().play();
                        // The start listener is registered after play(). Its handler rewinds
                        // jackA, switches it to s8_boy_idle31, and reveals jackB running
                        // s8_boy_idle32, with visibility 0 undoing the 1 set in layoutCover.
                        jackA.getAnimation().setStartListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity animatedEntity) {
                                jackA.getAnimation().rewind();
                                jackA.getAnimation().setAnimation("s8_boy_idle31", true);
                                jackA.getAnimation().play();
                                jackB.setVisibility(0);
                                jackB.getAnimation().setAnimation("s8_boy_idle32", true);
                                jackB.getAnimation().play();
                            }
                        });
                        mom.getAnimation().setAnimation("m_idle3", true);
                        mom.getAnimation().play();
                    }
                }),
                new AnimationAction(curtain, "", "curtain"),
                new AnimationAction(cloudCastle, "", "bg1"),
                new AnimationAction(spider, "", "worm_idle1"),
                new DialogueAction(cloudCastle, "s11_a1_aside_1_1", "杰克带着会下金蛋的母鸡回到了家。")
        ));
        // Each of the next four phases holds a single dialogue: the boy's line, then mom's, then
        // two narration lines attached to the castle entity.
        addPhase(createActionSequence(
                new DialogueAction(jackA, "boy_talk_2", "s11_a1_jack_1", "妈妈你快来看这只神奇的母鸡。她会下金蛋。")
        ));
        addPhase(createActionSequence(
                new DialogueAction(mom, "s4_m_talk_2", "s11_a1_mom_1", "世界上竟然真的有这么神奇的母鸡。")
        ));
        addPhase(createActionSequence(
                new DialogueAction(cloudCastle, "s11_a1_aside_1_2", "杰克和妈妈靠着母鸡下的金蛋过上了衣食无忧的生活。\n他们再也不会为食物发愁了。")
        ));
        addPhase(createActionSequence(
                new DialogueAction(cloudCastle, "s11_a1_aside_1_3", "他们还用金蛋帮助附近穷苦的村民，大家的生活都慢慢好起来了。")
        ));
    }

    private void addInteractionDialogues() {
        // This phase is added after the five scripted phases. The boy and mom each get three
        // lines, and a tap on the spider runs an AnimationAction naming worm_a1 and worm_idle1
        // instead of a dialogue.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        interactionPhase.addClickInteraction(new ClickInteraction(jackA, new DialogueAction(jackA, "boy_talk_2", "s11_jack_1", "下金蛋的母鸡好神奇。")));
        interactionPhase.addClickInteraction(new ClickInteraction(jackA, new DialogueAction(jackA, "boy_talk_2", "s11_jack_2", "一个金蛋就可以买好多好吃的。")));
        interactionPhase.addClickInteraction(new ClickInteraction(jackA, new DialogueAction(jackA, "boy_talk_2", "s11_jack_3", "我们以后都不会饿肚子了。")));

        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s4_m_talk_2", "s11_mom_1", "巨人不会追到家里来吧。")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s4_m_talk_2", "s11_mom_2", "我们要好好照顾这只母鸡。")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s4_m_talk_2", "s11_mom_3", "杰克千万不要再去做危险的事了。")));

        interactionPhase.addClickInteraction(
                new ClickInteraction(spider,
                        new AnimationAction(spider, "worm_a1", "worm_idle1")));
    }

    @Override
    public void start() {
        super.start();

        // Phases restart only after super.start() has run. The last music argument here is 0.8,
        // where scene 13 passes 1.0.
        restartPhases();
        playMusic("bg", null, true, 0.8f);
    }

    @Override
    public void finish() {
        super.finish();
        // game.finish() runs only once the 0.5 delay given to schedule has passed, not directly
        // after super.finish().
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        // Only type 1 events are printed; every event still goes on to the base handler.
        if (type == 1) {
            System.out.println("**************** touch down**************" + x + "*************" + y);
        }

        super.onPointerEvent(type, x, y);
    }

}
