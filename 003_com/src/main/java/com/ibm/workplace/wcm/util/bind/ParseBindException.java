/*
 * Binding failure that records the element name, the expected type and the value text that could
 * not be parsed, along with the cause.
 */
package com.ibm.workplace.wcm.util.bind;

public class ParseBindException
    extends BindException
{

    private final QualifiedName m_name;
    private final Class<?> m_expectedType;
    private final String m_actualValue;
    
    public ParseBindException(QualifiedName p_name, Class<?> p_expectedType, String p_actualValue, Throwable p_cause)
    {
        super(p_cause);
        m_name = p_name;
        m_expectedType = p_expectedType;
        m_actualValue = p_actualValue;
    }
    
    public QualifiedName getName()
    {
        return m_name;
    }
    
    public Class<?> getExpectedType()
    {
       return m_expectedType;
    }
    
    public String getActualValue()
    {
        return m_actualValue;
    }
    

    /**
     * The message is rebuilt from the stored fields and leaves out the cause's message. For value
     * "abc" and expected Integer it ends "Expected class java.lang.Integer".
     */
    public String getMessage()
    {
        return "An error occured parsing '" + m_actualValue + "', within element " + m_name + ". Expected " + m_expectedType;
    }


}
