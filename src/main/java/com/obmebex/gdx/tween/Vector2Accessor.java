/*
 * Tweens a Vector2's components, angle or length. The typed readValues and writeValues share the
 * TYPE_ ids and are reached through the casting interface methods. For an OffsetVector2, the angle
 * and length cases go through its overrides and so move its position around its origin, while
 * TYPE_X, TYPE_Y and TYPE_XY still use the vector's own fields.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

/**
 * Vector2类型的动画
 * 
 */
public class Vector2Accessor implements TweenAccessor {

    public static final int TYPE_X = 1;
    public static final int TYPE_Y = 2;
    public static final int TYPE_XY = 3;
    public static final int TYPE_ANGLE = 4;
    public static final int TYPE_LENGTH = 7;

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {

        return readValues((Vector2) target, tweenType, returnValues);
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {

        writeValues((Vector2) target, tweenType, newValues);
    }

    /**
     * Returns 2 for TYPE_XY, -1 for ids not listed, and 1 otherwise. Angles come from angle(), in
     * degrees.
     */
    public int readValues(Vector2 target, int tweenType, float[] returnValues) {

        int returnValuesCount = 1;

        switch (tweenType) {
            case TYPE_X:
                returnValues[0] = target.x;
                break;
            case TYPE_Y:
                returnValues[0] = target.y;
                break;
            case TYPE_XY:
                returnValues[0] = target.x;
                returnValues[1] = target.y;
                returnValuesCount = 2;
                break;
            case TYPE_ANGLE:
                returnValues[0] = target.angle();
                break;
            case TYPE_LENGTH:
                returnValues[0] = target.len();
                break;
            default:
                returnValuesCount = -1;
                break;
        }

        return returnValuesCount;
    }

    public void writeValues(Vector2 target, int tweenType, float[] newValues) {

        switch (tweenType) {
            case TYPE_X:
                target.x = newValues[0];
                break;
            case TYPE_Y:
                target.y = newValues[0];
                break;
            case TYPE_XY:
                target.x = newValues[0];
                target.y = newValues[1];
                break;
            case TYPE_ANGLE:
                // The angle is in degrees, matching what readValues reports.
                target.setAngle(newValues[0]);
                break;
            case TYPE_LENGTH:
                if (target instanceof OffsetVector2) {
                    ((OffsetVector2) target).setLength(newValues[0]);
                }
                else {
                    // Keeps the direction and rescales the vector: (0,2) has angle π/2, so a
                    // length of 5 gives about (0,5).
                    float angle = target.angleRad();
                    target.x = newValues[0] * (float) Math.cos(angle);
                    target.y = newValues[0] * (float) Math.sin(angle);
                }
                break;
        }
    }

}
