package com.ibm.workplace.wcm.services.contexts;

/**
 * T is the implementing context type itself, so startContext returns that concrete type without a
 * cast.
 */
public interface Context<T extends Context<T>>
{

    /**
     * End the context to allow for any cleanup to occur
     */
    public void endContext();

    /**
     * Get an object cache in this context keyed by some key
     * 
     * @param key
     *            the key to look for in the cache.
     * @return the cached object, or null if none is cached under the key
     */
    public Object getCached(Object key);

    /**
     * Given an object cache in this context keyed by some key
     * 
     * @param key
     *            the key under which the object was cached.
     * @param object
     *            the object to cache.
     */
    public void cache(Object key, Object object);

    /**
     * Allocate a new context with a fresh map for cache for this context
     * 
     * @return the new context that with a fresh context cache
     */
    public T startContext();

}
