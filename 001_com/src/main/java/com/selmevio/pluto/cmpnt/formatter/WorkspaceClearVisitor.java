package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.TreeVisitor;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.logging.Level;

import javax.jcr.RepositoryException;

/*
 * Visitor that clears the state of the current workspace at a regular interval
 * while a tree is walked.
 */
public class WorkspaceClearVisitor implements TreeVisitor {

    /* (non-Javadoc)
     * @see com.selmevio.tree.TreeVisitor#visit(com.selmevio.tree.SelmevioTreeNode, int)
     */
    public void visit(SelmevioTreeNode treenode, int complete) {
        // complete is treated as a running count of visited nodes. The state is cleared at 250,
        // 500 and so on, and never at 0.
        if (complete > 0 && (complete % 250) == 0) {
            /*
             * Clear the workspace every 250 visited nodes.
             */
            clearWorkspace();
        }
    }

    /*
     * Clearing the state
     */
    private static void clearWorkspace() {
        final Workspace workspace = (Workspace) ServiceLayerManager.getWorkspaceManager().getWorkspace();
        try {
            // A failed clear is traced only at FINE, and the walk carries on.
            workspace.clearState();
        } catch (RepositoryException e) {
            if (Trace.doTrace(WorkspaceClearVisitor.class, Level.FINE)) {
                Trace.log(WorkspaceClearVisitor.class.getName(), Level.FINE, "Clear state in formatter cmpnt failed. Continue gracefully.", e);
            }
        }
    }

}
