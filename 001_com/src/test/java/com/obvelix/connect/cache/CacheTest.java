package com.obvelix.connect.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.cache.DistributedMap;
import com.obvelix.connect.business.Interpretor;
import com.obvelix.connect.business.module.ModuleResponseCacheKey;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A Cache stores cacheables in the application server's distributed map with their time to live.
 */
public class CacheTest
{
    /** A distributed map held in memory that keeps the time to live of each entry. */
    private static class MemoryMap extends HashMap implements DistributedMap
    {
        final Map<Object, Integer> m_timeToLive = new HashMap<Object, Integer>();

        public void setSharingPolicy(int sharingPolicy)
        {
        }

        public int getSharingPolicy()
        {
            return NOT_SHARED;
        }

        public Object put(Object key, Object value, int priority, int timeToLive, int sharingPolicy, Object[] dependencyIds)
        {
            m_timeToLive.put(key, Integer.valueOf(timeToLive));
            return put(key, value);
        }

        public void addAlias(Object key, Object[] aliasArray)
        {
        }

        public void invalidate(Object key, boolean waitOnInvalidation)
        {
            remove(key);
        }
    }

    @Test
    public void storesWithTimeToLiveAndDropsExpiredEntries()
    {
        MemoryMap map = new MemoryMap();
        Cache cache = new Cache("test", new CacheKeyEncoder(), map);

        // read-only mode writes without asking the transaction manager
        Cache.pushReadOnlyFlag(true);
        try
        {
            StringCacheable forever = new StringCacheable("a", "value a");
            cache.put(forever);
            assertSame(forever, cache.get("a"));
            assertEquals(Integer.valueOf(-1), map.m_timeToLive.get("a"));

            StringCacheable later = new StringCacheable("b", "value b");
            later.getCacheData().setExpiryDate(new Date(System.currentTimeMillis() + 90500));
            cache.put(later);
            assertTrue(cache.contains("b"));
            int seconds = map.m_timeToLive.get("b").intValue();
            assertTrue("whole seconds left: " + seconds, seconds == 90 || seconds == 89);

            // less than a second left still expires: a time to live of 0 would keep it for ever
            StringCacheable soon = new StringCacheable("c", "value c");
            soon.getCacheData().setExpiryDate(new Date(System.currentTimeMillis() + 900));
            cache.put(soon);
            assertEquals(Integer.valueOf(1), map.m_timeToLive.get("c"));

            // an entry that expired before it was cached replaces nothing and removes the old one
            StringCacheable expired = new StringCacheable("a", "old value a");
            expired.getCacheData().setExpiryDate(new Date(System.currentTimeMillis() - 1000));
            cache.put(expired);
            assertFalse(cache.contains("a"));
            assertNull(cache.get("a"));
        }
        finally
        {
            Cache.popReadOnlyFlag();
        }

        // without a transaction manager the transaction state is unknown: nothing is stored and
        // the entry already under the key is dropped
        cache.put(new StringCacheable("b", "new value b"));
        assertFalse(cache.contains("b"));
    }

    @Test
    public void responseKeyIgnoresCachingParameters()
    {
        ModuleResponseCacheKey key = new ModuleResponseCacheKey(
            Interpretor.queryStringParse("MOD=Web&PATH=/a&CACHE=SITE&EXPIRES=REL 1h"));
        ModuleResponseCacheKey same = new ModuleResponseCacheKey(Interpretor.queryStringParse("PATH=/a&MOD=Web"));
        ModuleResponseCacheKey other = new ModuleResponseCacheKey(Interpretor.queryStringParse("MOD=Web&PATH=/b"));
        assertEquals(same, key);
        assertEquals(same.hashCode(), key.hashCode());
        assertFalse(other.equals(key));
    }
}
