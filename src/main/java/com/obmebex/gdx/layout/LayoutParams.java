package com.obmebex.gdx.layout;

import com.obmebex.gdx.entity.Entity;

public abstract class LayoutParams extends Entity {

    //Center gravity makes the enclosed view(s) stay in the center of this View.
    public static final int CENTER = 0x11;        // 0001 0001

    //Top constant to make the enclosed view(s) stay on the top of this View. Default (Top LEFT)
    public static final int TOP = 0x30;           // 0011 0000

    //Right constant to make the enclosed view(s) stay on the right of this View.
    public static final int RIGHT = 0x05;         // 0000 0101

    //Bottom constant to make the enclosed view(s) stay on the bottom of this View.
    public static final int BOTTOM = 0x50;        // 0101 0000

    //Left constant to make the enclosed view(s) stay on the left of this View.
    public static final int LEFT = 0x03;          // 0000 0011

    public static final int MATCH_PARENT = -1;
    /**
     * The layouts in the widget package compare layout sizes against the literal -2 for wrap
     * content, so they depend on this value staying -2.
     */
    public static final int WRAP_CONTENT2 = -2;

    private int paddingTop, paddingLeft, paddingBottom, paddingRight;
    /**
     * Gravity packs a horizontal part (read with & 7: 1 center, 5 right, else left) and a vertical
     * part (read with & 0x70: 0x10 center, 0x50 bottom, else top). The default 0x30 | 0x03 = 0x33
     * falls to left and top. CENTER 0x11 gives 1 and 0x10, so it centers both ways.
     */
    private int gravity = TOP | LEFT; //default gravity for every view

    public LayoutParams(){
        width = WRAP_CONTENT2;
        height = WRAP_CONTENT2;
    }

    public LayoutParams(int width, int height){
        this.width = width;
        this.height = height;
    }

    @Override
    public int getLayoutGravity(){
        return gravity;
    }

    @Override
    public void setLayoutGravity(int layoutGravity) {
        gravity = layoutGravity;
    }

    public void setPadding(int padding){
        paddingTop = padding;
        paddingLeft = padding;
        paddingBottom = padding;
        paddingRight = padding;
    }

    /**
     * The argument order is top, left, bottom, right. It is not the clockwise top, right, bottom,
     * left.
     */
    public void setPadding(int top, int left, int bottom, int right){
        paddingTop = top;
        paddingLeft = left;
        paddingBottom = bottom;
        paddingRight = right;
    }


    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }
}
