/*
 * Drawable entity for a rectangle, drawn with the inherited rotation.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public class RectangleShape extends Shape<Rectangle> {

    public Rectangle rectangle;

    public RectangleShape(Rectangle rectangle) {
        super(rectangle);
        this.rectangle = rectangle;
    }

    @Override
    public void draw(ShapeRenderer renderer) {
        // Origin is half the width and height, so rotation turns the rectangle about its center;
        // scale stays fixed at 1.
        renderer.rect(rectangle.x, rectangle.y, rectangle.width / 2, rectangle.height / 2, rectangle.width,
                rectangle.height, 1.0f, 1.0f, rotation);
    }

}
