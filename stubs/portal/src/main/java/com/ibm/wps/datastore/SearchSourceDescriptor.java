/* Stand-in for the portal server's datastore (no public artifact): a search source of a search center
   category, with its parameters. Called members only. */
package com.ibm.wps.datastore;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public interface SearchSourceDescriptor {
    void setSpecialParameter(String key, String value);

    void store() throws DataBackendException, ConcurrentModificationException;

    void delete() throws DataBackendException, ConcurrentModificationException;
}
