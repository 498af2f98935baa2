package com.obvelix.connect.business.module;

/**
 * This exception is thrown whenever a module is requested that cannot be found.  
 * 
 * 
 */
public class ModuleUndefinedException 
  extends ModuleAccessException
{
  /**
   * This is a basic exception constructor.
   */
  public ModuleUndefinedException()
  {
    super();
  }

  /**
   * This exception returns the given key in the message.
   * @param name Name of the key that has not been found.
   */
  public ModuleUndefinedException(String name)
  {
    // The missing key becomes the message, so callers can report which name was not found.
    super(name);
  }

  /**
   * Creates an extended exception
   * @param name Name of the key that has not been found.
   * @param sub Exception causing this exception. 
   */  
  public ModuleUndefinedException(String name, Throwable sub)
  {
    super(name, sub);
  }

  /**
   *Returns a defined code.
   * @return The error code associated to this error.
   */
  public int getErrorCode()
  {
    // The fixed code 6 identifies this exception; subclasses inherit it unless they override this
    // method.
    return 6;
  }

}
