/*
 * Runs the christmas roast-chicken popup. onCreate preloads sounds, looks up the spine entities,
 * wraps the spice bottle and chicken as draggable IngredientSettle items and builds three
 * PlateSettle pairs. start enables input and plays the intro, whose completion calls resetPieces
 * and switches to the roast animation. Oven touches are accepted only in STATE_OVEN_READY; touches
 * at steps 3, 6 and 4 set ovenStep to -1, and the oven's click, open and finish events set the
 * next step and turn input back on. resetScene plays the closing animation, whose completion calls
 * finish. The state counters are public, so code outside this class can change them.
 */
package com.obmebex.lms.zhstory.popup.christmas.toast;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.BasePopupWorld;
import com.obmebex.lms.zhstory.popup.christmas.toast.entity.IngredientSettle;
import com.obmebex.lms.zhstory.popup.christmas.toast.entity.PlateSettle;

/**
 * 圣诞弹出 - 吐司
 * 
 */
public class PopupChristmasToastWorld extends BasePopupWorld implements PointerListener {
    //游戏状态
    public final static int STATE_INIT = 1;
    public final static int STATE_READY = 2;
    public final static int STATE_OVEN_READY = 3;
    public final static int STATE_OPENED = 4;
    public final static int STATE_FINISHED = 5;
    public final static int STATE_MICROWAVE = 6;

    /**
     * Size of plates; onCreate fills one PlateSettle per slot.
     */
    public final static int PLATE_COUNT = 3;

    public final static int MAX_STEPS = 10;
    public final static int START_PHASE = 2;

    /**
     * Fifteen oven attachment names, all cleared when the oven fires its finish event.
     */
    public final static String[] ANIMATION_NAMES = new String[] { "plate_f", "plate_b",
            "chicken_a", "spices", "chicken_b2", "plate_f2", "plate_b2",
            "chicken_a2", "spices2", "chicken_b3", "plate_f3", "plate_b3",
            "spices3", "chicken_b4", "chicken_a3" };

    public SpineAnimationEntity roastEntity;
    public int state; //状态
    public int phase; //进度
    /**
     * 3 until the first oven touch; -1 while an oven animation runs, then 6, 4 or 5 after the
     * click, open or finish event.
     */
    public int ovenStep; //烤箱所处步骤
    public int settleCount; //摆放的数量

    public SpineAnimationEntity spicesEntity;
    public SpineAnimationEntity ovenEntity;
    public SpineAnimationEntity fgEntity;

    public IngredientSettle spicesBottleItem;
    public IngredientSettle chickenItem;

    public PlateSettle[] plates = new PlateSettle[PLATE_COUNT];

    public PopupChristmasToastWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //预载入音效
        preloadSound("correct");
        preloadSound("incorrect");
        preloadSound("put");
        preloadSound("tap");

        // Each creation starts from STATE_INIT, phase 0, oven step 3 and no pieces settled.
        state = STATE_INIT;
        phase = 0;
        ovenStep = 3;
        settleCount = 0;

        //场景
        fgEntity = (SpineAnimationEntity) getEntity("fg");
        fgEntity.setVisibility(1);

        //主动画
        roastEntity = (SpineAnimationEntity) getEntity("game_roastchicken");
        roastEntity.setAttachment("s_a", null);
        roastEntity.setAttachment("bottle_a", null);

        //可拖动的香料
        SpineAnimationEntity entity = (SpineAnimationEntity) getEntity("spices_bottle");
        spicesBottleItem = new IngredientSettle(entity);
        // Stays disabled until resetPieces enables the bottle; the chicken is left disabled there
        // too.
        spicesBottleItem.setEnabled(false);
        spicesBottleItem.setVisibility(1);

        //可拖动的肉
        SpineAnimationEntity entityChicken = (SpineAnimationEntity) getEntity("chicken");
        chickenItem = new IngredientSettle(entityChicken);
        chickenItem.setEnabled(false);
        chickenItem.setVisibility(1);

        //烤箱
        ovenEntity = (SpineAnimationEntity) getEntity("oven");
        ovenEntity.setVisibility(1);

        //调味
        spicesEntity = (SpineAnimationEntity) getEntity("spices");
        spicesEntity.setVisibility(1);
        spicesEntity.playAnimation("marinated_chicken", false);

        //所有摆盘后的吸附盘子
        for (int i = 0; i < plates.length; i++) {
            TextureRegion trRegionSettle = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", "chicken_b");
            SpriteEntity settleEntity = new SpriteEntity(trRegionSettle);
            addEntity(settleEntity);
            settleEntity.setVisibility(1);

            TextureRegion trRegion = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", "chicken_plate");
            SpriteEntity tempEntity = new SpriteEntity(trRegion);
            // cpy gives each plate its own vector, so moving the plate sprite leaves the position
            // entity untouched.
            tempEntity.setCenter(getEntity("plate_position", i).getPosition().cpy());

            plates[i] = new PlateSettle(tempEntity, settleEntity);
            plates[i].setVisibility(1);
        }
    }

    @Override
    public void start() {
        enableInput();

        playIntro();
    }

    @Override
    public void finish() {
        // Input goes off first so nothing is handled during the half-second wait before the story
        // activity closes.
        disableInput();

        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    @Override
    public void onPointerEvent(int pointer, float x, float y) {
        if (pointer == 1) {
            System.out.println("*********touch down***********");
            //烤箱点击
            if (ovenEntity.containsSlotPoint("bb_oven", x, y) && state == STATE_OVEN_READY) {
                playSound("tap", 1.0f);

                //准备进行烤制
                if (ovenStep == 3) {
                    ovenEntity.playAnimation("production_roastchicken", false);
                    ovenEntity.play();

                    //不可处理点击
                    ovenStep = -1;
                    // Input stays off until an oven event re-enables it, so extra touches during
                    // the animation are dropped.
                    disableInput();
                }
                //准备关闭
                else if (ovenStep == 6) {
                    playEffect("microwave oven");
                    ovenEntity.play();

                    //不可处理点击
                    ovenStep = -1;
                    disableInput();
                } else if (ovenStep == 4) {
                    ovenEntity.play();

                    //不可处理点击
                    ovenStep = -1;
                    disableInput();
                }

                // Reinstalled on every accepted oven touch, even one whose step matches no branch.
                ovenEntity.setSpineListener(new AnimationEventListener() {
                    @Override
                    public void onEvent(AnimatedEntity entity, String animationName, String eventName) {
                        System.out.println("***************event name*************" + eventName);
                        if (eventName.equals("click")) {
                            ovenEntity.stop();
                            enableInput();
                            ovenStep = 6;

                            // The voice line plays only while still in STATE_OVEN_READY.
                            if (state == STATE_OVEN_READY) {
                                playMusic("s8_p2_e5", null, false, 1.0f);
                            }
                        }

                        if (eventName.equals("open")) {
                            ovenEntity.stop();
                            enableInput();
                            ovenStep = 4;
                        }

                        if (eventName.equals("finish")) {
                            ovenEntity.stop();
                            enableInput();
                            ovenStep = 5;

                            if (state == STATE_OVEN_READY) {
                                playMusic("s8_p2_e6", null, false, 1.0f);
                                // Leaving STATE_OVEN_READY blocks further oven touches and keeps
                                // the click line from playing again.
                                state = -1;
                            }

                            //清除所有附着的烤制品
                            for (int i = 0; i < ANIMATION_NAMES.length; i++) {
                                ovenEntity.setAttachment(ANIMATION_NAMES[i], null);
                            }

                            //显示初始化的盘子
                            for (int i = 0; i < plates.length; i++) {
                                plates[i].setVisibility(0);
                            }

                            System.out.println("****************finish**************");
                        }
                    }
                });
            }

        }
        // Base handling runs for every pointer code after the oven logic.
        super.onPointerEvent(pointer, x, y);
    }

    /**
     * 香料与肉的reset
     */
    public void resetPieces() {
        // The first round (phase 0) uses one voice line, later rounds the other.
        if (phase == 0) {
            playMusic("s8_p2_e2", null, false, 1.0f);
        } else {
            playMusic("s8_p2_e4", null, false, 1.0f);
        }

        state = STATE_INIT;

        spicesBottleItem.setVisibility(0);
        spicesBottleItem.setEnabled(true);
        // Places the bottle at (382.01, 184.13) plus the world offset, from 600 - 217.99 and 400 -
        // 215.87.
        spicesBottleItem.setPosition(600.0f + getOffsetX() - 217.99f, 400.0f + getOffsetY() - 215.87f);

        // The chicken is rewound, shown and left disabled, so only the bottle can be dragged at
        // first.
        chickenItem.getEntity().rewind();
        chickenItem.setVisibility(0);
        chickenItem.setEnabled(false);
        chickenItem.setPosition(375.9f + getOffsetX(), 578.69f + getOffsetY());
    }

    /**
     * 播放开场动画
     */
    public void playIntro() {
        roastEntity.playAnimation("start");
        roastEntity.play();
        // Its completion handler clears the listener so later roast animations do not rerun this
        // setup.
        roastEntity.setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity entity) {
                resetPieces();

                fgEntity.setVisibility(0);
                ovenEntity.setVisibility(0);
                roastEntity.setVisibility(1);
                roastEntity.setListener2(null);
            }
        });
    }

    /**
     * 还原
     */
    public void resetScene() {
        fgEntity.setVisibility(1);
        ovenEntity.setVisibility(1);
        roastEntity.setVisibility(0);

        roastEntity.setAttachment("t_box", null);
        roastEntity.setAttachment("turkey_a", null);
        roastEntity.setAttachment("spices_bottle", null);

        for (int i = 0; i < plates.length; i++) {
            plates[i].setVisibility(1);
            // Both the plate and the object syncToEntity returns get visibility 1.
            plates[i].syncToEntity().setVisibility(1);
        }

        roastEntity.playAnimation("closed");
        roastEntity.play();
        // Completion ends the popup through finish and clears the listener so it fires once.
        roastEntity.setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity entity) {
                finish();
                roastEntity.setListener2(null);
            }
        });
    }
}
