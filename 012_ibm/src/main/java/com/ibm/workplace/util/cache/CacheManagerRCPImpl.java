package com.ibm.workplace.util.cache;

import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;

import javax.servlet.http.HttpSession;

/**
 *   Provides all caching services.
 *
 * @ibm-private
 */
public class CacheManagerRCPImpl implements CacheManager
{
    /**
     *   Constructor.
     */
    public CacheManagerRCPImpl ( )
    {
        super();

        // One map holds every cache this manager hands out. It is keyed by String id or by
        // HttpSession and shared by all three getters.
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
        // The method is synchronized on the manager, so get-then-put is atomic and concurrent
        // callers with one id receive the same cache. The first call fixes max_size; later calls
        // with that id return the stored cache unchanged.
        CacheObject lruCache = null;

        if ( (lruCache = (CacheObject)_caches.get( id )) == null )
        {
            lruCache = new RichClientLRUCacheImpl( id, max_size );
            _caches.put( id, lruCache );
            trace( "getLeastRecentlyUsedCache(id,maxSize)", id, false );
        }
        else
        {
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
        // This shares _caches with the LRU getter. If an id was first used for an LRU cache, that
        // cache is returned here and max_size and life are ignored.
        CacheObject ttlCache = null;

        if ( (ttlCache = (CacheObject)_caches.get( id )) == null )
        {
            ttlCache = new RichClientTTLCacheImpl( id, max_size, life );
            _caches.put( id, ttlCache );
            trace( "getTimeToLiveCache(id,maxSize,life)", id, false );
        }
        else
        {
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
        // The key is the session object itself, giving one cache per session. Scope and life come
        // from the first call for that session.
        CacheObject ttlCache = null;

        if ( (ttlCache = (CacheObject)_caches.get( id )) == null )
        {
            ttlCache = new HttpSessionTTLCacheImpl( id, scope, life );
            _caches.put( id, ttlCache );
            trace( "getTimeToLiveCache(id,scope,life)", id.getId(), false );
        }
        else
        {
            trace( "getTimeToLiveCache(id,scope,life)", id.getId(), true );
        }

        return ttlCache;
    }


    // -------------------------------------------------
    // Private...
    // -------------------------------------------------

    private void trace( 
        final String  methodName,
        final String  id,
        final boolean hit )
    {
        // Checked first so the message string is built only when tracing is on.
        if ( _logger.isTraceEventEnabled() )
        {
            String log = (hit ? "hit" : "miss");

            _logger.traceEvent( 
                this.getClass().getName(), methodName, 
                log + " on \"" + id + "\"" );
        }
    }


    private HashMap _caches;

    private static LogMgr _logger = CacheLogger.get();

}
