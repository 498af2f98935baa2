package com.obvelix.connect.business.module;

/**
 * This exception is thrown when an interface that its not supported as
 * requested.
 * 
 * 
 */
public class UnsupportedInterfaceException extends ModuleAccessException {

  /**
   * Basic constructor for the exception return a specific message describing
   * the error.
   * 
   * @param msg
   *          Message to display when casting to String this error.
   */
  public UnsupportedInterfaceException(String msg) {
    // The message is the only detail carried; no key or code is passed in.
    super(msg);
  }

  /**
   * This constructor allows to embed a subexception that made this exception to
   * be thrown.
   * 
   * @param msg
   *          The message to display.
   * @param sub
   *          The sub exception that's cause this exception.
   */
  public UnsupportedInterfaceException(String msg, Throwable sub) {
    super(msg, sub);
  }

  /**
   * This method return the code for this exception.
   * 
   * @return Code for the unsupported interface exception.
   */
  public int getErrorCode() {
    // Code 9 identifies this class and is returned whichever constructor was used.
    return 9;
  }

}
