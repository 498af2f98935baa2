/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.wcl.util.globPrefs;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.globalization.GlobalizationPreferencesService;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

/** The globalization preferences of the user of a portlet request. */
public class WpsPortalGlobalizationPreferencesHelper {
    /** @return the preferences for the languages the request asks for; the context may be null */
    public static PortalGlobalizationPreferences getGlobalizationPreferences(PortletContext context, PortletRequest request) {
        GlobalizationPreferencesService service =
                (GlobalizationPreferencesService) ServiceManager.getService(GlobalizationPreferencesService.class);
        return service.getGlobalizationPreferences(null, request == null ? null : request.getHeader("Accept-Language"));
    }
}
