/* Stand-in for the application server's transaction service (no public artifact): its unit-of-work
   synchronization registry and JTA extensions, bound at java:comp/websphere/UOWSynchronizationRegistry
   and java:comp/websphere/ExtendedJTATransaction, over the synchronization registry of the JTA
   implementation that the host serves. A callback is registered with the transaction the caller runs in
   and told of its completion, with the transaction's key as its global id. */
package com.ibm.ws.Transaction;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.TransactionSynchronizationRegistry;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.websphere.uow.UOWSynchronizationRegistry;

public class JTASynchronizationRegistry implements UOWSynchronizationRegistry, ExtendedJTATransaction {
    private static final AtomicInteger s_ids = new AtomicInteger();

    private final TransactionSynchronizationRegistry m_registry;

    public JTASynchronizationRegistry(TransactionSynchronizationRegistry registry) {
        m_registry = registry;
    }

    public void registerInterposedSynchronization(Synchronization synchronization) {
        m_registry.registerInterposedSynchronization(synchronization);
    }

    public int registerSynchronizationCallback(SynchronizationCallback callback) {
        return register(callback);
    }

    public void registerSynchronizationCallbackForCurrentTran(SynchronizationCallback callback) {
        register(callback);
    }

    private int register(final SynchronizationCallback callback) {
        final int localId = s_ids.incrementAndGet();
        final byte[] globalId = String.valueOf(m_registry.getTransactionKey()).getBytes(StandardCharsets.UTF_8);
        m_registry.registerInterposedSynchronization(new Synchronization() {
            public void beforeCompletion() {
                callback.beforeCompletion(localId, globalId);
            }

            public void afterCompletion(int status) {
                callback.afterCompletion(localId, globalId, status == Status.STATUS_COMMITTED);
            }
        });
        return localId;
    }
}
