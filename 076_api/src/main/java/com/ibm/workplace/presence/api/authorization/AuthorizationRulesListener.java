package com.ibm.workplace.presence.api.authorization;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * 
 * This interface is a remote interface to an listener of authorization of subscription events. 
 * The interface is to be implemented by a class providing this listening functionality.
 * 
 */
public interface AuthorizationRulesListener extends EJBObject
{
  /**
   * The authorization service calls this method with a reply asynchronously 
   * when there is a response about the subscription authorization.
   * 
   * @param subscription The object representing the subscription that is being authorized/denied.
   * @param rules The object representing the reply.
   * 
   * @exception RemoteException Represents a Java RMI remote exception.
   */
  void onSubscriptionIsAllowed(AuthorizationData subscription, AuthorizationRules rules) throws RemoteException;
}
