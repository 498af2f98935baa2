package com.ibm.workplace.util.portal.g11n;

import com.ibm.g11n.DefaultG11nInfo;
import com.ibm.g11n.G11nInfo;
import com.ibm.g11n.portal.G11nInfoService;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;

public class PortalG11nInfoHelper
{
    public static G11nInfo getG11nInfo(PortletContext portletContext, PortletRequest portletRequest)
    {
        G11nInfo pg11n = null;

        // First, try to retrieve a pre-existing one from the attributes of
        // the internal HTTP request.

        HttpServletRequest request = PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest();

        // The result is cached as a request attribute, so every call during one request returns
        // the same instance.
        pg11n = (G11nInfo)request.getAttribute(PORTAL_G11NINFO_KEY);

        // If one was not available, then get one from the service.

        if (pg11n == null) {
            try {
                if (portletContext != null && portletRequest != null) {
                    // The Class is cached only after a lookup succeeds. If classForName throws,
                    // the field stays null and the next call tries again.
                    G11nInfoService service = (G11nInfoService)portletContext.getService(
                            (classG11nInfoService == null)
                                ? (classG11nInfoService = classForName("com.ibm.g11n.portal.G11nInfoService"))
                                : classG11nInfoService
                        );
                    // A NoClassDefFoundError from classForName or from loading the service classes
                    // is caught below and leads to the locale fallback.
                    pg11n = service.getG11nInfo(portletRequest);
                }
            } catch (PortletServiceException pse) {
                // Ignore if service unavailable
            } catch (NoClassDefFoundError ncdfe) {
                // Skip if no classes available
            }

            // If service was not available, then construct one based on the
            // Locale object.

            if (pg11n == null) {
                // The request locale is used first, then the JVM default, so DefaultG11nInfo is
                // never built with a null locale.
                Locale locale = null;

                if (portletRequest != null) {
                    locale = portletRequest.getLocale();
                }

                if (locale == null) {
                    locale = Locale.getDefault();
                }

                // The object is cached however it was obtained. Later calls in this request return
                // this fallback even if the service could answer.
                pg11n = new DefaultG11nInfo(locale);
            }

            // Set this in the request so that it is available throughout
            // the processing of the request.

            request.setAttribute(PORTAL_G11NINFO_KEY, pg11n);
        }

        return pg11n;
    }

    private static final String PORTAL_G11NINFO_KEY = "com.ibm.g11n.portal.G11NINFO_KEY";

    /**
     * Set when we first attempt to load the G11nInfoService class. Once the
     * class load has succeeded, this class instance is reused to get the
     * service instance.
     */
    static Class classG11nInfoService;

    /**
     *
     * Retrieves the Class object associated with the class or interface with the given string name.
     * @throws NoClassDefFoundError when the class in question cannot be found.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into an Error so the callers'
            // NoClassDefFoundError handler catches it. The cast is needed because initCause
            // returns Throwable.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
