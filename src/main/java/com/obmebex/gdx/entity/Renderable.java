/*
 * Single-method contract for anything that draws itself into a libGDX Batch.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Renderable {

    public void render(Batch batch);

}
