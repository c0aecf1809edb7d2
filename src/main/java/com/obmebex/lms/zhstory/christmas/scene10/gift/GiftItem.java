/*
 * Implements a draggable gift piece in scene 10. When pointer event type 1 arrives, the item
 * places a fresh copy at its origin, so the source spot is refilled. When a drag update comes
 * while getStatus() is 1, the item either tweens into a slot chosen by an overlapping monster or
 * reverts. Each copy shares the same region, origin and index. Slot targets are the world's
 * "position" entities, picked from the monster's list index and this item's index.
 */
package com.obmebex.lms.zhstory.christmas.scene10.gift;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.christmas.scene10.ChristmasScene10Game;
import com.obmebex.lms.zhstory.christmas.scene10.ChristmasScene10World;

public class GiftItem extends DragEntity<SpriteEntity> {

    public static final float SHRUNK_SCALE = 0.3f;
    public static final float MOVE_DURATION = 0.5f;

    /**
     * The world is taken from the scene-10 game singleton when the field is initialised, so that
     * game's world must exist before any GiftItem is constructed.
     */
    private ChristmasScene10World world = ChristmasScene10Game.getInstance().getWorld();
    private TextureRegion region;
    private Vector2 originPosition;
    private int index;

    public GiftItem(SpriteEntity entity, TextureRegion trRegion, Vector2 origionPosition, int index) {
        super(entity);

        // The sprite and its drag wrapper are both registered, so a new GiftItem is live in the
        // world as soon as its constructor returns.
        world.addEntity(entity);
        world.addEntity(this);

        this.region = trRegion;
        this.originPosition = origionPosition;
        this.index = index;
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        // Every type-1 event adds another item, so repeated presses keep stacking new copies at
        // the origin.
        if (type == 1) {
            // 在原位补充一个新物体

            SpriteEntity tempEntity = new SpriteEntity(region);
            tempEntity.setCenter(originPosition);

            // The copy registers itself with the world in its constructor, so no reference to it
            // has to be kept here.
            GiftItem cell = new GiftItem(tempEntity, region, originPosition, index);
            // 让新个体变为焦点
            cell.setActivityIndex(20);
            // 让世界重新安排层级
            world.sortEntities();

        }
        super.onPointerEvent(type, x, y);
    }


    /**
     * 松手调整位置
     */
    @Override
    public void onDrag(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        // A slot is only resolved while the status is 1; otherwise the drag is simply passed on to
        // the superclass.
        if (getStatus() == 1) {

            int pointer = -1;
            // Later matches overwrite earlier ones, so if several monsters overlap, the one with
            // the highest list index wins.
            for (int i = 0; i < world.monsters.size(); i++) {
                if (world.monsters.get(i).collidesWith(this)) {
                    pointer = i;
                }
            }

            if (pointer != -1) {
                moveToSlot(pointer);
            } else {
                syncToEntity();
            }
        }

        super.onDrag(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    /**
     * 位置缩进到格子内
     */
    public void moveToSlot(int indexTouchingBound) {

        // The slot key is monsterIndex * 2 + this.index. For example, monster 1 with item index 1
        // looks up "position" 3. The position is copied so the adjustments below leave the slot
        // entity untouched.
        Vector2 position = ((world.findEntity("position", indexTouchingBound * 2 + this.index)).getPosition()).cpy();

        // The target is shifted 150 units left and by half the item's size. For example, a slot at
        // x=500 with a 100-wide item gives 500 - 150 - 50 = 300.
        position.x = position.x - 150 - this.getWidth() / 2f;
        position.y = position.y - this.getHeight() / 2f;


        // The type-3 tween drives two values, x and y, over MOVE_DURATION, in parallel with the
        // scale tween below.
        Tween.to(this, 3, MOVE_DURATION)
                .target(position.x, position.y)
                .start(world.getTweenManager());

        // 中心点缩小
        Tween.to(this, 7, MOVE_DURATION)
                .target(SHRUNK_SCALE)
                .start(world.getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {

                        // The entity is raised and the world re-sorted only after the shrink
                        // completes, so the settled gift draws on the new layer.
                        GiftItem.this.setActivityIndex(20);
                        GiftItem.this.world.sortEntities();
                    }
                });
    }

    public void syncToEntity() {
        // Uses the same SHRUNK_SCALE that moveToSlot shrinks to.
        revertToNormal(SHRUNK_SCALE);
    }
}
