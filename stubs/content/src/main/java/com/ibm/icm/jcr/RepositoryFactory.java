/* Stand-in for the content repository server's JCR (no public artifact): called members only. */
package com.ibm.icm.jcr;

import javax.jcr.RepositoryException;

public class RepositoryFactory {
    /** The process's repository: the in-memory stand-in of RepositoryImpl. */
    public static Repository getRepository() throws RepositoryException {
        return RepositoryImpl.getInstance();
    }
}
