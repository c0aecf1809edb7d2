/*
 * Makes a bubble sprite draggable and judges each drop. A drop that touches its tagged puzzle
 * image snaps onto that image and sets off firecrackers, octopus and whale reactions; any other
 * drop sends the bubble back. Input stays off from the drop until the whale's listener either
 * reopens it or hands over to initBackKey.
 */
package com.obmebex.lms.zhstory.object.puzzle.word.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.object.puzzle.word.ObjectPuzzleWordGame;
import com.obmebex.lms.zhstory.object.puzzle.word.ObjectPuzzleWordWorld;

public class PuzzleBubble extends DragEntity<SpriteEntity> {

    /**
     * Read from the game singleton when the bubble is built, so the world must already exist
     * before any PuzzleBubble is made.
     */
    private ObjectPuzzleWordWorld world = ObjectPuzzleWordGame.getInstance().getWorld();
    
    public static final float SHRINK_SCALE = 0.3f;
    public static final float SNAP_TIME = 0.4f;
    
    public PuzzleBubble(SpriteEntity entity) {
        super(entity);
        // The wrapped sprite leaves the world and the wrapper is added in its place.
        world.removeEntity(entity);
        world.addEntity(this);
    }
    
    @Override
    public void onPointerEvent(int type, float x, float y) {
        // Pointer type 1 scales the bubble to 1.3, and type 3 restores NORMAL_SCALE; base drag
        // handling runs afterwards.
        if (type == 1) { 
            setScale(1.3f);
        }
        if (type == 3) {
            setScale(ObjectPuzzleWordWorld.NORMAL_SCALE);
        }
        super.onPointerEvent(type, x, y);
    }

    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        // Only a drag that ends in status 1 is judged; input stays blocked until the whale
        // listener or returnToStart reopens it.
        if (getStatus() == 1) {
            world.disableInput();
            if (((SpriteEntity) getTag()).collidesWith(this)) {
                syncToEntity();
            } else {
                returnToStart();
            }
        }
        super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }
    
    public void syncToEntity() {
        // Slides onto the puzzle image's position over SNAP_TIME. Then each firecracker fires
        // after its own random delay, and a correct drop is counted only when the whale's listener
        // runs. The third count calls initBackKey.
        this.settleTo(((SpriteEntity) getTag()).getPosition(), SNAP_TIME, new TweenCallback() {
            @Override
            public void onEvent(int arg0, BaseTween<?> arg1) {
                // 鞭炮随机延迟播放
                for (int i = 0; i < world.firecrackers.length; i++) {
                    final int pointer = i;
                    world.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            world.firecrackers[pointer].playAnimation("bg1", false);
                            world.firecrackers[pointer].play();
                        }
                    }, RandomUtils.nextFloat(1f));
                }
                
                for (int i = 0; i < world.octopuses.length; i++) {
                    world.octopuses[i].playAnimation("bg4_2", false);
                    world.octopuses[i].play();
                }
                
                world.whale.playAnimation("bg3_1", false);
                world.whale.setRepeatCount(1);
                world.whale.setTimeScale(2f);
                world.whale.play();
                world.whale.setStartListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimatedEntity entity) {
                        world.correctCount++;
                        if (world.correctCount >= world.BUBBLE_COUNT) {
                            world.initBackKey();
                        } else {
                            world.enableInput();
                        }
                    }
                });
            }
        });
    }
    
    public void returnToStart() {
        // A miss shrinks back with SHRINK_SCALE and reopens input straight away.
        revertToNormal(SHRINK_SCALE);
        world.enableInput();
    }

}
