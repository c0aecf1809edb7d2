/*
 * Pause-dialog asset class. It adds nothing to BaseDialogAsset and only passes the dialog up.
 */
package com.obmebex.lms.zhstory.ui.dialog.pause;

import com.obmebex.gdx.dialog.Dialog2;
import com.obmebex.lms.zhstory.ui.dialog.BaseDialogAsset;

public class UiDialogPauseAsset extends BaseDialogAsset {

    public UiDialogPauseAsset(Dialog2<?, ?> game) {
        super(game);
    }

}
