/*
 * Renders ClientProduct rows as a single-choice list. The selection lives in PaymentProductManager
 * as the chosen product id, not in the adapter. Checking a row's box stores that product's id in
 * the manager and calls notifyDataSetChanged. That rebinds every visible row, so the old selection
 * is unchecked and the new one highlighted. Row views are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.obmebex.lib.payment.view.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.ws.auth.data.v2.ClientProduct;

import java.util.List;

/**
 * 支付列表
 */
public class PaymentListAdapter extends BaseAdapter {

    static final String TAG = "PaymentPayListViewAdapter";
    protected List<ClientProduct> items;
    protected LayoutInflater inflater;
    protected Activity activity;

    public PaymentListAdapter(Activity activity, List<ClientProduct> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = activity.getLayoutInflater();
    }

    /**
     * Replaces the list only; the rows refresh when notifyDataSetChanged is next called, for
     * example by a selection.
     */
    public void setProducts(List<ClientProduct> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end instead of throwing, whereas getView indexes the list
        // directly.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ClientProduct product = items.get(position);

        final ViewHolder holder;
        if (convertView != null) {
            // A recycled view always carries a holder, because every freshly inflated row stores
            // one in its tag below.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.component_payment_pay_list_item, null);

            holder = new ViewHolder();
            holder.root = (LinearLayout) convertView.findViewById(R.id.root);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.discount = (TextView) convertView.findViewById(R.id.discount);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);

            convertView.setTag(holder);
        }

        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(product.getProductName());
        // The price is prefixed with a yuan sign and printed exactly as String.valueOf renders it,
        // with no rounding or formatting.
        holder.price.setText("¥" + String.valueOf(product.getProductPrice()));

        holder.checkBox.setClickable(true);

        if (product.hasDiscount()) {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText("优惠" + product.getDiscount() + "元");
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        // A tap anywhere on the row checks the box through performClick, but only if it is
        // unchecked, so tapping the selected row again does nothing.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.checkBox.isChecked()) {
                    holder.checkBox.performClick();
                }
            }
        });

        // A fresh listener on each bind ties a recycled box to the product it now shows. Only a
        // change to checked acts; other rows are unchecked by the rebind that notifyDataSetChanged
        // starts.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PaymentProductManager.getInstance().setProductId(product.getProductId());
                    holder.checkBox.setClickable(false);
                    notifyDataSetChanged();
                }
            }
        });

        // The manager's product id must be non-null here, since equals is called on it. A matching
        // row is checked, made unclickable so it cannot be unchecked, and tinted light orange.
        // Every other row is reset to unchecked, clickable and white.
        if (!PaymentProductManager.getInstance().getProductId().equals(product.getProductId())) {
            holder.checkBox.setChecked(false);
            holder.checkBox.setClickable(true);
            holder.root.setBackgroundResource(R.color.white);
        } else {
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
            holder.root.setBackgroundResource(R.color.payment_light_orange);
        }

        return convertView;
    }

    public class ViewHolder {
        LinearLayout root;
        TextView name;
        TextView price;
        TextView discount;
        CheckBox checkBox;
    }

}
