/*
 * Gets the cache manager registered in GlobalResources and checks that an LRU cache is keyed by
 * its id and that it holds, returns and drops entries.
 */
package com.ibm.workplace.util.cache;

import com.ibm.workplace.util.global.GlobalResources;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Caches handed out by the configured cache manager.
 */
public class CacheTest
{
    @Test
    public void cacheOfAnIdIsSharedAndKeepsEntries() throws Exception
    {
        CacheManager manager = (CacheManager) GlobalResources.getResource(CacheManager.LOOKUP_NAME);
        CacheObject cache = manager.getLeastRecentlyUsedCache("test.cache", 10);

        cache.put("k", "v");

        // A second request for the same id returns the first cache, even though it asks for a size
        // of 99 instead of 10.
        assertSame(cache, manager.getLeastRecentlyUsedCache("test.cache", 99));
        assertEquals("v", cache.get("k"));
        cache.remove("k");
        assertNull(cache.get("k"));
    }
}
