/*
 * Draws and updates nothing; its size falls back to its layout size.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class SizedEntity extends Entity {

    public SizedEntity() {

    };

    public SizedEntity(float x, float y) {
        setPosition(new Vector2(x, y));
    }

    @Override
    public void render(Batch batch) {

    }

    @Override
    public void update(float delta) {

    }

    @Override
    public float getWidth() {
        // The layout width is used only when the entity's own width is exactly 0 and the layout
        // width is positive; e.g. width 0 with layout 50 yields 50.
        if (getLayoutWidth() > 0 && super.getWidth() == 0) {
            return getLayoutWidth();
        }
        else {
            return super.getWidth();
        }
    }

    @Override
    public float getHeight() {
        if (getLayoutHeight() > 0 && super.getHeight() == 0) {
            return getLayoutHeight();
        }
        else {
            return super.getHeight();
        }
    }
}
