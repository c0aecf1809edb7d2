/*
 * Builds and runs a conveyor scene: a scrolling track, spinning wheels and two boxes labelled with
 * the first two activity arguments. After setup, layoutCover spawns a tagged CarrierItem beside
 * select_position and slides it right along the track, then reschedules itself every 1.5 to 2.5 s.
 * Depth constants set the draw order of track, edges, machine, boxes, stickers and labels, applied
 * through sortEntities. start only enables input; finish disables it and ends the activity half a
 * second later.
 */
package com.obmebex.lms.zhstory.object.find.carrier;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.Item;
import com.obmebex.gdx.asset2.ItemManager;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.find.carrier.entity.CarrierItem;

import java.util.List;

public class ObjectFindCarrierWorld extends BaseWorld {

    /**
     * Negative x velocity of the track; its magnitude, 200, is also the speed of each spawned
     * item.
     */
    public static final float SPEED = -200f;
    public static final int WHEEL_COUNT = 11;
    /**
     * How many items pickItemsWithAnswers returns as the spawn pool.
     */
    public static final int ITEM_COUNT = 5;
    public static final int STATE_TWO = 2;
    public static final int STATE_ONE = 1;
    public static final int STATE_THREE = 3;

    public static final int DEPTH_FIVE = 5;
    public static final int DEPTH_SEVEN = 7;
    public static final int DEPTH_EIGHT = 8;
    public static final int DEPTH_NINE = 9;
    public static final int DEPTH_TEN = 10;
    public static final int DEPTH_ELEVEN = 11;
    public static final int DEPTH_TWELVE = 12;

    /**
     * How far each spawned item travels along x.
     */
    public static final float DISTANCE = 3000.0F;

    public String[] words;
    public List<Item> items;
    public SpriteEntity[] boxes = new SpriteEntity[2];
    public ScrollingEntity road;
    public int pickCount;

    public ObjectFindCarrierWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // 设置answers
        pickCount = 0;
        // init reads words[0] and words[1], so there must be at least two arguments.
        words = storyActivity.getArguments();

        // 选择物品
        ItemManager item = new ItemManager(storyActivity);
        // The pool that layoutCover draws each spawned item from at random.
        items = item.pickItemsWithAnswers(words, ITEM_COUNT);


        // 行走的路
        TextureRegion trRoad = asset.getTextureRegion("track_a");
        road = new ScrollingEntity(trRoad, 0, new Vector2(SPEED, 0));
        addEntity(road);
        road.setActivityIndex(STATE_ONE);
        // The track is centered on the track_a placeholder.
        road.setCenter(findEntity("track_a").getCenter().cpy());

        // EDGE(path)
        ((SpriteEntity) findEntity("edge_c")).setActivityIndex(STATE_THREE);
        ((SpriteEntity) findEntity("edge_b")).setActivityIndex(STATE_THREE);

        // MACHINE
        ((SpriteEntity) findEntity("machine_f")).setActivityIndex(DEPTH_SEVEN);

        // wheels
        SpriteEntity[] wheels = new SpriteEntity[WHEEL_COUNT];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = (SpriteEntity) getEntity("wheel", i);
            // Each wheel moves 100 right; its type 4 tween goes to 360 over 2 s, and repeat(-1)
            // makes it repeat without end.
            wheels[i].setX(wheels[i].getX() + 100.0F);
            ((Tween) Tween.to(wheels[i], 4, 2.0F).target(360.0F).ease(Linear.INOUT).repeat(-1, 0.0F)).start(this.getTweenManager());
        }

        // BOX
        for (int i = 0; i < 2; i++) {
            // 盒子背景
            ((SpriteEntity) findEntity("box_" + (char) (i + 'a') + "_b")).setActivityIndex(DEPTH_EIGHT);

            // 盒子前景
            boxes[i] = (SpriteEntity) findEntity("box_" + (char) (i + 'a') + "_f");
            // Index 0 builds set a and index 1 builds set b, e.g. "box_a_f" then "box_b_f".
            boxes[i].setActivityIndex(DEPTH_TEN);

            // label背景（贴纸）
            ((SpriteEntity) findEntity("stickers_" + (char) (i + 'a'))).setActivityIndex(DEPTH_ELEVEN);

            // 文字
            TextureRegion trRegion = asset.loadAtlasRegion(asset.getAssetPath() + "/w_" + words[i] + ".txt", "w_" + words[i]);
            SpriteEntity wordEntity = new SpriteEntity(trRegion);
            wordEntity.setCenter(getEntity("word_position", i).getCenter());
            addEntity(wordEntity);
            wordEntity.setActivityIndex(DEPTH_TWELVE);
        }

        // layoutCover reschedules itself, so this single call starts the spawn loop.
        layoutCover();
        sortEntities();
    }

    @Override
    public void start() {
        enableInput();
    }

    @Override
    public void finish() {
        // Input is off before the 0.5 s wait, so nothing can be dragged while the activity closes.
        disableInput();

        // 结束时开启延迟
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    public void layoutCover() {
        // Picks a random pool item and loads "<assetPath>/<name>.png" as its image.
        String itemName = items.get(RandomUtils.nextInt(items.size())).name;
        TextureRegion trRegion = asset.loadTextureRegion(asset.getAssetPath() + "/" + itemName + ".png");

        // 随机一个item， 并且设置位置
        CarrierItem dragEntity = new CarrierItem(new SpriteEntity(trRegion));
        Vector2 tempPosition = new Vector2();
        Vector2 position = findEntity("select_position").getCenter().cpy();
        tempPosition.x = position.x;
        // Only the shown center gets the random y jitter of up to 15 either way; the start
        // position keeps the exact select_position center.
        tempPosition.y = position.y + RandomUtils.nextFloat(-15, 15);
        dragEntity.setCenter(tempPosition);

        dragEntity.setTag(new String[]{itemName});
        dragEntity.setActivityIndex(DEPTH_FIVE);
        dragEntity.setStartPosition(position);

        float speed = Math.abs(SPEED);
        float distance = DISTANCE;
        // initX = 3000 - 1500 - 500 = 1000 and duration = 3000 / 200 = 15 s, so the item starts
        // 1000 left of select_position and ends 2000 right of it, moving at the track's speed.
        float initX = distance - 1500 - 500;
        float duration = distance / speed;
        dragEntity.setX(dragEntity.getX() - initX);
        ((Tween.to(dragEntity, 1, duration).target(dragEntity.getX() + DISTANCE).ease(Linear.INOUT).start(this.getTweenManager())).ease(Linear.INOUT)).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            }
        });
        sortEntities();
        // 2.0f +- 0.5f 开启下一个循环
        schedule(new Timer.Task() {
            @Override
            public void run() {
                layoutCover();
            }
        }, 2.0f + RandomUtils.nextFloat(-0.5f, 0.5f));
    }
}
