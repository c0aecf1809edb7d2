/*
 * Builds and shows alert dialogs on the given activity; the plain dialog is the confirm dialog
 * without a callback.
 */
package com.obmebex.lib.payment.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示、确认对话框
 */
public class DialogHelper {

    public interface DialogCallback {
        void onConfirm();
    }

    /**
     * 提示对话框，cancel为null时不显示取消按钮
     */
    public static void showDialog(Activity activity, String title, String message, String cancel, String confirm) {
        // With a null callback the confirm button only closes the dialog.
        showConfirmDialog(activity, title, message, cancel, confirm, null);
    }

    /**
     * 确认对话框，点击确认按钮时回调
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String cancel, String confirm,
                                         final DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        if (cancel != null) {
            // A null listener makes the cancel button just dismiss the dialog.
            builder.setNegativeButton(cancel, null);
        }
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        // show() touches the view hierarchy, so both methods must be called on the UI thread.
        builder.show();
    }
}
