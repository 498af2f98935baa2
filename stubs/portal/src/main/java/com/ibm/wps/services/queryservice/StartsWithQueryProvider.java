/* Stand-in for the portal server's query service (no public artifact): a provider that finds the objects
   whose attribute starts with a pattern. Called members only. */
package com.ibm.wps.services.queryservice;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import java.util.Collection;

public interface StartsWithQueryProvider {
    QueryResult executeStartsWithQuery(ACPrincipal principal, ActionSet actionSet, Collection locales,
            QueryAttribute qa, String defaultPattern, int maxLimit, QueryContext queryContext)
            throws MaxLimitExceededException, QueryProviderException;
}
