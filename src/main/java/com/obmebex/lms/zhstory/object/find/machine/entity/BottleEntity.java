/*
 * Wraps a bottle Spine entity as a draggable that the machine world holds in place of the raw
 * entity. Pointer code 1 enlarges it to 1.3 and code 3 restores 1.0, and the parent still handles
 * every event. A drag ending with status 1 counts as correct only if the bottle overlaps the
 * machine and its tag equals the world's targetWord. A correct bottle gets visibility 1 and starts
 * the machine's animation chain; any other judged drop reverts with 0.5.
 */
package com.obmebex.lms.zhstory.object.find.machine.entity;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.lms.zhstory.object.find.machine.ObjectFindMachineGame;
import com.obmebex.lms.zhstory.object.find.machine.ObjectFindMachineWorld;

public class BottleEntity extends DragEntity<SpineAnimationEntity> {

    /**
     * Read once per bottle at construction, so the game's world must already exist.
     */
    private ObjectFindMachineWorld world = ObjectFindMachineGame.getInstance().getWorld2();

    public BottleEntity(SpineAnimationEntity entity) {
        super(entity);

        world.removeEntity(entity);
        world.addEntity(this);
    }

    @Override
    public void onPointerEvent(int pointer, float x, float y) {
        if (pointer == 1)
        {
            setScale(1.3f);
        }
        if (pointer == 3)
        {
            setScale(1.0f);
        }
        super.onPointerEvent(pointer, x, y);
    }

    @Override
    public void onDragEnd(float x, float y, float localX, float localY, float deltaX, float deltaY) {

        if (getStatus() == 1)
        {
            //若落点在机器上且词语正确，则成功
            String tag = (String) getTag();
            if (world.machineEntity.collidesWith(this) && tag.equals(world.targetWord))
            {
               syncToEntity();
            }
            else
            {
                onWrongTap();
            }
        }

        super.onDragEnd(x, y, localX, localY, deltaX, deltaY);
    }

    private void syncToEntity()
    {
        setVisibility(1);

        world.initPauseButton();
    }

    private void onWrongTap()
    {
        revertToNormal(.5f);
    }

}
