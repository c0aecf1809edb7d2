/*
 * Arrow sprite that the user drags along a stroke to trace it. Type 2 events feed followPoint,
 * which advances world.finishedDotCount along world.strokeDots toward the touch and turns the
 * sprite along the path. Near a stroke's end it loads the next stroke of world.mergedStrokes
 * through syncSprite; after the last stroke it ends or restarts the trace.
 */
package com.obmebex.lms.zhstory.popup.write.widget;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.popup.write.PopupWriteGame;
import com.obmebex.lms.zhstory.popup.write.PopupWriteWorld;

public class PopupWriteStroke extends SpriteEntity implements PointerListener {

    private boolean needTurn = false;
    private boolean isDrawing;
    /**
     * Index into world.mergedStrokes of the stroke being traced. It is reset to 0 only when a new
     * trace is set up.
     */
    private int strokeIndex;

    private PopupWriteWorld world = PopupWriteGame.getInstance().getWorld();

    @Override
    public void onPointerEvent(int type, float x, float y) {
        // isDrawing gates type 2 events. It is cleared on type 3, at a stroke end, or when a dot
        // lies more than 1000 away.
        if (type == 1) {
            world.playSound("write");
            isDrawing = true;
        }
        // Your Touch Position get here
        if (type == 2 && isDrawing) {
            Vector2 dest = new Vector2(x, y);
            followPoint(dest);
        }
        if (type == 3) {
            isDrawing = false;
            world.stopSound("write");
        }

    }

    public PopupWriteStroke(SpriteEntity entity) {
        super(entity);
        world.removeEntity(entity);
        world.addEntity(this);
    }

    public void followPoint(Vector2 dest) {
        boolean strokeFinish = false;

        // The search starts at the last reached dot. The starting distance of 200 means the first
        // step forward needs the next dot within 200 of the touch.
        int currentPointer = world.finishedDotCount; // first
        // pointer
        float currentDistance = 200; // just pick a very large number to
        // start with to make the first pointer
        // to be determined
        int nextPointer = world.finishedDotCount + 1;
        float nextDistance = 0;
        // previousDistance is measured to dot nextPointer - 2 and stays fixed in the loop, so
        // advancing stops once dots ahead are farther than that earlier dot.
        float previousDistance = 1000;											// large
        // value


        if (nextPointer >= (world.strokeDots.size() - world.traceLimit)) {
            // Immediately near stroke end point
            strokeFinish = true;
        } else {
            // Reached only while nextPointer is below size - traceLimit. The last traceLimit dots
            // are never required: entering that zone finishes the stroke.
            nextDistance = world.strokeDots.get(nextPointer).cpy().dst(dest);

            // A dot more than 1000 away stops drawing and records a failed result, but the search
            // below still runs.
            if ((nextDistance) > 1000) {
                isDrawing = false;
                world.recordResult(false);
            }

            if (nextPointer - 2 >= 0) {
                previousDistance = world.strokeDots.get(nextPointer - 2).cpy().dst(dest);
            }

        }



        // Steps forward while the next dot is no farther than both the current and the previous
        // one. For example, from dot 4 with dot 3 at 50, dot 5 at 30, dot 6 at 20 and dot 7 at 25:
        // 30 and 20 pass, but 25 exceeds 20, so dot 6 becomes current.
        while ((nextDistance <= currentDistance) && !strokeFinish && nextDistance <= previousDistance) {
            // Get the minimum of all three distances

            currentDistance = nextDistance;
            currentPointer = nextPointer;
            nextPointer = nextPointer + 1;
            if (nextPointer >= (world.strokeDots.size() - world.traceLimit)) {
                // When reach near the last pointer in the stroke
                strokeFinish = true;
            } else {
                nextDistance = world.strokeDots.get(nextPointer).cpy().dst(dest);

                if ((nextDistance) > 1000) {
                    isDrawing = false;
                    world.recordResult(false);
                }

            }

        }

        // While loop by now should locate current point
        world.finishedDotCount = currentPointer;
        // Go to the currentPointer as the indicator for finished dot
        setCenter(world.strokeDots.get(currentPointer));

        // The rotation -90 + angle + 90 equals the angle, in degrees, from the current dot to the
        // next.
        if (nextPointer < world.strokeDots.size()) {
            Vector2 direction = new Vector2();
            direction = world.strokeDots.get(nextPointer).cpy()
                    .sub(world.strokeDots.get(currentPointer).cpy());
            float arrowAngle = direction.angle();
            setRotation(-90 + arrowAngle + 90);
            System.out.println("**************************print log******************");
            int changeDirectionPointer;
            // The look-ahead is 10 dots when the current traceOrder entry is 3, and 50 otherwise.
            if(world.traceOrder[world.traceIndex]==3) {
                changeDirectionPointer = 10;
            } else {
                changeDirectionPointer = 50;
            }

            System.out.println(changeDirectionPointer);

            // Both directions get -90 and are wrapped into [0, 360), and their gap is folded into
            // [0, 180]. For example, 90 now and 270 ahead give 0 and 180, a gap of 180, which is
            // over 100.
            if (nextPointer + changeDirectionPointer < world.strokeDots.size()) {
                Vector2 tempDirection = new Vector2();
                tempDirection = world.strokeDots.get(nextPointer + changeDirectionPointer).cpy()
                        .sub(world.strokeDots.get(currentPointer + changeDirectionPointer).cpy());
                float tempArrowAngle = -90 + tempDirection.angle();
                float compareArrowAngle = -90 + arrowAngle;
                if (tempArrowAngle < 0) {
                    tempArrowAngle = tempArrowAngle + 360;
                }
                if (compareArrowAngle < 0) {
                    compareArrowAngle = compareArrowAngle + 360;
                }
                System.out.println(compareArrowAngle);
                System.out.println(tempArrowAngle);
                float tempSubtraction = Math.abs(compareArrowAngle - tempArrowAngle);
                if (tempSubtraction > 180) {
                    tempSubtraction = 360 - tempSubtraction;
                }
                if (tempSubtraction > 100) {
                    needTurn = true;
                    // This is set after setCenter, so the sprite stays put and the next type 2
                    // search starts beyond the turn.
                    world.finishedDotCount=nextPointer + changeDirectionPointer;
                }
                System.out.println(needTurn);
            }

        }

        if (strokeFinish) {

            // Finished this stroke
            setEnabled(false);
            isDrawing = false;
            world.finishedDotCount = 0;
            strokeIndex += 1; // Update stroke index

            if (strokeIndex < world.mergedStrokes.size()) {

                // Not yet last stroke
                world.playSound("stroke_end", 1.0f);

                // Tween type 7 takes the scale to 1.7x over 0.1. Its callback waits 0.2,
                // re-enables the sprite, loads the next stroke and divides the scale by 1.7.
                Tween tween = Tween.to(this, 7, 0.1f).target(getScale()*1.7f)
                        .start(world.getTweenManager());
                // 画完笔画后，字会有点变大
                tween.setCallback(
                        new TweenCallback() {

                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                Timer.Task task = new Timer.Task() {
                                    public void run() {
                                        setEnabled(true);
                                        syncSprite();
                                        setScale(getScale()/1.7f);
                                    }

                                };
                                world.schedule(
                                        task, 0.2f);
                            }
                        });
            } else {
                // Completed last stroke
                world.playSound("stroke_end", 1.0f);
                // Same 1.7x growth but without the scale-back. After 1.0, traceIndex is
                // incremented; the world finishes once traceIndex is 1 or more, otherwise strokes
                // restart from 0 with a fresh setupTrace.
                Tween.to(this, 7, 0.1f).target(getScale()*1.7f)
                        .start(world.getTweenManager());
                world.schedule(new Timer.Task() {
                    public void run() {
                        world.traceIndex++;
                        if (world.traceIndex >= 1) {
                            world.finish();
                        } else {
                            setEnabled(true);
                            strokeIndex = 0;
                            world.setupTrace(); // refresh a new
                            // display of strokes to trace
                            syncSprite();
                        }
                    }

                }, 1.0f);
            }

        }
    }

    /**
     * Copies the current stroke's dots into world.strokeDots, then places the arrow on dot 0
     * facing dot 5. Each stroke therefore needs at least six dots, or get(5) throws.
     */
    public void syncSprite() {
        world.strokeDots.clear();
        for (int i = 0; i < world.mergedStrokes.get(strokeIndex).size(); i++) { 					// copy dots to test array
            Vector2 position = world.mergedStrokes.get(strokeIndex).get(i).cpy();
            world.strokeDots.add(position);
        }
        setCenter(world.strokeDots.get(0));

        Vector2 steerDirection = new Vector2();
        steerDirection = world.strokeDots.get(5).cpy().sub(world.strokeDots.get(0).cpy());
        float arrowAngle = steerDirection.angle();
        setRotation(-90 + arrowAngle + 90);

    }

    public int getStrokeIndex() {
        return strokeIndex;
    }

}
