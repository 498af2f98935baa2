/* Stand-in for the application server's API (no public artifact): called members only.
   The stand-in server runs without global security. */
package com.ibm.websphere.security;

public class WSSecurityHelper {
    public static boolean isServerSecurityEnabled() {
        return false;
    }
}
