/*
 * Schedules, finds, cancels and runs workflow actions through the platform scheduler service. Each
 * action is wrapped in a ScheduledActionWork, filed under a fixed namespace and named by the
 * action's task name. The work holds only two identity references: one to the stored action and
 * one to the item the action works on. When the work fires, runWork puts the thread into a system
 * session and domain-administrator context. runAction then locks the item, works out the current
 * and next workflow stage, reloads the action, runs it, and releases the locks. Lookup by name
 * reverses the wrapping: it reloads both objects and fills in the action's parameters without
 * running it.
 */
package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;
import com.ibm.workplace.wcm.util.scheduler.Schedulable;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.obvelix.connect.Connect;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.session.SessionMapper;

import java.security.PrivilegedExceptionAction;
import java.util.Collections;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

public final class ScheduledActionManager {

  /**
   * Eager singleton, and the private constructor below prevents any other instance; the manager
   * keeps no state of its own, since queued work lives in the scheduler service.
   */
  private static final ScheduledActionManager INSTANCE = new ScheduledActionManager();

  private final static Logger s_logger = WCMLogger.getLogger(ScheduledActionManager.class);

  public static ScheduledActionManager getInstance() {
    return INSTANCE;
  }

  private ScheduledActionManager() {
  }

  /**
   * Loads the stored action by reference with system access. Authorisation, repository and
   * item-state failures are rethrown as unchecked RuntimeExceptions. A stored object that is not a
   * ScheduledAction fails the cast.
   */
  protected static ScheduledAction getScheduledAction(final IdentityReference scheduledActionIdr) {
    try {
      final ContentService contentService = WCMServiceManager.getService(ContentService.class);
      return (ScheduledAction) contentService.get(AccessContext.SYSTEM_ACCESS, scheduledActionIdr);
    } catch (final AuthorisationException cause) {
      throw new RuntimeException(cause);
    } catch (final RepositoryException cause) {
      throw new RuntimeException(cause);
    } catch (final ItemStateException cause) {
      throw new RuntimeException(cause);
    }
  }

  /**
   * Passes no fallback item, so when the stored item cannot be resolved the action comes back
   * without its parameters set.
   */
  public ScheduledAction getScheduledAction(final String name) {
    return getScheduledAction(name, null);
  }

  /**
   * Returns null when no work is queued under this name, or when the queued work lacks either
   * reference. Otherwise it returns the reloaded action, with parameters and status set only if
   * the item has workflow control. Scheduler failures are thrown unchecked, while failures reading
   * the item are only logged.
   */
  public ScheduledAction getScheduledAction(final String name, final Controllable contextControllable) {
    ScheduledAction scheduledAction = null;

    Schedulable[] schedulables;
    try {
      // get the schedulable action from the name space specified
      schedulables = getSchedulerService().findSchedulables(ScheduledActionWork.NAMESPACE, name);
    } catch (final SchedulerException cause) {
      throw new RuntimeException(cause);
    }

    // When several queued works share the name, only the first one returned by the scheduler is
    // used.
    if (schedulables != null && schedulables.length > 0) {
      final ScheduledActionWork scheduledActionWork = (ScheduledActionWork) schedulables[0];

      if (scheduledActionWork != null) {
        final IdentityReference scheduledActionIdr = scheduledActionWork.getScheduledActionIdentityReference();
        final IdentityReference controllableIdr = scheduledActionWork.getControllableIdentityReference();

        // Both references are required; a queued work missing either yields null even though
        // isScheduled would report true for the same name.
        if ((scheduledActionIdr != null) && (controllableIdr != null)) {
          scheduledAction = ScheduledActionManager.getScheduledAction(scheduledActionIdr);

          try {
            final ContentService contentService = WCMServiceManager.getService(ContentService.class);

            Controllable controllable = null;

            // fall back to the given controllable when none is found
            controllable = contentService.get(AccessContext.SYSTEM_ACCESS, controllableIdr);
            if (null == controllable) {
              controllable = contextControllable;
            }

            if (controllable != null) {
              final WorkflowControl workflowControl = controllable.getControl(WorkflowControl.class);

              if (workflowControl != null) {
                WorkflowStage currentStage;
                Workflow workflow;
                WorkflowStage nextStage;

                // The stage and workflow reads run with the cache's read-only flag pushed. The
                // finally pops it, so the flag stack stays balanced even if either read throws.
                Cache.pushReadOnlyFlag(true);
                try {
                  currentStage = workflowControl.getCurrentStage(AccessContext.SYSTEM_ACCESS);
                  workflow = workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                } finally {
                  Cache.popReadOnlyFlag();
                }

                // The next stage is resolved after the flag is popped, from the workflow and
                // current stage read above.
                nextStage = workflow.nextStage(currentStage);
                scheduledAction.setParameters(controllable, currentStage, nextStage);

                // The status is set only on this path, after the parameters; an action whose item
                // lacks workflow control keeps the status it was loaded with.
                scheduledAction.setStatus(2);
              }
            }
          } catch (final ItemNotFoundException cause) {
            // These failures are logged rather than thrown, so the caller still receives the
            // loaded action, possibly with no parameters set.
            s_logger.log(Level.SEVERE, "Could not retrieve controllable.  Controllable id: " + controllableIdr, cause);
          } catch (final AuthorisationException cause) {
            s_logger.log(Level.SEVERE, "Not authorised to access controllable.  Controllable id: " + controllableIdr, cause);
          } catch (final RepositoryException cause) {
            s_logger.log(Level.SEVERE, "Repository exception when retrieving controllable.  Controllable id: " + controllableIdr, cause);
          }
        }
      }
    }

    return scheduledAction;
  }

  /**
   * Returns the count reported by the scheduler for this single name. Any exception, including an
   * unavailable service, is logged at WARNING and yields 0, so 0 means either nothing matched or
   * the call failed.
   */
  public int cancel(final String name) {
    int result = 0;

    try {
      result = getSchedulerService().cancel(ScheduledActionWork.NAMESPACE, Collections.singleton(name));
    } catch (final Exception e) {
      if (s_logger.isLoggable(Level.WARNING)) {
        s_logger.log(Level.WARNING, null, e);
      }
    }

    return result;
  }

  /**
   * Never runs inline: the date comes from the action, or is now, and the work is always handed to
   * the scheduler.
   */
  public String schedule(final ScheduledAction scheduledAction) {
    return schedule(scheduledAction, false, null);
  }

  /**
   * Schedule a work item for future execution
   *
   * @param scheduledAction the schedule action
   * @param when            the date on which the scheduled action should be executed
   * @return the name identifying the work that was scheduled
   */
  public String schedule(final ScheduledAction scheduledAction, final java.util.Date when) {

    return schedule(scheduledAction, false, when);
  }

  /**
   * Schedule a work item to be executed immediately
   *
   * @param scheduledAction the schedule action
   * @param immediate       indicates if the scheduled work should be performed immediately
   * @return the name identifying the work that was scheduled
   */
  public String schedule(final ScheduledAction scheduledAction, final boolean immediate) {

    return schedule(scheduledAction, immediate, null);
  }

  /**
   * Schedule a work item for execution
   *
   * @param scheduledAction the schedule action
   * @param immediate       indicates if the scheduled work should be performed immediately
   * @param when            the date on which the scheduled action should be executed
   * @return the name identifying the work that was scheduled
   */
  public String schedule(final ScheduledAction scheduledAction, final boolean immediate, final java.util.Date when) {
    // The date is resolved in this order: the explicit argument, then the action's own date, then
    // the current time. For example, with when and the action's date both null, scheduleDate
    // becomes now.
    final String name = scheduledAction.getName();
    final Date now = new Date();
    Date scheduleDate = when;
    if (scheduleDate == null) {
      scheduleDate = scheduledAction.getDate();
    }
    if (scheduleDate == null) {
      scheduleDate = now;
    }
    // The action must already have its item set, because getControllable() is cast and
    // dereferenced here. A missing item causes a NullPointerException before anything is
    // scheduled.
    final ScheduledActionWork scheduledWork = new ScheduledActionWork(scheduledAction.taskName(), scheduleDate);
    scheduledWork.setControllableIdentityReference(((Controllable) scheduledAction.getControllable()).extractReference());
    scheduledWork.setScheduledActionIdentityReference(scheduledAction.extractReference());

    // The work runs inline only when immediate is true and the date is not in the future. With
    // both dates null, scheduleDate is the same now instance, so equals holds and the action runs
    // at once. An immediate request with a future date is queued instead.
    if (immediate && (scheduleDate.before(now) || scheduleDate.equals(now))) {
      try {
        if (s_logger.isLoggable(Level.FINER)) {
          s_logger.log(Level.FINER, "Executing scheduled action immediately: {0} on controllable: {1}",
              new Object[]{scheduledWork.scheduledActionIdentityReference,
                  scheduledWork.controllableIdentityReference});
        }
        // Runs on the caller's thread, under whatever session and identity the caller has, rather
        // than the system session that runWork sets up. Any failure is logged and rethrown wrapped
        // in a RuntimeException.
        scheduledWork.runAction();
      } catch (final Throwable cause) {
        if (s_logger.isLoggable(Level.WARNING)) {
          s_logger.log(Level.WARNING, cause.getMessage(), cause);
        }
        throw new RuntimeException(cause);
      }
    } else {
      try {
        // Hands the work to the scheduler service; scheduler errors surface as unchecked
        // exceptions.
        getSchedulerService().schedule(scheduledWork);
      } catch (final SchedulerException cause) {
        throw new RuntimeException(cause);
      }
    }

    // Returns the action's getName(), while the queued work was named with taskName().
    return name;
  }


  /**
   * Determines if the a scheduled action is currently outstanding
   *
   * @param name name of the scheduled action
   * @return <code>true</code> if the specified action is outstanding
   */
  public boolean isScheduled(final String name) {
    // True when at least one work with this name exists in the namespace. Scheduler errors are
    // logged at FINER and reported as false. An unavailable service still escapes as a
    // RuntimeException from getSchedulerService.
    boolean result = false;

    try {
      final Schedulable[] schedulables = getSchedulerService().findSchedulables(ScheduledActionWork.NAMESPACE, name);
      result = schedulables != null && schedulables.length > 0;
    } catch (final SchedulerException cause) {
      if (s_logger.isLoggable(Level.FINER)) {
        s_logger.log(Level.FINER, "Exception thrown while locating schedulable: " + cause.getMessage(), cause);
      }
    }

    return result;
  }


  /**
   * Fetches the service on every call; unavailability is turned into an unchecked exception.
   */
  private SchedulerService getSchedulerService() {
    try {
      return WCMServiceManager.getService(SchedulerService.class);
    } catch (final WCMServiceUnavailableException cause) {
      throw new RuntimeException(cause);
    }
  }

  /**
   * Schedulable work that stores only identity references, not live objects. The action and item
   * are reloaded from the repository each time the work runs.
   */
  public static class ScheduledActionWork extends AbstractSchedulable {
    /**
     * The nested class's fully qualified name; every find, cancel and schedule in the manager uses
     * this namespace.
     */
    public static final String NAMESPACE = ScheduledActionWork.class.getName();

    /**
     * The serial version UID
     */
    private static final long serialVersionUID = 1L;

    private static final Logger logger = WCMLogger.getLogger(ScheduledActionWork.class);

    private IdentityReference controllableIdentityReference;

    private IdentityReference scheduledActionIdentityReference;

    /**
     * Looked up once, when the class is initialised, and shared by every work instance.
     */
    private static AuthenticationService s_authenticationService = Authentication.getService();

    public ScheduledActionWork(final String name, final Date scheduleDate) {
      super(NAMESPACE, name, scheduleDate);
      // Flags the work as long-running for the scheduler, since running it involves repository
      // locking and the action's own execution.
      setLongRunning(true);
    }

    /**
     * @see com.ibm.workplace.wcm.util.scheduler.Schedulable#release()
     */
    public void release() {
    }

    /**
     * Registers a "System" session on the thread, then runs runAction as domain administrator for
     * the JCR domain. Any throwable is logged at WARNING and rethrown wrapped in a
     * RuntimeException.
     */
    public void runWork() {
      // Change authentication to System
      if (logger.isLoggable(Level.FINER)) {
        logger.log(Level.FINER, "Executing scheduled action: {0} on controllable: {1}", new Object[]{scheduledActionIdentityReference,
            controllableIdentityReference});
      }

      final SessionMapper sessionMapper = Connect.getSessionMapper();
      sessionMapper.registerSessionToThread("System");
      try {
        s_authenticationService.runAsDomainAdministrator(
            DatabaseDomain.DOMAIN_JCR,
            new PrivilegedExceptionAction<Object>() {
              public Object run() throws Exception {
                ScheduledActionWork.this.runAction();
                return null;
              }
            }
        );
      } catch (final Throwable cause) {
        if (logger.isLoggable(Level.WARNING)) {
          logger.log(Level.WARNING, cause.getMessage(), cause);
        }
        throw new RuntimeException(cause);
      } finally {
        // Unregistering in finally ensures the scheduler thread never keeps the System session,
        // whether the action succeeded or failed.
        sessionMapper.unregisterSessionFromThread();
      }
    }

    /**
     * Acquires a system lock on the item before running anything. If the item is unlocked, it
     * locks it. If another owner holds the lock, it tries to clear that lock, then either relocks
     * or throws ItemLockedException when the lock persists. If the system already owns the lock,
     * it carries on. The finally block releases the locks afterwards.
     */
    protected void runAction() throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException,
        LockRetrievalException, RepositoryException, SelmevioException, UnlockNodeFailedException, ItemNotLockedException {

      final InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
      final LockService lockService = WCMServiceManager.getService(LockService.class);
      final RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

      WorkflowStage currentStage;
      WorkflowStage nextStage;
      final ScheduledAction scheduledAction;
      Controllable controllable = null;
      final AccessContext clearedSystemWriteAccess = AccessContext.SYSTEM_ACCESS;
      boolean lockRequested = false;

      // The item is loaded before locking; if this returns null, the lock is still taken but no
      // action runs.
      controllable = contentService.get(clearedSystemWriteAccess, controllableIdentityReference);
      currentStage = null;
      nextStage = null;
      // Check if the item is locked
      final Workspace wsp = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
      if (!lockService.isLocked(wsp, controllableIdentityReference)) {
        if (s_logger.isLoggable(Level.FINEST)) {
          s_logger.finest("runAction() item is not locked. Locking using accessContext: " + clearedSystemWriteAccess);
        }
        lockService.lock(wsp, clearedSystemWriteAccess, controllableIdentityReference);
      } else if (!lockService.isLockOwner(clearedSystemWriteAccess, controllableIdentityReference)) {
        if (s_logger.isLoggable(Level.FINEST)) {
          s_logger.finest("runAction() Not a lock owner, clearing lock with owner: "
              + lockService.getLockById(wsp, controllableIdentityReference).getOwner());
        }
        // Tries to clear the other owner's lock with system access; the recheck that follows
        // decides whether to lock or give up.
        lockService.unlock(wsp, AccessContext.SYSTEM_ACCESS, controllableIdentityReference, false);
        if (!lockService.isLocked(wsp, controllableIdentityReference)) {
          if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.finest("runAction() existing lock cleared. Locking using accessContext: " + clearedSystemWriteAccess);
          }
          lockService.lock(wsp, clearedSystemWriteAccess, controllableIdentityReference);
        } else {
          if (s_logger.isLoggable(Level.FINE)) {
            s_logger.fine("runAction() a lock held by another user could not be cleared.");
          }
          throw new ItemLockedException(controllableIdentityReference);
        }
      } else if (s_logger.isLoggable(Level.FINEST)) {
        s_logger.finest("runAction() item already locked and current user ("
            + lockService.getLockById(wsp, controllableIdentityReference).getOwner() + ") is the lock owner.");
      }

      // Reached only once the system holds the item's lock; the same-item branch of the finally
      // checks this flag before unlocking.
      lockRequested = true;

      final LibraryService librarySrv = WCMServiceManager.getService(LibraryService.class);
      // Selects the item's own library while the action runs; it is reset at the end of the
      // finally block.
      librarySrv.setSelectedLibrary(librarySrv.getLibraryForID(wsp, controllableIdentityReference));
      try {
        if (controllable != null) {
          final WorkflowControl workflowControl = controllable.getControl(WorkflowControl.class);

          if (workflowControl != null) {
            currentStage = workflowControl.getCurrentStage(AccessContext.SYSTEM_ACCESS);
            final Workflow workflow = workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
            nextStage = workflow.nextStage(currentStage);

            // The action is reloaded from the repository on each run, and its parameters are built
            // from the item's current stage and the stage after it.
            scheduledAction = ScheduledActionManager.getScheduledAction(this.scheduledActionIdentityReference);
            scheduledAction.setParameters(controllable, currentStage, nextStage);

            // The action returns an item, which replaces the original for the cleanup below and
            // may have a different identity.
            final Controllable resultObject = scheduledAction.scheduledExecute();
            controllable = resultObject;
          }
        }
      } finally {
        // Unlocks only while the system workspace is valid. If the result has the original's ID,
        // the original is unlocked if still locked. Otherwise both the original and the returned
        // item are unlocked wherever they still exist and are locked. A null result skips
        // unlocking and the library reset.
        if (controllable != null) {
          final Workspace wkspcSystem = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
          final IdentityReference idrControllable = controllable.extractReference();
          // Check if returning the same object
          if (controllableIdentityReference.getID().equals(idrControllable.getID())) {
            if (((com.ibm.icm.jcr.Workspace) wkspcSystem).isValid()) {
              if (lockRequested && lockService.isLocked(wkspcSystem, controllableIdentityReference)) {

                lockService.unlock(wkspcSystem, clearedSystemWriteAccess, controllableIdentityReference, false);
              }
            }
          } else if (((com.ibm.icm.jcr.Workspace) wkspcSystem).isValid()) {
            // Unlock both the original and the returned item where they exist and are locked
            if (repositoryService.contains(wkspcSystem, controllableIdentityReference)) {
              if (lockService.isLocked(wkspcSystem, controllableIdentityReference)) {
                lockService.unlock(wkspcSystem, clearedSystemWriteAccess, controllableIdentityReference, false);
              }
            }
            if (repositoryService.contains(wkspcSystem, idrControllable)) {
              if (lockService.isLocked(wkspcSystem, idrControllable)) {
                lockService.unlock(wkspcSystem, clearedSystemWriteAccess, idrControllable, false);
              }
            }
          }
          // Clears the library selection made before the action ran.
          librarySrv.setSelectedLibrary(null);
        }
      }
    }

    /**
     * @return Returns the controllableIdentityReference.
     */
    public final IdentityReference getControllableIdentityReference() {
      return controllableIdentityReference;
    }

    /**
     * @param controllableIdentityReference The controllableIdentityReference to set.
     */
    public final void setControllableIdentityReference(final IdentityReference controllableIdentityReference) {
      // Set by schedule before the work is queued or run; runAction reads it to load, lock and
      // unlock the item.
      this.controllableIdentityReference = controllableIdentityReference;
    }

    /**
     * @return Returns the scheduledActionIdentityReference.
     */
    public final IdentityReference getScheduledActionIdentityReference() {
      return scheduledActionIdentityReference;
    }

    /**
     * @param scheduledActionIdentityReference The scheduledActionIdentityReference to set.
     */
    public final void setScheduledActionIdentityReference(final IdentityReference scheduledActionIdentityReference) {
      // Set by schedule; runAction uses it to reload the stored action at run time.
      this.scheduledActionIdentityReference = scheduledActionIdentityReference;
    }
  }
}
