package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.Workspace;
import javax.jcr.version.Version;

/**
 * Service for creating, retrieving, labelling, removing and restoring versions
 * of controllable items.
 * <p>
 * Many methods on the versioning service interface return a native Java type or
 * a JCR Node object. Instances of the Pluto Controllable interface are
 * materialized from the versioned Node where necessary. A VersionStrategy
 * object can be used to define which version of a specific Item should be
 * retrieved.
 */
public interface VersioningService extends Serializable, WCMService
{

    //---------------------------------------------------------------------------
    //
    //          Explicit Get Versions (non-materialised)
    // 
    //---------------------------------------------------------------------------

    /**
     * Returns a proxy version of the specified Controllable item.
     * @param p_reference A reference to the live/current item whose version is 
     *                    required for retrieval. 
     * @param p_versionName The name or label of the item. Can be null.
     * @return The version Controllable qualifed by the other parameters. The 
     * Controllable presented is lazy loaded
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws VersionRetrievalException
     */
    public Controllable get(
        AccessContext            p_idSession,
        IdentityReference        p_reference,
        String                   p_versionName
    )
    throws ItemNotFoundException,
           AuthorisationException,
           RepositoryException,
           VersionRetrievalException;

    /**
     * Returns a version of the item qualified by a strategy object.
     * 
     * @param p_idSession An access context object
     * @param p_strategy The strategy defining which version to retrieve
     * @return The version of the item qualified by the strategy
     */
    public Controllable get(
        AccessContext     p_idSession,
        VersionStrategy   p_strategy
    )
    throws ItemNotFoundException,
           AuthorisationException,
           RepositoryException,
           VersionRetrievalException;
    
    /**
     * Returns a lazily loaded version of the item as of the given date.
     */
    public Controllable getLazy(
        AccessContext      p_idSession,
        IdentityReference  p_itemIdRef,
        long               p_dateInMillisecs,
        boolean            p_deep
    )
    throws ItemNotFoundException,
           AuthorisationException,
           RepositoryException,
           VersionRetrievalException;

    //---------------------------------------------------------------------------
    //
    //               Explicit Get Versions (materialised)
    // 
    //---------------------------------------------------------------------------

    /**
     * Returns a materialized version of the controllable item requested as a
     * Controllable object.
     * @param p_idSession The user session. Can be null.
     * @param p_itemIdRef The identity of the live item requested 
     * @param p_dateInMillisecs The creation date of the item version requested
     *                          in milliseconds since Jan 1, 1970
     * @return A materialized Controllable that represents the item requested at
     *         the specified time (or lower). 
     */
    public Controllable get(
        AccessContext     p_idSession,
        IdentityReference p_itemIdRef,
        long              p_dateInMillisecs
    )
    throws ItemNotFoundException,
           AuthorisationException,
           RepositoryException,
           VersionRetrievalException;

    //---------------------------------------------------------------------------
    //
    //             Get Version (as JCR node)
    //
    //---------------------------------------------------------------------------

    /**
     * Returns a non-materialized version of the Item requested as a JCR Node
     * object. If no version entry can be found for the Item, returns a null
     * instance.
     * @param p_itemIdRef The identity of the Item whose version is requested 
     * @param p_dateInMillisecs The date of the version requested
     * @throws VersionRetrievalException May be thrown in the event the version 
     * recorded in the version history was malformed or is missing.
     */
    public Node getVersionNode(
        IdentityReference  p_itemIdRef,
        long               p_dateInMillisecs
    )
    throws VersionRetrievalException;

    //---------------------------------------------------------------------------
    //           Explicit Get Deleted Versions (non-materialised)
    //---------------------------------------------------------------------------

    public Controllable getDeleted(
        AccessContext      p_session,
        IdentityReference  p_itemIdRef,
        String             p_versionSelectionRule
    )
    throws ItemNotFoundException,
           ItemNotDeletedException,
           InvalidRestorePathException,
           AuthorisationException,
           RepositoryException,
           VersionRetrievalException;

    /**
     * Date-based counterpart of the selection-rule overload above. p_targetDate is in milliseconds
     * since the epoch, like the other date parameters of this interface. ItemNotDeletedException
     * in the throws clause marks this as a lookup of a deleted item, and
     * InvalidRestorePathException covers a restore location that cannot be used.
     */
    public Controllable getDeleted(
        AccessContext      p_session,
        IdentityReference  p_itemIdRef,
        long               p_targetDate
    )
    throws ItemNotFoundException,
           ItemNotDeletedException,
           InvalidRestorePathException,
           AuthorisationException,
           RepositoryException,
    	VersionRetrievalException;

    /**
     * Same as the selection-rule overload, but with an added library. As with getDeletedAsNode,
     * this is the library the item is to be restored to.
     */
    public Controllable getDeleted(
        AccessContext      p_session,
        IdentityReference  p_itemIdRef,
        String             p_versionSelectionRule,
        Library            p_library
    )
    throws ItemNotFoundException,
           ItemNotDeletedException,
           InvalidRestorePathException,
           AuthorisationException,
           RepositoryException,
        VersionRetrievalException;

    /**
     * Combines the date-based selection of the three-argument form with a library, which is the
     * library the item is to be restored to. The date is in milliseconds since the epoch.
     */
    public Controllable getDeleted(
        AccessContext      p_session,
        IdentityReference  p_itemIdRef,
        long               p_targetDate,
        Library            p_library
    )
    throws ItemNotFoundException,
           ItemNotDeletedException,
           InvalidRestorePathException,
           AuthorisationException,
           RepositoryException,
        VersionRetrievalException;

    //---------------------------------------------------------------------------
    //
    //          Explicit Get Deleted Versions (as JCR node)
    //
    //---------------------------------------------------------------------------

    /**
     * Returns the deleted Item that existed as of the specified date as a JCR Node.
     * 
     * @param p_session The access context details. Cannot be null
     * @param p_itemIdRef The identity of the Item to retrieve
     * @param p_targetDate A long value, formatted as per Long as eg. returned by 
     * System.currentTimeMillis()
     * @param p_library The library the Item should be restored to
     * @param p_deep Flag indicating if the retrieved component should lazy
     * load/proxy the live item represented by the version
     * @return The node retrieved from the version store
     * @throws VersionRetrievalException If the returned data cannot be retrieved from
     * the version store
     */
    public Node getDeletedAsNode(
        AccessContext      p_session,
        IdentityReference  p_itemIdRef,
        long               p_targetDate,
        Library            p_library,
        boolean            p_deep
    )
    throws ItemNotFoundException,
           ItemNotDeletedException,
           InvalidRestorePathException,
           AuthorisationException,
           RepositoryException,
    	VersionRetrievalException,
    	ItemRestoreFailedException;
    

    
    //---------------------------------------------------------------------------
    //
    //                Explicit Create Versions (by strategy)
    //
    //---------------------------------------------------------------------------
    
    /**
     * Generates versions of Item objects that are active in the system.
     * 
     * @param p_idSession The session owner
     * @param p_itemIdRef The identity of the Item being versioned
     * @param p_versionLabels A list of version labels to apply to the 
     * new version.
     *  
     */
    public void version(
        AccessContext      p_idSession,
        IdentityReference  p_itemIdRef,
        String[]           p_versionLabels
    )
    throws AuthorisationException,
           ItemNotFoundException,
           RepositoryException;

    /**
     * Creates a snapshot version node of the Item represented by the live item supplied.
     * The new version node is added to the live object's version history.
     *  
     * @param p_item The Item to version
     * @param p_snapshotDate The value to inject into the version history to represent when 
     * this version is created (for version queries)
     * @param p_labels A set of labels associated with the new version
     * @throws RepositoryException Thrown if there is an error during the creation of the
     * version object
     */
    public void createVersion(Controllable p_item, long p_snapshotDate, String[] p_labels)
    	throws RepositoryException;

    /**
     * Creates a snapshot version node of the Item represented by the live item supplied. 
     * A validation flag can be specified to ensure the object is consistent 
     * before the new version is actually created.
     * 
     * The new version node is added to the live object's version history.
     * @param p_item The Item to version
     * @param p_snapshotDate The value to inject into the version history to represent when 
     * this version is created (for version queries)
     * @param p_labels A set of labels associated with the new version
     * @param p_validate A flag indicating whether to validate component references
     * embedded the live reference object (Item) before the version is created
     * @throws RepositoryException Thrown if there is an error during the creation of the
     * version object
     */
    public void createVersion(Controllable p_item, long p_snapshotDate, String[] p_labels, boolean p_validate)
    	throws RepositoryException;
    
    /**
     * Creates a snapshot version node of the Item represented by the live item supplied. 
     * A validation flag can be specified to ensure the object is consistent 
     * before the new version is actually created.
     * 
     * The new version node is added to the live object's version history.
     * @param p_item The Item to version
     * @param p_snapshotDate The value to inject into the version history to represent when 
     * this version is created (for version queries)
     * @param p_labels A set of labels associated with the new version
     * @param p_validate A flag indicating whether to validate component references
     * embedded the live reference object (Item) before the version is created
     * @param p_deep Flag indicating the caller has requested the component be deep (resolved)
     * @param p_resolutionLevel If the resolve references parameter is true, this 
     * parameter indicates the depth of component reference hierarchy to resolve
     * @throws RepositoryException Thrown if there is an error during the creation of the
     * version object
     */
    public void createVersion(Controllable p_item, long p_snapshotDate,
    		String[] p_labels, boolean p_validate, boolean p_deep, int p_resolutionLevel)
    throws RepositoryException;
    
    //---------------------------------------------------------------------------
    //
    //               Explicit Restore Versions
    //
    //---------------------------------------------------------------------------
 
    /**
     * Restores a version of the deleted Item identified by <b>p_itemIdRef</b> to the
     * repository path specified by <b>p_restorePath</b> as a workspace Draft.
     *
     * @param p_session Implementer defined credentials
     * @param p_itemIdRef Identity of the element being restored
     * @param p_versionSelectionRule The rule selecting the version to restore
     * @param p_restorePath The target item's JCR repository path
     * @param p_properties A map of properties to apply to the restored item
     * @param p_parentIdRef The identity of the parent item
     * @return A restore result summarizing the output from the restore operation
     */
    public RestoreVersionResult restoreDeletedAsDraftToPath(
        AccessContext      p_session,
        IdentityReference  p_itemIdRef,
        String             p_versionSelectionRule,
        String             p_restorePath,
        Map                p_properties,
        IdentityReference  p_parentIdRef
    )
    throws AuthorisationException,
           ItemStateException,
           ItemNotFoundException,
           ItemRestoreFailedException,
           UnlockNodeFailedException,
           DuplicatePathException,
           RepositoryException;

    /**
     * Restores a version of the deleted Item identified by <b>p_itemIdRef</b> to the
     * repository path specified by <b>p_restorePath</b> as published.
     * @param p_session Implementer defined credentials
     * @param p_itemIdRef Identity of the element being restored
     * @param p_versionSelectionRule The rule selecting the version to restore
     * @param p_restorePath The target item's JCR repository path
     * @param p_properties A map of properties to apply to the restored item
     * @param p_parentIdRef The identity of the parent item
     * @return A restore result summarizing the output from the restore operation
     */
    public RestoreVersionResult restoreDeletedAsPublishedToPath(
        AccessContext      p_session,
        IdentityReference  p_itemIdRef,
        String             p_versionSelectionRule,
        String             p_restorePath,
        Map                p_properties,
        IdentityReference  p_parentIdRef
    )
    throws AuthorisationException,
           ItemNotFoundException,
           ItemRestoreFailedException,
           UnlockNodeFailedException,
           DuplicatePathException,
           RepositoryException;

    /**
     * Restores the deleted Item identified by <b>p_itemIdRef</b> as Draft in the target
     * Library as defined by <b>p_targetLibrary</b>.
     * @param p_session Implementer defined credentials
     * @param p_itemIdRef Identity of the element being restored
     * @param p_versionSelectionRule The selection rule used to find a specific revision of the
     *        source object
     * @param p_restorePath The target item's JCR repository path
     * @param p_properties A map of properties to apply to the restored item
     * @param p_targetLibrary The library the object is to be restored to
     * @return A restore result summarizing the output from the restore operation
     */
    public RestoreVersionResult restoreDeletedAsDraftToLibrary(
        AccessContext      p_session,
        IdentityReference  p_itemIdRef,
        String             p_versionSelectionRule,
        String             p_restorePath,
        Map                p_properties,
        Library            p_targetLibrary
    )
    throws AuthorisationException,
           ItemStateException,
           ItemNotFoundException,
           ItemRestoreFailedException,
           UnlockNodeFailedException,
           DuplicatePathException,
           RepositoryException;

    /**
     * Restores the deleted Item identified by <b>p_itemIdRef</b> as published in the target
     * Library as defined by <b>p_targetLibrary</b>.
     * @param p_session Implementer defined credentials
     * @param p_itemIdRef Identity of the element being restored
     * @param p_restorePath The target item's JCR repository path
     * @param p_versionName The version to restore
     * @param p_properties A map of properties to apply to the restored item
     * @param p_targetLibrary The library the object is to be restored to
     * @return A restore result summarizing the output from the restore operation
     */
    public RestoreVersionResult restoreDeletedAsPublishedToLibrary(
        AccessContext      p_session,
        IdentityReference  p_itemIdRef,
        String             p_restorePath,
        String             p_versionName,
        Map                p_properties,
        Library            p_targetLibrary
    )
    throws AuthorisationException,
           ItemNotFoundException,
           ItemRestoreFailedException,
           UnlockNodeFailedException,
           DuplicatePathException,
           RepositoryException;
 
    /**
     * Restores a version of the identified Item as a Draft.
     * 
     * @param p_session Implementer defined credentials
     * @param p_itemIdRef Identity of the element being restored
     * @param p_targetPath The path to restore the item to
     * @param p_properties A map of properties to bind to replace the version's properties
     * @param p_parentIdentityRef The identity of the parent item
     * @return A restore result summarizing the output from the restore operation
     * @throws AuthorisationException If the user does not have permission to 
     * perform the operation or target path.
     */
    public RestoreVersionResult restoreAsDraft(
    		AccessContext      p_session,
            IdentityReference  p_itemIdRef,
            String             p_targetPath,
    		Map                p_properties,
    		IdentityReference  p_parentIdentityRef)
    throws AuthorisationException,
           ItemNotFoundException,
           ItemRestoreFailedException,
           UnlockNodeFailedException,
           DuplicatePathException,
           RepositoryException,
           SelmevioException;

    /**
     * Restores a version of the identified Item as a Draft with the given owner.
     * 
     * @param p_session Implementer defined credentials
     * @param p_itemIdRef Identity of the element being restored
     * @param p_targetPath The path to restore the item to
     * @param p_properties A map of properties to bind to replace the version's properties
     * @param p_parentIdentityRef The identity of the parent item
     * @param p_newOwnerIdentityRef The identity of the new owner
     * @return A restore result summarizing the output from the restore operation
     * @throws AuthorisationException If the user does not have permission to 
     * perform the operation or target path.
     */
    public RestoreVersionResult restoreAsDraft(
    		AccessContext      p_session,
            IdentityReference  p_itemIdRef,
            String             p_targetPath,
    		Map                p_properties,
    		IdentityReference  p_parentIdentityRef,
    		IdentityReference  p_newOwnerIdentityRef)
    throws AuthorisationException,
           ItemNotFoundException,
           ItemRestoreFailedException,
           UnlockNodeFailedException,
           DuplicatePathException,
           RepositoryException,
           SelmevioException;
    
    /**
     * Restores a version of the identified Item as published.
     * @param p_session Implementer defined credentials
     * @param p_itemIdRef Identity of the element being restored
     * @param p_targetPath The explicit path to restore the version to
     * @param p_properties A map of properties to bind to replace the version's properties
     * @return A restore result summarizing the output from the restore operation
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     * @throws UnlockNodeFailedException
     * @throws RepositoryException
     */
    public RestoreVersionResult restoreAsPublished(
    		AccessContext      p_session,
            IdentityReference  p_itemIdRef,
            String             p_targetPath,
            Map   p_properties)
    throws 
    	AuthorisationException,
    	ItemNotFoundException,
        ItemRestoreFailedException,
        UnlockNodeFailedException,
        DuplicatePathException,
        RepositoryException;

    //---------------------------------------------------------------------------
    //
    //                   Version Data Access/Retrieval
    //
    //---------------------------------------------------------------------------
    
    /**
     * Returns the version info for the identified item. If the item IDR is
     * null, an empty array is returned
     * @param p_itemIDR The identity of the item to get version data for
     * @return All version data recorded for the item mapped by IDR. If the
     *         item has not had any versions, the version array returned will
     *         be empty
     */
    public VersionData[] getAllVersionData(IdentityReference p_itemIDR);

    /**
     * Returns the version data for the version of the item as of the given date
     * @param p_itemIDR The identity of the item to get version data for
     * @param p_targetDate The date used to retrieve the required version of the item
     */
    public VersionData getVersionData(
        IdentityReference  p_itemIDR,
        Calendar          p_targetDate
    )
    throws VersionRetrievalException;

    /**
     * Returns the version data for the version recorded against the specified name
     * @param p_itemIDR The IDR of the item which has a version history
     * @param p_versionID The name of the version which is required
     * @return The version data for the item qualified by the version identifier
     * @throws VersionRetrievalException
     */
    public VersionData getVersionData(
        IdentityReference  p_itemIDR,
        String             p_versionID
    )
    throws VersionRetrievalException;

    /**
     * Replaces the labels of the named version of the identified item.
     * @param p_itemIDR The identity of the item to access/modify the version labels for 
     * @param p_versionName The name of the version entry whose labels are to be updated
     * @param p_labels The new set of labels to replace the existing labels with
     * @param p_restrictVersionLabels If true, the labels to set are validated with the
     * same rules as labels set during a user interaction
     * @throws VersioningPermissionsException Thrown if the current user may not change
     * the version labels
     * @throws VersioningException Thrown if there is a problem retrieving
     * the required version
     */
    public void setVersionLabels(
        IdentityReference  p_itemIDR,
        String             p_versionName,
        String[]           p_labels,
        boolean            p_restrictVersionLabels
    )
    throws VersioningPermissionsException,
    	   VersioningException,
    	   RepositoryException;

    /**
     * Sets a version label on the version specified by the name (label)
     * @param p_itemIDR The identity of the item to modify the version label for
     * @param p_versionName A particular version of the item
     * @param p_labels The labels that should be set on the child versions.
     * @throws VersioningPermissionsException Thrown if the current user does not have 
     * the right to change the version label of a particular version of a component
     * @throws VersioningException Thrown if the version of the required item cannot be 
     * found
     */
    public void setVersionLabels(
        IdentityReference  p_itemIDR,
        String             p_versionName,
        String[]           p_labels
    )
    throws VersioningPermissionsException,
    	   VersioningException,
    	   RepositoryException;

    /**
     * Sets a list of labels against the version whose date equals the date passed in.
     * @param p_itemIDR
     * @param p_versionDate
     * @param p_labels
     * @throws VersioningPermissionsException
     * @throws VersioningException
     */
    public void setVersionLabels(
        IdentityReference  p_itemIDR,
        Date               p_versionDate,
        String[]           p_labels
    ) throws VersioningPermissionsException, VersioningException;

    //---------------------------------------------------------------------------
    //
    //                   Remove a Historic Version (by label)
    //
    //---------------------------------------------------------------------------

    /**
     * Removes a version or all labelled versions of the draft component specified.
     * @param p_itemIdRef
     * @param p_versionName
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     * @throws ItemLockedException
     * @throws LockNodeFailedException
     * @throws VersionNotFoundException
     * @throws BaseVersionDeletionException
     * @throws LastVersionDeletionException
     * @throws RepositoryException
     */
    public void removeVersion(
        AccessContext      p_idSession,
        IdentityReference  p_itemIdRef,
        String             p_versionName
    )
    throws AuthorisationException,
           ItemNotFoundException,
           ItemLockedException,
           LockNodeFailedException,
           BaseVersionDeletionException,
           LastVersionDeletionException,
           VersionNotFoundException,
           UnlockNodeFailedException,
           ItemNotDeletedException, 
           RepositoryException;
    
    //---------------------------------------------------------------------------
    //
    //                   Bulk Version and Restore
    //
    //---------------------------------------------------------------------------
    
    /**
     * Labels the items in the library supplied.
     * 
     * @param p_library Retrieves all components that have at least one draft in
     * that library
     * @param p_labelName
     * @return true if all items were successfully checked, otherwise false
     */
    public boolean labelAll(Library p_library, String p_labelName);

    /**
     * Restores all the deleted drafts in the supplied library whose date of deletion
     * lies on or before the date supplied.
     * @param p_library The library in which items are retrieved from the deletion date scanner
     * @param p_toDate The latest date from which items become eligible for restoration.
     * @param p_properties A map of properties to apply to the restored items
     * @param p_fieldMap A map of fields
     */
    public boolean restoreAllByDate(
        AccessContext      p_idSession,
        Library            p_library,
        Date               p_toDate,
        Map                p_properties,
        Map			        p_fieldMap
    )
    throws ItemLockedException, LockNodeFailedException;
    
    /**
     * Refreshes the references embedded in the components 
     * 
     * @param p_library Library to populate the collection
     * @param p_fixByActivationDate sets the strategy of fixing by date
     * @return true if all items were successfully checked, otherwise false
     */
    public boolean refreshAll(
        Library            p_library,
        boolean            p_fixByActivationDate
    );
    
    /**
     * Fixes the members of categories for a particular library
     * @param p_library
     * @param p_ignorePublished does not do live pass if true
     * @return true if all items were fixed.
     */
    public boolean memberFixer(Library p_library, boolean p_ignorePublished, int p_objectCount, int start);

    /**
     * Restores all of the latest versions that match the criteria specified.
     * @param p_library Library to populate the collection
     * @param p_label A particular label which versions of components must possess in order
     * to be considered eligible for restoration
     * @param p_properties A map of properties to apply to the restored items
     * @param p_fieldMap A map of fields
     * @return true if all items were successfully checked, otherwise false
     */
    public boolean restoreAllByLabel(
        AccessContext      p_s,
        Library            p_library,
        String             p_label,
        Map                p_properties,
        Map                p_fieldMap
    )
    throws ItemLockedException,
           LockNodeFailedException;

    //---------------------------------------------------------------------------
    //
    //                  Tagging/Labelling Post-creation
    //
    //---------------------------------------------------------------------------
    
    /**
     * Returns the name of the version entry which is the base version in the
     * version history.
     * @param p_idRef
     * @return The name of the base version of the identified component instance
     */
    public String getBaseVersionName(IdentityReference p_idRef)
    throws RepositoryException;

    //---------------------------------------------------------------------------
    //
    //         Service Coordination From Common Object Interface Methods
    //
    //---------------------------------------------------------------------------

    /**
     * Indicates whether the item identified by the IDR has a version history
     * @param p_idRef The the identifier of the item to determine if it has version history
     */
    public boolean isVersioned(IdentityReference p_idRef);

    /**
     * Looks up in the version store whether a version created as the date/time
     * suplied exists. If so, true is returned.
     * @param p_idRef Identity of the itme whose versions need to be checked
     * @param p_lDate The number of milliseconds a version should be paired to.
     * @return <code>true</code> if a version exists for the date specified.
     *         <BR><code>false</code> if no version matching the creation date
     *         specified can be found
     */
    public boolean versionExists(
        IdentityReference  p_idRef,
        long               p_lDate
    );

    //---------------------------------------------------------------------------
    //
    //                   Controllable Check In/Out
    //
    //---------------------------------------------------------------------------

    /**
     * Sets the date and a list of labels to use for the next checkin of the component.
     * @param p_versionDate is the override version date
     * @param p_privilegedLabels are labels to be rendered.
     */
    public void setNextVersionInfo(Date p_versionDate, String[] p_privilegedLabels);

    /**
     * Checks to see whether the item is currently checked out.
     * @param p_session The session context in which the checkout is performed
     * @param p_idRef The identity of the object to be checked for a checkout
     * @return True if the Draft state of the item is checked out,
     *         false otherwise.
     * @exception ItemNotFoundException Thrown when the item with the IDR
     *            specified cannot be found in the repository
     * @exception RepositoryException Thrown when a JCR error is encountered
     */
    public boolean isCheckedOut(AccessContext p_session, com.selmevio.identity.Identity p_idRef)
    throws AuthorisationException,
           ItemNotFoundException,
           RepositoryException;

    /**
     * Checks in the item, creating a new version.
     *
     * @param p_session The session context in which the checkin is performed
     * @param p_idRef The identity of the object to be checked in.
     * @exception ItemNotFoundException Thrown when the item with the IDR
     *            specified cannot be found in the repository
     * @exception RepositoryException Thrown when a JCR error is encountered
     */
    public void checkin(AccessContext p_session, com.selmevio.identity.Identity p_idRef)
    throws AuthorisationException,
           ItemNotFoundException,
           RepositoryException;

    /**
     * Checking out the Item makes the Version Graph Node for the component
     * read-write.
     * @param p_session The session context in which the checkout is performed
     * @param p_idRef The identity of the object to be checked out.
     * @exception ItemNotFoundException Thrown when the item with the IDR
     *            specified cannot be found in the repository
     * @exception RepositoryException Thrown when a JCR error is encountered
     */
    public void checkout(AccessContext p_session, com.selmevio.identity.Identity p_idRef)
    throws ItemNotFoundException,
           RepositoryException; 

    /**
     * Cancels a checkout of the component.
     *
     * @param p_session The session context in which the checkout is cancelled
     * @param p_idRef The identity of the object whose checkout is to be
     *        cancelled
     * @exception ItemNotFoundException Thrown when the item with the IDR
     *            specified cannot be found in the repository
     * @exception RepositoryException Thrown when a JCR error is encountered
     */
    public void cancelCheckout(AccessContext p_session, IdentityReference p_idRef)
    throws AuthorisationException,
           ItemNotFoundException,
           RepositoryException;

    /**
     * Restores a version of the identified item to a node in the given workspace.
     *
     * @param p_validate
     * @param p_session
     * @param p_idRef
     * @param p_restoreStrategy The workspace to restore to
     * @param p_sourcePath
     * @param p_idSource
     * @param p_library
     * @return The restored node
     */
    public Node restoreToNode(
        boolean            p_validate,
        AccessContext      p_session,
        IdentityReference  p_idRef,
        Workspace          p_restoreStrategy,
        String             p_sourcePath,
        IdentityReference  p_idSource,
        Library            p_library
    )
    throws ItemNotFoundException,
           AuthorisationException,
           RepositoryException,
           VersionRetrievalException;
    
	/**
	 * Retrieves the version of the item as of the given date.
	 */
	public Version retrieveVersion(IdentityReference itemIdentityRef, Date date)
	throws VersionNotFoundException;

    /**
     * Retrieves the version of the item carrying the given labels.
     */
    public Version retrieveVersion(IdentityReference itemIdentityRef, String[] versionLabels)
    throws VersionNotFoundException;
    
    
    /**
     * @param type of the identity reference
     * @return name of the type's VersioningStrategy
     */
    public String getVersioningStrategyForType(Class type);
    
    /**
     * Item-based counterpart of getVersioningStrategyForType. It returns the name of the
     * versioning strategy for the given item as a String.
     */
    public String getVersioningStrategyForControllable(Controllable item);
    

    /**
     * @param idRef IdentityReference of the identity of the item
     * @return VersionData of the Base Version
     */
    public VersionData getBaseVersionData(IdentityReference idRef)
    throws RepositoryException;

    /**
     * @param strategy VersionStrategy object with the IR and the date
     * @return String version modifier (user name)
     */
    public String getVersionModifier(VersionStrategy strategy)
    throws VersionRetrievalException;

}
