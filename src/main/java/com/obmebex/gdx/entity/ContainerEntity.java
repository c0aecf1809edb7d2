package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entity that holds an ordered list of children and forwards most property changes to them. On a
 * step it re-runs updateContent and prepareLayout only when it or any descendant is dirty.
 */
public abstract class ContainerEntity extends Entity {

    /**
     * Copy-on-write, so children can be added or removed while render or update iterate; each
     * iterator sees the list as it was when iteration began. sortChildren swaps in a new list, so
     * a list obtained earlier from getChildren no longer tracks later changes.
     */
    protected CopyOnWriteArrayList<Entity> children = new CopyOnWriteArrayList<Entity>();
    private transient Iterator<Entity> currentIterator;
    private transient Entity currentChild;

    /**
     * Constructs a new ContainerEntity.
     */
    public ContainerEntity() {

    }

    /**
     * Constructs a container holding the given children.
     *
     * @param childs the children to add
     */
    public ContainerEntity(Entity... childs) {
        for (Entity c : childs) {
            this.addChild(c);
        }
    }

    public abstract void updateContent();

    public abstract void prepareLayout();

    public CopyOnWriteArrayList<Entity> getChildren() {
        return children;
    }

    /**
     * Positions at or past the end return null; a negative position still throws from get.
     */
    public Entity getChild(int position) {
        return (position < children.size()) ? children.get(position) : null;
    }

    public boolean addChild(Entity entity) {
        return insertChild(children.size(), entity);
    }

    /**
     * The entity is inserted first and any older occurrence is removed afterwards, so index counts
     * positions in the list before that removal.
     */
    public boolean insertChild(int index, Entity entity) {
        dirty = true;
        children.add(index, entity);

        // An entity from another world is moved to this container's world; a container with no
        // world adopts the entity's world instead.
        if (entity.getWorld() != this.getWorld()) {
            if (this.getWorld() != null) {
                entity.setParent(this.getWorld());
            }
            else {
                this.setParent(entity.getWorld());
            }
        }

        // Remove from origin if present
        if (this.getWorld() != null && this.getWorld().getEntities().contains(entity)) {
            this.getWorld().getEntities().remove(entity);
        }

        // Remove from previous container (or previous position) if present
        if (entity.getParent() == this) {
            // The list now holds the entity twice. If the first copy is the new one, the old copy
            // is the later one. Example: [C,A,B] insert C at 0 gives [C,C,A,B]; indexOf is 0,
            // equal to index, so lastIndexOf (1) is removed, giving [C,A,B]. Example: [A,B,C]
            // insert A at 2 gives [A,B,A,C]; indexOf 0 is removed, giving [B,A,C].
            int previous = children.indexOf(entity);
            children.remove(previous == index ? children.lastIndexOf(entity) : previous);
        }
        else if (entity.getParent() != null) {
            entity.getParent().removeChild(entity);
        }

        // Update parent
        entity.setParent(this);

        // Always returns true.
        return true;
    }

    /**
     * Marks dirty even when the entity was not a child; the result says whether it was removed.
     */
    public boolean removeChild(Entity entity) {
        dirty = true;
        return children.remove(entity);
    }

    /**
     * Does not set dirty and does not reset the removed children's parent.
     */
    public void clearChildren() {
        children.clear();
    }

    @Override
    public void setActivityIndex(int zOrder) {
        super.setActivityIndex(zOrder);

        // Children receive the same zOrder value, not an offset from it.
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setActivityIndex(zOrder);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        dirty = true;
        super.setVisibility(visibility);

        for (int i = 0; i < children.size(); i++) {
            children.get(i).setVisibility(visibility);
        }
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);

        // originX/Y are relative to this container. They are made absolute, then re-expressed
        // relative to each child, so all children share one pivot. Example: container at (10,10)
        // with origin (5,5) gives pivot (15,15); a child at (12,20) gets origin (3,-5).
        float absOriginX = getX() + originX;
        float absOriginY = getY() + originY;
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setOrigin(absOriginX - children.get(i).getX(), absOriginY - children.get(i).getY());
        }
    }

    /**
     * Applies a new scale.
     * <p/>
     * <p>
     * It propagates the scale to all children.
     *
     * @see {@link Entity#setScale}
     */
    @Override
    public void setScale(float scaleSize) {
        dirty = true;
        super.setScale(scaleSize);

        for (int i = 0; i < children.size(); i++) {
            children.get(i).setScale(scaleSize);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);

        for (int i = 0; i < children.size(); i++) {
            children.get(i).setAlpha(alpha);
        }
    }

    /**
     * Applies a new rotation.
     * <p/>
     * <p>
     * It rotates the origin of every child around this container's origin.
     *
     * @see {@link Entity#setRotation}
     */
    @Override
    public void setRotation(float rotation) {
        // Only the difference from the current rotation is applied to the children's origins. The
        // children's own rotation values are not changed. Example: a 90° delta moves a child
        // origin offset of (1,0) to (0,1).
        float rotationDelta = rotation - getRotation();
        super.setRotation(rotation);

        for (int i = 0; i < children.size(); i++) {
            Entity child = children.get(i);

            // Copies are taken because sub, rotate and add change the vector they are called on.
            Vector2 prevOrigin = child.getOrigin().cpy();
            Vector2 thisOrigin = getOrigin().cpy();

            Vector2 relativeOrigin = prevOrigin.sub(thisOrigin);
            relativeOrigin.rotate(rotationDelta);
            child.setOrigin(relativeOrigin.cpy().add(thisOrigin));
        }
    }

    /**
     * Applies a new horizontal position.
     * <p/>
     * <p>
     * It marks the entity as {@link #dirty}, so
     * {@link ContainerEntity#prepareLayout()} and
     * {@link ContainerEntity#updateContent()} will be triggered on the next
     * step.
     *
     * @see {@link Entity#setX}
     */
    @Override
    public void setX(float x) {
        dirty = true;
        super.setX(x);
    }

    /**
     * Applies a new vertical position.
     * <p/>
     * <p>
     * It marks the entity as {@link #dirty}, so
     * {@link ContainerEntity#prepareLayout()} and
     * {@link ContainerEntity#updateContent()} will be triggered on the next
     * step.
     *
     * @see {@link Entity#setY}
     */
    @Override
    public void setY(float y) {
        dirty = true;
        super.setY(y);
    }

    /**
     * Applies a new position
     * <p/>
     * <p>
     * It marks the entity as {@link #dirty}, so
     * {@link ContainerEntity#prepareLayout()} and
     * {@link ContainerEntity#updateContent()} will be triggered on the next
     * step.
     *
     * @see {@link Entity#setPosition(Vector2)}
     */
    @Override
    public void setPosition(Vector2 pos) {
        dirty = true;
        super.setPosition(pos);
    }

    /**
     * Renders the container's visible children.
     */
    @Override
    public void render(Batch batch) {

        // Only children whose visibility is 0 are drawn, in list order.
        currentIterator = getChildren().iterator();

        while (currentIterator.hasNext()) {
            currentChild = currentIterator.next();

            if (currentChild != null && currentChild.getVisibility() == 0)
                currentChild.render(batch);
        }
    }

    /**
     * Updates this container's children and its content, only when it has
     * children marked as dirty.
     */
    @Override
    public void step(float delta) {

        // The order matters. Parents are relinked and dirty flags are bubbled up before dirty is
        // tested, so a change deep in the tree triggers the refresh. Content is updated before
        // layout, and flags are cleared last so nested containers still see their own flag during
        // refresh.
        super.step(delta);

        updateChildParents();
        propagateDirty();

        // If there is at least one dirty children, we update the container's
        // content.
        // No need to iterate all children otherwise.
        if (dirty) {

            refreshDirtyChildren();
            layoutChildren();
            clearDirtyFlags();
        }
    }

    /**
     * Updates this container's children
     *
     * @param delta the tick time
     */
    @Override
    public void update(float delta) {

        // Nested containers recurse through update; leaf children are advanced with step. Null
        // entries are skipped.
        currentIterator = getChildren().iterator();

        while (currentIterator.hasNext()) {

            currentChild = currentIterator.next();

            if (currentChild == null)
                continue;

            if (currentChild instanceof ContainerEntity)
                currentChild.update(delta);
            else
                currentChild.step(delta);
        }
    }

    /**
     * Re-links every descendant to its container on each step.
     */
    public void updateChildParents() {
        for (Entity child : children) {
            child.setParent(getWorld());
            child.setParent(this);
            if (child instanceof ContainerEntity) {
                ((ContainerEntity) child).updateChildParents();
            }
        }
    }

    /**
     * Propagates {@link #isDirty()} to this and all its children.
     */
    public void propagateDirty() {

        // Children are handled first, so a dirty grandchild marks its container, which then marks
        // this one. This only ever sets dirty, never clears it.
        for (Entity child : children) {

            if (child instanceof ContainerEntity)
                ((ContainerEntity) child).propagateDirty();

            if (child.isDirty())
                dirty = true;
        }
    }

    /**
     * Calls {@link ContainerEntity#updateContent()} on all dirty children.
     */
    private void refreshDirtyChildren() {

        // Bottom-up: nested containers refresh before this one. Each container calls updateContent
        // only if its own flag is set.
        for (Entity child : children) {

            if (child instanceof ContainerEntity)
                ((ContainerEntity) child).refreshDirtyChildren();
        }

        if (dirty)
            updateContent();
    }

    /**
     * Calls {@link ContainerEntity#prepareLayout()} on this and all child containers.
     */
    private void layoutChildren() {

        // Top-down and unconditional: every nested container is laid out, dirty or not.
        prepareLayout();

        for (Entity child : children) {

            if (child instanceof ContainerEntity)
                ((ContainerEntity) child).layoutChildren();
        }
    }

    /**
     * Mark all children as "clean"
     */
    public void clearDirtyFlags() {

        // Clears the whole subtree, leaves included.
        setDirty(false);

        for (Entity child : children) {

            child.setDirty(false);

            if (child instanceof ContainerEntity)
                ((ContainerEntity) child).clearDirtyFlags();
        }
    }

    /**
     * Checks whether this container or any of its children is dirty
     */
    @Override
    public boolean isDirty() {
        // Returns only this container's flag; descendants are reflected only after propagateDirty
        // has run.
        return dirty;
    }

    /**
     * Find child by name recursively.
     * Complexity is the child tree size.
     * <p/>
     * CAUTION: If more than 1 children have the same name, it will
     * only return the first found!!!
     *
     * @param name The name to be matched
     * @return The first child found. null if no child found.
     */
    public Entity findChild(String name) {

        for (Entity child : getChildren()) {

            // A null name throws here. The search is depth-first in child order, and a matching
            // child is returned without searching inside it.
            if (name.equals(child.getName())) {
                return child;
            }
            else if (child instanceof ContainerEntity) {
                Entity result = ((ContainerEntity) child).findChild(name);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Works on oldEntity's own parent, which need not be this container. It does not set
     * newEntity's parent or mark anything dirty.
     */
    public void replaceChild(Entity oldEntity, Entity newEntity) {
        final ContainerEntity parent = oldEntity.getParent();
        int index = parent.getChildren().indexOf(oldEntity);

        parent.getChildren().set(index, newEntity);
    }

    /**
     * Uses Entity's natural ordering.
     */
    public void sortChildren() {
        List<Entity> temp = new ArrayList<>(children);
        Collections.sort(temp);

        children = new CopyOnWriteArrayList<>(temp);
    }

    public List<Entity> getEntitiesAt(float x, float y) {
        List<Entity> list = new ArrayList<Entity>();

        // Walks from the last child to the first, so entities drawn later come first in the
        // result. A hidden or disabled child is skipped together with its whole subtree. The
        // container itself is appended last.
        for (int i = children.size() - 1; i >= 0; i--) {
            Entity e = children.get(i);

            if (e.getVisibility() != 0 || !e.isEnabled())
                continue;

            if (e.containsPoint(x, y)) {
                if (e instanceof ContainerEntity)
                    list.addAll(((ContainerEntity) e).getEntitiesAt(x, y));
                else
                    list.add(e);
            }
        }

        if (getVisibility() == 0 && isEnabled()) {
            if (containsPoint(x, y))
                list.add(this);
        }

        return list;
    }

    public List<Entity> findTouchedChildren(float x, float y) {
        return getEntitiesAt(x, y);
    }

    /**
     * Only leaves get alpha 0; the alpha of nested containers is left unchanged.
     */
    public void makeChildrenTransparent() {
        for (Entity e : children) {
            if (e instanceof ContainerEntity)
                ((ContainerEntity) e).makeChildrenTransparent();
            else
                e.setAlpha(0);
        }
    }

    /**
     * Leaves only, depth-first in child order.
     */
    public List<Entity> getLeafEntities() {
        List<Entity> entities = new ArrayList<Entity>();

        for (Entity e : children) {
            if (e instanceof ContainerEntity)
                entities.addAll(((ContainerEntity) e).getLeafEntities());
            else
                entities.add(e);
        }

        return entities;
    }
}
