/*
 * Builds a scene from an AssetLoader's asset list and keeps the resulting entities in a name-keyed
 * table alongside the world's own entity list. Entering the scene catches the back key and runs a
 * load pass. Each pass goes from applyAction through applyAssets to applyAsset, which asks
 * EntityFactory2 for a fresh entity per AssetInfo and then registers it, swaps it for the old one,
 * or copies its state onto the old one. Name lookups read that table, and alignEntitiesBy shuffles
 * a group of entities among each other's anchor points.
 */
package com.obmebex.gdx.asset2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimatedSprite;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.input.InputHandler;
import com.obmebex.gdx.util.ListUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AssetScene extends GameWorld {
    /**
     * Only ACTION_LOAD and ACTION_UPDATE are tested for, so any other value, ACTION_UNLOAD
     * included, takes the state-copying branch of applyAsset.
     */
    public static final int ACTION_LOAD = 0;
    public static final int ACTION_UPDATE = 1;
    public static final int ACTION_UNLOAD = 2;

    /**
     * Only stored and returned for callers; this class never reads it.
     */
    protected ItemManager currentItem;

    /**
     * Holds only the asset types listed in applyAsset; being a Hashtable, it throws on a null name
     * in put or get.
     */
    private Hashtable<String, Entity> entities2 = new Hashtable<String, Entity>();

    protected AssetLoader assets;
    protected BaseGame<?, ?> factory;

    public AssetScene(AssetLoader asset, int worldWidth, int worldHeight, int viewportType) {
        super(worldWidth, worldHeight, viewportType);
        assets = asset;
        factory = asset.getGame();
        setKeyListener(new InputHandler() {

            @Override
            public boolean keyTyped(char character) {/* not supported */
                return false;
            }

            @Override
            public boolean keyDown(int keycode) {
                // Back, DEL and keycode 131 are consumed on key down, which also keeps the back
                // key caught, and only key up calls goBack.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL || keycode == 131) {
                    Gdx.input.setCatchBackKey(true);
                    return true;
                }
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL || keycode == 131) {
                    GameLauncher.getInstance().goBack();
                    return true;
                }
                return false;
            }
        });
    }

    public AssetScene(AssetLoader asset, int worldWidth, int worldHeight) {
        this(asset, worldWidth, worldHeight, 0);
    }

    @Override
    public void enter() {
        super.enter();
        // Catching the back key lets keyUp route it to goBack instead of the platform default;
        // loadAll then rebuilds the scene from the asset data.
        Gdx.input.setCatchBackKey(true);
        loadAll();
    }

    @Override
    public void clear() {
        // The name table is emptied first so no name points at an entity the world has dropped.
        entities2.clear();
        super.clear();
    }

    public void unloadAll() {
        applyAction(ACTION_UNLOAD);
    }

    public void updateAll() {
        applyAction(ACTION_UPDATE);
    }

    public void loadAll() {
        applyAction(ACTION_LOAD);
    }

    public void applyAction(int action) {
        applyAssets(assets.getAssetData(), action);
    }

    public void applyAssets(AssetInfo[] assetData, int action) {
        // Only a load clears the scene first, so even an empty assetData array wipes it; update
        // and other passes keep existing entities for applyAsset to find by name.
        if (action == ACTION_LOAD) {
            clear();
            for (int i = 0; i < assetData.length; i++) {
                applyAsset(assetData[i], action);
            }
        } else if (action == ACTION_UPDATE) {
            for (int i = 0; i < assetData.length; i++) {
                applyAsset(assetData[i], action);
            }
        } else {
            for (int i = 0; i < assetData.length; i++) {
                applyAsset(assetData[i], action);
            }
        }
    }

    private void applyAsset(AssetInfo assetInfo, int action) {
        // A new entity is built on every pass, and the factory may already have placed it in this
        // world, which the getWorld() checks below allow for.
        Entity entity = EntityFactory2.createEntity(assets, this, assetInfo);
        // Null results and types outside this list are never put in the name table.
        if (entity != null && (assetInfo.type.equals("IMAGE")
                || assetInfo.type.equals("BUTTON")
                || assetInfo.type.equals("LIST")
                || assetInfo.type.equals("ANIMATION")
                || assetInfo.type.equals("EFFECT")
                || assetInfo.type.equals("SPINE")
                || assetInfo.type.equals("POSITION")
                || assetInfo.type.equals("TEXT"))) {
            if (action == ACTION_LOAD) {
                // A duplicate name within one load replaces the table entry, but the earlier
                // entity stays in the world.
                entities2.put(assetInfo.name, entity);
                if (entity.getWorld() != this) { // not yet placed by the factory
                    addEntity(entity);
                }
            } else if (action == ACTION_UPDATE) {
                // The old entity under this name leaves both the table and the world before the
                // fresh one is registered.
                if (entities2.containsKey(assetInfo.name)) {
                    Entity previousEntity = entities2.get(assetInfo.name);
                    entities2.remove(assetInfo.name);
                    removeEntity(previousEntity);
                }
                entities2.put(assetInfo.name, entity);
                if (entity.getWorld() != this) {
                    addEntity(entity);
                }
            } else {
                // The registered object is kept, so references callers hold stay valid; with no
                // registered entity nothing is copied.
                if (entities2.containsKey(assetInfo.name)) {
                    Entity previousEntity = entities2.get(assetInfo.name);

                    ///////////////// Copy the new entity's state onto the existing entity /////////////////
                    if (previousEntity instanceof SpriteEntity && entity instanceof SpriteEntity) {
                        ((SpriteEntity) previousEntity).getSprite().setRegion(((SpriteEntity) entity).getSprite());
                    } else if (previousEntity instanceof AnimatedSprite && entity instanceof AnimatedSprite) {
                        ((AnimatedSprite) previousEntity).setPlayer(((AnimatedSprite) entity).getPlayer());
                    }
                    previousEntity.setPosition(entity.getPosition());
                    previousEntity.setWidth(entity.getWidth());
                    previousEntity.setHeight(entity.getHeight());
                    previousEntity.setRotation(entity.getRotation());
                    previousEntity.setScale(entity.getScale());
                    previousEntity.setAlpha(entity.getAlpha());
                    previousEntity.setStatus(entity.getStatus());
                    previousEntity.setVisibility(entity.getVisibility());
                    // Re-enabled regardless of the fresh entity's enabled state.
                    previousEntity.setEnabled(true);
                }
                // The fresh entity serves only as a source of state and is removed whether or not
                // a registered entity existed.
                removeEntity(entity); // the factory placed the fresh entity too
            }
        }
    }

    /**
     * findEntity and this getEntity overload both resolve through getSuffixedEntity.
     */
    public <T extends Entity> T findEntity(String baseName, int index) {
        return getSuffixedEntity(baseName, index);
    }

    public <T extends Entity> T getEntity(String baseName, int index) {
        return getSuffixedEntity(baseName, index);
    }

    /**
     * getFactory and getGame return the same game taken from the loader at construction, as
     * getAssets and getAssetLoader return the same loader.
     */
    public BaseGame<?, ?> getFactory() {
        return factory;
    }

    public AssetLoader getAssets() {
        return assets;
    }

    public AssetLoader getAssetLoader() {
        return assets;
    }

    public BaseGame getGame() {
        return factory;
    }

    public ItemManager getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(ItemManager item) {
        currentItem = item;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T getEntity(String name) {
        // Returns null for an unknown name; T is unchecked, so a wrong type fails with
        // ClassCastException only where the caller uses the result.
        return (T) entities2.get(name);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T getSuffixedEntity(String baseName, int index) {
        // Index 0 maps to 'a', so ("star", 2) looks up "star_c"; index 26 gives '{'.
        return (T) entities2.get(baseName + "_" + (char) (index + 'a'));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T getGridEntity(String baseName, int xIndex, int yIndex) {
        // ("cell", 1, 0) looks up "cell_b_a".
        return (T) entities2.get(baseName + "_" + (char) (xIndex + 'a') + "_" + (char) (yIndex + 'a'));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T getFormattedEntity(String template, Object... args) {
        // For example ("row%d_%s", 3, "b") looks up "row3_b".
        String name = String.format(template, args);
        return (T) entities2.get(name);
    }

    public void alignEntities(Entity[] objects) {
        // Aligns on centres in both axes.
        alignEntitiesBy(objects, 1, 1);
    }

    /**
     * 打乱物体的位置。xType/yType: 0 左/下, 1 居中, 其他 右/上
     */
    public void alignEntitiesBy(Entity[] objects, int xType, int yType) {
        // 1.取得指定数组的下标数组.
        List<Integer> indexList = new ArrayList<Integer>();
        // Anchors are left/bottom for type 0, centre for 1 and right/top otherwise; entity
        // indexList[i] is moved so its own anchor lands on slot i's anchor, so entities of
        // different sizes trade places while staying aligned.
        int i;
        for (i = 0; i < objects.length; i++) {
            indexList.add(i);
        }

        // 2.记录每个物体的锚点位置.
        List<Vector2> anchorPositionList = new ArrayList<Vector2>();

        float anchorX;
        float anchorY;
        for (i = 0; i < objects.length; i++) {
            // SpineAnimationEntity objects always anchor at their raw x and y.
            if (xType == 0 || objects[i] instanceof SpineAnimationEntity) {
                anchorX = objects[i].getX();
            } else if (xType == 1) {
                anchorX = objects[i].getX() + objects[i].getWidth() / 2;
            } else {
                anchorX = objects[i].getX() + objects[i].getWidth();
            }

            if (yType == 0 || objects[i] instanceof SpineAnimationEntity) {
                anchorY = objects[i].getY();
            } else if (yType == 1) {
                anchorY = objects[i].getY() + objects[i].getHeight() / 2;
            } else {
                anchorY = objects[i].getY() + objects[i].getHeight();
            }
            anchorPositionList.add(new Vector2(anchorX, anchorY));
        }

        // After the shuffle, slot i is taken by entity indexList.get(i).
        ListUtils.shuffle(indexList);

        // 3.按打乱后的顺序把物体移到各锚点位置.
        float x;
        float y;
        int switchObjectIndex;
        // The raw-position case below is chosen by objects[i], the slot's first owner, while the
        // offset uses the size of the entity moving in.
        for (i = 0; i < objects.length; i++) {
            // 首先要取得对应的物体 否则x和y都不知道设置到哪里 
            switchObjectIndex = indexList.get(i);

            // 物体之间要对齐. 
            if (xType == 0 || objects[i] instanceof SpineAnimationEntity) {
                x = anchorPositionList.get(i).x;
            } else if (xType == 1) {
                // With A at x 0 width 10 and B at x 100 width 20, centres are 5 and 110; a shuffle
                // of [1, 0] moves B to 5 - 10 = -5 and A to 110 - 5 = 105.
                x = anchorPositionList.get(i).x - objects[switchObjectIndex].getWidth() / 2;
            } else {
                // right类型则再用默认的x坐标减去自定宽度. 
                x = anchorPositionList.get(i).x - objects[switchObjectIndex].getWidth();
            }

            // 物体之间要对齐. 
            if (yType == 0 || objects[i] instanceof SpineAnimationEntity) {
                y = anchorPositionList.get(i).y;
            } else if (yType == 1) {
                y = anchorPositionList.get(i).y - objects[switchObjectIndex].getHeight() / 2;
            } else {
                y = anchorPositionList.get(i).y - objects[switchObjectIndex].getHeight();
            }

            objects[switchObjectIndex].setX(x);
            objects[switchObjectIndex].setY(y);
        }

        // 4.最后重新洗刷下实体数组的顺序.
        Entity[] temp = objects.clone();
        // The caller's array is reordered in place so objects[i] is the entity now at slot i; the
        // clone keeps the old order readable while writing.
        for (i = 0; i < objects.length; i++) {
            objects[i] = temp[indexList.get(i)];
        }
    }

    public Hashtable<String, Entity> getEntityMap() {
        // Returns the live table, so changes through it affect lookups and later passes.
        return entities2;
    }

    public void replaceEntity(String key, Entity oldEntity, Entity newEntity) {
        super.replaceEntity(oldEntity, newEntity);
        // An unknown key leaves newEntity out of the table, though the world swap above still
        // happens.
        if (entities2.containsKey(key)) {
            entities2.put(key, newEntity);
        }
    }
}
