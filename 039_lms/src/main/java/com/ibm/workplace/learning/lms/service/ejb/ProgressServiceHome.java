/*
 * Clients obtain a ProgressService reference by calling create(), which throws CreateException if
 * creation fails.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The home interface for {@link ProgressService}s.
 */
public interface ProgressServiceHome extends EJBHome
{
		
	ProgressService create() throws CreateException, RemoteException;
}
