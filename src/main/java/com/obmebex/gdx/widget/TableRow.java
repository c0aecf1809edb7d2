/*
 * Places each child of a table row in a slot given by the shared column widths, lets a child take
 * several columns through its SPAN_KEY property, and aligns it inside that slot by its layout
 * gravity.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

/**
 * 表格中的一行。子实体按列宽横向排列，可通过 SPAN_KEY 属性指定占用的列数（默认为1）。
 */
public class TableRow extends HorizontalLayout {

    public static final String SPAN_KEY = "tablerow.layoutparams.span";

    /**
     * Set by Table.updateContent; it must be set before prepareLayout runs and must hold at least
     * as many entries as the spans consume.
     */
    private float[] columnWidths;

    public float[] getColumnWidths() {
        return columnWidths;
    }
    

    public void setColumnWidths(float[] columnWidths) {
        this.columnWidths = columnWidths;
    }


    @Override
    public void prepareLayout() {

        float localX = getX();
        float localY = getY();

        int columnIndex = 0;
        for (int i = 0; i < children.size(); i++) {

            Entity e = children.get(i);

            // 计算当前子实体占用列数总宽度
            int width = 0;
            int span = ((Integer) e.getProperty(SPAN_KEY, 1)).intValue();
            for (int spanIndex = 0; spanIndex < span; spanIndex++) {
                // The sum is kept as an int and truncated after each addition: widths 50.5 and
                // 30.7 with span 2 give 50, then 80.
                width += columnWidths[columnIndex++];
            }

            // 校准 Y 坐标
            switch (e.getLayoutGravity() & 0x70) {
            // 16 centres the child on the row's centre; 80 aligns its bottom, less its bottom
            // margin, to getY() + getHeight().
            case 16:
                e.setY(getCenterY() - e.getHeight() / 2 + e.getMarginTop() - e.getMarginBottom());
                break;
            case 80:
                e.setY(getY() + getHeight() - e.getHeight() - e.getMarginBottom());
                break;
            // default top
            default:
                e.setY(localY + e.getMarginTop());
                break;
            }

            // 校准 X 坐标
            switch (e.getLayoutGravity() & 7) {
            case 1:
                // width / 2 is integer division here.
                e.setX(localX + width / 2 - e.getWidth() / 2 + e.getMarginLeft() - e.getMarginRight());
                break;
            case 5:
                e.setX(localX + width - e.getWidth() - e.getMarginRight());
                break;
            // default left
            default:
                e.setX(localX + e.getMarginLeft());
                break;
            }

            // The next child's slot starts after this child's spanned columns; localY never
            // changes.
            localX += width;
        }
    }

}
