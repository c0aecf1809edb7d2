/*
 * Drawable entity for a circle, drawn at the circle's own center and radius.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;

public class CircleShape extends Shape<Circle> {

    /**
     * Same object passed to the base class, so edits affect drawing and hit tests alike.
     */
    public Circle circle;

    public CircleShape(Circle circle) {
        super(circle);
        this.circle = circle;
    }

    @Override
    public void draw(ShapeRenderer renderer) {
        renderer.circle(circle.x, circle.y, circle.radius);
    }

}
