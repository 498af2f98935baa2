package com.selmevio.pluto;

/**
 * The base class for Property problems
 */
public abstract class PropertyException extends PlutoException
{
  /** The name of the property */
  private String m_propertyName;

  /**
   * Create an exception with the specified message and component
   * to indicated cause
   * @param propertyName the property caused this exception
   * @param message the message for this exception
   */
  public PropertyException( final String propertyName, final String message )
  {
    super(message);
    m_propertyName = propertyName;
  }

  /**
   * Create an exception with the specified property
   * @param propertyName the property caused this exception
   */
  public PropertyException( final String propertyName )
  {
    // No message is passed up, so getMessage reports only the property name.
    m_propertyName = propertyName;
  }

  /**
   * Return an appropriate message for this exception
   * @return the message
   */
  public String getMessage()
  {
    // For example, name "x" with message "bad" gives "Property: x, Reason: bad". Without a message
    // it gives "Property: x". A null name prints as "null".
    final String superMessage = super.getMessage();
    String result = "Property: " + getPropertyName();
    if( null != superMessage )
    {
      result += ", Reason: " + superMessage;
    }
    return result;
  }

  /**
   * Return the property name associated with this exception
   * @return the name of the offending property
   */
  public String getPropertyName()
  {
    return m_propertyName;
  }
}
