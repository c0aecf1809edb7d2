/*
 * Common asset base for dialogs. It passes the dialog and BaseAsset.getFileType up to DialogAsset.
 */
package com.obmebex.lms.zhstory.ui.dialog;

import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.dialog.Dialog2;
import com.obmebex.lms.zhstory.BaseAsset;

public class BaseDialogAsset extends DialogAsset {

    public BaseDialogAsset(Dialog2<?, ?> game) {
        super(game, BaseAsset.getFileType());
    }

}
