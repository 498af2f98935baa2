package com.ibm.workplace.wcm.services.transaction.steps.repository.move;

import com.selmevio.children.ChildPosition;
import com.selmevio.history.HistoryControl;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.transaction.steps.repository.SaveWorkspace;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.VersionNode;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * Moves an item to a new parent in the same repository. move() updates history, position and
 * library on the source node straight away, then queues the inline move, an optional version step
 * and an event log step. execute() adds a workspace save before handing over to the base class.
 */
public class BasicMoveStep extends AbstractRepositoryMove
{

    /**
     * Class Name
     */
    private static final String CLASS_NAME = BasicMoveStep.class.getName();

    /**
     * Logger
     */
    private static Logger s_log = WCMLogger.getLogger(BasicMoveStep.class);

    /**
     * The title of the old parent of the item to be moved
     */
    private final String m_oldParentTitle;

    /**
     * Create a basic move step that relocates an item to a new parent node
     * within the same repository.
     * 
     * @param workspace
     *            The workspace where this operation will take place.
     * @param accessContext
     *            The access information used in accessing the item to be moved
     *            to a new location.
     * @param itemToMove
     *            {@link Controllable} item that is to be moved.
     * @param oldParentTitle
     *            The title of the parent from which this item was moved.
     * @param newParentId
     *            Id of the new parent for this item.
     * @param childPos
     *            {@link ChildPosition} constant indicating where the item was
     *            moved to.
     * @param versionItem
     *            If true, create a version for the item that is moved.
     */
    public BasicMoveStep(Workspace workspace, AccessContext accessContext, Controllable itemToMove,
        String oldParentTitle, IdentityReference newParentId, ChildPosition childPos,
        boolean versionItem)
    {
        // m_versionItem is checked in move() to decide whether a version step is added.
        super(workspace, accessContext, itemToMove, newParentId, childPos, versionItem);
        m_oldParentTitle = oldParentTitle;

        // set up the SyncupModifyStep
        setSynchronizeItem(true);

        return;
    }

    /**
     * Move the item into the new parent, updating its history, position and
     * library, and adding version and event log steps as needed.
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

        // History is written onto srcDocNode while it still sits at its old path, because the move
        // itself is only queued by moveItem below.
        updateHistoryControl(srcDocNode);

        // hasUpdated lets an update event be logged when no move is needed, for example a reorder
        // within the same parent.
        boolean hasUpdated = updatePosition(srcDocNode);

        updateLibraryId(srcDocNode);

        // This only queues an inline step, so the node has not moved when it returns. hasMoved is
        // true exactly when the move info requires a move.
        boolean hasMoved = moveItem(srcDocNode, newParentNode);

        // only non-draft items that are not links get versioned
        if ((!m_itemToMove.isDraft()) && (m_versionItem)
            && (!(m_itemToMove instanceof ContentLink)))
        {
            if(s_log.isLoggable(Level.FINE))
                s_log.fine("Adding version Step for Moving of item" + m_itemToMove.extractReference());

            // The version step is added after the move step. setSaveWorkspace(true) makes it save
            // the workspace itself.
            VersionNode versionStep = VersionNode.getStep(m_workspace, m_itemToMove
                .extractReference(), null);
            versionStep.setSaveWorkspace(true);
            addStep(versionStep);
        }

        // Logs at most one event: a move event takes precedence over an update event, and nothing
        // is logged when neither applies.
        addEventLogSteps(m_itemToMove.isDraft(), hasMoved, hasUpdated);

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "move");

        return;
    }

    /**
     * Execute the move step.
     * 
     * @throws Exception
     *             If there were any problems in moving the item between the
     *             source and destination.
     */
    public void execute() throws Exception
    {
        // The save step is added before delegating, so it follows every step queued in move().
        addStep(SaveWorkspace.getStep(m_workspace));

        super.execute();

    }

    /**
     * Move the Item from the source to the destination specified by the
     * {@link MoveInfo}.
     * 
     * @param srcDocNode
     *            The source {@link Node} for the item be moved
     * @param newParentNode
     *            The new parent {@link Node} of the item to be moved
     * @return True if a move was required
     * @throws SelmevioException
     *             If the item cannot be moved
     */
    private boolean moveItem(final Node srcDocNode, final Node newParentNode) throws SelmevioException
    {
        // When no move is required, no inline step is added and false is returned.
        final boolean moveRequired = moveInfo.isMoveRequired();

        if (moveRequired)
        {
            // The destination path, the link removal and the node move are all evaluated when the
            // inline step runs, not when it is queued.
            Callable<Object> moveCallable = new Callable<Object>()
            {
                public Object call() throws Exception
                {
                    // Create destination path for where the item is being moved to
                    final String newDstPath = getDestinationPath(srcDocNode, newParentNode);
                    final Node finalSrcDocNode = srcDocNode;

                    // remove link before move
                    ContentService m_contentService = WCMServiceManager
                        .getService(ContentService.class);
                    // Only Content items have their site-area link under the new parent removed,
                    // and this happens before the node is moved.
                    if (m_itemToMove instanceof Content)
                        m_contentService.removeLinkForSiteArea(m_accessContext, m_workspace,
                            moveInfo.getNewParentId(), m_itemToMove.extractReference());

                    // Links go through moveLink with the new parent node; every other item is
                    // moved by path.
                    if (m_itemToMove instanceof ContentLink)
                        moveLink(m_accessContext, (ContentLink)m_itemToMove, newParentNode,
                            finalSrcDocNode);
                    else
                    {
                        // Move the node to the new place
                        String _srcPath = finalSrcDocNode.getPath();
                        moveNode(m_workspace, _srcPath, newDstPath);
                    }
                    return null;
                }
            };

            addStep(InlineTransactionStep.getStep(moveCallable));
        }

        return moveRequired;
    }

    /**
     * Syndication mode keeps the source timestamp; otherwise the move is logged with the old
     * parent title and lastModified is set to now. Folders take a separate path, and only
     * non-folders get the history control written to the node.
     */
    protected void updateHistoryControl(Node srcDocNode) throws SelmevioException
    {
        // When in syndication mode, set the lastModified control property 
        // to the timestamp retrieved from the source node in order to preserve
        // the lastModified value. If not in syndication mode, log the move and
        // update the last modified time.
        ContentService contentService = WCMServiceManager.getService(ContentService.class);
    	if (contentService.isSyndicationModeEnabled()){
        	if (s_log.isLoggable(Level.FINER))
        		s_log.finer("About to override the timestamp on document:" + m_itemToMove.getName()
        				+ " Node:" + srcDocNode.getName());
        	RepositoryServiceUtils.overrideTimeStamp(m_itemToMove, srcDocNode);
        	
    	}else{
    		// With no HistoryControl, no move message is logged.
    		HistoryControl hc = m_itemToMove.getControl(HistoryControl.class);
    		if (hc != null)
    		{
    			hc.logDynamicMessage(m_accessContext.getAccessor(), LogEntryType.DOCUMENT_MOVED,
    					new String[]
    					{ m_oldParentTitle });
    		}
    		// set control on source item to set new lastModified parameters 
    		if(m_itemToMove.containsControl(HistoryControl.class))
    		{
    			// timestamp in milliseconds since January 1, 1970 UTC.
    			m_itemToMove.getControl(HistoryControl.class)
    			.setLastModified((new Date()).getTime());
    		}
    		// Update the lastModified time for the folder so we can track (and
    		// detect) changes.
    		if(Folder.class.isAssignableFrom(m_itemToMove.getClass()))
    		{
    			if (s_log.isLoggable(Level.FINEST))
    				s_log.finest("move() setting current time for folder node: "+srcDocNode); 
    			// Folders skip the history write below, so their new timestamp reaches the node
    			// only through overrideTimeStamp.
    			Date curDate = new Date();
    			// it will set the lastModified date
    			((Folder)m_itemToMove).setLastModified(curDate);  
    			
    			// set the lastModified date on the node
    			RepositoryServiceUtils.overrideTimeStamp(m_itemToMove, srcDocNode);
    		}
    	}
		// This runs in both syndication and normal mode.
		if (!Folder.class.isAssignableFrom(m_itemToMove.getClass()))
		{
			// Write the history control onto the source node
			TransformerFactory.getTransformer(HistoryControl.class)
			 .explode(srcDocNode, m_itemToMove
                    .getControl(HistoryControl.class));
		}
    }
    
       
    /**
     * Add any necessary event log steps as results of the move for the item to
     * track history.
     * 
     * @param iAmDraft
     *            True if the item being logged is draft false if it is an
     *            actual Item
     * @param itemMoved
     *            True if the item has moved locations
     * @param itemChanged
     *            True if the item has otherwise changed.
     */
    protected void addEventLogSteps(boolean iAmDraft, boolean itemMoved, boolean itemChanged)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "addEventLogSteps", new Object[]
            { Boolean.valueOf(iAmDraft), Boolean.valueOf(itemMoved), Boolean.valueOf(itemChanged) });

        // The draft or non-draft event kind follows iAmDraft. Move events carry old and new parent
        // and library; update events carry only the old library.
        if (itemMoved)
        {
            if (iAmDraft)
            {
                addStep(UpdateEventLog.draftMoved(m_itemToMove, moveInfo.getOldParentId(),
                    moveInfo.getOldLibrary(), moveInfo.getNewParentId(), moveInfo.getNewLibrary()));
            }
            else
            {
                addStep(UpdateEventLog.itemMoved(m_itemToMove, moveInfo.getOldParentId(),
                    moveInfo.getOldLibrary(), moveInfo.getNewParentId(), moveInfo.getNewLibrary()));
            }
        }
        else if (itemChanged)
        {
            if (iAmDraft)
            {
                addStep(UpdateEventLog.draftUpdated(m_itemToMove, moveInfo.getOldLibrary()));
            }
            else
            {
                addStep(UpdateEventLog.itemUpdated(m_itemToMove, moveInfo.getOldLibrary()));
            }
        }

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "addEventLogSteps");

        return;
    }
}
