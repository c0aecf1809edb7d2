/*
 * Wraps a Spine animation entity as a draggable story actor. Its pointer handling follows one of
 * three modes, checked in order: movable, clickable, then touch-enlarge. Scripts set a target
 * point relative to the world, call startClickMode or startMoveMode to place a point marker there,
 * and read getTouchPosition afterwards. The entity also runs idle effects and looping animation
 * sequences through callbacks that call the same method again.
 */
package com.obmebex.lms.zhstory.framework;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.audio.AutoReleaseSound;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.schedule.RepeatingTimer;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.lms.zhstory.framework.dialog.PointEntity;

import java.util.List;

public class StoryEntity extends DragEntity<SpineAnimationEntity> {

    /**
     * Default scale while pressed in move or enlarge mode; setActiveScale overrides it per entity.
     */
    public static final float ACTIVE_SCALE = 1.3f;
    public static final String POINT_IMAGE_PATH = "image/point.png";
    public static final String PICKUP_EVENT = "pickup";
    public static final int POINT_Z_ORDER = 1000;
    /**
     * Fraction of the height added to y by computeTargetPosition.
     */
    public static final float OFFSET_RATIO = 0.2f;

    private PointEntity pointEntity;
    private boolean selected;
    private AutoReleaseSound sound;
    /**
     * Holds the latest scheduled wobble; startPulsing replaces it each round.
     */
    private RepeatingTimer pulseTimer;

    //===============点击与拖动==== start ::
    private boolean movable = false;
    /**
     * Mode flags read by onPointerEvent; only the first one set, in the order movable, clickable,
     * touchEnlarge, takes effect.
     */
    private boolean clickable = false;
    private boolean touchEnlarge = false;

    /**
     * Where createPointEntity places the marker; set through setWorldPosition or the setPoint
     * methods before the marker is made.
     */
    private Vector2 targetPosition = new Vector2();
    private Vector2 offset = new Vector2();
    private Vector2 touchPosition = new Vector2();

    private float activeScale = ACTIVE_SCALE;
    private float idleScale = 1;
    //=========================== end ::

    private int zOrder2;

    public StoryEntity(SpineAnimationEntity spineEntity) {
        super(spineEntity);

        // A copy, so the stored position stays apart from the vector getPosition returned.
        position = getPosition().cpy();

        // Initial activity index applied on enlarge-mode touches; setZOrder changes it.
        zOrder2 = getZOrder();
    }

    @Override
    public GameWorld getWorld() {
        return getStoryWorld();
    }

    public BaseStoryWorld getStoryWorld() {
        return (BaseStoryWorld) super.getWorld();
    }

    //===============触发时间模式==== start ::
    @Override
    public void onPointerEvent(int type, float x, float y) {

        // Movable mode passes every event to DragEntity first. Type 1 then plays the drag sound or
        // the world's pickup sound, enlarges, removes the marker and stops pulsing. Type 3
        // restores idleScale.
        if (movable) {
            super.onPointerEvent(type, x, y);

            // move触发时间
            if (type == 1) {
                // play sound
                if (sound != null) {
                    sound.play();
                }
                else {
                    getStoryWorld().playSound(PICKUP_EVENT);
                }

                // scale as well
                setScale(activeScale);

                // 删掉一开始的圈圈
                removePointEntity();
                killTweens();
                if (pulseTimer != null) pulseTimer.stop();
            }

            if (type == 3) {
                setScale(idleScale);
            }

        } else if (clickable) {
            if (type == 1) {
                removePointEntity();
            }

            // click 触发条件
            if (type == 3) {
                // Each type 3 event stores a new vector, so vectors handed out earlier keep their
                // old values.
                touchPosition = new Vector2(x, y);
            }

        } else if (touchEnlarge) {
            if (type == 1) {
                setScale(activeScale);
                // Applies zOrder2 as activity index, then re-sorts the world's entities so the new
                // index takes effect.
                setActivityIndex(zOrder2);
                getStoryWorld().sortEntities();
            }

            if (type == 3) {
                setScale(idleScale);
            }
        }
    }

    // click触发的信息
    public Vector2 getTouchPosition() {
        return touchPosition;
    }

    //===============世界坐标==== start ::
    public void moveToSidePosition() {
        // Shifts x by 600 and reflects y about 400: an entity at (100, 150) moves to (700, 250).
        setPosition(getX() + 600, 400 - getY());
    }
    //=========================== end ::

    public void setActiveScale(float scale) {
        this.activeScale = scale;
    }

    public float getActiveScale() {
        return activeScale;
    }

    public void setIdleScale(float scale) {
        this.idleScale = scale;
    }


    //===============世界坐标==== start ::
    // 世界坐标
    public void setWorldPosition(float x, float y) {
        // Sets only the marker target, offset by the world origin; the entity itself does not
        // move.
        targetPosition.x = getStoryWorld().getOffsetX() + x;
        targetPosition.y = getStoryWorld().getOffsetY() + y;
    }

    // 设置相对位置
    public void setPointAtEntity(float x, float y) {
        // The target is measured from the world centre with y pointing down, then raised by 0.2 of
        // the entity's height.
        targetPosition = computeTargetPosition(x, y, 0, 0, getHeight());
    }

    public void setPointWithOffset(float x, float y, float offsetX, float offsetY) {
        targetPosition = computeTargetPosition(x, y, offsetX, offsetY, getHeight());
    }

    public void setPointWithHeight(float x, float y, float offsetX, float offsetY, float height) {
        targetPosition = computeTargetPosition(x, y, offsetX, offsetY, height);
    }

    public void setPointInWorld(float x, float y) {
        targetPosition = worldPoint(x ,y);
    }
    //=========================== end ::

    //===============计算位置==== start ::
    public Vector2 computeTargetPosition(float x, float y, float offsetX, float offsetY, float height) {
        // For a 1280x720 world with x 100, y 50, offsets 0 and height 200, this gives (640 + 100,
        // 360 - 50 + 40) = (740, 350).
        return new Vector2(
            getStoryWorld().getWorldWidth()/2 + x + offsetX,
            getStoryWorld().getWorldHeight()/2 - y + offsetY + OFFSET_RATIO * height);
    }

    public Vector2 worldPoint(float x, float y) {
        return new Vector2(getStoryWorld().getOffsetX() + x,
            getStoryWorld().getOffsetY() + y);
    }
    //=========================== end ::

    //===============圈圈==== start ::
    /**
     * a point should appear at specific position
     */
    public void createPointEntity() {
        // The marker is centred on targetPosition by subtracting half its size, then drawn at
        // index 1000 after a re-sort.
        pointEntity = new PointEntity(this.targetPosition,
            getStoryWorld().getStoryAsset().loadTextureRegion(POINT_IMAGE_PATH));
        pointEntity.setX(pointEntity.getX() - pointEntity.getWidth() / 2);
        pointEntity.setY(pointEntity.getY() - pointEntity.getHeight() / 2);

        getStoryWorld().addEntity(pointEntity);
        pointEntity.setActivityIndex(POINT_Z_ORDER);          // 在最上面显示
        getStoryWorld().sortEntities();
        pointEntity.show();

        // This also sets clickable, so startMoveMode leaves both flags true and the movable branch
        // handles the events.
        setClickable(true);
    }

    public void removePointEntity() {
        // Does nothing when no marker has been created.
        if (pointEntity != null) {
            pointEntity.killTweens();
            getStoryWorld().removeEntity(pointEntity);
        }
    }

    public PointEntity getPointEntity() {
        return pointEntity;
    }

    public void startPulsing() {
        // Waits 1 s, then wobbles for 0.3 s, and the wobble's callback schedules the next round,
        // repeating about every 1.3 s.
        pulseTimer = getStoryWorld().schedule(new Timer.Task() {
            @Override
            public void run() {
                playAnimation(new WobbleAction(1, 10f).setDuration(0.3f)).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        startPulsing();
                    }
                });
            }
        }, 1);
    }

    public void startBobbing() {
        // Tween type 2 goes to y + 30 and back once; the callback then restarts from the y read at
        // that moment. It uses the inherited world field.
        Tween.to(this, 2, 1).target(this.getY() + 30).repeatYoyo(1, 0).start(world.getTweenManager())
            .setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    startBobbing();
                }
            });
    }
    //=========================== end ::

    //===============fade out point entities==== start ::
    public void startPulseMove() {
        // Unlike startMoveMode, this places no marker; it starts pulsing and sets only the base
        // class's movable flag, not this class's own flag.
        startPulsing();
        setMovable(true);
        setEnabled(true);
    }

    public void finishPoint() {
        // Stops tweens, the pulse timer and the marker together, as the type 1 drag branch does.
        killTweens();
        if (pulseTimer != null) pulseTimer.stop();
        removePointEntity();
    }
    //=========================== end ::

    //===============拖拽操作==== start ::
    public void startClickMode() {
        // createPointEntity already sets clickable, so the assignment after it repeats that value.
        createPointEntity();
        clickable = true;
        setEnabled(true);
    }

    public void startMoveMode() {
        createPointEntity();
        movable = true;
        setMovable(true);
        setEnabled(true);
    }

    public void setOffset(float x, float y) {
        this.offset = new Vector2(x, y);
    }

    public Vector2 getOffset() {
        return offset;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
    //=========================== end ::

    //===============动画序列==== start ::
    public void playAnimationSequence(final List<String> animationNames, final int index, final int count, final List<Integer> totalNum) {

        // 还在循环
        if (count < totalNum.get(index)) {
            // Plays each name as many times as its count, with each completion calling back with
            // count + 1. After the last name it wraps to the first, so the sequence repeats. With
            // names [a, b] and counts [2, 1] it plays a, a, b, a, a, b. totalNum needs an entry
            // for every name, and a count of 0 skips that name without playing it.
            getEntity().playAnimation(animationNames.get(index), false);
            getEntity().play();
            getEntity().setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity entity) {
                    playAnimationSequence(animationNames, index, count + 1, totalNum);
                }
            });
        }
        // 复位并进入下一轮
        else {
            if (index + 1 < animationNames.size()) {
                playAnimationSequence(animationNames, index + 1, 0, totalNum);
            } else {
                playAnimationSequence(animationNames, 0, 0, totalNum);
            }
        }
    }

    /**
     * Starts the sequence at the first name with count 0.
     */
    public void playAnimationSequence(List<String> animationNames, List<Integer> totalNum) {
        playAnimationSequence(animationNames, 0, 0, totalNum);
    }
    //=========================== end ::

    //===============get set==== start ::
    // 脚本里对下层动画实体的各种叫法
    public SpineAnimationEntity getAnimation() {
        // This getter and the four after it return the same wrapped entity.
        return getEntity();
    }

    public SpineAnimationEntity getAnimationEntity() {
        return getEntity();
    }

    public SpineAnimationEntity getSpine() {
        return getEntity();
    }

    public SpineAnimationEntity getSpineEntity() {
        return getEntity();
    }

    public SpineAnimationEntity getAnimatedEntity() {
        return getEntity();
    }

    /**
     * Reports the wrapped Spine entity's name, the value BaseStoryWorld compares with "scene".
     */
    @Override
    public String getName3() {
        return getEntity().getName3();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean isClick) {
        this.clickable = isClick;
    }

    public boolean isMovable() {
        return movable;
    }

    public void setMovable(boolean isMovable) {
        this.movable = isMovable;
    }

    public void setTouchEnlarge(boolean canTouchEnarge) {
        this.touchEnlarge = canTouchEnarge;
    }

    /**
     * Only changes the index used on the next enlarge-mode touch; the current activity index stays
     * as it is.
     */
    public void setZOrder(int zorder){
        this.zOrder2 = zorder;
    }

    public int getZOrder2() {
        return zOrder2;
    }
    //=========================== end ::

    //===============DragAndDropListener====
    public void setDragAndDropListener(AutoReleaseSound sound) {
        // Stores the sound played at drag start in movable mode; null falls back to the world's
        // pickup sound.
        this.sound = sound;
    }
}
