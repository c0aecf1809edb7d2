/*
 * Asset loader for the wordboard dialog; it adds nothing and hands the dialog straight to
 * BaseDialogAsset.
 */
package com.obmebex.lms.zhstory.ui.dialog.wordboard;

import com.obmebex.gdx.dialog.Dialog2;
import com.obmebex.lms.zhstory.ui.dialog.BaseDialogAsset;

public class UiDialogWordboardAsset extends BaseDialogAsset {

    public UiDialogWordboardAsset(Dialog2<?, ?> game) {
        super(game);
    }
}
