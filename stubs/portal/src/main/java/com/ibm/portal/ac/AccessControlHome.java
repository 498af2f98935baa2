/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.ac;

public interface AccessControlHome {
}
