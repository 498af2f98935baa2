package com.selmevio.deployment.subscriber;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.DraftExistsException;
import com.ibm.workplace.wcm.services.content.ItemHasChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.PurgeItemException;
import com.ibm.workplace.wcm.services.eventlog.EntryMissingException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Applies removals from a syndication package to the local repository, using the replicator user
 * with the administrator profile, and keeps the per-run counts in the subscription update summary.
 */
public class PackageProcessor
{
    private static Logger s_log = WCMLogger.getLogger(com.selmevio.deployment.subscriber.PackageProcessor.class);

    /**
     * The Access Context - made up of the replicator as the user and admin as the profile.
     * This context is used in all of the other content service calls.
     */
    private final AccessContext m_context = new AccessContext(((UserManagementService) WCMServiceManager
            .getService(UserManagementService.class)).getReplicatorUser(),
            DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(), -1);

    /**
     * The package resource assembler - used to assemble the resources inside this
     * package back into the approriate resources for import into the system.
     */
    private final PackageAssembler m_packageResourceAssembler;

    /**
     * The update info.
     */
    private SubscriptionUpdateInfo m_updateInfo;
    
    /**
     * The Content Service.
     */
    private final ContentService contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    /**
     * Removes one item named by the package on this subscriber. m_updateInfo must be set, because
     * every path updates its summary counters. Referential integrity errors go to the caller, and
     * authorisation errors are rethrown as a system user failure. Other failures are logged,
     * reported through failItem and recorded in the summary.
     */
    private void removeDoc(DeploymentReference idRef)
        throws ReferentialIntegrityException, PurgeItemException
    {
        boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        boolean isFinestLoggable = s_log.isLoggable(Level.FINEST);

        // A final copy of the reference for use inside the privileged action below.
        final DeploymentReference m_idRef = idRef;
        
        if (isFinerLoggable)
        {
            s_log.entering(getClass().getName(), "removeDoc", new Object[] {idRef});
        }

        try
        {
            // Whether the item is held locally decides the path: held items are removed, purged
            // items are purged through their deletion summary, and anything else is counted as
            // already removed or has its summary saved.
            if (contentService.contains(m_context, idRef))
            {
                final LibraryService libraryService = (LibraryService) WCMServiceManager.getService(LibraryService.class);
                // The library is resolved before the delete so it can be passed to permanentDelete
                // for a purge.
                final Library library = libraryService.getLibraryForID(ServiceLayerManager.getWorkspaceManager()
                        .getSystemWorkspace(), idRef);
                if (isFinestLoggable)
                    s_log.finest("removeDoc() - " + "Found library " + library + " for item to delete.");

                // The link check comes before the purge check, so a link is always removed as a
                // link, even when the reference is marked purged.
                if (ContentLink.class.getName().equals(idRef.getType()))
                {
                    if (isFinestLoggable)
                        s_log.finest("removeDoc() - " + "Removing content link");
                    // remove a link
                    contentService.removeLink(m_context, idRef);
                }
                else if (idRef.isPurged())
                {
                    // the item is purged on the syndicator, so purge it locally also
                    if (isFinestLoggable)
                        s_log.finest("removeDoc() - " + "Item is purged on syndicator. Purging item on subscriber.");
                    contentService.permanentDelete(m_context, idRef, library);
                }
                else
                {
                    // A held item that is neither a link nor purged is soft deleted or permanently
                    // deleted, depending on the package contents.
                    handleDocumentRemoval(idRef);
                }
                if (isFinestLoggable)
                    s_log.finest("deleting item with id "
                        + idRef.getID()
                        + "incrementing removesThisRun with 1"
                        + m_updateInfo.getSummary().getRemovesThisRun());
                // Every item removed while held locally counts as one remove this run, whichever
                // branch removed it.
                m_updateInfo.getSummary().incrementRemovesThisRun();

            }
            else if (idRef.isPurged())
            {
                // the item is purged but not held locally; purge it through its deletion summary if one exists
                final String uuid = idRef.getID();
                IdentityReference deletionSummaryId = null;

                    // The lookup is by UUID in the system workspace and returns null when no
                    // deletion summary exists.
                    deletionSummaryId = 
                            ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(
                                    ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), 
                                    uuid);
       

                if (isFinestLoggable)
                    s_log.finest("removeDoc() - " + "Item is purged, deletionSummaryId=" + deletionSummaryId);
               // A null ID means no deletion summary is held for this UUID, so there is nothing to
               // purge and the item counts as already removed.
               if (deletionSummaryId != null)
                {
                    final LibraryService libraryService = (LibraryService) WCMServiceManager
                            .getService(LibraryService.class);
                    final Library library = libraryService.getLibraryForID(ServiceLayerManager.getWorkspaceManager()
                            .getWorkspace(), deletionSummaryId);
                    // The purge uses the library of the deletion summary, since the item itself is
                    // not held locally.
                    contentService.permanentDelete(m_context, idRef, library);
                    if (isFinestLoggable)
                        s_log.finest("deleting item with id "
                            + idRef.getID()
                            + "incrementing removesThisRun with 1"
                            + m_updateInfo.getSummary().getRemovesThisRun());
                    m_updateInfo.getSummary().incrementRemovesThisRun();
                }
                else
                {
                    if (isFinestLoggable)
                        s_log.finest("item with id "
                        + idRef.getID()
                        + " is already deleted, incrementing 1 to "
                        + m_updateInfo.getSummary().getAlreadyRemoved());
                    m_updateInfo.getSummary().incrementAlreadyRemoved();
                }
            }
            else if (ContentLink.class.getName().equals(idRef.getType()))
            {
                // removal for a content link that has been previously deleted
                if (isFinestLoggable)
                    s_log.finest("Removal for content link with id " + idRef.getID()
                            + " that has been previously deleted, incrementing 1 to "
                            + m_updateInfo.getSummary().getAlreadyRemoved());
                m_updateInfo.getSummary().incrementAlreadyRemoved();
            }
            // Item is deleted already, if we have the deletion summary then save it for soft delete
            else
            {
                if (isFinerLoggable)
                    s_log.finer("removeDoc() - Will not delete item with reference " + idRef
                        + " because it doesn't exist in the repository.");

                final Object obj = m_packageResourceAssembler.getControllableFromZip(idRef, null, false, true);

                // Only a deletion summary from the package is acted on; null or any other object
                // means the item simply counts as already removed.
                if ((obj != null) && (obj instanceof DeletionDocumentSummary))
                {
                    final DeletionDocumentSummary dds = (DeletionDocumentSummary) obj;
                    final Library library = dds.getLibrary();

                    // With no local library the summary is not saved and no counter is
                    // incremented; only a FINER message records the skip.
                    if (library != null)
                    {
                            // Delete the existing deletion summary, if it exists
                            if (ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(
                                    ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), 
                                    idRef.getID()) != null)
                            {
                                if (isFinestLoggable)
                                    s_log.finest("Deleting DeletionDocumentSummary " + idRef.getID());
                                // The existing summary for this UUID is deleted first, so only the
                                // one from the syndicator remains after the save below.
                                contentService.deleteDeletionDocumentSummary(idRef);
                            }


                        // The finest calls inside this FINER guard are still filtered by the
                        // logger and print only when FINEST is enabled.
                        if (isFinerLoggable)
                        {
                            s_log.finer("removeDoc() - " + "Saving deletion summary from syndicator for " + idRef);
                            s_log.finest("Access controls = "
                                    + WPSWCMServiceManager.getACManager().getAccessControl().toString());
                            s_log.finest("WorkspaceManager isLoggedIn() " + ServiceLayerManager.getWorkspaceManager().isLoggedIn()
                                    + " WorkspaceManager.getActiveCredentials() = "
                                    + ServiceLayerManager.getWorkspaceManager().getActiveCredentials());
                            s_log.finest("dds EffectiveSecurity " + dds.getDeletedDocumentEffectiveSecurity());
                        }

                        final PACService pacService = (PACService) WCMServiceManager.getService(PACService.class);

                        // Save the deletion summary document as privileged
                        pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>()
                        {
                            @Override
                            public Object run()
                            {
                                try
                                {
                                    contentService.addDeletionDocumentSummary(dds, library);

                                    if (s_log.isLoggable(Level.FINEST))
                                        s_log.finest("deleting item with id "
                                             + m_idRef.getID()
                                             + "incrementing removesThisRun with 1"
                                             + m_updateInfo.getSummary().getRemovesThisRun());
                                    // Saving the syndicator's summary stands for the removal, so
                                    // it counts as a remove this run.
                                    m_updateInfo.getSummary().incrementRemovesThisRun();
                                }
                                catch (final RepositoryRetrievalException e)
                                {

                                    // Retrieval failures also dump the summary and the reference
                                    // for FFDC before being counted as failed.
                                    populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                                            .asList(dds, idRef)));

                                    m_updateInfo.getSummary().incrementRemovesFailed();
                                    s_log.log(Level.SEVERE, e.getMessage(), e);
                                }
                                catch (final com.ibm.workplace.wcm.services.repository.RepositoryException e)
                                {
                                    m_updateInfo.getSummary().incrementRemovesFailed();
                                    s_log.log(Level.SEVERE, e.getMessage(), e);
                                }

                                return null;
                            }
                        });
                    }
                    else
                    {
                        if (isFinerLoggable)
                            s_log.finer("removeDoc() - " + "Deletion summary from syndicator is for library that doesn't exist locally for "
                                    + idRef);
                    }
                }
                else
                {
                    if (isFinerLoggable)
                    {
                        s_log
                                .finer("removeDoc() - " + "Item deleted and deletion summary does not exist on syndicator for "
                                        + idRef);
                        s_log.finest("item with id "
                                + idRef.getID()
                                + " is already deleted, incrementing 1 to "
                                + m_updateInfo.getSummary().getAlreadyRemoved());
                    }
                    m_updateInfo.getSummary().incrementAlreadyRemoved();
                }
            }
        }
        catch (final ReferentialIntegrityException e)
        {
            // Passed to the caller as is, without being recorded as a per-item failure.
            throw e;
        }
        catch (final EventSynchronizationException e)
        {
            // This path records an error and fails the item but increments no counter, so the item
            // is counted in neither removesFailed nor alreadyRemoved.
            handleJCRException();
            s_log.log(Level.WARNING, e.getMessage(), e);
            // The exception's own resolvable message is used when it has one; otherwise the
            // generic remove failure message is used.
            if (e.hasResolvableMessage())
                // use the resolvable message of the exception
                failItemSynchronize(idRef, e.getResolvableMessage());
            else
                failItem(idRef, ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef}), 1000);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
        }
        catch (final com.ibm.workplace.wcm.services.repository.RepositoryException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(idRef)));

            final String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            // Each catch below passes failItem its own code for its cause, together with a
            // matching error key for the summary.
            failItem(idRef, failMessage, 1000);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (final AuthorisationException e)
        {
            // The failure is counted and the reference is added to the FFDC dump before the error
            // is rethrown, so the run summary reflects it even though processing of this item
            // stops.
            e.getObjectsToDumpInFFDC().add(idRef);
            m_updateInfo.getSummary().incrementRemovesFailed();
            throw PlutoError.getSystemUserFail(e);
        }
        catch (ItemLockedException e)
        {
            handleJCRException();
                    
            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_LOCKED_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_LOCKED");
            failItem(idRef, failMessage, 1003);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (DraftExistsException e)
        {
            handleJCRException();
                    
            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_DRAFTEXISTS_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_DRAFTEXISTS");
            failItem(idRef, failMessage, 1010);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (ItemHasChildrenException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_HASCHILDREN_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_HASCHILDREN");
            failItem(idRef, failMessage, 1009);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            failItem(idRef, failMessage, 1007);
            // A missing item is counted as already removed, not as a failed remove, even though
            // failItem and addError still report it.
            m_updateInfo.getSummary().incrementAlreadyRemoved();
        }
        catch (ItemNotDeletedException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            failItem(idRef, failMessage, 1000);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        catch (final SelmevioException e)
        {
            handleJCRException();

            populateForFFDC(e, "removeDoc(idRef:" + idRef + ")", "PackageProcessor", new HashSet<Object>(Arrays
                    .asList(idRef)));

            final String failMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] {idRef});
            s_log.log(Level.WARNING, failMessage, e);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");

            failItem(idRef, failMessage, 1000);
            m_updateInfo.getSummary().incrementRemovesFailed();
        }
        
        if (isFinerLoggable)
        {
            s_log.exiting(getClass().getName(), "removeDoc");
        }
    }



    /**
     * Handle the document removal of the supplied document. It checks if there is a deletion summary document in the zip. If there is a deletion
     * summary supplied in the zip file for this document and the item's library is found, a soft delete is performed with that summary.
     * Otherwise we perform a permanent delete on the item.
     * @param reference Identity reference of the document being deleted
     */
    private void handleDocumentRemoval(DeploymentReference reference) throws
            ItemLockedException, DraftExistsException,
            ItemHasChildrenException, com.ibm.workplace.wcm.services.content.ItemNotFoundException,
            AuthorisationException, ReferentialIntegrityException,
            com.ibm.workplace.wcm.services.repository.RepositoryException,
            ItemNotDeletedException, SelmevioException {


        // This flag tests FINEST despite its name, so the entering and exiting trace of this
        // method appears only at FINEST, unlike removeDoc where it appears at FINER.
        boolean isFinerLoggable = s_log.isLoggable(Level.FINEST);
        if (isFinerLoggable) {
            s_log.entering(this.getClass().getName(), "handleDocumentRemoval", new Object[]{reference});
        }

        // Delete existing deletion summary documents for the item
        if (ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID
                (ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                        reference.getID()) != null) {
            if (isFinerLoggable) {
                s_log.finest("Deleting existing deletion summary");
            }
            contentService.deleteDeletionDocumentSummary(reference);
        }

        DeletionDocumentSummary summary = null;
        // The summary stays null unless the package holds a DeletionDocumentSummary for this
        // reference.
        if (m_packageResourceAssembler.getControllableFromZip(reference, null, false,
                true) instanceof DeletionDocumentSummary) {
            // get the deleted document summary
            summary = (DeletionDocumentSummary) m_packageResourceAssembler.getControllableFromZip(
                    reference, null, false, true);
        }

                // Try to get the library of the item
                Library library = null;
       // A missing library entry leaves library null, which forces the permanent delete below even
       // when the package holds a summary.
       try {
            library = getItemLibrary(reference.getID());
        }
        catch (EntryMissingException e) {
            // the library could not be found, it stays null
        }


        // A soft delete needs both the summary from the package and the item's library; lacking
        // either, the item is permanently deleted.
        if (summary != null && library != null) {
            // A deletion document exists so use soft delete
            if (isFinerLoggable) {
                s_log.finest("Performing soft delete with existing document summary to go into library " +
                        library.getName());
            }
            // Both deletes here use getAdminContext() rather than the replicator context held in
            // m_context.
            contentService.softDeleteForSyndication(getAdminContext(), reference, library, summary);
        }
        else
        {
            if (isFinerLoggable) {
                    s_log.finest("Performing permanent delete, deletion summary is " +
                            (summary == null ? "null" : "not null") + ", library is " +
                            (library == null ? "null" : "not null"));
            }
            try {
                // Library may be null here when getItemLibrary found no entry; the permanent
                // delete is attempted anyway.
                contentService.permanentDelete(getAdminContext(), reference, library);
            }
            catch (SelmevioException ae) {
                // Failures of this permanent delete are logged here and not rethrown, so removeDoc
                // still counts the item in removesThisRun after this method returns.
                populateForFFDC(ae, "handleDocumentRemoval(idRef:" + reference + ")", "PackageProcessor",
                        new HashSet<Object>(Arrays.<Controllable>asList(summary, library)));
                s_log.log(Level.SEVERE, ae.getMessage(), ae);
            }
        }
        if (isFinerLoggable) {
            s_log.exiting(this.getClass().getName(), "handleDocumentRemoval");
        }
    }

}
