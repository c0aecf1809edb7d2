/*
 * Shows a sub-game's world inside a container entity. setGame disposes any earlier game and takes
 * the new game's world as the fragment. updateContent sizes the entity, prepareLayout maps the
 * entity's screen position into the fragment viewport, step advances the fragment, and render
 * draws it clipped to the entity's area. getEntitiesAt turns a host-world point into fragment
 * coordinates for hit tests.
 */
package com.obmebex.gdx.fragment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.game.ModularGame;

import java.util.ArrayList;
import java.util.List;

/**
 * 在ModularGame树下显示片段的View组件.
 */
public class FragmentView extends ContainerEntity {

    /**
     * Bounds modes read by prepareLayout: full screen gives the fragment viewport the whole
     * backbuffer size, while world size gives it the entity's own size in pixels.
     */
    public static final int MODE_FULL_SCREEN = 0;

    public static final int MODE_WORLD_SIZE = 1;
    /** 当前显示的子游戏 */
    private ModularGame game;
    /** 当前显示的片段 */
    private GameWorld fragment;

    /** Bounds模式 */
    private int boundsMode = MODE_FULL_SCREEN;

    /**
     * Scratch rectangles reused by render each frame: the entity's area in host world units, and
     * that area as a scissor in screen pixels.
     */
    private Rectangle gameBounds = new Rectangle();

    private Rectangle scissorBounds = new Rectangle();

    /**
     * Disposes any game held before, then shows the new game's world; game must be non-null
     * because getWorld is called on it.
     */
    public void setGame(ModularGame game) {
        if (this.game != null) {
            this.game.dispose();
        }
        this.game = game;
        fragment = game.getWorld();
        dirty = true;
    }

    @Override
    public void updateContent() {
        // 布局尺寸为-2时自动设置为片段的大小
        if (getLayoutWidth() == -2) {
            if (fragment != null) {
                setWidth(fragment.getWorldWidth());
            } else {
                setWidth(0);
            }
        } else {
            super.setWidth(getLayoutWidth());
        }
        if (getLayoutHeight() == -2) {
            if (fragment != null) {
                setHeight(fragment.getWorldHeight());
            } else {
                setHeight(0);
            }
        } else {
            super.setHeight(getLayoutHeight());
        }
    }

    @Override
    public void prepareLayout() {
        if (fragment != null) {
            // 获取当前的显示的位置
            Vector2 screenPos = world.getViewport().project(getPosition().cpy());

            if (boundsMode == MODE_WORLD_SIZE) {
                // Converts the entity size to pixels with the host viewport's pixel-per-unit
                // ratio, e.g. width 200 with screen width 1080 over world width 720 gives 300.
                int screenWidth = (int) (getWidth() * world.getViewport().getScreenWidth() / world.getViewport().getWorldWidth());
                int screenHeight = (int) (getHeight() * world.getViewport().getScreenHeight() / world.getViewport().getWorldHeight());

                // The bounds hang below the projected point, so the entity position acts as the
                // fragment's top-left corner.
                fragment.getViewport().setScreenBounds((int) screenPos.x, (int) screenPos.y - screenHeight, screenWidth,
                        screenHeight);
            } else if (boundsMode == MODE_FULL_SCREEN) {
                fragment.getViewport().setScreenBounds((int) screenPos.x, (int) (screenPos.y - Gdx.graphics.getHeight()),
                        Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            }
        }
    }

    @Override
    public void step(float delta) {
        super.step(delta);
        if (fragment != null) {
            fragment.update(delta);
        }
    }

    @Override
    public void render(Batch batch) {
        super.render(batch);
        // 渲染片段
        if (fragment != null) {

            // Ends the batch so sprites already queued are drawn under the host viewport before
            // the fragment's viewport and projection replace it.
            batch.end();

            fragment.getViewport().apply();
            batch.setProjectionMatrix(fragment.getViewport().getCamera().combined);

            gameBounds.set(position.x, position.y, getWidth(), getHeight());
            getWorld().getViewport().calculateScissors(batch.getTransformMatrix(), gameBounds, scissorBounds);

            batch.begin();
            // pushScissors returns false for an empty area, so a fragment fully out of view is not
            // drawn; flush runs before pop so clipped sprites reach the GPU while the scissor is
            // active.
            if (ScissorStack.pushScissors(scissorBounds)) {
                fragment.draw(batch);
                batch.flush();
                ScissorStack.popScissors();
            }

            batch.end();

            // Restores the host viewport and projection and begins the batch again, as render
            // received it.
            world.getViewport().apply();
            batch.setProjectionMatrix(world.getViewport().getCamera().combined);
            batch.begin();
        }
    }

    @Override
    public List<Entity> getEntitiesAt(float x, float y) {
        if (fragment != null) {

            Vector2 screenRelativePos = world.getViewport().project(new Vector2(x, y));
            // project yields y-up screen coordinates but unproject expects y-down ones, so y is
            // flipped; e.g. height 1920 and projected y 100 give 1819.
            screenRelativePos.y = Gdx.graphics.getHeight() - 1 - screenRelativePos.y;

            Vector2 fragmentRelativePos = fragment.getViewport().unproject(screenRelativePos.cpy());
            return fragment.findTouchedEntities(fragmentRelativePos.x, fragmentRelativePos.y);
        }
        return new ArrayList<Entity>();
    }

    /**
     * 移动摄像机实现相对移动
     */
    public void moveCamera(float x, float y) {
        if (fragment != null) {
            // Moves the camera relative to where it is now; z is unchanged.
            fragment.getViewport().getCamera().translate(x, y, 0);
        }
    }
}
