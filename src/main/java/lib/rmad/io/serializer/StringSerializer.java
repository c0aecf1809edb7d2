/*
 * Converts objects to and from JSON with a new Gson per call; serializing null returns null
 * instead of Gson's "null" text.
 */
package lib.rmad.io.serializer;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class StringSerializer {
	public static String serialize(Object object) {
		String str = null;
		if (object != null) {
			Gson gson = new Gson();
			str = gson.toJson(object);
		}
		return str;
	}

	public static <T> T deserialize(String data, Class<T> classOfT) {
		Gson gson = new Gson();
		return gson.fromJson(data, classOfT);
	}

	public static <T> T deserialize(String data, Type typeOfT) {
		Gson gson = new Gson();
		return gson.fromJson(data, typeOfT);
	}

}
