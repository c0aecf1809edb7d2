/*
 * Login screen where the user enters a phone number, requests an SMS code and then logs in through
 * PaymentUserManager. Whether the phone field holds a valid number decides if the SMS button can
 * be used. After a code request, PaymentUserManager calls back into startCountDown or
 * onSmsCodeFailed. A valid code starts a 60-second SmsCountDown that keeps the button disabled;
 * countingDown, millisRemaining and pausedAt are shared by the timer, onPause and onResume so the
 * countdown goes on with the time left after the screen returns. After login, the action read from
 * the activity's intent in onCreate decides whether to open payment or restore purchases.
 */
package com.obmebex.lib.payment.view.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.PaymentR;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.user.PaymentUserManager;
import com.obmebex.lib.payment.result.LoginResult;
import com.obmebex.lib.payment.result.PaymentResult;

/**
 * 登录界面，通过手机号和短信验证码登录
 */
public class PaymentLoginFragment extends Fragment {
    /**
     * Intent extra key whose string value becomes action; a value other than ACTION_PAYMENT or
     * ACTION_RESTORE makes a successful login only clear the code field and the hint.
     */
    public static final String ACTION_LOGIN = "login.action";
    public static final String ACTION_PAYMENT = "login.action.payment";
    public static final String ACTION_RESTORE = "login.action.restore";

    /**
     * The button shows whole seconds left as millisUntilFinished / 1000, so 45 300 ms left shows
     * 45.
     */
    public static final int COUNTDOWN_MS = 60 * 1000;
    public static final int TICK_INTERVAL_MS = 1000;

    private PaymentUserManager userManager = PaymentUserManager.getInstance();
    /**
     * Lets the anonymous listeners below refer to the fragment, since this inside them means the
     * listener.
     */
    private PaymentLoginFragment self = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the ACTION_LOGIN extra, the login is taken to be for payment, so success opens
        // the pay screen.
        if (getActivity().getIntent().hasExtra(ACTION_LOGIN)) {
            action = getActivity().getIntent().getStringExtra(ACTION_LOGIN);
        } else {
            action = ACTION_PAYMENT;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(PaymentR.LayoutResources.fragment_payment_login, container, false);
        phoneEdit = (EditText) rootView.findViewById(PaymentR.IdResources.txt_phone_number);
        smsCodeEdit = (EditText) rootView.findViewById(PaymentR.IdResources.txt_sms_code);
        smsCodeButton = (Button) rootView.findViewById(PaymentR.IdResources.btn_sms_code);
        registerButton = (Button) rootView.findViewById(PaymentR.IdResources.btn_register);
        backButton = (ImageView) rootView.findViewById(PaymentR.IdResources.btn_back);
        errorHint = (TextView) rootView.findViewById(PaymentR.IdResources.error_hint);

        // Starts disabled; resetSmsButton enables it once the phone field passes isValidPhone.
        disableSmsButton();

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-checks the number to enable or disable the SMS button, but not
                // while a countdown runs, which would otherwise make the button usable again
                // early.
                if(!countingDown) resetSmsButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in the code field clears any earlier error message.
                errorHint.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smsCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot send several requests; the
                // outcome comes back through startCountDown or onSmsCodeFailed.
                disableSmsButton();
                smsCodeButton.setText(PaymentR.StringResources.sending_sms_code);
                userManager.requestSmsCode(phoneEdit.getText().toString(), self);
                // 聚焦验证码输入框并弹出软键盘
                smsCodeEdit.requestFocus();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
                        toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接退出登录界面
                getActivity().onBackPressed();
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = phoneEdit.getText().toString();
                String smsCode = smsCodeEdit.getText().toString();
                // The phone is checked first, so when both fields are invalid only the phone error
                // shows. The code must pass the same six-digit rule PaymentUserManager uses before
                // login is called.
                if (!isValidPhone(phoneNumber)) {
                    errorHint.setText(PaymentR.StringResources.register_phone_number_error);
                    return;
                } else if (!PaymentUserManager.isValidSmsCode(smsCode)) {
                    errorHint.setText(PaymentR.StringResources.login_error_sms);
                    return;
                }

                userManager.login(phoneNumber, smsCode, new PaymentManager.OrderCallback() {
                    @Override
                    public void onOrderSuccess(LoginResult response) {
                        // self is never reassigned from this, so in effect this only guards
                        // against the fragment having detached when the reply arrives.
                        if (self == null || self.getActivity() == null) return;

                        Toast.makeText(self.getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();

                        self.clearSmsCode();
                        errorHint.setText("");
                        if (action.equals(ACTION_PAYMENT)) {
                            // 若登录成功，则跳转至付款页面
                            PaymentManager.getInstance().startPayActivity(self.getActivity());
                            // The login activity is finished after starting the pay screen, so it
                            // is not left beneath it.
                            getActivity().finish();
                        } else if (action.equals(ACTION_RESTORE)) {
                            // 若登陆成功，恢复购买
                            final FragmentActivity activity = self.getActivity();
                            PaymentProductManager.getInstance().fetchProductIds(new PaymentProductManager.ProductCallback() {
                                @Override
                                public void onSuccess() {
                                    // Restore results go to the payment callback held by
                                    // PaymentManager, and the activity finishes after success and
                                    // failure alike.
                                    if (PaymentManager.getInstance().getPaymentCallback() != null) {
                                        PaymentManager.getInstance().getPaymentCallback().onOrderSuccess(new PaymentResult(0,
                                                activity.getResources().getString(PaymentR.StringResources.restore_success)));
                                    }
                                    activity.finish();
                                }

                                @Override
                                public void onFailure() {
                                    if (PaymentManager.getInstance().getPaymentCallback() != null) {
                                        PaymentManager.getInstance().getPaymentCallback().onOrderFailure(new PaymentResult(1, 1));
                                    }
                                    activity.finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onOrderFailure(LoginResult response) {
                        if (self == null || self.getActivity() == null) return;

                        Toast.makeText(self.getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        // The failure message is shown both as a toast and in the hint text.
                        errorHint.setText(response.getMessage());
                    }
                });
            }
        });

        return rootView;
    }

    /**
     * Called by PaymentUserManager when the code request fails or returns something other than six
     * digits. resetSmsButton sets the button's state from the phone field, and then the label is
     * replaced with the retry text.
     */
    public void onSmsCodeFailed() {
        if (getActivity() != null)
            Toast.makeText(getActivity(), PaymentR.StringResources.get_sms_code_failure,
                    Toast.LENGTH_SHORT).show();

        resetSmsButton();
        smsCodeButton.setText(PaymentR.StringResources.get_sms_code_again);
    }

    /**
     * Called by PaymentUserManager after a valid code arrives; each tick sets countingDown and
     * keeps the button disabled, showing the seconds left.
     */
    public void startCountDown() {
        countDownTimer = new SmsCountDown(COUNTDOWN_MS, TICK_INTERVAL_MS);
        //启动倒计时
        countDownTimer.start();
    }

    private class SmsCountDown extends CountDownTimer {
        private SmsCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // countingDown is cleared before resetSmsButton so that phone edits control the button
            // again.
            countingDown = false;
            resetSmsButton();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks after the fragment has detached do nothing, because getResources and the views
            // need an attached fragment.
            if (getActivity() == null || !isAdded()) return;

            countingDown = true;
            disableSmsButton();
            smsCodeButton.setText(String.format(getResources().getString(PaymentR.StringResources.send_sms_code), String.valueOf(millisUntilFinished / 1000)));
            // Kept so onResume can work out how much time was left when the screen paused.
            millisRemaining = millisUntilFinished;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown goes on with the time left minus the time spent paused. For example, 40
        // 000 ms left and a 15 000 ms pause give a new 25 000 ms timer, while a 50 000 ms pause
        // gives a negative rest and the button is reset at once.
        if (countingDown) {
            long pausedFor = System.currentTimeMillis() - pausedAt;
            long restTime = millisRemaining - pausedFor;

            if (restTime > 0) {
                countDownTimer = new SmsCountDown(restTime, TICK_INTERVAL_MS);
                countDownTimer.start();
            } else {
                resetSmsButton();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countingDown) {
            // The timer is stopped while paused so no ticks touch the views in the background, and
            // pausedAt records the moment for onResume.
            countDownTimer.cancel();
            pausedAt = System.currentTimeMillis();
        }
    }

    private void disableSmsButton() {
        smsCodeButton.setClickable(false);
        smsCodeButton.setEnabled(false);
        smsCodeButton.setBackgroundResource(PaymentR.DrawableResources.rect_grey);
    }

    private void enableSmsButton() {
        smsCodeButton.setClickable(true);
        smsCodeButton.setEnabled(true);
        smsCodeButton.setBackgroundResource(PaymentR.DrawableResources.btn_smscode_active);
    }

    private boolean isValidPhone(String phoneNumber) {
        // Needs eleven digits starting with 1: "13812345678" passes, while "23812345678" or a
        // ten-digit number fails. Empty or null input is rejected before the match.
        String telRegex = "[1]\\d{10}";

        if (TextUtils.isEmpty(phoneNumber)) return false;
        else return phoneNumber.matches(telRegex);
    }

    /**
     * Also zeroes millisRemaining, the time onResume would resume from.
     */
    private void resetSmsButton() {
        smsCodeButton.setText(PaymentR.StringResources.get_sms_code);
        millisRemaining = 0;
        // 根据手机号的输入情况设置验证码按钮可用状态
        String phone = phoneEdit.getText().toString();
        if (isValidPhone(phone)) {
            enableSmsButton();
        } else {
            disableSmsButton();
        }
    }

    public void clearSmsCode() {
        // Called after a successful login so the used code is not left in the field.
        smsCodeEdit.setText("");
    }

    View rootView;
    EditText phoneEdit, smsCodeEdit;
    Button smsCodeButton, registerButton;
    ImageView  backButton;
    TextView errorHint;
    /**
     * Countdown state shared by SmsCountDown, onPause and onResume.
     */
    private SmsCountDown countDownTimer;
    private long millisRemaining = 0;
    private long pausedAt = 0;
    private boolean countingDown = false;
    /**
     * Set once in onCreate from the intent and compared with ACTION_PAYMENT and ACTION_RESTORE
     * after login.
     */
    String action;
}
