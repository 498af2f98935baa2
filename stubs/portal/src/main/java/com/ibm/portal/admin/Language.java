/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.admin;

import java.util.Locale;

import com.ibm.portal.ModelException;

public interface Language {
    Locale getLocale() throws ModelException;

    String getTitle(Locale locale);
}
