/*
 * Declares a visibility query and a batch draw with two int arguments.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Renderable2 {

    boolean isVisible();

    void draw(Batch batch, int windowCameraCode, int flags);
}
