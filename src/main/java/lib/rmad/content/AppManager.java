package lib.rmad.content;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import lib.rmad.app.RmadContext;

/**
 * Package queries for the application held by RmadContext; the methods taking a Context use that
 * Context's PackageManager instead.
 */
public class AppManager {

    private static AppManager sInstance;

    /**
     * Created lazily on first call. The class keeps no state, so every instance behaves the same.
     */
    public static AppManager getInstance() {
        if (sInstance == null)
            sInstance = new AppManager();
        return sInstance;
    }

    /**
     * Checks if package installed on device
     *
     * @return true if it is.
     */
    public boolean isInstalled(String packageName) {
        // Starts true; only NameNotFoundException turns it false.
        boolean isInstalled = true;
        try {
            RmadContext.getApplication().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Checks if application has launcher icon.
     *
     * @return true if it has.
     */
    public boolean isLauncherApp(String packageName) {
        boolean hasLauncher = false;

        // Any exception from the lookup is swallowed and reported as no launcher.
        try {
            Intent mainIntent = RmadContext.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            if (mainIntent != null) {
                hasLauncher = true;
            }
        } catch (Exception e) {
        }

        return hasLauncher;
    }

    /**
     * Checks if package is a system application
     *
     * @return true if it is.
     */
    public boolean isSystemApp(String packageName) {
        // An unknown package also gives false, the same answer as an installed non-system app.
        boolean isSystemApp = false;
        try {
            ApplicationInfo info = RmadContext.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
            isSystemApp = ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return isSystemApp;
    }

    /**
     * @return Creates and returns the list of applications
     */
    public List<ApplicationInfo> getLauncherApps() {

        // Keeps only packages that have a launch intent. An exception for one entry is logged and
        // that entry skipped, so the rest are still checked.
        List<ApplicationInfo> packages = RmadContext.getApplication().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        List<ApplicationInfo> appPackages = new ArrayList<ApplicationInfo>();
        for (int i = 0; i < packages.size(); i++) {
            try {
                ApplicationInfo applicationInfo = packages.get(i);
                if (RmadContext.getApplication().getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName) != null) {
                    appPackages.add(applicationInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return appPackages;
    }

    /**
     * Returns null when the package is not found.
     */
    public ApplicationInfo getApp(String packageName) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = RmadContext.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {}
        return appInfo;
    }

    /**
     * Returns null when the package is not found.
     */
    public PackageInfo getPackage(String packageName) {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = RmadContext.getApplication().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {}
        return pkgInfo;
    }

    /**
     * Gets the best icon. If it's android 4.0.3 and more limits some icon
     * sizes, that is why we need to get best icon.
     */
    public Drawable getHiResIcon(Context context, ApplicationInfo appInfo) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        // getDrawableForDensity exists only from API 15, so older devices go straight to loadIcon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                Resources resources = pm.getResourcesForApplication(appInfo);
                int iconId = appInfo.icon;
                // An id of 0 means the app declares no icon resource. It falls through to
                // loadIcon.
                if (iconId != 0) {
                    // Tried in order XHIGH (320 dpi), HIGH (240), TV (213); the first non-null
                    // drawable wins.
                    int[] densities = new int[]{DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_HIGH,
                            DisplayMetrics.DENSITY_TV};
                    for (int density : densities) {
                        try {
                            icon = resources.getDrawableForDensity(iconId, density);
                            if (icon != null) {
                                return icon;
                            }
                        } catch (Resources.NotFoundException e) {
                            // Icon was not found for this density.
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // Reached on API below 15, icon id 0, unreadable package resources, or when no listed
        // density yields a drawable.
        icon = appInfo.loadIcon(pm);
        return icon;
    }

    /**
     * Gets the launch intent of the given package.
     *
     * @param context
     * @param packageName Target app's package name.
     * @return launch intent, or null if the package has none.
     */
    public Intent createPackageIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * Creates intent for activity by using context and related activity name.
     *
     * @param context      Context object to instantiate class.
     * @param activityName Related activity name.
     * @return Intent object to start that activity, or null if the class is not found.
     */
    public Intent createActivityIntent(Context context, String activityName) {
        Intent intent = null;
        try {
            intent = new Intent(context, Class.forName(activityName));
        } catch (ClassNotFoundException e) {
        }
        return intent;
    }

    /**
     * Creates intent of custom action.
     *
     * @param context Context object to create main intent.
     * @param action  Related custom action name.
     * @return Intent object to start that activity.
     */
    public Intent createActionIntent(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return intent;
    }

    /**
     * Check if it is possible to handle that intent
     */
    public boolean canHandle(Context context, Intent data) {
        PackageManager mgr = context.getPackageManager();
        List<ResolveInfo> list = mgr.queryIntentActivities(data, 0);
        // Flags 0 applies no MATCH_DEFAULT_ONLY filter, so activities without CATEGORY_DEFAULT
        // also count as handlers.
        return list.size() > 0;
    }

    /**
     * Alernative way to find apps
     */
    public List<ResolveInfo> getLauncherAppsAlternative(Context context) {
        // Lists one entry per launcher activity, unlike getLauncherApps, so a package with two
        // launcher activities appears twice. The returned list is new and belongs to the caller.
        ArrayList<ResolveInfo> sInstalledApps = new ArrayList<ResolveInfo>();
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        final List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent,
                PackageManager.GET_META_DATA);

        final int count = apps.size();
        for (int i = 0; i < count; i++) {
            ResolveInfo info = apps.get(i);
            sInstalledApps.add(info);
        }

        return sInstalledApps;

    }


}
