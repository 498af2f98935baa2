/* Stand-in for the content repository server's JCR implementation (no public artifact): told of the nodes a removal takes away. Called members only. */
package com.ibm.icm.jcr;

public interface RemovedNodeHandler {
    /** Whether the repository is to ask orderRemovedNodes for the order to remove nodes in. */
    boolean usesOrderRemovedNodes();

    NodeInfo[] orderRemovedNodes(NodeInfo[] removed);

    /** Told of the nodes removed, before the removal is saved. */
    void removedNodesPreSave(NodeInfo[] removed);

    /** Told of the nodes removed, after the removal is saved. */
    void removedNodesPostSave(NodeInfo[] removed);
}
