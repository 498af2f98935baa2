package com.ibm.workplace.presence.api.authorization;

import java.rmi.RemoteException;

/**
 * AuthorizationService interface defines methods that allow to query 
 * a service that implements authorization services.
 * 
 */
public interface AuthorizationService
{
  /**
   * Requests authorization of a subscription; the reply is delivered to the given listener.
   * 
   * @param subscription The object representing the subscription that is being authorized/denied.
   * @param listener A remote listener to interface AuthorizationRulesListener.
   * 
   * @exception RemoteException     Represents a Java RMI remote exception
   */
  void doSubscribeIsAllowedUser(AuthorizationData subscription, AuthorizationRulesListener listener) throws RemoteException;

  /**
   * Unsubscribes from the event.
   * 
   * @param subscription The object representing the subscription that is being authorized/denied.
   * 
   * @exception RemoteException Represents a Java RMI remote exception
   */
  void doUnsubscribeIsAllowedUser(AuthorizationData subscription) throws RemoteException;

}
