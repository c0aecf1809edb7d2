/*
 * Text entity whose bitmap font is generated from a FontCache for its current text, size and
 * color, and which can shrink its size to fit a width. Setters mark the font stale. refresh
 * rebuilds the font and layout lazily; it runs on update and before every width, height or
 * character-bounds query.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;

/**
 * 可自动对齐宽度的文本实体
 */
public class AutoFitText extends TextEntity {
	public static final int DEFAULT_COLOR = 0xFF;
	public static final int DEFAULT_SIZE = 48;

    // 缓存不会被写入状态文件
    private transient FontCache fontCache;
	private Color color;
	private int size;

	/** 字体需要重新生成 */
	private transient boolean fontDirty;


	public AutoFitText(String text, int size, Color color, FontCache font) {
		this.text = text;
        this.color = color;
        this.fontCache = font;
        this.size = size;

		this.fontDirty = true;
		this.dirty = true;
	}

	public AutoFitText(String text, int size, int color, FontCache font) {
		this(text, size, new Color(color), font);
	}

	public AutoFitText(String text, FontCache font) {
		this(text, DEFAULT_SIZE, DEFAULT_COLOR, font);
	}

	public AutoFitText() {
		this("", DEFAULT_SIZE, DEFAULT_COLOR, null);
	}

	@Override
	public void update(float dt) {
		refresh();
	}

	@Override
	public float getWidth() {
		refresh();
		return super.getWidth();
	}

	@Override
	public float getHeight() {
		refresh();
		return super.getHeight();
	}

	@Override
	public void setText(String text) {
		super.setText(text);

		this.fontDirty = true;
	}

	/**
	 * 取得文本中第index个文字的矩形
	 *
	 * @param index 文本长度为n时，可指定的区间是[0, n -1]
	 * @return 成功时为Rectangle，失败时为null
	 */
	@Override
	public Rectangle getCharBounds(int index) {
		refresh();
		return super.getCharBounds(index);
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
        this.color = color;
		this.fontDirty = true;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;

		this.fontDirty = true;
		this.dirty = true;
	}

	/** 文本字体 */
	public FontCache getFontCache() {
		return fontCache;
	}

	/** 文本字体 */
	public void setFont(FontCache font) {
		this.fontCache = font;

		this.fontDirty = true;
		this.dirty = true;
	}

    /**
     * Asks the cache for a font covering the current text's characters, then recomputes the layout
     * with it. Without a cache, the previous font and layout stay.
     */
    private void refresh() {
        if (fontDirty && fontCache != null) {
			this.font = fontCache.getFont(this.text, size, color);
            updateLayout();
        }
    }

	/**
	 * Shrinks the size in proportion when the scaled layout is wider than width. For example, size
	 * 48, layout width 200, scale 1 and target 150 give (150/200/1)*48 = 36. Text that already
	 * fits keeps its size.
	 */
	public void fitToWidth(float width) {
		refresh();

		if (layout.width * getScale() > width) {
			setSize((int)((width / layout.width / getScale()) * size));
		}
	}

}
