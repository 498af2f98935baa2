package com.ibm.workplace.wcm.data.jcr;

import com.selmevio.util.SelmevioException;

/**
 * Exception class for data model operations.
 */
public class JCRDataException extends SelmevioException {

  /**
   * Constructor.
   */
  public JCRDataException() {
  }

  /**
   * Constructor.
   * 
   * @param msg
   *          exception message
   */
  public JCRDataException(String msg) {
    // All four constructors pass their arguments unchanged to SelmevioException, so message and
    // cause handling belong to that superclass.
    super(msg);
  }

  /**
   * Constructor.
   * 
   * @param t
   *          cause
   */
  public JCRDataException(Throwable t) {
    super(t);
  }

  /**
   * Constructor.
   * 
   * @param msg
   *          exception message
   * @param t
   *          cause
   */
  public JCRDataException(String msg, Throwable t) {
    super(msg, t);
  }

}
