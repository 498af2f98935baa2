/* Stand-in for the application server's unit-of-work synchronization registry (no public artifact): called members only. */
package com.ibm.websphere.uow;

import javax.transaction.Synchronization;

public interface UOWSynchronizationRegistry {
    void registerInterposedSynchronization(Synchronization synchronization);
}
