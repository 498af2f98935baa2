/*
 * Queues, runs and tracks subscription updates for syndicators through one shared task manager.
 * addSubscriptionUpdate schedules an UpdateSubscriptionWork. When the scheduler fires it, runWork
 * starts an UpdateSubscriptionTask, whose doManagedWork calls doUpdateWork, which runs
 * updateSubscription to mark the syndicator active and send a full or partial update. Results
 * reach processCompletedUpdate, processFailedUpdate or processFailedTimeOutUpdate, with
 * processUpdateResponse choosing between the first two; each removes the update's saved info and
 * notifies the syndicator interface. Saved ids are also kept per virtual portal in
 * m_outstandingUpdates, which doKeepAlive walks to extend live sessions or fail stalled ones.
 */
package com.selmevio.syndication.business.syndicator;

import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.deployment.SyndicationReportService;
import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.deployment.syndicator.PackageGenerator;
import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.deployment.syndicator.PlutoSyndicatorInterface;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.SyndicationException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.TaskManager;
import com.selmevio.syndication.data.InvalidStateException;
import com.selmevio.syndication.data.PackageStateCurrentException;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.SyndicationAlreadyQueuedException;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.SyndicatorNotFoundException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.portal.ObjectID;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorStatus;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.messaging.MessagingService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.StaleValueException;
import com.ibm.workplace.wcm.services.syndication.extensions.ExtensionResult;
import com.ibm.workplace.wcm.services.syndication.extensions.SyndicatorStartedService;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceException;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;
import com.ibm.workplace.wcm.util.scheduler.Schedulable;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class manages (i.e., queues, runs, and monitors) the tasks involved
 * with updating subscriptions
 */

public class SyndicatorTaskManager extends TaskManager
{

    /**
     * Logger for this class.
     */
    private static final Logger s_log = WCMLogger.getLogger(SyndicatorTaskManager.class);


    /**
     * Class name used as the key for Trace.doTrace, Trace.entering and exiting, and the logger's
     * entering and exiting calls, so trace output from every method here is grouped under one key.
     */
    private static final String LOG_CLASS = SyndicatorTaskManager.class.getName();

    /**
     * Work Prefix
     */
    public static final String WORK_PREFIX = "wcm.synd.";

    /**
     * Stale Task Warning switch
     */

    private static final String STALE_WARNING_MSG_ENABLED = "connect.moduleconfig.syndication.enableStaleTaskWarning";
    /**
     * Read once when the singleton is built, defaulting to true when the configuration key is
     * absent. It only decides whether a WARNING is logged after a stale queued task has been run
     * and cancelled in addSubscriptionUpdate; recovery happens either way.
     */
    private final boolean isStaleWarningMsgEnabled = WCMConfig.getBoolean(STALE_WARNING_MSG_ENABLED, true);

    /** Schedulable Namespace */
    private static final String SYNDICATION_SCHEDULABLE_NAMESPACE = "SyndicationSchedulable";

    /**
     * The start date of the most recently started syndication for each
     * <code>Syndicator</code> (keyed by ICE id) in the current JVM.
     */
    private static Map<String, Date> s_syndicatorStartDates = new HashMap<>();

    /**
     * Holds the singleton TaskManager instance
     */
    private static SyndicatorTaskManager s_instance;

    /**
     * Holds reference to outstanding UpdateSubscription work
     */
    private final Map<ObjectID, Set<String>> m_outstandingUpdates = new ConcurrentHashMap<>();

    /**
     * If the messaging services are running, this variable holds the MessagingService
     */
    private static MessagingService s_messagingService;

    /**
     * Looks up the messaging service once, when the class loads. If the lookup fails, the warning
     * is logged and s_messagingService stays null, so every later use checks it for null before
     * sending syndication started or ended messages.
     */
    static
    {

        try
        {
            s_messagingService = WCMServiceManager.getService(MessagingService.class);
        } catch (WCMServiceUnavailableException e)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_CACHER_MISSING_MSG_SERVICE"), e);
        }
    }

    public static final void init()
    {
        // ensures the singleton instance is created
        getInstance();
    }

    /**
     * Required by base class
     *
     * @return the prefix for the work
     */
    protected final String getWorkPrefix()
    {
        // Returned to the base class on request; this prefix is separate from
        // SYNDICATION_SCHEDULABLE_NAMESPACE, which is the namespace used for scheduler entries and
        // for the findSchedulables and cancel lookups.
        return SyndicatorTaskManager.WORK_PREFIX;
    }


    /**
     * Extends <code>AbstractSchedulable</code> so WCM scheduler can invoke its <code>runWork</code> method
     */
    public static class UpdateSubscriptionWork
            extends AbstractSchedulable
    {
        /**
         * Serial version UID
         */
        private static final long serialVersionUID = 1L;

        /**
         * The Update ID
         */
        private String m_updateId;

        /**
         * Constructor
         *
         * @param updateId String
         * @param nextRunAt Date
         */
        public UpdateSubscriptionWork(String updateId, Date nextRunAt)
                throws IllegalArgumentException
        {
            // The second argument names the scheduler entry, which is why cancel(getNamespace(),
            // getName()) in addSubscriptionUpdate removes this work. addSubscriptionUpdate passes
            // the session id derived from the update id, so lookups by that session id find it.
            // The constructor does not store updateId in m_updateId, and runWork reads m_updateId,
            // so callers set it with setUpdateId afterwards, as addSubscriptionUpdate does.
            super(SyndicatorTaskManager.SYNDICATION_SCHEDULABLE_NAMESPACE, updateId, nextRunAt);
        }


        /**
         * Invoked by the scheduler once nextRunAt is reached. It does not do the update itself; it
         * hands m_updateId to the singleton's startUpdateTask, which wraps it in an
         * UpdateSubscriptionTask for the base TaskManager to run. Any Throwable, including one
         * from getInstance, is logged at SEVERE and swallowed, so nothing propagates back into the
         * scheduler.
         */
        public void runWork()
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("UpdateSubscriptionWork.run() - Executing update subscription work. updateId = " + m_updateId);
            }

            try
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("run() - Calling SyndicatorTaskManager.getInstance().startUpdateTask(m_updateId) ");
                }

                final SyndicatorTaskManager instance = SyndicatorTaskManager.getInstance();
                if (null != instance)
                {
                    // kick off the syndicator's actual work
                    instance.startUpdateTask(m_updateId);
                }

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest(
                            "run() - Returned from call to SyndicatorTaskManager.getInstance().startUpdateTask(m_updateId)");
                }
            } catch (Throwable t)
            {
                s_log.log(Level.SEVERE, t.getMessage(), t);
            }
        }

        /**
         * @return update ID
         */
        public String getUpdateId()
        {
            return m_updateId;
        }

        /**
         * @param updateId update ID
         */
        public void setUpdateId(String updateId)
        {
            // Must be called after construction and before the work runs; a work item without it
            // passes a null update id to startUpdateTask.
            m_updateId = updateId;
        }

    } // End: static class UpdateSubscriptionWork

    /**
     * Class managing the update task.
     */
    private static class UpdateSubscriptionTask
            extends TaskManager.ManagedTask
    {

        /**
         * Serial version UID
         */
        private static final long serialVersionUID = 1L;


        /**
         * @param taskManager the TaskManager that started the task
         * @param updateId a unique id for the task
         */
        public UpdateSubscriptionTask(TaskManager taskManager, String updateId)
        {
            // The update id given here is what doManagedWork later reads back through getUpdateId
            // to drive doUpdateWork.
            super(taskManager, updateId);
        }


        /**
         * Calls the SyndicatorTaskManager's doUpdateWork method to actually do the syndication work
         */
        public void doManagedWork()
        {
            // The class is private and is created only in startUpdateTask, which passes this
            // SyndicatorTaskManager, so the cast below holds for every task of this type.
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("UpdateSubscriptionTask.doWork() - executing UpdateSubscriptionTask to do update work. updateId = " + getUpdateId());
            }
            ((SyndicatorTaskManager) getTaskManager()).doUpdateWork(getUpdateId());
        }
    } // End: static class UpdateSubscriptionTask


    /**
     * Simple singleton
     *
     * @return Returns the singleton TaskManager instance
     */
    public static SyndicatorTaskManager getInstance()
    {
        // Lazy creation with a second null check inside the class lock, so concurrent first
        // callers create one instance; later calls return the field without taking the lock.
        if (s_instance == null)
        {
            synchronized (SyndicatorTaskManager.class)
            {
                if (s_instance == null)
                {
                    s_instance = new SyndicatorTaskManager();
                }
            }
        }
        return s_instance;
    }

    /**
     * Starts the update subscription work
     *
     * @param updateId update ID
     */
    protected void startUpdateTask(String updateId)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("startUpdateTask() - Starting update task with id " + updateId);
        }
        // Each call creates a new task object for the id; the base startTask decides how it runs.
        startTask(new UpdateSubscriptionTask(this, updateId));
    }


    /**
     * This runs the main logic for synchronizing a subscription
     *
     * @param updateId update ID
     */
    public void doUpdateWork(String updateId)
    {
        // Loads the saved SubscriptionUpdateInfo for the id and runs updateSubscription. Each
        // exception type is turned into a processFailedUpdate call with its own error code:
        // PackageStateCurrentException gives 1, and disabled syndication, invalid state, ICE
        // errors and any other Throwable give 3. Nothing is thrown to the caller. When no saved
        // info is found, the id is only logged and no failure is recorded.
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("doUpdateWork() - Logging in to JCR");
        }

        try
        {
            SubscriptionUpdateInfo updateInfo;
            // Null when no update information is found for this id; both null checks below then
            // skip all work.
            updateInfo = getSubscriptionUpdate(updateId);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("doUpdateWork() - getSubscriptionUpdate returned updateInfo = " + updateInfo);
            }
            if (null == updateInfo)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("doUpdateWork() - updateInfo is NULL, updateSubscription will not be called");
                }
            }
            if (null != updateInfo)
            {
                try
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("doUpdateWork() - Calling updateSubscription for updateInfo " + updateInfo);
                    }

                    // A false return means updateSubscription has already recorded the failure.
                    if (!updateSubscription(updateInfo))
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.finest("doUpdateWork() - update subscription failed");
                            s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                                    "com.selmevio.syndication.syndication",
                                    "SYND_UPDATE_NOT_ATTEMPTED_1",
                                    new Object[]{updateInfo.getSubscription()}));
                        }
                    }
                } catch (PackageStateCurrentException e)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest(
                                "doUpdateWork() - update subscription failed with PackageStateCurrentException " + e);
                        s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                                "com.selmevio.syndication.syndication",
                                "SYND_PARTIAL_UPDATE_NOT_REQUIRED_1",
                                new Object[]{updateInfo.getSubscription()}));
                    }

                    // Reached when updateSubscription finds confirmations still outstanding. The
                    // update is still closed as failed with code 1, so its saved info is removed
                    // even though no package was sent.
                    processFailedUpdate(updateInfo, 1,
                            DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_PARTIAL_UPDATE_NOT_REQUIRED", null));
                } catch (SyndicationNotEnabledException e)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("doUpdateWork() - update subscription failed with SyndicationNotEnabledException");
                    }
                    // Thrown by updateSubscription when the syndicator is disabled; the attempt
                    // had not been started, and it is recorded with code 3 and a
                    // subscription-disabled detail.
                    processFailedUpdate(updateInfo, 3,
                            DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment", "SERV_SUBSCRIPTION_CURRENTLY_DISABLED", null));
                } catch (InvalidStateException e)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("doUpdateWork() - update subscription failed with InvalidStateException " + e);
                    }
                    // Recorded with the same code 3 as the other failures below, but with a detail
                    // saying no update was required.
                    processFailedUpdate(updateInfo, 3,
                            DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_NO_UPDATE_REQUIRED", null));
                } catch (IceException e)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("doUpdateWork() - update subscription failed with IceException " + e);
                        s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication",
                                "SYND_SUBS_UPDATE_FAILED_2",
                                new Object[]{updateInfo.getSubscription(), e.getMessage()}), e);
                    }
                    // The stored detail carries only the exception's class name; its message
                    // reaches the log only when FINEST is enabled.
                    processFailedUpdate(updateInfo, 3,
                            DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_FAILED_TO_UPDATE_1",
                                    new Object[]{e.getClass().getName()}));
                } catch (Throwable t)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("doUpdateWork() - update subscription failed with Throwable " + t);
                    }
                    s_log.log(Level.INFO,
                            ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication", "SYND_SUBS_UPDATE_FAILED_2",
                                    new Object[]{updateInfo.getSubscription(), t}), t);

                    // Catch-all for any other error, including runtime errors. Unlike the branches
                    // above it always logs at INFO, and its detail is built with
                    // getFormattedString rather than encodeDetail.
                    processFailedUpdate(updateInfo, 3,
                            ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication", "SYND_FAILED_TO_UPDATE_1",
                                    new Object[]{t.getClass().getName()}));
                }
            }
        } finally
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("doUpdateWork() - Logging out of the JCR");
            }
        }
    }

    /**
     * This method updates a subscription
     *
     * @param p_info specifies the Syndicator, etc.
     * @return <code>true</code> if the subscription was updated, <code>false</code> otherwise
     * @throws PersistenceManagerServiceException
     * @throws SyndicationException
     */
    public boolean updateSubscription(SubscriptionUpdateInfo p_info)
            throws PersistenceManagerServiceException, SyndicationException
    {
        // Returns true only when the full or partial request call completes without an exception.
        // Returns false when a syndicatorstarted extension stops the run, when the extension point
        // throws SyndicationException, when the subscriber is not ready, or when the request call
        // fails; each of these records the failure through processFailedUpdate first. Throws
        // PackageStateCurrentException when confirmations are outstanding and
        // SyndicationNotEnabledException when the syndicator is disabled, leaving the failure
        // record to doUpdateWork.
        boolean updated = false;
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS, "updateSubscription", p_info.getId());
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication",
                    "SYND_PREPARING_TO_UPDATE_SUBS_1",
                    new Object[]{p_info.getSubscription()}));
        }
        // One RequestBL serves the confirmation check, the readiness check, the current state
        // lookup and the update call below.
        final RequestBL request = new RequestBL();
        String current_state = null;
        // When confirmations are still outstanding for this syndicator, subscriber and
        // subscription, no attempt is started and the final else throws
        // PackageStateCurrentException.
        if (!request.hasOutstandingConfirmations(p_info.getSyndicator(), p_info.getSubscriber(), p_info.getSubscription()))
        {
            // Fetches the syndicator by ICE id; its title is used in the INFO messages logged
            // after the update call.
            PlutoSyndicatorImpl ps = ((PlutoSyndicatorInterface) Syndication.getSyndicatorInterface()).getPlutoSyndicator(p_info.getSyndicator().getIceId());
            String title = ps.getTitle();
            // The disabled check comes before startAttempt and before any state is saved, so a
            // disabled syndicator leaves its status and summary untouched.
            if (ps != null && ! ps.isEnabled() )
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("updateSubscription() - Syndicator isn't enabled, early exit");
                }
                throw new SyndicationNotEnabledException(
                        ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_SYNDICATOR_DISABLED"));
            }
            // The attempt starts before saveCurrentState, so the summary written onto the
            // syndicator already reflects this attempt.
            p_info.startAttempt();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("updateSubscription() - Setting syndicator to ACTIVE");
            }
            // Retries on stale values and wraps other failures in SyndicationException, which
            // leaves this method and reaches doUpdateWork's catch blocks.
            saveCurrentState(p_info, SyndicatorStatus.ACTIVE);

            // The started message is sent only when the messaging service was found at class load
            // and the syndication topic is enabled.
            if (ps != null && null != s_messagingService && s_messagingService.isEnabled(MessagingConstants.TopicID.SYNDICATION))
            {
                s_messagingService.syndicationStarted(p_info, MessagingConstants.SyndicationMessageMode.Syndicator);
            }


            // Readiness is judged against the libraries and item gatherers currently configured
            // for this syndicator's reference id. When the subscriber is not ready, the else
            // branch below fails the update with code 11.
            if ( request.isSubscriberReady(p_info, PackageGenerator.getCurrentSyndicationLibrariesAndItemGatherers(ps.extractReference().getID(), null, null, null)) )
            {
                SyndicatorStartedService syndicatorStartedExtensionPoint = WCMServiceManager.getService(
                        SyndicatorStartedService.class);
                try
                {
                    // call extension point 'syndicatorstarted'
                    ExtensionResult result = syndicatorStartedExtensionPoint.processExtensions(ps);

                    // record when this syndication started
                    Date lastSyndicationStarted = new Date();
                    // The start date is recorded before the extension result is checked, so even
                    // an aborted run stores a start date, which processFailedUpdate then copies
                    // into the summary through getStartDateForSyndicator.
                    SyndicatorTaskManager.getInstance().setSyndicationStartDate(p_info.getSyndicator().getIceId(), lastSyndicationStarted);

                    // When an extension asks to stop, the run fails with code 10, the failing
                    // extension is named in the detail and updated stays false.
                    if (!result.isContinueSyndication())
                    {

                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.INFO, "Syndication has stopped by the extensions for the syndicatorstarted extensionpoint");
                        }

                        // abort syndication and save the results
                        processFailedUpdate(p_info, 10,
                                DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_EXTENSION_FAILED_1",
                                        new Object[]{result.getExtensionFailed()}));


                    } else
                    {
                        // Also saves the update info, which adds the id to the per-portal set
                        // checked by doKeepAlive; this only happens once the extensions have let
                        // the run continue.
                        current_state = getCurrentState(p_info, request);

                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.fine(ResourceBundleUtils.getFormattedString(
                                    "com.selmevio.syndication.syndication",
                                    "SYND_STARTED_2", new Object[]{p_info.getSyndicator().getName(), p_info.getSubscriber().getName()}
                            ));
                        }

                        try
                        {
                            // A null current state or an explicit full update takes the full
                            // branch; for example, a null state with isFullUpdate false still
                            // sends a full update. Otherwise the current state is passed to the
                            // partial update call.
                            if (current_state == null || p_info.isFullUpdate())
                            {
                                request.updateSubscription(p_info);

                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log.log(Level.INFO,
                                            ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication",
                                                    "SYND_FULL_UPDATE_ACTIVE_1",
                                                    new Object[]{title}));
                                }
                            } else
                            {
                                request.updateSubscription(p_info, current_state);
                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                                            "com.selmevio.syndication.syndication",
                                            "SYND_PARTIAL_UPDATE_ACTIVE_1",
                                            new Object[]{title}));
                                }
                            }
                            updated = true;
                        } catch (Exception e)
                        {
                            // The exception is not rethrown: the failure is recorded here with
                            // code 3 and the exception class name, and the false return keeps
                            // doUpdateWork from recording it a second time.
                            updated = false;
                            s_log.log(Level.INFO,
                                    ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication", "SYND_SUBS_UPDATE_FAILED_2",
                                            new Object[]{p_info.getSubscription(), e}), e);
                            processFailedUpdate(p_info, 3,
                                    DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_FAILED_TO_UPDATE_1",
                                            new Object[]{e.getClass().getName()}));
                        }
                    }
                } catch (SyndicationException ex)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, ex.getMessage(), ex);
                    }

                    // A SyndicationException from the extension point, start date recording or
                    // getCurrentState ends the attempt with code 7; updated stays false.
                    processFailedUpdate(p_info, 7,
                            DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_UNEXPECTED_ERROR_DURING_UPDATE_2",
                                    new Object[]{p_info.getSubscription(), ex}));
                }
            } else
            {
                String temp = null;
                // Extension results are joined with commas for the detail, so results "a" and "b"
                // give "a,b"; with no results the detail argument stays null.
                if (p_info.getResultFromExtensions() != null && p_info.getResultFromExtensions().size() > 0)
                    temp = StringUtils.toString(p_info.getResultFromExtensions(), ",");
                //subscriberIsNotReady
                processFailedUpdate(p_info, 11,
                        DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_EXTENSION_FAILED_1",
                                new Object[]{temp}));
            }
        } else
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("generate() - Current status is newer. Throwing PackageCurrentStateException()");
            }
            // Left for doUpdateWork, which records it as a failure with code 1.
            throw new PackageStateCurrentException();
        }
        return updated;
    }


    /**
     * Writes the update summary onto a freshly fetched syndicator and sets its replication status
     * to ACTIVE in one unit of work. A StaleValueException restarts the loop, which fetches the
     * syndicator again so the next attempt works on current data. Any other exception is wrapped
     * in a SyndicationException and ends the method.
     */
    private void saveCurrentState(SubscriptionUpdateInfo p_info, final SyndicatorStatus i_status)
            throws SyndicatorNotFoundException, SyndicationException
    {
        if (Trace.doTrace(LOG_CLASS)) Trace.entering(LOG_CLASS, "saveCurrentState(p_info, p_status)", new Object[]{p_info, i_status});

        boolean save_succeeded = false;
        // Only a successful run of the unit of work or a non-stale exception ends this loop.
        while (! save_succeeded)
        {
            try
            {
                final PlutoSyndicatorImpl ps = ((PlutoSyndicatorInterface) Syndication.getSyndicatorInterface()).getPlutoSyndicator(p_info.getSyndicator().getIceId());

                ps.setUpdateSummary(p_info.getSummary());
                Syndication.unlockSyndicator(ps);

                final UnitOfWork uow;
                uow = UOWManager.createUnitOfWork();
                // The repository save and the status change are added to the same unit of work, so
                // uow.run performs them together, the save first.
                uow.add(RepositoryUpdate.getStep(
                        ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                        ps.extractReference(), ps));

                uow.add(new CompositeTransactionStep() {
                    public void execute() throws Exception
                    {
                        ReplicationService rs = WCMServiceManager.getService(
                                ReplicationService.class);
                        rs.setSyndicatorStatus(p_info.getSyndicator().getIceId(), SyndicatorStatus.ACTIVE);
                    }
                });
                uow.run();
                save_succeeded = true;
            } catch (StaleValueException sve)
            {
                // retry with a fresh copy of the syndicator
            } catch (Exception e)
            {
                throw new SyndicationException(e.getMessage(), e);
            }
        }
        if (Trace.doTrace(LOG_CLASS)) Trace.exiting(LOG_CLASS, "saveCurrentState(p_info, p_status)");
        return;
    }

    /**
     * Reads the subscription's current state, refuses a disabled subscriber, and only then saves
     * the update info, so a disabled subscriber is never added to the outstanding set. The
     * returned state, which may be null, picks full or partial update in updateSubscription.
     */
    private String getCurrentState(SubscriptionUpdateInfo p_info, final RequestBL p_request)
            throws PersistenceManagerServiceException, IceException
    {
        final String current_state = p_request.getCurrentState(p_info.getSyndicator(), p_info.getSubscriber(), p_info.getSubscription());
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("updateSubscription() - Current state: " + current_state);
        }
        if ("SUBSCRIBER-DISABLED".equals(current_state))
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("updateSubscription() - Subscriber isn't enabled, early exit");
            }
            throw new SyndicationNotEnabledException("Subscriber is disabled");
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("updateSubscription() - Saving update info");

        }
        saveUpdateInfo(p_info);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("updateSubscription() - currentState " + current_state + ", isFullUpdate "
                    + p_info.isFullUpdate());
        }
        return current_state;
    }

    /**
     * This method is called from other classes where no waiting or failing on time out should be done on the same
     * thread
     *
     * @param updateInfo update information
     */
    public void setOutstanding(SubscriptionUpdateInfo updateInfo)
    {
        // Stores the update info, then stores the response listener's message id under the session
        // id derived from the update id. If either step throws PersistenceManagerServiceException,
        // the update is failed with code 7 through processFailedUpdate, which removes the info
        // saved by the first step again.
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "setOutstanding", new Object[]{updateInfo.getId(), updateInfo});
        }

        try
        {
            saveUpdateInfo(updateInfo);
            // save the message ID of the response listener
            getPersistenceHelper().setSessionMessageId(updateIdToSessionId(updateInfo.getId()), updateInfo.getMessageId());
        } catch (PersistenceManagerServiceException e)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("setOutstanding() - PersistenceManagerServiceException " + e);
            String detail = ResourceBundleUtils.getString("com.selmevio.syndication.syndication", "SYND_CANNOT_SAVE_UPDATE_INFORMATION");
            s_log.log(Level.SEVERE, detail, e);
            processFailedUpdate(updateInfo, 7,
                    ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication", "SYND_FAILED_TO_UPDATE_1",
                            new Object[]{detail}));
        }
    }

    public String getSessionMessageId(String updateId)
    {
        return getPersistenceHelper().getSessionMessageId(updateId);
    }


    public void checkOutstandingUpdates(final String updateId)
    {
        // Called for each outstanding id by doKeepAlive. A session still scheduled or running only
        // has its deadline extended. Otherwise, with admin rights, the saved info is loaded and
        // the ICE side is asked whether confirmations are outstanding: yes extends the deadline,
        // while no or an IceException closes it as a timeout with code 4. Any other Throwable
        // fails it through processFailedUpdate, also with code 4. A SelmevioException from
        // runAsAdmin is logged at SEVERE.
        if (Trace.doTrace(LOG_CLASS)) Trace.entering(LOG_CLASS, "checkOutstandingUpdates(updateId)", new Object[]{updateId});
        // If this session is valid then touch. Will extend session validity
        final String sessionId = updateIdToSessionId(updateId);
        if (isSessionActive(sessionId))
        {
            Trace.finer(LOG_CLASS, "{0}: Session Id is still active, no need to check outstanding updates", new Object[]{"checkOutstandingUpdates(updateId)"});
            touchSubscriptionUpdate(updateId);
        } else
        {
            try
            {
                PACService pacService = WCMServiceManager.getService(PACService.class);
                // The lookup and any failure handling run inside this privileged action; the
                // action always returns null and the result is ignored.
                pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
                {
                    /**
                     * executed with elevated privileges
                     *
                     * @return an object
                     */
                    public Object runAsAdmin() throws Exception
                    {
                        SubscriptionUpdateInfo updateInfo = getSubscriptionUpdate(updateId);
                        if (null != updateInfo)
                        {
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.finest("checkOutstandingUpdates() - updateInfo " + updateInfo);
                            }

                            RequestBL request = new RequestBL();
                            boolean stillRunning = false;
                            try
                            {
                                // check with ice side to determine whether updateInfo is still running
                                stillRunning = request.hasOutstandingConfirmations(updateInfo.getSyndicator(), updateInfo.getSubscriber(), updateInfo.getSubscription());
                                if (s_log.isLoggable(Level.FINEST))
                                {
                                    s_log.finest("checkOutstandingUpdates() - stillRunning " + stillRunning);
                                }
                                if (stillRunning)
                                {
                                    // Bump up its dead-line
                                    touchSubscriptionUpdate(updateId);
                                } else
                                {
                                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                                            "com.selmevio.syndication.syndication",
                                            "SYND_UPDATE_FINISHED_NO_CONFIRMATION_1",
                                            new Object[]{updateInfo}));
                                    // With no active session and no outstanding confirmations, the
                                    // update is taken to have ended without a confirmation reply
                                    // and is closed through the shorter timeout path with code 4.
                                    processFailedTimeOutUpdate(updateInfo, 4,
                                            DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_UPDATE_FINISHED_NO_CONFIRMATION", null));
                                }
                            } catch (IceException e)
                            {
                                if (s_log.isLoggable(Level.FINEST))
                                    s_log.finest("checkOutstandingUpdates() - IceException " + e);
                                s_log.log(Level.WARNING,
                                        ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication",
                                                "SYND_ASSUMING_UPDATE_FAILED_2",
                                                new Object[]{updateInfo, e}), e);

                                // An ICE error while asking is treated like no confirmations: the
                                // update is assumed to have ended and is closed as a timeout.
                                processFailedTimeOutUpdate(updateInfo, 4,
                                        DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_UPDATE_FINISHED_NO_CONFIRMATION", null));
                            } catch (Throwable t)
                            {
                                if (s_log.isLoggable(Level.FINEST))
                                    s_log.finest("checkOutstandingUpdates() - Throwable " + t);
                                s_log.log(Level.WARNING,
                                        ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication",
                                                "SYND_ASSUMING_UPDATE_FAILED_2",
                                                new Object[]{updateInfo, t}), t);

                                // Any other error takes the full failure path instead, with
                                // messaging, project state processing and a saved report, still
                                // using code 4.
                                processFailedUpdate(updateInfo, 4,
                                        DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_ASSUMING_UPDATE_FAILED_1",
                                                new Object[]{t}));
                            }
                        } else
                        {
                            // With no saved info there is nothing to close; the id is neither
                            // touched nor failed here.
                            if (s_log.isLoggable(Level.FINEST))
                                s_log.finest("checkOutstandingUpdates() - remove outstandingUpdates");
                        }
                        return null;
                    }
                });
            } catch (SelmevioException ex)
            {
                s_log.log(Level.SEVERE, ex.getMessage(), ex);
            }
        }
        if (Trace.doTrace(LOG_CLASS)) Trace.exiting(LOG_CLASS, "checkOutstandingUpdates(updateId)");

    }

    /**
     * Schedules a subscription update for the given <code>Syndicator</code>.
     *
     * @param p_syndicator  the <code>Syndicator</code> to generate a
     *                      package for
     * @param rebuild       <code>true</code> if we should treat this as a full update,
     *                      <code>false</code> otherwise
     * @return a <code>boolean</code> indicating whether the update
     *         was successfully added
     * @throws SyndicationException when something goes wrong scheduling the update
     */
    public synchronized boolean addSubscriptionUpdate(final PlutoSyndicatorImpl p_syndicator, boolean rebuild)
            throws SyndicationException
    {
        // Synchronized on the singleton, so two callers cannot both find no existing update and
        // schedule the same session through this method. Returns true once the scheduling unit of
        // work runs. Queued work about to run throws SyndicationAlreadyQueuedException, while
        // stale work is run, cancelled, and false is returned. Failures inside the scheduling try
        // block are logged and give false.
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "addSubscriptionUpdate",
                    new Object[]{p_syndicator.getName(), p_syndicator.extractReference().getID(), rebuild});
        }
        boolean scheduled = false;
        final Syndicator syndicator = p_syndicator.getSyndicator();
        final Subscriber subscriber = p_syndicator.getSubscriber();
        final SubscriptionImpl subscription = p_syndicator.getSubscription();
        final RequestBL request = new RequestBL();
        // A disabled subscriber stops scheduling before any existing work is examined, and it is
        // reported with SyndicationNotEnabledException rather than a false return.
        if ("SUBSCRIBER-DISABLED".equals(request.getCurrentState(syndicator, subscriber, subscription)))
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Subscriber is disabled. Returning");
            }
            throw new SyndicationNotEnabledException(
                    ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_SUBSCRIBER_DISABLED"));
        }
        // isExistingUpdate and the scheduler lookups below are keyed on the subscription's ICE id
        // and the session id derived from it.
        final String sessionId = updateIdToSessionId(subscription.getIceId());
        boolean existingUpdate = isExistingUpdate(subscription.getIceId());

        // A rebuild replaces queued work: matching schedulables are cancelled and their session
        // removed, and existingUpdate is cleared only when at least one was cancelled. A
        // SchedulerException is logged at FINE and leaves existingUpdate unchanged.
        if (rebuild && existingUpdate)   //if a rebuild has been started, check for outstanding syndication and cancel them.
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("An existing update has been detected, however since were rebuilding, we will override the scheduled task with this one.");
            }
            try
            {
                Schedulable[] schedulables = s_schedulerService.findSchedulables(SYNDICATION_SCHEDULABLE_NAMESPACE, sessionId);
                if (s_log.isLoggable(Level.FINEST))
                {
                    // This list exists only for the FINEST log message below.
                    List<Schedulable> schedulers = new ArrayList<>();
                    for (Schedulable sched : schedulables)
                    {
                        schedulers.add(sched);
                    }
                    s_log.finest("Found the following scheduled tasks : " + schedulers + " with sessionId " + sessionId);
                }
                if (schedulables != null && schedulables.length > 0)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Canceling the scheduled task : " + Arrays.toString(schedulables));
                    }
                    int canceled = s_schedulerService.cancel(SYNDICATION_SCHEDULABLE_NAMESPACE, sessionId);
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Canceled " + canceled + " tasks.");
                    }
                    if (canceled > 0)
                    {
                        getPersistenceHelper().removeSession(sessionId);
                        existingUpdate = false;
                    }
                }
            } catch (SchedulerException e)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Unexpected exception caught while attempting to cancel existing update", e);
                }
            }
        }

        // existingUpdate is cleared when the rebuild cancellation above cancelled the queued
        // update, so the rebuild is then scheduled below.
        if (existingUpdate) //check for outstanding syndications
        {
            try
            {
                Schedulable[] schedulables = s_schedulerService.findSchedulables(SYNDICATION_SCHEDULABLE_NAMESPACE,
                        sessionId);

                if (schedulables != null && schedulables.length > 0)
                {
                    // Only the first schedulable found is judged fresh or stale.
                    Schedulable schedulable = schedulables[0];
                    Date now = new Date();
                    Date previousAttempt = schedulable.getFirstTime();

                    // Work counts as about to run when now is at most 30,000 ms (30 seconds) past
                    // its first scheduled time. With a first time T, a call at T+20000 gets
                    // SyndicationAlreadyQueuedException, and a call at T+45000 treats the task as
                    // stale.
                    if (now.getTime() <= previousAttempt.getTime() + 30000L)
                    {
                        if (s_log.isLoggable(Level.FINER)) s_log.finer(
                                "Found session and existing task that's about to run");
                        throw new SyndicationAlreadyQueuedException();
                    } else
                    {
                        try
                        {
                            if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Stale Syndication task detected.");
                            // The stale work is run directly on this thread, and only then is its
                            // scheduler entry cancelled. A failure in either step is logged, and
                            // the method still returns false because scheduled is never set in
                            // this branch.
                            schedulable.run();
                            if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Cancelling stale Syndication task.");
                            s_schedulerService.cancel(SYNDICATION_SCHEDULABLE_NAMESPACE, sessionId);

                            if (isStaleWarningMsgEnabled)
                            {
                                s_log.log(Level.WARNING,
                                        "Stale Syndication event detected. Recovery Successful");
                            }

                        }
                        catch (Exception e)
                        {
                            if (s_log.isLoggable(Level.FINE)) s_log.log(Level.WARNING,
                                    "Failed to recover Stale Syndication event. Error: "+ e.getMessage());
                        }
                    }


                }
            } catch (SchedulerException e)
            {
                // A lookup failure is only logged at FINEST, and the method returns false.
                if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST,
                        "Failed to check for stale Syndication task. Error: " + e.getMessage());
            }
        }
        else
        {
            final SubscriptionUpdateInfo updateInfo;
            updateInfo = new SubscriptionUpdateInfo(syndicator, subscriber, subscription, rebuild);
            // find out when we are allowed to do the update
            final Date nextRunAt = new Date(System.currentTimeMillis() + (getSyndicatorUpdateDelay() * 1000));

            // The scheduler name is the session id of the update, and the update id is set
            // separately because the constructor does not store it. nextRunAt is now plus
            // getSyndicatorUpdateDelay() times 1000 milliseconds, so a delay of 10 schedules the
            // work 10,000 ms from now.
            UpdateSubscriptionWork scheduledWork = new UpdateSubscriptionWork(updateIdToSessionId(updateInfo.getId()), nextRunAt);
            scheduledWork.setUpdateId(updateInfo.getId());

            try
            {
                // release any existing lock on the syndicator
                LockService ls = WCMServiceManager.getService(LockService.class);
                IdentityReference identityRef = p_syndicator.extractReference();
                // Any lock on the syndicator is cleared with system access before the scheduling
                // step saves it through the content service.
                if (ls.isLocked(AccessContext.SYSTEM_ACCESS, identityRef))
                {
                    ls.unlock(AccessContext.SYSTEM_ACCESS, identityRef);
                }

                final UnitOfWork uow;
                uow = UOWManager.createUnitOfWork();
                // One transaction step schedules the work. Only if the scheduler accepts it does
                // the step start the attempt, copy its summary onto the syndicator, save the
                // syndicator to the system library, set its replication status to QUEUED and save
                // the update info so doKeepAlive tracks it.
                uow.add(new CompositeTransactionStep()
                {
                    public void execute() throws Exception
                    {
                        if (s_schedulerService.schedule(scheduledWork))
                        {
                            updateInfo.startAttempt();
                            p_syndicator.setUpdateSummary(updateInfo.getSummary());
                            ContentService cs = WCMServiceManager.getService(ContentService.class);
                            cs.save(AccessContext.SYSTEM_ACCESS, p_syndicator, SystemLibraryUtils.getSystemLibrary());
                            ReplicationService rs = WCMServiceManager.getService(
                                    ReplicationService.class);
                            rs.setSyndicatorStatus(p_syndicator.extractReference().getID(), SyndicatorStatus.QUEUED);
                            // save the update information to the persistence helper for reliability purposes
                            saveUpdateInfo(updateInfo);
                        }
                    }
                });
                try
                {
                    // scheduled becomes true once the unit of work runs without an exception.
                    uow.run();
                    scheduled = true;
                } catch (SchedulerException e)
                {
                    // A SchedulerException from the unit of work becomes a SyndicationException,
                    // which the outer catch below turns into a SEVERE log and a false return.
                    String detail = ResourceBundleUtils.getString("com.selmevio.syndication.syndication",
                            "SYND_CANNOT_SCHEDULE_UPDATE");
                    s_log.log(Level.WARNING, detail);
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    }
                    throw new SyndicationException(detail);
                } catch (Exception ex)
                {
                    String detail = ResourceBundleUtils.getString("com.selmevio.syndication.syndication",
                            "SYND_CANNOT_SCHEDULE_UPDATE");
                    s_log.log(Level.WARNING, detail, ex);
                    // For other failures the work may already be in the scheduler, so it is
                    // cancelled by its namespace and name before rethrowing; the outer catch again
                    // turns this into a false return.
                    s_schedulerService.cancel(scheduledWork.getNamespace(), scheduledWork.getName());
                    throw new SyndicationException(detail);
                }
            } catch (Exception ex)
            {
                // Failures inside this try, including both rethrows above, are logged at SEVERE
                // and give a false return instead of an exception.
                scheduled = false;
                String detail = ResourceBundleUtils.getString("com.selmevio.syndication.syndication", "SYND_CANNOT_SCHEDULE_UPDATE");
                s_log.log(Level.SEVERE, detail, ex);
            }
        }
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(LOG_CLASS, "addSubscriptionUpdate", scheduled);
        }
        return scheduled;
    }

    /**
     * Processes the response from the <code>Syndicator</code> and logs the
     * result.
     *
     * @param updateInfo the package being updated
     * @param response   the response from the ICE
     */
    public void processUpdateResponse(SubscriptionUpdateInfo updateInfo, IceCodeInfo response)
    {
        // Decides the outcome from the ICE code and detail. A summary deserialised from the detail
        // replaces the one on updateInfo. Codes 200, 201 and 202 count as success and go to
        // processCompletedUpdate. Every other code, and any detail that cannot be deserialised,
        // goes to processFailedUpdate with code 9 and the response phrase.
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS, "processUpdateResponse", new Object[]{updateInfo.getId(), response});

        final int code = response.getErrorNbr();
        final String detail = response.getDetail();

        // Starts as the response code and changes only when the detail cannot be deserialised.
        int update_result = code;
        // De-serialize detail from code info response
        {
            try
            {
                SyndicationSummary update_summary = SyndicationSummary.fromSerializedString(detail);
                // A null summary leaves the summary already on updateInfo in place.
                if (update_summary != null)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Setting deserialised summary on info: " + update_summary);
                        s_log.finest(" details : " + update_summary.getDetail());
                        s_log.finest("result: " + update_summary.getStatus());
                    }

                    updateInfo.setSummary(update_summary);
                }

            } catch (IOException e)
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("processUpdateResponse() - IOException " + e);
                //  Set result to 'failed' if we were not able to deserialise
                update_result = 430;
            }
        }

        // For example, code 201 with a readable detail succeeds, while the same code whose detail
        // throws IOException becomes 430 and fails.
        if ((update_result == 201)
                || (update_result == 200)
                || (update_result == 202)
                )
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.INFO,
                        ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication",
                                "SYND_SUBS_UPDATE_SUCCESSFUL_1",
                                new Object[]{updateInfo.getSubscription()}));
            }
            int status;
            String details;
            // Status 0 when the summary lists no errors, otherwise 5 with getErrorCount in the
            // detail; a summary holding three errors gives status 5 and a count of 3.
            if (updateInfo.getSummary().getErrorSummary().size() == 0)
            {
                status = 0;
                details = DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_SUNDICATION_SUCCEEDED", null);
            } else
            {
                status = 5;
                details = DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication",
                        "SYND_COMPLETED_WITH_ERRORS_1", new Object[]{updateInfo.getSummary().getErrorCount()});
            }
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("processUpdateResponse() - calling processCompletedUpdate");

            processCompletedUpdate(updateInfo, status, details);
        } else
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("processUpdateResponse() - calling processFailedUpdate");
            processFailedUpdate(updateInfo, 9,
                    DeploymentUtils.encodeDetail("com.selmevio.syndication.syndication", "SYND_NON_CONFIRMED_RESPONSE_1",
                            new Object[]{response.getPhrase()}));

        }
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.fine(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.syndication.syndication",
                    "SYND_COMPLETED_2", new Object[]{updateInfo.getSyndicator().getName(), updateInfo.getSubscriber().getName()}
            ));
        }
    }


    /**
     * Processes a failed subscription update.
     *
     * @param updateInfo  information about the subscription update
     * @param p_errorCode the error code with information
     * @param p_detail    the detail for failure
     */
    protected void processFailedUpdate(SubscriptionUpdateInfo updateInfo, int p_errorCode, String p_detail)
    {
        // Closes a failed update in a fixed order: drop its saved info, mark the attempt failed,
        // send the ended message, process project states, notify the syndicator interface, save
        // the summary report, then stamp the start date on the summary and reset it. The report is
        // saved before the reset.
        if (Trace.doTrace(LOG_CLASS)) Trace.entering(LOG_CLASS, "processFailedUpdate(updateInfo, status, detail)", new Object[]{updateInfo, p_errorCode, p_detail});

        // remove from persistence helper and local list
        removeUpdateInfo(updateInfo.getId());

        // mark the update as having finished/failed
        updateInfo.finishFailedAttempt(p_errorCode, p_detail);

        // ps stays null when the lookup throws, and the finally block then skips project state
        // processing. Errors from the lookup or the message are logged at FINE and do not stop the
        // later steps.
        PlutoSyndicatorImpl ps = null;

        try
        {
            ps = ((PlutoSyndicatorInterface) Syndication.getSyndicatorInterface()).getPlutoSyndicator(updateInfo.getSyndicator().getIceId());

            // send message if configured to
            if (ps != null && null != s_messagingService && s_messagingService.isEnabled(MessagingConstants.TopicID.SYNDICATION))
            {
                s_messagingService.syndicationEnded(updateInfo, MessagingConstants.SyndicationMessageMode.Syndicator);
            }
        } catch (Exception e)
        {
            s_log.log(Level.FINE, e.getMessage(), e);
        } finally
        {
            // Project states are processed whenever the syndicator was found, sent message or not;
            // unlike processCompletedUpdate, an exception here is not caught, so the steps after
            // it do not run.
            if ( ps != null )
            {

                ReplicationService rs = WCMServiceManager.getService(
                        ReplicationService.class);
                rs.processProjectStatesForSyndicator(ps);
            }
        }


        // tell the SyndicatorInterface that the update has finished
        Syndication.getSyndicatorInterface().notifyUpdateComplete(updateInfo);

        SyndicationReportService reportService = WCMServiceManager.getService(
                SyndicationReportService.class);
        reportService.saveSyndicationSummaryReport(updateInfo, true);

        // record the start date and reset the summary
        Date syndicationStartDate = getStartDateForSyndicator(updateInfo.getSyndicator().getIceId());
        // The start date comes from memory first and from the persistence helper second, so it is
        // null when neither holds one.
        updateInfo.getSummary().setStartDate(syndicationStartDate);
        updateInfo.getSummary().reset();

        if (Trace.doTrace(LOG_CLASS)) Trace.exiting(LOG_CLASS, "processFailedUpdate(updateInfo, status, detail)");
    }


    /**
     * Processes a completed subscription update.
     *
     * @param updateInfo  information about the subscription update
     * @param p_errorCode the error code with information
     * @param p_detail    the detail for success
     */
    protected void processCompletedUpdate(SubscriptionUpdateInfo updateInfo, int p_errorCode, String p_detail)
    {
        // Follows the same order as processFailedUpdate with three differences. The last package
        // generated time is read before the saved info is removed and, when present, written as
        // the syndicator's last eventlog update. The attempt is marked successful. A failure in
        // project state processing is logged as a warning instead of propagating.
        if (Trace.doTrace(LOG_CLASS)) Trace.entering(LOG_CLASS, "processCompletedUpdate(updateInfo, status, detail)", new Object[]{updateInfo, p_errorCode, p_detail});

        final String updateInfoId = updateInfo.getId();

        // get last package generated time eventlog update time
        Long lastLogged = getLastPackageGeneratedTime(updateInfoId);

        // remove from persistence helper and local list
        removeUpdateInfo(updateInfoId);

        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Saving report for updateInfo " + updateInfo);

        // mark the update as having finished/succeeded
        updateInfo.finishSuccessfulAttempt(p_errorCode, p_detail);
        PlutoSyndicatorImpl ps = null;
        try
        {
            ps = ((PlutoSyndicatorInterface) Syndication.getSyndicatorInterface()).getPlutoSyndicator(updateInfo.getSyndicator().getIceId());
            // update the last eventlog timestamp if it was set by the syndicator
            if (lastLogged != null)
            {
                WCMServiceManager.getService(ReplicationService.class).updateSyndicatorLastUpdate(ps, lastLogged);
            } else
            {
                // Null means setLastPackageGeneratedTime was never called for this update's
                // session, so the syndicator's last update time is left unchanged.
                s_log.warning("Last update value for the syndication run with id: " + updateInfoId
                        + " was null. Not updating eventlog last update for this syndicator");
            }
            // send message if configured to
            if (ps != null && null != s_messagingService && s_messagingService.isEnabled(MessagingConstants.TopicID.SYNDICATION))
            {
                s_messagingService.syndicationEnded(updateInfo, MessagingConstants.SyndicationMessageMode.Syndicator);
            }
        } catch (Exception e)
        {
            s_log.log(Level.FINE, e.getMessage(), e);
        } finally
        {
            if ( ps != null )
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("updateInfo.oldState: " + updateInfo.getOldState());
                    s_log.finest("updateInfo.newState: " + updateInfo.getNewState());
                    s_log.finest("UpdateSummary: " + updateInfo.getSummary());
                }
                try
                {
                    ReplicationService rs = WCMServiceManager.getService(
                            ReplicationService.class);
                    rs.processProjectStatesForSyndicator(ps);
                } catch (Exception e)
                {
                    s_log.log(Level.WARNING, "processCompletedUpdate: " + e.getMessage());
                    s_log.log(Level.FINE, e.getMessage(), e);
                }
            }
        }
        // tell the SyndicatorInterface that the update has finished
        Syndication.getSyndicatorInterface().notifyUpdateComplete(updateInfo);

        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("About to save summary with these details " + updateInfo.getSummary().toString());

        SyndicationReportService reportService = WCMServiceManager.getService(
                SyndicationReportService.class);
        reportService.saveSyndicationSummaryReport(updateInfo, true);

        // record the start date and reset the summary
        Date syndicationStartDate = getStartDateForSyndicator(updateInfo.getSyndicator().getIceId());
        updateInfo.getSummary().setStartDate(syndicationStartDate);
        updateInfo.getSummary().reset();


        if (Trace.doTrace(LOG_CLASS)) Trace.exiting(LOG_CLASS, "processCompletedUpdate(updateInfo, status, detail)");
    }


    /**
     * Overrides base class implementation
     * TaskManager calls this method periodically in order for concrete implementations to detect "dead task" and also
     * for them to take corrective actions (like fail the updates).
     *
     * @param vpContextId ID of the Virtual Portal
     */
    public void doKeepAlive(ObjectID vpContextId)
    {
        // Each id may have its deadline extended, be left alone, or be failed. A portal with no
        // entry in m_outstandingUpdates is only traced.
        Trace.entering(LOG_CLASS, "doKeepAlive(vpContextId)", new Object[]{vpContextId});
        if (m_outstandingUpdates.containsKey(vpContextId))
        {
            //go through all the outstanding updates and check if we should timeout.
            Set<String> outstandingUpdates = m_outstandingUpdates.get(vpContextId);
            // iterate over a copy, failed updates are removed from the set while checking
            for (String updateId : new ArrayList<>(outstandingUpdates))
            {
                checkOutstandingUpdates(updateId);
            }
        } else
        {
            Trace.finest(LOG_CLASS, "{0}: No set of outstanding updates for vp {1} , nothing to do...", new Object[]{"doKeepAlive(vpContextId)", vpContextId} );
        }
        Trace.exiting(LOG_CLASS, "doKeepAlive(vpContextId)");
    }


    /**
     * Processes a failed subscription update due to time out
     *
     * @param updateInfo  information about the subscription update
     * @param p_errorCode the error code with information
     * @param p_detail    the detail for failure
     */
    protected void processFailedTimeOutUpdate(SubscriptionUpdateInfo updateInfo, int p_errorCode, String p_detail)
    {
        // Closes a timed-out update with fewer steps than processFailedUpdate: no ended message,
        // no project state processing, no summary report and no start date reset. Only the saved
        // info is removed, the attempt is marked failed, and the syndicator interface is notified
        // with a second argument of true.
        Object[] arguments = new Object[]{updateInfo, p_errorCode, p_detail};
        if (Trace.doTrace(LOG_CLASS)) Trace.entering(LOG_CLASS, "processFailedTimeOutUpdate(updateInfo, status, detail)", arguments);

        // remove from persistence helper and local list
        removeUpdateInfo(updateInfo.getId());

        // mark the update as having finished/failed
        updateInfo.finishFailedAttempt(p_errorCode, p_detail);
        final String syndicatorId = updateInfo.getSyndicator().getIceId();
        final IdentityReference syndicatorRefId = new IdentityReference(syndicatorId, PlutoSyndicator.class);
        // tell the SyndicatorInterface that the update has finished
        Syndication.getSyndicatorInterface().notifyUpdateComplete(updateInfo, true);

        if (Trace.doTrace(LOG_CLASS)) Trace.exiting(LOG_CLASS, "processFailedTimeOutUpdate(updateInfo, status, detail)");
    }

    /**
     * Persist the time when the last package was generated. Allows an eventlog refresh time to be set.
     *
     * @param updateId ID of the update
     * @param time     to save
     */
    public void setLastPackageGeneratedTime(String updateId, long time)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS, "setLastPackageGeneratedTime", new Object[]{updateId, time});
        // The time is stored under the session id derived from the update id, the same key
        // getLastPackageGeneratedTime reads, which lets processCompletedUpdate find it later.
        String sessionId = updateIdToSessionId(updateId);

        getPersistenceHelper().setLastEventlogUpdate(sessionId, time);

        if (s_log.isLoggable(Level.FINER)) s_log.exiting(LOG_CLASS, "setLastPackageGeneratedTime");
    }


    /**
     * Gets the last time that an package was generated for a particular update task
     *
     * @param updateId the ID the update task
     * @return the time (null if the package has never been generated)
     */
    protected Long getLastPackageGeneratedTime(String updateId)
    {
        if (Trace.doTrace(LOG_CLASS)) Trace.entering(LOG_CLASS, "getLastPackageGeneratedTime(updateId)", new Object[]{updateId});
        String sessionId = updateIdToSessionId(updateId);
        // Null when setLastPackageGeneratedTime was never called for this update's session;
        // processCompletedUpdate then logs a warning.
        Long time = getPersistenceHelper().getLastEventlogUpdate(sessionId);
        if (Trace.doTrace(LOG_CLASS)) Trace.exiting(LOG_CLASS, "getLastPackageGeneratedTime(updateId)", time);
        return time;
    }

    /**
     * Saves subscription update information
     *
     * @param updateInfo the update information to save
     * @throws PersistenceManagerServiceException when subscription cannot be stored in persistence manager
     */
    @Override
    protected void saveUpdateInfo(SubscriptionUpdateInfo updateInfo) throws PersistenceManagerServiceException
    {
        // The base class persists the info first. The id is then added to the set for the portal
        // returned by getVirtualPortalID at call time, and a synchronized set is created the first
        // time a portal is seen. Saving the same id twice leaves one entry, because the set
        // ignores duplicates.
        super.saveUpdateInfo(updateInfo);
        final VirtualPortalMappingService vpService = WCMServiceManager.getService(VirtualPortalMappingService.class);
        final ObjectID vp = vpService.getVirtualPortalID();
        //add it to the local set of outstanding updates to be kept alive
        Set<String> list = m_outstandingUpdates.get(vp);
        if (list == null)
        {
            list = Collections.synchronizedSet(new HashSet<String>());
            m_outstandingUpdates.put(vp, list);
        }
        list.add(updateInfo.getId());

    }

    /**
     * Removes subscription update
     *
     * @param p_updateId the ID of the subscription update to remove
     */
    @Override
    protected void removeUpdateInfo(String p_updateId)
    {
        // The base class removes the persisted info, then the id is dropped from the current
        // portal's set; an id not in that set is ignored.
        super.removeUpdateInfo(p_updateId);
        final VirtualPortalMappingService vpService = WCMServiceManager.getService(VirtualPortalMappingService.class);
        final ObjectID vp = vpService.getVirtualPortalID();
        Set<String> list = m_outstandingUpdates.get(vp);
        if (list != null && list.contains(p_updateId))
        {
            list.remove(p_updateId);
        }
    }


    /**
     * Saves the date that the syndicator was started.
     *
     * @param iceId     the ICE id of the <code>Syndicator</code>
     * @param p_started the <code>Date</code> the <code>Syndicator</code> was started
     */
    protected synchronized void setSyndicationStartDate(String iceId, Date p_started)
    {
        // Writes the date both to the static map and to the persistence helper.
        // getStartDateForSyndicator falls back to the helper when the map has no entry, for
        // example after a JVM restart empties the map.
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS, "setSyndicationStartDate", new Object[]{iceId, p_started});
        // The map is a plain HashMap; it is read and written only in this method and
        // getStartDateForSyndicator, and both are synchronized on the singleton.
        s_syndicatorStartDates.put(iceId, p_started);
        getPersistenceHelper().setSyndicationStartDate(iceId, p_started);
        if (s_log.isLoggable(Level.FINER)) s_log.exiting(LOG_CLASS, "setSyndicationStartDate");
    }

    /**
     * Get the Date that the specified <code>Syndicator</code> was last started
     *
     * @param iceId the ICE id of the <code>Syndicator</code> to check
     * @return the last date when the Syndicator was run
     */
    public synchronized Date getStartDateForSyndicator(String iceId)
    {
        if (Trace.doTrace(LOG_CLASS)) Trace.entering(LOG_CLASS, "getStartDateForSyndicator(p_syndicator)", new Object[]{iceId});
        Date startDate = s_syndicatorStartDates.get(iceId);
        if (startDate == null)
        {
            // fall back to the persisted value
            startDate = getPersistenceHelper().getStartDateForSyndicator(iceId);
        }
        if (Trace.doTrace(LOG_CLASS)) Trace.exiting(LOG_CLASS, "getStartDateForSyndicator(p_syndicator)", startDate);
        return startDate;
    }


    /**
     * This method queries the system to determine whether a syndication session
     * is still active. It first queries the scheduler and if no entry found
     * there then it checks the current active tasks in the current VP.
     *
     *
     * @param sessionId of the task to be checked
     * @return true if the session is still active
     */
    public boolean isSessionActive(String sessionId)
    {
        // A session counts as active when the scheduler still holds work under this session id or,
        // failing that, when an active task in the current virtual portal reports the same session
        // id. A scheduler error is logged and falls through to the task check, so on its own it
        // never makes the session active.
        Trace.entering(LOG_CLASS, "isSessionActive(sessionId)", new Object[]{sessionId});
        boolean active = false;
        try
        {
            Schedulable[] schedulables = s_schedulerService.findSchedulables(SYNDICATION_SCHEDULABLE_NAMESPACE, sessionId);
            if (schedulables.length > 0)
            {
                Trace.finest(LOG_CLASS, "{0}: Schedulable found for syndicattion wtih session id : {1} touching update", new Object[]{"isSessionActive(sessionId)", sessionId} );
                active = true;
            } else
            {
                Trace.finest(LOG_CLASS, "{0}: No Schedulable found for session with id : {1}", new Object[]{"isSessionActive(sessionId)", sessionId} );
            }
        } catch (SchedulerException e)
        {
            Trace.warn(LOG_CLASS, "Syndication KeepAlive unable to lookup scheduable for outstanding session with id {0}", new Object[]{sessionId} );
            Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
        }

        // no schedulable found for this session, check whether the task is running
        if (!active)
        {
            final VirtualPortalMappingService vpService = WCMServiceManager.getService(VirtualPortalMappingService.class);
            final ObjectID vp = vpService.getVirtualPortalID();
            for (TaskManager.ManagedTask task : getActiveTasksForVirtualPortal(vp))
            {
                if (sessionId.equals(task.getSessionId()))
                {
                    Trace.finest(LOG_CLASS, "{0}: Syndication session with session id : {1} has active task", new Object[]{"isSessionActive(sessionId)", sessionId} );
                    active = true;
                    break;
                }
            }
        }
        Trace.exiting(LOG_CLASS, "isSessionActive(sessionId)", active);
        return active;
    }

}
