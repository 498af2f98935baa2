/*
 * Event starting a named array; sinking it calls openArray on the sink. Its name is either given
 * ready made or built from a namespace URI and local name.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;

import java.io.IOException;

public class OpenArray
    implements Open
{
    private QualifiedName name;

    public OpenArray(QualifiedName name)
    {
        this.name = name;
    }
    
    /**
     * Builds the QualifiedName from the namespace URI and local name.
     */
    public OpenArray(String namespaceUri, String localName)
    {
        name = new QualifiedName(namespaceUri, localName);
    }

    public QualifiedName getName()
    {
        return name;
    }

    public void sink(EventSink sink)
        throws BindException, IOException
    {
        sink.openArray(this);
    }

    public String toString()
    {
        return "OpenArray{" + name + '}';
    }
}
