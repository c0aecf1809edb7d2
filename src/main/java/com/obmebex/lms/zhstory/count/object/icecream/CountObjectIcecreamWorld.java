/*
 * Runs one counting activity. init reads layout coordinates from POSITION entries, builds a
 * shuffled 4 by 2 grid of item tiles, shows a text label with a random target count for each story
 * argument, and installs a click listener on the ice machine. start enables input and one second
 * later calls startAnimations, which begins the idle loops of the handle, bubbles, ice cubes and
 * water. A click pulls the handle and opens the cover, and the cover's listener compares the four
 * count fields with the targets. layoutCover then plays a fruit, water, machine and egg tube
 * sequence ending in finish, while initPauseButton plays another sequence ending back in
 * startAnimations; most steps are chained through setListener2 callbacks, many of which clear
 * themselves after firing.
 */
package com.obmebex.lms.zhstory.count.object.icecream;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.Item;
import com.obmebex.gdx.asset2.ItemManager;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.count.object.icecream.components.FruitBox;
import com.obmebex.lms.zhstory.count.object.icecream.components.IceCreamItem;
import com.obmebex.lms.zhstory.count.object.icecream.components.WordLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class CountObjectIcecreamWorld extends BaseWorld {

    // Animation related
    public SpineAnimationEntity blendSpine;
    public SpineAnimationEntity iceMachine;
    public SpineAnimationEntity waterFx;
    public SpineAnimationEntity machineHandle;
    public SpineAnimationEntity machineCover;
    public SpineAnimationEntity machine;
    public SpineAnimationEntity eggTube;
    public SpineAnimationEntity bubbleFx;

    /**
     * ANIM_STEP_K is compared with the handle tag in repeatHandleEffect. ANIM_STEP_L is both the
     * water effect repeat count and the tween type used to move eggTube.
     */
    public static final int ANIM_STEP_K = 2;
    public static final int ANIM_STEP_L = 3;
    public static final int ANIM_STEP_M = 1;
    public static final int ANIM_STEP_N = 9;
    public static final int ANIM_STEP_O = 2;
    public static final int ANIM_STEP_P = 4;
    public static final int ANIM_STEP_Q = 8;
    public static final int ANIM_STEP_R = 4;
    public static final int ANIM_STEP_S = 4;

    // Tag values of the machine handle and the bubble effect
    public static final int ICE_MACHINE_INDEX = 7;
    /**
     * repeatHandleEffect keeps looping while the tag equals ANIM_STEP_K, which has the same value
     * 2 as HANDLE_IDLE. Setting HANDLE_PULLED (3) on click therefore stops the loop at its next
     * check.
     */
    public static final int HANDLE_IDLE = 2;
    public static final int HANDLE_PULLED = 3;
    /**
     * repeatBubbleEffect loops while the tag is BUBBLE_IDLE; the click sets BUBBLE_ACTIVE to end
     * it.
     */
    public static final int BUBBLE_IDLE = 4;
    public static final int BUBBLE_ACTIVE = 5;

    /**
     * Filled in init from the indexed ice_cubes entities. They get visibility 1 when the cover
     * listener fires, and startAnimations sets them back to 0 and replays them.
     */
    public SpineAnimationEntity[] iceCubes = new SpineAnimationEntity[3];

    // Game related constants
    public static final int BOARD_TILE_COUNT = 8;
    /**
     * Both answer handlers drain and clear this many boxes.
     */
    public static final int FRUIT_BOX_COUNT = 4;
    /**
     * Size of flags, which init and both answer handlers reset to false.
     */
    public static final int FLAG_COUNT = 16;

    /**
     * Design resolution. The answer handlers place fruits at offset plus 600 and 400, the middle
     * of this size.
     */
    public static final int DESIGN_WIDTH = 1200;
    public static final int DESIGN_HEIGHT = 800;
    public static final int ROUND_SPACING = 10;
    public static final int FLIP_JITTER = 15;
    /**
     * Fraction of the screen space beyond the design size that is used as the tile offset; the
     * tile gap takes 0.8 of that again.
     */
    public static final float SCALE_FACTOR = 0.1f;

    // Items and labels
    public WordLabel[] itemLabels;
    /**
     * Tiles in grid order; boardTileList holds the same objects.
     */
    public IceCreamItem[] boardTiles = new IceCreamItem[BOARD_TILE_COUNT];
    public FruitBox[] fruitBoxes = new FruitBox[FRUIT_BOX_COUNT];
    public List<IceCreamItem> boardTileList = new ArrayList<IceCreamItem>();
    /**
     * Filled by both answer handlers with one spine per collected fruit, which the water callbacks
     * later stop and remove from the world.
     */
    public List<SpineAnimationEntity> fruitSpines = new ArrayList<SpineAnimationEntity>();

    // Positions and sizes
    public Vector2 boardInitPos = new Vector2();
    /**
     * boardSize.y is the row step for labels, and boardSize.x is the distance from a label to its
     * number.
     */
    public Vector2 boardSize = new Vector2();
    public Vector2 itemInitNewPos = new Vector2();
    public Vector2 itemSizeNew = new Vector2();
    /**
     * Origin and cell size of the tile grid built in init.
     */
    public Vector2 itemInitPos = new Vector2();
    public Vector2 itemSize = new Vector2();
    public Vector2 initialPos = new Vector2();
    public Vector2 initialSize = new Vector2();
    /**
     * tileOffset shifts the whole grid, and tileGap is added between cells; both grow with the
     * screen space beyond the design size.
     */
    public Vector2 tileOffset = new Vector2();
    public Vector2 tileGap = new Vector2();

    /**
     * Story arguments. At least three are needed, because init reads itemLabels[0] to [2].
     */
    public String[] itemNames;
    public HashMap<String, Integer> nameToIndex = new HashMap<String, Integer>();
    /**
     * Increased by each correct answer; reaching 1 sets finished.
     */
    public int roundCount; // Round counter

    // Color and fruit definitions
    public static final String[] FRUIT_NAMES = {"apple", "banana", "grapes", "kiwi", "orange", "strawberry", "lemon", "sugar"};
    public static final String[] COLOR_NAMES = {"purple", "red", "yellow"};
    /**
     * Bound passed to RandomUtils.nextInt when drawing each label's target count.
     */
    public static final int ITEM_NUMBER_MAX = 5;

    // Target and count variables
    public int target0, target2, targetTotal, target1;
    /**
     * Taken from the index attribute of the first three labels.
     */
    public int label0, label2, label1;
    /**
     * Compared with the targets when the cover listener fires; all four must match for
     * layoutCover. Both answer handlers reset them to zero.
     */
    public int count0, count2, countTotal, count1;
    /**
     * Once true, the cover listener skips answer checking, so a later click only replays the
     * handle and cover animations.
     */
    public boolean finished;

    public Button2 button;

    // Shuffling
    private int[] shuffledIndices = new int[BOARD_TILE_COUNT];
    public boolean[] flags = new boolean[FLAG_COUNT];

    // Random generator
    public Random random = new Random();

    public CountObjectIcecreamWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // Initialize scene background
        getEntity("scene").setCenter(getWidth() / 2, getHeight() / 2);

        // Set initial state
        roundCount = 0;
        // Together with roundCount, this marks that no correct answer has been given yet.
        finished = false;

        // Read initial positions and sizes from static asset info
        boardInitPos = getEntity("board_init").getPosition();
        // These POSITION entries supply coordinates for the label and number columns.
        boardSize = getEntity("board_size").getPosition();
        itemInitNewPos = getEntity("item_init_new").getPosition();
        itemSizeNew = getEntity("item_size_new").getPosition();

        // Initialize the blend spine
        blendSpine = (SpineAnimationEntity) getEntity("blend");
        // The blend spine loops idle from the start but is kept at alpha 0.
        blendSpine.playAnimation("idle", true);
        blendSpine.play();
        blendSpine.setPremultipliedAlpha(false);
        blendSpine.setAlpha(0.0f);

        // Initialize the ice machine
        iceMachine = (SpineAnimationEntity) getEntity("ice_machine");
        // The ice machine gets activity index ICE_MACHINE_INDEX and alpha 0 here; it is the entity
        // that receives the click listener below.
        iceMachine.setActivityIndex(ICE_MACHINE_INDEX);
        iceMachine.setAlpha(0.0f);

        // Initialize water fx
        waterFx = (SpineAnimationEntity) getEntity("water_fx");

        // Initialize machine handle
        machineHandle = (SpineAnimationEntity) getEntity("machine_handle");
        // With an idle tag, repeatHandleEffect loops once startAnimations calls it; the bubble tag
        // below works the same way.
        machineHandle.setTag(new Integer(HANDLE_IDLE));

        // Initialize machine cover
        machineCover = (SpineAnimationEntity) getEntity("machine_cover");
        machineCover.setVisibility(1);

        // Initialize the machine
        machine = (SpineAnimationEntity) getEntity("machine");

        // Initialize egg tube
        eggTube = (SpineAnimationEntity) getEntity("egg_tube");

        // Initialize bubble fx
        bubbleFx = (SpineAnimationEntity) getEntity("bubble_fx");
        bubbleFx.setTag(new Integer(BUBBLE_IDLE));

        // Initialize ice cubes entities
        for (int i = 0; i < iceCubes.length; i++) {
            iceCubes[i] = (SpineAnimationEntity) getEntity("ice_cubes", i);
        }

        // Initialize arguments (e.g., item names)
        this.itemNames = storyActivity.getArguments();

        // Pick the items
        ItemManager item = new ItemManager(storyActivity);
        // Picks 8 items for the given names; each name's item is looked up in this list further
        // down.
        List<Item> itemData = item.pickItemsWithAnswers(this.itemNames, 8);

        // Create item labels
        this.itemLabels = new WordLabel[this.itemNames.length];

        // Reset flags
        for (int i = 0; i < FLAG_COUNT; i++) {
            this.flags[i] = false;
        }

        // Initialize counters
        this.count0 = 0;
        this.count2 = 0;
        this.countTotal = 0;

        // Initialize fruit boxes
        for (int j = 0; j < FRUIT_BOX_COUNT; j++) {
            // Each box starts empty; the answer handlers turn its entries into fruit spines.
            this.fruitBoxes[j] = new FruitBox();
        }

        // Read size and position for the main interaction area
        this.itemInitPos = getEntity("item_init").getPosition();
        this.itemSize = getEntity("item_size").getPosition();
        this.initialPos = getEntity("initial_pos").getPosition();
        this.initialSize = getEntity("initial_size").getPosition();

        // Calculate offsets and grid spacing
        this.tileOffset.x = (getWidth() - DESIGN_WIDTH) * SCALE_FACTOR;
        // Worked example: a 1400-wide screen gives tileOffset.x = (1400 - 1200) * 0.1 = 20 and
        // tileGap.x = 16. The y values use the height minus twice getOffsetY. A width of exactly
        // 1200 gives 0 for both x values.
        this.tileOffset.y = (getHeight() - 2.0f * getOffsetY() - DESIGN_HEIGHT) * SCALE_FACTOR;
        this.tileGap.x = (getWidth() - DESIGN_WIDTH) * SCALE_FACTOR * 0.8f;
        this.tileGap.y = (getHeight() - 2.0f * getOffsetY() - DESIGN_HEIGHT) * SCALE_FACTOR * 0.8f;

        // Shuffle and assign tiles
        this.shuffledIndices = pickRandomIndices(BOARD_TILE_COUNT, BOARD_TILE_COUNT);
        // pickRandomIndices(8, 8) yields a permutation of 0 to 7, so each texture item1 to item8
        // appears on exactly one tile.
        for (int i = 0; i < BOARD_TILE_COUNT; i++) {
            // Tiles fill 4 rows of 2. For i = 5, row is 2 and col is 1, so x = itemInitPos.x +
            // (itemSize.x + tileGap.x) + tileOffset.x and y = itemInitPos.y + 2 * (itemSize.y +
            // tileGap.y) + tileOffset.y.
            int row = i / 2;
            int col = i % 2;
            // Texture names are 1-based, so shuffled index 0 loads item1 from the static.txt
            // atlas.
            TextureRegion trItem = asset.getTextureRegion(asset.getAssetPath() + "/static.txt", "item" + (shuffledIndices[i] + 1));
            boardTiles[i] = new IceCreamItem(trItem,shuffledIndices[i],
                    new Vector2(itemInitPos.x + col * (itemSize.x + tileGap.x) + tileOffset.x,
                                itemInitPos.y + row * (itemSize.y + tileGap.y) + tileOffset.y));
            // Tiles are created disabled and given activity index 4 before sortEntities runs at
            // the end of init.
            boardTiles[i].getEntity().setEnabled(false);
            addEntity(boardTiles[i]);
            boardTiles[i].setActivityIndex(4);
            boardTileList.add(boardTiles[i]);
        }

        // Initialize back key
        initBackKey();

        // Initialize buttons
        button = (Button2) getEntity("button");

        // Add listener to ice machine
        iceMachine.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                // The click plays the handle animation at once; everything else runs in a task 0.5
                // s later.
                machineHandle.playAnimation("effect_5", false);
                machineHandle.play();

                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        // Changing both tags stops the idle handle and bubble loops at their next
                        // check.
                        machineHandle.setTag(new Integer(HANDLE_PULLED));
                        // Drops the handle listener that repeatHandleEffect installed, so that
                        // callback no longer restarts the loop.
                        machineHandle.setListener2((AnimationStartListener) null);

                        bubbleFx.setVisibility(1);
                        bubbleFx.setTag(new Integer(BUBBLE_ACTIVE));

                        machineCover.setVisibility(0);
                        machineCover.playAnimation("effect_4", false);
                        machineCover.play();
                        // The answer is judged only when this cover listener fires, not at the
                        // moment of the click.
                        machineCover.setListener2(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity actor) {
                                for (int i = 0; i < iceCubes.length; i++) {
                                    iceCubes[i].setVisibility(1);
                                }

                                if (!finished) {
                                    // All four counts must equal their targets, including
                                    // countTotal against the sum of the three targets.
                                    if (count0 == target0 && count2 == target2 && countTotal == targetTotal && count1 == target1) {
                                        layoutCover(); // Correct answer
                                    } else {
                                        initPauseButton(); // Wrong answer
                                    }
                                }
                            }
                        });
                    }
                }, 0.5f);
            }
        });

        // Process item labels
        for (int i = 0; i < this.itemNames.length; i++) {
            // item.getItem(name) is searched for inside the picked list. A name that is missing
            // gives index -1, and get then throws.
            int index = itemData.indexOf(item.getItem(this.itemNames[i]));
            String englishName = itemData.get(index).name;
            // attributes[0] is the displayed text. attributes[1] must parse as an int, or parseInt
            // throws NumberFormatException.
            String chineseName = itemData.get(index).attributes[0];
            int label = Integer.parseInt(itemData.get(index).attributes[1]);
            // The target count is RandomUtils.nextInt(ITEM_NUMBER_MAX) plus one.
            int targetCount = RandomUtils.nextInt(ITEM_NUMBER_MAX) + 1;
            int number = targetCount;

            WordLabel itemEntity = new WordLabel(chineseName, asset.loadFont("font/source_han_sans_light.ttf"));
            itemEntity.setColor(Color.valueOf("000000"));
            itemEntity.setFontSize(60);
            // Rows are spaced by boardSize.y from boardInitPos: row 2 sits at boardInitPos.y + 2 *
            // boardSize.y.
            itemEntity.setCenter(this.boardInitPos.x, this.boardInitPos.y + i * this.boardSize.y);
            itemEntity.setName(englishName);
            itemEntity.count = number;
            itemEntity.index = label;
            addEntity(itemEntity);
            this.itemLabels[i] = itemEntity;
        }
        alignEntities(this.itemLabels);

        // Add number entities
        for (int i = 0; i < this.itemLabels.length; i++) {
            // Each number shows its label's target count on the same row, boardSize.x away from
            // the label.
            TextEntity entity = new TextEntity(String.valueOf(this.itemLabels[i].count), asset.loadFont("font/source_han_sans_light.ttf"));
            entity.setColor(Color.valueOf("000000"));
            entity.setFontSize(60);
            entity.setCenter(this.boardInitPos.x + this.boardSize.x, this.boardInitPos.y + i * this.boardSize.y);
            addEntity(entity);
        }

        // Set labels and targets
        this.label0 = this.itemLabels[0].index;
        this.label1 = this.itemLabels[1].index;
        this.label2 = this.itemLabels[2].index;
        this.target0 = this.itemLabels[0].count;
        this.target1 = this.itemLabels[1].count;
        this.target2 = this.itemLabels[2].count;
        // Only the first three labels feed the targets; with target counts 3, 1 and 5, targetTotal
        // is 9.
        this.targetTotal = target0 + target1 + target2;

        // Runs last, after every tile, label and number has been added.
        sortEntities();
    }

    /**
     * Starts the world
     */
    @Override
    public void start() {
        enableInput();
        // Input is enabled right away, but the idle animations start one second later.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                startAnimations();
            }
        }, 1.0f);
    }

    /**
     * Ends the world
     */
    @Override
    public void finish() {
        disableInput();
        // Input is disabled at once; storyActivity.finish runs 0.5 s later.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    /**
     * Picks unique random indices from a range without repetition
     */
    public int[] pickRandomIndices(int max, int count) {
        // Uses a fresh local Random, not the random field.
        Random random = new Random();
        int[] origin = new int[max];
        // count must not exceed max; otherwise the draw bound reaches 0 and Random.nextInt throws
        // IllegalArgumentException.
        int[] result = new int[count];

        // Initialize array
        for (int i = 0; i < max; i++) {
            origin[i] = i;
        }

        // Pick count distinct numbers
        for (int i = 0; i < count; i++) {
            // Each pick shifts the later values left, so drawing from the first max - i slots only
            // reaches values not yet taken. Example with max 4: origin [0,1,2,3] and index 1 yield
            // 1 and leave [0,2,3,-1]; the next draw uses the first 3 slots.
            int index = random.nextInt(max - i); // Restrict range
            result[i] = origin[index];
            // Remove the selected number
            for (int j = index; j < max - 1; j++) {
                origin[j] = origin[j + 1];
            }
            // The freed last slot gets -1, which lies outside the range of the next draw.
            origin[max - 1] = -1; // Mark removed
        }

        return result;
    }

    /**
     * Handles correct answer state
     */
    public void layoutCover() {
        // Correct-answer path. Input stays locked and disabled through the whole sequence, which
        // ends in finish.
        inputLocked = true;
        Gdx.app.log("CountObjectIcecreamWorld", "it is right  !");
        disableInput();

        onPauseClicked();

        // Reset variables
        count0 = 0;
        count2 = 0;
        count1 = 0;
        countTotal = 0;

        for (int i = 0; i < FLAG_COUNT; i++) {
            flags[i] = false;
        }

        // Collect fruits
        for (int j = 0; j < FRUIT_BOX_COUNT; j++) {
            // remove(i) followed by i-- keeps reading index 0 until the box is empty, so every
            // stored item becomes a fruit spine.
            for (int i = 0; i < fruitBoxes[j].size(); i++) {
                TextureRegion trRegion = fruitBoxes[j].get(i).getEntity().getSprite();
                SpineAnimationEntity entity = new SpineAnimationEntity(asset.getSkeletonData(asset.getAssetPath() + "/fruit.skel"));
                entity.setPremultipliedAlpha(false);
                // The fruit skeleton's apple attachment is replaced by the item's sprite, so one
                // skeleton can show any collected item.
                entity.setAttachment("apple", "apple", trRegion);
                // Each fruit starts at the design centre, shifted by getOffsetX and getOffsetY.
                entity.setPosition(getOffsetX() + 600, getOffsetY() + 400);

                addEntity(entity);
                fruitSpines.add(entity);
                fruitBoxes[j].remove(i);
                i--;
            }
        }

        for (int j = 0; j < FRUIT_BOX_COUNT; j++) {
            fruitBoxes[j].clear();
        }

        roundCount++;

        // The game is finished after the first correct round
        if (roundCount == 1) {
            Gdx.app.log("CountObjectIcecreamWorld", "it is finished !");
            finished = true;
        }

        machine.playAnimation("effect_6", false);
        machine.play();

        for (int i = 0; i < fruitSpines.size(); i++) {
            fruitSpines.get(i).playAnimation("effect_11", true);
            // Each fruit is randomly mirrored. A flipped fruit gets root scaleX -1 and x = 640
            // minus a FLIP_JITTER draw, so a draw of 5 puts it at offset + 635. An unflipped fruit
            // sits right of 600 by such a draw, and y is 400 minus a draw bounded by 40.
            boolean isFlip = RandomUtils.nextBoolean();

            if (isFlip) {
                fruitSpines.get(i).setPosition(getOffsetX() + 600 - RandomUtils.nextFloat(FLIP_JITTER) + 40, getOffsetY() + 400 - RandomUtils.nextFloat(40));
                fruitSpines.get(i).getSkeleton().findBone("root").setScaleX(-1);
            } else {
                fruitSpines.get(i).setPosition(getOffsetX() + 600 + RandomUtils.nextFloat(FLIP_JITTER), getOffsetY() + 400 - RandomUtils.nextFloat(40));
            }

            // A RandomUtils.nextFloat(0.5f) start offset keeps the fruit loops out of step.
            fruitSpines.get(i).setStartOffset(RandomUtils.nextFloat(0.5f));
            fruitSpines.get(i).play();
        }

        waterFx.rewind();
        waterFx.playAnimation("effect_6", false);
        // The water runs effect_6 with repeat count ANIM_STEP_L before its listener moves the
        // sequence on.
        waterFx.setRepeatCount(ANIM_STEP_L);
        waterFx.play();
        // The sequence runs: water effect_7, then the fruits are removed and machine effect_7
        // plays, then eggTube effect_8 plays, then a 0.5 s tween of eggTube ends in finish.
        waterFx.setListener2(new AnimationStartListener() {
            @Override
            public void onStart(AnimatedEntity actor) {
                waterFx.playAnimation("effect_7", false);
                waterFx.play();
                waterFx.setListener2(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity actor) {
                        for (int i = 0; i < fruitSpines.size(); i++) {
                            fruitSpines.get(i).stop();
                            fruitSpines.get(i).setVisibility(1);
                            // The fruits are stopped and removed from the world before the machine
                            // continues.
                            removeEntity(fruitSpines.get(i));
                        }

                        machine.rewind();
                        machine.playAnimation("effect_7", false);
                        machine.play();
                        machine.setListener2(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity actor) {
                                waterFx.setVisibility(1);
                                // eggTube is raised to activity index 10 and the world is
                                // re-sorted before eggTube animates.
                                eggTube.setActivityIndex(10);
                                sortEntities();

                                eggTube.rewind();
                                eggTube.playAnimation("effect_8", false);
                                eggTube.play();
                                eggTube.setListener2(new AnimationStartListener() {
                                    @Override
                                    public void onStart(AnimatedEntity actor) {
                                        // Tween type is ANIM_STEP_L (3); the target works out to
                                        // (getOffsetX() + 150, getOffsetY() + 515.5).
                                        Tween.to(eggTube, ANIM_STEP_L, 0.5f)
                                                .target(160 + getOffsetX() - 10, 555.5f + getOffsetY() - 40)
                                                .start(getTweenManager())
                                                .setCallback(new TweenCallback() {
                                                    @Override
                                                    public void onEvent(int type, BaseTween<?> source) {
                                                        // When the tween completes, finish disables input
                                                        // and ends the activity 0.5 s later.
                                                        finish();
                                                    }
                                                });
                                    }
                                });

                                // Each step clears its own listener after installing the next one,
                                // so later animations on machine and waterFx do not re-run these
                                // steps.
                                machine.setListener2((AnimationStartListener) null);
                            }
                        });

                        waterFx.setListener2((AnimationStartListener) null);
                    }
                });
            }
        });
    }

    /**
     * Handles incorrect answer state
     */
    public void initPauseButton() {
        // Wrong-answer path. It does the same reset and fruit collection as layoutCover, but
        // roundCount stays unchanged and the sequence ends in startAnimations, which re-enables
        // input for another try.
        inputLocked = true;
        Gdx.app.log("CountObjectIcecreamWorld", "it is wrong !");
        disableInput();

        onPauseClicked();

        count0 = 0;
        count2 = 0;
        count1 = 0;
        countTotal = 0;

        for (int i = 0; i < FLAG_COUNT; i++) {
            flags[i] = false;
        }

        // Collect fruits
        for (int j = 0; j < FRUIT_BOX_COUNT; j++) {
            for (int i = 0; i < fruitBoxes[j].size(); i++) {
                TextureRegion trRegion = fruitBoxes[j].get(i).getEntity().getSprite();
                SpineAnimationEntity entity = new SpineAnimationEntity(asset.getSkeletonData(asset.getAssetPath() + "/fruit.skel"));
                entity.setPremultipliedAlpha(false);
                entity.setAttachment("apple", "apple", trRegion);
                entity.setPosition(getOffsetX() + 600, getOffsetY() + 400);

                addEntity(entity);
                fruitSpines.add(entity);

                fruitBoxes[j].remove(i);
                i--;
            }
        }

        for (int j = 0; j < FRUIT_BOX_COUNT; j++) {
            fruitBoxes[j].clear();
        }

        machine.playAnimation("effect_6", false);
        machine.play();

        for (int i = 0; i < fruitSpines.size(); i++) {
            fruitSpines.get(i).playAnimation("effect_11", true);
            boolean isFlip = RandomUtils.nextBoolean();

            if (isFlip) {
                fruitSpines.get(i).setPosition(getOffsetX() + 600 - RandomUtils.nextFloat(FLIP_JITTER) + 40, getOffsetY() + 400 - RandomUtils.nextFloat(40));
                fruitSpines.get(i).getSkeleton().findBone("root").setScaleX(-1);
            } else {
                fruitSpines.get(i).setPosition(getOffsetX() + 600 + RandomUtils.nextFloat(FLIP_JITTER), getOffsetY() + 400 - RandomUtils.nextFloat(40));
            }

            fruitSpines.get(i).setStartOffset(RandomUtils.nextFloat(0.5f));
            fruitSpines.get(i).play();
        }

        waterFx.rewind();
        waterFx.playAnimation("effect_6", false);
        // The sequence runs: water effect_6 repeated ANIM_STEP_L times, then the fruits are
        // removed and effect_15 plays, then effect_14, then machine effect_13, then
        // startAnimations.
        waterFx.setRepeatCount(ANIM_STEP_L);
        waterFx.play();
        waterFx.setListener2(new AnimationStartListener() {
            @Override
            public void onStart(AnimatedEntity actor) {
                for (int i = 0; i < fruitSpines.size(); i++) {
                    fruitSpines.get(i).stop();
                    fruitSpines.get(i).setVisibility(1);
                    removeEntity(fruitSpines.get(i));
                }

                waterFx.rewind();
                waterFx.playAnimation("effect_15", false);
                waterFx.play();
                waterFx.setListener2(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity actor) {
                        waterFx.playAnimation("effect_14", false);
                        waterFx.play();
                        waterFx.setListener2(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimatedEntity actor) {
                                machine.rewind();
                                machine.playAnimation("effect_13", false);
                                machine.play();
                                machine.setListener2(new AnimationStartListener() {
                                    @Override
                                    public void onStart(AnimatedEntity actor) {
                                        // startAnimations resets the handle and bubble tags to
                                        // idle and restarts their loops.
                                        startAnimations(); // Replay the animation sequence
                                        machine.setListener2((AnimationStartListener) null);
                                    }
                                });

                                waterFx.setListener2((AnimationStartListener) null);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Intentionally empty.
     */
    public void initBackKey() {
    }

    /**
     * Intentionally empty.
     */
    public void onPauseClicked() {
    }

    /**
     * Starts initial animations
     */
    public void startAnimations() {
        // Enabling input here is how the wrong-answer path hands control back to the player.
        enableInput();

        for (int i = 0; i < iceCubes.length; i++) {
            // The ice cubes get visibility 0 and replay effect_2 with a
            // RandomUtils.nextFloat(0.25f) start offset.
            iceCubes[i].setVisibility(0);
            iceCubes[i].playAnimation("effect_2", false);
            iceCubes[i].setStartOffset(RandomUtils.nextFloat(0.25f));
            iceCubes[i].play();
        }

        // Tags must be reset before the repeat calls, because each repeat schedules only while its
        // tag is idle.
        machineHandle.setTag(new Integer(HANDLE_IDLE));
        repeatHandleEffect();

        bubbleFx.setTag(new Integer(BUBBLE_IDLE));
        repeatBubbleEffect();

        machineCover.setVisibility(1);

        waterFx.rewind();
        waterFx.playAnimation("effect_3", false);
        waterFx.play();
        // effect_3 plays once; its listener then switches the water to looping effect_9 and
        // removes itself.
        waterFx.setListener2(new AnimationStartListener() {
            @Override
            public void onStart(AnimatedEntity actor) {
                waterFx.playAnimation("effect_9", true);
                waterFx.play();
                waterFx.setListener2((AnimationStartListener) null);
            }
        });
    }

    /**
     * Intentionally empty.
     */
    public void onReady() {
    }

    /**
     * Repeats machine handle animation
     */
    public void repeatHandleEffect() {
        // Self-rescheduling loop: while the tag equals ANIM_STEP_K, it waits a
        // RandomUtils.nextFloat(1.5f, 2.5f) delay, plays effect_10, and calls itself again from
        // the handle listener. The task does not check the tag, so a task already scheduled still
        // plays once, and the stop takes effect at the following call.
        if (((Integer) machineHandle.getTag()).intValue() == ANIM_STEP_K) {
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    machineHandle.rewind();
                    machineHandle.playAnimation("effect_10", false);
                    machineHandle.play();
                    machineHandle.setListener2(new AnimationStartListener() {
                        @Override
                        public void onStart(AnimatedEntity actor) {
                            repeatHandleEffect();
                        }
                    });
                }
            }, RandomUtils.nextFloat(1.5f, 2.5f));
        }
    }

    /**
     * Repeats bubble fx animation
     */
    public void repeatBubbleEffect() {
        // The same loop for the bubbles, using effect_12 and a RandomUtils.nextFloat(0.5f, 1.5f)
        // delay, and running while the tag is BUBBLE_IDLE.
        if (((Integer) bubbleFx.getTag()).intValue() == BUBBLE_IDLE) {
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    // The bubble is set to visibility 0 before each play; the click handler sets
                    // it to 1.
                    bubbleFx.setVisibility(0);
                    bubbleFx.rewind();
                    bubbleFx.playAnimation("effect_12", false);
                    bubbleFx.play();
                    bubbleFx.setListener2(new AnimationStartListener() {
                        @Override
                        public void onStart(AnimatedEntity actor) {
                            repeatBubbleEffect();
                        }
                    });
                }
            }, RandomUtils.nextFloat(0.5f, 1.5f));
        }
    }
}
