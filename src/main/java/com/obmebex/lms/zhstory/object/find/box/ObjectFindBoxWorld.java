/*
 * Runs a scene of endless scrolling scenery with a stream of vehicles and their passengers driving
 * past. init lays out a scrolling background and schedules each cloud, tree, house and road to
 * start looping right-to-left through driftAcross at staggered times. It then calls layoutCover,
 * which spawns one vehicle with a passenger item, tweens both across the screen, removes them at
 * the end, and schedules its own next run. All motion shares MOVE_SPEED, and draw order comes from
 * the SLOT_ layer indices passed to setActivityIndex before sortEntities.
 */
package com.obmebex.lms.zhstory.object.find.box;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.find.box.entity.BoxItem;

/**
 * 游戏主世界
 */
public class ObjectFindBoxWorld extends BaseWorld {
    /**
     * Speed shared by the scrolling background, the scenery drift and the vehicles; every tween's
     * duration is its distance divided by this value.
     */
    public static final float MOVE_SPEED = 300f;// 移动速度
    public final static int CLOUD_COUNT = 3;  // 云
    public final static int TREE_COUNT = 2;  // 树
    public final static int HOUSE_COUNT = 3;  // 房屋
    public final static int ROAD_COUNT = 3;  // 公路

    /**
     * Layer indices passed to setActivityIndex; the scenery uses SLOT_B, the car SLOT_C, and roads
     * and vehicles SLOT_F.
     */
    public final static int SLOT_A = 1; // A层级 第1层级
    public final static int SLOT_B = 3; // B层级 第3层级
    public final static int SLOT_C = 5; // C层级 第5层级
    public final static int SLOT_D = 7; // D层级 第7层级
    public final static int SLOT_E = 8; // E层级 第8层级
    public final static int SLOT_F = 9; // F层级 第9层级
    /**
     * At MOVE_SPEED 300 a vehicle takes 3000 / 300 = 10 seconds to cover this distance.
     */
    public final static float DISTANCE = 3000;// 车子移动的距离

    /**
     * The chosen index also selects the matching "select" entity for the passenger offset and is
     * passed to BoxItem.
     */
    public final static String[] ANIMAL_NAMES ={"pig", "sheep", "dog", "box_purple"}; // 动物名字 按照select的顺序


    // 场景背景
    public ScrollingEntity scene;


    public SpriteEntity clouds[] = new SpriteEntity[CLOUD_COUNT];
    public SpriteEntity trees[] = new SpriteEntity[TREE_COUNT];
    public SpriteEntity houses[] = new SpriteEntity[HOUSE_COUNT];
    public SpriteEntity roads[] = new SpriteEntity[ROAD_COUNT];

    public SpineAnimationEntity yangCar; // 羊姐的车

    /**
     * Because this starts at 0, the first vehicle from layoutCover is never index 0.
     */
    public int lastIndex;// 上一个索引

    public String targetItem;// 目标物 何种类型

	public ObjectFindBoxWorld(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		lastIndex = 0;

        TextureRegion trRoad = asset.getTextureRegion("scene");

        scene = new ScrollingEntity(trRoad, 0, new Vector2(MOVE_SPEED, 0));// 滚动的背景

        addEntity(scene);
        scene.setActivityIndex(1); // 放在SLOT_A 第 1层级
        // Centres the new scrolling background on the existing "scene" entity, so it replaces that
        // one in place.
        scene.setCenter(getEntity("scene").getCenter().cpy());
        // 云朵
        for (int i = 0; i < clouds.length; i++) {
            final int pointer = i;
            clouds[i] = (SpriteEntity) getEntity("cloud", i);
            clouds[i].setVisibility(1);
            clouds[i].setActivityIndex(SLOT_B);
            // Clouds start drifting at 0, 3 and 6 seconds, so they do not overlap at the start.
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    driftAcross(clouds[pointer]);
                }
            }, i * 3f);
        }

        // 树
        for (int i = 0; i < trees.length; i++) {
            final int pointer = i;
            trees[i] = (SpriteEntity) getEntity("tree", i);
            trees[i].setVisibility(1);
            trees[i].setActivityIndex(SLOT_B);
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    driftAcross(trees[pointer]);
                }
            }, 1 + i * 2f);
        }

        // 房子
        for (int i = 0; i < houses.length; i++) {
            final int pointer = i;
            houses[i] = (SpriteEntity) getEntity("house", i);
            houses[i].setVisibility(1);
            houses[i].setActivityIndex(SLOT_B);
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    driftAcross(houses[pointer]);
                }
            }, i * 2.5f + 1.6f);
        }
        // 公路
        for (int i = 0; i < roads.length; i++) {
            final int pointer = i;
            roads[i] = (SpriteEntity) getEntity("road", i);
            roads[i].setVisibility(1);
            roads[i].setActivityIndex(SLOT_F);
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    driftAcross(roads[pointer]);
                }
            }, i * 2.5f + 1.6f);
        }
		yangCar = (SpineAnimationEntity) getEntity("yang_car"); // 羊姐的车子
        yangCar.setActivityIndex( SLOT_C);
        yangCar.playAnimation("effect_1",true);
        yangCar.play();

        // 封面
		layoutCover();


        // Runs after every layer index in init has been set, so the draw order reflects all of
        // them.
        sortEntities();
        targetItem = "flower";

	}

	@Override
	public void start() {
		enableInput();

	}

	@Override
	public void finish() {
		disableInput();
        // Input is disabled at once, and the exit waits 0.5 seconds.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.exit();
            }
        }, 0.5f);
	}


    /**
     * 漂浮横过
     */
    public void driftAcross(final SpriteEntity entity) {

        float offsetX = 20f; // 屏幕左右两边额外距离
        float speed = MOVE_SPEED;
        // Start 1720 and end -220 lie 20 beyond both screen edges: distance 1940, duration 1940 /
        // 300 ≈ 6.47 seconds.
        float startX = 1700 + offsetX;
        float endX =  -200 - offsetX;

        float distance = Math.abs(endX - startX);
        float duration = distance / speed; //线性移动时间


        // Resetting to startX on each call lets the callback below restart the same entity from
        // the right edge forever.
        entity.setX(startX); //设置起始位置

        entity.setVisibility(0);

        // 从右到左移动到endX, 结束后重新开始
        Tween.to(entity, 1, duration).target( endX ).start(getTweenManager()).ease(Linear.INOUT).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        driftAcross(entity);
                    }
                });



    }



	/**
	 * 随机出现一个与上次不同的车子并移动过屏幕, 然后定时出现下一个
	 */
	public void layoutCover() {


		float offsetX = 0;
		float offsetY = 300;


        // 随机位置
        int index = RandomUtils.nextInt(ANIMAL_NAMES.length);

        // 随机直到与上一个值不相等
        while (index == lastIndex) {
            index = RandomUtils.nextInt(ANIMAL_NAMES.length);
        }
        lastIndex = index;


		// 车子
        SpineAnimationEntity door = new SpineAnimationEntity(asset.loadSkeleton(asset.getAssetPath() + "/" + ANIMAL_NAMES[index]+"_a.skel"));
        // The vehicle sits 300 above its base height, plus the world offsets.
        door.setPosition(600 + getOffsetX() + offsetX, 400 + getOffsetY() + offsetY);
        door.setActivityIndex(SLOT_F);
		door.queueAnimation("effect", true);
		door.queueAnimation("eye", true);
        door.setTimeScale(0.6f); //实际效果播放的速度缓慢
        door.play();
        addEntity(door);



        SpineAnimationEntity animal;

        // Entries starting with "box" reuse the vehicle's "_a" skeleton; animals load a separate
        // "_b" skeleton.
        if (ANIMAL_NAMES[index].startsWith("box")) {
            animal = new SpineAnimationEntity(asset.loadSkeleton(asset.getAssetPath() + "/" + ANIMAL_NAMES[index]+"_a.skel"));
        }else{
            animal = new SpineAnimationEntity(asset.loadSkeleton(asset.getAssetPath() + "/" + ANIMAL_NAMES[index]+"_b.skel"));

        }

        Vector2 tempPos  =  new Vector2();//动物的摆放位置
		// 偏移
        Vector2 position = getEntity("select", index).getCenter().cpy();//获取select的偏移值


        tempPos.x =  position.x;
        tempPos.y =  position.y;

        // The select entity's y is subtracted from 400, so a higher select offset places the
        // passenger lower.
        animal.setPosition(tempPos.x + 600 + offsetX, 400 - tempPos.y +  offsetY);
        BoxItem dragEntity = new BoxItem(animal, index);
        dragEntity.setTags(new String[]{"flower"});
        dragEntity.setTouchListener(door);// 动物与车子的关联
        dragEntity.setActivityIndex(SLOT_F);
        // The item starts fully transparent.
        dragEntity.setAlpha(0);

		// 时长
        {

            // (3000 - 1500) / 4 + 1000 = 1375 is added to both x positions, so the pair starts off
            // the right side together.
            float startX = (DISTANCE-1500)/4 + 1000;
            float duration = DISTANCE / MOVE_SPEED ;// 线性移动时间


            door.setX(door.getX() + startX); //设置起始位置
            dragEntity.setX(dragEntity.getX() + startX); //设置起始位置


			// Both tweens use the same duration and distance, so the passenger keeps its place
			// relative to the vehicle.
			Tween.to(dragEntity, 1, duration).target( dragEntity.getX()-DISTANCE).ease(Linear.INOUT)
					.start(getTweenManager());

            Tween.to(door, 1, duration).target( door.getX() -DISTANCE).ease(Linear.INOUT)
                    .start(getTweenManager()).ease(Linear.INOUT).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int i, BaseTween<?> baseTween) {
					// 开出屏幕后移除车子和动物
					removeEntity(door);
					// Removal happens only when the vehicle's tween ends; the passenger's tween
					// finishes at the same moment.
					removeEntity(dragEntity);
				}
			});
        }


        sortEntities();

        // The next vehicle comes 1.5 seconds plus RandomUtils.nextFloat(2f) later, while each
        // crossing lasts 10 seconds, so several vehicles are on screen at once.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                layoutCover();
            }
        }, 1.5f + RandomUtils.nextFloat(2f));

        }


}
