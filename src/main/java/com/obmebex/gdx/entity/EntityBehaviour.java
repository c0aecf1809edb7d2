package com.obmebex.gdx.entity;

/**
 * Behaviour script of a draggable entity: a {@link DragEntity} that wraps the entity and handles its touch and drag.
 */
public abstract class EntityBehaviour<T extends Entity> extends DragEntity<T> {

    public EntityBehaviour(T entity) {
        super(entity);
    }

}
