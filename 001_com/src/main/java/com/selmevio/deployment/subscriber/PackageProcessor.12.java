package com.selmevio.deployment.subscriber;

import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.ManagerStrategy;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

import javax.jcr.Node;

public class PackageProcessor {

    private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);

    /**
     * These are ContentLinks whose save hit a path freed by this run's removals. They are queued
     * for another attempt once removals are done.
     */
    private final List<DeploymentReference> m_deferredNewDraftContentLinks = new ArrayList<DeploymentReference>();
    /**
     * These are items saved under their ID because their name clashed with a path removed in this
     * run. Each entry keeps the name it arrived with.
     */
    private final List<RenamedItem> m_renamedItems = new ArrayList<RenamedItem>();

    /**
     * Writes are made as the replicator user with the administrator profile. Several lookups use
     * AccessContext.SYSTEM_ACCESS instead.
     */
    private final AccessContext m_context = new AccessContext(((UserManagementService) WCMServiceManager.getService(UserManagementService.class)).getReplicatorUser(), DomainLayerManager
            .getAccessProfileUtils().getAdministratorProfile(), -1);
    private final ManagerStrategy m_strategy;
    private final PackageAssembler m_packageResourceAssembler;

    /**
     * This must be set before removeDraftDoc or addDraftItem runs. Both update its summary
     * counters and errors on every path.
     */
    private SubscriptionUpdateInfo m_updateInfo;

    private final ContentService contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    /**
     * Used to record the names of items which could not be restored
     * to their original value.
     */
    public static final class RenamedItem implements Formattable {

        public RenamedItem(DeploymentReference p_idRef, String p_originalName) {
            super();
            this.m_idRef = p_idRef;
            this.m_originalName = p_originalName;

            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("Renaming item named " + p_originalName + " to its uuid " + p_idRef.getID() + ", type=" + p_idRef.getType());
            }

        }

        DeploymentReference m_idRef;

        String m_originalName;

        @Override
        public String toString() {

            return "m_idRef: " + m_idRef + " m_originalName: " + m_originalName;
        }

        /**
         * The incident stream receives the same text as toString.
         */
        public void formatTo(IncidentStream p_stream) {
            p_stream.write(this.toString(), this.getClass());
        }
    }

    /**
     * Removes a previously replicated presentation document from the
     * live repository.
     * @param p_reference Reference to the document to be removed.
     */
    private void removeDraftDoc(DeploymentReference p_reference) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(this.getClass().getName(), "removeDraftDoc", new Object[] { p_reference });
        }
        try {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Removing doc: " + p_reference);
            }
            // ContentLinks are recognised by their type string matching the ContentLink class
            // name. They are removed through removeLink rather than remove.
            if (ContentLink.class.getName().equals(p_reference.getType())) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Deleting content item with id: " + p_reference.getID() + ", incrementing removesThisRun with 1, old value: "
                            + m_updateInfo.getSummary().getRemovesThisRun());
                }
                try {
                    this.contentService.removeLink(m_context, p_reference);
                    this.m_updateInfo.getSummary().incrementRemovesThisRun();
                } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("Could not remove contentlink item with id: " + p_reference.getID() + " as it does not exist");
                    }
                    this.m_updateInfo.getSummary().incrementAlreadyRemoved();
                }
            } else {
                // not a content link, it is a controllable 
                IdentityReference publishedRef = ((WorkflowService) WCMServiceManager.getService(WorkflowService.class)).getPublishedLinkedIdentityReference(AccessContext.SYSTEM_ACCESS,
                        p_reference);
                // An item missing from the repository counts as already removed, not as a failure.
                if (!this.contentService.contains(m_context, p_reference)) {
                    // item is already deleted
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("item with id " + p_reference.getID() + " is already deleted, incrementing 1 to "
                                + this.m_updateInfo.getSummary().getAlreadyRemoved());
                    }
                    this.m_updateInfo.getSummary().incrementAlreadyRemoved();
                } else if (publishedRef != null) {
                    boolean isCheckedout = ((VersioningService) WCMServiceManager.getService(VersioningService.class)).isCheckedOut(m_context, publishedRef);
                    // The draft of a checked-out published item is cancelled through workflow
                    // rather than deleted. In every other case the item is removed directly.
                    if (isCheckedout) {
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.log(Level.FINEST, "Cancelling draft for id " + p_reference);
                        }
                        // The draft is loaded with system access but cancelled with the replicator
                        // context.
                        Controllable draftItem = this.contentService.get(AccessContext.SYSTEM_ACCESS, p_reference.getID());
                        ((WorkflowService) WCMServiceManager.getService(WorkflowService.class)).cancelDraft(m_context, draftItem);
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.finest("canceling draft with id " + p_reference.getID() + "incrementing removesThisRun with 1" + this.m_updateInfo.getSummary().getRemovesThisRun());
                        }
                        // increment removes this run
                        this.m_updateInfo.getSummary().incrementRemovesThisRun();
                    } else {
                        this.contentService.remove(m_context, p_reference);
                        this.m_updateInfo.getSummary().incrementRemovesThisRun();
                    }
                } else {
                    this.contentService.remove(m_context, p_reference);
                    this.m_updateInfo.getSummary().incrementRemovesThisRun();
                }

            }
        } catch (ReferentialIntegrityException refInt) {
            populateForFFDC(refInt, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.handleJCRException();
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_REFINT_1", new Object[] { p_reference });
            s_log.log(Level.WARNING, errorText, refInt);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_REFINT");
            this.failItem(p_reference, errorText, 1001);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        } catch (EventSynchronizationException e) {
            this.handleJCRException();
            s_log.log(Level.WARNING, e.getMessage(), e);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            if (e.hasResolvableMessage()) {
                // A resolvable message from synchronization is recorded as it stands, instead of
                // the generic remove-failed text.
                this.failItemSynchronize(p_reference, e.getResolvableMessage());
            } else {
                this.failItem(p_reference, ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] { p_reference }), 1000);
            }
        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException content) {
            this.handleJCRException();
            populateForFFDC(content, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] { p_reference });
            s_log.log(Level.WARNING, errorText, content);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            this.failItem(p_reference, errorText, 1000);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        } catch (AuthorisationException e) {
            populateForFFDC(e, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
            throw PlutoError.getSystemUserFail(e);
        } catch (ItemLockedException ile) {
            populateForFFDC(ile, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.handleJCRException();
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_LOCKED_1", new Object[] { p_reference });
            s_log.log(Level.WARNING, errorText, ile);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_LOCKED");
            this.failItem(p_reference, errorText, 1003);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException infe) {
            populateForFFDC(infe, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.handleJCRException();
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] { p_reference });
            s_log.log(Level.WARNING, errorText, infe);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            this.failItem(p_reference, errorText, 1007);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        } catch (SelmevioException ae) {
            populateForFFDC(ae, "removeDraftDoc(idRef:" + p_reference + ")", "PackageProcessor", null);
            this.handleJCRException();
            String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_REMOVE_ITEM_1", new Object[] { p_reference });

            s_log.log(Level.WARNING, errorText, ae);
            this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
            this.failItem(p_reference, errorText, 1000);
            this.m_updateInfo.getSummary().incrementRemovesFailed();
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(this.getClass().getName(), "removeDraftDoc");
        }
    }

    /**
     * Saves a new live draft item. This method assumes that all contained
     * Controllables and ContentLinks have been resolved (for both added and removed
     * children) before this method is called.  This includes Controllables and
     * ContentLinks that have been added by other members of the subscription
     * but have not yet been committed to the live repository.  I.e. Controllables
     * and ContentLinks that are in the <code>p_toAdd</code> list.
     * @param p_uuid <code>String</code> that is the UUID of the
     *               <code>DeploymentReference</code> being added.
     * @param p_toAdd <code>Map</code> of new items to to be added. Used to
     *                determine if a parent item and its ID for an item exists
     *                within the subscription also. This is a recursive check so
     *                that ancestors also may be found within the list too.
     * @return Indicator of its success or failure to persist the live draft item.
     */
    private boolean addDraftItemAndParents(String p_uuid, Map p_toAdd) {
        boolean debugEnabled = s_log.isLoggable(Level.FINEST);
        if (debugEnabled) {
            s_log.entering(this.getClass().getName(), "addDraftItemAndParents", new Object[] { p_uuid, new Integer(p_toAdd.size()) });
        }

        // Taking the entry out of the map before any recursion means each item is tried at most
        // once. It also means a parent chain that loops back (A's parent is B, B's parent is A)
        // ends: when B is handled, A is no longer a key, so B fails instead of recursing forever.
        // p_uuid must be a key of p_toAdd.
        DeploymentReference drItemToAdd = (DeploymentReference) p_toAdd.remove(p_uuid);
        Node existingParent = this.getNode(drItemToAdd.getParentId());
        if (existingParent != null) { // exists
            if (debugEnabled) {
                s_log.finest("addDraftItemAndParents() - Parent node exists, saving new draft item " + drItemToAdd);
            }
            // save
            return this.addDraftItem(drItemToAdd, p_toAdd);

        } else if (p_toAdd.containsKey(drItemToAdd.getParentId())) {
            // parent is not saved in repository, 
            // checking if it or it's ancestors are contained withing subscription
            if (debugEnabled) {
                s_log.finest("addDraftItemAndParents() - Parent node does not exist, but is contained within the " + "list of items to add." + drItemToAdd);
            }
            // The recursive call removes the parent from p_toAdd and saves it, or fails it, before
            // this item is attempted. Ancestors are therefore created top-down.
            boolean parentSaved = this.addDraftItemAndParents(drItemToAdd.getParentId(), p_toAdd);
            if (parentSaved) {
                s_log.finest("addDraftItemAndParents() - Successfully saved parents of item " + drItemToAdd + ". Now saving to repository.");
                // The parent node is looked up again because a true result only says addDraftItem
                // reported success. The child is added only if the node is now really in the
                // repository.
                existingParent = this.getNode(drItemToAdd.getParentId());
                if (existingParent != null) { // exists
                    return this.addDraftItem(drItemToAdd, p_toAdd);
                }
            }
        }

        // This is reached when the parent is neither in the repository nor among the pending
        // items, or when saving the parent chain failed. The item is failed with code 1015.
        if (debugEnabled) {
            s_log.finer("addDraftItemAndParents() - Unable to resolve parent chain for item " + drItemToAdd);
        }
        String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_SAVE_ITEM_WITHOUT_PARENT_1", new Object[] { drItemToAdd });
        com.ibm.workplace.wcm.services.content.ItemNotFoundException e = new com.ibm.workplace.wcm.services.content.ItemNotFoundException(new IdentityReference(drItemToAdd.getParentId(), ""),
                errorText);
        populateForFFDC(e, "addDraftItemAndParents(p_uuid: " + p_uuid + " p_toAdd: " + p_toAdd + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(drItemToAdd, existingParent)));
        s_log.warning(errorText);
        this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_PARENT_NOT_FOUND");
        this.failItem(drItemToAdd, "SYND_ITEMERROR_PARENT_NOT_FOUND", 1015);

        if (debugEnabled) {
            s_log.exiting(this.getClass().getName(), "addDraftItemAndParents", Boolean.valueOf(false));
        }
        return false;
    }

    /**
     * Saves a new live draft item. This method assumes that all contained
     * Controllables and ContentLinks have been resolved (for both added and removed
     * children) before this method is called.  This includes Controllables and
     * ContentLinks that have been added by other members of the subscription
     * but have not yet been committed to the live repository.  I.e. Controllables
     * and ContentLinks that are in the <code>p_toAdd</code> list.
     * @param p_idRef {@link com.selmevio.deployment.DeploymentReference} of the
     *               the new live doc.
     * @return True iff successful, false if unresolved references were found.
     */
    private boolean addDraftItem(DeploymentReference p_idRef, Map p_toAdd) {
        Controllable controllable = null;
        boolean fullySavedOK = false;

        boolean isLoggable = s_log.isLoggable(Level.FINER);
        boolean finestLoggable = s_log.isLoggable(Level.FINEST);

        if (isLoggable) {
            s_log.entering(this.getClass().getName(), "addDraftItem", new Object[] { p_idRef });
        }

        ZipFile zipFile = null;
        // An existing item goes through updateDraftItem. No working copy is read and the finally
        // cleanup below does not run for it.
        if (this.contentService.contains(m_context, p_idRef)) {
            // item is already exists
            if (isLoggable) {
                s_log.finer("Item already exists. Updating draft " + p_idRef.getID());
            }
            boolean updated = this.updateDraftItem(p_idRef);
            if (updated) {
                fullySavedOK = true;
            }
        } else // Item does not exist
        {

            try {

                Controllable temp = null;
                // get the working copy of the item
                controllable = (Controllable) this.m_strategy.get(new IdentityReference(p_idRef.getID() + "-D", p_idRef.getType()));
                // Resources are relinked only when the working copy exists and has a reference.
                // zipFile stays null otherwise.
                if (null != controllable && controllable.extractReference() != null) {
                    // referenced object is present
                    zipFile = this.m_packageResourceAssembler.relinkControllableResources(controllable, temp);
                }

                // Passing the pending keys lets references to items that are still waiting in this
                // subscription count as resolvable.
                if (this.resolveReferences(p_idRef, controllable, p_toAdd.keySet(), false)) {
                    // all refs and links resolved OK.
                    if (p_idRef.getParentId() != null) {
                        Node parentNode = this.getNode(p_idRef.getParentId());
                        // The library holding the parent node is selected before the save below.
                        Library library = ((LibraryService) WCMServiceManager.getService(LibraryService.class)).getLibraryForNode(parentNode);
                        ((LibraryService) WCMServiceManager.getService(LibraryService.class)).setSelectedLibrary(library);
                        IdentityReference parentReferece = DataLayerManager.getTransformerUtils().implodeIdentityReference(parentNode);

                        if (controllable instanceof ContentLink) {
                            // build the link path from the parent node's path
                            ContentLink contentLink = (ContentLink) controllable;
                            String parentPath = parentNode.getPath();
                            // The link path is the parent node's path, URL_PATH_SEP_STR, then the
                            // link name. For example, "/lib/site" and "news" give "/lib/site/news"
                            // when the separator is "/".
                            contentLink.setLinkPath(parentPath + CGIUtils.URL_PATH_SEP_STR + contentLink.getName());

                            try {
                                // The local name shadows the field, but both are the same service
                                // object, cast for saveLink.
                                InternalContentService contentService = (InternalContentService) this.contentService;
                                // Add the ContentLink to workspace 

                                contentService.saveLink(m_context, contentLink, parentReferece);
                                controllable.setVirtual(false);
                                fullySavedOK = true;
                            } catch (DuplicatePathException e1) {
                                // Only a conflict with a path freed by this run's removals is
                                // deferred. The link is queued in m_deferredNewDraftContentLinks
                                // and fullySavedOK stays false for this call. Any other conflict
                                // is rethrown to the catches below.
                                if (this.isRemovedPath(e1.getPath())) {
                                    // ContentLink is being replaced as the original has been deleted.
                                    // attempt to store this link after all delete/replaces have been performed.
                                    if (s_log.isLoggable(Level.FINE)) {
                                        s_log.fine("Deferring addition of new draft ContentLink " + p_idRef.getID() + " because of name conflict at " + e1.getPath());
                                    }
                                    m_deferredNewDraftContentLinks.add(p_idRef);
                                } else
                                    throw e1;
                            }
                        } else {
                            // Not a ContentLink
                            ChildPosition childPosition = new ChildPosition(parentReferece, AbsolutePosition.NONE);
                            try {
                                if (finestLoggable) {
                                    s_log.finest("addDraftItem, about to addToParent");
                                }
                                this.contentService.addToParent(m_context, controllable, childPosition);
                                // After the draft is added, a linked published item that is not
                                // yet checked out is checked out. Its cached summary is then
                                // cleared so later reads see the checked-out state.
                                IdentityReference publishedRef = ((WorkflowService) WCMServiceManager.getService(WorkflowService.class)).getPublishedLinkedIdentityReference(
                                        AccessContext.SYSTEM_ACCESS, controllable.extractReference());
                                if (publishedRef != null) {
                                    boolean isCheckedout = ((VersioningService) WCMServiceManager.getService(VersioningService.class)).isCheckedOut(AccessContext.SYSTEM_ACCESS, publishedRef);
                                    if (!isCheckedout) {
                                        s_log.fine("The published item is not checked out, about to check out the published item " + publishedRef);
                                        // Check out the published item
                                        ((VersioningService) WCMServiceManager.getService(VersioningService.class)).checkout(m_context, publishedRef);
                                        s_log.fine("The published item is checkedout");
                                        InternalContentService contentService = (InternalContentService) this.contentService;
                                        contentService.clearObjectSummaryFromCache(publishedRef.getID());
                                    }
                                }
                                controllable.setVirtual(false);
                                fullySavedOK = true;
                            } catch (DuplicatePathException dpe) {
                                // Duplicate Path Exception means that duplicate name has been found in
                                // target workspace.

                                IdentityReference itemIdr = ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(
                                        DefaultWorkspaceRetriever.get(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace()), dpe.getPath());
                                if (finestLoggable)
                                    s_log.finest("itemIdr is " + itemIdr);
                                // A pre-existing item at this path was removed in this run, so the
                                // new item is stored under its ID as its name and recorded in
                                // m_renamedItems.
                                if (this.isRemovedPath(dpe.getPath())) {
                                    // the pre-existing item with this name was deleted by the 
                                    // delete section, so the new item is stored under its ID as name.
                                    this.handleJCRException();
                                    // The RenamedItem must be built before setName, or the
                                    // original name would be lost.
                                    RenamedItem ri = new RenamedItem(p_idRef, controllable.getName());
                                    controllable.setName(p_idRef.getID());
                                    this.contentService.addToParent(m_context, controllable, childPosition);
                                    m_renamedItems.add(ri);
                                } else if (itemIdr != null && this.contentService.contains(AccessContext.SYSTEM_ACCESS, itemIdr)) {
                                    // override the duplicate by removing the item and re-adding
                                    this.contentService.remove(AccessContext.SYSTEM_ACCESS, itemIdr);
                                    if (s_log.isLoggable(Level.FINEST)) {
                                        s_log.finest("removed item idr: " + itemIdr);
                                    }
                                    this.contentService.addToParent(m_context, controllable, childPosition);
                                    controllable.setVirtual(false);
                                    fullySavedOK = true;
                                } else {
                                    throw dpe;
                                }

                            }
                        }
                    }
                } else {
                    // Unresolved references fail the item through the two-argument failItem,
                    // without a numeric code.
                    String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[] { controllable.getName(), controllable.extractReference() });
                    s_log.log(Level.WARNING, errorText);
                    this.m_updateInfo.getSummary().addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"));
                    this.failItem(p_idRef, errorText);
                }
            } catch (IOException iox) {
                String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[] { iox.toString() });
                s_log.log(Level.WARNING, errorText, iox);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                this.failItem(p_idRef, errorText, 1012);
            } catch (AuthorisationException e) {
                // Authorisation problems are not recorded as item failures. They propagate as a
                // system-user failure and stop the whole run.
                e.getObjectsToDumpInFFDC().add(p_idRef);

                throw PlutoError.getSystemUserFail(e);
            } catch (EventSynchronizationException e) {
                s_log.log(Level.WARNING, e.getMessage(), e);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                if (e.hasResolvableMessage()) {
                    this.failItemSynchronize(p_idRef, e.getResolvableMessage());
                } else {
                    this.failItem(p_idRef, ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef }), 1000);
                }
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException content) {
                String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef });
                populateForFFDC(content, "addDraftItem(p_idRef:" + p_idRef + ")", "PackageProcessor", null);
                s_log.log(Level.WARNING, errorText, content);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                this.failItem(p_idRef, errorText, 1000);
            } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException infe) {
                this.handleJCRException();
                populateForFFDC(infe, "addDraftItem(p_idRef:" + p_idRef + ")", "PackageProcessor", null);
                String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_CANT_FIND_DOCUMENT_TO_UPDATE_1", new Object[] { p_idRef });
                s_log.log(Level.WARNING, errorText, infe);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
                this.failItem(p_idRef, errorText, 1007);
            } catch (Exception e) {
                this.handleJCRException();
                String errorText = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef });
                s_log.log(Level.WARNING, errorText, e);
                this.m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_FAILED_TO_UNLOCK");
                this.failItem(p_idRef, errorText, 1000);
            } finally {
                this.jcrOperationOccurred();
                this.m_packageResourceAssembler.closeZipFile(zipFile);
                // delete the working copy
                this.m_packageResourceAssembler.deleteZipFile(controllable, null);
            }
        }

        if (isLoggable) {
            s_log.exiting(this.getClass().getName(), "addDraftItem");
        }
        return fullySavedOK;
    }
}
