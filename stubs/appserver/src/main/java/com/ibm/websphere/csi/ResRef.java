/* Stand-in for the application server's resource reference of a component. */
package com.ibm.websphere.csi;

public interface ResRef {
    String getName();

    String getJNDIName();

    String getType();
}
