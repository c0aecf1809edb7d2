/*
 * Holds one stroke as an ordered point list, with the SmoothCircle at index i belonging to point
 * i. drawRange maps each point through scale about origin and then offset. It joins the point to
 * its predecessor with a rectangle of the scaled width and draws the point's circle with the same
 * transform, so the circles round off the joints. Adding and removing points change both lists
 * together, keeping their indices aligned.
 */
package com.obmebex.lms.zhstory.trace;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class StrokePath {

    private float scale = 1f;
    private Vector2 origin = new Vector2(0, 0);
    private Vector2 offset = new Vector2(0, 0);

    private List<Vector2> points;
    private List<SmoothCircle> circles;
    private float width;

    public StrokePath(float width) {
        points = new ArrayList<Vector2>();
        circles = new ArrayList<SmoothCircle>();
        this.width = width;
    }

    /**
     * Keeps the caller's list itself, so later addPoint calls also append to it.
     */
    public StrokePath(List<Vector2> points, float width) {
        this.points = points;
        this.width = width;
        circles = new ArrayList<SmoothCircle>();
        for (int i = 0; i < points.size(); i++) {
            // The radius is half the width, so each dot's diameter matches the line width.
            circles.add(new SmoothCircle(points.get(i).x, points.get(i).y, this.width / 2f));
        }
    }

    public void addPoint(Vector2 point) {
        points.add(point);
        circles.add(new SmoothCircle(point.x, point.y, this.width / 2f));
    }

    public void removePoint(int index) {
        points.remove(index);
        circles.remove(index);
    }

    /**
     * @return the width
     */
    public float getWidth() {
        return width;
    }

    /**
     * @param width
     *            the width to set
     */
    public void setWidth(float width) {
        // Existing circles take the new radius at once; the points are unaffected.
        this.width = width;
        for (int i = 0; i < circles.size(); i++) {
            circles.get(i).setRadius(this.width / 2f);
        }
    }

    /**
     * @return the scale
     */
    public float getScale() {
        return scale;
    }

    /**
     * @param scale
     *            the scale to set
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * @return the origin
     */
    public Vector2 getOrigin() {
        return origin;
    }

    public void setOrigin(float x, float y) {
        this.origin.set(x, y);
    }

    /**
     * @return the offset
     */
    public Vector2 getOffset() {
        return offset;
    }

    public void setOffset(float x, float y) {
        this.offset.set(x, y);
    }

    public void draw(ShapeRenderer shapeRenderer, ShaderProgram shader, boolean isMeshEnabled) {
        drawRange(shapeRenderer, shader, isMeshEnabled, 0, points.size());
    }

    public void drawRange(ShapeRenderer shapeRenderer, ShaderProgram shader, boolean isMeshEnabled,
            int startIndex, int endIndex) {
        Vector2 previousPoint = null;
        for (int i = startIndex; i < endIndex; i++) {
            // Copying keeps stored points free of the per-draw transform; point (10,10) with
            // origin (0,0), scale 2 and offset (5,5) draws at (25,25).
            Vector2 point = points.get(i).cpy();
            if (this.getScale() != 1) {
                point.sub(origin).scl(this.getScale()).add(origin);
            }
            point.add(offset);

            if (i != 0) {
                float lineWidth = width;
                if (this.getScale() != 1) {
                    lineWidth *= this.getScale();
                }

                // Runs inside the caller's Filled ShapeRenderer batch, scaled like the circles'
                // radius.
                shapeRenderer.rectLine(previousPoint, point, lineWidth);
            }
            previousPoint = point;

            // Circles take the path's transform each draw so they land on the transformed points.
            circles.get(i).setScale(scale);
            circles.get(i).setOrigin(origin.x, origin.y);
            circles.get(i).setOffset(offset.x, offset.y);
            circles.get(i).draw(shapeRenderer, shader, isMeshEnabled);
        }
    }

    public int getPointCount() {
        return points.size();
    }

    public void clear() {
        points.clear();
        // Each circle owns a mesh, so the meshes are disposed before the list is dropped.
        for (int i = 0; i < circles.size(); i++) {
            circles.get(i).dispose();
        }
        circles.clear();
    }
}
