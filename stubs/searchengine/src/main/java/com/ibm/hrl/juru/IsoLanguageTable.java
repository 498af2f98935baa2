/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

import java.util.Arrays;
import java.util.Locale;

public class IsoLanguageTable {
    public static boolean isLanguageValid(String iso639A) {
        return iso639A != null && Arrays.asList(Locale.getISOLanguages()).contains(iso639A);
    }

    public static Language getJuruLanguageFromISO639A(String iso639A) throws JuruException {
        if (!isLanguageValid(iso639A)) {
            throw new JuruException("not an ISO 639 language: " + iso639A);
        }
        return new Language(iso639A);
    }
}
