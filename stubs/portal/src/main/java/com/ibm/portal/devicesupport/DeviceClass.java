/* Stand-in for the portal server's device support (no public artifact): a class of client devices, such
   as smartphone or tablet. Called members only. */
package com.ibm.portal.devicesupport;

public interface DeviceClass {
    String getName();
}
