/*
 * Converts Parcelable values to bytes and back. Bitmap is a special case, encoded as PNG and
 * decoded through BitmapDecoder; other types use Parcel marshalling and the caller-supplied
 * Creator.
 */
package lib.rmad.io.serializer;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;

import lib.rmad.graphics.BitmapDecoder;

public class ParcelableSerializer {
	public static byte[] serialize(Parcelable parceable) {
		byte[] arr = null;

		if (parceable instanceof Bitmap) {
			Bitmap b = (Bitmap) parceable;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.PNG, 0, bos);
			arr = bos.toByteArray();
		} else {
			Parcel parcel = Parcel.obtain();
			parceable.writeToParcel(parcel, 0);

			arr = parcel.marshall();
			parcel.recycle();
		}

		return arr;
	}

	public static <T> T deserialize(byte[] data, Parcelable.Creator<T> creator) {
		T object = null;

		// Bitmap is recognized by identity with Bitmap.CREATOR, matching the PNG branch of
		// serialize.
		if (creator == Bitmap.CREATOR) {
			object = (T) BitmapDecoder.decodeBytaArray(data, 0,
					data.length);
		} else {
			Parcel parcel = unmarshall(data);
			object = creator.createFromParcel(parcel);
		}

		return object;
	}

	private static Parcel unmarshall(byte[] bytes) {
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(bytes, 0, bytes.length);
		// unmarshall leaves the read position at the end of the data, so createFromParcel would
		// read nothing without rewinding.
		parcel.setDataPosition(0); // This is extremely important!
		return parcel;
	}
}
