/*
 * Turns a sprite into a draggable shelf item that takes the sprite's place in the shelf world. The
 * item grows when pressed. When released, it either snaps onto its tag sprite or slides back. A
 * successful drop copies the item's image onto the tag and advances two world counters. Those
 * counters decide whether the world finishes or calls layoutCover.
 */
package com.obmebex.lms.zhstory.object.find.shelf.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.object.find.shelf.ObjectFindShelfGame;
import com.obmebex.lms.zhstory.object.find.shelf.ObjectFindShelfWorld;

public class ShelfItem extends DragEntity<SpriteEntity> {

    public final static float SELECT_SCALE = 1.3f;

    private String slotName;
    private TextureRegion slotImage;
    private SpineAnimationEntity box;

    //获取所在的World
    private ObjectFindShelfWorld world = ObjectFindShelfGame.getInstance().getWorld();

    public ShelfItem(SpriteEntity entity) {
        super(entity);

        //向World提交自己
        world.removeEntity(entity);
        world.addEntity(this);
    }

    @Override
    public void onPointerEvent(int eventType, float x, float y) {
        //按下时放大
        if (eventType == 1) {
            setAlpha(1f);
            box.setAttachment(slotName + "_select",null);
            setScale(SELECT_SCALE);
        }

        super.onPointerEvent(eventType, x, y);
    }

    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        // Only status 1 runs the drop test, and the tag set elsewhere must be a SpriteEntity or
        // the cast throws.
        if (getStatus() == 1) {
            SpriteEntity tag = (SpriteEntity) getTag();
            if (tag.collidesWith(this)) {
                settleOn(tag);          //碰撞检测成功
            } else {
                returnToStart();        //碰撞失败,返回原位
            }
        }
        super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    private void settleOn(final SpriteEntity tag) {
        Tween.to(this, 7, 0.5f)
                .target(1)
                .start(world.getTweenManager());

        // Centre minus half the size gives the tag's corner with the smallest x and y: a centre of
        // (100, 50) with size 40 by 20 gives (80, 40).
        Vector2 settlePosition = new Vector2();
        settlePosition.x = tag.getCenterX() - tag.getWidth() / 2;
        settlePosition.y = tag.getCenterY() - tag.getHeight() / 2;
        settleTo(settlePosition, 0.5f, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setVisibility(1);
                tag.setRegion((TextureRegion) getEntity().getSprite());
                // Both counters live on the shared world and every item adds to them; once
                // pickedCount is at least 3, a roundOffset of 6 or more finishes and a lower one
                // calls layoutCover.
                world.pickedCount++;
                world.roundOffset++;
                if (world.pickedCount >= 3) {
                    if (world.roundOffset >= 6) {
                        world.finish(); //所有的摆放完成后，结束
                    }else {
                        world.layoutCover();
                    }
                }
            }
        });
    }

    private void returnToStart() {
        Tween.to(this, 7, 0.5f)
                .target(1)
                .start(world.getTweenManager());

        revertToNormal(0.5f, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Once back in place the item is hidden, and the box slot shows slotImage again,
                // undoing what the press changed.
                setAlpha(0f);
                box.setAttachment(slotName + "_select",slotName + "_select",slotImage);
            }
        });
    }

    public void setBox(SpineAnimationEntity entity) {
        box = entity;
    }

    public SpineAnimationEntity getBox() {
        return box != null ? box : null;
    }

    public void setSlotName(String name) {
        slotName = name;
    }

    public void setSlotImage(TextureRegion image) {
        slotImage = image;
    }

}
