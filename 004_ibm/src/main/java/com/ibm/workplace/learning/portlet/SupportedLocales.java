package com.ibm.workplace.learning.portlet;

import java.text.DateFormat;
import java.util.Locale;

/**
 * Maps a requested locale to one the portlets can format for: the locale itself when it is
 * available, else its language, else English.
 */
public class SupportedLocales {

    private SupportedLocales() {
    }

    public static Locale getLocale(Locale requested) {
        if (requested == null) {
            return Locale.ENGLISH;
        }
        Locale language = new Locale(requested.getLanguage());
        boolean languageFound = false;
        Locale[] available = DateFormat.getAvailableLocales();
        for (int i = 0; i < available.length; i++) {
            if (available[i].equals(requested)) {
                return requested;
            }
            if (available[i].equals(language)) {
                languageFound = true;
            }
        }
        return languageFound ? language : Locale.ENGLISH;
    }
}
