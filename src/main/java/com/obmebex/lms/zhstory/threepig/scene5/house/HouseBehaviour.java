/*
 * Turns a sprite entity into a drag-and-drop roof for the scene 5 world. The constructor puts this
 * behaviour in the world in place of the bare entity. Pointer events scale the roof and play a tap
 * sound. A drag that ends over the world's house sprite plays the roof sound and advances the
 * world's phase; any other drop eases the roof back over 0.3 seconds.
 */
package com.obmebex.lms.zhstory.threepig.scene5.house;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.EntityBehaviour;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.threepig.scene5.ThreepigScene5Game;
import com.obmebex.lms.zhstory.threepig.scene5.ThreepigScene5World;

/**
 * 屋顶拖放行为脚本
 */
public class HouseBehaviour extends EntityBehaviour<SpriteEntity> {

    private ThreepigScene5World world = ThreepigScene5Game.getInstance().getWorld2();

    public HouseBehaviour(SpriteEntity entity) {
        super(entity);

        // The bare entity is taken out first so the world holds this behaviour in its place rather
        // than both objects.
        world.removeEntity(entity);
        world.addEntity(this);
    }
    
    @Override
    public void onPointerEvent(int type, float x, float y) {
    	super.onPointerEvent(type, x, y);
    	if (type == 1) {
    		setScale(1.3f);
    		world.playSound("tap", 1.0f);
    		world.brickASprite.removePointEntity();
    	}
    	if (type == 3) {
    		setScale(1.0f);
    		world.brickASprite.removePointEntity();
    	}
    }
    
    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
    	// The house collision test runs only when status is 1; the parent's drag-end handling runs
    	// afterwards in every case.
    	if (getStatus() == 1) {
			if (world.houseSprite.collidesWith(this)) {
				syncToEntity();
			} else {
				// 复原状态
				revertToNormal(0.3f);
			}
		}
    	super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }
    
    
    public void syncToEntity() {
    	setVisibility(1);
        // 指定播放声音
    	world.playSound("roof", 1.0f);
    	world.advancePhase();
    }
    
    public void loopTween() {
    	// 等待1秒后播放补间动画, 结束后再次循环
		world.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				// Each finished wobble calls loopTween again, so one call starts a repeating cycle
				// of a 1-second wait followed by a 0.3-second wobble.
				HouseBehaviour.this.playAnimation(new WobbleAction(1, 10.0f).setDuration(0.3f))
						.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						loopTween();
					}
				});
			}
		}, 1f);
    }
}
