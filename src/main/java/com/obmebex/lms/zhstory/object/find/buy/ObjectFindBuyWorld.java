/*
 * Runs the shopping conveyor scene. init builds the belt, lights, flower, doors, shopper and a
 * hidden prompt cloud from the layout table, then picks five items from the activity's arguments
 * and starts the item feed. layoutCover places one random item on the belt, tweens it across over
 * 15 seconds and schedules itself again, so items keep arriving. start enables input and after one
 * second calls initPauseButton, which chains door opening, the shopper walking in, door closing
 * and the prompt cloud through tween callbacks. finish disables input and exits the activity half
 * a second later.
 */
package com.obmebex.lms.zhstory.object.find.buy;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.Item;
import com.obmebex.gdx.asset2.ItemManager;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.find.buy.entity.DraggableEntity;

import java.util.List;

public class ObjectFindBuyWorld extends BaseWorld implements PointerListener {

    /**
     * Also times item tweens in layoutCover: 3000 units at 200 per second gives 15 seconds.
     */
    public static final float BELT_SPEED = 200; // 传送带速度
    public static final int ITEM_COUNT = 5; // 物品数量
    public static final int LIGHT_COUNT = 3; // 灯光数量
    /**
     * Activity indices for setActivityIndex; every such call in this class is later followed by
     * sortEntities.
     */
    public static final int ZORDER_BACK = 1;
    public static final int ZORDER_MIDDLE = 2;
    public static final int ZORDER_FRONT = 3;
    public static final int ZORDER_TOP = 5;
    public static final int ZORDER_OVERLAY = 7;
    /**
     * Horizontal distance each item tween covers in layoutCover.
     */
    public static final float DRAG_DISTANCE = 3000;
    public static final String[] ANIMAL_NAMES = {"bear", "cat", "rabbit"};

    public ScrollingEntity conveyorBelt;
    public SpriteEntity doorLeft;
    public SpriteEntity doorRight;
    public SpineAnimationEntity shopper;
    public SpineAnimationEntity promptCloud;
    public List<Item> items;
    /**
     * Item names from the activity arguments, passed to pickItemsWithAnswers as the answers.
     */
    public String[] selectedNames;
    public int count;

    public ObjectFindBuyWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // 重置所有变量
        count = 0;

        // 本局游戏物品
        selectedNames = storyActivity.getArguments();

        // 选择 5 个物品
        ItemManager itemManager = new ItemManager(storyActivity);
        // layoutCover draws its random pick from this list.
        items = itemManager.pickItemsWithAnswers(selectedNames, ITEM_COUNT);

        // 设置传送带
        TextureRegion road = asset.getTexture(asset.getDirectory() + "/conveyor_belt.png");
        conveyorBelt = new ScrollingEntity(road, 0, new Vector2(BELT_SPEED, 0));
        addEntity(conveyorBelt);
        conveyorBelt.setActivityIndex(ZORDER_FRONT);
        // cpy hands setCenter a copy rather than the layout entity's own vector.
        conveyorBelt.setCenter(findEntity("conveyor_belt").getPosition().cpy());

        // 传送带前面的又边沿
        findEntity("edge_a").setActivityIndex(ZORDER_TOP);
        findEntity("edge_b").setActivityIndex(ZORDER_TOP);

        // 灯光
        for (int i=0; i<LIGHT_COUNT; ++i) {
            SpineAnimationEntity entity = (SpineAnimationEntity) getEntity("light", i);
            entity.playAnimation("effect", true);
            entity.play();
        }

        // 花
        SpineAnimationEntity flower = (SpineAnimationEntity) findEntity("room_flower");
        flower.playAnimation("effect", true);
        flower.play();

        // 门
        doorLeft = (SpriteEntity) findEntity("door_a");
        doorLeft.setActivityIndex(ZORDER_MIDDLE);
        doorRight = (SpriteEntity) findEntity("door_b");
        doorRight.setActivityIndex(ZORDER_MIDDLE);

        // 本局游戏购物者
        int animalIndex =  2;
        String animal = ANIMAL_NAMES[animalIndex];
        shopper = new SpineAnimationEntity(asset.getSkeletonData(asset.getDirectory() + "/shopping_" + ANIMAL_NAMES[animalIndex] + ".skel"));
        // Shopper and prompt cloud both start at (600, 250) plus offsets; initPauseButton later
        // tweens the shopper's y to 400.
        shopper.setPosition(600 + getOffsetX(), 250 + getOffsetY());
        addEntity(shopper);
        shopper.setActivityIndex(ZORDER_BACK);
        shopper.setTag(animal);

        // 提示信息
        promptCloud = new SpineAnimationEntity(asset.getSkeletonData(asset.getDirectory() + "/prompt_cloud.skel"));
        promptCloud.setPosition(600 + getOffsetX(), 250 + getOffsetY());
        addEntity(promptCloud);
        promptCloud.setActivityIndex(ZORDER_FRONT);
        // Stays hidden until the doors close in initPauseButton, which calls setVisibility(0).
        promptCloud.setVisibility(1);

        // 布置物品
        layoutCover();

        // 更新层级
        sortEntities();
    }

    @Override
    public void start() {
        // 开启触屏响应
        enableInput();

        // 延时开门
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // Opens the doors and starts the shopper sequence one second after input is
                // enabled.
                initPauseButton();
            }
        }, 1);
    }

    @Override
    public void finish() {
        // 关闭触屏响应
        disableInput();

        // 退出
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.exit();
            }
        }, .5f);
    }

    public void layoutCover() {
        // 选择一个商品
        String itemName = items.get(RandomUtils.nextInt(items.size())).name;
        TextureRegion region = asset.getTexture(asset.getDirectory() + "/" + itemName + ".png");
        DraggableEntity entity = new DraggableEntity(new SpriteEntity(region));
        Vector2 pos = new Vector2();
        Vector2 v = findEntity("item_position").getPosition().cpy();
        pos.x = v.x;
        // Only y is jittered, by up to 15 either way; the home position set below keeps the
        // unjittered v.
        pos.y = v.y + RandomUtils.nextFloat(-15, 15);
        entity.setCenter(pos);
        entity.setTag(new String[] {itemName});
        entity.setActivityIndex(ZORDER_TOP);
        entity.setHomePosition(v);

        // 由传送带传送过来
        float duration = DRAG_DISTANCE / BELT_SPEED;
        // 3000-1500-500 = 1000, so the item starts 1000 past its slot on x and the tween ends at
        // slot x minus 2000, covering 3000 in 15 seconds.
        float offscreenX = DRAG_DISTANCE - 1500 - 500;
        entity.setX(entity.getX() + offscreenX);
        Tween.to(entity, 1, duration)
                .target(entity.getX() - DRAG_DISTANCE)
                .ease(Linear.INOUT)
                .start(getTweenManager())
                .ease(Linear.INOUT)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {

                    }
                });

        // 更新层级
        sortEntities();

        // 定时放下一个物品
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                layoutCover();
            }
        }, 2 + RandomUtils.nextFloat(-.5f, .5f));
    }

    public void initPauseButton() {
        // 打开门
        float duration = 0.5f;
        // Each door moves 300 apart over 0.5 seconds; the closing step reverses the same distance.
        float offsetX = 300;
        Timeline timeline = Timeline.createParallel();
        timeline.push(Tween.to(doorLeft, 1, duration).target(doorLeft.getX() - offsetX));
        timeline.push(Tween.to(doorRight, 1, duration).target(doorRight.getX() + offsetX));
        timeline.start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // 播放跑步动画
                final String name = (String) shopper.getTag();
                shopper.playAnimation(name.charAt(0) + "_run", true);
                shopper.setTimeScale(1);
                shopper.play();

                // 移动到里层
                Tween.to(shopper, 2, 2).target(400 + getOffsetY()).start(getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                // 播放静止动画
                                shopper.playAnimation(name.charAt(0) + "_idle1", true);
                                shopper.play();

                                // 改变动画层级
                                shopper.setActivityIndex(ZORDER_FRONT);
                                sortEntities();

                                // 关门
                                float duration = 0.5f;
                                float offsetX = 300;
                                Timeline timeline = Timeline.createParallel();
                                // getX here reads the opened positions, so moving back by 300
                                // returns each door to where it started.
                                timeline.push(Tween.to(doorLeft, 1, duration).target(doorLeft.getX() + offsetX));
                                timeline.push(Tween.to(doorRight, 1, duration).target(doorRight.getX() - offsetX));
                                timeline.start(getTweenManager()).setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                        // 出现提示气泡
                                        promptCloud.setVisibility(0);
                                        promptCloud.playAnimation("effect_1", false);
                                        promptCloud.play();
                                        // When this listener fires, it switches the cloud from the
                                        // one-shot effect_1 to looping effect_2.
                                        promptCloud.setEventListener(new AnimationStartListener() {
                                            @Override
                                            public void onStart(AnimatedEntity animatedEntity) {
                                                promptCloud.playAnimation("effect_2", true);
                                                promptCloud.play();
                                            }
                                        });
                                    }
                                });
                            }
                        });
            }
        });
    }

}
