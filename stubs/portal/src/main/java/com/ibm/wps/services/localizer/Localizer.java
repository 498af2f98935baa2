/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.localizer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The portal's language settings: the languages written right to left. */
public class Localizer {
    private static final Set BIDI = new HashSet(Arrays.asList(new String[] { "ar", "fa", "he", "iw", "ur", "yi" }));

    public static Set getBidi() {
        return BIDI;
    }

    /** The portal's default language. */
    public static Locale getDefault() {
        return Locale.getDefault();
    }
}
