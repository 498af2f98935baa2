/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.model;

import java.util.Locale;
import java.util.Map;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

public interface LocalizedContext {
    Locale getPreferredSupportedLocale();

    Locale getPreferredLocale(ListModel<Locale> locales);

    /** The title of the object in the best locale of the context, as locale and title, or null. */
    Map.Entry<Locale, String> getLocalizedTitle(Localized localized);
}
