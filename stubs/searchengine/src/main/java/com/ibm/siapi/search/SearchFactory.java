/* Stand-in for the portal's search API (SIAPI; no public artifact): the entry point of a search engine's adapter: its search service and its queries. Called members only. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;
import java.util.Properties;

public interface SearchFactory {
    SearchService getSearchService(Properties properties) throws SiapiException;

    Query createQuery(String queryText) throws SiapiException;
}
