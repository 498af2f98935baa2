package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.Workspace;
import javax.jcr.version.Version;

/**
 * This interface declares operations in addition to the ones declared in 
 * VersioningService which are used specifically within the web content management system.
 * 
 */
public interface InternalVersioningService extends VersioningService {
	/**
	 * Looks up a version by name in the given workspace. Failure is reported as
	 * VersionRetrievalException.
	 */
	public Version getVersion(Workspace p_workspace, IdentityReference p_id,
			String p_versionName) throws VersionRetrievalException;

	/**
	 * Versions the item with the given labels. The overload below also takes a schedule-job flag.
	 */
	public void version(Workspace p_workspace, AccessContext p_accessContext,
			IdentityReference p_id, String[] p_labels)
			throws AuthorisationException, ItemNotFoundException,
			RepositoryException;

	/**
	 * Same as the overload above, plus p_isScheduleJob for calls made from a scheduled job.
	 */
	public void version(Workspace p_workspace, AccessContext p_accessContext,
			IdentityReference p_id, String[] labels, boolean p_isScheduleJob)
			throws AuthorisationException, ItemNotFoundException,
			RepositoryException;

	/**
	 * Takes a full Identity and, unlike cancelCheckout and checkin, does not declare
	 * AuthorisationException.
	 */
	public void checkout(Workspace p_workspace, AccessContext p_accessContext,
			Identity p_id) throws ItemNotFoundException, RepositoryException;

	/**
	 * Takes an IdentityReference, while checkout and checkin take an Identity.
	 */
	public void cancelCheckout(Workspace p_workspace,
			AccessContext p_accessContext, IdentityReference p_id)
			throws AuthorisationException, ItemNotFoundException,
			RepositoryException;

	public void checkin(Workspace p_workspace, AccessContext p_accessContext,
			Identity p_controllableId) throws AuthorisationException, ItemNotFoundException,
			RepositoryException;

	/**
	 * Sets the date and labels on a Version that already exists.
	 */
	public void setVersionDateAndLabels(Version p_version, Date p_date,
			String[] p_labels) throws RepositoryException;

	/**
	 * Names the version from an int version number.
	 */
	public void setVersionName(Version p_version, int p_versionNumber)
			throws RepositoryException;

	/**
	 * Retrieve an object from the repository in its historical state, saved as
	 * a version.
	 *
	 * @param	p_accessContext The current context information.
	 * @param 	p_id  The Identity Reference of the Controllable.
	 * @param 	p_versionName  The value of the Version.
	 * @param 	p_setFrozenVersion true is the wanted specified controllable is a frozen version, 
	 * 			it is not tied to the workspace and therefore cannot be versioned itself, or it 
	 * 			can set a name to the value saved in the version
	 * @return	A historical version of a Controllable.
	 * @throws	RepositoryException if a failure occurs.
	 * @throws	ItemNotFoundException if the item cannot be found.
	 * @throws 	VersionRetrievalException if the specified version cannot be retrieved successfully.
	 * @throws	AuthorisationException if the access is not allowed.
	 */
	public Controllable get(AccessContext p_accessContext, IdentityReference p_id, String p_versionName, boolean p_setFrozenVersion) 
		throws	ItemNotFoundException,
				AuthorisationException,
				RepositoryException,
				VersionRetrievalException;
	
	
	/**
	 * Retrieve an object from the repository in its historical state, saved as
	 * a version.
	 *
	 * @param	p_accessContext The current context information.
	 * @param 	p_id  The Identity Reference of the Controllable.
	 * @param 	p_versionId  The revision no of the Version.
	 * @param 	p_setFrozenVersion true is the wanted specified controllable is a frozen version, 
	 * 			it is not tied to the workspace and therefore cannot be versioned itself, or it 
	 * 			can set a name to the value saved in the version
	 * @return	A historical version of a Controllable.
	 * @throws	RepositoryException if a failure occurs.
	 * @throws	ItemNotFoundException if the item cannot be found.
	 * @throws 	VersionRetrievalException if the specified version cannot be retrieved successfully.
	 * @throws	AuthorisationException if the access is not allowed.
	 */
	public Controllable get(AccessContext p_accessContext, IdentityReference p_id, long p_versionId, boolean p_setFrozenVersion) 
		throws	ItemNotFoundException,
				AuthorisationException,
				RepositoryException,
				VersionRetrievalException;
	
	

	/**
	 * Retrieve a removed object from versioned state as per above get(...) method.
	 *
	 * @param	p_accessContext The current context information.
	 * @param 	p_id  The Identity Reference of the Controllable.
	 * @param 	p_versionName  The value of the Version.
	 * @param 	p_setFrozenVersion true is the wanted specified controllable is a frozen version, 
	 * 			it is not tied to the workspace and therefore cannot be versioned itself, or it 
	 * 			can set a name to the value saved in the version
	 * @return	A historical version of a Controllable. 
	 * @throws	RepositoryException if a failure occurs.
	 * @throws	ItemNotFoundException if the item cannot be found.
	 * @throws 	VersionRetrievalException if the specified version cannot be retrieved successfully.
	 * @throws	AuthorisationException if the access is not allowed.
	 * @throws 	InvalidRestorePathException 	Cannot restore outside of the restore path 'namespace'.
	 * @throws 	ItemNotDeletedException the specified Controllable is not in a deleted state
	 * @see com.ibm.workplace.wcm.services.versioning.VersioningService#get
  */
	public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, String p_versionName, boolean p_setFrozenVersion) 
			throws	ItemNotFoundException, 
					ItemNotDeletedException, 
					InvalidRestorePathException, 
					AuthorisationException,
					RepositoryException,
					VersionRetrievalException;
	
	/**
	 * Retrieve a removed object from versioned state as per above get(...) method.
	 *
	 * @param	p_accessContext The current context information.
	 * @param 	p_id  The Identity Reference of the Controllable.
	 * @param 	p_versionId  The revision no of the Version.
	 * @param 	p_setFrozenVersion true is the wanted specified controllable is a frozen version, 
	 * 			it is not tied to the workspace and therefore cannot be versioned itself, or it 
	 * 			can set a name to the value saved in the version
	 * @return	A historical version of a Controllable. 
	 * @throws	RepositoryException if a failure occurs.
	 * @throws	ItemNotFoundException if the item cannot be found.
	 * @throws 	VersionRetrievalException if the specified version cannot be retrieved successfully.
	 * @throws	AuthorisationException if the access is not allowed.
	 * @throws 	InvalidRestorePathException 	Cannot restore outside of the restore path 'namespace'.
	 * @throws 	ItemNotDeletedException the specified Controllable is not in a deleted state
	 * @see com.ibm.workplace.wcm.services.versioning.VersioningService#get
  */
	public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, long p_versionId, boolean p_setFrozenVersion) 
			throws	ItemNotFoundException, 
					ItemNotDeletedException, 
					InvalidRestorePathException, 
					AuthorisationException,
					RepositoryException,
					VersionRetrievalException;	
	
	
	/**
	 * Retrieve a removed object from versioned data similar to get(...). 
	 *
	 * @param	p_accessContext The current context information.
	 * @param 	p_id  The Identity Reference of the Controllable.
	 * @param 	p_versionName  The value of the Version.
	 * @param 	p_localLib  	  The local library.
	 * @param 	p_setFrozenVersion true is the wanted specified controllable is a frozen version, 
	 * 			it is not tied to the workspace and therefore cannot be versioned itself, or it 
	 * 			can set a name to the value saved in the version
	 * @return	A historical version of a Controllable. 
	 * @throws	RepositoryException if a failure occurs.
	 * @throws	ItemNotFoundException if the item cannot be found.
	 * @throws 	VersionRetrievalException if the specified version cannot be retrieved successfully.
	 * @throws	AuthorisationException if the access is not allowed.
	 * @throws 	InvalidRestorePathException 	Cannot restore outside of the restore path 'namespace'.
	 * @throws 	ItemNotDeletedException the specified Controllable is not in a deleted state
	 * @see com.ibm.workplace.wcm.services.versioning.VersioningService#get
  */
	public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, String p_versionName, Library p_localLib, boolean p_setFrozenVersion) 
			throws	ItemNotFoundException, 
					ItemNotDeletedException, 
					InvalidRestorePathException, 
					AuthorisationException,
					RepositoryException,
					VersionRetrievalException;
	
	/**
	 * Retrieve a removed object from versioned data similar to get(...). 
	 *
	 * @param	p_accessContext The current context information.
	 * @param 	p_id  The Identity Reference of the Controllable.
	 * @param 	p_versionId  The revision no of the Version.
	 * @param 	p_localLib  	  The local library.
	 * @param 	p_setFrozenVersion true is the wanted specified controllable is a frozen version, 
	 * 			it is not tied to the workspace and therefore cannot be versioned itself, or it 
	 * 			can set a name to the value saved in the version
	 * @return	A historical version of a Controllable. 
	 * @throws	RepositoryException if a failure occurs.
	 * @throws	ItemNotFoundException if the item cannot be found.
	 * @throws 	VersionRetrievalException if the specified version cannot be retrieved successfully.
	 * @throws	AuthorisationException if the access is not allowed.
	 * @throws 	InvalidRestorePathException 	Cannot restore outside of the restore path 'namespace'.
	 * @throws 	ItemNotDeletedException the specified Controllable is not in a deleted state
	 * @see com.ibm.workplace.wcm.services.versioning.VersioningService#get
  */
	public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, long p_versionId, Library p_localLib, boolean p_setFrozenVersion) 
			throws	ItemNotFoundException, 
					ItemNotDeletedException, 
					InvalidRestorePathException, 
					AuthorisationException,
					RepositoryException,
					VersionRetrievalException;
	
	
	/**
	 * Retrieve a removed object from versioned data similar to get(...). 
	 *
	 * @param	p_accessContext The current context information.
	 * @param 	p_id  The Identity Reference of the Controllable.
	 * @param 	p_versionName  The value of the Version.
	 * @param 	p_localLib  	  The library to restore into.
	 * @param 	p_restorePath  The path that the object should be restored to.
	 * @param 	p_duplicateId  The Id to be assigned to the re-created object, 
	 * 					or null if the same Id is to be used.
	 * @param 	p_historical 
	 * @return	A historical version of a Controllable. 
	 * @throws	RepositoryException if a failure occurs.
	 * @throws	ItemNotFoundException if the item cannot be found.
	 * @throws 	VersionRetrievalException if the specified version cannot be retrieved successfully.
	 * @throws	AuthorisationException if the access is not allowed.
	 * @throws 	InvalidRestorePathException 	Cannot restore outside of the restore path 'namespace'.
	 * @throws 	ItemNotDeletedException the specified Controllable is not in a deleted state
	  * @see com.ibm.workplace.wcm.services.versioning.VersioningService#get
  */
	public Controllable getDeleted(AccessContext		p_accessContext, 
								   IdentityReference 	p_id, 
								   String 				p_versionName, 
								   Library 				p_localLib, 
								   String 				p_restorePath, 
								   String 				p_duplicateId, 
								   HistoryControl		p_historical) 
			throws	ItemNotFoundException, 
					ItemNotDeletedException, 
					InvalidRestorePathException, 
					AuthorisationException,
					RepositoryException,
					VersionRetrievalException;
	
	/**
	 * Retrieve a removed object from versioned data similar to get(...). 
	 *
	 * @param	p_accessContext The current context information.
	 * @param 	p_id  The Identity Reference of the Controllable.
	 * @param 	p_versionId  The id of the Version.
	 * @param 	p_localLib  	  The library to restore into.
	 * @param 	p_restorePath  The path that the object should be restored to.
	 * @param 	p_duplicateId  The Id to be assigned to the re-created object, 
	 * 					or null if the same Id is to be used.
	 * @param 	p_historical 
	 * @return	A historical version of a Controllable. 
	 * @throws	RepositoryException if a failure occurs.
	 * @throws	ItemNotFoundException if the item cannot be found.
	 * @throws 	VersionRetrievalException if the specified version cannot be retrieved successfully.
	 * @throws	AuthorisationException if the access is not allowed.
	 * @throws 	InvalidRestorePathException 	Cannot restore outside of the restore path 'namespace'.
 	 * @throws 	ItemNotDeletedException the specified Controllable is not in a deleted state
	 * @see com.ibm.workplace.wcm.services.versioning.VersioningService#get
  */
	public Controllable getDeleted(AccessContext		p_accessContext, 
								   IdentityReference 	p_id, 
								   long 				p_versionId, 
								   Library 				p_localLib, 
								   String 				p_restorePath, 
								   String 				p_duplicateId, 
								   HistoryControl		p_historical) 
			throws	ItemNotFoundException, 
					ItemNotDeletedException, 
					InvalidRestorePathException, 
					AuthorisationException,
					RepositoryException,
					VersionRetrievalException;
	
	
	/**
	* Appends the steps that remove the version history of the item
	* to the UnitOfWork to be performed.
	*/
	public void addRemoveVersionHistorySteps
	(		
		AccessContext p_accessContext,
		Workspace p_workspace,
		IdentityReference p_id,		
		UnitOfWork p_unit
	);
    
    
    /**
    * Bundles up the nodes to be versioned and the 
    * CheckInVersionableSteps and appends them to the UnitOfWork 
    * to be performed.
    */
    public void prepareVersionSteps( Workspace p_workspace,
                                     AccessContext p_accessContext,
                                     IdentityReference p_id,
                                     String[] p_labels, boolean p_hasBeenChecked,
                                     UnitOfWork p_unit
                                        );
    
    /**
	 * Retrieve the parent node for restoration. If there is a parent
	 * restore id and the parent hasn't been restored, go get it!
	 * 
	 * @param p_workspace
	 * @param p_id
	 * @return
	 */
    public Node getParentRestoreNode(Workspace 			p_workspace,
    									IdentityReference 	p_id
    								);

    /**
     * Overload that names the library to look in.
     */
    public Node getParentRestoreNode(Workspace 			p_workspace,
    								 Library 				p_library,
    								 IdentityReference 	p_id
								     );
    
    /**
     * Overload that gives both the library and the parent id.
     */
    public Node getParentRestoreNode(Workspace 			p_workspace,
    								 Library 				p_library,
    								 IdentityReference 	p_id,
    								 IdentityReference 	p_parentId
    								);
    
    /**
     * Overload that gives the parent id without a library.
     */
    public Node getParentRestoreNode(Workspace 			p_workspace,
									 IdentityReference 	p_id,
									 IdentityReference 	p_parentId
								);
    
    /**
     * Returns a Node, whereas get and getDeleted return a Controllable. saveRestoredNode accepts
     * such a node.
     */
    public Node restoreToNode(boolean			isRestoreByIdentity,
    						   AccessContext		p_accessContext,
						       IdentityReference 	p_id, 
							   Workspace 			p_parentWorkspace,
							   String				p_duplicateId,							   
							   IdentityReference 	p_authorizingGroupId,
							   Library 				p_newlib
					       )throws		ItemNotFoundException, 
		       							AuthorisationException,
										RepositoryException,
										VersionRetrievalException;
    
	/**
	 * Saves the node produced by a restore.
	 *
	 */
	public void saveRestoredNode( Node p_nodeToSave, boolean p_performCheck )
	throws RepositoryException;	
	
	/**
	 * Call all the CompulsoryReferenceHandlers registered with the p_objectRestored	 and
	 * update all the generic fields in the restored controllable with default values if it has to.
	 * @param p_handlerListPerType
	 * @param p_objectRestored
	 * @param p_beRestored
	 * @return
	 * @throws MissingCompulsoryReferenceException
	 */
	public List updateReferences(Map p_handlerListPerType, Controllable p_objectRestored, boolean p_beRestored)
			throws MissingCompulsoryReferenceException;
	/**
	 * It can be called both inside the restore process and also the batch version process
	 * @param p_controllable
	 */
	public void updateHistory(Controllable p_controllable, String p_userId, AccessContext p_accessContext);
	
	/**
	 * Update all the generic permission related attributes of the restored node.
	 * @param p_objectRestored 
	 * @param p_nodeToSave
	 */
	public void updateRestoredNodePermissions(Controllable p_objectRestored, Node p_nodeToSave);

	/**
	 * Returns the name of the next version of the given controllable.
	 * @param p_controllableId the id of the controllable
	 * @return	the name of the next version.
	 */
	public String getNextVersionName(IdentityReference p_controllableId);
		
	/**
	 * Reset the workflow info from contstruction.
	 */ 
	public Controllable resetWorkflow(AccessContext p_accessContext, Controllable p_controllable, boolean p_isRestore, boolean p_isHeadVersion)
			throws RepositoryException;
	
}
