/* Stand-in for the application server's local transaction settings of a component. */
package com.ibm.websphere.csi;

public interface LocalTranConfigData {
    int getBoundary();

    int getResolver();

    int getUnresolvedAction();
}
