/* Stand-in for the content repository server's JCR implementation (no public artifact): the import visitor
   that the settings name for workflow drafts: an imported node that is a draft (property
   "icm:isDraft" true) is removed again. Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class RemoveWorkflowDraftVisitor extends ChainableItemVisitor {

    protected void visitNode(Node node) throws RepositoryException {
        if (node.hasProperty("icm:isDraft") && node.getProperty("icm:isDraft").getBoolean()) {
            node.getParent().remove(node.getName());
        }
    }
}
