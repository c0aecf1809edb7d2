/*
 * Tween accessor for a libGDX Sprite's position, rotation, scale and size. The typed readValues
 * and writeValues share the TYPE_ ids and are reached through the casting getValues and setValues.
 * Width and height writes resize the sprite around its centre on that axis instead of from the
 * lower-left corner.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Sprite属性动画，含宽度和高度
 * 
 */
public class SpriteAccessor implements TweenAccessor {

    public static final int TYPE_X = 1;
    public static final int TYPE_Y = 2;
    public static final int TYPE_XY = 3;
    public static final int TYPE_ROTATION = 4;
    public static final int TYPE_SCALE = 5;
    public static final int TYPE_WIDTH = 9;
    public static final int TYPE_HEIGHT = 10;

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {

        return readValues((Sprite) target, tweenType, returnValues);
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {

        writeValues((Sprite) target, tweenType, newValues);
    }

    /**
     * Returns 2 for TYPE_XY, -1 for ids not listed, and 1 otherwise. TYPE_SCALE reports only the X
     * scale.
     */
    public int readValues(Sprite target, int tweenType, float[] returnValues) {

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
            case TYPE_SCALE:
                returnValues[0] = target.getScaleX();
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

    public void writeValues(Sprite target, int tweenType, float[] newValues) {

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
            case TYPE_SCALE:
                // Sets both axes to the one value, so a sprite with unequal scales becomes uniform
                // on the first write.
                target.setScale(newValues[0]);
                break;
            case TYPE_WIDTH:
                float currentWidth = target.getWidth();
                // For example, when width grows from 100 to 120, diffWidth is 20 and x moves left
                // by 10, so the horizontal centre stays where it was. Shrinking moves x to the
                // right in the same way.
                float diffWidth = newValues[0] - currentWidth;

                // 居中
                target.setBounds(target.getX() - diffWidth / 2, target.getY(), newValues[0], target.getHeight());
                break;
            case TYPE_HEIGHT:
                float currentHeight = target.getHeight();
                // Works like the width case on the Y axis: y shifts down by half the height
                // gained, which keeps the vertical centre fixed.
                float diffHeight = newValues[0] - currentHeight;

                target.setBounds(target.getX(), target.getY() - diffHeight / 2, target.getWidth(), newValues[0]);
                break;
        }
    }

}
