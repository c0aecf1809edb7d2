package com.obmebex.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 按九宫格拉伸绘制的Sprite, 四角保持原尺寸
 */
public class NinePatchTexture extends Sprite {

	private NinePatch ninePatch;

	/**
	 * @param region 纹理 (可为Y轴翻转的纹理)
	 * @param left 左边不拉伸的宽度
	 * @param right 右边不拉伸的宽度
	 * @param top 上边不拉伸的高度
	 * @param bottom 下边不拉伸的高度
	 */
	public NinePatchTexture(TextureRegion region, int left, int right, int top, int bottom) {
		super(region);

		// NinePatch按未翻转的纹理切分
		TextureRegion upright = new TextureRegion(region);
		if (upright.isFlipY()) {
			upright.flip(false, true);
		}
		ninePatch = new NinePatch(upright, left, right, top, bottom);
	}

	@Override
	public void draw(Batch batch) {
		ninePatch.setColor(getColor());
		// 纹理翻转时(Y轴向下的坐标系)上下镜像绘制
		float scaleY = isFlipY() ? -getScaleY() : getScaleY();
		ninePatch.draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), scaleY, getRotation());
	}
}
