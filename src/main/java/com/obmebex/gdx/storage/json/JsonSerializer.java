/*
 * Converts objects to and from JSON text with libGDX Json, passing strings through unchanged in
 * both directions.
 */
package com.obmebex.gdx.storage.json;

import com.badlogic.gdx.utils.Json;

public class JsonSerializer {
    public static String serialize(Object obj) {
        String result = null;
        if (obj != null) {
            // A string is stored as raw text, not as quoted JSON, and null input returns null.
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Json json = new Json();
                result = json.toJson(obj);
            }
        }
        return result;
    }

    public static <T> T deserialize(String json, Class<T> classOfT ) {
        T result =  null;
        // True when classOfT is String or a supertype such as Object, which then receives the text
        // unparsed.
        if (classOfT.isInstance(json)) {
            result = (T) classOfT.cast(json);
        } else {
            Json jsonObject = new Json();
            // A new Json instance is made for every call.
            result = (T) classOfT.cast(jsonObject.fromJson(classOfT, json));
        }
        return  result;
    }
}
