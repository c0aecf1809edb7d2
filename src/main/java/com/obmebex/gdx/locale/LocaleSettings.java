/*
 * Static holders for the current locale, which LocaleBundles.getText reads, and for a default
 * locale that decides whether localize reformats text.
 */
package com.obmebex.gdx.locale;

import java.util.Locale;

/**
 * Handles localization
 */
public class LocaleSettings {

    public static Locale defaultLocale = Locale.ENGLISH;

    public static Locale locale = Locale.CHINESE;

    public static void setLocale(Locale locale) {
        LocaleSettings.locale = locale;
    }

    public static Locale getLocale() {
        return LocaleSettings.locale;
    }

    public static void setDefaultLocale(Locale locale) {
        LocaleSettings.defaultLocale = locale;
    }

    public static Locale getDefaultLocale() {
        return LocaleSettings.defaultLocale;
    }

    /**
     * 把文本本地化
     *
     * @param labelText fetched text
     * @return
     */
    public static String localize(String labelText) {

        // 只有默认语言为英文时才格式化文本
        if (defaultLocale.equals(Locale.ENGLISH)) {
            // With the initial English default this runs, turning "{a}b_c" into "Ab c"; a null
            // labelText then throws NullPointerException.
            labelText = TextFormatter.toDisplayText(labelText);
        }

        return labelText;
    }


}
