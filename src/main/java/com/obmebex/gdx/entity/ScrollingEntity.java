package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.sprite.TiledSprite;

/**
 * Instances of this class can be scrolled continuously using its
 * {@link #scrollingSpeed} attribute.
 * <p/>
 * You only need to call {@link #pauseScrolling()} or
 * {@link #resumeScrolling()} to start or stop the background scrolling.
 */

public class ScrollingEntity extends SpriteEntity {

    private boolean scrolling = true;
    private int direction;
    private Vector2 scrollingSpeed;
    private TiledSprite scrollSprite;

    /**
     * Each value maps to a TiledSprite mode pair in setDirection.
     */
    public static final int DIRECTION_VERTICAL = 0;
    public static final int DIRECTION_HORIZONTAL = 1;
    public static final int DIRECTION_NONE = 2;

    public ScrollingEntity(TextureRegion region, int scrollingDirection, Vector2 speed) {
        super(new TiledSprite(region));
        // scrollSprite keeps the TiledSprite created here, and render draws it rather than
        // getSprite().
        this.scrollSprite = (TiledSprite) getSprite();

        this.scrollingSpeed = speed;
        // scrollSprite must be assigned before this call, which uses it.
        setDirection(scrollingDirection);

        updateOrientation(speed);
    }

    public ScrollingEntity(TextureRegion region, int scrollingDirection) {
        this(region, scrollingDirection, new Vector2(0, 0));
    }

    public Vector2 getScrollingSpeed() {
        return this.scrollingSpeed;
    }

    /**
     * updateOrientation is not called, so the sprite keeps the scroll direction signs set in the
     * constructor.
     */
    public void setScrollingSpeed(Vector2 scrollingSpeed) {
        this.scrollingSpeed = scrollingSpeed;
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Any value other than the three constants leaves the sprite mode unchanged.
     */
    public void setDirection(int scrollingDirection) {
        direction = scrollingDirection;

        // Set the scrollSprite to NONE - since it is neither vertical nor horizontal.
        if (direction == DIRECTION_NONE) {
            scrollSprite.setMode(0, 0);
        }

        // Switch between vertical/horizontal scrolling
        if (direction == DIRECTION_VERTICAL) {
            scrollSprite.setMode(0, 1);
        }
        else if (direction == DIRECTION_HORIZONTAL) {
            scrollSprite.setMode(1, 0);
        }
    }

    /**
     * Update orientation based on new scrolling speed.
     */
    private void updateOrientation(Vector2 speed) {
        int xDirection, yDirection;

        // Only the sign reaches the sprite, and zero counts as positive.
        if (speed.x >= 0) {
            xDirection = 1;
        }
        else {
            xDirection = -1;
        }

        if (speed.y >= 0) {
            yDirection = 1;
        }
        else {
            yDirection = -1;
        }

        // Update the scrollsprite orientation
        scrollSprite.setDirection(xDirection, yDirection);
    }

    /**
     * Scroll the background by a certain amount on both axes. Parameters are the distances
     * scrolled
     */
    public void scroll(float xDistance, float yDistance) {
        scrollSprite.scroll(xDistance, yDistance);
    }

    /**
     * Pause the scrolling motion of this entity
     */
    public void pauseScrolling() {
        this.scrolling = false;
    }

    public void stop() {
        pauseScrolling();
    }

    /**
     * Resume the scrolling motion of this entity
     */
    public void resumeScrolling() {
        this.scrolling = true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        if (scrolling) {
            // The distance is speed times delta. Example: speed (0,60) at delta 0.5 scrolls 30 on
            // y.
            scroll(scrollingSpeed.x * delta, scrollingSpeed.y * delta);
        }
    }

    @Override
    public void render(Batch batch) {
        scrollSprite.draw(batch);
    }
}
