package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.PositioningEngine;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.repository.InternalRepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.CheckOutNode;
import com.ibm.workplace.wcm.services.versioning.CompulsoryReferenceHandler;
import com.ibm.workplace.wcm.services.versioning.InternalVersioningService;
import com.ibm.workplace.wcm.services.versioning.MissingCompulsoryReferenceException;
import com.ibm.workplace.wcm.services.versioning.VersionNotFoundException;
import com.ibm.workplace.wcm.services.versioning.VersionRetrievalException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.workflow.InternalWorkflowService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 *
 * This task iterates through the version store and the deletion store to find nodes to restore, which are then restored.
 * If restoring by label, then the version associated with a label is restored. If restoring by date, then the version
 * for that date is restored.
 * The restore all task is given default restore parents by content type; the intended parent node is otherwise
 * obtained from the deletion summary or from the existing node.
 *
 */
public class RestoreAllTask extends LibraryTask {
    private static final long serialVersionUID = 1;

    private static final Logger s_log = WCMLogger.getLogger(RestoreAllTask.class);

    /**
     * The restore all iterator
     */
    private RestoreAllIterator m_restoreAllIterator;

    /**
     * The current items to be restored
     */
    private Map<String, IdentityReference<?>> m_currentIdMap;

    /**
     * The current library
     */
    private Library m_currentLibrary;

    /**
     * If true the current items were deleted, otherwise the current items are in the version store
     */
    private boolean m_currentAreDeleted;

    /**
     * All nodes that need references updated after the restore
     */
    private ConcurrentMap<String, List<VersionReference>> m_secondPassMap = new ConcurrentHashMap<String, List<VersionReference>>();

    /**
     * The reference handlers used to update references to items that are restored
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Controllable>, CompulsoryReferenceHandler> m_referenceHandlers;

    /**
     * The unresolved node id in the repository
     */
    private String m_unresolvedNodeId;

    /**
     * The label for the version to restore
     */
    private String m_versionLabel;

    /**
     * The time stamp for the version to restore
     */
    private Date m_versionDate;

    /**
     * If true restore to the version for the date provided in the constructor
     */
    private boolean m_restoreToDate = false;

    /**
     * The Access Context used for this task
     */
    private AccessContext m_context;

    /**
     * Default restore parents by content type
     */
    private Map<Class<?>, IdentityReference<?>> m_parentIdsByType;

    /**
     * The number of items whose restore was not attempted
     */
    private int m_counterNotAttemptedRestore;

    /**
     * The number of items that were restored successfully
     */
    private int m_counterRestoredSuccessfully;

    /**
     * Maps property names to report message keys, filled in setup.
     */
    private ConcurrentMap<String, String> m_restoreItemsType;

    /**
     * Create new task that restores by label
     *
     * @param context
     * @param referenceHandlers
     * @param library
     * @param versionLabel
     * @param parentIdsByType
     * @param unresolvedNodeId
     */
    @SuppressWarnings("unchecked")
    public RestoreAllTask(final AccessContext context, final Map<Class<? extends Controllable>, CompulsoryReferenceHandler> referenceHandlers,
            final Library library, final String versionLabel, final Map<Class<?>, IdentityReference<?>> parentIdsByType, final String unresolvedNodeId) {
        // m_versionDate stays null for a label restore; the date constructor leaves m_versionLabel
        // null in the same way.
        super(library, "RestoreLibraryByLabel");
        setup(context, referenceHandlers, library, parentIdsByType, unresolvedNodeId);
        m_versionLabel = versionLabel;
        m_restoreToDate = false;
    }

    /**
     * Create a new task that restores by date
     *
     * @param context
     * @param referenceHandlers
     * @param library
     * @param versionDate
     * @param parentIdsByType
     * @param unresolvedNodeId
     */
    @SuppressWarnings("unchecked")
    public RestoreAllTask(final AccessContext context, final Map<Class<? extends Controllable>, CompulsoryReferenceHandler> referenceHandlers,
            final Library library, final Date versionDate, final Map<Class<?>, IdentityReference<?>> parentIdsByType, final String unresolvedNodeId) {
        super(library, "RestoreLibraryByDate");
        setup(context, referenceHandlers, library, parentIdsByType, unresolvedNodeId);
        m_versionDate = versionDate;
        m_restoreToDate = true;
    }

    /**
     * Override initialize to add any parameters etc.
     */
    @Override
    void initialize() {
        // The label or date parameter is added to the report only once, and only when reports are
        // not suppressed.
        if (!isInitialized()) {
            super.initialize();
            if (!isReportSuppressed()) {

                ReportItemMessage labelOrDate = null;
                ReportItemMessage dateOrLabelvalue = null;

                if (m_restoreToDate) {
                    labelOrDate = new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "PARAMETER_NAME_DATE");
                    dateOrLabelvalue = new ReportItemMessage(m_versionDate);
                } else {
                    labelOrDate = new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "PARAMETER_NAME_LABEL");
                    dateOrLabelvalue = new ReportItemMessage(m_versionLabel);
                }
                addParameterToReport(labelOrDate, dateOrLabelvalue);
            }
        }
    }

    /**
     * Sets up the iterator and fields
     *
     * @param context
     * @param referenceHandlers
     * @param library
     * @param parentIdsByType
     * @param unresolvedNodeId
     */
    private void setup(final AccessContext context, @SuppressWarnings("unchecked") final Map<Class<? extends Controllable>, CompulsoryReferenceHandler> referenceHandlers,
            final Library library, final Map<Class<?>, IdentityReference<?>> parentIdsByType, final String unresolvedNodeId) {
        m_referenceHandlers = referenceHandlers;
        m_context = context;
        m_parentIdsByType = parentIdsByType;
        m_unresolvedNodeId = unresolvedNodeId;
        m_restoreAllIterator = new RestoreAllIterator(library);

        // map of report message keys, keyed by propertyName
        m_restoreItemsType = new ConcurrentHashMap<String, String>();
        // Maps property names to report message keys used for the second-pass report. Both
        // workflowStage and workflowStages share one key.
        m_restoreItemsType.put("ibmcontentwcm:workflow", "REFERENCE_WORKFLOW");
        m_restoreItemsType.put("ibmcontentwcm:workflowStage", "REFERENCE_WORKFLOWSTAGE");
        m_restoreItemsType.put("ibmcontentwcm:workflowStages", "REFERENCE_WORKFLOWSTAGE");
        m_restoreItemsType.put("ibmcontentwcm:authoringTemplate", "REFERENCE_AUTHORINGTEMPLATE");
    }

    /**
     * Each call does one unit of work: restore one item, fetch the next map, or run the final
     * pass. It returns 1 while more remains and 2 when finished.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int doTaskWork() {
        // 1 = more work remaining, 2 = work complete
        int workRemaining = 1;

        if (m_currentIdMap != null && !m_currentIdMap.isEmpty()) {
            // restore the map that is currently in the iterator if it isn't null
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Restore: restoring item in item list");
            }
            // An arbitrary remaining key is taken. saveItemAndParents removes it, and any pending
            // parents it restores, so the map shrinks on every call.
            saveItemAndParents(m_currentIdMap.keySet().iterator().next(), m_currentIdMap);
        } else if (m_restoreAllIterator.hasNext()) {
            // restore more items
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Restore: getting next map from restore all item list");
            }
            // The library and the deleted flag are captured together with the map taken here. They
            // stay in force for every item of that map until it is empty.
            m_currentLibrary = m_restoreAllIterator.getNextLibrary();
            m_currentAreDeleted = m_restoreAllIterator.getNextDeleted();
            m_currentIdMap = (Map<String, IdentityReference<?>>) m_restoreAllIterator.next();
        } else {
            // resolve remaining references in nodes
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Restore: final pass");
            }
            // The second pass runs only after the iterator is exhausted and the last map is empty,
            // so all first-pass restores have completed.
            resolveAdditionalReferences();

            // finish restoration
            workRemaining = 2;
        }
        return workRemaining;
    }

    /**
     * Retrieve the parent ID to restore to, from the deletion meta data or the existing node, if all else fails set the
     * parent to the default for the item's type.
     */
    public String getParentIdString(final IdentityReference<?> item) {
        String parentId = null;
        InternalVersioningService versioningService = (InternalVersioningService) WCMServiceManager.getService(VersioningService.class);
        // The item must be a RestoringItemReference, otherwise this cast throws. The parent
        // recorded on it here is what retrieveObject later passes to restoreToNode.
        RestoringItemReference idRef = (RestoringItemReference) item;

        // m_currentAreDeleted selects the source of the parent id. The deletion summary is used
        // for deleted items, and the current node's parent for items in the version store.
        if (m_currentAreDeleted) {
            // item is in the deletion store
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Getting parent id string for a deleted item");
            }
            try {
                // get the parent id from the deleted item summary
                parentId = WCMServiceManager.getService(ContentService.class).getDeletionDocumentSummary(m_context, item).getParentUUID();
                // No parent was recorded at deletion, so the versioning service's default restore
                // node is used. idRef gets no parent reference in this case, and the type default
                // below is not consulted.
                if (parentId == null) {
                    // fall back to the default restore parent node
                    parentId = versioningService.getParentRestoreNode(ServiceLayerManager.getWorkspaceManager().getWorkspace(), m_currentLibrary, item).getUUID();
                } else {
                    // parent id was specified in deletion summary, ensure parent node exists
                    try {
                        Node parentNode = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(
                                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), parentId);

                        Class nType = DataLayerManager.getTransformerUtils().getWCMClassForNode(parentNode);// create new reference with parent id
                        // parentId is kept even when the node has no WCM class, but then idRef's
                        // parent stays unset.
                        if (nType != null) { // record parentID in restoring item reference
                            idRef.setParentID(new IdentityReference<Controllable>(parentId, nType));
                        }
                    } catch (Exception e) {
                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(Level.FINER, "Could not retrieve parent node for parent uuid " + parentId + " specified on deletion summary. Using default restore parent.");
                        }
                        // The recorded parent no longer resolves, so parentId is cleared and the
                        // per-type default below applies instead.
                        parentId = null;
                    }
                }
            } catch (Exception e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("parentId is still set to null so we will get the default parent later");
                }
            }
        } else {
            // get the parent id from the node
            try {
                Node node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                        item.getID());
                if (node != null) {
                    parentId = node.getParent().getUUID();
                    Class nType = DataLayerManager.getTransformerUtils().getWCMClassForNode(node.getParent());
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER, "Parent class: " + nType);
                    }
                    if (nType != null) {
                        // record parent id type on item reference
                        idRef.setParentID(new IdentityReference<Controllable>(parentId, nType));
                    }
                }
            } catch (RepositoryException e1) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("parentId is still set to null so we will get the default parent later");
                }
            }
        }
        // This is the last fallback. If no default is registered for the item's type class, null
        // is returned and saveItemAndParents reports the item as having no parent.
        if (parentId == null) { // parent has not been specified, get default parent from specified types.
            IdentityReference<?> defaultParentId = m_parentIdsByType.get(item.getTypeClass());
            if (defaultParentId != null) {
                parentId = defaultParentId.getID();
                idRef.setParentID(defaultParentId);
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "Set restore parent for " + item + " to default " + defaultParentId);
                }
            }
        }
        return parentId;
    }

    /**
     * Reports that the parent of the given node does not exist and counts the item as failed.
     */
    public void notifyNoParentExists(final String parentIDValue) {
        if (s_log.isLoggable(Level.FINE)) {
            s_log.fine("Parent for node with ID does not exist. (" + parentIDValue + ")");
        }
        addReportItem("FAILED_DUE_TO_MISSING_PARENTS", "com.ibm.workplace.wcm.services.task.task", "NO_PARENT_EXISTS_FOR_UUID_1", new Object[] { parentIDValue });
        incrementFailedItemCount();
    }

    /**
     * Checks whether a node with the given uuid exists in the system workspace.
     */
    public boolean publishedNodeExists(final String uuid) {
        boolean exists = false;
        // check whether the node already exists in the repository
        try {
            RepositoryService repository = WCMServiceManager.getService(RepositoryService.class);
            // Both ItemNotFoundException and any other repository error leave the result false, so
            // a repository error looks like a missing parent.
            exists = (repository.getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), uuid) != null);
        } catch (javax.jcr.ItemNotFoundException e) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "unable to find item: " + e);
            }
        } catch (javax.jcr.RepositoryException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "unable to find item: " + e);
            }
        }
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Published node exists: " + exists);
        }
        return exists;
    }

    /**
     * Points references to missing items at the unresolved node and records them for the second pass.
     */
    public boolean resolveReferences(final Node node, final Map<String, IdentityReference<?>> restoreIDs) {
        RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        List<VersionReference> secondPassReferences = new ArrayList<VersionReference>();
        try {
            for (PropertyIterator iter = node.getProperties(); iter.hasNext();) {
                Property property = iter.nextProperty();
                // Only properties of this JCR property type are treated as references to other
                // nodes. Null and empty values are skipped.
                if (property.getType() == 8) {
                    String targetReference = property.getString();
                    if (targetReference != null && !targetReference.equals("")) {
                        boolean existInSystem = restoreIDs.containsKey(targetReference);
                        boolean publishedExists = repositoryService.contains(workspace, targetReference);
                        // The target is pending in this batch but not yet in the workspace. The
                        // property points at the unresolved node for now, and the real target is
                        // kept so the second pass can set it back once the target exists.
                        if (!publishedExists && existInSystem) {
                            // item will be restored
                            // set the target reference to the node id for the unresolved node for now
                            VersionReference vRef = new VersionReference(node.getUUID(), property.getName(), targetReference);
                            secondPassReferences.add(vRef);
                            property.setValue(m_unresolvedNodeId);
                            if (s_log.isLoggable(Level.FINEST)) {
                                s_log.log(Level.FINEST, "Restore: Found reference to item that will be restored. Set reference to unresolved node uuid. Added version reference - "
                                        + vRef);
                            }
                        } else if (!publishedExists && !existInSystem) {
                            // item does not exist in repository
                            // set reference to unresolved uuid
                            VersionReference vRef = new VersionReference(node.getUUID(), property.getName(), m_unresolvedNodeId);
                            secondPassReferences.add(vRef);
                            property.setValue(m_unresolvedNodeId);
                            if (s_log.isLoggable(Level.FINEST)) {
                                s_log.log(Level.FINEST,
                                        "Restore: Found reference to item that does not exist in repository. Set reference to unresolved node uuid. Added version reference - "
                                                + vRef + ", removed reference to node " + targetReference);
                            }
                        } else {
                            // item exists in repository
                            // do nothing as we don't need to update this reference later
                            if (s_log.isLoggable(Level.FINEST)) {
                                s_log.log(Level.FINEST, "Restore: Item with uuid " + targetReference + " exists in the repository");
                            }
                        }
                    }
                }
            }
            // record the references to update in the second pass
            if (!secondPassReferences.isEmpty()) {
                // Only nodes with at least one rewritten reference get an entry. A later call for
                // the same node UUID replaces the earlier list.
                m_secondPassMap.put(node.getUUID(), secondPassReferences);
            }
        } catch (javax.jcr.RepositoryException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("Unable to resolve reference " + e);
            }
        }
        // Always returns true, even when a repository error stops the property scan part way. The
        // not-attempted branch in ResolveAndSaveStep.execute is never reached through this method.
        return true;
    }

    /**
     * Restores the given version of the item to a node.
     */
    public Node retrieveObject(final IdentityReference<?> id, final String parentUUID) {
        Node node = null;

        // retrieve the version to restore
        RestoringItemReference idRef = (RestoringItemReference) id;
        InternalVersioningService versioningService = (InternalVersioningService) WCMServiceManager.getService(VersioningService.class);
        try {
            // Both branches make the same call. The label or date was already applied when
            // ResolveAndSaveStep picked the version name, which arrives here as the second
            // argument.
            if (!m_restoreToDate) {
                // restore by label
                node = versioningService.restoreToNode(m_currentAreDeleted, m_context, id, ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                        parentUUID, idRef.getParentID(), m_currentLibrary);
            } else {
                // restore by date
                node = versioningService.restoreToNode(m_currentAreDeleted, m_context, id, ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                        parentUUID, idRef.getParentID(), m_currentLibrary);
            }
        } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "unable to retrieve object: " + e);
            }
        } catch (AuthorisationException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "unable to retrieve object: " + e);
            }
        } catch (VersionRetrievalException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "unable to retrieve object: " + e);
            }
        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "unable to retrieve object: " + e);
            }
        }
        return node;
    }

    /**
     * Saves the node and clears the render caches for it.
     */
    public void saveItem(final Node node) {
        try {
            node.save();
        } catch (javax.jcr.RepositoryException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("Unable to save item " + node);
            }
        }
        // clear the render caches for the restored node
        RenderCacheUtil.clearRenderCaches(7, node.getUUID());
    }

    /**
     * This method resolves all references left unresolved during the first pass. Each node in the map
     * needs to have its property updated as specified in the map.
     *
     */
    public void resolveAdditionalReferences() {

        Node fixedNode = null;
        StringBuilder contextIds; // comma delimited list of restored
        // 'context'
        InternalContentService contentService;
        RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
        InternalVersioningService versioningService = (InternalVersioningService) WCMServiceManager.getService(VersioningService.class);

        // m_secondPassMap is a ConcurrentHashMap, so its weakly consistent key iterator tolerates
        // the remove() further down without throwing ConcurrentModificationException. Entries
        // whose update throws stay in the map but are not retried, because this pass runs only
        // once.
        for (Iterator<String> iter = m_secondPassMap.keySet().iterator(); iter.hasNext();) {
            fixedNode = null;
            String nodeId = iter.next().toString();
            List<VersionReference> vRefs = m_secondPassMap.get(nodeId);
            Controllable controllable = null;
            contextIds = new StringBuilder();

            try {
                // update nodes to set references to unresolved node to actual references
                fixedNode = repositoryService.getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), nodeId);
                String referenceId = null;
                for (int i = 0; i < vRefs.size(); i++) {
                    VersionReference vRef = vRefs.get(i);
                    Property property = fixedNode.getProperty(vRef.getPropertyName());
                    referenceId = vRef.getTargetReferenceId();
                    property.setValue(referenceId);
                    // record the context of references left pointing at the unresolved node
                    if (m_unresolvedNodeId.equals(referenceId)) {
                        contextIds.append(ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.report.report", m_restoreItemsType.get(vRef.getPropertyName())));
                        if (i < vRefs.size() - 1) {
                            contextIds.append(", ");
                        }
                    }
                }

                // retrieve updated controllable for saving and child update calls below.
                controllable = (Controllable) DataLayerManager.getTransformerUtils().transformNode(fixedNode);

                try {
                    // update Compulsory References
                    versioningService.updateReferences(m_referenceHandlers, controllable, false);
                    // reset the workflow if the item has a workflow control
                    if (controllable.containsControl(WorkflowControl.class)) {
                        versioningService.resetWorkflow(m_context, controllable, false, false);
                    }
                } catch (MissingCompulsoryReferenceException e) {
                    // write message to log with information
                    s_log.warning(e.getMessage());
                }

                DataLayerManager.getTransformerUtils().transformControllable(controllable, fixedNode);
                versioningService.saveRestoredNode(fixedNode, true); // immediateSave:=true

                contentService = ((InternalContentService) WCMServiceManager.getService(ContentService.class));
                contentService.removeFromCache(controllable.extractReference());
                // clear the cached object summary
                ((InternalContentService) WCMServiceManager.getService(ContentService.class)).clearObjectSummaryFromCache(controllable.extractReference().getID());

                // remove the entry from the map so that we don't attempt to resolve references again
                m_secondPassMap.remove(nodeId);

                // clear the render caches
                RenderCacheUtil.clearRenderCaches(7, fixedNode.getUUID());

                // referenceId holds the target of the last entry in vRefs, so only that entry
                // decides whether the report item is added.
                if (m_unresolvedNodeId.equals(referenceId)) {
                    // ADD reference updated event to report
                    addReportItem("REFERENCE_UPDATED_ITEMS", controllable, "com.ibm.workplace.wcm.services.task.task", "ACTION_REFERENCE_UPDATED_1",
                            new Object[] { contextIds.toString() });
                }
            } catch (javax.jcr.RepositoryException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("Unable to resolve item " + e);
                }
                incrementFailedItemCount();
                addReportItem("FAILED_ITEMS", controllable, "com.ibm.workplace.wcm.services.task.task",
                        "ADDITIONAL_REFERENCE_COULD_NOT_BE_RESOLVED_1", new Object[] { nodeId });
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("Unable to resolve item " + e);
                }
                incrementFailedItemCount();
                addReportItem("FAILED_ITEMS", controllable, "com.ibm.workplace.wcm.services.task.task",
                        "ADDITIONAL_REFERENCE_COULD_NOT_BE_RESOLVED_1", new Object[] { nodeId });
            } finally {
                // Runs after both success and failure, so a node opened for update is not left
                // checked out. The cast requires the node to be the repository-specific
                // com.ibm.icm.jcr.Node type.
                if (fixedNode != null) {
                    try {
                        // re-read the node after the update
                        fixedNode = repositoryService.getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), fixedNode.getUUID());
                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(Level.FINER, "Updated node is checked out ? " + fixedNode.isCheckedOut());
                        }
                        // undo the checkout if the node is still in a checked out state
                        if (fixedNode != null && fixedNode.isCheckedOut()) {
                            ((com.ibm.icm.jcr.Node) fixedNode).undoCheckout();
                        }
                    } catch (javax.jcr.RepositoryException e) {
                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(Level.FINER, "Restore: Failed to undo checkout after restore on node " + fixedNode.getPath());
                        }
                        if (s_log.isLoggable(Level.FINE)) {
                            s_log.fine("Failed to undo checkout after restore on node " + e);
                        }
                        // Report that this item failed to complete checkout
                        ReportItemMessage repositoryError = new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "REPOSITORY_EXCEPTION");
                        ReportItemMessage undoCheckoutTaskMsg = new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "ACTION_UNDO_CHECKOUT");
                        addReportItem("FAILED_ITEMS", controllable, "com.ibm.workplace.wcm.services.task.task", "ACTION_COULD_NOT_COMPLETE_2",
                                new Object[] { undoCheckoutTaskMsg, repositoryError });
                    }
                }
            }
        }
    }

    public boolean isRestoreByDate() {
        return m_restoreToDate;
    }

    public void addFailedObject(@SuppressWarnings("unused") final IdentityReference id) {
    }

    /**
     * Defines a reference from node to another, this relationship is used for references which need to be resolved in the
     * second pass after
     * all object have been restored.
     *
     */
    class VersionReference implements Serializable {
        private static final long serialVersionUID = 2;

        /**
         * The id of the node that holds the reference.
         */
        private String m_nodeId;

        /**
         * The name of the property for which unresolved reference was found.
         */
        private String m_propertyName;

        /**
         * The id of the node the nodeId has a reference to.
         */
        private String m_targetReferenceId;

        /**
         * Constructor
         *
         * @param nodeId
         * @param propertyName
         * @param targetReferenceId
         */
        public VersionReference(final String nodeId, final String propertyName, final String targetReferenceId) {
            m_nodeId = nodeId;
            m_propertyName = propertyName;
            m_targetReferenceId = targetReferenceId;
        }

        /**
         * @return the nodeId
         */
        public String getNodeId() {
            return m_nodeId;
        }

        /**
         * @return the propertyName
         */
        public String getPropertyName() {
            return m_propertyName;
        }

        /**
         * @return the targetReferenceId
         */
        public String getTargetReferenceId() {
            return m_targetReferenceId;
        }

        /**
         * Equality and hash use only the holding node id, so two references from one node to
         * different properties count as equal.
         */
        @Override
        public int hashCode() {
            return getNodeId().hashCode();
        }

        @Override
        public boolean equals(final Object obj) {
            boolean equal = false;
            if (obj instanceof VersionReference) {
                equal = ((VersionReference) obj).getNodeId().equals(this.getNodeId());
            }
            return equal;
        }

        @Override
        public String toString() {
            StringBuilder string = new StringBuilder();
            string.append(getNodeId());
            string.append(":");
            string.append(getPropertyName());
            string.append(":");
            string.append(getTargetReferenceId());
            return string.toString();
        }

    }

    /**
     * Resolves the references and saves the item
     *
     * @return true if the restore was not halted because of an error
     */
    @SuppressWarnings("unchecked")
    private boolean resolveAndSave(final IdentityReference<?> item, final Map<String, IdentityReference<?>> restoreIDs) {
        InternalVersioningService versioningService = (InternalVersioningService) WCMServiceManager.getService(VersioningService.class);
        boolean itemIsCheckedOut = false;
        if (!m_currentAreDeleted) {
            try {
                itemIsCheckedOut = versioningService.isCheckedOut(AccessContext.SYSTEM_ACCESS, item);
            } catch (SelmevioException e) {
                // item cannot be restored, item checked out information not retrievable.
                if (s_log.isLoggable(Level.FINE)) {
                    String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", "UNABLE_TO_DETERMINE_ITEM_CHECKED_OUT_1",
                            new Object[] { item.getID() });
                    s_log.log(Level.FINE, message, e);
                }
                // If the checkout state cannot be read, the item is counted as not attempted and
                // no unit of work is created. saveItemAndParents then reports a false result for
                // it.
                m_counterNotAttemptedRestore++;
                return false;
            }
        }
        UnitOfWork unitOfWork = UOWManager.createUnitOfWork();
        unitOfWork.add(new ResolveAndSaveStep(item, restoreIDs));

        // The checkout step is added after the restore step, so a node that was checked out before
        // the restore is checked out again once it is restored. Deleted items are never checked,
        // so they never get this step.
        if (itemIsCheckedOut) {
            unitOfWork.add(CheckOutNode.getStep(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), item));
        }
        boolean succeeded = false;
        try {
            unitOfWork.run();
            succeeded = true;
        } catch (TaskExecutionException e) {
            // item could not be restored
            Controllable errorItem = e.getControllable();
            ReportItemMessage dateOrLabelTaskName;

            if (m_restoreToDate) {
                dateOrLabelTaskName = new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "RESTORE_ALL_BY_DATE_TASK_NAME");
            } else {
                dateOrLabelTaskName = new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "RESTORE_ALL_BY_LABEL_TASK_NAME");
            }
            incrementFailedItemCount();
            addReportItem("FAILED_ITEMS", errorItem, "com.ibm.workplace.wcm.services.task.task", "ACTION_COULD_NOT_COMPLETE_2",
                    new Object[] { dateOrLabelTaskName, e.getMessage() });
            return false;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
                    "ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");
            s_log.log(Level.SEVERE, message, e);
            throw new RuntimeException(e); // throw (or wrap) any non-runtime exceptions as a last resort.
        }
        // True means the unit of work ran without error. It is also true when the step counted the
        // item as not attempted, for example when there is no matching version or no version node,
        // so saveItemAndParents carries on with children in that case.
        return succeeded;
    }

    /**
     * Step within the resolve and save operation to ensure that it can be unrolled if necessary.
     *
     */
    private class ResolveAndSaveStep extends AbstractTransactionStep {

        /**
         * The item to restore
         */
        private IdentityReference<?> m_id;

        /**
         * The IDs of the items being restored
         */
        private Map<String, IdentityReference<?>> m_updateMap;

        /**
         * The controllable for the item to restore
         */
        private Controllable m_controllable;

        /**
         * The version name of the item to be restored
         */
        private String m_versionName;

        /**
         * @param id
         *            The ID of the item to be restored
         * @param updateMap
         *            The IDs of the items being restored
         */
        ResolveAndSaveStep(final IdentityReference<?> id, final Map<String, IdentityReference<?>> updateMap) {
            m_id = id;
            m_updateMap = updateMap;
        }

        @Override
        public void execute() throws Exception {
            InternalVersioningService versioningService = (InternalVersioningService) WCMServiceManager.getService(VersioningService.class);
            InternalWorkflowService workflowService = (InternalWorkflowService) WCMServiceManager.getService(WorkflowService.class);
            InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
            InternalRepositoryService internalRepositoryService = (InternalRepositoryService) WCMServiceManager.getService(RepositoryService.class);

            try {
                // Every item that reaches this step adds to the total, including those later
                // counted as not attempted.
                incrementTotalItemCount();
                if (!m_restoreToDate) {
                    m_versionName = versioningService.retrieveVersion(m_id, new String[] { m_versionLabel }).getVersionName();

                } else {
                    if (m_restoreToDate) {
                        m_versionName = versioningService.retrieveVersion(m_id, m_versionDate).getVersionName();
                    }
                }

                Controllable existingPub = null;
                try {
                    existingPub = contentService.get(AccessContext.SYSTEM_ACCESS, m_id);
                } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.fine("Could not find exisitng controllable for id: " + m_id);
                    }
                }

                Node veNode = null;
                veNode = retrieveObject(m_id, m_versionName);
                // retrieveObject returns null on any restore failure, so the item is counted as
                // not attempted and the unit of work still succeeds.
                if (veNode == null) { // could not find the version node
                    m_counterNotAttemptedRestore++;
                    return;
                }

                if (RestoreAllTask.this.resolveReferences(veNode, m_updateMap)) {
                    m_controllable = (Controllable) DataLayerManager.getTransformerUtils().transformNode(veNode);
                    versioningService.updateHistory(m_controllable, m_versionName, m_context);

                    versioningService.saveRestoredNode(veNode, false);
                    versioningService.updateRestoredNodePermissions(m_controllable, veNode);

                    // If the restored item is a draft we need to update the published linked doc reference
                    WorkflowControl workflowControl = m_controllable.getControl(WorkflowControl.class);
                    if (workflowControl != null && workflowControl.isDraft()) {
                        String publishedUUID = workflowService.getPublishedLinkedUUID(AccessContext.SYSTEM_ACCESS, m_id.getID());
                        if (publishedUUID != null) {
                            workflowControl.setPublishedLinkedDocReference(publishedUUID);
                        }
                    }

                    // set library and parent relationships on restored item
                    String nodePath = veNode.getPath();
                    Node parentNode = internalRepositoryService.getNodeByAbsPath(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                            XPathUtil.getParentPath(nodePath));
                    // get identity reference to parent node, used to determine position of control
                    IdentityReference<?> parentIdentity = DataLayerManager.getTransformerUtils().implodeIdentityReference(parentNode);
                    // existingPub may be null here when the item has no current published copy.
                    PositioningEngine.determineLegacySitePosition(m_controllable, existingPub, parentIdentity);

                    DataLayerManager.getTransformerUtils().transformControllable(m_controllable, veNode);
                    // mark the controllable as a version
                    VersioningControl versionControl = new VersioningControl();
                    versionControl.setIsVersion(true);
                    m_controllable.putControl(versionControl);

                    // only save immediately if the node has no references left to resolve in the second pass
                    versioningService.saveRestoredNode(veNode, !RestoreAllTask.this.m_secondPassMap.containsKey(m_id.getID()));

                    // clear the cached item and object summary
                    ((InternalContentService) WCMServiceManager.getService(ContentService.class)).removeFromCache(m_id);
                    ((InternalContentService) WCMServiceManager.getService(ContentService.class)).clearObjectSummaryFromCache(m_id.getID());

                    // remove from deletion store
                    WCMServiceManager.getService(ContentService.class).deleteDeletionDocumentSummary(m_id);

                    m_counterRestoredSuccessfully++;
                } else {
                    m_counterNotAttemptedRestore++;
                    return;
                }
            } catch (VersionNotFoundException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("Could not find version for date: " + m_versionDate + ", label: " + m_versionLabel + ", uuid:" + m_id.getID());
                }
                // RESTORE RESULT REPORT: add item to 'not attempted'
                m_counterNotAttemptedRestore++;
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("Could not remove document deletion summary or save restored node");
                }
                // m_controllable is still null if the failure came before transformNode, so the
                // failure report then names no item.
                throw new TaskExecutionException(e.getMessage(), e, m_controllable);
            }
        }

        @Override
        public void postExecute() throws Exception {
            // Success is reported only once the restored node was transformed into m_controllable.
            // A missing version leaves it null, so nothing is reported.
            if (m_controllable != null) {
                addReportItem("SUCCESSFUL_ITEMS", m_controllable, "com.ibm.workplace.wcm.services.task.task", "RESTORED_TO_VERSION_1",
                        new Object[] { m_versionName });
            }
        }
    }

    /**
     * Recursively restores items and parents of items if the parent does not exist in the target
     *
     * @return True if the item was restored, False otherwise
     */
    public boolean saveItemAndParents(final String id, final Map<String, IdentityReference<?>> idMap) {
        IdentityReference<?> itemToRestore = idMap.get(id);
        String parentId = getParentIdString(itemToRestore);
        Boolean outOfTime;
        // The item is removed before its parent is looked up, so each recursive call shrinks idMap
        // by one key. A parent cycle therefore ends with a missing-parent report instead of
        // endless recursion. Later items also see this item as no longer pending.
        idMap.remove(id); // prevents iterator from returning this item more than once

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Restore: saving item and parents for ID: " + itemToRestore + ", parentId: " + parentId);
        }

        // Only three outcomes lead to a restore attempt: the parent exists, or the parent is
        // itself pending and restores first. Every other path reports a missing parent and returns
        // false.
        if (parentId != null) {
            // if the parent does not exist and it needs to still be restored, try to restore it
            if (publishedNodeExists(parentId)) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "Restore: published parent exists");
                }
                outOfTime = resolveAndSave(itemToRestore, idMap);
            } else if (idMap.containsKey(parentId)) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "Restore: published parent does not exist, but parent is in list of ids to be restored");
                }
                // restore the parent first
                if (saveItemAndParents(parentId, idMap)) {
                    // if the parent was restored, save the item
                    outOfTime = resolveAndSave(itemToRestore, idMap);
                } else {
                    // the parent could not be restored
                    outOfTime = false;
                    // The item's own id is reported, not the id of its missing parent.
                    notifyNoParentExists(id);
                }
            } else {
                outOfTime = false;
                notifyNoParentExists(id);
            }
        } else
        // format a message letting the user know that no parent exists
        {
            notifyNoParentExists(id);
            outOfTime = false;
        }
        return outOfTime;
    }

    @Override
    public String getName() {
        return ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.task.task", isRestoreByDate() ? "RESTORE_ALL_BY_DATE_TASK_NAME" : "RESTORE_ALL_BY_LABEL_TASK_NAME",
                this.getLocale());
    }

    @Override
    public ReportItemMessage getNameAsReportItemMessage() {
        return new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", isRestoreByDate() ? "RESTORE_ALL_BY_DATE_TASK_NAME" : "RESTORE_ALL_BY_LABEL_TASK_NAME");
    }

    /**
     * The failed count comes from the base task. It includes missing-parent, second-pass and
     * unit-of-work failures.
     */
    @Override
    public void updateCounters() {
        m_counterContainer.put("COUNTER_TOTAL_ITEMS_RESTORED_SUCCESSFULLY", m_counterRestoredSuccessfully);
        m_counterContainer.put("COUNTER_TOTAL_ITEMS_FAILED_TO_RESTORE", getFailedItemCount());
        m_counterContainer.put("COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_RESTORE", m_counterNotAttemptedRestore);
        super.updateCounters();
    }
}
