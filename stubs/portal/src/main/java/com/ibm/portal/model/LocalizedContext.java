/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.model;

import java.util.Locale;

import com.ibm.portal.ListModel;

public interface LocalizedContext {
    Locale getPreferredSupportedLocale();

    Locale getPreferredLocale(ListModel<Locale> locales);
}
