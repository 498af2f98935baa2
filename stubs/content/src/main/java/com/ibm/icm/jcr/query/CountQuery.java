/* Stand-in for the content repository server's JCR implementation (no public artifact): a query that counts the nodes it finds. Called members only. */
package com.ibm.icm.jcr.query;

import javax.jcr.RepositoryException;

public interface CountQuery {
    String getStatement();

    long execute() throws RepositoryException;
}
