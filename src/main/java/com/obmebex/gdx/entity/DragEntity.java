/*
 * Wraps another entity so it can be dragged, dropped, snapped into place or sent back, keeping a
 * normal (rest) position and a drag position. The status field decides which of the two getX,
 * getY, getPosition and the setters use: dragging, settling and reverting use the drag position,
 * while idle and matched use the normal one. A press while idle starts a drag and raises the
 * z-order, onDrag moves the drag position, and onDragEnd reports a drop or a tap. Callers finish
 * with settleTo (tween, then confirmMatch) or revertToNormal (tween, then rejectDrop). Before each
 * update and render, syncToEntity copies position, transform and size to the wrapped entity, which
 * does the drawing, hit tests and collision.
 */
package com.obmebex.gdx.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimatedSprite;
import com.obmebex.gdx.animation.AnimationPlayer;
import com.obmebex.gdx.animation.SpineAnimationDrawable;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.input.DragListener;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.input.TapListener;

/**
 * 可拖拽的对象, 封装一个实体并代理其位置、渲染和触摸
 */
public abstract class DragEntity<T extends Entity> extends Entity implements DragListener,
        PointerListener {

    /**
     * 待机
     */
    public static final int STATE_IDLE = 0;

    /**
     * 移动中
     */
    public static final int STATE_DRAGGING = 1;

    /**
     * 吸附中
     */
    public static final int STATE_SETTLING = 2;

    /**
     * 归位中
     */
    public static final int STATE_REVERTING = 3;

    /**
     * 配对成功
     */
    public static final int STATE_MATCHED = 4;

    /**
     * Added to zOrder when a drag starts and subtracted on match or reject, so during a drag the
     * item sorts above siblings whose zOrder is lower by at least this gap.
     */
    public static final int Z_ORDER_BOOST = 1000;

    /**
     * Length of the drag vector below which a drop counts as a tap; e.g. a drag of (6, 8) has
     * length 10 and is not a tap, while (6, 7) has length about 9.2 and is.
     */
    public static final float CLICK_THRESHOLD = 10f;

    /**
     * Subtracted from the pointer-derived x in onDrag; applyAttachment sets it to half the
     * difference between the new skin's width and this wrapper's width.
     */
    protected float dragOffsetX;

    protected float dragOffsetY;

    /**
     * Only stored and returned here; settleTo takes its target as an argument and does not read
     * this field.
     */
    protected Vector2 destinationPosition;

    protected Entity destinationEntity;

    /**
     * Sent along with the settle, match, revert and fail events dispatched to the world; null
     * until setTags is called.
     */
    protected String[] tags;

    // 拖动事件监听
    protected DragListener2 dragAndDropListener;

    // 要拖动的对象
    protected T entity;

    // 可拖动对象没有拖动时的附加物
    protected Object normalAttachment;

    // 可拖动对象在拖动时的附加物
    protected Object alternateAttachment;

    // 非拖动时的 x,y
    protected Vector2 normalPosition;

    // 拖动时的 x,y
    protected Vector2 dragPosition;

    /**
     * Both positions start as separate copies of the entity's position, so moving this wrapper
     * does not write into the entity's own vector. alternateAttachment stays null, so skin
     * swapping does nothing until setAlternateAttachment is called.
     */
    public DragEntity(T entity) {

        this.entity = entity;
        this.normalAttachment = createAttachment(entity);
        this.alternateAttachment = null;

        this.normalPosition = this.entity.getPosition().cpy();
        this.dragPosition = this.entity.getPosition().cpy();

        // 同步基本参数
        this.setName(entity.getName());
        // Size, transform and margins are copied once here; afterwards syncToEntity pushes this
        // wrapper's values down to the entity, except the size of a self-adjusting sprite.
        this.setWidth(entity.getWidth());
        this.setHeight(entity.getHeight());
        this.setRotation(entity.getRotation());
        this.setScale(entity.getScale());
        this.setAlpha(entity.getAlpha());
        this.setOrigin(entity.getOrigin());
        this.setMarginLeft(entity.getMarginLeft());
        this.setMarginRight(entity.getMarginRight());
        this.setMarginTop(entity.getMarginTop());
        this.setMarginBottom(entity.getMarginBottom());

    }

    @Override
    public void onDrag(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

        // Only moves while dragging, so drag events that arrive during settle or revert do not
        // move the item, but the listener below still receives every call. Position = origin +
        // drag - offset; e.g. org 100, drag 30 and offset 10 give x 120.
        if (this.getStatus() == STATE_DRAGGING) {

            // 拖动对象位移
            this.setDragX(orgX + dragX - dragOffsetX);
            this.setDragY(orgY + dragY - dragOffsetY);

        }

        if (dragAndDropListener != null) {

            // 拖动中触摸事件监听
            dragAndDropListener.onDrag(this, touchX, touchY, orgX, orgY, dragX, dragY);

        }

    }

    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

        // Every drag end is handled as a drop, and the drop decides whether it was a tap.
        this.onDrop(touchX, touchY, orgX, orgY, dragX, dragY);

    }

    public void onDrop(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {

        // A TapListener entity gets onTap and its click listener is skipped; otherwise the click
        // listener, if any, receives the wrapped entity rather than this wrapper.
        if (Vector2.len(dragX, dragY) < CLICK_THRESHOLD) {

            // 拖动位移 < 10 像素会被识别为点击
            if (getEntity() instanceof TapListener) {

                ((TapListener) getEntity()).onTap();

            } else if (this.getEntity().getClickListener() != null) {

                this.getEntity().getClickListener().onClick(this.getEntity());

            }

        }

        // The status is not changed here: the item stays in STATE_DRAGGING until the listener or a
        // caller calls settleTo, revertToNormal or rejectDrop.
        if (dragAndDropListener != null) {

            // 放下事件监听
            dragAndDropListener.onDrop(this, touchX, touchY, orgX, orgY, dragX, dragY);

        }

    }

    ////////////////////////////////////////////////////////////////////////
    // 拖拽事件委托
    ////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////
    // 拖动到事件监听
    ///////////////////////////////////////////

    /**
     * 设置拖动对象监听器
     *
     * @param onDragAndDropListener
     */
    public void setDragAndDropListener(DragListener2 onDragAndDropListener) {

        this.dragAndDropListener = onDragAndDropListener;

    }

    public DragListener2 getDragAndDropListener() {
        return dragAndDropListener;
    }

    public void setDragListener(DragListener2 onDragAndDropListener) {

        this.setDragAndDropListener(onDragAndDropListener);

    }

    ///////////////////////////////////////////////////////////////////
    // 原始对象事件委托
    ///////////////////////////////////////////////////////////////////

    @Override
    public Vector2 getPosition() {

        // Returns the live vector, not a copy, so a caller that changes it moves the wrapper
        // directly.
        return this.getStatus() == DragEntity.STATE_DRAGGING || this.getStatus() == DragEntity.STATE_REVERTING || this.getStatus() == DragEntity.STATE_SETTLING ? this.dragPosition : this.normalPosition;
    }

    // 平面渲染和绘制坐标可以不同
    @Override
    public float getX() {

        return this.getStatus() == DragEntity.STATE_DRAGGING || this.getStatus() == DragEntity.STATE_REVERTING || this.getStatus() == DragEntity.STATE_SETTLING ? this.dragPosition.x : this.normalPosition.x;
    }

    @Override
    public float getY() {

        return this.getStatus() == DragEntity.STATE_DRAGGING || this.getStatus() == DragEntity.STATE_REVERTING || this.getStatus() == DragEntity.STATE_SETTLING ? this.dragPosition.y : this.normalPosition.y;
    }

    @Override
    public void setX(float x) {

        // Writes go to whichever position the current status makes active, so Entity.setPosition
        // and setCenter move the drag position during a drag and the rest position otherwise.
        if (this.getStatus() == DragEntity.STATE_DRAGGING || this.getStatus() == DragEntity.STATE_REVERTING || this.getStatus() == DragEntity.STATE_SETTLING) {
            this.dragPosition.x = x;
        } else {
            this.normalPosition.x = x;
        }

    }

    @Override
    public void setY(float y) {

        if (this.getStatus() == DragEntity.STATE_DRAGGING || this.getStatus() == DragEntity.STATE_REVERTING || this.getStatus() == DragEntity.STATE_SETTLING) {
            this.dragPosition.y = y;
        } else {
            this.normalPosition.y = y;
        }
    }

    ///////////////////////////////////////////////////////////////
    // 原始对象
    ///////////////////////////////////////////////////////////////

    /**
     * 返回被封装的对象
     * */
    public T getEntity() {

        return entity;

    }

    ///////////////////////////////////////////////////////////////
    // 原始位置系统
    ///////////////////////////////////////////////////////////////

    /**
     * 设置非拖动位置 X
     *
     * @param x
     */
    public void setNormalX(float x) {

        this.normalPosition.x = x;

    }

    /**
     * 返回非拖动位置 X
     *
     * @return float
     */
    public float getNormalX() {

        return this.normalPosition.x;

    }

    /**
     * 返回非拖动位置中心 X
     *
     * @return float
     */
    public float getNormalCenterX() {

        // e.g. a normal x of 40 and a width of 100 give 90.
        return this.normalPosition.x + this.getWidth() / 2f;
    }

    /**
     * 设置非拖动位置 Y
     *
     * @param y
     */
    public void setNormalY(float y) {

        this.normalPosition.y = y;

    }

    /**
     * 返回非拖动位置 Y
     *
     * @return float
     */
    public float getNormalY() {

        return this.normalPosition.y;

    }

    /**
     * 返回非拖动位置中心 Y
     * <p>
     * 返回 float
     */
    public float getNormalCenterY() {

        return this.normalPosition.y + this.getHeight() / 2f;

    }

    /**
     * 返回非拖动坐标
     * <p>
     * 返回 Vector2
     */
    public Vector2 getNormalPosition() {

        return this.normalPosition;
    }

    /**
     * 设置非拖动坐标
     *
     * @param normalPosition
     */
    public void setNormalPosition(Vector2 normalPosition) {

        // Copies the components, so the caller's vector is not kept and can be reused.
        this.normalPosition.set(normalPosition);

    }

    ///////////////////////////////////////////////////////////////
    // 拖动位置系统
    ///////////////////////////////////////////////////////////////

    /**
     * 设置拖拽位置
     *
     * @param x
     */
    public void setDragX(float x) {

        // Writes the drag position whatever the status; getX only shows it while dragging,
        // settling or reverting.
        this.dragPosition.x = x;

    }

    /**
     * 返回拖动 X 位置
     *
     * @return float
     */
    public float getDragX() {

        return this.dragPosition.x;

    }

    /**
     * 返回拖动中心 X
     * <p>
     * 返回 float
     */
    public float getDragCenterX() {

        return this.dragPosition.x + this.getWidth() / 2f;
    }

    public void setDragY(float y) {

        this.dragPosition.y = y;

    }

    /**
     * 返回拖动 Y 位置
     *
     * @return float
     */
    public float getDragY() {

        return this.dragPosition.y;

    }

    /**
     * 返回拖动中心 Y
     * <p>
     * 返回 float
     */
    public float getDragCenterY() {

        return this.dragPosition.y + this.getHeight() / 2f;

    }

    /**
     * 返回拖动坐标
     * <p>
     * 返回 Vector2
     */
    public Vector2 getDragPosition() {

        // Live vector; settleTo tweens this very object. A new press replaces it, so references
        // obtained earlier stop following the item.
        return this.dragPosition;

    }

    /**
     * 设置拖动坐标
     *
     * @param newPosition
     */
    public void setDragPosition(Vector2 newPosition) {

        this.dragPosition.set(newPosition);

    }

    @Override
    public void step(float delta) {

        super.step(delta);

        // The entity steps after this wrapper's update has synced it, so its own update and
        // listeners see the current position.
        entity.step(delta);

    }

    ///////////////////////////////////////////////////////////////////////
    // 渲染
    ///////////////////////////////////////////////////////////////////////

    @Override
    public void update(float delta) {


        // 同步到被封装的对象
        syncToEntity();

    }

    /**
     * Syncs again so changes made after step, such as touch moves, reach the entity before it
     * draws.
     */
    @Override
    public void render(Batch batch) {

        // 更新对象
        syncToEntity();

        entity.render(batch);

    }

    /**
     * 将当前的可拖动对象的数据赋值给绑定的实体对象, 然后才能进行渲染处理
     */
    private void syncToEntity() {

        if (getStatus() == DragEntity.STATE_DRAGGING || this.getStatus() == DragEntity.STATE_REVERTING || this.getStatus() == DragEntity.STATE_SETTLING) {
            entity.setPosition(getDragX(), getDragY());
        } else {
            entity.setPosition(getNormalX(), getNormalY());
        }
        entity.setRotation(getRotation());
        entity.setScale(getScale());
        entity.setAlpha(getAlpha());
        entity.setOrigin(getOrigin().x, getOrigin().y);

        // 大多直接设置 size 就可以了
        if (this.getWidth() != entity.getWidth() || this.getHeight() != entity.getHeight()) {

            // On a size mismatch, a self-adjusting SpriteEntity's size is copied up to this
            // wrapper; any other entity is resized to match, e.g. a 100x50 wrapper over an 80x50
            // entity resizes the entity to 100x50.
            if (entity instanceof SpriteEntity && ((SpriteEntity) entity).isAdjustBounds()) {

                // 被封装的精灵会自行调整边界时, 应把精灵的尺寸设置到代理上
                this.setWidth(entity.getWidth());
                this.setHeight(entity.getHeight());

            } else {

                entity.setWidth(getWidth());
                entity.setHeight(getHeight());

            }

        }

    }

    /**
     * Hit tests use the entity, which sits at the position from the last sync, so results lag any
     * move made since then.
     */
    @Override
    public boolean containsPoint(float x, float y) {

        // 正常拖动时, 检查原始对象的触摸边界即可.
        return entity.containsPoint(x, y);

    }

    @Override
    public boolean collidesWith(Entity object) {

        return entity.collidesWith(object);

    }

    /**
     * Touch and collision settings are stored on the wrapped entity, so this wrapper's own padding
     * and bound fields stay unused.
     */
    @Override
    public void setTouchPadding(float padding) {

        entity.setTouchPadding(padding);

    }

    @Override
    public void setTouchBound(Shape2D touchBound) {

        entity.setTouchBound(touchBound);

    }

    @Override
    public Shape2D getTouchBound() {

        return entity.getTouchBound();

    }

    /**
     * 设置碰撞内边距
     */
    @Override
    public void setCollisionPadding(float padding) {

        entity.setCollisionPadding(padding);

    }

    @Override
    public void setCollisionBound(Shape2D collisionBound) {

        entity.setCollisionBound(collisionBound);

    }

    /**
     * 返回碰撞边界
     */
    @Override
    public Shape2D getCollisionBound() {

        return entity.getCollisionBound();

    }

    /**
     * Only a press while idle starts a drag; a matched item or one that is still settling or
     * reverting ignores presses.
     */
    @Override
    public void onPointerEvent(int type, float x, float y) {

        // type 1 为按下
        if (type == 1 && this.getStatus() == STATE_IDLE) {

            // The status becomes dragging before the skin swap, so the sync inside applyAttachment
            // places the entity at the drag position. That position is first reset to a fresh copy
            // of the rest position. Requires a world.
            this.getWorld().dispatchEvent("touch_down");

            // 把状态置为拖动中
            this.setStatus(DragEntity.STATE_DRAGGING);

            // 对象升到最高
            this.setZOrder(this.getZOrder() + Z_ORDER_BOOST);
            this.getWorld().sortEntities();

            // 拖动位置重置为非拖动位置
            this.dragPosition = normalPosition.cpy();

            // 使用拖动皮
            applyAlternateAttachment();

        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // 附加物系统
    // 一般为可以被绘制的对象
    ///////////////////////////////////////////////////////////////////////////

    public void setNormalAttachment(Object attachment) {

        this.normalAttachment = attachment;

    }

    public void setAlternateAttachment(Object attachment) {

        this.alternateAttachment = attachment;

    }

    public Object getNormalAttachment() {

        return this.normalAttachment;

    }

    public Object getAlternateAttachment() {

        return this.alternateAttachment;

    }

    /**
     * 使用普通皮
     */
    protected void applyNormalAttachment() {

        // Skins swap only when both attachments are set; with alternateAttachment null, as after
        // construction, the look never changes.
        if (normalAttachment != null && alternateAttachment != null) {

            applyAttachment(normalAttachment);

        }

    }

    /**
     * 使用拖动皮
     */
    protected void applyAlternateAttachment() {

        if (normalAttachment != null && alternateAttachment != null) {

            applyAttachment(alternateAttachment);

        }

    }

    /**
     * 使用一张新的皮肤图纸
     */
    public void applyAttachment(Object attachment) {

        // 替换皮肤后需要重新计算拖动偏移
        syncToEntity();

        // e.g. a 120x80 region on a 100x60 wrapper gives offsets 60 - 50 = 10 and 40 - 30 = 10,
        // shifting the dragged item 10 left and 10 down in onDrag.
        if (entity instanceof SpriteEntity && attachment instanceof TextureRegion) {

            dragOffsetX = ((TextureRegion) attachment).getRegionWidth() / 2 - this.getWidth() / 2f;
            dragOffsetY = ((TextureRegion) attachment).getRegionHeight() / 2 - this.getHeight() / 2f;

            SpriteEntity.applyRegion((SpriteEntity) entity, (TextureRegion) attachment, 1, 1);

            // The wrapper adopts the entity's new position and size, so the next sync does not
            // undo the region change.
            this.setPosition(entity.getPosition());
            this.setWidth(entity.getWidth());
            this.setHeight(entity.getHeight());

        } else if (entity instanceof AnimatedSprite && attachment instanceof AnimationPlayer) {

            dragOffsetX = ((AnimationPlayer) attachment).getRegionWidth() / 2 - this.getWidth() / 2f;
            dragOffsetY = ((AnimationPlayer) attachment).getRegionHeight() / 2 - this.getHeight() / 2f;

            // 继承原始的帧时长、播放模式和重复次数
            ((AnimationPlayer) attachment).setFrameDuration(((AnimatedSprite) entity).getFrameDuration());
            ((AnimationPlayer) attachment).setPlayMode(((AnimatedSprite) entity).getPlayMode());
            ((AnimationPlayer) attachment).setRepeatCount(((AnimatedSprite) entity).getRepeatCount());
            ((AnimationPlayer) attachment).start(getTotalTime());

            AnimatedSprite.alignAnimation((AnimatedSprite) entity, (AnimationPlayer) attachment, 1, 1);

            this.setPosition(entity.getPosition());
            this.setWidth(entity.getWidth());
            this.setHeight(entity.getHeight());

        } else if (entity instanceof SpineAnimationEntity && attachment instanceof SpineAnimationDrawable) {


        }

    }

    /**
     * 从每个 entity 中提取一个可以绘制到 canvas 中的"皮肤"
     */
    private Object createAttachment(T entity) {

        // Sprite entities yield a new TextureRegion from their sprite; animated sprites and Spine
        // entities yield their player or animation object; any other entity yields null, which
        // disables skin swapping.
        return entity instanceof SpriteEntity ? new TextureRegion(((SpriteEntity) entity).getSprite()) : (
                entity instanceof AnimatedSprite ? ((AnimatedSprite) entity).getPlayer() : (
                        entity instanceof SpineAnimationEntity ? ((SpineAnimationEntity) entity).getAnimation() : null));

    }

    /**
     * 吸附到指定位置. 会向世界派发 "settle" 事件, 完成后确认配对
     */
    public void settleTo(Vector2 newPosition, float duration, final TweenCallback callback) {

        // 通知世界触发一个事件
        this.getWorld().dispatchEvent("settle", getTags());

        // The status changes before the tween starts, so syncToEntity follows the tweened drag
        // position. Even with duration 0 (snapTo), confirmMatch runs from the tween's completion
        // callback when the tween manager updates, not inside this call.
        this.setStatus(DragEntity.STATE_SETTLING);

        // tween 类型 3 作用于 Vector2 的 x, y
        Tween tween = Tween.to(this.getDragPosition(), 3, duration).target(newPosition.x, newPosition.y).start(this.getWorld().getTweenManager());
        // 添加回调函数
        tween.setCallback(new TweenCallback() {

            @Override
            public void onEvent(final int type, final BaseTween<?> source) {

                // The match is confirmed before the caller's callback runs, so that callback
                // already sees STATE_MATCHED and the new rest position.
                confirmMatch();

                // 如果含有回调函数
                if (callback != null) {

                    callback.onEvent(type, source);

                }

            }

        });

    }

    /**
     * 吸附到指定位置
     */
    public void settleTo(Vector2 newPosition, float duration) {

        this.settleTo(newPosition, duration, null);

    }

    /**
     * 吸附到指定位置(快速)
     */
    public void snapTo(Vector2 newPosition) {

        this.settleTo(newPosition, 0);

    }

    /**
     * 确定物品归位
     */
    public void confirmMatch() {

        // 通知世界触发一个事件
        this.getWorld().dispatchEvent("match", getTags());

        // 已经到位了
        this.setStatus(DragEntity.STATE_MATCHED);

        // 非拖动位置更新为当前拖动位置
        this.setNormalPosition(this.getDragPosition());

        // 使层级回落
        this.setZOrder(this.getZOrder() - Z_ORDER_BOOST);
        // The rest position takes the drop spot before the z-order falls; e.g. 1005 during the
        // drag returns to 5.
        this.getWorld().sortEntities();

    }

    /**
     * 让一个元素归位到原来的起点, 完成后驳回当前拖放. 会向世界派发 "revert" 事件.
     */
    public void revertToNormal(float revertSpeed, final TweenCallback callback) {

        // 通知世界触发一个事件
        this.getWorld().dispatchEvent("revert", getTags());

        // 移动到非拖动锚点处
        Tween tween = Tween.to(dragPosition, 3, revertSpeed).target(getNormalX(), getNormalY()).ease(Linear.INOUT).start(getWorld().getTweenManager());
        // 添加回调函数
        tween.setCallback(new TweenCallback() {

            @Override
            public void onEvent(final int type, final BaseTween<?> source) {

                // The status is not changed while reverting, so the wrapper keeps drawing at the
                // tweened drag position; rejectDrop runs before the caller's callback, which
                // therefore sees STATE_IDLE.
                rejectDrop();

                // 如果含有回调函数
                if (callback != null) {

                    callback.onEvent(type, source);

                }

            }

        });

    }

    /**
     * 让一个元素归位到原来的起点, 完成后驳回当前拖放.
     */
    public void revertToNormal(float revertSpeed) {

        // revertSpeed is used as the tween duration, so larger values make the return slower.
        this.revertToNormal(revertSpeed, null);

    }

    /**
     * 驳回当前拖放, 并将位置归位到非拖动位置
     */
    public void rejectDrop() {

        // 通知世界触发一个事件
        this.getWorld().dispatchEvent("fail", getTags());

        // 使用普通皮
        applyNormalAttachment();

        // 位移中心移动到初始点
        dragPosition.set(getNormalPosition());

        // 如果不是在正确释放状态
        if (getStatus() != STATE_IDLE && getStatus() != STATE_MATCHED) {

            //  z-order 回到原位
            if (this.getZOrder() >= Z_ORDER_BOOST) {

                // The fail event and the skin and drag-position resets happen in every state. The
                // z-order boost is removed only in a moving state when zOrder is at least
                // Z_ORDER_BOOST; e.g. 1003 becomes 3, while 400 is left as it is.
                this.setZOrder(this.getZOrder() - Z_ORDER_BOOST);
                this.getWorld().sortEntities();

            }

            // 恢复拖动
            this.setStatus(DragEntity.STATE_IDLE);

        }

    }

    ////////////////////////////////////////////
    // 设置标签
    ////////////////////////////////////////////

    /**
     * 设置标签
     *
     * @param tags
     */
    public void setTags(String... tags) {

        // Keeps the varargs array itself; calling with no arguments stores an empty array, not
        // null.
        this.tags = tags;

    }

    /**
     * 获取标签
     *
     * @return 标签
     */
    public String[] getTags() {

        return tags;

    }

    ////////////////////////////////////////////
    // 设置目的地参考点
    ////////////////////////////////////////////

    /**
     * 目的地参考点
     *
     * @return 目的地坐标
     */
    public Vector2 getDestinationPosition() {

        return destinationPosition;
    }

    /**
     * 设置目的地坐标
     *
     * @param destinationPosition
     */
    public void setDestinationPosition(Vector2 destinationPosition) {

        this.destinationPosition = destinationPosition;
    }

    /**
     * 目的地参考物体
     *
     * @return 目的地物体
     */
    public Entity getDestinationEntity() {

        return destinationEntity;
    }

    /**
     * 设置目的地参考物体
     *
     * @param destinationEntity
     */
    public void setDestinationEntity(Entity destinationEntity) {

        this.destinationEntity = destinationEntity;
    }

}
