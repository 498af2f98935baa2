/* Stand-in for the portal server's internal API (no public artifact): called members only. The portal's
   datastore transaction is the thread's JTA transaction, the user transaction that the host binds at
   java:comp/UserTransaction; without one, the stand-in tracks the status of one transaction per thread. */
package com.ibm.wps.services.datastore;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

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
                    // A second begin fails here with IllegalStateException. JTA's
                    // UserTransaction.begin throws NotSupportedException instead when the thread
                    // already has a transaction and nesting is not supported.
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

                // Rollback in this fallback sets the status without checking for an active
                // transaction. JTA's UserTransaction.rollback throws IllegalStateException when
                // the thread has no transaction.
                public void rollback() {
                    m_status = Status.STATUS_ROLLEDBACK;
                }
            };
        }
    };

    public static Transaction getTransaction() {
        final UserTransaction userTransaction;
        try {
            userTransaction = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
        } catch (NamingException e) {
            return s_transaction.get();
        }
        return new Transaction() {
            public int getStatus() {
                try {
                    return userTransaction.getStatus();
                } catch (Exception e) {
                    return Status.STATUS_UNKNOWN;
                }
            }

            public void begin() {
                try {
                    userTransaction.begin();
                } catch (Exception e) {
                    throw new IllegalStateException("The transaction could not begin: " + e, e);
                }
            }

            public void commit() throws DataBackendException {
                try {
                    userTransaction.commit();
                } catch (Exception e) {
                    throw new DataBackendException("The transaction could not commit: " + e);
                }
            }

            public void rollback() {
                try {
                    userTransaction.rollback();
                } catch (Exception e) {
                    throw new IllegalStateException("The transaction could not roll back: " + e, e);
                }
            }
        };
    }
}
