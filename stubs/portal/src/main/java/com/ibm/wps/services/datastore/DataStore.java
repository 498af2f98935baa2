/* Stand-in for the portal server's internal API (no public artifact): called members only., tracking the status of one transaction per thread */
package com.ibm.wps.services.datastore;

import javax.transaction.Status;

import com.ibm.wps.util.DataBackendException;

public class DataStore {
    private static final ThreadLocal<Transaction> s_transaction = new ThreadLocal<Transaction>() {
        protected Transaction initialValue() {
            return new Transaction() {
                private int m_status = Status.STATUS_NO_TRANSACTION;

                public int getStatus() {
                    return m_status;
                }

                public void begin() {
                    if (m_status == Status.STATUS_ACTIVE) {
                        throw new IllegalStateException("transaction already active");
                    }
                    m_status = Status.STATUS_ACTIVE;
                }

                public void commit() throws DataBackendException {
                    if (m_status != Status.STATUS_ACTIVE) {
                        throw new DataBackendException("no active transaction");
                    }
                    m_status = Status.STATUS_COMMITTED;
                }

                public void rollback() {
                    m_status = Status.STATUS_ROLLEDBACK;
                }
            };
        }
    };

    public static Transaction getTransaction() {
        return s_transaction.get();
    }
}
