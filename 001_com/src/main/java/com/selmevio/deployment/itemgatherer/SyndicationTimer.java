package com.selmevio.deployment.itemgatherer;

import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.scheduler.Schedulable;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

/**
 * Singleton that limits how often item changed tasks are scheduled, per syndicator and VP.
 */
public class SyndicationTimer
{
	/**
	 * Both flags are read once, when the single instance is built. If either one blocks
	 * scheduling, schedule() does nothing.
	 */
	boolean doInit = WCMConfig.getBoolean("connect.moduleconfig.syndication.inittasks", true);
	boolean subscriberOnly = WCMConfig.getBoolean("deployment.subscriberOnly", false);
	
	/**
	 * Maps each syndicator and VP to the absolute launch time, in ms, of its last scheduled task.
	 * This class only adds and replaces entries.
	 */
	private final ConcurrentHashMap<SyndicatorKey,Long> syndicatorTimeouts = new ConcurrentHashMap<SyndicatorKey,Long>();
	/**
	 * A call made within this margin of the pending launch schedules again, so changes that arrive
	 * as the task is about to run are still picked up. With a 10000 ms delay and a first call at
	 * 0, a call at 7000 is skipped. A call at 8500 passes the 8000 cutoff and schedules a launch
	 * at 18500.
	 */
	private static final long SCHEDULER_MARGIN_OFFSET = 2000;
	private static DoubleCheckedLockingInitialiser<SyndicationTimer> s_instance = new DoubleCheckedLockingInitialiser<SyndicationTimer>() 
	{
		@Override
		protected SyndicationTimer init()
		{
			return new SyndicationTimer();
		}
	};
	
	public static SyndicationTimer getInstance()
	{
		return s_instance.get();
	}
	
	private static final String LOG_CLASS = SyndicationTimer.class.getName();

	/**
	 * Called for each item change. It schedules a task only when none is due to launch more than
	 * the margin from now.
	 */
	public void schedule(Identity<?> p_syndicatorId, VirtualPortalContext p_ctx) throws SchedulerException
	{
		if(Trace.doTrace(LOG_CLASS))
		{
			Trace.entering(LOG_CLASS, "schedule(p_syndicatorId, p_ctx)", 
					new Object[] {p_syndicatorId, p_ctx});
		}
		
		if (doInit && !subscriberOnly)
		{
			// keep track of timeouts by syndicator spread across both global and vp syndicators
			SyndicatorKey syndicatorKey = new SyndicatorKey(p_syndicatorId.getID(), p_ctx.getUniqueID());
			
			// get now
			long now = System.currentTimeMillis();
			
			// find out if there's already a timeout for the next one scheduled for this syndicatorId
			Long currentTimeOut = this.syndicatorTimeouts.get(syndicatorKey);
			
			// if now is less than the timeout time, works on items in the repository are going to be picked up with no need to schedule it
			// otherwise schedule their task to pick up items
			if (currentTimeOut != null && now <= (currentTimeOut - SCHEDULER_MARGIN_OFFSET))
			{
				if (Trace.doTrace(LOG_CLASS, Level.FINEST))
				{
					Trace.finest(LOG_CLASS, "{0}: Current [{1}ms] less than time out [{2}ms], No Need to Schedule Thread", 
							new Object[] {"schedule(p_syndicatorId, p_ctx)", now, currentTimeOut});
				}
			}
			else
			{
				if (Trace.doTrace(LOG_CLASS, Level.FINEST))
				{
					Trace.finest(LOG_CLASS, "{0}: Current [{1}ms] greater than time out [{2}ms], Scheduling thread", 
							new Object[] {"schedule(p_syndicatorId, p_ctx)", now, currentTimeOut});
				}
					
				// update the timeout time
				long newTimeOut = now + ItemChangedTask.getSyndicationDelay();
				// The get and this put are not atomic, so two threads can both reach
				// scheduleSyndicator. Duplicates are absorbed there by the name lookup and the
				// ignored SchedulerException.
				this.syndicatorTimeouts.put(syndicatorKey, newTimeOut);
				scheduleSyndicator(p_syndicatorId, p_ctx, newTimeOut);
			}
		}
					
		if(Trace.doTrace(LOG_CLASS))
		{
			Trace.exiting(LOG_CLASS, "schedule(p_syndicatorId, p_ctx)");
		}
	}
	/**
	 * Creates a item changed task and attempts to schedule it with the scheduler at the given launch time.
	 * If a schedulable already exists for the syndicator then no duplicate will be scheduled and the
	 * syndicator is marked for reschedule instead.
	 * @param syndicator
	 * @param ctx
	 * @param p_launchTime
	 * @return Returns true if a new item changed task was scheduled with the scheduler, false otherwise.
	 * @throws SchedulerException
	 */
	private boolean scheduleSyndicator( Identity<?> syndicator, VirtualPortalContext ctx, long p_launchTime)
		throws SchedulerException {

			final SchedulerService schedulerService =
				WCMServiceManager.getService( SchedulerService.class );
			
			boolean scheduled = false;
			boolean finestTracing = Trace.doTrace(SyndicationTimer.class, Level.FINEST); 
			if (Trace.doTrace(LOG_CLASS))
			{
				Trace.entering(LOG_CLASS, "scheduleSyndicator(p_syndicator, p_context, timeout)",
					new Object[] {syndicator, ctx ,p_launchTime});
			}
			
			// The task is built first only to derive the namespace and name used for the lookup,
			// since the name embeds the syndicator id and ctx's unique id.
			final ItemChangedTask task = new ItemChangedTask( new Date(p_launchTime), syndicator.getID(), ctx);
			
			Schedulable[] schedulables = schedulerService.findSchedulables(task.getNamespace(),task.getName());
			if (schedulables.length > 0){ // Replication has already been scheduled
				if (finestTracing)
				{
					Trace.finest(LOG_CLASS, "{0}: Found {1} schedulables", 
							new Object[] {"scheduleSyndicator(p_syndicator, p_context, timeout)", schedulables.length });
				}
				final ReplicationService replicationService =
					WCMServiceManager.getService( ReplicationService.class );
	            // A task already exists, so none is added. The syndicator is marked for reschedule
	            // instead, and the method returns false.
	            replicationService.markForReschedule(syndicator, ctx);
			}
			else{
				try{
					schedulerService.schedule( task );
					scheduled = true;
					
					if (finestTracing)
					{
						Trace.finest(LOG_CLASS, "{0}: Scheduled item changed task", 
								new Object[] {"scheduleSyndicator(p_syndicator, p_context, timeout)"});
					}
				}
				// duplicate key errors are acceptable here due to an unavoidable race condition.
				catch(SchedulerException se){
					if (Trace.doTrace(SyndicationTimer.class, Level.FINE)){
						Trace.log(SyndicationTimer.class.getName(),
								Level.FINE, "duplicate key errors are acceptable here due to an unavoidable race condition",se);
					}
				}
			}
			if (Trace.doTrace(LOG_CLASS))
			{
				Trace.exiting(LOG_CLASS, "scheduleSyndicator(p_syndicator, p_context, timeout)", new Object[] {scheduled});
			}
			return scheduled;
		}

	/**
	 * Indicates if the syndicator is set as enabled 
	 * @param p_syndicatorId
	 * @param vpContext
	 * @return true if the syndicator is enabled, false otherwise or if it could not be read
	 */
	private boolean isSyndicatorEnabledForVirtualPortal(final String p_syndicatorId, final VirtualPortalContext vpContext) 
	{
		if (Trace.doTrace(LOG_CLASS))
		{
			Trace.entering(LOG_CLASS, "isSyndicatorEnabledForVirtualPortal(p_syndicatorId, vpContext)", 
				new Object[] {p_syndicatorId, vpContext});
		}

		boolean enabled = false;
		
		try {
			
			ContentService cs = WCMServiceManager.getService(ContentService.class);
			PlutoSyndicator syndicator = (PlutoSyndicator)cs.get(AccessContext.SYSTEM_ACCESS,p_syndicatorId);
			enabled = syndicator.isEnabled();
            
		} catch (Exception se){
						
				Trace.log(LOG_CLASS, Level.WARNING, se.getMessage(), se);
        } 
		
		if (Trace.doTrace(LOG_CLASS))
		{
			Trace.exiting(LOG_CLASS, "isSyndicatorEnabledForVirtualPortal(p_syndicatorId, vpContext)", enabled);
		}
		return enabled;
	}
	
	/**
	 * Map key for one syndicator in one VP.
	 */
	private static class SyndicatorKey
	{
		String uuid;
		int vpId;

		public SyndicatorKey(String p_syndicatorUuid, int p_vpId)
		{
			this.uuid = p_syndicatorUuid;
			this.vpId = p_vpId;
		}
		
		@Override
		public int hashCode()
		{
			// For a uuid with hash h and vpId v this gives 31 * (31 + h) + v, e.g. 966 for a null
			// uuid (h = 0) and v = 5.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((this.uuid == null) ? 0 : this.uuid.hashCode());
			result = prime * result + this.vpId;
			return result;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			boolean equals = false;
			
			if (this == obj)
			{
				equals = true;
			}
			
			else if (obj == null)
			{
				equals = false;
			}
			
			else if (getClass() != obj.getClass())
			{
				equals = false;
			}
			
			else
			{
				SyndicatorKey other = (SyndicatorKey) obj;
				
				if (uuid == null)
				{
					if (other.uuid != null)
					{
						equals = false;
					}
					else
					{
						equals = true;
					}
				}
				else if (!uuid.equals(other.uuid))
				{
					equals = false;
				}
				
				else if (vpId != other.vpId)
				{
					equals = false;
				}
				else
				{
					equals = true;
				}
			}
			return equals;
		}
	}
}
