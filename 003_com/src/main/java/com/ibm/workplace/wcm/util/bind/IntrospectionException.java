/*
 * Unchecked exception for introspection failures that can also carry the class and the property
 * being examined. That context is attached after construction through the setters, and getMessage
 * puts whichever parts are set in front of the superclass message.
 */
package com.ibm.workplace.wcm.util.bind;

import com.selmevio.util.SelmevioRuntimeException;

public class IntrospectionException
    extends SelmevioRuntimeException
{
    private Class m_type;
    private String m_propertyName;

    /**
     * Default constructor
     */
    public IntrospectionException()
    {
        super();
    }

    /**
     * Constructs an IntrospectionException object with the given Throwable cause.
     *
     * @param cause
     */
    public IntrospectionException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Constructs an IntrospectionException object with the given message.
     *
     * @param message
     */
    public IntrospectionException(String message)
    {
        super(message);
    }

    public IntrospectionException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public void setType(Class type)
    {
        m_type = type;
    }

    public void setPropertyName(String propertyName)
    {
        m_propertyName = propertyName;
    }

    /**
     * The order is fixed: type, then property, then base message. With type String, property name
     * and message "no getter" the result is "introspecting class java.lang.String: property name:
     * no getter"; with neither set it is just the base message.
     */
    public String getMessage()
    {
        StringBuilder builder = new StringBuilder();
        if (m_type != null) {
            builder.append("introspecting " + m_type + ": ");
        }
        if (m_propertyName != null) {
            builder.append("property " + m_propertyName + ": ");
        }
        builder.append(super.getMessage());
        return builder.toString();
    }
}
