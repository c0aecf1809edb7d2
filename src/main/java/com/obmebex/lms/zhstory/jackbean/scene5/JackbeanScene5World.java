/*
 * Scripts scene 5 as a chain of phases. The vine runs through three clips, cloud, tree and shrub
 * animate, and narration and Jack's lines play. Then jackA fades out as jackB fades in, plays its
 * climbing clip and is tweened toward its Y minus 800, after which analytics advance to the next
 * scene. init looks the entities up, builds the phases that hold them, and then appends a wait
 * phase. finish closes the game after 0.5 s.
 */
package com.obmebex.lms.zhstory.jackbean.scene5;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.story.Analytics;

public class JackbeanScene5World extends BaseStoryWorld implements PointerListener{

    /**
     * Filled by layoutCover from the keys in AssetInfo.data. The actions built in initPauseButton
     * read these fields, so they must be set first.
     */
    public StoryEntity cloud;
    public StoryEntity tree;
    public StoryEntity jackA;
    public StoryEntity jackB;
    public StoryEntity vine;
    public StoryEntity shrub;

    public JackbeanScene5World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        preloadSound("climbstem");
        // Must run before initPauseButton, because the AnimationAction and DialogueAction
        // constructors receive these entities directly and would get null otherwise.
        layoutCover();
        initPauseButton();
        // Added after the story phases, so the wait phase is the last one registered.
        addInteractionPhase();
    }

    private void layoutCover() {
        cloud = getEntity("cloud");
        tree = getEntity("tree");

        shrub = getEntity("shrub");

        jackA = getEntity("jack_a");
        jackB = getEntity("jack_b");
        // jackB starts at visibility 1. The climbing action switches it to 0 just before fading it
        // in, and sets jackA to 1 once jackA has faded out.
        jackB.setVisibility(1);
        jackB.setScale(0.8F);

        vine = getEntity("vine");
    }

    private void initPauseButton() {


        // Chains the vine through bg1 at 0.65 time scale, then bg2 with repeat count 1, then bg5.
        // Each setListener2 callback installs the next one, so the clips follow that order.
        Action taijieCurrent = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                vine.getAnimation().setAnimation("bg1", false);
                vine.getAnimation().play();
                vine.getAnimation().setTimeScale(0.65f);
                vine.getAnimation().setListener2(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {
                        vine.getAnimation().setTimeScale(0.65f);
                        vine.getAnimation().setAnimation("bg2", false);
                        vine.getAnimation().play();
                        vine.getAnimation().setRepeatCount(1);
                        vine.getAnimation().setListener2(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity entity) {
                                vine.getAnimation().setAnimation("bg5", false);
                                vine.getAnimation().play();
                            }
                        }) ;
                    }
                });
            }
        });


        Action dialog7_1  = new DialogueAction(cloud, "s6_a1_aside_1_1", "第二天杰克惊奇的发现昨天种的魔豆已经\n长出了一根粗壮的豆茎，直耸入云都看不到头。");
        Action jack7_1 = new AnimationAction(jackA, "s5_boy_a1", "s6_boy_idle1");

        // First phase, in list order: the vine chain, the cloud, tree and shrub animation actions,
        // the opening narration, then jackA's animation action.
        addPhase(createActionSequence(taijieCurrent , new AnimationAction(cloud, "", "cloud"), new AnimationAction(tree, "", "tree"), new AnimationAction(shrub, "","shrub"), dialog7_1 ,   jack7_1 ));

        Action jack7_2 = new DialogueAction(jackA, "boy_talk_2", "s6_a1_jack_1", "哇~~~才过了一天就长的这么高，果然是有魔力的豆子。");
        addPhase(createActionSequence(jack7_2 ));

        Action taijie_a1_1  = new DialogueAction(cloud, "s6_a1_aside_1_2", "杰克看到这棵豆茎高耸入云，他很想知道豆茎\n能通到哪里。所以他决定要爬上去看看。");
        addPhase(createActionSequence(taijie_a1_1 ));


        // Final phase. jackB gets visibility 0 and alpha 0, with b_1 selected, and a sequence
        // fades jackA out and then jackB in, 0.5 s each. On completion, which is the tween
        // engine's default callback trigger, jackA gets visibility 1, the climb sound plays and
        // b_1 starts. jackB is then tweened for 3 s toward its Y at that moment minus 800, so a Y
        // of 400 gives a target of -400. When that tween ends, Analytics calls nextScene, about 4
        // s after the action began.
        Action jacklianxian = new RunnableAction(new Runnable() {
            @Override
            public void run() {
                jackB.setVisibility(0);
                jackB.getAnimation().setAnimation("b_1",true);
                jackB.setAlpha(0f);
                float duration = 0.5f;
                // fade jackA out and the climbing jackB in
                Timeline tween = Timeline.createSequence();

                // Pushed into a sequence rather than run in parallel, so the fade-in starts only
                // after the fade-out ends.
                tween.push(Tween.to(jackA, 8, duration).target(0f));
                tween.push(Tween.to(jackB, 8, duration).target(1f));

                tween.start(getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        jackA.setVisibility(1);
                    playSound("climbstem"); //播放音效


                    jackB.getAnimation().setAnimation("b_1",true);
                    jackB.getAnimation().play();
                    Tween.to(jackB, 2, 3)
                            .target(jackB.getY() - 800F).start(getTweenManager()).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {

                            Analytics analytics = Analytics.getInstance();
                            analytics.nextScene();

                        }
                    });
                    }
                });
            }
        });

        addPhase(createActionSequence(jacklianxian));




    }

    private void addInteractionPhase() {
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
    }

    @Override
    public void start() {
        super.start();
        restartPhases();
        playMusic("bg", null, true, 1f);
    }

    @Override
    public void finish() {
        super.finish();
        // game.finish runs 0.5 s after super.finish, through a scheduled Timer.Task rather than
        // immediately.
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.5f);
    }
}
