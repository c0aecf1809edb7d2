/*
 * Adds purchase bookkeeping to the game activity: creation restores the saved payment user id and
 * sets the product manager's app id to the package name, and every resume refreshes purchases.
 * With a user id, it refetches product ids and restarts the top game's world when their count
 * grew; without one, it only fetches product details. A failure in either branch re-runs the whole
 * refresh until retryCount reaches MAX_RETRIES.
 */
package com.obmebex.lib.gdx.app;

import android.os.Bundle;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.user.PaymentUserManager;

public class PurchaseActivity extends GameActivity {

    /**
     * With 3, one resume makes at most three attempts: failures raise retryCount to 1 and 2 and
     * retry, and the third failure stops.
     */
    final static int MAX_RETRIES = 3;

    private int retryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate; the restored user id decides which branch the first resume
        // takes.
        PaymentUserManager.getInstance().restoreUserId();
        PaymentProductManager.getInstance().setAppId(getPackageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume so every resume gets its own retry budget.
        retryCount = 0;
        refreshPurchases();
    }

    private void refreshPurchases() {
        if (PaymentUserManager.getInstance().getUserId() != null) {
            // Captured before the fetch for onSuccess to compare: e.g. 2 ids before and 3 after
            // restarts the world, while an equal or smaller count changes nothing.
            final int purchasedProductSize = PaymentProductManager.getInstance().getProductIds().size();
            PaymentProductManager.getInstance().fetchProductIds(new PaymentProductManager.ProductCallback() {

                @Override
                public void onSuccess() {
                    if (PaymentProductManager.getInstance().getProductIds().size() > purchasedProductSize) {
                        if (GameLauncher.getInstance() != null && GameLauncher.getInstance().getTopGame() != null) {
                            GameLauncher.getInstance().getTopGame().restartWorld();
                        }
                    }
                }

                @Override
                public void onFailure() {
                    ++retryCount;
                    if (retryCount < MAX_RETRIES) {
                        // Each retry re-reads the user id, so a retry can switch branches.
                        refreshPurchases();
                    }
                }

            });
        } else {
            PaymentProductManager.getInstance().fetchProductDetails(new PaymentProductManager.ProductDetailListener() {

                @Override
                public void onSuccess() {
                    // 尚未登录,无需处理
                }

                @Override
                public void onFailure() {
                    ++retryCount;
                    if (retryCount < MAX_RETRIES) {
                        refreshPurchases();
                    }
                }

            });
        }

    }

}
