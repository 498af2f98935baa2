package com.ibm.workplace.wcm.cache;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A map holding a limited number of entries, evicting the least recently used one when full.
 */
public class LRUCache<X,Y> implements Map<X,Y>
{

    private final static Logger s_log = WCMLogger.getLogger(LRUCache.class);
    
    
    private int m_size;
    private int m_maxsize;
    /**
     * m_hash finds entries by key. The doubly linked list from m_head to m_tail keeps them in
     * usage order, with the most recent at the head. m_size must equal the number of linked
     * entries.
     */
    private Map<X,CacheEntry<X,Y>> m_hash;
    private CacheEntry<X,Y> m_head = null;
    private CacheEntry<X,Y> m_tail = null;

    /**
     * @see java.util.Map#isEmpty()
     */
    public boolean isEmpty()
    {
        // Emptiness is judged by the list, not by m_size.
        return m_head == null;
    }

    public synchronized Set<X> keySet()
    {
        return m_hash.keySet();
    }

    /**
     * Creates a cache holding at most 10 entries.
     */
    public LRUCache()
    {
        this(10);
    }

    /**
     * @param maxSize the maximum number of entries allowed in this cache
     */
    public LRUCache(int maxSize)
    {
        m_maxsize = maxSize;
        m_size = 0;
        // Sized to maxSize because the map holds at most maxSize entries, plus one briefly during
        // a put.
        m_hash = new HashMap<X,CacheEntry<X,Y>>(maxSize);
    }

    /**
     * Returns all cache entries in the cache
     * @return  all cache entries in the cache
     */
    public synchronized Iterator<CacheEntry<X,Y>> elements()
    {
        // Add all of the objects to the list.
        List<CacheEntry<X,Y>> l = new ArrayList<CacheEntry<X,Y>>(m_size);
        for (CacheEntry<X,Y> e = m_head; e != null; e = e.m_next)
        {
            l.add(e);
        }

        // Return the iterator.
        return l.iterator();
    }

    /**
     * Returns all values in the cache
     * @return  all values in the cache
     */
    public synchronized Collection<Y> values()
    {
        // Add all of the objects to the list.
        List<Y> l = new ArrayList<Y>(m_size);
        for (CacheEntry<X,Y> e = m_head, n; e != null; e = n)
        {
            n = e.m_next;
            l.add(getEntryReference(e));
        }
        
        // Return the list.
        return l;
    }

    /**
     * Returm an object if it is in the cache already. Otherwise return null.
     * @param key
     * @return  an object if it is in the cache already. Otherwise return null.
     */
    public synchronized Y get(Object key)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering("LRUCache", "get", key);

        // Get the entry.
        CacheEntry<X,Y> entry = m_hash.get(key);

        // If the entry was not found, then return null (a cache miss).
        if (entry == null)
        {
            return null;
        }

        // Once you have an entry record where it is in the cache. If only one
        // item is in the cache, then
        // this is both the head and the tail and there is no ordering to be
        // done
        if (entry == m_tail && entry == m_head)
            return getEntryReference(entry);

        // If the last entry was returned, then prune it off the queue and
        // replace it.
        if (entry == m_tail)
        {
            // When the entry is the tail, the tail moves back one step before the entry goes to
            // the head. entry.m_next is already null, so the unlinking below stays consistent.
            m_tail = entry.m_previous;
            m_tail.m_next = null;
        }

        if (entry != m_head)
        {

            // if entries are not connected directly remove the connections.
            if (entry.m_previous != null)
            {
                entry.m_previous.m_next = entry.m_next;
            }
            if (entry.m_next != null)
            {
                entry.m_next.m_previous = entry.m_previous;
            }

            // move the entry to the top of the list.
            entry.m_next = m_head;
            // The entry is relinked at the head: the old head points back to it, and it has no
            // predecessor.
            m_head.m_previous = entry;
            entry.m_previous = null;
            m_head = entry;
        }
        // getEntryReference removes the entry when its value is null, so a key stored with null
        // reads as a miss and is then gone.
        Y ret = getEntryReference(entry);
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting("LRUCache", "get", ret);
        return ret;
    }

    /**
     * Add a new entry to the cache.
     * @param key
     * @param o
     * @return the previously existing object if there was one, otherwise null
     */
    public synchronized Y put(X key, Y o)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering("LRUCache", "put", "Adding: " + o + ", with key: " + key);

        // If we are replacing an existing key, then return the one being
        // replaced otherwise null.
        CacheEntry<X,Y> old = m_hash.get(key);
        Y ret = null;
        if (old != null)
        {
            ret = old.getValue();
            // Removing the old entry first keeps m_size from counting the key twice. The
            // replacement then goes to the head as the most recently used entry.
            remove(key);
        }

        // create the new entry and push it to the head.
        CacheEntry<X,Y> entry = new CacheEntry<X,Y>(key, o);
        m_hash.put(key, entry);
        entry.m_next = m_head;
        if (m_head != null)
            m_head.m_previous = entry;
        m_head = entry;
        if (m_tail == null)
            m_tail = entry;
        // Exceeding the limit by one evicts the tail. For example, with maxsize 50 the 51st
        // distinct key drops the least recently used entry. Each put evicts at most one entry.
        m_size++;

        // if its full then pull the last entry out of the list
        if (m_size > m_maxsize)
            remove(m_tail.m_key);

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting("LRUCache", "put", ret);

        return ret;
    }

    /**
     * Remove an object from the cache and return it.
     * @param key
     * @return the object from the cache
     */
    public synchronized Y remove(Object key)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering("LRUCache", "remove", key);
        
        Object value = null;
        CacheEntry<X,Y> entry = m_hash.remove(key);
        if(entry == null)
            return null;
        
        m_size--;

        // if you tail and the head are the same then just
        // clear the cache.
        if (entry == m_tail && entry == m_head)
        {
            m_tail = m_head = null;
            // Reset explicitly so removing the only entry always leaves an empty cache with a size
            // of zero.
            m_size = 0; // safety
            value = entry.getValue();
            entry.m_next = entry.m_previous = null;
            entry.clear();
            return (Y)value;
        }

        // if you are the tail then
        if (entry == m_tail)
        {
            m_tail = entry.m_previous;
            if(m_tail != null)
                m_tail.m_next = null;
        }
        else if (entry.m_previous != null)
        {
            entry.m_previous.m_next = entry.m_next;
        }

        // if you are the head then
        if (entry == m_head)
        {
            m_head = entry.m_next;
            if(m_head != null)
                m_head.m_previous = null;
        }
        else if (entry.m_next != null)
        {
            entry.m_next.m_previous = entry.m_previous;
        }

        value = entry.getValue();
        entry.m_next = entry.m_previous = null;
        // Clearing drops the key, value and links, so an entry reference held elsewhere, such as
        // one from elements(), reads null afterwards.
        entry.clear();

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting("LRUCache", "remove", value);
        return (Y)value;
    }

    /**
     * Set the maximum size for the LRUCache
     * @param maxsize
     */
    public void setMaxSize(int maxsize)
    {
        // Only later puts enforce the new limit, one eviction per put, so lowering the limit does
        // not shrink the cache at once.
        m_maxsize = maxsize;
    }

    /**
     * The number of cache entries.
     * @return the number of cache entries
     */
    public int size()
    {
        return m_size;
    }

    /**
     * Flush the cache's entries.
     * @see java.util.Map#clear()
     */
    public synchronized void clear()
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering("LRUCache", "clear");
        m_hash.clear();
        m_tail = m_head = null;
        m_size = 0;
    }

    /**
     * @see java.util.Map#containsValue(java.lang.Object)
     */
    public synchronized boolean containsValue(Object value)
    {
        for (CacheEntry<X,Y> e = m_head; e != null; e = e.m_next)
        {
            Object v = e.getValue();
            if (value == null ? v == null : value.equals(v))
                return true;
        }
        return false;
    }


    /**
     * @see java.util.Map#containsKey(java.lang.Object)
     */
    public synchronized boolean containsKey(Object key)
    {
        return m_hash.containsKey(key);
    }

    /**
     * Not supported.
     * @see java.util.Map#entrySet()
     */
    public Set<java.util.Map.Entry<X,Y>> entrySet()
    {
        // keySet, values and elements are offered instead. keySet returns the backing map's live
        // key set.
        throw new UnsupportedOperationException();
    }

    /**
     * Adds all entries from the given map into this one.
     * 
     * @param m the map whose elements to add.
     */
    public void putAll(Map m)
    {
        // Each put takes the lock separately, so puts from other threads can interleave. Passing
        // another LRUCache throws, because its entrySet is unsupported.
        Iterator it = m.entrySet().iterator();
        while (it.hasNext())
        {
            @SuppressWarnings("unchecked")
            Map.Entry<X,Y> entry = (Map.Entry<X, Y>)it.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Empties the cache. (Yes, its the same as {@link #clear()}.)
     */
    public void flush()
    {
        clear();
    }

    /*
     * An entry of the doubly linked list holding the cached values in usage order.
     */
    public class CacheEntry<X,Y>
    {

        private CacheEntry<X,Y> m_previous = null;
        private CacheEntry<X,Y> m_next = null;
        private X m_key = null;
        private Y m_value = null;

        public CacheEntry(X key, Y value)
        {
            m_value = value;
            m_key = key;
        }

        /**
         * Pulls this entry out of the cache
         */
        public void removeFromCache()
        {
            if (s_log.isLoggable(Level.FINER))
                s_log.entering("LRUCache$CacheEntry", "removeFromCache", m_key);

            // call the parent remove method.
            LRUCache.this.remove(m_key);
        }

        /**
         * Returns the value of this entry
         * @return the value of this entry
         */
        public Y getValue()
        {
            return m_value;
        }

        /**
         * Erase all the object's internals.
         */
        public void clear()
        {
            m_key = null;
            m_value = null;
            m_next = null;
            m_previous = null;
        }

        /**
         * Returns a string description of this object.
         */
        public String toString()
        {
            return m_key + ":" + m_value;
        }

    }

    /*
     * Returns the value of the entry, removing the entry from the cache if the value is null.
     */
    private Y getEntryReference(CacheEntry<X,Y> e)
    {
        // Get the value.
        Object value = e.getValue();

        // If it is null, then the entry was removed.
        if (value == null)
            remove(e.m_key);

        // Return the value.
        return (Y)value;
    }

    /**
     * Returns a string description of this object.
     */
    public synchronized String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (CacheEntry<X,Y> e = m_head; e != null; e = e.m_next)
        {
            sb.append(e + "; ");
        }
        sb.append("]");
        sb.append("(" + m_size + ")");
        return sb.toString();
    }

}
