/*
 * Lines children up left to right in list order. updateContent makes the width the sum of each
 * child's width and horizontal margins, ignoring any layout width, and the height either fixed or,
 * with -2, the tallest child plus vertical margins. prepareLayout then walks the children with a
 * running x and places each one vertically by its gravity.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

public class HorizontalLayout extends ContainerEntity {

    @Override
    public void updateContent(){
        //-2: wrap content
        if(getLayoutHeight() == -2){
            float height = 0;

            for(Entity child : children){
                float childLayoutHeight = child.getHeight() + child.getMarginTop() + child.getMarginBottom();
                if(childLayoutHeight > height){
                    height = childLayoutHeight;
                }
            }

            super.setHeight(height);
        }else{
            super.setHeight(getLayoutHeight());
        }

        float width = 0;
        for(Entity child : children){
            float childLayoutWidth = child.getWidth() + child.getMarginLeft() + child.getMarginRight();
            width += childLayoutWidth;
        }
        super.setWidth(width);
    }

    @Override
    public void prepareLayout() {
        float x = getX();
        float y = getY();

        for (Entity child : children) {
            float childLayoutWidth = child.getWidth() + child.getMarginLeft() + child.getMarginRight();

            //vertical gravity: 16 center, 80 bottom, otherwise top
            switch (child.getLayoutGravity() & 0x70){
                // Same vertical rules as GravityLayout: 16 centres on the container, 80 aligns the
                // child's bottom with the container's bottom.
                case 16:
                    child.setY(getCenterY() - child.getHeight() / 2f + child.getMarginTop() - child.getMarginBottom());
                    break;
                case 80:
                    child.setY(getY() + getHeight() - child.getHeight() - child.getMarginBottom());
                    break;
                default:
                    child.setY(child.getMarginTop() + y);
                    break;
            }

            //left by default
            child.setX(child.getMarginLeft() + x);
            // Advances past the child and both its margins: widths 30 and 50 with left margin 5
            // each land at x 5 and 40.
            x += childLayoutWidth;
        }
    }
}
