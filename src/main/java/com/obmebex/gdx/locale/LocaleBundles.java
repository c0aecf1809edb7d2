/*
 * Maps each locale to its LocaleBundle and looks up text in the bundle for the locale currently
 * set in LocaleSettings.
 */
package com.obmebex.gdx.locale;

import java.util.HashMap;
import java.util.Locale;

public class LocaleBundles {

    private HashMap<Locale, LocaleBundle> bundles = new HashMap<Locale, LocaleBundle>();

    public LocaleBundle getBundle(Locale locale) {
        return bundles.get(locale);
    }

    public void setBundle(Locale locale, LocaleBundle bundle) {
        bundles.put(locale, bundle);
    }

    public String getTextForLocale(Integer id, Locale locale) {

        // Null when the locale has no bundle or the bundle lacks the id; the default locale is not
        // tried.
        String text = null;
        LocaleBundle bundle = getBundle(locale);
        if (bundle != null) {
            text = bundle.getText(id);
        }
        return text;
    }

    public String getText(Integer id) {
        return getTextForLocale(id, LocaleSettings.getLocale());
    }

}
