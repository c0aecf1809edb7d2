/*
 * Answers questions about installed packages by querying the Android PackageManager: whether a
 * package is installed, launchable or a system app, plus its info records, icon, and launch or
 * action intents. Most lookups use the application context from RmadContext.getApplication(),
 * while the icon, intent and launcher-query methods use the Context passed in. A missing package
 * yields false or null instead of an exception, so callers test the result rather than catching.
 * The class has no fields besides the shared instance, so each call is independent of earlier
 * ones.
 */
package com.obmebex.babyutil.pinyin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import lib.rmad.app.RmadContext;

/**
 * 获取安装的应用程序的一些信息帮助类
 *
 */
public class AppUtils {
    
    /**
     * Lazily created shared instance, null until the first getInstance call.
     */
    private static AppUtils instance = null;

    /**
     * 获取实例
     */
    public static AppUtils getInstance(){
        if(instance == null){
            instance = new AppUtils();
        }
        return instance;
    }
    
    /**
     * 某一个包名所对应的应用是否已安装
     * @param packageName 包名
     * @return true:已安装 false:未安装
     */
    public boolean isInstalled(String packageName) {
        boolean installed = false;
        // getPackageInfo throws NameNotFoundException for an unknown package, so reaching the next
        // line means it is installed. Flags 0 asks for no optional detail.
        try {
            RmadContext.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }
    
    /**
     * 是否有可运行的Intent
     * @param packageName
     */
    public boolean hasLaunchIntent(String packageName){
        boolean result = false;
        // Any exception from the lookup counts as no launch intent, not only a missing package. A
        // package that exists but declares no launcher entry also yields null, and so false.
        try {
            if(null != RmadContext.getApplication().
                    getPackageManager().getLaunchIntentForPackage(packageName)){
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
    
    /**
     * 是否是系统应用
     * @param packageName
     * @return true:是
     */
    public boolean isSystemApp(String packageName){
        boolean result = false;
        try {
            ApplicationInfo ai = RmadContext.getApplication().getPackageManager().
                    getApplicationInfo(packageName, 0);
            // Tests only the FLAG_SYSTEM bit of the flags mask; other bits set in flags do not
            // change the result.
            if((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        } 
        return result;
    }
    
    /**
     * 根据是否拥有LauncherIntent来获取应用
     */
    public List<ApplicationInfo> getLauncherApps(){
        // GET_META_DATA makes each returned ApplicationInfo carry its metaData bundle. The list
        // covers every installed application, launchable or not.
        List<ApplicationInfo> packages = RmadContext.getApplication().getPackageManager().
                        getInstalledApplications(PackageManager.GET_META_DATA);
        List<ApplicationInfo> launcherPackages = new ArrayList<ApplicationInfo>();

        for(int i=0; i<packages.size(); i++) { 
            // The try sits inside the loop, so a failure on one package is printed and skipped
            // while the scan goes on with the next.
            try{
                ApplicationInfo packageInfo = (ApplicationInfo)packages.get(i); 
                // A package is kept only when the PackageManager can build a launch intent for it.
                if(null != RmadContext.getApplication().getPackageManager().
                        getLaunchIntentForPackage(packageInfo.packageName)){
                    launcherPackages.add(packageInfo); 
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return launcherPackages;
    }
    
    /**
     * 获取ApplicationInfo
     * @param packageName
     */
    public ApplicationInfo getApplicationInfo2(String packageName){
        // Returns null instead of throwing when the package is not installed.
        ApplicationInfo appInfo = null;
        try{
            appInfo = RmadContext.getApplication().getPackageManager().
                    getApplicationInfo(packageName, 0);
        }catch(PackageManager.NameNotFoundException e){
            appInfo = null;
        }
        return appInfo;
    }
    
    /**
     * 获取PackageInfo
     * @param packageName
     */
    public PackageInfo getPackageInfo2(String packageName){
        // Same contract as getApplicationInfo2 but for PackageInfo: null for an unknown package.
        PackageInfo packageInfo = null;
        try{
            packageInfo = RmadContext.getApplication().getPackageManager().
                    getPackageInfo(packageName, 0);
        }catch(PackageManager.NameNotFoundException e){
            packageInfo = null;
        }
        return packageInfo;
    }
    
    /**
     * 获取应用程序图标
     *
     * @param context
     *            应用的Context
     * @param appInfo
     */
    public Drawable getAppIcon(Context context, ApplicationInfo appInfo) {
        PackageManager pm = context.getPackageManager();
        // getDrawableForDensity is used only on ICE_CREAM_SANDWICH_MR1 and later; older systems go
        // straight to loadIcon. loadIcon is also the result when every density attempt fails or
        // the resources can't be found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // 方法1
            try {
                Resources res = pm.getResourcesForApplication(appInfo);
                int iconId = appInfo.icon;
                // An icon id of 0 means no icon resource is declared, so the density loop is
                // skipped and loadIcon supplies the default.
                if (iconId != 0) {
                    // Densities are tried in this order and the first drawable that loads wins. A
                    // NotFoundException at one density just moves on to the next.
                    int[] aiDensity = { 320, 240, 213 };
                    for (int iDensity : aiDensity) {
                        try {
                            Drawable drawable = res.getDrawableForDensity(iconId,
                                    iDensity);
                            if (drawable != null) {
                                return drawable;
                            }
                        } catch (Resources.NotFoundException e) {
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // 方法2 默认
        return appInfo.loadIcon(pm);
    }
    
    
    
    /**
     * 获取应用的launchIntent
     *
     * @param context
     *            应用的Context
     * @param packageName
     *            需要获取Intent的应用的包名
     * @return 应用的launchIntent
     */
    public Intent getLaunchIntent(Context context, String packageName) {
        // Null when the package is unknown or has no launcher entry, so callers must check before
        // starting it.
        Intent LaunchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        return LaunchIntent;
    }
    
    /**
     * 获取应用包中的activityIntent
     *
     * @param context
     *            应用的Context
     * @param activityString
     *            activity的全路径
     * @return 应用的activityIntent
     */
    public Intent getActivityIntent(Context context, String activityString) {
        Intent activityIntent = null;
        try {
            // Class.forName resolves the name through this app's class loader, so only classes
            // loadable by this app can be targeted. An unknown name gives null.
            activityIntent = new Intent(context, Class.forName(activityString));
        } catch (ClassNotFoundException e) {
            activityIntent = null;
        }
        return activityIntent;
    }
    
    /**
     * 获取应用包中的actionIntent
     *
     * @param context
     *            应用的Context
     * @param actionString
     *            intent要执行的动作
     * @return 应用的actionIntent
     */
    public Intent getActionIntent(Context context, String actionString) {
        // The intent carries only the action, with no component or category, so the handler is
        // chosen by intent resolution when it is started.
        Intent actionIntent = new Intent();
        actionIntent.setAction(actionString);
        return actionIntent;
    }
    
    /**
     * 检测手机系统中是否有处理改Intent的应用
     *
     * @param context
     *            应用的Context
     * @param intent
     *            要检测的activity
     *
     * @return true:有; false:无.
     */
    public boolean canResolveIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 returns all matching activities. An empty list means nothing on the device
        // accepts the intent, and starting it would raise ActivityNotFoundException.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                0);
        return (list.size() > 0);
    }
    
    
    /**
     * 查询手机内所有支持的应用程序
     *
     * @param context
     *            应用的Context
     */
    public List<ResolveInfo> getInstalledLaunchers(Context context) {
        ArrayList<ResolveInfo> sInstalledApps = new ArrayList<ResolveInfo>();
        PackageManager packageManager = context.getPackageManager();
        // ACTION_MAIN plus CATEGORY_LAUNCHER matches home-screen entry points. There is one
        // ResolveInfo per matching activity, so a package with two launcher activities appears
        // twice.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(
                mainIntent, PackageManager.GET_META_DATA);
        {
            // Copies every result into a new ArrayList in the returned order, with no filtering.
            final int count = apps.size();
            for (int i = 0; i < count; i++) {
                ResolveInfo info = apps.get(i);
                // 处理每个应用程序获取信息
                sInstalledApps.add(info);
            }
        }
        return sInstalledApps;
    }
    
}
