/*
 * Dialog base built on RadGame. show and hide pass this instance to the GameLauncher singleton's
 * pushPopup and popPopup. The cancelable flag is only stored and read in this class.
 */
package com.obmebex.gdx.dialog;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.rad.RadAsset;
import com.obmebex.gdx.rad.RadGame;
import com.obmebex.gdx.rad.RadWorld;

/**
 * RAD 对话框
 */
public abstract class Dialog2<U extends RadWorld, V extends RadAsset> extends RadGame<U, V> {

    /**
     * 是否允许用户通过后退(返回, esc)键关闭对话框
     */
    private boolean cancelable = true;

    /**
     * @return 是否允许用户通过后退(返回, esc)键关闭对话框
     */
    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * @param cancelable 设置是否允许用户通过后退(返回, esc)键关闭对话框
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        GameLauncher.getInstance().pushPopup(this);
    }

    public void hide() {
        GameLauncher.getInstance().popPopup(this);
    }

    /**
     * exit is routed to hide, so leaving the dialog calls popPopup for this instance.
     */
    @Override
    public void exit() {
        hide();
    }

}
