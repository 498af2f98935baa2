/*
 * Runs a one-shot scheduled job that asks one syndicator, identified by its id and virtual portal,
 * to send an update request. The scheduler calls runWork, which cancels any copy that carries an
 * interval, checks that syndication is ready and not limited to SUBSCRIBERONLY mode, and then
 * calls sendUpdateRequests. That method loads the syndicator with system access inside a
 * privileged action, skips it when it is disabled or incomplete, and otherwise calls
 * executeRequest, which retries on stale repository values. Once the syndicator id has been
 * resolved, the syndicator status is set to ACTIVE or IDLE from the outcome. getSyndicationDelay
 * supplies the delay that SyndicationTimer adds to the current time.
 */
package com.selmevio.deployment.itemgatherer;

import com.selmevio.deployment.DeploymentException;
import com.selmevio.deployment.SocketTimeoutException;
import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.PropertyMissingException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorStatus;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.StaleValueException;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;

import java.security.PrivilegedExceptionAction;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Scheduled task that sends an update request for a single syndicator.
 *
 */
public class ItemChangedTask extends AbstractSchedulable
{
    private final static long serialVersionUID = 1L;

    private static final Logger s_log = WCMLogger.getLogger(ItemChangedTask.class);
    /**
     * Launch delay in seconds, used when the delay property is missing or is not an integer;
     * getSyndicationDelay turns it into 10000 ms.
     */
    private static final int DEFAULT_LAUNCH_DELAY = 10;
    /**
     * Number of extra attempts executeRequest makes after a StaleValueException. With the default
     * of 2 the update request is sent at most three times: the counter goes from 0 to 1 to 2, and
     * at 2 the loop stops.
     */
    private static int maxRetries = WCMConfig.getInt("wcm.num.retry.stalevalue",2);

   private static final String SEPERATOR = "-";

    /**
     * Id of the syndicator this task updates; it is set once in the constructor and read inside
     * the privileged action.
     */
    private String m_syndicatorToUpdate = null;
	public static final String CLASS_NAME = ItemChangedTask.class.getName();

    /**
     * The task can be scheduled against a VP or against the global VP.
     * @param launchTime scheduled time
     * @param syndicatorId syndicator id
     * @param vpContext
     */
	public ItemChangedTask( Date launchTime,String syndicatorId, VirtualPortalContext vpContext)	{
		// The scheduler name joins the class name, syndicator id and VP unique ID with hyphens, so
		// syndicator abc in VP 5 gives <class>-abc-5. SyndicationTimer looks up this namespace and
		// name and marks the syndicator for reschedule instead of scheduling a second task for the
		// same pair.
		super(CLASS_NAME+SEPERATOR + syndicatorId+SEPERATOR+ vpContext.getUniqueID(), CLASS_NAME, launchTime);

        if (vpContext != null) {
            // Stores the VP object id, which runWork traces on entry.
            setVpContextID(vpContext.getObjectID());
        }
        if (syndicatorId == null) {
            throw new IllegalArgumentException("p_syndicatorId cannot be null");
        }
        m_syndicatorToUpdate = syndicatorId;
        Trace.finest(ItemChangedTask.class,"VP",new Object[] {
            this.getVpContextID(), syndicatorId});
	}

    private void sendUpdateRequests() {
        try {
            PACService pacService = WCMServiceManager.getService( PACService.class );
            pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>()
            {
                public Object run() throws Exception
                {
                    // Both are declared before the try so the finally block can read them.
                    // syndicatorId stays null until the syndicator has been loaded, and while it
                    // is null the finally block writes no status.
                    boolean success = false;
                    String syndicatorId = null;
                    try
                    {
                        ContentService cs = WCMServiceManager.getService(ContentService.class);
                        // Fetched with SYSTEM_ACCESS rather than a user context; the cast requires
                        // the stored item to be the implementation class.
                        PlutoSyndicatorImpl syndicator = (PlutoSyndicatorImpl)cs.get(AccessContext.SYSTEM_ACCESS, new
						IdentityReference(m_syndicatorToUpdate,PlutoSyndicatorImpl.class));
                        syndicatorId = (syndicator.extractReference().getID());

						// A disabled or incomplete syndicator is only logged; success stays false,
						// so the finally block sets it to IDLE.
						if (!syndicator.isEnabled())
						{
							Trace.info(ItemChangedTask.class, ResourceBundleUtils.getString(
								"com.selmevio.deployment.deployment","SERV_COULDNT_UPDATE_SYNDICATOR_AS_ITS_NOT_ENABLED"));
						}
						else if (!syndicator.isComplete())
						{
							Trace.info(ItemChangedTask.class,ResourceBundleUtils.getString(
								"com.selmevio.deployment.deployment","SERV_COULDNT_UPDATE_SYNDICATOR_SUBSCRIBER_NOT_COMPLETE"));
						}
                        else
						{
                            success = executeRequest(syndicator);
                        }
                    }
                    catch (ItemNotFoundException inf1)
                    {
                        // remove orphaned event log entries
                        s_log.log(Level.WARNING, "Syncing Syndicator States...");
                        // A missing syndicator leaves orphaned event log entries, so they are
                        // removed with state EXPUNGED. When the lookup itself failed, syndicatorId
                        // is still null and no status is written.
                        WCMServiceManager.getService(JPAEventLogService.class).
                                remove(new IdentityReference(m_syndicatorToUpdate, PlutoSyndicator.class),
									ItemState.EXPUNGED);
                    }
                    catch (Exception e)
                    {
                        // Any other failure is logged at INFO only and leaves success false.
                        s_log.log(Level.INFO, e.getMessage(), e);
                    } finally {
                        if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "sendUpdateRequests(): success: " + success + ", syndicatorId: " + syndicatorId);
                        if (syndicatorId != null) {
                            // This runs after executeRequest returns, so on success ACTIVE is
                            // written after the QUEUED status set in its unit of work; a skip or a
                            // failure gives IDLE.
                            SyndicatorStatus newStatus = (success) ? SyndicatorStatus.ACTIVE : SyndicatorStatus.IDLE;
                            ReplicationService syndService = WCMServiceManager.getService(ReplicationService.class);
                            syndService.setSyndicatorStatus(syndicatorId, newStatus);
                            if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "sendUpdateRequests(): syndicator with id " + syndicatorId + " set to " + newStatus);
                        }
                    }
                    return null;
                }
            });
        } catch (SelmevioException ae) {
            // Exceptions thrown inside run() are caught there; only an SelmevioException raised by
            // runAsPrivileged itself arrives here.
            s_log.log(Level.SEVERE, ae.getMessage(), ae);
        }
    }

    /**
     * Sends the update request and, on success, unlocks the syndicator and saves it. The whole
     * sequence repeats while a StaleValueException occurs and retries remain. Returns the result
     * of sendUpdateRequest; a null or disabled syndicator returns false without sending anything.
     */
    private boolean executeRequest(PlutoSyndicator syndicator) {

        boolean success = false;
        int numOfRetries = 0;
        boolean retry = false;

        String syndicatorName = null;

        do {
			try
            {
				if (syndicator != null && syndicator.isEnabled())
				{
					syndicatorName = syndicator.getName();
					if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "About to send update request for: " + syndicator.getName());

					// do not force scheduling the update job
					success = syndicator.sendUpdateRequest(false);

					if (success)
					{
						// unlock the syndicator and update it in the repository in one unit of work

                       	Syndication.unlockSyndicator(syndicator);
                       	// The repository update and the QUEUED status step go into one unit of
                       	// work, so uow.run applies them together; the unlock before it is a
                       	// separate call.
                       	UnitOfWork uow = UOWManager.createUnitOfWork();
                       	uow.add(RepositoryUpdate.getStep(ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                            	syndicator.extractReference(), syndicator));
                       	uow.add(new CompositeTransactionStep()	{
                          	public void execute() throws Exception
							{
                             	WCMServiceManager.getService(ReplicationService.class).
                                   	setSyndicatorStatus(syndicator.extractReference().getID(), SyndicatorStatus.QUEUED);
                          	}
                       	});
                       	uow.run();
					}
				}
                // Reached only when no exception was thrown, so a clean pass ends the loop.
                retry = false;
            }
            catch (StaleValueException sve)
		 	{
                s_log.log(Level.SEVERE, "StaleValueException: " , sve);
                // numOfRetries counts retries, not attempts: it is compared before it is
                // incremented, so a maxRetries of 0 means no retry.
                if (numOfRetries < maxRetries)
                {
                    retry = true;
                    numOfRetries++;
					s_log.log(Level.FINE, "retry StaleValueException numOfRetries = " + numOfRetries);
                }
                else
                {
                    retry = false;
                    s_log.log(Level.FINE, "Do not retry StaleValueException numOfRetries = " + numOfRetries);
                }
        	}
			catch (SocketTimeoutException ste)
            {
                retry = false;
                s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication",
                    "SYND_SOCKET_TIMEOUT_NAME", new Object[] {syndicatorName}));
				s_log.log(Level.FINE, ste.getMessage(), ste);
			}
			catch (AuthorisationException pae1)
			{
				// Authorisation failures are not swallowed like the others; they leave both the
				// loop and the method as a PlutoError.
				throw PlutoError.getSystemUserFail(pae1);
            }
            catch (ItemStateException ise)
            {
                retry = false;
                s_log.log(Level.SEVERE, "Could not retrieve syndicator object", ise);
            }
            catch (RepositoryException re)
            {
                retry = false;
                s_log.log(Level.SEVERE, "Error retreiving/updating syndicator from repository", re);
            }
            catch (DeploymentException de)
            {
                retry = false;
                s_log.log(Level.SEVERE, "Error sending update request for syndicator", de);
            }
            catch (RuntimeException re)
            {
                // Java takes the first catch that matches, so this one only sees unchecked
                // exceptions not handled by the catches above it.
                retry = false;
                s_log.log(Level.SEVERE, "Could not clear update pending flag on syndicator", re);
            }
            catch (SyndicationNotEnabledException sne)
            {
                // Because this catch follows RuntimeException, the language requires
                // SyndicationNotEnabledException to be a checked type. It is logged as a warning,
                // not as an error.
                retry = false;
                s_log.log(Level.WARNING,
					ResourceBundleUtils.getString("com.selmevio.deployment.deployment","SERV_SUBSCRIPTION_NOT_CURRENTLY_ENABLED"));
            }
            catch (Throwable t)
            {
                // Catch-all, including Errors, so a failed send leaves this method only through
                // the authorisation path above.
                retry = false;
                s_log.log(Level.SEVERE, "Unrecoverable exception thrown while updating syndicator", t);
            }
        } while (retry);

        return success;
    }

    /**
     * Holds no resources, so there is nothing to free.
     */
    public void release()
	{
    }

    @Override
    public void runWork()
	{
		Trace.entering(ItemChangedTask.class,"runWork",new Object[]{getVpContextID()});

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "About to start  ItemChangedWork. Current time: " +
                new Date() + ", Thread: " +Thread.currentThread() );
        }

        // A task that carries an interval duration is cancelled by namespace and name and returns
        // without sending, so only one-shot runs reach the syndicator. A failure to cancel is only
        // traced.
        if (getIntervalDuration() != null)	{
            try {
                WCMServiceManager.getService(SchedulerService.class).cancel(super.getNamespace(),getName());
            } catch (SchedulerException se) {
                Trace.warn(ItemChangedTask.class.getName(), "Couldn't cancel schedulable : " + getName() + " with namespace: " + super.getNamespace() + " reason: " + se.getMessage());
            }
            return;
        }

        // When syndication is not ready the run is dropped, not rescheduled.
        if (!Syndication.isReady()) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Syndication is not ready. ItemChangedWork will not start.");
            }
            return;
        }

        final ReplicationService replicationService =
            WCMServiceManager.getService(
            ReplicationService.class);
        // When replication is enabled in SUBSCRIBERONLY mode, no update request is sent.
        if(!replicationService.isEnabled(new ReplicationService.Modes[] {ReplicationService.Modes.SUBSCRIBERONLY}))
        {
            if (s_log.isLoggable(Level.FINEST))	{
                s_log.log(Level.FINEST, "ItemChangedWork starting. Current time: " + new Date() + ", Thread: " +Thread.currentThread() );
            }

            try	{
                 sendUpdateRequests();
            }
            catch( Exception e ) {
                s_log.log(Level.SEVERE, "Fatal error occurred while updating syndicators.", e );
            }
        }
	Trace.exiting(ItemChangedTask.class,"runWork");
    }


    /**
     * Returns the delay in milliseconds: the property deployment.itemChangedTaskDelay in seconds,
     * or 10 when it is missing or unparseable, so "30" gives 30000. SyndicationTimer adds it to
     * the current time for both the launch time and the per-syndicator timeout. With the default,
     * a call at 1,000,000 ms launches at 1,010,000, and later calls before 1,008,000 (the timeout
     * minus its 2000 ms margin) schedule nothing.
     */
    public static long getSyndicationDelay()
	{
        int launchDelay = DEFAULT_LAUNCH_DELAY;
        try
        {
            launchDelay = Integer.parseInt(Pluto.getCompulsoryProperty("deployment.itemChangedTaskDelay"));
        }
        catch (PropertyMissingException ex1)
        {
            if (s_log.isLoggable(Level.WARNING))
				s_log.log(Level.WARNING, "Missing required property for Item Changed Task, using default: " + ex1);
        }
		catch (NumberFormatException ex2)
		{
			if (s_log.isLoggable(Level.WARNING))
				s_log.log(Level.WARNING, "Invalid property value for Item Changed Task, using default: " + ex2);
		}
        return (launchDelay * 1000);
    }
}
