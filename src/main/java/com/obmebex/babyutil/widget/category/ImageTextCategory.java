package com.obmebex.babyutil.widget.category;

/**
 * Category carrying an id, image path and text. The type is fixed at 1 and the description is
 * always null, and the two-argument constructor sets the text to an empty string.
 * CategoryGridViewAdapter shows it as image only, with a shake on tap.
 */
public class ImageTextCategory implements CategoryItem {

    String id;
    String imagePath;
    String text;

    public ImageTextCategory(String id, String imagePath) {
        this(id, imagePath, "");
    }

    public ImageTextCategory(String id, String imagePath, String text) {
        this.id = id;
        this.imagePath = imagePath;
        this.text = text;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int getType() {
        // CategoryBitmapCache uses this constant as the sample size when decoding the image.
        return 1;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getDescription() {
        return null;
    }
}
