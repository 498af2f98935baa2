package com.ibm.workplace.presence.api.authorization;

import java.io.Serializable;

/**
 * Class used to represent an authorization reply to a request for subscription.
 * Once created an instance of this class, it is guaranteed that all 
 * its properties will be immutable.
 * 
 */
public class AuthorizationRules implements Serializable
{
  /**
   * True grants the subscription. The value is fixed at construction.
   */
  private boolean _isAllowed;
  
  /**
   * Changing this value breaks deserialization of replies serialized with the old value.
   */
  private static final long serialVersionUID = -2777363094885514002L;

  /**
   * Creates an instance of this class with the supplied data.
   * 
   * @param isAllowed whether the subscription is allowed
   */
  public AuthorizationRules(boolean isAllowed)
  {
    _isAllowed = isAllowed;
  }
  
  /**
   * Returns whether the subscription is allowed.
   * 
   * @return The boolean value representing this rule.
   */
  public boolean isAllowed()
  {
    return _isAllowed;
  }
}
