/*
 * Lets the tween engine animate a MutableFloat's value field. Both methods ignore the tween type,
 * so any id reads and writes the single value, and readValues always reports one value.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * 对MutableFloat进行动画
 * 
 */
public class MutableFloatAccessor implements TweenAccessor {

    public static final int TYPE_VALUE = 1;

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {

        return readValues((MutableFloat) target, tweenType, returnValues);
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {

        writeValues((MutableFloat) target, tweenType, newValues);
    }

    public int readValues(MutableFloat target, int tweenType, float[] returnValues) {

        returnValues[0] = target.value;
        return 1;
    }

    public void writeValues(MutableFloat target, int tweenType, float[] newValues) {

        target.value = newValues[0];
    }

}
