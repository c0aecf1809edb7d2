/*
 * Drawable entity for a polygon, drawn from its transformed vertices, so the polygon's own
 * position, rotation and scale apply.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;

public class PolygonShape extends Shape<Polygon> {

    public Polygon polygon;

    public PolygonShape(Polygon polygon) {
        super(polygon);
        this.polygon = polygon;
    }

    @Override
    public void draw(ShapeRenderer renderer) {
        renderer.polygon(polygon.getTransformedVertices());
    }

}
