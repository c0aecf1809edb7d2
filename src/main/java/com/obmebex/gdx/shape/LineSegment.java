/*
 * Segment between two points with a stroke width, usable as a Shape2D for hit tests.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

public class LineSegment implements Shape2D {

    public Vector2 start;
    public Vector2 end;

    public float width = 1;

    public LineSegment(Vector2 start, Vector2 end, float width) {
        this.start = start;
        this.end = end;
        this.width = width;
    }

    @Override
    public boolean contains(Vector2 point) {
        // A point is inside when its distance to the segment is under half the width; with width
        // 4, distance 1.9 is inside and exactly 2 is outside.
        return Intersector.distanceSegmentPoint(start, end, point) < width / 2;
    }

    @Override
    public boolean contains(float x, float y) {
        return contains(new Vector2(x, y));
    }

}
