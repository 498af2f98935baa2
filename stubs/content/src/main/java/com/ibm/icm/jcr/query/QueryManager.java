/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr.query;

import java.util.Map;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

public interface QueryManager extends javax.jcr.query.QueryManager {
    Query createQueryWithOptions(String statement, int language, Map options) throws RepositoryException;

    CountQuery createCountQueryWithOptions(String statement, int language, Map options) throws RepositoryException;

    UpdateQuery createUpdateQueryWithOptions(String statement, int language, String propertyName, Value propertyValue, Map options) throws RepositoryException;
}
