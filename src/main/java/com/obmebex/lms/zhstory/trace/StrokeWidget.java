/*
 * An entity that collects stroke points and replays them. addPoint extends currentPath; commitPath
 * moves it into paths and starts an empty one, while clearPath discards it. render leaves the
 * sprite batch, draws with a ShapeRenderer and optionally the SmoothCircle shader, then resumes
 * the batch. startAnimation picks a per-point interval so that render reveals committed points
 * over time. finishAnimation switches back to drawing everything.
 */
package com.obmebex.lms.zhstory.trace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameWorld;

import java.util.ArrayList;
import java.util.List;

public class StrokeWidget extends Entity {
    /**
     * Compared against the entity status in render; MODE_RESET or any other value draws nothing.
     */
    public static final int MODE_IDLE = 0;
    public static final int MODE_ANIMATING = 1;
    public static final int MODE_COMPLETE = 2;
    public static final int MODE_RESET = 3;

    public static final int DEFAULT_SPEED = 60;
    public static final float ANIMATION_DURATION = 2f;
    /**
     * Upper bound on seconds per revealed point, so short traces finish before ANIMATION_DURATION.
     */
    public static final float MAX_TICK_INTERVAL = 0.06f;

    /**
     * tickStart and tickEnd come from getTotalTime in startAnimation; tickInterval is seconds per
     * revealed point.
     */
    public float tickInterval;
    public float tickStart;
    public float tickEnd;

    private float width2 = 60f;
    private Color color = Color.valueOf("442518"); // 深棕色

    public List<StrokePath> paths = new ArrayList<StrokePath>();
    public StrokePath currentPath;

    public ShaderProgram shader;
    public boolean meshEnabled = false;
    private GameWorld gameWorld;

    public StrokeWidget(GameWorld gameWorld) {
        this.gameWorld = gameWorld;

        // 清空可能存在的路径
        if (currentPath != null) {
            currentPath.clear();
        }
        currentPath = new StrokePath(width2);
        for (int i = 0; i < paths.size(); i++) {
            paths.get(i).clear();
        }
        paths.clear();

        // 加载着色器
        ShaderProgram.pedantic = false;
        // The widget owns this shader and releases it in dispose.
        shader = SmoothCircle.createShader();
    }

    /**
     * 获得轮廓宽度
     */
    public float getWidth2() {
        return width2;
    }

    /**
     * 设置轮廓宽度
     */
    public void setWidth2(float lineWidth) {
        this.width2 = lineWidth;
        this.currentPath.setWidth(lineWidth);
        for (int i = 0; i < paths.size(); i++) {
            paths.get(i).setWidth(lineWidth);
        }
    }

    /**
     * 设置颜色
     */
    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * 是否启用网格绘制, 如果不启动则使用 shapeRenderer
     */
    public boolean isMeshEnabled() {
        return meshEnabled;
    }

    /**
     * 设置是否启用网格绘制, 如果不启动则使用 shapeRenderer
     */
    public void setMeshEnabled(boolean isMeshEnabled) {
        this.meshEnabled = isMeshEnabled;
    }

    /**
     * In MODE_IDLE and MODE_COMPLETE, committed paths and currentPath are drawn. In
     * MODE_ANIMATING, only committed points up to the elapsed tick count appear.
     */
    @Override
    public void render(Batch batch) {
        // 由于我们的shader渲染不在batch之内, 因此需要关闭再重新打开Batch
        batch.end();
        Color color = this.color;
        if (meshEnabled) {
            // 关闭深度写入并启用透明混合
            Gdx.gl.glDepthMask(false);
            // Source-alpha blending lets the shader's soft rim mix with what lies behind it.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            // The program must be bound before its uniforms are set; color and matrix stay fixed
            // for every dot this frame.
            shader.begin();
            shader.setUniformf("u_color", color);
            shader.setUniformMatrix("u_projTrans", getWorld().getCamera2().combined);
        }

        ShapeRenderer shapeRenderer = this.gameWorld.getShapeRenderer();
        shapeRenderer.setColor(color);
        // Begun even in mesh mode, because connecting segments are always drawn with rectLine.
        shapeRenderer.begin(ShapeType.Filled);

        if (getStatus() == MODE_IDLE || getStatus() == MODE_COMPLETE) {
            for (int i = 0; i < paths.size(); i++) {
                // 绘制已经记录的所有路径
                drawPath(paths.get(i), shapeRenderer, shader, meshEnabled);
            }
            // 绘制当前正在走的路径
            drawPath(currentPath, shapeRenderer, shader, meshEnabled);
        } else if (getStatus() == MODE_ANIMATING) {
            // 按已经过的时间计算应显示的点数
            int tickCount = (int) ((getTotalTime() - tickStart) / tickInterval);

            // For example, 0.5 s at 0.06 s per point gives tickCount 8. With paths of 5 and 8
            // points, the first is drawn whole, then the second is drawn over indices 0 to 3,
            // since 8 - 5 = 3.
            int pointCount = 0; // 当前的点数
            for (int i = 0; i < paths.size(); i++) {
                // A path ending exactly at tickCount goes to the range branch, which still draws
                // all of its points.
                if (paths.get(i).getPointCount() + pointCount < tickCount) {
                    drawPath(paths.get(i), shapeRenderer, shader, meshEnabled);
                    pointCount += paths.get(i).getPointCount();
                } else {
                    if (pointCount < tickCount) {
                        drawPath(paths.get(i), shapeRenderer, shader, meshEnabled, 0, tickCount
                                - pointCount);
                        pointCount = tickCount;
                    }

                    // Stops at the first path not fully revealed, so later paths stay hidden.
                    break;
                }
            }
        }

        shapeRenderer.end();

        if (meshEnabled) {
            shader.end();
        }

        batch.begin();
    }

    /**
     * 设置绘制偏移位置并绘制当前路径(整个)
     */
    private void drawPath(StrokePath path, ShapeRenderer shapeRenderer, ShaderProgram shader,
            boolean isMeshEnabled) {
        // 根据实体的缩放和位置设置路径的参数
        path.setScale(this.getScale());
        // Scales about the entity's local (0,0) and offsets by its position; (10,10) at scale 2 on
        // an entity at (100,200) draws at (120,220).
        path.setOrigin(0f, 0f);
        path.setOffset(this.getX(), this.getY());

        // 绘制当前路径
        path.draw(shapeRenderer, shader, isMeshEnabled);
    }

    /**
     * 设置绘制偏移位置并绘制当前路径(一定范围)
     */
    private void drawPath(StrokePath path, ShapeRenderer shapeRenderer, ShaderProgram shader,
            boolean isMeshEnabled, int start, int end) {
        // 根据实体的缩放和位置设置路径的参数
        path.setScale(this.getScale());
        path.setOrigin(0f, 0f);
        path.setOffset(this.getX(), this.getY());

        // 绘制当前路径
        path.drawRange(shapeRenderer, shader, isMeshEnabled, start, end);
    }

    @Override
    public void update(float delta) {

    }

    public void addPoint(float x, float y) {
        currentPath.addPoint(new Vector2(x, y));
    }

    /**
     * Only committed paths take part in the animation.
     */
    public void commitPath() {
        paths.add(currentPath);
        currentPath = new StrokePath(width2);
    }

    /**
     * Disposes the discarded path's circle meshes before replacing it.
     */
    public void clearPath() {
        currentPath.clear();
        currentPath = new StrokePath(width2);
    }

    public float startAnimation() {
        int pointCount = 0;
        for (int i = 0; i < paths.size(); i++) {
            for (int j = 0; j < paths.get(i).getPointCount(); j++) {
                pointCount++;
            }
        }
        // Float division, so zero points gives Infinity, which the cap turns into 0.06. With 20
        // points, 2/20 = 0.1 is capped to 0.06 and everything shows after 1.2 s; with 100 points,
        // 0.02 gives 2 s.
        tickInterval = ANIMATION_DURATION / pointCount;
        if (tickInterval > MAX_TICK_INTERVAL) {
            tickInterval = MAX_TICK_INTERVAL;
        }
        setStatus(MODE_ANIMATING);
        tickStart = getTotalTime();
        tickEnd = tickStart + ANIMATION_DURATION;
        // Returns the nominal duration even when the cap shortens the reveal.
        return ANIMATION_DURATION;
    }

    public void finishAnimation() {
        setStatus(MODE_COMPLETE);
    }

    @Override
    public void step(float delta) {
        super.step(delta);
    }

    @Override
    public void dispose() {
        // Each path's clear disposes its circle meshes; the shader is released last.
        currentPath.clear();
        for (int i = 0; i < paths.size(); i++) {
            paths.get(i).clear();
        }
        paths.clear();
        shader.dispose();
    }

}
