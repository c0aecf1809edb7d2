/*
 * Exposes an OrthographicCamera's position and zoom to the tween engine. The casting interface
 * methods forward to the typed readValues and writeValues, which switch on the same TYPE_ ids.
 * Reads copy the camera's fields into the engine's buffer and return how many were written; writes
 * copy the buffer back in the same order.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class CameraAccessor implements TweenAccessor {

    public static final int TYPE_X = 1;
    public static final int TYPE_Y = 2;
    public static final int TYPE_XY = 3;
    public static final int TYPE_ZOOM = 4;

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {
        return readValues((OrthographicCamera) target, tweenType, returnValues);
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {
        writeValues((OrthographicCamera) target, tweenType, newValues);
    }

    /**
     * Returns 2 only for TYPE_XY, -1 for an id not listed here, and 1 for every other listed id.
     */
    public int readValues(OrthographicCamera target, int tweenType, float[] returnValues) {

        int returnValuesCount = 1;

        switch (tweenType) {
            case TYPE_X:
                returnValues[0] = target.position.x;
                break;
            case TYPE_Y:
                returnValues[0] = target.position.y;
                break;
            case TYPE_XY:
                returnValues[0] = target.position.x;
                returnValues[1] = target.position.y;
                returnValuesCount = 2;
                break;
            case TYPE_ZOOM:
                returnValues[0] = target.zoom;
                break;
            default:
                returnValuesCount = -1;
                break;
        }

        return returnValuesCount;
    }

    /**
     * Only the fields are written; the camera's matrices reflect the new position or zoom after
     * its update() runs. An unknown id changes nothing.
     */
    public void writeValues(OrthographicCamera target, int tweenType, float[] newValues) {

        switch (tweenType) {
            case TYPE_X:
                target.position.x = newValues[0];
                break;
            case TYPE_Y:
                target.position.y = newValues[0];
                break;
            case TYPE_XY:
                target.position.x = newValues[0];
                target.position.y = newValues[1];
                break;
            case TYPE_ZOOM:
                target.zoom = newValues[0];
                break;
        }
    }

}
