/*
 * Drawable entity for an ellipse, drawn from its stored bounds and the inherited rotation.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Ellipse;

public class EllipseShape extends Shape<Ellipse> {

    /**
     * Same object passed to the base class, so edits affect drawing and hit tests alike.
     */
    public Ellipse ellipse;

    public EllipseShape(Ellipse ellipse) {
        super(ellipse);
        this.ellipse = ellipse;
    }

    @Override
    public void draw(ShapeRenderer renderer) {
        renderer.ellipse(ellipse.x, ellipse.y, ellipse.width, ellipse.height, rotation);
    }

}
