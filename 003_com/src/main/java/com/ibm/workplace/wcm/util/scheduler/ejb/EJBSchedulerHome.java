/*
 * SchedulerServiceImpl.init looks this up and narrows it, then calls create to get the
 * EJBScheduler.
 */
package com.ibm.workplace.wcm.util.scheduler.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EJBSchedulerHome extends EJBHome {

    public EJBScheduler create()
       throws CreateException, RemoteException;
    
}
