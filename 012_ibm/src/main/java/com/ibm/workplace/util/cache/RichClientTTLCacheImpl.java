/*
 * Caches objects by string key in a size-bounded LRU map, wrapping each value in a TTLObject that
 * carries the life set at construction. Expired entries stay in the map until a get finds them,
 * removes them and returns null.
 */
package com.ibm.workplace.util.cache;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.collections.LRUMap;

public class RichClientTTLCacheImpl extends CacheObjectImplBase
{
    private String m_id = null;
    private Map m_map = null;


    public RichClientTTLCacheImpl(String id, int maxSize, int life)
    {
        m_id = id;
        m_map = Collections.synchronizedMap(new LRUMap(maxSize));
        setLife(life);
    }

    public void put(String key, Object data)
    {
        super.put(key, data);
        if (null != data) {
            // Seconds are scaled to the milliseconds TTLObject expects, e.g. life 30 stores 30000;
            // a life of 0 makes the entry never expire.
            m_map.put(key, new TTLObject(data, getLife()*1000));
            debugPrint(m_id+".PUT: "+key+"="+data.toString());
        }
        else {
            remove(key);
        }
    }

    public Object get(String key)
    {
        super.get(key);
        TTLObject value = (TTLObject)(m_map.get(key));
        if (null == value) {
            debugPrint(m_id+".GET: "+key+"=(null)");
            return null;
        }
        else {
            if (value.isValid()) {
                debugPrint(m_id+".GET: "+key+"="+value.getObject().toString());
                return value.getObject();
            }
            else {
                debugPrint(m_id+".GET: Key \""+key+"\" expired. Purging...");
                // Purging here frees the slot, so the stale entry no longer counts toward maxSize.
                m_map.remove(key);
            }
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
