/*
 * Builds and scripts one story scene. init first runs layoutCover, which looks up the scene's
 * entities, wraps the grid of select images in GroupDragEntity objects, tags one sprite per toy
 * group, attaches a gem that follows the spirit and places a hidden potion. initPauseButton then
 * appends the story as a fixed list of phases built from those fields, including the potion drag
 * and StartPhase, and setupInteractions appends a wait phase with click dialogues. The inner
 * phases read and write the world's entity fields and stage counters. start restarts the phases,
 * and finish ends the game half a second later.
 */
package com.obmebex.lms.zhstory.fairytask.scene2;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.lms.zhstory.fairytask.gem.FollowEffect;
import com.obmebex.lms.zhstory.fairytask.scene2.drag.GroupDragEntity;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.dialog.InstructionPhase;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

import java.util.ArrayList;
import java.util.List;

public class FairytaskScene2World extends BaseStoryWorld {

    /**
     * Same value as the literal activity index that layoutCover gives the board and the desk.
     */
    public static final int FRONT_DEPTH = 101;
    /**
     * Same value as the literal activity index that layoutCover gives each select drag item; the
     * group sprites get 201, one above.
     */
    public static final int ENTITY_DEPTH = 200;

    /**
     * Progress counters shared with the inner phases; StartPhase.execute resets stage to 0 and
     * currentIndex to -1 each time it runs.
     */
    public int stage;
    public int currentIndex;
    public int pendingIndex;
    /**
     * Number of select images per toy group, in group order. layoutCover builds 2 + 5 + 2 + 2 = 11
     * drag items from it, and its length of 4 sizes groupSprites.
     */
    public final static int[] GROUP_COUNTS = new int[] { 2, 5, 2, 2 };
    /**
     * Parallel to GROUP_COUNTS and indexed by the same group number. Each name becomes the tag of
     * groupSprites[i], so both arrays must keep the same length and order.
     */
    public final static String[] GROUP_NAMES = new String[] { "doll", "train", "helicoptor", "inflator" };

    public StoryEntity cloud, shrubA, shrubB, shrubC, shrubD, shrubE, treeA, treeB, treeC, children1, children2,
            children3, spirit, board, desk, medicine;
    /**
     * One sprite per group, filled by layoutCover from the sc2 suffixed entities.
     */
    public StoryEntity[] groupSprites = new StoryEntity[GROUP_COUNTS.length];

    /**
     * Created in layoutCover and added to the world by hand; the last story phase calls
     * playSequence34 on it.
     */
    public FollowEffect gem;

    public List<GroupDragEntity> storyEntities2 = new ArrayList<GroupDragEntity>();

    // 圖片拖曳區域
    public List<GroupDragEntity> selectEntities = new ArrayList<GroupDragEntity>();

    public FairytaskScene2World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // This must run first. The phase builders below pass these entity fields into action
        // constructors at build time, so any field still null then would be captured as null.
        this.layoutCover();

        this.initPauseButton();

        // Runs last so that its wait phase is appended after every story phase.
        this.setupInteractions();
    }

    /**
     * Looks up every scene entity by its asset name and sets its starting visibility, activity
     * index, position and animation. An entity of another class would throw ClassCastException at
     * its cast.
     */
    private void layoutCover() {

        this.cloud = (StoryEntity) this.getEntity("sc2_cloud");

        // 树丛
        this.shrubA = (StoryEntity) this.getEntity("sc2_shrub_a");
        this.shrubB = (StoryEntity) this.getEntity("sc2_shrub_b");
        this.shrubC = (StoryEntity) this.getEntity("sc2_shrub_c");
        this.shrubD = (StoryEntity) this.getEntity("sc2_shrub_d");
        this.shrubE = (StoryEntity) this.getEntity("sc2_shrub_e");

        this.treeA = (StoryEntity) this.getEntity("sc2_tree_a");
        this.treeB = (StoryEntity) this.getEntity("sc2_tree_b");
        this.treeC = (StoryEntity) this.getEntity("sc2_tree_c");

        this.children1 = (StoryEntity) this.getEntity("sc2_children1");
        this.children2 = (StoryEntity) this.getEntity("sc2_children2");
        this.children3 = (StoryEntity) this.getEntity("sc2_children3");

        // 小精灵
        this.spirit = (StoryEntity) this.getEntity("spirit3");
        // Places the spirit at (0, 400) shifted by the scene offset; with an offset of (100, 0) it
        // lands at (100, 400).
        this.spirit.setPosition(0 + this.getOffsetX(), 400 + this.getOffsetY());

        int i = 0;
        int j = 0;
        // Walks group i and item j. For the train group (i = 1), j runs from 0 to 4, and those
        // five items land at list positions 2 to 6, after the two doll items.
        for (i = 0; i < GROUP_COUNTS.length; i++) {
            for (j = 0; j < GROUP_COUNTS[i]; j++) {
                SpriteEntity tempEntity = (SpriteEntity) this.getGridEntity("select", (int) i, (int) j);
                // The shift of 150 to the left is applied before wrapping, so the GroupDragEntity
                // starts from the moved position.
                tempEntity.setX(tempEntity.getX() - 150);
                // The wrapper is given the group index i, the same index used for groupSprites and
                // GROUP_NAMES.
                GroupDragEntity entity = new GroupDragEntity(tempEntity, i);
                // Visibility 1 keeps the item hidden until StartPhase sets it to 0 after its
                // delay.
                entity.setVisibility(1);
                entity.setActivityIndex(200);
                this.selectEntities.add(entity);
            }
        }

        for (i = 0; i < GROUP_COUNTS.length; i++) {
            // The suffix index i runs from 0 to 3, giving one sprite per group; each is tagged
            // with its group name, kept hidden and given activity index 201, one above the select
            // items.
            this.groupSprites[i] = (StoryEntity) this.getSuffixedEntity("sc2", (int) i);
            this.groupSprites[i].setTag(GROUP_NAMES[i]);
            this.groupSprites[i].setActivityIndex(201);
            this.groupSprites[i].setVisibility(1);
        }

        // 木板和桌子
        this.board = (StoryEntity) this.getEntity("sc2_board");
        // The board and the desk stay hidden until StartPhase shows them and plays their start
        // animation.
        this.board.setVisibility(1);
        this.board.setActivityIndex(101);

        this.desk = (StoryEntity) this.getEntity("sc2_desk");
        this.desk.setVisibility(1);
        this.desk.setActivityIndex(101);

        // The gem skeleton is loaded straight from the shared path rather than through the asset
        // table, which is why it is added with addEntity below.
        SpineAnimationEntity tempEntity = new SpineAnimationEntity(this.storyAsset.getSkeletonData("fairytask/shared/sc1_gem.skel"));
        // The spirit is passed as the entity to follow, and the position of the offset entity with
        // suffix 2 as the third argument.
        FollowEffect gemEntity = new FollowEffect(tempEntity, this.spirit, this.getSuffixedEntity("offset", 2).getPosition());
        gemEntity.setActivityIndex(22);
        gemEntity.playEffect2();
        this.addEntity(gemEntity);
        this.gem = gemEntity;

        this.medicine = (StoryEntity) this.getEntity("red_medicine");
        // Hidden at half scale until MedicineDragPhase shows it; the potion animation is started
        // once, with looping off.
        this.medicine.setVisibility(1);
        this.medicine.setScale(0.5f);
        this.medicine.setPosition(620 + this.getOffsetX(), 350 + this.getOffsetY());
        this.medicine.getAnimation().playAnimation("potion", false);
        this.medicine.getAnimation().play();
        this.medicine.setActiveScale(0.75f);

        // Sorting comes last so that the activity indices set above and the added gem take part in
        // it.
        this.sortEntities();
    }

    /**
     * Appends the story phases in the order they are meant to play, from the opening narration to
     * the gem sequence.
     */
    private void initPauseButton() {

        // Each AnimationAction takes two animation names. The cloud uses only the first, the
        // shrubs and trees use only the second, and the sequence ends with the opening narration
        // on the cloud.
        this.addPhase(this.createActionSequence(

                // 背景
                new AnimationAction(this.cloud, "cloud", ""), new AnimationAction(this.shrubA, "", "shrub_a"),
                new AnimationAction(this.shrubB, "", "shrub_b"), new AnimationAction(this.shrubC, "", "shrub_c"),
                new AnimationAction(this.shrubD, "", "shrub_d"), new AnimationAction(this.shrubE, "", "shrub_e"),

                new AnimationAction(this.treeA, "", "tree_a"), new AnimationAction(this.treeB, "", "tree_b"),
                new AnimationAction(this.treeC, "", "tree_c"),

                // 角色
                new AnimationAction(this.spirit, "s2_spirit3_a1", "s2_spirit3_idle1"), new AnimationAction(
                        this.children1, "children1_a1", "children1_idle1"), new AnimationAction(this.children2, "",
                        "children2_idle1"), new AnimationAction(this.children3, "", "children3_idle1"),

                new DialogueAction(this.cloud, "s2_a1_aside_1", "第一个小精灵的任务是要帮助一个叫大熊的小朋友。大熊长得高高大大，比同龄的小朋友都强壮。")));

        this.addPhase(this.createActionSequence(
                new AnimationAction(this.children2, "children2_a1", "children2_idle1"),
                // 台词
                new DialogueAction(this.children2, "children2_talk_1", "s2_a1_boy_1", "大熊平时总仗着自己比我们块头大，要我们全都要听他的。")));
        this.addPhase(this.createActionSequence(
        // 女孩说话
                new AnimationAction(this.children3, "children3_a1", "children3_idle1"),
                // 台词
                new DialogueAction(this.children3, "children3_talk_1", "s2_a1_girl_1", "呜呜呜~~~~~大熊还要我们把玩具都先给他玩，我最喜欢的小帆船都被大熊弄坏了。")));

        this.addPhase(this.createActionSequence(
        // 第二个旁白
        new DialogueAction(this.cloud, "s2_a1_aside_2", "大家都不喜欢大熊，但是又对他敢怒不敢言。小精灵的任务就是要帮助大熊改掉欺负别人的坏习惯。")));

        this.addPhase(this.createActionSequence(
                new AnimationAction(this.spirit, "s2_spirit3_a1", "s2_spirit3_idle1"),
                // 台词
                new DialogueAction(this.spirit, "s2_g1_blue_1", "让我想想看有什么好办法可以帮助大熊呢？")
        ));

        // The instruction, the pot popup and MedicineDragPhase come next; the drag phase advances
        // only when the potion is dropped on the spirit.
        this.addPhase(new InstructionPhase(this, "s2_g1_aside_1"));

        // 道具弹窗
        this.addPhase(this.createNamedPhase("popup.pot", new String[] { "fairytask22", "2" }));

        // 拖拽药水到小精灵身上
        this.addPhase(new MedicineDragPhase(this));

        // 后续 精灵喝下药水
        this.addPhase(this.createActionSequence(
        // 台词
                new DialogueAction(this.spirit, "s2_g1_blue_2", "真棒，喝了这瓶魔法药水，我就可以变成一个像一层楼那么高的巨人了。"),
                new AnimationAction(this.spirit, "s2_spirit3_a2", "s2_spirit3_idle2")));

        this.addPhase(this.createActionSequence(
        // 台词
                new DialogueAction(this.spirit, "s2_a2_blue_1", "大熊，把你的足球给我玩。"),
                // 动画
                new AnimationAction(this.spirit, "s2_spirit3_a3", "s2_spirit3_idle2")));

        // 大熊拒绝
        this.addPhase(this.createActionSequence(
        // 台词
                new DialogueAction(this.children1, "s2_a2_bear_1", "不行，平时都没人敢抢我的玩具。"),
                // 动画
                new AnimationAction(this.children1, "children1_a2", "children1_idle1"),

                new AnimationAction(this.children2, "children2_a2", "children2_idle1")));

        // The grab plays as three chained stages. The runnable starts stage one on both characters
        // and sets a start listener on children1. Each listener then plays the next pair and
        // installs the following listener, ending with both characters looping their idle2
        // animations.
        this.addPhase(this.createActionSequence(
                new RunnableAction(new Runnable() {

                    @Override
                    public void run() {
                        // 精灵把大熊抓起来
                        FairytaskScene2World.this.spirit.getAnimation().playAnimation("s2_spirit3_a4_1", false);
                        FairytaskScene2World.this.spirit.getAnimation().play();

                        FairytaskScene2World.this.children1.getAnimation().playAnimation("children1_a3_1", false);
                        FairytaskScene2World.this.children1.getAnimation().play();

                        FairytaskScene2World.this.children1.getAnimation().setListener2(new AnimationStartListener() {

                            @Override
                            public void onStart(AnimatedEntity entity) {

                                FairytaskScene2World.this.spirit.getAnimation().playAnimation("s2_spirit3_a4_2", false);
                                FairytaskScene2World.this.spirit.getAnimation().play();
                                // Only stage two gets a repeat count of 2, set on both characters.
                                FairytaskScene2World.this.spirit.getAnimation().setRepeatCount(2);

                                // 大熊反抗
                                FairytaskScene2World.this.children1.getAnimation().playAnimation("children1_a3_2", false);
                                FairytaskScene2World.this.children1.getAnimation().play();
                                FairytaskScene2World.this.children1.getAnimation().setRepeatCount(2);

                                FairytaskScene2World.this.children1.getAnimation().setListener2(new AnimationStartListener() {

                                    @Override
                                    public void onStart(AnimatedEntity entity) {

                                        FairytaskScene2World.this.spirit.getAnimation().playAnimation("s2_spirit3_a4_3", false);
                                        FairytaskScene2World.this.spirit.getAnimation().play();

                                        FairytaskScene2World.this.children1.getAnimation().playAnimation("children1_a3_3", false);
                                        FairytaskScene2World.this.children1.getAnimation().play();

                                        FairytaskScene2World.this.children1.getAnimation().setListener2(new AnimationStartListener() {

                                            @Override
                                            public void onStart(AnimatedEntity entity) {

                                                // In the final stage looping is on and no further
                                                // listener is installed, so the chain stops here.
                                                FairytaskScene2World.this.spirit.getAnimation().playAnimation("s2_spirit3_idle2", true);
                                                FairytaskScene2World.this.spirit.getAnimation().play();

                                                FairytaskScene2World.this.children1.getAnimation().playAnimation("children1_idle2", true);
                                                FairytaskScene2World.this.children1.getAnimation().play();

                                            }
                                        });

                                    }
                                });
                            }

                        });
                    }
                }),
                // 旁白
                new DialogueAction(this.cloud, "s2_a2_aside_1", "大熊被小精灵抓在手里，脚不着地也挣脱不了，样子十分狼狈。大熊还害怕的大哭了起来。")));

        this.addPhase(this.createActionSequence(
        // 台词
                new DialogueAction(this.spirit, "s2_a2_blue_2", "你以前欺负其他小朋友的时候，他们也很害怕也会哭的。你现在知道被欺负是很可怜的了吧。")));

        // 大熊表示会改
        this.addPhase(this.createActionSequence(
        // 台词
                new DialogueAction(this.children1, "s2_a2_bear_2", "我知道了，我以后再也不会欺负其他小朋友了。")));

        // 修好玩具
        this.addPhase(this.createActionSequence(
        // 台词
                new DialogueAction(this.spirit, "s2_a2_blue_3", "现在我们来把被你弄坏的玩具修好，还给大家吧。")));

        // This narration passes an empty text string along with its key.
        this.addPhase(this.createActionSequence(
        // 另一个旁白
                new DialogueAction(this.cloud, "s2_g2_aside_1", "")));

        // StartPhase reveals the board, the desk and the select items and resets the counters,
        // before the children react to the repaired toys.
        this.addPhase(new StartPhase(this));
        this.addPhase(this.createActionSequence(
                new DialogueAction(this.children2, "s2_g2_boy_1", "真棒，我的玩具修好了。"),
                new AnimationAction(this.children2, "children2_a3", "children2_idle2"),
                new AnimationAction(this.children3, "children3_a2", "children3_idle2")

        ));

        this.addPhase(this.createActionSequence(
        // 台词
                new DialogueAction(this.children3, "children3_talk_2", "s2_g2_girl_1", "哇哦~~~我的小帆船也修好了。")));

        // 旁白收关
        this.addPhase(this.createActionSequence(
        // 台词
                new DialogueAction(this.cloud, "s2_g2_aside_2", "从此以后大熊都对其他小朋友很友好，不会抢小朋友的玩具，\n也不会欺负他们了。第一个小精灵也顺利完成了任务。 ")));

        // The closing phase plays the gem sequence on the effect created in layoutCover.
        this.addPhase(this.createActionSequence(
        // 宝石
                new RunnableAction(new Runnable() {

                    @Override
                    public void run() {
                        FairytaskScene2World.this.gem.playSequence34();
                    }
                })));

    }

    /**
     * 点击互动
     */
    private void setupInteractions() {

        // Appended after all the story phases from initPauseButton, so this wait phase is the last
        // phase in the list.
        final InteractionPhase interactionPhase = this.createWaitPhase();

        this.addPhase(interactionPhase);

        // 点击男孩
        final ClickInteraction interaction1 = new ClickInteraction(
                this.children2,
                new DialogueAction(this.children2, "children2_talk_2", "s2_boy_1", "大熊现在变好了，小精灵真厉害"));

        // 点击女孩
        final ClickInteraction interaction2 = new ClickInteraction(
                this.children3,
                new DialogueAction(this.children3, "children3_talk_2", "s2_girl_1", "我的小帆船好漂亮"));

        // 点击大熊
        final ClickInteraction interaction3 = new ClickInteraction(
                this.children1,
                new DialogueAction(this.children1, "s2_bear_1", "我以后都要跟小伙伴们做好朋友"));

        // 点击蓝精灵
        final ClickInteraction interaction4 = new ClickInteraction(
                this.spirit,
                new DialogueAction(this.spirit, "s2_blue_1", "能帮到大熊我真开心"));

        // 添加互动操作
        interactionPhase.addClickInteraction(interaction1);
        // Four clicks are added to the wait phase (boy, girl, bear child and spirit), and each
        // answers with one dialogue line.
        interactionPhase.addClickInteraction(interaction2);
        interactionPhase.addClickInteraction(interaction3);
        interactionPhase.addClickInteraction(interaction4);

    }

    @Override
    public void start() {

        super.start();

        // The phases are restarted after the base start has run.
        this.restartPhases();

    }

    @Override
    public void finish() {

        super.finish();

        // After the base finish has run, this waits 0.5 seconds on the world scheduler before
        // telling the game to finish.
        this.schedule(new Timer.Task() {
            @Override
            public void run() {
                FairytaskScene2World.this.game.finish();
            }
        }, 0.5f);

    }

    /**
     * 开始闯关
     */
    public class StartPhase extends InteractionPhase {

        public StartPhase(BaseStoryWorld world) {
            super(world);

        }

        /**
         * Plays the opening animation first, then resets stage to 0 and currentIndex to -1; the
         * reset does not wait for the animation to end.
         */
        @Override
        public void execute() {

            this.playStartAnimation();

            FairytaskScene2World.this.stage = 0;
            FairytaskScene2World.this.currentIndex = -1;

        }

        /**
         * 开始闯关动画
         */
        public void playStartAnimation() {

            // The board and the desk are shown at once, and each plays its start animation a
            // single time.
            FairytaskScene2World.this.board.setVisibility(0);

            FairytaskScene2World.this.board.getAnimation().playAnimation("start", false);
            FairytaskScene2World.this.board.getAnimation().play();

            // 桌子
            FairytaskScene2World.this.desk.setVisibility(0);

            FairytaskScene2World.this.desk.getAnimation().playAnimation("start", false);
            FairytaskScene2World.this.desk.getAnimation().play();

            // 道具在 0.5 秒后出现
            for (int i = 0; i < FairytaskScene2World.this.selectEntities.size(); i++) {
                final int index = i;
                FairytaskScene2World.this.schedule(new Timer.Task() {

                    @Override
                    public void run() {
                        FairytaskScene2World.this.selectEntities.get(index).setVisibility(0);
                    }

                }, 0.5f);
            }

        }

        public void onStartFinished() {
        }

    }

    /**
     * Shows the potion and makes it draggable; the story moves on only when the potion is dropped
     * onto the spirit.
     */
    public class MedicineDragPhase extends AbstractPhase {

        public MedicineDragPhase(BaseStoryWorld world) {
            super(world);
        }

        @Override
        public void execute() {

            // Visibility 0 shows the potion that layoutCover hid.
            FairytaskScene2World.this.medicine.setVisibility(0);
            FairytaskScene2World.this.medicine.setMovable(true);

            // 设置拖拽
            FairytaskScene2World.this.medicine.setDragAndDropListener(new DragListener2() {

                @Override
                public void onDrag(com.obmebex.gdx.entity.DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                }

                // A drop away from the spirit does nothing and leaves the potion movable for
                // another try.
                @Override
                public void onDrop(com.obmebex.gdx.entity.DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                    // 是否与精灵接触
                    if (FairytaskScene2World.this.spirit.overlaps(FairytaskScene2World.this.medicine)) {
                        // On a hit the phase advances, and the potion is then hidden again with
                        // visibility 1.
                        FairytaskScene2World.this.advancePhase();
                        FairytaskScene2World.this.medicine.setVisibility(1);
                    }
                }

            });

        }
    }

}
