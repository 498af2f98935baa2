/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.authentication;

import com.ibm.wps.services.ServiceManager;

public class Authentication {
    public static AuthenticationService getService() {
        return (AuthenticationService) ServiceManager.getService(AuthenticationService.class, false);
    }
}
