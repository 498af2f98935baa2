package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.control.WorkflowControlTransformer;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.ItemSynchronizeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.transaction.steps.repository.SetNodePermissions;
import com.ibm.workplace.wcm.services.versioning.InternalVersioningService;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.versioning.VersioningServiceUtils;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;

import java.security.PrivilegedExceptionAction;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.ReferentialIntegrityException;
import javax.jcr.Workspace;
import javax.jcr.version.Version;
import javax.jcr.version.VersionException;

/**
 * Saves changes to the specified object and stores the existing state of the
 * object as a version. The version creation time in the UpdateEventLog will be
 * updated to be the same as the version date. This step will also synchronize
 * the versioned item if the underlying data type is synchronizable.
 */
public class VersionNode extends CompositeTransactionStep implements
   ItemSynchronizeTransactionStep
{
   /**
    * Logger
    */
   private static final Logger s_log = WCMLogger
      .getLogger(VersionNode.class);

   /**
    * class name
    */
   private static final String LOG_CLASS = VersionNode.class.getName();

   /**
    * Workspace in which to saved the object
    */
   private Workspace m_workspace = null;

   /**
    * Identity reference for object being saved
    */
   private IdentityReference m_identityReference = null;

   /**
    * Created Version
    */
   private Version m_version = null;

   /**
    * Version date
    */
   private Date m_versionDate = null;

   /**
    * Node to be saved
    */
   private Node m_node = null;

   /**
    * Update the event log
    */
   private boolean m_updateEventLog = true;

   /**
    * Version labels set by user
    */
   private String[] m_versionLabels = null;

   /**
    * Save the workspace after event.
    */
   private boolean m_saveWorkspace = true;

   /**
    * Specify event type for synchronization
    */
   private EventType m_eventType = EventType.VERSION;

   /**
    * Doing an item synchronization.
    */
   private boolean m_doItemSync = true;

   /**
    * Composite step for this step
    */
   private CompositeTransactionStep m_parent;

   /**
    * Create step for saving an object.
    *
    * @param node
    *           node to be saved.
    * @param reference the identity reference to the node
    * @param versionLabels the version labels
    * @param saveWorkspace false if workspace save is to be deferred
    */
   public static final VersionNode getStep(Node node,
         IdentityReference reference, String[] versionLabels, boolean saveWorkspace)
   {
      // This factory sets no workspace. postExecute then falls back to the current workspace.
      VersionNode step = new VersionNode();
      step.setNode(node);
      step.setIdentityReference(reference);
      step.setVersionLabels(versionLabels);
      step.setSaveWorkspace(saveWorkspace);
      return step;
   }

   /**
    * Create step for saving an object.
    *
    * @param workspace - workspace for the object, if null the current workspace will be used.
    * @param reference - reference for the object to be saved
    * @param versionLabels the version labels
    */
   public static final VersionNode getStep(Workspace workspace,
                                             IdentityReference reference,
                                             String[] versionLabels)
   {
      // saveWorkspace keeps its default of true for steps built here. A null workspace is resolved
      // to the current one in versionNode().
      VersionNode step = new VersionNode();
      step.setWorkspace(workspace);
      step.setIdentityReference(reference);
      step.setVersionLabels(versionLabels);
      return step;
   }

   /**
    * Instantiate object
    */
   private VersionNode()
   {
   }

   /**
    * {@inheritDoc}
    */
   public void preExecute() throws Exception
   {
      super.preExecute();
   }

   /**
    * {@inheritDoc}
    */
   public void execute() throws Exception
   {
      // versionNode() can add an UpdateEventLog child step, so it runs before the composite's own
      // execute.
      versionNode();
      super.execute();
   }

   /**
    * {@inheritDoc}
    */
   public void postExecute() throws Exception
   {
      // With no workspace set on the step, the current workspace's cache is cleared instead.
      Workspace workspace = m_workspace;
      if (workspace == null)
      {
         workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
      }
      ServiceLayerManager.getWorkspaceManager().clearWorkspaceCache(workspace);
      super.postExecute();

   }

   /**
    * @return the identityReference
    */
   public IdentityReference getIdentityReference()
   {
      return m_identityReference;
   }

   /**
    * @param identityReference
    *           the identityReference to set
    */
   public void setIdentityReference(IdentityReference identityReference)
   {
      m_identityReference = identityReference;
   }

   /**
    * @return the workspace
    */
   public Workspace getWorkspace()
   {
      return m_workspace;
   }

   /**
    * @param workspace
    *           the workspace to set
    */
   public void setWorkspace(Workspace workspace)
   {
      m_workspace = workspace;
   }

   /**
    * Save the node.
    * @throws RepositoryException 
    * @throws VersionException 
    */
   private void versionNode() throws RepositoryException, VersionException
   {
      // START PERFORMANCE
      long nStartTime = System.currentTimeMillis();

      // START TRACE
      final boolean bTraceOn = s_log.isLoggable(Level.FINER);
      if (bTraceOn)
      {

         // The workspace name is logged only when a workspace was given. The save flag is logged
         // as a string.
         Object args[] =
         {
            (m_workspace != null ? m_workspace.getName() : null),
            m_identityReference, m_node,
            String.valueOf(m_saveWorkspace),
            getVersionLabels()
         };
         s_log.entering("VersionNode", "versionNode", args);
      }

      final ItemSynchronizeService itemSync =
         WCMServiceManager
            .getService(ItemSynchronizeService.class);
      // Saving is refused while an item synchronize extension is running.
      if (itemSync.isExtensionExecuting())
         throw new IllegalStateException("ItemSynchronizeExtension already executing cannot perform save");

      Node node = m_node;

      try
      {
         // GET NODE IF IDENTITY REFERENCE PROVIDED
         if (m_node == null)
         {
            try
            {
               // USE THE CURRENT WORKSPACE IF NONE WAS PROVIDED
               if (m_workspace == null)
               {
                  // The resolved workspace is stored back into m_workspace, so postExecute clears
                  // the cache of this same workspace.
                  m_workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
               }
               // The node is looked up by the UUID held in the identity reference, so a null
               // reference here fails with a NullPointerException, not with a repository error.
               node =
                  WCMServiceManager
                     .getService(RepositoryService.class).getNodeByUUID(
                           m_workspace, m_identityReference.getID());

            }
            catch (javax.jcr.RepositoryException e)
            {
               if (s_log.isLoggable(Level.FINE))
               {
                  s_log.log(Level.FINE, e.getMessage(), e);
               }
               String message =
                  ResourceBundleUtils.getFormattedString(
                     "com.ibm.workplace.wcm.services.repository.repository",
                     "REPOS_CANT_FIND_EXISTING_OBJECT_1", new Object[]
                     {
                        m_identityReference.getID()
                     });

               // A lookup failure is logged only at FINE and rethrown with the object's ID. The
               // original exception is not chained.
               throw new RepositoryException(message);
            }
         }

         // SYNCHRONIZE THE ITEM
         node = synchronizeItem(node, m_identityReference);

         // NULL OUT VERSION 
         m_version = null;

         final com.ibm.icm.jcr.Node ibmNode = (com.ibm.icm.jcr.Node) node;

         // SAVE THE NODE, CHECKING IN / OUT are a part of save
         WCMServiceManager.getService(PACService.class).
             runAsPrivileged(new PrivilegedExceptionAction<Object>()
         {
            public Object run() 
               throws Exception
            {
               // GET NODE IDENTITY REFERENCE IF NOT PROVIDED
               if (m_identityReference == null)
               {
                  // When the step was built from a node alone, the identity is derived from that
                  // node. The draft check, the log messages and the event log entry all rely on
                  // it.
                  m_identityReference =
                      DataLayerManager.getTransformerUtils().implodeIdentityReference(ibmNode);
               }

               // THROW EXCEPTION IF NODE IS NULL
               if (ibmNode == null)
               {
                  // This is reached only when no node could be obtained. The error reports the
                  // identity's ID.
                  String message =
                     ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.repository.repository",
                        "REPOS_CANT_FIND_EXISTING_OBJECT_1",
                        new Object[]
                        {
                           m_identityReference.getID()
                        });

                  throw new RepositoryException(message);
               }

               // RETRIEVE LAST MODIFIED TIMESTAMP
               Calendar lastModified = null;
               // The last-modified timestamp is captured only in syndication mode, and it is
               // captured before checkin so it can be written back after checkin. A node without
               // jcr:lastModified leaves this null, and the restore below is then skipped.
               if (WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled())
               {
                  Property propLastModified = null;
                  try
                  {
                     propLastModified = ibmNode.getProperty("jcr:lastModified");
                  }
                  catch (PathNotFoundException e)
                  {
                     // Ignore this exception
                  }
                  catch (javax.jcr.RepositoryException e)
                  {
                     // Any repository failure other than a missing property aborts the save,
                     // wrapped in the service-layer exception.
                     throw new RepositoryException(null, e);
                  }
                  if (propLastModified != null)
                  {
                     lastModified = propLastModified.getDate();
                  }
               }

               // CHECK THE NODE IN
               boolean bMergeDrafts = false;
               if (ibmNode.isCheckedOut())
               {
                  if (s_log.isLoggable(Level.FINEST))
                  {
                     String message = "Item was previously checked out. Will be checked out after checkin(). ID: " + m_identityReference;
                     s_log.log(Level.FINEST, message);
                  }
                  
                  // Drafts are merged only when all three hold: the node is checked out, its
                  // workflow status is not 0, and the workflow service reports drafts for this
                  // identity.
                  if (WorkflowControlTransformer.getWorkflowStatus(ibmNode) != 0)
                  {
                     if (WCMServiceManager.getService(WorkflowService.class)
                           .hasDrafts(AccessContext.SYSTEM_ACCESS, m_identityReference))
                     {
                        bMergeDrafts = true;
                     }
                  }
               }
               else
               {
                  if (s_log.isLoggable(Level.FINEST))
                  {
                     String message = "Item was NOT previously checked out. Will be checked in after checkin(). ID: " + m_identityReference;
                     s_log.log(Level.FINEST, message);
                  }
               }

               // The checkin passes the user labels and the merge-drafts flag decided above. The
               // last argument is m_saveWorkspace, so when it is false the workspace save is left
               // to a later step. The Version returned here is the one the rest of this method
               // adjusts and records.
               m_version = ibmNode.checkin(getVersionLabels(), null, bMergeDrafts, m_saveWorkspace);
               if (s_log.isLoggable(Level.FINEST))
               {
                  s_log.finest("versionNode() m_version date by checkin() : " + m_version.getVersionDate().getTime());
               }

               // Set version date
               setVersionDate(m_version.getVersionDate().getTime());

               // This writes the pre-checkin timestamp back and saves the node, so in syndication
               // mode the item keeps the timestamp it had before this checkin.
               if (lastModified != null)
               {
                  // restore the timestamp then save
                   ibmNode.setProperty("jcr:lastModified", new DateValue(lastModified), PropertyType.DATE, true);
                    ibmNode.save();
                   if (s_log.isLoggable(Level.FINEST))
                   {
                       s_log.finest("versionNode() node saved with : " + lastModified);
                   }
               }

               // restore the version date in the version
               if ((m_version != null) && 
                   VersioningServiceUtils.getNextVersionInfo() != null)
               {
                   // Pending next-version info replaces the date and labels of the version just
                   // created, and the step's version date follows it. The finally block clears
                   // this info whether or not the save succeeds, so a given override applies to
                   // one versionNode() call only.
                   Date dVersion = VersioningServiceUtils.getNextVersionInfo().getVersionDate();
                   String[] sLabels = VersioningServiceUtils.getNextVersionInfo().getVersionLabels();
   
                   ((InternalVersioningService) WCMServiceManager
                         .getService(VersioningService.class)).
                         setVersionDateAndLabels(m_version, dVersion, sLabels);
                   
                   if (s_log.isLoggable(Level.FINEST))
                   {
                      s_log.finest("versionNode() Saved version with new date : " + dVersion);
                   }
   
                   // Set version date
                   setVersionDate(dVersion);

               }

               // Record the version creation in the event log
               if ( m_updateEventLog)
               {
                  // The event log entry takes the version's date as read at this point, after any
                  // next-version override above. It is added as a child step of this composite
                  // only when event logging is on.
                  addStep(UpdateEventLog.versionCreated(m_identityReference, 
                                                        m_version.getVersionDate().getTime()));
               } // endif

               return null;
            }
         });
      }
      catch (SelmevioException e)
      {
         final boolean bLoggable = s_log.isLoggable(Level.FINE);

         // javax.jcr.ReferentialIntegrityException is a subclass of javax.jcr.RepositoryException,
         // so this test must come before the generic RepositoryException branch. If the order is
         // swapped, the wrapped integrity failure is reported as a plain RepositoryException.
         if (e.getCause() instanceof ReferentialIntegrityException)
         {
            if (bLoggable)
            {
               s_log.log(Level.FINE, "REPOS_EXCEPTION_CAUGHT_DURING_SAVE", e);
            }
            String msg =
               ResourceBundleUtils.getString(
                  "com.ibm.workplace.wcm.services.repository.repository",
                  "REPOS_COULDNT_SAVE_OBJECT");

            throw new com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException(
               msg, e);
         }
         else if (e.getCause() instanceof javax.jcr.RepositoryException)
         {
            if (bLoggable)
            {
               s_log.log(Level.FINE, "REPOS_EXCEPTION_CAUGHT_DURING_SAVE", e);
            }
            String msg =
               ResourceBundleUtils.getString(
                  "com.ibm.workplace.wcm.services.repository.repository",
                  "REPOS_COULDNT_SAVE_OBJECT");

            throw new RepositoryException(msg, e);
         }
         // VALIDATE THAT RepositoryException IS THE CAUSE AND THROW IT
         else if (e.getCause() instanceof RepositoryException)
         {
            // Service-layer repository and version exceptions raised inside the privileged action
            // are rethrown unwrapped.
            throw (RepositoryException)e.getCause();
         }
         else if (e.getCause() instanceof VersionException)
         {
           throw (VersionException)e.getCause();
         }
         else
         {
            if (bLoggable)
            {
               s_log.log(Level.FINE, "REPOS_EXCEPTION_CAUGHT_DURING_SAVE", e);
            }
            String msg =
               ResourceBundleUtils.getString(
                  "com.ibm.workplace.wcm.services.repository.repository",
                  "REPOS_COULDNT_SAVE_OBJECT");

            throw new RepositoryException(msg, e);
         }
      }
      finally
      {
         // CLEAR THE NEXT VERSION INFO, I.E ONE VERSION TIME SETTING PER
         // ITERATION
         VersioningServiceUtils.clearNextVersionInfo();

         // GENERATE PERF MESSAGE
         if (bTraceOn)
         {
            // The elapsed time is logged only when FINER tracing was on at entry.
            s_log
               .exiting("VersionNode",
                  "versionNode (Time taken: "
                     + (Long.toString(System.currentTimeMillis() - nStartTime))
                     + ")");
         }
      }

   }

   /**
    * Synchronize the item if it requires synchronization.
    *
    * @param node the node to sync.
    * @param wcmId the identity reference to the node
    *
    * @return node the synchronized node or un-synchronized node if not required.
    *
    * @throws RepositoryException
    *            If the synchronization fails.
    */
   private Node synchronizeItem(Node node, IdentityReference wcmId)
      throws RepositoryException
   {
      Trace.entering(LOG_CLASS, "synchronizeItem()");

      // A null node is returned unchanged, and no synchronization is attempted for it.
      if (node == null)
         return node;

      Class clazz = null;

      // The identity reference's type class is preferred when present. Otherwise the class is
      // derived from the node itself.
      if (wcmId != null)
      {
         clazz = wcmId.getTypeClass();
      }
      else
      {
         clazz = DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
      }
      final ItemSynchronizeService itemSync =
            WCMServiceManager
                  .getService(ItemSynchronizeService.class);

      // Synchronization happens only when it is enabled on this step and the service reports that
      // this class requires it.
      if (isSynchronizeItem() && itemSync.isItemSynchronizeRequired(clazz, true))
      {
         Trace.finer(LOG_CLASS, "Item to be synchronized...");

         // SYNCHRONIZE THE NODE
         Controllable controllable =
               (Controllable) DataLayerManager.getTransformerUtils()
                     .transformNode(node);

         IdentityReference projectId = controllable.getProjectId();
         try
         {
            // The event carries this step's event type, VERSION by default, and the item's project
            // ID. A synchronization failure is logged and rethrown as is.
            itemSync.synchronizeForEvent(controllable, new WcmEventInfo(
                  getEventType(), projectId, true));
         }
         catch (EventSynchronizationException e)
         {
            Trace.log(LOG_CLASS, Level.FINE, "Synchronization Failed in Version Node", e);
            throw e;
         }

         Trace.finer(LOG_CLASS, "Sync complete updating node...");

         try
         {
            // This writes the synchronized object back onto the node before it is checked in.
            itemSync.explodeSynchronizedItem(controllable, node);
         }
         catch (javax.jcr.RepositoryException e)
         {
            Trace.log(LOG_CLASS, Level.FINE, e.getMessage(), e);
            String message =
               ResourceBundleUtils.getFormattedString(
                  "com.ibm.workplace.wcm.services.repository.repository",
                  "REPOS_CANT_FIND_EXISTING_OBJECT_1",
                  new Object[]
                  {
                     node.getUUID()
                  });

            throw new RepositoryException(message);
         }

         // Permission updates are queued only when a parent composite is set and the object has
         // permissions. The new step goes to the parent through replaceStep, not into this step.
         if (m_parent != null)
         {
            PermissionEntry pPermissions =
                  RepositoryServiceUtils.getObjectPermissions(controllable, null);
            if (pPermissions != null)
            {
               SecurityControl secCntrl =
                  controllable.getControl(SecurityControl.class);
               VirtualUserHolder virtUserHolder =
                  RepositoryServiceUtils.getVirtualUsersForObject(controllable);
               SetNodePermissions updatePerms = SetNodePermissions.getStep();
               updatePerms.addNodePermissions(node, pPermissions, secCntrl.getInheritanceOptions(),
                  secCntrl.getPropagationOptions(), virtUserHolder);
               m_parent.replaceStep(updatePerms);
            }
         }
      }

      Trace.exiting(LOG_CLASS, "synchronizeItem()");

      return node;
   }

   /**
    * @return the versionDate
    */
   public Date getVersionDate()
   {
      return m_versionDate;
   }

   /**
    * @param versionDate
    *           the versionDate to set
    */
   public void setVersionDate(Date versionDate)
   {
      m_versionDate = versionDate;
   }

   /**
    * @param node
    *           the node to set
    */
   public void setNode(Node node)
   {
      m_node = node;
   }

   /**
    * @return the saveWorkspace
    */
   public boolean isSaveWorkspace()
   {
      return m_saveWorkspace;
   }

   /**
    * @param saveWorkspace
    *           the saveWorkspace to set
    */
   public void setSaveWorkspace(boolean saveWorkspace)
   {
      m_saveWorkspace = saveWorkspace;
   }

   /**
    * @param versionLabels the versionLabels to set
    */
   public void setVersionLabels(String[] versionLabels)
   {
      m_versionLabels = versionLabels;
   }

   /**
    * @return the versionLabels
    */
   public String[] getVersionLabels()
   {
      return m_versionLabels;
   }

   /**
    * @return updateEventLog Returns the updateEventLog.
    */
   public boolean isUpdateEventLog()
   {
      return m_updateEventLog;
   }

   /**
    * @param updateEventLog The updateEventLog to set.
    */
   public void setUpdateEventLog(boolean updateEventLog)
   {
      m_updateEventLog = updateEventLog;
   }

   public EventType getEventType()
   {
      return m_eventType;
   }

   public void setEventType(EventType eventType)
   {
      m_eventType = eventType;
   }

   /**
    * {@inheritDoc}
    */
   public boolean isSynchronizeItem()
   {
      return m_doItemSync;
   }

   /**
    * {@inheritDoc}
    */
   public void setSynchronizeItem(boolean doItemSync)
   {
      m_doItemSync = doItemSync;
   }

   /**
    * @param parent the parent step to set.
    */
   public void setParent(CompositeTransactionStep parent)
   {
      m_parent = parent;
   }
}
