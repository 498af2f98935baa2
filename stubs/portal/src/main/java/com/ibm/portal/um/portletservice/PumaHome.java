/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um.portletservice;

import com.ibm.portal.um.PumaProfile;

public interface PumaHome {
    /** The user management profile of the user of the portlet request (a javax.portlet.PortletRequest). */
    PumaProfile getProfile(Object portletRequest);
}
