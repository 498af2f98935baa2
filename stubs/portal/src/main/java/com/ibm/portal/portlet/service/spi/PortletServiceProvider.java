/* Stand-in for the portal server's portlet service API (no public artifact): a portlet service that the
   portal creates and starts. Called members only. */
package com.ibm.portal.portlet.service.spi;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import java.util.prefs.Preferences;

public interface PortletServiceProvider {
    /** Starts the service with its configuration. */
    void init(Preferences preferences) throws PortletServiceUnavailableException;
}
