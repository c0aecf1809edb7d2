/*
 * Builds a game's asset loader, item manager and world by reflection from the name that
 * getGameName returns, and keeps each one in a field until dispose clears it. Each create method
 * turns a dotted name into a class name and loads that class from a package taken from the game or
 * the asset. It then calls the first declared one-argument constructor whose parameter type
 * accepts the object it was given. The asset has to exist first, because the world and item
 * lookups take their package from it; reload then links the items into the world before the
 * superclass runs.
 */
package com.obmebex.gdx.asset2;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.game.GameAssetManager;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.game.ModularGame;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class BaseGame<U extends AssetScene, V extends AssetLoader> extends ModularGame<U, V> {

    /**
     * Set by setArguments and read by ItemManager when it chooses an item data class; the field
     * holds the same array reference that was passed in.
     */
    private String[] arguments;
    private U world;
    private V asset;
    private ItemManager items;
    
    @Override
    public U getWorld() {
        return getWorld2();
    }
    
    @Override
    public GameAssetManager getAssetLoader() {
        return getAsset();
    }
    
    public void setArguments(String ... arguments) {
        this.arguments = arguments;
    }
    
    public String[] getArguments() {
        return arguments;
    }

    public String getAssetType() {
        return getGameName();
    }
    
    public U getWorld2() {
        return world;
    }
    
    public V getAsset() {
        return asset;
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void create() {
        super.create();
    }

    public ItemManager getItems() {
        return items;
    }
    
    /**
     * Fields are cleared after super.dispose, so a later reload or registerAssets builds new
     * instances instead of reusing the disposed ones.
     */
    @Override
    public void dispose() {
        super.dispose();
        asset = null;
        items = null;
        world = null;
    }
    
    @Override
    public void reload() {
        // Steps run in dependency order. The asset comes first, because createItemManager and
        // createWorld take their package from it and return null without it. Items and world are
        // then built only while still null, so repeated reloads keep existing instances.
        String type = getGameName();
        if (asset == null) {
            asset = createAsset(type, this);
        }
        if (items == null) {
            items = createItemManager(type, this);
        }
        if (world == null) {
            world = createWorld(type, asset);
        }
        // Either one may be null when its class or a matching constructor is missing, and then the
        // link is skipped.
        if (items != null && world != null) {
            world.setCurrentItem(items);
        }
        super.reload();
    }
    
    @Override
    public void registerAssets() {
        // registerAssets can run before reload, so it makes sure the asset exists before the
        // superclass registration runs.
        String type = getGameName();
        if (asset == null) {
            asset = createAsset(type, this);
        }
        super.registerAssets();
    }
    
    @SuppressWarnings("unchecked")
    public V createAsset(String type, BaseGame<U, V> game) {
        // "abc.def" becomes "AbcDef"
        String className = "";
        // Example: type "abc.def" splits into "abc" and "def" and becomes "AbcDef", so the class
        // looked up is "<game package>.AbcDefAsset". An empty segment makes substring(0, 1) throw
        // StringIndexOutOfBoundsException, which the catch below does not list.
        String[] splitNames = type.split("\\.");
        for (int splitIndex = 0; splitIndex < splitNames.length; splitIndex++) {
            className += splitNames[splitIndex].substring(0, 1).toUpperCase() + splitNames[splitIndex].substring(1);
        }
        String assetPackage = game.getClass().getPackage().getName();
        try {
            Class<?> classAsset = Class.forName(assetPackage + "." + className + "Asset");
            // Constructors are tried in declaration order, and the first with exactly one
            // parameter assignable from the game wins; if none fits, the loop ends and control
            // falls through to the log.
            for (Constructor<?> constructor : classAsset.getDeclaredConstructors()) {
                if ((constructor.getParameterTypes().length != 1) || (!constructor.getParameterTypes()[0].isInstance(game))) {
                    continue;
                }
                return (V)constructor.newInstance(game);
            }
        } catch (SecurityException | ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | InstantiationException e) {
            // Ignore
        }
        // Reached after any caught reflection failure or when no constructor fits; the caller gets
        // null.
        Gdx.app.log("JadeGame", "asset doesn't exist, type:" + type);
        return null;
    }
    
    @SuppressWarnings("unchecked")
	public U createWorld(String type, AssetLoader asset) {
        // "abc.def" becomes "AbcDef"
    	String className = "";
        String[] splitNames = type.split("\\.");
        for (int splitIndex = 0; splitIndex < splitNames.length; splitIndex++) {
            className += splitNames[splitIndex].substring(0, 1).toUpperCase() + splitNames[splitIndex].substring(1);
        }
        // The class name is built before this check, but a null asset returns null without
        // logging.
        if (asset == null) {
            return null;
        }
        String assetPackage = asset.getClass().getPackage().getName();
        try {
            // The world class is looked up in the asset's package, not the game's, and its
            // constructor must accept the asset.
            Class<?> classAsset = Class.forName(assetPackage + "." + className + "World");
            for (Constructor<?> constructor : classAsset.getDeclaredConstructors()) {
                if ((constructor.getParameterTypes().length != 1) || (!constructor.getParameterTypes()[0].isInstance(asset))) {
                    continue;
                }
                return (U)constructor.newInstance(asset);
            }
        } catch (SecurityException | ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | InstantiationException e) {
            // Ignore
        }
        Gdx.app.log("JadeGame", "world doesn't exist, type:" + type);
        return null;    
    }
    
    public ItemManager createItemManager(String type, BaseGame<U, V> game) {
        // "abc.def" becomes "AbcDef"
        String className = "";
        String[] splitNames = type.split("\\.");
        for (int splitIndex = 0; splitIndex < splitNames.length; splitIndex++) {
            className += splitNames[splitIndex].substring(0, 1).toUpperCase() + splitNames[splitIndex].substring(1);
        }
        if (asset == null) {
            return null;
        }
        // The class is looked up as "<asset package><Name>Item"; the null check above reads the
        // asset field, so createAsset must already have set it.
        String assetPackage = asset.getClass().getPackage().getName();
        try {
            Class<?> classAsset = Class.forName(assetPackage + "." + className + "Item");
            for (Constructor<?> constructor : classAsset.getDeclaredConstructors()) {
                if ((constructor.getParameterTypes().length != 1) || (!constructor.getParameterTypes()[0].isInstance(game))) {
                    continue;
                }
                return (ItemManager) constructor.newInstance(game);
            }
        } catch (SecurityException | ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | InstantiationException e) {
            // Ignore
        }
        // Unlike the asset and world lookups, a failure here returns null without logging.
        return null;
    }
}
