package com.ibm.workplace.presence.api.authorization;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface for set of local authorization service interfaces
 * 
 */
public interface RegisterAuthorizationServiceLocalHome extends EJBLocalHome
{
  /**
   * Creates an EJB local object implementing the RegisterAuthorizationServiceLocal interface
   * 
   * @return the newly created RegisterAuthorizationServiceLocal object.
   * 
   * @exception CreateException    An EJB exception
   */
  RegisterAuthorizationServiceLocal create() throws CreateException;
}
