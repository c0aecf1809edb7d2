/*
 * Draggable fruit that is counted into a 4×4 grid held in the world. Slots are numbered 0–15, with
 * column = slot % 4 and row = slot / 4. The flag array world.flags marks which slots are taken,
 * and world.fruitBoxes[column] keeps the per-column order. Dropping an item on the blend area
 * claims the first free slot and tweens the item there; a failed drop tweens it back. Picking an
 * item up leaves a fresh copy at the original center and, if the item was in a slot, frees that
 * slot and updates the column's box. Each claim or release also adjusts the world's per-label
 * counts and countTotal.
 */
package com.obmebex.lms.zhstory.count.object.icecream.components;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.count.object.icecream.CountObjectIcecreamGame;
import com.obmebex.lms.zhstory.count.object.icecream.CountObjectIcecreamWorld;

/**
 * 冰激淋盒子中物体类
 */
public class IceCreamItem extends DragEntity<SpriteEntity> {

    public static final float MOVE_DURATION = 2.5F;
    public static final float PICK_DURATION = 0.15F;
    /**
     * 摇摆到固点范围位置
     */
    public static final float WOBBLE_RANGE = 10;

    /**
     * 条目基本参数
     */
    public TextureRegion region;
    /**
     * Compared with world.label0, label1 and label2 to choose which count to change.
     */
    private int labelIndex; // 标签中的下标
    /**
     * 伙伴对象
     */
    public IceCreamItem partner;

    /**
     * 动画参数
     */
    private boolean movingRight = true; // 是否正在向右移动
    private float moveStep;             // 每次移动的像素
    private int frameCounter;           // 帧计数器
    /**
     * 水果篮基本信息
     */
    private Vector2 centerPosition = new Vector2();
    private Vector2 baseCenter = new Vector2();
    /**
     * -1 means the item is not in the grid. Otherwise this is the row * 4 + column slot that it
     * occupies.
     */
    private int slot = -1;
    private float targetX;
    private float targetY;
    /**
     * Set to false when a drop starts, so the splash sound plays only once on landing.
     */
    private boolean settled = true;
    private String name;

    private CountObjectIcecreamWorld world;

    public IceCreamItem(TextureRegion trEntity, int labelIndex, Vector2 center) {

        super(new SpriteEntity(trEntity));
        setCenter(center);

        region = trEntity;
        world = CountObjectIcecreamGame.getInstance().getWorld();
        this.labelIndex = labelIndex;
        this.centerPosition = center;
    }

    /**
     * When pointer is 1, a new copy is spawned so the source spot is never empty. If the item sat
     * in a slot, it is also lifted 1000 in z-order and its slot is released.
     */
    @Override
    public void onPointerEvent(int pointer, float x, float y) {
        if (pointer == 1) {
            // 挑起动画
            setScale(1.4F);
            world.playSound("pick", 1F);

            // 再生成一个对象
            IceCreamItem item = new IceCreamItem(region, labelIndex, centerPosition);
            item.getEntity().setPremultiplyAlpha(false);
            world.addEntity(item);
            world.boardTileList.add(item);

            // 在容器中，释放空间
            if (slot != -1) {
                // The slot is released before the fruit box removes this item, so releaseSlot
                // still sees the box's old size.
                setActivityIndex(getZOrder() + 1000); // 在点击拖拽生效前置于最上方
                world.sortEntities();

                releaseSlot(slot);
                // The column is slot % 4 and the row within that column's list is slot / 4. For
                // example, slot 9 removes index 2 from box 1.
                world.fruitBoxes[slot % 4].remove(slot / 4);// 水果盒中同步去掉自己
                slot = -1;
            }
        }
        if (pointer == 3) {
            setScale(1);
        }
        super.onPointerEvent(pointer, x, y);
    }

    @Override
    public void onDragEnd(float dropX, float dropY, float startX, float startY, float stageX, float stageY) {
        // A drop inside the "bb_blend" region of blendSpine claims a slot only if findEmptySlot
        // finds one. Otherwise, and for any drop outside that region, the item goes back.
        if (getStatus() == 1) {
            if (world.blendSpine.containsPoint("bb_blend", dropX, dropY)) {
                if (findEmptySlot() != -1) {
                    snapToSlot();
                } else {
                    returnToStart();
                }
            } else {
                returnToStart();
            }
        }
        super.onDragEnd(dropX, dropY, startX, startY, stageX, stageY);
    }

    /**
     * findEmptySlot is called again here, after onDragEnd has already checked that it is not -1.
     * The item is appended to its column's box, in the same order the slots are claimed.
     */
    private void snapToSlot() {

        setActivityIndex(4);
        world.sortEntities();
        // 准备往下掉
        settled = false;

        // 在容器中，占用空间
        slot = findEmptySlot();
        occupySlot(slot);
        world.fruitBoxes[slot % 4].add(this); // 水果盒中同步增加自己
        moveToSlot(slot);
    }

    @Override
    public void step(float delta) {

        moveStep = RandomUtils.nextFloat(0, 1.0f);
        moveStep = 0.5F;
        // frameCounter cycles through 0 to 4, so the wobble runs on one frame in five. It only
        // runs while the item is in a slot.
        frameCounter = (frameCounter + 1) % 5;
        if (slot != -1 && frameCounter == 1) {

            // The item bounces between baseCenter.x ± WOBBLE_RANGE. For example, with a base of
            // 100 it turns back at 110 and 90, moving 0.5 each time.
            if (getCenterX() >= baseCenter.x + WOBBLE_RANGE) {
                movingRight = false;
            } else if (getCenterX() <= baseCenter.x - WOBBLE_RANGE) {
                movingRight = true;
            }
            if (movingRight) {
                setX(getX() + moveStep);
            } else {
                setX(getX() - moveStep);
            }
        }
        // A falling item plays the splash once its bottom edge, getY() + getHeight(), reaches 253.
        if (getY() + getHeight() >= 253.0F && !settled) {
            world.playSound("splash", 1f);
            settled = true;
        }
        super.step(delta);
    }

    private void returnToStart() {
        world.playSound("incorrect_1", 1F);
        setRotation(0F);
        setScale(1F);
        Tween.to(this, 2, MOVE_DURATION).target(world.getOffsetY() + getHeight()).ease(Quad.INOUT).start(world.getTweenManager());
    }

    /**
     * The item is disabled until the timeline ends, so it can't be picked up mid-flight. For
     * example, slot 6 gives row 1 and column 2, so targetX = initialPos.x + 2 * initialSize.x and
     * targetY = initialPos.y + initialSize.y.
     */
    private void moveToSlot(int slot) {

        setEnabled(false);
        int row = (slot / 4);
        int column = slot % 4;           //放入第column列中

        this.targetX = world.initialPos.x + column * world.initialSize.x;
        this.targetY = world.initialPos.y + row * world.initialSize.y;

        float targetRotate = world.random.nextInt(360) - 180; // 范围[-180, 180)
        float targetScale = 1f;
        Timeline tween = Timeline.createParallel()
                .push(Tween.to(this, 1, MOVE_DURATION).target(targetX - getWidth() / 2).ease(Quad.INOUT))
                .push(Tween.to(this, 2, MOVE_DURATION).target(targetY - getHeight()).ease(Quad.INOUT))
                .push(Tween.to(this, 4, MOVE_DURATION).target(targetRotate))
                .push(Tween.to(this, 7, MOVE_DURATION).target(targetScale))
                .start(world.getTweenManager());
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {

                // The callback runs when the parallel timeline completes. It records the landing
                // center as baseCenter, which step uses to wobble, and then turns input back on.
                setActivityIndex(getZOrder() - 1000);
                setActivityIndex(4);
                world.sortEntities();
                baseCenter = getCenter();
                setEnabled(true);
            }
        });

    }

    /**
     * Returns the lowest-numbered slot whose flag is false, or -1 when all 16 are taken.
     */
    private int findEmptySlot() {
        int emptySlot = -1;
        for (int i = 0; i < 4 * 4; i++) {
            if (!world.flags[i]) {
                emptySlot = i;
                break;
            }
        }

        return emptySlot;
    }

    /**
     * The flag cleared is the bottom occupied row of the item's column, not the item's own slot,
     * because the items below shift up. For example, if box 1 holds 3 items, slot 1 + 2 * 4 = 9 is
     * freed. This must run before the box's remove so that size() still includes this item.
     */
    private void releaseSlot(int slot) {
        //求出水果篮下标
        int box = slot % 4;
        slot = box + (world.fruitBoxes[box].size() - 1) * 4;
        System.out.println("***************************" + slot);
        world.flags[slot] = false;

        // 修改数字
        if (labelIndex == world.label0) {
            world.count0--;
        } else if (labelIndex == world.label2) {
            world.count2--;
        } else if (labelIndex == world.label1) {
            world.count1--;
        }
        world.countTotal--;

    }

    /**
     * The label checks run in the order label0, label2, label1, and only the first match is
     * counted. A label that matches none of them changes only countTotal.
     */
    private void occupySlot(int slot) {
        world.flags[slot] = true;

        // 修改数字
        if (labelIndex == world.label0) {
            world.count0++;
        } else if (labelIndex == world.label2) {
            world.count2++;
        } else if (labelIndex == world.label1) {
            world.count1++;
        }
        world.countTotal++;

    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * Gives the position of the slot one row above the current one, with the height subtracted as
     * in moveToSlot. FruitBox.remove uses this before decrementing the slot.
     */
    public Vector2 getTargetPosition() {

        Vector2 pos = new Vector2();
        int slot2 = slot - 4;
        int row = (slot2 / 4);
        int column = slot2 % 4;           //放入第column列中
        pos.x = world.initialPos.x + column * world.initialSize.x;
        pos.y = world.initialPos.y + row * world.initialSize.y - getHeight();

        return pos;
    }

    public int getIndex(){
        return  labelIndex;
    }

    @Override
    public void setName(String s) {
        this.name = s;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
