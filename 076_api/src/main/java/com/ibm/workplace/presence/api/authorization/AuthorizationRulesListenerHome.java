package com.ibm.workplace.presence.api.authorization;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for set of remote listeners interfaces.
 * 
 */
public interface AuthorizationRulesListenerHome extends EJBHome
{
  /**
   * Creates an EJB remote object implementing the listener interface
   * 
   * @return the newlycreated AuthorizationRulesListener remote object.
   * 
   * @exception CreateException    An EJB exception.
   * @exception RemoteException    Represents a Java RMI remote exception.
   */
  AuthorizationRulesListener create() throws CreateException, RemoteException;
}
