/*
 * Decodes bitmaps from resources or streams through BitmapDecoder, downsampling by
 * DecodeOptions.sampleSize, and can round the corners afterwards. The crop and round helpers pass
 * straight through to BitmapEditor. A null options argument means the defaults: no downsampling
 * and no rounding.
 */
package com.obmebex.babyutil.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.InputStream;

import lib.rmad.graphics.BitmapDecoder;
import lib.rmad.graphics.BitmapEditor;

public class BitmapUtil {
	/**
	 * 从Resource加载不带任何编辑的位图
	 */
	public static Bitmap loadResource(Resources r, int srcId) {
		return loadResource(r, srcId, new DecodeOptions());
	}
	
	/**
	 * 从Resource加载位图
	 */
	public static Bitmap loadResource(Resources r, int srcId, DecodeOptions options) {
		if (options == null)
			options = new DecodeOptions();
		
		Bitmap bmp = BitmapDecoder.decodeResource(r, srcId, options.sampleSize);
		// A failed decode returns null before any editing. Otherwise the radius is given in source
		// pixels and is divided by sampleSize to fit the smaller decoded bitmap, so radius 20 with
		// sampleSize 2 rounds by 10 pixels.
		if (bmp == null)
			return null;

		// 圆角
		if (options.roundRadius > 0)
			bmp = roundCorners(bmp, options.roundRadius / options.sampleSize);
		
		return bmp;
	}

	/**
	 * 从Stream加载不带任何编辑的位图
	 */
	public static Bitmap loadStream(InputStream s) {
		return loadStream(s, new DecodeOptions());
	}

	/**
	 * 从Stream加载位图
	 */
	public static Bitmap loadStream(InputStream s, DecodeOptions options) {
		if (options == null)
			options = new DecodeOptions();

		// Same flow as loadResource: a failed decode gives null, and the radius is divided by
		// sampleSize to fit the downsampled image.
		Bitmap bmp = BitmapDecoder.decodeStream(s, options.sampleSize);
		if (bmp == null)
			return null;

		// 圆角
		if (options.roundRadius > 0)
			bmp = roundCorners(bmp, options.roundRadius / options.sampleSize);

		return bmp;
	}
	
	/**
	 * 从中心取正方形图像
	 */
	public static Bitmap cropCenter(Bitmap bmp) {
		return BitmapEditor.cropCenter(bmp);
	}

	/**
	 * 从中心取NXM图像
	 */
	public static Bitmap cropCenter(Bitmap bmp, int width, int height) {
		return BitmapEditor.cropCenter(bmp, width, height);
	}

	/**
	 * 图片圆角
	 */
	public static Bitmap roundCorners(Bitmap bmp, int radius) {
		return BitmapEditor.createRoundedRectangle(bmp, radius);
	}

	public static class DecodeOptions {
		public int sampleSize = 1;
		public int roundRadius = 0;
	}
}
