/* Stand-in for the application server's JTA extensions (no public artifact): called members only. */
package com.ibm.websphere.jtaextensions;

public interface SynchronizationCallback {
    void beforeCompletion(int localId, byte[] globalId);

    void afterCompletion(int localId, byte[] globalId, boolean committed);
}
