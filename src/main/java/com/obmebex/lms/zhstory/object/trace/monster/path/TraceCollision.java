/*
 * Static proximity tests for tracing. A touch point is near when it lies strictly closer than a
 * given pixel distance to a single mark, or to the straight segment between two consecutive marks.
 * isNearTraceMark picks which of these two tests applies from the mark index.
 */
package com.obmebex.lms.zhstory.object.trace.monster.path;

import com.badlogic.gdx.math.Vector2;

public class TraceCollision {
    /**
     * 判断point 是否与连续的 mark(i) 及 mark(i-1) 连线接近
     * 
     * @param marks 所有标注点
     * @param i 标注点下标
     * @param point 触碰点
     * @param pixelLength 触碰检测范围
     */
    public static boolean isNearTraceMark(Vector2[] marks, int i, Vector2 point, double pixelLength) {
        // Index 1 or above tests the segment back to the previous mark, and index 0 of a non-empty
        // array tests the lone mark; every other index returns false.
        if ((i - 1 >= 0) && (i < marks.length)) {
            return isNearSegment(marks[i], marks[i - 1], point, pixelLength);
        }
        else if (i == 0 && (i<marks.length)){
            return isNearMark(marks[i], point, pixelLength);
        }
        else {
            return false;
        }
    }

    /**
     * 判断point 是否与 mark1 接近
     */
    public static boolean isNearMark(Vector2 mark1, Vector2 point, double pixelLength) {
        Vector2 direction = mark1.cpy().sub(point);
        double length = direction.len();
        if (length < pixelLength) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断point 是否与 mark1 - mark2 连线接近
     */
    public static boolean isNearSegment(Vector2 mark1, Vector2 mark2, Vector2 point, double pixelLength) {
        double length = mark1.cpy().sub(mark2).len();
        // Samples count evenly spaced points, ends included, length/(count-1) apart, which is
        // always below pixelLength; so a point within half of pixelLength of the segment is always
        // caught. Example: length 100 and pixelLength 30 give count 5, spaced 25 apart.
        // pixelLength must be positive, since zero overflows count into a negative array size.
        int count = (int) (length / pixelLength) + 2;
        Vector2[] middlePoints = new Vector2[count];

        for (int j = 0; j < count; j++) {
            float middleX = mark1.x + (mark2.x - mark1.x) / (count - 1) * j;
            float middleY = mark1.y + (mark2.y - mark1.y) / (count - 1) * j;
            middlePoints[j] = new Vector2(middleX, middleY);
        }
        for (int j = 0; j < count; j++) {
            double distance = middlePoints[j].cpy().sub(point).len();
            if (distance < pixelLength) {
                return true;
            }
        }
        return false;
    }

}
