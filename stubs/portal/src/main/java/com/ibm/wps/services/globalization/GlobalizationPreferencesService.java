/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.globalization;

import com.ibm.portal.puma.User;

/** Gives a user's globalization preferences, from the browser's Accept-Language header. */
public interface GlobalizationPreferencesService {
    PortalGlobalizationPreferences getGlobalizationPreferences(User user, String acceptLanguage);
}
