/*
 * Asset loader for the payment dialog that reads its files as internal files.
 */
package com.obmebex.lib.gdx.core.ui.dialog.payment;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.dialog.Dialog2;

public class UiDialogPaymentAsset extends DialogAsset {

    public UiDialogPaymentAsset(Dialog2<?, ?> game) {
        super(game, Files.FileType.Internal);
    }
}
