/*
 * Shared wordboard dialog that cannot be cancelled; its hide first runs the world's exit animation
 * and only then performs the base hide.
 */
package com.obmebex.lms.zhstory.ui.dialog.wordboard;

import com.obmebex.gdx.dialog.Dialog2;

import java.lang.ref.WeakReference;

public class UiDialogWordboardGame extends Dialog2<UiDialogWordboardWorld, UiDialogWordboardAsset> {

    private static WeakReference<UiDialogWordboardGame> instanceRef;

    /**
     * The weak reference lets an unused instance be garbage-collected, and the next call then
     * builds a new dialog, so state set on an earlier instance is not kept.
     */
    public static UiDialogWordboardGame getInstance() {
        UiDialogWordboardGame game = instanceRef == null ? null : instanceRef.get();
        if (game == null) {
            game = new UiDialogWordboardGame();
            instanceRef = new WeakReference<UiDialogWordboardGame>(game);
        }
        return game;
    }

    public UiDialogWordboardGame() {
    	setCancelable(false);
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
    
    @Override
    public void hide() {
    	getWorld2().playExitAnimation(new Runnable() {
			
			@Override
			public void run() {
				UiDialogWordboardGame.super.hide();
			}
		});
    }
}
