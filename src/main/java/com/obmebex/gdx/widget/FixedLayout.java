/*
 * A container that leaves children where they are and only sizes itself: a fixed layout width or
 * height is used as is, and -2 sizes to the furthest child edge measured from the origin.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

public class FixedLayout extends ContainerEntity {

    public FixedLayout(){
    }

    public FixedLayout(int layoutWidth, int layoutHeight){
        setLayoutWidth(layoutWidth);
        setLayoutHeight(layoutHeight);
    }

    @Override
    public void updateContent(){
        //-2: wrap content
        if(getLayoutWidth()  == -2){
            float width = 0;

            for(Entity child : getChildren()){
                // Child's right edge: children at x 10 width 30 and at x 0 width 35 give 40, and
                // no children give 0.
                float childWidth = child.getWidth() + child.getX();
                width = Math.max(width, childWidth);
            }
            super.setWidth(width);

        }else{
            super.setWidth(getLayoutWidth());
        }

        if(getLayoutHeight() == -2){
            float height = 0;

            for(Entity child : getChildren()){
                float childHeight = child.getHeight() + child.getY();
                height = Math.max(height, childHeight);
            }
            super.setHeight(height);

        }else{
            super.setHeight(getLayoutHeight());
        }
    }

    /**
     * Children are not moved; their own x and y are kept.
     */
    @Override
    public void prepareLayout(){
    }
}
