/*
 * Runs scene 13. It looks up the curtain, boy and mom entities, places the two characters, and
 * queues a scripted phase that ends in narration. After that comes a wait phase in which taps on
 * the boy or mom bring up lines. init builds all of this once, start restarts the phases and
 * music, and finish hands control back to the game after a delay.
 */
package com.obmebex.lms.zhstory.jackbean.scene13;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;

/**
 * 游戏主屏幕
 */
public class JackbeanScene13World extends BaseStoryWorld implements PointerListener {

    public StoryEntity curtain;
    public StoryEntity mom;
    public StoryEntity boy;

    public JackbeanScene13World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // layoutCover must run first, because the actions below are built from the curtain, boy
        // and mom fields, which stay null until it fills them.
        layoutCover();
        initPauseButton();
        addInteractionDialogues();
    }

    private void layoutCover() {
        curtain = (StoryEntity) findEntity("sc13_curtain");
        boy = (StoryEntity) findEntity("s1_jack_a");
        boy.setWorldPosition(985, 489);

        mom = (StoryEntity) findEntity("mom");
        mom.setWorldPosition(199, 440);
    }

    private void initPauseButton() {
        // A single sequence phase gives the curtain, boy and mom each an animation, then attaches
        // the narration line to the curtain entity.
        addPhase(createActionSequence(
                new AnimationAction(curtain, "", "effect"),
                new AnimationAction(boy, "", "s13_boy_idle"),
                new AnimationAction(mom, "", "m_idle2"),
                new DialogueAction(curtain, "s15_a1_aside_1_1", "巨人被大坑困住了，他以后再也不能来抢村民的东西了，\n杰克他们全村的人都过上了开心幸福的生活。"))
        );
    }

    private void addInteractionDialogues() {
        // This phase is added after the scripted phase. It holds four click interactions for the
        // boy and four for mom, each a line with its own voice key.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_2", "s15_jack_1", "现在不用怕巨人了。")));
        interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_2", "s15_jack_2", "豆茎砍断了，真可惜。")));
        interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_2", "s15_jack_3", "我要好好照顾下金蛋的母鸡。")));
        interactionPhase.addClickInteraction(new ClickInteraction(boy, new DialogueAction(boy, "boy_talk_2", "s15_jack_4", "我们可以再买一头奶牛了。")));

        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s4_m_talk_2", "s15_mom_1", "我们的生活越来越好了。")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s4_m_talk_2", "s15_mom_2", "能帮助村民们真好。")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s4_m_talk_2", "s15_mom_3", "我们的日子越来越好了。")));
        interactionPhase.addClickInteraction(new ClickInteraction(mom, new DialogueAction(mom, "s4_m_talk_2", "s15_mom_4", "我的杰克好勇敢。")));
    }

    @Override
    public void start() {
        super.start();

        // Phases restart only after super.start() has run. Scene 15 differs here only in its last
        // music argument, passing 0.8 instead of 1.0.
        restartPhases();
        playMusic("bg", null, true, 1.0f);
    }

    @Override
    public void finish() {
        super.finish();
        // game.finish() is deferred by the 0.5 delay passed to schedule rather than being called
        // straight after super.finish().
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        // Only type 1 events are printed with their coordinates; every event, printed or not,
        // still reaches the base world's handler.
        if (type == 1) {
            System.out.println("**************** touch down**************" + x + "*************" + y);
        }

        super.onPointerEvent(type, x, y);
    }

}
