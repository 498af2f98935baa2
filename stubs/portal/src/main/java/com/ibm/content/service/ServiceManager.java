/* Stand-in for the portal document manager's content API (no public artifact): called members only.
   The stand-in portal runs no document manager, so no content service can be located. */
package com.ibm.content.service;

import com.ibm.content.exception.ServiceNotAvailableException;

public class ServiceManager {
    private static final ServiceManager s_instance = new ServiceManager();

    public static ServiceManager getInstance() {
        return s_instance;
    }

    public Object locateService(String serviceName) throws ServiceNotAvailableException {
        throw new ServiceNotAvailableException("The content service " + serviceName + " is not available");
    }
}
