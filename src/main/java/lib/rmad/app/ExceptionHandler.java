/*
 * Logs an exception's message and shows it in a short toast on the application context. Exceptions
 * without a message are ignored, and a RuntimeException raised by the toast is swallowed.
 */
package lib.rmad.app;

import android.util.Log;
import android.widget.Toast;

/***
 * General exception handler function
 */

public class ExceptionHandler {
	public static void handleException(Exception e) {
		if (e == null || e.getMessage() == null)
			return;
		Log.e(ExceptionHandler.class.getSimpleName(), e.getMessage());
		try {
			Toast.makeText(RmadContext.getApplication(), e.getMessage(),
					Toast.LENGTH_SHORT).show();
		} catch (RuntimeException rex) {
			// ignored
		}
	}
}
