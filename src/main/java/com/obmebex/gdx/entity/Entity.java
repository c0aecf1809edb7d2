/*
 * Base for every world object. It holds position, size, transform, origin, margins, layout flags,
 * z-order, status and a string-keyed property map, together with its world and parent container.
 * step adds up the running time, calls the subclass's update and then each registered
 * EntityCallback. Touch and collision tests build rectangles from the current position and size,
 * widened by per-side padding, unless an explicit shape is set. Most position, size, margin and
 * layout setters mark the entity dirty, and only setDirty clears the flag.
 */
package com.obmebex.gdx.entity;

import aurelienribon.tweenengine.BaseTween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.TouchListener;
import com.obmebex.gdx.shape.ShapeIntersector;
import com.obmebex.gdx.tween.action.TweenAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 2D 世界所有实体的基类，提供常用的方法、参数及 tween 动画。
 */
abstract public class Entity implements Disposable, Updatable, Renderable, Comparable {

    /**
     * Set by setWorld or setParent(GameWorld); startTween and killTweens need it to be non-null.
     */
    protected transient GameWorld world;

    /**
     * 累计运行时长
     */
    protected transient float totalTime;

    /**
     * 当前帧与上一帧的间隔
     */
    protected transient float frameTime;

    ////////////////////////////////////////////////////////////////
    // Transform > Scale & Rotation
    ////////////////////////////////////////////////////////////////

    /**
     * 旋转角度
     */
    protected float rotation;

    ////////////////////////////////////////////////////////////////
    // Context
    ////////////////////////////////////////////////////////////////

    /**
     * 绘制顺序，值越大，越在上层
     */
    protected int zOrder;

    /**
     * 可视状态
     */
    protected int visibility;

    /**
     * 状态
     */
    protected transient int status;

    /**
     * 标签，用于存放对象
     */
    protected transient Object tag;

    ////////////////////////////////////////////////////////////////
    // Touch padding settings
    ////////////////////////////////////////////////////////////////

    /**
     * 触摸边界
     */
    protected transient Shape2D touchBound;

    /**
     * 碰撞边界
     */
    protected transient Shape2D collisionBound;

    /**
     * 触摸范围的上内边距
     */
    protected transient float touchPaddingTop;

    /**
     * 触摸范围的左内边距
     */
    protected transient float touchPaddingLeft;

    /**
     * 触摸范围的下内边距
     */
    protected transient float touchPaddingBottom;

    /**
     * 触摸范围的右内边距
     */
    protected transient float touchPaddingRight;

    /**
     * 碰撞范围的上内边距
     */
    protected transient float collisionPaddingTop;

    /**
     * 碰撞范围的左内边距
     */
    protected transient float collisionPaddingLeft;

    /**
     * 碰撞范围的下内边距
     */
    protected transient float collisionPaddingBottom;

    /**
     * 碰撞范围的右内边距
     */
    protected transient float collisionPaddingRight;

    ////////////////////////////////////////////////////////////////
    // 关系字段
    ////////////////////////////////////////////////////////////////

    /**
     * 名字
     */
    protected String name;

    ////////////////////////////////////////////////////////////////
    // 布局
    ////////////////////////////////////////////////////////////////

    public static final int WRAP_CONTENT = -2;

    /**
     * The low three bits hold horizontal alignment and bits 4 to 6 hold vertical alignment, read
     * through the two masks; e.g. ALIGN_LEFT | ALIGN_TOP = 0x33 splits into 0x3 and 0x30.
     */
    public static final int ALIGN_NONE = 0;

    public static final int ALIGN_CENTER_X = 0x1;

    public static final int ALIGN_LEFT = 0x3;

    public static final int ALIGN_RIGHT = 0x5;

    public static final int ALIGN_HORIZONTAL_MASK = 0x7;

    public static final int ALIGN_TOP = 0x30;

    public static final int ALIGN_BOTTOM = 0x50;

    public static final int ALIGN_MIDDLE = 0x10;

    public static final int ALIGN_CENTER_X_FLAG = 1;

    /**
     * 0x10 | 0x1 = 0x11, which getOrigin resolves to half the width and half the height.
     */
    public static final int ALIGN_CENTER = ALIGN_MIDDLE | ALIGN_CENTER_X;

    public static final int ALIGN_VERTICAL_MASK = 0x70;

    /**
     * 顶边距
     */
    protected float marginTop;

    /**
     * 左边距
     */
    protected float marginLeft;

    /**
     * 底边距
     */
    protected float marginBottom;

    /**
     * 右边距
     */
    protected float marginRight;

    /**
     * Null until setOrigin is called; while it is null, getOrigin computes a new vector from
     * layoutOrigin and the current size on every call.
     */
    protected Vector2 origin;

    /**
     * 归属父容器
     */
    protected transient ContainerEntity parent;

    ////////////////////////////////////////////////////////////////
    // 监听器与其他属性
    ////////////////////////////////////////////////////////////////

    protected ClickListener clickListener;

    protected TouchListener touchListener;

    protected transient float alpha = 1.0f;

    protected float scale = 1.0f;

    protected transient boolean enabled = true;

    /**
     * Defaults to 0x33, left and top.
     */
    protected int layoutGravity = ALIGN_LEFT | ALIGN_TOP;

    protected int layoutWidth = WRAP_CONTENT;

    protected int layoutHeight = WRAP_CONTENT;

    /**
     * 属性
     */
    protected HashMap<String, Object> properties = new HashMap<String, Object>();

    /**
     * Defaults to centre, so without a custom origin, rotation and scale data taken from getOrigin
     * point at the middle.
     */
    protected int layoutOrigin = ALIGN_CENTER;

    /**
     * Set by position, size, margin, layout and parent changes; only setDirty clears it.
     */
    protected transient boolean dirty = false;

    /**
     * Called in order at the end of each step; size() is read again on every pass, so a listener
     * added during step still runs in that same step.
     */
    protected List<EntityCallback> listeners = new ArrayList<EntityCallback>();

    /**
     * Every constructor here allocates it, so it is never null for subclasses.
     */
    protected transient Vector2 position;

    protected transient float width;

    protected transient float height;

    /**
     * Casts the argument to Entity, so comparing with any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object arg0) {

        return compareZOrder((Entity) arg0);

    }

    public Entity() {

        this.position = new Vector2();

    }

    /**
     * 以世界坐标的方式创造实体.
     *
     * @param x 对象左下角在世界坐标中的 x 坐标
     * @param y 对象左下角在世界坐标中的 y 坐标
     */
    public Entity(float x, float y) {

        this.position = new Vector2(x, y);

    }

    public Entity(float x, float y, float width, float height) {

        this.position = new Vector2(x, y);
        this.width = width;
        this.height = height;

    }

    /**
     * Copies only position and size; transform, margins, listeners and properties start at their
     * defaults.
     */
    public Entity(Entity entity) {

        this.position = new Vector2(entity.getX(), entity.getY());
        this.width = entity.getWidth();
        this.height = entity.getHeight();

    }

    @Override
    public void dispose() {


    }

    /**
     * 按 z-order 比较, 值越大越在上层
     */
    public int compareZOrder(Entity entity) {

        // Ascending order, so a larger zOrder sorts later; e.g. 5 against 1005 gives -1000.
        return this.getZOrder() - entity.getZOrder();

    }

    ////////////////////////////////////////////////////////////////////////////
    // 更新
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 每帧更新一次, 并通知所有监听器
     */
    public void step(float delta) {

        // Time is added before update, so update and the listeners see totals that already include
        // this frame.
        this.totalTime += delta;
        this.frameTime = delta;
        this.update(delta);

        for (int i = 0; i < this.listeners.size(); i++) {

            this.listeners.get(i).onEntity(this);

        }

    }

    ////////////////////////////////////////////////////////////////////////////
    // Collision Detection
    ////////////////////////////////////////////////////////////////////////////

    public Shape2D getTouchBound() {

        // A set touchBound is returned as is and does not follow later moves. Otherwise a new
        // Rectangle is built on every call from getX/getY, so overrides of those move it; e.g. x
        // 10, y 20, size 100x50 with padding 5 give (5, 15, 110, 60).
        return this.touchBound != null ? this.touchBound : new Rectangle(this.getX() -
                this.touchPaddingLeft, this.getY() - this.touchPaddingTop, this.getWidth() +
                this.touchPaddingLeft + this.touchPaddingRight, this.getHeight() +
                this.touchPaddingTop + this.touchPaddingBottom);

    }

    public Shape2D getCollisionBound() {

        // Built the same way as getTouchBound, using the collision padding.
        return this.collisionBound != null ? this.collisionBound : new Rectangle(this.getX() -
                this.collisionPaddingLeft, this.getY() - this.collisionPaddingTop,
                this.getWidth() + this.collisionPaddingLeft + this.collisionPaddingRight,
                this.getHeight() + this.collisionPaddingTop + this.collisionPaddingBottom);

    }

    public boolean collidesWith(Entity object) {

        // Uses each entity's own getCollisionBound, so overrides on either side, such as
        // DragEntity's delegation, apply.
        return ShapeIntersector.overlaps(this.getCollisionBound(), object.getCollisionBound());

    }

    public boolean overlaps(Entity object) {

        return this.collidesWith(object);

    }

    public boolean containsPoint(float x, float y) {

        // Tests against getTouchBound, so a custom shape, when set, replaces the padded rectangle.
        return this.getTouchBound().contains(x, y);

    }

    /**
     * 设置触摸内边距
     */
    public void setTouchPadding(float padding) {

        this.touchPaddingRight = padding;
        this.touchPaddingBottom = padding;
        this.touchPaddingLeft = padding;
        this.touchPaddingTop = padding;

    }

    /**
     * 设置非统一的触摸内边距（上左下右）
     */
    public void setTouchPadding(float top, float left, float bottom, float right) {

        this.touchPaddingTop = top;
        this.touchPaddingLeft = left;
        this.touchPaddingBottom = bottom;
        this.touchPaddingRight = right;

    }

    /**
     * 设置真实的点击区域
     */
    public void setTouchBound(Shape2D touchBound) {

        this.touchBound = touchBound;

    }

    /**
     * 设置碰撞内边距
     */
    public void setCollisionPadding(float padding) {

        this.collisionPaddingRight = padding;
        this.collisionPaddingBottom = padding;
        this.collisionPaddingLeft = padding;
        this.collisionPaddingTop = padding;

    }

    /**
     * 设置非统一的碰撞内边距（上左下右）
     */
    public void setCollisionPadding(float top, float left, float bottom, float right) {

        this.collisionPaddingTop = top;
        this.collisionPaddingLeft = left;
        this.collisionPaddingBottom = bottom;
        this.collisionPaddingRight = right;

    }

    /**
     * 设置真实的碰撞区域
     */
    public void setCollisionBound(Shape2D collisionBound) {

        this.collisionBound = collisionBound;

    }

    //////////////////////////////////////////////////////////////////////
    // 事件监听
    //////////////////////////////////////////////////////////////////////

    public void setTouchListener(TouchListener onTouchListener) {

        this.touchListener = onTouchListener;

    }

    public TouchListener getTouchListener() {

        return touchListener;

    }

    public void setClickListener(ClickListener onClickListener) {

        this.clickListener = onClickListener;

    }

    public ClickListener getClickListener() {

        return clickListener;

    }

    ////////////////////////////////////////////////////////////////
    // 动画
    ////////////////////////////////////////////////////////////////

    /**
     * 为对象创建动画
     */
    public BaseTween<?> playAnimation(TweenAction animation) {

        // Only builds the tween with this entity attached; it is not started, so pass it to
        // startTween or start it elsewhere.
        animation.setEntity(this);

        BaseTween<?> tween = animation.createTween();

        return tween;

    }

    /**
     * 启动一个tween动画
     */
    public BaseTween<?> startTween(BaseTween<?> tween) {

        // Needs a world; with none set, getWorld returns null and this call throws.
        tween.start(this.getWorld().getTweenManager());

        return tween;

    }

    /**
     * 停止所有动画
     */
    public void killTweens() {

        // Kills only tweens whose target is this entity; tweens on other objects, such as
        // DragEntity's drag vector, keep running.
        this.getWorld().getTweenManager().killTarget(this);

    }

    ////////////////////////////////////////////////////////////////
    // 监听器
    ////////////////////////////////////////////////////////////////

    public void addListener(EntityCallback listener) {

        // Duplicates are allowed: a listener added twice runs twice per step, and removeListener
        // takes out one occurrence.
        this.listeners.add(listener);

    }

    public void removeListener(EntityCallback listener) {

        this.listeners.remove(listener);

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // Getter / Setter
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    public float getTotalTime() {

        return totalTime;

    }

    public float getFrameTime() {

        return frameTime;

    }

    /**
     * 返回左下角坐标.
     *
     * @return 左下角坐标.
     */
    public Vector2 getPosition() {

        // Live vector, not a copy.
        return position;

    }

    /**
     * 设置 position.
     *
     * @param x 左下角在世界坐标中的 x 坐标
     * @param y 左下角在世界坐标中的 y 坐标
     */
    public void setPosition(float x, float y) {

        // Goes through setX and setY, so subclass overrides such as DragEntity's state-dependent
        // position are respected.
        this.setX(x);
        this.setY(y);

    }

    /**
     * 设置 position.
     *
     * @param position 设置左下角坐标位置
     */
    public void setPosition(Vector2 position) {

        this.setPosition(position.x, position.y);

    }

    public void setLocation(Vector2 position) {

        this.setPosition(position);

    }

    /**
     * 设置位置与尺寸.
     *
     * @param x      左下角在世界坐标中的 x 坐标
     * @param y      左下角在世界坐标中的 y 坐标
     * @param width  宽度
     * @param height 高度
     */
    public void setBounds(float x, float y, float width, float height) {

        this.setPosition(x, y);
        this.setWidth(width);
        this.setHeight(height);

    }

    /**
     * 获取对象的原点。未设置自定义原点时根据布局原点参数计算。
     *
     * @return 原点
     */
    public Vector2 getOrigin() {

        // e.g. layoutOrigin 0x11 on a 100x40 entity gives (50, 20); ALIGN_LEFT gives x 0 through
        // the default case, ALIGN_BOTTOM gives y = height and ALIGN_TOP gives 0. A computed origin
        // is a new vector, while a custom origin is returned live.
        if (this.origin != null) {

            // 返回自定义锚点
            return this.origin;

        } else {

            float x;
            switch (this.getLayoutOrigin() & Entity.ALIGN_HORIZONTAL_MASK) {

                case Entity.ALIGN_CENTER_X:
                    x = this.getWidth() / 2;
                    break;
                case Entity.ALIGN_RIGHT:
                    x = this.getWidth();
                    break;
                default:
                    x = 0;
                    break;

            }
            float y;
            switch (this.getLayoutOrigin() & Entity.ALIGN_VERTICAL_MASK) {

                case Entity.ALIGN_MIDDLE:
                    y = this.getHeight() / 2;
                    break;
                case Entity.ALIGN_BOTTOM:
                    y = this.getHeight();
                    break;
                default:
                    y = 0;
                    break;

            }

            return new Vector2(x, y);

        }

    }

    /**
     * 设置锚点原点。
     */
    public void setOrigin(float x, float y) {

        // The first call allocates the vector and later calls reuse it, so references from
        // getOrigin see later changes.
        if (this.origin == null) {

            this.origin = new Vector2();

        }

        this.origin.set(x, y);

    }

    /**
     * 设置锚点原点。
     */
    public void setOrigin(Vector2 org) {

        this.setOrigin(org.x, org.y);

    }

    /**
     * 获取 visibility.
     *
     * @return 可视状态
     */
    public int getVisibility() {

        return visibility;

    }

    /**
     * 设置 visibility.
     *
     * @param visibility
     */
    public void setVisibility(int visibility) {

        this.visibility = visibility;

    }

    /**
     * 获取 scale.
     *
     * @return 缩放比例
     */
    public float getScale() {

        return scale;

    }

    /**
     * 设置 scale.
     *
     * @param scale 缩放比例
     */
    public void setScale(float scale) {

        this.scale = scale;

    }

    /**
     * 获取 rotation.
     *
     * @return 旋转角度
     */
    public float getRotation() {

        return rotation;

    }

    /**
     * 设置 rotation.
     *
     * @param rotation 旋转角度
     */
    public void setRotation(float rotation) {

        this.rotation = rotation;

    }

    /**
     * 获取 alpha.
     *
     * @return 透明度
     */
    public float getAlpha() {

        return alpha;

    }

    /**
     * 设置 alpha.
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {

        this.alpha = alpha;

    }

    /**
     * A plain int with no meaning in this class; subclasses such as DragEntity define the values.
     */
    public int getStatus() {

        return status;

    }

    public void setStatus(int status) {

        this.status = status;

    }

    public Object getTag() {

        return tag;

    }

    public void setTag(Object tag) {

        this.tag = tag;

    }

    /**
     * Shares its field with getTag and setTag.
     */
    public Object getUserData() {

        return this.getTag();

    }

    public void setUserData(Object tag) {

        this.setTag(tag);

    }

    public int getZOrder() {

        return zOrder;

    }

    public void setZOrder(int zOrder) {

        this.zOrder = zOrder;

    }

    /**
     * 设置绘制顺序 (容器会同步到子实体)
     */
    public void setActivityIndex(int zOrder) {

        // Same effect as setZOrder in this class; neither re-sorts the world, so callers such as
        // DragEntity call sortEntities themselves.
        this.zOrder = zOrder;

    }

    public void setDepth(int zOrder) {

        this.setActivityIndex(zOrder);

    }

    public float getX() {

        return position.x;

    }

    public void setX(float x) {

        position.x = x;
        this.dirty = true;

    }

    public float getCenterX() {

        // e.g. x 10 and width 100 give 60.
        return this.getX() + this.getWidth() / 2;

    }

    public void setCenterX(float centerX) {

        // Uses the current width, so set the width before centring, or the result is off by half
        // the change.
        this.setX(centerX - this.getWidth() / 2);

    }

    public float getY() {

        return position.y;

    }

    public void setY(float y) {

        position.y = y;
        this.dirty = true;

    }

    public float getCenterY() {

        return this.getY() + this.getHeight() / 2;

    }

    public void setCenterY(float centerY) {

        this.setY(centerY - this.getHeight() / 2);

    }

    public Vector2 getCenter() {

        return new Vector2(this.getCenterX(), this.getCenterY());

    }

    public void setCenter(Vector2 centerPosition) {

        this.setCenter(centerPosition.x, centerPosition.y);

    }

    public void setCenter(float x, float y) {

        this.setCenterX(x);
        this.setCenterY(y);

    }

    public void setCenterPosition(float x, float y) {

        this.setCenter(x, y);

    }

    public float getWidth() {

        return width;

    }

    public void setWidth(float width) {

        this.width = width;
        this.dirty = true;

    }

    public float getHeight() {

        return height;

    }

    public void setHeight(float height) {

        this.height = height;
        this.dirty = true;

    }

    public GameWorld getWorld() {

        return this.world;

    }

    public void setWorld(GameWorld world) {

        this.world = world;

    }

    /**
     * 返回激活状态
     */
    public boolean isEnabled() {

        return this.enabled;

    }

    /**
     * 设置激活状态
     */
    public void setEnabled(boolean isEnabled) {

        this.enabled = isEnabled;

    }

    public String getName() {

        return name;

    }

    public String getName3() {

        return this.getName();

    }

    /**
     * 设置名字
     *
     * @param name 元素的名字
     */
    public void setName(String name) {

        this.name = name;

    }

    public boolean isDirty() {

        return dirty;

    }

    public void setDirty(boolean isDirty) {

        this.dirty = isDirty;

    }

    public int getLayoutGravity() {

        return layoutGravity;

    }

    public void setLayoutGravity(int layoutGravity) {

        this.layoutGravity = layoutGravity;
        this.dirty = true;

    }

    /**
     * 是否含有指定属性
     *
     * @param key 属性名
     * @return 是否含有
     */
    public boolean hasProperty(String key) {

        return properties.containsKey(key);

    }

    /**
     * 获取指定属性值
     *
     * @param key 属性名
     * @return 属性值
     */
    @SuppressWarnings("unchecked")
    public <T> T getProperty(String key) {

        // Unchecked cast: a wrong type argument fails with ClassCastException where the value is
        // used, not here.
        return (T) properties.get(key);

    }

    /**
     * 获取指定属性值
     *
     * @param key          属性名
     * @param defaultValue 默认值
     * @return 属性值
     */
    @SuppressWarnings("unchecked")
    public <T> T getProperty(String key, T defaultValue) {

        // Checks the key, not the value, so a key stored with null returns null rather than
        // defaultValue.
        return properties.containsKey(key) ? (T) properties.get(key) : defaultValue;

    }

    /**
     * 设置属性
     *
     * @param key   属性名
     * @param value 属性值
     */
    public <T> void setProperty(String key, T value) {

        properties.put(key, value);

    }

    /**
     * 设置统一的边距.
     *
     * @param margin 边距
     */
    public void setMargin(float margin) {

        this.marginTop = margin;
        this.marginLeft = margin;
        this.marginBottom = margin;
        this.marginRight = margin;
        this.dirty = true;

    }

    /**
     * 设置边距.
     *
     * @param top    上边距
     * @param left   左边距
     * @param bottom 下边距
     * @param right  右边距
     */
    public void setMargin(float top, float left, float bottom, float right) {

        this.marginTop = top;
        this.marginLeft = left;
        this.marginBottom = bottom;
        this.marginRight = right;
        this.dirty = true;

    }

    public float getMarginTop() {

        return marginTop;

    }

    public void setMarginTop(float marginTop) {

        this.marginTop = marginTop;
        this.dirty = true;

    }

    public float getMarginLeft() {

        return marginLeft;

    }

    public void setMarginLeft(float marginLeft) {

        this.marginLeft = marginLeft;
        this.dirty = true;

    }

    public float getMarginBottom() {

        return marginBottom;

    }

    public void setMarginBottom(float marginBottom) {

        this.marginBottom = marginBottom;
        this.dirty = true;

    }

    public float getMarginRight() {

        return marginRight;

    }

    public void setMarginRight(float marginRight) {

        this.marginRight = marginRight;
        this.dirty = true;

    }

    public int getLayoutWidth() {

        return layoutWidth;

    }

    public void setLayoutWidth(int layoutWidth) {

        this.layoutWidth = layoutWidth;
        this.dirty = true;

    }

    public int getLayoutHeight() {

        return layoutHeight;

    }

    public void setLayoutHeight(int layoutHeight) {

        this.layoutHeight = layoutHeight;
        this.dirty = true;

    }

    public ContainerEntity getParent() {

        return parent;

    }

    /**
     * 设置归属的世界
     */
    public void setParent(GameWorld world) {

        // Only sets the world; the container parent and the dirty flag stay as they are.
        this.setWorld(world);

    }

    public void setParent(ContainerEntity parent) {

        // Marks dirty only when the parent actually changes; null detaches the entity.
        if (parent != this.parent) {

            this.parent = parent;
            this.dirty = true;

        }

    }

    /**
     * 获取原点位置
     *
     * @return 原点枚举值
     */
    public int getLayoutOrigin() {

        return layoutOrigin;

    }

    /**
     * 设置原点位置
     *
     * @param layoutOrigin 原点枚举值
     */
    public void setLayoutOrigin(int layoutOrigin) {

        // Does not set dirty, unlike the other layout setters; getOrigin reads it on each call.
        this.layoutOrigin = layoutOrigin;

    }

    @Override
    public abstract void render(Batch batch);

    @Override
    public abstract void update(float delta);

}
