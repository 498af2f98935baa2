package com.selmevio.persistency.xml;

/**
 * Told of each object the XML converter writes, before it is written.
 */
public interface XMLConverterListener
{
    public void handleObject(Object obj);
}
