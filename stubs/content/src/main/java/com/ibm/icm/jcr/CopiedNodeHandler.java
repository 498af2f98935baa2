/* Stand-in for the content repository server's JCR implementation (no public artifact): told of the nodes a copy made. Called members only. */
package com.ibm.icm.jcr;

public interface CopiedNodeHandler {
    /** Told of each node the repository copied, to update it for its new place. */
    void updateCopiedNode(javax.jcr.Node node);
}
