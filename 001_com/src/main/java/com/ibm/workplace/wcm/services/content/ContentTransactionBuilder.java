package com.ibm.workplace.wcm.services.content;

import com.selmevio.children.ChildPosition;
import com.selmevio.children.ParentValidator;
import com.selmevio.children.Positionable;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryDeletionException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.TransactionUtils;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryAdd;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryRemove;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.services.validation.ValidationService;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.versioning.VersioningServiceUtils;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;

/**
 * classes to build the UnitOfWork and TransactionSteps which are executed in a
 * single transaction to perform a content operation
 */

@SuppressWarnings("deprecation")
public class ContentTransactionBuilder
{

   private static Logger s_log = WCMLogger.getLogger(ContentTransactionBuilder.class);

   private static final String LOG_CLASS = ContentTransactionBuilder.class.getName();

   /**
    * Prepares the steps to create a content link under the given parent.
    * 
    * @param p_linkedContent
    * @param p_linkToBeCreated
    * @param p_newParentId
    * @param p_position
    * @param p_unitOfWork
    * @param p_workspace
    */
   public static void prepareAddLinkSteps(Content p_linkedContent, ContentLink p_linkToBeCreated, IdentityReference p_newParentId,
         ChildPosition p_position, final UnitOfWork p_unitOfWork, Workspace p_workspace) throws RepositoryException
   {
      // Queues creation of a content link under p_newParentId. A draft link is pointed at the link
      // to the published copy of its content under the same parent, if one exists. A published
      // link takes over the draft links that point at its content.
      if (s_log.isLoggable(Level.FINER))
         {
            s_log.log(Level.FINER, "prepareAddLinkSteps() position = " + p_position);
            s_log.log(Level.FINER, "prepareAddLinkSteps() parent id = " + p_newParentId);
            s_log.log(Level.FINER, "prepareAddLinkSteps() draft ?  " + p_linkedContent.isDraft());
         }

      // The link is queued before the draft and published handling below. That handling only sets
      // linked UUIDs and adds steps after this one.
      RepositoryAdd linkCreate = RepositoryAdd.getStep(p_workspace, p_newParentId, p_linkToBeCreated.extractReference(),
                                                       p_linkToBeCreated, p_linkToBeCreated.getName());

      linkCreate.setChildPosition(p_position);
      linkCreate.setLinkedContent(p_linkedContent);

      p_unitOfWork.add(linkCreate);
      // if the link is a draft then see if the linked content has a published
      // copy so the linked value can be updated
      IdentityReference parentId = p_position.resolveParentId();
      final WorkflowService workflow = WCMServiceManager
            .getService(WorkflowService.class);
      final InternalContentService contentService = (InternalContentService) WCMServiceManager
            .getService(ContentService.class);
      if (p_linkToBeCreated.isDraft())
         {
            // The published copy is looked up with system access. If there is no published copy,
            // or no link to it under the parent, the draft link's linked UUID is left unchanged.
            IdentityReference linkedPublished = workflow.getPublishedLinkedIdentityReference(
                                                                            AccessContext.SYSTEM_ACCESS,
                                                                            p_linkToBeCreated.getContentId());
            if (linkedPublished != null)
               {
                  ContentLink l = contentService.getContentLink(parentId, linkedPublished);
                  if (l != null)
                     {
                        p_linkToBeCreated.setLinkedUUID(l.extractReference().getID());
                     }
               }
         }
      else
         // published
         {
            // if drafts exist with a link to this content, then
            // link them to this published link instead. So we search
            // for drafts with a link to this content.
            try
               {
                  final RepositoryService service = WCMServiceManager
                        .getService(RepositoryService.class);
                  // The draft search is limited to links under the parent node of the linked
                  // content's node.
                  final Node node = service.getNodeByUUID(p_linkToBeCreated.getContentId().getID());

                  final ResultIterator iterator = workflow.getDraftLinkedIteratorForParent(
                                                                               AccessContext.SYSTEM_ACCESS,
                                                                               p_linkToBeCreated
                                                                                     .getContentId(),
                                                                               node.getParent()
                                                                                     .getUUID(),
                                                                               new IdentityReferenceTransformer());

                  while (iterator.hasNext())
                     {
                        IdentityReference draftLink = (IdentityReference) iterator.next();
                        final ContentLink link = contentService.getContentLink(p_linkToBeCreated.getParentId(),
                                                                               draftLink);
                        // Draft links that no longer resolve under the new link's parent are
                        // skipped.
                        if (link != null)
                           {
                              link.setLinkedUUID(p_linkToBeCreated.extractReference().getID());
                              // Each relink is queued as its own inline step and runs with system
                              // access when the unit of work executes, not now.
                              p_unitOfWork.add(new InlineTransactionStep()
                              {

                                 @Override
                                 public void execute() throws Exception
                                    {
                                       contentService.updateLink(AccessContext.SYSTEM_ACCESS, link);
                                    }

                              });
                           }
                     }
               }
            catch (RepositoryException re)
               {
                  throw (re);
               }
            catch (javax.jcr.ItemNotFoundException e)
               {
                  if (s_log.isLoggable(Level.FINE))
                     {
                        s_log.log(Level.FINE, "", e);
                     }
               }
            catch (AccessDeniedException e)
               {
                  if (s_log.isLoggable(Level.FINE))
                     {
                        s_log.log(Level.FINE, "", e);
                     }
               }
            catch (javax.jcr.RepositoryException e)
               {
                  if (s_log.isLoggable(Level.FINE))
                     {
                        s_log.log(Level.FINE, "", e);
                     }
               }
         }

      Library library = WCMServiceManager.getService(LibraryService.class)
            .getLibraryForID(p_workspace, p_position.resolveParentId());

      // tag for link created
      p_unitOfWork.add(UpdateEventLog.itemCreated(p_linkToBeCreated, p_position.resolveParentId(), library));

      // do a post execute step to do everything that's non-transactional
      p_unitOfWork.add(TransactionUtils.createPostExecuteStep(createDocumentCreatedRunnable(p_linkToBeCreated,
                                                                               true)));
   }

   /**
    * Returns the internal content service.
    * 
    * @return
    */
   private static InternalContentService getContentService()
   {
      // The service is registered under ContentService and is cast to the internal interface here.
      return (InternalContentService) WCMServiceManager.getService(ContentService.class);
   }

   /**
    * Encapsulate logic for preparing remove steps
    * 
    * @param p_id
    *           The name or ID of a Controllable.
    * @throws ItemLockedException
    * @throws AuthorisationException
    */
   public static void prepareRemoveSteps(AccessContext p_accessContext,
         Workspace workspace, Identity p_id, boolean p_checkOwnership, boolean p_includeAllVersions,
         UnitOfWork work) throws ItemLockedException, AuthorisationException,
         ReferentialIntegrityException, RepositoryException, ItemNotFoundException
      {
         // Queues removal of an item. An item that no longer exists is a no-op. With
         // p_checkOwnership, the caller must have access to the item. A lock held by another
         // accessor blocks removal unless the caller has system access.
         MessageContainer msgs = new MessageContainer();
         final Controllable controllable;

         // Turn on READONLY flag to prevent the lazy loading node from
         // becoming
         // a
         // writable node
         // in the selmevio cache
         Cache.pushReadOnlyFlag(true);

         // The read-only flag is pushed before the load and popped in the finally block, so the
         // flag stack stays balanced even if get() throws.
         try
            {
               controllable = getContentService().get(p_accessContext, p_id.getID());
            }
         finally
            {
               Cache.popReadOnlyFlag();
            }

         if (controllable == null)
            {
               // it's idempotent - if it's already deleted then this
               // operation
               // should not fail
               return;
            }

         final AccessContext accessCtx;
         // Check the permission of the deleter on the content object
         if (p_checkOwnership)
            {
               accessCtx = new AccessContext(p_accessContext, 3);
               if (!SecurityUtils.isAccessible(accessCtx, controllable))
                  {
                     throw new AuthorisationException(accessCtx, controllable.extractReference());
                  }
            }

         LibraryService libService = WCMServiceManager
               .getService(LibraryService.class);

         // Look up the library from the system workspace before notifyDelete is called.
         Library library = libService.getLibraryForID(ServiceLayerManager
               .getWorkspaceManager().getSystemWorkspace(),
                                                      controllable.extractReference());

         // Get the final identity reference from the controllable before
         // we lose the connection to it.
         final String nodeUuid = controllable.extractReference().getID();

         Identity parentReference = null;
         try
            {

               // The parent is looked up with privileged access in the system workspace, and this
               // must happen before notifyDelete. A missing node, a JCR error or an
               // SelmevioException all leave parentReference null. That null then reaches both the
               // event log and the removal callback.
               parentReference = WCMServiceManager
                     .getService(PACService.class)
                     .runAsPrivileged(new PrivilegedExceptionAction<Identity>()
                        {

                           public Identity run() throws Exception
                              {
                                 IdentityReference parent = null;

                                 try
                                    {

                                       final Node node = WCMServiceManager
                                             .getService(RepositoryService.class)
                                             .getNodeByUUID(ServiceLayerManager.getWorkspaceManager()
                                                   .getSystemWorkspace(), nodeUuid);
                                       if (node != null)
                                          {
                                             // the parent node of the item in the system workspace
                                             final String parentUuid = node.getParent().getUUID();
                                             parent = new IdentityReference(parentUuid,
                                                                            Controllable.class);
                                          }
                                    }
                                 catch (javax.jcr.RepositoryException re)
                                    {
                                       s_log.log(Level.WARNING, re.getMessage(), re);
                                    }
                                 return parent;
                              }

                        });
            }
         catch (SelmevioException e)
            {
               if (s_log.isLoggable(Level.FINE))
                  {
                     s_log.log(Level.WARNING, e.getMessage(), e);
                  }
            }

         // Messages returned by notifyDelete gate everything below. If any of them is an error, no
         // lock check is made and no step is queued.
         msgs.addAll(controllable.notifyDelete());

         if (!msgs.containsErrors())
            {
               LockService lockService = WCMServiceManager
                     .getService(LockService.class);
               // throw exception if locked and not systemAccess userid
               Lock lock = lockService.getLockById(workspace, controllable.extractReference());
               // System access skips the lock check entirely. For any other accessor, a lock held
               // by that same accessor is allowed and a lock held by anyone else throws.
               if (lock != null && !p_accessContext.equals(AccessContext.SYSTEM_ACCESS))
                  {
                     // found a lock on the item and do not have system access
                     // interrogate the lock
                     PrincipalInformation lockOwner = null;
                     try
                        {
                           lockOwner = RepositoryServiceUtils.getLockOwner(lock);
                        }
                     catch (MemberNotFoundException e)
                        {
                           if (s_log.isLoggable(Level.FINE))
                              {
                                 s_log.log(Level.FINE, e.getMessage(), e);
                              }
                           // If the lock owner can no longer be resolved as a member, removal is
                           // refused as locked, with no owner named.
                           throw new ItemLockedException(controllable.extractReference());
                        }
                     catch (UserManagementRepositoryException e)
                        {
                           s_log.log(Level.SEVERE, e.getMessage(), e);
                           throw new RepositoryException(e.getMessage(), e);
                        }
                     if (s_log.isLoggable(Level.FINEST))
                        {
                           s_log.log(Level.FINEST, "lockOwner=" + lockOwner);
                        }
                     // compare the lockOwner with the accessor and
                     // throw the appropriate exception
                     if (!p_accessContext.getAccessor().equals(lockOwner))
                        {
                           // Locked by someone else
                           throw new ItemLockedException(lockOwner,
                                                         controllable.extractReference());
                        }
                  }

               // remove from repository
               work.add(RepositoryRemove.getStep(workspace, controllable.extractReference(),
                                                 p_includeAllVersions));

               if (s_log.isLoggable(Level.FINEST))
                  {
                     s_log.finest("controllable is draft: " + controllable.isDraft());
                  }

               // this is a log messages so idempotent within the transaction
               if (controllable.isDraft())
                  {
                     work.add(UpdateEventLog.draftRemoved(controllable.extractReference()));
                  }
               else
                  {
                     work.add(UpdateEventLog.itemRemoved(controllable, library, parentReference));
                  }

               // run a post transaction Runnable to do notifications
               work.add(TransactionUtils.createPostExecuteStep(createDocumentRemovedRunnable(controllable,
                                                                                parentReference)));

               //Check if the Workplace object is in a Project then notify the ProjectService that
               //this item has been removed. A failed notification does not affect the outcome of the remove.
               if (controllable.isInProject())
                  {

                     final IdentityReference projectId = controllable.getProjectId();

                     // The project notification runs as a separate post-execute step. An
                     // SelmevioException from it is only logged, so the removal outcome never
                     // depends on it.
                     work.add(TransactionUtils.createPostExecuteStep(new Runnable()
                        {
                           public void run()
                              {

                                 try
                                    {
                                       WCMServiceManager
                                             .getService(ProjectService.class)
                                             .notifyProjectItemRemoved(projectId);

                                    }
                                 catch (SelmevioException e)
                                    {
                                       if (s_log.isLoggable(Level.FINE))
                                          {
                                             s_log
                                                   .log(Level.FINE,
                                                        "Could not notify project that an item has been removed.",
                                                        e);
                                          }
                                    }
                              }
                        }));
                  }

            }
         if (msgs.containsErrors())
            {
               RepositoryDeletionException deletionException = new RepositoryDeletionException("Errors on remove.");
               deletionException.setMessages(msgs);
               throw deletionException;
            }
      }

   /**
    * Queues removal of the deletion summary for a deleted item. The summary is fetched with
    * privileged access, using the library when one is given. If no summary exists, or it has no
    * effective security recorded, no step is queued. A replicator user may always remove it;
    * anyone else needs manager permission on the summary, or an AuthorisationException is thrown.
    */
   public static void preparePermanentDeleteCleanupSteps(
         final AccessContext p_accessContext, final IdentityReference p_identityReference,
         final Library p_library,
         Workspace workspace, final UnitOfWork work) throws AuthorisationException,
         ReferentialIntegrityException, RepositoryException
      {
         try
            {
               DeletionDocumentSummary deletionDocumentSummary = WCMServiceManager
                     .getService(PACService.class)
                     .runAsPrivileged(new PrivilegedExceptionAction<DeletionDocumentSummary>()
                        {

                           public DeletionDocumentSummary run() throws Exception
                              {
                                 DeletionDocumentSummary deletionDocumentSummary = null;
                                 // p_library may be null

                                 if (p_library != null)
                                    {

                                       deletionDocumentSummary = ContentTransactionBuilder
                                             .getContentService()
                                             .getDeletionDocumentSummary(p_accessContext,
                                                                         p_identityReference,
                                                                         p_library);

                                    }
                                 else
                                    {
                                       deletionDocumentSummary = ContentTransactionBuilder
                                             .getContentService()
                                             .getDeletionDocumentSummary(p_accessContext,
                                                                         p_identityReference);
                                    }

                                 return deletionDocumentSummary;
                              }
                        });

               if (s_log.isLoggable(Level.FINE))
                  {
                     s_log.fine("preparePermanentDeleteCleanupStep -: DeletionSummary :"
                        + deletionDocumentSummary);
                  }

               //If there is a deletion document summary, check if the user is authorised to remove the
               // item.
               if (deletionDocumentSummary != null)
                  {
                     // The summary is removed by its own ID, typed as DeletionDocumentSummary, not
                     // by the ID of the deleted item.
                     IdentityReference deletionDocumentSummaryIdentityReference = new IdentityReference(
                                                                                                        deletionDocumentSummary
                                                                                                              .extractReference()
                                                                                                              .getID(),
                                                                                                        DeletionDocumentSummary.class);
                     if (deletionDocumentSummary.getDeletedDocumentEffectiveSecurity() != null)
                        {
                           final AccessContext accessCtx = new AccessContext(
                                                                                 p_accessContext
                                                                                       .getAccessor(),
                                                                                 3);

                           // The replicator user is checked first and bypasses the
                           // manager-permission check.
                           if (WCMServiceManager
                                 .getService(UserManagementService.class)
                                 .isReplicatorUser(p_accessContext.getAccessor()))
                              {
                                 work.add(RepositoryRemove.getStep(workspace,
                                                                   deletionDocumentSummaryIdentityReference));
                              }
                           else if (WCMServiceManager
                                 .getService(PACService.class)
                                 .hasManagerPermission(deletionDocumentSummaryIdentityReference
                                       .getID(), accessCtx))
                              {
                                 work.add(RepositoryRemove.getStep(workspace,
                                                                   deletionDocumentSummaryIdentityReference));
                              }
                           else
                              {
                                 throw new AuthorisationException(p_accessContext, //
                                                                        p_identityReference);
                              }
                        }
                  }
            }
         catch (ItemNotDeletedException e)
            {
               if (s_log.isLoggable(Level.FINER))
                  {
                     String message = ResourceBundleUtils
                           .getFormattedString("com.ibm.workplace.wcm.services.content.content",
                                               "CONTENT_DELETION_DOCUMENT_SUMMARY_NOT_FOUND_1",
                                               new Object[]
                                 {p_identityReference});
                     s_log.log(Level.FINER, message, e);
                  }
            }
         catch (ItemNotFoundException e)
            {
               if (s_log.isLoggable(Level.FINER))
                  {
                     String message = ResourceBundleUtils
                           .getFormattedString("com.ibm.workplace.wcm.services.content.content",
                                               "CONTENT_DELETION_DOCUMENT_SUMMARY_NOT_FOUND_1",
                                               new Object[]
                                 {p_identityReference});
                     s_log.log(Level.FINER, message, e);
                  }
            }
         catch (MemberNotFoundException e)
            {
               s_log.log(Level.FINE, e.getMessage(), e);
            }
         catch (SelmevioException e)
            {
               s_log.log(Level.FINE, e.getMessage(), e);
            }
      }

   /**
    * 
    * @param accessContext
    *           the accessor's accessContext
    * @param p_doc
    *           a new document requiring adding to the repository
    * @param p_library
    *           the library the document is added to
    * @param p_notifySave
    *           whether the document is notified of the save
    * @param p_unitOfWork
    *           utility data structure containing a series of actions to be
    *           executed atomically (transactionally) in a chain
    * @param isRelocate
    *           whether the add is flagged as a restore event
    * @throws CompositeRepositoryException
    * @throws RepositoryException
    */

   public static void prepareAddSteps(final AccessContext accessContext, final Controllable p_doc,
         final Library p_library, final boolean p_notifySave, UnitOfWork p_unitOfWork,
         final boolean isRelocate) throws RepositoryException
      {
         // Queues the steps to add a new document to the folder its library keeps for the
         // document's class. The document's library is set before notifySave, so save handlers
         // already see it. Validation errors, or warnings that are not allowed, end in
         // CompositeRepositoryException and no step is queued.
         MessageContainer customHandlersAndValidatorsMsgs = new MessageContainer();
         IdentityControl identityCntrl = p_doc
               .getControl(IdentityControl.class);
         identityCntrl.setLibrary(p_library);
         if (p_notifySave)
            {
               customHandlersAndValidatorsMsgs.addAll(p_doc.notifySave());
            }

         // Use the system workspace for system access or for projects
         final Workspace workspace;
         // The user workspace is used only when the caller is not system access and the reference
         // type is neither Project nor a supertype of it (isAssignableFrom(Project.class)).
         // Otherwise the system workspace is used.
         if (!AccessContext.SYSTEM_ACCESS.equals(accessContext)
               && !p_doc.extractReference().getTypeClass().isAssignableFrom(Project.class))
            {
               workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
            }
         else
            {
               workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
            }
         final Workspace suppressWorkspace = workspace;
         // Invoke the validation plugins and the WCM specific validation logic.
         validate(accessContext, p_doc, customHandlersAndValidatorsMsgs);

         if (allowSave(p_doc, customHandlersAndValidatorsMsgs))
            {
               ServiceLayerManager.getContentServiceUtils().updateHistory(accessContext, p_doc,
                                                                          true);

               RepositoryAdd repositoryAdd = RepositoryAdd.getStep(suppressWorkspace, p_library,
                                                                   p_doc.extractReference(), p_doc,
                                                                   p_doc.getName());

               if (isRelocate)
                  {
                     repositoryAdd.setEventType(EventType.RESTORE);
                  }

               // The order of these two checks matters. In syndication mode the second check
               // overrides the first, so the version node then depends only on whether
               // next-version info is present.
               if (ServiceLayerManager.getContentServiceUtils().isVersionRequired(p_doc))
                  {
                     repositoryAdd.setVersionNode(true);
                  }
               if (getContentService().isSyndicationModeEnabled())
                  {
                     // in syndication mode only create a version node when next version info is present
                     repositoryAdd.setVersionNode(VersioningServiceUtils.getNextVersionInfo() != null);
                  }
               p_unitOfWork.add(repositoryAdd);

               String parentId = null;
               // The parent folder is resolved with privileged access. If that fails, the
               // exception is only logged and parentId stays null, so the event-log reference
               // below gets a null ID.
               try
                  {
                     parentId = WCMServiceManager.getService(PACService.class)
                           .runAsPrivileged(new PrivilegedExceptionAction<String>()
                              {

                                 public String run() throws Exception
                                    {
                                       // Folder ID for the document's class. A Folder itself is
                                       // parented directly by the library ID instead.
                                       String parentId = p_library.getFolderId(p_doc.getClass());
                                       // Folder is special case - parent id has to be set to library id
                                       if (Folder.class.isAssignableFrom(p_doc.getClass()))
                                          {
                                             parentId = p_library.getId();
                                          }
                                       return parentId;
                                    }

                              });
               }
            catch (MemberNotFoundException e)
               {
                  s_log.log(Level.FINE, e.getMessage(), e);
               }
            catch (SelmevioException e)
               {
                  s_log.log(Level.FINE, e.getMessage(), e);
               }

               p_unitOfWork.add(UpdateEventLog.itemCreated(p_doc, new IdentityReference(
                                                                                            parentId,
                                                                                            "Folder"),
                                                           p_library));

               // do a post execute step to do everything that's non-transactional

               p_unitOfWork.add(TransactionUtils.createPostExecuteStep(createDocumentCreatedRunnable(p_doc,
                                                                                        p_notifySave)));
            }
         else
            {
               throw new CompositeRepositoryException(customHandlersAndValidatorsMsgs);
            }
      }

   /**
    * Returns true if the validations returned no errors, and any warnings are
    * allowed for the document.
    * @param p_doc
    * @param p_msg
    * @return boolean
    */
   private static boolean allowSave(Controllable p_doc, MessageContainer p_msg)
      {
         // Outcomes: any error gives false. Warnings only give true if the validation service
         // allows warnings for this document, otherwise false. No messages give true. For example,
         // one warning with allowWarnings true gives true; one error plus one warning gives false.
         if (p_msg.containsErrors())
            {
               return false;
            }
         else if (p_msg.containsErrorsOrWarnings())
            {
               ValidationService validationService = WCMServiceManager
                     .getService(ValidationService.class);
               boolean allowWarnings = validationService.allowWarnings(p_doc);
               if (p_msg.containsWarnings() && allowWarnings)
                  {
                     return true;
                  }
               else
                  {
                     return false;
                  }
            }
         return true;
      }

   /**
    * 
    * @param p_accessContext
    *           the accessor's accessContext
    * @param p_doc
    *           a new document requiring adding to the repository
    * @param p_position
    *           the position under the parent
    * @param p_notifySave
    *           whether the document is notified of the save
    * @param p_unitOfWork
    *           utility data structure containing a series of actions to be
    *           executed atomically (transactionally) in a chain
    * @param isRelocate
    *           whether the add is flagged as a restore event
    * @throws CompositeRepositoryException
    * @throws RepositoryException
    */

   public static void prepareAddToParentSteps(
         final AccessContext p_accessContext, final Controllable p_doc,
         final ChildPosition p_position, final boolean p_notifySave, UnitOfWork p_unitOfWork,
         final boolean isRelocate) throws RepositoryException
      {

         // Queues the steps to add a new document under the parent given by p_position. The target
         // library is resolved from that parent's ID. The replicator user skips the parent-type
         // check and validation.
         PrincipalInformation accessor = p_accessContext.getAccessor();

         // Get a handle onto the user manager
         final UserManagementService userManagementService = WCMServiceManager //
               .getService(UserManagementService.class);

         // Get the parent id
         final IdentityReference parentId = p_position.resolveParentId();

         // replication manager check
         if (!userManagementService.isReplicatorUser(accessor))
            {
               // check if the parent ID matches the content type
               ParentValidator.checkValidParent(parentId, p_doc.getClass());
            }

         MessageContainer msgs = new MessageContainer();

         WorkspaceRetriever workspaceRetriever = DefaultWorkspaceRetriever.get();
         LibraryService libraryService = WCMServiceManager
               .getService(LibraryService.class);
         final Library targetLibrary = libraryService.getLibraryForID(parentId.getID(),
                                                                      workspaceRetriever);

         IdentityControl identityCntrl = p_doc
               .getControl(IdentityControl.class);

         if (identityCntrl != null)
            {
               identityCntrl.setLibrary(targetLibrary);
            }
         if (p_notifySave)
            {
               // we store the value of the parent identity on this document in case
               // the URI and/or caption transformers need access to
               // it before the document has been properly persisted
               String newIdentityKey = null;
               if (identityCntrl != null)
                  {
                     newIdentityKey = identityCntrl.getID();
                  }

               // The temporary key has the form "CONTENT_SERVICE_NEW_PARENT_ID" followed by the
               // identity ID with no separator; for an ID "abc" it is
               // "CONTENT_SERVICE_NEW_PARENT_IDabc". It is removed in the finally block even if
               // notifySave throws. No key is set when the document has no identity ID.
               try
                  {
                     if (newIdentityKey != null)
                        {
                           LocalDataManager
                                 .putTempOmniKeyValue("CONTENT_SERVICE_NEW_PARENT_ID"
                                    + newIdentityKey, parentId);
                        }
                     msgs.addAll(p_doc.notifySave());
                  }
               finally
                  {
                     if (newIdentityKey != null)
                        {
                           LocalDataManager.removeTempOmniKey("CONTENT_SERVICE_NEW_PARENT_ID"
                              + newIdentityKey);
                        }
                  }
            }
         else
            {
               if (s_log.isLoggable(Level.FINEST))
                  {
                     s_log.log(Level.FINEST, "p_notifySave=" + p_notifySave);
                  }
            }

         // Invoke the validation plugins and the WCM specific validation logic.
         validate(p_accessContext, p_doc, msgs);

         if (allowSave(p_doc, msgs))
            {
               Workspace workspace = ServiceLayerManager.getWorkspaceManager()
                     .getWorkspace();

               ServiceLayerManager.getContentServiceUtils().updateHistory(p_accessContext,
                                                                          p_doc, true);

               // Documents whose reference type is Project or a supertype of it go to the system
               // workspace. All others stay in the user workspace.
               if (p_doc.extractReference().getTypeClass().isAssignableFrom(Project.class))
                  {
                     workspace = ServiceLayerManager.getWorkspaceManager()
                           .getSystemWorkspace();
                  }
               RepositoryAdd repositoryAdd = RepositoryAdd.getStep(workspace, parentId, p_doc
                     .extractReference(), p_doc, p_doc.getName());

               if (isRelocate)
                  {
                     repositoryAdd.setEventType(EventType.RESTORE);
                  }

               // A position of none is not passed on, so the repository step places the item by
               // its own default.
               if ((p_position != null) && (!p_position.isNone()))
                  {
                     repositoryAdd.setChildPosition(p_position);
                  }

               if (ServiceLayerManager.getContentServiceUtils().isVersionRequired(p_doc))
                  {
                     repositoryAdd.setVersionNode(true);
                  }
               // This must follow the isVersionRequired check, because in syndication mode it
               // replaces that decision.
               if (getContentService().isSyndicationModeEnabled())
                  {
                     // in syndication mode only create a version node when next version info is present
                     repositoryAdd.setVersionNode(VersioningServiceUtils.getNextVersionInfo() != null);
                  }
               p_unitOfWork.add(repositoryAdd);

                  p_unitOfWork.add(UpdateEventLog.itemCreated(p_doc, parentId,
                                                              targetLibrary));

               // do a post execute step to do everything that's non-transactional
               p_unitOfWork.add(TransactionUtils.createPostExecuteStep(createDocumentCreatedRunnable(p_doc,
                                                                                        p_notifySave)));
            }
         else
            {
               throw new CompositeRepositoryException(msgs);
            }

      }

   /**
    * Prepare method for adding Site and Library items into workspace. Draft
    * items are positioned at the start or the end; published items keep the
    * requested child position.
    * 
    */
   public static void prepareAddToSiteSteps(final AccessContext p_accessContext,
         final Controllable p_doc, final ChildPosition p_position, final UnitOfWork p_unitOfWork)
         throws RepositoryException
      {
         // Queues the steps to add a site or library item under the parent from p_position.
         // notifySave is always called here, and the item must be Positionable or a
         // RepositoryException is thrown.
         MessageContainer msgs = new MessageContainer();

         IdentityReference parentId = p_position.resolveParentId();

         WorkspaceRetriever workspaceRetriever = DefaultWorkspaceRetriever.get();
         LibraryService libraryService = WCMServiceManager
               .getService(LibraryService.class);

         Library targetLibrary = libraryService.getLibraryForID(p_position.resolveParentId()
               .getID(), workspaceRetriever);

         IdentityControl identityCntrl = p_doc
               .getControl(IdentityControl.class);
         if (identityCntrl != null)
            {
               identityCntrl.setLibrary(targetLibrary);
            }
         // Insert the content
         // we store the value of the parent identity on this document in case
         // the URI and/or caption transformers need access to
         // it before the document has been properly persisted
         String newIdentityKey = null;
         if (identityCntrl != null)
            {
               newIdentityKey = identityCntrl.getID();
               LocalDataManager.put("CONTENT_SERVICE_NEW_PARENT_ID" + newIdentityKey, parentId);
            }
         msgs.addAll(p_doc.notifySave());
         if (newIdentityKey != null)
            {
               LocalDataManager.remove("CONTENT_SERVICE_NEW_PARENT_ID" + newIdentityKey);
            }

         // Invoke the validation plugins and the WCM specific validation logic.
         validate(p_accessContext, p_doc, msgs);

         Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();

         boolean doPositioning = false;

         if (allowSave(p_doc, msgs))
            {
               ServiceLayerManager.getContentServiceUtils().updateHistory(p_accessContext,
                                                                          p_doc, true);

               // Published items keep the requested child position on the repository step. Drafts
               // get a numeric position stored on the document instead, and the repository step
               // gets no child position.
               if (p_doc instanceof Positionable)
                  {
                     if (!p_doc.isDraft())
                        {
                           // published items use the requested child position
                           doPositioning = true;
                        }
                     else
                        {
                           // if the doc is draft, we set the position to the start or the end
                           Positionable p = (Positionable) p_doc;

                           // Drafts accept only start or end. A position relative to a sibling is
                           // rejected.
                           if (p_position.isRelative())
                              {
                                 throw new RepositoryException(
                                       ResourceBundleUtils
                                             .getFormattedString("com.ibm.workplace.wcm.services.content.content",
                                                                 "ITEM_POSITION_CANNOT_BE_RELATIVE_1",
                                                                 new Object[]
                                                                    {p_doc.getName()}));
                           }
                           else if (p_position.isStart())
                              {
                                 // Start is stored as Float.MIN_VALUE widened to a Double (about
                                 // 1.4E-45).
                                 p.setPosition(new Double(Float.MIN_VALUE));
                              }
                           else
                              {
                                 // Any non-relative, non-start position is treated as end and
                                 // stored as Float.MAX_VALUE widened to a Double (about 3.4E38).
                                 p.setPosition(new Double(Float.MAX_VALUE));
                              }
                        }
                  }
               else
                  {
                     throw new RepositoryException(ResourceBundleUtils
                           .getFormattedString("com.ibm.workplace.wcm.services.content.content",
                                               "ITEM_MUST_BE_POSITIONABLE_1", new Object[]
                                 {p_doc.getName()}));
                  }

               RepositoryAdd repositoryAdd = RepositoryAdd.getStep(workspace, parentId, p_doc
                     .extractReference(), p_doc, p_doc.getName());
               if (doPositioning)
                  {
                     repositoryAdd.setChildPosition(p_position);
                  }

               if (ServiceLayerManager.getContentServiceUtils().isVersionRequired(p_doc))
                  {
                     repositoryAdd.setVersionNode(true);
                  }
               // This must follow the isVersionRequired check, because in syndication mode it
               // replaces that decision.
               if (getContentService().isSyndicationModeEnabled())
                  {
                     // in syndication mode only create a version node when next version info is present
                     repositoryAdd.setVersionNode(VersioningServiceUtils.getNextVersionInfo() != null);
                  }
               p_unitOfWork.add(repositoryAdd);

                  p_unitOfWork.add(UpdateEventLog.itemCreated(p_doc, parentId, targetLibrary));

               p_unitOfWork.add(TransactionUtils
                     .createPostExecuteStep(createDocumentCreatedRunnable(p_doc, true)));
            }

         if (!allowSave(p_doc, msgs))
            {
               throw new CompositeRepositoryException(msgs);
            }
      }

   /**
    * Runs the validation plugins and the WCM specific validation logic,
    * unless the accessor is the replicator user.
    */
   private static void validate(AccessContext p_accessContext, Controllable p_doc, MessageContainer p_msgs)
      {
         // The replicator user skips all validation. Otherwise the validation plugins run first
         // and the WCM validation second. Both add to the same container, using the accessor's
         // locale.
         PrincipalInformation accessor = p_accessContext.getAccessor();
         if (!WCMServiceManager.getService(UserManagementService.class)
               .isReplicatorUser(accessor))
            {
               p_msgs.addAll(WCMServiceManager.getService(ValidationService.class)
                     .invokeValidationPlugins(p_doc, accessor.getLocale()));
               p_msgs.addAll(WCMServiceManager.getService(ValidationService.class)
                     .validate(p_doc, accessor.getLocale()));
            }
      }

   /**
    * Prepare a partial UOW step to save content to the repository.
    * 
    * @param accessContext
    *           the accessor's accessContext
    * @param p_doc
    *           the Controllable to be saved to the repository
    * @param work
    *           the unit of work data structure (transient) which enables a
    *           series of operations to be executed atomically (transactionally)
    * @param checkLocks
    * @throws RepositoryException
    */
   public static void prepareSaveSteps(final AccessContext accessContext,
         final Controllable p_doc, final Library library, UnitOfWork work,
         final boolean checkLocks, final boolean p_notifySave, final boolean isRelocate) throws ItemLockedException, //
         ItemNotLockedException, ItemNotFoundException, AuthorisationException, RepositoryException, ItemModifiedException
      {

         // Queues an update of an existing or new document. Checks run in this order: lock, then
         // concurrent modification, then validation, then draft access, then rename access. Any
         // failed check throws before a repository step is queued.
         if (s_log.isLoggable(Level.FINEST))
            {
               s_log.log(Level.FINEST, "prepareSaveSteps() ENTERING.");
            }

         MessageContainer msg = new MessageContainer();

         Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();

         IdentityReference identity = p_doc.extractReference();

         LockService lockService = null;
         Lock lock = null;
         Controllable existingDoc = null;

         // Clear the cached summary unless we are in syndication mode
         if (!getContentService().isSyndicationModeEnabled())
            {
               getContentService().clearObjectSummaryFromCache(identity.getID());
            }

         // Captured once from the incoming document. It drives both the draft access check and the
         // choice between the draft and published event-log entries.
         boolean isDraftInWorkflow = p_doc.isDraft();

         try
            {
               // Turn on READONLY flag to prevent the lazy loading node from becoming a writable node
               // in the selmevio cache
               Cache.pushReadOnlyFlag(true);
               // contains() is checked first so that a new item gives existingDoc == null rather
               // than an error. A retrieval failure on an item that contains() reported is mapped
               // to ItemNotFoundException. The read-only flag is popped in the finally block, so
               // it is restored on every exit path.
               existingDoc = getContentService().contains(accessContext, identity) ? //
               getContentService().getLazy(accessContext, identity.getID())
                     : null;
            }
         catch (RepositoryRetrievalException e)
            {
               throw new ItemNotFoundException(identity);
            }
         finally
            {
               Cache.popReadOnlyFlag();
            }

         if (s_log.isLoggable(Level.FINEST) && existingDoc != null)
            {
               s_log.log(Level.FINEST, "oldDoc's name=" + existingDoc.getName());
            }

         boolean isRenameOperation = false;
         // A rename is detected only for an item that already exists. New items never count as
         // renames.
         if (existingDoc != null && !existingDoc.getName().equals(p_doc.getName()))
            {
               isRenameOperation = true;
            }
         if (existingDoc != null)
            {
               lockService = WCMServiceManager.getService(LockService.class);

               lock = lockService.getLockById(workspace, identity);

               if (s_log.isLoggable(Level.FINEST))
                  {
                     s_log.log(Level.FINEST, "lock=" + lock + ", lockWorkspace"
                        + ".getName()=" + workspace.getName());
                  }

               // When no lock is found but the type requires locking, this tries to take the lock
               // for the caller. Any failure is swallowed and leaves lock null, so the else branch
               // below handles the unlocked case.
               if ((lock == null) && (lockService.isLockingObject(p_doc)))
                  {
                     try
                        {
                           lock = getLockForWorkspace(workspace, accessContext,
                                                          p_doc.extractReference());
                        }
                     catch (Exception e)
                        {
                           lock = null;
                        }
                  }

               // see if the content is locked
               if (lock != null)
                  {

                     // A lock held by the caller is allowed. Any other holder stops the save
                     // before validation runs or any step is queued.
                     if (!lockService.isLockOwner(workspace, identity))
                        {
                           // Locked by someone else
                           // Get the lock owner in order to display in the message
                           PrincipalInformation lockOwner = null;
                           try
                              {
                                 lockOwner = RepositoryServiceUtils.getLockOwner(lock);
                              }
                           catch (MemberNotFoundException e)
                              {
                                 if (s_log.isLoggable(Level.FINE))
                                    {
                                       s_log.log(Level.FINE, e.getMessage(), e);
                                    }
                                 // If the lock owner can no longer be resolved as a member, the
                                 // item is still reported as locked, but without an owner in the
                                 // exception.
                                 throw new ItemLockedException(identity);
                              }
                           catch (UserManagementRepositoryException e)
                              {
                                 s_log.log(Level.SEVERE, e.getMessage(), e);
                                 throw new RepositoryException(e.getMessage(), e);
                              }

                           if (s_log.isLoggable(Level.FINEST))
                              {
                                 s_log.log(Level.FINEST, "lockOwner=" + lockOwner);
                              }
                           throw new ItemLockedException(lockOwner, identity);
                        }
                  }
               else
                  {
                     // found no lock, enforce that the doc not be locking
                     if (lockService.isLockingObject(p_doc))
                        {
                           // try to get the lock with the calling user's id, then report the missing lock
                           getLockForWorkspace(workspace, accessContext, p_doc.extractReference());
                           throw new ItemNotLockedException(identity);
                        }
                  }

               //detect modification
               if (!getContentService().isSyndicationModeEnabled()
                     && ServiceLayerManager.getContentServiceUtils().isModified(p_doc, existingDoc))
                  {
                     final ItemModifiedException itemModifiedException = new ItemModifiedException(
                                                                                                        identity);
                     s_log.log(Level.WARNING, itemModifiedException.getMessage(),
                               itemModifiedException);
                     throw itemModifiedException;
                  }
            }

         // Invoke the validation plugins and the WCM specific validation logic.
         validate(accessContext, p_doc, msg);

         if (allowSave(p_doc, msg))
            {

               // For drafts, the accessor must have access to the existing document.
               if (isDraftInWorkflow)
                  {
                     if ((existingDoc != null)
                           && (!SecurityUtils.isAccessible(new AccessContext(accessContext
                                 .getAccessor(), 2), existingDoc)))
                        {
                           if (s_log.isLoggable(Level.FINEST))
                              {
                                 s_log
                                       .finest("ContentTransactionBuilder, "
                                          + "SecurityUtils.isAccessible check failed on old doc");
                              }

                           throw new AuthorisationException(accessContext, existingDoc.extractReference());
                        }
                  }

               Workspace targetWorkspace = workspace;
               // A rename saved from a non-system workspace is redirected to the system workspace,
               // but only if the accessor can access the stored document. A rename in the system
               // workspace keeps that workspace.
               if ((targetWorkspace != null)
                     && !ServiceLayerManager.getWorkspaceManager().isSystemWorkspace(
                                                                                             targetWorkspace))
                  {
                     if (isRenameOperation)
                        {
                           // a rename requires access on the old document and is
                           // saved through the system workspace

                           if ((existingDoc != null)
                                 && (SecurityUtils.isAccessible(new AccessContext(accessContext
                                       .getAccessor(), 2), existingDoc)))
                              {
                                 targetWorkspace = ServiceLayerManager.getWorkspaceManager()
                                       .getSystemWorkspace();
                              }
                            else
                              {
                                 if (s_log.isLoggable(Level.FINEST))
                                    {
                                       s_log.finest("Doc renamed. Authorisation thrown");
                                    }
                                 throw new AuthorisationException(accessContext, existingDoc.extractReference());
                              }
                        }

                  }

               // History is updated only after every lock, modification and access check has
               // passed, so a rejected save leaves the history untouched.
               ServiceLayerManager.getContentServiceUtils().updateHistory(accessContext, p_doc,
                                                                          false);
                  RepositoryUpdate repositoryUpdate = RepositoryUpdate
                        .getStep(targetWorkspace, identity, p_doc);

                  if (isRelocate)
                     {
                        repositoryUpdate.setEventType(EventType.RESTORE);
                     }

                  String versioningStrategy = WCMServiceManager
                        .getService(VersioningService.class)
                        .getVersioningStrategyForControllable(p_doc);
                  // A version node is requested only for a published, non-syndication document
                  // whose versioning strategy is "always", compared ignoring case (e.g. "Always"
                  // matches).
                  if (!isDraftInWorkflow && !ServiceLayerManager.getContentServiceUtils().isSyndicationDoc(p_doc) && versioningStrategy.equalsIgnoreCase("always"))
                     {
                        repositoryUpdate.setVersionNode(true);
                     }
                  
                  // This must come after the strategy check above, because in syndication mode it
                  // replaces that decision. A version node is then created exactly when
                  // next-version info is present.
                  if (getContentService().isSyndicationModeEnabled())
                     {
                        // in syndication mode only create a version node when next version info is present
                        repositoryUpdate.setVersionNode(VersioningServiceUtils.getNextVersionInfo() != null);
                     }
               work.add(repositoryUpdate);

                  // check if it is a draft to find out whether it is a draft or publish event
                  if (isDraftInWorkflow)
                     {
                        work.add(UpdateEventLog.draftUpdated(p_doc, library));
                     }
                  else
                     {
                        work.add(UpdateEventLog.itemUpdated(p_doc, library));
                     }

               // The callback gets the workspace the save started in, not targetWorkspace.
               // existingDoc is null here when the item is being saved for the first time.
               work.add(TransactionUtils.createPostExecuteStep(createDocumentUpdatedRunnable(
                                                                                workspace, p_doc,
                                                                                existingDoc,
                                                                                p_notifySave)));
            }
         else
            {
               throw new CompositeRepositoryException(msg);
            }

         if (s_log.isLoggable(Level.FINEST))
            {
               s_log.log(Level.FINEST, "prepareSaveSteps() EXITING.");
            }
      }

   /**
    * Lock the identified node in the given workspace. If locking is denied by
    * the repository an AuthorisationException is thrown instead.
    * @param lockWorkspace
    * @param p_accessContext
    * @param p_docReference
    * @return
    * @throws AuthorisationException if the lock is denied
    * @throws RepositoryException unnested repository exception
    */
   protected static Lock getLockForWorkspace(Workspace lockWorkspace,
         final AccessContext p_accessContext, IdentityReference p_docReference)
         throws RepositoryException, AuthorisationException, ItemNotFoundException,
         ItemLockedException
      {
         // Takes a lock for the given accessor. A LockNodeFailedException caused by
         // AccessDeniedException becomes an AuthorisationException. Any other cause is wrapped in
         // a RepositoryException that keeps the original as its cause.
         final Lock lock;

         try
            {

               if (s_log.isLoggable(Level.FINEST))
                  {
                     s_log.log(Level.FINEST, "Obtaining lock() workspace is "
                        + lockWorkspace.getName());
                  }

               lock = WCMServiceManager.getService(LockService.class).lock(
                                                                                           lockWorkspace,
                                                                                           p_accessContext,
                                                                                           p_docReference);
            }

         catch (LockNodeFailedException lne)
            {
               if (lne.getCause() instanceof AccessDeniedException)
                  {
                     //this is receiving an ADE but we want to throw an AE
                     if (s_log.isLoggable(Level.FINEST))
                        {
                           s_log.finest("ContentTransactionBuilder, " + "AuthorisationException thrown");
                        }
                     throw new AuthorisationException(p_accessContext, p_docReference);
                  }
               else
                  {
                     throw new RepositoryException(lne.getLocalizedMessage(), lne);
                  }
            }

         if (s_log.isLoggable(Level.FINEST))
            {
               s_log.log(Level.FINEST, "Obtaining lock() obtained locl is " + lock);
            }
         return lock;
      }

   /**
    * Prepare a partial UOW step to save a Link document in the repository.
    * 
    * @param p_unitOfWork
    *           the unit of work data structure (transient) which enables a
    *           series of operations to be executed atomically (transactionally)
    * @param workspace
    * @param p_linkedContent
    *           the linked content
    * @param p_link
    *           the ContentLink to be saved to the repository
    */

   public static void prepareUpdateLink(UnitOfWork p_unitOfWork, Workspace workspace,
         final Content p_linkedContent, final ContentLink p_link)
      {
         // Queues a link update with no lock, modification or validation checks. The event-log
         // entry uses the library the link reports.
         Trace.entering(LOG_CLASS, "prepareUpdateLink()");

         RepositoryUpdate r = RepositoryUpdate.getStep(workspace, p_link.extractReference(),
                                                       p_link);
         r.setLinkedContent(p_linkedContent);
         p_unitOfWork.add(r);
            p_unitOfWork.add(UpdateEventLog.itemUpdated(p_link, p_link.getLibrary()));

         Trace.exiting(LOG_CLASS, "prepareUpdateLink()");

      }

   /**
    * A null old document tells notifySaved that this is a creation rather than an update.
    */
   private static Runnable createDocumentCreatedRunnable(final Controllable p_doc,
         final boolean p_notifySave)
      {
         return new Runnable()
         {
            public void run()
               {
                  getContentService().notifySaved(p_doc, null, p_notifySave);
               }
         };
      }

   public static Runnable createDocumentUpdatedRunnable(final Workspace p_workspace,
         final Controllable p_doc, final Controllable p_oldDoc, final boolean p_notifySave)
      {
         return new Runnable()
         {
            public void run()
               {

                  getContentService().notifySaved(p_doc, p_oldDoc, p_notifySave);

               }
         };
      }

   /**
    * p_parentId may be null when the parent lookup failed before removal.
    */
   private static Runnable createDocumentRemovedRunnable(final Controllable p_doc,
         final Identity p_parentId)
      {
         return new Runnable()
         {
            public void run()
               {
                  getContentService().notifyDeleted(p_doc, p_parentId);
               }
         };
      }

}
