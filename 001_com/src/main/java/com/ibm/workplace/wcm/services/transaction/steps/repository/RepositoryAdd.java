/*
 * Adds one domain object to a JCR repository as a composite transaction step. It then queues
 * follow-up child steps and runs them. preExecute finds the parent node, either from a parent
 * identity or from a library folder, and may do so with elevated privileges. internalAdd then
 * creates and fills the node and queues a version-or-save step, a permissions step and project
 * steps, which super.preExecute prepares. execute synchronizes the item and then runs the queued
 * steps. postExecute finishes them and clears render caches. The node created in preExecute is
 * kept in m_node, so execute depends on preExecute having run first.
 */
package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.children.ChildPosition;
import com.selmevio.children.Positionable;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.PositioningEngine;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.InternalRepositoryService;
import com.ibm.workplace.wcm.services.repository.Mode;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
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
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;

import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;

/**
 * RepositoryAdd
 * A step that adds nodes to the repository.
 */
public class RepositoryAdd extends CompositeTransactionStep
		implements ItemSynchronizeTransactionStep
{
	/**
	 * Class name used as the source class in the entering and exiting trace calls of every method.
	 */
	private static final String CLASS_NAME = RepositoryAdd.class
			.getSimpleName();
	private static final Logger s_log = WCMLogger.getLogger(RepositoryAdd.class);
	private Workspace               m_workspace;
	/**
	 * Parent identity; when set, it takes precedence over m_library in getParentNode.
	 */
	private Identity                m_parentId = null;
	/**
	 * May be null on construction; internalAdd then fills it from the newly created node.
	 */
	private Identity                m_identity;
	/**
	 * Library whose folder for the object's runtime class becomes the parent when no parent
	 * identity is set.
	 */
	private Library		            m_library = null;
	private final Object            m_object;
	private final String            m_name;
	/**
	 * Requested child position; only applied when the object is Positionable.
	 */
	private ChildPosition		    m_childPosition = null;
	/**
	 * Content that a ContentLink points at, used for permissions and virtual users; resolved in
	 * preExecute if not supplied.
	 */
	private Content			        m_linkedContent = null;
	/**
	 * Chooses between queuing a VersionNode step and a SaveWorkspace step.
	 */
	private boolean                 m_versionNode = false;
	private String[]                m_versionLabels = null;
	/**
	 * Defaults to CREATE; the value decides whether the queued version step synchronizes the item
	 * and whether synchronizeItem asks for a version update.
	 */
	private EventType               m_eventType = EventType.CREATE;
	private boolean                 m_doItemSync = true; // default to true
	/**
	 * Node created by internalAdd in preExecute and later exploded again by synchronizeItem during
	 * execute.
	 */
	private Node                    m_node;

	/**
	 * Package-private so instances come from the getStep factories, which set either the parent
	 * identity or the library after construction.
	 */
	RepositoryAdd(Workspace workspace, Identity identity, Object object, String name)
	{
		m_workspace = workspace;
		m_identity = identity;
		m_name = name;
		m_object = object;

		if (m_object instanceof Controllable) {
			fixMembers((Controllable) m_object);
		}
	}

	/**
	 * Factory method to create a repository add operation.
	 * 
	 * Parameters:
	 * 
	 * <pre>
	 *      Workspace workspace         Workspace
	 *      Identity   parent Id        Parent folder identity
	 *      Identity   identity         Object identity
	 *      Object     object           Domain object
	 *      String     name             Name
	 * </pre>
	 * 
	 */
	public static final RepositoryAdd getStep(Workspace workspace, Identity parentId,
			Identity identity, Object object, String name)
	{
		// The assertion only takes effect when assertions are enabled; otherwise a null workspace
		// passes through.
		assert workspace != null : "Workspace should not be null"; 	
		RepositoryAdd add = new RepositoryAdd(workspace, identity, object, name);
		// This factory locates the parent by identity, the other by library folder.
		add.setParentId(parentId);
		return add;
	}

	/**
	 * Factory method to create a repository add operation.
	 * 
	 * Parameters:
	 * 
	 * <pre>
	 *      Workspace workspace         Workspace
	 *      Library    library          Library
	 *      Identity   identity         Object identity
	 *      Object     object           Domain object
	 *      String     name             Name
	 * </pre>
	 * 
	 */
	public static final RepositoryAdd getStep(Workspace workspace, Library library,
			Identity identity, Object object, String name)
	{
		assert workspace != null : "Workspace should not be null"; 	
		RepositoryAdd add = new RepositoryAdd(workspace, identity, object, name);
		// With no parent identity set, getParentNode falls back to this library's folder for the
		// object's class.
		add.setLibrary(library);
		return add;
	}

	@Override
	public void preExecute() throws Exception
	{
		final long entryTime = System.currentTimeMillis();
		long exitTime;
		final boolean isLogFiner = s_log.isLoggable(Level.FINER);
		if (isLogFiner)
		{
			s_log.entering(CLASS_NAME, "preExecute", new Object[]
			{ (m_workspace != null ? m_workspace.getName() : null), m_identity, m_parentId, m_name });
		}

		// -------------------------------
		// Linked content
		// -------------------------------

		final Node parentNode;
		
		// Skipped when setLinkedContent already supplied the target, which avoids a second lookup.
		if (m_object instanceof ContentLink && m_linkedContent == null)
		{
			// Read with system access, so the lookup does not depend on the current user's rights
			// to the linked content.
			m_linkedContent = (Content)WCMServiceManager.getService(ContentService.class).get(
				AccessContext.SYSTEM_ACCESS, ((ContentLink)m_object).getContentId());
		}

		// -------------------------------
		// Perform the add if possible
		// -------------------------------

		// Handle the case where we need to elevate privledges on this object in order to add it

		if (elevatePrivileges(m_object))
		{								
			// When elevatePrivileges holds for the object, the parent lookup and the whole add
			// both run under PACService.runAsPrivileged.
			parentNode = getParentNode(true);

			// Checked exceptions thrown by internalAdd inside run come out of runAsPrivileged
			// rather than being handled here.
			WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Object>()
			{

				@Override
				public Object run() throws Exception
				{
					internalAdd(parentNode);
					return null;
				}
			});
		}
		else
		{
			// No elevation is required.
			parentNode = getParentNode(false);
			
			internalAdd(parentNode);
		}
		
		// super.preExecute prepares the child steps internalAdd queued; it runs after the node
		// exists so those steps can act on it.
		try {
			// Perform the remaining step preexecutions [versioning, permissions etc]
			super.preExecute();
		} catch (ItemExistsException e) {
			// A node with the same name already exists under the parent
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Exception caught creating new node1. " + e.getMessage());
			// Turns a name clash raised by a child step into a DuplicatePathException for parent
			// path plus m_name, and clears the object's history.
			handleDuplicateItem(parentNode);
		}
		finally
		{
			// Timing is only measured when FINER logging was enabled on entry.
			if (isLogFiner)
			{
				exitTime = System.currentTimeMillis();
				s_log.exiting(CLASS_NAME, "preExecute (Time taken: "
						+ Long.toString((exitTime - entryTime)) + ")");
			}
		}
	}

	@Override
	public void execute() throws Exception
	{
		final long entryTime = System.currentTimeMillis();
		long exitTime;
		final boolean isLogFiner = s_log.isLoggable(Level.FINER);

		if (isLogFiner)
		{
			s_log.entering(CLASS_NAME, "execute", new Object[]
			{ (m_workspace != null ? m_workspace.getName() : null), m_identity, m_parentId, m_name });
		}

		// Synchronization comes first so the node holds the synchronized data before the queued
		// child steps run.
		synchronizeItem();
		super.execute(); // execute the steps

		if (isLogFiner)
		{
			exitTime = System.currentTimeMillis();
			s_log.exiting(CLASS_NAME, "execute (Time taken: "
					+ Long.toString((exitTime - entryTime)) + ")");
		}
		
	}

	/**
	 * Returns null when neither a parent identity nor a library is set. A parent identity wins
	 * over a library.
	 */
	private Node getParentNode(boolean isPrivileged) throws RepositoryException, SelmevioException {

		Node parentNode = null;
		
		// Get the parent node
		if (m_parentId != null)
		{		
			// The privileged lookup passes the workspace and Mode.PRIVILEGED; the plain lookup
			// passes only the UUID.
			if (isPrivileged)
			{
				parentNode = WCMServiceManager.getService(RepositoryService.class)
						.getNodeByUUID(m_workspace, m_parentId.getID(), Mode.PRIVILEGED);
			}
			else
			{
				parentNode = WCMServiceManager.getService(RepositoryService.class)
						.getNodeByUUID(m_parentId.getID());
			}
		}
		else if (m_library != null)
		{
			if (isPrivileged)
			{
				// For a library, privilege comes from wrapping the folder lookup in
				// runAsPrivileged, not from a repository mode.
				parentNode = WCMServiceManager.getService(PACService.class)
					.runAsPrivileged(new PrivilegedExceptionAction<Node>()
					{
						@Override
						public Node run() throws Exception
						{
							Node parentNode = null;
							// The folder is chosen by the object's runtime class, so different
							// domain types land in different library folders.
							parentNode = m_library.getFolderNode(m_object.getClass());
							return parentNode;
						}
					});
			}
			else
			{
				parentNode = m_library.getFolderNode(m_object.getClass());
			}
		}
		return parentNode;
	}

    /**
     * Creates the node under the given parent and queues the follow-up steps. On an authorization
     * failure, a name clash or a repository error, it clears the object's history before
     * rethrowing.
     */
    private void internalAdd(final Node p_parent) throws SelmevioException
    {
        final long entryTime = System.currentTimeMillis();
        long exitTime;
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);

        // -------------------------------
        // Perform the add
        // -------------------------------
        if (isLogFiner)
        {
            s_log.entering(CLASS_NAME, "internalAdd", new Object[]
            { m_workspace != null ? m_workspace.getName() : null, m_identity, m_parentId, m_name });
        }
        // Runs before the node is created, so the computed position is part of what explode writes
        // into the node.
        handlePositioning();
        
        if (m_object != null && s_log.isLoggable(Level.FINEST)) {
			s_log.finest("internalAdd() m_object is of type " + m_object.getClass());
        }
        // Point the controllable object at its parent
        if (m_object instanceof Controllable)
        {    
        	
        	// The parent's identity reference is built inside runAsAdmin and stored on the object
        	// before explode.
        	IdentityReference ref = WCMServiceManager.getService(PACService.class).runAsAdmin(new PrivilegedAdminExceptionAction<IdentityReference<?>>()
			{
				@Override
				public IdentityReference<?> runAsAdmin() throws Exception
				{
	                return DataLayerManager.getTransformerUtils().implodeIdentityReference(p_parent);
				}
			});
        	((Controllable)m_object).setParentId(ref);
        }
        
        // Set when the history of the object has to be cleared on failure
        boolean requiresHistoryRollback = false;
        
        // Every failure path inside this try sets requiresHistoryRollback, so the finally block
        // can clear history.
        try
        {
			// The user needs contributor access to the parent
			if(!WCMServiceManager.getService(PACService.class).hasPermission(p_parent.getUUID(), m_workspace.getTicket(), 1))
				{
					AccessContext accessContext;
					// Set before the throw so the finally block clears history for this failure
					// too.
					requiresHistoryRollback = true;
					accessContext = SecurityUtils.getCachedAccessContext(1);
					
						if (s_log.isLoggable(Level.FINE))
						{
							s_log.log(Level.FINE, "Failed to create node. User does not have contributor access to the parent with uuid: "+p_parent.getUUID());
						}								
					throw new AuthorisationException(accessContext, p_parent.getUUID(), null);
					
				}		

       		// Throws ItemExistsException on a clash, which the catch below turns into
       		// DuplicatePathException.
       		String nameString = handleNodeName(p_parent);
       		
      		// Passes a null ID when no identity was given, so the repository supplies the node's
      		// identity.
      		m_node = WCMServiceManager
       				.getService(RepositoryService.class)
       				.createNodeForType(p_parent, (m_identity == null ? null : m_identity.getID()), m_object, nameString);
      		
       		// Grab a copy of the identity from the node for later
       		if (m_identity == null) {
               	// Needed afterwards by the version step as its creator reference and by the trace
               	// logging.
               	m_identity = DataLayerManager
               			.getTransformerUtils()
               			.implodeIdentityReference(m_node);
       		}

       		// Explode the domain object into the node
       		((InternalRepositoryService) WCMServiceManager
       				.getService(RepositoryService.class)).explode(m_object, m_node);
       		

       		if (s_log.isLoggable(Level.FINEST))
       		{
       			s_log.finest("internalAdd -- About to add node");
       			s_log.finest(RepositoryServiceUtils.jcrNodeToString(m_node));
       		}
       		
       		// Handle versioning before the permissions
       		handleVersioning(m_node);
       		
       		// add suitable permissions step
       		handleUpdatingPermissions(m_node);
            
       		//If we are in syndication mode, we need to override the time stamps
       		if (WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled()){
       			// In syndication mode the time stamps come from the object rather than from this
       			// add.
       			RepositoryServiceUtils.overrideTimeStamp(m_object, m_node);
       		}
       		
       		// adds the steps for the project the item is in
       		handleProjectState();

        }
        catch (ItemExistsException e)
        {            	
            requiresHistoryRollback = true;
            // The builder capacity is only a sizing hint; with parent path "/lib/content" and name
            // "news" the result is "/lib/content/news".
            StringBuilder fullPath = new StringBuilder(p_parent.getPath().length() + m_name.length());
            fullPath.append(p_parent.getPath()).append("/").append(m_name);
            if (s_log.isLoggable(Level.FINEST))
            {                	
                s_log.log(Level.FINEST, "Exception caught creating new node. " + e.getMessage(),e);
                s_log.log(Level.FINEST, "Item path:" + fullPath.toString());
            }                
            // Caught before the general RepositoryException handler, so a name clash surfaces as a
            // path error rather than a generic failure.
            throw new DuplicatePathException(fullPath.toString());
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Exception caught creating new node. " + e.getMessage());
            requiresHistoryRollback = true;
            // Wraps the JCR exception in the service-layer RepositoryException with a message from
            // the repository resource bundle, keeping the cause.
            throw new com.ibm.workplace.wcm.services.repository.RepositoryException(
                    ResourceBundleUtils.getString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_COULDNT_CREATE_NODE"), e);

        }
        finally
        {
            if (requiresHistoryRollback)
            {
               clearHistory(m_object);
            } 
            if (isLogFiner)
            {
                exitTime = System.currentTimeMillis();
                s_log.exiting(CLASS_NAME, "internalAdd (Time taken: "
                        + Long.toString((exitTime - entryTime)) + ")");
            }
        }
    }

	/**
	 * Only acts outside syndication mode, for Controllable objects that are in a project. It then
	 * queues an optional reset step and always an event-log update for that project.
	 */
	private void handleProjectState()
			throws ItemNotFoundException, AuthorisationException,
			com.ibm.workplace.wcm.services.repository.RepositoryException,
			SelmevioException
	{
		if (m_object instanceof Controllable) {
			if (!WCMServiceManager
					.getService(ContentService.class)
					.isSyndicationModeEnabled()
					&& ((Controllable) m_object).isInProject()) {
				IdentityReference projectId = ((Controllable)m_object).getProjectId();
				// The project is loaded with system access, independent of the current user.
				Project project = (Project)WCMServiceManager
						.getService(ContentService.class).
						get(AccessContext.SYSTEM_ACCESS, projectId);
				// reset its status to active if required
				TransactionStep step = WCMServiceManager
						.getService(ProjectService.class).
						resetActiveIfRequiredStep(project, m_workspace);
				// The project service returns null when no reset is needed, and then only the
				// event-log step is queued.
				if(step != null) {
					if (s_log.isLoggable(Level.FINEST))
						s_log.finest("Item is in the project and project  " + projectId + " need to be reset to active");						
					addStep(step);
				}
				addStep(UpdateEventLog.projectUpdated(project));
			}
		}
	}

	/**
	 * Queues a SetNodePermissions step when a permission entry can be derived, with virtual users
	 * chosen by object kind. When the entry is null, no permission step is queued.
	 */
	private void handleUpdatingPermissions(Node node)
	{
		PermissionEntry permissionEntry = null;
		
		// A syndicated deletion summary brings its own stored effective security instead of one
		// computed from the object.
		if (WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled() 
				&& m_object instanceof DeletionDocumentSummary) {
			permissionEntry = ((DeletionDocumentSummary)m_object).getDeletedDocumentEffectiveSecurity();
		}else {
			permissionEntry = RepositoryServiceUtils.getObjectPermissions(m_object, m_linkedContent);
			if(s_log.isLoggable(Level.FINEST))
				s_log.finest("permissionEntry details populated");
		}
		VirtualUserHolder vuh =  null;
		// Links take virtual users from the linked content. Controllable objects and deletion
		// summaries use their own. Other objects pass null.
		if (m_object instanceof ContentLink) {
			vuh = RepositoryServiceUtils.getVirtualUsersForObject(m_linkedContent);
		} else if (m_object instanceof Controllable || m_object instanceof DeletionDocumentSummary){
			if(s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting virtual users for object " + m_object);
			vuh = RepositoryServiceUtils.getVirtualUsersForObject(m_object);
		}
		
		if (permissionEntry != null)
		{
			if(s_log.isLoggable(Level.FINEST))
				s_log.finest("RepositoryAdd() adding permission step to transaction");
			addStep(SetNodePermissions.getStep(node, permissionEntry, true, RepositoryServiceUtils
					.getInheritanceOptions(m_object, m_linkedContent), RepositoryServiceUtils.getPropagationOptions(m_object,
					m_linkedContent), vuh));
		}
	}

	/**
	 * Handle versioning the node.
	 * Adds a save workspace step instead when the node is not versioned.
	 * @param node - the object that gets versioned
	 */
	private void handleVersioning(Node node)
	{		
		// The two branches are mutually exclusive, so exactly one of VersionNode and SaveWorkspace
		// is queued.
		if (m_versionNode)
		{
			if(s_log.isLoggable(Level.FINEST))
				s_log.finest("adding step to version node");
			IdentityReference creatorId = null;
			if (null != m_identity)
				creatorId = new IdentityReference(m_identity.getID(), m_identity.getTypeClass());
			VersionNode versionNode = VersionNode.getStep(node, creatorId, getVersionLabels(), false);
			// The version step synchronizes the item only for a CREATE event.
			versionNode.setSynchronizeItem(m_eventType == EventType.CREATE);
			// Registers this add as the version step's parent.
			versionNode.setParent(this);
			addStep(versionNode);	
		}
		if (!m_versionNode)
		{
			if(s_log.isLoggable(Level.FINEST))
				s_log.finest("adding step to save parent workspace");
			addStep(SaveWorkspace.getStep(m_workspace));				
		}
	}

	/**
	 * Computes a position only when one was requested and the object is Positionable; otherwise
	 * the object keeps its existing position.
	 */
	private void handlePositioning()
			throws com.ibm.workplace.wcm.services.repository.RepositoryException,
			AuthorisationException
	{
		PositioningEngine posEng;
		PositioningEngine.PositionData posData = null;
		
		// Set the position of positionable objects
		if (m_childPosition != null 
				&& m_object instanceof Positionable)
		{
			posEng = PositioningEngine
					.getInstance();
			// The position is calculated against this step's workspace.
			posData = posEng
					.calculatePosition(m_workspace, m_childPosition);
			((Positionable) m_object)
					.setPosition(posData.getPosition());
		}
	}

	/**
	 * Returns m_name, except that drafts and objects marked for deletion are named by their
	 * identity ID. For those, m_identity must already be set when the step is built. Only
	 * Controllable objects get the name-clash check.
	 */
	private String handleNodeName(Node parentNode) throws RepositoryException, ItemExistsException
	{
		String nodeName = m_name;

		// lowercase name, only used for logging
		String nodeNameLowerCase = nodeName.toLowerCase();
		
		if (s_log.isLoggable(Level.FINEST)) {
			// hasNode is only called when FINEST logging is on, so it does not decide the result.
			s_log.log(Level.FINEST, " parent has same name child: " + parentNode.hasNode(nodeName.toLowerCase()));
			s_log.log(Level.FINEST, " nodeName: " + nodeNameLowerCase);
		}
		if (m_object instanceof Controllable)
		{
			// Draft and deleted nodes are named by their UUID
			if (((Controllable)m_object).isDraft() || ((Controllable)m_object).isMarkedForDeletion())
			{
				nodeName = m_identity.getID();
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "Adding draft node. Set draft node name to UUID {0}", 
						m_identity.getID());
			}
		
			//check that a node with the same name doesn't already exist
			if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("node has name :"+m_name);
					s_log.finest("new node path will be: "+parentNode.getPath() + "/" +nodeName);
					s_log.finest("parentNode uuid: "+parentNode.getUUID());			
				}		
							
			// The clash check takes the library into account, so it can apply even when the parent
			// came from a parent identity.
			if (RepositoryServiceUtils.checkNameExists((Controllable)m_object, parentNode, m_library)) {
				throw new ItemExistsException();
			}
		}
		return nodeName;
	}
	
	/**
	 * Synchronizes Controllable objects when flagged and required, then re-explodes the
	 * synchronized data into m_node. For example, with versioning on and an UPDATE event the
	 * version update stays true, but a disallowed update forces it to false and leaves the node
	 * untouched.
	 */
	private void synchronizeItem() throws com.ibm.workplace.wcm.services.repository.RepositoryException, UnsupportedRepositoryOperationException, javax.jcr.ItemNotFoundException, RepositoryException {
		boolean versionUpdate = m_versionNode;
		// RESTORE and CREATE never request a version update.
		if (getEventType() == EventType.RESTORE || m_eventType == EventType.CREATE)
		{ 
			// restores are done not in version storage (we are restoring from version storage to the live work storage)
			versionUpdate = false;
		}

		ItemSynchronizeService  itemSynchronizeService = WCMServiceManager.getService(ItemSynchronizeService.class);
		if (isSynchronizeItem() && m_object instanceof Controllable && itemSynchronizeService.isItemSynchronizeRequired(m_object,versionUpdate))
		{
			IdentityReference				synchproject = ((Controllable) m_object).getProjectId();
			boolean							update = true;
	
			// The update check happens before the event is sent, so a refused update also cancels
			// the version update passed in WcmEventInfo.
			update = itemSynchronizeService.isUpdateAllowed((Controllable)m_object);
			
			if(!update) {
				// don't version this, ever, since not updating
				versionUpdate = false;
			}
			try {
	    			itemSynchronizeService.
	    				synchronizeForEvent( (Controllable)m_object, new WcmEventInfo(getEventType(), synchproject, versionUpdate));
			} catch (EventSynchronizationException e) {
				if (s_log.isLoggable(Level.FINE))
					s_log.log(Level.FINE, "Synchronization Failed in Repository Add", e);
				// The exception is logged and then rethrown, so synchronization failures still
				// abort execute.
				throw e;
			}
			if (update) {
				// Writes the synchronized item back into the node created in preExecute; m_node is
				// null if preExecute did not run.
				itemSynchronizeService.explodeSynchronizedItem((Controllable) m_object, m_node);
			} else {
				// Update not allowed, the node is left as it is
				if (s_log.isLoggable(Level.FINE))
					s_log.fine("Update not allowed, not updating node since exploding");					
			}
		}	
	}

	@Override
	public void postExecute() throws Exception
	{
		final long entryTime = System.currentTimeMillis();
		long exitTime;
		final boolean isLogFiner = s_log.isLoggable(Level.FINER);

		if (isLogFiner)
		{
			s_log.entering(CLASS_NAME, "postExecute", new Object[]
			{ (m_workspace != null ? m_workspace.getName() : null), m_identity, m_parentId, m_name });
		}

		// Child steps finish before the render caches are cleared for the object.
		super.postExecute();
		
		RenderCacheUtil.clearRenderCaches(3, m_object);

		if (isLogFiner)
		{
			exitTime = System.currentTimeMillis();
			s_log.exiting(CLASS_NAME, "postExecute (Time taken: "
					+ Long.toString((exitTime - entryTime)) + ")");
		}
	}

	public void setVersionNode(boolean versionNode) 
	{
		m_versionNode = versionNode;
	}

	public boolean getVersionNode()
	{
		return m_versionNode;
	}
	
	/**
	 * Clears the object's history through its HistoryControl. It does nothing for non-Controllable
	 * objects, in syndication mode, or when no HistoryControl is attached.
	 */
	private void clearHistory(Object obj) {
		if (obj instanceof Controllable){
			// We don't care what happens to the version history in syndication mode
			if(!WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled()) {
				Controllable controllable = (Controllable)obj;
				HistoryControl hc = controllable.getControl(HistoryControl.class);
				if (hc != null)
					hc.clearHistory();
			}
		}
	}

	public void setVersionLabels(String[] versionLabels) 
	{
		m_versionLabels = versionLabels;	
	}

	public String[] getVersionLabels()
	{
		return m_versionLabels;
	}	
	
	/**
	 * Always ends in a DuplicatePathException. When no parent node is passed, it reloads the
	 * current workspace and looks the parent up with privileges.
	 */
	private void handleDuplicateItem(Node p_parentNode) throws RepositoryException, SelmevioException
	{
		Node parentNode;
		if (p_parentNode != null) {
			parentNode = p_parentNode;
		} else {
			// Replaces this step's workspace with the workspace manager's current one before the
			// privileged lookup.
			m_workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
			parentNode = getParentNode(true);			
		}
		StringBuilder fullPath = new StringBuilder(
			parentNode.getPath().length()
				+ m_name.length());
		fullPath.append(parentNode.getPath()).append("/").append(m_name);
		// History is cleared here as well, matching the rollback internalAdd performs on its own
		// failures.
		clearHistory(m_object);
		throw new DuplicatePathException(fullPath.toString());
	}
	
	public Library getLibrary() {
		return m_library;
	}

	public void setLibrary(Library library) {
		m_library = library;
	}

	public Object getObject()
	{
		return m_object;
	}

	public Identity getParentId() {
		return m_parentId;
	}

	public void setParentId(Identity parentId) {
		m_parentId = parentId;
	}

	public ChildPosition getChildPosition() {
		return m_childPosition;
	}

	public void setChildPosition(ChildPosition childPosition) {
		this.m_childPosition = childPosition;
	}

	public Workspace getWorkspace() {
		return m_workspace;
	}

	public Identity getIdentity() {
		return m_identity;
	}

	public Content getLinkedContent() {
		return m_linkedContent;
	}

	public void setLinkedContent(Content linkedContent) {
		this.m_linkedContent = linkedContent;
	}
	
	public String getName() {
		return m_name;
	}

	@Override
	public EventType getEventType() {
		return m_eventType;
	}

	@Override
	public void setEventType(EventType eventType) {
		m_eventType = eventType;
	}
	
	@Override
	public boolean isSynchronizeItem() {
		return m_doItemSync;
	}

	@Override
	public void setSynchronizeItem(boolean doItemSync) {
		m_doItemSync = doItemSync;
	}
}
