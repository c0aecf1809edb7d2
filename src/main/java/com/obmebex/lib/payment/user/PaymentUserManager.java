/*
 * Holds the logged-in user's id and the last SMS code received, and runs phone-number login and
 * logout through UserClient. requestSmsCode keeps a six-digit code from the server and tells the
 * login fragment to start its countdown or show a failure. login must follow it, because it
 * compares the typed code with that kept code before sending the user id and device id to the
 * server. A successful login keeps the phone number as the user id and persists it under
 * VERSION_KEY, which restoreUserId reads back and clearUserId removes. logout asks the server to
 * unbind the user and, on "success", clears the stored id and the product list and leaves the
 * screen.
 */
package com.obmebex.lib.payment.user;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.PaymentR;
import com.obmebex.lib.payment.client.UserClient;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.result.LoginResult;
import com.obmebex.lib.payment.view.login.PaymentLoginFragment;

import java.util.HashMap;
import java.util.Map;

import lib.rmad.app.PersistentViewState;
import lib.rmad.app.RmadContext;
import lib.rmad.device.Device;

/**
 * 用户登录manager类
 */
public class PaymentUserManager {
    public static final String TAG = "PaymentUserManager";

    /**
     * Creates the shared instance on the first call and returns that same one afterwards, so the
     * user id and SMS code held here are shared by every caller.
     */
    public static PaymentUserManager getInstance() {
        if (instance == null) {
            instance = new PaymentUserManager();
        }

        return instance;
    }

    /**
     * Asks the server for a code for phoneNumber and reports back to fragment. Both callbacks do
     * nothing once the fragment is null or detached, so a late reply neither changes smsCode nor
     * touches views. A reply that is not exactly six digits counts as a failure and drops any
     * earlier code, so an old code can no longer be used to log in.
     */
    public void requestSmsCode(String phoneNumber, final PaymentLoginFragment fragment) {
        new UserClient().requestSmsCode(phoneNumber, new UserClient.SmsCodeCallback() {
            @Override
            public void onResponse(String smsCode) {
                if (fragment == null || fragment.getActivity() == null) return;
                if (isValidSmsCode(smsCode)) {
                    PaymentUserManager.this.smsCode = smsCode;
                    fragment.startCountDown();
                } else {
                    PaymentUserManager.this.smsCode = null;
                    fragment.onSmsCodeFailed();
                }
            }

            @Override
            public void onError() {
                if (fragment == null || fragment.getActivity() == null) return;

                PaymentUserManager.this.smsCode = null;
                fragment.onSmsCodeFailed();
            }
        });
    }

    /**
     * Fails at once, with no network call, unless smsCode equals the code kept from the last
     * successful requestSmsCode; when no code is kept (none requested, or the request failed) this
     * always fails. Otherwise it sends the phone as user_id plus this device's id and turns the
     * server reply into a LoginResult for loginCallback.
     */
    public void login(String phoneNumber, String smsCode, PaymentManager.OrderCallback loginCallback) {
        final PaymentManager.OrderCallback mloginCallback = loginCallback;
        final String phone = phoneNumber;

        if (this.smsCode == null || !this.smsCode.equals(smsCode)) {
            if (mloginCallback != null)
                mloginCallback.onOrderFailure(new LoginResult(1, 2));
            return;
        }

        Map<String, String> loginInfo = new HashMap<>();
        loginInfo.put("user_id", phoneNumber);
        loginInfo.put("device", Device.getDeviceid(RmadContext.getApplication()));

        new UserClient().login(loginInfo, new UserClient.LoginCallback() {
            @Override
            public void onResponse(String result) {
                // Only the exact reply "login_failure" is treated as a rejection; any other string
                // counts as success.
                if (result.equals("login_failure")) {
                    if (mloginCallback != null)
                        mloginCallback.onOrderFailure(new LoginResult(1, 3));
                } else {
                    // The phone number becomes the user id and is persisted, so restoreUserId can
                    // read it back.
                    PaymentUserManager.this.userId = phone;
                    PaymentUserManager.this.saveUserId();
                    if (mloginCallback != null) mloginCallback.onOrderSuccess(new LoginResult(0));
                }
            }

            @Override
            public void onError() {
                if (mloginCallback != null)
                    mloginCallback.onOrderFailure(new LoginResult(1, 1));
            }
        });
    }

    private void saveUserId() {
        PersistentViewState.put(VERSION_KEY, userId);
    }

    /**
     * Leaves userId unchanged when nothing was saved under VERSION_KEY.
     */
    public void restoreUserId() {
        if (PersistentViewState.containsKey(VERSION_KEY)) {
            userId = PersistentViewState.get(VERSION_KEY, String.class);
        }
    }

    /**
     * user id getter
     *
     * @return 用户id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * setter 用户id
     *
     * @param id 用户id
     */
    public void setUserId(String id) {
        userId = id;
    }


    /**
     * 注销
     *
     * @param fragment 注销界面的fragment，方便更新界面
     */
    public void logout(final Fragment fragment) {
        // Sends the current userId, which is null if no login or restoreUserId has set it,
        // together with the device id.
        Map<String, String> logoutInfo = new HashMap<>();
        logoutInfo.put("user_id", userId);
        logoutInfo.put("device", Device.getDeviceid(RmadContext.getApplication()));

        new UserClient().unbindUser(logoutInfo, new UserClient.UnbindCallback() {
            @Override
            public void onResponse(String result) {
                if (fragment != null && fragment.getActivity() != null) {
                    // Only the exact reply "success" clears local state; any other reply leaves
                    // the user logged in and shows nothing. Because everything sits inside the
                    // attached-fragment check, nothing is cleared if the fragment has gone.
                    if (result.equals("success")) {
                        Toast.makeText(fragment.getActivity(), PaymentR.StringResources.login_out_success, Toast.LENGTH_SHORT).show();
                        //清除本地user id
                        PaymentUserManager.this.clearUserId();
                        // 清除本地付款列表
                        PaymentProductManager.getInstance().clear();
                        //返回按钮
                        fragment.getActivity().onBackPressed();

                    }
                }
            }

            @Override
            public void onError() {
                if (fragment != null && fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), PaymentR.StringResources.login_out_failure, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Clears both the in-memory id and the persisted copy, so a later restoreUserId finds nothing.
     */
    public void clearUserId() {
        userId = null;
        PersistentViewState.remove(VERSION_KEY);
    }

    /**
     * 验证输入的sms code是否合法
     */
    public static boolean isValidSmsCode(String code) {
        // The whole string must be exactly six digits: "123456" passes, while "12345" and "12345a"
        // fail. Empty or null input returns false before the match.
        String telRegex = "\\d{6}";

        if (TextUtils.isEmpty(code)) return false;
        else return code.matches(telRegex);
    }

    /**
     * Key for the persisted user id; if it changes, restoreUserId can no longer find ids saved
     * under the old key.
     */
    private static final String VERSION_KEY = "persistent_payment_user_v1.0";
    public static PaymentUserManager instance;
    private String userId;
    /**
     * Code from the last successful requestSmsCode; it is null when none was received or after a
     * failed request, and then login fails.
     */
    private String smsCode;

    private PaymentUserManager() {
    }
}
