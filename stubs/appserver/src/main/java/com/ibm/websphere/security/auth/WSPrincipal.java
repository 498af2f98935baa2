/* Stand-in for the application server's API (no public artifact): called members only.
   The principal that the server's login modules put into an authenticated subject. */
package com.ibm.websphere.security.auth;

import java.security.Principal;

public interface WSPrincipal extends Principal {
}
