/*
 * Abstract layout element holding an ordered list of child LayoutParams, empty at construction;
 * getChildren returns that live list, so edits through it change the container.
 */
package com.obmebex.gdx.layout;

import java.util.ArrayList;
import java.util.List;

public abstract class Container extends LayoutParams {

    public Container(){
        children = new ArrayList<LayoutParams>();
    }

    public List<LayoutParams> getChildren(){
        return children;
    }

    public void addChild(LayoutParams element){
        children.add(element);
    }

    public void addChild(int index, LayoutParams element){
        children.add(index, element);
    }

    private List<LayoutParams> children;
}
