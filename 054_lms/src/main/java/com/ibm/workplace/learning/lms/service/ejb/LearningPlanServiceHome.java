package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for creating learning plan service instances.
 *
 */
public interface LearningPlanServiceHome extends EJBHome {

	/**
	 * Obtains a remote LearningPlanService, or throws CreateException if the container cannot
	 * create one.
	 */
	public LearningPlanService create() throws CreateException, RemoteException;
}
