package com.obmebex.lms.zhstory.threepig.scene12.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.threepig.scene12.ThreepigScene12Game;
import com.obmebex.lms.zhstory.threepig.scene12.ThreepigScene12World;

public class PigActor extends DragEntity<SpriteEntity> {

    private ThreepigScene12World world35;

    public PigActor(SpriteEntity entity) {
        super(entity);

        world35 = ThreepigScene12Game.getInstance().getWorld2();

        world35.removeEntity(entity);
        world35.addEntity(this);

        setEnabled(false);
    }

    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        if (getStatus() == 1) {
            if (world35.fire.collidesWith(this)) {
                syncToEntity();
            } else {
                revertToNormal(0.3f);
            }
        }
        super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    public void syncToEntity() {
        setVisibility(1);
        world35.advancePhase();
    }

    public void scheduleBounce() {
        world35.schedule(new Timer.Task() {
            @Override
            public void run() {
                playAnimation(new WobbleAction(1, 10.0F).setDuration(0.3f)).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        scheduleBounce();
                    }
                });
            }
        }, 1.0F);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        super.onPointerEvent(type, x, y);
        if (type == 1) {
            setScale(1.3f);
            world35.playSound("tap", 1f);
            world35.fire.removePointEntity();
            killTweens();
        }
        if (type == 3) {
            setScale(1f);
            world35.fire.removePointEntity();
        }
    }
}
