/*
 * Turns a sprite into a gift that the player drags onto the world's gift package in the Christmas
 * gift popup. The constructor swaps the bare sprite for this wrapper in the world, and a touch
 * enlarges it. On drag end it either tweens onto its tag sprite and counts as placed, or reverts
 * to its hand position. A placement sets a package attachment chosen from slotIndex and
 * attachmentIndex and advances world.currentLevel. It then either unlocks the next level's slots
 * or, after the last level, advances world.currentStage. setSlot should be called before a drop,
 * since both indexes otherwise stay 0.
 */
package com.obmebex.lms.zhstory.popup.christmas.gift.placement;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.EntityWrapper;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.popup.christmas.gift.PopupChristmasGiftGame;
import com.obmebex.lms.zhstory.popup.christmas.gift.PopupChristmasGiftWorld;

public class GiftPlacement extends EntityWrapper<SpriteEntity> {

    // 返回过程延迟
    public static final float RETURN_DELAY = 0.3f;

    // 放置过程时长
    public static final float PUT_DURATION = 0.5f;

    // 在物品槽中的索引位置
    private int slotIndex;

    /**
     * Serves both as the column in DISPLAY_LEVEL_NAMES and as the activity index restored after a
     * drop; values 0 to 2 keep each slot's three entries apart.
     */
    private int attachmentIndex;

    // 最初的位置
    private Vector2 origin2 = new Vector2();

    private Vector2 targetPosition = new Vector2();

    // 世界场景
    private PopupChristmasGiftWorld world = PopupChristmasGiftGame.getInstance().getWorld();

    /**
     * The world field is read from the gift game singleton as this object is built, so that world
     * must already exist. The sprite is then replaced in the world's entity list by this wrapper,
     * so the world holds the wrapper rather than the bare sprite.
     */
    public GiftPlacement(SpriteEntity entity) {
        super(entity);

        world.removeEntity(entity);

        world.addEntity(this);

        // 设置初始位置为加入时刻的位置
        origin2 = entity.getPosition();
    }

    @Override
    public void handleTouch(int type, float x, float y) {
        // Touch type 1 enlarges the gift to 1.2 and plays the tap sound, and type 3 restores scale
        // 1.0. Other types change nothing here, and every type is still passed to the superclass.
        if (type == 1) {
            this.setScale(1.2f);
            this.world.playSound("tap", 1.0f);
        }
        if (type == 3) {
            this.setScale(1.0f);
        }

        super.handleTouch(type, x, y);
    }

    @Override
    public void handleDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        // Only acts when status is 1. The tag must be a SpriteEntity because its position becomes
        // the tween target, and the superclass handler runs afterwards in every case.
        if (getStatus() == 1) {
            SpriteEntity tagEntity = (SpriteEntity) getTag();
            if (world.giftPackage.overlaps(this)) {
                // put礼物
                placeGift(tagEntity);
            } else {
                // 回到手上
                this.snapBack();
            }
        }
        super.handleDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    // 恢复到手上
    private void snapBack() {
        // 动画结束后恢复
        this.revertToNormal(RETURN_DELAY, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Runs once the revert with RETURN_DELAY finishes: the activity index is reset to
                // attachmentIndex and the world re-sorted so its ordering follows that index.
                setActivityIndex(attachmentIndex);
                world.sortEntities();
            }
        });
    }

    // 把礼物放中间
    private void placeGift(SpriteEntity entity) {
        // Moves this gift to the tag sprite's x and y over PUT_DURATION seconds with tween type 3,
        // and the callback finishes the placement once the tween is done.
        Tween.to(this, 3, PUT_DURATION)
                .target(entity.getX(), entity.getY())
                .start(this.world.getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        world.playSound("put", 1);

                        // Disabled first and then returned to origin2, which holds the position
                        // captured at construction or the one given to setOrigin2.
                        setEnabled(false);

                        // 回到自己的位置
                        setPosition(origin2);

                        // 后续工作
                        setActivityIndex(attachmentIndex);
                        world.sortEntities();

                        // Each slot owns three consecutive level names; for example, slotIndex 2
                        // and attachmentIndex 1 give index 2 * 3 + 1 = 7.
                        world.giftPackage.setAttachment(
                                PopupChristmasGiftWorld.DISPLAY_NAMES[slotIndex], // 部位
                                PopupChristmasGiftWorld.DISPLAY_LEVEL_NAMES[slotIndex * 3 + attachmentIndex]
                        );

                        // 下一关触发的逻辑
                        world.currentLevel++;

                        // 判断是否进行到最后一关了
                        if (world.currentLevel >= PopupChristmasGiftWorld.GIFT_TYPES.length) {

                            // 延时
                            world.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    // Runs PUT_DURATION seconds after the last level's placement;
                                    // once currentStage reaches 3 the popup closes, otherwise the
                                    // slots of the level just finished (currentLevel - 1) are
                                    // disabled and the package slides out.
                                    world.currentStage++;

                                    if (world.currentStage >= 3) {
                                        world.playCloseAnimation();
                                    } else {
                                        // 把上一关的按钮释放掉
                                        for (int i = 0; i < world.levelSlots[world.currentLevel - 1].length; i++) {
                                            world.levelSlots[world.currentLevel - 1][i].setEnabled(false);
                                        }

                                        // 开始包袱滑出
                                        world.slideOutPackage();
                                    }
                                }
                            }, GiftPlacement.PUT_DURATION);
                        } else {
                            // 解锁下一关卡
                            for (int j = 0; j < world.levelSlots[world.currentLevel].length; j++) {
                                // 冻结上一关
                                world.levelSlots[world.currentLevel - 1][j].setEnabled(false);

                                // 激活下一关卡
                                world.levelSlots[world.currentLevel][j].setEnabled(true);
                                // Each newly enabled slot is given visibility 0. The loop is
                                // bounded by the new level's slot count, so the previous level
                                // needs at least as many slots.
                                world.levelSlots[world.currentLevel][j].setVisibility(0);
                            }

                            // 切换对话
                            world.playMusic("s11_p2_e" + (world.currentLevel + 1));
                            // Uses the new currentLevel: after the first placement it is 1, so
                            // s11_p2_e2 plays and s11_p2_e3 is stopped.
                            world.stopSound("s11_p2_e" + (world.currentLevel + 2));
                        }
                    }
                });
    }

    public Vector2 getTargetPosition() {
        return targetPosition;
    }

    /**
     * Returns the stored origin vector itself, not a copy, so changing it moves where placed gifts
     * go back to.
     */
    public Vector2 syncToEntity() {
        return origin2;
    }

    /**
     * Both setters store copies, so later changes to the caller's vector do not reach this object.
     */
    public void setTargetPosition(Vector2 vector2) {
        targetPosition = vector2.cpy();
    }

    public void setOrigin2(Vector2 position) {
        origin2 = position.cpy();
    }

    /**
     * slotIndex picks the package part name and, together with attachmentIndex, the level name;
     * attachmentIndex is also the activity index restored after drops.
     */
    public void setSlot(int slotIndex, int attachmentIndex) {
        this.slotIndex = slotIndex;
        this.attachmentIndex = attachmentIndex;
    }
}
