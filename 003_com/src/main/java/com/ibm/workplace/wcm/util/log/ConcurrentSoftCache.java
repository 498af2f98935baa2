/*
 * Caches values behind soft references so the garbage collector may reclaim them under memory
 * pressure. Each collected value's reference lands on m_queue, and every put, get and remove first
 * drains that queue, deleting the matching map entries by their stored keys. get returns null both
 * for an unknown key and for a value already collected.
 */
package com.ibm.workplace.wcm.util.log;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ConcurrentSoftCache<K, V>
{
    private ConcurrentMap<K, CacheEntry<K, V>> m_map = new ConcurrentHashMap<K, CacheEntry<K, V>>();

    private ReferenceQueue<V> m_queue = new ReferenceQueue<V>();

    public void put(K key, V value)
    {
        removeGarbageCollectedEntries();
        CacheEntry<K, V> entry = new CacheEntry<K, V>(key, value, m_queue);
        m_map.put(key, entry);
    }

    public V get(K key)
    {
        V value = null;
        removeGarbageCollectedEntries();
        CacheEntry<K, V> entry = m_map.get(key);
        if (entry != null)
        {
            value = entry.get();
        }
        return value;
    }

    public void remove(K key)
    {
        removeGarbageCollectedEntries();
        m_map.remove(key);
    }

    private void removeGarbageCollectedEntries()
    {
        CacheEntry<K, V> entry = null;
        while ((entry = poll()) != null)
        {
            m_map.remove(entry.getKey());
        }
    }

    private CacheEntry<K, V> poll()
    {
        // Only CacheEntry references are registered with m_queue, so the cast holds.
        @SuppressWarnings("unchecked")
        CacheEntry<K, V> entry = (CacheEntry<K, V>) m_queue.poll();
        return entry;
    }

    private static class CacheEntry<K, V> extends SoftReference<V>
    {
        /**
         * Kept strongly so the entry can still be found and removed after its value is cleared.
         */
        private K m_key;

        public CacheEntry(K key, V obj, ReferenceQueue<? super V> queue)
        {
            super(obj, queue);
            m_key = key;
        }

        public K getKey()
        {
            return m_key;
        }
    }
}
