package com.ibm.workplace.wcm.util.scheduler;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.workmanager.AbstractWcmSystemWork;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;

import java.util.Date;
import java.util.logging.Level;

/**
 * <p>An abstract schedulable that handles all the "non-specific" defaults.
 * It extends AbstractWcmSystemWork.</p>
 * 
 */
public abstract class AbstractSchedulable extends AbstractWcmSystemWork implements Schedulable{

	
	/**
	 * UID for serialization purposes.
	 */
	private static final long serialVersionUID = 5859531091371777328L;

	/**
     * This class name, used for tracing
     */
    private static final String CLASS_NAME = AbstractSchedulable.class.getName();
	
	/**
     * The task name
     */
    private String name;
    
    /**
     * The "namespace" for the work
     */
    private String namespace;
    
    /**
     * The first time that the task is to be run
     */
    private Date firstTime;
    
    /**
     * The interval duration before repeat of task
     */
    private Long intervalDuration;
    
    /**
     * The timestamp of when the task was created 
     */
    private final long timestamp;

    /**
     * Is the work WCMSystemWork or LongRunning.
     */
    private boolean longRunning;
    
    /**
     * Constructor without an interval duration
     */
    public AbstractSchedulable( String namespace, String id, Date firstTime )
    {
       // Leaves the interval duration null.
       this( namespace, id, firstTime, null );
    }
    
    /**
     * Constructor
     * 
     * @param namespace the namespace of this work
     * @param name the name of this work
     * @param firstTime The time to first run the task
     * @param intervalDuration The duration between task runs 
     */
    public AbstractSchedulable( String namespace, String name, Date firstTime, Long intervalDuration )
    {
        // Set the instance variables
    	setNamespace( namespace );
        setName( name );
        setFirstTime( firstTime );
        setIntervalDuration( intervalDuration );
        
        // Set once here and final, so it records when the object was created, not when the task
        // first or last ran.
        timestamp = System.currentTimeMillis();
    }
    
    /**
     * <p>Run this job by using the work manager.</p>
     */
    @Override
    public void runImpl(){
    	// Check if the workspace still exists
    	if (isEnvironmentValid()){
    		// Work only runs while the workspace still exists. Otherwise the schedulable cancels
    		// itself, so the scheduler stops re-running it.
    		super.runImpl();
    	}
    	else{
    		if (Trace.doTrace(CLASS_NAME))
	            Trace.finest(CLASS_NAME, "The workspace the schedulable "+getName()+" was created for no longer exists. Will no longer schedule work.");
    		// The scheduler entry is identified by the current namespace and name. Changing either
    		// through the public setters after scheduling would make this cancel a different
    		// entry.
    		cancelSchedulable();
    	}
    }
    
    /**
     * Failures are logged at WARNING and swallowed, so runImpl returns normally whether or not the
     * cancel succeeded.
     */
    protected void cancelSchedulable(){
    	try {
			WCMServiceManager.getService(SchedulerService.class).cancel(getNamespace(), getName());
		} catch (SchedulerException e) {
			Trace.log(CLASS_NAME,  Level.WARNING, "Couldn't cancel schedulable : "+getName()+" with namespace: "+getNamespace()+" reason: "+e.getMessage());
		}
    }
    
    /**
     * Used to check if the environment resource the schedulable
     * was created associated with is still valid
     * @return true if the environment is valid
     */
    public boolean isEnvironmentValid(){
    	// Public and not final, so subclasses can tie validity to a different resource than the
    	// current workspace.
    	return ServiceLayerManager.getWorkspaceManager().workspaceExists();
    }
    
    /**
	 * Get the task name
	 * @return Returns the name.
	 */
	public final String getName()
	{
		return name;
	}
	
	/**
	 * Get the task's "first time"
	 * @return Returns the firstTime.
	 */
	@Override
	public final Date getFirstTime()
	{
		return firstTime;
	}
	
	/**
	 * Get the task's interval duration
	 * @return Returns the intervalDuration.
	 */
	public final Long getIntervalDuration()
	{
		return intervalDuration;
	}
	
	/**
	 * Set the task's first time.
	 * @param firstTime The firstTime to set.
	 */
	public final void setFirstTime( Date firstTime )
	{
		this.firstTime = firstTime;
	}
	
	
	/**
	 * Set the task interval duration
	 * @param intervalDuration The intervalDuration to set.
	 */
	public final void setIntervalDuration( Long intervalDuration )
	{
		this.intervalDuration = intervalDuration;
	}
	
	/**
	 * Set the task name
	 * @param id The task name
	 */
	public final void setName( String id )
	{
		this.name = id;
	}

	/**
	 * Get the namespace
	 * @return Returns the namespace
	 */
	public String getNamespace() {
		// Unlike the other getters this is not final. cancelSchedulable reads the namespace
		// through it, so an override changes which entry gets cancelled.
		return namespace;
	}

	/**
	 * Set the namespace
	 * @param namespace The namespace
	 */
	public final void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	
	/**
	 * Get the timestamp
	 * @return Returns the timestamp.
	 */
	@Override
	public final long getTimestamp()
	{
		return timestamp;
	}
	
	/**
	 * False unless setLongRunning is called; no constructor sets it.
	 */
	public final boolean isLongRunning()
	{
		return longRunning;
	}

	public final void setLongRunning(boolean isLongRunning)
	{
		this.longRunning = isLongRunning;
	}
}
