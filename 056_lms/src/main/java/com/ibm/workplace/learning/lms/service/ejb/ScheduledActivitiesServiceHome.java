/*
 * EJB home interface whose no-argument create yields a ScheduledActivitiesService remote
 * reference.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ScheduledActivitiesServiceHome extends EJBHome {
	public ScheduledActivitiesService create() throws CreateException, RemoteException;
}
