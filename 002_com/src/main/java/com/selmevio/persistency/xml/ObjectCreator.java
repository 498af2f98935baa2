package com.selmevio.persistency.xml;

/**
 * Creates an empty instance of one registered class, ready to have its state set.
 */
public interface ObjectCreator
{
    public Object createObject();
}
