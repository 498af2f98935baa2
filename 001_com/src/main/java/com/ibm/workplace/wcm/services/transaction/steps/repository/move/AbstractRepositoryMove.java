package com.ibm.workplace.wcm.services.transaction.steps.repository.move;

import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.Positionable;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.FolderDocumentType;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.folder.FolderTypeToControllableMap;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.MoveEventParameter;
import com.ibm.workplace.wcm.services.content.PositioningEngine;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.messaging.MessagingService;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.synchronize.MoveEventBuilder;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.ItemSynchronizeTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.StringValue;
import javax.jcr.Workspace;

/**
 * Composite step that moves one item in the JCR repository. preExecute performs the repository
 * move before the child steps' preExecute. execute queues the child library update and
 * synchronizes the item. postExecute sends notifications and evicts caches. Subclasses supply the
 * actual node move through move(Node, Node).
 */
public abstract class AbstractRepositoryMove extends CompositeTransactionStep implements ItemSynchronizeTransactionStep
{

    /**
     * logger
     */
    private static final Logger s_log = WCMLogger.getLogger(AbstractRepositoryMove.class);

    /**
     * Access context
     */
    protected final AccessContext m_accessContext;

    /**
     * item to be moved
     */
    protected final Controllable m_itemToMove;

    /**
     * JCR workspace
     */
    protected final Workspace m_workspace;

    /**
     * Synchronize item using item synchronization service
     */
    private boolean m_syncItem;

    /**
     * Type of the event with which to synchronize item
     */
    private EventType m_eventType = EventType.MOVE;

    /**
     * New parent of the moved item
     */
    protected final IdentityReference m_newParentId;

    /**
     * Position of the item move destination.
     */
    private ChildPosition m_childPosition;

    /**
     * Whether the item is versioned.
     */
    protected final boolean m_versionItem;

    protected static final String PATH_DELIM = "/";

    /**
     * Keeps track of old and new parents and libraries
     */
    protected MoveInfo moveInfo = new MoveInfo();

    /**
     * Constructs the move transaction step
     * 
     * @param workspace
     *            the JCR workspace
     * @param context
     *            the access context
     * @param toBeMoved
     *            the item to be moved
     * @param destinationId
     *            the id of the destination parent of the moved item
     * @param versionAfterMove
     *            whether or not the moved item is versioned
     */
    protected AbstractRepositoryMove(Workspace workspace, AccessContext context, Controllable toBeMoved,
            IdentityReference destinationId, boolean versionAfterMove) {
        // Assertions run only with -ea. Without it, null arguments pass here and fail later on
        // first use.
        assert toBeMoved != null : "Item to move cannot be null ";
        assert destinationId != null : "New parent Id cannot be null";
        assert workspace != null : "workspace cannot be null";
        assert context != null : "AccessConext cannot be null";

        this.m_workspace = workspace;
        this.m_accessContext = context;
        this.m_itemToMove = toBeMoved;
        this.m_newParentId = destinationId;
        this.m_versionItem = versionAfterMove;
    }

    /**
     * Constructs the move transaction step
     * 
     * @param workspace
     *            the JCR workspace
     * @param context
     *            the access context
     * @param toBeMoved
     *            the item to be moved
     * @param destinationId
     *            the id of the destination parent of the moved item
     * @param p_childPosition
     *            refer to {@link #m_childPosition}
     * @param versionItem
     *            whether or not the moved item is versioned
     */
    protected AbstractRepositoryMove(Workspace workspace, AccessContext context, Controllable toBeMoved,
            IdentityReference destinationId, ChildPosition p_childPosition, boolean versionItem) {
        this(workspace, context, toBeMoved, destinationId, versionItem);
        // The five-argument constructor leaves this null. It is then passed as-is to
        // calculatePosition and to the move event builder.
        this.m_childPosition = p_childPosition;
    }

    /**
     * Delegates to {@link PositioningEngine} to calculate the position of the item move destination.
     * 
     * @param p_childPosition
     *            Position of the move destination.
     * 
     * @return the position to use in the move operation calculated by {@link PositioningEngine} or
     *         null.
     */
    private Double calculatePosition(ChildPosition p_childPosition) {

        // A RepositoryException is swallowed and yields null. updatePosition then leaves the
        // position untouched and returns false instead of failing the move.
        Double position = null;
        try {
            position = PositioningEngine.getInstance().calculatePosition(p_childPosition);
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.FINEST)) {

                s_log.finest("RepositoryException occurred executing calculatePosition(p_childPosition). position will be null");
            }
        }
        if (s_log.isLoggable(Level.FINEST)) {

            s_log.finest("position = " + position);
        }

        return position;
    }

    /**
     * Implementations relocate srcPath under destParentNode. moveInfo is already populated when
     * this is called, so they may rely on it.
     */
    protected abstract void move(Node srcPath, Node destParentNode) throws Exception;

    @Override
    public void preExecute() throws Exception {

        Node nodeToMove = getNode(this.m_accessContext, this.m_workspace, this.m_itemToMove.extractReference());
        // The old parent must be read before move() runs. Afterwards getParent on the same node
        // would return the destination instead.
        Node parentNode = getParent(nodeToMove);

        Node newParentNode = getNode(this.m_accessContext, this.m_workspace, this.m_newParentId);

        // This must run before move(). updateLibraryId, isMoveRequired, execute and postExecute
        // all read moveInfo, whose fields stay null until this call.
        calculateMoveInfo(parentNode, newParentNode);

        move(nodeToMove, newParentNode);

        // pre-execution is done after the move
        super.preExecute();
    }

    @Override
    public void execute() throws Exception
    {
        // Add update libIds, note this will only be added if the
        // moved item has children.
        addUpdateChildLibIdStep();

        // Synchronize item if required and then proceed to call super.execute()
        synchronizeItem(m_itemToMove);
        super.execute();
    }

    @Override
    public void postExecute() throws Exception
    {
        // This depends on preExecute having filled moveInfo. With null libraries,
        // extractReference() below would throw NullPointerException.
        super.postExecute();

        MessagingService messagingService =
                WCMServiceManager.getService(MessagingService.class);

        InternalContentService contentService =
                (InternalContentService) WCMServiceManager.getService(ContentService.class);

        messagingService.itemMoved(
                m_itemToMove,
                moveInfo.getOldParentId(),
                moveInfo.getOldLibrary(),
                moveInfo.getNewParentId(),
                moveInfo.getNewLibrary());

        contentService.notifyMoved(m_itemToMove);

        IdentityReference movedRef = m_itemToMove.extractReference();

        // Clean up any render caches that may be affected by this move
        RenderService renderService = WCMServiceManager.getService(RenderService.class);
        // Caches are evicted only for non-draft items, or for drafts the render service reports as
        // project drafts. Other drafts skip both the render cache and the content cache eviction.
        if (!m_itemToMove.isDraft() || renderService.isProjectDraft(movedRef.getID())) {

            RenderCacheUtil.clearRenderCaches(
                    2,
                    new MoveEventParameter(
                            movedRef,
                            moveInfo.getOldParentId(),
                            moveInfo.getNewParentId(),
                            moveInfo.getOldLibrary().extractReference(),
                            moveInfo.getNewLibrary().extractReference()));

            // The item and its children are evicted separately, because a repository move
            // relocates the whole subtree.
            contentService.removeFromCache(movedRef);
            contentService.removeChildrenFromCache(movedRef);
        }
    }

    /**
     * Runs only when the sync flag is set and the service reports synchronization is required. The
     * in-memory item gets its new parent and library first, so the event is built from the
     * post-move location.
     */
    private void synchronizeItem(Controllable p_itemToMove)
            throws EventSynchronizationException
    {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("Synchronizing item with ItemSynchronizeService if required");
        }

        // Get the service
        ItemSynchronizeService itemSyncService =
                WCMServiceManager.getService(ItemSynchronizeService.class);

        // Check if synchronization is required
        if (isSynchronizeItem() && itemSyncService.isItemSynchronizeRequired(p_itemToMove, false))
        {
            // Set item properties to new positioning info - parent first
            p_itemToMove.setParentId(moveInfo.getNewParentId());

            // Set the new library on the moved item - it may even be the same
            // as the previous library.
            IdentityControl idc = 
                    p_itemToMove.getControl(IdentityControl.class);
            idc.setLibrary(moveInfo.getNewLibrary());

            // Now proceed to synchronize
            MoveEventBuilder moveEventBuilder = (MoveEventBuilder)
                    itemSyncService.getEventBuilder(EventType.MOVE);

            itemSyncService.synchronizeForEvent(
                    p_itemToMove,
                    moveEventBuilder.buildEvent(
                            p_itemToMove.getProjectId(),
                            this.m_childPosition));
        }
    }

    public ChildPosition getChildPosition()
    {
        return m_childPosition;
    }

    /**
     * Every JCR failure, including a missing UUID (ItemNotFoundException), is rethrown as a WCM
     * RepositoryException. Its message is localized to the accessor's locale, which is the only
     * use of context.
     */
    protected Node getNode(AccessContext context, Workspace workspace, IdentityReference id) throws RepositoryException {

        try {
            return workspace.getNodeByUuid(id.getID());
        }

        catch (javax.jcr.RepositoryException e) {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
                    "MOVE_FAILED_REPOSITORY_EXCEPTION", new Object[0], context.getAccessor().getLocale());
            throw new RepositoryException(message, e);
        }
    }

    protected Node getParent(Node node) throws SelmevioException {

        Node parent = null;

        try {
            parent = node.getParent();
        }

        catch (javax.jcr.RepositoryException e) {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
                    "COPY_FAILED_REPOSITORY_EXCEPTION", new Object[0]);
            throw new RepositoryException(message, e);
        }

        return parent;
    }

    /**
     * 
     * Get old parentId, newParentId, and Library Ids and populates MoveInfo() with this data
     * 
     * @param oldParent
     *            the current parent node of the item to move
     * @param newParent
     *            the destination parent node
     * @throws RepositoryException
     */

    private void calculateMoveInfo(Node oldParent, Node newParent)
            throws RepositoryException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(this.getClass().getName(), "calculateMoveInfo");
        }

        // Get identityReference of the parent of the node to be moved
        IdentityReference oldParentId = DataLayerManager.getTransformerUtils().
                forceImplodeIdentityReference(oldParent);

        // Get old and new library objects from Library service.
        LibraryService librarySrv = WCMServiceManager.getService(LibraryService.class);
        Library oldLibrary = librarySrv.getLibraryForNode(oldParent);
        Library newLibrary = librarySrv.getLibraryForNode(newParent);

        // Set library and parent reference Ids
        moveInfo.setOldLibrary(oldLibrary);
        moveInfo.setOldParentId(oldParentId);

        moveInfo.setNewParentId(m_newParentId);
        moveInfo.setNewLibrary(newLibrary);

        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("Move oldParentId=" + oldParentId);
            s_log.finer("Move newParentId=" + m_newParentId);
            s_log.finer("Move oldLibrary=" + oldLibrary.getName());
            s_log.finer("Move newLibrary=" + newLibrary.getName());
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(this.getClass().getName(), "calculateMoveInfo");
        }

    }

    /**
     * updates the position properties of a node to a new position in a collection of siblings.
     * 
     * @param nodeToUpdate
     *            the node to update
     * @return true if the position property was set
     */
    protected boolean updatePosition(Node nodeToUpdate) throws RepositoryException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(this.getClass().getName(), "updatePosition");
        }

        boolean updated = false;

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Now setting position and library....");
        }

        // calculate and set the position
        Double position = calculatePosition(this.m_childPosition);

        if (position != null && m_itemToMove instanceof Positionable) {
            ((Positionable) m_itemToMove).setPosition(position);
            m_itemToMove.setDirty(true);

            // infinite positions are stored as finite values
            double pos = ((Positionable) m_itemToMove).getPosition();
            if (pos == Double.NEGATIVE_INFINITY) {
                pos = Double.MIN_VALUE;
            }
            else if (pos == Double.POSITIVE_INFINITY) {
                pos = Double.MAX_VALUE;
            }
            try {
                nodeToUpdate.setProperty("ibmcontentwcm:position", pos);
                updated = true;
            }
            catch (javax.jcr.RepositoryException e) {
                throw new RepositoryException(e.getMessage(), e);
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(this.getClass().getName(), "updatePosition", Boolean.valueOf(updated));
        }

        return updated;
    }

    /**
     * set item's library id to the new library's id when it differs from the old one.
     * 
     * If the move item is of instance Folder and the Folder is a preset folder
     * then we DO NOT update the libraryId.
     * 
     * @param nodeToUpdate
     *            the node to update
     */
    protected void updateLibraryId(Node nodeToUpdate) throws RepositoryException {

        // get destination library id, this is to be the new library ID for the moved item
        String destLibraryId = moveInfo.getNewLibrary().extractReference().getID();

        // compare the new library ID with old library ID, if different then continue to update the library ID
        if (!destLibraryId.equals(moveInfo.getOldLibrary().extractReference().getID())) {

            // Special Check for the Folder Object - If the Move Item is a folder and the Folder is a preset folder then we DO NOT update
            // the LibraryID, else update library Id.
            if ((!(m_itemToMove instanceof Folder)) || (m_itemToMove instanceof Folder && !((Folder) m_itemToMove).isPresetFolder()))
            {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting Library Id to :  " + destLibraryId);
                }

                try {
                    nodeToUpdate.setProperty("ibmcontentwcm:libraryUuid", destLibraryId);
                }
                catch (javax.jcr.RepositoryException e) {
                    throw new RepositoryException(e.getMessage(), e);
                }

            }
        }
    }

    /**
     * Adds a step that updates the libraryId of the children of the moved item. The step is only
     * added if the moved item has children.
     * 
     * @throws Exception
     */
    private void addUpdateChildLibIdStep() throws Exception
    {
        ContentService contentSrv = 
                WCMServiceManager.getService(ContentService.class);

        final Node srcDocNode = getNode(
                this.m_accessContext,
                this.m_workspace,
                this.m_itemToMove.extractReference());

        if (contentSrv.hasChildren(m_itemToMove.extractReference())) {
            addStep(new InlineTransactionStep() {

                @Override
                public void execute() {
                    // moveInfo is read when the inline step runs, not when it is added.
                    String newLibraryId = moveInfo.getNewLibrary().extractReference().getID();
                    String oldLibraryId = moveInfo.getOldLibrary().extractReference().getID();

                    updateChildLibraryIDs(srcDocNode, newLibraryId, oldLibraryId);

                }
            });
        }
    }

    /**
     * Updates the libraryId of all the children still holding the old libraryId, using a batch
     * update query.
     */
    protected void updateChildLibraryIDs(Node node, String newId, String oldId)
    {
        String nodeType = node.getNodeType().getName();

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("setLibraryId() doing batch update child nodes with libId :" + newId);
        }
        StringBuilder builder = new StringBuilder();

        if (nodeType.equals("ibmcontentwcm:siteArea"))
        {
            RepositoryXPathBuilder.querySiteAreaChildren(
                    builder,
                    node.getUUID(),
                    true,
                    true,
                    true,
                    true,
                    WorkflowStatusSelector.selectAll());
        }
        else if (nodeType.equals("ibmcontentwcm:webFolder"))
        {
            // This cast assumes the moved item is a Folder whenever its node type is webFolder.
            Folder folder = (Folder) m_itemToMove;

            List<Class> classList = new ArrayList<Class>();
            // Folder.class is always included so nested folders are matched. Folder document types
            // with no mapped class are left out with a warning, and their documents keep the old
            // library id.
            classList.add(Folder.class);

            for (FolderDocumentType nextType : folder.getFolderDocumentTypes())
            {
                Class correspongClass = FolderTypeToControllableMap.getWCMClassForFolderType(nextType);
                if (correspongClass != null)
                {
                    classList.add(correspongClass);
                }
                else
                {
                    s_log.warning("No Mapping found for Class of type : " + nextType);
                }
            }

            RepositoryXPathBuilder.queryByType(
                    builder,
                    node.getUUID(),
                    nodeType,
                    classList.toArray(new Class[classList.size()]),
                    true);
        }
        else if (nodeType.equals("ibmcontentwcm:webCategory"))
        {
            RepositoryXPathBuilder.queryByType(
                    builder,
                    node.getUUID(),
                    nodeType,
                    Category.class,
                    true);
        }
        else
        {
            s_log.warning("Unknown NodeType with children getting moved: Skipping Updating child library Ids , nodetype: " + nodeType);
            return;
        }

        builder.append("[");
        builder.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ,
                "ibmcontentwcm:libraryUuid",
                new String[] { oldId }));
        builder.append("]");

        QueryService queryService = WCMServiceManager.getService(QueryService.class);

        // The batch update runs against the system workspace, not m_workspace.
        queryService.executeUpdateQuery(
                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                builder.toString(),
                "ibmcontentwcm:libraryUuid",
                new StringValue(newId),
                null);
    }

    /**
     * ItemExistsException is a subclass of javax.jcr.RepositoryException, so its catch must stay
     * first to become a DuplicatePathException. Any other JCR failure becomes a generic
     * move-failed RepositoryException.
     */
    protected void moveNode(Workspace workspace, String srcPath, String destPath) throws RepositoryException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "Moving src Node: {0} to {1}", new Object[] { srcPath, destPath });
        }

        try {
            workspace.move(srcPath, destPath);
        } catch (ItemExistsException e) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, e.getMessage(), e);
            }

            throw new DuplicatePathException(destPath);
        } catch (javax.jcr.RepositoryException e) {

            String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
                    "MOVE_FAILED_REPOSITORY_EXCEPTION", new Object[0]);
            throw new RepositoryException(msg, e);
        }
    }

    /**
     * Moving a content link has four outcomes. For a draft, moving to the content's own site area
     * marks the link deleted; moving elsewhere marks it deleted and creates a new link under the
     * destination. For a published link, moving to the content's own site area removes the link;
     * moving elsewhere moves its node.
     */
    protected void moveLink(AccessContext context, ContentLink contentLink, Node destinationNode, Node movedNode) throws SelmevioException {

        StringBuilder destinationPath = new StringBuilder();

        InternalContentService contentService = (InternalContentService)
                WCMServiceManager.getService(ContentService.class);

        IdentityReference oldParentId = ServiceLayerManager.getCoreQueries()
                .getContentParentId(m_workspace, contentLink.getContentId());
        // The draft branch compares this whole reference with equals(). The published branch
        // compares only the UUID strings.
        IdentityReference newParentId = new IdentityReference(destinationNode.getUUID(), SiteArea.class);

        boolean logEvent = s_log.isLoggable(Level.FINE);

        if (contentLink.isDraft()) {
            // The replacement draft link is created under the destination with
            // AbsolutePosition.NONE.
            ChildPosition childPosition = new ChildPosition(newParentId, AbsolutePosition.NONE);
            // A null oldParentId, meaning the content's parent was not found, is treated as a
            // different site area.
            if (oldParentId != null && newParentId.equals(oldParentId)) {
                if (logEvent) {
                    s_log.fine("Moving a draft content link" +
                            " to a sitearea where the content is." +
                            " Setting the content link status to deleted");
                }

                updateDeletedStatusOfContentLink(contentLink);

                RenderCacheUtil.clearRenderCaches(
                        4,
                        contentLink);

                contentService.removeFromCache(contentLink.extractReference());
            } else {
                if (logEvent) {
                    s_log.fine("Moving a draft content link" +
                            " to a sitearea other than the content");
                }

                // If there is a content link with the same contentId in the new sitearea
                // then we throw a DuplicatePathException
                ContentLink newContentLink = ServiceLayerManager.getCoreQueries()
                        .getContentLinkBySiteAreaAndContent(m_workspace, newParentId, contentLink.getContentId());

                // The duplicate check comes before the old link is marked deleted. Throwing here
                // leaves the old link untouched.
                if (newContentLink != null) {

                    if (logEvent) {
                        s_log.fine("There is already a content link" +
                                " in the new sitearea for the content." +
                                " About to throw a DuplicatePathException");
                    }
                    // Example: destination path "/lib/areaA" and link name "news" give
                    // "/lib/areaA/news".
                    destinationPath.append(destinationNode.getPath());
                    destinationPath.append(PATH_DELIM);
                    destinationPath.append(contentLink.getName());
                    throw new DuplicatePathException(destinationPath.toString());
                }

                if (logEvent) {
                    s_log.fine("Creating a new content link under the new parent" +
                            " and deleting the old content link");
                }

                // The old draft link is marked deleted and evicted before its replacement is
                // created.
                updateDeletedStatusOfContentLink(contentLink);
                RenderCacheUtil.clearRenderCaches(
                        4,
                        contentLink);
                contentService.removeFromCache(contentLink.extractReference());

                // Create a new content link, the old content link is marked deleted
                contentService.createLink(context, contentLink.getContentId(), childPosition);

            }

        } else {

            if (logEvent) {
                s_log.fine("Moving a published content link");
            }

            String newParentNodeUUID = destinationNode.getUUID();

            /*
             * If the dest site area is the same as the site area of the content then remove the
             * published link, otherwise move the link node to the destination.
             */
            if (oldParentId != null && newParentNodeUUID.equals(oldParentId.getID())) {

                if (logEvent) {
                    s_log.fine("The srcPath is the same as the destPath." +
                            " About to remove the publishedLink from sitearea " + contentLink.getParentId());
                }

                contentService.removeLink(context, m_workspace, contentLink.extractReference());
            } else {

                String destination = getDestinationPath(movedNode, destinationNode);
                String src = movedNode.getPath();

                if (logEvent) {
                    s_log.fine("The source and the destination are not the same." +
                            " We are going to move the node");
                }
                moveNode(m_workspace, src, destination);
            }

        }
    }

    /**
     * Read the ContentLink off of the workspace and update its deleted status.
     * 
     * @param link
     * @throws SelmevioException
     */
    protected void updateDeletedStatusOfContentLink(ContentLink link) throws SelmevioException {

        /*
         * 1) find Node in workspace 2) set property on node 3) save node
         */

        try {
            RepositoryService repService = 
                    WCMServiceManager.getService(RepositoryService.class);

            Node nodeToDelete = repService.getNodeByUUID(link.extractReference().getID());

            nodeToDelete.setProperty("ibmcontentwcm:workflowPending", 3L);
            nodeToDelete.save();

        } catch (ItemNotFoundException e) {

            s_log.log(Level.SEVERE, "ContentLink not found", e);
            throw new com.ibm.workplace.wcm.services.content.ItemNotFoundException(link.extractReference());

        } catch (javax.jcr.RepositoryException e) {
            s_log.log(Level.SEVERE, "RepositoryException while updating content link", e);
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    /**
     * Builds the destination as parent path, "/", then the moved node's name without any same-name
     * sibling index. Example: node "item[2]" under parent "/lib/target" gives "/lib/target/item".
     * A name without a trailing "]" is used unchanged.
     */
    protected String getDestinationPath(Node movedNode, Node newParentNode) throws SelmevioException {

        StringBuilder destinationPath = new StringBuilder();
        // appending the newParentNode path to the destination path
        destinationPath.append(newParentNode.getPath());
        destinationPath.append(PATH_DELIM);

        String movedNodeName = movedNode.getName();
        if (movedNodeName.endsWith("]")) {
            // strip the same-name sibling index from the node name
            movedNodeName = movedNodeName.substring(0, movedNodeName.lastIndexOf("["));
        }
        // appending the name of the movedNode to the destination path
        destinationPath.append(movedNodeName);
        return destinationPath.toString();

    }

    @Override
    public EventType getEventType()
    {
        return m_eventType;
    }

    @Override
    public void setEventType(EventType eventType)
    {
        this.m_eventType = eventType;
    }

    @Override
    public boolean isSynchronizeItem()
    {
        return m_syncItem;
    }

    @Override
    public void setSynchronizeItem(boolean synchronizeItem)
    {
        this.m_syncItem = synchronizeItem;
    }

    // Helper class
    protected static class MoveInfo
    {
        private IdentityReference oldParentId;
        private Library oldLibrary;
        private IdentityReference newParentId;
        private Library newLibrary;

        /**
         * True when the parents differ by id. Example: a move within the same site area returns
         * false. Throws NullPointerException if called before calculateMoveInfo.
         */
        boolean isMoveRequired()
        {
            return !this.oldParentId.getID().equals(
                    this.newParentId.getID());
        }

        IdentityReference getOldParentId()
        {
            return oldParentId;
        }

        void setOldParentId(IdentityReference oldParentId)
        {
            this.oldParentId = oldParentId;
        }

        Library getOldLibrary()
        {
            return oldLibrary;
        }

        void setOldLibrary(Library oldLibrary)
        {
            this.oldLibrary = oldLibrary;
        }

        IdentityReference getNewParentId()
        {
            return newParentId;
        }

        void setNewParentId(IdentityReference newParentId)
        {
            this.newParentId = newParentId;
        }

        Library getNewLibrary()
        {
            return newLibrary;
        }

        void setNewLibrary(Library newLibrary)
        {
            this.newLibrary = newLibrary;
        }

        @Override
        public String toString()
        {
            StringBuilder builder = new StringBuilder();
            builder.append("MoveInfo [oldParentId=");
            builder.append(oldParentId);
            builder.append(", oldLibrary=");
            builder.append(oldLibrary);
            builder.append(", newParentId=");
            builder.append(newParentId);
            builder.append(", newLibrary=");
            builder.append(newLibrary);
            builder.append("]");

            return builder.toString();
        }
    }
}
