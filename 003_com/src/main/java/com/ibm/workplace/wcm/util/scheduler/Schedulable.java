package com.ibm.workplace.wcm.util.scheduler;

import com.ibm.wps.services.workmanager.Work;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable because instances pass through the remote EJBScheduler interface.
 * SchedulerServiceImpl reads them back from timer info. Names must be unique for cancel by name.
 */
public interface Schedulable extends Serializable, Work {

    /**
     * The name of the job, this must be unique and is used for cancelling of jobs
     * @return The name of the job
     */
    String getName();

    /**
     * The namespace of the job, this is optional and can be used for finding jobs
     * @return The namespace of the job
     */
    String getNamespace();

    /**
     * @return The time of the first run
     */
    Date getFirstTime();

    /**
     * @return The number of milliseconds between runs, null means single run
     */
    Long getIntervalDuration();

    /**
     * @return The time of the last run
     */
    long getTimestamp();
    
    /**
     * @return True if the Schedulable should be long running.  False otherwise  
     */
    boolean isLongRunning();
}
