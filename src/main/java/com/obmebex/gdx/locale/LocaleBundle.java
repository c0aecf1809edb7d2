/*
 * Holds one locale's texts keyed by integer id, filled with putText and read with or without a
 * fallback.
 */
package com.obmebex.gdx.locale;

import java.util.HashMap;
import java.util.Locale;

/**
 * Localization key/text pair
 */
public class LocaleBundle {

    private HashMap<Integer, String> texts = new HashMap<Integer, String>();
    private Locale locale;

    public LocaleBundle(Locale locale){
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getText(Integer key) {
        return texts.get(key);
    }

    /**
     * A key stored with a null text also returns defaultText.
     */
    public String getTextOrDefault(Integer key, String defaultText) {

        String text = texts.get(key);

        if (text == null) {
            return defaultText;
        }

        return text;
    }

    public void putText(Integer key, String text) {
        texts.put(key, text);
    }

}
