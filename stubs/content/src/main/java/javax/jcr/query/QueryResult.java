/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: written from its callers, called members only. */
package javax.jcr.query;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public interface QueryResult {
    Node getNode() throws RepositoryException;

    String getUUID() throws RepositoryException;
}
