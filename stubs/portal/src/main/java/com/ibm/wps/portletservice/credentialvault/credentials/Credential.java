/* Stand-in for the portal server's credential vault credential type (no public artifact). */
package com.ibm.wps.portletservice.credentialvault.credentials;

public interface Credential {
}
