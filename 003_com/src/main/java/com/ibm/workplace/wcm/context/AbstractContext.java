/*
 * Caches values per thread in a weak-keyed map, and keeps each cached key strongly reachable until
 * the context ends. startContext must run before cache, because cache needs the lock list it
 * creates.
 */
package com.ibm.workplace.wcm.context;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Abstract base class that implements the context caching boilerplate code.
 */
public abstract class AbstractContext<T extends AbstractContext<T>> implements Context<T> {

    private final WeakHashMap<Object, Object> contextLocal = new WeakHashMap<Object, Object>();
    private ReferenceLock referenceLock;
    private final static ThreadLocal<WeakHashMap<Object, Object>> localContextReferences = new ThreadLocal<WeakHashMap<Object, Object>>() {
        protected WeakHashMap<Object, Object> initialValue() {
            return new WeakHashMap<Object, Object>();
        };
    };

    public Object getCached(Object key) {
        return localContextReferences.get().get(key);
    }

    public void cache(Object key, Object holder) {
        WeakHashMap<Object, Object> contextReferences = localContextReferences.get();
        // Adding the key to the lock list keeps it from being collected, so the weak entry
        // survives until endContext.
        contextReferences.put(referenceLock.lock(key), holder);
    }

    public T startContext() {
        referenceLock = new ReferenceLock();
        return createContext();
    }

    public void endContext() {
        // Clearing the list drops the strong references. Removing the thread-local means this
        // thread's next call gets a fresh empty map.
        referenceLock.clear();
        localContextReferences.remove();
    }

    public abstract T createContext();

    /**
     * Helper class to manage strong references in a context
     */
    private static class ReferenceLock {
        List<Object> locks = new ArrayList<Object>();

        public Object lock(Object o) {
            locks.add(o);
            return o;
        }

        public void clear() {
            locks.clear();
        }
    }

}
