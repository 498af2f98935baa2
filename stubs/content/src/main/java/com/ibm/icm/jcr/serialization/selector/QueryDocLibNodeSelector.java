/* Stand-in for the content repository server's JCR implementation (no public artifact): the node selector
   of a document library: the root node and everything below it. Called members only. */
package com.ibm.icm.jcr.serialization.selector;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.query.InvalidQueryException;

public class QueryDocLibNodeSelector extends QueryNodeSelectorImpl {

    private final boolean m_extended;

    public QueryDocLibNodeSelector() {
        this(null, false);
    }

    /** The extended selector also takes the root node itself. */
    public QueryDocLibNodeSelector(Node rootNode, boolean extended) {
        super(null, rootNode);
        m_extended = extended;
    }

    public NodeIterator selectNodes() throws RepositoryException {
        return select(buildQuery());
    }

    protected String buildQuery() throws InvalidQueryException {
        try {
            String uuid = rootNode.getUUID();
            String below = "//element(*)[@jcr:uuid = '" + uuid + "']//*";
            return (m_extended ? "//element(*)[@jcr:uuid = '" + uuid + "'] | " : "") + below + " order by @jcr:path";
        } catch (RepositoryException e) {
            throw new InvalidQueryException("No query for the root node: " + e.getMessage(), e);
        }
    }
}
