package com.ibm.workplace.wcm.services.transaction.steps.repository.move;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.repository.SaveWorkspace;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * Moves a workflowed item under a new, lowercased node name. It never versions or synchronizes the
 * item and does not touch history or position. The save step is added in move() rather than in
 * execute().
 */
public class WorkflowMoveStep extends AbstractRepositoryMove
{

    /**
     * Class Name
     */
    private static final String CLASS_NAME = WorkflowMoveStep.class.getName();

    /**
     * Logger
     */
    private static Logger s_log = WCMLogger.getLogger(WorkflowMoveStep.class);

    /**
     * The new name for the item being moved
     */
    private final String m_newNodeName;

    /**
     * Create a move step for a workflowed item, which is to move a workflowed
     * item and update its name.
     * 
     * @param workspace
     *            The workspace where the move should take place.
     * @param accessContext
     *            The access context used to obtain the source Item to be moved.
     * @param srcItem
     *            The source Item being moved.
     * @param newParentId
     *            The identity to the new parent of the item.
     * @param newNodeName
     *            The name that should be set as the item is moved
     */
    public WorkflowMoveStep(Workspace workspace, AccessContext accessContext, Controllable srcItem,
        IdentityReference newParentId, String newNodeName)
    {
        // Versioning is always off, and no child position is passed.
        super(workspace, accessContext, srcItem, newParentId, false);

        setSynchronizeItem(false);

        // Locale.ENGLISH keeps the result independent of the default locale, such as Turkish
        // dotted and dotless i. For example, "MyItem" becomes "myitem". A null name throws here.
        m_newNodeName = newNodeName.toLowerCase(Locale.ENGLISH);

        return;
    }

    /**
     * Move the workflowed item into the new parent under its new name.
     * 
     * @param srcDocNode
     *            Node for the item that is to be moved.
     * @param newParentNode
     *            Node that is the new parent of the item being moved.
     * @throws Exception
     *             If there were any problems in moving the item between the
     *             source and destination.
     */
    public void move(Node srcDocNode, Node newParentNode) throws Exception
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "move");

        updateLibraryId(srcDocNode);

        moveWorkflowedItem(srcDocNode, newParentNode);

        // The save is added after the inline move step, within move().
        addStep(SaveWorkspace.getStep(m_workspace));

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "move");

        return;
    }

    /**
     * Move the Item from the source to the destination specified by the
     * {@link MoveInfo}.
     * 
     * @param finalSrcDocNode
     *            The source {@link Node} for the item be moved
     * @param p_newParentNode
     *            The new parent {@link Node} of the item to be moved
     * @throws SelmevioException
     *             If the item cannot be moved
     */
    private void moveWorkflowedItem(final Node finalSrcDocNode, final Node p_newParentNode)
        throws SelmevioException
    {
        if (moveInfo.isMoveRequired())
        {
            // The path is built now, when the step is queued. For a parent at "/a/b" and the name
            // "myitem" it is "/a/b/myitem".
            final String destPath = getDestinationPath(finalSrcDocNode, p_newParentNode);

            Callable<Object> moveCallable = new Callable<Object>()
            {
                public Object call() throws Exception
                {
                    // moveLink is not given destPath; only non-link nodes use the new name.
                    if (m_itemToMove instanceof ContentLink)
                        moveLink(m_accessContext, (ContentLink)m_itemToMove, p_newParentNode,
                            finalSrcDocNode);
                    else
                    {
                        // Move the node to the new place
                        String _srcPath = finalSrcDocNode.getPath();
                        moveNode(m_workspace, _srcPath, destPath);
                    }
                    return null;
                }
            };

            addStep(InlineTransactionStep.getStep(moveCallable));
        }

        return;
    }

    /**
     * Get the destination path that is appropriate
     * 
     * @param srcDocNode
     *            The source document node being moved
     * @param newParentNode
     *            The destination parent node of the item being moved
     * @return The destination path including of the node being moved
     * @throws SelmevioException
     *             If the path could not be created for some reason
     */
    protected String getDestinationPath(Node srcDocNode, Node newParentNode) throws SelmevioException
    {
        // The destination path is the new path + the new nodename
        return newParentNode.getPath() + "/" + m_newNodeName;
    }

}
