package lib.rmad.app;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.WeakHashMap;

/***
 * DialogUtil: one progress dialog per activity, shown and dismissed on the
 * activity's UI thread.
 */
public class DialogUtil {
	private static WeakHashMap<Activity, ProgressDialog> mProgressDialogs = new WeakHashMap<Activity, ProgressDialog>();

	public static void showProgressDialog(final Activity activity, final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialog dialog = mProgressDialogs.get(activity);
				if (dialog == null) {
					dialog = new ProgressDialog(activity);
					mProgressDialogs.put(activity, dialog);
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
				ProgressDialog dialog = mProgressDialogs.remove(activity);
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}
}
