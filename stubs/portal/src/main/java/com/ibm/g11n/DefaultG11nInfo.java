/* Stand-in for the globalization library shipped with the portal server (no public artifact): called members only. */
package com.ibm.g11n;

import java.util.Locale;

/** The globalization information of a locale alone. */
public class DefaultG11nInfo implements G11nInfo {
    private final Locale locale;

    public DefaultG11nInfo(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
