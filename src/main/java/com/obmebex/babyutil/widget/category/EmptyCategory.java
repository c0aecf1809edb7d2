/*
 * Placeholder that fills a grid slot: every accessor returns null or 0 except the image path,
 * which is null unless given to the constructor. CategoryGridViewAdapter draws it as a blank,
 * disabled cell.
 */
package com.obmebex.babyutil.widget.category;

public class EmptyCategory implements CategoryItem {

    private String emptyImagePath = null;

    public EmptyCategory() {
    }

    public EmptyCategory(String emptyImagePath) {
        this.emptyImagePath = emptyImagePath;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getImagePath() {
        return emptyImagePath;
    }

    @Override
    public int getType() {
        // If an image path was given, CategoryBitmapCache would use this 0 as the sample size.
        return 0;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }
}
