/*
 * Connects the profile store to the payment library: owning a profile means a purchased product.
 * Buying and restoring need a signed-in payment user and go through login first when there is
 * none; results show as toasts and, on success, restart the top game's world.
 */
package com.obmebex.lib.gdx.app.service;

import android.app.Activity;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.service.ProfileStore;
import com.obmebex.gdx.service.product.Product;
import com.obmebex.lib.gdx.app.LocaleStrings;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.lib.payment.user.PaymentUserManager;
import com.obmebex.lib.payment.view.login.PaymentLoginFragment;
import com.obmebex.lib.tracker.ActivityTracker;
import com.obmebex.ws.auth.data.v2.ClientProduct;

/**
 * 购买：hasProfile返回产品是否已购买，setProfile购买产品，restorePurchases恢复已购买的产品
 */
public class ShareService implements ProfileStore {

    public ShareService() {
        // Installed on the shared PaymentManager; a successful order shows its message and then
        // refreshes the game.
        PaymentManager.getInstance().setPaymentCallback(new PaymentManager.PaymentCallback() {
            @Override
            public void onOrderSuccess(PaymentResult result) {
                showMessage(result.getMessage());
                reload();
            }

            @Override
            public void onOrderFailure(PaymentResult result) {
                showMessage(result.getMessage());
            }
        });
    }

    @Override
    public String getProfile() {
        return PaymentManager.getInstance().getProductId();
    }

    @Override
    public void setProfile(String productId) {
        // The product id is stored before the activity check, so it is kept even when no screen
        // can be opened.
        PaymentManager.getInstance().setProductId(productId);
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        if (PaymentUserManager.getInstance().getUserId() == null) {
            // Without a user the login opens for payment; otherwise the pay screen opens directly.
            PaymentManager.getInstance().startLoginActivity(activity, PaymentLoginFragment.ACTION_PAYMENT);
        } else {
            PaymentManager.getInstance().startPayActivity(activity);
        }
    }

    /**
     * 刷新当前游戏，显示新的购买状态
     */
    @Override
    public void reload() {
        // restartWorld runs on the libGDX render thread, while payment callbacks may arrive on
        // another thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Skipped when no launcher or no game is running.
                if (GameLauncher.getInstance() != null && GameLauncher.getInstance().getTopGame() != null) {
                    GameLauncher.getInstance().getTopGame().restartWorld();
                }
            }
        });
    }

    @Override
    public boolean hasProfile(String productId) {
        return PaymentManager.getInstance().isPurchased(productId);
    }

    @Override
    public Product openProfile(String productId) {
        ClientProduct product = PaymentProductManager.getInstance().getProductDetail(productId);
        // Prices are parsed from strings, so "6.00" becomes 6.0f and a non-numeric price throws
        // NumberFormatException; an unknown id gives null.
        return product == null ? null : new Product(product.getProductId(), product.getProductName(),
                Float.parseFloat(product.getProductPrice()), Float.parseFloat(product.getProductOriginPrice()));
    }

    @Override
    public void restorePurchases() {
        Activity activity = ActivityTracker.getInstance().getActivity();
        // Without a user, restoring becomes a login with the restore action, and no messages are
        // shown.
        if (PaymentUserManager.getInstance().getUserId() == null) {
            if (activity != null) {
                PaymentManager.getInstance().startLoginActivity(activity, PaymentLoginFragment.ACTION_RESTORE);
            }
            return;
        }
        showMessage(LocaleStrings.getInstance().getText(LocaleStrings.MSG_RESTORING));
        // Restoring means fetching the product ids again; success reloads the game so purchases
        // show.
        PaymentProductManager.getInstance().fetchProductIds(new PaymentProductManager.ProductCallback() {
            @Override
            public void onSuccess() {
                showMessage(LocaleStrings.getInstance().getText(LocaleStrings.MSG_RESTORE_SUCCESS));
                reload();
            }

            @Override
            public void onFailure() {
                showMessage(LocaleStrings.getInstance().getText(LocaleStrings.MSG_RESTORE_FAILED));
            }
        });
    }

    private void showMessage(final String message) {
        final Activity activity = ActivityTracker.getInstance().getActivity();
        // Dropped when there is no foreground activity or no message.
        if (activity != null && message != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
