/* Stand-in for the content repository server's JCR implementation (no public artifact): called members only. */
package com.ibm.icm.jcr.access;

import javax.jcr.RepositoryException;

public interface WPSAccessManager {
    Group getAllAuthenticatedUsers() throws RepositoryException;
}
