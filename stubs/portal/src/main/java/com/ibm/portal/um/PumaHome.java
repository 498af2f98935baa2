/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um;

import javax.servlet.http.HttpServletRequest;

public interface PumaHome {
    PumaProfile getProfile();

    PumaLocator getLocator();

    PumaController getController();

    PumaEnvironment getEnvironment();

    /** The user management profile of the user of the request. */
    PumaProfile getProfile(HttpServletRequest request);
}
