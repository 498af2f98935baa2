package com.obvelix.connect.cache;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Set;
import java.util.logging.Logger;

/**
 * <p/>This class represents a string value. An obvious need; however, the relativity of the Value's validity to other cache
 * entries provides the fine grained flexibility we desire from the Cache system.
 * </p>
 *
 */
public class StringCacheable implements Cacheable {

    private static Logger s_log = WCMLogger.getLogger(StringCacheable.class);
    private CacheData m_cacheData = new CacheData();
    String m_value;

    public StringCacheable(String key, String value) {
        // This constructor sets no dependent ids.
        m_cacheData.setKey(key);
        m_value = value;
    }

    public StringCacheable(String key, String value, String dependentId) {
        m_cacheData.setKey(key);
        // The single dependent id is wrapped in a one-element array.
        m_cacheData.setDependentIds(new Object[]{dependentId});
        m_value = value;
    }

    public StringCacheable(String key, String value, Set dependentIds) {
        m_cacheData.setKey(key);
        // dependentIds must not be null. The array order follows the set's iteration order.
        m_cacheData.setDependentIds(dependentIds.toArray());
        m_value = value;
    }

    public CacheData getCacheData() {
        return m_cacheData;
    }

    public String getValue() {
        return m_value;
    }
}
