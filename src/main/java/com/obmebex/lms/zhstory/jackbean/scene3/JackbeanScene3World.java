/*
 * Builds and plays scene three: init preloads sounds, places entities from the asset table, and
 * queues phases that the framework plays in the order they are added. layoutCover assigns the
 * public entity fields, and the phase builders run afterwards because their actions capture those
 * field values when they are constructed. The story phases are: ambient animations, a walk-in
 * tween, dialogue, boxes popping in, a BeanSortPhase that waits for the box tagged "bean", more
 * dialogue, a ResetPhase that hides the bean props, and a closing line. A click wait phase is
 * added last. start restarts the phases, and finish tells the game it is done half a second later.
 */
package com.obmebex.lms.zhstory.jackbean.scene3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.CompletionListener;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.jackbean.scene3.entity.BeanDrag;
import com.obmebex.lms.zhstory.jackbean.scene3.entity.MagicBeanDrag;

import java.util.ArrayList;
import java.util.List;

public class JackbeanScene3World extends BaseStoryWorld implements PointerListener {

    /**
     * Total number of bean markers and loop passes in layoutCover; indices 0 to 15 map onto the
     * sixteen POSITION rows.
     */
    public static final int BEAN_COUNT = 16;

    /**
     * Activity index given to the loop, the beanbag and every bean, set well above BOX_DEPTH so
     * they sort apart from the boxes.
     */
    public static final int TOP_DEPTH = 2000;

    /**
     * Activity index for the three boxes; onWrongDrop also resets a dropped box to this value.
     */
    public static final int BOX_DEPTH = 1020;

    /**
     * Indices below this become sprite beans and the rest become magic beans: 13 sprites plus 16 -
     * 13 = 3 magic beans. Both array sizes below are hard-coded to match.
     */
    public static final int STATIC_BEAN_COUNT = 13;

    public StoryEntity cloud;
    public StoryEntity bird;
    public StoryEntity tree;
    public StoryEntity straw;
    public StoryEntity shrub;

    public StoryEntity jack;
    public StoryEntity uncle;
    public StoryEntity cattle;

    public StoryEntity appleBox;
    public StoryEntity beansBox;
    public StoryEntity potatoBox;

    public StoryEntity beanbag;
    public SpriteEntity loop;

    /**
     * Filled in order apple, beans, potato by layoutCover; the pop-in phase and BeanSortPhase both
     * walk this list.
     */
    public List<StoryEntity> boxes = new ArrayList<StoryEntity>();

    public int pendingCount;

    /**
     * Sized to STATIC_BEAN_COUNT; layoutCover fills every slot.
     */
    public BeanDrag[] beans = new BeanDrag[13];

    /**
     * Sized to BEAN_COUNT - STATIC_BEAN_COUNT; slots are filled at index magicBeanCount - 1, which
     * runs 0 to 2.
     */
    public MagicBeanDrag[] magicBeans = new MagicBeanDrag[3];

    public JackbeanScene3World(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        // layoutCover must run before initPauseButton, because the actions built there capture
        // cloud, jack and the other fields at construction time.
        super.init();

        // The phases below play the keys walk, birdchirp and clickbeanbasket.
        preloadSound("click");
        preloadSound("beaninbag");
        preloadSound("walk");
        preloadSound("birdchirp");
        preloadSound("clickbeanbasket");

        layoutCover();
        initPauseButton();
        buildInteractionPhase();
    }

    /**
     * Cleared by ResetPhase.
     */
    public boolean interacting;

    /**
     * Looks up every scene entity by its asset-table name, then positions, tags and layers it, and
     * finally builds the sixteen beans.
     */
    private void layoutCover() {
        cloud = (StoryEntity) findEntity("cloud");
        bird = (StoryEntity) findEntity("bird");
        shrub = (StoryEntity) findEntity("shrub");
        tree = (StoryEntity) findEntity("tree");
        straw = (StoryEntity) findEntity("straw_a");

        jack = (StoryEntity) findEntity("jack_a");
        // Jack is given both a position and a world position; the world x subtracts the horizontal
        // offset, so an offset of 100 gives 429.
        jack.setPosition(getOffsetX() + 400, 300 + getOffsetY() + 100);
        jack.setWorldPosition(529 - getOffsetX(), 491);
        jack.setScale(0.85f);
        uncle = (StoryEntity) findEntity("uncle");
        uncle.setWorldPosition(929, 382);
        cattle = (StoryEntity) findEntity("cattle_a");
        cattle.setWorldPosition(208 - getOffsetX(), 426);
        // Blends cattle_talk into cattle_idle5 over 0.5 seconds, so the walk-end callback and the
        // moo dialogue return to idle smoothly.
        cattle.getSpineEntity().setMix("cattle_talk", "cattle_idle5", 0.5f);
        cattle.setScale(0.85f);

        appleBox = (StoryEntity) findEntity("apple_box");

        appleBox.setVisibility(1);
        // The first tag element is both the answer compared in BeanSortPhase and the box animation
        // name played on pop-in and on a wrong drop, so it must name an existing animation on that
        // box.
        String[] tag = {"apple"};
        appleBox.setTag(tag);
        // Shifts x right by 600 and flips y around 400; if the box reports the raw table values
        // 262.89 and -346.82, it ends at 862.89, 746.82.
        appleBox.setPosition(appleBox.getX() + 600, 400 - appleBox.getY());
        appleBox.setActivityIndex(BOX_DEPTH);

        beansBox = (StoryEntity) findEntity("beans_box");
        beansBox.setVisibility(1);
        tag = new String[] {"bean"};
        beansBox.setTag(tag);
        beansBox.setPosition(beansBox.getX() + 600, 400 - beansBox.getY());
        beansBox.setActivityIndex(BOX_DEPTH);

        potatoBox = (StoryEntity) findEntity("potato_box");
        potatoBox.setVisibility(1);
        tag = new String[] {"potato"};
        potatoBox.setTag(tag);
        potatoBox.setPosition(potatoBox.getX() + 600, 400 - potatoBox.getY());
        potatoBox.setActivityIndex(BOX_DEPTH);

        boxes.add(appleBox);
        boxes.add(beansBox);
        boxes.add(potatoBox);

        loop = (SpriteEntity) findEntity("loop");
        loop.setVisibility(1);
        loop.setActivityIndex(TOP_DEPTH);

        beanbag = (StoryEntity) findEntity("beanbag");
        beanbag.setVisibility(1);
        beanbag.setActivityIndex(TOP_DEPTH);

        // Stays 0 for sprite beans, so their tag is "0"; it counts 1 to 3 for the magic beans.
        int magicBeanCount = 0;
        for (int i = 0; i < BEAN_COUNT; i++) {
            if (i < STATIC_BEAN_COUNT) {
                magicBeanCount = 0;
                // 97 is 'a', so the letter is 98 + nextInt(3); if nextInt(3) yields 0 to 2, the
                // region is bean_b, bean_c or bean_d.
                TextureRegion bean = storyAsset.loadAtlasRegion(storyAsset.getAssetPath() + "/static.txt", "bean_"
                    + (char) (97 + RandomUtils.nextInt(3) + 1));
                beans[i] = new BeanDrag(new SpriteEntity(bean));

                // Centres the bean on its marker, then moves it 150 to the left.
                beans[i].setCenter(getSuffixedEntity("bean", i).getPosition());
                beans[i].setCenterX(beans[i].getCenterX() - 150);

                tag = new String[] {String.valueOf(magicBeanCount)};
                beans[i].setTag(tag);

                beans[i].setRotation(RandomUtils.nextInt(360));

                beans[i].setVisibility(1);
                beans[i].setActivityIndex(TOP_DEPTH);

            } else {
                magicBeanCount++;
                // magicBeanCount 1 to 3 gives the letters a to c, loading s3_mb_a.skel,
                // s3_mb_b.skel and s3_mb_c.skel.
                SpineAnimationEntity magicBeanSpine = new SpineAnimationEntity(storyAsset.loadSpineData(storyAsset
                    .getAssetPath() + "/s3_mb_" + (char) (97 + magicBeanCount - 1) + ".skel"));
                magicBeans[magicBeanCount - 1] = new MagicBeanDrag(magicBeanSpine);
                // Magic beans are placed by their position, not their centre, and then get the
                // same 150 shift to the left.
                magicBeans[magicBeanCount - 1].setPosition(getSuffixedEntity("bean", i).getPosition());
                magicBeans[magicBeanCount - 1].setX(magicBeans[magicBeanCount - 1].getX() - 150);

                // Tagged "1" to "3" plus "unsettle", unlike the sprite beans' single "0".
                tag = new String[] {String.valueOf(magicBeanCount), "unsettle"};
                magicBeans[magicBeanCount - 1].setTag(tag);

                magicBeans[magicBeanCount - 1].setRotation(RandomUtils.nextInt(360));

                magicBeans[magicBeanCount - 1].setVisibility(1);
                magicBeans[magicBeanCount - 1].setActivityIndex(TOP_DEPTH);
            }
        }

        // Re-sorts once, after every activity index above has been set.
        sortEntities();
    }

    /**
     * Queues the scripted story phases in play order; the wait phase from buildInteractionPhase is
     * appended after all of them.
     */
    private void initPauseButton() {
        // The opening phase loops birdchirp and starts the ambient animations for the scenery,
        // Jack, the uncle and the cow.
        addPhase(createActionSequence(new RunnableAction(new Runnable() {

            @Override
            public void run() {
                playEffect("birdchirp", null, true, 0.4f);

            }
        }), new AnimationAction(cloud, "", "cloud"), new AnimationAction(tree, "", "tree"), new AnimationAction(shrub,
            "", "shrub"), new AnimationAction(straw, "", "straw"), new AnimationAction(bird, "", "bird"),
            new AnimationAction(jack, "", "s1_boy_idle1"), new AnimationAction(uncle, "", "uncle_idle1"),
            new AnimationAction(cattle, "", "cattle_idle5")));

        // 对话
        addPhase(createActionSequence(new Action[] {

            new RunnableAction(new Runnable() {

                @Override
                public void run() {
                    // Loops the walk sound while Jack and the cow play their run animations.
                    float speed = 1.0f;
                    playEffect("walk", null, true, speed);
                    jack.getSpineEntity().playAnimation("s3_boy_run", true);
                    jack.getSpineEntity().play();
                    cattle.getSpineEntity().playAnimation("cattle_run", true);
                    cattle.getSpineEntity().play();

                    float duration = 6.0f;
                    float distance = getScreenWidth();

                    float offset = 200 + getOffsetX();

                    // Moves both of them one screen width to the left, then tweens them back to x
                    // + width - offset. For example, with x 500, width 1200 and offset 200 they
                    // jump to -700 and end at 300, which is 200 short of the start.
                    jack.setX(jack.getX() - distance);
                    cattle.setX(cattle.getX() - distance);

                    Timeline parallel = Timeline.createParallel();

                    parallel.push(Tween.to(cattle, 1, duration).target(cattle.getX() + distance - offset));
                    parallel.push(Tween.to(jack, 1, duration).target(jack.getX() + distance - offset));

                    // Runs when the parallel tween completes: it stops the walk loop, mirrors
                    // bone86 with scaleX -1, and switches both characters to looping idles.
                    parallel.start(getTweenManager()).setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            stopEffect("walk");
                            jack.getSpineEntity().rewind();
                            jack.getSpineEntity().getSkeleton().findBone("bone86").setScaleX(-1);
                            jack.getSpineEntity().playAnimation("s10_boy_idle", true);
                            jack.getSpineEntity().play();
                            cattle.getSpineEntity().playAnimation("cattle_idle5", true);
                            cattle.getSpineEntity().play();
                        }
                    });
                }
            }), new DialogueAction(cloud, "s3_a1_aside_1", "杰克带着奶牛往市场的方向走，途中他遇到了一个打扮的很时髦的大叔。"),

        }));

        // From here on, each phase holds one spoken line, in conversation order.
        addPhase(createActionSequence(new Action[] { new AnimationAction(uncle, "uncle_a1", "uncle_idle1"),
                new DialogueAction(uncle, "s3_a1_uncle_1", "你们好，这是要到哪儿去呀。") }));

        addPhase(createActionSequence(new Action[] {
                new RunnableAction(new Runnable() {

                    @Override
                    public void run() {
                        // Plays s3_boy_a1 once; the start listener then switches Jack to the
                        // looping s1_boy_idle4. The listener is left installed on Jack's spine
                        // entity.
                        jack.getSpineEntity().playAnimation("s3_boy_a1", false);
                        jack.getSpineEntity().play();
                        jack.getSpineEntity().setStartListener(new AnimationStartListener() {

                            @Override
                        public void onStart(AnimatedEntity entity) {
                                jack.getSpineEntity().playAnimation("s1_boy_idle4", true);
                                jack.getSpineEntity().play();
                            }
                        });
                    }
            }),
                new DialogueAction(jack, "boy_talk_2", "s3_a1_jack_1", "大叔你好，妈妈叫我去\n市场把我家的奶牛卖掉。") }));

        addPhase(createActionSequence(new Action[] { new DialogueAction(uncle, "s3_a1_uncle_2", "真是一只漂亮的奶牛。\n我用一袋有魔力的豆子跟你交换奶牛怎么样。") }));

        addPhase(createActionSequence(new Action[] { new DialogueAction(jack, "boy_talk_2", "s3_a1_jack_2", "有魔力的豆子听\n起来好像很厉害。") }));

        addPhase(createActionSequence(new Action[] { new DialogueAction(cloud, "s3_a1_aside_2", "杰克觉得这是个好买卖，就爽快的答应了。") }));

        addPhase(createActionSequence(new Action[] {

            new RunnableAction(new Runnable() {

                @Override
                public void run() {
                    // Each box is disabled, hidden and shrunk to scale 0, plays its tag animation
                    // once, and is tweened to 1 over 0.6 seconds. Disabling the boxes keeps them
                    // from being dragged until BeanSortPhase enables them.
                    float delay = 0.6f;
                    Timeline parallel = Timeline.createParallel();
                    for (int i = 0; i < boxes.size(); i++) {
                        boxes.get(i).setEnabled(false);
                        boxes.get(i).setVisibility(0);
                        boxes.get(i).setScale(0);
                        boxes.get(i).getSpineEntity().playAnimation(((String[]) boxes.get(i).getTag())[0], false);
                        parallel.push(Tween.to(boxes.get(i), 7, delay).target(1));
                    }
                    parallel.start(getTweenManager());

                }
            }),

            new DialogueAction(cloud, "s3_g1_aside_1", ""),

        }));

        // The answer "bean" matches only beansBox's tag, so dropping the apple or potato box
        // counts as wrong.
        addPhase(new BeanSortPhase(this, boxes, "bean"));

        addPhase(createActionSequence(new Action[] { new DialogueAction(cloud, "s3_g1_aside_2", "") }));

        // Hides the bean props before the closing line.
        addPhase(new ResetPhase(this));

        addPhase(createActionSequence(new Action[] {

            new DialogueAction(jack, "boy_talk_2", "s3_g1_jack_1", "真不错，我把魔豆带回家去，\n妈妈一定会很开心的。"),

        }));

    }

    public class ResetPhase extends AbstractPhase {

        public int index;

        public ResetPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {
            // Hides the loop and beanbag, sets the beanbag to idle, and then hides all 13 sprite
            // beans and all 3 magic beans, with the magic beans left looping d_1_idle1.
            loop.setVisibility(0);
            beanbag.setVisibility(0);
            beanbag.getSpineEntity().playAnimation("idle");

            for (int i = 0; i < beans.length; i++) {
                beans[i].setVisibility(0);
            }
            for (int i = 0; i < magicBeans.length; i++) {

                magicBeans[i].setVisibility(0);
                magicBeans[i].getEntity().playAnimation("d_1_idle1", true);
                magicBeans[i].getEntity().play();

            }
            interacting = false;
        }

    }

    /**
     * Adds the final wait phase with three click dialogues each for Jack and the uncle and one for
     * the cow.
     */
    private void buildInteractionPhase() {

        InteractionPhase phase = createWaitPhase();
        addPhase(phase);
        phase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack, "boy_talk_2", "s3_jack_1",
                "魔豆一定很神奇吧。")));
        phase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack, "boy_talk_2", "s3_jack_2",
                "我做了一笔好买卖。")));
        phase.addClickInteraction(new ClickInteraction(jack, new DialogueAction(jack, "boy_talk_2", "s3_jack_3",
                "遇到这个大叔我真幸运。")));

        phase.addClickInteraction(new ClickInteraction(uncle, new DialogueAction(uncle, "s3_uncle_1", "遇到我你可走运了。")));
        phase.addClickInteraction(new ClickInteraction(uncle, new DialogueAction(uncle, "s3_uncle_2", "这头奶牛真漂亮。")));
        phase.addClickInteraction(new ClickInteraction(uncle, new DialogueAction(uncle, "s3_uncle_3", "以后我就有牛奶喝了。")));

        DialogueAction dialogue = new DialogueAction(cattle, "cattlemoo", "哞~~~~");
        dialogue.setConcurrentTrack(false);

        // After the moo dialogue completes, both eyelid attachments on the cow are set to null.
        dialogue.setCompletionListener(new CompletionListener() {

            @Override
            public void onChainComplete(Action action) {
                cattle.getSpineEntity().setAttachment("c_l_eyelid_a", null);
                cattle.getSpineEntity().setAttachment("c_r_eyelid_a", null);
            }
        });
        phase.addClickInteraction(new ClickInteraction(cattle, dialogue));
    }

    @Override
    public void start() {
        super.start();
        // Calls restartPhases after the base start.
        restartPhases();
    }

    /**
     * Waits until the player drags the box whose first tag equals answer, and then advances to the
     * next phase.
     */
    public class BeanSortPhase extends AbstractPhase {

        private List<StoryEntity> entities;

        private String answer;

        public BeanSortPhase(BaseStoryWorld world, List<StoryEntity> entities, String answer) {
            super(world);
            this.entities = entities;
            this.answer = answer;
        }

        @Override
        public void execute() {
            // Enables every box for dragging, makes idle scale equal to active scale, and raises
            // each z-order by 1000 while sorting is in progress.
            for (int i = 0; i < entities.size(); i++) {
                final StoryEntity clickEntity = entities.get(i);
                // Read once here, so each listener judges its own box by the tag it had when the
                // phase began.
                final String tagId = ((String[]) clickEntity.getTag())[0];
                clickEntity.setEnabled(true);
                clickEntity.setTouchEnlarge(true);
                clickEntity.setIdleScale(clickEntity.getActiveScale());
                clickEntity.setZOrder(clickEntity.getZOrder() + 1000);
                clickEntity.setDragAndDropListener(new DragListener2() {

                    @Override
                public void onDragStart(DragEntity dragEntity, float eventX, float eventY, float originX,
                            float originY, float startX, float startY) {

                    }

                    @Override
                public void onDragEnd(DragEntity dragEntity, float eventX, float eventY, float originX, float originY,
                            float endX, float endY) {
                        // Only the dragged box's tag decides the outcome; the drop coordinates are
                        // ignored.
                        if (tagId.equals(answer)) {
                            onCorrectDrop(clickEntity);
                        } else {
                            onWrongDrop(clickEntity, tagId);
                        }
                    }

                });
            }

        }

        /**
         * Plays the box animation and strips the listeners from every box and disables it, so no
         * second drop is judged.
         */
        private void onCorrectDrop(final StoryEntity dragEntity) {
            playEffect("clickbeanbasket");
            dragEntity.getSpineEntity().play();

            for (int i = 0; i < entities.size(); i++) {
                entities.get(i).setDragAndDropListener((DragListener2) null);
                entities.get(i).setEnabled(false);
            }

            dragEntity.getSpineEntity().setStartListener(new AnimationStartListener() {

                @Override
            public void onStart(AnimatedEntity entity) {
                // Lowers the correct box by the same 1000 it was raised, re-sorts, advances the
                // phase, and removes this listener so it cannot fire again.
                dragEntity.setActivityIndex(dragEntity.getZOrder() - 1000);
                sortEntities();
                    advancePhase();
                    ((SpineAnimationEntity) dragEntity.getSpineEntity()).setStartListener((AnimationStartListener) null);
                }
            });
        }

        /**
         * animationName receives the box's tag, so the box replays its own animation. The box
         * stays enabled with its listener, so the player can try again.
         */
        private void onWrongDrop(final StoryEntity clickEntity, final String animationName) {
            playEffect("clickbeanbasket");
            playIntroInstructions();
            clickEntity.getSpineEntity().play();
            clickEntity.getSpineEntity().setStartListener(new AnimationStartListener() {

                @Override
            public void onStart(AnimatedEntity entity) {
                    // Half a second after the start, the tag animation is rewound and replayed
                    // once; another half second later the box returns to BOX_DEPTH and scale 1.
                    scheduleTask(new Timer.Task() {

                    @Override
                    public void run() {
                        ((SpineAnimationEntity) clickEntity.getSpineEntity()).rewind();
                        ((SpineAnimationEntity) clickEntity.getSpineEntity()).playAnimation(animationName, false);
                            scheduleTask(new Timer.Task() {

                            @Override
                            public void run() {
                                clickEntity.setActivityIndex(BOX_DEPTH);
                                sortEntities();
                                    clickEntity.setScale(1);
                                }
                            }, 0.5f);
                        }
                    }, 0.5f);
                }
            });

        }
    }

    @Override
    public void finish() {
        // Calls game.notifyDone 0.5 seconds after the base finish.
        super.finish();

        scheduleTask(new Timer.Task() {

            @Override
            public void run() {
                game.notifyDone();
            }
        }, 0.5f);

    }

    @Override
    public void onPointerEvent(int eventType, float x, float y) {
        // For event type 1, prints the coordinates with a "touch down" label; every event still
        // goes to the superclass.
        if (eventType == 1) {
            System.out.println("**************** touch down**************" + x + "*************" + y);
        }

        super.onPointerEvent(eventType, x, y);
    }

}
