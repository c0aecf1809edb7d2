/*
 * Draggable pair-game piece that takes a sprite's place in PopupPairWorld and judges drops. A drop
 * with getStatus() of 1 either settles the piece into a slot whose answer equals its status value,
 * or wobbles it back. Each settled piece increments the shared world.step, and the second one
 * starts a merge of world.correctItems 0 and 1 that ends by showing world.glassBall and calling
 * world.riseWrongItems.
 */
package com.obmebex.lms.zhstory.popup.pair.piece;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.popup.pair.PopupPairGame;
import com.obmebex.lms.zhstory.popup.pair.PopupPairWorld;

public class PopupPairPiece extends DragEntity<SpriteEntity> {
    private PopupPairWorld world;

    /**
     * Set at construction and compared with each slot's answer to decide which slots accept this
     * piece.
     */
    private int status;

    public static final float DROP_DURATION = 0.3f;
    public static final float BOUNCE_DURATION = 0.3f;
    public static final float MERGE_DURATION = 0.8f;
    public static final float FADE_DURATION = 0.4f;

    /**
     * Slot centers before the world offset; settleToSlot turns them into top-left targets.
     */
    public static final Vector2[] SLOT_POSITIONS = {
            new Vector2(500f, 500f),
            new Vector2(700f, 500f),
    };

    /**
     * Swaps sprite e out of the world for this wrapper; the pair game's world must already exist.
     */
    public PopupPairPiece(SpriteEntity e, int i) {
        super(e);
        world = PopupPairGame.getInstance().getWorld();
        world.removeEntity(e);
        world.addEntity(this);

        this.status = i;
    }

    @Override
    public void onPointerEvent(int pointer, float x, float y) {
        // Code 1 enlarges the piece to 1.2 and plays the tap sound, code 3 restores scale 1, and
        // every event still reaches DragEntity.
        if (pointer == 1) {
            setScale(1.2f);
            world.playSound("tap", 1f);
        }
        if (pointer == 3) {
            setScale(1f);

        }
        super.onPointerEvent(pointer, x, y);
    }

    @Override
    public void onDragEnd(float centerX, float centerY, float focusX, float focusY, float dx, float dy) {
        if (getStatus() == 1) {
            int closestSlot = -1;
            float closestDistance = Float.MAX_VALUE;

            // pick the nearest slot that expects this piece
            for (int i = 0; i < 2; i++) {
                if (status == world.slots[i].answer) {
                    // Measured along x only, from the drop center to 600 plus the world offset;
                    // offset 0 and centerX 650 give 50.
                    float distance = Math.abs(centerX - (600f + world.getOffsetX()));

                    if (distance < closestDistance) {

                        closestDistance = distance;
                        closestSlot = i;
                    }
                }
            }
            // If no slot matches the status, closestSlot stays -1, so the piece wobbles back
            // instead of settling.
            if(closestSlot!=-1){

                settleToSlot(closestSlot);
            }else

            syncToEntity();
        }
        super.onDragEnd(centerX, centerY, focusX, focusY, dx, dy);
    }
    /**
     * Rejection: a wobble with repeat count 2, then on its callback the incorrect sound and a
     * revert over DROP_DURATION.
     */
    public void syncToEntity(){
        playAnimation(new WobbleAction(1, 10).setDuration(DROP_DURATION).setRepeatCount(2))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        world.playSound("incorrect", 1f);
                        revertToNormal(DROP_DURATION);

                    }
                });
    }
    /**
     * Tweens the piece so its center lands on the slot; slot 0 at (500, 500), offset 0 and a
     * 100x80 piece give the top-left (450, 460). On arrival it plays the put sound and counts the
     * step.
     */
    public void settleToSlot(final int slotIndex) {
        setEnabled(false);
        Vector2 slot = new Vector2();
        slot = SLOT_POSITIONS[slotIndex].cpy();
        slot.x += world.getOffsetX()-this.getWidth()/2f;
        slot.y += world.getOffsetY()-this.getHeight()/2f;
        Tween.to(this, 3, DROP_DURATION)
                .target(slot.x,slot.y)
                .start(world.getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        world.playSound("put", 1f);
                        world.step++;
                        if (world.step >= 2) {
                            playMergeAnimation();
                        }

                    }
                });
    }
    /**
     * Needs two entries in world.correctItems. Their x targets move 72 toward each other over
     * MERGE_DURATION, then after a 1.1 s delay both tween to 0 over FADE_DURATION, so the callback
     * comes about 1.5 s in.
     */
    public void playMergeAnimation() {
        PopupPairPiece left = world.correctItems.get(0);
        PopupPairPiece right = world.correctItems.get(1);
        // distance each half moves towards the other
        int d=72;

        Timeline timeline = Timeline.createParallel();
        timeline.push(Tween.to(left, 1, MERGE_DURATION)
                .target(left.getX() + d));
        timeline.push(Tween.to(right, 1, MERGE_DURATION)
                .target(right.getX() - d));
        timeline.push(Tween.to(left, 8, FADE_DURATION)
                .target(0f)
                .delay(MERGE_DURATION + 0.3f));
        timeline.push(Tween.to(right, 8, FADE_DURATION)
                .target(0f)
                .delay(MERGE_DURATION + 0.3f));

        timeline.start(world.getTweenManager());
        timeline
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        world.glassBall.setVisibility(0);
        world.glassBall.playAnimation("ball_idle2",true);
        world.glassBall.play();

                        world.riseWrongItems();
                    }
                });

    }

}
