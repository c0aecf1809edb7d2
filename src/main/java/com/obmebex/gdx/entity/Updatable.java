/*
 * Single-method contract for per-frame work, given the elapsed time delta.
 */
package com.obmebex.gdx.entity;

public interface Updatable {

    public void update(float delta);

}
