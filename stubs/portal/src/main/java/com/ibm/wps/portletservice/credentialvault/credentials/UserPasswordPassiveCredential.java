/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.portletservice.credentialvault.credentials;

public interface UserPasswordPassiveCredential {
    String getUserId();

    char[] getPassword();
}
