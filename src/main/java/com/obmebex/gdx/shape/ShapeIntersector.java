/*
 * Collision tests between libGDX rectangles, circles and polygons. The Shape2D overload dispatches
 * on both runtime types to the typed overloads and returns false for any other pair, such as
 * ellipses or line segments. Mixed pairs forward to one argument order, rectangles are converted
 * to polygons, and circle-polygon contact is checked edge by edge plus a containment test.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

/**
 * 允许多种类型交互判断的工具
 * 
 * @see Intersector
 */
public class ShapeIntersector {

    public static boolean overlaps(Shape2D s1, Shape2D s2) {
        if (s1 instanceof Rectangle) {
            if (s2 instanceof Rectangle) {
                return overlaps((Rectangle) s1, (Rectangle) s2);
            } else if (s2 instanceof Circle) {
                return overlaps((Rectangle) s1, (Circle) s2);
            } else if (s2 instanceof Polygon) {
                return overlaps((Rectangle) s1, (Polygon) s2);
            }
        } else if (s1 instanceof Circle) {
            if (s2 instanceof Rectangle) {
                return overlaps((Circle) s1, (Rectangle) s2);
            } else if (s2 instanceof Circle) {
                return overlaps((Circle) s1, (Circle) s2);
            } else if (s2 instanceof Polygon) {
                return overlaps((Circle) s1, (Polygon) s2);
            }
        } else if (s1 instanceof Polygon) {
            if (s2 instanceof Rectangle) {
                return overlaps((Polygon) s1, (Rectangle) s2);
            } else if (s2 instanceof Circle) {
                return overlaps((Polygon) s1, (Circle) s2);
            } else if (s2 instanceof Polygon) {
                return overlaps((Polygon) s1, (Polygon) s2);
            }
        }
        // Reached when either argument is null or of another type, so unknown shapes never count
        // as overlapping.
        return false;
    }

    /**
     * 圆型互相碰撞
     * 
     * @see Intersector#overlaps(Circle, Circle)
     */
    public static boolean overlaps(Circle c1, Circle c2) {
        return Intersector.overlaps(c1, c2);
    }

    /**
     * 圆型和矩形的碰撞
     * 
     * @see Intersector#overlaps(Circle, Rectangle)
     */
    public static boolean overlaps(Circle c, Rectangle r) {
        return Intersector.overlaps(c, r);
    }

    /**
     * 遍历所有多边形的边，判断是否有边与圆型相交。
     */
    public static boolean overlaps(Circle c, Polygon p) {
        // Transformed vertices include the polygon's position, rotation and scale, stored as flat
        // x, y pairs.
        float vertices[] = p.getTransformedVertices();
        Vector2 center = new Vector2(c.x, c.y);
        // intersectSegmentCircle takes the squared radius; a radius of 3 gives 9.
        float squareRadius = c.radius * c.radius;
        for (int i = 0; i < vertices.length; i += 2) {
            // The first pair closes the outline with the edge from the last vertex back to the
            // first; later pairs use the edge from the previous vertex. A triangle with 6 values
            // checks (4,5)-(0,1), then (0,1)-(2,3), then (2,3)-(4,5).
            if (i == 0) {
                if (Intersector.intersectSegmentCircle(new Vector2(vertices[vertices.length - 2],
                        vertices[vertices.length - 1]), new Vector2(vertices[i], vertices[i + 1]), center,
                        squareRadius))
                    return true;
            } else {
                if (Intersector.intersectSegmentCircle(new Vector2(vertices[i - 2], vertices[i - 1]), new Vector2(
                        vertices[i], vertices[i + 1]), center, squareRadius))
                    return true;
            }
        }
        // No edge comes within the radius, so the shapes overlap only if the center lies inside
        // the polygon, which means the whole circle does.
        return p.contains(c.x, c.y);
    }

    /**
     * 矩形互相碰撞
     * 
     * @see Intersector#overlaps(Rectangle, Rectangle)
     */
    public static boolean overlaps(Rectangle r1, Rectangle r2) {
        return Intersector.overlaps(r1, r2);
    }

    /**
     * 矩形和圆型的碰撞，与 Circle, Rectangle 一致。
     * 
     * @see Intersector#overlaps(Circle, Rectangle)
     */
    public static boolean overlaps(Rectangle r, Circle c) {
        return overlaps(c, r);
    }

    /**
     * 将矩形当为多边形判断是否和多边形碰撞
     * 
     * @see Intersector#overlapConvexPolygons(Polygon, Polygon)
     */
    public static boolean overlaps(Rectangle r, Polygon p) {
        // The rectangle becomes a four-corner polygon at the origin, then setPosition moves it so
        // its transformed vertices match the rectangle's corners.
        Polygon rPoly = new Polygon(new float[] { 0, 0, r.width, 0, r.width, r.height, 0, r.height });
        rPoly.setPosition(r.x, r.y);
        // overlapConvexPolygons assumes both polygons are convex; a rectangle always is, but p
        // must be too for the result to hold.
        return Intersector.overlapConvexPolygons(rPoly, p);
    }

    /**
     * 多边形碰撞判断
     * 
     * @see Intersector#overlapConvexPolygons(Polygon, Polygon)
     */
    public static boolean overlaps(Polygon p1, Polygon p2) {
        // Both polygons must be convex for this separating-axis test to give a correct result.
        return Intersector.overlapConvexPolygons(p1, p2);
    }

    /**
     * 多边形和圆型碰撞，与 Circle, Polygon 一致。
     * 
     * @see #overlaps(Circle, Polygon)
     */
    public static boolean overlaps(Polygon p, Circle c) {
        return overlaps(c, p);
    }

    /**
     * 将矩形当为多边形判断是否和多边形碰撞。 与 Rectangle, Polygon 一致。
     * 
     * @see #overlaps(Rectangle, Polygon)
     */
    public static boolean overlaps(Polygon p, Rectangle r) {
        return overlaps(r, p);
    }
}
