/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: the results of a query, one QueryResult a node. Called members only. */
package javax.jcr.query;

import javax.jcr.RepositoryException;

public interface QueryResultIterator extends java.util.Iterator {
    long getSize();

    QueryResult nextQueryResult() throws RepositoryException;
}
