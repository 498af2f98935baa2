package com.ibm.workplace.presence.api.authorization;

import javax.ejb.EJBLocalObject;

/**
 * 
 * This interface is a local interface to an listener of authorization of subscription events. 
 * The interface is to be implemented by a class providing this listening functionality.
 * 
 */
public interface AuthorizationRulesListenerLocal extends EJBLocalObject
{
  /**
   * The authorization service calls this method with a reply asynchronously 
   * when there is a response about the subscription authorization.
   * 
   * @param subscription The object representing the subscription that is being authorized/denied.
   * @param rules The object representing the reply.
   */
  void onSubscriptionIsAllowed(AuthorizationData subscription, AuthorizationRules rules);
  
  /**
   * This method returns the underlying remote EJB object.
   * 
   * @return The remote ejb object that wraps this one.
   */
  AuthorizationRulesListener getEjbObject();  
}
