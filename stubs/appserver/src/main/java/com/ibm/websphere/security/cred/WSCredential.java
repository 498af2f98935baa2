/* Stand-in for the application server's API (no public artifact): called members only. */
package com.ibm.websphere.security.cred;

import javax.security.auth.login.CredentialExpiredException;

public interface WSCredential {
    boolean isUnauthenticated();

    String getUniqueSecurityName() throws CredentialExpiredException;

    /** The token that proves the authentication, to hand on to other servers. */
    byte[] getCredentialToken() throws CredentialExpiredException;
}
