/*
 * Reads a pixel from a texture region's CPU-side pixmap, preparing the texture data if needed and
 * releasing the pixmap afterwards when the data hands over ownership.
 */
package com.obmebex.gdx.graphics;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 读取纹理像素
 */
public class PixelUtil {

	/**
	 * 取得region中(x, y)处的像素
	 *
	 * @param x 相对region左边的距离
	 * @param y 相对region上边的距离
	 * @return RGBA8888颜色值, 超出纹理时为0
	 */
	public static int getPixel(TextureRegion region, float x, float y) {
		TextureData data = region.getTexture().getTextureData();
		if (!data.isPrepared()) {
			data.prepare();
		}
		Pixmap pixmap = data.consumePixmap();

		// Min of U/U2 finds the left edge even for flipped regions; U=0.25 on a 256-wide texture
		// gives 64.
		int left = Math.round(Math.min(region.getU(), region.getU2()) * region.getTexture().getWidth());
		int top = Math.round(Math.min(region.getV(), region.getV2()) * region.getTexture().getHeight());
		// Offsets are truncated, so x=10.7 reads column 74 in that example.
		int pixel = pixmap.getPixel(left + (int) x, top + (int) y);

		if (data.disposePixmap()) {
			pixmap.dispose();
		}
		return pixel;
	}
}
