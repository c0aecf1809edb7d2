/*
 * Keeps a world's entities in a copy-on-write list: update steps each non-null entity, and render
 * draws only those whose visibility is 0. Adding or inserting an entity also sets its parent to
 * the owning world. Because the list's iterators walk a snapshot, entities added or removed during
 * a step are only seen on the next pass.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.Entity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EntityManager {

    private GameWorld world;
    /**
     * Copy-on-write lets entities add or remove others while update or render is iterating,
     * without a ConcurrentModificationException, at the cost of copying the array on every change.
     */
    private CopyOnWriteArrayList<Entity> entities;
    private Iterator<Entity> entityIterator;
    private Entity currentEntity;

    public EntityManager(GameWorld world) {
        entities = new CopyOnWriteArrayList<Entity>();

        this.world = world;
    }

    /**
     * Updates all entities.
     */
    public void update(float delta) {

        // The iterator is kept in a field, so a render running at the same time would replace it;
        // render is synchronized but update is not.
        entityIterator = entities.iterator();
        while (entityIterator.hasNext()) {
            currentEntity = entityIterator.next();
            if (currentEntity != null) {
                currentEntity.step(delta);
            }
        }
    }

    /**
     * Renders all entities.
     */
    synchronized public void render(Batch batch) {

        // iterate through all entities and render them. skip those that are not
        // visible
        entityIterator = getEntities().iterator();
        while (entityIterator.hasNext()) {
            currentEntity = entityIterator.next();
            // A visibility of 0 is the only value that is drawn; any other value skips the entity.
            if (currentEntity != null && currentEntity.getVisibility() == 0) {
                currentEntity.render(batch);
            }
        }
    }

    public void clear() {
        entities.clear();
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
        // The parent is set after the add, so a null entity is stored and then fails here with a
        // NullPointerException.
        entity.setParent(world);
    }

    public void insertEntity(int index, Entity entity) {
        entities.add(index, entity);
        entity.setParent(world);
    }

    public boolean removeEntity(Entity entity) {
        return entities.remove(entity);
    }
}
