package com.ibm.workplace.util.portal.globPrefs;

import com.ibm.portal.puma.User;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.globalization.GlobalizationPreferencesService;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

public class PortalGlobalizationPreferencesHelper
{
    public static PortalGlobalizationPreferences getGlobalizationPreferences(PortletContext portletContext, PortletRequest portletRequest)
    {
        PortalGlobalizationPreferences globPrefs = null;

        // First, try to retrieve a pre-existing one from the attributes of
        // the internal HTTP request.

        HttpServletRequest request = PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest();

        // Only a non-null result is ever stored under this key.
        globPrefs = (PortalGlobalizationPreferences)request.getAttribute(PORTAL_GLOBPREFS_KEY);

        // If one was not available, then get one from the service.

        if (globPrefs == null) {
            // This helper has no default object of its own. Callers must handle a null return when
            // the service or its classes are missing.
            if (portletContext != null && portletRequest != null) {
                try {
                    // The service comes from ServiceManager, so portletContext is only checked for
                    // null here and never used. The Class is cached only after a lookup succeeds.
                    GlobalizationPreferencesService gps = (GlobalizationPreferencesService)ServiceManager.getService(
                            (classGlobalizationPreferencesService == null)
                                ? (classGlobalizationPreferencesService = classForName("com.ibm.wps.services.globalization.GlobalizationPreferencesService"))
                                : classGlobalizationPreferencesService
                    );
                    // The user and the raw Accept-Language header are passed through. The header
                    // is null when the client sent none.
                    globPrefs = gps.getGlobalizationPreferences((User) portletRequest.getUser(), portletRequest.getHeader("accept-language"));
                } catch (NoClassDefFoundError ncdfe) {
                    // Skip if no classes available
                }
            }

            // If service was not available, the locale is looked up but no
            // preferences are constructed, so null is returned.

            if (globPrefs == null) {
                // A null result is not cached, so every call in the same request asks the service
                // again.
                Locale locale = null;

                if (portletRequest != null) {
                    locale = portletRequest.getLocale();
                }

                if (locale == null) {
                    locale = Locale.getDefault();
                }
            }
            else {

            // Set this in the request so that it is available throughout
            // the processing of the request.

                request.setAttribute(PORTAL_GLOBPREFS_KEY, globPrefs);
            }
        }

        return globPrefs;
    }

    private static final String PORTAL_GLOBPREFS_KEY = "com.ibm.portal.GLOBPREFS_KEY";

    /**
     * Set when we first attempt to load the GlobalizationPreferencesService
     * class. Once the class load has succeeded, this class instance is
     * reused to get the service instance.
     */
    static Class classGlobalizationPreferencesService;

    /**
     *
     * Retrieves the Class object associated with the class or interface with the given string name.
     * @throws NoClassDefFoundError when the class in question cannot be found.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into an Error so the
            // NoClassDefFoundError handler above catches it. The cast is needed because initCause
            // returns Throwable.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
