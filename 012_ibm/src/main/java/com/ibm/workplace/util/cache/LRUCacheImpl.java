package com.ibm.workplace.util.cache;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.DynamicCacheAccessor;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.statistics.CacheStatistic;
import com.ibm.ws.cache.spi.DistributedMapFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 *   LRU (Least Recently Used) cache implementation backed by WAS or JVM Map implementation.
 * @ibm-private
 */
@SuppressWarnings("unchecked")
public class LRUCacheImpl
    implements Map
{

    // -------------------------------------------------
    // Private...
    // -------------------------------------------------
    private static boolean _isDynCachingEnabled = DynamicCacheAccessor.isCachingEnabled();
    
    private CacheStatistic _cacheStat = null;

    private String _name = null;

    private int _maxSize = Integer.MAX_VALUE;

    private int _cacheHits = 0;

    private int _cacheMisses = 0;

    // Local copy of Map implementation backed by WAS or JVM
    private Map _myMap = null;

    // Local copy of Map implementation backed by WAS 
    private DistributedMap _myDistMap = null;
    
    // Sharing policy handed to the DistributedMap; see setSharingPolicy for details
    private int _iSharingPolicy = 1;

    // The logger.
    //
    private static LogMgr _logger = CacheLogger.get();


    /**
     *   Constructor.
     */
    @SuppressWarnings("rawtypes")
	public LRUCacheImpl
    (
        String name,
        int    maxSize
    )
    {
        super();

        // The statistic is named "cache." plus the cache name: "users" gives "cache.users".
        _cacheStat = new CacheStatistic( "cache." + name );
        _cacheStat.setMax( maxSize );
        _cacheStat.setCount( 0 );

        _name = name;
        _maxSize = maxSize;

        if ( _logger.isTraceEntryExitEnabled() )
            _logger.traceEntry( this.getClass().getName(), "LRUCacheImpl" );

        // _isDynCachingEnabled is read once per class load, so every instance makes the same
        // choice of backing map.
        if ( _isDynCachingEnabled )
        {
        	Properties p = new Properties();
        	String sMaxSize = Integer.toString(_maxSize);
        	//Set the DynaCache to hold maxSize since the caller decides the size of the map, not dynaCache size
            p.put("com.ibm.ws.cache.CacheConfig.cacheSize", sMaxSize);
            // Disable disk offloading
            p.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload", "false");
        	
            // The DistributedMap is fetched by _name with the size and offload properties above.
            // It is then given the sharing policy held in _iSharingPolicy.
            _myDistMap = DistributedMapFactory.getMap( _name, p );
            _myDistMap.setSharingPolicy(_iSharingPolicy);            
            _myMap = _myDistMap;

            if ( _logger.isTraceEventEnabled() )
            {
                _logger.traceEvent( 
                    this.getClass().getName(), 
                    "LRUCacheImpl(name,maxSize)",
                    "created DynaCache cache" );
            }
        }
        else
        {
            // maxSize serves only as the initial capacity here. A negative maxSize makes the
            // HashMap constructor throw IllegalArgumentException.
            _myMap = new HashMap( maxSize );
            if ( _logger.isTraceEventEnabled() )
            {
                _logger.traceEvent( 
                    this.getClass().getName(),
                    "LRUCacheImpl(name,maxSize)",
                    "created ConcurrentHashMap cache" );
            }
        }

        if ( _logger.isTraceEntryExitEnabled() )
            _logger.traceExit( this.getClass().getName(), "LRUCacheImpl" );
    }


    /**
     * Get the number of hits.
     */
    public int getHits()
    {
        // The counters are per instance and are zeroed by resetStats and clear.
        return _cacheHits;
    }


    /**
     * Get the number of misses.
     */
    public int getMisses()
    {
        return _cacheMisses;
    }


    /**
     * Reset the numbers back to zero.
     */
    public void resetStats()
    {
        _cacheHits = 0;
        _cacheMisses = 0;
    }


    /* (non-Javadoc)
     * @see java.util.Map#containsKey(java.lang.Object)
     */
    public boolean containsKey(Object key)
    {
        // containsKey and containsValue also count as a hit or a miss, so containsKey followed by
        // get is counted twice.
        boolean doesContain = _myMap.containsKey( key );

        if ( doesContain )
        {
            _cacheStat.hit();
            _cacheHits++;
        }
        else
        {
            _cacheStat.miss();
            _cacheMisses++;
        }

        return doesContain;
    }


    /* (non-Javadoc)
     * @see java.util.Map#containsValue(java.lang.Object)
     */
    public boolean containsValue(Object value)
    {
        boolean doesContain = _myMap.containsValue( value );

        if ( doesContain )
        {
            _cacheStat.hit();
            _cacheHits++;
        }
        else
        {
            _cacheStat.miss();
            _cacheMisses++;
        }

        return doesContain;
    }


    /* (non-Javadoc)
     * @see java.util.Map#entrySet()
     */
    public Set entrySet()
    {
        // The sets and collections come straight from the backing map and are not counted in the
        // statistics.
        return _myMap.entrySet();
    }


    /* (non-Javadoc)
     * @see java.util.Map#get(java.lang.Object)
     */
    public Object get(Object key)
    {
        Object value = _myMap.get( key );

        // A null value counts as a miss, whether the key is absent or maps to null.
        if ( value != null )
        {
            _cacheStat.hit();
            _cacheHits++;

            if ( _logger.isTraceEventEnabled() )
            {
                _logger.traceEvent( 
                    this.getClass().getName(), "get(key)", 
                    "hit on key " + key );
            }
        }
        else
        {
            _cacheStat.miss();
            _cacheMisses++;

            if ( _logger.isTraceEventEnabled() )
            {
                _logger.traceEvent( 
                    this.getClass().getName(), "get(key)", 
                    "miss on key " + key );
            }
        }

        return value;
    }


    /* (non-Javadoc)
     * @see java.util.Map#isEmpty()
     */
    public boolean isEmpty()
    {
        return _myMap.isEmpty();
    }


    /* (non-Javadoc)
     * @see java.util.Map#keySet()
     */
    public Set keySet()
    {
        return _myMap.keySet();
    }


    /* (non-Javadoc)
     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
     */
    public Object put( Object key, Object value )
    {
        if ( !_isDynCachingEnabled )
        {
            //
            // If the JVM Map size grows too large, start over.
            //
            if ( _myMap.size() >= _maxSize )
            {
                // Start caching again
                _myMap.clear();
            }

            if ( _logger.isTraceEventEnabled() )
            {
                _logger.traceEvent( 
                    this.getClass().getName(), 
                    "put(key,value)", 
                    "ConcurrentHashMap cleared on put" );
            }

            return null;
        }

        Object o = _myMap.put( key, value );
        // The statistic count is refreshed from size() after every stored put.
        _cacheStat.setCount( size() );

        return o;
    }


    /* (non-Javadoc)
     * @see java.util.Map#remove(java.lang.Object)
     */
    public Object remove( Object key )
    {
        // A displacement is recorded even when the key is absent.
        _cacheStat.displacement();

        Object o = _myMap.remove( key );
        _cacheStat.setCount( size() );

        return o;
    }

    /* (non-Javadoc)
     * @see java.util.Map#size()
     */
    public int size()
    {
        return _myMap.size();
    }


    /* (non-Javadoc)
     * @see java.util.Map#putAll(java.util.Map)
     */
    public void putAll( Map map )
    {
        if ( _isDynCachingEnabled ) _myMap.putAll( map );
        // else Do Nothing
    }


    /* (non-Javadoc)
     * @see java.util.Map#values()
     */
    public Collection values()
    {
        return _myMap.values();
    }


    /* (non-Javadoc)
     * @see java.util.Map#clear()
     */
    public void clear()
    {
        _myMap.clear();
        // This also zeroes the local hit and miss counters.
        resetStats();
    }

    /**
     * Return a reference to the DistributedMap being used by the cache servicer
     */
    protected DistributedMap getDistMap()
    {
    	// Returns null when DynaCache is off, so callers must check.
    	if ( _isDynCachingEnabled )
    		return _myDistMap;
    	else
    		return null;
    }

    
    /**
     * Return a reference to the Map being used by the cache servicer
     */
    protected Map getMap()
    {
    		// This is the live backing map, and changes made through it skip the statistics.
    		return _myMap;
    }

    /**
     * Return the sharing policy of the DistributedMap
     */
    protected int getSharingPolicy()
    {
    		return _iSharingPolicy;
    }
    
    protected int getMaxSize()
    {
    		return _maxSize;
    }
    
    protected LogMgr getLogger()
    {
    	return _logger;
    }
}
