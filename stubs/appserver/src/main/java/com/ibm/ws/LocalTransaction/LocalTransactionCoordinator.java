/* Stand-in for the application server's local transaction containment coordinator. */
package com.ibm.ws.LocalTransaction;

public interface LocalTransactionCoordinator {
}
