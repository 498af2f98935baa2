/*
 * Named element holding one Value. Sinking it calls simpleElement, and the sink reads the value
 * through getValue.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;

import java.io.IOException;

public class SimpleElement
    implements Simple
{
    private QualifiedName m_name;
    private Value m_value;

    public SimpleElement(QualifiedName name, Value value)
    {
        m_name = name;
        m_value = value;
    }

    public SimpleElement(String namespaceUri, String localName, Value value)
    {
        m_name = new QualifiedName(namespaceUri, localName);
        m_value = value;
    }
    
    public QualifiedName getName()
    {
        return m_name;
    }

    public Value getValue()
    {
        return m_value;
    }

    /**
     * Whether the element is CDATA depends on its value: a TextValue always is, a StringValue is
     * as it was built, and the other shown value types are not.
     */
    public boolean isCdata()
    {
        return m_value.isCdata();
    }

    public void sink(EventSink sink)
        throws BindException, IOException
    {
        sink.simpleElement(this);
    }

    public String toString()
    {
        return "SimpleElement{" + m_name + '}';
    }

}
