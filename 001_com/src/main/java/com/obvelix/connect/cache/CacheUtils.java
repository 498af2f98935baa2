package com.obvelix.connect.cache;

import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Class containing utility methods for retrieving (and also creating if
 * necessary) Cacheable objects.
 */
public class CacheUtils
{
    public static final String NON_EXPIRING_DATE = "NEVER";
    private static final Logger s_logger = WCMLogger.getLogger(CacheUtils.class);

    /**
     * Returns a cache map from the given location.
     *
     * @param cacheLocation The Cache Location
     * @return a map from the given location.
     */
    public static Cache getCacheFromLocation(final int cacheLocation)
    {
        Cache cache = null;
        switch (cacheLocation)
        {
            case CacheConstants.CACHE_LOCATION_NONE:
            {
                //No caching
                cache = null;
                break;
            }
            case CacheConstants.CACHE_LOCATION_SITE:
            {
                //Cache on the site
                cache = Connect.getCache();
                break;
            }
            case CacheConstants.CACHE_LOCATION_SESSION:
            {
                //Cache in the session, if there is one
            	//If there is no session then don't cache anything
            	if (Connect.getSessionMapper().getSession() != null)
            	{
            		cache = Connect.getSessionMapper().getCache();
            	}
                break;
            }
            default:
            {
                break;
            }
        }
        return cache;
    }
    
    /**
     * Looks up a distributed map by the provided jndi name.
     * 
     * @param jndiName The jndi name we are looking for
     * @return The map we can use to cache, or null if this is not possible
     */
    public static DistributedMap lookupDistributedMap(final String jndiName)
    {
    	DistributedMap distributedMap = null;
    	InitialContext initCtx;
		// Failure to create the InitialContext is rethrown unchecked, whereas a failed lookup only
		// returns null.
		try
		{
			initCtx = new InitialContext();
		}
		catch (NamingException e)
		{
			throw new RuntimeException(e);
		}
		
		//Retrieve the distributed map from the jndi name.  If we provide an invalid name the cache will not work
        if (jndiName != null && jndiName.length() > 0)
        {
            try
            {
                distributedMap = (DistributedMap) initCtx.lookup(jndiName);
                if(s_logger.isLoggable(Level.FINE))
                    s_logger.log(Level.FINE, "Cache created with JNDI = {0}", jndiName);
            }
            catch (Exception e)
            {
            	if (s_logger.isLoggable(Level.CONFIG))
            	{
            		s_logger.log(Level.CONFIG, "Warning, distributed map not found, {0}", e.getLocalizedMessage());
            	}
            }
        }
        return distributedMap;
    }


    /**
     * Returns a Cacheable object from a cache map by key.  If the cacheable is
     * not found, then the provided CacheableWork object is used to construct one.
     * The CacheableWork object must return a non-null value in it's
     * constructCacheable method if this method is to work correctly.
     *
     * @param cache    The cache to store the data in.
     * @param key      The key for the map to index the data.
     * @param work     The work used to calculate the value if the item is not in
     *                 cache.
     * @return The retrieved or created cacheable object.
     * @throws com.selmevio.pluto.security.AuthorisationException
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     * @throws com.ibm.workplace.wcm.services.content.ItemNotFoundException
     * @throws java.io.IOException
     * @throws com.selmevio.pluto.renderer.RenderException
     */
    public static Cacheable getCacheable (
        final Cache cache,
        final Object key,
        final CacheableWork work)
            throws AuthorisationException, RepositoryException, ItemNotFoundException, IOException, RenderException 
    {
    	Cacheable cacheable = cache.get(key);

    	if(s_logger.isLoggable(Level.FINEST)){
            s_logger.log(Level.FINEST, "Looking up cacheable with key "+ key +". Got cacheable["+ cacheable +"]");
        }

        // if cacheable  from cache is null
        if (cacheable == null)
        {
            // getting cache lock
            synchronized (cache)
            {
                // Rechecked under the cache lock so that only one thread stores the placeholder
                // for a key.
                cacheable = cache.get(key);

                // if cacheable is still null
                if (cacheable == null)
                {
                    if(s_logger.isLoggable(Level.FINEST)){
                        s_logger.log(Level.FINEST, "First hit into cache for: "+ key +", creating temporary cacheable.");
                    }

                    // creating a temporary cacheable and storing it in cache
                    cacheable = new TemporaryCacheable(key);
                    cache.put(cacheable);
                }
            }
        }

        // if cacheable is temporary cacheable, then this is the first person to hit cache for this request.
        if (cacheable instanceof TemporaryCacheable)
        {
            final Date before = new Date();

            // getting lock on temporary cacheable
            synchronized (cacheable)
            {
                cacheable = cache.get(key);

                if(s_logger.isLoggable(Level.FINEST)){
                        s_logger.log(Level.FINEST, "Rechecking if cache has a temporary cacheable: "
                        + key + ", " + (cacheable == null ? null : cacheable.getClass()));
                }

                // if we got a null or still temporary cacheable
                if ((cacheable == null) || cacheable instanceof TemporaryCacheable)
                {
                    if(s_logger.isLoggable(Level.FINE)){
                        s_logger.log(Level.FINE, "Processing temporary cacheable for key: "+ key );
                    }

                    // creating a cacheable and caching it.
                    cacheable = work.constructCacheable(key);
                    cache.put(cacheable);

                    final Date after = new Date();

                    if(s_logger.isLoggable(Level.FINE)){
                        s_logger.log(Level.FINE, "Took [" + (after.getTime() - before.getTime())
                                + "] milliseconds to process temporary cacheable for key: "+ key);
                    }

                }

                // if we got a non temporary cacheable
                else
                {
                    final Date after = new Date();

                    if(s_logger.isLoggable(Level.FINE)){
                        s_logger.log(Level.FINE, "Waited [" + (after.getTime() - before.getTime())
                            + "] milliseconds for processed cacheable from another thread for key: "+ key);
                    }
                }
            }
        }

        return cacheable;
    }
}
