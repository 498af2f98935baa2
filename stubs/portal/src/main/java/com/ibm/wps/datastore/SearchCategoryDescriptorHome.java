/* Stand-in for the portal server's datastore (no public artifact): finds and makes the categories of the
   search center. Called members only. */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

public interface SearchCategoryDescriptorHome {
    /** The stored category with the id, or null. */
    SearchCategoryDescriptor findByCategoryID(String categoryID) throws DataBackendException;

    /** A new category, stored once store is called. */
    SearchCategoryDescriptor create(String categoryID) throws DataBackendException;
}
