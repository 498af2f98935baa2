/* Stand-in for the portal server's datastore (no public artifact): a category of the search center.
   Called members only. */
package com.ibm.wps.datastore;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public interface SearchCategoryDescriptor {
    String getCategoryID();

    void store() throws DataBackendException, ConcurrentModificationException;

    void delete() throws DataBackendException, ConcurrentModificationException;
}
