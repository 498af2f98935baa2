/*
 * Adapts a DistributedMap with String keys to java.util.Map over arbitrary keys: each key goes
 * through the CacheKeyEncoder and its toString() becomes the map key, while keySet decodes those
 * strings back. size, isEmpty, values, containsValue and entrySet are all built by walking keySet,
 * with one get per key where values are needed. put stores only when the transaction status is
 * neither 0 nor 5 and otherwise invalidates the key. When no map is supplied or found by JNDI, a
 * NullDistributedMap takes its place.
 */
package com.obvelix.connect.cache;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.transaction.DefaultTransactionManager;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Map implementation backed by a {@link DistributedMap}, with keys encoded by a {@link CacheKeyEncoder}.
 * 
 */
public class CachedMap implements java.util.Map
{

	private static final Logger s_logger = WCMLogger.getLogger(CachedMap.class);

    /**
     * Never null: both constructors substitute a NullDistributedMap.
     */
    private final DistributedMap m_distributedMap;
    private final CacheKeyEncoder m_keyEncoder;
    private final String m_jndi;

    public CachedMap(final String jndiName, final CacheKeyEncoder cacheKeyEncoder)
    {
        // A null encoder is rejected before the JNDI lookup runs.
        if (cacheKeyEncoder == null)
        {
            throw new IllegalArgumentException();
        }
        m_keyEncoder = cacheKeyEncoder;
        m_jndi = jndiName;

        // lookupDistributedMap returns null for a null or empty name or a failed lookup, and
        // throws RuntimeException only if the InitialContext cannot be created.
        DistributedMap distributedMap = CacheUtils.lookupDistributedMap(jndiName);
        if (distributedMap == null)
        {
            distributedMap = new NullDistributedMap();
        }
        m_distributedMap = distributedMap;
    }

    public CachedMap(final String jndiName, final CacheKeyEncoder cacheKeyEncoder, final DistributedMap map)
    {
        if (cacheKeyEncoder == null)
        {
            throw new IllegalArgumentException();
        }
        m_keyEncoder = cacheKeyEncoder;
        m_jndi = jndiName;

        if (map == null)
        {
            m_distributedMap = new NullDistributedMap();
        }
        else
        {
        	m_distributedMap = map;
        }
    }
    
    /**
     * Package-private so Cache.put can call the six-argument put with expiry and dependencies
     * directly.
     */
    DistributedMap getDistributedMap()
    {
    	return m_distributedMap;
    }
    
    CacheKeyEncoder getKeyEncoder()
    {
    	return m_keyEncoder;
    }

    /*(non-Javadoc)
     * @see java.util.Map#size()
     */
    public int size()
    {
        // Builds a full decoded key set on each call, so size and isEmpty cost a pass over every
        // key.
        return keySet().size();
    }

    /*(non-Javadoc)
     * @see java.util.Map#isEmpty()
     */
    public boolean isEmpty()
    {
        return keySet().isEmpty();
    }

    /*(non-Javadoc)
     * @see java.util.Map#containsKey(java.lang.Object)
     */
    public boolean containsKey(final Object key)
    {
        if (key == null)
        {
            throw new IllegalArgumentException();
        }

        final Object encodedObject = m_keyEncoder.encode(key);
        // Keys whose encoded forms print the same string share one entry; for example two distinct
        // TreeSets holding a and b both map to "[a, b]".
        return m_distributedMap.containsKey(encodedObject.toString());
    }

    /* (non-Javadoc)
     * @see java.util.Map#containsValue(java.lang.Object)
     */
    public boolean containsValue(Object o)
    {
        // Fetches every value, one get per key, before searching.
        return values().contains(o);
    }

    /* (non-Javadoc)
     * @see java.util.Map#get(java.lang.Object)
     */
    public Object get(Object key)
    {
        if (key == null)
        {
            throw new IllegalArgumentException();
        }
        Object encodedKey = m_keyEncoder.encode(key);
        return m_distributedMap.get(encodedKey.toString());
    }

    /* (non-Javadoc)
     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
     * 
     * While a transaction is active nothing is put; the key is removed instead.
     */
    public Object put(Object rawKey, Object value)
    {
        if (rawKey == null)
        {
            throw new IllegalArgumentException();
        }
        Object encodedKey = m_keyEncoder.encode(rawKey);
        String key = encodedKey.toString();
        
        // get the status of the current transaction
        final int status = DefaultTransactionManager.getStatus();
        
        // if transaction is not active
        if (status != 0 &&
        		status != 5)
        {
            // Returns whatever the DistributedMap returns as the previous value.
            return m_distributedMap.put(key, value);
        }
        else
        {
            // The raw key is passed on so remove encodes it itself; this branch always returns
            // null.
            return remove(rawKey);
        }
    }
    
    /*(non-Javadoc)
     * @see java.util.Map#remove(java.lang.Object)
     */
    public Object remove(Object key)
    {
    	// need to remove the object for the given key
    	if (key != null)
    	{
    		Object encodedString = m_keyEncoder.encode(key);
    		if(s_logger.isLoggable(Level.FINER))
    			s_logger.log(Level.FINER, "Removing object with key " + encodedString + " from Cache " + m_jndi);
    		// Invalidation uses the encoded key's string, the same form get and put use to address
    		// entries.
    		m_distributedMap.invalidate(encodedString.toString(), true);
    	}
        // Always null, whether or not an entry existed.
        return null;
    }

    /* (non-Javadoc)
     * @see java.util.Map#putAll(java.util.Map)
     */
    public void putAll(Map map)
    {
        // Each entry goes through put, so while the status is 0 or 5 every key is removed instead
        // of stored.
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    /* (non-Javadoc)
     * @see java.util.Map#clear()
     */
    public void clear()
    {
        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.log(Level.FINER, "Clearing Cache " + m_jndi);
        }
        m_distributedMap.clear();
        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.log(Level.FINER, "Finished Clearing Cache " + m_jndi);
        }
    }

    /* (non-Javadoc)
     * @see java.util.Map#keySet()
     */
    public Set keySet()
    {
        Set keySet = new HashSet();
        Set cachedKeySet = m_distributedMap.keySet();
        Object rawKey = null;

        for (Iterator iterator = cachedKeySet.iterator(); iterator.hasNext();)
        {
            Object encodedKey = iterator.next();
            // With the default encoder, decode returns the stored string, so a TreeSet key [a, b]
            // comes back as the String "[a, b]"; get on that string still finds the entry because
            // encoding it gives the same string.
            rawKey = m_keyEncoder.decode(encodedKey);
            keySet.add(rawKey);
        }
        // A snapshot: later cache changes are not reflected and the set cannot be changed.
        return Collections.unmodifiableSet(keySet);
    }

    /* (non-Javadoc)
     * @see java.util.Map#values()
     */
    public Collection values()
    {
        List values = new LinkedList();
        for (Iterator iterator = keySet().iterator(); iterator.hasNext();)
        {
            Object key = iterator.next();
            // A key invalidated or expired between keySet and get contributes null.
            values.add(get(key));
        }
        return Collections.unmodifiableCollection(values);
    }

    /* (non-Javadoc)
     * @see java.util.Map#entrySet()
     */
    public Set entrySet()
    {
        Set entries = new HashSet();
         for (Iterator iterator = keySet().iterator(); iterator.hasNext();)
        {
            Object key = iterator.next();
            // Entries hold only the key; values are read on demand.
            entries.add(new MapEntryImpl(key));
        }
        return Collections.unmodifiableSet(entries);
    }

    /**
     * Live view of one key: getValue reads the current cached value and setValue goes through put,
     * so it follows the transaction status rule and may remove the entry instead of storing.
     */
    private class MapEntryImpl implements Map.Entry
    {
        private final Object key;

        public MapEntryImpl(Object key)
        {
            this.key = key;
        }

        public Object getKey()
        {
            return key;
        }

        public Object getValue()
        {
            return get(key);
        }

        public Object setValue(Object value)
        {
            return put(key, value);
        }
    }

}
