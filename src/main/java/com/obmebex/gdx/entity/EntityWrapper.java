package com.obmebex.gdx.entity;

/**
 * Wraps an entity as a {@link DragEntity}; subclasses handle its touch in {@link #handleTouch} and its drop in
 * {@link #handleDragEnd}.
 */
public abstract class EntityWrapper<T extends Entity> extends DragEntity<T> {

    public EntityWrapper(T entity) {
        super(entity);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        handleTouch(type, x, y);
    }

    public void handleTouch(int type, float x, float y) {
        super.onPointerEvent(type, x, y);
    }

    @Override
    public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        handleDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }

    public void handleDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
        super.onDragEnd(touchX, touchY, orgX, orgY, dragX, dragY);
    }

}
