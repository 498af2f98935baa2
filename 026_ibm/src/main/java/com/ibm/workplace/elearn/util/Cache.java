package com.ibm.workplace.elearn.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A map of objects by key, shared between threads. Entries stay until replaced.
 */
public class Cache
{
    private Map mObjects = new HashMap();

    public Cache()
    {
    }

    public synchronized void add(String key, Object value)
    {
        mObjects.put(key, value);
    }

    /**
     * @return the object added under the key, or null
     */
    public synchronized Object getObject(String key)
    {
        return mObjects.get(key);
    }
}
