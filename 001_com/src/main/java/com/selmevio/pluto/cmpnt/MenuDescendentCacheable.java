/*
 * Wraps a list of ids under a cache key so the caching framework can store and return it through
 * getCacheData.
 */
package com.selmevio.pluto.cmpnt;

import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.util.List;

/**
 * Cacheable object to store the descendent ids for any ID. 
 */
public class MenuDescendentCacheable<T> implements Cacheable
{

    private CacheData m_cacheData = new CacheData();
    
    private List<T> m_ids;
    
    public MenuDescendentCacheable( String key, List<T> ids )
    {
        m_cacheData.setKey( key );
        // The list is kept as passed, not copied, so later changes by the caller show through
        // getIds.
        m_ids = ids;
    }
    
    @Override
    public CacheData getCacheData()
    {
        return m_cacheData;
    }
    
    public List<T> getIds()
    {
        return m_ids;
    }

}
