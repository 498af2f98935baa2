/* Stand-in for the content repository server's JCR implementation (no public artifact): called members only. */
package com.ibm.icm.jcr;

import com.ibm.icm.jcr.nodetype.NodeTypeManager;

import java.util.Map;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.version.Version;

public interface Workspace extends javax.jcr.Workspace {
    /** Whether the workspace's session is still open and usable. */
    boolean isValid();

    /** How strongly a reference holds the state of the item it points to. */
    public static enum StateReferenceType { WEAK, STRONG, SOFT }

    /** Drops what the workspace holds of unsaved and cached items. */
    void clearState() throws RepositoryException;

    /** Swaps the contents of the node with the UUID and the node at the path, so the UUID keeps the new contents. */
    void exchangeNodeContents(String uuid, String path) throws RepositoryException;

    /** The children of the nodes, of the node type: a NodeIterator for each parent node. */
    Map getChildNodes(Node[] parents, String nodeType) throws RepositoryException;

    /** The children of the nodes, of any of the node types: a NodeIterator for each parent node. */
    Map getChildNodes(Node[] parents, String[] nodeTypes) throws RepositoryException;

    NodeTypeManager getNodeTypeManager() throws RepositoryException;

    NodeIterator getNodesByUuid(String[] uuids) throws RepositoryException;

    NodeIterator getNodesByAbsPath(String[] absPaths) throws RepositoryException;

    /** The nodes at the paths; the node itself is included if asked, and missing paths are skipped if weak. */
    NodeIterator getNodesByAbsPath(String[] absPaths, boolean returnSelf, boolean beWeak) throws RepositoryException;

    String getPathByUuid(String uuid) throws RepositoryException;

    /**
     * Copies the node at the source path under the target parent; the flags are the repository's copy
     * options, and the handler is told of each copied node.
     */
    void copy(String srcAbsPath, String destParentAbsPath, boolean arg2, boolean arg3, CopiedNodeHandler handler, boolean arg5,
            Object arg6) throws RepositoryException;

    /** The nodes under the path that any user holds a lock on. */
    NodeIterator getNodesLockedByAllUsers(String path) throws RepositoryException;

    Version getVersion(String versionHistoryId) throws RepositoryException;

    Version getVersion(String versionHistoryId, String versionName) throws RepositoryException;

    void removeVersion(String versionHistoryId, String versionName) throws RepositoryException;

    void removeVersionHistory(String versionHistoryId) throws RepositoryException;
}
