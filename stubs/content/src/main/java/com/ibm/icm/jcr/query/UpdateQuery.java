/* Stand-in for the content repository server's JCR implementation (no public artifact): a query that sets a property on every node it finds and returns how many it changed. Called members only. */
package com.ibm.icm.jcr.query;

import javax.jcr.RepositoryException;

public interface UpdateQuery {
    String getStatement();

    long execute() throws RepositoryException;
}
