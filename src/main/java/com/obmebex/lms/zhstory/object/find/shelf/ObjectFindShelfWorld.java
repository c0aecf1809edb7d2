/*
 * Builds the shelf round. init fetches ITEM_COUNT items for the argument words, puts each item's
 * shadow sprite on an item position and its Chinese label on a word position, and shuffles the
 * indices 0 to 5. start enables input and runs layoutCover after a delay of 1. layoutCover
 * detaches boxes from an earlier layout, then takes three shuffled indices from roundOffset and,
 * for each, makes a transparent draggable ShelfItem on a box position plus a colored Spine box
 * that later shows the item image.
 */
package com.obmebex.lms.zhstory.object.find.shelf;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.Item;
import com.obmebex.gdx.asset2.ItemManager;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.find.shelf.entity.ShelfItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectFindShelfWorld extends BaseWorld {

    public static final int PLAQUE_COUNT = 6;
    public static final int CHOICE_COUNT = 2;

    /**
     * With CHOICE_COUNT 2: SHELF_SIZE = 4, ITEM_COUNT = 2 * 3 = 6 and BOX_COUNT = 3. ITEM_COUNT
     * may not exceed PLAQUE_COUNT, which sizes plaques, and BOX_COUNT may not exceed the three
     * spine names, slot names and box positions.
     */
    public static final int SHELF_SIZE = CHOICE_COUNT * CHOICE_COUNT;
    public static final int ITEM_COUNT = CHOICE_COUNT * (SHELF_SIZE - 1);
    public static final int BOX_COUNT = SHELF_SIZE - 1;

    /**
     * Start of the current round in shuffledOrder; roundOffset + BOX_COUNT must not exceed
     * ITEM_COUNT, so 0 to 3 works with the current constants.
     */
    public int roundOffset;
    public int pickedCount;

    public String[] words;

    /**
     * Holds the shadow sprites made in init, indexed like items.
     */
    public SpriteEntity[] plaques = new SpriteEntity[PLAQUE_COUNT];

    /**
     * Entries stay null until the first layoutCover fills them.
     */
    public ShelfItem[] dragEntities = new ShelfItem[BOX_COUNT];

    public List<Item> items;

    public List<Integer> shuffledOrder = new ArrayList<Integer>();

    public ObjectFindShelfWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        pickedCount = 0;
        words = storyActivity.getArguments();
        ItemManager item = new ItemManager(storyActivity);
        items = item.pickItemsWithAnswers(words, ITEM_COUNT);

        for (int i = 0; i < ITEM_COUNT; i++)
        {
            // Plaques get activity index 4, shadows 2 and labels 6; sortEntities runs once after
            // all of them are added.
            getEntity("plaque", i).setActivityIndex(4);

            String englishName = items.get(i).name;

            String chineseName = items.get(i).attributes[0];

            // For the item name flower this reads region shadow_flower from assetPath +
            // "/flower.txt".
            TextureRegion trDisRegion = asset.getAtlasRegion(asset.getAssetPath() + "/" + englishName + ".txt", "shadow_" + englishName);

            plaques[i] = new SpriteEntity(trDisRegion);
            plaques[i].setCenter(getEntity("item_position", i).getCenter());
            plaques[i].setActivityIndex(2);
            addEntity(plaques[i]);

            TextEntity textEntity = new TextEntity(chineseName, asset.loadFont("font/source_han_sans_light.ttf"));
            textEntity.setCenter(getEntity("word_position", i).getCenter());
            textEntity.setActivityIndex(6);
            addEntity(textEntity);
        }

        for (int i = 0; i < ITEM_COUNT; i++)
        {
            shuffledOrder.add(new Integer(i));
        }
        Collections.shuffle(shuffledOrder);

        sortEntities();
    }

    @Override
    public void start() {
        enableInput();

        schedule(new Timer.Task() {
            @Override
            public void run() {
                layoutCover();
            }
        }, 1);
    }

    @Override
    public void finish() {
        disableInput();

        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.exit();
            }
        }, 0.5f);
    }

    public void layoutCover() {

        // Skips null slots on the first call; later calls set each old box's visibility to 1 and
        // detach it from its drag item.
        for (int i = 0; i < BOX_COUNT; i++)
        {
            if (dragEntities[i] == null)
            {
                continue;
            }
            if (dragEntities[i].getBox() != null)
            {
                dragEntities[i].getBox().setVisibility(1);
                dragEntities[i].setBox(null);
            }
        }

        pickedCount = 0;

        // Parallel by box index: box 0 uses yellow and chicken, box 1 purple and grass, box 2
        // orange and flower.
        String[] spineNames = {"yellow", "purple", "orange"};
        String[] slotNames = {"chicken", "grass", "flower"};

        for(int i = 0; i < BOX_COUNT; i++)
        {
            int boxIndex = i;

            // For example, roundOffset 0 and order [4, 1, 5, 0, 2, 3] put items 4, 1 and 5 in
            // boxes 0, 1 and 2.
            int index = shuffledOrder.get(roundOffset + i);

            String spineName = spineNames[boxIndex];

            String slotName = slotNames[boxIndex];

            String englishName = items.get(index).name;

            TextureRegion trRegion = asset.getAtlasRegion(asset.getAssetPath() + "/" + englishName + ".txt", "dis_" + englishName);

            ShelfItem dragEntity = new ShelfItem(new SpriteEntity(trRegion));

            dragEntity.setCenter(getEntity("box_position", boxIndex).getCenter());

            dragEntity.setAlpha(0);

            // The drag item carries the shadow sprite of the same item index.
            dragEntity.setTag(plaques[index]);

            final SpineAnimationEntity box = new SpineAnimationEntity(asset.getSkeletonData(asset.getAssetPath() + "/" + spineName + "_box.skel"));
            box.setTag(slotName);
            // All three boxes share this point, 600 by 400 plus the world offsets.
            box.setPosition(600 + getOffsetX(), 400 + getOffsetY());
            box.setPremultipliedAlpha(false);
            addEntity(box);

            dragEntity.setBox(box);

            dragEntity.setSlotName(slotName);

            dragEntity.setSlotImage(trRegion);

            dragEntities[i] = dragEntity;

            box.playAnimation("effect_1", false);
            box.play();

            // When this listener first fires it starts effect_2 and clears itself, so it acts
            // once.
            box.setListener2(new AnimationStartListener() {
                @Override
                public void onStart(AnimatedEntity entity) {

                    box.playAnimation("effect_2", false);
                    box.play();

                    box.setListener2(null);
                }
            });

            box.setSpineListener(new AnimationEventListener() {
                @Override
                public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                    // On the first Spine event the slot, for example chicken_select, gets this
                    // box's item image; clearing the listener limits this to one event.
                    box.setAttachment(slotName + "_select", slotName + "_select", trRegion);

                    box.setSpineListener(null);
                }
            });



        }


    }

}
