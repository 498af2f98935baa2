/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.datastore;

import com.ibm.wps.util.DataBackendException;

public interface Transaction {
    int getStatus();

    void begin();

    void commit() throws DataBackendException;

    void rollback();
}
