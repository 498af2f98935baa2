package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Clients call create() here to obtain an EnrollmentService remote reference.
 */
public interface EnrollmentServiceHome extends EJBHome {
	
	/**
	 * Creates the enrollment service bean.
	 * 
	 * @return an EnrollmentService EJBObject.
	 * @throws CreateException
	 * @throws RemoteException
	 */
	public EnrollmentService create() throws CreateException, RemoteException;
	
}
