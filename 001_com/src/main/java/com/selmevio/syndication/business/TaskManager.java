/*
 * Coordinates the background work shared by the syndicator and subscriber task managers, and keeps
 * their update sessions in a persistence store. The static init() runs once. It creates the
 * persistence helper, looks up the scheduler and work manager, initialises the concrete managers
 * and schedules the keep-alive, session-checker and delayed subscriber-update work items. Each
 * update is stored under a session id made of the subclass's work prefix plus the update id. Every
 * manager instance also tracks its running ManagedTask objects per virtual portal, so that
 * keep-alive passes can touch their sessions. The periodic session check hands sessions that have
 * not been touched within the timeout to the subclass's processFailedUpdate.
 */
package com.selmevio.syndication.business;

import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.syndication.business.syndicator.SyndicatorTaskManager;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ObjectID;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.workmanager.AbstractWcmSystemWork;
import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.filters.PrefixFilter;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceException;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulableHandle;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerExecutable;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkManager;
import com.obvelix.connect.Connect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TaskManager
{
    
	
    
    
    /**
     * Common prefix for the attribute keys of an update session; the "updateInfo.object" key
     * checked in getSubscriptionUpdate uses the same prefix.
     */
    public static final String UPDATEINFO_PREFIX = "updateInfo.";

    
    public static final String ATTR_LAST_MODIFIED = UPDATEINFO_PREFIX
                                                                      + "lastModified";

    
    public static final String ATTR_MESSAGE_ID = UPDATEINFO_PREFIX
                                                                      + "messageId";

    
    public static final String ATTR_SYN_DATES = UPDATEINFO_PREFIX
                                                                      + "dates";

    /**
     * Config key for the stale-session limit, in seconds; checkManagerSessions multiplies the
     * value by 1000 before comparing it with elapsed milliseconds.
     */
    private static final String SESSION_TIMEOUT_ATTR = "syndication.sessionTimeout";
    /**
     * Default session-checker period in seconds, used when SESSION_CHECKER_INTERVAL_ATTR is not
     * configured; 30 becomes 30000 ms when scheduled.
     */
    private static final int DEFAULT_SESSION_CHECKER_INTERVAL = 30;
    private static final String SESSION_CHECKER_INTERVAL_ATTR = "syndication.sessionCheckerInterval";
    
    private static final String KEEPALIVE_DELAY_ATTR = "syndication.keepAliveDelay";
    private static final int DEFAULT_KEEPALIVE_DELAY = 2 * 60; 
    
    private static final String SYNDICATION_KEEP_ALIVE_THREAD = "wcm.syndication.keepAlive";


    
    
    
    /**
     * Default session timeout in seconds: 2 * 60 = 120, so a session is stale once it is more than
     * 120000 ms old.
     */
    private static final int DEFAULT_SESSION_TIMEOUT = 2 * 60; 
    
    private static final String SYNDICATOR_UPDATE_DELAY_ATTR = "syndication.syndicatorUpdateDelay";
    
    /**
     * Default returned by getSyndicatorUpdateDelay when the config key is absent.
     */
    private static final int DEFAULT_SYNDICATOR_UPDATE_DELAY = 10;

    
    /**
     * Default wait in seconds before the first subscriber update: 120 seconds, scheduled as 120000
     * ms after init.
     */
    private static final int DEFAULT_SUBSCRIBERS_UPDATE_WAIT_TIME = 2 * 60; 

    private static final String UPDATE_SUBSCRIBERS_TIMEOUT_ATTR = "syndication.subscriberUpdateTimeout";

    private static final Logger s_log = WCMLogger.getLogger(TaskManager.class);

    
    /**
     * Set by init(). Every scheduling helper here uses it, so none of them may run before init().
     */
    protected static SchedulerService s_schedulerService = null;

    private static WorkManager s_workManagerService = null;

    private static SyndicationPersistenceHelper s_persistenceHelper;

    /**
     * Read once in init(). When true, SyndicatorTaskManager is never initialised, and keepAlive
     * and checkSessions skip the syndicator manager.
     */
    private static boolean s_subscriberOnly = false;

    /**
     * Read once in init() from the same "inittasks" key that startSyndicationSystemTasks reads
     * again on its own.
     */
    private static boolean s_automaticSyndicationEnabled = true;
    
    private static final String LOG_CLASS = TaskManager.class.getName();

    /**
     * Guards the one-time setup together with the synchronized modifier on init(). The volatile
     * flag below lets getPersistenceHelper test readiness without taking either lock.
     */
    private static ReentrantLock lock = new ReentrantLock();
    private static volatile boolean initialized = false;
    
    
    /**
     * Running tasks of this manager instance, grouped by virtual portal context id. Each value is
     * a synchronized set created lazily by addTask. doKeepAlive reads it and getAllActiveTasks
     * merges all of its values.
     */
    private final Map<ObjectID, Set<ManagedTask>> m_tasks = new ConcurrentHashMap<ObjectID, Set<ManagedTask>>(); 


    
    public static synchronized void init()
    {
    	
		// Cheap first check. The flag is checked again after the lock is taken, so only the first
		// caller performs the setup.
		if(!initialized)
    	{
	    	try
	    	{
	    		lock.lock();
	    		if(!initialized) 
	    		{
	    			
	    			// Assigned before the sub-manager inits and the scheduling calls, so
	    			// getPersistenceHelper already has a helper to return during the rest of this
	    			// setup.
	    			s_persistenceHelper = new SyndicationPersistenceHelperImpl();
	    			
	    			s_schedulerService = WCMServiceManager.getService(SchedulerService.class);
		    		s_workManagerService = Connect.getWorkManager(TaskManager.class.getName());

			        s_automaticSyndicationEnabled = WCMConfig
			        .getBoolean("connect.moduleconfig.syndication.inittasks",true);
			        s_subscriberOnly = WCMConfig.getBoolean("deployment.subscriberOnly", false);
			        // The syndicator side is initialised only when the deployment is not
			        // subscriber-only. The subscriber side is always initialised.
			        if (!s_subscriberOnly)
			        {
			        	SyndicatorTaskManager.init();
			        }
			        SubscriberTaskManager.init();
			        
			        if (s_automaticSyndicationEnabled)
			        {
			        	
			        	// The delayed update-subscribers work is scheduled only when automatic
			        	// syndication is enabled. The system tasks below are launched either way.
			        	scheduleUpdateSubscribersTask();
			        }
		    		startSyndicationSystemTasks();
	    		
	    			// Set only after every step above has finished, so a failing step leaves the
	    			// flag false and a later call to init() tries the whole setup again.
	    			initialized = true;
	    		}
	    	}
	    	finally
	    	{
	    		lock.unlock();
	    	}
    	}
    }

    
    /**
     * Decides which of the keep-alive and session-checker work items to start, then logs their
     * names together with the current virtual portal id. It reads its settings straight from
     * config rather than from the static flags.
     */
    public static void startSyndicationSystemTasks()
    {
        boolean initTasks = WCMConfig.getBoolean(
                                                "connect.moduleconfig.syndication.inittasks",
                                                true);

        boolean subscriberOnly = WCMConfig.getBoolean(
                                                      "deployment.subscriberOnly",
                                                      false);

        boolean scheduleSessionChecker = false;
        boolean scheduleKeepAlive = false;

        
        // On a subscriber-only deployment, the inittasks setting alone decides both flags. For
        // example, inittasks=false with subscriberOnly=true schedules nothing.
        if (initTasks)
        {
            scheduleSessionChecker = true;
            scheduleKeepAlive = true;
        }

        
        // When not subscriber-only, these two settings replace whatever inittasks decided. With
        // inittasks=false and neither key set, both defaults are true, so both tasks are still
        // scheduled.
        if (!subscriberOnly)
        {
        	
        	scheduleSessionChecker = WCMConfig.getBoolean("connect.moduleconfig.syndication.scheduleSessionChecker",true);
        	scheduleKeepAlive = WCMConfig.getBoolean("connect.moduleconfig.syndication.scheduleKeepAlive",true);
        }
        
        // Holds only the simple class names of the scheduled tasks, for the info trace below.
        List list = new ArrayList();
        
        if (scheduleKeepAlive)
        {
        	scheduleKeepAlive();
        	list.add(KeepAliveTask.class.getSimpleName());
        }            
        if (scheduleSessionChecker)
        {
        	scheduleSessionChecker(scheduleSessionChecker);
        	list.add(CheckSessionsTask.class.getSimpleName());
        }
        
        Trace.info(TaskManager.class, 
        		"Launched Syndicator System Tasks: " + Arrays.toString(list.toArray()) + 
        		" for Virtual Portal Instance: " + 
        		WCMServiceManager.getService(
        		VirtualPortalMappingService.class).getVirtualPortalContext().getUniqueID());
    }

    
    /**
     * Converts the configured keep-alive seconds to milliseconds and hands a new KeepAliveTask to
     * the work manager, passing that interval as the third argument. With the default of 30
     * seconds the interval is 30000.
     */
    private static void scheduleKeepAlive()
    {
        int keepAliveInterval = getKeepAliveInterval() * 1000;
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("scheduleKeepAlive() - keepAliveInterval = "
                    + keepAliveInterval);
        }
        s_workManagerService.create(new KeepAliveTask(keepAliveInterval), null, keepAliveInterval);
    }

    
    /**
     * Converts the checker interval to milliseconds and schedules one CheckSessionsWork. It first
     * cancels any earlier one and afterwards trims duplicates so that only the newest remains. Its
     * only caller passes true.
     */
    private static void scheduleSessionChecker(boolean scheduleSessionChecker)
    {
        int sessionCheckerInterval = getSessionCheckerInterval() * 1000; 
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("scheduleSessionChecker() - SessionCheckerInterval = "
                    + sessionCheckerInterval);
        }

        CheckSessionsWork work = new CheckSessionsWork(sessionCheckerInterval);

        try
        {
            // Cancels by the class name, which CheckSessionsWork uses as its own name and id.
            // Repeated calls therefore replace the schedule instead of adding to it.
            s_schedulerService.cancel(CheckSessionsWork.class.getName());

            if (scheduleSessionChecker)
            {
                s_schedulerService.schedule(work);

                // Runs a callback over every handle registered under the checker's name. This
                // catches extra copies that were scheduled despite the cancel above.
                s_schedulerService.execute(CheckSessionsWork.class.getName(),
                                           new SchedulerExecutable()
                                           {
                                               private static final long serialVersionUID = 1L;

                                               public void execute(
                                                                   SchedulableHandle[] handles)
                                               {
                                                   if (handles.length > 1)
                                                   {
                                                       
                                                       s_log.log(
                                                                 Level.WARNING,
                                                                 "After scheduling the session checker work item there are more than 1 scheduled. Removing extra items");

                                                       
                                                       // The comparator orders handles by their schedulable
                                                       // timestamp, oldest first. The loop below therefore
                                                       // walks the handles from oldest to newest.
                                                       TreeSet set = new TreeSet(
                                                                                 new SchedulableHandleComparator());
                                                       set.addAll(Arrays.asList(handles));

                                                       Iterator i = set
                                                               .iterator();

                                                       
                                                       
                                                       
                                                       // Cancels all but the last handle in timestamp
                                                       // order. For example, with timestamps 100, 200 and
                                                       // 300, the handles at 100 and 200 are cancelled and
                                                       // the one at 300 stays scheduled.
                                                       for (int x = 0; x < handles.length - 1; x++)
                                                       {
                                                           SchedulableHandle hndl = (SchedulableHandle)i
                                                                   .next();

                                                           hndl.cancel();
                                                       }
                                                   }
                                               }
                                           });
            }

        }
        catch (SchedulerException e)
        {
            // A scheduling failure is only logged. init() still continues and marks itself
            // initialised.
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

    }

    
    /**
     * Read fresh from config on every call, in seconds. The default is 30.
     */
    private final static int getSessionCheckerInterval()
    {
        return WCMConfig.getInt(SESSION_CHECKER_INTERVAL_ATTR,
                                DEFAULT_SESSION_CHECKER_INTERVAL);
    }

    private final static int getKeepAliveInterval()
    {
        // Keep-alive period in seconds. It is read from its own key with a default of 30, not from
        // KEEPALIVE_DELAY_ATTR.
        return WCMConfig.getInt("syndication.keepAliveInterval", 30);
    }
    
    public boolean isSubscriberOnly()
    {
    	return s_subscriberOnly;
    }

    
    public boolean isAutomaticSyndicationEnabled()
    {
        return s_automaticSyndicationEnabled;
    }

    
    /**
     * Schedules a single UpdateSubscribersWork to fire subscriberTimeout milliseconds from now.
     * With the default 120 seconds, it fires 120000 ms after init.
     */
    private static void scheduleUpdateSubscribersTask()
    {
        int subscriberTimeout = getSubscriberUpdateTimeout() * 1000; 

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("scheduleUpdateSubscribersTask() - initTasks is true. subscriberUpdateTimeout = "
                    + subscriberTimeout);
        }

        
        UpdateSubscribersWork work = new UpdateSubscribersWork(subscriberTimeout);

        try
        {
            s_schedulerService.schedule(work);
        }
        catch (SchedulerException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

    }

    
    /**
     * Entry point for the scheduled subscriber update. It does nothing until Syndication reports
     * ready, then delegates to the subscriber interface.
     */
    public static void updateSubscribers()
    {
        if (!Syndication.isReady())
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("updateSubscribers() - returning since Syndication is not ready.");
            }
            return;
        }
        Syndication.getSubscriberInterface().updateSubscribers();
    }

	/**
	 * Orders scheduler handles by the timestamp of their schedulable, ascending. The
	 * session-checker cleanup relies on this order to keep the most recent handle.
	 */
	private static class SchedulableHandleComparator implements
			Comparator<SchedulableHandle>
	{
		public int compare(SchedulableHandle handle1, SchedulableHandle handle2)
		{
			return Long.valueOf(handle1.getSchedulable().getTimestamp())
					.compareTo(
							Long.valueOf(handle2.getSchedulable()
									.getTimestamp()));
		}
	}

    
    /**
     * Takes a full session id, that is, the work prefix plus the update id, not a bare update id.
     */
    public static void removeSession(String sessionID)
    {
    	getPersistenceHelper().removeSession(sessionID);
    }

    
    /**
     * Takes a full session id. isExistingUpdate is the variant that accepts an update id and adds
     * the prefix itself.
     */
    protected static boolean isExistingSession(String sessionID)
    {
        return getPersistenceHelper().isExistingSession(sessionID);
    }

    
    /**
     * Can return null, which checkManagerSessions treats as a session not yet timed. It touches
     * such a session instead of ageing it.
     */
    public static Date getLastUpdate(String sessionID)
    {
    	return getPersistenceHelper().getLastUpdate(sessionID);
    }

    
    /**
     * Hands work to the work manager and returns whether it was accepted. It returns false without
     * trying when Syndication is not ready, and false after logging when the work manager throws
     * WorkException.
     */
    protected static boolean startTask(Work work)
    {
        if (!Syndication.isReady())
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("startTask() - Syndication is not Ready, returning false. task = "
                        + work);
            }
            return false;
        }

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("startTask() - Starting task using work manager : "
                        + work);
            }

            
            // The timeout argument is Integer.MAX_VALUE milliseconds, roughly 24.8 days.
            s_workManagerService.startWork(work,
                                           2147483647L, null);

            
            return true;
        }
        catch (WorkException e)
        {
            String errorMsg = ResourceBundleUtils.getString(
                                                            "com.selmevio.syndication.syndication",
                                                            "SYND_UNABLE_TO_SCHEDULE_WORK");

            s_log.log(Level.SEVERE, errorMsg, e);

            return false;
        }
    }

    
    /**
     * One shared instance, so the running flag inside it stops overlapping session checks across
     * every CheckSessionsWork firing.
     */
    private final static CheckSessionsTask s_checkSessionsTask = new CheckSessionsTask();

    public static class CheckSessionsWork extends AbstractSchedulable
    {
        
    	private static final long serialVersionUID = 1L;

		/**
		 * Passes the class name as both the name and the id, with a start date of now and the
		 * given delay. That is the same string scheduleSessionChecker uses for cancel and execute.
		 */
		public CheckSessionsWork(long delay)
        {
            super(CheckSessionsWork.class.getName(),
                  CheckSessionsWork.class.getName(), new Date(), delay);

        }

        
        public void runWork()
        {
            // Does not check sessions itself. It starts the shared CheckSessionsTask through the
            // work manager, so startTask's readiness check applies.
            startTask(s_checkSessionsTask);
        }
    }

    public static class CheckSessionsTask extends AbstractWcmWork
    {
        
        private boolean m_running = false;

        
        /**
         * Atomically claims the run. It returns false if a check is already in progress, otherwise
         * it sets the flag and returns true; the assignment expression yields true.
         */
        private synchronized boolean checkRunning()
        {
            if (m_running)
            {
                return false;
            }
            else
            {
                return m_running = true;
            }
        }

        
        private synchronized void doneRunning()
        {
            m_running = false;
        }

        
        /**
         * A second firing that arrives while a check is still running returns at once without
         * doing anything.
         */
        public void runWork()
        {
            if (checkRunning())
            {
                checkSessions();
                doneRunning();
            }
        }
    }

    
    public static class UpdateSubscribersWork extends AbstractSchedulable
    {
        
    	private static final long serialVersionUID = 1L;

		/**
		 * Each instance gets a unique id, made of the class name plus a generated UID, and a start
		 * date of now plus the delay in milliseconds. Scheduling it again therefore adds another
		 * entry rather than replacing the first.
		 */
		public UpdateSubscribersWork(long delay)
        {
            super(UpdateSubscribersWork.class.getName(), generateId(),
                  new Date(System.currentTimeMillis() + delay));

        }

        private static String generateId()
        {
            return UpdateSubscribersWork.class.getName()
                    + IdentityGenerator.generateUID();
        }

        
        public void runWork()
        {
            updateSubscribers();
        }

        
        public void release()
        {
            
        }

    }

    
    /**
     * Stale-session limit in seconds, with a default of 120. Callers convert it to milliseconds.
     */
    public final static int getSessionTimeout()
    {
        return WCMConfig.getInt(SESSION_TIMEOUT_ATTR,
                                DEFAULT_SESSION_TIMEOUT);
    }

    
    private final static int getSubscriberUpdateTimeout()
    {
        return WCMConfig.getInt(UPDATE_SUBSCRIBERS_TIMEOUT_ATTR,
                                DEFAULT_SUBSCRIBERS_UPDATE_WAIT_TIME);
    }

    
    /**
     * For subclasses. It is read from config on every call, with a default of 10.
     */
    protected final static int getSyndicatorUpdateDelay()
    {
        return WCMConfig.getInt(SYNDICATOR_UPDATE_DELAY_ATTR,
                                DEFAULT_SYNDICATOR_UPDATE_DELAY);
    }

    
    
    /**
     * Fans a keep-alive for one virtual portal out to the syndicator manager, except on
     * subscriber-only deployments, and to the subscriber manager. Each manager is skipped if its
     * instance is null. Nothing happens before Syndication is ready.
     */
    static void keepAlive(final ObjectID vpContextID)
    {
        if (!Syndication.isReady())
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("keepAlive() - Syndication is not ready yet. Will not execute keepAlive()");
            }
            return;
        }
        else
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("keepAlive() - task is executing.");
            }
        }

        
        // On subscriber-only deployments, init() never runs SyndicatorTaskManager.init(), so the
        // syndicator manager is not consulted.
        if (!s_subscriberOnly && SyndicatorTaskManager.getInstance() != null)
        {
        	SyndicatorTaskManager.getInstance().doKeepAlive(vpContextID);
        }

        if (SubscriberTaskManager.getInstance() != null)
        {
        	SubscriberTaskManager.getInstance().doKeepAlive(vpContextID);
        }
    }
    
    
    
    /**
     * Touches the persisted session of every task this manager is currently running for the given
     * virtual portal. This keeps those sessions younger than the timeout, so checkManagerSessions
     * does not treat them as stale.
     */
    protected void doKeepAlive(ObjectID vpContextID)
    {
    	synchronized(m_tasks)
    	{
    		// For a portal with no recorded tasks this is an empty immutable set, so the loop does
    		// nothing.
    		Iterator tasks = getActiveTasksForVirtualPortal(vpContextID).iterator();
    		while (tasks.hasNext())
    		{
    			ManagedTask task = (ManagedTask)tasks.next();
    			touchSubscriptionUpdate(task.getUpdateId());
    		}
    	}
    }
    
    

    /**
     * Called by CheckSessionsTask. Once Syndication is ready, it runs checkManagerSessions on the
     * syndicator manager, unless the deployment is subscriber-only, and on the subscriber manager.
     */
    protected static void checkSessions()
    {
        boolean loggable = s_log.isLoggable(Level.FINEST);

        if (!Syndication.isReady())
        {
            if (loggable)
            {
                s_log.finest("checkSessions() - Syndication is not ready yet. Will not execute checkSessions()");
            }
            return;
        }
        if (!s_subscriberOnly && SyndicatorTaskManager.getInstance() != null)
        {
        	SyndicatorTaskManager.getInstance().checkManagerSessions();
        }

        if (SubscriberTaskManager.getInstance() != null)
        {
        	SubscriberTaskManager.getInstance().checkManagerSessions();
        }
    	
    }
    
    
    /**
     * Runs as admin over every persisted session with this manager's prefix. A session with no
     * last-update time is touched and counts as 0 ms old, so it is never stale on the pass that
     * first sees it. A stale session with update info is handed to processFailedUpdate with status
     * 4. A stale session without it is simply removed. SelmevioException is logged only at FINE.
     */
    protected void checkManagerSessions()
    {
        try
        {
            
            final PACService pacService = WCMServiceManager.getService(PACService.class);

            pacService
                    .runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
                    {

                        

						public Object runAsAdmin() throws Exception
                        {
                            boolean loggable = s_log.isLoggable(Level.FINEST);
                            
                            // The returned ids still carry the work prefix. They are converted
                            // with sessionIdToUpdateId before anything keyed by update id is
                            // called.
                            Set sessions = getPersistenceHelper()
                                    .getActiveSessionIds(getWorkPrefix());

                            
                            Iterator sessionIter = sessions.iterator();
                            while (sessionIter.hasNext())
                            {
                                String sessionId = (String)sessionIter.next();
                                Date lastUpdate = getLastUpdate(sessionId);
                                if (loggable)
                                {
                                    s_log.finest("checkManagerSessions() - sessionId = "
                                            + sessionId
                                            + ", lastUpdate = "
                                            + lastUpdate);
                                }
                                // Stays 0 when there is no timestamp, so the stale test below is
                                // false for that session on this pass.
                                long timeSinceLastUpdate = 0;
                                if (lastUpdate != null)
                                {
                                    timeSinceLastUpdate = System.currentTimeMillis()
                                            - lastUpdate.getTime();
                                    if (loggable)
                                    {
                                        s_log.finest("checkManagerSessions() - timeSinceLastUpdate = "
                                                + timeSinceLastUpdate);
                                    }
                                }
                                else
                                {
                                    // no timestamp yet: touch the session so it is timed from now on
                                    touchSubscriptionUpdate(sessionIdToUpdateId(sessionId));
                                }

                                // Compares milliseconds with the timeout in milliseconds. With the
                                // default 120 s the limit is 120000, so a session last touched
                                // 150000 ms ago is stale and one touched 90000 ms ago is not.
                                boolean staleSession = (timeSinceLastUpdate > getSessionTimeout() * 1000);
                                if (staleSession)
                                {
                                    if (loggable)
                                    {
                                        s_log.finest("checkManagerSessions() - timeSinceLastUpdate = "
                                                + timeSinceLastUpdate
                                                + " is greater than session time out "
                                                + getSessionTimeout() * 1000);
                                        s_log.finest("checkManagerSessions() - Add syndication.sessionTimeout in WCMConfigService.properties and increase the default value");
                                    }
                                    String msg = ResourceBundleUtils
                                            .getString("com.selmevio.syndication.syndication",
                                                       "SYND_UPDATE_IS_STALE");

                                    // This may itself delete the session and return null when the
                                    // update object attribute is missing. In that case the else
                                    // branch removes the session again by its id.
                                    SubscriptionUpdateInfo updateInfo = getSubscriptionUpdate(sessionIdToUpdateId(sessionId));
                                    if (loggable)
                                        s_log.finest("Update failed. Processing Failed update");
                                    if (updateInfo != null)
                                    {
                                        String detail = DeploymentUtils
                                                .encodeDetail("com.selmevio.syndication.syndication",
                                                              "SYND_ASSUMING_UPDATE_FAILED_1",
                                                              new Object[] { msg });

                                        // The subclass decides what a failed update means. The
                                        // encoded detail wraps the localized stale message.
                                        processFailedUpdate(updateInfo,
                                                            4,
                                                            detail);
                                    }
                                    else
                                    {
                                        if (loggable)
                                        {
                                            s_log.finest("Removing session with id "
                                                    + sessionId);
                                        }
                                        removeSession(sessionId);
                                    }
                                }
                                else
                                {
                                    if (loggable)
                                    {
                                        s_log.finest("checkManagerSessions() - timeSinceLastUpdate = "
                                                + timeSinceLastUpdate
                                                + " session time out "
                                                + getSessionTimeout() * 1000);
                                    }
                                }
                            }
                            return null;
                        }
                    });
        }
        catch (SelmevioException e)
        {
            // Only SelmevioException is caught here, and it is logged at FINE, so a failed pass is
            // invisible at default log levels.
            s_log.log(Level.FINE, e.getMessage(), e);
        }    	
    }
    
    

    
    
    protected abstract String getWorkPrefix();
  

    protected abstract void processFailedUpdate(
                                                SubscriptionUpdateInfo updateInfo,
                                                int status,
                                                String details);

    protected abstract void processFailedTimeOutUpdate(
            SubscriptionUpdateInfo updateInfo, 
            int status, String details);
	
    // Update Id Methods

    
    public final String updateIdToSessionId(String updateId)
    {
        // Session ids are the subclass prefix followed by the update id. For example, with a
        // prefix of "sub-", update "42" is stored as "sub-42".
        return getWorkPrefix()
                + updateId;
    }

    public final String sessionIdToUpdateId(String sessionId)
    {
        // Inverse of updateIdToSessionId. It strips as many leading characters as the prefix has
        // without checking that they match, so the input must start with this manager's prefix.
        // Input shorter than the prefix throws StringIndexOutOfBoundsException.
        return sessionId.substring(getWorkPrefix().length());
    }

    
    public boolean isExistingUpdate(String updateId)
    {
        boolean existingUpdate = getPersistenceHelper()
                .isExistingSession(updateIdToSessionId(updateId));

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("isExistingUpdate(updateId) - Returning isExistingUpdate = "
                    + existingUpdate
                    + ", for updateId = "
                    + updateId);
        }

        return existingUpdate;
    }

    
    public SubscriptionUpdateInfo getSubscriptionUpdate(String updateId)
    {
        // Reads every attribute of the session. A null or empty map means no update is stored and
        // leads to the final null return.
        Map attrs = getPersistenceHelper().getAttributes(
                                                         updateIdToSessionId(updateId));

        if (s_log.isLoggable(Level.FINEST))
        {

            s_log.finest("getSubscriptionUpdate(updateId) - attrs size = "
                    + (attrs != null ? attrs.size() : 0)
                    + ", attrs = "
                    + attrs);
        }

        
        if (attrs != null && attrs.size() > 0)
        {
            
            // A session without a usable "updateInfo.object" entry cannot be rebuilt. It is
            // deleted entirely, so a later lookup finds nothing.
            if (!attrs
                    .containsKey("updateInfo.object")
                    || attrs
                            .get("updateInfo.object") == null)
            {
                removeUpdateInfo(updateId);

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("getSubscriptionUpdate(updateId) - updateId does not contain UPDATEINFO_OBJECT_ATTRIBUTE. returning null");
                }

                return null;
            }

            try
            {
                // Rebuilds the update from the attribute map. IOException and
                // ClassNotFoundException from that rebuild are logged and lead to a null return,
                // but the session is left in place.
                return new SubscriptionUpdateInfo(attrs);
            }
            catch (IOException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
            catch (ClassNotFoundException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getSubscriptionUpdate(updateId) - returning null");
        }

        return null;
    }

    
    /**
     * Refreshes the last-update time that checkManagerSessions measures against, for the session
     * of the given update id.
     */
    protected void touchSubscriptionUpdate(String updateId)
    {
        getPersistenceHelper().touchSubscriptionUpdate(
                                                       updateIdToSessionId(updateId));
    }

    
    /**
     * Builds the same session id as updateIdToSessionId and deletes that whole session.
     */
    protected void removeUpdateInfo(String updateId)
    {
        getPersistenceHelper().removeSession(getWorkPrefix()
                + updateId);
    }

    
    /**
     * Returns the same set that checkManagerSessions treats as prefixed session ids. Callers that
     * need bare update ids must pass each entry through sessionIdToUpdateId.
     */
    public Set<String> getActiveUpdateIds()
    {
    	return getPersistenceHelper().getActiveSessionIds(getWorkPrefix());
    }

    
    protected void saveUpdateInfo(SubscriptionUpdateInfo updateInfo)
            throws PersistenceManagerServiceException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "saveUpdateInfo", updateInfo);
        }

        // The update's own id decides the storage key, so saving two updates with the same id
        // writes to one session.
        String sessionId = updateIdToSessionId(updateInfo.getId());
        Map attrs = updateInfo.toMap();
        getPersistenceHelper().saveUpdateInfo(sessionId, attrs);

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(LOG_CLASS, "saveUpdateInfo");
        }
    }
    
    
    
    
    
    /**
     * Records a running task under its virtual portal. The first task for a portal creates a
     * synchronized set. Adding a task the set already holds, by its equals, leaves the set
     * unchanged.
     */
    protected void addTask(ObjectID vpContextId, ManagedTask task)
    {
    	if (Trace.doTrace(LOG_CLASS) )
    	{
    		Trace.entering(LOG_CLASS, "addTask(vpContextId, task)",new Object[] {vpContextId,task});
    	}
    	Set activeTasks = m_tasks.get(vpContextId);
    	if (activeTasks == null)
    	{
    		if (Trace.doTrace(LOG_CLASS,Level.FINEST) )
        	{
        		Trace.finest(LOG_CLASS, "First task for Virtual Portal: {0}, Creating new set...",new Object[] {vpContextId});
        	}
    		activeTasks = Collections.synchronizedSet(new HashSet());
    		activeTasks.add(task);
    		m_tasks.put(vpContextId, activeTasks);
    	}
    	else
    	{
    		if (Trace.doTrace(LOG_CLASS,Level.FINEST) )
        	{
    			Trace.finest(LOG_CLASS, "Found Set of running tasks , adding....");
        	}
    		activeTasks.add(task);
    	}
    	if (Trace.doTrace(LOG_CLASS) )
    	{
    		Trace.exiting(LOG_CLASS, "addTask(vpContextId, task)");
    	}
    }
    
    /**
     * Removes the task from its portal's set when present and only traces otherwise. An emptied
     * set stays in the map, and getAllActiveTasks simply contributes nothing from it.
     */
    protected void removeTask(ObjectID vpContextId, ManagedTask task)
    {
    	if (Trace.doTrace(LOG_CLASS))
    	{
    		Trace.entering(LOG_CLASS, "removeTask(vpContextId, task)",new Object[] {vpContextId,task});
    	}
    	Set activeTasks = m_tasks.get(vpContextId);
    	if (activeTasks != null)
    	{
    		if (activeTasks.remove(task))
    		{
    			Trace.finest(LOG_CLASS, "{0}: Successfully Removed task {1} for VP {2}",new Object[] {"removeTask(vpContextId, task)",task,vpContextId});
    		}
    		else
    		{
    			Trace.finest(LOG_CLASS, "{0}: Asked to Remove Task {1} for VP {2} , but the task was not found in the Set of running task , set was not modified.",
    					new Object[] {"removeTask(vpContextId, task)",task,vpContextId});
    		}
    	}
    	else
    	{
    		Trace.finest(LOG_CLASS, "{0}: Asked to Remove Task {1} for VP {2} , but no running tasks for found for this Virtual Portal",new Object[] {"removeTask(vpContextId, task)",task,vpContextId});
    	}
    	if (Trace.doTrace(LOG_CLASS))
    	{
    		Trace.exiting(LOG_CLASS, "removeTask(vpContextId, task)");
    	}
    }
    
    /**
     * Returns the live per-portal set, not a copy, so callers see later changes. When the portal
     * has no entry, it returns the immutable empty set.
     */
    protected Set<ManagedTask> getActiveTasksForVirtualPortal(ObjectID vpContextId)
    {
    	if (Trace.doTrace(LOG_CLASS) )
    	{
    		Trace.entering(LOG_CLASS, "getActiveTasksForVirtualPortal(vpContextId)",new Object[] {vpContextId});
    	}
    	Set activeTasks = m_tasks.get(vpContextId);
    	if (activeTasks == null)
    	{
    		if (Trace.doTrace(LOG_CLASS,Level.FINEST) )
    		{
    			Trace.finest(LOG_CLASS, "{0}: No Active tasks for running thread, returning empty set",new Object[] {"getActiveTasksForVirtualPortal(vpContextId)"});
    		}
    		activeTasks = Collections.emptySet();
    	}
    	if (Trace.doTrace(LOG_CLASS) )
    	{
    		Trace.exiting(LOG_CLASS, "getActiveTasksForVirtualPortal(vpContextId)", activeTasks);
    	}
    	return activeTasks;
    }
    
    /**
     * Builds a new set that merges every portal's tasks, so changing the result does not affect
     * m_tasks.
     */
    protected Set<ManagedTask> getAllActiveTasks()
    {
    	if (Trace.doTrace(LOG_CLASS) )
    	{
    		Trace.entering(LOG_CLASS, "getAllActiveTasks()");
    	}
    	Set activeTasks = new HashSet();
    	for (Iterator i = m_tasks.values().iterator(); i.hasNext(); )
    	{
    		Set vpTasks = (Set)i.next();
    		activeTasks.addAll(vpTasks);
    	}
    	if (Trace.doTrace(LOG_CLASS) )
    	{
    		Trace.exiting(LOG_CLASS, "getAllActiveTasks()",activeTasks);
    	}
    	return activeTasks;
    }
    
	/**
	 * Triggers the one-time init() on first use. Any caller of the persistence methods therefore
	 * also starts the scheduled tasks if they are not running yet.
	 */
	protected static SyndicationPersistenceHelper getPersistenceHelper(){
		if(!initialized)
			init();
		
		return s_persistenceHelper;
	}

    
    /**
     * Works on the persistence service directly rather than through the helper. It removes the
     * objects of every namespace whose name starts with this manager's work prefix.
     */
    public void clearPersistenceInfo() throws PersistenceManagerServiceException
    {
    	PersistenceManagerService pms = WCMServiceManager.getService(PersistenceManagerService.class);
		// remove the syndication session info
		for(String namespace : (Set<String>)pms.listNamespaces(new PrefixFilter(getWorkPrefix())))
		{
			if(Trace.doTrace(TaskManager.class, Level.FINE))
				Trace.fine(TaskManager.class, "Removing syndication session with id: " + namespace);
			
			pms.removeObjects(namespace);			
		}

    }
    

    /**
     * Base for work tied to one update. Running it records the task with its manager for the
     * duration of doManagedWork, which is what lets doKeepAlive find and touch its session.
     */
    protected static abstract class ManagedTask extends AbstractWcmSystemWork
    {
        private static final long serialVersionUID = 1L;
        
        private final TaskManager m_taskManager;
        private final String m_updateId;    // must be serializable
        
        public ManagedTask(TaskManager taskManager, String updateId)
        {
            m_taskManager = taskManager;
            m_updateId = updateId;
        }            

        /**
         * Final, so subclasses cannot skip the bookkeeping. The task is registered under its
         * virtual portal before the work and removed in finally, so it is deregistered even when
         * doManagedWork throws.
         */
        public final void runWork()
        {
            m_taskManager.addTask(getVpContextID(), this);
            try
            {
                doManagedWork();
            }
            finally
            {
                m_taskManager.removeTask(getVpContextID(), this);
            }
        }
        
        protected abstract void doManagedWork();

        public TaskManager getTaskManager()
        {
            return m_taskManager;
        }

        public String getUpdateId()
        {
            return m_updateId;
        }


        public String getSessionId()
        {
            // Derived on every call from the owning manager's prefix. It is the key that
            // touchSubscriptionUpdate and the session check use for this task.
            return m_taskManager.updateIdToSessionId(m_updateId);
        }
        

    }

}
