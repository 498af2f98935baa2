/* Stand-in for the application server's scheduler service (no public artifact): called members only. The scheduler is found through JNDI; without one the learning server logs that it is not available. */
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

/** A task that runs by calling the process method of a TaskHandler session bean. */
public interface BeanTaskInfo extends TaskInfo {
    void setTaskHandler(TaskHandlerHome handler) throws TaskInfoInvalid, RemoteException;

    TaskHandlerHome getTaskHandler();
}
