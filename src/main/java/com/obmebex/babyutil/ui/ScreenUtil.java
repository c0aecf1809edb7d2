/*
 * Reads the display metrics and the default Display once, when the class loads, from the
 * application that RmadContext supplies. Unit conversions and screen sizes are answered from those
 * two cached objects. Pixel sizes come from the Display, and the dp figures divide them by the
 * metrics' density. setDesignSize stores a base size for the canvas scale methods, so it must be
 * called with nonzero values before getScaleX, getScaleY or getScale give meaningful factors.
 */
package com.obmebex.babyutil.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import lib.rmad.app.RmadContext;

public class ScreenUtil {

    /**
     * Taken from the application's resources in a static initializer, so RmadContext must already
     * hold an application when ScreenUtil is first touched.
     */
    public final static DisplayMetrics displayMetrics = RmadContext.getApplication()
            .getResources().getDisplayMetrics();

    public final static Display display;

    static {
        WindowManager sWindowManager = (WindowManager) RmadContext.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        display = sWindowManager.getDefaultDisplay();
    }


    public static int designWidth = 0;
    public static int designHeight = 0;

    /**
     * 转化dp到px.
     *
     * @param dipValue dp值
     * @return 转化后的像素值
     */
    @SuppressWarnings("deprecation")
    public static int dpToPx(int dipValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: 3 dp
        // at density 1.5 gives 4.5 + 0.5 = 5, where a plain cast would give 4.
        return (int) (dipValue * getDensity() + 0.5f);
    }

    /**
     * 转化sp到px.
     *
     * @param spValue sp值
     * @return 转化后的像素值
     */
    @SuppressWarnings("deprecation")
    public static int spToPx(int spValue) {
        float scaledDensity = displayMetrics.scaledDensity;
        // Unlike dpToPx this truncates without rounding, so 3 sp at a scaled density of 1.5 gives
        // 4, not 5.
        return (int) (spValue * scaledDensity);
    }

    /**
     * Converts pixel units to device independent pixel units.
     *
     * @param value in px
     * @return dp equivalent for given px value
     */
    public static float pxToDp(int value) {
        return value / getDensity();
    }

    /**
     * 像素密度.
     */
    @SuppressWarnings("deprecation")
    public static float getDensity() {
        return displayMetrics.density;
    }

    public static int getDensityDpi() {
        return displayMetrics.densityDpi;
    }

    /**
     * 设备Dp宽度.
     */
    public static int getWidthDp() {
        // Truncates toward zero: a 1080-pixel width at density 2.625 is 411.43 dp, reported as
        // 411.
        return (int) (getWidth() / getDensity());
    }

    /**
     * 设备Dp高度.
     */
    public static int getHeightDp() {
        return (int) (getHeight() / getDensity());
    }

    public static int getWidth() {
        return display.getWidth();
    }

    public static int getHeight() {
        return display.getHeight();
    }

    public static void getSize(Point outSize) {
        // Display.getSize exists only from API 13, so older devices fall back to the separate
        // width and height getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(outSize);
        } else {
            outSize.x = getWidth();
            outSize.y = getHeight();
        }
    }

    @TargetApi(17)
    public static void getRealSize(Point outSize) {
        // getRealSize exists only from API 17; before that the same getters as in getSize's
        // fallback are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(outSize);
        } else {
            outSize.x = getWidth();
            outSize.y = getHeight();
        }
    }

    public static Display getDisplay() {
        return display;
    }

    public static boolean isLargeScreen() {
        // The masked size class is compared as a number, so both large and xlarge layouts count as
        // large.
        return (RmadContext.getApplication().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setDesignSize(int designWidth, int designHeight) {
        ScreenUtil.designWidth = designWidth;
        ScreenUtil.designHeight = designHeight;
    }

    public static float getScaleX(Canvas canvas) {
        // With designWidth still 0 the float division gives Infinity, or NaN for a zero-width
        // canvas, instead of throwing.
        return canvas.getWidth() / (float) designWidth;
    }

    public static float getScaleY(Canvas canvas) {
        return canvas.getHeight() / (float) designHeight;
    }

    public static float getScale(Canvas canvas) {
        // Takes the smaller factor so that uniformly scaled design content fits both ways: a
        // 1440x1920 canvas over a 720x1280 design gives x 2.0 and y 1.5, so the result is 1.5.
        return getScaleX(canvas) < getScaleY(canvas) ? getScaleX(canvas) : getScaleY(canvas);
    }

}
