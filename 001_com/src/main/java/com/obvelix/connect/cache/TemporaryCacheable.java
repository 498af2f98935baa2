package com.obvelix.connect.cache;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * <p/>This class represents a generic object that's relative to no other cached objects. Generally used for the storage of
 * temporary Objects for a temporary amount of time.
 * </p> <p/>We need this class because to use the Cache system the object must be Cacheable and thus have a CacheData object.
 * This class wraps only a key and carries no dependencies on other cacheable objects.
 * </p>
 *
 */
public class TemporaryCacheable implements Cacheable {

    private static Logger s_log = WCMLogger.getLogger(TemporaryCacheable.class);
    private CacheData m_cacheData = new CacheData();

    public TemporaryCacheable(Object key) {
        // Only the key is set. This object holds no value and no dependent ids.
        m_cacheData.setKey(key);
    }

    public CacheData getCacheData() {
        return m_cacheData;
    }
}
