/*
 * Scans WCM items for principal references and, in fix mode, saves the items whose references
 * changed. processItems sends each library to processLibrary, which rewrites the member lists of
 * its ACLs, and every other item to processDocument, which hands the item to a reference checker.
 * Both then look for the item's identity in the dirty set held by the context's results. When it
 * is there, and the context is in fix mode and not syndicating, the item is saved as a system or
 * replicator user. Counts of processed items, saves and errors go into that same shared results
 * object.
 */
package com.ibm.workplace.wcm.services.memberfixer;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.MemberFixerInitializationException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.library.DuplicateLibraryNameVPContextException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryACL;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

public class MemberFixerServiceImpl extends AbstractWCMService implements MemberFixerService
{
    private static Logger s_log = WCMLogger.getLogger(MemberFixerServiceImpl.class);
    /**
     * Class name passed to every entering and exiting log call.
     */
    private static final String CLASS_NAME = "MemberFixerServiceImpl";
    
    /**
     * Indicates whether the <code>MemberFixerServiceImpl</code> service is available.
     * @return <code>true</code>
     */
    public boolean isAvailable()
    {
        // always available
        return true;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.memberfixer.MemberFixerService#processItems(com.ibm.workplace.wcm.services.memberfixer.MemberFixerContext, com.selmevio.pluto.control.Controllable[])
     */
    public void processItems(MemberFixerContext context, Controllable... objectsToFix) throws SelmevioException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
        {
            s_log.entering(CLASS_NAME, "processItem", new Object[] {context, objectsToFix});
        }

        // Items are handled one at a time in argument order. Failures while processing a document
        // are caught inside processDocument. An exception leaving processLibrary ends this loop
        // and leaves the later items unprocessed.
        for (Controllable controllable : objectsToFix)
        {
            // process all item types - both documents and libraries
            processItem(context, controllable);
        }
        
        if (isFiner)
        {
            s_log.exiting(CLASS_NAME, "processItem", new Object[] {});
        }
    }

    /**
     * Dispatches by runtime type: only Library instances get ACL handling. Every other
     * Controllable goes to processDocument, and so does null, which fails there before its try
     * block.
     */
    private void processItem(MemberFixerContext context, Controllable controllable) throws MemberFixerInitializationException
    {
        if (controllable instanceof Library)
        {
            processLibrary((Library)controllable, context);
        }
        else
        {
            processDocument(controllable, context);
        }
    }
    
    /**
     * Counts the library as processed and passes each predefined role's members in each predefined
     * access ACL through PrincipalInfoProcessor. In fix mode outside syndication, it then saves
     * the library if its reference is in the dirty set. A failed save is counted and logged, and
     * the reference stays in the dirty set.
     */
    private void processLibrary(Library library, MemberFixerContext context) throws MemberFixerInitializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
        {
            s_log.entering(CLASS_NAME, "processLibrary", new Object[] {library, context});
        }
        
        final MemberFixerResults results = context.getResults();
        
        results.incrementItemsProcessed();
        
        String libraryName = library.getName();
        
        // Level supplied by the context for progress messages. These are logged only when the
        // logger accepts that level, independently of the FINER entry and exit tracing.
        final Level tracingLevel = context.getTracingLevel();

        if (s_log.isLoggable(tracingLevel))
        {
            s_log.log(tracingLevel, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_MEMBER_SCANNING_OBJECT_NAME_TYPE_2",
                    new Object[] {libraryName , Library.class.getName()}, context.getLocale()));
        }

        // get the acl map and fix up the acls
        LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
        // The map is keyed by access type and needs an entry for each value in PREDEFINED_ACCESS.
        // A missing entry makes the get below return null, and the setMembers call then throws
        // NullPointerException.
        Map<String, LibraryACL> libraryACLs = libraryService.getLibraryACLs(library.getId());
        
        for (String accessType : LibraryACL.PREDEFINED_ACCESS)
        {
            LibraryACL libraryACL = libraryACLs.get(accessType);
            // Only the role list at index 0 of PREDEFINED_ROLES is walked, for every access type.
            // Each entry is cast to String, so a non-String entry throws ClassCastException.
            for (Object roleType : LibraryACL.PREDEFINED_ROLES[0])
            {
                String role = (String)roleType;
            
                // Each role's member list is replaced by whatever processInfo returns, even when
                // nothing changed. Whether a save follows is decided only by the dirty set checked
                // below.
                libraryACL.setMembers(
                        role, 
                        PrincipalInfoProcessor.processInfo(libraryACL.getMembers(role), context, library));
            }
        }
        
        // Nothing is saved while syndicating or outside fix mode. In those runs any dirty entry
        // for this library is left in the results.
        if (!context.isSyndicating() && context.isFixMode())
        {
            // Set only after putLibrary returns. Any exception from setACLs onward, including
            // unchecked ones not caught below, makes the finally block restore the backup before
            // the exception propagates.
            boolean libraryACLsSaved = false;
            IdentityReference libraryIdentityReference = library.extractReference();
            
            // The extracted reference is the key looked up here. The processing above must have
            // added an equal identity for the save to happen.
            if (results.dirtyItems().contains(libraryIdentityReference))
            {
                 // Backup of the current ACLs, restored if the save fails
                 Map<String, LibraryACL> backupLibraryACLs;
    
                 // Holding the library object's monitor keeps the ACL swap, the save and any
                 // restore from interleaving with other code that synchronizes on the same object.
                 synchronized (library)
                 {
                     // Taken before setACLs so that the finally block can put the earlier ACLs
                     // back if the save does not complete.
                     backupLibraryACLs = ((LibraryImpl)library).getACLs();
                     
                     try
                     {
                         if (s_log.isLoggable(tracingLevel))
                         {
                             s_log.log(tracingLevel, ResourceBundleUtils.getFormattedString(
                                     "com.selmevio.pluto.security.securitybundle", 
                                     "SERV_SECURITY_MEMBER_UPDATING_OBJECT_1",
                                     new Object[] {libraryName}, context.getLocale()));
                         }
        
                         ((LibraryImpl)library).setACLs(libraryACLs);    
                         
                         // set the updated ACL values on the library and save it
                         UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
                         // Saved in the system workspace as the system user. The library object
                         // now carries the rewritten ACL map.
                         libraryService.putLibrary(
                                 ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                                 userManagementService.getSystemUser(),
                                 library);
                         
                         // the update of the library succeeded; record that we saved
                         libraryACLsSaved = true;
                         
                         // increment the counters
                         results.incrementItemsSaved();
                         
                         // remove the dirty item
                         results.dirtyItems().remove(libraryIdentityReference);
                     }
                     catch (CompositeRepositoryException compositeRepositoryException)
                     {
                         // Each of these three handlers counts one error and logs a warning. The
                         // dirty-set removal above was skipped, so the reference remains in the
                         // set.
                         results.incrementErrors();
    
                         s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                                 "com.selmevio.pluto.security.securitybundle", "SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2", 
                                 new Object[] {libraryName, Library.class.getName()}), compositeRepositoryException);
                     }
                     catch (RepositoryException repositoryException)
                     {
                         results.incrementErrors();
    
                         s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                                 "com.selmevio.pluto.security.securitybundle", "SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2", 
                                 new Object[] {libraryName, Library.class.getName()}), repositoryException);
                     }
                     catch (DuplicateLibraryNameVPContextException duplicateLibraryNameVPContextException)
                     {
                         results.incrementErrors();
    
                         s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                                 "com.selmevio.pluto.security.securitybundle", "SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2", 
                                 new Object[] {libraryName, Library.class.getName()}), duplicateLibraryNameVPContextException);
                     }
                     finally
                     {
                         // Clean-up if necessary
                         if (!libraryACLsSaved)
                         {
                             ((LibraryImpl)library).setACLs(backupLibraryACLs);
                         }
                     }
                 }
            }
        }
        
        if (isFiner)
        {
            s_log.exiting(CLASS_NAME, "processLibrary");
        }
    }

    /**
     * This method is responsible for fixing memberships on WCM items.
     * 
     * @param controllableItem the WCM object to process
     * @param memberFixerContext an instance of the MemberFixerContext
     *            that provides configuration information for the method and
     *            tracks the results.
     */
    private void processDocument(Controllable controllableItem, MemberFixerContext memberFixerContext)
    {
        // Counts the item as processed and lets PrincipalInfoReferenceChecker update its principal
        // references. In fix mode outside syndication, it then saves the item if its identity
        // control is in the dirty set.
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
        {
            s_log.entering(CLASS_NAME, "processDocument", new Object[] {controllableItem, memberFixerContext});
        }

        final MemberFixerResults results = memberFixerContext.getResults();
        
        results.incrementItemsProcessed();
        
        // Get the identity control of the item
        IdentityControl itemIdentityControl = controllableItem.getControl(IdentityControl.class);
        
        // Builds a "name, id" label for log messages; a name Home and ID abc give "Home, abc". It
        // is built before the try block, so a failure getting the identity control or its name
        // escapes this method without being counted as an error.
        StringBuilder itemNameTypeBuilder = new StringBuilder();
        itemNameTypeBuilder.append(itemIdentityControl.getName());
        itemNameTypeBuilder.append(", ");
        itemNameTypeBuilder.append(itemIdentityControl.getID());
        
        final Level tracingLevel = memberFixerContext.getTracingLevel();
        
        if (s_log.isLoggable(tracingLevel))
        {
            s_log.log(tracingLevel, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_MEMBER_SCANNING_OBJECT_NAME_TYPE_2",
                    new Object[] {itemNameTypeBuilder , itemIdentityControl.getType()}, memberFixerContext.getLocale()));
        }

        try
        {
            // update the principal references on the item

            new PrincipalInfoReferenceChecker(controllableItem, memberFixerContext).updatePrincipalInformationReferences();
            
            // is the document dirty -- was an update or removal made? if so, save the document

            if (!memberFixerContext.isSyndicating() && memberFixerContext.isFixMode())
            {
                // The identity control is the key here, whereas libraries are looked up by their
                // extracted reference.
                if (results.dirtyItems().contains(itemIdentityControl))
                {
                    // at least one update or removal was made
                    
                    if (s_log.isLoggable(tracingLevel))
                    {
                        s_log.log(tracingLevel, ResourceBundleUtils.getFormattedString(
                                "com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_MEMBER_UPDATING_OBJECT_1",
                                new Object[] {itemNameTypeBuilder}, memberFixerContext.getLocale()));
                        
                        s_log.log(tracingLevel, "");
                    }
                    
                    // get an administrator context based on the replicator user
                    
                    UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
                    // The save runs as the replicator user with the administrator profile, not as
                    // whoever called processItems.
                    AccessContext systemUserContext = new AccessContext(userManagementService.getReplicatorUser(), DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(), -1);
    
                    // save the controllable and increment the saves as necessary
                    if (this.saveUpdatedControllable(controllableItem, systemUserContext, memberFixerContext))
                    {
                        results.incrementItemsSaved();
                    }
                    else
                    {
                        // false comes back only after the save hit an AuthorisationException. The
                        // entry is then removed from the dirty set anyway, unlike a library whose
                        // save failed. An exception thrown by the save skips the removal, leaving
                        // the item dirty.
                        results.incrementErrors();
                    }
    
                    // remove the dirty item
                    results.dirtyItems().remove(itemIdentityControl);
                }
            }
        }
        catch (IllegalStateException ex)
        {
            // Both handlers do the same thing: one error is counted and a warning is logged with
            // the item's label and type, and the next item is still processed.
            // IllegalStateException is caught here and everything else falls to the second
            // handler.
            results.incrementErrors();

            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle", "SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2", 
                    new Object[] {itemNameTypeBuilder, itemIdentityControl.getType()}), ex);
        }
        catch (Exception ex)
        {
            results.incrementErrors();

            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle", "SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2", 
                    new Object[] {itemNameTypeBuilder, itemIdentityControl.getType()}), ex);
        }

        if (isFiner)
        {
            s_log.exiting(CLASS_NAME, "processDocument");
        }
    }

    /**
     * Save item in modified state.
     * The item is fully loaded, optionally forcibly unlocked, and then updated.
     * 
     * @param item the item to save
     * @param context context for saving. The save is associated with this context.
     * @param memberFixerContext 
     * @return <code>true</code> if save was successful else <code>false</code>
     * @throws ReferentialIntegrityException 
     * @throws SelmevioException 
     */
    private boolean saveUpdatedControllable(Controllable item, AccessContext context, MemberFixerContext memberFixerContext) throws ReferentialIntegrityException, SelmevioException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
        {
            s_log.entering(CLASS_NAME, "saveUpdatedControllable",  new Object[] {item, context, memberFixerContext});
        }

        // Stays false unless update returns normally. An AuthorisationException is handed to
        // PlutoError.getSystemUserFail and, if that returns, false is returned. Every other
        // exception propagates to processDocument.
        boolean result = false;

        try
        {
            // Uses the item's own library and looks it up by the item's reference in the current
            // workspace only when that is null. The looked-up value is passed on to update as it
            // is.
            Library library = item.getLibrary();
            
            if (library == null)
            {
                LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
                library = libraryService.getLibraryForID(ServiceLayerManager.getWorkspaceManager().getWorkspace(), item.extractReference());
            }

        
            // Fully load the item and all its controls before saving it
            item.forceLoad();
            item.forceLoadControls();
            
            // The forceUnlock result is ignored. A lock that could not be removed is only logged,
            // and the update is still attempted.
            if (memberFixerContext.isForciblyUnlocking())
            {
                forceUnlock(memberFixerContext, item);
            }
            
            // make sure the system admin is logged in
            if (!ServiceLayerManager.getWorkspaceManager().isActiveAdminLoggedIn())
            {
                ServiceLayerManager.getWorkspaceManager().systemAdminLogin();
            }

            // update the item
            ContentService contentService = WCMServiceManager.getService(ContentService.class);
            // Runs after the full load and the optional unlock, and saves under the replicator
            // AccessContext passed in.
            contentService.update(context, item, library);

            result = true;
        }
        catch (AuthorisationException ex)
        {
            PlutoError.getSystemUserFail(ex);
        }

        if (isFiner)
        {
            s_log.exiting(CLASS_NAME, "saveUpdatedControllable", new Object[] {result});
        }
        return result;
    }

    /**
     * Forcibly unlock the item.
     * 
     * @param context the context under which dirty locks are forcibly unlocked 
     * @param item the item to be unlocked
     * @return  <code>true</code> if unlock was successful else <code>false</code>
     */
    protected boolean forceUnlock(MemberFixerContext context, Controllable item)
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
        {
            s_log.entering(CLASS_NAME, "forceUnlock", new Object[] {item});
        }

        // Returns true only if the item was locked and unlock returned normally. An item that was
        // not locked gives false. So does any of the four caught exceptions, each of which is
        // logged at WARNING.
        boolean isUnlocked = false;

        IdentityReference itemIdentityReference = item.extractReference();
        
        
        // The lock check uses the current workspace, while the unlock uses the system access
        // context rather than the member fixer's user.
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        
        final Level tracingLevel = context.getTracingLevel();

        try
        {
            LockService lockService = WCMServiceManager.getService(LockService.class);
            if (lockService.isLocked(workspace, itemIdentityReference))
            {
                if (s_log.isLoggable(tracingLevel))
                {
                    s_log.log(tracingLevel, ResourceBundleUtils.getFormattedString(
                            "com.selmevio.pluto.util.util", "SERV_FORCIBLY_UNLOCKING_ITEM_1",
                            new Object[] {itemIdentityReference}));
                }
                
                // unlock using the system access context
                
                lockService.unlock(AccessContext.SYSTEM_ACCESS, itemIdentityReference);
                isUnlocked = true;
            }
        }
        catch (ItemNotLockedException ex)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util", "FAILED_TO_UNLOCK_ITEM_1", 
                    new Object[] {itemIdentityReference}), ex);
        }
        catch (UnlockNodeFailedException ex)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util", "FAILED_TO_UNLOCK_ITEM_1", 
                    new Object[] {itemIdentityReference}), ex);
        }
        catch (AuthorisationException ex)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util", "FAILED_TO_UNLOCK_ITEM_1", 
                    new Object[] {itemIdentityReference}), ex);
        }
        catch (LockRetrievalException ex)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util", "FAILED_TO_UNLOCK_ITEM_1", 
                    new Object[] {itemIdentityReference}), ex);
        }
        
        if (isFiner)
        {
            s_log.exiting(CLASS_NAME, "forceUnlock", new Object[] {isUnlocked});
        }
        
        return isUnlocked;
    }
}
