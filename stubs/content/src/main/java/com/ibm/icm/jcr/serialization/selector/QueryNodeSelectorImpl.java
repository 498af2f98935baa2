/* Stand-in for the content repository server's JCR implementation (no public artifact): the node selector
   that runs its XPath query in the workspace of the root node. The parameter
   "selector.filter.nodetypes" (node type names separated by commas) leaves out nodes of those types.
   Called members only. */
package com.ibm.icm.jcr.serialization.selector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.query.QueryResultIterator;

public class QueryNodeSelectorImpl implements QueryNodeSelector {

    private final String m_statement;

    protected Node rootNode;

    protected Map parameters;

    public QueryNodeSelectorImpl(String statement, Node rootNode) {
        this(statement, rootNode, new HashMap());
    }

    public QueryNodeSelectorImpl(String statement, Node rootNode, Map parameters) {
        m_statement = statement;
        this.rootNode = rootNode;
        this.parameters = parameters;
    }

    public void setRootNode(Node rootNode) {
        this.rootNode = rootNode;
    }

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }

    public NodeIterator selectNodes() throws RepositoryException {
        return select(m_statement);
    }

    /** The nodes the statement finds, without those of the filtered node types and those isNodeOK refuses. */
    protected NodeIterator select(String statement) throws RepositoryException {
        String filter = parameters == null ? null : (String) parameters.get("selector.filter.nodetypes");
        List filtered = filter == null ? new ArrayList() : Arrays.asList(filter.split(","));
        QueryResultIterator results = rootNode.getWorkspace().getQueryManager().createQuery(statement, 1).execute();
        List nodes = new ArrayList();
        while (results.hasNext()) {
            Node node = results.nextQueryResult().getNode();
            if (!filtered.contains(node.getNodeType().getName()) && isNodeOK(node)) {
                nodes.add(node);
            }
        }
        return new com.ibm.icm.jcr.NodeIteratorImpl(nodes);
    }

    /** Whether the node is exported; every node here. */
    protected boolean isNodeOK(Node node) throws RepositoryException {
        return true;
    }
}
