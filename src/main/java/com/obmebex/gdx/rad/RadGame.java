package com.obmebex.gdx.rad;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.ResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RAD 游戏: a game whose world and asset are found by its type name.
 */
public abstract class RadGame<U extends RadWorld, V extends RadAsset> extends RadGameBase<U, V> {

    private List<ResultListener> resultListeners = new ArrayList<ResultListener>();

    /**
     * Type name of the game ("abc.def" for AbcDefAsset / AbcDefWorld); games name it either way.
     */
    public String getType() {
        return getAssetType();
    }

    @Override
    public String getGameName() {
        return getType();
    }

    public void addResultListener(ResultListener listener) {
        resultListeners.add(listener);
    }

    @Override
    public void notifyResult(Object result) {
        super.notifyResult(result);
        for (int i = 0; i < resultListeners.size(); i++) {
            resultListeners.get(i).onResult(this, result);
        }
    }

    public void setResult(Object result) {
        notifyResult(result);
    }

    /**
     * The game is done.
     */
    public void finish() {
        notifyDone();
    }

    /**
     * Leaves the game.
     */
    public void exit() {
        GameLauncher.getInstance().goBack();
    }
}
