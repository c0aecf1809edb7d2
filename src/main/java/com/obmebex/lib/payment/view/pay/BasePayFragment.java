/*
 * Builds the payment screen that concrete pay fragments share. It inflates the layout, shows the
 * current user id, wires the back and logout buttons, hides all three payment-method rows and then
 * calls initPayOptions so a subclass can reveal and wire the rows it supports. On every resume it
 * finishes the activity if the user id, app id or product id is missing. Otherwise it shows a
 * progress dialog and asks PaymentProductManager to fetch purchased product ids. If the selected
 * product is already among them, the payment callback gets a success result; if not, the list is
 * filled from the manager's product details.
 */
package com.obmebex.lib.payment.view.pay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.dialog.DialogHelper;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.user.PaymentUserManager;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.ws.auth.data.v2.ClientProduct;

import java.util.List;

import lib.rmad.app.DialogUtil;

/**
 * 支付Fragment
 */

public abstract class BasePayFragment extends Fragment {
   static final String TAG = "PaymentPayFragment";

   View rootView;
   TextView userText;

   ListView productList;
   ImageView backButton;
   TextView logoutButton;

   PaymentListAdapter adapter;

   List<ClientProduct> products;

   protected LinearLayout alipayLayout;

   protected LinearLayout wechatLayout;

   protected LinearLayout huaweiLayout;

   private ProgressDialog progressDialog;

   /**
    * Holds the fragment so the anonymous dialog callback can pass it to logout, since inside that
    * callback `this` is the callback object.
    */
   Fragment fragment = this;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_payment_pay, container, false);
      userText = (TextView) rootView.findViewById(R.id.user);
      userText.setText(PaymentUserManager.getInstance().getUserId());

      productList = (ListView) rootView.findViewById(R.id.listview_pay);
      backButton = (ImageView) rootView.findViewById(R.id.btn_back);
      backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            getActivity().onBackPressed();
         }
      });
      logoutButton = (TextView) rootView.findViewById(R.id.login_out);
      logoutButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            logout();
         }
      });

      huaweiLayout = (LinearLayout) rootView.findViewById(R.id.huawei);
      alipayLayout = (LinearLayout) rootView.findViewById(R.id.alipay);
      wechatLayout = (LinearLayout) rootView.findViewById(R.id.wechat);
      // All rows start hidden before initPayOptions runs, so a subclass only makes visible what it
      // supports; hiding after that call would undo the subclass's choices.
      huaweiLayout.setVisibility(View.GONE);
      alipayLayout.setVisibility(View.GONE);
      wechatLayout.setVisibility(View.GONE);

      initPayOptions();

      return rootView;
   }

   private void logout() {
      // Logout runs only from onConfirm, so cancelling the dialog leaves the user signed in.
      DialogHelper.showConfirmDialog(getActivity(), null, getResources().getString(R.string.check_login_out),
            getResources().getString(R.string.cancel),
            getResources().getString(R.string.confirm),
            new DialogHelper.DialogCallback() {
               @Override
               public void onConfirm() {
                  PaymentUserManager.getInstance().logout(fragment);
               }
            });
   }

   /**
    * 初始化支付方式
    */
   protected abstract void initPayOptions();

   @Override
   public void onResume() {
      super.onResume();

      // This check repeats on every resume, so returning from a payment app re-runs the fetch and
      // refreshes the purchase state.
      if (PaymentUserManager.getInstance().getUserId() == null
         || PaymentProductManager.getInstance().getAppId() == null
         || PaymentProductManager.getInstance().getProductId() == null) {
         getActivity().finish();
      } else {
         showProgress(getResources().getString(R.string.retrieving_purchased_products));
         PaymentProductManager.getInstance().fetchProductIds(new PaymentProductManager.ProductCallback() {
            @Override
            public void onSuccess() {
               // The fetch answers asynchronously, possibly after the fragment is detached or the
               // activity is finishing, when getActivity may be null and UI calls would fail.
               if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                  // The selected product is already purchased, so success with PaymentResult(0) is
                  // reported instead of showing the list; the activity is not finished here.
                  if (PaymentProductManager.getInstance().containsProduct(
                     PaymentProductManager.getInstance().getProductId())) {
                     hideProgress();
                     if (PaymentManager.getInstance().getPaymentCallback() != null) {
                        PaymentManager.getInstance().getPaymentCallback().onOrderSuccess(new PaymentResult(0));
                     }
                  } else {
                     products = PaymentProductManager.getInstance().getProductDetailList();
                     adapter = new PaymentListAdapter(getActivity(), products);
                     productList.setAdapter(adapter);
                     hideProgress();
                  }
               }
            }

            @Override
            public void onFailure() {
               if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                  // Failure closes the screen only when no product details are loaded at all; if
                  // details from an earlier fetch remain, the current list stays and only the
                  // progress dialog is dismissed.
                  if (PaymentProductManager.getInstance().getProductDetailsMap().size() == 0) {
                     PaymentManager.getInstance().getPaymentCallback().onOrderFailure(
                        new PaymentResult(1, 4));
                     getActivity().finish();
                  }
                  hideProgress();
               }
            }
         });
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   /**
    * DialogUtil keys the dialog on the activity, so both helpers skip the call when the fragment
    * has no live activity.
    */
   private void showProgress(String message) {
      if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
         DialogUtil.showProgressDialog(getActivity(), message);
      }
   }

   private void hideProgress() {
      if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
         DialogUtil.dismissProgressDialog(getActivity());
      }
   }
}
