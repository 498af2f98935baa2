/* Stand-in for the portal server's query service (no public artifact): the objects a provider found, of
   one resource type. Called members only. */
package com.ibm.wps.services.queryservice;

import java.util.Collection;

public interface QueryResult {
    void setLocalizedObjectCollection(Collection localizedObjects);

    Collection getLocalizedObjectCollection();
}
