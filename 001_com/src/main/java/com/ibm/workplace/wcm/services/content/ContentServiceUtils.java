package com.ibm.workplace.wcm.services.content;

import com.selmevio.children.RelativePosition;
import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.history.HistoryControl;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.TransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryRenameStep;
import com.ibm.workplace.wcm.services.transaction.steps.repository.SetNodePermissions;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.workflow.InternalWorkflowService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.lock.Lock;

/**
 * Provides helper functions for the content service.
 */

@SuppressWarnings("unchecked")
public class ContentServiceUtils {
	
	private final Logger s_log = WCMLogger.getLogger(ContentServiceUtils.class);

    private static final String LOG_CLASS = ContentServiceUtils.class.getName();

    public static final String PERSIST_HISTORY = "PERSIST_HISTORY";

    private ObjectSummaryTransformer s_objectSummaryTransformer;

    private final Map<Class<? extends Controllable>, Class<? extends Controllable>[]> s_validParentsMap 
    	= new HashMap<Class<? extends Controllable>, Class<? extends Controllable>[]>();

    /**
     * Instantiates a new content service utils.
     */
    public ContentServiceUtils() {
        init();
    }

    /**
     * Intialise the object summary transformer and
     * the valid parents map.
     */
    private void init() {
        // These are the node columns the summary transformer reads when it builds an ObjectSummary
        // from a node.
        List<RepositoryColumn> columns = new ArrayList<RepositoryColumn>();

        columns.add(new RepositoryColumn("NAME"));
        columns.add(new RepositoryColumn("TITLE"));
        columns.add(new RepositoryColumn("AUTHORS"));
        columns.add(new RepositoryColumn("IS_CHECKED_OUT"));
        columns.add(new RepositoryColumn("COMPONENT_TYPE"));

        s_objectSummaryTransformer = new ObjectSummaryTransformer();
        s_objectSummaryTransformer.setColumns(columns);

        // Each entry maps a child type to the exact parent types it may have. Types not listed
        // here accept any parent.
        s_validParentsMap.put(Content.class, new Class[] { SiteArea.class });
        s_validParentsMap.put(Category.class, new Class[] { Category.class, Taxonomy.class });
        s_validParentsMap.put(SiteArea.class, new Class[] { SiteArea.class,
                Library.class, PortalPage.class });
        s_validParentsMap.put(PortalPage.class, new Class[] { PortalPage.class,
                Library.class });
    }

    /**
     * Gets the parent Controllable of child Controllable that is 
     * identified by access context and
     * identity reference
     *
     * @param ctx the access context
     * @param identityRef the identity reference
     * @return the parent controllable
     */
    public Controllable getParentControllable(AccessContext ctx, IdentityReference identityRef) {
        Controllable parentDoc = null;
        
        IdentityReference parentIdentityRef = getParentID(identityRef);
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "Parent id " + parentIdentityRef);
        }

        if (parentIdentityRef != null) {
            try {
                ContentService cs = WCMServiceManager.getService(ContentService.class);
                // Any failure to read the parent is logged only at FINER, and null is returned.
                parentDoc = cs.get(ctx, parentIdentityRef);
            } catch (Exception e) {
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "Failed to get parent controllable for " + parentIdentityRef);
                }
            }
        }
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "controllable : " + parentDoc);
        }

        return parentDoc;
    }

    /**
     * Returns the parent identity reference of the child document-path,
     * or the library if the supplied document is a top level item in a library.
     *
     * @param identityRef the identity reference
     * @return the parent id
     */
    public IdentityReference getParentID(IdentityReference identityRef) {
        return getParentID(identityRef, ServiceLayerManager.getWorkspaceManager().getWorkspace(), false);
    }
    
    /**
     * Returns the parent identity reference of the child document-path
     * or the library if the supplied document is the root of a library and excludeRoot is false.
     *
     * @param identityRef the identity reference
     * @param excludeRoot, if true does not return the parent library if the doc passed is a top
     * level item in the library.
     * @return the parent id, or library if doc passed is a top level item within a library.
     */
    public IdentityReference getParentID(IdentityReference identityRef, boolean excludeRoot) {
        return getParentID(identityRef, ServiceLayerManager.getWorkspaceManager().getWorkspace(), excludeRoot);
    }
    
    /**
     * Gets the parent ID for a given identity reference.
     *
     * @param identityRef the identity reference
     * @param workspace the workspace
     * @param excludeRoot if true does not return the parent library if the doc passed is a top
     * level item in the library.
     * @return the parent id
     */
    public IdentityReference getParentID(IdentityReference identityRef, Workspace workspace, boolean excludeRoot) {
        
        IdentityReference parent = null;
        String uuid = identityRef.getID();

        String absPath = ServiceLayerManager.getCoreQueries().getAbsPath(DefaultWorkspaceRetriever.get(workspace), uuid, false);
        // An item whose path cannot be resolved has no parent, and null is returned.
        if (absPath != null) {
            String parentPath = XPathUtil.getParentPath(absPath);
            Library lib = WCMServiceManager.getService(LibraryService.class).getLibraryForAbsPath(absPath);
        	// When the parent path is the library's folder for this item's type, the item is top
        	// level, so the library itself is returned as its parent. With excludeRoot set, the
        	// folder's own reference is returned instead.
        	if (lib.getAbsFolderPathForType(identityRef.getTypeClass()).equals(parentPath) && !excludeRoot) {
        		
        		// The parent was the library preset folder, so return the library instead.
        		if (s_log.isLoggable(Level.FINER)) {
        			s_log.log(Level.FINER, "Parent for item "+absPath+" was a library preset folder - returning the library");
        		}
        		parent = new IdentityReference(lib.getId(), Library.class);
        	} else {
                parent = ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(
                        DefaultWorkspaceRetriever.get(workspace),
                        parentPath);
                if (s_log.isLoggable(Level.FINER)) {
        			s_log.log(Level.FINER, "Parent id ref: "+parent+" found for item "+absPath);
        		}
        	}

        } else {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Path for id " + uuid + " was not found");
            }
        }
        return parent;
    }

    
    /**
     * Returns a list of all the parents of an item until the root of the library
     * which is returned last.
     *
     * @param identityRef the identity reference
     * @return the parent I ds
     */
    public List<IdentityReference> getParentIDs (IdentityReference identityRef) {
        List<IdentityReference> parentIdsList = new ArrayList<IdentityReference>();
        IdentityReference parentId = identityRef;
        
        // Each reference found is fed back in as the next child. The loop ends at the first null,
        // so the last entry is the outermost parent that could be resolved.
        while ((parentId = getParentID(parentId)) != null) {
            parentIdsList.add(parentId);
        }
        
        return parentIdsList;
    }

    
    /**
     * Gets the object summary for the controllable.
     *
     * @param controllable the controllable
     * @return the object summary
     */
    public ObjectSummary getObjectSummary(Controllable controllable) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering("ContentServiceUtils", "getObjectSummary()");
            s_log.log(
                Level.FINEST, 
                "Retrieving ObjectSummary from Controllable: " + 
                controllable.getControl(IdentityControl.class) + 
                ", LazyLoaded=" + controllable.isLazyLoaded());
        }

        IdentityReference ref = controllable.extractReference();
        ObjectSummary summary = null;
        InternalContentService contentService = (InternalContentService) WCMServiceManager
            .getService(ContentService.class);

        //First check the cache
        summary = contentService.getObjectSummaryFromCache(ref.getID());

        if (summary == null) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(
                    Level.FINEST, 
                    "Cached ObjectSummary not found " + 
                    "(or controllable was draft), rebuilding from controllable");
            }

            summary = new ObjectSummary();

            summary.setValue("NAME", controllable.getName());
            summary.setWorkflowStatus(controllable.getWorkflowStatus());
            summary.setWorkflowStatusPending(controllable.getPendingWorkflowStatus());

            summary.setValue("DESCRIPTION", controllable.getDescription());
            summary.setValue("TITLE", controllable.getTitle());

            if (controllable.getLastModifiedDate() != null) {
                summary.setValue("LAST_MODIFIED_DATE", controllable
                    .getLastModifiedDate()
                    .getTime());
                // The last modifier is recorded only when a last-modified date exists.
                summary.setValue("LAST_MODIFIER", controllable.getLastModifier());
            }

            // Text provider values are stored only as a pair. If either the name or the key is
            // missing, neither is set.
            if (controllable.getTitleTextProviderName() != null && controllable.getTitleTextProviderKey() != null) {
                summary.setValue("TITLE_TEXT_PROVIDER_KEY", controllable.getTitleTextProviderKey());
                summary.setValue("TITLE_TEXT_PROVIDER_NAME", controllable.getTitleTextProviderName());
            }
            
            if (controllable.getDescriptionTextProviderName() != null && controllable.getDescriptionTextProviderKey() != null) {
                summary.setValue("DESC_TEXT_PROVIDER_KEY", controllable.getDescriptionTextProviderKey());
                summary.setValue("DESC_TEXT_PROVIDER_NAME", controllable.getDescriptionTextProviderName());
            }
            
            // For a content link, the summary's identity and library come from the target content,
            // looked up in the system workspace. The link's own reference is kept separately as
            // the link identity reference.
            if (ContentLink.class.isAssignableFrom(controllable.getClass())) {
                IdentityReference contentId = ((ContentLink) controllable).getContentId();
                summary.setLibrary(WCMServiceManager
                        .getService(LibraryService.class).getLibraryForID(
                        		ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                        		contentId));
                summary.setIdentityReference(contentId);
                summary.setLink(true);
                summary.setLinkIdentityReference(ref);
            } else {
                summary.setLibrary(controllable.getLibrary());
                summary.setIdentityReference(ref);
            }
            
            //cache this object summary with par doc id
            contentService.putObjectSummaryInCache(summary, ref.getID());
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Returning ObjectSummary: " + summary);
            s_log.exiting("ContentServiceUtils", "getObjectSummary()");
        }
        return summary;
    }

    /**
     * Gets the object summary.
     *
     * @param uuid the uuid
     * @return the object summary
     */
    public ObjectSummary getObjectSummary(String uuid) {
        return getObjectSummary(uuid, null);
    }

    /**
     * Get an object summary by the UUID of the node, returns null if nothing is found
     *
     * @param uuid the uuid
     * @param workspace the workspace
     * @return the object summary for uuid and workspace
     */
    public ObjectSummary getObjectSummary(String uuid, Workspace workspace) {
        ObjectSummary objectSummary = null;
        Node node = null;

        try {
            Workspace workspaceToUse = workspace;
            // A null workspace means the current workspace from the workspace manager is used.
            if (workspaceToUse == null) {
                workspaceToUse = ServiceLayerManager.getWorkspaceManager()
                        .getWorkspace();
            }

            if (workspaceToUse != null) {
                node = WCMServiceManager
                        .getService(RepositoryService.class)
                        .getNodeByUUID(workspaceToUse, uuid);
            }
        } catch (javax.jcr.ItemNotFoundException ex) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.SEVERE, ex.getMessage(), ex);
            }
        } catch (RepositoryException ex) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.SEVERE, ex.getMessage(), ex);
            }
        }

        if (node != null) {
            // The summary is built from the node by a transformer that reads only the columns set
            // in init.
            objectSummary = s_objectSummaryTransformer
                    .implode(node);
        }

        return objectSummary;
    }

    /**
     * This api will lock the node for the given identity reference if it is not locked already.
     * 
     * @param workspace the workspace
     * @param ctx the access context
     * @param identityRef the identity reference
     * 
     * @return true if the node was successfully locked
     * 
     * @throws AuthorisationException - if the user is not authorised to lock
     * @throws ItemNotFoundException - if no node is found for the reference
     * @throws ItemLockedException - if the node is already locked by another user
     * @throws LockNodeFailedException - if locking operation fails
     * @throws LockRetrievalException - if the lock cannot be retrieved from the repository
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     */
	public boolean ensureLocked(Workspace workspace, AccessContext ctx, IdentityReference identityRef, boolean checkDescendants)
			throws AuthorisationException, ItemNotFoundException, ItemLockedException,
			LockNodeFailedException, LockRetrievalException, com.ibm.workplace.wcm.services.repository.RepositoryException {
		boolean logFiner = s_log.isLoggable(Level.FINER);
		if (logFiner)
			s_log.entering("ContentServiceUtils", "ensureLocked", new Object[] { workspace, identityRef, checkDescendants });
		LockService lockService = WCMServiceManager.getService(LockService.class);
		RepositoryService rs = WCMServiceManager.getService(RepositoryService.class);
		boolean nodeExists;
		
		nodeExists = rs.contains(workspace, identityRef);
		// A missing node also gives false, the same as "already locked by the caller". Callers
		// cannot tell these two cases apart from the return value.
		if (!nodeExists) {
			//no point locking the node as it does not exist.
			return false;
		}
		Lock lock = null;
		// Ownership is asked only after isLocked reports a lock, because the && stops early. If
		// isLocked fails it logs the error and reports false, so a normal lock attempt is made.
		if(isLocked(workspace, identityRef) && //check the lock first, ownership is only checked for a locked node
				lockService.isLockOwner(workspace, identityRef)) {
			//already locked - do not want to go through the lock procedure just to determine that it is already locked
			return false;
		} else {
			//run through normal lock process
			lock = lockService.lock(workspace, ctx, identityRef);
		}
		
		if (logFiner) {
			s_log.exiting("ContentServiceUtils", "ensureLocked", new Object[] { lock != null && lock.isLive() });
			
		}
		// True only when this call took a lock and that lock is still live.
		return lock != null && lock.isLive();
	}
	
	/**
     * Is locked.
     *
     * @param workspace the workspace
     * @param identityRef the identity ref
     * @return true, if locked
     */
	private boolean isLocked(Workspace workspace, IdentityReference identityRef) {
		boolean logFiner = s_log.isLoggable(Level.FINER);
		if (logFiner) {
			s_log.entering("ContentServiceUtils", "isLocked", new Object[] { workspace, identityRef });
		}
		boolean isLocked = false;
		try {
			LockService lockService = WCMServiceManager.getService(LockService.class);
			isLocked = lockService.isLocked(workspace, identityRef);
		} catch (Exception e) {
			s_log.log(Level.WARNING, null, e); // We just want to know!
		}
		if (logFiner) {
			s_log.exiting("ContentServiceUtils", "isLocked", new Object[] { isLocked });
		}

		return isLocked;
	}

    /**
     * Checks whether the item with the given uuid is a draft.
     *
     * @param uuid the uuid
     * @return true, if is draft
     */
    public boolean isDraft(String uuid) {
        boolean isDraft = false;
        ObjectSummary objectSummary = getObjectSummary(uuid);

        if (objectSummary != null) {
            // An item whose summary cannot be found counts as not a draft.
            isDraft = objectSummary.isDraft();
        }

        return isDraft;
    }

    /**
     * Checks to see if the parent type is valid for the child type.
     *
     * @param ctx the access context
     * @param parentType the parent type
     * @param childType the child type
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException if the parent is not valid
     */
    public void checkValidParent (AccessContext ctx, Class parentType, Class childType) 
        throws com.ibm.workplace.wcm.services.repository.RepositoryException {
    
        if (!isValidParent(parentType, childType)) {
            // The error text is read from the resource bundle in the accessor's locale.
            String errorMsg = ResourceBundleUtils.getString(
                "com.ibm.workplace.wcm.services.content.content",
                "INVALID_PARENT_1",
                ctx.getAccessor().getLocale()
                );
            
            throw new com.ibm.workplace.wcm.services.repository.RepositoryException(errorMsg);
        }
    }
    
    /**
     * Checks whether the parent type is a valid parent for the child type.
     * Child types without registered parents and folder parents are always valid.
     * 
     * @param parentType the parent type
     * @param childType the child type
     * 
     * @return true, if is valid parent
     */
    public boolean isValidParent(Class parentType, Class childType) {
    
        Class[] validParents = (Class[]) s_validParentsMap.get(childType);
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(
                Level.FINER,
                "Parent type: " + parentType +
                ", child type: " + childType +
                ", valid parents: " +
                (validParents == null ? null : Arrays.asList(validParents)));
        }
        
        // A child type with no entry in the map may have any parent.
        if (validParents == null) {
            return true;
        }

        // A folder is accepted as the parent of every child type.
        if (parentType == Folder.class) {
            return true;
        }

        for (int i = 0; i < validParents.length; i++) {
            // The match uses exact class equality, so a subclass of a listed parent type is not
            // accepted.
            if (parentType.equals(validParents[i])) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Get the name of an object, given its identity reference.
     *
     * @param idRef the id ref
     * @return name of object
     */
    public String getName(IdentityReference idRef) {
        return IdentityUtil.getNameForIdentity(ServiceLayerManager.getWorkspaceManager().getWorkspace(), idRef);        
    }
    
    /**
     * Gets the sibling.
     *
     * @param identityReference the identity reference
     * @param position the position
     * 
     * @return sibling in Document
     * @see com.ibm.workplace.wcm.services.content.PositioningEngine#getSibling(IdentityReference, RelativePosition)
     */
    public IdentityReference getSibling(IdentityReference identityReference, RelativePosition position) {
        IdentityReference ret = null;
        
        try {
            ret = PositioningEngine.getInstance().getSibling(identityReference, position);
        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            // If the positioning engine fails, the error is logged and null is returned.
            s_log.severe(e.getMessage());
        }
        
        return ret;
    }
    
    /**
     * Returns the IdentityReference of a library component.
     * <p>
     * Example:
     * <ul>
     * <li>If the current node does not have a parent, return null.
     * <li>If the parent node is a content node and the current node is an image/file component, return the IdentityReference of the parent node.
     * <li>Otherwise, if the current node is a content node whose type is assignable from the image component, return its IdentityReference; else return null.
     * </ul>
     *
     * @param p_uid ID of child
     * @return IdentityReference of image component
     */
    public IdentityReference getLibCmpntIDR(final String p_uid) {
        IdentityReference result = null;
        
        PACService pacSvc = WCMServiceManager.getService(PACService.class);
        try {
            // The lookup runs with elevated privileges, so the node is resolved no matter what the
            // caller is allowed to read.
            result = pacSvc.runAsPrivileged(new PrivilegedExceptionAction<IdentityReference>() {

                @Override
                public IdentityReference run() throws Exception {
                    Assert.NOT_NULL(p_uid);
                    Node currentNode = null;
                    Node parentNode = null;
                    IdentityReference idRef = null;
                    try {
                        currentNode = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(
                                ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                                p_uid
                                );
                        
                        parentNode = currentNode.getParent();
                        
                    } catch (javax.jcr.ItemNotFoundException e) {
                        // nodes stay null, so null is returned
                    } catch (RepositoryException e) {
                        // nodes stay null, so null is returned
                    }
                    
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "parentNode: " + parentNode + ", current node: " + currentNode);
                    }
                    
                    if ((parentNode != null) && (currentNode != null)) {
                        String middleOfLibraryNodeType = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(Content.class);
                        String imageCmpntNodeType = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(ImageResourceCmpnt.class);
                        String fileCmpntNodeType = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(FileResourceCmpnt.class);
                        
                        String currentNodeType = currentNode.getNodeType().getName();
                        String parentNodeType = parentNode.getNodeType().getName();
                        
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.log(Level.FINEST, "Parent type: " + parentNodeType + ", current type: " + currentNodeType);
                        }
                        
                        // An image or file component that sits directly under a Content node
                        // resolves to that Content node.
                        if (parentNodeType.equals(middleOfLibraryNodeType)
                                && (currentNodeType.equals(imageCmpntNodeType) || currentNodeType.equals(fileCmpntNodeType))) {
                            idRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(parentNode);
                        } else {
                            // If the node is itself a Content node, it is kept only when its
                            // reference type can be assigned from ImageResourceCmpnt. Otherwise
                            // the result is null.
                            if (currentNodeType.equals(middleOfLibraryNodeType)) {
                                idRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(currentNode);
                                
                                if (s_log.isLoggable(Level.FINEST)) {
                                    s_log.log(Level.FINEST, "idRef: " + idRef + ", class type: " + idRef.getTypeClass() +
                                    		" -- " + idRef.getTypeClass().isAssignableFrom(ImageResourceCmpnt.class));
                                }
                                
                                if (idRef != null) {
                                    if (!idRef.getTypeClass().isAssignableFrom(ImageResourceCmpnt.class)) {
                                        idRef = null;
                                    }
                                }
                            }
                        }
                    }
                    return idRef;
                }
                
            });
        } catch (SelmevioException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Test if the object is a channel or subscriber
     *
     * @param object the object
     * @return true, if is syndication doc
     */
    protected boolean isSyndicationDoc(Controllable object) {
        // Only syndicator and subscriber objects count as syndication documents.
        return ((object instanceof PlutoSyndicatorImpl) || (object instanceof PlutoSubscriber));
    }

    /**
     * Check whether should persist history data
     *
     * @return true, if successful
     */
    public boolean shouldPersistHistory() {
        // The flag is read from LocalDataManager under the PERSIST_HISTORY key. If it is absent,
        // history is not persisted.
        Boolean persistHistory = (Boolean) LocalDataManager.get(PERSIST_HISTORY);
        return (persistHistory != null) ? persistHistory : false;
    }

    /**
     * Delegate update of history.
     *
     * @param ctx the access context
     * @param doc the doc
     * @param isAdd the is add
     * @return true if the history was updated.
     */
    protected boolean updateHistory(AccessContext ctx, Controllable doc, boolean isAdd) {
        ContentService cs = WCMServiceManager.getService(ContentService.class);
        HistoryControl hcontrol = doc.getControl(HistoryControl.class);
            
        // In syndication mode the history is left as received. It is only marked dirty, so it is
        // written, when the persist flag is set, and the method reports an update only in that
        // case.
        if (cs.isSyndicationModeEnabled()) {
            if (shouldPersistHistory()) {
                if (hcontrol != null) {
                    hcontrol.setDirty(true); //The history data may not have changed but force an update
                    return true;
                }
            }
            return false;
        }

        boolean historyUpdated = false;

        if (hcontrol != null) {

            //does not update the history for the replicator user
            PrincipalInformation accessorInfo = ctx.getAccessor();
            // The history control is not refreshed for the replicator user.
            if (!WCMServiceManager.getService(UserManagementService.class).isReplicatorUser(accessorInfo)) {
                hcontrol.update();
            }

            //does not create the history entry for system users
            if (!WCMServiceManager.getService(UserManagementService.class).isSystemUser(accessorInfo)) {

                if (isAdd) {
                    hcontrol.logDynamicMessage(accessorInfo,
                        LogEntryType.DOCUMENT_CREATED,
                        new Object[] { accessorInfo.getDisplayName() });
                } else {
                    hcontrol.logDynamicMessage(accessorInfo,
                        LogEntryType.DOCUMENT_UPDATED,
                        new Object[] { accessorInfo.getDisplayName() });
                }

                historyUpdated = true;
            }
        }

        return historyUpdated;
    }

    /**
     * Checks if is version required.
     *
     * @param doc the doc
     * @return true, if is version required
     */
    protected boolean isVersionRequired(Controllable doc) {
        boolean isVersionableContent = false;
        Trace.entering(LOG_CLASS, "isVersionRequired()");

        // Drafts are never versioned. For a draft, the create_version flag is neither read nor
        // removed.
        if (!doc.isDraft()) {
            VersioningService vs = WCMServiceManager.getService(VersioningService.class);

            String versionStrategy = vs.getVersioningStrategyForControllable(doc);

            // The "always" strategy is compared without regard to case. A create_version flag can
            // add a version, but it cannot cancel an "always" strategy because the two are
            // combined with OR.
            isVersionableContent = versionStrategy.equalsIgnoreCase("always");
            Object versionRequired = LocalDataManager.get("create_version");
            if (versionRequired != null) {
                boolean versionWantedByService = ((Boolean) versionRequired).booleanValue();
                isVersionableContent = isVersionableContent || versionWantedByService;
                // The create_version flag is removed once it has been read, so it applies to one
                // save only.
                LocalDataManager.remove("create_version");
            }
        }

        Trace.exiting(LOG_CLASS, "isVersionRequired()", Boolean.valueOf(isVersionableContent));

        return isVersionableContent;
    }

    /**
     * Checks if is modified.
     *
     * @param oldDoc the old doc
     * @param doc the doc
     * @return true, if is modified
     */
    protected boolean isModified(Controllable oldDoc, Controllable doc) {
        boolean isModified = false;
        HistoryControl control = oldDoc.getControl(HistoryControl.class);
        if (control != null) {
            // The new document counts as modified only when its date is strictly later than the
            // old history date. Equal timestamps count as unmodified, and a missing history
            // control also gives false.
            if (control.getLastModified().getTime() < doc.getLastModifiedDate().getTime()) {
                if( s_log.isLoggable( Level.FINE ) )
                    s_log.log( Level.FINE, "Item with id " + doc.extractReference() +
                        " has been modified. Old Doc has Last Modified Date: " + 
                        doc.getLastModifiedDate() +
                        ".  New Doc has Last Modified Date: " +
                        control.getLastModified() );

                isModified = true;
            }
        }

        return isModified;
    }
    
    /**
     * update the content link with the data from the content item. 
     * <p>
     * The values are copied from the controls of the content to the content link,
     * which is then exploded onto its node, and the permissions of the content are
     * added to the content link node.
     *
     * @param content the content
     * @param link the link
     * @param workspace
     * @param pacService needed to change permission of content link node to be the same as that of the content node.
     * @throws Exception 
     */
    public void updateContentLink(Content content, ContentLink link, Workspace workspace, SetNodePermissions pacService, AccessContext accessContext) throws Exception {
        RepositoryService rs = WCMServiceManager.getService(RepositoryService.class);

        Node node = rs.getNodeByUUID(workspace, link.extractReference().getID());
        IdentityControl contentIdentityControl = content.getControl(IdentityControl.class);
        WorkflowControl contentWorkflowControl = content.getControl(WorkflowControl.class);
        ProfileControl contentProfileControl = content.getControl(ProfileControl.class);
        HistoryControl contentHistoryControl = content.getControl(HistoryControl.class);
        
        ObjectTransformer CLobjectTransformer = TransformerFactory.getTransformer(ContentLink.class); 
        
        //identity
        IdentityControl linkIdentityControl = link.getControl(IdentityControl.class);
        if (contentIdentityControl != null && linkIdentityControl != null) {
            linkIdentityControl.setDescription(contentIdentityControl.getDescription());
            linkIdentityControl.setTitle(contentIdentityControl.getTitle());            
            linkIdentityControl.setName(contentIdentityControl.getName());            
            linkIdentityControl.setProjectId(contentIdentityControl.getProjectId());
            linkIdentityControl.setAuthors(contentIdentityControl.getAuthorsList());
            linkIdentityControl.setOwners(contentIdentityControl.getOwnersList());
        }
        
        //workflow control
        link.setWorkflowStatus(content.getWorkflowStatus());
        link.setContentType(content.getContentType());
        // A draft link keeps its own name, since draft nodes are named after their uuid. Only a
        // published link takes the content's name.
        if (!link.isDraft())
            link.setName(content.getName());
        link.setContentId(content.extractReference());
        if (contentWorkflowControl != null) {
	        // These dates are read from the content's workflow document fields by their field
	        // labels.
	        link.setPublishDate(contentWorkflowControl.getDocumentFields().getDate("Live Date")); 
	        link.setGeneralDate1(contentWorkflowControl.getDocumentFields().getDate("General Date One"));
	        link.setGeneralDate2(contentWorkflowControl.getDocumentFields().getDate("General Date Two"));
	        link.setExpiryDate(contentWorkflowControl.getDocumentFields().getDate("Expiry Date"));
        }

        //profile control
        if (contentProfileControl != null) {
            link.setKeywords(contentProfileControl.getKeywords());
            link.setCategories(contentProfileControl.getCategories());                            
        }        

        // This call requires the content to have a template.
        link.setAuthoringTemplateID(content.getTemplate().extractReference());
        link.setContentType(content.getContentType());        
        link.setSearchIndexVisibility(content.getSearchIndexVisibility());

        
        //history control
        HistoryControl linkHistoryControl = link.getControl(HistoryControl.class);
        if (contentHistoryControl != null && linkHistoryControl != null) {        
            Date historyDate = contentHistoryControl.getLastModified();
            if (historyDate != null)
                linkHistoryControl.setLastModified(historyDate.getTime());
        }
        
        //update all properties of the content link
        CLobjectTransformer.explode(node, link);
        
        //update contentlink permissions to have the same as the content
        PermissionEntry updatedPermissionsList = RepositoryServiceUtils.getContentLinkNodePermissions(content);
        
        VirtualUserHolder vuh = RepositoryServiceUtils.getVirtualUsersForObject(content);
        // Permissions are copied from the content only when both the computed permission entry and
        // the permission step are non-null. In every other case the link node's permissions are
        // left unchanged.
        if (updatedPermissionsList != null && pacService != null) {
            //set/add permissions of contentLink to be those of the content.
            pacService.addNodePermissions(node, 
            updatedPermissionsList, 
            getInheritanceOptions(content, accessContext), 
            getPropagationOptions(content, accessContext), 
            vuh);
        }

        //Remove the links from the cache if they exist
        ((ContentServiceImpl)WCMServiceManager.getService(ContentService.class)).clearObjectSummaryFromCache(node.getUUID());
        ((ContentServiceImpl)WCMServiceManager.getService(ContentService.class)).removeFromCache(link.extractReference());
    }    

    /**
     * Points the draft content links in the site area, that belong to the drafts of the published content item,
     * to the given linked doc.
     *
     * @param siteAreaReference
     * @param publishedContentItemRef
     * @param linkDoc
     * @throws javax.jcr.ItemNotFoundException
     * @throws RepositoryException
     */
    public void updateLinkDocForDraftContentLinks(IdentityReference siteAreaReference, IdentityReference publishedContentItemRef, 
            String linkDoc) throws javax.jcr.ItemNotFoundException, RepositoryException {
      
      Workspace workspace  = ServiceLayerManager.getWorkspaceManager().getWorkspace();

      StringBuilder stringBuilder = new StringBuilder();
      // The first query collects the ids of all drafts of the published content item. If there are
      // none, nothing is changed.
      RepositoryXPathBuilder.queryAllDraftsForPublishedID(stringBuilder, publishedContentItemRef);

      QueryService queryService = WCMServiceManager.getService(QueryService.class);
      
      ResultIterator<String> result = queryService.executeQuery(workspace, stringBuilder.toString(),
          QueryType.IDENTITY_STRING, QueryOptions.DEFAULT_OPTIONS);
      if (result.hasNext()) {
          List<String> contentList = new ArrayList<String>(result.getSize());
          while (result.hasNext()) {
              contentList.add(result.next());
          }
          final String[] ids = contentList.toArray(new String[contentList.size()]);
          // The second query finds the content links in the given site area whose content is one
          // of those drafts.
          final String contentLinksQuery = RepositoryXPathBuilder.queryContentLinksBySiteArea(DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaReference), ids); 
          
          ResultIterator<String> link_result = queryService.executeQuery(workspace, contentLinksQuery, QueryType.IDENTITY_STRING, QueryOptions.DEFAULT_OPTIONS);
          while (link_result.hasNext()) {
              String linkId = link_result.next();
              if(s_log.isLoggable( Level.FINEST )){
                s_log.finest("For draft content link "+linkId+", updating the published link doc to " + linkDoc);
              }  
              Node node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(workspace, linkId);
              // Each matching draft link node is given the new linked doc value.
              node.setProperty("ibmcontentwcm:linkedDoc", linkDoc);
          }
          
      }       
    }
    
    
    /**
     * Finds the existing drafts of the published content item and sets their linked doc to null.
     * @param workspace - the workspace to perform the action on 
     * @param contentID - the published contentItem ID to find the drafts for
     * @throws javax.jcr.ItemNotFoundException
     * @throws RepositoryException
     */
    public void clearReferencesForPubContentLinks(Workspace workspace, IdentityReference contentID) throws javax.jcr.ItemNotFoundException, RepositoryException {
      
      Workspace ws = workspace;

      StringBuilder stringBuilder = new StringBuilder();
      RepositoryXPathBuilder.queryAllDraftsForPublishedID(stringBuilder, contentID);

      QueryService queryService = WCMServiceManager.getService(QueryService.class);
      
      ResultIterator<IdentityReference> result = queryService.executeQuery(ws, stringBuilder.toString(),
          QueryType.IDENTITY_REFERENCE, QueryOptions.DEFAULT_OPTIONS);
      if (result.hasNext()) {
          List<IdentityReference> contentList = new ArrayList<IdentityReference>(result.getSize());
          while (result.hasNext()) {
              contentList.add(result.next());
          }
          // The second query keeps only those draft ids that still exist in the workspace.
          final String idsQuery = RepositoryXPathBuilder.queryExistingIds(contentList); 
          
          ResultIterator<String> link_result = queryService.executeQuery(ws, idsQuery, QueryType.IDENTITY_STRING, QueryOptions.DEFAULT_OPTIONS);
          while (link_result.hasNext()) {
              String linkId = link_result.next();
              if(s_log.isLoggable( Level.FINEST )){
                s_log.finest("For draft content link "+linkId+", updating the published link doc to  null" );
              }  
              Node node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(ws, linkId);
              // Setting a JCR property to null removes it. Each node is saved on its own, so a
              // failure partway through leaves the earlier nodes already changed.
              node.setProperty("ibmcontentwcm:linkedDoc", (String)null);
              node.save();
          }
          
      }       
    }

    /**
     * Creates the rename step for the node if its name has to change, otherwise returns null.
     *
     * @param node document node
     * @param doc the doc
	 * @return the node rename step, or null
	 * @throws DuplicatePathException the duplicate path exception
	 * @throws com.ibm.workplace.wcm.services.repository.RepositoryException the repository exception
	 */
	public TransactionStep renameNode(final Node node, Controllable doc) throws DuplicatePathException, com.ibm.workplace.wcm.services.repository.RepositoryException {
        RepositoryRenameStep nodeRenameStep = null;
		
    	// The name is lowercased with a fixed English locale, so the comparison and the new node
    	// name do not change with the server's default locale. A document named "News" on a node
    	// named "news" therefore counts as unchanged.
    	String docName = doc.getName().toLowerCase(Locale.ENGLISH);
        String nodeName = node.getName();
        boolean nameChanged = !docName.equals(nodeName);
        
		// Only a published item that is not marked for deletion is renamed to its lowercased
		// document name. Drafts and items marked for deletion are handled in the branch below.
		if (nameChanged && !doc.isDraft() && !doc.isMarkedForDeletion()) {

            try {
            	//do a duplicate test against the names in the current parent
                Node parentNode = node.getParent();
                // The duplicate check runs against the current parent before any step is built. A
                // clash throws DuplicatePathException, and no rename step is returned.
                boolean nameExistsInFolder = RepositoryServiceUtils.checkNameExists(doc, parentNode);
                if (nameExistsInFolder) {
                     StringBuilder path = new StringBuilder();
                     path.append(parentNode.getPath());
                     path.append("/");
                     path.append(doc.getName());
                     throw new DuplicatePathException(path.toString());
                }
			} catch (RepositoryException e) {
				throw new com.ibm.workplace.wcm.services.repository.RepositoryException("", e);
			}            
            
            if( s_log.isLoggable( Level.FINEST ) ) {
                s_log.finest("renameNode - Renaming the name "+node+" to " + doc.getName());
            }

            //rename published node name to be equal to the document node name.
            nodeRenameStep = RepositoryRenameStep.createWorkspaceRename(node, docName);
                        
		} else if (doc.isDraft() || doc.isMarkedForDeletion()) {
            
            String uuid = doc.getIdentity().getID();
            // Draft and marked-for-deletion nodes are named after their own uuid. A rename step is
            // built only when the node name differs from the uuid, so an already-renamed draft
            // yields null.
            if (!nodeName.equals(uuid)) {
                if( s_log.isLoggable( Level.FINEST ) ) {
                    s_log.finest("renameNode - Renaming the draft/marked-deleted item from "+node+" to " + uuid);
                }               
                //rename draft node to be equal to its uuid.
                nodeRenameStep = RepositoryRenameStep.createWorkspaceRename(node, uuid);            
            }
		}

        // This is null when no rename is needed. Callers must check for null before adding the
        // result to a transaction.
        return nodeRenameStep;
	}

    
    /**
     * Clear, in memory, the link refs for the draft contentlink and the pub contentlink docs.
     * @param p_pubContentLink 
     * @param p_draftContentLink 
     * @param p_workspace 
     * 
     * @return InlineTransactionStep for clearing the refs
     */
    public TransactionStep clearReferenceLinks(final ContentLink p_pubContentLink, final ContentLink p_draftContentLink, final Workspace p_workspace) {
        return new InlineTransactionStep() {
                
            @Override
            public void preExecute() throws Exception {
                // This runs in preExecute. Both in-memory links lose their linked uuid, and the
                // workflow service clears the draft link uuid that it holds for the draft.
                p_pubContentLink.setLinkedUUID(null);
                p_draftContentLink.setLinkedUUID(null);
                ((InternalWorkflowService)WCMServiceManager.getService(WorkflowService.class)).setDraftLinkUUID(p_workspace, p_draftContentLink.extractReference().getID(), null, true);
            }                           
        };
    }
    
    /**
     * Clears the draft link uuid of the draft item through the workflow service.
     * 
     * @param p_pubContent 
     * @param p_draftContent 
     * @param p_workspace 
     * 
     * @return InlineTransactionStep for clearing the refs
     */
    public TransactionStep clearReferenceLinks(final String p_pubContent, final String p_draftContent, final Workspace p_workspace) {
        return new InlineTransactionStep() {
                
            @Override
            public void preExecute() throws Exception {
                ((InternalWorkflowService)WCMServiceManager.getService(WorkflowService.class)).setDraftLinkUUID(p_workspace, p_draftContent, null, true);
                
                if(s_log.isLoggable( Level.FINER )) {
                    s_log.log(Level.FINER, "clearReferenceLinks(): clearing the linkuuid for published item [" + p_pubContent + "] and draft item [" + p_draftContent+"]" );
                }
            }                           
        };
    }

    /**
     * Creates the step that sets the content reference property of the node to null and saves the node.
     * The node is looked up by uuid if none is given.
     * 
     * @param p_contentItemUUID
     * @param p_workspace
     * @param p_node
     */
    public TransactionStep clearReferenceToContentStep(final String p_contentItemUUID, final Workspace p_workspace, final Node p_node) {
        return new InlineTransactionStep() {
                
            @Override
            public void preExecute() throws Exception {
                String REF_CONTENT_UUID = null;
                
                // Without a node, the node is looked up by the content item uuid in the given
                // workspace.
                if (p_node==null) {
                	Node siteareaRef = WCMServiceManager.getService(RepositoryService.class)
                					.getNodeByUUID(p_workspace, p_contentItemUUID);
                	// Setting the reference to null removes the property. The node is then saved
                	// straight away, inside the step.
                	siteareaRef.setProperty("ibmcontentwcm:reference", REF_CONTENT_UUID);
                	siteareaRef.save();
                	
                } else {
                	p_node.setProperty("ibmcontentwcm:reference", REF_CONTENT_UUID);
                	p_node.save();
                }
            }                           
        };        
    }
    
    /**
     * Finds the contentlinks that reference the supplied contentItem ID.
     * 
     * @param p_identity
     * @param p_accessContext
     * @return a collection of contentlink identity references
     */
    public ResultIterator<IdentityReference> getLinkIdsForContent(Identity p_identity, AccessContext p_accessContext) {
        
        StringBuilder buff = new StringBuilder(256);

        // This builds an XPath query that matches every content link whose referenceUuid equals
        // the given identity's id.
        buff.append("//");
        buff.append(RepositoryXPathBuilder.elementByType(ContentLink.class));
        buff.append("[");
        buff.append(XPathUtil.predicateByProperty(
            XPathUtil.EXPR_EQ, 
            "ibmcontentwcm:referenceUuid",
            p_identity.getID()));
        buff.append("]");

        // Results are paged, and the workspace is chosen for the given access context.
        ResultIterator<IdentityReference> res = new PagingIterator<IdentityReference>(ServiceLayerManager.getWorkspaceManager().getWorkspace(p_accessContext), buff.toString(), QueryType.IDENTITY_REFERENCE);

        return res;
    }
    
    /**
     * Gets the security inheritance options of the controllable.
     *
     * @param controllable
     * @param accessContext
     * @return the inheritance options, or null if the controllable is null
     */
    public SecurityInheritanceOptions getInheritanceOptions(Controllable controllable,
        AccessContext accessContext) {
        SecurityInheritanceOptions inheritance = null;
        if (controllable != null) {
            // This assumes every non-null controllable carries a SecurityControl. A null
            // controllable gives null.
            inheritance = controllable
                .getControl(SecurityControl.class).getInheritanceOptions();
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("getInheritanceOptions() returning inheritance = " + inheritance);
        }
        return inheritance;
    }
    
    public SecurityPropagationOptions getPropagationOptions(
        Controllable controllable,
        AccessContext accessContext) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(ContentServiceUtils.class.getName(), "getPropagationOptions");
        }

        SecurityPropagationOptions propagation = null;
        if (controllable != null) {
            // This assumes every non-null controllable carries a SecurityControl. A null
            // controllable gives null.
            propagation = controllable
                .getControl(SecurityControl.class).getPropagationOptions();
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(ContentServiceUtils.class.getName(), "getPropagationOptions", propagation);
        }
        return propagation;
    }
    

    /**
     * Sets the last modified date to now, unless syndication mode is enabled.
     *
     * @param controllable
     */
    public void setLastModifiedDate(Controllable controllable) 
    {
        ContentService cs = WCMServiceManager.getService(ContentService.class);
        // In syndication mode the incoming last-modified date is kept unchanged.
        if (!cs.isSyndicationModeEnabled()) 
        {
            HistoryControl historyControl = controllable.getControl(HistoryControl.class);
            if (historyControl != null) 
            {
                historyControl.setLastModified(System.currentTimeMillis());
            }
        }
    }
    
    /**
     * Sets the last modifier (on the HistoryControl) of the doc to the current user.
     *
     * @param p_doc 
     */
    public void setLastModifier(Controllable p_doc)
    {
        if (p_doc != null)
        {
            HistoryControl ctl = p_doc.getControl(HistoryControl.class);
            if (ctl != null)
            {       
                //get current logged in user from UserManagementService
                UserManagementService umSvc = WCMServiceManager.getService(UserManagementService.class);
                PrincipalInformation principalInfo = umSvc.getCurrentPrincipalInfo();
                if (principalInfo != null)
                {
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.finest("setLastModifier(): Setting HistoryControl LastModifier to author " +
                            principalInfo.getDistinguishedName());
                    // The last modifier is stored as the current principal's distinguished name.
                    // If there is no principal, nothing changes.
                    ctl.setLastModifer(principalInfo.getDistinguishedName());
                }
                else if (s_log.isLoggable(Level.FINE))
                {
                    s_log.fine("setLastModifier(): author is null ");
                }
            }
            else if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("setLastModifier(): history control is null ");
            }
        }
        else if (s_log.isLoggable(Level.FINE))
        {
            s_log.fine("setLastModifier(): p_doc is null ");
        }
    }
    
    /**
     * Checks if a given SiteArea is top-level
     *
     * @param p_siteAreaIR 
     * @return boolean indicating if the SiteArea is top-level
     * @throws ItemNotFoundException
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     */
	public boolean isSiteAreaTopLevel(IdentityReference p_siteAreaIR)
			throws ItemNotFoundException, com.ibm.workplace.wcm.services.repository.RepositoryException {
		String origPath = "";
		if (p_siteAreaIR.isType(SiteArea.class)) {
			
			origPath = ServiceLayerManager.getItemPathUtil().getItemPath(
							DefaultWorkspaceRetriever.get(true), p_siteAreaIR).toString();
			if (origPath.startsWith("/")) {
				origPath = origPath.substring(1);
			}
			if (origPath.endsWith("/")) {
				origPath = origPath.substring(0, origPath.length() - 1);
			}
		}
		
		// The path is trimmed of one leading and one trailing slash, and then it must split into
		// exactly two segments. For example, "/lib/area/" becomes "lib/area", which gives 2
		// segments, so the site area is top level. "lib/area/sub" gives 3 segments, so it is not.
		// For any type other than SiteArea the path stays "", which splits into one empty segment,
		// so the result is false.
		return (origPath.split("/").length == 2);
	}

}
