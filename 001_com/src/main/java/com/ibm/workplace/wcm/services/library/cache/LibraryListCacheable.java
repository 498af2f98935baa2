package com.ibm.workplace.wcm.services.library.cache;

import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.util.List;
import java.util.Set;

/**
 * Wrapper class for the libraries-by-parent cache.
 *
 */
public class LibraryListCacheable implements Cacheable {

    /**
     * Holds the key, aliases and expiry that the cache uses to store and find this entry.
     */
    private CacheData m_cacheData = new CacheData();
    private List<String> m_list;

    /**
     * Construct a new LibraryList cacheable.
     * @param id id to cache by
     * @param aliases set of cache aliases for the cached library id list
     * @param list list containing the library ids to cache
     */
    public LibraryListCacheable(String id, Set<String> aliases, List<String> list) {
        // The list is held by reference, so getLibraryIds returns the same list that LibraryCache
        // changes in place.
        m_list = list;
        m_cacheData.setAliases(aliases);
        m_cacheData.setKey(id);
        // No expiry date is set on parent list entries.
        m_cacheData.setExpiryDate(null);
    }

    /**
     * Get this cacheable's cache data.
     * @return cache data for this cache entry
     */
    @Override
    public CacheData getCacheData() {
        return m_cacheData;
    }

    /**
     * Get list of library ids for this cacheable.
     * @return list of library ids
     */
    public List<String> getLibraryIds() {
        return m_list;
    }
}
