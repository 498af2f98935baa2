package com.obvelix.connect.cache;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p/>Encapsulates Session Cacheable objects (ie those keyed by session id). This cache is backed by a DistributedMap
 * looked up via JNDI and extends Cache to provide a supportive unique key indexed and auto-managed cache
 * entry that provides a semi-efficient path for flushing Session cache entries - in order not to flush the entire DistributedMap
 * on encountering a given session expiry event. </p>
 */
public class SessionCache extends Cache {

    private static final Logger s_log = WCMLogger.getLogger(SessionCache.class);

    // JNDI lookup name for session cache's backing dynamic cache.
    private static final String JNDI_NAME = WCMConfig.getString("session_cache_jndi");

    // Backing DistributedMap. Besides the cached entries it holds the
    // SessionKeys entry listing the keys of all entries created for
    // a given session.
    private static final DistributedMap s_sessionDynamicMap = CacheUtils.lookupDistributedMap(JNDI_NAME);

    // Cache key of the SessionKeys entry.
    private static final String KEY_ALL_SESSION_KEYS = "wcm_all_session_keys";

    // instantiate SessionCache with keys encoded into the given namespace.
    public SessionCache(String namespace) {
        // Every SessionCache shares the one static backing map. The NamespaceEncoder keeps each
        // namespace's keys apart inside it.
        super(JNDI_NAME, new NamespaceEncoder(namespace), s_sessionDynamicMap);
        // Calls super.put so the index is stored without listing its own key. put, remove and
        // flush skip key tracking whenever this index entry is not found.
        super.put(new SessionKeys()); // update this session's SessionKeys cache object.
    }

    /**
     * Puts the cacheable object to the cache and adds the cacheable object key to this Sessions SessionKeys cache object (ie
     * enables auto-flush to work by allowing the cache to expire all keys registered to a given session).
     *
     * @param c the cacheable object to store.
     */
    public void put(Cacheable c) {

        super.put(c);
        Object key = c.getCacheData().getKey();
        SessionKeys sk = (SessionKeys) get(KEY_ALL_SESSION_KEYS);

        // The index is written back only when the key is new, not on every put.
        if (sk != null && !sk.contains(key)) {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "Adding key " + key + " to this Session KeyMap");
            sk.add(key);
            // Store the changed index again so the backing map holds the new key list.
            super.put(sk);
        }
    }

    /**
     * Removes the cached object from the cache and from this Sessions SessionKeys cache object.
     *
     * @param key the cache key to remove from the cache.
     */
    public void remove(Object key) {
        // The entry is removed even when no index is found.
        super.remove(key);
        SessionKeys sk = (SessionKeys) get(KEY_ALL_SESSION_KEYS);
        if (sk != null) {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "Removing key " + key + " from this Session KeyMap");
            sk.m_keys.remove(key);
            super.put(sk);
        }
    }

    /**
     * Overrides Cache.flush() with an expire based on this instances Session KeyMap
     */
    public final void flush() {

        if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "Flushing Session cache");
        SessionKeys sk = (SessionKeys) get(KEY_ALL_SESSION_KEYS);

        if (sk != null) {
            // keys() hands out the raw HashSet iterator. The lock stops the synchronized add,
            // clear, remove and contains from changing the set during iteration.
            synchronized (sk) {

                for (Iterator it = sk.keys(); it.hasNext();) {
                    Object k = it.next();
                    if (s_log.isLoggable(Level.FINER))
                        s_log.log(Level.FINER, "Removing key " + k + " from cache");
                    // Uses super.remove so the index is not rewritten for each key.
                    super.remove(k);
                }

                sk.clear();
                // If get later finds no index, subsequent puts are not tracked.
                super.remove(sk.getKey());
            }
        }
    }

    /**
     * Encapsulates the list of cache keys added to this Session and cached within the cache - for the useful purpose of expiring
     * all entries for a given session.
     */
    private static class SessionKeys extends CacheData implements Cacheable, Serializable {

        HashSet m_keys = new HashSet();

        SessionKeys() {
            // Every instance uses the same raw key. The encoder places it in this cache's
            // namespace.
            setKey(KEY_ALL_SESSION_KEYS);
        }

        public CacheData getCacheData() {
            return this;
        }

        public synchronized void add(Object key) {
            m_keys.add(key);
        }

        Iterator keys() {
            return m_keys.iterator();
        }

        synchronized void clear() {
            m_keys.clear();
        }

        synchronized void remove(Object key) {
            m_keys.remove(key);
        }

        synchronized boolean contains(Object key) {
            return m_keys.contains(key);
        }
    }
}
