/*
 * Moves a tracing marker along the points of the current stroke as the player drags, advancing it
 * to whichever path point the pointer has come closest to. The controller takes the wrapped
 * sprite's place in the world and shares its path state there: pathPoints, pointIndex,
 * skippedEndPoints, traceStrokes, traceNumbers and traceIndex. Pointer events drive
 * moveAlongStroke, which also jumps past sharp turns ahead. At a stroke's end syncSprite loads the
 * next stroke into pathPoints, and after the last stroke the world's initPauseButton is called.
 */
package com.obmebex.lms.zhstory.popup.start.game2.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.popup.start.game2.PopupStartGame2Game;
import com.obmebex.lms.zhstory.popup.start.game2.PopupStartGame2World;

/**
 * 描红控制类
 *
 */
public class StrokeController extends SpriteEntity implements PointerListener {
    /**
     * Set by a type 1 pointer event and cleared by type 3, at stroke end, or when the pointer lies
     * more than 1000 units from the next path point; type 2 events move the marker only while it
     * is set.
     */
    private boolean drawing;
    /**
     * Index into world.traceStrokes of the stroke being traced; syncSprite reads it, so it must be
     * below traceStrokes.size() whenever that runs.
     */
    private int strokeIndex;
    /**
     * Set to true when moveAlongStroke finds a turn of more than 100 degrees ahead on the path.
     */
    private boolean turning = false;
    private PopupStartGame2World world;

    public StrokeController(SpriteEntity entity) {
        super(entity);
        world = PopupStartGame2Game.getInstance().getWorld2();
        // Swaps the original entity out of the world so this controller is drawn and updated in
        // its place.
        world.removeEntity(entity);
        world.addEntity(this);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        // Type 1 starts tracing with the write sound, type 2 moves the marker only while tracing,
        // and type 3 stops tracing and its sound.
        if (type == 1) {
            world.playSound("write");
            drawing = true;
            System.out.println("*******************************");
        }

        if (type == 2 && drawing) {
            Vector2 dest = new Vector2(x, y);
            moveAlongStroke(dest);
        }

        if (type == 3) {
            drawing = false;
            world.stopSound("write");
        }

    }

    /**
     * 沿笔画轨迹移动
     *
     * @param dest 描红点的中心位置坐标
     */
    public void moveAlongStroke(Vector2 dest) {
        boolean strokeFinish = false;
        int currentPointer = world.pointIndex;
        // The first step is taken only if the next point lies within 200 units of the pointer;
        // each later step needs the point to be no farther than the one before.
        float currentDistance = ((float) 200);
        int nextPointer = world.pointIndex + 1;
        float nextDistance = 0;
        // Stays at 1000 when no point lies behind the current one, so the backward check only
        // applies from pointIndex 1 onward.
        float previousDistance = 1000;


        //first, make sure this is not the last entry
        if (nextPointer >= world.pathPoints.size() - world.skippedEndPoints) {
            strokeFinish = true;
        } else {

            //calculate the distance between the next point on the path and the destination point
            nextDistance = world.pathPoints.get(nextPointer).cpy().dst(dest);

            //stop drawing if the distance is unusually large
            if (nextDistance > 1000) {
                drawing = false;
                world.disableInput();
            }

            // catch the previous distance for further judgment
            if (nextPointer - 2 >= 0) {
                // Distance to the point just behind pointIndex; if the pointer is nearer to it
                // than to the next point, the walk does not advance, so moving the finger backward
                // leaves the marker in place.
                previousDistance = world.pathPoints.get(nextPointer - 2).cpy().dst(dest);
            }

        }
        //if the distance becomes larger again or that is the latest point, break the flow and update
        while (nextDistance <= currentDistance && !strokeFinish && nextDistance <= previousDistance) {
            currentDistance = nextDistance;
            currentPointer = nextPointer;
            nextPointer++;
            if (nextPointer >= world.pathPoints.size() - world.skippedEndPoints) {
                strokeFinish = true;
            } else {
                nextDistance = world.pathPoints.get(nextPointer).cpy().dst(dest);
                //stop drawing if the distance is unusually large
                if (nextDistance > 1000) {
                    drawing = false;
                    world.disableInput();
                }


            }
        }


        //set position
        world.pointIndex = currentPointer;
        setCenter(world.pathPoints.get(currentPointer));

        //set rotation
        if (nextPointer < world.pathPoints.size()) {
            Vector2 direction = new Vector2();
            direction = world.pathPoints.get(nextPointer).cpy().sub(world.pathPoints.get(currentPointer).cpy());
            setRotation(-90.0f + direction.angle() + 90.0f);

            int changeDirectionPointer;
            // 根据当前描红类型选择判断转向的点的偏移量
            if (world.traceNumbers[world.traceIndex] == 3) {
                changeDirectionPointer = 10;
            } else {
                changeDirectionPointer = 50;
            }
            System.out.println(changeDirectionPointer);
            // 判断是否到了尽头
            if (nextPointer + changeDirectionPointer < world.pathPoints.size()) {
                //compare the current direction with the direction further along the stroke
                Vector2 tempArrow = new Vector2();
                float tempArrowAngle = 0f;
                float compareArrowAngle = 0f;
                float subtraction = 0f;

                tempArrow = world.pathPoints.get(nextPointer + changeDirectionPointer).cpy().sub(world.pathPoints.get(currentPointer + changeDirectionPointer).cpy());
                tempArrowAngle = -90 + tempArrow.angle();
                compareArrowAngle = -90 + direction.angle();

                // Both angles are shifted by -90 and wrapped into 0 to 360 so they can be
                // subtracted directly.
                if (tempArrowAngle < 0) {
                    tempArrowAngle += 360;
                }

                if (compareArrowAngle < 0) {
                    compareArrowAngle += 360;
                }
                System.out.println(compareArrowAngle);
                System.out.println(tempArrowAngle);
                subtraction = Math.abs(compareArrowAngle - tempArrowAngle);
                // Folds the difference to the smaller angle, so 350 and 10 give 340, folded to 20.
                // Over 100 degrees, such as heading right and then left (180), counts as a turn,
                // and pointIndex jumps to the look-ahead point.
                if (subtraction > 180) {
                    subtraction = 360 - subtraction;
                }
                if (subtraction > 100) {
                    turning = true;
                    world.pointIndex = nextPointer + changeDirectionPointer;
                }
                System.out.println(turning);
            }
        }

        // for the case in the last move
        if (strokeFinish) {
            // The marker is disabled during the end-of-stroke pulse, and pointIndex restarts at 0
            // for the next stroke.
            setEnabled(false);
            drawing = false;
            world.pointIndex = 0;
            strokeIndex++;
            // With strokes left, the tween targets 1.7 times the scale for 0.1 s. 0.2 s after it
            // completes, the marker is re-enabled, moved onto the next stroke by syncSprite and
            // has its scale divided by the same 1.7.
            if (strokeIndex < world.traceStrokes.size()) {
                world.playSound("stroke_end", 1f);
                Tween tw1 = Tween.to(this, 7, 0.1f).target(getScale() * 1.7f)
                        .start(world.getTweenManager());
                tw1.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(final int type, final BaseTween<?> source) {
                        world.scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {

                                StrokeController.this.setEnabled(true);
                                StrokeController.this.syncSprite();
                                StrokeController.this.setScale(getScale() / 1.7f);
                            }
                        }, 0.2f);
                    }

                });


            } else {
                // 最后一笔结束后，进入下一次描红或结束描红
                world.playSound("stroke_end", 1f);
                Tween.to(this, 7, 0.1f).target(getScale() * 1.7f)
                        .start(world.getTweenManager());
                // One second after the last stroke the trace counter advances; once traceIndex
                // reaches 1, both counters reset and the world's initPauseButton runs.
                world.scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        world.traceIndex += 1;
                        if (world.traceIndex >= 1) {
                            strokeIndex = 0;
                            world.traceIndex = 0;
                            world.initPauseButton();
                        } else {
                            StrokeController.this.setEnabled(true);
                            strokeIndex = 0;
                            world.prepareStory();
                            syncSprite();
                        }
                    }
                }, 1f);

            }
        }
    }

    /**
     * 与笔画线对齐
     */
    public void syncSprite() {
        // Copies the current stroke's points into the shared pathPoints, centres the marker on the
        // first point and aims it from point 0 toward point 5, so every stroke needs at least six
        // points or get(5) throws.
        world.pathPoints.clear();
        for (int i = 0; i < world.traceStrokes.get(strokeIndex).size(); i++) {
            Vector2 position = world.traceStrokes.get(strokeIndex).get(i).cpy();
            world.pathPoints.add(position);
        }
        setCenter(world.pathPoints.get(0));
        Vector2 direction = new Vector2();
        direction = world.pathPoints.get(5).cpy().sub(world.pathPoints.get(0).cpy());
        setRotation(-90.0f + direction.angle() + 90.0f);
    }

    /**
     * 获取当前笔画索引
     *
     * @return 笔画索引
     */
    public int getStrokeIndex() {
        return strokeIndex;
    }
}
