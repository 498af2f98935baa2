/* Stand-in for the application server's asynchronous beans API (no public artifact): called members only. */
package com.ibm.websphere.asynchbeans;

public interface Work extends Runnable {
    void release();
}
