/*
 * Callback that SchedulerServiceImpl.execute runs on a namespace's jobs, passed in as handles.
 */
package com.ibm.workplace.wcm.util.scheduler.service;

import java.io.Serializable;

public interface SchedulerExecutable extends Serializable {

    public void execute(SchedulableHandle[] schedulableHandles);
    
}
