/*
 * Unnamed event ending a complex structure; sinking it calls closeComplex on the sink.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;

import java.io.IOException;

public class CloseComplex
    implements Close
{
    /**
     * Close events carry no name, so this always returns null.
     */
    public QualifiedName getName()
    {
        return null;
    }

    public void sink(EventSink sink)
        throws BindException, IOException
    {
        sink.closeComplex(this);
    }

    public String toString()
    {
        return "CloseComplex";
    }
}
