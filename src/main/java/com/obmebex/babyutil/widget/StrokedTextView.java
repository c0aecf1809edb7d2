/*
 * A TextView that draws its text itself through a private TextPaint and a cached StaticLayout,
 * never calling super.onDraw. The text is first filled in the text colour and then, when enabled,
 * outlined a second time in the stroke colour and width. The overridden setters for paint flags,
 * text colour, text size and typeface copy each change into that paint, so the custom drawing
 * follows the view's settings.
 */
package com.obmebex.babyutil.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokedTextView extends TextView {

    private TextPaint paint;
    private CharSequence lastText;
    private StaticLayout layout;
    private int strikeWidth;
    private int textColor;
    private int strikeColor;
    private boolean strikeEnabled;

    public StrokedTextView(Context context) {
        this(context, null);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new TextPaint();
        // Defaults are a 2-pixel outline, red fill and black outline; the outline stays off until
        // setStrikeEnabled(true).
        strikeWidth = 2;
        textColor = Color.RED;
        strikeColor = Color.BLACK;
        paint.setAntiAlias(true);
    }

    public void setStrikeWidth(int width) {
        strikeWidth = width;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // lastText starts null, so the first draw always builds a layout; after that it is rebuilt
        // only when the text changes, and a new canvas width or text size alone reuses the old
        // layout.
        if (!getText().equals(lastText)) {
            layout = new StaticLayout(getText(), paint, canvas.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false);
            lastText = getText();
        }

        // Resets style, width and colour, because the outline pass leaves the shared paint in
        // stroke mode at the end of the previous draw.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        layout.draw(canvas);

        // The outline is drawn after the fill, so it sits on top of the glyph edges.
        if (strikeEnabled) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strikeWidth);
            paint.setColor(strikeColor);
            layout.draw(canvas);
        }

    }

    @Override
    public void setPaintFlags(int flags) {
        super.setPaintFlags(flags);
        paint.setFlags(flags);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textColor = color;
    }

    @Override
    public void setTextSize(float sizePx) {
        super.setTextSize(sizePx);
        // Reads back the pixel size TextView computed from the argument, so the paint always
        // receives pixels.
        paint.setTextSize(getTextSize());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Same as above, after TextView has applied the given unit.
        paint.setTextSize(getTextSize());
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // the super constructor calls this before the paint exists
        if(paint != null) {
            paint.setTypeface(tf);
        }
    }


    public void setStrikeColor(int color) {
        strikeColor = color;
    }

    public void setStrikeEnabled(boolean enabled) {
        strikeEnabled = enabled;
    }

    public boolean isStrikeEnabled() {
        return strikeEnabled;
    }
}
