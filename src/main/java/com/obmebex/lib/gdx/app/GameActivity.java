/*
 * Hosts the game as an Android activity: creation disposes any leftover GameLauncher, builds one
 * object per service, chooses Chinese or English for LocaleSettings from the device language, and
 * starts the push agent. As a ServiceLocator it hands those objects out by requested type through
 * get(). Resume and pause are passed to the GameLauncher singleton, and the activity is registered
 * with or unregistered from ActivityTracker. Permission requests store a single PermissionCallback
 * field that onRequestPermissionsResult later reads, so only the most recently supplied callback
 * hears a result.
 */
package com.obmebex.lib.gdx.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.badlogic.gdx.Gdx;
import com.umeng.message.PushAgent;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.locale.LocaleSettings;
import com.obmebex.gdx.service.EventLogger;
import com.obmebex.gdx.service.FileLoader;
import com.obmebex.gdx.service.KeyValueStore;
import com.obmebex.gdx.service.ProfileStore;
import com.obmebex.gdx.service.Recorder;
import com.obmebex.gdx.service.Reporter;
import com.obmebex.gdx.service.ServiceLocator;
import com.obmebex.gdx.service.SessionTracker;
import com.obmebex.lib.gdx.app.base.activity.BaseActivity;
import com.obmebex.lib.gdx.app.service.AnalyticsService;
import com.obmebex.lib.gdx.app.service.LocaleService;
import com.obmebex.lib.gdx.app.service.PaymentService;
import com.obmebex.lib.gdx.app.service.PlatformService;
import com.obmebex.lib.gdx.app.service.ShareService;
import com.obmebex.lib.gdx.app.service.SoundService;
import com.obmebex.lib.gdx.app.service.StorageService;
import com.obmebex.lib.tracker.ActivityTracker;

import java.util.Arrays;
import java.util.Locale;

public class GameActivity extends BaseActivity implements ServiceLocator {

    /**
     * Request code for the storage group; it is also the key getPermissionsFor switches on and the
     * requestCode handed back to callbacks.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1;

    /**
     * Read and write external storage are always checked and requested together under
     * REQUEST_STORAGE_PERMISSION.
     */
    private static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PlatformService platformService;

    private LocaleService localeService;

    private AnalyticsService analyticsService;

    private PaymentService paymentService;

    private ShareService shareService;

    private StorageService storageService;

    private SoundService soundService;

    /**
     * Written by requestPermissions and read by onRequestPermissionsResult; a second request made
     * before the first result arrives replaces it.
     */
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initServices, so a GameLauncher left by an earlier activity instance is
        // disposed before this instance builds its services.
        disposeServices();
        initServices();
        // Locale is set before onCreate returns, so anything reading LocaleSettings afterwards
        // sees Chinese or English.
        initLocale();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        //  Launcher onResume
        GameLauncher.getInstance().resume();
        //  Activity追踪
        ActivityTracker.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        //  Launcher onPause
        GameLauncher.getInstance().pause();
        //  Activity追踪
        ActivityTracker.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where the libGDX application or its listener was never
        // set up; then nothing is disposed.
        if (Gdx.app != null && Gdx.app.getApplicationListener() != null) {
            Gdx.app.getApplicationListener().dispose();
        }
    }

    @Override
    public <T> T get(Class<T> type) {
        // Checks run in this fixed order and the first match wins. isAssignableFrom is true when
        // type is the listed interface or one of its supertypes, so get(Object.class) returns
        // platformService. A type matching none of the seven returns null, and type.cast throws
        // ClassCastException when the held object is not an instance of type.
        if (type.isAssignableFrom(EventLogger.class)) {
            return type.cast(platformService);
        }
        if (type.isAssignableFrom(Reporter.class)) {
            return type.cast(localeService);
        }
        if (type.isAssignableFrom(SessionTracker.class)) {
            return type.cast(analyticsService);
        }
        if (type.isAssignableFrom(KeyValueStore.class)) {
            return type.cast(paymentService);
        }
        if (type.isAssignableFrom(ProfileStore.class)) {
            return type.cast(shareService);
        }
        if (type.isAssignableFrom(Recorder.class)) {
            return type.cast(storageService);
        }
        if (type.isAssignableFrom(FileLoader.class)) {
            return type.cast(soundService);
        }
        return null;
    }

    /**
     * 释放上次残留的GameLauncher
     */
    private void disposeServices() {
        // A null from getInstance means there is no launcher to dispose.
        if (GameLauncher.getInstance() != null) {
            GameLauncher.getInstance().dispose();
        }
    }

    /**
     * 新建各service，供get()返回
     */
    private void initServices() {
        // Each call creates fresh objects and replaces earlier ones; until onCreate has run, get()
        // returns null for every type.
        platformService = new PlatformService();
        localeService = new LocaleService();
        analyticsService = new AnalyticsService();
        paymentService = new PaymentService();
        shareService = new ShareService();
        storageService = new StorageService();
        soundService = new SoundService();
    }

    /**
     * 根据系统语言设置语言环境，非中文时为英文
     */
    private void initLocale() {
        // contains is applied to the language code, so any code containing "zh"
        // (Locale.CHINESE.getLanguage()) selects Chinese; every other language, e.g. "fr", falls
        // back to English.
        String lang = Locale.getDefault().getLanguage();
        if (lang.contains(Locale.CHINESE.getLanguage())) {
            LocaleSettings.setLocale(Locale.CHINESE);
        } else {
            LocaleSettings.setLocale(Locale.ENGLISH);
        }
    }

    public PermissionCallback getPermissionCallback() {
        return permissionCallback;
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    public boolean hasPermissions(int permissionCode) {
        // Starts true and turns false at the first permission that is not granted; a code with no
        // permission group gives an empty array, so the loop never runs and the result is true.
        boolean result = true;
        String[] permissions = getPermissionsFor(permissionCode);
        for (String permission : permissions) {
            int status = ActivityCompat.checkSelfPermission(this, permission);
            if (status != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        return result;
    }

    public void requestPermissions(int permissionCode, PermissionCallback callback) {
        setPermissionCallback(callback);
        // A null callback is stored too, clearing any earlier one. When a permission is missing,
        // the system dialog is shown and the outcome arrives later in onRequestPermissionsResult.
        if (!hasPermissions(permissionCode)) {
            String[] permissions = getPermissionsFor(permissionCode);
            ActivityCompat.requestPermissions(this, permissions, permissionCode);
        } else if (callback != null) {
            // When everything is already granted, the callback fires at once with one
            // PERMISSION_GRANTED entry per permission, e.g. two for the storage code. An unknown
            // code fires onGranted with empty arrays.
            String[] permissions = getPermissionsFor(permissionCode);
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            callback.onGranted(permissionCode, permissions, grantResults);
        }
    }

    private String[] getPermissionsFor(int permissionCode) {
        // Unknown codes yield an empty array instead of null, so callers can loop over the result
        // without a null check.
        String[] permissions = new String[0];
        switch (permissionCode) {
            case REQUEST_STORAGE_PERMISSION:
                permissions = STORAGE_PERMISSIONS;
                break;
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result decides: with the storage pair, granting read and denying
        // write still reports onGranted. An empty result array counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionCallback != null) {
                permissionCallback.onGranted(requestCode, permissions, grantResults);
            }
        } else {
            if (permissionCallback != null) {
                permissionCallback.onDenied(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * onGranted may arrive synchronously from requestPermissions or later from
     * onRequestPermissionsResult, with the same request code in both cases.
     */
    public interface PermissionCallback {

        public void onGranted(int requestCode, String[] permissions, int[] grantResults);

        public void onDenied(int requestCode, String[] permissions, int[] grantResults);

    }

}
