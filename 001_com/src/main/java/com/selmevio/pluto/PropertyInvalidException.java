package com.selmevio.pluto;

/**
 * Thrown when a property has an invalid value
 */
public class PropertyInvalidException extends PropertyException
{
  /**
   * Create an exception with the specified property name and message
   * @param propertyName the name of the offending property
   * @param message the message for this exception
   */
  public PropertyInvalidException( final String propertyName, final String message )
  {
    // PropertyException.getMessage appends this message after the property name.
    super(propertyName, message);
  }
}
