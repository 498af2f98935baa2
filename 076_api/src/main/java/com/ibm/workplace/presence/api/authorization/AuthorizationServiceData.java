package com.ibm.workplace.presence.api.authorization;

import java.io.Serializable;

/**
 * Class used to carry information about the authorization service.
 * Once created an instance of this class, it is guaranteed that all 
 * of it's properties will be immutable.
 * 
 */
public class AuthorizationServiceData implements Serializable
{
  /**
   * This is serialized with the data object when it is passed to the remote bean. The service
   * implementation must therefore be Serializable, or the call fails.
   */
  private AuthorizationService _service;
  
  /**
   * Changing this value breaks deserialization of previously serialized instances.
   */
  private static final long serialVersionUID = -7258116809678617884L;

  /**
   * Creates an instance of this class with the supplied data
   * 
   * @param svc the authorization service to be registered
   */
  public AuthorizationServiceData(AuthorizationService svc)
  {
    _service = svc;
  }

  /**
   * The getAuthorizationService() method returns the AuthorizationService class.
   *
   * @return The authorization service.
   */
  public AuthorizationService getAuthorizationService()
  {
    return _service;
  }
}
