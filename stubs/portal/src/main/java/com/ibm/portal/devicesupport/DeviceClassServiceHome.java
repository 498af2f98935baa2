/* Stand-in for the portal server's device support (no public artifact), bound in the portal's naming
   service: hands out the device class service of a client profile. Called members only. */
package com.ibm.portal.devicesupport;

import javax.ccpp.Profile;

public interface DeviceClassServiceHome {
    String JNDI_NAME = "portal:service/devicesupport/DeviceClassServiceHome";

    DeviceClassService getDeviceClassService(Profile clientProfile);
}
