/*
 * The caller's view of one scheduled job; in SchedulerServiceImpl each handle is backed by one EJB
 * Timer.
 */
package com.ibm.workplace.wcm.util.scheduler.service;

import com.ibm.workplace.wcm.util.scheduler.Schedulable;

public interface SchedulableHandle {
    
    public Schedulable getSchedulable();
    
    public void cancel();
    
}
