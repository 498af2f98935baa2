package com.ibm.workplace.util.cache;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.workplace.util.statistics.NumberStatistic;

import java.util.Date;

public class TTLCacheImpl extends LRUCacheImpl
{
    private int _life = Integer.MAX_VALUE;
    private int _priority = 0;

    private long _lastPurgedInMilliseconds = 0;
    private long _purgeInterval = 0;
    
    /**
     * Creates a TTLCacheImpl
     */
    public TTLCacheImpl (String name, int maxSize, int life)
    {
        super(name, maxSize);
        _life = life;
        NumberStatistic ttlStat = new NumberStatistic("cache."+name+".ttl");
        ttlStat.set(life);
        Date now = new Date();
        _lastPurgedInMilliseconds = now.getTime();
        // The purge interval is in milliseconds, derived from the life in seconds: 300 gives
        // 300000. It is computed in int, so a life above 2147483 wraps around.
        _purgeInterval = life*1000;
    }

    /**
     * Gets the value for a key
     *
     * @param key  the key to use to look up a value in the cache
     *
     * @return Object  the value object looked up in the cache
     */
    public Object get(Object key)
    {
        DistributedMap tmpDistMap = getDistMap();
        // Without a distributed map, the whole local map is cleared once more than one interval
        // has passed since the last purge. Entries are not expired one by one.
        if(tmpDistMap==null) {
          Date now = new Date();
          long nowInMilliseconds = now.getTime();
          if ((nowInMilliseconds - _lastPurgedInMilliseconds) > _purgeInterval) {
              _lastPurgedInMilliseconds = nowInMilliseconds;
              clear();
              if (getLogger().isTraceEventEnabled()) {
                  getLogger().traceEvent(getClass().getName(), "get(key)", "ConcurrentHashMap cleared on get");
              }
          }
        }
        // Entries are TTLObject wrappers. An expired entry is removed here, so the next lookup
        // reports it as purged.
        TTLObject o = (TTLObject)super.get(key);
        if ((o!=null)&&o.isValid()) {
           if (getLogger().isTraceEventEnabled()) {
               getLogger().traceEvent(getClass().getName(), "get(key)", "hit on key " + key);
           }
           return o.getObject();
        } else {
           if (getLogger().isTraceEventEnabled()) {
               getLogger().traceEvent(getClass().getName(), "get(key)", "miss on key " + key + " (" + (o==null?"purged":"expired")+")");
           }        
           if(o!=null) {
               super.remove(key);
           }
           return null;
        }
    }

    /**
     * Puts a value in the cache
     *
     * @param key   the key that will used to look up the value
     * @param value the value that will be looked up
     *
     * @return Object - the old value object if any
     */
    public Object put(Object key, Object value)
    {
        DistributedMap tmpDistMap = getDistMap();
        if(tmpDistMap!=null) {
          // The value is wrapped in a TTLObject so that its life span is stored with it.
          if (getLogger().isTraceDebugEnabled()) {
              getLogger().traceDebug(getClass().getName() + " putting a TTLObjct containing [" + value +
                                    "] with life=" + _life + " seconds under key " + key);
          }
          // Only this branch stores anything. The value carries its own expiry in milliseconds.
          return super.put(key, new TTLObject(value, _life*1000));
        } else {
          // A full local map is emptied completely rather than evicting single entries. Otherwise
          // the time-based purge runs.
          if(getMap().size()>=getMaxSize()) {
            getMap().clear();
          } else {
            Date now = new Date();
            long nowInMilliseconds = now.getTime();
            if ((nowInMilliseconds - _lastPurgedInMilliseconds) > _purgeInterval) {
                _lastPurgedInMilliseconds = nowInMilliseconds;
                clear();
                if (getLogger().isTraceEventEnabled()) {
                    getLogger().traceEvent(getClass().getName(), "put(key,value)", "ConcurrentHashMap cleared on put");
                }
            }
          }  
          // without a distributed map the value is not stored
          return null;
        }
    }
}
