package com.selmevio.deployment.subscriber;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.deployment.VersionInfo;
import com.selmevio.deployment.VersionInfoControl;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.syndication.data.FailedUpdateException;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.util.StringUtils;
import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.versioning.VersionRetrievalException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.ConnectException;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Sorts the items of a syndication package into separate queues by operation and state: new or
 * updated published items, new or updated drafts, removals, moves, project updates and removals,
 * version creation, removal and label updates, and state-only updates. Each fetched item is saved
 * with storeLocalCopy under a key built from its ID: the plain ID for non-draft items, ID + "-D"
 * for drafts, ID + "-" + version millis for versions and ID + "-DDS" for deletion summaries.
 * Distinct suffixes keep copies of the same ID from overwriting each other.
 */
public class PackageProcessor {
    private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);
    private static final String LOG_CLASS = PackageProcessor.class.getName();
    private final ItemOrderer m_newPublishedItems = new ItemOrderer();
    private final ItemOrderer m_newDraftItems = new ItemOrderer();
    private final ItemOrderer m_updatePublishedItems = new ItemOrderer();
    private final ItemOrderer m_updateDraftItems = new ItemOrderer();
    private final ItemOrderer m_removeItems = new ItemOrderer();
    private final ItemOrderer m_moveItems = new ItemOrderer();
    private final ItemOrderer m_removeDraftItems = new ItemOrderer();
    private final ItemOrderer m_moveDraftItems = new ItemOrderer();
    private final ItemOrderer m_projectItemsUpdates = new ItemOrderer();
    private final ItemOrderer m_projectItemsRemove = new ItemOrderer();
    private final List<DeploymentReference> m_versionsToCreate = new ArrayList<>();
    private final List<DeploymentReference> m_versionsToRemove = new ArrayList<>();
    private final List<DeploymentReference> m_versionsToUpdate = new ArrayList<>();
    private final List<DeploymentReference> m_itemsToUpdateState = new ArrayList<>();
    private String[] m_syndicationLibraries;
    /**
     * Runs as the replicator user with the administrator profile. It is used for the draft
     * existence checks in drafts, removals and moves.
     */
    private final AccessContext m_context = new AccessContext(((UserManagementService) WCMServiceManager.getService(UserManagementService.class))
            .getReplicatorUser(), DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(), -1);

    private final List<DeploymentReference> m_updateLibraries = new ArrayList<>();
    private final ContentService contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    /**
     * Fetches a library and queues it only if its ID equals an entry of m_syndicationLibraries,
     * ignoring case. m_syndicationLibraries must be set before this is called. If the ID matches
     * several entries, the library is stored and queued once per match. A null fetch throws
     * FailedUpdateException.
     */
    private void retrieveAndQueueLibrary(final DeploymentReference p_libraryRef) throws FailedUpdateException, SyndicationNotEnabledException, ConnectException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(this.getClass().getName(), "retrieveAndQueueLibrary", new Object[] { p_libraryRef });
        }
        // Fetch and stream it.
        final Controllable itemToStore = (Controllable)fetchAndStreamItem(p_libraryRef);
        if (itemToStore != null) {
            // Write the doc to a place from which it can be retrieved later
            try {
                final String[] syndicationLibs = m_syndicationLibraries;
                for (String lib : syndicationLibs)
                {
                    if (lib.equalsIgnoreCase(p_libraryRef.getID())) {
                        storeLocalCopy(p_libraryRef.getID(), itemToStore);
                        m_updateLibraries.add(p_libraryRef);
                    }
                }
            } catch (final IOException e) {
                final FailedUpdateException ex = new FailedUpdateException(e.getMessage(), e);
                // Unlike the other methods, a store failure here is not limited to the one item:
                // it is wrapped with diagnostic data and rethrown to the caller.
                PackageProcessor.populateForFFDC(ex, "retrieveAndQueueLibrary(" + "p_libraryRef" + ":" + p_libraryRef + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(itemToStore)));
                throw ex;
            }
        } else {
            throw new FailedUpdateException(DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment", "SERV_COULDNT_RETRIEVE_DOC_1", new Object[] { p_libraryRef }));
        }
        // If we have got this far without throwing an exception, we're happy.
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(this.getClass().getName(), "retrieveAndQueueLibrary");
        }
    }

    /**
     * Queues work for the versions listed on the reference. Versions missing on this system are
     * fetched and queued for creation. Versions already present are checked against the syndicator
     * in one request for deletions and label changes.
     */
    private void retrieveAndQueueVersions(final DeploymentReference p_itemToUpdate) throws SyndicationNotEnabledException, ConnectException {
        // Log levels are read once per call and reused inside the loops.
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        final boolean isLogFinest = s_log.isLoggable(Level.FINEST);
        if (isLogFiner) {
            s_log.entering(this.getClass().getName(), "retrieveAndQueueVersions", new Object[] { p_itemToUpdate });
        }
        // fetch the versions data for the versions synced to the subscriber and saved in the reference
        final Map mapTargetVersionData = new HashMap();
        final VersioningService versioningService = (VersioningService)WCMServiceManager.getService(VersioningService.class);
        final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        //for moved items we assume all versions are already present in the system
        if (!p_itemToUpdate.isMoved()) {
            for (final Object elem : p_itemToUpdate.getVersions()) {
                final Long versionCal = (Long)elem;
                cal.setTimeInMillis(versionCal.longValue());
                VersionData vd = null;
                try {
                    // A VersionRetrievalException is treated the same as a missing version, so
                    // that version is fetched from the syndicator instead.
                    vd = versioningService.getVersionData(p_itemToUpdate, cal);
                }
                catch (final VersionRetrievalException vre) {
                    // Treat exceptions as "version not found" exceptions
                    if (isLogFinest) {
                        s_log.finest("Exception caught trying to retrieve versions for " + p_itemToUpdate + ", treating as version does not exist.");
                    }
                }
                if (vd != null) {
                    mapTargetVersionData.put(versionCal, vd);
                    if (isLogFinest) {
                        s_log.finest("Version found for id: " + p_itemToUpdate + ", date: " + cal.getTime().toString());
                    }
                }
                // the version we are looking for doesn't exist on the target, create a reference for it and queue it for retrieval.
                else {
                    final DeploymentReference versionReference = p_itemToUpdate.createVersionReference(versionCal);
                    Class versionClass = null;
                    if (isLogFinest) {
                        s_log.finest("Attempting to fetch item with id: " + versionReference);
                    }
                    final Controllable itemToStore = (Controllable)fetchAndStreamItemVersion(versionReference, versionCal.toString());
                    if (itemToStore != null) {
                        if (itemToStore.containsControl(VersionInfoControl.class)) {
                            versionReference.setVersionInfoControl((VersionInfoControl)itemToStore.getControl(VersionInfoControl.class));
                            if (s_log.isLoggable(Level.FINEST)) {
                                s_log.finest("version info control: " + itemToStore.getControl(VersionInfoControl.class));
                            }
                            // The control is moved onto the reference before storing, so the
                            // stored copy no longer holds it and the version info travels with the
                            // queued reference.
                            itemToStore.removeControl(VersionInfoControl.class);
                        }
                        else {
                            if (isLogFinest) {
                                s_log.finest("The retrieved version does not contain a VersionInfoControl!!!");
                            }
                        }
                        try {
                            // Key example: ID "abc" with version 1700000000000 is stored as
                            // "abc-1700000000000".
                            storeLocalCopy(versionReference.getID() + "-" + versionCal.toString(), itemToStore);
                            // Queued only after the store succeeds. On IOException the version is
                            // failed instead and not queued.
                            m_versionsToCreate.add(versionReference);
                        }
                        catch (final IOException e2) {
                            failItem(versionReference, e2.getMessage(), 1013);
                        }
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.finest("Version queued for creation for id: " + versionReference + ", date: " + cal.getTime().toString());
                        }
                    }
                }
            }
            // Only versions that already exist here are in the map. Versions fetched above are not
            // asked about deletion or labels.
            if (mapTargetVersionData.size() > 0) {
                //we fetch the deletion/label info in the same packet
                if (isLogFinest) {
                    s_log.finest("There are " + mapTargetVersionData.size() + " versions that need information (labels + delete status) to retrieve from syndicator.");
                }
                final DeploymentReference nondraftReference = p_itemToUpdate.createNonDraftReference();
                final List targetVersionsList = new ArrayList();
                targetVersionsList.addAll(mapTargetVersionData.keySet());
                nondraftReference.setVersions(targetVersionsList);
                // One request for all existing versions returns both the deleted versions and the
                // labels.
                final VersionInfo vi = (VersionInfo)fetchAndStreamItemVersion(nondraftReference, true);
                if (isLogFinest) {
                    s_log.finest("Retrieved the following versionInfo from syndicator: " + vi);
                }
                if (vi != null) {
                    if (vi.getDeletedVersions() != null) {
                        if (isLogFinest) {
                            s_log.finest("The versions to delete are " + vi.getDeletedVersions());
                        }
                        for (final Long versionId : (Set<Long>) vi.getDeletedVersions()) {
                            final VersionData vdTarget = (VersionData)mapTargetVersionData.get(versionId);
                            final DeploymentReference versionReference2 = nondraftReference.createVersionReference(versionId);
                            //we supply ONLY the version name as info
                            final VersionInfoControl versionInfo = new VersionInfoControl();
                            versionInfo.setVersionName(vdTarget.getVersionName());
                            versionReference2.setVersionInfoControl(versionInfo);
                            m_versionsToRemove.add(versionReference2);
                        }
                    }
                    //we check if any of the versions need updating labels
                    if (vi.getVersionsWithLabels() != null) {
                        if (isLogFinest) {
                            s_log.finest("The versions to retrieve labels for are " + vi.getVersionsWithLabels());
                        }
                        for (final Long versionId : (Set<Long>) vi.getVersionsWithLabels()) {
                            final VersionData vdTarget = (VersionData)mapTargetVersionData.get(versionId);
                            if (isLogFinest) {
                                if (vi.getVersionLabels(versionId) == null) {
                                    s_log.finest("Processing labels for version " + versionId + ", labels retrieved: null");
                                }
                                else {
                                    s_log.finest("Processing labels for version " + versionId + ", labels retrieved: " + StringUtils.toString(vi.getVersionLabels(versionId), ","));
                                }
                            }
                            //compare the labels on the subscriber and on the syndicator
                            //and update them only if they are different
                            if (differentLabels(vdTarget.getVersionLabels(), vi.getVersionLabels(versionId))) {
                                final DeploymentReference versionReference2 = nondraftReference.createVersionReference(versionId);
                                final VersionInfoControl versionInfo2 = new VersionInfoControl();
                                versionInfo2.setVersionLabels(vi.getVersionLabels(versionId));
                                versionReference2.setVersionInfoControl(versionInfo2);
                                m_versionsToUpdate.add(versionReference2);
                            }
                            else {
                                if (isLogFinest) {
                                    s_log.finest("Labels are not different between target and syndicator versions. Will not queue an update.");
                                }
                            }
                        }
                    }
                }
            }
        }
        if (isLogFiner) {
            s_log.exiting(this.getClass().getName(), "retrieveAndQueueVersions");
        }
    }

    /**
     * Queues the published form of an item. A state-only change to an item that already exists
     * goes to m_itemsToUpdateState. Otherwise the item is fetched and queued as an update if its
     * node exists here, or as new if it does not.
     */
    private void retrieveAndQueueNonDraft(final DeploymentReference p_itemToUpdate) throws SyndicationNotEnabledException, ConnectException {
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        final boolean isLogFinest = s_log.isLoggable(Level.FINEST);

        if (isLogFiner) {
            s_log.entering(this.getClass().getName(), "retrieveAndQueueNonDraft", new Object[] { p_itemToUpdate });
        }

        final DeploymentReference nondraftReference = p_itemToUpdate.createNonDraftReference();
        // Existence is checked with system access here, while draft handling uses m_context.
        if (nondraftReference.isStateUpdate() && contentService.contains(AccessContext.SYSTEM_ACCESS, p_itemToUpdate)) {
            final Controllable itemToStore = (Controllable)fetchAndStreamItem(nondraftReference);
            if (itemToStore != null) {
                VersionInfoControl versionInfoControl = (VersionInfoControl) itemToStore.getControl(VersionInfoControl.class);
                //If we don't get the control from the retrieved item, we create a new empty one.
                if (versionInfoControl == null){
                    versionInfoControl = new VersionInfoControl();
                    nondraftReference.setVersionInfoControl(versionInfoControl);
                }
                m_itemsToUpdateState.add(nondraftReference);
                if (isLogFinest) {
                    s_log.finest("adding item to m_itemsToUpdateState");
                }
            }
            try {
                storeLocalCopy(p_itemToUpdate.getID(), itemToStore);
            }
            catch (final IOException e) {
                failItem(p_itemToUpdate, e.getMessage(), 1013);
            }
        }
        else {
            // Fetch and stream it.
            final Controllable itemToStore = (Controllable)fetchAndStreamItem(nondraftReference);
            if (itemToStore != null) {
                if (itemToStore.containsControl(VersionInfoControl.class)) {
                    nondraftReference.setVersionInfoControl((VersionInfoControl)itemToStore.getControl(VersionInfoControl.class));
                    itemToStore.removeControl(VersionInfoControl.class);
                }
                Node oItem = null;
                try {
                    final RepositoryService service = (RepositoryService)WCMServiceManager.getService(RepositoryService.class);
                    // If the node is not found, or any other RepositoryException occurs (logged at
                    // INFO), oItem stays null and the item takes the new-item path below.
                    oItem = service.getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), nondraftReference.getID());
                }
                catch (final ItemNotFoundException e2) {
                }
                catch (final RepositoryException e3) {
                    if (s_log.isLoggable(Level.INFO)) {
                        s_log.log(Level.INFO, "", e3);
                    }
                }

                if (isLogFinest) {
                    s_log.log(Level.FINEST, "retrieveAndQueueNonDraft, node is :" + oItem);
                }
                if (oItem != null) {
                    try {
                        // Store the new doc in the cache
                        // Store the reference and the object for later
                        storeLocalCopy(p_itemToUpdate.getID(), itemToStore);
                        m_updatePublishedItems.addItem(itemToStore.getClass(), nondraftReference);
                        if (isLogFinest) {
                            s_log.finest("adding item to m_updatePublishedItems");
                        }
                        try {
                            final Node oldParent = oItem.getParent();
                            // The item will end up at a new path if either its parent or its name
                            // changes, so the current path is recorded as removed. When both are
                            // unchanged, nothing is recorded.
                            if (!oldParent.getUUID().equals(nondraftReference.getParentId())) {
                                //the parent is changing, so the old path is removed
                                addRemovedPath(oItem);
                            }
                            else if (!oItem.getName().equals(itemToStore.getName())) {
                                //remove the item if only the name is changing
                                addRemovedPath(oItem);
                            }
                        }
                        catch (final ItemNotFoundException e4) {
                            s_log.log(Level.INFO, "", e4);
                        }
                        catch (final AccessDeniedException e5) {
                            s_log.log(Level.INFO, "", e5);
                        }
                        catch (final RepositoryException e6) {
                            s_log.log(Level.INFO, "", e6);
                        }

                    }
                    catch (final IOException e) {
                        failItem(p_itemToUpdate, e.getMessage(), 1013);
                    }
                }
                else {
                    //if the deletionsummary persisted in head try to flag it for deletion
                    //if the versioninfo control is missing from the retrieved nondraftref
                    //create a new one
                    VersionInfoControl versionInfoControl = nondraftReference.getVersionInfoControl();
                    if (versionInfoControl==null){
                        versionInfoControl = new VersionInfoControl();
                        nondraftReference.setVersionInfoControl(versionInfoControl);
                    }
                    // A deletion summary for this UUID means the item was deleted here earlier.
                    // The flag marks that summary for removal when the item is created again.
                    final String deletionSummaryID = ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), nondraftReference.getID());
                    if (deletionSummaryID != null) {
                        versionInfoControl.setRemoveDeletionSummary(true);
                        if (isLogFinest) {
                            s_log.finest("flagged deletion summary for removal");
                        }
                    }
                    // Store the reference and the object for later
                    try {
                        storeLocalCopy(p_itemToUpdate.getID(), itemToStore);
                        m_newPublishedItems.addItem(itemToStore.getClass(), nondraftReference);
                        if (isLogFinest) {
                            s_log.finest("adding item to m_newPublishedItems");
                        }
                    }
                    catch (final IOException e2) {
                        failItem(p_itemToUpdate, e2.getMessage(), 1013);
                    }
                }
            }
        }
        if (isLogFiner) {
            s_log.exiting(this.getClass().getName(), "retrieveAndQueueNonDraft");
        }
    }

    /**
     * Fetches a draft and queues it as an update if the draft already exists under m_context,
     * otherwise as new.
     */
    private void retrieveAndQueueDraft(final DeploymentReference p_itemToUpdate) throws SyndicationNotEnabledException, ConnectException {
        final boolean isTracing = Trace.doTrace(PackageProcessor.LOG_CLASS);
        final boolean isTraceFinest = Trace.doTrace(PackageProcessor.LOG_CLASS, Level.FINEST);
        if (isTracing) {
            Trace.entering(PackageProcessor.LOG_CLASS, "retrieveAndQueueDraft(draftReference)", new Object[] { p_itemToUpdate });
        }
        // Fetch and stream it.
        final Controllable itemToStore = (Controllable)fetchAndStreamItem(p_itemToUpdate);
        if (itemToStore != null) {
            try {
                storeLocalCopy(p_itemToUpdate.getID() + "-D", itemToStore);
                // Existence is checked after the store, so a store failure skips both queues.
                if (contentService.contains(m_context, p_itemToUpdate)) {
                    // It is an existing item.
                    m_updateDraftItems.addItem(itemToStore.getClass(), p_itemToUpdate);
                    if (isTraceFinest) {
                        Trace.finest(PackageProcessor.LOG_CLASS, "adding item to m_updateDraftItems");
                    }
                }
                else {
                    // It is a completely new item.
                    m_newDraftItems.addItem(itemToStore.getClass(), p_itemToUpdate);
                    if (isTraceFinest) {
                        Trace.finest(PackageProcessor.LOG_CLASS, "adding item to m_newDraftItems");
                    }
                }
            }
            catch (final IOException e) {
                failItem(p_itemToUpdate, e.getMessage(), 1013);
            }
        }
        if (isTracing) {
            Trace.exiting(PackageProcessor.LOG_CLASS, "retrieveAndQueueDraft(draftReference)");
        }
    }

    /**
     * Queues a removal by state. A non-draft removal is always queued and its path recorded. A
     * draft removal is queued only if the draft exists here.
     */
    private void queueForRemoval(final DeploymentReference p_itemToRemove) throws SyndicationNotEnabledException, ConnectException {
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        final boolean isLogFinest = s_log.isLoggable(Level.FINEST);
        if (isLogFiner) {
            s_log.entering(this.getClass().toString(), "queueForRemoval", p_itemToRemove);
        }
        final Class typeClass = p_itemToRemove.getTypeClass();
        if (p_itemToRemove.isNonDraft()) {
            m_removeItems.addItem(typeClass, p_itemToRemove.createNonDraftReference());
            addRemovedPath(p_itemToRemove);
            // A missing deletion summary stores nothing, but the removal stays queued.
            final DeletionDocumentSummary deletionDocSummary = fetchDeletionDocumentSummary(p_itemToRemove);
            if (deletionDocSummary != null) {
                try {
                    storeLocalCopy(p_itemToRemove.getID() + "-DDS", deletionDocSummary);
                }
                catch (final IOException e) {
                    // The removal queued above stays queued even when the summary cannot be
                    // stored.
                    failItem(p_itemToRemove, e.getMessage(), 1013);
                }
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("retrieved deletion summary");
                }
            }
            if (isLogFinest) {
                s_log.finest("adding item to m_removeItems " + p_itemToRemove.getID());
            }
        }
        else if (p_itemToRemove.isDraft()) {
            if (contentService.contains(m_context, p_itemToRemove)) {
                m_removeDraftItems.addItem(typeClass, p_itemToRemove.createDraftReference());
                if (isLogFinest) {
                    s_log.finest("adding item to m_removeDraftItems " + p_itemToRemove.getID());
                }
            }
            else if (isLogFinest) {
                s_log.finest("Can't remove draft item [" + p_itemToRemove + "] since it does not exist in repository");
            }
        }
        else {
            // A reference that is neither draft nor non-draft is skipped with a warning.
            s_log.warning("Item  : [" + p_itemToRemove + "], is neither draft or non-draft, unable to process, skipping...");
        }
        if (isLogFiner) {
            s_log.exiting(this.getClass().toString(), "queueForRemoval");
        }
    }

    /**
     * The two checks are independent, unlike in queueForRemoval. A reference that reports both
     * states is queued in both move queues.
     */
    private void queueForMove(final DeploymentReference p_itemToMove) throws SyndicationNotEnabledException {
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        final boolean isLogFinest = s_log.isLoggable(Level.FINEST);
        if (isLogFiner) {
            s_log.entering(this.getClass().toString(), "queueForMove", p_itemToMove);
        }
        final Class typeClass = p_itemToMove.getTypeClass();
        if (p_itemToMove.isNonDraft()) {
            m_moveItems.addItem(typeClass, p_itemToMove.createNonDraftReference());
            if (isLogFinest) {
                s_log.finest("adding item to m_moveItems " + p_itemToMove.getID());
            }
        }
        if (p_itemToMove.isDraft()) {
            if (contentService.contains(m_context, p_itemToMove)) {
                m_moveDraftItems.addItem(typeClass, p_itemToMove.createDraftReference());
                if (isLogFinest) {
                    s_log.finest("adding item to m_moveDraftItems " + p_itemToMove.getID());
                }
            }
            else {
                // A missing draft is skipped here with a warning, whereas queueForRemoval only
                // logs that case at FINEST.
                s_log.warning("Can't move draft item [" + p_itemToMove + "] since it does not exist in repository");
            }
        }
        if (isLogFiner) {
            s_log.exiting(this.getClass().toString(), "queueForMove");
        }
    }

    /**
     * Fetches the published form and queues it as a project update. A null fetch queues nothing. A
     * ConnectException is logged at FINE and not rethrown, so the package continues. An
     * IOException fails the item.
     */
    private void queueForProjectUpdates(final DeploymentReference p_itemToAdd) throws SyndicationNotEnabledException {
        final Class typeClass = p_itemToAdd.getTypeClass();
        try {
            final DeploymentReference nonDraft = p_itemToAdd.createNonDraftReference();
            final Controllable itemToStore = (Controllable)fetchAndStreamItem(nonDraft);
            if (itemToStore != null) {
                storeLocalCopy(nonDraft.getID(), itemToStore);
                m_projectItemsUpdates.addItem(typeClass, nonDraft);
            }
        }
        catch (final IOException e2) {
            s_log.fine("IOException occured on storing the project item" + e2);
            failItem(p_itemToAdd, e2.getMessage(), 1013);
        }
        catch (final ConnectException e3) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Connect Exception occured on storing the project item", e3);
            }
        }
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("adding item to m_projectItems " + p_itemToAdd.getID());
        }
    }

    /**
     * Project removals are queued without fetching anything, using the non-draft reference.
     */
    private void queueForProjectRemoves(final DeploymentReference p_itemToRemove) throws SyndicationNotEnabledException, ConnectException {
        final DeploymentReference nonDraft = p_itemToRemove.createNonDraftReference();
        m_projectItemsRemove.addItem(p_itemToRemove.getTypeClass(), nonDraft);
        if (Trace.doTrace(PackageProcessor.LOG_CLASS, Level.FINEST)) {
            Trace.finest(PackageProcessor.LOG_CLASS, "adding item to m_projectItemsRemove " + p_itemToRemove.getID());
        }
    }
}
