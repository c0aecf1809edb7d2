/*
 * Stacks children one under another in order, each taking its height plus top and bottom margins.
 * updateContent sets the container's size, and prepareLayout then uses that width for centre and
 * right alignment while assigning each child's position.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

/**
 * 纵向布局
 */
public class VerticalLayout extends ContainerEntity {

    @Override
    public void updateContent() {

        // 计算宽度
        if (getLayoutWidth() == -2) {

            float width = 0;

            for (Entity child : children) {
                float childWidth = child.getWidth() + child.getMarginLeft() + child.getMarginRight();
                if (childWidth > width) {
                    width = childWidth;
                }
            }

            super.setWidth(width);

        } else {
            super.setWidth(getLayoutWidth());
        }

        // 计算高度
        float height = 0;

        for (Entity child : children) {
            float childHeight = child.getHeight() + child.getMarginTop() + child.getMarginBottom();
            height += childHeight;
        }

        super.setHeight(height);
    }

    @Override
    public void prepareLayout() {

        float localX = getX();
        float localY = getY();

        for (Entity child : children) {

            // 计算子项的实际高度 (包括上下方向上的 margin)
            float childHeight = child.getHeight() + child.getMarginTop() + child.getMarginBottom();

            // 校准 X 坐标
            switch (child.getLayoutGravity() & 7) {
            case 1:
                child.setX(getCenterX() - child.getWidth() / 2.0f + child.getMarginLeft() - child.getMarginRight());
                break;
            case 5:
                child.setX(getX() + getWidth() - child.getWidth() - child.getMarginRight());
                break;
            // default left
            default:
                child.setX(localX + child.getMarginLeft());
                break;
            }

            // 校准 Y 坐标
            child.setY(localY + child.getMarginTop());

            // Advancing by height plus both margins stacks the children: a first child 20 high
            // with margins of 5 and 5 puts the second at getY() + 30 plus its own top margin.
            localY += childHeight;
        }
    }
}
