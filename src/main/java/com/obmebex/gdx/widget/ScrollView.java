/*
 * Clips a single child to the view's bounds and scrolls it by dragging and flinging.
 * offsetX/offsetY are the displayed scroll amounts and scrollX/scrollY the committed ones. During
 * a drag, the displayed offset is the committed value minus the drag distance. When the drag ends,
 * that distance is committed and clamped to the range 0 to content size minus layout size, and
 * then either the offset tweens back to the clamp or the fling velocity tweens down to zero.
 * update moves the offset by the velocity each frame, render translates the batch by the negative
 * offset inside a scissor rectangle, and getEntitiesAt shifts hit tests by the same offset so
 * touches land on what is drawn.
 */
package com.obmebex.gdx.widget;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.BaseInputHandler;
import com.obmebex.gdx.input.DragListener;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.input.TouchInputHandler;
import com.obmebex.gdx.tween.MutableFloat;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供滚动功能的视图
 * 
 * <p>
 * ScrollView只能有一个直接子实体
 */
public class ScrollView extends GravityLayout implements DragListener, PointerListener {

    static final String NAME = "ScrollView";

    public static final float FLING_DURATION = 1f;
    public static final float OVERSCROLL_DURATION = 0.25f;

    // 图像位置偏移
    private float scrollX;

    private float scrollY;

    // 图片偏移量
    private MutableFloat offsetX = new MutableFloat(); // 向右移-正
    private MutableFloat offsetY = new MutableFloat(); // 向上移-正

    // 判断是否拖动 - 拖动状态中不允许惯性动画
    private boolean touching = false;

    // 速度
    private MutableFloat velocityX = new MutableFloat();
    private MutableFloat velocityY = new MutableFloat();

    /* 坐标变换: 由System坐标系转换为本地坐标系 */
    private final Affine2 transform = new Affine2();

    private final Matrix4 localTransform = new Matrix4();

    private final Matrix4 savedTransform = new Matrix4();

    // 本地坐标系
    private Rectangle localRect = new Rectangle();

    // 剪切坐标系
    private Rectangle scissorRect = new Rectangle();

    /**
     * Each instance registers its own listener with the shared TouchInputHandler.
     */
    public ScrollView() {

        // 按下状态中记录抛掷速度
        TouchInputHandler.getInstance().addFlingListener(new BaseInputHandler.FlingListener() {

            @Override
            public boolean onFling(float vx, float vy, int button) {
                if (touching) {
                    velocityX.value = vx;
                    velocityY.value = vy;
                }
                return false; // 不打断其他FlingListener行为
            }

        });
    }

    public ScrollView(Entity entity) {
        this();
        addChild(entity);
    }

    public float getOffsetX() {
        return offsetX.value;
    }

    public float getOffsetY() {
        return offsetY.value;
    }

    @Override
    public void update(float delta) {

        super.update(delta);

        // 惯性不能在拖动过程中使用
        if (canScrollHorizontally() && velocityX.value != 0) {

            // The velocity is applied with its sign reversed, and the offset is then clamped to
            // 0..content - layout so a fling stops at the ends; scrollX follows so the next drag
            // starts from here.
            offsetX.value += velocityX.value * -1 * delta;

            if (offsetX.value < 0) {

                offsetX.value = 0;

            } else if (offsetX.value > getContentWidth() - getLayoutWidth()) {

                offsetX.value = getContentWidth() - getLayoutWidth();
            }

            scrollX = offsetX.value;
        }

        if (canScrollVertically() && velocityY.value != 0) {

            offsetY.value += velocityY.value * -1 * delta;

            if (offsetY.value < 0) {

                offsetY.value = 0;

            } else if (offsetY.value > getContentHeight() - getLayoutHeight()) {

                offsetY.value = getContentHeight() - getLayoutHeight();
            }

            scrollY = offsetY.value;
        }
    }

    @Override
    public void render(Batch batch) {

        // The batch transform is replaced by a pure translation of minus the offset, and
        // endTransform restores it afterwards.
        beginTransform(batch, computeLocalTransform());

        // Flushes sprites drawn before this view so the scissor set below does not clip them.
        batch.flush();
        // Under the translated transform, shifting the rectangle by the offset maps it back onto
        // the view's own position, so the scissors cover the view's area rather than the scrolled
        // content.
        localRect.set(position.x + offsetX.value, position.y + offsetY.value, getWidth(), getHeight());

        // 裁剪
        getWorld().getViewport().calculateScissors(batch.getTransformMatrix(), localRect, scissorRect);
        // pushScissors returns false for an empty area, and then nothing of the child is drawn.
        if (ScissorStack.pushScissors(scissorRect)) {

            super.render(batch);

            // Children must be flushed while the scissors are still active, or they would be drawn
            // unclipped after the pop.
            batch.flush();

            ScissorStack.popScissors();
        }

        endTransform(batch);
    }

    public void calculateScissors2 (Batch batch, Rectangle localRect, Rectangle scissorRect) {
        getWorld().getViewport().calculateScissors(batch.getTransformMatrix(), localRect, scissorRect);
        batch.getTransformMatrix();
    }

    /**
     * 滚动视图只能拥有一个直接子实体
     */
    @Override
    public boolean addChild(Entity entity) {
        // A second child is rejected, so getChild(0) alone defines the content size.
        if (getChildren().size() > 0) {
            throw new IllegalStateException(NAME + " can host only one direct child");
        }
        return super.addChild(entity);
    }

    private boolean canScrollVertically() {
        // A layout height of -2 disables scrolling; otherwise scrolling needs content taller than
        // the layout.
        return (getLayoutHeight() != -2 && getLayoutHeight() < getContentHeight());
    }

    private boolean canScrollHorizontally() {
        return (getLayoutWidth() != -2 && getLayoutWidth() < getContentWidth());
    }

    @Override
    public void onDrag(float x, float y, float pointer_org_x, float pointer_org_y, float dx, float dy) {

        if (canScrollVertically() || canScrollHorizontally()) {

            if (canScrollHorizontally()) {
                // The offset is rebuilt from the committed scrollX on each call rather than
                // accumulated, and it is not clamped, so content can be dragged past its ends.
                offsetX.value = scrollX + -1 * dx;
            }

            if (canScrollVertically()) {
                offsetY.value = scrollY + -1 * dy;
            }
        }
    }

    @Override
    public void onDragEnd(float x, float y, float pointer_org_x, float pointer_org_y, float dx, float dy) {

        if (canScrollHorizontally()) {

            // Commits the drag and clamps it: with content 1000 wide, layout 400, scrollX 500 and
            // dx -200 give 700, which is clamped to 600, and offsetX then animates from 700 to 600
            // over OVERSCROLL_DURATION.
            scrollX += -1 * dx;

            boolean scrollBackX = false;

            if (scrollX < 0) {

                scrollX = 0;
                scrollBackX = true;

            } else if (scrollX > getContentWidth() - getLayoutWidth()) {

                scrollX = getContentWidth() - getLayoutWidth();
                scrollBackX = true;
            }

            if (scrollBackX) { // overscroll behavior
                // Kills any earlier tween on the offset so it cannot fight this one; the velocity
                // is dropped so update does not move the offset while it springs back.
                getWorld().getTweenManager().killTarget(offsetX);
                Tween.to(offsetX, 1, OVERSCROLL_DURATION).target(scrollX).start(getWorld().getTweenManager());
                velocityX.value = 0f;
            } else if (velocityX.value != 0) {
                // Inside the range, a recorded fling decays to zero over FLING_DURATION while
                // update keeps moving the offset.
                getWorld().getTweenManager().killTarget(velocityX);
                Tween.to(velocityX, 1, FLING_DURATION).target(0f).start(getWorld().getTweenManager());
            }
        }

        if (canScrollVertically()) {

            // Same commit, clamp, and spring-back or fling decay as the horizontal case, on the Y
            // axis.
            scrollY += -1 * dy;
            boolean scrollBackY = false;

            if (scrollY < 0) {

                scrollY = 0;
                scrollBackY = true;

            } else if (scrollY > getContentHeight() - getLayoutHeight()) {

                scrollY = getContentHeight() - getLayoutHeight();
                scrollBackY = true;
            }

            if (scrollBackY) { // overscroll behavior
                getWorld().getTweenManager().killTarget(offsetY);
                Tween.to(offsetY, 1, OVERSCROLL_DURATION).target(scrollY).start(getWorld().getTweenManager());
                velocityY.value = 0f;
            } else if (velocityY.value != 0) {
                getWorld().getTweenManager().killTarget(velocityY);
                Tween.to(velocityY, 1, FLING_DURATION).target(0f).start(getWorld().getTweenManager());
            }
        }

        // 结束拖动
        touching = false;
    }

    /**
     * There is one saved matrix, so each beginTransform must be paired with endTransform before
     * the next beginTransform on this view.
     */
    protected void beginTransform(Batch batch, Matrix4 transform) {
        savedTransform.set(batch.getTransformMatrix());
        batch.setTransformMatrix(transform);
    }

    protected void endTransform(Batch batch) {
        batch.setTransformMatrix(savedTransform);
    }

    protected Matrix4 computeLocalTransform() {
        // Builds a translation only, with rotation 0 and scale 1.
        transform.setToTrnRotScl(offsetX.value * -1, offsetY.value * -1, 0f, 1f, 1f);
        localTransform.set(transform);
        return localTransform;
    }

    private float getContentWidth() {
        Entity child = getChild(0);
        // With no child the content size is 0, so neither axis can scroll.
        return child != null ? child.getWidth() : 0;
    }

    private float getContentHeight() {
        Entity child = getChild(0);
        return child != null ? child.getHeight() : 0;
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        // 手指按下
        if (type == 1) {
            // Stops any fling and its decay tween at once so the content halts under the finger.
            velocityX.value = 0f;
            getWorld().getTweenManager().killTarget(velocityX);
            velocityY.value = 0f;
            getWorld().getTweenManager().killTarget(velocityY);
            touching = true;
        }
    }

    @Override
    public List<Entity> getEntitiesAt(float x, float y) {

        // A non-zero visibility or a disabled view hides both itself and its child from hit tests.
        if (getVisibility() != 0 || !isEnabled()) {
            return new ArrayList<Entity>();
        }

        if (containsPoint(x, y)) {

            // Coordinates are shifted by the offset to match the translated drawing; the view adds
            // itself once, at the end, when the result does not already contain it.
            List<Entity> result = super.getEntitiesAt(x + offsetX.value, y + offsetY.value);
            if (!result.contains(this)) {
                result.add(this);
            }

            return result;

        } else {
            return new ArrayList<Entity>();
        }
    }
}
