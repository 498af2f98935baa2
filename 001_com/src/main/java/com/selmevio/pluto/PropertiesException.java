package com.selmevio.pluto;

/**
 * The base class for Properties problems
 */
public class PropertiesException extends PlutoException
{
  /**
   * Create an exception with the specified message and inner exception
   * @param message the message for this exception
   * @param cause the exception which caused this exception
   */
  public PropertiesException( final String message, final Throwable cause )
  {
    // Both the message and the underlying cause are passed to PlutoException.
    super(message,cause);
  }

  /**
   * Create an exception with the specified message
   * @param message the message for this exception
   */
  public PropertiesException( final String message )
  {
    // No cause is recorded here.
    super(message);
  }
}
