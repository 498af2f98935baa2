package com.ibm.workplace.wcm.services.repository;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The Class DatabaseDomainSettings is a utility class that contains specific
 * domain settings that can be used when obtaining datastorecontexts from
 * DatastoreManager or other places.
 * 
 */
public class DatabaseDomainSettings
{

    /** The s_log. */
    private static Logger s_log = WCMLogger
            .getLogger(DatabaseDomainSettings.class);

    /** DatabaseDomain Settings for a JCR Setting. */
    private static Map JCR_DOMAIN_SETTINGS = null;

    /** DatabaseDomain Settings for a RELEASE Setting. */
    private static Map RELEASE_DOMAIN_SETTINGS = null;

    /** Setting to specify to throw exceptions when there is a resource not found. */
    public static final String THROW_EXCEPTIONS = "SETTING_THROW_EXCEPTION_IF_RESOURCE_NOT_FOUND";

    /** The Constant DOMAIN_SCOPE. */
    public static final String DOMAIN_SCOPE = "SETTING_DATABASE_DOMAIN_SCOPE";

    /**
     * Gets the JCR domain settings.
     * 
     * @return the JCR domain settings
     */
    public static Map getJCRDomainSettings()
    {
        // Built on the first call and then reused. The map is read-only, so callers cannot change
        // the shared settings.
        if (JCR_DOMAIN_SETTINGS == null)
        {
            HashMap map = new HashMap();

            ArrayList scopeList = new ArrayList(1);
            scopeList.add(DatabaseDomain.DOMAIN_JCR);
            map.put(DOMAIN_SCOPE, scopeList);

            JCR_DOMAIN_SETTINGS = Collections.unmodifiableMap(map);
        }
        return JCR_DOMAIN_SETTINGS;
    }

    /**
     * Gets the release domain settings.
     * 
     * @return the release domain settings
     */
    public static Map getReleaseDomainSettings()
    {

        // The release settings also request an exception when a resource is not found; the JCR
        // settings carry only the scope.
        if (RELEASE_DOMAIN_SETTINGS == null)
        {
          Map map = new HashMap(2);

         List scopeList = new ArrayList();

         map.put(THROW_EXCEPTIONS, Boolean.TRUE);

         scopeList.add(DatabaseDomain.DOMAIN_RELEASE);

         map.put(DOMAIN_SCOPE, scopeList);

         RELEASE_DOMAIN_SETTINGS = Collections.unmodifiableMap(map);
        }

        return RELEASE_DOMAIN_SETTINGS;
    }

}
