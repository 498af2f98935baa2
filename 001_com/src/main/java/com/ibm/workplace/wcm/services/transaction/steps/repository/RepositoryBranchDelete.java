package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.ibm.icm.jcr.Node;
import com.ibm.workplace.wcm.api.query.QueryDepth;
import com.ibm.workplace.wcm.api.query.QueryStructureException;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.query.object.QueryObject;
import com.ibm.workplace.wcm.services.query.object.QueryServiceFacade;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.ItemSynchronizeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.VersionNode;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Composite transaction step which deletes an entire branch.
 */
public class RepositoryBranchDelete extends CompositeTransactionStep implements ItemSynchronizeTransactionStep
{
   private static final Logger s_log = WCMLogger.getLogger(RepositoryBranchDelete.class);

   /**
    * Constructor.
    * 
    * @param ws JCR Workspace.
    * @param accessContext Access Context.
    * @param itemToDelete Root item to delete.
    */
   public RepositoryBranchDelete(Workspace ws, AccessContext accessContext, Controllable itemToDelete)
   {
      m_workspace = ws;
      m_accessContext = accessContext;
      m_itemToDeleteRoot = itemToDelete;
   }

   /**
    * Queues the whole deletion as child steps; nothing is removed here. The order is: itemRemoved
    * for the root, then per-item draft cancels and event entries, then versions and a save, then
    * deletion summaries, then the node removal, then a final save. Versions are therefore saved
    * before the branch disappears, and super.preExecute runs only once every step is queued.
    */
   public void preExecute() throws Exception
   {
      // Add the step to the event log for the Item to delete
      addStep(UpdateEventLog.itemRemoved(getItemToDeleteRoot(), getItemToDeleteRoot().getLibrary(), getItemToDeleteRoot().getParentId()));

      //Find items to be deleted
      m_deletedItems = retrieveItemsToBeDeleted(getItemToDeleteRoot());
      // m_deletedItems keeps every item found, root and drafts included, for postExecute. The
      // returned list drops drafts and folders and drives versioning and summaries.
      List<Controllable> deletedItems = handleDraftsToBeDeleted(m_deletedItems);

      // When the branch holds only drafts or folders, no versions or deletion summaries are
      // queued.
      if (!deletedItems.isEmpty())
      {
         createVersions(deletedItems);

         //Add the step to create deletion summaries
         Library library = getItemToDeleteRoot().getLibrary();
         addStep(new CreateDeletionSummariesStep(this.getAccessContext().getAccessor(), library, deletedItems, false));
      }

      // Add an inline step to delete the item.
      addStep(InlineTransactionStep.getStep(new Callable<Object>() {

         @Override
         public Object call() throws Exception
         {
            RepositoryService repositoryService = WCMServiceManager
                  .getService(RepositoryService.class);
            // The node is looked up again by UUID when the step runs, in this step's workspace.
            String idStr = getItemToDeleteRoot().extractReference().getID();
            // delete the node from the workspace.
            Node node1 = (Node) repositoryService.getNodeByUUID(getWorkspace(), idStr);
            node1.remove(".", false, true, false, true);

            return null;
         }
      }));
      // Persists the removal; the save queued by createVersions runs before the removal step.
      addStep(SaveWorkspace.getStep(getWorkspace()));
      super.preExecute();
   }

   @Override
   public void execute() throws Exception
   {
      // The root is synchronized before any queued step runs; drafts in the branch were already
      // synchronized during preExecute.
      synchronizeItem(getItemToDeleteRoot());
      super.execute();
   }
   
   private void synchronizeItem(Controllable item) throws EventSynchronizationException
   {
      if (s_log.isLoggable(Level.FINER))
         s_log.finer("Synchronizing item with ItemSynchronizeService if required");
      
      ItemSynchronizeService syncService = WCMServiceManager.getService(ItemSynchronizeService.class);
      // Synchronization happens only when it is enabled on this step and the service reports it as
      // required.
      if (isSynchronizeItem() && syncService.isItemSynchronizeRequired(item, false))
      {
         // The event carries the configured type, REMOVE unless changed, and the item's own
         // project.
         syncService.synchronizeForEvent(item, new WcmEventInfo(getEventType(), item.getProjectId(), false));
      }
   }

   @Override
   public void postExecute() throws Exception
   {
      // Child steps finish their postExecute before caches are cleared and deletions are
      // announced.
      super.postExecute();
      
      //Clear the render caches of the deleted items and their parents
      InternalContentService content = (InternalContentService) WCMServiceManager.getService(ContentService.class);
      RenderCacheUtil.clearRenderCaches(11, new Object[] {getItemToDeleteRoot().extractReference(), getItemToDeleteRoot().getParentId()});
      // Every item found, drafts and folders included, gets a project notice, a deletion notice
      // and a cache clear of itself and its parent.
      for (Controllable c : m_deletedItems)
      {
         notifyProjectifRequired(c);
         content.notifyDeleted(c, null);
         RenderCacheUtil.clearRenderCaches(12, new Object[] {c.extractReference(), c.getParentId()});
      }
      
      //Invalidate the PAC context cache
      WCMServiceManager.getService(PACService.class).invalidatePACCachesForJCRDomain();
   }
   
   /**
    * A failure to notify the project is logged at FINE and swallowed, so the remaining cleanup
    * still runs.
    */
   private void notifyProjectifRequired(Controllable item)
   {
      if (item.isInProject())
      {
         IdentityReference projectId = item.getProjectId();
         try
         {
            ProjectService projService = WCMServiceManager.getService(ProjectService.class);
            projService.notifyProjectItemRemoved(projectId);
         }
         catch (SelmevioException e)
         {
            if (s_log.isLoggable(Level.FINE))
            {
               s_log.log(Level.FINE,"Could not notify project that an item has been removed.", e);
            }
         }
      }
   }

   /**
    * Create versions for the items to be deleted where a new version is required.
    * @param contentItems A list of the versionable items.
    */
   private void createVersions(List<Controllable> contentItems)
   {
      if (s_log.isLoggable(Level.FINER))
         s_log.finer("Creating versions for items prior to deletion");
      
      ContentService contentService = WCMServiceManager.getService(ContentService.class);
      for (Controllable versionableItem : contentItems)
      {
         IdentityReference identityRef = versionableItem.extractReference();

         // Only items that need a new version get a VersionNode. Each of those skips its own save,
         // and the single SaveWorkspace after the loop is added even when no item was versioned.
         if (contentService.isNewVersionRequired(identityRef))
         {
            /* create the version */
            VersionNode step = VersionNode.getStep(getWorkspace(), identityRef, null);
            step.setUpdateEventLog(true);
            step.setSaveWorkspace(false);
            addStep(step);            
         }
      }
      addStep(SaveWorkspace.getStep(getWorkspace()));

   }

   /**
    * Check whether the item is on the list which will be deleted
    * @param id
    * @return true if the item will be deleted
    */
   private boolean isItemToBeDeleted(String id)
   {
      // The set holds only the descendants' IDs; the root's ID is never added. It is null until
      // retrieveItemsToBeDeleted has run.
      return m_deletedItemsId.contains(id);
   }

   /**
    * Create a list of items that will be deleted. It will include the
    * item to be deleted and all its descendants.
    * 
    * @param contentRoot the root item to be deleted
    * @throws QueryStructureException
    */
   private List<Controllable> retrieveItemsToBeDeleted(Controllable contentRoot) throws QueryStructureException
   {
      if (s_log.isLoggable(Level.FINER))
         s_log.finer("Querying for all descendants items to be delete for item:" + contentRoot);
      
      // initialise the cache
      List<Controllable> list = new ArrayList<Controllable>();
      // Reset on every call, so the set always matches the branch last queried.
      m_deletedItemsId = new HashSet<String>();

      // add the root node
      list.add(contentRoot);

      QueryServiceFacade queryFacade = new QueryServiceFacade();
      QueryObject qo = new QueryObject();
      // DESCENDANTS depth returns all levels below the root, not just direct children.
      qo.addParentId(contentRoot.getIdentity(), QueryDepth.DESCENDANTS);

      ResultIterator iter = queryFacade.execute(qo);
      while (iter.hasNext())
      {
         Controllable baseItem = (Controllable) iter.next();
         list.add(baseItem);

         // add the item to the cache
         String id = baseItem.extractReference().getID();
         m_deletedItemsId.add(id);
      }

      if (s_log.isLoggable(Level.FINER))
         s_log.exiting(this.getClass().getName(), "retrieveItemsToBeDeleted");
      
      return list;
   }

   /**
    * Gets a list of items that will be deleted which will include all child items.
    * It will cancel all draft items and create a list of items of deleted items.
    * 
    * @throws SelmevioException 
    * @throws AuthorisationException 
    */
   private List<Controllable> handleDraftsToBeDeleted(List<Controllable> baseItems) throws AuthorisationException, SelmevioException
   {
      if (s_log.isLoggable(Level.FINER))
         s_log.finer("Cancelling all drafts that are on the branch to be deleted");
      
      LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);

      // Get library for deleting the drafts for each node.
      // **************************
      // use the systemWorkspace

      Library library = libraryService.getLibraryForID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), getItemToDeleteRoot()
            .extractReference());

      List<Controllable> deletedItems = new ArrayList<Controllable>(baseItems.size());
      for (Controllable content : baseItems)
      {
         // A draft is synchronized, possibly cancelled and logged as draftRemoved, but never
         // versioned or summarized.
         if (content.isDraft())
         {
            // This is a draft - check to see if we need to cancel it.
            synchronizeItem(content);
            if (isCancelDraftRequired(content))
            {
               // Cancel the draft.
               addStep(new RepositoryCancelDraft(getWorkspace(), this.getAccessContext().getAccessor(), content, false));

            }
            addStep(UpdateEventLog.draftRemoved(content.extractReference()));
         }
         else
         {
            //Folders are not included in the returned list
            if(!(content instanceof Folder))
                deletedItems.add(content);

            // Folders still get an itemRemoved entry even though they are left out of the returned
            // list.
            addStep(UpdateEventLog.itemRemoved(content, library, content.getParentId()));
         }
      }
      
      return deletedItems;
   }

   /**
    * Check whether the draft has to be cancelled, which is the case when its
    * published item exists and is not on the list to be deleted.
    * 
    * @param draft Draft to check.
    * @return true if the draft should be cancelled.
    */
   private boolean isCancelDraftRequired(Controllable draft)
   {
      // check to ensure that the draft is not on the list to be deleted
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.entering(this.getClass().getName(), "isCancelDraftRequired", draft);
      }

      // Cancelling is needed only when the draft has a WorkflowControl with a published linked
      // item whose ID is not among the descendants being deleted. For example, a draft of
      // published item X outside the branch is cancelled; if X is a descendant being deleted, it
      // is not.
      boolean isRequired = true;
      WorkflowControl control = draft.getControl(WorkflowControl.class);
      if (control != null)
      {
         String blockingId = control.getPublishedLinkedDocReference();
         if (blockingId != null)
         {
            // check whether the blocking item is on the list to be deleted
            if (isItemToBeDeleted(blockingId))
            {
               isRequired = false;
            }
         }
         else
         {
            // no published item, no blocking item, return false
            isRequired = false;
         }
      }
      else
      {
         // no WorkflowControl, means it is not published, no blocking item, return false
         isRequired = false;
      }
      if (s_log.isLoggable(Level.FINEST))
      {
         s_log.exiting(this.getClass().getName(), "isCancelDraftRequired", Boolean.valueOf(isRequired));
      }

      return isRequired;
   }

   /**
    * Get Controllable
    * 
    * @return Controllable
    */
   public Controllable getItemToDeleteRoot()
   {
      return m_itemToDeleteRoot;
   }

   /**
    * Get Access Context.
    * 
    * @return AccessContext
    */
   public AccessContext getAccessContext()
   {
      return m_accessContext;
   }

   /**
    * Get JCR Workspace.
    * 
    * @return Workspace
    */
   public Workspace getWorkspace()
   {
      return m_workspace;
   }
   
   public EventType getEventType()
   {
      return m_eventType;
   }

   public void setEventType(EventType eventType)
   {
      m_eventType = eventType;
   }

   public boolean isSynchronizeItem()
   {
      return m_syncItem;
   }
   
   public void setSynchronizeItem(boolean doSync)
   {
      m_syncItem = doSync;
   }

   private final AccessContext   m_accessContext;

   private final Controllable    m_itemToDeleteRoot;

   private final Workspace       m_workspace;

   // keep list of deleted items
   private List<Controllable>    m_deletedItems;

   // keep list of deleted items id
   private Set<String>           m_deletedItemsId;
   
   /**
    * Synchronization is on and the event type is REMOVE unless a caller changes them.
    */
   private boolean               m_syncItem        = true;
   private EventType             m_eventType       = EventType.REMOVE;

}
