/* Stand-in for the portal's search API (SIAPI; no public artifact): the search collections of a search engine. Called members only. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

public interface SearchService {
    /** The collection with the id; a SiapiException when there is none. */
    Searchable getSearchable(ApplicationInfo application, String collectionID) throws SiapiException;

    Searchable[] getAvailableSearchables(ApplicationInfo application) throws SiapiException;
}
