/* Stand-in for the content repository server's JCR implementation (no public artifact): picks the nodes
   an export writes. Called members only. */
package com.ibm.icm.jcr.serialization.selector;

import java.util.Map;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;

public interface NodeSelector {
    void setRootNode(Node rootNode);

    void setParameters(Map parameters);

    /** The nodes to export, parents before their children. */
    NodeIterator selectNodes() throws RepositoryException;
}
