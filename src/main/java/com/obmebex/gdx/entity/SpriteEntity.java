package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Features a full graphics engine integration besides all {@link Entity} features.
 * <p/>
 * <p>
 * One can easily extend this class for creating custom implementations.
 */
public class SpriteEntity extends Entity {

    // Properties
    protected boolean premultiplyAlpha = false;
    /**
     * true lets the sprite's region times scale drive this entity's size and origin; false lets
     * the entity drive the sprite's size, origin and scale.
     */
    protected boolean adjustBounds = false;

    // Members
    protected transient Sprite sprite;

    /**
     * Constructs a new instance with the essential parameters.
     */
    public SpriteEntity(float x, float y, float width, float height, Sprite sprite) {
        super(x, y, width, height);
        this.sprite = sprite;
        // Starts dirty so the owning container runs its content and layout pass on the next step.
        this.dirty = true;
    }

    public SpriteEntity(float x, float y, Sprite sprite) {
        this(x, y, sprite.getWidth(), sprite.getHeight(), sprite);
    }

    public SpriteEntity(Vector2 position, Sprite sprite) {
        this(position.x, position.y, sprite.getWidth(), sprite.getHeight(), sprite);
    }

    public SpriteEntity(Sprite sprite) {
        this(0, 0, sprite.getWidth(), sprite.getHeight(), sprite);
    }

    public SpriteEntity() {
        // A new Sprite has no texture, so render draws nothing until a region is set.
        this(0, 0, 0, 0, new Sprite());
    }

    public SpriteEntity(TextureRegion texture) {
        this(0, 0, texture);
    }

    public SpriteEntity(float x, float y, TextureRegion texture) {
        this(x, y, texture.getRegionWidth(), texture.getRegionHeight(), texture);
    }

    public SpriteEntity(float x, float y, float width, float height, TextureRegion texture) {
        this(x, y, width, height, new Sprite(texture));
    }

    public SpriteEntity(Entity entity) {
        this(entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight(), new Sprite());
    }

    public SpriteEntity(Entity entity, Sprite sprite) {
        this(entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight(), sprite);
    }

    public SpriteEntity(SpriteEntity spriteEntity) {
        // The new entity shares the same Sprite instance.
        this(spriteEntity.getX(), spriteEntity.getY(), spriteEntity.getWidth(), spriteEntity.getHeight(),
                spriteEntity.getSprite());
    }

    /**
     * Return the sprite on which this component is drawn.
     *
     * @return The sprite that must be drawn by the rendering loop.
     */
    public Sprite getSprite() {
        return this.sprite;
    }

    /**
     * Update the sprite on which this component is drawn.
     *
     * @param sprite to use for rendering.
     */
    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
        this.dirty = true;
    }

    /**
     * Whether or not to premultiply the alpha of this entity.
     * <p/>
     * <p>
     * Default is false.
     */
    public boolean isPremultiplyAlpha() {
        return premultiplyAlpha;
    }

    public void setPremultiplyAlpha(boolean premultiplyAlpha) {
        this.premultiplyAlpha = premultiplyAlpha;
    }

    public boolean isAdjustBounds() {
        return adjustBounds;
    }

    public void setAdjustBounds(boolean adjustBound) {
        this.adjustBounds = adjustBound;
    }

    public void setRegion(TextureRegion newTextureRegion) {
        setRegionAligned(newTextureRegion, 1, 1);
    }

    public void setTextureRegion(TextureRegion newTextureRegion) {
        setRegion(newTextureRegion);
    }

    public void setRegionAligned(TextureRegion newTextureRegion, int alignX, int alignY) {
        applyRegion(this, newTextureRegion, alignX, alignY);
    }

    /**
     * Set new region, change X/Y align if new width/height is different from current width/height.
     * An align of 0 keeps the position, 1 keeps the center, any other value keeps the far edge.
     */
    public static void applyRegion(SpriteEntity component, TextureRegion newTextureRegion, int alignX, int alignY) {

        // Align X and Y so the we don't expect the frame animation to change its center on X and Y
        float xDiff = newTextureRegion.getRegionWidth() - component.getWidth();
        float yDiff = newTextureRegion.getRegionHeight() - component.getHeight();

        // A positive diff means the new region is larger. Example: x 100, width 40, new width 60
        // gives diff 20. Align 1 sets x to 90, keeping the centre at 120; any value other than 0
        // or 1 sets x to 80, keeping the right edge at 140.
        if (alignX != 0) {
            if (alignX == 1) {
                component.setX(component.getX() - xDiff / 2);
            }
            else {
                component.setX(component.getX() - xDiff);
            }
        }

        if (alignY != 0) {
            if (alignY == 1) {
                component.setY(component.getY() - yDiff / 2);
            }
            else {
                component.setY(component.getY() - yDiff);
            }
        }

        // The size becomes the region's pixel size, replacing any size set before.
        component.setWidth(newTextureRegion.getRegionWidth());
        component.setHeight(newTextureRegion.getRegionHeight());

        component.getSprite().setRegion(newTextureRegion);
        component.dirty = true;
    }

    @Override
    public void update(float delta) {
        syncSprite();
    }

    @Override
    public void render(Batch batch) {

        // Sprites without a texture are skipped entirely.
        if (sprite.getTexture() != null) {

            syncSprite();

            if (premultiplyAlpha) {

                int orgBlendSrcFunc = batch.getBlendSrcFunc();
                int orgBlendDestFunc = batch.getBlendDstFunc();

                // A source factor of 1 (GL_ONE) suits premultiplied colours. The original
                // functions are restored so later draws in the batch are unaffected.
                batch.setBlendFunction(1, orgBlendDestFunc);
                sprite.draw(batch);
                batch.setBlendFunction(orgBlendSrcFunc, orgBlendDestFunc);
            }
            else {
                sprite.draw(batch);
            }
        }
    }

    /**
     * Copy basic properties from this component to the assigned {@link com.badlogic.gdx.graphics.g2d.Sprite}
     */
    private void syncSprite() {

        // Sprite setters are called only when a value differs.
        if (sprite.getX() != getX() || sprite.getY() != getY()) {
            sprite.setPosition(getX(), getY());
        }

        if (sprite.getRotation() != getRotation())
            sprite.setRotation(getRotation());

        if (sprite.getColor().a != getAlpha()) {
            sprite.setAlpha(getAlpha());
        }

        if (this.adjustBounds) {

            // Update Sprite dimension
            if (sprite.getWidth() != sprite.getRegionWidth() * this.getScale()
                    || sprite.getHeight() != sprite.getRegionHeight() * this.getScale()) {
                // Scale is baked into the sprite size and the sprite scale is reset to 1, so the
                // entity takes the scaled size and a centred origin. Example: a 32x16 region at
                // scale 2 gives 64x32 with origin (32,16).
                sprite.setSize(sprite.getRegionWidth() * this.getScale(), sprite.getRegionHeight() * this.getScale());
            }

            // Adjust bounds of current entity, so center of scaling can be agreed between
            // sprite and entity.
            sprite.setScale(1);
            sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);

            if (sprite.getWidth() != this.getWidth() || sprite.getHeight() != this.getHeight()) {
                this.setWidth(sprite.getWidth());
                this.setHeight(sprite.getHeight());
                this.dirty = true;
            }
            // Update origin
            if (sprite.getOriginX() != this.getOrigin().x || sprite.getOriginY() != this.getOrigin().y) {
                this.setOrigin(sprite.getOriginX(), sprite.getOriginY());
            }

        }
        else {

            // Update Sprite dimension
            if (sprite.getWidth() != this.getWidth() || sprite.getHeight() != this.getHeight()) {
                // The entity's size, origin and scale are copied onto the sprite.
                sprite.setSize(this.getWidth(), this.getHeight());
            }

            if (sprite.getOriginX() != this.getOrigin().x || sprite.getOriginY() != this.getOrigin().y) {
                sprite.setOrigin(this.getOrigin().x, this.getOrigin().y);
            }

            if (sprite.getScaleX() != this.getScale() || sprite.getScaleY() != this.getScale()) {
                sprite.setScale(this.getScale());
            }
        }
    }

    public boolean isSameRegion(TextureRegion sprite) {
        // Compares texture identity and the region rectangle only.
        return getSprite().getTexture() == sprite.getTexture() && getSprite().getRegionX() == sprite.getRegionX()
                && getSprite().getRegionY() == sprite.getRegionY()
                && getSprite().getRegionWidth() == sprite.getRegionWidth()
                && getSprite().getRegionHeight() == sprite.getRegionHeight();
    }
}
