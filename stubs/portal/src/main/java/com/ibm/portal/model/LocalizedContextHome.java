/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.model;

import java.util.Enumeration;
import java.util.Locale;

import com.ibm.portal.ListModel;

public interface LocalizedContextHome {
    enum BASE_TEXT_DIRECTION { LTR, RTL }

    ListModel<Locale> getSupportedLocales();

    ListModel<Locale> getExpandedLocales(Locale locale);

    LocalizedContext getLocalizedContext(Enumeration<Locale> locales);

    BASE_TEXT_DIRECTION getBaseTextDirection(Locale locale);
}
