/* Stand-in for the portal server's utilities (no public artifact): locale parsing and ISO 639 forms.
   Called members only. */
package com.ibm.wps.util;

import com.ibm.wps.util.collections.UnmodifiableList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LocaleUtils {
    /** The locales of an Accept-Language header, most preferred first; the wildcard is left out. */
    public static UnmodifiableList parseAcceptLanguageHeader(String header) {
        List locales = new ArrayList();
        for (Iterator it = Locale.LanguageRange.parse(header).iterator(); it.hasNext();) {
            String range = ((Locale.LanguageRange) it.next()).getRange();
            if (!range.startsWith("*")) {
                locales.add(Locale.forLanguageTag(range));
            }
        }
        return new UnmodifiableList(locales);
    }

    /** The current ISO 639 code of a language that Java may give under its withdrawn code. */
    public static String toISO639(String language) {
        if ("iw".equals(language)) {
            return "he";
        }
        if ("in".equals(language)) {
            return "id";
        }
        if ("ji".equals(language)) {
            return "yi";
        }
        return language;
    }

    /** The locale as language_COUNTRY_variant, with the current ISO 639 code of its language. */
    public static String toStringForISO639(Locale locale) {
        String language = toISO639(locale.getLanguage());
        if (locale.getCountry().length() == 0 && locale.getVariant().length() == 0) {
            return language;
        }
        StringBuffer result = new StringBuffer(language).append('_').append(locale.getCountry());
        if (locale.getVariant().length() > 0) {
            result.append('_').append(locale.getVariant());
        }
        return result.toString();
    }
}
