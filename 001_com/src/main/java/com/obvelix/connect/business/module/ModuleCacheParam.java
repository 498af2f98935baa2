package com.obvelix.connect.business.module;

import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.utils.ConnectResponseCacheParam;

import java.util.Date;

/**
 * This class contains the response cache parameters for a module.
 *
 */

public class ModuleCacheParam extends ConnectResponseCacheParam
{
    /**
     * Null when built with the default constructor, in which case canCache reports false.
     */
    private ModuleResponseCacheKey m_cacheKey = null;
    
    /**
     * Default Constructor
     */
    public ModuleCacheParam()
    {
    }
    
    /**
     * Create a cache param object with the required fields.
     * @param cache The cache object to store the response in
     * @param evictionTime The time when the response is to be evicted
     * @param cacheKey The cache key that identifies this response
     */
    public ModuleCacheParam( Cache cache,
                             Date evictionTime,
                             ModuleResponseCacheKey cacheKey )
    {
        super( cache, evictionTime );
        m_cacheKey = cacheKey;
    }
    
    /**
     * Create a cache param object with the required fields.
     * @param cacheParams The common cache params to store
     * @param cacheKey The cache key that identifies this response
     */
    public ModuleCacheParam( ConnectResponseCacheParam cacheParams,
                             ModuleResponseCacheKey cacheKey )
    {
        super( cacheParams );
        m_cacheKey = cacheKey;
    }
    
    /**
     * Gets the base cache key used to identify this request
     * @return The base cache key
     */
    public ModuleResponseCacheKey getCacheKey()
    {
        return m_cacheKey;
    }
    
    /**
     * Checks to see if the response should be saved to the cache element
     * @return True if cachable; false otherwise
     */
    public boolean canCache()
    {
        // Caching needs a cache, a key, and at least one key item. A key with an empty item list
        // is treated as not cacheable.
        return ( super.getCache() != null
                 && m_cacheKey != null
                 && m_cacheKey.getCacheKeyItems().size() != 0 );
    }
 
    /**
     * Serialize the data to string
     * @return The params in serialized form
     */
    @Override
    public String toString()
    {
        StringBuilder buff = new StringBuilder();
    
        buff.append( super.toString() );
    
        // Appends the key's own string form after the base fields, or "null" when no key is set,
        // and ends with a semicolon.
        buff.append( m_cacheKey );
        
        buff.append( ';' );
    
        return buff.toString();
    }
}
