/*
 * Caches arbitrary values per context in a weak-keyed map, and also holds each cached key strongly
 * in a list. Entries therefore stay reachable until endContext clears that list, after which the
 * garbage collector may drop them.
 */
package com.ibm.workplace.wcm.services.contexts;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class AbstractContext<T extends AbstractContext<T>> implements Context<T>
{

    private static class ReferenceLock
    {
        List<Object> locks = new ArrayList<Object>();

        public Object lock(Object key)
        {
            // Each call appends, so caching the same key twice holds two strong references until
            // clear runs.
            locks.add(key);
            return key;
        }

        public void clear()
        {
            locks.clear();
        }
    }

    private WeakHashMap<Object, Object> contextLocal = new WeakHashMap<Object, Object>();

    private ReferenceLock contextLocalReferenceLock = new ReferenceLock();

    public Object getCached(Object key)
    {
        return this.contextLocal.get(key);
    }

    public void cache(Object key, Object value)
    {
        this.contextLocal.put(this.contextLocalReferenceLock.lock(key), value);
    }

    public T startContext()
    {
        return createContext();
    }

    public void endContext()
    {
        // Only the strong key references are released; the map itself is not emptied here.
        this.contextLocalReferenceLock.clear();
    }

    public abstract T createContext();

}
