package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;

import java.io.IOException;

/**
 * Access to the actual "type" of an event is has
 * to be done through a reflection mechanism.  Since
 * this is inconvenient, a crude access is provided
 * by way of an event sink.
 *
 * When using the event sink implementation for various
 * types, the type that matches the argument is safe
 * to cast to and use.
 */
public interface Event
{
    /**
     * Double dispatch: each event calls the EventSink method that matches its own type.
     */
    void sink(EventSink sink)
        throws BindException, IOException;
}
