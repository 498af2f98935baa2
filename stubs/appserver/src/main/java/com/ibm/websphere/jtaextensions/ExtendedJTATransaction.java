/* Stand-in for the application server's JTA extensions (no public artifact): called members only. */
package com.ibm.websphere.jtaextensions;

public interface ExtendedJTATransaction {
    int registerSynchronizationCallback(SynchronizationCallback callback);

    void registerSynchronizationCallbackForCurrentTran(SynchronizationCallback callback);
}
