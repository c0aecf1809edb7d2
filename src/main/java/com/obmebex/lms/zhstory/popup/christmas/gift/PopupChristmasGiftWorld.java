/*
 * Runs the gift-wrapping popup around one Spine package and a grid of GiftPlacement sprites. init
 * finds the scene sprites, clears the package's select and display attachments, wraps the four
 * select sprites as gift slots with display tags, and builds a four-by-three levelSlots grid from
 * atlas regions. start plays the start animation, and its completion sets the scenery to
 * visibility 0. slideOutPackage moves the package and box out and back, then calls
 * prepareNextLevel. playCloseAnimation restores the scenery and then calls finish.
 */
package com.obmebex.lms.zhstory.popup.christmas.gift;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.BasePopupWorld;
import com.obmebex.lms.zhstory.popup.christmas.gift.placement.GiftPlacement;

public class PopupChristmasGiftWorld extends BasePopupWorld {
    public static final int LEVEL_COUNT = 3;
    public static final String[] GIFT_TYPES = new String[] {"paper", "ribbon", "card", "bow"};
    /**
     * Indices 0 and 1 are package attachments that the start and close animations toggle; indices
     * 2 to 5 are the select attachments that init clears.
     */
    public static final String[] SCENE_PARTS = new String[]  {"scene", "desk", "bow_select", "card_select", "paper_select", "ribbon_select" };
    public static final String[] DISPLAY_NAMES = new String[] {"paper_dispaly", "ribbon_display", "card_display", "bow_dispaly"};
	public static final String[] DISPLAY_LEVEL_NAMES = new String[] {"paper_dispaly", "paper_display_b","paper_display_c",
                                                                     "ribbon_display","ribbon_display_b","ribbon_display_c",
                                                                     "card_display","card_display_b","card_display_c",
                                                                     "bow_dispaly","bow_display_b","bow_display_c"};

    public SpriteEntity box;
    public SpriteEntity scene;
    public SpriteEntity desk;
    /**
     * The row is the gift type index from GIFT_TYPES and the column is the level; the constructor
     * sizes it four by three.
     */
    public GiftPlacement[][] levelSlots;
    /**
     * One placement per gift type, each wrapping the select sprite that init finds by name.
     */
    public GiftPlacement[] giftSlots = new GiftPlacement[GIFT_TYPES.length];

    public SpineAnimationEntity giftPackage;

    public int currentLevel;
    public int currentStage;

    public PopupChristmasGiftWorld(AssetLoader asset) {
        super(asset);

        levelSlots = new GiftPlacement[GIFT_TYPES.length][LEVEL_COUNT];
    }

    @Override
    public void init() {
        super.init();

        // 音效
        loadSound("correct");
        loadSound("incorrect");
        loadSound("put");
        loadSound("tap");

		// Reset states
		currentLevel = 0;
        // Both counters go back to 0 each time init runs.
        currentStage = 0;

        scene = ((SpriteEntity)findEntity("scene"));
        scene.setVisibility( 1 );

		desk = ((SpriteEntity)findEntity("desk"));
		desk.setVisibility( 1 );

        box = ((SpriteEntity)findEntity("box"));
        box.setVisibility( 1 );

		giftPackage = (SpineAnimationEntity)findEntity("game_packagegifts");

		// 隐藏掉装饰物
        for (int index = 2; index< SCENE_PARTS.length ; index++)
        {
            // The loop starts at index 2, so the scene and desk attachments stay until the start
            // animation completes.
            giftPackage.setAttachment( SCENE_PARTS[index], null);
        }

		// 隐藏掉礼物编号显示
        for (int index = 0; index< DISPLAY_NAMES.length ; index++)
        {
            giftPackage.setAttachment( DISPLAY_NAMES[index], null);
        }

        for (int index = 0; index<GIFT_TYPES.length; index++)
        {
            // For paper this gives paper_select and paper_display.
            String symbolName = GIFT_TYPES[index] + "_select";
            String tagName = GIFT_TYPES[index] + "_display";

            SpriteEntity symbolEntity = ((SpriteEntity)findEntity(symbolName));
            giftSlots[index] = new GiftPlacement(symbolEntity);
            giftSlots[index].setVisibility(1);

            // 加入文字
            SpriteEntity tagEntity = ((SpriteEntity)findEntity(tagName));
            tagEntity.setVisibility(1);
            giftSlots[index].setTag(tagEntity);

            // Every slot gets the same target, 246 by 400 shifted by the world offsets.
            // prepareNextLevel later moves each tag to this point.
            giftSlots[index].setTargetPosition(new Vector2(246 + getOffsetX(),400 + getOffsetY()));
        }


		// 加载礼物标签对象，存放于相应的行（标签）和列（级别）的数据结构内
        for (int slotNumber = 0; slotNumber < GIFT_TYPES.length; slotNumber++)
        {
            for (int levelNumber = 0; levelNumber<LEVEL_COUNT; levelNumber++)
            {
                String symbolName = "" ;
                String tagName = "";

                if (0 == levelNumber)
                {
                    symbolName = GIFT_TYPES[slotNumber] + "_select";
                    tagName = GIFT_TYPES[slotNumber] + "_display";
                }
                else
                {
                    // Levels 1 and 2 add a letter suffix: (char)(1 + 'a') is 'b'. So ribbon at
                    // level 2 uses ribbon_select_c and ribbon_display_c, while level 0 uses the
                    // plain names.
                    char levelLabel = (char)(levelNumber + 'a');
                    symbolName = GIFT_TYPES[slotNumber] + "_select" + "_" + levelLabel;
                    tagName = GIFT_TYPES[slotNumber] + "_display" + "_" + levelLabel;
                }
                TextureRegion tr = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", symbolName);
                SpriteEntity se = new SpriteEntity(tr);
                levelSlots[slotNumber][levelNumber] = new GiftPlacement(se);
                levelSlots[slotNumber][levelNumber].setSlot(slotNumber, levelNumber);

				// 设定正确的位置
                Vector2 slotPosition  = findEntity(GIFT_TYPES[slotNumber] + "_select").getPosition().cpy();
                // The cpy above leaves the base sprite's position unchanged. The x shift is -200,
                // 0 and +200 for levels 0, 1 and 2, placing the three choices left of, on and
                // right of the base select sprite.
                slotPosition.x = slotPosition.x - 200.0f + levelNumber * 200;
                levelSlots[slotNumber][levelNumber].setPosition(slotPosition);
                levelSlots[slotNumber][levelNumber].setOrigin2(slotPosition);

				// 加入到渲染代码
                addEntity(levelSlots[slotNumber][levelNumber]);


				// 设定标签
                TextureRegion trTagRegion = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", tagName);
                SpriteEntity seTag = new SpriteEntity(trTagRegion);
                seTag.setPosition(246 + getOffsetX(),400 + getOffsetY());

                levelSlots[slotNumber][levelNumber].setTag(seTag); //把标签关联到相应对象
                levelSlots[slotNumber][levelNumber].setVisibility(1);
                levelSlots[slotNumber][levelNumber].setActivityIndex(levelNumber);
            }
        }

        // Runs once after all twelve placements are added, so their level-based activity indices
        // take effect.
        sortEntities();
	}

    @Override
    public void start() {
        enableInput();
        fadeIn();

        playStartAnimation();

        playMusic("");
    }

    @Override
    public void finish() {
        fadeOut();

        System.out.println("************finish***************");

        // storyActivity.finish runs 0.5 after fadeOut starts.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    // Slide out an existed package
    public void slideOutPackage() {

        // Move the package and box out to left
        Tween.to( giftPackage, 1, 0.5f )
            .target( giftPackage.getX() - 800 )
            .start(this.getTweenManager());

        // The box tweens to x - 800 and, through repeatYoyo(1, 0), back again, so it ends where it
        // began. The package tween has no repeat and stays 800 to the left until the callback.
        Tween.to( box, 1, 0.5f )
                .target( box.getX() - 800 )
                .repeatYoyo( 1, 0 )
                .start(this.getTweenManager())
                .setCallback( new TweenCallback() {
                    // When the box tween completes, the package is moved 800 right to undo its
                    // slide: starting at x 300, it tweens to -500 and is then set back to 300.
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {

                        // Move it back to prepare for next
                        giftPackage.setX( giftPackage.getX() + 800 );

                        giftPackage.setVisibility(1);

                        prepareNextLevel();
                    }
                });
    }

    public void prepareNextLevel() {


        // Set next stage's display and stage stickers
        for (int index = 0;index < giftSlots.length; index++) {

            // The suffix letter comes from currentStage: stage 0 gives 'a', so paper's names
            // become paper_select_a and paper_display_a.
            String stageTilName = GIFT_TYPES[index] + "_select" + "_" + (char)(currentStage + 'a');

            String displayTilName = GIFT_TYPES[index] + "_display" + "_" + (char)(currentStage + 'a');

            TextureRegion stageRegion = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", stageTilName);

            TextureRegion displayRegion = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", displayTilName);

            giftSlots[index].getEntity().setRegion(stageRegion);

            giftSlots[index].setPosition(giftSlots[index].syncToEntity());

            // 修改标签，把新级别的文字显示成对应对象
            SpriteEntity displayEntity = (SpriteEntity)giftSlots[index].getTag();

            // 给标签赋予跟该礼物（级别）对应的文字内容
            displayEntity.setRegion(displayRegion);

            // The tag moves to the slot's target position, the shared 246 by 400 point set in
            // init.
            displayEntity.setPosition(giftSlots[index].getTargetPosition()); //设定目标位置
            displayEntity.setVisibility(1);
        }


        // Hide display
        for (int displayIndex = 0 ; displayIndex < DISPLAY_NAMES.length; displayIndex++)
        {
            giftPackage.setAttachment(DISPLAY_NAMES[displayIndex], null);
        }

        // currentLevel is reset before the loop, so the loop works on row 0 of levelSlots, setting
        // its three placements to visibility 0 and enabling them.
        currentLevel = 0;

        for (int index = 0; index<levelSlots[currentLevel].length; index++ )
        {
            levelSlots[currentLevel][index].setVisibility(0);
            levelSlots[currentLevel][index].setEnabled(true);
        }

        giftPackage.setVisibility(0);

        // 播放一段独立语音
        playMusic("");
    }

    // Play startup animation name: "start"
    public void playStartAnimation() {

        giftPackage.playAnimation("start", false);
        giftPackage.play();

        giftPackage.setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity entity) {

                // Runs once, because the listener removes itself at the end. It sets row
                // currentLevel of levelSlots to visibility 0, clears the scene and desk
                // attachments, and sets the scene, desk and box sprites to visibility 0.
                for (int index = 0; index<levelSlots[currentLevel].length; index++ )
                {
                    levelSlots[currentLevel][index].setVisibility(0);
                }

                for (int index = 0; index < 2; index++ )
                {
                    giftPackage.setAttachment(SCENE_PARTS[index], null );
                }

                scene.setVisibility(0);

                desk = ((SpriteEntity)findEntity("desk"));
                desk.setVisibility(0);

                box = ((SpriteEntity)findEntity("box"));
                box.setVisibility(0);

                giftPackage.setListener2(null);
            }
        });
    }

    // Play close animation name: "closed"
    public void playCloseAnimation() {

        // 收拾现场
        scene.setVisibility( 1 );

        desk = (SpriteEntity) findEntity("desk");
        desk.setVisibility( 1 );

        box = (SpriteEntity) findEntity("box");
        box.setVisibility( 1 );

        for (int index = 0; index< 2; index++ )
        {
            // Passing each slot name as its own attachment name restores the scene and desk
            // attachments that were cleared when the start animation completed.
            giftPackage.setAttachment(SCENE_PARTS[index], SCENE_PARTS[index]);
        }

        // Indexes row currentLevel - 1, so currentLevel must be at least 1 here or the array
        // access throws.
        for (int index = 0; index<levelSlots[currentLevel - 1].length; index++ )
        {
            levelSlots[currentLevel - 1][index].setVisibility(1);
        }


        giftPackage.playAnimation("closed", false);
        giftPackage.play();



        // finish, and with it the end of the story activity, waits for the closed animation to
        // complete.
        giftPackage.setListener2(new AnimationListener(){

            @Override
            public void onComplete(AnimatedEntity entity) {

                finish();

            }

        });
    }
}
