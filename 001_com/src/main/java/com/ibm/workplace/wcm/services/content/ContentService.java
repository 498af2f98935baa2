package com.ibm.workplace.wcm.services.content;

import com.selmevio.children.ChildPosition;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryPermissionsException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.jcr.Workspace;

/**
 * This is the service contract for reading, linking, copying, moving, updating and deleting
 * controllables. THREAD_LOCAL_PARENT_ID_PREFIX, declared at the end, is implicitly public static
 * final like any interface field.
 */
public interface ContentService extends WCMService
{
   /**
     * @param nodeId 
     * @return true if a node is contained in the service
     */
   public boolean contains( AccessContext context, Identity nodeId );

   /**
    * This takes the Identity form. The String overloads below differ only in argument order, and
    * the generic one returns the caller's T, so a wrong T fails with ClassCastException at the
    * call site.
    */
   public Controllable get(AccessContext context, Identity nodeId) throws ItemNotFoundException, AuthorisationException, RepositoryException;

   /**
    * Retrieves the item with the given uuid.
    * @param uuid
    * @param context
    * @return controllable for given uuid if it does exist
    * @throws ItemNotFoundException if given uuid is not found
    * @throws AuthorisationException
    * @throws RepositoryException
    */
   public <T extends Controllable> T get(String uuid, AccessContext context) 
      throws ItemNotFoundException, AuthorisationException, RepositoryException;

   /**
    * @param nodeIdString 
    * @return The published controllable object of the type passed.
    * throws ItemNotFoundException if not found
    * throws RepositoryException if the object is not authorised using AuthorisationException
    * This should only be used as a privileged user
    * NOTE This should only be used if you really know that you don't need security checking.
    */
   public Controllable getAsPrivileged(String nodeIdString) 
   throws ItemNotFoundException, AuthorisationException, RepositoryException
   , MemberNotFoundException, SelmevioException;

   
   /**
    * Loop through the decendants of the current IdentityReference to see if there are any Controllable children there
    * @param parentRef
    * @return
    * @throws RepositoryException
    */
   public boolean hasChildren(IdentityReference parentRef)
      throws RepositoryException;
   
   /**
    * Create a link to the content item that will be referenceable by the 
    * given position object, and insert it into the rendering tree at that position.
    * @param context The access context required to prove control over the new child entry's members.
    * @param childRef The identity of the content to link.
    * @param pos The childPosition by which the child will be referenced from the parent above..
    * @return the link that was created.
    * @throws ItemStateException
    * @throws ItemNotFoundException The parent (of the desired linked child) couldn't be found.
    * @throws DuplicatePathException The new link can't be inserted at this position.
    * @throws AuthorisationException
    * @throws RepositoryPermissionsException
    * @throws RepositoryException
    */
   public ContentLink createLink( AccessContext context, IdentityReference childRef, ChildPosition pos)
      throws ItemNotFoundException, RepositoryException
      , RepositoryPermissionsException, AuthorisationException, ItemStateException, DuplicatePathException;
   
   /**
    * This has the same exceptions as the three-argument createLink, with checkMembers passed
    * through as given.
    */
   public ContentLink createLink( AccessContext context, IdentityReference childRef, ChildPosition pos, boolean checkMembers)
      throws ItemNotFoundException, RepositoryException, RepositoryPermissionsException, AuthorisationException, ItemStateException, DuplicatePathException;

   /**
    * Retrieve all the abstract links to the given object in any published workspace.
    * @param id The identity of the object the links should refer to.
    * @return an Iterator over all the links. May be empty.
    * @throws RepositoryRetrievalException If there's a fault talking to the repository.
    */
   public ContentLinkIterator getLinksToContent(IdentityReference id)
      throws RepositoryRetrievalException;

   /**
    * @param controllableRef
    * @param projectRef
    * @return The links pointing to this controllable, which are contained within workspaces associated with the containing project.
    * @throws RepositoryRetrievalException
    */
   public ContentLinkIterator getLinksToContentInProject(IdentityReference controllableRef, IdentityReference projectRef)
      throws RepositoryRetrievalException;

   /**
    * Retrieves the links in a site-area
    * @param siteAreaRef
    * @return a ContentLinkIterator over the links in the siteArea
    */
   public ContentLinkIterator getLinksForSiteArea(IdentityReference siteAreaRef)
      throws RepositoryRetrievalException;

   /**
    * Returns the ContentLink between the given child and parent. 
    * @param child
    * @param parent
    * @return ContentLink which may be null
    * @throws RepositoryRetrievalException
    */
   public ContentLink getContentLink(IdentityReference child, IdentityReference parent)
      throws RepositoryRetrievalException;
   
   /**
    * Only RepositoryRetrievalException is checked, so an absent link is not reported by a checked
    * exception here.
    */
   public ContentLink getContentLink(IdentityReference child, IdentityReference parent, boolean checkParent)
   throws RepositoryRetrievalException;
   
   
   /** Ammend the position of the content link with the name from the given ChildPosition */
   public void moveLink( AccessContext context,
   		                 IdentityReference link, ChildPosition pos) 
   		     throws RepositoryRetrievalException, AuthorisationException, RepositoryException, DuplicatePathException;

   /** Remove the link from the draft node */
   public void removeLink(AccessContext context, IdentityReference linkRef) 
        throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException;

   /** Remove the link from the specified workspace */
   public void removeLink(AccessContext context, Workspace wksp, IdentityReference linkRef) 
        throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException;
   
   /**
    * Use when a delete cmd is cancelled.
    */
   public void restoreDraftContentLinkMarkedForDeletion(AccessContext context, IdentityReference ref) 
   	throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException;
   
   /** 
    * Remove the link from a Site Area in a specified workspace
    */
   public void removeLinkForSiteArea(
        AccessContext context, Workspace wksp, IdentityReference contentRef,
        IdentityReference siteareaRef) 
        throws RepositoryRetrievalException, RepositoryException, AuthorisationException, ReferentialIntegrityException, ItemNotFoundException;
   
   /**
    * Retrieves the item with the given uuid.
    * @param context
    * @param uuid
    * @return controllable for given uuid if it does exist
    * @throws ItemNotFoundException if given uuid is not found
    * @throws AuthorisationException
    * @throws RepositoryException
    */
   public Controllable get( AccessContext context, String uuid)
      throws ItemNotFoundException
      , AuthorisationException, RepositoryException;
   
   /**
	 * Remove the item for the given identity. Do not use this to remove any links to this item. This method
	 * will throw a ReferentialIntegrityException if any links point to this item.
	 * @param context
	 * @param nodeId The item id to remove
	 * @throws ReferentialIntegrityException If any links point to this item. 
	 */
	public void remove( AccessContext context, Identity nodeId)
	throws ItemLockedException, ItemNotFoundException, AuthorisationException, ReferentialIntegrityException, RepositoryException, ItemHasChildrenException, DraftExistsException;

	/**
	 * This declares exactly the same seven checked exceptions as remove, so callers can handle
	 * both alike. It takes a reference plus the Library and a deletion summary instead of an
	 * Identity.
	 */
	public void softDeleteForSyndication( AccessContext context, IdentityReference ref,
								   Library library, 
                                   DeletionDocumentSummary deletionDocSummary)
		throws ItemLockedException, DraftExistsException,
			   ItemHasChildrenException, ItemNotFoundException, 
			   AuthorisationException, ReferentialIntegrityException, 
			   RepositoryException ;


   /**
     * Delete the item specified by the given reference.
     * @param context
     * @param cRef
     */
   public void delete( AccessContext context, IdentityReference cRef)
	throws AuthorisationException, ReferentialIntegrityException, ItemNotFoundException, RepositoryException, ItemStateException, SelmevioException;


   /**
    * Permanent delete is used to remove a content item completely.
    */
   public void permanentDelete(AccessContext context, IdentityReference contentId, Library w)
   	throws ItemNotFoundException, ItemLockedException,
                                        ReferentialIntegrityException,  DraftExistsException,
                                        ItemHasChildrenException, ItemNotDeletedException,
                                        AuthorisationException, RepositoryException, SelmevioException;


   /**
    * Return all the Objects which correspond to the wanted type.
    * @param context
    * @return an Iterator over the items found.
    */
   public Iterator<? extends Controllable> iterator(AccessContext context);

   /**
    * Return all the Objects which correspond to the wanted type.
    * @param context
    * @param subType
    * @return an Iterator over the items found.
    */
   public Iterator<? extends Controllable> iterator(AccessContext context, String subType);

   /**
    * Return all the Objects which correspond to the wanted type.
    * @param context
    * @param c The type of the controllable
    * @return an Iterator over the items found.
    */
   public <C extends Controllable> Iterator<C> iterator(AccessContext context, Class<C> c);
   
   /**
    * Return all the Objects which correspond to the wanted type.
    * @param context
    * @param nodeType
    * @param c The type of the controllable
    * @return an Iterator over the items found.
    */
   public <C extends Controllable> Iterator<C> iterator(AccessContext context, String nodeType, Class<C> c);
   
   /**
    * Return all the Objects which correspond to the wanted type.
    * @param context
    * @param nodeType
    * @param factory
    * @param status
    * @return an Iterator over the items found.
    */
   public <E> Iterator<E> iterator(AccessContext context, String nodeType, ObjectTransformer<E> factory, WorkflowStatusSelector status);

   /**
    * Return all the Objects which correspond to the wanted type.
    * @param context
    * @param siteAreaId
    * @param nodeType The type of the controllable
    * @param factory
    * @param status
    * @return an Iterator over the items found.
    */
   public <E> Iterator<E> iterator(AccessContext context, String siteAreaId, Class<? extends Controllable> nodeType, ObjectTransformer<E> factory, WorkflowStatusSelector status);
   
   /**
    * Return the deletion document summary for the given identity
    * @param context
    * @param nodeId
    * @return
    * @throws ItemNotFoundException
    * @throws ItemNotDeletedException
    * @throws AuthorisationException
    * @throws RepositoryException
    */
   public DeletionDocumentSummary getDeletionDocumentSummary( AccessContext context, 
                                                               IdentityReference nodeId ) 
            throws ItemNotFoundException, ItemNotDeletedException, 
                   AuthorisationException, RepositoryException;   

   /**
    * This has the same exceptions as the two-argument form, with the Library given explicitly.
    */
   public DeletionDocumentSummary getDeletionDocumentSummary( AccessContext context,
   															  IdentityReference nodeId, 
   															  Library lib)
   
   			throws ItemNotFoundException, ItemNotDeletedException, 
   				   AuthorisationException, RepositoryException;   


   /**
    * No AccessContext is passed, and only RepositoryException is declared.
    */
   public void deleteDeletionDocumentSummary( Identity documentSummaryId ) throws RepositoryException;


   /**
    * Check to see if the id has been removed since we last saw it.
    * @param id
    * @return the last modification date. If 0, we have never seen this object, if -1, the most recent mod was a removal.
    */
   public long getLastModified(Identity id);
   
   /**
    * @return true if we are inside a syndication operation and we want some debugging info
    */
   public boolean isSyndicationDebugModeEnabled();

	/**
	 * Find all the docs referenced in siteCtx under branch and add the searchables' ids into
	 *  a list which is returned. The branch can be null.
	 */
	public Collection<IdentityReference> restrictByBranches(Collection<IdentityReference> siteCtx
				, Collection<IdentityReference> branch) throws RepositoryException ;
	
	/**
	 * Gather the given entries and test for decendancy of entry from all the ancestors.
	 * @param ancestors
	 * @param entry
	 * @return
	 * @throws RepositoryException
	 */
	public boolean isAncestor(Collection ancestors, IdentityReference entry) throws RepositoryException ;
	
	/**
 	 * Test for decendancy of entry from the given ancestor.
	 * @param siteRef
	 * @param entry
	 * @return
	 * @throws RepositoryException
	 */
	public boolean isAncestor(IdentityReference siteRef, IdentityReference entry) 
										throws RepositoryException ;

	/**
	 * Return the names of from the root of the given workspace of all of the items below the wanted id
	 * Caution : Getting the title paths is a long and expensive operation. Avoid using the title paths and 
	 * 			revert to the id paths if possible.
	 * @param wksp Workspace to search
	 * @param id Id of items for which to get item paths
	 * @return titles of items starting from root
	 */
	public ItemPath getItemPath( Workspace wksp, IdentityReference id)
	throws ItemNotFoundException, RepositoryException, IllegalArgumentException ;
	
	/**
	 * Unlike getItemPath, this takes no Workspace and returns an array, one entry per path. Only
	 * the unchecked IllegalArgumentException is declared, so repository faults are not surfaced as
	 * checked exceptions.
	 */
	public ItemPath[] getItemPaths( IdentityReference id) throws  IllegalArgumentException;

	/**
	 * This method will retrieve id paths in one repository search.
	 * @param ids
	 * @return a list of id paths
	 */
	
	public ItemPath[] getItemPaths( IdentityReference[] ids) throws  IllegalArgumentException;

   /**
    * Retrieve the child path titles for a given content id.
    * 
    * @param id -
    *           the id of the item searched upon
    * @return -
    *           the child paths for this item.
    */
	public ItemPath[] getItemTitlePaths( IdentityReference id)
		throws  IllegalArgumentException;

   /**
    * Returns the title paths for a given content ID.
    * 
    * @param id The id of the content
    * @param replaceWithQualifier
    * @param loc
    * @return the title paths for this item.
    */
	public ItemPath[] getItemTitlePaths( IdentityReference id, boolean replaceWithQualifier, Locale loc )
		throws  IllegalArgumentException;

	/**
	 * This is the three-argument form plus the boolean flag, with the same single unchecked
	 * exception.
	 */
	public ItemPath[] getItemTitlePaths( IdentityReference id, boolean replaceWithQualifier, Locale loc, boolean includePresetFolders )
		throws  IllegalArgumentException;

   /**
    * This method will retrieve title paths in one repository search.
    * @param ids
    * @return a list of title paths
    */
	public ItemPath[] getItemTitlePaths( IdentityReference[] ids)
		throws  IllegalArgumentException;


	/**
	 * This is the array counterpart of the single-id qualifier and locale form.
	 */
	public ItemPath[] getItemTitlePaths( IdentityReference[] ids, boolean replaceWithQualifier, Locale loc ) throws  IllegalArgumentException;

		
		/**
		 * The three move overloads differ only in the type of the destination argument: a Library,
		 * a new parent reference, or a ChildPosition. All of them declare only SelmevioException.
		 */
		public void move(AccessContext context, Controllable originalObject, Library srcLib ) throws SelmevioException;
		/**
		 * The destination is given as the new parent's reference.
		 */
		public void move(AccessContext context, Controllable originalObject, IdentityReference newParent) throws SelmevioException;
		/**
		 * The destination is given as a ChildPosition.
		 */
		public void move(AccessContext context, Controllable originalObject, ChildPosition pos) throws SelmevioException;
			

		/** 
		 * Copy the content from the source node to the given library.
		 */
		public Controllable copy( AccessContext context
				   , Controllable originalObject
				   , Library targetLib) 
		   throws AuthorisationException, RepositoryException, ItemLockedException, ItemNotFoundException, DuplicatePathException;

		/** 
		 * Copy the content from the source node to the given library using the given options.
		 */
		public Controllable copy( AccessContext context
				   , Controllable originalObject
				   , Library targetLib
				   , CopyOptions options) 
		   throws AuthorisationException, RepositoryException, ItemLockedException, ItemNotFoundException, DuplicatePathException;

		/**
		 * This copies to a library with a caller-supplied title. It declares the same exceptions
		 * as the other copy overloads.
		 */
		public Controllable copy( AccessContext context, Controllable controllable,
		                          Library targetLib, String newTitle)
		                          throws AuthorisationException, 
		                                 RepositoryException, ItemLockedException,
		                                 ItemNotFoundException, DuplicatePathException;

		/** 
		 * Copy the content from the source node to the given position.
		 */
		public Controllable copy( AccessContext context
				   , Controllable originalObject
				   , ChildPosition targetPos) 
		   throws AuthorisationException, RepositoryException, ItemLockedException, ItemNotFoundException, DuplicatePathException;

		/**
		 * Copy the content from the source node to the given position using the given options.
		 */
		public Controllable copy( AccessContext context
				   , Controllable originalObject
				   , ChildPosition targetPos
				   , CopyOptions options) 
		   throws AuthorisationException, RepositoryException, ItemLockedException, ItemNotFoundException, DuplicatePathException;

		
		/**
		 * Set the mode for syndication.
		 * @param b
		 */
		public void setSyndicationMode(boolean b);
		/**
		 * Interface methods are implicitly public abstract, so this is as visible as
		 * setSyndicationMode.
		 */
		boolean isSyndicationModeEnabled();
	

		   /**
		    * Save a controllable after a modification.
		    * @param context To hold the auth info.
		    * @param mine The state and assetdata has to be provided. We must ensure that the state exists.
		    * @throws ItemLockedException
		    * @throws ItemNotFoundException
		    * @throws AuthorisationException
		    * @throws RepositoryException
		    */
		   public void update(AccessContext context, Controllable mine, Library targetLib )
		   throws ItemLockedException, ItemNotFoundException, AuthorisationException, RepositoryException, ItemCheckedOutException, ItemModifiedException, UnlockNodeFailedException;
		   

		   /**
		    * Save a controllable after a modification.
		    * @param context To hold the auth info.
		    * @param mine The state and assetdata has to be provided. We must ensure that the state exists.
		    * @throws ItemLockedException
		    * @throws ItemNotFoundException
		    * @throws AuthorisationException
		    * @throws RepositoryException
		    */
			public void update(AccessContext context, Controllable mine, Library targetLib
					   , boolean createDeletionSummary) 
		throws ItemLockedException, ItemNotFoundException, 
				AuthorisationException, RepositoryException, ItemCheckedOutException, ItemModifiedException, UnlockNodeFailedException;

			
		   /**
		    * Add a new controllable to the library.
		    * @param ctx To hold the auth info.
		    * @param mine The parent et al must be in place.
		    * @throws ItemNotFoundException
		    * @throws AuthorisationException
		    * @throws RepositoryException
		    */
		   public void add(AccessContext ctx, Controllable mine, Library targetLib ) throws RepositoryException, AuthorisationException, ItemNotFoundException, DuplicatePathException;

		   /**
		    * Add a new instance to the facility.
		    * @param ctx To hold the auth info.
		    * @param mine The parent et al must be in place.
		    * @throws ItemNotFoundException
		    * @throws AuthorisationException
		    * @throws RepositoryException
		    */
		   public void addToParent( AccessContext ctx, Controllable mine, ChildPosition pos)
		   	throws RepositoryException, AuthorisationException, ItemNotFoundException, DuplicatePathException;
		   
		   /**
		    * This method will add a clone of the given object at each given Childposition.
		    * @param ctx
		    * @param mine
		    * @param poses
		    * @param respondingUsers
		    */
		   public void addToParent( AccessContext ctx, Controllable mine, ChildPosition[] poses
		   	, Map<Object, List<IdentityReference>> respondingUsers);
		   
		   /**
		    * We assume the object exists and has no link and just drop it inside the given hierarchy.
		    * Only adds one entry.
		    * @param context To hold the auth info.
		    * @param clone The parent et al must be in place.
		    * @throws ItemNotFoundException
		    * @throws AuthorisationException
		    * @throws RepositoryException
		    */
		   public void addToSite( AccessContext context, Controllable clone, ChildPosition pos )
		   throws RepositoryException, AuthorisationException, ItemNotFoundException, DuplicatePathException;
		   
		   /**
		    * Save the given controllable.
		    * @param context To hold the auth info.
		    * @param toSave The state and assetdata has to be provided. We must ensure that the state exists.
		    * @param lib The library where we will be saving the node
		    * @throws ItemLockedException
		    * @throws ItemNotFoundException
		    * @throws AuthorisationException
		    * @throws RepositoryException
		    * @throws ItemNotLockedException
		    */
		   public void save(AccessContext context, Controllable toSave, Library lib) 
		   throws ItemLockedException, ItemNotLockedException, ItemNotFoundException, AuthorisationException, RepositoryException, ItemModifiedException;

		   
		   /**
		    * This builds the summary from a controllable under the caller's context. It also
		    * declares RepositoryRetrievalException and RepositoryPermissionsException alongside
		    * RepositoryException.
		    */
		   public void createDeletionDocumentSummary( AccessContext context, 
		   								                 Controllable obj, 
		   								              String programmaticName)
		throws RepositoryException, RepositoryRetrievalException
				, RepositoryPermissionsException, ReferentialIntegrityException;


		   /**
		    * This stores an already built summary into the given library, with no AccessContext
		    * passed. It declares the same exceptions as createDeletionDocumentSummary.
		    */
		   public void addDeletionDocumentSummary( DeletionDocumentSummary delDS, Library lib) 
		 throws RepositoryException, RepositoryRetrievalException
				 , RepositoryPermissionsException, ReferentialIntegrityException;


   /**
    * Retrieve the child path ids for a given node id.
    * 
    * @param id -
    *           the id of the item searched upon
    * @return -
    *           the child paths for this item.
    */
   public ItemPath[] getItemPathsIncludeLinks(IdentityReference id)
           throws  IllegalArgumentException;

   
   /**
    * Retrieve the paths for the given IdentityReference together with their ids.
    * @param id
    * @return
    */
   public Map<ItemPath, IdentityReference> getItemPathsWithIds( IdentityReference id );

   /**
    * Retrieve the child path titles for a given node id.
    * 
    * @param id -
    *           the id of the item searched upon
    * @return -
    *           the child paths for this item.
    */
   public ItemPath[] getItemTitlePathsIncludeLinks(IdentityReference id, Locale locale)
           throws  IllegalArgumentException;
   
   /**
    * Returns the controllables for the given list of content ids.
    * @param context for authorization purposes
    * @param ids the content ids to look for
    * @return iterator of controllables as requested
    * @throws RepositoryException
    */
   
   public Iterator<Controllable> getMultiple(AccessContext context, String[] ids, boolean removeBadPaths) throws  RepositoryException;
   
   
   /**
    * Returns the controllables with the given uuids from the given workspace retriever.
    */
   public Iterator<Controllable> getControllablesByUUID(WorkspaceRetriever lib, String[] uids
   		, boolean readTypes, boolean readURLs, boolean ignoreUserName) throws RepositoryException;

   
   /**
    * Return true if a new version is required to check out the given node id.
    * @param id
    */
	public boolean isNewVersionRequired(IdentityReference id);
	
	/** Returns true if this project has disabled the new button in any of its workspaces. */
	public boolean isNewButtonDisabled();
	
	/** Returns true if this project has disabled the saveAs button in any of its workspaces. */
	public boolean isSaveAsDisabled();
	
	/** Returns true if this project has disabled the copy button in any of its workspaces. */
	public boolean isCopyDisabled();
	
	/**
	 * Prepare UOW with prereqs ahead of the CMService API call.
	 */
	public void prepareSave(UnitOfWork uow, AccessContext context, Controllable mine, Library targetLib)
			throws ItemNotFoundException, AuthorisationException, RepositoryException, ItemLockedException, ItemNotLockedException, ItemModifiedException;
	
	/** thread local to store new parent id where created on copy for cases where versioning required */
	public static final String THREAD_LOCAL_PARENT_ID_PREFIX = "CONTENT_SERVICE_NEW_PARENT_ID"; 
}
