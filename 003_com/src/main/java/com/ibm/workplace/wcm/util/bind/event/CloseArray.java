/*
 * Unnamed event ending an array; sinking it calls closeArray on the sink.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;

import java.io.IOException;

public class CloseArray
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
        sink.closeArray(this);
    }

    public String toString()
    {
        return "CloseArray";
    }
}
