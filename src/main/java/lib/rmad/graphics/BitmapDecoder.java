package lib.rmad.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

                return BitmapFactory.decodeResource(res, id, options);
            }
            catch(OutOfMemoryError e) {
                scale = scale * 2;
            }
        }
    }
    
    public static Bitmap decodeStream(InputStream in) {
    	return decodeStream (in, 1);
    }
    
    public static Bitmap decodeStream(InputStream in, int scale) {
    	while (true) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                options.inSampleSize = scale;

                return BitmapFactory.decodeStream(in, null, options);
            }
            catch(OutOfMemoryError e) {
                scale = scale * 2;
            }
        } 
    }

    public static Bitmap decodeBytaArray(byte[] buffer, int offset, int length) {
        return decodeBytaArray (buffer, offset, length, 1);
    }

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
