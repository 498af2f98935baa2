package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.module.SystemBusinessException;

/**
 * System exception for the user package. Message keys are looked up in the bundle given by
 * getBundleName.
 */
public class UserSystemBusinessException extends SystemBusinessException
{
  private static final long serialVersionUID = 1L;

  public UserSystemBusinessException(String key, String defaultMessage, Exception cause)
  {
    super(key, defaultMessage, cause);
  }

  public UserSystemBusinessException(String message, Exception cause)
  {
    super(message, cause);
  }

  public UserSystemBusinessException(String message)
  {
    super(message);
  }

  public UserSystemBusinessException(String key, Object[] args, Exception cause)
  {
    super(key, args, cause);
  }

  /**
   * Routes every message key of this exception to the user package bundle named in UserConstants.
   */
  public String getBundleName()
  {
    return UserConstants.LOGGING_MESSAGES;
  }
}
