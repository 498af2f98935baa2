/*
 * Remote home whose create method returns a CompletedLobsService, or throws CreateException or
 * RemoteException on failure.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CompletedLobsServiceHome extends EJBHome {

  public CompletedLobsService create()
    throws CreateException, RemoteException;
  
}
