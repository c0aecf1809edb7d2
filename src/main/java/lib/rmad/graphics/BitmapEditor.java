package lib.rmad.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class BitmapEditor {
	/**
	 * The largest square from the center of the bitmap
	 */
	public static Bitmap cropCenter(Bitmap bmp) {
		int size = Math.min(bmp.getWidth(), bmp.getHeight());
		return cropCenter(bmp, size, size);
	}

	/**
	 * A width x height piece from the center of the bitmap (at most the bitmap's own size)
	 */
	public static Bitmap cropCenter(Bitmap bmp, int width, int height) {
		width = Math.min(width, bmp.getWidth());
		height = Math.min(height, bmp.getHeight());
		return Bitmap.createBitmap(bmp, (bmp.getWidth() - width) / 2, (bmp.getHeight() - height) / 2, width, height);
	}

	/**
	 * A copy of the bitmap with its corners rounded by radius pixels
	 */
	public static Bitmap createRoundedRectangle(Bitmap bmp, int radius) {
		Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(result).drawRoundRect(new RectF(0, 0, bmp.getWidth(), bmp.getHeight()), radius, radius, paint);
		return result;
	}
}
