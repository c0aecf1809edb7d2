/*
 * A Vector2 whose length and angle describe position relative to origin. len, angle, setLength and
 * setAngle work on position minus origin, write the result back into position, and return
 * position. These methods leave the object's own x and y alone, so Vector2Accessor's TYPE_LENGTH
 * and TYPE_ANGLE move position around origin.
 */
package com.obmebex.gdx.tween;

import com.badlogic.gdx.math.Vector2;

public class OffsetVector2 extends Vector2 {

    private static final long serialVersionUID = 1L;

    /** 当前位置 **/
    public Vector2 position;

    /** 偏移原点 **/
    public Vector2 origin;

    public OffsetVector2(Vector2 position, Vector2 origin) {
        this.position = position;
        this.origin = origin;
    }

    @Override
    public float len() {

        Vector2 temp = position.cpy().sub(origin);
        return temp.len();
    }

    @Override
    public Vector2 setLength(float len) {

        Vector2 temp = position.cpy().sub(origin);
        float angle = temp.angleRad();
        // For example, with origin (1,1), position (4,5) and len 10, the direction (3,4) keeps its
        // angle and is scaled to (6,8), so position becomes (7,9).
        position.x = origin.x + (float) Math.cos(angle) * len;
        position.y = origin.y + (float) Math.sin(angle) * len;

        return position;
    }

    @Override
    public float angle() {

        Vector2 temp = position.cpy().sub(origin);
        return temp.angle();
    }

    @Override
    public Vector2 setAngle(float degrees) {

        Vector2 temp = position.cpy().sub(origin);
        temp.setAngle(degrees);
        position.x = origin.x + temp.x;
        position.y = origin.y + temp.y;

        return position;
    }

}
