/*
 * Runs the supermarket scene as an endless aisle. init builds the scrolling wall and floor, one
 * question-mark icon per item name, and the front shelves with random draggable items, the back
 * shelves and the light. These rows are built at offsets 0 and SCROLL_DISTANCE, and each tweens
 * toward an x 2950 lower. Each copy placed at SCROLL_DISTANCE schedules another at that offset
 * halfway through its slide, so rows keep arriving. start enables input and reveals the first icon
 * via layoutCover; finish disables input and closes the activity half a second later.
 */
package com.obmebex.lms.zhstory.object.find.supermarket;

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
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.find.supermarket.entity.ObjectFindSupermarketItem;

public class ObjectFindSupermarketWorld extends BaseWorld implements PointerListener {

    /**
     * Layer indices passed to setActivityIndex; the icons use the literal 9, which equals
     * LAYER_ICON.
     */
    public static final int LAYER_BG = 3;
    public static final int LAYER_YANGYANG = 5;
    public static final int LAYER_FG = 7;
    public static final int LAYER_BOARD = 8;
    public static final int LAYER_ICON = 9;

    public static final float ORIGIN_X = 300;
    public static final int EVENT_SELECT = 1;
    /**
     * SHELF_SLOT_COUNT sizes shelfPositions and the back-shelf loop; SCROLL_DISTANCE is the offset
     * of each row's second copy and half the distance every row tween covers.
     */
    public static final int SHELF_SLOT_COUNT = 5;
    public static final int SCROLL_DISTANCE = 1475;

    /**
     * Filled from the activity arguments in init; item textures, item tags and icon images are all
     * chosen by these names.
     */
    public String[] itemNames;
    public Vector2[] shelfPositions = new Vector2[SHELF_SLOT_COUNT];

    public SpineAnimationEntity yangyang;

    public ScrollingEntity wall;
    public ScrollingEntity floor;

    public SpriteEntity[] icons;
    public int currentIcon;

    public ObjectFindSupermarketWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        //获取物品名称
        itemNames = storyActivity.getArguments();

        //背景需要增加一个滚动的效果

        //制作水平滚动地板
        TextureRegion trRoad = asset.getTextureRegion("bg_floor");
        // Floor and wall take their centres from the placeholder entities of the same name and use
        // layer 1, lower than every LAYER_ constant.
        floor = new ScrollingEntity(trRoad, 0, new Vector2(ORIGIN_X, 0));
        addEntity(floor);
        floor.setActivityIndex(1);
        floor.setCenter(findEntity("bg_floor").getCenter().cpy());

        //制作水平滚动背景
        TextureRegion trBackground = asset.getTextureRegion("bg_wall");
        wall = new ScrollingEntity(trBackground, 0, new Vector2(ORIGIN_X, 0));
        addEntity(wall);
        wall.setActivityIndex(1);
        wall.setCenter(findEntity("bg_wall").getCenter().cpy());

        //创建与题目对应的标签
        icons = new SpriteEntity[itemNames.length];
        for (int i = 0; i < itemNames.length; i++) {
            // Each icon starts as the interrogation image at the i-th icon position until
            // layoutCover swaps in its item picture.
            TextureRegion trRegion = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "interrogation");
            icons[i] = new SpriteEntity(trRegion);
            icons[i].setCenter(findEntity("icon", i).getCenter().cpy());
            icons[i].setActivityIndex(9);
            addEntity(icons[i]);
        }

        //生成两排前景货架和商品，分别位于原点和SCROLL_DISTANCE处
        addFrontShelves(0);
        addFrontShelves(SCROLL_DISTANCE);

        yangyang = (SpineAnimationEntity) findEntity("yangyang");
        yangyang.setActivityIndex(LAYER_YANGYANG);
        yangyang.playAnimation("effect",true);
        yangyang.play();

        findEntity("board").setActivityIndex(LAYER_BOARD);

        // Each slot stores its placeholder shelf's centre with y reduced by the shelf height;
        // addBackShelves adds the new sprite's height plus 30, so with heights of 100 a centre y
        // of 345 becomes 245 here and 375 on the sprite.
        for (int i = 0; i < SHELF_SLOT_COUNT; i++) {
            Vector2 position = new Vector2();
            SpriteEntity shelf = (SpriteEntity) findEntity("bg_shelf",i);
            shelf.setVisibility(1);
            position = shelf.getCenter().cpy();
            position.y -= shelf.getHeight();
            shelfPositions[i] = position.cpy();
        }

        // Must come after the loop above, because addBackShelves reads shelfPositions.
        addBackShelves(0);
        addBackShelves(SCROLL_DISTANCE);

        findEntity("light").setVisibility(1);

        addLight(0);
        addLight(SCROLL_DISTANCE);

        sortEntities();
    }

    @Override
    public void start() {
        enableInput();

        layoutCover();
    }

    @Override
    public void finish() {
        disableInput();
        // Input is cut first, so no further drag counts during the half second before the activity
        // closes.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    /**
     * 前置栏杆和商品
     *
     */
    private void addFrontShelves(float offsetX) {
        final int numShelf = 3;
        final int numItems = 11;
        final SpriteEntity[] shelfs = new SpriteEntity[numShelf];

        for (int i = 0; i < shelfs.length;i++) {
            TextureRegion trRegion = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "fg_shelf");
            shelfs[i] = new SpriteEntity(trRegion);
            shelfs[i].setCenter(findEntity("fg_shelf",i).getCenter().cpy());
            shelfs[i].setX(shelfs[i].getX() + offsetX);
            shelfs[i].setActivityIndex(LAYER_FG);
            addEntity(shelfs[i]);

            // The target drops by 2 × 1475 = 2950 over 8.428572s with a linear ease, about 350
            // units per second.
            Tween.to(shelfs[i], 1, 8.428572f)
                    .target(shelfs[i].getX() - SCROLL_DISTANCE * 2)
                    .ease(Linear.INOUT)
                    .start(getTweenManager());
        }

        final ObjectFindSupermarketItem[] dragEntities = new ObjectFindSupermarketItem[numItems];
        for (int i = 0; i < dragEntities.length; i++) {
            // RandomUtils.nextInt(5) picks the name index per item; that name chooses both the
            // texture and the tag.
            int pointer = RandomUtils.nextInt(5);

            TextureRegion trRegion = asset.getTexture(asset.getDirectory() + "/item_" + itemNames[pointer] + ".png");

            SpriteEntity spriteEntity= new SpriteEntity(trRegion);
            spriteEntity.setCenter(findEntity("item",i).getCenter().cpy());
            spriteEntity.setX(spriteEntity.getX() + offsetX);

            dragEntities[i] = new ObjectFindSupermarketItem(spriteEntity);
            dragEntities[i].setActivityIndex(LAYER_FG);
            dragEntities[i].setTag(new String(itemNames[pointer]));

            Tween.to(dragEntities[i], 1, 8.428572f)
                    .target(dragEntities[i].getX() - SCROLL_DISTANCE * 2)
                    .ease(Linear.INOUT)
                    .start(getTweenManager());
        }

        // 4.214286s is half of 8.428572s: by then a copy that began at SCROLL_DISTANCE has moved
        // 1475 to where the offset-0 copy began, and the new copy spawned at 1475 follows right
        // behind it.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                // Only copies placed at a nonzero offset respawn, so the offset-0 copy passes once
                // while the chain at SCROLL_DISTANCE repeats.
                if (offsetX != 0) {
                    addFrontShelves(SCROLL_DISTANCE);
                }
            }
        }, 4.214286f);

        sortEntities();
    }

    /**
     * 背后栏杆
     *
     */
    private void addBackShelves(float offsetX) {
        final int numShelf = 5;
        final SpriteEntity[] shelfs = new SpriteEntity[numShelf];

        for(int i = 0; i < shelfs.length; i++) {
            // (char)(i + 97) yields 'a' to 'e', choosing bg_shelf_a through bg_shelf_e.
            TextureRegion trRegion = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "bg_shelf_" + (char) (i + 97));
            shelfs[i] = new SpriteEntity(trRegion);
            shelfs[i].setCenter(shelfPositions[i].cpy());
            shelfs[i].setCenterX(shelfs[i].getCenterX() + offsetX);
            shelfs[i].setCenterY(shelfs[i].getCenterY() + shelfs[i].getHeight() + 30);
            shelfs[i].setActivityIndex(LAYER_BG);
            addEntity(shelfs[i]);

            // Back shelves cover the same 2950 over 9.833333s, about 300 units per second, slower
            // than the front row; the respawn below fires at half that time.
            Tween.to(shelfs[i], 1, 9.833333f)
                    .target(shelfs[i].getX() - SCROLL_DISTANCE * 2)
                    .ease(Linear.INOUT)
                    .start(getTweenManager());
        }

        schedule(new Timer.Task() {
            @Override
            public void run() {
                if (offsetX != 0) {
                    addBackShelves(SCROLL_DISTANCE);
                }
            }
        }, 4.9166665f);

        sortEntities();
    }

    public void addLight(float offsetX) {
        TextureRegion trRegion = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "light");
        SpriteEntity light = new SpriteEntity(trRegion);
        light.setCenter(findEntity("light").getCenter().cpy());
        light.setCenterX(light.getCenterX() + offsetX);
        light.setActivityIndex(LAYER_BG);
        addEntity(light);

        // Same duration and distance as the back shelves, so the light moves with them.
        Tween.to(light, 1, 9.833333f)
                .target(light.getX() - SCROLL_DISTANCE * 2)
                .ease(Linear.INOUT)
                .start(getTweenManager());

        schedule(new Timer.Task() {
            @Override
            public void run() {
                if (offsetX != 0) {
                    addLight(SCROLL_DISTANCE);
                }
            }
        }, 4.9166665f);

        sortEntities();
    }

    public void layoutCover() {

        //替换图标的图片
        final TextureRegion trRegion = asset.getTexture(asset.getDirectory() + "/" + itemNames[currentIcon] + ".png");
        Tween t1 = Tween.to(icons[currentIcon], 7, 0.5f)
                .target(0)
                .start(getTweenManager());
        // The swap waits for the 0.5s fade-out and then fades back in; the callback reads
        // currentIcon when it fires, so that index must not change during the fade.
        t1.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                icons[currentIcon].setRegion((TextureRegion) trRegion);
                Tween.to(icons[currentIcon], 7, 0.5f)
                        .target(1)
                        .start(getTweenManager());
            }
        });
    }

    @Override
    public void onPointerEvent(int eventType, float x, float y) {

        // Select events only print their coordinates; every event still reaches the base handler.
        if (eventType == EVENT_SELECT) {
            System.out.println("****************" + x + "*************" + y);
        }

        super.onPointerEvent(eventType, x, y);
    }

}
