/* Stand-in for the portal server's device support (no public artifact): the device classes of one
   client. Called members only. */
package com.ibm.portal.devicesupport;

import java.util.List;

public interface DeviceClassService {
    /** The DeviceClass objects the client belongs to. */
    List getClientDeviceClasses();
}
