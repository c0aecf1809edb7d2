package com.obmebex.babyutil.widget.category;

/**
 * CategoryGridViewAdapter calls this with the tapped item when the icon of a labelled, non-empty
 * category is clicked.
 */
public interface OnCategoryClickListener<T extends CategoryItem> {
    public void onCategoryClick(T item);
}
