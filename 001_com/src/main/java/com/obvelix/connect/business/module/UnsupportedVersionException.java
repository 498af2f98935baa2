package com.obvelix.connect.business.module;

/**
 * This exception is thrown when a version is not supported.
 * 
 * 
 */
public class UnsupportedVersionException
  extends ModuleAccessException
{

  /**
   * This basic constructor allows to set a error message.
   */
  public UnsupportedVersionException(String msg)
  {
    super(msg);
  }

  /**
   * This constructor allows to set several informations about the error.
   * 
   * @param msg    Message describing this error.
   * @param sub    Exception that cause this exception.
   */
  public UnsupportedVersionException(String msg, Throwable sub)
  {
    // There is no getErrorCode override, so the code comes from ModuleAccessException.
    super(msg, sub);
  }
  

}
