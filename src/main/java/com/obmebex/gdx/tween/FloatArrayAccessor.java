/*
 * Tweens one element of a Float[] by using the tween type as the array index rather than as an
 * attribute id, so a tween of type 2 animates target[2].
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * 对float数组进行动画
 * 
 */
public class FloatArrayAccessor implements TweenAccessor<Float[]> {

    @Override
    public int getValues(Float[] target, int tweenType, float[] returnValues) {

        return readValues(target, tweenType, returnValues);
    }

    @Override
    public void setValues(Float[] target, int tweenType, float[] newValues) {

        writeValues(target, tweenType, newValues);
    }

    public int readValues(Float[] target, int tweenType, float[] returnValues) {

        int returnValuesCount = 1;

        // An index at or beyond the array length fails the assert when assertions are enabled.
        // Otherwise such a read reports -1 values and such a write changes nothing.
        if (tweenType < target.length) {
            returnValues[0] = target[tweenType];
        }
        else {
            assert (false);
            returnValuesCount = -1;
        }

        return returnValuesCount;
    }

    public void writeValues(Float[] target, int tweenType, float[] newValues) {

        if (tweenType < target.length) {
            target[tweenType] = newValues[0];
        }
        else {
            assert (false);
        }
    }

}
