/*
 * A float holder whose value can be tweened in place; it defaults to 0.
 */
package com.obmebex.gdx.tween;

/**
 * 可变的Float对象
 * 
 */
public class MutableFloat {

    public float value;

    public MutableFloat() {
        this(0);
    }

    public MutableFloat(float value) {
        this.value = value;
    }

}
