/*
 * Puts every child at the container's top-left corner, offset only by its left and top margins.
 * Wrap-content size is the largest child extent plus its left or top margin; right and bottom
 * margins are not counted.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

public class StackLayout extends ContainerEntity {

    public StackLayout(){
    }

    public StackLayout(int layoutWidth, int layoutHeight){
        setLayoutWidth(layoutWidth);
        setLayoutHeight(layoutHeight);
    }

    @Override
    public void updateContent(){
        //-2: wrap content
        if(getLayoutWidth()  == -2){
            float width = 0;

            for(Entity child : getChildren()){
                // Child widths 30 and 20 with left margins 5 and 20 give a width of 40.
                float childWidth = child.getWidth() + child.getMarginLeft();
                width = Math.max(width, childWidth);
            }
            super.setWidth(width);

        }else{
            super.setWidth(getLayoutWidth());
        }

        if(getLayoutHeight() == -2){
            float height = 0;

            for(Entity child : getChildren()){
                float childHeight = child.getHeight() + child.getMarginTop();
                height = Math.max(height, childHeight);
            }
            super.setHeight(height);

        }else{
            super.setHeight(getLayoutHeight());
        }
    }

    @Override
    public void prepareLayout(){
        for(Entity child : children){
            child.setX(getX() + child.getMarginLeft());
            child.setY(getY() + child.getMarginTop());
        }

    }
}
