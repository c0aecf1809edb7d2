/*
 * Maps the tween engine's float buffers onto an Entity's position, rotation, status, visibility,
 * scale, alpha and size. getValues and setValues cast the target and forward to readValues and
 * writeValues, which switch on the same TYPE_ ids. TYPE_XY is the one type that moves two values,
 * in X then Y order. After every write, a ContainerEntity gets a step(0) so it can react to the
 * new values.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

/**
 * <pre>
 * 实体类属性动画
 * </pre>
 */
public class EntityAccessor implements TweenAccessor {

    /**
     * Each id selects the matching case in both switches below, so reading and writing for one id
     * always touch the same attribute.
     */
    public static final int TYPE_X = 1;
    public static final int TYPE_Y = 2;
    public static final int TYPE_XY = 3;
    public static final int TYPE_ROTATION = 4;
    public static final int TYPE_STATUS = 5;
    public static final int TYPE_VISIBILITY = 6;
    public static final int TYPE_SCALE = 7;
    public static final int TYPE_ALPHA = 8;
    public static final int TYPE_WIDTH = 9;
    public static final int TYPE_HEIGHT = 10;

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {
        return readValues((Entity) target, tweenType, returnValues);
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {
        writeValues((Entity) target, tweenType, newValues);
    }

    /**
     * Returns the count of values written into returnValues: 2 for TYPE_XY, 1 for each other
     * listed id, and -1 for an unknown id, which leaves the buffer untouched.
     */
    public int readValues(Entity target, int tweenType, float[] returnValues) {

        int returnValuesCount = 1;

        switch (tweenType) {
            case TYPE_X:
                returnValues[0] = target.getX();
                break;
            case TYPE_Y:
                returnValues[0] = target.getY();
                break;
            case TYPE_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValuesCount = 2;
                break;
            case TYPE_ROTATION:
                returnValues[0] = target.getRotation();
                break;
            case TYPE_STATUS:
                returnValues[0] = target.getStatus();
                break;
            case TYPE_VISIBILITY:
                returnValues[0] = target.getVisibility();
                break;
            case TYPE_SCALE:
                returnValues[0] = target.getScale();
                break;
            case TYPE_ALPHA:
                returnValues[0] = target.getAlpha();
                break;
            case TYPE_WIDTH:
                returnValues[0] = target.getWidth();
                break;
            case TYPE_HEIGHT:
                returnValues[0] = target.getHeight();
                break;
            default:
                returnValuesCount = -1;
                break;
        }

        return returnValuesCount;
    }

    public void writeValues(Entity target, int tweenType, float[] newValues) {

        switch (tweenType) {
            case TYPE_X:
                target.setX(newValues[0]);
                break;
            case TYPE_Y:
                target.setY(newValues[0]);
                break;
            case TYPE_XY:
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                break;
            case TYPE_ROTATION:
                target.setRotation(newValues[0]);
                break;
            case TYPE_STATUS:
                // Status and visibility are ints, so the eased float is truncated toward zero. In
                // a tween from 0 to 1, 0.99 still becomes 0, and the value only turns to 1 when
                // the tween ends exactly at 1.
                target.setStatus((int) newValues[0]);
                break;
            case TYPE_VISIBILITY:
                target.setVisibility((int) newValues[0]);
                break;
            case TYPE_SCALE:
                target.setScale(newValues[0]);
                break;
            case TYPE_ALPHA:
                target.setAlpha(newValues[0]);
                break;
            case TYPE_WIDTH:
                target.setWidth(newValues[0]);
                break;
            case TYPE_HEIGHT:
                target.setHeight(newValues[0]);
                break;
        }

        // 容器实体在属性变化后执行一次零时长更新
        if (target instanceof ContainerEntity) {
            // This sits outside the switch, so it also runs for an unknown id that changed
            // nothing.
            target.step(0);
        }
    }

}
