/* Stand-in for the portal server's query service (no public artifact): a provider that the query
   service asks for the localized objects of object ids. Called members only. */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import java.util.Collection;

public interface LocalizedObjectProvider {
    /** The object of the id in the locales, or null when the provider does not know the id. */
    LocalizedObject getLocalizedObject(ACPrincipal principal, Collection locales, ObjectID objectID)
            throws QueryProviderException;

    Collection getLocalizedObjects(ACPrincipal principal, Collection locales, Collection objectIDs)
            throws QueryProviderException;
}
