/*
 * Draws a grid around a vertical stack of rows: after the parent lays out the children,
 * updateContent gives every table column the widest width any cell needs and hands those widths to
 * each TableRow. render then ends the caller's batch, draws the border lines with the world's
 * ShapeRenderer and restarts the batch. render reads columnWidths, so it depends on updateContent
 * having run first.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.entity.Entity;

/**
 * 表格。使用TableRow对表格中的每一行的子实体进行管理，并绘制边框线。
 */
public class Table extends VerticalLayout {

    protected int borderSize;

    /**
     * Rebuilt on each updateContent call; the same array is passed to every TableRow, and the
     * vertical border lines are placed from it.
     */
    private float[] columnWidths;

    protected Color borderColor = Color.BLACK;
    

    public int getBorderSize() {
        return borderSize;
    }
    

    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
    }
    

    public Color getBorderColor() {
        return borderColor;
    }
    

    public void setBorderColor(Color color) {
        borderColor = color;
    }


    @Override
    public void updateContent() {
        super.updateContent();
        // The column count is the widest row, where each cell counts as its span property (1 when
        // unset), so the cells of a row fill consecutive columns.
        int columns = 0;
        // 计算最大列数
        for (Entity entity : getChildren()) {
            if (entity instanceof TableRow) {
                TableRow tableRow = (TableRow) entity;
                int cols = 0;
                for (Entity child : tableRow.getChildren()) {
                    cols += ((Integer) child.getProperty(TableRow.SPAN_KEY, 1)).intValue();
                }
                if (columns < cols) {
                    columns = cols;
                }
            }
        }
        // 计算列宽
        columnWidths = new float[columns];
        // A spanning cell splits its outer width evenly over its columns. For example, width 100
        // with margins 5 and 5 and span 2 gives 55 to each column, and each column keeps the
        // largest share it receives.
        for (Entity entity : getChildren()) {
            if (entity instanceof TableRow) {
                TableRow tableRow = (TableRow) entity;
                int count = tableRow.getChildren().size();
                // The column index carries across the cells of a row, so each cell starts right
                // after the columns spanned by the cells before it.
                int column = 0;
                for (int i = 0; i < count; i++) {
                    Entity child = tableRow.getChildren().get(i);
                    int span = ((Integer) child.getProperty(TableRow.SPAN_KEY, 1)).intValue();
                    float columnWidth = (child.getWidth() + child.getMarginLeft() + child.getMarginRight()) / span;
                    for (int end = column + span; column < end; column++) {
                        if (columnWidths[column] < columnWidth) {
                            columnWidths[column] = columnWidth;
                        }
                    }
                }
            }
        }
        for (Entity entity : getChildren()) {
            if (entity instanceof TableRow) {
                TableRow tableRow = (TableRow) entity;
                tableRow.setColumnWidths(columnWidths);
            }
        }
    }


    @Override
    public void render (Batch g) {

        super.render(g);

        float y = getY();
        
        // The batch is ended so ShapeRenderer can draw, and begun again at the end so the caller
        // still holds an active batch.
        g.end();

        // Blending lets the alpha of borderColor show through.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        ShapeRenderer shapeRenderer = getWorld().getShapeRenderer();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(borderColor);

        // 第一根横线
        shapeRenderer.rectLine(getX() - borderSize / 2.0f, y, getX() + getWidth() + borderSize / 2.0f, y, borderSize);

        // 其余横线
        for (int i = 0; i < getChildren().size(); i++) {
            Entity line = getChildren().get(i);
            // This covers every child, not only TableRows: each one moves the next line by its
            // height plus its vertical margins.
            y += line.getHeight() + line.getMarginTop() + line.getMarginBottom();
            shapeRenderer.rectLine(getX() - borderSize / 2.0f, y, getX() + getWidth() + borderSize / 2.0f, y, borderSize);
        }

        // 第一根竖线
        float x = getX();
        shapeRenderer.rectLine(x, getY() - borderSize / 2.0f, x, getY() + getHeight() + borderSize / 2.0f, borderSize);

        // 剩下的竖线
        for (int i = 0; i < columnWidths.length; i++) {
            // Each vertical line sits at the running sum of the column widths from the left edge.
            x += columnWidths[i];
            shapeRenderer.rectLine(x, getY() - borderSize / 2.0f, x, getY() + getHeight() + borderSize / 2.0f, borderSize);
        }

        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        g.begin();
    }

}
