package com.selmevio.pluto;

/**
 * Thrown when a property is missing
 */
public class PropertyMissingException extends PropertyException
{
  /**
   * Create an exception with the specified property name
   * @param propertyName the name of the offending property
   */
  public PropertyMissingException( final String propertyName )
  {
    // With no reason, getMessage gives only "Property: " plus the name.
    super(propertyName);
  }
}
