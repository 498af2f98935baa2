/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal;

import java.util.Locale;

public interface Localized {
    String getTitle(Locale locale);

    String getDescription(Locale locale);

    ListModel<Locale> getLocales();
}
