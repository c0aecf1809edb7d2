/*
 * Draws one filled, soft-edged dot, either as a shader-shaded quad or as a plain ShapeRenderer
 * circle. createShader builds the program, and each instance owns a four-vertex mesh whose
 * vertices are rebuilt around the current center on every draw. draw maps the stored center
 * through scale about origin and then offset. In the mesh branch the caller must already have
 * begun the shader and set u_color and u_projTrans. dispose releases the mesh.
 */
package com.obmebex.lms.zhstory.trace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class SmoothCircle {
    private static final String VERTEX_SHADER = "#ifdef GL_ES\n" //
            + "precision mediump float;\n" //
            + "#endif\n" //
            + "attribute vec2 a_position;\n" //
            + "uniform mat4 u_projTrans;\n" //
            + "uniform vec2 u_pos_center;\n" //
            + "varying vec4 v_pos_pixel;\n" //
            + "varying vec4 v_pos_center;\n" //
            + "void main() {\n" //
            + "v_pos_pixel  =  u_projTrans * vec4(a_position.xy, 0.0 , 1.0);\n" //
            + "v_pos_center = u_projTrans * vec4(u_pos_center.xy, 0.0 , 1.0);\n" //
            + "gl_Position = v_pos_pixel;\n" //
            + "}";

    /**
     * Coverage is 1 within r.x of the center and falls to 0 by r.x + 0.005 in projected units,
     * which gives an antialiased rim. r transforms the radius as a direction (w = 0), so camera
     * translation does not move it. Dividing x by u_scale, which draw sets to height/width,
     * rescales horizontal distances before the comparison.
     */
    private static final String FRAGMENT_SHADER = "#ifdef GL_ES\n" //
            + "precision mediump float;\n" //
            + "#endif\n" //
            + "varying vec4 v_pos_pixel;\n" //
            + "varying vec4 v_pos_center;\n" //
            + "uniform mat4  u_projTrans;\n" //
            + "uniform vec4  u_color;\n" //
            + "uniform float u_radius;\n" //
            + "uniform float u_scale;\n" //
            + "void main() {\n" //
            + "vec4 r = u_projTrans * vec4(u_radius,0.0,0.0,0.0);\n" //
            + "vec4 p_pixel = v_pos_pixel;\n" //
            + "vec4 p_center = v_pos_center;\n" //
            + "p_pixel.x /= u_scale;\n" //
            + "p_center.x /= u_scale;\n" //
            + "float dist = distance(p_pixel.xy, p_center.xy);\n" //
            + "float alpha = smoothstep(r.x, r.x + 0.05, dist);\n" //
            + "vec4 col = mix(u_color, vec4(0.0), alpha);\n" //
            + "col.w = smoothstep(r.x + 0.005, r.x,dist);\n" //
            + "col.w *= u_color.w / 1.0;" //
            + "gl_FragColor = col;\n" //
            + "}";

    public static ShaderProgram createShader() {
        // With pedantic off, setting a uniform the compiled program lacks is ignored instead of
        // throwing.
        ShaderProgram.pedantic = false;
        ShaderProgram shader = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        String log = shader.getLog();
        // A compile or link failure throws with the GL log as the message; a non-empty log after
        // success is only logged.
        if (shader.isCompiled() == false)
            throw new GdxRuntimeException(log);
        if (log != null && log.length() != 0)
            Gdx.app.log("SmoothCircle", "shader Log: " + log);
        return shader;
    }

    Mesh mesh;
    private float radius;
    private float centerX;
    private float centerY;
    float scale = 1f;
    /**
     * The getters return these vectors themselves, so changing a returned vector alters later
     * draws.
     */
    private Vector2 origin = new Vector2(0, 0);
    private Vector2 offset = new Vector2(0, 0);;

    public SmoothCircle(float x, float y, float r) {
        centerX = x;
        centerY = y;
        radius = r;
        mesh = createMesh();
    }

    /**
     * 创建网格对象
     */
    protected Mesh createMesh() {
        Mesh mesh = new Mesh(true, 4, 6, new VertexAttribute(VertexAttributes.Usage.Position, 2,
                ShaderProgram.POSITION_ATTRIBUTE));
        // Vertices run (-,-), (-,+), (+,-), (+,+) around the center, so triangles 0-1-2 and 1-2-3
        // share the 1-2 diagonal and cover the square.
        mesh.setIndices(new short[] { 0, 1, 2, 1, 2, 3 });
        return mesh;
    }

    /**
     * 构建网格顶点坐标
     */
    protected float[] buildVertices(float x, float y, float radius) {
        // The square reaches 1.5 radii each way, leaving room for the fading rim; center (100,100)
        // with radius 20 gives corners (70,70) to (130,130).
        float vertices[] = { x - 1.5f * radius, y - 1.5f * radius, //
                x - 1.5f * radius, 1.5f * radius + y, //
                1.5f * radius + x, y - 1.5f * radius, //
                1.5f * radius + x, 1.5f * radius + y //
        };
        return vertices;
    }

    /**
     * 设置半径
     */
    public void setRadius(float r) {
        radius = r;
    }

    /**
     * 返回半径
     */
    public float getRadius() {
        return radius;
    }

    /**
     * 设置中心x坐标
     */
    public void setCenterX(float x) {
        centerX = x;
    }

    /**
     * 获得中心x坐标
     */
    public float getCenterX() {
        return centerX;
    }

    /**
     * 设置中心y坐标
     */
    public void setCenterY(float y) {
        centerY = y;
    }

    /**
     * 获得中心y坐标
     */
    public float getCenterY() {
        return centerY;
    }

    /**
     * 获得缩放倍数
     */
    public float getScale() {
        return scale;
    }

    /**
     * 设置缩放倍数
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * 获得原始坐标
     */
    public Vector2 getOrigin() {
        return origin;
    }

    /**
     * 设置原始坐标
     */
    public void setOrigin(float x, float y) {
        this.origin.set(x, y);
    }

    /**
     * 获得偏移坐标
     */
    public Vector2 getOffset() {
        return offset;
    }

    /**
     * 设置偏移坐标
     */
    public void setOffset(float x, float y) {
        this.offset.set(x, y);
    }

    public void dispose() {
        mesh.dispose();
    }

    /**
     * 绘制平滑圆点
     * 
     * @param isMeshEnabled
     *            是否启用网格, 如果不启动则使用 shapeRenderer
     */
    public void draw(ShapeRenderer shapeRenderer, ShaderProgram shader, boolean isMeshEnabled) {
        // For example, center (10,20) with origin (0,0), scale 2 and offset (100,50) gives
        // (120,90); the new vector leaves the stored center unchanged.
        Vector2 point = new Vector2(centerX, centerY).sub(origin).scl(scale).add(origin).add(offset);
        float radius = this.radius * scale;

        if (isMeshEnabled) {
            // At 800x600 the ratio is 0.75, so a radius of 30 becomes 40 for both u_radius and the
            // quad size.
            float aspectRatio = (float) Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();
            shader.setUniformf("u_scale", aspectRatio);
            radius /= aspectRatio;

            shader.setUniformf("u_radius", radius);
            shader.setUniformf("u_pos_center", point);
            mesh.setVertices(buildVertices(point.x, point.y, radius));
            mesh.render(shader, GL20.GL_TRIANGLES, 0, 6);
        } else {
            // Hard-edged circle with the scaled radius and no aspect adjustment, drawn inside the
            // caller's ShapeRenderer begin/end.
            shapeRenderer.circle(point.x, point.y, radius);
        }
    }

}
