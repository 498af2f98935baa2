/*
 * Receiver of events. Each event's sink method calls back the one method here that matches its
 * kind, so an implementation learns the event type without casts or reflection. getFormat supplies
 * the ValueFormat that values and attributes adopt when they are sunk.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.util.Set;

public interface EventSink
{
    void namespaces(Set<Uri> namespaces)
        throws BindException, IOException;

    void defaultNamespace(Uri defaultNamespace)
        throws BindException, IOException;

    void simpleElement(Simple element)
        throws BindException, IOException;

    void attribute(Simple attr)
        throws BindException, IOException;

    void openComplex(Open complex)
        throws BindException, IOException;

    void closeComplex(Close complex)
        throws BindException, IOException;

    void openArray(Open array)
        throws BindException, IOException;

    void closeArray(Close array)
        throws BindException, IOException;

    void value(Value value)
        throws BindException, IOException;

    ValueFormat getFormat();

    void close()
        throws BindException, IOException;
}
