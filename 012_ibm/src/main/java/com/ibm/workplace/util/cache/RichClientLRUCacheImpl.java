/*
 * Holds a size-bounded cache of objects by string key under an id used in debug output, with each
 * put, get and remove also handed to the base class first. Putting null removes the key, so get
 * returns null both for absent keys and for keys that were set to null.
 */
package com.ibm.workplace.util.cache;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.collections.LRUMap;

public class RichClientLRUCacheImpl extends CacheObjectImplBase
{
    private String m_id = null;
    private Map m_map = null;


    public RichClientLRUCacheImpl(String id, int maxSize)
    {
        m_id = id;
        // LRUMap evicts the least recently used entry once maxSize entries are held.
        m_map = Collections.synchronizedMap(new LRUMap(maxSize));
    }

    public void put(String key, Object data)
    {
        super.put(key, data);
        if (null != data) {
            m_map.put(key, data);
            debugPrint(m_id+".PUT: "+key+"="+data.toString());
        }
        else {
            remove(key);
        }
    }

    public Object get(String key)
    {
        super.get(key);
        Object value = m_map.get(key);
        if (null == value) {
            debugPrint(m_id+".GET: "+key+"=(null)");
        }
        else {
            debugPrint(m_id+".GET: "+key+"="+value.toString());
            return value;
        }
        return null;
    }

    public void remove(String key)
    {
        super.get(key);
        m_map.remove(key);
        debugPrint(m_id+".REMOVE: "+key);
    }
    
    public void clear()
    {
        m_map.clear();
    }
}
