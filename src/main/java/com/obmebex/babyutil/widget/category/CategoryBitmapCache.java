/*
 * Process-wide cache of category bitmaps keyed by image path, shared through static methods.
 * Bitmaps are decoded from assets on first request, and the same object is returned for the same
 * path afterwards.
 */
package com.obmebex.babyutil.widget.category;

import android.graphics.Bitmap;

import com.obmebex.babyutil.pinyin.AssetUtils;
import lib.rmad.app.ExceptionHandler;
import com.obmebex.babyutil.bitmap.BitmapUtil;

import java.util.Hashtable;
import java.util.List;

public class CategoryBitmapCache {

    private static Hashtable<String, Bitmap> cache = new Hashtable<>();

    public static Bitmap loadBitmap(CategoryItem category) {
        Bitmap result = null;

        // Items with no image path, such as an EmptyCategory built without one, yield null and
        // leave the cache untouched.
        if (category.getImagePath() != null) {
            if (cache.containsKey(category.getImagePath()))
                result = cache.get(category.getImagePath());
            else {
                BitmapUtil.DecodeOptions options = new BitmapUtil.DecodeOptions();
                // The item's getType value becomes the decode sample size, so ImageTextCategory
                // items decode with 1 and a pathed EmptyCategory with 0.
                options.sampleSize = category.getType();
                result = AssetUtils.readAssetBitmapWithOptions(category.getImagePath(),
                        options);
                // A failed decode is reported through ExceptionHandler and not cached, so the next
                // request for that path tries again.
                if (result != null)
                    cache.put(category.getImagePath(), result);
                else
                    ExceptionHandler.handleException(new Exception(
                            category.getImagePath() + " bitmap is null"));
            }

        }

        return result;
    }

    public static boolean isCached(CategoryItem category) {
        return cache.containsKey(category.getImagePath());
    }

    public static void evict(CategoryItem category) {
        cache.remove(category.getImagePath());
    }

    public static void clear() {
        cache.clear();
    }

    public static <I extends CategoryItem> void preloadAround(List<I> items, int startingPosition) {
        // Empties the whole cache first, so only bitmaps loaded by this pass remain.
        cache.clear();
        // Load outward from the starting position in both directions
        int range = Math.max(items.size() - 1 - startingPosition, startingPosition);
        for (int i = 0; i < range; i++) {
            if (startingPosition - i >= 0)
                loadBitmap(items.get(startingPosition - i));
            if (startingPosition + i < (items.size()))
                loadBitmap(items.get(startingPosition + i));

        }

    }

}
