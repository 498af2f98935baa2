/* Stand-in for the content repository server (no public artifact): the query manager of a workspace of
   the in-memory repository. It takes XPath statements (language 1) only. */
package com.ibm.icm.jcr;

import java.util.Map;

import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.query.UnsupportedQueryLanguageException;

import com.ibm.icm.jcr.query.CountQuery;
import com.ibm.icm.jcr.query.Query;
import com.ibm.icm.jcr.query.QueryManager;
import com.ibm.icm.jcr.query.UpdateQuery;

final class QueryManagerImpl implements QueryManager {
    static final int XPATH = 1;

    private final WorkspaceImpl m_workspace;

    QueryManagerImpl(WorkspaceImpl workspace) {
        m_workspace = workspace;
    }

    private XPathQuery parse(String statement, int language) throws RepositoryException {
        if (language != XPATH) {
            throw new UnsupportedQueryLanguageException("Only XPath (language 1) is supported, not " + language);
        }
        return new XPathQuery(statement);
    }

    public javax.jcr.query.Query createQuery(String statement, int language) throws RepositoryException {
        return new QueryImpl(m_workspace, statement, parse(statement, language), null);
    }

    public Query createQueryWithOptions(String statement, int language, Map options) throws RepositoryException {
        return new QueryImpl(m_workspace, statement, parse(statement, language), options);
    }

    /** A query that counts the nodes the statement selects. */
    public CountQuery createCountQueryWithOptions(final String statement, int language, Map options) throws RepositoryException {
        final QueryImpl query = new QueryImpl(m_workspace, statement, parse(statement, language), options);
        return new CountQuery() {
            public String getStatement() {
                return statement;
            }

            public long execute() throws RepositoryException {
                return query.select().size();
            }
        };
    }

    /** A query that sets the property to the value on every node the statement selects, and saves them. */
    public UpdateQuery createUpdateQueryWithOptions(final String statement, int language, final String propertyName,
            final Value propertyValue, Map options) throws RepositoryException {
        final QueryImpl query = new QueryImpl(m_workspace, statement, parse(statement, language), options);
        return new UpdateQuery() {
            public String getStatement() {
                return statement;
            }

            public long execute() throws RepositoryException {
                long count = 0;
                for (NodeState state : query.select()) {
                    m_workspace.node(state).setProperty(propertyName, propertyValue);
                    count++;
                }
                m_workspace.save();
                return count;
            }
        };
    }
}
