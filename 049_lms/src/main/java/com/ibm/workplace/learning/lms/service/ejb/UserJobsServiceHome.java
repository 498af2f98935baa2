/*
 * EJB home interface whose create() gives clients a remote UserJobsService to call.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UserJobsServiceHome extends EJBHome {

    UserJobsService create()
    throws CreateException, RemoteException;
}
