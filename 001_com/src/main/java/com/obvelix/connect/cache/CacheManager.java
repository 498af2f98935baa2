package com.obvelix.connect.cache;

import com.obvelix.connect.utils.ConnectHash;

/**
 * <p>
 * Class for accessing registered caches
 * </p>
 */
public class CacheManager
{

    // Reference to the caches
    private ConnectHash m_registeredCaches = new ConnectHash();

    /**
     * <p>
     * Hook that lets one to register a cache for server wide access.
     * </p>
     */
    public void registerCache( String name, Cache cache )
    {
        // Names are always added as Strings, which listRegisteredCaches relies on.
        m_registeredCaches.put( name, cache );
    }



    /**
     * <p>
     * Returns a cache with the specified name.
     * </p>
     *
     * @param name Name with which the cache was registered.
     *
     * @return Return a Cache registered under name <code>name</code> or null.
     */
    public Cache getCache( String name )
    {
        return (Cache) m_registeredCaches.get( name );
    }



    /**
     * <p>
     * Returns a list of registered cache names.
     * </p>
     *
     * @return A list of registered cache names, each cast as a <code>String</code>.
     */
    @SuppressWarnings("rawtypes")
    public String[] listRegisteredCaches()
    {
        // Each key must be a String to fit the String[] passed to toArray.
        return (String[])m_registeredCaches.keySet().toArray( new String[m_registeredCaches.size()] );
    }



    /**
     * <p>
     * Removes the specified cache.
     * </p>
     *
     * @param name Name of the cache to remove.
     */
    public void unregisterCache( String name )
    {
        m_registeredCaches.remove( name );
    }
}
