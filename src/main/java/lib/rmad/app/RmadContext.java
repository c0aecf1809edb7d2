/*
 * Holds the process-wide Application and PersistentStorage in static fields set through their
 * setters, and answers device queries through system services looked up from that application.
 * setApplication must run before any query method, because those methods dereference the
 * application without a null check. The debuggable flag is computed once from the package info and
 * then cached.
 */
package lib.rmad.app;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.util.List;

import lib.rmad.device.Device;
import lib.rmad.io.PersistentStorage;

/***
 * RmadContext corresponds to the application context for Rmad.
 */
public class RmadContext {
	private static Application mApplication;
	private static PersistentStorage mPersistentStorage;
	/**
	 * A null Boolean means the flag has not been computed yet; after the first call it holds the
	 * answer, including the fallback false.
	 */
	private static Boolean isDebugBuild = null;

	public static Application getApplication() {
		return mApplication;
	}

	public static void setApplication(Application application) {
		mApplication = application;
	}

	public static PersistentStorage getPersistentStorage() {
		return mPersistentStorage;
	}

	public static void setPersistentStorage(PersistentStorage persistentStorage) {
		mPersistentStorage = persistentStorage;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void killBackgroundApps() {
		// The work runs on AsyncTask's shared executor, so the call returns at once; each running
		// process that the activity manager lists is passed by name to killBackgroundProcesses.
		AsyncTask.execute(new Runnable() {

			@Override
			public void run() {
				ActivityManager activityManager = (ActivityManager) mApplication
						.getSystemService(Context.ACTIVITY_SERVICE);
				List<RunningAppProcessInfo> runningApps = activityManager
						.getRunningAppProcesses();
				int size = runningApps.size();
				for (int i = 0; i < size; i++) {
					activityManager
							.killBackgroundProcesses(runningApps.get(i).processName);
				}
			}
		});
	}

	public static boolean isDebugBuild() {
		if (isDebugBuild == null) {
			PackageManager pm = getApplication().getPackageManager();
			try {
				PackageInfo pi = pm.getPackageInfo(getApplication()
						.getPackageName(), 0);
				// FLAG_DEBUGGABLE is tested with a bitwise AND, so other bits set in flags do not
				// affect the result.
				isDebugBuild = (pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			} catch (NameNotFoundException e) {
				Log.e("RmadContext", "isDebugBuild", e);
				// A lookup failure is logged and cached as false, so it is never retried.
				isDebugBuild = false;
			}
		}
		return isDebugBuild;
	}

	public static boolean isConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which reads here as not
		// connected.
		return (networkInfo != null && networkInfo.isConnected());
	}

	public static boolean isMobileConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and Wi-Fi are looked up separately by network type, and a null entry counts as
		// not connected.
		NetworkInfo mobile = connectivity
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (mobile != null && mobile.isConnected());
	}

	public static boolean isWifiConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connectivity
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (wifi != null && wifi.isConnected());
	}

	public static boolean isScreenOn() {
		PowerManager pm = (PowerManager) getApplication()
				.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}

	public static String getDeviceId() {
		return Device.getDeviceid(getApplication());
	}
}
