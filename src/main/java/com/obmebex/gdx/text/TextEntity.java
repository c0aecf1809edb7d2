/*
 * Entity that draws a string with a bitmap font and takes its size from a GlyphLayout. The font is
 * either set directly or, when a font source is set, regenerated from it for the current text,
 * size and color on each layout update. Every setter marks the entity dirty and calls
 * updateLayout, so width and height follow at once. Rendering applies scale about the origin,
 * rotation through a temporary transform matrix, and optional wrapping.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.obmebex.gdx.entity.Entity;

/**
 * 普通文本类型的实体
 */
public class TextEntity extends Entity {
	protected String text; // 文本
	protected transient GlyphLayout layout = new GlyphLayout(); // 文本字符串布局计算的Glyph

	/** 文本字体 */
	protected transient BitmapFont font;

	/** 自动换行宽度. 值<=0时禁用 */
	protected float wrapWidth;

	/** 生成文本字体的字体源, 为null时直接使用font */
	protected transient Font fontSource;

	/** 字体源生成字体时的字号 */
	protected int fontSize = AutoFitText.DEFAULT_SIZE;

	/** 字体源生成字体时的颜色 */
	protected Color fontColor = new Color(AutoFitText.DEFAULT_COLOR);

	public TextEntity() {

	}

	/**
	 * The font source is stored before updateLayout, so the first layout already uses a font
	 * generated for this text.
	 */
	public TextEntity(String text, int size, Color color, Font font) {
		this.text = text;
		this.fontSize = size;
		this.fontColor = color;
		this.fontSource = font;

		updateLayout();
	}

	public TextEntity(String text, int size, int color, Font font) {
		this(text, size, new Color(color), font);
	}

	public TextEntity(String text, Font font) {
		this(text, AutoFitText.DEFAULT_SIZE, AutoFitText.DEFAULT_COLOR, font);
	}

	public TextEntity(String text, BitmapFont font) {
		this.text = text;
		this.font = font;

		updateLayout();
	}

	public TextEntity(BitmapFont font) {
		this("", font);
	}

	// 文本的长和宽都由GlyphLayout处理后生成.
	@Override
	public float getWidth() {
		return layout.width;
	}

	@Override
	public float getHeight() {
		return layout.height;
	}

	@Override
	public void render(Batch batch) {
		float scale = this.getScale();
		float x = this.getX();
		float y = this.getY();

		// Scaling about the origin shifts the draw position: origin x 10, x 100 and scale 2 give
		// 10 + 100 - 20 = 90.
		if (scale != 1) {
			x = this.getOrigin().x + x - this.getOrigin().x * scale;
			y = this.getOrigin().y + y - this.getOrigin().y * scale;
		}

		// 透明度初始化.
		font.getColor().a = getAlpha();

		// The batch transform is copied, rotated about z and moved to the origin point; drawing at
		// minus the origin then turns the text around its origin. The saved matrix is restored
		// afterwards so later draws are unaffected.
		if (this.getRotation() != 0) {
			Matrix4 orgMatrix = batch.getTransformMatrix().cpy();

			Matrix4 newMatrix = batch.getTransformMatrix().cpy();
			newMatrix.rotate(new Vector3(0, 0, 1), this.getRotation());
			newMatrix.trn(this.getOrigin().x + x, this.getOrigin().y + y, 0f);

			batch.setTransformMatrix(newMatrix);
			if (wrapWidth > 0) { // 输入自動折行.
				font.draw(batch, text, this.getOrigin().x * -1, this.getOrigin().y * -1, wrapWidth, Align.topLeft, true);
			} else {
				font.draw(batch, text, this.getOrigin().x * -1, this.getOrigin().y * -1);
			}
			batch.setTransformMatrix(orgMatrix);
		} else {
			if (wrapWidth > 0) { // 输入自動折行
				font.draw(batch, text, x, y, wrapWidth, Align.topLeft, true);
			} else {
				font.draw(batch, text, x, y);
			}
		}
	}

	@Override
	public void update(float dt) {
	}

	/** 文本内容 */
	public String getText() {
		return text;
	}

	/** 文本内容 */
	public void setText(String text) {
		this.text = text;
		dirty = true;

		updateLayout();
	}

	/** 文本字体 */
	public BitmapFont getFont() {
		return font;
	}

	/** 文本字体 */
	public void setFont(BitmapFont font) {
		this.font = font;
		dirty = true;

		updateLayout();
	}

	/** 文本字体源 */
	public void setFont(Font font) {
		this.fontSource = font;
		dirty = true;

		updateLayout();
	}

	/** 字体源生成字体时的字号 */
	public void setFontSize(int size) {
		this.fontSize = size;
		dirty = true;

		updateLayout();
	}

	/** 字体源生成字体时的颜色 */
	public void setColor(Color color) {
		this.fontColor = color;
		dirty = true;

		updateLayout();
	}

	/** 自动换行宽度. 值<=0时禁用 */
	public float getWrapWidth() {
		return wrapWidth;
	}

	/** 自动换行宽度. 值<=0时禁用 */
	public void setWrapWidth(float wrapWidth) {
		this.wrapWidth = wrapWidth;
		dirty = true;

		updateLayout();
	}

	/**
	 * 取得文本中第index个文字的矩形
	 *
	 * @param index 文本长度为n时，可指定的区间是[0, n -1]
	 * @return 成功时为Rectangle，失败时为null
	 */
	public Rectangle getCharBounds(int index) {
		Rectangle bounds = null;

		if (index >= 0 && index < text.length()) {
			GlyphLayout glyphlayout = new GlyphLayout();
			GlyphLayout textlayout = new GlyphLayout();

			// The prefix up to index and the single character are laid out separately with the
			// entity's wrap settings. The prefix's last run ends at the character's right edge, so
			// subtracting the character's width gives its left x. For "abc" with index 1, the
			// layouts are "ab" and "b".
			String text1 = text.substring(0, index + 1);
			String text2 = text.substring(index, index + 1);

			textlayout.setText(font, text2, Color.CLEAR, wrapWidth, Align.topLeft, true);
			glyphlayout.setText(font, text1, Color.CLEAR, wrapWidth, Align.topLeft, true);

			float height = font.getCapHeight() - 1 * font.getAscent() - 1 * font.getDescent();

			GlyphLayout.GlyphRun gr = glyphlayout.runs.get(glyphlayout.runs.size - 1);
			float width = textlayout.width;
			bounds = new Rectangle(position.x + gr.x + gr.width - textlayout.width, position.y + gr.y + font.getAscent(), width, height);

		}

		return bounds;
	}

	/**
	 * With a font source, a bitmap font is requested for the current text on every call. Without
	 * any font, the layout keeps its previous size. A positive wrap width wraps with top-left
	 * alignment, matching how render draws.
	 */
	protected void updateLayout() {
		if (this.fontSource != null) {
			this.font = fontSource.createBitmapFont(text, fontSize, fontColor);
		}
		if (this.font != null) {
			if (wrapWidth > 0) {
				layout.setText(font, text, Color.CLEAR, wrapWidth, Align.topLeft, true);

			} else {
				layout.setText(font, text);
			}
		}
	}
}
