/*
 * Decides whether the app may run on this device and reports the answer through a Callback, either
 * at once or after an asynchronous server request. check stores the callback in a field and routes
 * by mode. The none mode grants. The web mode relies only on when the server last approved the
 * device. The local mode first requires the device id to appear in a bundled asset list, then
 * consults a cached server result and its age. The server outcome and the approval time persist in
 * PersistentViewState across launches, so a later check reads what handleServerResponse wrote.
 * Denials that go through showLicenseDialog reach the callback only after the user taps the
 * dialog's single button.
 */
package com.obmebex.lib.licensing;

import android.app.Activity;
import android.content.DialogInterface;
import android.app.AlertDialog;

import com.obmebex.lib.licensing.data.Device;
import com.obmebex.lib.licensing.device.DeviceClient;

import lib.rmad.app.PersistentViewState;
import lib.rmad.app.RmadContext;
import lib.rmad.content.AssetHelper;

public class LicenseChecker {

    // 验证类型，用于判断是否需要验证设备序列号是否有权使用软件
    public static final String VERIFY_NONE = "none";
    public static final String VERIFY_WEB = "web";
    public static final String VERIFY_LOCAL = "local";

    // 服务器验证请求类型：首次验证请求失败时拒绝，复验请求失败时仍然通过
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_FALLBACK = 1;

    // 两周内无需再次联网验证
    public static final long VERIFY_INTERVAL_MS = 1000 * 60 * 60 * 24 * 14;

    private Activity activity;
    /**
     * Set by each check call and read when a server reply or dialog tap arrives, so a newer check
     * also receives replies still in flight from an earlier one. It is null until check has run,
     * which the null tests throughout allow for.
     */
    private Callback callback;

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public LicenseChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The mode is compared with equals on the given string, so a null type throws, and any
     * unrecognised mode, such as "Web" in a different case, is denied at once.
     */
    public void check(String type, Callback callBack) {
        this.callback = callBack;
        if (type.equals(VERIFY_NONE)) {
            callBack.onGranted();
        } else if (type.equals(VERIFY_WEB)) {
            // Web mode never reads the device list. For example, an approval 3 days ago grants
            // without any network use, while an approval 15 days ago, or none at all, starts a
            // primary request.
            checkWeb();
        } else if (type.equals(VERIFY_LOCAL)) {
            checkLocal();
        } else {
            callBack.onDenied();
        }
    }

    // web验证：到期后向服务器验证，未到期直接通过
    private void checkWeb() {
        if (isVerificationExpired()) {
            // Connectivity is not tested here. When offline, DeviceClient shows a network toast
            // and reports an error, which a primary request turns into a denial.
            requestServerCheck(TYPE_PRIMARY);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    // 本地验证：设备序列号需存在于授权文件中
    private void checkLocal() {
        // 检查的序列号列表中是否有当前设备序列号
        if (isDeviceAuthorized()) {
            // 检查上次向服务器进行的验证是否为true
            if (getServerVerification()) {
                // 检查是否已超过两周
                if (isVerificationExpired()) {
                    // 已联网则向服务器复验，否则直接通过
                    if (RmadContext.isConnected()) {
                        // A fresh install reaches this point first, because the cached result
                        // defaults to true and the stored date to 0. Here a failed request still
                        // grants, so only an explicit "false" reply revokes access.
                        requestServerCheck(TYPE_FALLBACK);
                    } else {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    }
                } else {
                    // 两周内无需复验，直接通过
                    if (callback != null) {
                        callback.onGranted();
                    }
                }
            } else {
                // 上次服务器验证未通过，需联网重新验证
                if (RmadContext.isConnected()) {
                    // On this primary path, an error denies outright, and any reply other than
                    // "true" denies by way of the dialog.
                    requestServerCheck(TYPE_PRIMARY);
                } else {
                    if (callback != null) {
                        callback.onDenied();
                    }
                }
            }
        } else {
            // 如果不存在设备序列号，则需提供设备序列号和客服邮箱联系信息
            showLicenseDialog();
        }
    }

    /**
     * Uses the callback stored by the last check. If this is called before any check, results are
     * still persisted but no callback fires.
     */
    public void requestServerCheck(final int type) {
        DeviceClient deviceClient = new DeviceClient();
        deviceClient.requestDeviceLicense(RmadContext.getDeviceId(), new DeviceClient.DeviceCallback() {
            @Override
            public void onResponse(String response) {
                handleServerResponse(response, type);
            }

            @Override
            public void onError() {
                // An error covers no connectivity, an HTTP failure and an empty body. A primary
                // request denies without showing the dialog, while a fallback request lets the
                // user through.
                if (type == TYPE_PRIMARY) {
                    if (callback != null) {
                        callback.onDenied();
                    }
                } else if (type == TYPE_FALLBACK) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }
            }
        });
    }

    // 处理服务器返回结果
    private void handleServerResponse(String response, int type) {
        // Only the exact body "true" counts as approval; surrounding whitespace or a different
        // case would not match. The approval time is written only here, which restarts the 14-day
        // window.
        if (response.equals("true")) {
            saveServerVerification(true);
            saveVerifyDate();
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            // 首次验证情况时，以及后续验证明确拒绝时才会本地保存并提示，否则不做处理
            if (type == TYPE_PRIMARY ||
                    (type == TYPE_FALLBACK && response.equals("false"))) {
                // Storing false sends the next local check past the date test straight to a new
                // primary request.
                saveServerVerification(false);
                showLicenseDialog();
            }
        }
    }

    // 设备标示符不在列表或服务器验证被拒绝的情况下弹出此对话框
    private void showLicenseDialog() {
        // The dialog must be built on the UI thread, and runOnUiThread runs it immediately when
        // the caller is already on that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The message format receives the device id and then the support contact, so the
                // string resource needs two placeholders in that order.
                builder.setTitle(activity.getResources().getString(R.string.licensing_title))
                        .setMessage(String.format(
                                activity.getResources().getString(R.string.licensing_message),
                                RmadContext.getDeviceId(), LicensingConstants.SUPPORT_EMAIL)
                        )
                        .setCancelable(false)
                        .setPositiveButton(activity.getResources().getString(R.string.licensing_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog cannot be cancelled and has only this button, so it
                                // always ends in a denial, and only after the tap.
                                if (callback != null) {
                                    callback.onDenied();
                                }
                            }
                        });
                builder.show();
            }
        });
    }

    // 两周是否到期检查
    private boolean isVerificationExpired() {
        long last = getVerifyDate();
        // A stored 0 means never approved and counts as expired. Approval at time T expires from T
        // + 1,209,600,000 ms (14 days) onward, with the boundary itself included. The interval
        // constant is multiplied in int, but its value stays below the int limit.
        return (last == 0 || System.currentTimeMillis() - last >= VERIFY_INTERVAL_MS);
    }

    // 授权文件的序列号列表中是否存在设备标示符
    private boolean isDeviceAuthorized() {
        // The list is read from the bundled asset on every call. A null object or a null list
        // means the device is not authorized.
        Device data = AssetHelper.getJsonObject(
                LicensingConstants.LICENSE_FILE_PATH, Device.class);

        if (data != null && data.getDevices() != null) {
            for (String id : data.getDevices()) {
                // This is an exact, case-sensitive comparison with the current device id.
                if (id.equals(RmadContext.getDeviceId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void saveServerVerification(Boolean verification) {
        PersistentViewState.put(LicensingConstants.SERVER_VERIFICATION_KEY, verification);
    }

    private Boolean getServerVerification() {
        // Returns true when nothing is stored yet, so a listed device that has never been checked
        // is treated as previously approved.
        return PersistentViewState.get(LicensingConstants.SERVER_VERIFICATION_KEY, Boolean.class, true);
    }

    private void saveVerifyDate() {
        PersistentViewState.put(LicensingConstants.VERIFY_DATE_KEY, System.currentTimeMillis());
    }

    private long getVerifyDate() {
        // Returns 0 when nothing is stored, which isVerificationExpired treats as expired.
        return PersistentViewState.get(LicensingConstants.VERIFY_DATE_KEY, Long.class, 0L);
    }
}
