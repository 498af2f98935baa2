package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.util.LMSException;

/**
 * Failure of a member directory (WMM) call, thrown by WmmMgr. Message keys are looked up in the
 * user package bundle.
 */
public class WmmException extends LMSException
{
  private static final long serialVersionUID = 1L;

  public WmmException(String key, Exception cause)
  {
    super(key, cause);
  }

  public WmmException(String key)
  {
    super(key);
  }

  public WmmException(String key, Object[] args, Exception cause)
  {
    super(key, args, cause);
  }

  public String getBundleName()
  {
    return UserConstants.LOGGING_MESSAGES;
  }
}
