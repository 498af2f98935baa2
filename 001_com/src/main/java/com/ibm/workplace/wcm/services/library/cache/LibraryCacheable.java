package com.ibm.workplace.wcm.services.library.cache;

import com.ibm.workplace.wcm.services.library.Library;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.util.Set;

/**
 * Wrapper class for the library cache.
 *
 */
public class LibraryCacheable implements Cacheable {

    /**
     * Holds the key, aliases and expiry that the cache uses to store and find this entry.
     */
    private CacheData m_cacheData = new CacheData();
    private Library m_library;

    /**
     * Construct a new Library cacheable.
     * @param id id to cache by
     * @param aliases cache aliases for the library
     * @param library library to cache
     */
    public LibraryCacheable(String id, Set aliases, Library library) {
        // The library is held by reference, and the key is the encoded ID built by LibraryCache.
        m_library = library;
        m_cacheData.setKey(id);
        m_cacheData.setAliases(aliases);
        // No expiry date is set on library entries.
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
     * Get library for this cacheable.
     * @return library
     */
    public Library getLibrary() {
        return m_library;
    }
}
