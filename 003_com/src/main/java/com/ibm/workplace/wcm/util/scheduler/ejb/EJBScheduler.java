/*
 * Remote interface of the scheduler bean, which SchedulerServiceImpl gets from
 * EJBSchedulerHome.create. Each call may throw RemoteException, and the service wraps it in
 * SchedulerException. execute returns nothing; it passes Timer arrays to an EJBSchedulerExecutable
 * callback.
 */
package com.ibm.workplace.wcm.util.scheduler.ejb;

import com.ibm.workplace.wcm.util.filters.Filter;
import com.ibm.workplace.wcm.util.scheduler.Schedulable;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface EJBScheduler extends EJBObject {
    
    public void schedule(Schedulable schedulable)
       throws RemoteException;
    
    public Schedulable[] findSchedulables(String namespace, Filter filter)
       throws RemoteException;
    
    public int cancel(String namespace, Filter filter)
       throws RemoteException;
    
    public void execute(String namespace, EJBSchedulerExecutable ejbSchedulerExecutable)
       throws RemoteException;

    public int rescheduleAll()
       throws RemoteException;

    public void syncTimerDatabase()
       throws RemoteException;

}
