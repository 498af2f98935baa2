/*
 * Serializable callback passed to the remote EJBScheduler.execute, which receives Timer objects.
 */
package com.ibm.workplace.wcm.util.scheduler.ejb;

import java.io.Serializable;

import javax.ejb.Timer;

public interface EJBSchedulerExecutable extends Serializable {

    public void execute(Timer[] timers);
    
}
