package com.selmevio.deployment.subscriber;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.util.ManagerStrategy;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.PurgeItemException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.References;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

import javax.jcr.Node;

/**
 * Applies incoming deployment packages on the subscriber.
 */
public class PackageProcessor {

    /** The logger instance. */
    private static Logger s_log;

    /** This resource's class name for logging. */
    private static final String LOG_CLASS = PackageProcessor.class.getName();
    
    /** This class logger instance. */
    static {
	// A single logger is shared by all instances.
	s_log = WCMLogger.getLogger(PackageProcessor.class);
    }

    /**
     * The live item gatherers; a library whose gatherer capability is in this list is live.
     */
    private List<String> m_liveItemGatherers;

    /** Access context of the replicator user with the administrator profile. */
    private final AccessContext m_context = new AccessContext( ((UserManagementService) WCMServiceManager.getService( UserManagementService.class ))
            .getReplicatorUser(), DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(), -1 );

    /** Manager strategy. */
    private final ManagerStrategy m_strategy;

    /** Package resource assembler implementation. */
    private final PackageAssembler m_packageResourceAssembler;

    /** Task (info) where the update actually occurs. */
    private final SubscriberTaskManager.UpdateTask m_task;

    /** The subscription being updated information. */
    private SubscriptionUpdateInfo m_updateInfo;

    /** Import report object */
    private PackageProcessorReport m_report;

    /**
     * Clears the references to the specified item and then removes it.
     *
     * When no docs list is given, all references are cleared.  Otherwise only the references
     * from items in the docs list are cleared; if another referer is found, or a reference
     * cannot be cleared, the item is added to the deferred removals list (when one is given)
     * and is not removed now.
     */
    public void removeReferences( final DeploymentReference idRef, final List<DeploymentReference> docs, final List<DeploymentReference> deferredRemovals ) {

        Trace.entering( LOG_CLASS, "removeReferences(idRef, docs, isDeffered)", new Object[] { idRef } );

        try {

            ReferentialIntegrityService refIntService = (ReferentialIntegrityService) WCMServiceManager.getService( ReferentialIntegrityService.class );

            // This stays true unless a reference forces the removal to be deferred.
            boolean removeNow = true;

            References refs = refIntService.getReferences( idRef, AccessContext.SYSTEM_ACCESS );
            // The loop stops at the first deferral, so idRef is added to deferredRemovals at most
            // once per call.
            for (Iterator refIt = refs.getReferences().iterator(); refIt.hasNext();) {

                ControllableReference ref = (ControllableReference) refIt.next();

                if ( s_log.isLoggable( Level.FINEST ) ) {

                    s_log.log( Level.FINEST, "refererID=" + ref.getRefererID() ); //$NON-NLS-1$
                }

                // no docs list: clear all references
                if ( docs == null ) {

                    // a reference that is not clearable is only warned about
                    if (ref.setClear( true ) == 7) {
                        Trace.warn( LOG_CLASS, "{0}: Reference not clearable , item: {1} , referer: {2}", new Object[] { "removeReferences(idRef, docs, isDeffered)", idRef, ref.getRefererID() } ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }

                    s_log.log( Level.FINEST, "clearing all references =" + ref.getDisplayName(null) ); //$NON-NLS-1$

                }

                // referer is in the docs list: clear the reference
                else if (docs.contains( ref.getRefererID())) {

                    // A return code of 7 is treated here as not clearable, just as in the branch
                    // above.
                    int refSetClearReturnCode = ref.setClear( true );

                    // If no deferred list is given, an unclearable reference does not stop the
                    // removal, and the item is still removed below.
                    if (refSetClearReturnCode == 7) {

                        // reference not clearable: defer the removal if a deferred list is given
                        Trace.fine( LOG_CLASS, "{0}: Reference not clearable , item: {1} , referer: {2}", new Object[] { "removeReferences(idRef, docs, isDeffered)", idRef, ref.getRefererID() } ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                        if (deferredRemovals != null) {
                            deferredRemovals.add( idRef );
                            removeNow = false;
                            break;
                        }

                    }

                    if (s_log.isLoggable( Level.FINEST )) {
                        s_log.log( Level.FINEST, "clearing reference=" + ref.getDisplayName(null) ); //$NON-NLS-1$
                    }

                }
                // referer is not in the docs list: defer the removal
                else if (deferredRemovals != null){

                    if ( s_log.isLoggable( Level.FINEST ) ) {
                        s_log.log( Level.FINEST, "Adding item for the deferredRemovals list" + idRef ); //$NON-NLS-1$
                    }

                    // With an empty but non-null docs list, every referer lands here. When
                    // deferredRemovals is null, the reference is left alone and removal is still
                    // attempted.
                    deferredRemovals.add( idRef );
                    removeNow = false;
                    break;

                }

            }

            // On deferral this block is skipped, so neither modifyReferences nor the removal runs,
            // even for references marked clear earlier in the loop.
            if (removeNow) {

                refs.modifyReferences();

                // Workspace caches are cleared after the references are modified and before the
                // item is removed. Keep this order when changing the steps.
                ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();

                // The two failures are reported differently. A referential integrity error counts
                // a failed remove, calls handleJCRException and fails the item with 1001 and the
                // message key. A purge error does neither of the first two and fails the item with
                // 1000 and the formatted message.
                try {
                    removeDoc( idRef );
                } catch (ReferentialIntegrityException e) {
                    populateForFFDC( e, "removeReferences(idRef: " + idRef + "docs" + docs + ")", "PackageProcessor", new HashSet<>( Arrays.asList( refs ) ) );  //$NON-NLS-1$ //$NON-NLS-2$
                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_REFINT_1", new Object[] { idRef } ); //$NON-NLS-1$
                    s_log.log( Level.WARNING, message );
                    s_log.log( Level.FINEST, message, e );

                    m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_DELETE_REFINT" );
                    m_updateInfo.getSummary().incrementRemovesFailed();
                    handleJCRException();

                    // item failed to delete due to referential integrity
                    failItem(idRef, "SYND_ITEMERROR_FAILED_TO_DELETE_REFINT", 1001);

                } catch (PurgeItemException e) {
                    populateForFFDC( e, "removeReferences(idRef: " + idRef + "docs" + docs + ")", "PackageProcessor", new HashSet<>( Arrays.asList( refs ) ) );  //$NON-NLS-1$ //$NON-NLS-2$
                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_REFINT_1", new Object[] { idRef } ); //$NON-NLS-1$
                    // item failed to be purged
                    failItem(idRef,
                            message,
                            1000);

                    s_log.log( Level.WARNING, message, e );

                    m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_DELETE_REFINT", 1000 );

                }

            }

        } catch (WCMServiceUnavailableException e) {
            // When a service is missing, the item is neither removed nor deferred, and the failure
            // is logged only at FINE.
            String message = ResourceBundleUtils.getFormattedString( "com.selmevio.pluto.workflow.workflowbundle", "FAIL_TO_RETRIEVE_SERVICES", new Object[] { e.getMessage() } ); //$NON-NLS-1$

            if ( s_log.isLoggable( Level.FINE ) ) {
                s_log.log( Level.FINE, message );
            }
        }

        Trace.exiting( LOG_CLASS, "removeReferences(idRef, docs, isDeffered)" );
    }

    /**
     * Removes the given draft items from the repository, stopping when the task is destroyed.
     *
     * @param p_yesDraftItems list of items to remove
     */
    private void removeDraftItemsFromRepository( List<DeploymentReference> p_yesDraftItems ) {

        boolean isLogEnabled = s_log.isLoggable( Level.FINER );

        if ( isLogEnabled ) {
            s_log.entering( getClass().getName(), "removeDraftItemsFromRepository", p_yesDraftItems ); //$NON-NLS-1$
        }
        if ( m_report != null ) {
            m_report.addStartMessage( "REPORT_START_REMOVE_DRAFT_ITEMS_2", p_yesDraftItems );
        }

        int count = 0;

        // The destroyed flag is checked before each item. Once the task is destroyed the remaining
        // items are skipped, but the end message is still reported.
        for (Iterator<DeploymentReference> iterator = p_yesDraftItems.iterator(); iterator.hasNext() && m_task.isDestroyed() == false;) {

            // count is 1-based, so the log shows "3 of 10" for the third of ten items.
            count++;

            DeploymentReference item = iterator.next();

            if ( isLogEnabled ) {
                s_log.finer( "removeDraftItemsFromRepository() - Removing draft item with id - " + item
                        + " (" + count + " of " + p_yesDraftItems.size() + ")" +
                        " Free memory: " + Runtime.getRuntime().freeMemory() );
            }

            removeDraftDoc( item );
            // jcrOperationOccurred is called once for each item removed.
            jcrOperationOccurred();
        }

        if ( m_report != null ) {
            m_report.addEndMessage( "REPORT_END_REMOVE_DRAFT_ITEMS_2" );
        }

        if ( isLogEnabled ) {
            s_log.exiting( getClass().getName(), "removeDraftItemsFromRepository", p_yesDraftItems ); //$NON-NLS-1$
        }
    }

    /**
     * Permanently deletes each item in the list together with all its children,
     * stopping when the task is destroyed.
     *
     * @param p_items the references to delete
     */
    private void moveDraftItemsInRepository( List p_items ) {

        boolean isLogEnabled = s_log.isLoggable( Level.FINER );
        if ( isLogEnabled ) {
            s_log.entering( getClass().getName(), "moveDraftItemsInRepository", p_items ); //$NON-NLS-1$
        }
        if ( m_report != null ) {
            m_report.addStartMessage( "REPORT_START_MOVE_DRAFT_ITEMS_2", p_items );
        }

        int count = 0;

        // Same stop rule as the draft removal loop: items left when the task is destroyed are not
        // touched.
        for (Iterator iterator = p_items.iterator(); iterator.hasNext() && m_task.isDestroyed() == false;) {

            count++;

            DeploymentReference item = (DeploymentReference) iterator.next();

            if ( isLogEnabled ) {
                s_log.finer( "moveDraftItemsInRepository() - Moving draft item with id - " + item
                        + " (" + count + " of " + p_items.size() + ")" +
                        " Free memory: " + Runtime.getRuntime().freeMemory() );
            }

            // The item is deleted by ID together with all its children, one call per list entry.
            SyndicationUtils.permantlyDeleteItemAndAllChildren( item.getID() );
            jcrOperationOccurred();
        }

        if ( m_report != null ) {
            m_report.addEndMessage( "REPORT_END_MOVE_DRAFT_ITEMS_2" );
        }

        if ( isLogEnabled ) {
            s_log.exiting( getClass().getName(), "moveDraftItemsInRepository" ); //$NON-NLS-1$
        }

    }

    /**
     * Saves the item with the given id.  The item is first removed from p_toAdd.  When its
     * parent node does not exist yet but the parent is in p_toAdd, the parent chain is saved
     * first.  If the parent cannot be resolved the item is failed.
     *
     * @param p_uuid    ID to operate against
     * @param p_toAdd   The incoming items, keyed by ID
     * @return true on success
     */
    private boolean saveItemAndParents( String p_uuid, Map p_toAdd ) {

        boolean isLogEnabled = s_log.isLoggable( Level.FINER );
        boolean isFinestLogEnabled = s_log.isLoggable( Level.FINEST );

        if ( isLogEnabled ) {
            s_log.entering( getClass().getName(), "saveItemAndParents", new Object[] {p_uuid, Integer.valueOf(p_toAdd.size())} ); //$NON-NLS-1$
        }

        // The item is taken out of p_toAdd before anything else, so p_uuid must be a key there.
        // Because the map shrinks by one on every level, the recursion always ends, even when two
        // items name each other as parent.
        DeploymentReference idRef = (DeploymentReference) p_toAdd.remove( p_uuid );
        Node node = null;

        Node parentNode = getNode( idRef.getParentId() );

        if (parentNode != null) {

            if ( isFinestLogEnabled ) {
                s_log.finest( "saveItemAndParents() - Parent node exists, saving new item " + idRef); //$NON-NLS-1$
            }

            // p_toAdd.keySet() is a view of the items still waiting to be saved. This item is
            // already gone from it.
            return saveNewItem( idRef, parentNode, p_toAdd.keySet() );

        } else if ( p_toAdd.containsKey( idRef.getParentId() ) ) {

            if ( isFinestLogEnabled ) {
                s_log.finest( "saveItemAndParents() - Parent node does not exist, but is contained " +
                        "within the list of existing items for item "  + idRef ); //$NON-NLS-1$
            }

            // save the parent, will keep going up the chain, then come back and save the next level
            if( saveItemAndParents( idRef.getParentId(), p_toAdd ) ) {
                s_log.finest( "saveItemAndParents() - Successfully saved parents of item "+ idRef + "." +
                        " Now saving to repository."); //$NON-NLS-1$

                // The parent is looked up again because the first lookup returned null. If the
                // recursive save reported success but the node still cannot be found, the item
                // falls through to the failure path below.
                parentNode = getNode( idRef.getParentId() );
                if (parentNode != null) {
                    return saveNewItem( idRef, parentNode, p_toAdd.keySet() );
                }
            }

        }

        // Each level of the chain fails on its own. For a chain C under B under A where A's parent
        // cannot be found, A fails first, then B and C fail too, because their recursive calls
        // return false.
        if ( isLogEnabled ) {
            s_log.finer( "saveItemAndParents() - Unable to resolve parent chain for item "  + idRef); //$NON-NLS-1$
        }

        // we failed to save, eat it and log it
        String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_COULDNT_SAVE_ITEM_WITHOUT_PARENT_1", new Object[] { idRef } ); //$NON-NLS-1$
        com.ibm.workplace.wcm.services.content.ItemNotFoundException infe =
                new com.ibm.workplace.wcm.services.content.ItemNotFoundException( new IdentityReference( idRef.getParentId(), "" ), message ); //$NON-NLS-1$

        String sizeString;
        // Above 10 entries only the count is put into the FFDC text, so 25 pending items give "25"
        // rather than the whole map.
        if (p_toAdd.size() > 10) {
            sizeString = String.valueOf(p_toAdd.size());
        } else {
            sizeString = p_toAdd.toString();
        }
        populateForFFDC( infe, "saveItemAndParents(p_uuid: " + p_uuid + " p_toAdd size: " + sizeString + ")", "PackageProcessor", new HashSet<>( Arrays.asList( idRef, node ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
        s_log.warning( message );
        m_updateInfo.getSummary().addError( "SYND_ITEMERROR_PARENT_NOT_FOUND" );
        // ditch out of processing item, but this time specify the message ID
        failItem(idRef,
                "SYND_ITEMERROR_PARENT_NOT_FOUND",
                1015);

        if (isLogEnabled) {
            s_log.exiting( getClass().getName(), "saveItemAndParents", Boolean.valueOf(false) ); //$NON-NLS-1$
        }

        return false;
    }

    /*
     * Saves the item from temporary storage as a new item under the given parent node.
     * Failures are logged and reported; processing continues.
     */
    private boolean saveNewItem( final DeploymentReference p_itemReference, final Node p_parentNode, final Set p_toAdd ) {

        boolean isLogEnabled = s_log.isLoggable( Level.FINER );

        Controllable doc = null;
        ZipFile zipFile = null;
        boolean isSaved = false;

        try {

            if ( isLogEnabled ) {
                s_log.entering( getClass().getName(), "saveNewItem", new Object[] {p_itemReference, p_parentNode} ); //$NON-NLS-1$
            }
            Identity docIdForPain = null;

            try {

                // The item comes from temporary storage. When it or its reference is null, no
                // resources are relinked. When doc itself is null, nothing is saved and false is
                // returned.
                doc = (Controllable) m_strategy.get( p_itemReference );
                if (doc == null || doc.extractReference() == null) {
                    // nothing to do
                } else {

                    // relink the item's resources to the package resources
                    zipFile = m_packageResourceAssembler.relinkControllableResources( doc, null );

                }

            } catch (IOException e) {

                String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[] { e.toString() } ); //$NON-NLS-1$
                s_log.log( Level.WARNING, message, e );
                m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_FETCH" );

                return (false);

            }

            if (doc != null) {

                if (p_itemReference.isCheckedOut()) {

                    // for a checked out item, workflow actions in status 2 are set to status 5
                    if (doc.containsControl( WorkflowControl.class )) {
                        WorkflowControl workflowCtrl = (WorkflowControl) doc.getControl( WorkflowControl.class );

                        Iterator wfIt = workflowCtrl.getActionTracker().getActionMap().values().iterator();
                        Map hash = null;
                        while (wfIt.hasNext()) {
                            hash = (Map) wfIt.next();
                            // Every action map must hold an Integer under "Status", because a
                            // missing value fails on unboxing. Statuses are changed before the
                            // save, so the saved item carries the new values.
                            if (((Integer) hash.get( "Status" )) == 2) { //$NON-NLS-1$
                                hash.put( "Status", 5 ); //$NON-NLS-1$
                            }
                        }

                    }

                }

                isSaved = repositorySaveNew( p_itemReference, doc, p_parentNode, p_toAdd );

                if (isSaved) {

                    // if saved, then set to not virtual (is real)
                    doc.setVirtual( false );

                    if (p_itemReference.getVersionInfoControl() != null) {

                        // Checkout is tried only for the top-most, not deleted version that is
                        // checked out. It is skipped when the parent belongs to a live library.
                        if ((p_itemReference.getVersionInfoControl().isTopMost() == true) && (p_itemReference.getVersionInfoControl().isDeleted() == false)) {

                            if (p_itemReference.getVersionInfoControl().isCheckedOut()) {

                                try {

                                    if (!isLive( p_parentNode )) {
                                        VersioningService versionSvc = (VersioningService) WCMServiceManager.getService( VersioningService.class );
                                        versionSvc.checkout( m_context, p_itemReference );
                                    }

                                } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
                                    // A failed checkout does not undo the save. isSaved stays true
                                    // and only an error is added to the summary.
                                    handleJCRException();

                                    // the item is checked out, yet we can't check it out, so log it with the doc ID
                                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_CANT_FIND_DOCUMENT_TO_CHECKOUT_1", new Object[] { p_itemReference.getID() } ); //$NON-NLS-1$
                                    populateForFFDC( e, "saveNewItem(idRef:" + p_itemReference + "p_parentNode" + p_parentNode + ")", "PackageProcessor", new HashSet<>( Arrays.asList( p_itemReference, doc ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
                                    s_log.log( Level.WARNING, message, e );
                                    m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_CHECKOUT" );

                                } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                                    handleJCRException();

                                    // the item is checked out, yet we can't check it out, so log it
                                    populateForFFDC( e, "saveNewItem(idRef:" + p_itemReference + "p_parentNode" + p_parentNode + ")", "PackageProcessor", new HashSet<>( Arrays.asList( p_itemReference, doc ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
                                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_CHECKOUT_DOCUMENT_1", new Object[] { p_itemReference } ); //$NON-NLS-1$
                                    s_log.log( Level.WARNING, message, e );
                                    m_updateInfo.getSummary().addError( "SYND_ITEMERROR_FAILED_TO_CHECKOUT" );
                                }

                            }

                        }

                    }

                }

            }

            // Removal from temporary storage is tried only after a successful save. A failure here
            // is logged and does not change the result.
            if (isSaved) {
                try {

                    // remove from temporary storage
                    m_strategy.remove( docIdForPain );

                } catch ( IOException e ) {

                    String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_UNABLE_TO_REMOVE_FROM_LOCAL_STORAGE_1", new Object[] {docIdForPain} ); //$NON-NLS-1$
                    s_log.warning( message );
                    if ( s_log.isLoggable( Level.FINE ) ) {
                        s_log.log( Level.WARNING, message, e );
                    }
                }
            }

        } finally {
            // This runs on every path, including the early return on an IOException. zipFile stays
            // null when no relink took place, and doc may be null.
            jcrOperationOccurred();
            m_packageResourceAssembler.closeZipFile( zipFile );
            m_packageResourceAssembler.deleteZipFile( doc, null );
        }

        return isSaved;
    }

    private boolean isLive(final Node p_node) {

        if ( s_log.isLoggable( Level.FINER ) ) {
            // p_node may be null here. Only its UUID is logged, and the null is passed on to the
            // library lookup.
            s_log.entering("PackageProcessor", "isLive()", (p_node == null) ? null : p_node.getUUID());
        }

        boolean isLive = false;

        LibraryService libraryService = (LibraryService) WCMServiceManager.getService(LibraryService.class);
        // A node outside any library is never live.
        Library library = libraryService.getLibraryForNode(p_node);

        if (library != null) {

            if ( s_log.isLoggable( Level.FINEST ) ) {
                s_log.finest( "library is " + library.getId() );
            }

            // When the capability is missing, null is looked up in the list. m_liveItemGatherers
            // must be set before the first call.
            String liveItemGatherer = (String) library.getCapabilities().get("admin.live.item.gatherer");
            if (m_liveItemGatherers.contains(liveItemGatherer)) {
                isLive = true;
            }

        }

        if ( s_log.isLoggable( Level.FINER ) ) {
            s_log.exiting( "PackageProcessor", "isLive()", Boolean.valueOf( isLive ) );
        }
        return isLive;
    }
}
