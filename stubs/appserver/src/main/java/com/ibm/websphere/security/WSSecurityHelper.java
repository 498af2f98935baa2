/* Stand-in for the application server's API (no public artifact): called members only.
   The stand-in server runs with security when its host gives it a users file (system property
   users.file), without otherwise. */
package com.ibm.websphere.security;

public class WSSecurityHelper {
    public static boolean isServerSecurityEnabled() {
        return System.getProperty("users.file") != null;
    }
}
