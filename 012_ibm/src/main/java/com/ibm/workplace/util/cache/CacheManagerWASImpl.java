package com.ibm.workplace.util.cache;

import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpSession;

/**
 *   Provides all caching services.
 * @ibm-private
 */ 
public class CacheManagerWASImpl implements CacheManager
{
    // -------------------------------------------------
    // Private..
    // -------------------------------------------------
    private HashMap _caches;
    private static LogMgr _logger = CacheLogger.get();


    /**
     *   Constructor.
     */
    public CacheManagerWASImpl ( )
    {
        super();

        // Every cache handed out lives in this one map, keyed by id string or by HttpSession, and
        // all three getters share it.
        _caches = new HashMap();
    }

    /**
     *   Get a Least Recently Used (LRU) cache.
     *
     *   @param  id        Id of the cache to retrieve; MUST be unique
     *   @param  max_size  Maximum number of entries allowed in the cache
     */
    public synchronized CacheObject getLeastRecentlyUsedCache
    (
        final String id,
        final int    max_size
    )
    {
        // Get-or-create runs under the manager lock. The first call's max_size wins, and later
        // calls with the same id get the stored cache.
        CacheObject lruCache = null;

        if ( (lruCache = (CacheObject)_caches.get( id )) == null )
        {
            lruCache = new DynaCacheLRUCacheImpl( id, max_size );
            _caches.put( id, lruCache );
        	trace( "getLeastRecentlyUsedCache(id,maxSize)", id, false );
        }
        else 	{
        	trace( "getLeastRecentlyUsedCache(id,maxSize)", id, true );
        	}

        return lruCache;
    }


    /**
     *   Get a Time-To-Live (TTL) cache.
     *
     *   @param  id        Id of the cache to retrieve; MUST be unique
     *   @param  max_size  Maximum number of entries allowed in the cache
     *   @param  life      Life (in seconds) of cached items
     */
    public synchronized CacheObject getTimeToLiveCache
    (
        final String id,
        final int    max_size,
        final int    life
    )
    {
        // An id already used for an LRU cache returns that cache here. max_size and life apply
        // only when the id is new.
        CacheObject ttlCache = null;

        if ( (ttlCache = (CacheObject)_caches.get( id )) == null )
        {
            ttlCache = new DynaCacheTTLCacheImpl( id, max_size, life );
            _caches.put( id, ttlCache );
        	trace( "getTimeToLiveCache(id,maxSize,life)", id, false );
        }
        else 	{
        	trace( "getTimeToLiveCache(id,maxSize,life)", id, true );
        	}

        return ttlCache;
    }

    /**
     *   
     *   Get a Time-To-Live (TTL) cache, this is an HTTPSession TTL cache
     *
     *   @param  id        Id of the cache to retrieve; MUST be unique
     *   @param  scope     key into the HttpSession, this is the scope
     *   @param  life      Life (in seconds) of cached items
     */
    public synchronized CacheObject getTimeToLiveCache
    (
        final HttpSession   id,
        final String        scope,
        final int           life
    )
    {
        // One cache per session object; later calls for the same session ignore scope and life.
        CacheObject ttlCache = null;

        if ( (ttlCache = (CacheObject)_caches.get( id )) == null )
        {
            purgeInvalidSessions();
            ttlCache = new HttpSessionTTLCacheImpl( id, scope, life );
            _caches.put( id, ttlCache );
            trace( "getTimeToLiveCache(id,scope,life)", id.getId(), false );
        }
        else 	{
        	trace( "getTimeToLiveCache(id,scope,life)", id.getId(), true );
        	}

        return ttlCache;
    }

    private void purgeInvalidSessions()
    {
        // Drops caches whose session has been invalidated; such sessions throw on access.
        for ( Iterator it = _caches.keySet().iterator(); it.hasNext(); )
        {
            Object key = it.next();
            if ( key instanceof HttpSession )
            {
                try { ((HttpSession)key).getCreationTime(); }
                catch ( IllegalStateException e ) { it.remove(); }
            }
        }
    }

    private void trace( 
        final String  methodName,
        final String  id,
        final boolean hit )
    {
        // Guarded so the message is concatenated only when tracing is enabled.
        if ( _logger.isTraceEventEnabled() )
        {
            String log = (hit ? "hit" : "miss");

            _logger.traceEvent( 
                this.getClass().getName(), methodName, 
                log + " on \"" + id + "\"" );
        }
    }

}
