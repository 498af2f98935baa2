/* Stand-in for the globalization library's locale helpers, over java.util.Locale. */
package com.ibm.lcu.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

public class LocaleUtil {
    private static final Set KNOWN = new HashSet(Arrays.asList(Locale.getAvailableLocales()));

    /** True for a locale this JVM has data for. */
    public static boolean isKnownLocale(Locale locale) {
        return locale != null && KNOWN.contains(locale);
    }

    /** The next more general locale: without variant, then without country, then the empty locale. */
    public static Locale downgrade(Locale locale) {
        if (locale.getVariant().length() > 0)
            return new Locale(locale.getLanguage(), locale.getCountry());
        if (locale.getCountry().length() > 0)
            return new Locale(locale.getLanguage());
        return new Locale("");
    }

    /** Parses "ll[sepCC[sepvariant]]", e.g. getLocale("pt_BR", "_"); null when no language is given. */
    public static Locale getLocale(String s, String separator) {
        if (s == null)
            return null;
        StringTokenizer st = new StringTokenizer(s, separator);
        if (!st.hasMoreTokens())
            return null;
        String language = st.nextToken();
        String country = st.hasMoreTokens() ? st.nextToken() : "";
        String variant = st.hasMoreTokens() ? st.nextToken() : "";
        if (language.length() < 2 || language.length() > 3)
            return null;
        return new Locale(language, country, variant);
    }
}
