/* Stand-in for the content repository server's JCR (no public artifact): called members only. */
package com.ibm.icm.jcr;

import javax.jcr.RepositoryException;

public class RepositoryFactory {
    /** The content repository server is not part of this build. */
    public static Repository getRepository() throws RepositoryException {
        throw new RepositoryException("No content repository is available outside the portal server");
    }
}
