/*
 * Lets the tween engine drive a OneShotCallback through one 0-or-1 value: reading reports 1 once
 * it has fired, and writing any value above zero fires it. A tween from 0 to 1 therefore runs the
 * callback on the first update where the eased value passes zero.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Callback标志的动画
 */
public class CallbackFlagAccessor implements TweenAccessor {

    public static final int TYPE_FLAG = 1;

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {
        return readValues((OneShotCallback) target, tweenType, returnValues);
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {
        writeValues((OneShotCallback) target, tweenType, newValues);
    }

    public int readValues(OneShotCallback target, int tweenType, float[] returnValues) {

        returnValues[0] = (target.isFired() ? 1 : 0);
        return 1;
    }

    public void writeValues(OneShotCallback target, int tweenType, float[] newValues) {

        switch (tweenType) {
            case TYPE_FLAG:
                // Values of zero or below leave the callback alone. Later positive writes are
                // harmless because fire() runs the callback at most once.
                if (newValues[0] > 0) {
                    target.fire();
                }
                break;
        }
    }


}
