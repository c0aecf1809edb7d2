/*
 * Places each child inside the container's bounds by its layout gravity and margins, so children
 * overlap rather than line up. updateContent sizes the container to the fixed layout size or, with
 * -2, to the widest and tallest child plus margins; prepareLayout reads that size and the
 * container's position to place each child.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

public class GravityLayout extends ContainerEntity {

    public GravityLayout(){}

    public GravityLayout(Entity ...entities){
        super(entities);
    }

    @Override
    public void updateContent(){
        //-2: wrap content
        if(getLayoutWidth()  == -2){
            float width = 0;

            for(Entity child : getChildren()){
                float childWidth = child.getWidth() + child.getMarginLeft() + child.getMarginRight();
                width = Math.max(width, childWidth);
            }
            super.setWidth(width);

        }else{
            super.setWidth(getLayoutWidth());
        }

        if(getLayoutHeight() == -2){
            float height = 0;

            for(Entity child : getChildren()){
                float childHeight = child.getHeight() + child.getMarginTop() + child.getMarginBottom();
                height = Math.max(height, childHeight);
            }
            super.setHeight(height);

        }else{
            super.setHeight(getLayoutHeight());
        }
    }

    @Override
    public void prepareLayout() {
        for (Entity child : children) {
            //horizontal gravity: 1 center, 5 right, otherwise left
            switch (child.getLayoutGravity() & 7) {
                case 1:
                    // Container x 0 width 100 and a 20-wide child give x 40; the left margin
                    // shifts it right and the right margin shifts it left.
                    child.setX(getCenterX() - child.getWidth() / 2f + child.getMarginLeft() - child.getMarginRight());
                    break;
                case 5:
                    child.setX(getX() + getWidth() - child.getWidth() - child.getMarginRight());
                    break;
                default:
                    child.setX(getX() + child.getMarginLeft());
                    break;
            }

            //vertical gravity: 16 center, 80 bottom, otherwise top
            switch (child.getLayoutGravity() & 0x70) {
                case 16:
                    child.setY(getCenterY() - child.getHeight() / 2f + child.getMarginTop() - child.getMarginBottom());
                    break;
                case 80:
                    // Bottom puts the child at the largest y, so y grows downward in this layout.
                    child.setY(getY() + getHeight() - child.getHeight() - child.getMarginBottom());
                    break;
                default:
                    child.setY(getY() + child.getMarginTop());
                    break;
            }
        }
    }
}
