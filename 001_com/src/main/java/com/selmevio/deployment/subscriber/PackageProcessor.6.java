package com.selmevio.deployment.subscriber;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.Positionable;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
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
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

/**
 * Applies the items of a received syndication package to the local repository.
 */
public class PackageProcessor{

   private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);
   /**
    * Content links that could not be updated because they do not exist
    * in the repository yet.
    */
   private final List<DeploymentReference> m_deferredNewPublishedContentLinks = new ArrayList<DeploymentReference>();
   /**
    * Set of ids of items that have been moved by syndication.
    */
   private final Set<String> m_movedBySyndication = new HashSet<String>();
   // Collection of items that have been renamed to their item id.
   private final List<RenamedItem> m_renamedItems = new ArrayList<RenamedItem>();
   //Access context of the replicator user with the administrator profile.
   private final AccessContext m_context = new AccessContext(
   ((UserManagementService) WCMServiceManager.getService(UserManagementService.class)).getReplicatorUser(), DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(), -1);
   //Temporary storage of the received items.
   private final ManagerStrategy m_strategy;
   //Relinks the resources of the received items.
   private final PackageAssembler m_packageResourceAssembler;
   //The task we were called from.
   private final SubscriberTaskManager.UpdateTask m_task;
   //Information for the update.
   private SubscriptionUpdateInfo m_updateInfo;
   private PackageProcessorReport m_report;
   private final ContentService contentService
   = (ContentService) WCMServiceManager.getService(ContentService.class);

   /**
    * Records an item renamed to its own id because its name clashed with a removed item's path. It
    * implements Formattable so it can be written into incident streams.
    */
   public static final class RenamedItem implements Formattable{

      DeploymentReference m_idRef;
      String m_originalName;

      /**
       * Logs the rename at FINER. The reference must be non-null, because its id and type are read
       * here.
       */
      public RenamedItem(DeploymentReference idRef, String originalName){
         m_idRef = idRef;
         m_originalName = originalName;

         if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("Renaming item named " + originalName + " to its uuid " 
                        + idRef.getID()
                        + ", type=" + idRef.getType());
         }
      }

      @Override
      public String toString(){
         return "m_idRef: " + m_idRef + " m_originalName: " + m_originalName;
      }

      /**
       * Writes the same text as toString, tagged with this class.
       */
      @Override
      public void formatTo(IncidentStream stream){
         stream.write(toString(), this.getClass());
      }
   }

   /**
    * Adds draft items, together with their parents, and counts each attempt as created or failed
    * in the update summary. The deferred flag only picks the report messages.
    */
   private void addDraftsToRepository(final List<DeploymentReference> p_idList,
                                      final boolean p_deferred){
      final boolean isFiner = s_log.isLoggable(Level.FINER);
      final boolean isFinest = s_log.isLoggable(Level.FINEST);

      if (isFiner) {
         s_log.entering(this.getClass().getName(),
                        "addDraftsToRepository, deferred=" + p_deferred,
                        p_idList);
      }

      //Inform any reporters of our results that we have started
      //working with their data.
      if (m_report != null) {
         // Deferred runs are reported as draft content links, and all other runs as new draft
         // items.
         String label = p_deferred ? "REPORT_START_DEFERRED_DRAFT_CONTENT_LINKS_2"
                 : "REPORT_START_NEW_DRAFT_ITEMS_2";
         m_report.addStartMessage(label, p_idList);
      }

      int i = 0;
      // Index of the pending items by id. With duplicate ids, the last reference in the list wins.
      // Entries missing from this map when the loop reaches them are skipped and not counted.
      final HashMap<String, DeploymentReference> oIDs
              = new HashMap<String, DeploymentReference>();
      for (DeploymentReference oRef : p_idList) {
         oIDs.put(oRef.getID(), oRef);
      }
      // i counts only the items that are actually visited, so the progress log shows how far a
      // stopped run got.
      for (DeploymentReference oIdRef : p_idList) {
         try {
            //If we are asked to stop then abort.
            if (m_task.isDestroyed()) {
               // Breaking out still runs the finally block, so jcrOperationOccurred fires once for
               // the aborted iteration.
               break;
            }
            i++;

            if (isFiner) {
               s_log.finest("addDraftsToRepository() - "
                            + "Adding draft item (" + i + " of "
                            + p_idList.size() + ") Free memory: "
                            + Runtime.getRuntime().freeMemory());
            }

            //
            //Items no longer in the map may have been added with the parents
            //of an earlier item.
            //
            if (oIDs.containsKey(oIdRef.getID())) {

               // A false result counts as one failed update. It is not retried here.
               if (!addDraftItemAndParents(oIdRef.getID(), oIDs)) {
                  m_updateInfo.getSummary().incrementUpdatesFailed();
               } else {
                  m_updateInfo.getSummary().incrementUpdatesCreated();
               }
            }
            else if (isFiner) {
               s_log.finer("addDraftsToRepository - Skipping item "
                           + oIdRef + " as it might be added in"
                           + " the recursive add of drafts");
            }
         }

         finally {
            // Runs for every visited item, whether it was added, skipped or threw.
            jcrOperationOccurred();
         }

      }

      //Inform any reporters of our results that we have finished
      //working with their data.
      if (m_report != null) {
         String label = p_deferred ? "REPORT_END_DEFERRED_DRAFT_CONTENT_LINKS_2"
                 : "REPORT_END_NEW_DRAFT_ITEMS_2";
         m_report.addEndMessage(label);
      }

      if (isFiner) {
         s_log.exiting(this.getClass().getName(), "addDraftsToRepository");
      }

   }

   /**
    * Iterate across our list of updated items and update them in the repository on our local system.
    */
   private void updateItemsInRepository(List<DeploymentReference> p_updatedItemList){
      final boolean isFiner = s_log.isLoggable(Level.FINER);
      final boolean isFinest = s_log.isLoggable(Level.FINEST);

      if (isFiner) {
         s_log.entering(this.getClass().getName(),
                        "updateItemsInRepository",
                        p_updatedItemList);
      }

      //Inform any reporters of our results that we have started
      //working with their data.
      if (m_report != null) {
         m_report.addStartMessage("REPORT_START_UPDATE_PUBLISHED_ITEMS_2",
                                  p_updatedItemList);
      }

      ZipFile zipFile = null;

      Controllable obj = null;
      int i = 0;

      // Shared by the sort comparator and the FINEST dump below to resolve absolute paths.
      final WorkspaceRetriever wsr = DefaultWorkspaceRetriever.get(true);

      //Sort the item list by the depth of the parents in the hierarchy
      //This solves the problem where the parent item needs to have been populated before we try and work
      //on its children.
      Collections.sort(p_updatedItemList, new Comparator<DeploymentReference>(){
                          // Orders items of the same hierarchical type by how deep their parent
                          // sits, so shallower items come first. Pairs of different types, or of
                          // non-hierarchical types, compare equal. Collections.sort is stable, so
                          // those pairs keep their incoming order. The caller's list is reordered
                          // in place.
                          public int compare(DeploymentReference p_o1, DeploymentReference p_o2){
                             int diff = 0;

                             //Only do this for hierarchical types
                             if (p_o1.getTypeClass().equals(p_o2.getTypeClass())) {
                                if (ServiceLayerManager.getCoreQueries().isHierarchical(p_o1.getTypeClass())) {
                                   String absPath1 = ServiceLayerManager.getCoreQueries().getAbsPath(wsr, p_o1.getParentId(), true);
                                   String absPath2 = ServiceLayerManager.getCoreQueries().getAbsPath(wsr, p_o2.getParentId(), true);

                                   // For example, a parent at "/lib/a/b" has depth 3 and one at
                                   // "/lib/a" has depth 2, so the first item sorts after the
                                   // second.
                                   diff = pathDepth(absPath1) - pathDepth(absPath2);
                                }
                             }
                             return diff;
                          }

                          // Depth is the number of '/' characters. A null path counts as depth 0
                          // and sorts first.
                          private int pathDepth(String p_str){
                             int numSlashes = 0;
                             if (p_str != null) {
                                for (int ii = 0; ii < p_str.length(); ii++) {
                                   if (p_str.charAt(ii) == '/') {
                                      numSlashes++;
                                   }
                                }
                             }
                             return numSlashes;
                          }
       });

      //Some debug information about the items to be saved.
      if (isFinest) {
         s_log.finest("updateItemsInRepository: Sorted list of items to be saved -");
         for (Iterator<DeploymentReference> iter = p_updatedItemList.iterator(); iter.hasNext();) {
            DeploymentReference idRef = iter.next();
            s_log.finest(ServiceLayerManager.getCoreQueries().getAbsPath(wsr, idRef.getID(), true));
         }
         s_log.finest("updateItemsInRepository: Sorted list items to be saved. End of list.");
      }

      //
      // Do the item updates.
      //
      Iterator<DeploymentReference> iter = p_updatedItemList.iterator();
      // Cancellation is checked before each item. Items already processed are not rolled back.
      while (iter.hasNext() && !m_task.isDestroyed()) {
         DeploymentReference idRef = (DeploymentReference) iter.next();

         try {
            i++;

            if (isFiner) {
               s_log.log(Level.FINER,
                         "Updating items in the repository (" + i + " of " + p_updatedItemList.size() + ") "
                         + "free memory: " + Runtime.getRuntime().freeMemory());
            }

            //Items with versions are stored under their id and first version.
            IdentityReference storedRef = null;
            // Versioned items were stored under a key made of the id and the first listed version.
            // Unversioned items are looked up by their own reference.
            if (idRef.getVersions() != null && idRef.getVersions().size() > 0) {
               Long l = (Long) idRef.getVersions().get(0);
               // For example, id "abc" whose first version is 3 gives the key "abc-3".
               storedRef = new IdentityReference(idRef.getID() + "-" + l.toString(), idRef.getType());
            }
            else {
               storedRef = idRef;
            }

            try {
               // A null result falls through. It is then treated as "not in the repository" and is
               // not counted.
               obj = (Controllable) m_strategy.get(storedRef);

               // Resources are relinked only when the object carries a reference. Otherwise
               // zipFile is not reassigned here.
               if (obj != null && obj.extractReference() != null) {
                  //
                  //Lookup resources for this object in the zip file.
                  //
                  zipFile = m_packageResourceAssembler.relinkControllableResources(obj, null);
               }

               //
               // Perform the actual update.
               //
               if (isFinest) {
                  s_log.finest("updateItemsInRepository() - About to update document on repository " + obj);
               }
            }

            catch (IOException e) {
               // The item is failed and counted as an error. The continue still runs the outer
               // finally, which closes and deletes the zip.
               String msg = ResourceBundleUtils.getFormattedString(
                                                                   "com.selmevio.deployment.deployment",
                                                                   "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1",
                                                                   new Object[]{e.toString()});
               s_log.log(Level.WARNING, msg, e);

               failItem(idRef, "SYND_ITEMERROR_FAILED_TO_TRANSFORM", 1012);
               m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_TRANSFORM");
               continue;
            }

            // Only items already in the local repository are updated here. Anything else falls to
            // the final else branch.
            if (obj != null && ((ContentService) WCMServiceManager.getService(ContentService.class)).contains(m_context, obj.extractReference())) //exists in repository
            {
               //Only update the item if its parent exists locally.
               DeploymentReference parentRef = idRef;
               // When the parent check fails, content links are deferred and all other items are
               // skipped without being counted.
               if (parentExists(parentRef)) {
                  try {
                     //Do the update,
                     boolean result = repositoryUpdate(idRef, obj);

                     // Counts the repository write even when the update returned false.
                     jcrOperationOccurred();

                     //This update was not successful we will stop processing this update
                     if (!result) {
                        m_updateInfo.getSummary().incrementUpdatesFailed();
                        // Both the inner and outer finally blocks still run, so the item leaves
                        // temporary storage and its zip is cleaned up.
                        continue;
                     }
                     else {
                        m_updateInfo.getSummary().incrementUpdatesToExistingItems();
                     }
                  }
                  finally {
                     try {
                        // The item is removed from temporary storage whether the update succeeded
                        // or failed. A failed removal is only logged.
                        m_strategy.remove(idRef);
                     }
                     catch (IOException e) {
                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_UNABLE_TO_REMOVE_FROM_LOCAL_STORAGE_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                     }
                  }

                  //Now , if our parent has changed we need to move us to the new parents
                  String remoteParent = SyndicationUtils.getParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), idRef);
                  // The item is moved only when the parent id in the package differs from the
                  // parent it has in the workspace. A null workspace parent means no move.
                  if (remoteParent != null && !remoteParent.equals(idRef.getParentId())) {
                     try {
                        //Content links are moved as links under their new site area.
                        if (obj instanceof ContentLink) {
                           // Content links are positioned under a site area, using the link's own
                           // child position.
                           ChildPosition pos
                           = new ChildPosition(new IdentityReference(idRef.getParentId(), SiteArea.class), ((ContentLink) obj).getChildPosition());

                           try {
                              if (isFiner) {
                                 s_log.log(Level.FINER,
                                           "Moving content link  for " + obj.getTitle());
                              }

                              contentService.moveLink(m_context, idRef, pos);
                           }
                           catch (DuplicatePathException e) {

                              if (isFinest) {
                                 s_log.finest("updateItemsInRepository() DuplicatePathException e " + e);
                              }

                              // Only clashes with the path of a removed item are resolved. Any
                              // other duplicate path is rethrown.
                              if (isRemovedPath(e.getPath())) {
                                 //The clashing path belongs to a removed item, so rename
                                 //this link to its id and try the move again.
                                 handleJCRException();
                                 // The original name is captured before the rename overwrites it.
                                 RenamedItem renamedItem = new RenamedItem(idRef, obj.getName());
                                 ((InternalContentService) contentService).rename(idRef, idRef.getID());
                                 contentService.moveLink(m_context, idRef, pos);
                                 // The rename is recorded only after the retried move succeeds. A
                                 // second clash propagates without a record.
                                 m_renamedItems.add(renamedItem);
                              }
                              else {
                                 throw e;
                              }
                           }
                        }
                        else {
                           // The move works on the locally stored item, not on the copy from the
                           // package.
                           Controllable cached = contentService.get(m_context, idRef);

                           //Move the item under its new parent.
                           IdentityReference parentIdentityReference = DataLayerManager.getTransformerUtils().implodeIdentityReference(idRef.getParentId());

                           try {
                              if (obj instanceof Positionable) {
                                 // Positionable items keep their ordering value from the package.
                                 // Other items are appended under the parent without an explicit
                                 // position.
                                 ChildPosition pos
                                 = new ChildPosition(new IdentityReference(idRef.getParentId(), parentIdentityReference.getTypeClass()), ((Positionable) obj).getPosition().doubleValue());

                                 s_log.finest("About to move item " + idRef + " to new position " + pos.getSpecifiedPosition());
                                 contentService.move(m_context, cached, pos);
                              }
                              else {
                                 if (s_log.isLoggable(Level.FINEST)) {
                                    s_log.finest("About to move item " + idRef + " to new parent " + parentIdentityReference);
                                 }
                                 contentService.move(m_context, cached, parentIdentityReference);
                              }

                              // Marks the item and its children so that later steps know
                              // syndication moved them.
                              SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, idRef.getID());
                           }
                           catch (DuplicatePathException e) {

                              if (isFinest) {
                                 s_log.finest("updateItemsInRepository() DuplicatePathException e " + e);
                              }

                              if (isRemovedPath(e.getPath())) {
                                 //The clashing path belongs to a removed item, so rename
                                 //this item to its id and try the move again.
                                 handleJCRException();
                                 // The cached copy is renamed too, so that the retried move does
                                 // not reuse the clashing name.
                                 RenamedItem renamedItem = new RenamedItem(idRef, cached.getName());
                                 cached.setName(idRef.getID());
                                 ((InternalContentService) contentService).rename(idRef, idRef.getID());
                                 contentService.move(m_context, cached, parentIdentityReference);
                                 m_renamedItems.add(renamedItem);
                                 SyndicationUtils.markItemAndChildrenAsMovedBySyndication(m_movedBySyndication, idRef.getID());
                              }
                              else {
                                 throw e;
                              }
                           }
                        }

                     }
                     catch (AuthorisationException e) {
                        // An authorisation failure for the replicator user is not handled per
                        // item. It propagates out of this method and ends the run.
                        throw PlutoError.getSystemUserFail(e);
                     }
                     catch (EventSynchronizationException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        s_log.log(Level.WARNING, e.getMessage(), e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        // A resolvable message from the synchronization layer is preferred.
                        // Otherwise a generic failed-update message is used.
                        if (e.hasResolvableMessage()) {
                           failItemSynchronize(idRef, e.getResolvableMessage());
                        }
                        else {
                           String msg = ResourceBundleUtils.getFormattedString(
                                                                               "com.selmevio.deployment.deployment",
                                                                               "SERV_FAILED_TO_UPDATE_ITEM_1",
                                                                               new Object[]{idRef});
                           failItem(idRef, msg, 1000);
                        }
                     }
                     catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_FAILED_TO_UPDATE_ITEM_1",
                                                                            new Object[]{idRef});

                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        failItem(idRef, msg, 1000);
                     }
                     catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_CANT_FIND_DOCUMENT_TO_UPDATE_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
                        failItem(idRef, msg, 1007);
                     }
                     catch (ItemLockedException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_ITEM_LOCKED_FOR_MOVING_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
                        failItem(idRef, msg, 1003);
                     }
                     catch (ItemModifiedException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_ITEM_MODIFIED_WHILE_UPDATING_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_MODIFIED_FOR_UPDATE");
                        failItem(idRef, msg, 1005);
                     }
                     catch (ItemCheckedOutException e) {
                        // A checked-out item reuses the locked-item message and error key but
                        // keeps its own code. Unlike the other handlers, it writes no FFDC data.
                        handleJCRException();

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_ITEM_LOCKED_FOR_MOVING_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
                        failItem(idRef, msg, 1004);
                     }
                     catch (UnlockNodeFailedException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_FAILED_TO_UNLOCK_ITEM_AFTER_UPDATE_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_FAILED_TO_UNLOCK");
                        failItem(idRef, msg, 1006);
                     }
                     catch (SelmevioException e) {
                        handleJCRException();

                        populateForFFDC(e,
                                        "updateItemsInRepository",
                                        "PackageProcessor",
                                        new HashSet<Object>(Arrays.asList(new Serializable[]{idRef, obj})));

                        String msg = ResourceBundleUtils.getFormattedString(
                                                                            "com.selmevio.deployment.deployment",
                                                                            "SERV_FAILED_TO_UPDATE_ITEM_1",
                                                                            new Object[]{idRef});
                        s_log.log(Level.WARNING, msg, e);
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                        failItem(idRef, msg, 1000);
                     }
                  }
                  else
                  {
                  }
               }
               else //The parent does not exist locally
               {
                  //
                  //Defer content links for a later add.
                  //
                  if (obj instanceof ContentLink) {
                     // The content link is queued so it can be added later, once its parent
                     // exists.
                     if (isFinest) {
                        s_log.finest("Content link doesnt exist in the repository. Could not update. "
                                     + "Adding item to deffered new publish content link adds");
                     }

                     m_deferredNewPublishedContentLinks.add(idRef);
                  }
                  // The item is not counted as updated or failed, and its temporary copy stays in
                  // storage.
                  continue; // skip to next item.
               }
            }
            else {
               //
               // Content link doesnt exist in the repository. Add to deffered list
               //
               if (obj instanceof ContentLink) {
                  if (isFinest) {
                     s_log.finest("Content link doesnt exist in the repository. Could not update. Adding item to deffered new publish content link adds");
                  }

                  // The link is not yet in the repository, so it is queued for the deferred add.
                  // Other missing items are left untouched.
                  m_deferredNewPublishedContentLinks.add(idRef);
               }
            }

         }
         finally {
            // Runs for every item, including those that hit continue or threw.
            jcrOperationOccurred();

            //
            //Close and delete the resources zip file of this item.
            //
            m_packageResourceAssembler.closeZipFile(zipFile);
            // The resources zip is tied to the object last retrieved.
            m_packageResourceAssembler.deleteZipFile(obj);
         }
      }

      //Inform any reporters of our results that we have finished
      //working with their data.
      if (m_report != null) {
         // The end message is sent even when the loop stopped early because the task was
         // destroyed.
         m_report.addEndMessage("REPORT_END_UPDATE_PUBLISHED_ITEMS_2");
      }

      if (isFiner) {
         s_log.exiting(this.getClass().getName(), "updateItemsInRepository");
      }
   }
}
