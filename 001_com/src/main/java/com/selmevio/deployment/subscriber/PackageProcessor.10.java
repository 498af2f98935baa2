package com.selmevio.deployment.subscriber;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryRemove;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PackageProcessor {
    private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);
    /**
     * Every update in this processor runs as the replicator user with the administrator profile,
     * fixed when the processor is built.
     */
    private final AccessContext m_context = new AccessContext(((UserManagementService) WCMServiceManager.getService(UserManagementService.class)).getReplicatorUser(), DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(), -1);
    private SubscriptionUpdateInfo m_updateInfo;
    private final ContentService contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    /**
     * Stores one syndicated item in its library, applying a pending deletion summary removal in
     * the same unit of work. Returns true on success or when saving is skipped. Returns false
     * after recording a summary error and calling failItem. m_updateInfo must be set before this
     * runs, because every failure path uses it.
     */
    private boolean repositoryUpdate(DeploymentReference reference, Controllable doc) throws PlutoError {
        // Log levels are read once so the many guarded trace calls below all see the same setting.
        boolean logFiner = s_log.isLoggable(Level.FINER);
        boolean logFinest = s_log.isLoggable(Level.FINEST);
        if (logFiner) {
            s_log.entering(getClass().getName(), "repositoryUpdate", new Object[]{reference, doc});
        }
        // Find the item's library
        final Library library;
        Library item_library = ((LibraryService) WCMServiceManager.getService(LibraryService.class)).getLibraryForID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), reference);
        if (item_library != null) {
            ((LibraryService) WCMServiceManager.getService(LibraryService.class)).setSelectedLibrary(item_library);
            // If Item's library not set, set it now.
            if (doc != null && doc.getLibrary() == null) {
                ((IdentityControl) doc.getControl(IdentityControl.class)).setLibrary(item_library);
            }
        } else {
            // Fallback when the reference is not found in the system workspace. On this path the
            // selected library is not changed and no library is assigned to doc.
            item_library = getDefaultLibrary(doc);
        }
        if (item_library == null) {
            if (logFinest) {
                s_log.finest("item_library is null");
            }
            // Only here is the item's ID recorded as the summary error. Every other path records a
            // message key.
            m_updateInfo.getSummary().addError(reference.getID());
            failItem(reference, "SERV_COULDNT_FIND_ITEM_LIBRARY", 1014);
            return false;
        }
        // A final copy is needed because item_library is reassigned above, and the anonymous step
        // below can only capture an effectively final local.
        library = item_library;
        if (logFinest) {
            String itemName = "";
            if (doc != null) {
                itemName = doc.getName();
            }
            s_log.finest("repositoryUpdate itemName=" + itemName);
        }
        // set the last modified date from the reference timestamp
        if (doc.containsControl(HistoryControl.class)) {
            if (logFinest) {
                s_log.finest("setting history control of item to " + new Date(reference.getTimestamp()));
            }
            ((HistoryControl) doc.getControl(HistoryControl.class)).setLastModified(reference.getTimestamp());
        }
        // Resolve any references from the item
        if (resolveReferences(reference, doc, null, false)) {
            try {
                if (logFinest) {
                    s_log.finest("Context: " + this.m_context.getAccessor());
                    s_log.finest("Doc: " + doc);
                    s_log.finest("Library: " + library);
                    s_log.finest("Doc.isDraft(): " + doc.isDraft());
                    s_log.finest("Library: " + library);
                    s_log.finest("ItemReference: " + reference.toString());
                    s_log.finest("ItemReference.getVersionInfoControl(): " + reference.getVersionInfoControl());
                }
                // Save the document here
                if (isValidToSave(reference)) {
                    UnitOfWork work = UOWManager.createUnitOfWork();
                    // look for delete summary information on the item's ID
                    RepositoryRemove remove = null;
                    IdentityReference deletionSummaryId = ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(ServiceLayerManager.getWorkspaceManager().getWorkspace(), doc.extractReference().getID());
                    if (logFinest) {
                        s_log.finest("repositoryUpdate() - checking to see if item has deletionSummaryId=" + deletionSummaryId);
                    }
                    if (deletionSummaryId != null) {
                        // check to see if the item library is still available
                        ((LibraryService) WCMServiceManager.getService(LibraryService.class)).getLibraryForID(ServiceLayerManager.getWorkspaceManager().getWorkspace(), deletionSummaryId);
                        remove = RepositoryRemove.getStep(ServiceLayerManager.getWorkspaceManager().getWorkspace(), deletionSummaryId);
                        // This is counted when the remove is scheduled, before the unit of work
                        // runs, so a later failure in work.run() still leaves it counted.
                        m_updateInfo.getSummary().incrementRemovesThisRun();
                    }
                    // The update step is added before the optional remove, so within this unit of
                    // work the item is stored first and its deletion summary removed second.
                    // Nothing touches the repository until work.run().
                    work.add(new InlineTransactionStep() {
                        @Override
                        public void execute() throws Exception {
                            // This runs when work.run() executes the step, not when it is added.
                            // An admin login is made then if none is active, before the update
                            // uses m_context.
                            if (!ServiceLayerManager.getWorkspaceManager().isActiveAdminLoggedIn()) {
                                ServiceLayerManager.getWorkspaceManager().systemAdminLogin();
                            }
                            PackageProcessor.this.contentService.update(PackageProcessor.this.m_context, doc, library, true);
                        }
                    });
                    if (remove != null) {
                        work.add(remove);
                    }
                    work.run();
                }
            } catch (AuthorisationException e) {
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                throw PlutoError.getSystemUserFail(e);
            } catch (EventSynchronizationException e) {
                handleJCRException();
                s_log.log(Level.WARNING, e.getMessage(), e);
                if (e.hasResolvableMessage()) {
                    failItemSynchronize(reference, e.getResolvableMessage());
                } else {
                    failItem(reference, WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[]{doc.getName(), doc.extractReference()}), 1000);
                }
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                return false;
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                String msgToLog = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[]{doc.getName(), doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, 1000);
                return false;
            } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                // this exception indicates that the item to be updated is missing from the repository
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_CANT_FIND_DOCUMENT_TO_UPDATE_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, 1007);
                return false;
            } catch (ItemLockedException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_ITEM_LOCKED_FOR_UPDATE_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, 1003);
                return false;
            } catch (ItemModifiedException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_MODIFIED_FOR_UPDATE");
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_ITEM_MODIFIED_WHILE_UPDATING_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, 1005);
                return false;
            } catch (ItemCheckedOutException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_ITEM_LOCKED_FOR_UPDATE_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
                failItem(reference, msgToLog, 1004);
                return false;
            } catch (UnlockNodeFailedException e) {
                handleJCRException();
                populateForFFDC(e, "repositoryUpdate(p_itemReference:" + reference + " doc + " + doc + ")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Serializable[]{reference, doc, library})));
                String msgToLog = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_FAILED_TO_UNLOCK_ITEM_AFTER_UPDATE_1", new Object[]{doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_FAILED_TO_UNLOCK");
                failItem(reference, msgToLog, 1006);
                return false;
            } catch (Exception e) {
                handleJCRException();
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                String msgToLog = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[]{doc.getName(), doc.extractReference()});
                s_log.log(Level.WARNING, msgToLog, e);
                failItem(reference, msgToLog, 1000);
                return false;
            }
            return true;
        } else {
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            String msgToLog = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(), new Object[]{doc.getName(), doc.extractReference()});
            s_log.log(Level.WARNING, msgToLog);
            failItem(reference, msgToLog, 1000);
            return false;
        }
    }
}
