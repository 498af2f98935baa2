/*
 * Supplier of events read one at a time through hasNext, next and peek, together with the
 * ValueFormat that goes with them.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;

public interface EventSource
{
    boolean hasNext() 
        throws IOException;

    Event next()
        throws IOException;

    Event peek()
        throws IOException;

    ValueFormat getFormat();

    void dumpState();
}
