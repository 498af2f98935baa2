package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.InternalRepositoryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.ItemSynchronizeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.TransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.VersionNode;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * A composite transaction step containing a list of transaction steps required
 * to modify a content item in the CMS. It implements the top level logic for 
 * updating a Jcr Node within the CMS along with attendant permissions,
 * content links and versioning.
 * 
 * Also see Repository Service
 */
public class RepositoryUpdate extends CompositeTransactionStep implements ItemSynchronizeTransactionStep
{

    /**
     * The class name.
     */
    private static final String LOG_CLASS = RepositoryUpdate.class.getName();

    /**
     * The Jcr workspace to update.
     */
    private final Workspace m_workspace;

    /**
     * The Identity of the item to be updated.
     */
    private final Identity m_identity;

    /**
     * The object to be updated in the repository.
     */
    private final Object m_object;

    /**
     * The linked content (optional).
     */
    private Content m_linkedContent = null;

    /**
     * If true then a VersionNode step is added for the node, otherwise the
     * workspace is just saved.
     */
    private boolean m_versionNode = false;

    /**
     * Permissions Step
     */
    private SetNodePermissions m_permissionsStep = null;
    
    /**
     * Set to true if permissions for this item should be skipped.
     */
    private boolean m_skipPermissions = false;
    
    /**
     * Set to true if the content links of the content should not be updated.
     */
    private boolean m_skipUpdateContentLinks = false;
    
    /**
     * The content links found for the content item, used when clearing the
     * render caches.
     */
    private ContentLink[] m_contentLinks = new ContentLink[0];
   
    /**
     * set this to add a version labels to the node as a property
     */
    private String[] m_versionLabels = null;
    
    /**
     * Tracks whether the node was renamed, so the render caches for the
     * content can be cleared.
     */
    private boolean m_nodeRenamed = false;
    
    /**
     * This defaults to EventType.UPDATE unless overriden by caller.
     */    
    private EventType m_eventType = EventType.UPDATE;
    
    /**
     * Denotes whether synchronization should occur on the item (not related to
     * content link synchronize.
     */
    private boolean m_doItemSync = true;
    
    /**
     * The project the item was in before the update. Read from the node when
     * not set by the caller.
     */
    private IdentityReference m_oldProjectId = null;
    
    /**
     * This flag will be set to true if a content link has been updated, and is
     * passed on to the versioning step.
     */
    private boolean m_contentLinksUpdated = false;
    
    /**
     * Hidden constructor.
     * 
     * @param p_workspace The Jcr workspace to update.
     * @param p_identity The identity of the item to be updated.
     * @param p_object The object to be updated.
     */
    private RepositoryUpdate(
        Workspace p_workspace,
        Identity p_identity,
        Object p_object)
    {
        m_workspace = p_workspace;
        m_identity = p_identity;
        m_object = p_object;
        // The permissions step is created up front, so preExecute, through the content link
        // updates, and execute share one instance.
        m_permissionsStep = SetNodePermissions.getStep();
        if(m_object instanceof Controllable)
        {
        	fixMembers((Controllable)m_object);
        }
    }
    
    /**
     * Static accessor for the RepositoryUpdate step factory.
     * 
     * @param p_workspace The Jcr workspace to update.
     * @param p_identity The identity of the item to be updated.
     * @param p_object The object to be updated.
     * @return A RepositoryUpdate instance.
     */
    public static final RepositoryUpdate getStep(
        Workspace p_workspace,
        Identity p_identity,
        Object p_object)
    {
        Trace.entering(
            LOG_CLASS,
            "getStep(p_workspace, p_identity, p_object)",
            new Object[] {p_workspace, p_identity, p_object});
             
        // Check a workspace was supplied.
        assert(p_workspace != null) : "Workspace should not be null";

        RepositoryUpdate step = new RepositoryUpdate(
            p_workspace, 
            p_identity,
            p_object);
        Trace.exiting(LOG_CLASS, "getStep(p_workspace, p_identity, p_object)");
        return step;
    }
    
    
    /**
     * @throws Exception
     * @see com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep#preExecute()
     * 
     * Updates the node, using elevated privileges for system items.
     */
    public void preExecute() throws Exception
    {
        // The start time is only used when tracing is on.
        long startTime = System.currentTimeMillis();
        boolean isLoggable = Trace.doTrace(LOG_CLASS);
        if (isLoggable)
        {
            Trace.entering(LOG_CLASS, "preExecute()");
            Trace.finer(LOG_CLASS,                             
                "{0}: with Workspace {1}, for item {2} and versionNode {3}",
                new Object[] {
                    "preExecute()",
                    m_workspace != null ? m_workspace.getName() : null,
                    m_identity,
                    m_versionNode});
        }
        
        // The linked content is only fetched when it has not been set already.
        if (m_object instanceof ContentLink && m_linkedContent == null)
        {     	    
        	Trace.fine(LOG_CLASS, "Item is a content Link , obtaining linked content");
            m_linkedContent = (Content)
                WCMServiceManager.getService(ContentService.class).get(
                    AccessContext.SYSTEM_ACCESS,((ContentLink) m_object).getContentId());
        }
        // If the object is a system object then it must be updated using 
        // elevated privileges.
        if (elevatePrivileges(m_object))
        {
            Trace.fine(LOG_CLASS,
                "Item is a System item running with elevated privileges");
        
	        // Update the node with elevated privileges.
	        PACService pacService = 
	           WCMServiceManager.getService(PACService.class);
	        // getNode is called inside the privileged action, so the node lookup, explode and
	        // content link handling all run with elevated privileges.
	        pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>()
	        {
	            public Object run()
	                throws Exception
	            {
	                internalUpdate(getNode());
	                return null;
	            }
	        });
        }
        // Non-system objects are just updated.
        else
        {
            internalUpdate(getNode());
        }
        
        // The parent's pre-execute runs only after the node has been updated and any extra steps
        // have been added.
        super.preExecute();
        if (isLoggable)
        {
	        long endTime = System.currentTimeMillis();
	        long timeTaken = endTime - startTime;
	        Trace.finer(
	            LOG_CLASS, 
	            "{0} time taken was [{1}ms]", 
	            new Object[] {"preExecute()", Long.toString(timeTaken)});
	        Trace.exiting(LOG_CLASS, "preExecute()");
        }
    }
    
    /**
     * @see com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep#execute()
     * 
     * Containing transaction (preExecute) has updated the node.
     * Synchronizes the item and adds steps to set permissions and to version
     * the node or save the workspace.
     */
    public void execute() throws Exception
    {
    	long startTime = System.currentTimeMillis();
        boolean isLoggable = Trace.doTrace(LOG_CLASS);
        Trace.entering(LOG_CLASS, "execute()");
        if (isLoggable)
        {
            Trace.finer(
                LOG_CLASS, 
                "{0}: with Workspace {1}, for item {2} and versionNode {3}", 
                new Object[] {
                    "execute()",
                    m_workspace != null ? m_workspace.getName() : null,
                    m_identity,
                    m_versionNode});
        }  

        
    	
        // Synchronization runs first and may explode the synchronized properties onto the node
        // right away. That way the node is up to date before the permissions and versioning steps
        // are added. An EventSynchronizationException from here stops execute before either step
        // is added.
        synchronizeItem();
        // Set the permissions on the object.
        handleUpdatingPermissions(getNode(), m_permissionsStep);

        // Either version the node or save the workspace.
        handleVersioning(getNode(), m_contentLinksUpdated);
        
        super.execute();
        if (isLoggable)
        {           
	        long endTime = System.currentTimeMillis();
	        long timeTaken = endTime - startTime;
	        Trace.finer(
	            LOG_CLASS, 
	            "{0} time taken was [{1}ms]", 
	            new Object[] {"execute()", Long.toString(timeTaken)});
	        Trace.exiting(LOG_CLASS, "execute()");
        }
    }
    
    /**
     * Returns the node to be updated.
     * 
     * @return The node to be updated.
     * @throws RepositoryException 
     * @throws ItemNotFoundException 
     */
    private Node getNode()
        throws RepositoryException, ItemNotFoundException
    {
        Trace.entering(LOG_CLASS, "getNode()");
        
        try
        {
            // Find the node in the workspace.
            Node node =
                WCMServiceManager.getService(
                    RepositoryService.class).getNodeByUUID(m_workspace, m_identity.getID());
            Trace.exiting(LOG_CLASS, "getNode()");
            return node;
        }
        catch (javax.jcr.ItemNotFoundException e)
        {
            // A missing node is reported as the service-level ItemNotFoundException carrying the
            // identity. Other JCR errors are wrapped in RepositoryException.
            String message =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_CANT_FIND_EXISTING_OBJECT_1",
                    new Object[]{m_identity.getID()});
            Trace.error(LOG_CLASS, message, e);
            throw new ItemNotFoundException(m_identity, message);
        }
        catch (javax.jcr.RepositoryException e)
        {
            Trace.error(LOG_CLASS, e.getMessage(), e);
            throw new RepositoryException(
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_CANT_FIND_EXISTING_OBJECT_1",
                    new Object[]{m_identity.getID()}),
                 e);
        }
    }
    
    /**
     * Updates the specified node.
     * 
     * @param p_node The  node to update.
     * @throws SelmevioException if the rename fails or the properties cannot be
     *         set on the node.
     */
    private void internalUpdate(final Node p_node)
        throws SelmevioException
    {
        boolean isLoggable = Trace.doTrace(LOG_CLASS);
        boolean isFinestLoggable = Trace.doTrace(LOG_CLASS, Level.FINEST);
        Trace.entering(LOG_CLASS, "internalUpdate()");
        if(isLoggable)
        {
	        Trace.finer(
	            LOG_CLASS, 
	            "{0}: with Workspace {1}, for item {2} and versionNode {3}", 
	            new Object[] {
	                "internalUpdate()",
	                m_workspace != null ? m_workspace.getName() : null,
	                m_identity,
	                m_versionNode});
        }
        
        // Print some debugging info
        if (isFinestLoggable)
        {
        	Trace.finest(LOG_CLASS,
                "{0]: Existing node: {1}",
                new Object[]{"internalUpdate()", 
                             RepositoryServiceUtils.jcrNodeToString(p_node)});
        }

        // Update the node
        try
        {   
        	// The old project is read from the node before explode writes the object's values onto
        	// it, because afterwards the node would hold the new project. A value set by the
        	// caller through setOldProjectId is kept and the node is not read.
        	if(m_oldProjectId==null)
        	{
        		m_oldProjectId = DataLayerManager.getTransformerUtils().implodeProjectId(p_node);
        	}
            ((InternalRepositoryService)
             WCMServiceManager.getService(RepositoryService.class)).explode(m_object, p_node);
        }
        catch (javax.jcr.RepositoryException e)
        {
        	// Both the project id read and explode report JCR failures as the service's
        	// RepositoryException.
        	throw new RepositoryException(e.getMessage(), e);
        } 
                        
        // Print some debugging info
        if (isFinestLoggable)
        {
        	Trace.finest(LOG_CLASS,
                "{0]: Updated node: {1}",
                new Object[]{"internalUpdate()", 
                             RepositoryServiceUtils.jcrNodeToString(p_node)});
        	Trace.finest(LOG_CLASS,
                    "Retrieved permission step {0}",
                    new Object[] { m_permissionsStep });
         }              
       
		// Handle content links if the workspace is in a content link enabled library
        m_contentLinksUpdated = handleContentLinks(m_permissionsStep);
    
        Trace.finest(LOG_CLASS, "About to save...");  
        // Check if we need to do an explicit rename on the node. This is to
        // ensure that the node name stays the same as the item name.
        handleRename(p_node);
        handleProjectState();
        
        // When the object has no parent id, it is taken from the node's parent. That lookup is run
        // through runAsAdmin rather than as the current user.
        if(m_object instanceof Controllable && (((Controllable)m_object).getParentId() == null))
    	{
        	PACService pacService = WCMServiceManager.getService(PACService.class);
            IdentityReference reference = (IdentityReference)pacService.runAsAdmin(new PrivilegedAdminExceptionAction<IdentityReference<?>>()
        	{
				public IdentityReference<?> runAsAdmin() throws Exception {
			        return DataLayerManager.getTransformerUtils().implodeIdentityReference(p_node.getParent());
				}});
        	((Controllable)m_object).setParentId(reference);
    	}
        
     // If we're syndicating content, then override the timestamps on content.
        ContentService contentService = WCMServiceManager.getService(ContentService.class);
        // In syndication mode the timestamps on the node are overridden from the object. This runs
        // last, after explode, rename and project handling.
        if (contentService.isSyndicationModeEnabled())
        {
            RepositoryServiceUtils.overrideTimeStamp(m_object, p_node);
        }
        
        Trace.exiting(LOG_CLASS, "internalUpdate()");
    }

    /**
     * Clear any caches, and put the item in the cache.
     */
    public void postExecute() throws Exception
    {    	
    	long startTime = System.currentTimeMillis();
    	Trace.entering(LOG_CLASS, "postExecute()");
        boolean isLoggable = Trace.doTrace(LOG_CLASS);
        if (isLoggable)
        {
	        Trace.finer(
	            LOG_CLASS,
	            "{0}: with Workspace {1}, for item {2} and versionNode {3}",
	            new Object[] {
	                "postExecute()",
	                m_workspace != null ? m_workspace.getName() : null,
	                m_identity,
	                m_versionNode });
        }
        // The parent's post-execute runs before the render caches are cleared and the item is
        // cached.
        super.postExecute();
        // If the node has been renamed clear the render caches for the content.
        if(m_nodeRenamed)
        {
        	// This extra clearing happens only when a rename was detected for the item or for one
        	// of its link nodes.
        	RenderCacheUtil.clearRenderCaches(
                9,
                m_object);
        }
        
        // m_contentLinks is passed even when no links were handled, in which case it is an empty
        // array.
        RenderCacheUtil.clearRenderCaches(
            4, 
            new Object[]{m_object, m_contentLinks});

        // Cache controllable objects
        if (m_object instanceof Controllable)
        {
            Controllable controllable = (Controllable) m_object;
            // The controllable is cached under the ID of its own extracted reference.
            String id = controllable.extractReference().getID();
            if (Trace.doTrace(LOG_CLASS))
            {
                Trace.finer(LOG_CLASS, "-*- About to put controllable with name: {0}, title: {1} id: {2} into the controllable cache.", 
                        new Object[]{ controllable.getName(), controllable.getTitle(), id});
            }
            
            ((InternalContentService)
             WCMServiceManager.getService(ContentService.class)).putInCache(controllable, id, true);  
        }
        if (isLoggable)
        {
	        long endTime = System.currentTimeMillis();
	        long timeTaken = endTime - startTime;
	        Trace.finer(
	            LOG_CLASS, 
	            "{0} time taken was [{1}ms]", 
	            new Object[] {"postExecute()", Long.toString(timeTaken)});
	        Trace.exiting(LOG_CLASS, "postExecute()");
        }
    }
    

    
	/**
	 * Method to handle updating the permissions for the node.
	 * The permissions step is always added as a step of this transaction.
	 * 
	 * @param p_node - The node to add permissions for.
	 * @param p_step - The permissions step.
	 */
	private void handleUpdatingPermissions(Node p_node, SetNodePermissions p_step)
    {
		Trace.entering(LOG_CLASS,"handleUpdatingPermissions()");
		if(Trace.doTrace(LOG_CLASS, Level.FINEST))
		{
			Trace.finest(LOG_CLASS,"m_skipPermissions = {0}", new Object[]{Boolean.valueOf(m_skipPermissions)});
	        Trace.finest(LOG_CLASS,"object class name = {0}", new Object[]{(m_object!=null) ? m_object.getClass().getName() : null});
	        if(m_object instanceof Controllable)
	        {
	        	Trace.finest(LOG_CLASS,"Controllable object isDraft {0}",new Object[]{Boolean.valueOf(((Controllable)m_object).isDraft())});
	        }
		}
    	if(m_skipPermissions == false)
    	{
            PermissionEntry entry = RepositoryServiceUtils.getObjectPermissions(
                                        m_object, 
                                        m_linkedContent);
            VirtualUserHolder virtualUsers = null;
            // A content link takes its virtual users from the linked content. Other objects that
            // are neither Controllable nor DeletionDocumentSummary get null.
            if(m_object instanceof ContentLink)
        	{
                virtualUsers = RepositoryServiceUtils.getVirtualUsersForObject(m_linkedContent);
        	}
            else if (m_object instanceof Controllable || m_object instanceof DeletionDocumentSummary)
        	{
                virtualUsers = RepositoryServiceUtils.getVirtualUsersForObject(m_object);
        	}
            // With no permission entry, nothing is added for this node, but the step itself is
            // still added below.
            if(entry != null)
            {  
            	Trace.finest(LOG_CLASS, "adding node permissions with inheritance options.");
            	p_step.addNodePermissions(
            		p_node, entry, getInheritanceOptions(), getPropagationOptions(), virtualUsers);
            }
    	}
    	// The permissions step is always added, even when permissions are skipped or no entry was
    	// found. It may already hold permissions that handleContentLinks added for the content
    	// link nodes.
    	addStep(p_step);
    	Trace.exiting(LOG_CLASS, "handleUpdatingPermissions()");
    }
	
	
	/**
	 * Method to handle renaming the node within complex transaction if
	 * required.
	 * 
	 * @throws DuplicatePathException if the name generation fails.
	 * @throws ItemNotFoundException 
	 * @throws RepositoryException 
	 */
	private void handleRename(Node p_node) 
	    throws DuplicatePathException, RepositoryException, ItemNotFoundException
    {
	    // Make sure the node name matches the item name.
	    Trace.entering(LOG_CLASS, "handleRename()");
		// DeletionDocumentSummary objects are never renamed, even when they are Controllable.
		if(m_object instanceof Controllable && (m_object instanceof DeletionDocumentSummary == false))
	    {
			TransactionStep step = 
	    		ServiceLayerManager.getContentServiceUtils().renameNode(
	    			p_node, (Controllable)m_object);
	    	// A null step means no rename is needed, and m_nodeRenamed keeps its earlier value.
	    	if(step != null)
	    	{
	    	    // The object's name is compared with the node's name as it stands now.
	    	    // m_nodeRenamed is only set when renameNode returned a step and the two names
	    	    // differ. It controls the extra render cache clearing in postExecute.
	    	    m_nodeRenamed = hasNameChanged(p_node);
	    		addStep(step);
	    	}
	    }
	    Trace.finest(LOG_CLASS, "{0}: m_nodeRenamed = {1}", new Object[]{"handleRename()", 
	            Boolean.valueOf(m_nodeRenamed)});
	    Trace.exiting(LOG_CLASS, "handleRename()");
	}
	
	/**
	 * Method to handle versioning the node within complex transaction.
	 * 
	 * @param p_node the Jcr node being updated.
	 * @param p_contentLinksUpdated whether a content link has been updated.
	 */
	private void handleVersioning(Node p_node, boolean p_contentLinksUpdated) 
	{
		Trace.entering(LOG_CLASS, "handleVersioning()");
		if(Trace.doTrace(LOG_CLASS, Level.FINEST))
        {
	        Trace.finest(LOG_CLASS, "m_versionNode: {0}", 
	            new Object[] {Boolean.valueOf(m_versionNode)});
	        Trace.finest(LOG_CLASS, "content link updated (to save workspace)? {0}", new Object[]{Boolean.valueOf(p_contentLinksUpdated)});
        }
		if (m_versionNode)
        {
            if (Trace.doTrace(LOG_CLASS, Level.FINEST))
            {
                Trace.finest(LOG_CLASS, "Adding Version node of : {0}", 
                    new Object[] {p_node});
            }
            // idref stays null when there is no identity, and the versioning step receives null.
            IdentityReference idref = null;
            if (m_identity != null)
            {
                idref = new IdentityReference(m_identity.getID(), m_identity.getTypeClass());
            }
            // Item synchronization is turned off on the versioning step because synchronizeItem
            // has already handled it for this update.
            VersionNode step = VersionNode.getStep(p_node, idref, getVersionLabels(), p_contentLinksUpdated);
            step.setSynchronizeItem(false);
            addStep(step);
        }
        else
        {
        	Trace.finest(LOG_CLASS, "Adding save workspace : {0}", new Object[]{ m_workspace });
            // Without versioning, a SaveWorkspace step persists the changes instead of a
            // VersionNode step.
            addStep(SaveWorkspace.getStep(m_workspace));
        }
        Trace.exiting(LOG_CLASS, "handleVersioning()");
	}
	
	/**
	 * Handle the content links on save of the object.
	 * Every content link pointing to the content is updated, and its node is
	 * renamed when the content is not a draft.
	 * 
	 * @param p_permissionsStep  the permissions step that used to 
	 * add the permissions to the content link nodes.
	 * @return : boolean - true if a link was updated, false otherwise.
	 * @throws RepositoryRetrievalException if the repository could not be 
	 * retrieved 
	 */
	private boolean handleContentLinks(SetNodePermissions p_permissionsStep) 
	    throws RepositoryRetrievalException, RepositoryException
    {
	    boolean contentLinkUpdated = false;
	    Trace.entering(LOG_CLASS, "handleContentLinks()");
		// Content links are handled only for Content objects that are not flagged to skip, in a
		// library where content links are enabled.
		if (m_object instanceof Content &&
		    m_skipUpdateContentLinks == false && LibraryServiceUtils.isInContentLinkEnabledLibrary(m_workspace, m_identity.getID()))
	    {
	        ContentService contentSvc = (
	         WCMServiceManager.getService(ContentService.class));

	        ContentLinkIterator linkIter = contentSvc.getLinksToContent(((Content)m_object).extractReference());
		    List<ContentLink> contentLinks = new ArrayList<ContentLink>(); 
		    // Every link to the content is collected and updated with SYSTEM_ACCESS. Any exception
		    // is wrapped in a RepositoryException and stops the loop, so m_contentLinks is then
		    // left unchanged.
		    while(linkIter.hasNext())
		    {
		        ContentLink link = (ContentLink)linkIter.next();
		        contentLinks.add(link);
		        try
	            {
	                ServiceLayerManager.getContentServiceUtils().updateContentLink(
	                    (Content) m_object, link, m_workspace, p_permissionsStep, AccessContext.SYSTEM_ACCESS);
	                contentLinkUpdated = true;
	                RepositoryService repoSvc = (
	                    WCMServiceManager.getService(RepositoryService.class));
	                Node node = repoSvc.getNodeByUUID(link.extractReference().getID());
	                if (node != null)
	                {
	                	if (Trace.doTrace(LOG_CLASS, Level.FINEST))
                        {
	                		Trace.finest(LOG_CLASS, "updated content link node name: {0} and uuid: {1}", new Object[]{node.getName(), node.getUUID()});
                        }
	                }

	                // Link nodes are renamed to match the content only when the content is not a
	                // draft.
	                if (!((Content) m_object).isDraft())
	                {
	                    handleContentLinkRename((Content) m_object, node);
	                }
	            }
	            catch (Exception e)
	            {
	                throw new RepositoryException(e.getMessage(), e);
	            }
		    }
		    // m_contentLinks is replaced only when the branch above runs. Otherwise it stays the
		    // empty array it was set to in the field declaration, never null.
		    m_contentLinks = contentLinks.toArray(new ContentLink[contentLinks.size()]);
	    } 
		Trace.exiting(LOG_CLASS, "handleContentLinks()", Boolean.valueOf(contentLinkUpdated));
		return contentLinkUpdated;
	}
	
	
    /**
     * This method deals with the item and its project state in the case where changes are
     * saved to a draft in a project: the project is reset to active if required.
     * 
     * @throws ItemNotFoundException if the project cannot be found. 
     * @throws AuthorisationException if the current user does not have access to the project.
     * @throws RepositoryException if there is an exception thrown when using the jcr repository 
     */
    private void handleProjectState()
        throws ItemNotFoundException, AuthorisationException, RepositoryException, SelmevioException
	{
        Trace.entering(LOG_CLASS,"handleProjectState()");
		
        //We don't do anything if this is a link or in syndication mode 
        if ((m_object instanceof Controllable && !(m_object instanceof ContentLink)) && 
            !WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled() )
        {
            Controllable controllable = (Controllable)m_object;
            // Only draft items in a project that are not pending publication can cause the project
            // to be reset to active.
            if(controllable.isInProject() && controllable.isDraft()&&
                !controllable.isPendingState(PendingState.PENDING_PUBLISHED))
            {
                IdentityReference projectId =  ((Controllable)m_object).getProjectId();
                // The project is loaded with SYSTEM_ACCESS, so the current user's access does not
                // limit this lookup.
                Project project = (Project)
                    WCMServiceManager.getService(ContentService.class).get(AccessContext.SYSTEM_ACCESS,projectId); 
                TransactionStep step =
                    WCMServiceManager.getService(ProjectService.class).
                    resetActiveIfRequiredStep(project, m_workspace);
                if(step != null)
                {
                	Trace.finest(LOG_CLASS,
                        "Item is in the project and the item is a draft, then the project  {0} needs to be reset to active",
                        new Object[] {projectId});
                	// The event log entry for the project is added only together with an actual
                	// reset step.
                	addStep(step);
                	addStep(UpdateEventLog.itemUpdated(project,project.getLibrary()));
                }
            }
        }
        Trace.exiting(LOG_CLASS,"handleProjectState()");
    
	}
    
    /**
     * Using the EventType set for this step ensure that if Synchronization is 
     * possible that the object is synchronized.
     * 
     * @throws RepositoryException 
     * @throws ItemNotFoundException 
     */
    private void synchronizeItem() 
    throws RepositoryException, ItemNotFoundException, RepositoryException
    {
        Trace.entering(LOG_CLASS,"synchronizeItem()");
        if(m_object instanceof Controllable)
        {
            Trace.finest(LOG_CLASS,"Attempting to see if synchronize is possible for Controllable item");
            Controllable controllable = (Controllable) m_object;
            // fullUpdateRequired starts from m_versionNode. RESTORE forces it to false. A removal
            // from a project then forces it back to true, because that check runs second. For
            // example, a RESTORE that also drops the project (new id null, old id set) ends with
            // true.
            boolean fullUpdateRequired = m_versionNode;
            if(getEventType() == EventType.RESTORE)
            {
                Trace.finest(LOG_CLASS,"Event type is RESTORE , so setting fullUpdateRequired to false");
                fullUpdateRequired = false;
            }
            // A removal from a project is detected only by comparing the current project id with
            // m_oldProjectId, which preExecute captured before explode. If preExecute has not run,
            // the old id is whatever the caller set.
            if(controllable.getProjectId()==null && getOldProjectId()!=null)
            {
                Trace.finest(LOG_CLASS,"Remove from project detected so setting fullUpdateRequired to true");
                fullUpdateRequired = true;
            }
            ItemSynchronizeService svc = 
               WCMServiceManager.getService(ItemSynchronizeService.class);
            if(isSynchronizeItem() && svc.isItemSynchronizeRequired(controllable,fullUpdateRequired))
            {
                // Whether or not an update is allowed is determined at the synchronize level
                boolean isUpdateAllowed = svc.isUpdateAllowed(controllable);
                // A full update is requested only when the synchronize service allows updates.
                // Otherwise the event is sent with fullUpdate false, whatever fullUpdateRequired
                // says.
                boolean fullUpdate = isUpdateAllowed ? fullUpdateRequired : false;
                Trace.finest(LOG_CLASS,"Update Allowed is {0}",new Object[] {Boolean.valueOf(isUpdateAllowed)});
                try
                {
                    svc.synchronizeForEvent(controllable,new WcmEventInfo(
                        getEventType(),getOldProjectId(),fullUpdate));
                }
                catch(EventSynchronizationException e)
                {
                    Trace.log(LOG_CLASS,Level.FINE,"Synchronization Failed in Repository Update",e);
                    throw  e;
                }
                if(isUpdateAllowed)
                {
                    Trace.finest(LOG_CLASS,"Update is Allowed , so attempting explode updated properties to node");
                    // The node is looked up again by UUID rather than reused, and the synchronized
                    // item is exploded onto it only when updates are allowed.
                    Node updateNode = getNode();
                    try
                    {
                        svc.explodeSynchronizedItem((Controllable) m_object,updateNode);
                    }
                    catch (javax.jcr.RepositoryException e)
                    {
                        throw new RepositoryException(e.getMessage(), e);
                    }
                }
            }
        }
            Trace.exiting(LOG_CLASS,"synchronizeItem()");
    }


    /**
     * If the name of the item is different than the node name
     * flag that it has been renamed.
     * 
     * @param p_node the workspace node.
     * 
     * @return true if the node name has changed.
     */
    private boolean hasNameChanged(Node p_node)
    {
        Trace.entering(LOG_CLASS, "hasNameChanged()");
        boolean changed = false;
        if(m_object instanceof Controllable)
        {
            Controllable controllable = (Controllable)m_object;
            // The object's name must not be null here. Otherwise equals throws.
            changed = controllable.getName().equals(p_node.getName())
                ? false
                : true;
        } 
        Trace.exiting(LOG_CLASS, "hasNameChanged()", Boolean.valueOf(changed));
        return changed;
    }
    
    /**
     * Get the resolved inheritance options for the item for which the permissions step is running.
     * 
     * @return the inheritance options or null if they cannot be resolved for the item.
     */
    private SecurityInheritanceOptions getInheritanceOptions()
    {
        Trace.entering(LOG_CLASS, "getInheritanceOptions()");
        SecurityInheritanceOptions options = null;
        Controllable controllable = null;
        // A content link uses the options of its linked content
        if(m_object instanceof ContentLink && m_linkedContent!=null)
        {
            Trace.finest(LOG_CLASS,"Getting ineheritence options for ContentLink");
            controllable = m_linkedContent;
        }
        // Other controllables
        else if(m_object instanceof Controllable)
        {
           controllable = (Controllable)m_object;
           Trace.finest(LOG_CLASS,"Getting inheritence options for Controllable: {0}",new Object[]{controllable});
        }
        if(controllable!=null)
        {
            options = controllable.getControl(SecurityControl.class).getInheritanceOptions();
        }
        Trace.exiting(LOG_CLASS, "getInheritanceOptions()", options);
        return options;
    }
    
    /**
     * Get the specified propagation options instance for the controllable object associated with the
     * item.
     * 
     * @return the specified propagation options instance or null if one cannot be found.
     */
    private SecurityPropagationOptions getPropagationOptions()
    {
        Trace.entering(LOG_CLASS, "getPropagationOptions()");
        SecurityPropagationOptions options = null;
        Controllable controllable = null;
        // A content link uses the propagation options of the linked content, when that content is
        // set.
        if(m_object instanceof ContentLink && m_linkedContent!=null)
        {
            Trace.finest(LOG_CLASS,"Propgation options for Content Link");
            controllable = m_linkedContent;
        }
        else if(m_object instanceof Controllable)
        {
           controllable = (Controllable)m_object;
           Trace.finest(LOG_CLASS,"Propgation options for Controllable");
        }
        if(controllable!=null)
        {
            options = controllable.getControl(SecurityControl.class).getPropagationOptions();
        }
        Trace.exiting(LOG_CLASS, "getPropagationOptions()", options);
        return options;
    }
    
    /**
     * Method to handle renaming of the nodes for linked items.
     * 
     * @param p_content - the underlying linked content object being updated
     * @param p_node the content link node.
     * @throws DuplicatePathException if the name generated is duplicated.
     * @throws ItemNotFoundException if the item cannot be found. 
     * @throws RepositoryException if the Jcr repository cannot be accesed.
     */
    private void handleContentLinkRename(Content p_content, Node p_node) 
        throws DuplicatePathException, RepositoryException, ItemNotFoundException
    {
        Trace.entering(LOG_CLASS, "handleContentLinkRename()");
        // Make sure the link node name matches the content name.
        TransactionStep step = ServiceLayerManager.getContentServiceUtils().renameNode(
            p_node,
            p_content);
        // Any rename step for a link node marks the item as renamed, with no name comparison.
        if (step != null)
        {
            m_nodeRenamed = true;
            addStep(step);
        }
        Trace.exiting(LOG_CLASS, "handleContentLinkRename()");
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(RepositoryUpdate.class.getName());
        // Object info
        builder.append(" (");
        builder.append("workspace: ");
        builder.append(m_workspace);
        builder.append(", ");
        builder.append("identity: ");
        builder.append(m_identity);
        builder.append(", ");
        builder.append("object: ");
        builder.append(m_object);
        builder.append(", ");
        builder.append("linkedContent: ");
        builder.append(m_linkedContent);
        builder.append(", ");
        return builder.toString();
    }

    /**
     * Setting this before preExecute skips the lookup of the linked content there.
     */
    public void setLinkedContent(Content p_linkedContent)
    {
        m_linkedContent = p_linkedContent;
    }

    public Content getLinkedContent()
    {
        return m_linkedContent;
    }

    /**
     * This must be set before execute, which chooses between the versioning step and saving the
     * workspace. It also sets the starting value of fullUpdateRequired.
     */
    public void setVersionNode(boolean p_versionNode)
    {
        m_versionNode = p_versionNode;
    }
    
    public boolean getVersionNode()
    {
        return m_versionNode;
    }
    
    public Workspace getWorkspace()
    {
        return m_workspace;
    }
    
    public SetNodePermissions getPermissionsStep()
    {
        return m_permissionsStep;
    }
    
    /**
     * Flags the step to ignore permissions.
     * 
     * @param p_skipPermissions boolean 
     */
    public void setSkipPermissions(boolean p_skipPermissions)
    {
        // When set, no permission entry is added for this node, but the permissions step is still
        // added.
        m_skipPermissions = p_skipPermissions;
    }
    
    public void setVersionLabels(String[] p_versionLabels)
    {
        m_versionLabels = p_versionLabels;
    }
    
    public String[] getVersionLabels()
    {
        return m_versionLabels;
    }  
    
    /**
     * Flags the step to ignore updates to any content links associated with the 
     * the content item.
     * 
     * @param p_skipUpdateContentLinks boolean 
     */
    public void setSkipUpdateContentLinks(boolean   p_skipUpdateContentLinks)
    {
        // Setting this before preExecute leaves linked content links untouched, and m_contentLinks
        // stays empty.
        m_skipUpdateContentLinks = p_skipUpdateContentLinks;
    }

	public Identity getIdentity() {
		return m_identity;
	}
	
	public Object getObject() {
		return m_object;
	}

	public EventType getEventType()
     {
         return m_eventType;
     }

     /**
      * With RESTORE, a full synchronize update is not requested unless the item is being removed
      * from a project.
      */
     public void setEventType(EventType eventType)
     {
         this.m_eventType = eventType;
     }

     public boolean isSynchronizeItem()
     {
         return m_doItemSync;
     }

     /**
      * When false, synchronizeItem does nothing beyond its checks.
      */
     public void setSynchronizeItem(boolean doItemSync)
     {
         this.m_doItemSync = doItemSync;
     }

     /**
      * This takes effect only if set before preExecute. Otherwise the project id is read from the
      * node.
      */
     public void setOldProjectId(IdentityReference oldProjectId)
     {
         this.m_oldProjectId = oldProjectId;
     }

     public IdentityReference getOldProjectId()
     {
         return m_oldProjectId;
     }
}
