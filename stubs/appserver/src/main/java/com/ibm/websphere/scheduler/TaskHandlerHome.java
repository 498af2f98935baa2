/* Stand-in for the application server's scheduler service (no public artifact): called members only. The scheduler is found through JNDI; without one the learning server logs that it is not available. */
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/** Home of the session bean that runs a BeanTaskInfo task. */
public interface TaskHandlerHome extends EJBHome {
    TaskHandler create() throws CreateException, RemoteException;
}
