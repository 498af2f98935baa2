package com.ibm.workplace.wcm.context;

/**
 * Base interface that defines what is necessary to cache objects within a context.
 * 
 * @param <T> the type of the context itself
 */
public interface Context<T extends Context<T>> {
    /**
     * Returns the context as type T; pair each call with endContext.
     */
    public T startContext();

    public void endContext();

    public Object getCached(Object key);

    public void cache(Object key, Object value);
}
