/*
 * Base entity that draws a libGDX geometric shape with a ShapeRenderer and uses that same shape
 * for point hit tests. Rendering interrupts the sprite batch: it ends the batch, enables alpha
 * blending, lets the subclass draw with the chosen fill mode and color, then begins the batch
 * again. Alpha is not stored separately; it lives in the color's alpha channel.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.gdx.entity.Entity;

/**
 * 图形实体
 */
public abstract class Shape<T extends Shape2D> extends Entity {

    /**
     * Geometry used by containsPoint; null when built with the no-argument constructor.
     */
    private T shape;

    /**
     * Copied so that changing this alpha does not alter the shared Color.BLACK constant.
     */
    private Color color = Color.BLACK.cpy();

    private ShapeType shapeType = ShapeType.Filled;

    public Shape() {

    }

    public Shape(T shape) {
        this.shape = shape;
    }

    /**
     * @return 画笔颜色
     */
    public Color getColor() {
        return color;
    }

    /**
     * @param color 画笔颜色
     */
    public void setColor(Color color) {
        // Stores the given instance without copying, so a later setAlpha writes into the caller's
        // color.
        this.color = color;
    }

    /**
     * 形状
     * 
     * @see #draw(ShapeRenderer)
     */
    public ShapeType getShapeType() {
        return shapeType;
    }

    /**
     * 形狀
     * 
     * @param shapeType ShapeType.Point, ShapeType.Line, ShapeType.Filled
     */
    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    @Override
    public float getAlpha() {
        return color.a;
    }

    @Override
    public void setAlpha(float alpha) {
        this.color.a = alpha;
    }

    @Override
    public void render(Batch batch) {
        batch.end(); // finish rendering sprites before rendering the shape
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        ShapeRenderer renderer = getWorld().getShapeRenderer();
        renderer.begin(shapeType);
        renderer.setColor(color);
        draw(renderer);
        renderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        // The batch is begun again because the caller expects it still active after render
        // returns.
        batch.begin();
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public boolean containsPoint(float x, float y) {
        return shape.contains(x, y);
    }

    public abstract void draw(ShapeRenderer renderer);

    /**
     * @return 附带的图形
     */
    public T getShape() {
        return shape;
    }
}
