/* Stand-in for the portal server's datastore (no public artifact): finds and makes the search sources of
   the search center's categories. Called members only. */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;
import java.util.Collection;

public interface SearchSourceDescriptorHome {
    boolean existCategorySourceAndGUID(SearchCategoryDescriptor category, String source, String guid) throws DataBackendException;

    /** A new search source, stored once store is called. */
    SearchSourceDescriptor create(SearchCategoryDescriptor category, String source, String guid) throws DataBackendException;

    /** The stored search source, or null. */
    SearchSourceDescriptor findByCategorySourceAndGUID(SearchCategoryDescriptor category, String source, String guid)
            throws DataBackendException;

    /** The stored search sources of the category. */
    Collection findByCategory(SearchCategoryDescriptor category) throws DataBackendException;
}
