package com.jalsaren.applocklib.settings;

import android.text.TextUtils;

import java.util.Locale;

public class LocaleConfig {

    /**
     * The language of the default locale, or null when it has none.
     */
    public static String getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        return TextUtils.isEmpty(language) ? null : language;
    }
}
