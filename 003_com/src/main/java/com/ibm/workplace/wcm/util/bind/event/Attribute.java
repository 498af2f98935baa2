/*
 * Pairs a qualified name with a Value. When sunk, it hands the sink's format to that value and
 * then reports itself through sink.attribute.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;

import java.io.IOException;

public class Attribute
    implements Simple
{
    private QualifiedName m_name;
    private Value m_value;

    public Attribute(QualifiedName name, Value value)
    {
        m_name = name;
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

    public boolean isCdata()
    {
        return false;
    }

    public void sink(EventSink sink)
        throws BindException, IOException
    {
        // The sink receives the attribute rather than a separate value event, so the value's
        // format has to be set here.
        m_value.setFormat(sink.getFormat());
        sink.attribute(this);
    }
}
