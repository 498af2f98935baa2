/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr.nodetype;

import javax.jcr.RepositoryException;

public interface NodeTypeManager extends javax.jcr.nodetype.NodeTypeManager {
    NodeType getNodeType(String nodeTypeName) throws RepositoryException;
}
