/*
 * Draws a sprite's texture region repeated or scaled across the sprite's bounds, chosen per axis,
 * with a scroll offset that shifts the tiled pattern. scroll accumulates the offset and wrapOffset
 * keeps it within one tile. draw reads that offset together with the per-axis modes and directions
 * set earlier, and picks one of four tile/stretch combinations.
 */
package com.obmebex.gdx.sprite;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TiledSprite extends Sprite {
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    /**
     * MODE_FILL has the same value as MODE_STRETCH, so draw handles it exactly as stretching.
     */
    public static final int MODE_FILL = 1;

    /**
     * Scroll offset in pixels: with direction 1 it stays in (-tile size, 0], with direction -1 in
     * [0, tile size).
     */
    private float offsetX;
    private float offsetY;

    private int modeX = MODE_TILE;
    private int modeY = MODE_TILE;

    /**
     * Direction in which successive tiles are laid, 1 or -1; it also sets the sign convention of
     * the matching offset.
     */
    private int dirX = 1;
    private int dirY = 1;

    public TiledSprite(Texture texture) {
        super(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TiledSprite(TextureRegion region) {
        super(region);
    }

    public void setMode(int typeX, int typeY) {
        this.modeX = typeX;
        this.modeY = typeY;
    }

    public void setDirection(int orientationX, int orientationY) {
        this.dirX = orientationX;
        this.dirY = orientationY;
    }

    @Override
    public void scroll(float xDistance, float yDistance) {
        // Moves the tiling offset against the scroll distance and wraps it, instead of shifting
        // texture coordinates. Example with tile width 16 and dirX 1: an offset of 0 scrolled by
        // 20 gives -20 % 16 = -4. With dirX -1 and a scroll of 5, -1*(0-5)=5 wraps to -11 and is
        // stored as 11.
        offsetX = dirX * wrapOffset(dirX * (offsetX - xDistance), getRegionWidth());
        offsetY = dirY * wrapOffset(dirY * (offsetY - yDistance), getRegionHeight());
    }

    private static float wrapOffset(float value, float size) {
        // Java's % keeps the dividend's sign, so a positive remainder is moved down by one size to
        // land in (-size, 0]; 5 % 16 = 5 becomes -11, while -4 and 0 stay as they are.
        float r = value % size;
        if (r > 0) {
            r -= size;
        }
        return r;
    }

    @Override
    public void draw(Batch batch) {
        float textureWidth = getRegionWidth();
        float textureHeight = getRegionHeight();
        float regionWidth = getWidth();
        float regionHeight = getHeight();
        // The offset pushes the first tile partly outside the bounds, so the span to cover grows
        // by its magnitude; width 100, tile 32 and offset -10 give 110, and ceil(110/32) = 4
        // tiles.
        float paintWidth = regionWidth + Math.abs(offsetX);
        float paintHeight = regionHeight + Math.abs(offsetY);

        int tileX = (int) Math.ceil(paintWidth / textureWidth);
        int tileY = (int) Math.ceil(paintHeight / textureHeight);
        float stretchX = paintWidth - tileX * textureWidth;
        float stretchY = paintHeight - tileY * textureHeight;

        float x = getX();
        float y = getY();
        float startY = y;

        // Only these four combinations of the values 0 and 1 draw anything; any other mode value
        // draws nothing.
        if (modeX == MODE_TILE && modeY == MODE_TILE) {
            // 平铺，平铺
            for (int i = 0; i < tileX; i++) {
                // Each column restarts at the first row.
                y = startY;
                for (int j = 0; j < tileY; j++) {
                    // Passing this uses the TextureRegion overload: the region is drawn at texture
                    // size with origin 0, scale 1 and no rotation, not with the sprite's own
                    // vertices.
                    batch.draw(this, x + offsetX, y + offsetY, 0, 0, textureWidth, textureHeight, 1, 1, 0);
                    y += dirY * textureHeight;
                }
                x += dirX * textureWidth;
            }
        } else if (modeX == MODE_TILE && modeY == MODE_STRETCH) {
            // 平铺，拉伸
            for (int i = 0; i < tileX; i++) {
                // One draw per column is scaled in y to fill the sprite height, and offsetY still
                // shifts it vertically.
                batch.draw(this, x + offsetX, y + offsetY, 0, 0, textureWidth, textureHeight, 1, regionHeight / textureHeight, 0);
                x += dirX * textureWidth;
            }
        } else if (modeX == MODE_STRETCH && modeY == MODE_TILE) {
            // 拉伸，平铺
            for (int i = 0; i < tileY; i++) {
                // Neither offset is applied here, so scrolling has no visible effect in this mode.
                batch.draw(this, x, y, 0, 0, textureWidth, textureHeight, regionWidth / textureWidth, 1, 0);
                y += dirY * textureHeight;
            }
        } else if (modeX == MODE_STRETCH && modeY == MODE_STRETCH) {
            // 拉伸，拉伸
            batch.draw(this, x, y, 0, 0, textureWidth, textureHeight, regionWidth / textureWidth, regionHeight / textureHeight, 0);
        }
    }

}
