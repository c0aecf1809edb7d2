/*
 * Helpers for libGDX JSON text: parse2 parses a string with JsonReader, and joinJsonLines folds
 * one-pair-per-line JSON onto a single line with the missing commas added.
 */
package com.obmebex.gdx.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class JsonUtil {

    public static final String TAG = "GdxJsonParser";

    public static JsonValue parse2(String string) {
        if (string == null || string.equals("")) {
            // Null or empty input yields a string JsonValue holding "" instead of a parse.
            return new JsonValue("");
        }
        return new JsonReader().parse(string);
    }

    /**
     * 把json写成一行，并在行间补上逗号
     * {
     * "widthUnit": 512
     * "heightUnit": 384
     * }
     * <p>
     * 输出结果：
     * {"widthUnit": 512,"heightUnit": 384}
     */
    public static String joinJsonLines(String string) {
        String[] splits;
        String joinString = null;

        if (string != null) {
            // 按\n分开字符串
            splits = string.split("\\n+");
            StringBuilder pretty = new StringBuilder();
            pretty.append(splits[0]);
            // 拼接每一行
            for (int i = 1; i < splits.length - 1; i++) {
                // Every middle line gets a comma unless the next line starts with '}'; the javadoc
                // input splits into four lines, so only the widthUnit line gets one. Null returns
                // null.
                char next = splits[i + 1].charAt(0);
                pretty.append(splits[i]);
                // 下一行不是 } 时补逗号
                if (next != '}') {
                    pretty.append(",");
                }
            }
            if (splits.length > 1) {
                pretty.append(splits[splits.length - 1]);
            }
            joinString = pretty.toString();
        }
        return joinString;
    }
}
