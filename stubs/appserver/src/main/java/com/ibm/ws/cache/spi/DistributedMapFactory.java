/* Stand-in for the application server's dynamic cache map factory: one in-memory map a name, holding at
   most the entries given by the property com.ibm.ws.cache.CacheConfig.cacheSize (least recently used go first). */
package com.ibm.ws.cache.spi;

import com.ibm.websphere.cache.DistributedMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class DistributedMapFactory {
    private static final Map maps = new HashMap();

    public static synchronized DistributedMap getMap(String name, Properties properties) {
        DistributedMap map = (DistributedMap) maps.get(name);
        if (map == null) {
            map = new LocalMap(Integer.parseInt(properties.getProperty("com.ibm.ws.cache.CacheConfig.cacheSize", "2000")));
            maps.put(name, map);
        }
        return map;
    }

    private static class LocalMap extends LinkedHashMap implements DistributedMap {
        private final int maxSize;
        private final Map expiries = new HashMap();
        private final Map aliases = new HashMap();
        private int sharingPolicy = NOT_SHARED;

        LocalMap(int maxSize) {
            super(16, 0.75f, true);
            this.maxSize = maxSize;
        }

        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > maxSize;
        }

        /**
         * The policy is only stored and entries never leave this process, whereas the product's
         * map replicates entries to other servers under a shared policy.
         */
        public void setSharingPolicy(int sharingPolicy) {
            this.sharingPolicy = sharingPolicy;
        }

        public int getSharingPolicy() {
            return sharingPolicy;
        }

        /** Stores the value; a positive time to live (seconds) makes it expire. */
        public synchronized Object put(Object key, Object value, int priority, int timeToLive, int sharingPolicy,
                                       Object[] dependencyIds) {
            // Priority, sharing policy and dependency ids are ignored here, whereas the product's
            // map records dependency ids so that invalidate can drop entries by one.
            Object old = super.put(key, value);
            if (timeToLive > 0)
                expiries.put(key, new Long(System.currentTimeMillis() + timeToLive * 1000L));
            else
                expiries.remove(key);
            return old;
        }

        public synchronized Object get(Object key) {
            Object real = aliases.containsKey(key) ? aliases.get(key) : key;
            Long expiry = (Long) expiries.get(real);
            if (expiry != null && expiry.longValue() <= System.currentTimeMillis()) {
                invalidate(real, false);
                return null;
            }
            return super.get(real);
        }

        public synchronized void addAlias(Object key, Object[] aliasArray) {
            for (int i = 0; i < aliasArray.length; i++)
                aliases.put(aliasArray[i], key);
        }

        public synchronized void invalidate(Object key, boolean waitOnInvalidation) {
            remove(key);
            expiries.remove(key);
            aliases.values().removeAll(java.util.Collections.singleton(key));
        }
    }
}
