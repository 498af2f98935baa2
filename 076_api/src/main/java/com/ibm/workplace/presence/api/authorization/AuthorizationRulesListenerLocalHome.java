package com.ibm.workplace.presence.api.authorization;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface for set of local listeners interfaces.
 * 
 */
public interface AuthorizationRulesListenerLocalHome extends EJBLocalHome
{
  /**
   * Creates an EJB local object implementing the listener interface
   * 
   * @return the newlycreated AuthorizationRulesListenerLocal object.
   * 
   * @exception CreateException An EJB exception.
   */
  AuthorizationRulesListenerLocal create() throws CreateException;
}
