/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services;

import com.ibm.portal.ObjectID;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;

public class ServiceManager {
    /**
     * The virtual portal mapping of a portal that has only its base virtual portal: served at the
     * portal's own context and host, with short id 0.
     */
    private static final VirtualPortalMappingService s_virtualPortalMapping = new VirtualPortalMappingService() {
        public String getContextForVirtualPortalID(ObjectID id) {
            return null;
        }

        public String getHostnameForVirtualPortalID(ObjectID id) {
            return null;
        }

        public int getShortVPIDForVirtualPortalID(ObjectID id) {
            return 0;
        }

        public boolean checkForHostname(String hostname) {
            return false;
        }

        public ObjectID getVirtualPortalIDForHostname(String hostname) {
            return null;
        }
    };

    /** The virtual portal of the work on each thread; none set is the base virtual portal. */
    private static final com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService s_virtualPortalIdentification =
            new com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService() {
        private final ThreadLocal<ObjectID> m_current = new ThreadLocal<ObjectID>();

        public ObjectID getVirtualPortalID(ObjectID defaultID) {
            ObjectID current = m_current.get();
            return current != null ? current : defaultID;
        }

        public void setVirtualPortalID(Object context, ObjectID virtualPortalID) {
            m_current.set(virtualPortalID);
        }

        public void cleanUp(Object context) {
            m_current.remove();
        }
    };

    /** The portal's authentication against the users file. */
    private static final com.ibm.wps.services.authentication.AuthenticationService s_authentication =
            new com.ibm.wps.services.authentication.AuthenticationServiceImpl();

    /**
     * The portal's other services run inside the portal server only: none is found outside it,
     * which fails a required lookup and gives null for an optional one.
     */
    public static Object getService(Class type, boolean required) {
        if (type == VirtualPortalMappingService.class) {
            return s_virtualPortalMapping;
        }
        if (type == com.ibm.wps.services.authentication.AuthenticationService.class) {
            return s_authentication;
        }
        if (type == com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService.class) {
            return s_virtualPortalIdentification;
        }
        if (required) {
            throw new IllegalStateException("Portal service not available: " + type.getName());
        }
        return null;
    }

    /** A user's globalization preferences follow the languages the browser asks for. */
    private static final com.ibm.wps.services.globalization.GlobalizationPreferencesService s_globalizationPreferences =
            new com.ibm.wps.services.globalization.GlobalizationPreferencesService() {
        public com.ibm.wps.services.globalization.PortalGlobalizationPreferences getGlobalizationPreferences(
                com.ibm.portal.puma.User user, String acceptLanguage) {
            com.ibm.wps.services.globalization.PortalGlobalizationPreferences prefs =
                    new com.ibm.wps.services.globalization.PortalGlobalizationPreferences();
            if (acceptLanguage != null) {
                prefs.setLocales(acceptLanguage);
            }
            return prefs;
        }
    };

    /** The configuration values the portal's stand-in knows: its context path. */
    private static final com.ibm.wps.services.config.ConfigService s_config = new com.ibm.wps.services.config.ConfigService() {
        public com.ibm.wps.services.config.ConfigService.Parameters getParameters() {
            return new com.ibm.wps.services.config.ConfigService.Parameters() {
                public String getString(String name) {
                    return "uri.context.path".equals(name) ? com.ibm.wps.services.config.Config.URI_CONTEXT_PATH : null;
                }
            };
        }
    };

    /** A required service, as getService(type, true). */
    public static Object getService(Class type) {
        if (type == com.ibm.wps.services.globalization.GlobalizationPreferencesService.class) {
            return s_globalizationPreferences;
        }
        if (type == com.ibm.wps.services.config.ConfigService.class) {
            return s_config;
        }
        return getService(type, true);
    }
}
