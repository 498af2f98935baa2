package com.selmevio.deployment.subscriber;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.Positionable;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.util.ManagerStrategy;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.PurgeItemException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.io.Serializable;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a set of deployment items, which are being deployed to this deployment target. The processor aggregates the
 * set of deployment items together with a report of processing and deployment status for those reference items.
 */
public class PackageProcessor {

    /**
     * standard Logger for WCM
     */
    private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);

    /**
     * log class name
     */
    private static final String LOG_CLASS = PackageProcessor.class.getName();

    /**
     * Set of moved items (stores just ids of items+children) by syndication during this session
     */
    private final Set<String> m_movedBySyndication = new HashSet<String>();

    /**
     * stores a list of renamed items. It gets populated in moveItemsInRepository() when a duplicate name exception
     * occurs while moving an item into a new place.
     */
    private final List<RenamedItem> m_renamedItems = new ArrayList<RenamedItem>();

    /**
     * Represent the access context which need to be provided before deploying items using the content service
     */
    private final AccessContext m_context = new AccessContext(
            ((UserManagementService) WCMServiceManager.getService(UserManagementService.class)).getReplicatorUser(),
            DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(), -1);

    /**
     * Instance of subscriptions's manager strategy which know how to retrieve doc items from temporary storage local to
     * our system
     */
    private final ManagerStrategy m_strategy;

    /**
     * SubscriberTaskManager's update task instance which is running this package processor
     */
    private final SubscriberTaskManager.UpdateTask m_task;

    /**
     * Store the update Info for this subscription
     */
    private SubscriptionUpdateInfo m_updateInfo;

    /**
     * Store the status stream for this subscription
     */
    private PackageProcessorReport m_report;

    /**
     * Handle to the content service used for updating JCR items
     */
    private final ContentService contentService = ((ContentService) WCMServiceManager.getService(ContentService.class));

    /**
     * Store information about ALL the items currently being added (includes dupes). This helps us figure if we have an
     * item marked to be added during the update operation, so that permanently deleting an item does not delete
     * anything that is to be updated in this same update operation
     * 
     */
    private final Map<String, DeploymentReference> m_allItemsToBeAdded = new HashMap<String, DeploymentReference>();

    /**
     * Stores renamed items by us
     */
    public static final class RenamedItem implements Formattable {

        /**
         * Holds the reference of an item renamed to its id and the name it had before. The
         * constructor logs the rename at FINER.
         */
        DeploymentReference m_idRef;
        String m_originalName;

        public RenamedItem(DeploymentReference idRef, String originalName) {
            this.m_idRef = idRef;
            this.m_originalName = originalName;

            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("Renaming item named " + originalName + " to its uuid " + idRef.getID() + ", type="
                        + idRef.getType());
            }
        }

        @Override
        public String toString() {
            return "m_idRef: " + m_idRef + " m_originalName: " + m_originalName;
        }

        /**
         * For FFDC
         */
        public void formatTo(IncidentStream is) {

            // Writes the same text as toString into the FFDC incident stream.
            is.write(toString(), getClass());

        }

    }

    /**
     * Helper method to find out if the parent of a given reference item exists either in the repository or is slated to be
     * added during this update passs
     * 
     * @param idRef -
     *            The reference parent's child to look for its parent
     * @return True if a parent can be found or false otherwise
     */
    private boolean parentExists(final DeploymentReference idRef) {

        boolean exists = false;

        try {
            // Both lookups run inside runAsPrivileged. The parent counts as existing if the
            // payload lists it or the system workspace holds it. An SelmevioException is logged and
            // the answer stays false.
            exists = ((PACService) WCMServiceManager.getService(PACService.class))
                    .runAsPrivileged(new PrivilegedExceptionAction<Boolean>() {

                        public Boolean run() throws Exception {

                            boolean exists = false;

                            // obtain the parent's identity reference as string
                            final String pId = idRef.getParentId();

                            // check if the parent is slated to be added during this update cycle
                            // or already exists in the system workspace
                            if (ActiveSubscription.getPayload().containsReference(pId)
                                    || ((RepositoryService) WCMServiceManager.getService(RepositoryService.class))
                                            .contains(ServiceLayerManager.getWorkspaceManager()
                                                    .getSystemWorkspace(), idRef.getParentId())) {
                                exists = true;
                            }
                            return exists;
                        }

                    }).booleanValue();
        }
        catch (SelmevioException e) {
            Trace.log("PackageProcessor", Level.SEVERE, e.getMessage(), e);

        }
        return exists;

    }

    /**
     * Updates the given drafts in the repository.
     * 
     * @param draftsToBeUpdated
     *            list of drafts to be updated
     */
    private void updateDraftsInRepository(List draftsToBeUpdated) {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(getClass().getName(), "updateDraftsInRepository", draftsToBeUpdated);
        }

        // The report is optional; when it is null, no start or end messages are written.
        if (m_report != null) {
            m_report.addStartMessage("REPORT_START_UPDATE_DRAFT_ITEMS_2", draftsToBeUpdated);
        }

        int count = 0;
        // Stops as soon as the task is destroyed; the end message is still reported for the drafts
        // handled so far.
        for (Iterator i = draftsToBeUpdated.iterator(); i.hasNext() && !m_task.isDestroyed();) {
            final DeploymentReference idRef = (DeploymentReference) i.next();
            // The count only feeds the progress log line.
            count++;
            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("updateDraftsInRepository() - Updating draft in repository (" + count + " of "
                        + draftsToBeUpdated.size() + ") - Free memory: " + Runtime.getRuntime().freeMemory());
            }

            // Every draft counts exactly once, as either an update to an existing item or a failed
            // update.
            final boolean updateResult = updateDraftItem(idRef);
            if (updateResult) {
                m_updateInfo.getSummary().incrementUpdatesToExistingItems();
            }
            else {
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }

            // Called once per draft, whatever the update result.
            jcrOperationOccurred();
        }

        if (m_report != null) {
            m_report.addEndMessage("REPORT_END_UPDATE_DRAFT_ITEMS_2");
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(getClass().getName(), "updateDraftsInRepository");
        }
    }

    /**
     * Handles the removal of deferred items, making repeated passes until none remain, no progress is made or the
     * maximum number of passes is exceeded.
     * 
     * @param p_defReferences
     *            list of deferred items for removal
     */
    private void removeDeferredItemsFromRepository(List<DeploymentReference> p_defReferences) {
        Trace.entering(LOG_CLASS, "removeDeferredItemsFromRepository(p_defReferences)", new Object[] { p_defReferences });

        List<DeploymentReference> stillHaveDeferredRefs = p_defReferences;
        int lastEntryCount = 0;
        // An empty input list skips every pass; only the trace entry and exit are written.
        if (!stillHaveDeferredRefs.isEmpty()) {
            if (Trace.doTrace(LOG_CLASS)) {
                Trace.finer(LOG_CLASS,
                        "{0}: Begin processing deferred removals, amount of deferred removals is {1}",
                        new Object[] { "removeDeferredItemsFromRepository(p_defReferences)",
                                Integer.valueOf(stillHaveDeferredRefs.size()) });
            }
            int pass = 0;
            // Each pass feeds the previous pass's deferrals back in. The loop ends when a pass
            // defers nothing, or when it defers exactly as many items as it was given. It also
            // ends once the pass numbered 201 has run: the limit test comes after each removal, so
            // at most 202 removal passes run. For example, 5 deferred items that leave 3 and then
            // 3 again end after the second pass plus one final call.
            for (;;) {
                lastEntryCount = stillHaveDeferredRefs.size();

                // A fresh list each pass collects only what this pass defers.
                List<DeploymentReference> nowHaveDeferredRefs = new ArrayList<DeploymentReference>();
                if (Trace.doTrace(LOG_CLASS)) {
                    Trace.finer(LOG_CLASS, "{0}: Pass {1} of Removing deferred items from repository",
                            new Object[] { "removeDeferredItemsFromRepository(p_defReferences)", Integer.valueOf(pass) });
                }
                removeItemsFromRepository(stillHaveDeferredRefs, nowHaveDeferredRefs);

                if (nowHaveDeferredRefs.isEmpty()) {
                    Trace.finer(LOG_CLASS, "{0}: No more deferred removals exiting",
                            new Object[] { "removeDeferredItemsFromRepository(p_defReferences)" });
                    break;
                }
                else if (nowHaveDeferredRefs.size() == lastEntryCount) {
                    Trace.finer(LOG_CLASS,
                            "{0}: Size of deferred list is same as previous pass , no more removals can be performed",
                            new Object[] { "removeDeferredItemsFromRepository(p_defReferences)" });
                    // We can't seem to remove these, try again without deferral
                    // processing for good
                    removeItemsFromRepository(nowHaveDeferredRefs, null);
                    // This final call passes null as the deferral list, so removeReferences gets
                    // no list to collect into. The loop ends whatever the outcome of this call.
                    break;
                }
                else if (pass > 200) {
                    Trace.log(LOG_CLASS, Level.SEVERE,
                            "Maximum passes (200) for removing deferred items exceed , Exiting...");
                    break;
                }
                else {
                    if (Trace.doTrace(LOG_CLASS)) {
                        Trace.finer(LOG_CLASS,
                                "{0}: Have to make another pass number of deferred removals is now {1}",
                                new Object[] { "removeDeferredItemsFromRepository(p_defReferences)",
                                        Integer.valueOf(nowHaveDeferredRefs.size()) });
                    }
                    pass++;
                    // The deferrals of this pass become the input of the next one, so items
                    // removed in this pass are not tried again.
                    stillHaveDeferredRefs = nowHaveDeferredRefs;
                    continue;
                }
            }
        }
        Trace.exiting(LOG_CLASS, "removeDeferredItemsFromRepository(p_defReferences)");

    }

    /**
     * Removes all of the items scheduled for removal from the repository.
     * 
     * @param itemsToBeRemoved
     *            items to remove
     * @param defferedForLaterRemoval
     *            collects items whose removal has to be deferred, may be null
     */
    private void removeItemsFromRepository(List<DeploymentReference> itemsToBeRemoved,
            List<DeploymentReference> defferedForLaterRemoval) {

        boolean fine = s_log.isLoggable(Level.FINER);
        boolean finest = s_log.isLoggable(Level.FINEST);
        if (fine) {
            Trace.entering(LOG_CLASS, "removeItemsFromRepository(docs, deferred)", new Object[] { itemsToBeRemoved,
                    defferedForLaterRemoval });
        }

        // The list is reordered before anything is reported or removed, so the report start
        // message and the removal order both use the reordered list.
        itemsToBeRemoved = SyndicationUtils.orderRemovesList(itemsToBeRemoved);

        if (m_report != null) {
            m_report.addStartMessage("REPORT_START_REMOVE_ITEMS_2", itemsToBeRemoved);
        }

        int count = 0;
        // The loop stops as soon as the task is destroyed, leaving the remaining items untouched.
        // The end message is still added to the report.
        for (final Iterator i = itemsToBeRemoved.iterator(); i.hasNext() && !m_task.isDestroyed();) {
            count++;
            final DeploymentReference idRef = (DeploymentReference) i.next();

            try {
                // Items flagged as moved never reach removeDoc; they are either deleted with all
                // their children or left alone. Only moveItemsInRepository adds to
                // m_movedBySyndication, so only items it moved earlier in this session are spared
                // that way.
                if (idRef.isMoved()) {

                    if(finest){
                        Trace.finest(LOG_CLASS, "item was flagged moved");
                        Trace.finest(LOG_CLASS, "m_movedBySyndication has {0}", new Object[]{m_movedBySyndication});
                    }
                    // No need to delete the item if it was moved by syndication in this session
                    // or is to be added during this update
                    if (!m_movedBySyndication.contains(idRef.getID())
                            && !m_allItemsToBeAdded.containsKey(idRef.getID())) {

                        if (finest) {
                            s_log.finest("About to remove item and ALL its children, item:" + idRef);
                            for (final Iterator iter = m_allItemsToBeAdded.values().iterator(); iter.hasNext();) {
                                s_log.finest("toAdd has elments: " + (DeploymentReference) iter.next());
                            }
                        }

                        // permanently delete the item and its children out of the repository
                        SyndicationUtils.permantlyDeleteItemAndAllChildren(idRef.getID());

                        // We always count this as update to existing item
                        m_updateInfo.getSummary().incrementUpdatesToExistingItems();
                    }
                }
                else {
    
                    if (fine) {
                        Trace.finer(LOG_CLASS,
                                "{0} - Removing item with id {1} from the repository ({2} of {3}) - Free memory: {4}",
                                new Object[] { "removeItemsFromRepository(docs, deferred)", idRef,
                                        Integer.valueOf(count), Integer.valueOf(itemsToBeRemoved.size()),
                                        Long.valueOf(Runtime.getRuntime().freeMemory()) });
                    }
    
                    removeDoc(idRef);
                }
            }
           
            catch (ReferentialIntegrityException rie) {
                // handle the error as we specify in the remove doc
                removeReferences(idRef, itemsToBeRemoved, defferedForLaterRemoval);
            }
            catch (PurgeItemException pie) {

                // A purge failure fails only this item: it is not deferred, and the loop goes on
                // with the next item.
                populateForFFDC(pie, "removeItemsFromRepository", "PackageProcessor", new HashSet<Object>(Arrays
                        .asList(new DeploymentReference[] { idRef })));

                // Currently we can't delete the item.
                // Log an error and continue.
                String message = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                        "SERV_FAILED_TO_REMOVE_ITEM_REFINT_1", new Object[] { idRef });
                
                failItem(idRef, message, 1000);                
                s_log.log(Level.WARNING, message, pie);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_REFINT");
            }

            // Called once per item, whether the removal succeeded, was deferred or failed.
            jcrOperationOccurred();
        }
        if (m_report != null) {
            m_report.addEndMessage("REPORT_END_REMOVE_ITEMS_2");
        }
        if (fine) {
            Trace.exiting(LOG_CLASS, "removeItemsFromRepository(docs, deferred)");
        }
    }

    /**
     * Moves a list of synchronized items in the repository. Items whose parent can neither be found in the repository
     * nor is to be added are permanently deleted together with their children.
     * 
     * @param draftsToBeUpdated
     *            list of items to be moved
     */
    private void moveItemsInRepository(List<DeploymentReference> draftsToBeUpdated) {

        boolean fine = s_log.isLoggable(Level.FINER);

        if (fine) {
            s_log.entering(getClass().getName(), "moveItemsInRepository", draftsToBeUpdated);
        }

        if (m_report != null) {
            m_report.addStartMessage("REPORT_START_MOVE_ITEMS_2", draftsToBeUpdated);
        }

        int count = 0;
        for (final Iterator i = draftsToBeUpdated.iterator(); i.hasNext() && !m_task.isDestroyed();) {
            final DeploymentReference idRef = (DeploymentReference) i.next();

            // obtain the parent's identity reference as string
            final String parentId = idRef.getParentId();

            // check if the parent of the current item exists in the repository.
            boolean parentExists = false;
            // A null parent id skips the repository lookup and counts as a missing parent. The
            // parent is looked up in the current workspace, while the item itself is looked up in
            // the system workspace below.
            parentExists = parentId != null
                    && ((RepositoryService) WCMServiceManager.getService(RepositoryService.class)).contains(
                            ServiceLayerManager.getWorkspaceManager().getWorkspace(), parentId);

            // check if the parent is slated to be added during this update cycle.
            boolean parentToBeAdded = ActiveSubscription.getPayload().containsReference(parentId);
            
            
            {
	            // to see if item exists in the system workspace
            boolean exists = ((RepositoryService) WCMServiceManager.getService(RepositoryService.class)).contains(
                    ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), idRef);

            // With the parent neither in the workspace nor due to be added, the item has nowhere
            // to go. If the parent is due to be added, or the item is missing from the system
            // workspace, neither branch runs and only jcrOperationOccurred follows.
            if ((!parentExists && !parentToBeAdded)) {

                if (fine) {
                    s_log
                            .finer("moveItemsInRepository() - parent of item " + idRef
                                    + " is not found. Going to delete the item and its children");
                }
                // Permanently delete the current item and its children
                SyndicationUtils.permantlyDeleteItemAndAllChildren(idRef.getID());
            }
            else if (parentExists && !parentToBeAdded && exists) {

                // the item and its new parent both exist, so the item can be moved

                Controllable controllableToBeMoved = null;
                // The finally block removes the temporary copy whether or not reading it
                // succeeded.
                try {
                    // obtain the the transfered item
                    controllableToBeMoved = (Controllable) m_strategy.get(idRef);
                }
                catch (IOException e) {
                    String err = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                            "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[] { e.toString() });
                    s_log.log(Level.WARNING, err, e);
                    failItem(idRef, "SYND_ITEMERROR_FAILED_TO_TRANSFORM", 1012);
                    m_updateInfo.getSummary().addError(err);
                    // The finally block still runs before this continue, but jcrOperationOccurred
                    // is skipped for this item.
                    continue;
                }
                finally {
                    try {
                        // tell the manager to remove the item from local storage
                        m_strategy.remove(idRef);
                    }
                    catch (IOException e) {
                        String err = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                                "SERV_UNABLE_TO_REMOVE_FROM_LOCAL_STORAGE_1", new Object[] { idRef });
                        s_log.log(Level.WARNING, err, e);
                    }
                }

                // A null result from the strategy leaves the item unmoved and changes no summary
                // counter.
                if (controllableToBeMoved != null) {

                    // implode the parent's identity reference
                    IdentityReference newParent = DataLayerManager.getTransformerUtils().implodeIdentityReference(parentId);

                    // now move the item into the given workspace
                    try {
                        if (controllableToBeMoved instanceof Positionable) {

                            // The item keeps its current numeric position under the new parent.
                            // The parent reference pairs the raw parent id with the type class
                            // taken from the imploded reference; for example, a stored position of
                            // 2.0 stays 2.0 under the new parent.
                            final ChildPosition newPosition = new ChildPosition(
                                    new IdentityReference(idRef.getParentId(), newParent.getTypeClass()),
                                    ((Positionable) controllableToBeMoved).getPosition().doubleValue());

                            if (s_log.isLoggable(Level.FINEST)) {
                                s_log.finest("About to move item  named" + controllableToBeMoved.getName() + " with id "
                                        + idRef + " to new position " + newPosition.getSpecifiedPosition());
                            }
                            // Move item with respect to sibling
                            contentService.move(m_context, controllableToBeMoved, newPosition);
                        }
                        else {

                            if (s_log.isLoggable(Level.FINEST)) {
                                s_log.finest("About to move item " + idRef + " to new parent " + newParent);
                            }

                            // Move item with respect to parent
                            contentService.move(m_context, controllableToBeMoved, newParent);
                        }

                        // Finally, update summary info
                        m_updateInfo.getSummary().incrementUpdatesToExistingItems();

                        // Marked it now as moved by us
                        SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, idRef.getID());

                    }

                    catch (DuplicatePathException dpe) {

                        // we got a dup name here
                        // check to make sure this is a re-used name

                        if (isRemovedPath(dpe.getPath())) {
                            // We'll try to handle this by updating the item's name such
                            // that its name = uuid, so it will have no dupes.
                            try {
                                // This retry is reached only when isRemovedPath accepts the
                                // duplicate path. Otherwise the catch does nothing, so the item
                                // stays unmoved and no counter changes. handleJCRException runs
                                // before the rename and the second move.
                                handleJCRException();

                                // Push this onto collection of renamed items and
                                // update its name to be the item id to avoid dups
                                final RenamedItem ri = new RenamedItem(idRef, controllableToBeMoved.getName());
                                // The RenamedItem must be built before setName, or it would record
                                // the id instead of the original name. Both the local object and
                                // the repository item are renamed, so the object passed to move
                                // matches the stored name.
                                controllableToBeMoved.setName(idRef.getID());
                                ((InternalContentService) contentService).rename(idRef, idRef.getID());

                                // move this item to its new parent now
                                contentService.move(m_context, controllableToBeMoved, newParent);
                                // The rename is recorded only after the second move succeeds; a
                                // failure anywhere in this block adds no entry. The second move
                                // always goes by parent, without a ChildPosition, even for
                                // Positionable items.
                                m_renamedItems.add(ri);

                                // Marked it now as moved by us
                                SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, idRef.getID());

                                // Finally, update summary info
                                m_updateInfo.getSummary().incrementUpdatesToExistingItems();
                            }
                            catch (SelmevioException e) {
                                // The log carries the original duplicate path exception, not the
                                // exception raised by the retry.
                                s_log.log(Level.SEVERE, dpe.getMessage(), dpe);
                                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                                m_updateInfo.getSummary().incrementUpdatesFailed();
                            }

                        }
                    }
                    catch (com.ibm.workplace.wcm.services.repository.RepositoryException rex) {
                        // Both handlers record the same error key and count one failed update.
                        // They also pass the reference and the access context to FFDC.
                        populateForFFDC(rex, "moveItemsInRepository", "PackageProcessor", new HashSet<Object>(Arrays
                                .asList(new Serializable[] { idRef, m_context })));

                        s_log.log(Level.SEVERE, rex.getMessage(), rex);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        m_updateInfo.getSummary().incrementUpdatesFailed();
                    }
                    catch (SelmevioException e1) {
                        populateForFFDC(e1, "moveItemsInRepository", "PackageProcessor", new HashSet<Object>(Arrays
                                .asList(new Serializable[] { idRef, m_context })));

                        s_log.log(Level.SEVERE, e1.getMessage(), e1);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        m_updateInfo.getSummary().incrementUpdatesFailed();
                    }
                }
            }
            }
            // Runs once per item in every branch except the retrieval failure, which continues
            // past it.
            jcrOperationOccurred();

        }

        if (m_report != null) {
            m_report.addEndMessage("REPORT_END_MOVE_ITEMS_2");
        }

        if (fine) {
            s_log.exiting(getClass().getName(), "moveItemsInRepository");
        }
    }

}
