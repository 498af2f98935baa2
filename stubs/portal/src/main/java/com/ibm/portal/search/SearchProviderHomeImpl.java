/* Stand-in for the portal server's search provider (no public artifact), bound at
   portal:service/search/SearchAdapter: it hands out the search engine's management factory of the
   class named, which lists the search services registered with the portal. */
package com.ibm.portal.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.management.SiapiManagementFactory;
import java.util.Properties;

public class SearchProviderHomeImpl implements SearchProviderHome, SearchProvider {
    public SearchProvider getSearchProvider() {
        return this;
    }

    /** An instance of the factory class; a SiapiException when the class cannot be had. */
    public SiapiManagementFactory getSiapiManagementFactory(String className, Properties properties) throws SiapiException {
        try {
            return (SiapiManagementFactory) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new SiapiException("No management factory " + className, e);
        }
    }
}
