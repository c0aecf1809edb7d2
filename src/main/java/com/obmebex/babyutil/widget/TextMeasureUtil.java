/*
 * Measures a TextView with no size limit on either axis and returns its natural size as {width,
 * height} in pixels; the view's measured dimensions are overwritten as a side effect.
 */
package com.obmebex.babyutil.widget;

import android.view.View;
import android.widget.TextView;

public class TextMeasureUtil {

    public static int[] measureSize(TextView textView) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        int textWidthPX = textView.getMeasuredWidth();
        int textHeightPX = textView.getMeasuredHeight();
        return new int[]{textWidthPX, textHeightPX};
    }
}
