package com.ibm.workplace.db.persist;

import java.util.EventObject;

/**
 * Tells a cache listener that the cached data it keeps has changed; the source is what
 * changed.
 */
public class CacheChangeEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    public CacheChangeEvent(Object source)
    {
        super(source);
    }
}
