/*
 * Defines the user module's business exception: each constructor hands its arguments unchanged to
 * ApplicationBusinessException, and the only added behaviour is naming the user message bundle.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.module.ApplicationBusinessException;

public class UserApplicationBusinessException extends ApplicationBusinessException
{
  private static final long serialVersionUID = 1L;

  
  public UserApplicationBusinessException(String key, String defaultMessage, Exception cause)
  {
    super(key, defaultMessage, cause);
  }
  
  public UserApplicationBusinessException(String message, Exception cause)
  {
    super(message, cause);
  }
  
  public UserApplicationBusinessException(String message, String defaultMessage)
  {
    super(message, defaultMessage);
  }
  
  public UserApplicationBusinessException(String message)
  {
    super(message);
  }
  
  public UserApplicationBusinessException(String key,Object[] args, String defaultMessage, Exception cause)
  {
    super(key,args, defaultMessage, cause);
  }

  public UserApplicationBusinessException(String key,Object[] args, Exception cause)
  {
    super(key,args, cause);
  }
  
  public UserApplicationBusinessException(String key,Object[] args, String defaultMessage)
  {
    super(key,args,defaultMessage);
  }

  public UserApplicationBusinessException(String key,Object[] args)
  {
    super(key,args);
  }
  
  /**
   * Returns UserConstants.LOGGING_MESSAGES as the bundle name this exception reports for its
   * message keys.
   */
  @Override
  public String getBundleName()
  {
    return UserConstants.LOGGING_MESSAGES;
  }
  
}
