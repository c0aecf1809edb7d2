/*
 * Reuses one ProgressDialog per activity for new messages while that dialog is still reachable.
 * Both methods post their work through runOnUiThread, so they can be called from any thread.
 * Activities are weak keys and dialogs are held through WeakReference.
 */
package lib.rmad.app;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/***
 * DialogUtil: one progress dialog per activity, shown and dismissed on the
 * activity's UI thread.
 */
public class DialogUtil {
	private static WeakHashMap<Activity, WeakReference<ProgressDialog>> mProgressDialogs = new WeakHashMap<Activity, WeakReference<ProgressDialog>>();

	public static void showProgressDialog(final Activity activity, final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WeakReference<ProgressDialog> ref = mProgressDialogs.get(activity);
				// A cleared reference counts as no dialog, so a new one is made and stored.
				ProgressDialog dialog = ref != null ? ref.get() : null;
				if (dialog == null) {
					dialog = new ProgressDialog(activity);
					mProgressDialogs.put(activity, new WeakReference<ProgressDialog>(dialog));
				}
				dialog.setMessage(message);
				dialog.show();
			}
		});
	}

	public static void dismissProgressDialog(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The entry is removed, so the next show call makes a fresh dialog.
				WeakReference<ProgressDialog> ref = mProgressDialogs.remove(activity);
				ProgressDialog dialog = ref != null ? ref.get() : null;
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}
}
