/*
 * Keeps the items currently in one fruit-box column, in list order, and works with IceCreamItem's
 * slot numbering, where slot = row * 4 + column. Each item is added at the end of the list.
 * Removing one shifts every later item up one row, both in its slot number and by animating it.
 * The list position therefore has to stay in step with each item's row.
 */
package com.obmebex.lms.zhstory.count.object.icecream.components;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.lms.zhstory.count.object.icecream.CountObjectIcecreamGame;
import com.obmebex.lms.zhstory.count.object.icecream.CountObjectIcecreamWorld;

import java.util.ArrayList;
import java.util.List;

public class FruitBox {

    public static final float MOVE_DURATION = 2.5F;

    private List<IceCreamItem> items = new ArrayList<IceCreamItem>();

    private CountObjectIcecreamWorld world = CountObjectIcecreamGame.getInstance().getWorld();

    public void add(IceCreamItem item){
        //已添加到水果盒
        items.add(item);
    }

    /**
     * Each later item must drop 4 from its slot, which moves it up exactly one row in the same
     * column. For example, removing index 0 from items in slots 1, 5 and 9 leaves them in slots 1
     * and 5. getTargetPosition is read before setSlot, so it returns the position of the row
     * above. Removal comes last so the loop indices still match.
     */
    public void remove(int index){
        //从index所在盒子中移除，涉及动画
        for(int i = index + 1; i < items.size(); i++) {
            //移动下面所有项目
            Tween.to(items.get(i), 2, MOVE_DURATION).target(items.get(i).getTargetPosition().y).ease(Quad.INOUT).start(world.getTweenManager());
            int fruitSlot = items.get(i).getSlot() - 4;
            items.get(i).setSlot(fruitSlot);
        }
        //移除
        items.remove(index);
    }

    public int size(){
        return items.size();
    }

    public void clear(){
        items.clear();
    }

    public void selectItem(int index){
        world.removeEntity(items.get(index));
    }

    public int getIndex(int index){
        return items.get(index).getIndex();
    }

    public IceCreamItem get(int index){
        return items.get(index);
    }

}
