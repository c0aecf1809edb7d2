/*
 * Pause dialog on Dialog2, typed to its world and asset. getInstance holds it through a weak
 * reference, and the constructor makes it not cancelable.
 */
package com.obmebex.lms.zhstory.ui.dialog.pause;

import com.obmebex.gdx.dialog.Dialog2;

import java.lang.ref.WeakReference;

public class UiDialogPauseGame extends Dialog2<UiDialogPauseWorld, UiDialogPauseAsset> {

    private static WeakReference<UiDialogPauseGame> instanceRef;

    public static UiDialogPauseGame getInstance() {
        // When the referent has been garbage collected, get returns null, so a fresh instance is
        // made and stored; callers may then get a different object than before.
        UiDialogPauseGame instance = (instanceRef == null) ? null : instanceRef.get();
        if (instance == null) {
            instance = new UiDialogPauseGame();
            instanceRef = new WeakReference<UiDialogPauseGame>(instance);
        }
        return instance;
    }

    public UiDialogPauseGame() {
        setCancelable(false);
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
