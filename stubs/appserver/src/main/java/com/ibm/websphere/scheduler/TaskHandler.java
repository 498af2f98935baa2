/* Stand-in for the application server's scheduler service (no public artifact): called members only. The scheduler is found through JNDI; without one the learning server logs that it is not available. */
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/** The session bean that the scheduler calls when a BeanTaskInfo task fires. */
public interface TaskHandler extends EJBObject {
    void process(TaskStatus task) throws RemoteException;
}
