/*
 * Drawable entity for a thick line segment, drawn offset by the entity position.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

public class LineShape extends Shape<LineSegment> {

    public LineSegment line;

    public LineShape(LineSegment line) {
        super(line);
        this.line = line;
    }

    /**
     * Copies the points so later changes to the caller's vectors do not move the line.
     */
    public LineShape(Vector2 start, Vector2 end, float width) {
        this(new LineSegment(start.cpy(), end.cpy(), width));
    }

    public LineShape(float startX, float startY, float endX, float endY, float width) {
        this(new LineSegment(new Vector2(startX, startY), new Vector2(endX, endY), width));
    }

    @Override
    public void draw(ShapeRenderer renderer) {
        // Copies before adding the position, so the stored endpoints stay relative and are not
        // shifted again on each frame.
        renderer.rectLine(line.start.cpy().add(getPosition()), line.end.cpy().add(getPosition()), line.width);
    }

}
