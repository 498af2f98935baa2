package com.ibm.workplace.util.cache;

/**
 * A cache handed out by the CacheManager: entries are kept under non-empty
 * string keys.
 */
public interface CacheObject
{
    /**
     * Adds or replaces the entry of the key.
     */
    public void put( final String key, final Object data );

    /**
     * Returns the entry of the key, or null when the cache holds none.
     */
    public Object get( final String key );

    public void remove( final String key );

    public void clear();
}
