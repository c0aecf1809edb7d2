/*
 * Data a category cell needs: an id, an asset image path, a type that CategoryBitmapCache uses as
 * the decode sample size, display text and a description.
 */
package com.obmebex.babyutil.widget.category;

public interface CategoryItem {

    String getId();

    String getImagePath();

    int getType();

    String getText();

    String getDescription();
}
