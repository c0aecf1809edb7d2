/*
 * Encodes a bitmap to compressed bytes, halving its size until the output fits a byte limit, and
 * builds a placeholder bitmap of a requested size from the ic_placeholder drawable loaded through
 * BitmapDecoder. Both loops give up image size to succeed.
 */
package lib.rmad.graphics;

import android.graphics.Bitmap;

import lib.rmad.R;

import java.io.ByteArrayOutputStream;

import lib.rmad.app.RmadContext;

public class BitmapUtil {
    /**
     * A maxSize of 0 means no limit. Example: a 800x600 bitmap compressing to 300 KB with maxSize
     * 100 KB is scaled to 400x300 and compressed again, repeating until it fits; quality stays the
     * same each round.
     */
    public static byte[] encodeByteArray(Bitmap bitmap, Bitmap.CompressFormat format, int quality, int maxSize) {
        byte[] byteArray = null;
        Bitmap currBitmap = bitmap;
        while(byteArray == null)
        {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            currBitmap.compress(format, quality, stream);
            if(maxSize == 0 || stream.size() <= maxSize) {
                byteArray = stream.toByteArray();
            }
            else {
                int newWidth = currBitmap.getWidth() / 2;
                int newHeight = currBitmap.getHeight() / 2;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(currBitmap, newWidth, newHeight, false);
                // Recycling includes the caller's bitmap on the first halving, so after any
                // scaling the passed-in bitmap can no longer be used.
                currBitmap.recycle();
                currBitmap = scaledBitmap;
            }

            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return byteArray;
    }

    /**
     * PNG at quality 100 with no size cap.
     */
    public static byte[] encodeByteArray(Bitmap bitmap) {
        return encodeByteArray (bitmap, Bitmap.CompressFormat.PNG, 100, 0);
    }

    /**
     * Create empty bitmap for input in case when input is not available
     */
    public static Bitmap createEmptyBitmap(int width, int height) {
        final int iconId = R.drawable.ic_placeholder;
        // When memory is low, the decode itself may already come back subsampled.
        Bitmap iconImg = BitmapDecoder.decodeResource(RmadContext.getApplication().getResources(), iconId);
        
        // in case of out of memory, we will reduce the bitmap size by half until we found appropriate size
        int factor = 1;
        while (true) {
        	try {
        		// With factor 2, a request for 200x100 returns 100x50, so after an
        		// OutOfMemoryError the result is smaller than asked.
        		return Bitmap.createScaledBitmap(iconImg, width / factor, height / factor, false);
        	}
        	catch (OutOfMemoryError e) {
        		factor *= 2;
        	}
        }
    }

}
