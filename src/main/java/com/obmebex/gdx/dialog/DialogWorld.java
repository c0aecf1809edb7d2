/*
 * World base for dialogs that keeps a typed DialogAsset and the Dialog2 it came from, and answers
 * getAssetLoader and getGame with those two fields.
 */
package com.obmebex.gdx.dialog;

import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.gdx.rad.RadWorld;

/**
 * Dialog World
 */
public abstract class DialogWorld extends RadWorld {

    protected DialogAsset asset;
    protected Dialog2<?, ?> dialog;

    @Override
    public AssetLoader getAssetLoader() {
        return getAsset();
    }

    @Override
    public BaseGame getGame() {
        return getDialog();
    }

    public DialogWorld(DialogAsset asset, int worldWidth, int worldHeight) {
        super(asset, worldWidth, worldHeight);
        this.asset = asset;
        // The cast requires the asset's game to be a Dialog2; any other game throws
        // ClassCastException while the world is being constructed.
        this.dialog = (Dialog2<?, ?>) asset.getGame();
    }

    public Dialog2<?, ?> getDialog() {
        return dialog;
    }

    public DialogAsset getAsset() {
        return asset;
    }

}
