package com.obvelix.connect.business.module;

/**
 * This exception is thrown to indicate that a module could not be correctly
 * initialised. This exception should be thrown when it is possible to execute
 * the request. However, the module should report that it is not online by
 * returning false from the isOnline() method.
 * 
 * 
 */
public class NonFatalModuleInitException extends ModuleInitException {
  /**
   * This constructor set a message for this exception.
   * 
   * @param message
   *          A message describing this exception.
   */
  public NonFatalModuleInitException(String message) {
    super(message);
  }

  /**
   * This constructor allows to embed the caused exception.
   * 
   * @param message
   *          A message describing this exception.
   * @param err
   *          The subexception that caused this exception.
   */
  public NonFatalModuleInitException(String message, Throwable err) {
    super(message, err);
  }

  /**
   * Return a specific code to identify the error.
   * 
   * @return The code of this error.
   */
  public int getErrorCode() {
    // Code 3 identifies this class; per the class comment, the request can still be executed after
    // this failure.
    return 3;
  }

}
