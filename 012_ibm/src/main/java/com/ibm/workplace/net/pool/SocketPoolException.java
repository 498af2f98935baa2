/*
 * Signals socket-pool failures, such as SocketFactory.open failing, and each constructor only
 * passes its message and cause to ProductException.
 */
package com.ibm.workplace.net.pool;

import com.ibm.workplace.util.exception.ProductException;

public class SocketPoolException extends ProductException
{
  public SocketPoolException(String message)
  {
    super(message);
  }
  
  public SocketPoolException(String message, Exception cause)
  {
    super(message, cause);
  }

  /**
   * Wraps an underlying exception without adding a message of its own.
   */
  public SocketPoolException(Exception cause)
  {
    super(cause);
  }
}
