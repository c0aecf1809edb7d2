/*
 * Decodes bitmaps from a resource, a stream or a byte range, and on each OutOfMemoryError retries
 * with inSampleSize doubled, so low memory yields a smaller, subsampled image instead of an error.
 * The shorter overloads start at scale 1, full size.
 */
package lib.rmad.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapDecoder {
	public static Bitmap decodeResource(Resources res, int id) {
		return decodeResource (res, id, 1);
	}

    public static Bitmap decodeResource(Resources res, int id, int scale) {
        while(true) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                options.inSampleSize = scale;

                // A null result from BitmapFactory, meaning undecodable data, is returned as is;
                // only OutOfMemoryError triggers a retry.
                return BitmapFactory.decodeResource(res, id, options);
            }
            catch(OutOfMemoryError e) {
                // Scale goes 1, 2, 4 and so on; at inSampleSize 4 a 1000x800 image decodes to
                // 250x200.
                scale = scale * 2;
            }
        }
    }
    
    public static Bitmap decodeStream(InputStream in) {
    	return decodeStream (in, 1);
    }
    
    public static Bitmap decodeStream(InputStream in, int scale) {
    	byte[] data;
    	try {
    		// The stream is buffered completely first so that every retry decodes the same bytes;
    		// the stream itself is left open for the caller.
    		ByteArrayOutputStream out = new ByteArrayOutputStream();
    		byte[] chunk = new byte[4096];
    		int n;
    		while ((n = in.read(chunk)) != -1) {
    			out.write(chunk, 0, n);
    		}
    		data = out.toByteArray();
    	}
    	catch(IOException e) {
    		// A read failure returns null before any decoding is attempted.
    		return null;
    	}
    	while (true) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                options.inSampleSize = scale;

                return BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
            catch(OutOfMemoryError e) {
                scale = scale * 2;
            }
        } 
    }

    public static Bitmap decodeBytaArray(byte[] buffer, int offset, int length) {
        return decodeBytaArray (buffer, offset, length, 1);
    }

    /**
     * The same retry loop, applied to the bytes from offset to offset plus length.
     */
    public static Bitmap decodeBytaArray(byte[] buffer, int offset, int length, int scale) {
        while (true) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                options.inSampleSize = scale;

                return BitmapFactory.decodeByteArray(buffer, offset, length, options);
            }
            catch(OutOfMemoryError e) {
                scale = scale * 2;
            }
        }
    }
}
