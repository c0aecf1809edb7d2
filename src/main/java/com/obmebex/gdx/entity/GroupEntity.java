package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Moves and configures its member entities together; it draws and updates nothing itself.
 */

public class GroupEntity extends Entity {

    /**
     * A copy of the caller's array or list; it may contain null entries, which the bounds and
     * offset code skips.
     */
    private List<Entity> members;
    /**
     * Each member's offset from the group's top-left, captured at the last updateBounds. setX and
     * setY move members by these offsets.
     */
    private Hashtable<Entity, Vector2> relativePositions = new Hashtable<Entity, Vector2>();

    /**
     * Constructs a GroupEntity with specified member entities. Automatically
     * detects the bounds of this GroupEntity
     *
     * @param entities The entities that belong to this group
     */
    public GroupEntity(Entity... entities) {

        super();

        for (int i = 0; i < entities.length; i++) {
            // The group takes the world of the first member that has one.
            if (entities[i].getWorld() != null) {
                setParent(entities[i].getWorld());
                break;
            }
        }

        this.members = new ArrayList<Entity>(Arrays.asList(entities));
        updateBounds();
    }

    /**
     * Constructs a GroupEntity with specified member entities in a List. Automatically detects the
     * bounds of this GroupEntity
     *
     * @param entities The entities that belong to this group
     */
    public GroupEntity(List<Entity> entities) {
        this(entities.toArray(new Entity[]{}));
    }

    /**
     * Returns whether this GroupEntity contains a certain entity as a member
     *
     * @param entity The entity to checked as a member
     * @return Whether the entity is a member
     */
    public boolean containsMember(Entity entity) {
        return this.getMembers().contains(entity);
    }

    /**
     * Adds an additional member entity to this group. Resizes the bounds of this entity accordingly
     *
     * @param entity Entity to be added
     * @return True if the add was successful
     */
    public boolean addMember(Entity entity) {
        boolean result = this.members.add(entity);
        updateBounds();

        return result;
    }

    /**
     * Adds additional member entities to this group. Resizes the bounds of this entity accordingly
     *
     * @param entities Entities to be added
     * @return True if all adds were successful
     */
    public boolean addMembers(Entity... entities) {
        // Once one add returns false, && skips addMember for all remaining entities.
        boolean result = true;

        for (Entity entity : entities) {
            if (result && addMember(entity)) {
                result = true;
            }
            else {
                result = false;
            }
        }

        updateBounds();
        return result;
    }

    /**
     * Removes a member entity from this group. Resizes the bounds of this entity accordingly
     *
     * @param entity Entity to be removed
     * @return True if the removal was successful
     */
    public boolean removeMember(Entity entity) {
        boolean result = this.members.remove(entity);
        updateBounds();

        return result;
    }

    /**
     * Adds every member entity directly to its world.
     */
    public void detachMembers() {
        // Members stay in this group after being added to the world.
        for (Entity entity : this.members) {
            entity.getWorld().addEntity(entity);
        }
    }

    public List<Entity> getMembers() {
        return members;
    }

    public Entity getMember(int index) {
        return getMembers().get(index);
    }

    /**
     * Resizes the bounds of this entity according to the members in it
     */
    public void updateBounds() {
        // The bounds span the smallest x/y to the largest x+width and y+height. Example: members
        // (0,0,10,10) and (20,5,10,10) give a group at (0,0) sized 30x15. With no non-null members
        // the extremes remain, and width and height come out as negative infinity.
        float leftMost = Float.MAX_VALUE;
        float topMost = Float.MAX_VALUE;
        float rightMost = -Float.MAX_VALUE;
        float bottomMost = -Float.MAX_VALUE;

        for (int i = 0; i < members.size(); i++) {
            Entity componentEntity = members.get(i);
            if (componentEntity != null) {
                if (componentEntity.getX() < leftMost)
                    leftMost = componentEntity.getX();

                if (componentEntity.getY() < topMost)
                    topMost = componentEntity.getY();

                if (componentEntity.getX() + componentEntity.getWidth() > rightMost) {
                    rightMost = componentEntity.getX() + componentEntity.getWidth();
                }

                if (componentEntity.getY() + componentEntity.getHeight() > bottomMost) {
                    bottomMost = componentEntity.getY() + componentEntity.getHeight();
                }
            }
        }

        // super setters are used so the group's setX/setY do not move members using the old
        // offsets.
        super.setX(leftMost);
        super.setY(topMost);

        super.setWidth(rightMost - leftMost);
        super.setHeight(bottomMost - topMost);

        // Update the relative positions of the components with regards to the topleft
        // of the entire group
        relativePositions.clear();

        // Offsets are taken after the new group position is set, so they are relative to it.
        for (int i = 0; i < members.size(); i++) {
            Entity componentEntity = members.get(i);
            if (componentEntity != null) {
                Vector2 relativePosition = new Vector2((componentEntity.getX() - this.getX()),
                        componentEntity.getY() - this.getY());
                relativePositions.put(componentEntity, relativePosition);
            }
        }
    }

    /**
     * Members are neither updated nor drawn through the group.
     */
    @Override
    public void update(float delta) {

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);

        for (Entity e : members) {
            e.setEnabled(isEnabled);
        }
    }

    @Override
    public void setActivityIndex(int zOrder) {
        super.setActivityIndex(zOrder);

        for (int i = 0; i < members.size(); i++) {
            members.get(i).setActivityIndex(zOrder);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        for (int i = 0; i < members.size(); i++) {
            members.get(i).setVisibility(visibility);
        }
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);

        float absOriginX = getX() + originX;
        float absOriginY = getY() + originY;
        for (int i = 0; i < members.size(); i++) {
            members.get(i).setOrigin(absOriginX - members.get(i).getX(), absOriginY - members.get(i).getY());
        }
    }

    /**
     * Applies a new scale.
     *
     * <p>
     * It propagates the scale to all children.
     *
     * @see {@link Entity#setScale}
     */
    @Override
    public void setScale(float scaleSize) {
        super.setScale(scaleSize);

        for (int i = 0; i < members.size(); i++) {
            members.get(i).setScale(scaleSize);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);

        for (int i = 0; i < members.size(); i++) {
            members.get(i).setAlpha(alpha);
        }
    }

    /**
     * Applies a new rotation.
     *
     * <p>
     * It propagates the rotation to all children.
     *
     * @see {@link Entity#setRotation}
     */
    @Override
    public void setRotation(float rotation) {
        // Every member gets the same absolute rotation; member positions are not moved.
        super.setRotation(rotation);

        for (int i = 0; i < members.size(); i++) {
            members.get(i).setRotation(rotation);
        }
    }

    /**
     * Set the absolute x position. This will update the absolute coordinates of components with
     * respect to the changed X value
     *
     * @param x The new absolute X value
     */
    @Override
    public void setX(float x) {
        // Set X
        super.setX(x);

        // Update absolute coordinates of the components
        updateRelativeX();
    }

    /**
     * Set the absolute y position. This will update the absolute coordinates of components with
     * respect to the changed Y value
     *
     * @param y The new absolute Y value
     */
    @Override
    public void setY(float y) {
        // Moving the group restores each member to its stored offset, snapping back any member
        // moved on its own since the last updateBounds.
        super.setY(y);

        updateRelativeY();
    }

    /**
     * Updates the absolute X positions of components with respect to the new X of the entity when
     * the entity is moved as a whole
     */
    private void updateRelativeX() {

        // Update the relative X positions of the components
        for (int i = 0; i < members.size(); i++) {
            Entity componentEntity = members.get(i);

            // Members with no stored offset are left where they are.
            if (componentEntity != null && relativePositions.containsKey(componentEntity)) {
                Vector2 relativePosition = relativePositions.get(componentEntity);

                componentEntity.setX((getX() + relativePosition.x));
            }
        }
    }

    /**
     * Updates the absolute Y positions of components with respect to the new Y of the entity when
     * the entity is moved as a whole.
     */
    private void updateRelativeY() {

        // Update the relative Y positions of the components
        for (int i = 0; i < members.size(); i++) {
            Entity componentEntity = members.get(i);

            if (componentEntity != null && relativePositions.containsKey(componentEntity)) {
                Vector2 relativePosition = relativePositions.get(componentEntity);

                componentEntity.setY((getY() + relativePosition.y));
            }
        }
    }

    @Override
    public void render(Batch batch) {

    }

}
