package com.ibm.workplace.presence.api.authorization;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for set of remote authorization service interfaces
 * 
 */
public interface RegisterAuthorizationServiceHome extends EJBHome
{
  /**
   * Creates an EJB remote object implementing the RegisterAuthorizationService interface
   * 
   * @return the newly created RegisterAuthorizationService remote object.
   * 
   * @exception CreateException    An EJB exception
   * @exception RemoteException    Represents a Java RMI remote exception
   */
  RegisterAuthorizationService create() throws CreateException, RemoteException;
}
