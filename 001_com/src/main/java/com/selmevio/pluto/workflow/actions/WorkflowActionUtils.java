package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Static helpers that name workflow actions and schedule or run a controllable's active scheduled
 * actions.
 */
public class WorkflowActionUtils
{
   public WorkflowActionUtils()
   {
   }


   /**
    * Returns the display name for the given action class.  This method
    * *will* return a display name for an unknown class, although it is most
    * likely not a very useful name.
    *
    * @param p_actionClass the class of the action class whose name representation
    *                      is returned.
    * @param p_locale the locale passed into the method
    * @return the value in the resource bundle corresponding to the actionType.
    * If a value in the map cannot be found for the particular action type, then
    * a default type is returned.
    **/
   public static String getActionTypeDisplayName(Class<? extends WorkflowAction> p_actionClass, Locale p_locale)
   {
      // The key comes from getActionTypeDisplayNameBundleKey, so unknown classes still get the
      // generic action name.
      return ResourceBundleUtils.getString(
              STRINGS_BUNDLE,
              getActionTypeDisplayNameBundleKey(p_actionClass),
              p_locale);
   }


   /**
    * Retrieves the string name of a specific type of action.
    *
    * @param actionClass the class of the action class whose name representation
    * is returned.
    * @return the resourse bundle key corresponding to the actionType.
    * If a value in the map cannot be found for the particular action type, then
    * a default type is returned.
    */
   public static String getActionTypeDisplayNameBundleKey(Class<? extends WorkflowAction> actionClass)
   {
      // The lookup is by exact class, so a subclass of a mapped action, or any unmapped class,
      // falls back to the generic action key.
      String name = WorkflowActionUtils.actionTypeToNameKey.get(actionClass);
      if (name == null)
      {
         name = "SERV_WORKFLOW_ACTION_TYPE";
      }
      return name;
   }//getActionTypeDisplayNameBundleKey


   /**
    * Retrieves the string name of the <code>p_actionRef</code> action.
    *
    * @param p_actionRef IdentityReference
    * @param p_locale the locale for the Action's class name
    * @return the string name of the action.
    **/
   public static String getActionName(IdentityReference p_actionRef, Locale p_locale)
   {
      String name = null;
      if (s_log.isLoggable(Level.FINE))
         s_log.log(Level.FINE, "getActionName for ActionRef:" + p_actionRef);
      // A null reference is rejected only after the FINE trace has logged it.
      if(p_actionRef == null)
         throw new IllegalArgumentException("IdentityReference parameter is null.");
      // Names are resolved in the system workspace, while scheduling reads from the default
      // workspace.
      Workspace wsp = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
      name = IdentityUtil.getNameForIdentity(wsp, p_actionRef, p_locale);
      if (s_log.isLoggable(Level.FINE))
          s_log.log(Level.FINE, "getActionName got the name: " + name +" for ActionRef:" + p_actionRef);

      return name;
   }//getActionName



   private static boolean isNonJointApproval(WorkflowStage p_stage)
   {
      // A null stage is treated as not a non-joint approval stage.
      return (p_stage != null && !p_stage.isJointApproval());
   }//isNonJointApproval



   /**
    *
    * @return true if the non-joint approval stage has a publish action and the
    * item is pending.
    *
    */
   private static boolean isNonJointApprovalPusblishPending(WorkflowStage p_stage, WorkflowControl p_wfc)
   {
      // A null stage short-circuits here before any pre-actions are fetched. isPending() is used
      // for publish, while expiry below checks getPending() for the value 2.
      return isNonJointApproval(p_stage) && p_wfc.isPending() && getPublishedAction(p_stage) != null;
   }//isNonJointApprovalPusblishPending


   /**
    *
    * @return true if the non-joint approval stage has an expire action and the
    * item is pending expiry.
    *
    */
   private static boolean isNonJointApprovalExpirePending(WorkflowStage p_stage, WorkflowControl p_wfc)
   {
      // pending state 2: expiry pending
      return isNonJointApproval(p_stage) && p_wfc.getPending() == 2 && getExpiredAction(p_stage) != null;
   }//isNonJointApprovalExpirePending


   /**
    * If there is a pending 'scheduled publish' action associated with <code>p_controllable</code>
    * then reschedule it based on the latest publish date for the pending version.
    *
    * @param p_controllable the current controllable
    * @param p_stage the current stage
    * @param p_wfc the workflow control associated with <code>p_controllable</code>
    * @param p_action the published action associated with <code>p_stage</code>
    * @param p_actionRef the IdentityReference associated with <code>p_action</code>
    *
    * @return true this controllable needs saving after this method returns
    */
   private static boolean schedulePendingPublishedAction(Controllable p_controllable,
                                                         WorkflowStage p_stage,
                                                         WorkflowControl p_wfc,
                                                         WorkflowAction p_action,
                                                         IdentityReference p_actionRef)
                                                                    throws SelmevioException
   {
      if (s_log.isLoggable(Level.FINER))
         s_log.entering("WorkflowActionUtils", "schedulePendingPublishedAction",
                        new Object[] { p_action });

      return schedulePendingAction(p_controllable, p_stage, p_wfc, p_action, p_actionRef,
                                   "Live Date");
   }



   /**
    * If there is a pending 'scheduled expiration' action associated with <code>p_controllable</code>
    * then reschedule it based on the latest expiry date for the pending version.
    *
    * @param p_controllable the current controllable
    * @param p_stage the current stage
    * @param p_wfc the workflow control associated with <code>p_controllable</code>
    * @param p_action the expire action associated with <code>p_stage</code>
    * @param p_actionRef the IdentityReference associated with <code>p_action</code>
    *
    * @return true this controllable needs saving after this method returns
    */
   private static boolean schedulePendingExpiredAction(Controllable p_controllable,
                                                       WorkflowStage p_stage,
                                                       WorkflowControl p_wfc,
                                                       WorkflowAction p_action,
                                                       IdentityReference p_actionRef)
                                                                  throws SelmevioException
   {
      if (s_log.isLoggable(Level.FINER))
         s_log.entering("WorkflowActionUtils", "schedulePendingExpiredAction",
                        new Object[] { p_action });

      return schedulePendingAction(p_controllable, p_stage, p_wfc, p_action, p_actionRef,
                                   "Expiry Date");
   }//schedulePendingExpiredAction



   /**
    * Shared body for pending publish and pending expiry. Returns true only when a date was found
    * and the action was rescheduled.
    */
   private static boolean schedulePendingAction(Controllable p_controllable,
                                                WorkflowStage p_stage,
                                                WorkflowControl p_wfc,
                                                WorkflowAction p_action,
                                                IdentityReference p_actionRef,
                                                String p_dateType)
                                                                    throws SelmevioException
   {
      boolean needsSave = false;

      if (s_log.isLoggable(Level.FINE))
      {
         s_log.fine("date type = " + p_dateType);
         s_log.fine("current stage = " + p_stage);
         s_log.fine("about to schedule pending item: " + p_controllable);
      }

      // p_dateType serves both as the document field name and as the date type stored on the
      // action.
      Date actualDate = p_wfc.getDocumentFields().getDate(p_dateType);

      if (s_log.isLoggable(Level.FINE))
      {
         s_log.fine("pending item's actual target date: " + actualDate);
      }


      // With no date in the field, the action is neither updated nor rescheduled, and false is
      // returned.
      if (actualDate != null)
      {
         // The result is only logged; a target date equal to the current millisecond counts as in
         // the past.
         boolean isInPast = actualDate.getTime() - System.currentTimeMillis() <= 0;

         if (s_log.isLoggable(Level.FINE))
         {
            s_log.fine("scheduleActions date for controllable is in the past: " + isInPast);
         }

         // The action is updated and saved before scheduleAction loads it again by reference, so
         // the reloaded copy already carries the new date type and settings.
         updateActionWithPendingSetting((ScheduledAction) p_action, p_dateType);

         if (s_log.isLoggable(Level.FINE))
            s_log.fine("Rescheduling the updated action");

         scheduleAction(p_controllable, p_stage, p_actionRef, s_log);

         needsSave = true;

         if (s_log.isLoggable(Level.FINE))
            s_log.fine("Rescheduled action");
      }

      if (s_log.isLoggable(Level.FINE))
         s_log.fine("savedoc ? " + needsSave);

      return needsSave;
   }//schedulePendingAction



   /**
    * Changes a_action in place and saves it, with system access, to the library it already belongs
    * to.
    */
   private static void updateActionWithPendingSetting(ScheduledAction a_action, String p_newDateType)
                                                                                                  throws SelmevioException
   {
      if (s_log.isLoggable(Level.FINE))
         s_log.entering("updateActionWithPendingSetting()", "action = " + a_action);


      // The action is saved only when it differs from the target settings, which are: the given
      // date type, offset off, and immediate execution when past. An action that already matches
      // is left untouched.
      if (!p_newDateType.equals(a_action.getDateType()) ||
          a_action.isOffsetEnabled() == true ||
          a_action.isExecuteImmediatlyIfPastOffsetDate() == false)
      {
         a_action.setDateType(p_newDateType);
         a_action.setOffsetEnabled(false);
         a_action.setExecuteImmediatlyIfPastOffsetDate(true);

         if (s_log.isLoggable(Level.FINE))
         {
            s_log.fine("Saving action with updated settings... " + p_newDateType +
                       ", offset disabled, immediate execute. " +
                       "lib=" + a_action.getLibrary());
         }

         ContentService cs = WCMServiceManager.getService(ContentService.class);

         // save the updated action
         cs.update(AccessContext.SYSTEM_ACCESS, a_action, a_action.getLibrary());
      }

   }//updateActionWithPendingSetting



   /**
    * For all active <code>ScheduledActions</code> associated with the specified
    * <code>controllable</code>, register each action with the
    * <code>ScheduledActionManager</code> for processing, or run it right away
    * if it is due.
    *
    * If the current stage is a non-joint approval stage with a pending publish
    * or expire action, that action is updated to use the live or expiry date
    * of the pending item and then rescheduled.
    *
    * @param p_controllable A <code>Controllable</code> instance that resides in a regular
    * <code>Library</code>
    * @param p_pubLibrary The library used to update the object upon immediate
    * execution of a <code>ScheduledAction</code>.
    * @param p_wfLogger The Logger passed in from the calling method.
    */
   public static void scheduleActions(Controllable p_controllable, Library p_pubLibrary, Logger p_wfLogger) throws SelmevioException
   {
      // Collects whether any step in the loop left the controllable needing a save.
      boolean saveDoc = false;

      if (s_log.isLoggable(Level.FINE))
         s_log.entering("scheduleActions()", "Controllable = " + p_controllable);

      // A null controllable, a missing workflow control or a missing action tracker makes this
      // method do nothing.
      if (p_controllable != null)
      {
         if (p_wfLogger.isLoggable(Level.FINE))
            p_wfLogger.fine("scheduleActions for controllable: " + p_controllable.getName());

         WorkflowControl wfc = p_controllable.getControl(WorkflowControl.class);

         if (s_log.isLoggable(Level.FINE))
         {
            s_log.fine("for controllable: " + p_controllable.getName());
            s_log.fine("wf control: " + wfc);
         }

         if (wfc != null)
         {


            ActionTracker at = wfc.getActionTracker();

            if (s_log.isLoggable(Level.FINE))
            {
               s_log.fine("action tracker: " + at);
               s_log.fine("pending published ? " + wfc.isPending());
               s_log.fine("pending = " + wfc.getPending());
            }

            if (at != null)
            {
               ContentService cs;


               // Used only to release the lock after a published draft is saved directly.
               IdentityReference cref = p_controllable.extractReference();
               IdentityControl ic = p_controllable.getControl(IdentityControl.class);

               WorkflowStage currStage = null;
               IdentityReference currStageRef = wfc.getCurrentStageReference();

               int status;
               boolean isPendingPublish = false;

               IdentityReference actionReference = null;

               if (s_log.isLoggable(Level.FINE))
               {
                  s_log.fine("Scheduling any active actions for " +
                             "Controllable [" + ic + "] " +
                             "in Stage [" + currStageRef + "]");
               }

               if (p_wfLogger.isLoggable(Level.FINE))
               {
                  p_wfLogger.fine("Scheduling any active actions for " +
                             "Controllable [" + ic + "] " +
                             "in Stage [" + currStageRef + "]");
               }



               /* Copy the action map into a LinkedHashMap to ensure that the
                * iteration order is kept constant.
                */
               Map<String,Map> toSched = new LinkedHashMap(at.getActionMap());

               LockService ls;
               // The loop walks over a copy of the tracker's map, so actions that run during the
               // loop and change the tracker do not alter this iteration.
               Iterator iterator = toSched.values().iterator();

               while(iterator.hasNext())
               {
                  Map<String, Object> actionTrack = (Map<String, Object>) iterator.next();
                  // Every tracker entry must hold an Integer under "Status", otherwise the cast or
                  // the unboxing throws.
                  status = ((Integer) actionTrack.get("Status")).intValue();
                  actionReference = (IdentityReference) actionTrack.get("IdentityReference");

                  if (s_log.isLoggable(Level.FINE))
                  {
                     s_log.fine("status = " + status + ", actionRef = " + actionReference);
                  }

                  // The stage is loaded lazily and only once an action reference is present. A
                  // failed load leaves currStage null, so the next action tries again.
                  if (actionReference != null && currStage == null)
                  {
                     try
                     {
                        RepositoryService rs = WCMServiceManager.getService(RepositoryService.class);
                        currStage = (WorkflowStage) rs.get(ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                                                           currStageRef);

                         if (s_log.isLoggable(Level.FINE))
                             s_log.fine("currStage = " + currStage);
                     }
                     catch(RepositoryRetrievalException e)
                     {
                        if (p_wfLogger.isLoggable(Level.FINE))
                        {
                           p_wfLogger.fine("Caught exception [" + e + "] " +
                              "retrieving workflowStage stage [" + currStageRef + "]");
                        }

                        if (s_log.isLoggable(Level.FINE))
                        {
                           s_log.fine("Caught exception [" + e + "] " +
                                      "retrieving workflowStage stage [" + currStageRef + "]");
                        }
                     }
                  }

                  if (p_wfLogger.isLoggable(Level.FINE))
                     p_wfLogger.fine("scheduleActions current status: " + status);
                  if (s_log.isLoggable(Level.FINE))
                  {
                     s_log.fine("action reference: " + actionReference +
                                " current status: " + status);
                     s_log.fine("current stage: " + currStage);
                  }

                  // These flags are worked out again for each action because currStage can be
                  // reloaded or reset partway through the loop.
                  isPendingPublish = isNonJointApprovalPusblishPending(currStage, wfc);
                  boolean isPendingExpired = isNonJointApprovalExpirePending(currStage, wfc);

                  if (s_log.isLoggable(Level.FINE))
                  {
                     s_log.fine("Pending publish/expire ? " + isPendingPublish + "/" + isPendingExpired);
                  }

                  // only actions with status 2 are rescheduled directly
                  if (status != 2 || isPendingPublish || isPendingExpired)
                  {
                     // pending publish/expire actions are rescheduled against the pending item's dates
                     if (isPendingPublish)
                     {
                        // isPendingPublish already required this action to exist. The check guards
                        // against a second lookup that fails.
                        WorkflowAction action = getPublishedAction(currStage);

                        if (action != null)
                        {
                           // The OR keeps a save need raised by an earlier action.
                           saveDoc = schedulePendingPublishedAction(p_controllable, currStage, wfc, action, actionReference) || saveDoc;
                        }
                     }
                     else if (isPendingExpired)
                     {
                        WorkflowAction action = getExpiredAction(currStage);
                        if (action != null)
                        {
                           saveDoc = schedulePendingExpiredAction(p_controllable, currStage, wfc, action, actionReference) || saveDoc;
                        }
                     }
                  }
                  else if (actionReference != null)
                  {
                     //reschedule current action (regardless of type of action /live or expire).
                     if (currStage != null)
                     {
                        boolean isDraftUOWWF = p_controllable.isDraft();

                        // The OR keeps a save need raised by an earlier action.
                        saveDoc = (scheduleAction(p_controllable, currStage, actionReference, p_wfLogger)) || saveDoc;

                        // isDraftUOWWF was taken before the action ran. A draft that became
                        // published during immediate execution is saved straight to the publish
                        // library with system access. saveDoc is then cleared because the item is
                        // already saved, and the item's lock is released.
                        if (isDraftUOWWF && p_controllable.isPublished())
                        {
                           if (p_wfLogger.isLoggable(Level.FINE))
                              p_wfLogger.fine("Saving published controllable");

                         if (s_log.isLoggable(Level.FINE))
                             s_log.fine("Saving published controllable");

                         cs = WCMServiceManager.getService(ContentService.class);
                         // This save uses system access, unlike the final save, which uses the
                         // replicator user's context.
                         cs.update(AccessContext.SYSTEM_ACCESS, p_controllable, p_pubLibrary);

                           saveDoc = false;

                           ls = WCMServiceManager.getService(LockService.class);
                           ls.doUnlock(ServiceLayerManager.getWorkspaceManager().getWorkspace(), cref, false);
                        }

                        // Running an action can move the item to another stage. Clearing currStage
                        // makes the next action fetch the new stage before its pending and
                        // reschedule checks. The check is skipped after the last action because
                        // nothing else reads the stage.
                        if (iterator.hasNext())
                        {
                           /*  Reset the stage if it has changed.
                            */
                           IdentityReference newStageRef = p_controllable.getControl(WorkflowControl.class)
                                                                    .getCurrentStageReference();

                           // Comparison is by reference value. Only an actual stage change resets
                           // the cached stage.
                           if (!currStageRef.equals(newStageRef))
                           {
                             if (p_wfLogger.isLoggable(Level.FINE))
                             {
                                p_wfLogger.fine("Current stage has changed to [" + newStageRef + "]");
                             }
                             if (s_log.isLoggable(Level.FINE))
                                 s_log.fine("Current stage has changed to [" + newStageRef + "]");

                                 currStageRef = newStageRef;
                                 currStage = null;
                           }
                        }
                     }
                     else
                     {
                        if (p_wfLogger.isLoggable(Level.FINE))
                           p_wfLogger.log(Level.FINE, "Failed to reschedule current stage");

                        if (s_log.isLoggable(Level.FINE))
                           s_log.log(Level.FINE, "Failed to reschedule current stage");

                        // A status 2 action with no loadable stage stops processing of all
                        // remaining actions. Any save already flagged still happens below.
                        break;
                     }
                  }
               }

               // All changes from the loop are saved once, as the replicator user with the
               // administrator profile, to the publish library.
               if (saveDoc)
               {

                  if (p_wfLogger.isLoggable(Level.FINE))
                     p_wfLogger.fine("Saving updated controllable");

                  if (s_log.isLoggable(Level.FINE))
                     s_log.fine("Saving updated controllable");

                  UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
                  AccessContext context = new AccessContext(ums.getReplicatorUser(),
                                                            DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(),
                                                            -1);

                     cs = WCMServiceManager.getService(ContentService.class);
                     cs.update(context, p_controllable, p_pubLibrary);

               }
            } // endif actionTracker != null
         } //endif wfc != null
      }//end if controllable != null

      if (s_log.isLoggable(Level.FINE))
         s_log.exiting("scheduleActions()", "");
   }


   /**
    * Convenience method.
    * @return The <code>PublishAction</code> associated with the current stage.
    */
   private static WorkflowAction getPublishedAction(WorkflowStage p_stage)
   {
      return getPreAction(p_stage, PublishAction.class);
   }//getPublishedAction



   /**
    * Convenience method.
    * @return The <code>ExpireAction</code> associated with the current stage.
    */
   private static WorkflowAction getExpiredAction(WorkflowStage p_stage)
   {
      return getPreAction(p_stage, ExpireAction.class);
   }//getExpiredAction



   /**
    * Returns the first occurence of an action of the specified subclass of
    * <code>WorkflowAction</code> scheduled for the specified stage.  If the
    * stage does not have any actions registered, or if non of the actions
    * are instances of the argument, then <code>null</code> is returned.
    *
    * @param p_stage the stage whose pre-actions are searched
    * @param actionClass the action class to look for
    * @return the matching action, or <code>null</code>
    */
   private static WorkflowAction getPreAction(WorkflowStage p_stage, Class actionClass)
   {
      if (s_log.isLoggable(Level.FINE))
         s_log.entering("getPreAction()", "p_stage: " + p_stage + ", class = " + actionClass);

      WorkflowAction action = null;

      try
      {
         // The null check sits inside the try so the finally block still logs the result.
         if (p_stage == null)
            return null;

         ContentService cs = WCMServiceManager.getService(ContentService.class);

         String actionID;
         List preActions = p_stage.getPreActions();
         int i = 0;
         boolean found = false;


         // The loop stops at the first pre-action that is an instance of actionClass. A null or
         // empty list yields null.
         while (preActions != null && i < preActions.size() && !found)
         {
            actionID = ((IdentityReference) preActions.get(i)).getID();

            WorkflowAction candidate = (WorkflowAction) cs.get(AccessContext.SYSTEM_ACCESS, actionID);

            if (s_log.isLoggable(Level.FINE))
               s_log.log(Level.FINE, "action: " + candidate);

            found = (actionClass.isInstance(candidate));
            if (found)
               action = candidate;

            i++;
         }
      }
      catch (AuthorisationException ae)
      {
         if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "", ae);
      }
      catch (ItemNotFoundException ifne)
      {
         if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "", ifne);
      }
      catch (RepositoryException re)
      {
         if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "", re);
      }
      finally
      {
         // This is logged at INFO on every call, including the early null-stage return.
         s_log.info("Found action: " + action);
      }

      if (s_log.isLoggable(Level.FINE))
         s_log.exiting("", "Returing action: " + action);

      return action;

   }//getPreAction


   /**
    * Runs the referenced scheduled action right away if it is due, otherwise
    * registers it with the <code>ScheduledActionManager</code>.
    *
    * @param p_controllable the controllable the action applies to
    * @param p_stage the current stage
    * @param p_actionRef reference to the scheduled action
    * @param l the logger to write to
    *
    * @return true if the action was executed immediately and returned a result.
    */
   private static boolean scheduleAction(Controllable p_controllable,
                                         WorkflowStage p_stage,
                                         IdentityReference p_actionRef,
                                         Logger l)
                                                                    throws SelmevioException
   {
      // Set to true only when the action ran immediately and produced a result. A registered
      // action returns false.
      boolean executed = false;

      RepositoryService rs = WCMServiceManager.getService(RepositoryService.class);
      Workspace wsp = ServiceLayerManager.getWorkspaceManager().getWorkspace();
      ScheduledAction action = (ScheduledAction) rs.get(wsp, p_actionRef);

      // A reference that resolves to no action is logged as a warning and nothing runs.
      if (action != null)
      {
         // The controllable and stage must be set before executeNow, because the action decides
         // from them whether it is due.
         action.setParameters(p_controllable, p_stage, null);

         if (action.executeNow())
         {
            if (l.isLoggable(Level.FINE))
               l.fine("Running action [" + p_actionRef + "] against current controllable");

            WorkflowActionResult result = action.immediateExecute();
            if (result != null)
            {
               // The returned controllable is not used; only a non-null result marks the action as
               // executed.
               result.getControllable();
               executed = true;
            }
         }
         else
         {
            if (l.isLoggable(Level.FINE))
               l.fine("Registering action [" + p_actionRef + "] against current controllable");

            ScheduledActionManager.getInstance().schedule(action, true);
         }
      }
      else if (l.isLoggable(Level.WARNING))
      {
         l.log(Level.WARNING, "Failed to reschedule workflow action");
      }
      return executed;
   }//scheduleAction


   public static final Logger s_log = WCMLogger.getLogger(WorkflowActionUtils.class);

   /**
    * locale string bundle to fetch workflow action messages.
    **/
   private static final String STRINGS_BUNDLE = "com.selmevio.pluto.workflow.workflowbundle";

   /**
    * Map of workflow action class to its corresponding name key.
    **/
   private static final Map<Class<? extends WorkflowAction>, String> actionTypeToNameKey;

   static
   {
      // There is one entry per action type. Classes not listed here fall back in
      // getActionTypeDisplayNameBundleKey.
      actionTypeToNameKey = new HashMap<Class<? extends WorkflowAction>, String>(7);
      actionTypeToNameKey.put(EmailAction.class, "SERV_WORKFLOW_EMAIL_TYPE");
      actionTypeToNameKey.put(VersionAction.class, "SERV_WORKFLOW_VERSION_TYPE");
      actionTypeToNameKey.put(ScheduledAction.class, "SERV_WORKFLOW_SCHEDULED_TYPE");
      actionTypeToNameKey.put(CustomAction.class, "SERV_WORKFLOW_CUSTOM_TYPE");
      actionTypeToNameKey.put(ExpireAction.class, "SERV_WORKFLOW_EXPIRE_TYPE");
      actionTypeToNameKey.put(PublishAction.class, "SERV_WORKFLOW_PUBLISH_TYPE");
      actionTypeToNameKey.put(ScheduledMoveAction.class, "SERV_WORKFLOW_SCHEDULED_MOVE_TYPE");
   }

}//WorkflowActionUtils
