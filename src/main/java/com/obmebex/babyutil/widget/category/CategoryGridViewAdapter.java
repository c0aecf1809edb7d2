/*
 * Backs a GridView with a list of CategoryItem, recycling item views through a ViewHolder kept in
 * each view's tag and filling icons from CategoryBitmapCache. Each position takes one of three
 * looks. An EmptyCategory is a blank, disabled cell with no click handler. An ImageTextCategory
 * shows its image alone, and the icon shakes when tapped. Any other item shows image and label,
 * and a tap goes to the listener set by setOnCategoryClickListener.
 */
package com.obmebex.babyutil.widget.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.babyutil.ResourceIds;

import java.util.List;

import lib.rmad.app.RmadContext;

public class CategoryGridViewAdapter<T extends CategoryItem> extends BaseAdapter {

    static final String TAG = "CategoryGridViewAdapter";

    static final int GAP = RmadContext.getApplication()
            .getResources()
            .getDimensionPixelSize(ResourceIds.dimen.large_gap);
    protected Activity activity;
    protected Animation shakeAnimation;
    protected List<T> items;
    protected LayoutInflater inflater;
    protected OnCategoryClickListener<T> listener;

    @Deprecated
    public CategoryGridViewAdapter(Activity activity, List<T> items,
                                   GridView gridView) {
        // The GridView argument is ignored.
        this(activity, items);
    }

    public CategoryGridViewAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
        shakeAnimation = AnimationUtils.loadAnimation(this.activity,
                ResourceIds.anim.shake_pivot);
        this.inflater = activity.getLayoutInflater();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener<T> listener) {
        this.listener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end of the list give null rather than throwing.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean result = true;
        // Only EmptyCategory cells report as disabled; the ImageTextCategory branch and the
        // fallthrough both keep true.
        T category = items.get(position);
        if (category instanceof EmptyCategory)
            result = false;
        else if (category instanceof ImageTextCategory)
            result = true;
        return result;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            // A recycled view already carries the holder that was attached to it when it was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(ResourceIds.layout.component_category_item_default, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(ResourceIds.id.icon);
            // Only icon and label are filled here; subLabel stays null unless set elsewhere, which
            // is why it is null-checked below.
            viewHolder.label = (TextView) convertView.findViewById(ResourceIds.id.text);

            convertView.setTag(viewHolder);

        }

        final T category = items.get(position);
        // Every branch sets visibility, image and click handler, because a recycled view may still
        // carry the state of a different kind of item.
        if (!isEmpty(category) && position < items.size()) {
            // ImageTextCategory items are shown as image only, and their text is hidden even when
            // present.
            if (isImageOnly(category)) {
                viewHolder.label.setVisibility(View.GONE);
                if (viewHolder.subLabel != null) {
                    viewHolder.subLabel.setVisibility(View.GONE);
                }

                Bitmap bitmap = CategoryBitmapCache
                        .loadBitmap(category);
                viewHolder.icon.setImageBitmap(bitmap);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All icons share the single shake Animation loaded in the constructor.
                        v.startAnimation(shakeAnimation);
                    }
                });
            } else {
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setText(category.getText());

                Bitmap bitmap = CategoryBitmapCache
                        .loadBitmap(category);
                viewHolder.icon.setImageBitmap(bitmap);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setOnCategoryClickListener must be called before such a cell is tapped,
                        // since listener is used here without a null check.
                        listener.onCategoryClick(category);
                    }
                });
            }
        } else {
            viewHolder.label.setVisibility(View.GONE);
            if (viewHolder.subLabel != null) {
                viewHolder.subLabel.setVisibility(View.GONE);
            }
            // Clears the bitmap and handler a recycled view may carry, so a blank cell shows
            // nothing and ignores taps.
            viewHolder.icon.setImageResource(android.R.color.transparent);
            viewHolder.icon.setOnClickListener(null);

        }
        return convertView;
    }

    protected boolean isEmpty(CategoryItem category) {
        return category instanceof EmptyCategory;
    }

    protected boolean isImageOnly(CategoryItem category) {
        return category instanceof ImageTextCategory;
    }

    /**
     * Caches the looked-up child views of one inflated cell, so recycling skips repeated
     * findViewById calls.
     */
    public class ViewHolder {
        TextView label;
        TextView subLabel;
        ImageView icon;
        int index;
    }
}
